package app.download;

import com.adveramedia.tvplayer.MainActivity;

import P0.c_2;

public final class MainActivityJoinContinuation extends c_2 {
    public MainActivity savedActivity;
    /**
     * These fields keep join's locals across a suspension point.
     */
    public DownloadState savedState;
    public int savedIndex;
    public Object result;
    public int label;
    public final MainActivity owner;

    public MainActivityJoinContinuation(MainActivity activity, c_2 completion) {
        super(completion);
        owner = activity;
    }

    @Override
    public final Object g(Object result) {
        this.result = result;
        // Setting the sign bit marks this object as a resumption for join.
        label |= 0x80000000;
        return this.owner.join(this);
    }
}
