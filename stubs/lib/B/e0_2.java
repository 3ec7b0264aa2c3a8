/* Stand-in for the media player library's error event task (the callers' selector is 1). */
package B;

import I.E_2;
import I.r_2;
import I.w_2;

import java.io.IOException;

import media.player.EventDispatcher;

public final class e0_2 implements Runnable {
    private final EventDispatcher dispatcher;
    private final E_2 listener;
    private final r_2 loadEventInfo;
    private final w_2 mediaInfo;
    private final IOException error;
    private final boolean flag;

    public e0_2(EventDispatcher dispatcher, E_2 listener, r_2 loadEventInfo, w_2 mediaInfo, IOException error, boolean flag, int selector) {
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.loadEventInfo = loadEventInfo;
        this.mediaInfo = mediaInfo;
        this.error = error;
        this.flag = flag;
    }

    @Override
    public void run() {
        listener.onError(dispatcher.eventType, dispatcher.target, loadEventInfo, mediaInfo, error, flag);
    }
}
