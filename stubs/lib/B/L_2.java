/* Stand-in for the shrunk hash helper of Kotlin data classes. */
package B;

public final class L_2 {
    /** Adds the text's hash to h, then multiplies by the factor. */
    public static int f(int h, int factor, String text) {
        return (h + text.hashCode()) * factor;
    }
}
