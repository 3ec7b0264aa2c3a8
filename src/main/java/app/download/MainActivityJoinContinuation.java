/*
 * Continuation state for MainActivity.join. It holds values saved across suspension, and on resume
 * it stores the result and calls join again with itself.
 */
package app.download;

import com.adveramedia.tvplayer.MainActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MainActivityJoinContinuation extends ContinuationImpl {
    public MainActivity savedActivity;
    public DownloadState savedState;
    public int savedIndex;
    public Object result;
    public int label;
    public final MainActivity owner;

    public MainActivityJoinContinuation(MainActivity activity, Continuation completion) {
        super(completion);
        owner = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label is set on each resume before control returns to join.
        label |= Integer.MIN_VALUE;
        return this.owner.join(this);
    }
}
