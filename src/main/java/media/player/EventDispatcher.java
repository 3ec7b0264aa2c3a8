/*
 * Fans load events out to listeners. Each notify method walks the listener list and, for each
 * holder, builds an event object from this dispatcher, holder.b and the given info, then passes it
 * to v_2.J together with holder.a. notifyState, notifyReady and notifyEnd build the same C_2 type
 * and differ only in its last argument: 2, 1 and 0.
 */
package media.player;

import B.Z_2;
import B.e0_2;

import I.A_2;
import I.C_2;
import I.D_2;
import I.E_2;
import I.r_2;
import I.w_2;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import x.v_2;

public final class EventDispatcher {
    /**
     * CopyOnWriteArrayList iterators walk a snapshot, so listeners added or removed during a
     * notify loop neither disturb it nor cause an exception.
     */
    public final CopyOnWriteArrayList listeners;
    public final int eventType;
    public final A_2 target;

    public EventDispatcher(CopyOnWriteArrayList listeners, int eventType, A_2 target) {
        this.listeners = listeners;
        this.eventType = eventType;
        this.target = target;
    }

    public void notifyStart(w_2 mediaInfo) {
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            D_2 holder = (D_2) iterator.next();
            v_2.J(holder.a, new Z_2(this, holder.b, mediaInfo, 2));
        }
    }

    public void notifyState(r_2 loadEventInfo, w_2 mediaInfo) {
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            D_2 holder = (D_2) iterator.next();
            v_2.J(holder.a, new C_2(this, (E_2) holder.b, loadEventInfo, mediaInfo, 2));
        }
    }

    public void notifyReady(r_2 loadEventInfo, w_2 mediaInfo) {
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            D_2 holder = (D_2) iterator.next();
            v_2.J(holder.a, new C_2(this, (E_2) holder.b, loadEventInfo, mediaInfo, 1));
        }
    }

    public void notifyError(r_2 loadEventInfo, w_2 mediaInfo, IOException exception, boolean flag) {
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            D_2 holder = (D_2) iterator.next();
            // The IOException and the flag pass unchanged into each listener's event.
            v_2.J(holder.a, new e0_2(this, holder.b, loadEventInfo, mediaInfo, exception, flag, 1));
        }
    }

    public void notifyEnd(r_2 loadEventInfo, w_2 mediaInfo) {
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            D_2 holder = (D_2) iterator.next();
            v_2.J(holder.a, new C_2(this, (E_2) holder.b, loadEventInfo, mediaInfo, 0));
        }
    }
}
