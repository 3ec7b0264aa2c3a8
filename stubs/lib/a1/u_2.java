/* Stand-in for the coroutine builders: launch (g) and a switch to the worker threads (h). */
package a1;

import N0.d_2;
import U0.o_2;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class u_2 {
    /** Launches the block on the caller's thread; it runs until its first suspension. */
    public static Object g(r_2 scope, o_2 block) {
        return block.c(scope, null);
    }

    /**
     * Runs the block on a worker thread, then resumes the continuation on the main thread with
     * its result or its failure. Returns the "suspended" marker.
     */
    public static Object h(r_2 scope, o_2 block, d_2 continuation) {
        scope.worker.execute(() -> {
            Object result;
            try {
                result = block.c(scope, null);
            } catch (Throwable error) {
                result = ResultKt.createFailure(error);
            }
            Object outcome = result;
            scope.main.post(() -> continuation.resumeWith(outcome));
        });
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
