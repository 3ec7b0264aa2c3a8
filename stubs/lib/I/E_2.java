/* Stand-in for the media player library's media source event listener: its five events. */
package I;

import java.io.IOException;

public interface E_2 {
    void onStart(int eventType, A_2 target, w_2 mediaInfo);

    void onState(int eventType, A_2 target, r_2 loadEventInfo, w_2 mediaInfo);

    void onReady(int eventType, A_2 target, r_2 loadEventInfo, w_2 mediaInfo);

    void onEnd(int eventType, A_2 target, r_2 loadEventInfo, w_2 mediaInfo);

    void onError(int eventType, A_2 target, r_2 loadEventInfo, w_2 mediaInfo, IOException error, boolean flag);
}
