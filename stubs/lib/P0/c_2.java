/* Stand-in for the coroutine runtime's continuation base: g is the resume body; a finished result goes on to the completion. */
package P0;

import N0.d_2;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class c_2 implements d_2 {
    public final d_2 completion;

    public c_2(d_2 completion) {
        this.completion = completion;
    }

    public abstract Object g(Object result);

    @Override
    public void resumeWith(Object result) {
        Object outcome = g(result);
        if (outcome != IntrinsicsKt.getCOROUTINE_SUSPENDED() && completion != null) {
            completion.resumeWith(outcome);
        }
    }
}
