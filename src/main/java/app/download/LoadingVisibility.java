/*
 * Function that takes a Boolean, shows or hides the activity's idle view, and returns Unit.
 */
package app.download;

import android.view.View;

import com.adveramedia.tvplayer.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LoadingVisibility implements Function1 {
    public final MainActivity activity;

    public LoadingVisibility(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object p0) {
        // The argument is unboxed directly, so a null or non-Boolean value throws here.
        boolean visible = (Boolean) p0;
        View idle = activity.idleView;
        if (idle != null) {
            // true shows the idle view and false removes it from the layout.
            idle.setVisibility(visible ? View.VISIBLE : View.GONE);
            return Unit.INSTANCE;
        } else {
            // Thrown when the idle view was never assigned.
            Intrinsics.throwUninitializedPropertyAccessException("idle");
            throw null;
        }
    }
}
