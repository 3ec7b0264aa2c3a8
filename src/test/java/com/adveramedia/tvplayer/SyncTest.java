/*
 * Runs the sync against the test API server and checks its results: downloaded copies equal the
 * source files, the state saved to stateFile matches what plays, a file that changes after the
 * state was sent is refused, and a restart without the server plays the saved state.
 * AllDownloadedCheck and PruneDownloadsAction are also invoked directly on a state read back from
 * stateFile. Downloads are stored under the media file's name without its extension. register,
 * startPaired, content and api are inherited through AppTestBase.
 */
package com.adveramedia.tvplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import app.download.AllDownloadedCheck;
import app.download.DownloadState;
import app.download.PruneDownloadsAction;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SyncTest extends AppTestBase {
    /**
     * Reads the whole file so that copies can be compared byte for byte.
     */
    private static byte[] read(File file) throws Exception {
        return Files.readAllBytes(file.toPath());
    }

    @Test
    public void syncDownloadsEveryItemSavesTheStateAndPlays() throws Exception {
        MainActivity activity = startPaired(register());
        // The idle view shows until the slideshow has items to play.
        assertEquals(View.VISIBLE, activity.idleView.getVisibility());
        await(() -> activity.slideshow.items.size() == 3);
        assertEquals(View.GONE, activity.idleView.getVisibility());
        for (String name : new String[] {"sunrise.png", "clip.mp4", "harbour.png"}) {
            // split("\\.")[0] strips the extension, so "clip.mp4" is compared with the downloaded
            // "clip".
            assertArrayEquals(read(new File(content, name)), read(new File(activity.store.downloadDir, name.split("\\.")[0])));
        }
        DownloadState saved = new DownloadState(activity.store.stateFile);
        // The state read back from disk must hold the same items, in the same order, as the
        // slideshow.
        assertEquals(activity.slideshow.items, saved.items);
    }

    @Test
    public void fileThatFailsItsChecksumShowsTheErrorAndIsNotKept() throws Exception {
        // Stores the token in the "store" preferences before the activity exists. commit() writes
        // synchronously, so create() already finds the TV paired.
        RuntimeEnvironment.getApplication().getSharedPreferences("store", 0).edit().putString("token", register()).commit();
        // Only create() is run on this activity.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        // The state (with the file's SHA-256) has come back to the main looper; the file changes before its download.
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(20);
        }
        // Three new bytes give harbour.png a size and SHA-256 other than those already sent in the
        // state.
        Files.write(new File(content, "harbour.png").toPath(), new byte[] {1, 2, 3});
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("A downloaded file failed its integrity check.", ShadowToast.getTextOfLatestToast());
        // Only the two files that passed remain; nothing of harbour is left in the folder.
        assertEquals(Arrays.asList("clip", "sunrise"), Arrays.asList(activity.store.downloadDir.list()).stream().sorted().toList());
        // A failed sync saves no state, and the idle view stays up.
        assertFalse(activity.store.stateFile.exists());
        assertEquals(View.VISIBLE, activity.idleView.getVisibility());
    }

    @Test
    public void offlineStartPlaysTheSavedStateWhenAllItsFilesAreThere() throws Exception {
        MainActivity first = startPaired(register());
        await(() -> first.slideshow.items.size() == 3);
        // Stops the server, so the second activity cannot reach it.
        api.stop();
        // The new activity reads the files and state that the first one wrote.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> activity.slideshow.items.size() == 3);
        // Only checks that some toast was shown, without checking its text.
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
    }

    @Test
    public void allDownloadedCheckNeedsEveryFileAtItsSize() throws Exception {
        MainActivity activity = startPaired(register());
        await(() -> activity.slideshow.items.size() == 3);
        DownloadState state = new DownloadState(activity.store.stateFile);
        // invoke returns an Object, hence the cast to Boolean.
        assertTrue((Boolean) new AllDownloadedCheck(state, null, activity).invoke(activity.scope, null));
        // One byte gives "clip" a size other than the state's, so the check fails.
        Files.write(new File(activity.store.downloadDir, "clip").toPath(), new byte[] {1});
        assertFalse((Boolean) new AllDownloadedCheck(state, null, activity).invoke(activity.scope, null));
        // A state built from an empty JSON object passes, since it names no file that could be
        // missing.
        assertTrue((Boolean) new AllDownloadedCheck(new DownloadState(new JSONObject()), null, activity).invoke(activity.scope, null));
    }

    @Test
    public void pruneRemovesFilesThatNoItemNamesButKeepsPartFiles() throws Exception {
        MainActivity activity = startPaired(register());
        await(() -> activity.slideshow.items.size() == 3);
        File dir = activity.store.downloadDir;
        // "old" is named by no item, so pruning deletes it.
        new File(dir, "old").createNewFile();
        // The ".part" suffix keeps this file, even though no item names it.
        new File(dir, "next.part").createNewFile();
        new PruneDownloadsAction(new DownloadState(activity.store.stateFile), null, activity).invoke(activity.scope, null);
        assertEquals(Arrays.asList("clip", "harbour", "next.part", "sunrise"), Arrays.asList(dir.list()).stream().sorted().toList());
    }
}
