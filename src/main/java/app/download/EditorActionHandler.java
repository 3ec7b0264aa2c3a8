/*
 * Editor-action listener for the pairing inputs, where the kind given at construction picks the
 * behaviour. Kind 0 moves focus to the name input on the Next action, and any other kind submits
 * pairing on Done.
 */
package app.download;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.adveramedia.tvplayer.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final int kind;
    public final MainActivity activity;

    public EditorActionHandler(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        boolean handled;
        MainActivity activity;
        View field;
        switch (this.kind) {
            case 0:
                activity = this.activity;
                handled = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    field = activity.nameInput;
                    if (field != null) {
                        field.requestFocus();
                        handled = true;
                    } else {
                        // Reached only if nameInput was never assigned on the activity.
                        Intrinsics.throwUninitializedPropertyAccessException("nameInput");
                        throw null;
                    }
                }
                // Returning false for any other action ID leaves the keyboard's default handling
                // in place.
                return handled;
            default:
                activity = this.activity;
                handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    activity.submitPairing();
                    handled = true;
                }
                // Only Done is consumed; e.g. a Next action from this field returns false and the
                // system handles it.
                return handled;
        }
    }
}
