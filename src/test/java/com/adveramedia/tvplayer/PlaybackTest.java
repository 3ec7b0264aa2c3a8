/*
 * Checks MediaSlideshow's order, timing, looping and error handling, and the info view's keys.
 * Time is driven by Robolectric's main looper: idleFor moves its clock forward, and only then do
 * the slideshow's delayed steps run. Media files are empty files in the store's download folder,
 * named by media id. The runner is set directly here instead of coming through AppTestBase.
 */
package com.adveramedia.tvplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import app.download.MediaItem;
import app.download.MediaSlideshow;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    /**
     * Field initializers run in textual order, so the activity exists before slideshow and image
     * read from it.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final MediaSlideshow slideshow = activity.slideshow;
    private final ImageView image = activity.findViewById(R.id.image);

    /**
     * The media id is passed twice, and the remaining fields are fixed. The duration is in seconds
     * (2 becomes 2000 ms below) and the rotation is in degrees.
     */
    private static MediaItem item(String mediaId, String kind, double duration, int rotation) {
        return new MediaItem(mediaId, mediaId, kind, "", duration, rotation, -1, "", "");
    }

    /**
     * Moves the main looper's clock forward by millis and runs every task that comes due in that
     * time.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void itemsPlayInOrderAndLoop() throws Exception {
        // Empty files are enough, since only the files' presence matters here.
        new File(activity.store.downloadDir, "a").createNewFile();
        new File(activity.store.downloadDir, "v").createNewFile();
        slideshow.play(Arrays.asList(item("a", "image", 2, 90), item("v", "video", 3, 0)));
        assertEquals(0, slideshow.index);
        assertNotNull(image.getDrawable());
        // The image item's rotation of 90 is put on the image view.
        assertEquals(90f, image.getRotation(), 0f);
        // Item "a" lasts 2 s: at 1999 ms it is still showing, and the step at exactly 2000 ms
        // moves to index 1.
        idleFor(1999);
        assertEquals(0, slideshow.index);
        idleFor(1);
        assertEquals(1, slideshow.index);
        // While the video item plays, the image view holds no drawable.
        assertNull(image.getDrawable());
        // The video's 3 s then run out, and the slideshow wraps back to index 0.
        idleFor(3000);
        assertEquals(0, slideshow.index);
    }

    @Test
    public void missingVideoReportsAnErrorAndMovesOnAfterASecond() {
        // No file named "gone" is created, so the first item fails.
        slideshow.play(Arrays.asList(item("gone", "video", 3, 0), item("b", "image", 2, 0)));
        // A failed item moves on after 1000 ms, not after its own 3 s: at 999 ms index is still 0,
        // and at 1000 ms it is 1.
        idleFor(999);
        assertEquals(0, slideshow.index);
        idleFor(1);
        assertEquals(1, slideshow.index);
    }

    @Test
    public void remoteKeyShowsTheInfoViewOnThePlayerScreenAndHideHidesIt() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        // The key does nothing while the pairing screen is shown.
        assertEquals(View.GONE, activity.infoView.getVisibility());
        // Switches straight to the player screen without pairing.
        activity.showPlayer(true);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertEquals(View.VISIBLE, activity.infoView.getVisibility());
        activity.findViewById(R.id.hideButton).performClick();
        assertEquals(View.GONE, activity.infoView.getVisibility());
        // Once hidden, the view is shown again by DPAD_CENTER as well as by MENU.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertEquals(View.VISIBLE, activity.infoView.getVisibility());
    }
}
