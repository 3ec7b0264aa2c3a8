/*
 * Steps through a list of items on the main thread: play replaces the list and shows the first
 * item, advance moves on with wraparound, and stop clears the list and the image. An image stays
 * until the delayed advanceTask fires; a video is handed to the FilePlayer, which gets a listener
 * built on this slideshow.
 */
package app.download;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import content.ContentStorage;

import java.io.File;
import java.util.Collections;
import java.util.List;

import u.FilePlayer;

/**
 * Plays the items in order and loops: an image shows, turned by its rotation, for its duration; a
 * video goes to the player, whose listener advances when it ends or fails.
 */
public final class MediaSlideshow {
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One fixed Runnable, so removeCallbacks cancels exactly the delay that advance posted.
     */
    public final Runnable advanceTask = this::advance;
    public final ContentStorage store;
    public final ImageView image;
    public final FilePlayer player;
    public List<MediaItem> items = Collections.emptyList();
    public int index = -1;

    public MediaSlideshow(ContentStorage store, ImageView image) {
        this.store = store;
        this.image = image;
        player = new FilePlayer(handler, new PlayerStateListener(this));
    }

    public void play(List<MediaItem> items) {
        stop();
        this.items = items;
        advance();
    }

    public void stop() {
        handler.removeCallbacks(advanceTask);
        player.stop();
        items = Collections.emptyList();
        index = -1;
        image.setImageDrawable(null);
    }

    public void advance() {
        handler.removeCallbacks(advanceTask);
        player.stop();
        if (items.isEmpty()) {
            return;
        }
        // index is -1 after stop, so the first step shows item 0; with 3 items, index 2 wraps to
        // (2+1)%3 = 0.
        index = (index + 1) % items.size();
        MediaItem item = items.get(index);
        File file = store.fileFor(item);
        if ("video".equals(item.kind)) {
            image.setImageDrawable(null);
            player.play(file, item.duration);
        } else {
            image.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
            image.setRotation(item.rotation);
            // Converts seconds to milliseconds: a duration of 2.5 posts the next step after 2500
            // ms.
            handler.postDelayed(advanceTask, (long) (item.duration * 1000));
        }
    }
}
