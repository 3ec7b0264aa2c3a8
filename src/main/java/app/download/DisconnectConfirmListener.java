/*
 * Positive-button handler for the disconnect dialog. It reads the saved token from the preferences
 * of the activity's store and launches ClearStoreTask with it on the activity's scope.
 */
package app.download;

import android.content.DialogInterface;

import com.adveramedia.tvplayer.MainActivity;

import content.ContentStorage;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DisconnectConfirmListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public DisconnectConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        ContentStorage store = activity.store;
        if (store != null) {
            // The token is null when none was saved, and it is passed on as it is.
            String token = store.preferences.getString("token", null);
            BuildersKt.launch(activity.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClearStoreTask(token, activity, null));
        } else {
            // Thrown when store was never set on the activity.
            Intrinsics.throwUninitializedPropertyAccessException("store");
            throw null;
        }
    }
}
