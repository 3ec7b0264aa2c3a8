/* Stand-in for the media player library's device utilities: maker, model, and run-or-post. */
package x;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public final class v_2 {
    public static final String c = Build.MANUFACTURER;
    public static final String d = Build.MODEL;

    /** Runs the task now when called on the handler's thread, else posts it to the handler. */
    public static void J(Handler handler, Runnable task) {
        if (handler.getLooper() == Looper.myLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }
}
