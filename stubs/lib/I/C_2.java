/* Stand-in for the media player library's event task: selector 0 is the end, 1 ready, 2 state. */
package I;

import media.player.EventDispatcher;

public final class C_2 implements Runnable {
    private final EventDispatcher dispatcher;
    private final E_2 listener;
    private final r_2 loadEventInfo;
    private final w_2 mediaInfo;
    private final int selector;

    public C_2(EventDispatcher dispatcher, E_2 listener, r_2 loadEventInfo, w_2 mediaInfo, int selector) {
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.loadEventInfo = loadEventInfo;
        this.mediaInfo = mediaInfo;
        this.selector = selector;
    }

    @Override
    public void run() {
        if (selector == 0) {
            listener.onEnd(dispatcher.eventType, dispatcher.target, loadEventInfo, mediaInfo);
        } else if (selector == 1) {
            listener.onReady(dispatcher.eventType, dispatcher.target, loadEventInfo, mediaInfo);
        } else {
            listener.onState(dispatcher.eventType, dispatcher.target, loadEventInfo, mediaInfo);
        }
    }
}
