/* Stand-in for the media player library's start event task (the callers' selector is 2). */
package B;

import I.E_2;
import I.w_2;

import media.player.EventDispatcher;

public final class Z_2 implements Runnable {
    private final EventDispatcher dispatcher;
    private final E_2 listener;
    private final w_2 mediaInfo;

    public Z_2(EventDispatcher dispatcher, E_2 listener, w_2 mediaInfo, int selector) {
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.mediaInfo = mediaInfo;
    }

    @Override
    public void run() {
        listener.onStart(dispatcher.eventType, dispatcher.target, mediaInfo);
    }
}
