/*
 * Abstract base implementing b_2. At class load it computes a flag that is true only when v_2.c
 * equals the maker literal and v_2.d is one of two model codes.
 */
package media.player;

import A.b_2;

import x.v_2;

public abstract class DeviceProfile implements b_2 {
    public static final boolean isFireTv;

    static {
        boolean fireTv;
        if ("Amazon".equals(v_2.c)) {
            String model = v_2.d;
            if ("AFTM".equals(model) || "AFTB".equals(model)) {
                fireTv = true;
            } else {
                fireTv = false;
            }
        } else {
            fireTv = false;
        }
        isFireTv = fireTv;
    }
}
