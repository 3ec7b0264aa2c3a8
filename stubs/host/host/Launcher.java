/*
 * The start command's launcher (a host-side stand-in for a TV): starts the API stand-in on the
 * content in stubs/host/content and MainActivity under Robolectric, then performs the steps in the
 * system property "steps", separated by ";", printing after each the texts that the screen shows
 * and the latest Toast. Steps: type VIEW TEXT, click VIEW, done VIEW (the keyboard's Done), next
 * VIEW, key KEYCODE_NAME, ok / cancel (the dialog's buttons), wait SECONDS, shot FILE.png,
 * restart (the app), offline (stops the stand-in).
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.adveramedia.tvplayer.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land")
public class Launcher {
    @Test
    public void run() throws Exception {
        ApiStandIn api = new ApiStandIn(new File("stubs/host/content"));
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        print("start", app.get());
        for (String step : System.getProperty("steps", "").split(";")) {
            String[] words = step.trim().split(" ", 3);
            MainActivity activity = app.get();
            View view = words.length > 1 ? activity.findViewById(activity.getResources().getIdentifier(words[1], "id", activity.getPackageName())) : null;
            switch (words[0]) {
                case "type":
                    for (char ch : (words.length > 2 ? words[2] : "").toCharArray()) {
                        ((EditText) view).append(String.valueOf(ch));
                    }
                    break;
                case "click":
                    view.performClick();
                    break;
                case "done":
                case "next":
                    ((TextView) view).onEditorAction(words[0].equals("done") ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_NEXT);
                    break;
                case "key":
                    int code = KeyEvent.keyCodeFromString(words[1]);
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
                    break;
                case "ok":
                case "cancel":
                    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(words[0].equals("ok") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
                    break;
                case "wait":
                    for (int i = 0; i < Double.parseDouble(words[1]) * 10; i++) {
                        Thread.sleep(100);
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    }
                    break;
                case "shot":
                    View root = activity.getWindow().getDecorView();
                    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                    root.draw(new Canvas(bitmap));
                    try (FileOutputStream out = new FileOutputStream(words[1])) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                    break;
                case "restart":
                    app.pause().stop().destroy();
                    app = Robolectric.buildActivity(MainActivity.class).setup();
                    break;
                case "offline":
                    api.stop();
                    break;
                default:
                    System.out.println("unknown step: " + step);
            }
            shadowOf(Looper.getMainLooper()).idle();
            print(step.trim(), app.get());
        }
        api.stop();
    }

    private static void print(String step, MainActivity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        System.out.println("[" + step + "]" + texts + "\n  toast: " + ShadowToast.getTextOfLatestToast());
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            texts.append("\n  ").append(text.length() > 0 ? text.getText() : "(" + text.getHint() + ")");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
