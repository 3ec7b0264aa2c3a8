/* Stand-in for the Kotlin runtime's two-argument function type. */
package U0;

public interface o_2 {
    Object c(Object first, Object second);
}
