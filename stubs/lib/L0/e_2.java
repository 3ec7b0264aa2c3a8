/* Stand-in for the Kotlin runtime's Unit under the shrunk name the callers use. */
package L0;

public final class e_2 {
    public static final e_2 a = new e_2();
}
