package app.download;

import com.adveramedia.tvplayer.MainActivity;

import content.ContentStorage;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;

import N0.d_2;
import P0.h_2;
import U0.o_2;

/**
 * Persists the state JSON without overwriting the state file in place.
 */
public final class SaveStateAction extends h_2 implements o_2 {
    public final MainActivity activity;
    public final DownloadState state;

    public SaveStateAction(DownloadState downloadState, d_2 continuation, MainActivity mainActivity) {
        super(continuation);
        activity = mainActivity;
        state = downloadState;
    }

    @Override
    public final Object c(Object object, Object object2) {
        SaveStateAction action = (SaveStateAction) f((a1.r_2) object, (d_2) object2);
        L0.e_2 unit = L0.e_2.a;
        action.g(unit);
        return unit;
    }

    @Override
    public final d_2 f(Object object, d_2 continuation) {
        MainActivity activity = this.activity;
        return new SaveStateAction(state, continuation, activity);
    }

    @Override
    public final Object g(Object object) {
        try {
            android.support.v4.media.session.b_2.Q(object);
            ContentStorage store = activity.store;
            if (store == null) {
                V0.e_2.g("store");
                throw null;
            }
            DownloadState m = this.state;
            V0.e_2.e(m, "m");
            // write to a temporary file first, then move it over the state file
            File stateFile;
            // The temp file sits beside the state file with ".tmp" appended, so the rename stays
            // within one directory.
            File tmp = new File((stateFile = (File) store.stateFile).getPath() + ".tmp");
            String text = m.json.toString();
            V0.e_2.d(text, "toString(...)");
            Charset charset = Z0.a_2.a;
            // A failure while opening or writing here leaves the previous state file untouched.
            FileOutputStream stream = new FileOutputStream(tmp);
            try {
                android.support.v4.media.session.b_2.V(stream, text, charset);
            } catch (Throwable error) {
                try {
                    // The original write error is rethrown after the stream is passed to cleanup
                    // together with it.
                    throw error;
                } finally {
                    android.support.v4.media.session.b_2.o(stream, error);
                }
            }
            android.support.v4.media.session.b_2.o(stream, null);
            // If the rename fails, the previous state file stays in place and the temp file
            // remains.
            tmp.renameTo(stateFile);
            return L0.e_2.a;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // rethrows checked exceptions without wrapping them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
