/* Stand-in for a media player library value type; callers only pass it on. */
package I;

public final class A_2 {
}
