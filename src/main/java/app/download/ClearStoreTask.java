package app.download;

import com.adveramedia.tvplayer.MainActivity;

import content.ContentStorage;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that disconnects this TV: playback stops, the token and the state file are
 * removed and the pairing screen shows; a stored token is then posted to the unpair endpoint on a
 * worker thread.
 */
public final class ClearStoreTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String token;
    public final MainActivity activity;
    public int label;

    public ClearStoreTask(String token, MainActivity activity, Continuation continuation) {
        super(2, continuation);
        this.token = token;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((ClearStoreTask) create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object receiver, Continuation continuation) {
        return new ClearStoreTask(token, activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        if (label != 0) {
            // The unpair result, a failure included, is discarded.
            return Unit.INSTANCE;
        }
        ResultKt.throwOnFailure(result);
        ContentStorage store = activity.store;
        activity.slideshow.stop();
        store.preferences.edit().remove("token").apply();
        store.stateFile.delete();
        activity.showPlayer(false);
        if (token == null) {
            return Unit.INSTANCE;
        }
        label = 1;
        Object unpaired = MainActivity.onWorker(new UnpairAction(token, null), this);
        return unpaired == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? unpaired : Unit.INSTANCE;
    }
}
