package com.adveramedia.tvplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;

import app.download.ApiClient;
import app.download.ApiException;

import kotlinx.coroutines.JobKt;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class DisconnectTest extends AppTestBase {
    /**
     * True only for an ApiException with status 401; a success or any other failure, such as a
     * refused connection, counts as not refused yet, so await keeps polling.
     */
    private static boolean refused(String token) {
        try {
            ApiClient.request("GET", "/api/player/state", token, null, null);
            return false;
        } catch (Exception e) {
            return e instanceof ApiException && ((ApiException) e).code == 401;
        }
    }

    private static AlertDialog askToDisconnect(MainActivity activity) {
        activity.findViewById(R.id.disconnectButton).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Identifies the dialog by its positive button text.
        assertEquals("Disconnect", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        return dialog;
    }

    @Test
    public void cancelKeepsTheTvAndDisconnectClearsItAndFreesTheToken() throws Exception {
        String token = register();
        MainActivity activity = startPaired(token);
        await(() -> activity.slideshow.items.size() == 3);
        askToDisconnect(activity).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs whatever the click posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(token, activity.store.preferences.getString("token", null));
        assertEquals(3, activity.slideshow.items.size());

        askToDisconnect(activity).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.store.preferences.getString("token", null));
        assertFalse(activity.store.stateFile.exists());
        assertTrue(activity.slideshow.items.isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pairing).getVisibility());
        await(() -> refused(token));
    }

    @Test
    public void tvDisconnectsWhenTheServerIsDown() throws Exception {
        MainActivity activity = startPaired(register());
        await(() -> activity.slideshow.items.size() == 3);
        // Stopped before the click, so the unpair request cannot reach the API.
        api.stop();
        askToDisconnect(activity).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The unpair call fails on the worker; its failure comes back and is dropped.
        await(() -> !JobKt.getJob(activity.scope.getCoroutineContext()).getChildren().iterator().hasNext());
        // The local clearing held even though the request failed.
        assertNull(activity.store.preferences.getString("token", null));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pairing).getVisibility());
    }
}
