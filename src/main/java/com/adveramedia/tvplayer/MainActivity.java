package com.adveramedia.tvplayer;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import app.download.AllDownloadedCheck;
import app.download.ApiClient;
import app.download.ButtonClickHandler;
import app.download.DigitGroupingWatcher;
import app.download.DownloadState;
import app.download.DownloadTask;
import app.download.EditorActionHandler;
import app.download.LoadingVisibility;
import app.download.MainActivityJoinContinuation;
import app.download.MainActivityStartContinuation;
import app.download.MediaSlideshow;
import app.download.PruneDownloadsAction;
import app.download.RegisterAction;
import app.download.SaveStateAction;

import content.ContentDownloader;
import content.ContentStorage;

import org.json.JSONObject;

import P0.c_2;

import kotlin.ResultKt;
import kotlin.Unit;

/**
 * The one screen: the pairing views, or the player with its idle and info views. A stored token
 * opens the player and syncs the stream's content.
 */
public final class MainActivity extends Activity {
    public ContentStorage store;
    public ContentDownloader downloader;
    public a1.r_2 scope;
    public MediaSlideshow slideshow;
    public EditText keyInput;
    public EditText nameInput;
    public View infoView;
    public View idleView;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        store = new ContentStorage(this);
        downloader = new ContentDownloader(store);
        scope = new a1.r_2();
        keyInput = findViewById(R.id.keyInput);
        nameInput = findViewById(R.id.nameInput);
        infoView = findViewById(R.id.info);
        idleView = findViewById(R.id.idle);
        slideshow = new MediaSlideshow(store, (ImageView) findViewById(R.id.image));
        keyInput.addTextChangedListener(new DigitGroupingWatcher(keyInput));
        keyInput.setOnEditorActionListener(new EditorActionHandler(this, 0));
        nameInput.setOnEditorActionListener(new EditorActionHandler(this, 1));
        findViewById(R.id.pairButton).setOnClickListener(new ButtonClickHandler(this, 0));
        findViewById(R.id.webButton).setOnClickListener(new ButtonClickHandler(this, 1));
        findViewById(R.id.hideButton).setOnClickListener(new ButtonClickHandler(this, 2));
        findViewById(R.id.disconnectButton).setOnClickListener(new ButtonClickHandler(this, 3));
        boolean paired = store.preferences.getString("token", null) != null;
        showPlayer(paired);
        if (paired) {
            join(null);
        }
    }

    @Override
    protected void onDestroy() {
        slideshow.stop();
        super.onDestroy();
    }

    /** A remote's center or menu key on the player screen shows the info view. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_MENU)
                && findViewById(R.id.player).getVisibility() == View.VISIBLE) {
            infoView.setVisibility(View.VISIBLE);
            findViewById(R.id.hideButton).requestFocus();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** Shows the player screen, or the pairing screen; the info view starts hidden. */
    public void showPlayer(boolean player) {
        findViewById(R.id.pairing).setVisibility(player ? View.GONE : View.VISIBLE);
        findViewById(R.id.player).setVisibility(player ? View.VISIBLE : View.GONE);
        infoView.setVisibility(View.GONE);
    }

    public void submitPairing() {
        start(this, null);
    }

    private void showError(Throwable error) {
        Toast.makeText(this, error.getMessage(), Toast.LENGTH_LONG).show();
    }

    /** Registers the key and name on a worker thread, stores the token, then shows the player and joins. */
    public static Object start(MainActivity mainActivity, c_2 c_22) {
        MainActivityStartContinuation cont = c_22 instanceof MainActivityStartContinuation ? (MainActivityStartContinuation) c_22 : null;
        if (cont != null && (cont.label & Integer.MIN_VALUE) != 0) {
            cont.label -= Integer.MIN_VALUE;
        } else {
            cont = new MainActivityStartContinuation(mainActivity, c_22);
        }
        Object result = cont.result;
        switch (cont.label) {
            case 0:
                String key = mainActivity.keyInput.getText().toString().replace(" ", "");
                String name = mainActivity.nameInput.getText().toString().trim();
                cont.savedActivity = mainActivity;
                cont.label = 1;
                return a1.u_2.h(mainActivity.scope, new RegisterAction(key, name, null), cont);
            case 1:
                mainActivity = cont.savedActivity;
                try {
                    ResultKt.throwOnFailure(result);
                } catch (Throwable error) {
                    // A refused key or a network failure: the pairing screen stays.
                    mainActivity.showError(error);
                    return Unit.INSTANCE;
                }
                String token = ((JSONObject) result).optString("token");
                mainActivity.store.preferences.edit().putString("token", token).apply();
                mainActivity.showPlayer(true);
                return mainActivity.join(null);
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    /**
     * Syncs the content: fetches the state, downloads what is missing, saves the state and prunes
     * old files, then plays the items. When the fetch fails, a saved state whose files are all on
     * disk plays instead.
     */
    public final Object join(c_2 c_22) {
        MainActivityJoinContinuation cont = c_22 instanceof MainActivityJoinContinuation ? (MainActivityJoinContinuation) c_22 : null;
        if (cont != null && (cont.label & Integer.MIN_VALUE) != 0) {
            cont.label -= Integer.MIN_VALUE;
        } else {
            cont = new MainActivityJoinContinuation(this, c_22);
        }
        Object result = cont.result;
        MainActivity activity;
        DownloadState state;
        switch (cont.label) {
            case 0:
                new LoadingVisibility(this).invoke(true);
                String token = store.preferences.getString("token", null);
                cont.savedActivity = this;
                cont.label = 1;
                return a1.u_2.h(scope, (scope, continuation) -> new DownloadState(ApiClient.request("GET", "/api/player/state", token, null, null)), cont);
            case 1:
                MainActivity owner = cont.savedActivity;
                try {
                    ResultKt.throwOnFailure(result);
                } catch (Throwable error) {
                    owner.showError(error);
                    if (!owner.store.stateFile.exists()) {
                        return Unit.INSTANCE;
                    }
                    // Offline start: the saved state plays when all its files are on disk.
                    cont.label = 3;
                    return a1.u_2.h(owner.scope, (scope, continuation) -> {
                        DownloadState saved = new DownloadState(owner.store.stateFile);
                        return (Boolean) new AllDownloadedCheck(saved, null, owner).c(scope, continuation) ? saved : null;
                    }, cont);
                }
                DownloadState fetched = (DownloadState) result;
                cont.savedState = fetched;
                cont.label = 2;
                return a1.u_2.h(owner.scope, (scope, continuation) -> {
                    if (new DownloadTask(owner, fetched).downloadPending()) {
                        new SaveStateAction(fetched, null, owner).c(scope, continuation);
                        new PruneDownloadsAction(fetched, null, owner).c(scope, continuation);
                    }
                    return Unit.INSTANCE;
                }, cont);
            case 2:
                activity = cont.savedActivity;
                state = cont.savedState;
                try {
                    ResultKt.throwOnFailure(result);
                } catch (Throwable error) {
                    activity.showError(error);
                    return Unit.INSTANCE;
                }
                break;
            case 3:
                activity = cont.savedActivity;
                ResultKt.throwOnFailure(result);
                state = (DownloadState) result;
                if (state == null) {
                    return Unit.INSTANCE;
                }
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        activity.slideshow.play(state.items);
        new LoadingVisibility(activity).invoke(false);
        return Unit.INSTANCE;
    }
}
