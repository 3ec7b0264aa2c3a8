/*
 * Drives MainActivity's pairing screen under Robolectric. The tests cover a successful pair that
 * goes on to sync, a key the server refuses, the key field's digit formatting, and the web button
 * with and without a browser. KEY and await are not declared here, so they are inherited through
 * AppTestBase.
 */
package com.adveramedia.tvplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class PairingTest extends AppTestBase {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own activity.
     * setup() has already taken that activity through create, start and resume.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void keyAndNamePairTheTvAndStartTheSync() throws Exception {
        activity.keyInput.setText(KEY);
        // Pressing Next on the key field must move focus to the name field, which the next
        // assertion checks.
        activity.keyInput.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        assertTrue(activity.nameInput.isFocused());
        activity.nameInput.setText("Lobby");
        activity.findViewById(R.id.pairButton).performClick();
        // Waits for three slideshow items, so the test goes on only after pairing has led to a
        // finished sync.
        await(() -> activity.slideshow.items.size() == 3);
        // A successful pair leaves a non-empty token under "token" in the store's preferences.
        assertTrue(activity.store.preferences.getString("token", "").length() > 0);
        assertEquals(View.GONE, activity.findViewById(R.id.pairing).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.player).getVisibility());
    }

    @Test
    public void refusedKeyShowsTheErrorAndThePairingScreenStays() throws Exception {
        // Five groups of five digits that the server does not know.
        activity.keyInput.setText("1111122222333334444455555");
        activity.nameInput.setText("Lobby");
        // Done on the name field sends the pair request just as the pair button does.
        activity.nameInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // This is the same text ApiStandIn sends with its 404 for an unknown key, so the toast
        // shows the server's error message.
        assertEquals("That Stream Key is not known.", ShadowToast.getTextOfLatestToast());
        // A null default gives null back only when no token was ever stored.
        assertNull(activity.store.preferences.getString("token", null));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pairing).getVisibility());
    }

    @Test
    public void keyFieldGroupsDigitsByFiveAndKeepsAtMost25() {
        // Non-digits are dropped, here the 'a' and the space, which leaves 29 digits. Only the
        // first 25 are kept, "1234567890123456789012345", and they are grouped by five.
        activity.keyInput.setText("12345a6789 01234567890123456789");
        assertEquals("12345 67890 12345 67890 12345", activity.keyInput.getText().toString());
        activity.keyInput.setText("1234567");
        // Seven digits give one full group and one partial group, with no trailing space.
        assertEquals("12345 67", activity.keyInput.getText().toString());
    }

    @Test
    public void webButtonOpensThePageOrShowsTheNoBrowserText() {
        activity.findViewById(R.id.webButton).performClick();
        // Robolectric records the started intent, so the first click shows up here as a started
        // activity with the page's address.
        assertEquals("https://player.example/tv/", shadowOf(activity).getNextStartedActivity().getDataString());
        // With this flag, Robolectric throws ActivityNotFoundException when no activity resolves
        // the intent, so the second click takes the no-browser path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.webButton).performClick();
        assertTrue(((TextView) activity.findViewById(R.id.pairingCta)).getText().toString().startsWith("This TV has no web browser."));
    }
}
