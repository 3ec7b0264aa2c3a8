package app.download;

import com.adveramedia.tvplayer.MainActivity;

import P0.c_2;

public final class MainActivityStartContinuation extends c_2 {
    public MainActivity savedActivity;
    public Object result;
    public int label;
    public final MainActivity owner;

    public MainActivityStartContinuation(MainActivity activity, c_2 completion) {
        super(completion);
        owner = activity;
    }

    @Override
    public final Object g(Object result) {
        this.result = result;
        // Setting the sign bit marks this object as a resumption for MainActivity.start.
        label |= 0x80000000;
        return MainActivity.start(owner, this);
    }
}
