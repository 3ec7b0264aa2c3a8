/*
 * Checked exception carrying a numeric code alongside the message.
 */
package app.download;

public final class ApiException extends Exception {
    public final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }
}
