/* Stand-in for the media player library's playback error. */
package u;

public final class I_2 extends Exception {
    public I_2(String message) {
        super(message);
    }
}
