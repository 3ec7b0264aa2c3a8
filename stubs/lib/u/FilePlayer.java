/*
 * Stand-in for the media player library's player. It renders nothing: it "plays" a file for the
 * given time, then reports the ended state (4) to its listener, or an error when the file is missing.
 */
package u;

import android.os.Handler;

import java.io.File;

public final class FilePlayer {
    private final Handler handler;
    private final M_2 listener;
    private final Runnable ended;

    public FilePlayer(Handler handler, M_2 listener) {
        this.handler = handler;
        this.listener = listener;
        ended = () -> listener.c(4);
    }

    public void play(File file, double seconds) {
        stop();
        if (file.isFile()) {
            handler.postDelayed(ended, (long) (seconds * 1000));
        } else {
            listener.s(new I_2("Missing media file " + file.getName()));
        }
    }

    public void stop() {
        handler.removeCallbacks(ended);
    }
}
