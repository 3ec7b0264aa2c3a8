/*
 * Player listener that drives a MediaSlideshow. When c receives state 4 it advances the slideshow,
 * and when s receives an error it moves the slideshow's advance task to one second later. All
 * other callbacks are empty.
 */
package app.download;

import java.util.List;

import u.A_2;
import u.D_2;
import u.F_2;
import u.I_2;
import u.J_2;
import u.K_2;
import u.L_2;
import u.M_2;
import u.N_2;
import u.Y_2;
import u.a0_2;
import u.d0_2;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerStateListener implements M_2 {
    public final MediaSlideshow controller;

    public PlayerStateListener(MediaSlideshow controller) {
        this.controller = controller;
    }

    public void f(w.c_2 cues) {
    }

    public void c(int state) {
        // Any other state value is ignored.
        if (state == 4) {
            controller.advance();
        }
    }

    public void s(I_2 error) {
        Intrinsics.checkNotNullParameter(error, "error");
        MediaSlideshow controller = this.controller;
        Runnable advanceTask = controller.advanceTask;
        // Removing first leaves exactly one pending run of advanceTask, so repeated errors push
        // the retry back and do not stack; e.g. two errors 300 ms apart give one advance, one
        // second after the second error.
        controller.handler.removeCallbacks(advanceTask);
        controller.handler.postDelayed(advanceTask, 1000L);
    }

    public void b(int i) {
    }

    public void B(int i) {
    }

    public void j() {
    }

    public void x(a0_2 value) {
    }

    public void E(boolean z) {
    }

    public void z(int i, int i2) {
    }

    public void t(int i, boolean z) {
    }

    public void m(L_2 value) {
    }

    public void r(List list) {
    }

    public void D(int i, N_2 oldPosition, N_2 newPosition) {
    }

    public void n(A_2 item, int i) {
    }

    public void k(D_2 metadata) {
    }

    public void v(boolean z) {
    }

    public void u(int i, boolean z) {
    }

    public void d(F_2 value) {
    }

    public void w(Y_2 value) {
    }

    public void g(boolean z) {
    }

    public void h(int i) {
    }

    public void A(d0_2 value) {
    }

    public void i(J_2 value) {
    }

    public void l(K_2 value) {
    }

    public void o(boolean z) {
    }

    public void C(I_2 error) {
    }
}
