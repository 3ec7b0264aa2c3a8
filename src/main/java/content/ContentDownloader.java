package content;

import app.download.MediaItem;

import java.io.File;

public final class ContentDownloader {
    public final ContentStorage storage;

    public ContentDownloader(ContentStorage storage) {
        this.storage = storage;
    }

    /** The item's file is there, with the item's size when the size is known (not negative). */
    public boolean isDownloaded(MediaItem item) {
        File file = storage.fileFor(item);
        return file.isFile() && (item.size < 0 || file.length() == item.size);
    }
}
