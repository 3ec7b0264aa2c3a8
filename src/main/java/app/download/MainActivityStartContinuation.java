/*
 * Continuation state for the static MainActivity.start. On resume it stores the result and calls
 * start again with the owner and itself.
 */
package app.download;

import com.adveramedia.tvplayer.MainActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MainActivityStartContinuation extends ContinuationImpl {
    public MainActivity savedActivity;
    public Object result;
    public int label;
    public final MainActivity owner;

    public MainActivityStartContinuation(MainActivity activity, Continuation completion) {
        super(completion);
        owner = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label is set on each resume before start reads this object.
        label |= Integer.MIN_VALUE;
        return MainActivity.start(owner, this);
    }
}
