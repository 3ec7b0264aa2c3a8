package app.download;

import android.view.View;

import com.adveramedia.tvplayer.MainActivity;

import U0.k_2;

public final class LoadingVisibility implements k_2 {
    public final MainActivity activity;

    public LoadingVisibility(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final Object a(Object p0) {
        boolean flight = (Boolean) p0;
        View idle = activity.idleView;
        if (idle != null) {
            // true shows the idle view (VISIBLE is 0) and false removes it from the layout (GONE
            // is 8).
            idle.setVisibility(flight ? 0 : 8);
            return L0.e_2.a;
        } else {
            // idleView must be assigned before this runs. Otherwise the call ends in a thrown
            // exception.
            V0.e_2.g("idle");
            throw null;
        }
    }
}
