package app.download;

import com.adveramedia.tvplayer.MainActivity;

import content.ContentStorage;

import java.io.File;

import N0.d_2;
import P0.h_2;
import U0.o_2;

import kotlin.ResultKt;
import kotlin.Unit;

/**
 * Coroutine body that disconnects this TV: playback stops, the token and the state file are
 * removed and the pairing screen shows; a stored token is then posted to the unpair endpoint on a
 * worker thread.
 */
public final class ClearStoreTask extends h_2 implements o_2 {
    public final String token;
    public final MainActivity activity;
    public int label;

    public ClearStoreTask(String str, MainActivity mainActivity, d_2 continuation) {
        super(continuation);
        token = str;
        activity = mainActivity;
    }

    @Override
    public final Object c(Object object, Object object2) {
        return ((ClearStoreTask) f((a1.r_2) object, (d_2) object2)).g(Unit.INSTANCE);
    }

    @Override
    public final d_2 f(Object object, d_2 continuation) {
        return new ClearStoreTask(token, activity, continuation);
    }

    @Override
    public final Object g(Object object) {
        if (label != 0) {
            // The unpair result, a failure included, is discarded.
            return Unit.INSTANCE;
        }
        ResultKt.throwOnFailure(object);
        ContentStorage store = activity.store;
        activity.slideshow.stop();
        store.preferences.edit().remove("token").apply();
        ((File) store.stateFile).delete();
        activity.showPlayer(false);
        if (token == null) {
            return Unit.INSTANCE;
        }
        label = 1;
        return a1.u_2.h(activity.scope, new UnpairAction(token, null), this);
    }
}
