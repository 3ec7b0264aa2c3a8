/* Stand-in for a media player library marker interface. */
package A;

public interface b_2 {
}
