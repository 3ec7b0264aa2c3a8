/*
 * Gives each Robolectric test a fresh copy of the stub content with an ApiStandIn running on it,
 * stopped after the test. Tests call register to get a token, startPaired to open MainActivity
 * with that token already stored, and await to poll until worker results have been delivered on
 * the main looper.
 */
package com.adveramedia.tvplayer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.download.ApiClient;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import host.ApiStandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs the API stand-in on a copy of stubs/host/content. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static final String KEY = "3141592653589793238462643";
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    File content;
    ApiStandIn api;

    @Before
    public void startApi() throws Exception {
        content = folder.newFolder("content");
        // The copy lives in the rule's temporary folder, which is deleted after each test, so
        // whatever a test changes in content leaves stubs/host/content untouched.
        for (File file : new File("stubs/host/content").listFiles()) {
            Files.copy(file.toPath(), new File(content, file.getName()).toPath());
        }
        api = new ApiStandIn(content);
    }

    @After
    public void stopApi() {
        api.stop();
    }

    /** Lets the workers run and the main looper take their results until the condition holds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 20 ms, about 10 seconds, before the final assert fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static String register() throws Exception {
        return ApiClient.request("POST", "/api/player/register", null, new JSONObject().put("streamKey", KEY), null).getString("token");
    }

    /** Starts the app with a stored token: it syncs and plays. */
    static MainActivity startPaired(String token) throws Exception {
        // commit writes synchronously, and "store" is the preferences file ContentStorage opens,
        // so onCreate sees the token and starts join.
        RuntimeEnvironment.getApplication().getSharedPreferences("store", 0).edit().putString("token", token).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }
}
