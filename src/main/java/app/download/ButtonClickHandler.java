/*
 * One click listener serves several buttons, and the action number given at construction picks
 * what a click does: 0 submits pairing, 1 opens a web page, 2 hides the activity's info view, and
 * any other value asks for confirmation before disconnecting. If the browser cannot be opened, the
 * listener writes guidance text into the pairing call-to-action view and does not throw.
 */
package app.download;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.adveramedia.tvplayer.MainActivity;
import com.adveramedia.tvplayer.R;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonClickHandler implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public ButtonClickHandler(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    public void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.submitPairing();
                return;
            case 1:
                try {
                    // FLAG_ACTIVITY_NEW_TASK lets the browser start as a task of its own.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://player.example/tv/")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ((TextView) activity.findViewById(R.id.pairingCta)).setText("This TV has no web browser. Scan the QR code with your phone, or go to player.example/tv on any computer.");
                    // No activity handles the view intent, so the text sends the user to another
                    // device instead.
                    return;
                } catch (SecurityException e2) {
                    ((TextView) activity.findViewById(R.id.pairingCta)).setText("Scan the QR code with your phone, or go to player.example/tv on any computer.");
                    // A security failure gets a shorter message without the missing-browser
                    // wording.
                    return;
                }
                return;
            case 2:
                View info = this.activity.infoView;
                if (info != null) {
                    info.setVisibility(View.GONE);
                    return;
                } else {
                    // infoView is a late-set property, so this is reached only if it was never
                    // assigned.
                    Intrinsics.throwUninitializedPropertyAccessException("info");
                    throw null;
                }
            default:
                // Only the positive button acts, through DisconnectConfirmListener; Cancel just
                // closes the dialog.
                new AlertDialog.Builder(activity).setTitle("Disconnect this TV?").setMessage("It stops playing and frees its slot on the stream. You can reconnect it later with the Stream Key.").setPositiveButton("Disconnect", new DisconnectConfirmListener(activity)).setNegativeButton("Cancel", null).show();
                return;
        }
    }
}
