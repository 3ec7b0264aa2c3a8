/* Stand-in for a media player library callback type; callers only pass it on. */
package C;

public interface n_2 {
}
