/* Stand-in for the media player library's listener entry: the listener's handler and the listener. */
package I;

import android.os.Handler;

public final class D_2 {
    public final Handler a;
    public final E_2 b;

    public D_2(Handler handler, E_2 listener) {
        a = handler;
        b = listener;
    }
}
