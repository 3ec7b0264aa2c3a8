/* Stand-in for a media player library value type; callers only pass it on. */
package u;

public final class F_2 {
}
