/* Stand-in for the media player library's player listener: the state and error callbacks. */
package u;

public interface M_2 {
    /** The playback state changed; 4 is "ended". */
    void c(int state);

    void s(I_2 error);
}
