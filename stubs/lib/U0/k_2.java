/* Stand-in for the Kotlin runtime's one-argument function type. */
package U0;

public interface k_2 {
    Object a(Object p0);
}
