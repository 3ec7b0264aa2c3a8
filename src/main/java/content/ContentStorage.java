package content;

import android.content.Context;
import android.content.SharedPreferences;

import app.download.MediaItem;

import java.io.File;

/**
 * Where the app keeps its data: the preferences (the token), the saved state file and the folder
 * of downloaded media.
 */
public final class ContentStorage {
    public final SharedPreferences preferences;
    public final File root;
    public final File stateFile;
    public final File downloadDir;

    public ContentStorage(Context context) {
        preferences = context.getSharedPreferences("store", 0);
        root = context.getFilesDir();
        stateFile = new File(root, "state.json");
        downloadDir = new File(root, "media");
        downloadDir.mkdirs();
    }

    /** One file per mediaId, so items that show the same media share its file. */
    public File fileFor(MediaItem item) {
        return new File(downloadDir, item.mediaId);
    }
}
