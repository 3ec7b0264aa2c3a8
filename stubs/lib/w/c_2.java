/* Stand-in for a media player library value type; callers only pass it on. */
package w;

public final class c_2 {
}
