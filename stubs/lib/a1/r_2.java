/* Stand-in for a coroutine scope: the main Looper and a pool of worker threads. */
package a1;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class r_2 {
    public final Handler main = new Handler(Looper.getMainLooper());
    public final ExecutorService worker = Executors.newCachedThreadPool();
}
