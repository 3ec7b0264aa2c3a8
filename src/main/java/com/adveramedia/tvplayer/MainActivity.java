/*
 * Hosts the pairing screen and the player screen in one activity, and runs pairing and content
 * sync as coroutines on a main-thread scope. submitPairing launches start, which registers on a
 * worker through onWorker and, once a token is saved, continues into join; onCreate launches join
 * straight away when a token is already stored. start and join are state machines: each keeps its
 * step in a continuation's label and the values it needs later in saved fields. Each returns the
 * suspended marker while a worker runs and is entered again with the worker's result. The store,
 * slideshow and views set up in onCreate are the state both flows share.
 */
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

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * The one screen: the pairing views, or the player with its idle and info views. A stored token
 * opens the player and syncs the stream's content.
 */
public final class MainActivity extends Activity {
    public ContentStorage store;
    public ContentDownloader downloader;
    public CoroutineScope scope;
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
        // Dispatchers.Main.immediate replaces MainScope's dispatcher, so a coroutine launched on
        // the main thread runs its first step at once instead of being posted.
        scope = CoroutineScopeKt.plus(CoroutineScopeKt.MainScope(), Dispatchers.getMain().getImmediate());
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
        // Only the presence of a stored token is checked here; whether the API still accepts it
        // shows up when join's fetch fails.
        boolean paired = store.preferences.getString("token", null) != null;
        showPlayer(paired);
        if (paired) {
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (receiver, continuation) -> join(continuation));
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
            // The remote's focus moves onto the hide button.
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
        // Returns once start suspends for the first time; the register call itself runs on a
        // worker.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (receiver, continuation) -> start(this, continuation));
    }

    private void showError(Throwable error) {
        Toast.makeText(this, error.getMessage(), Toast.LENGTH_LONG).show();
    }

    /** Registers the key and name on a worker thread, stores the token, then shows the player and joins. */
    public static Object start(MainActivity mainActivity, Continuation completion) {
        // A continuation of start's own type with the sign bit of label set is reused with the bit
        // cleared, keeping its saved fields; any other completion is wrapped in a new one.
        MainActivityStartContinuation cont = completion instanceof MainActivityStartContinuation ? (MainActivityStartContinuation) completion : null;
        if (cont != null && (cont.label & Integer.MIN_VALUE) != 0) {
            cont.label -= Integer.MIN_VALUE;
        } else {
            cont = new MainActivityStartContinuation(mainActivity, completion);
        }
        Object result = cont.result;
        while (true) {
            switch (cont.label) {
                case 0:
                    // Spaces are dropped from the key, so "1234 5678" is sent as "12345678"; the
                    // name is trimmed at both ends.
                    String key = mainActivity.keyInput.getText().toString().replace(" ", "");
                    String name = mainActivity.nameInput.getText().toString().trim();
                    // Kept in cont because after a suspension the method is entered again at case
                    // 1 and reads the activity back from there.
                    cont.savedActivity = mainActivity;
                    cont.label = 1;
                    result = onWorker(new RegisterAction(key, name, null), cont);
                    // A suspended marker goes up to the caller; any other value is already the
                    // worker's result, and the loop takes it into case 1.
                    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        return result;
                    }
                    continue;
                case 1:
                    mainActivity = cont.savedActivity;
                    try {
                        // result may be a failure value, from onWorker's catch or from a failed
                        // worker; throwOnFailure rethrows it here.
                        ResultKt.throwOnFailure(result);
                    } catch (Throwable error) {
                        // A refused key or a network failure: the pairing screen stays.
                        mainActivity.showError(error);
                        return Unit.INSTANCE;
                    }
                    String token = ((JSONObject) result).optString("token");
                    // The token is saved before the player shows, so a later onCreate finds it and
                    // starts join by itself.
                    mainActivity.store.preferences.edit().putString("token", token).apply();
                    mainActivity.showPlayer(true);
                    cont.label = 2;
                    // label is set to 2 before cont is handed to join, which does not reuse it
                    // because it is not a join continuation and wraps it instead. join's value, a
                    // suspended marker or Unit, is returned as start's own.
                    return mainActivity.join(cont);
                case 2:
                    ResultKt.throwOnFailure(result);
                    return Unit.INSTANCE;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
        }
    }

    /**
     * Syncs the content: fetches the state, downloads what is missing, saves the state and prunes
     * old files, then plays the items. When the fetch fails, a saved state whose files are all on
     * disk plays instead.
     */
    public final Object join(Continuation completion) {
        // Same reuse check as in start, for join's own continuation type.
        MainActivityJoinContinuation cont = completion instanceof MainActivityJoinContinuation ? (MainActivityJoinContinuation) completion : null;
        if (cont != null && (cont.label & Integer.MIN_VALUE) != 0) {
            cont.label -= Integer.MIN_VALUE;
        } else {
            cont = new MainActivityJoinContinuation(this, completion);
        }
        Object result = cont.result;
        MainActivity activity;
        DownloadState state;
        while (true) {
            switch (cont.label) {
                case 0:
                    // LoadingVisibility is invoked with false only after play starts, at the end
                    // of the method.
                    new LoadingVisibility(this).invoke(true);
                    // The token is read on the main thread and captured by the worker lambda. The
                    // fetch and the parse into DownloadState both run on the IO dispatcher, so a
                    // network, HTTP or JSON error arrives as a failure in case 1.
                    String token = store.preferences.getString("token", null);
                    cont.savedActivity = this;
                    cont.label = 1;
                    result = onWorker((scope, continuation) -> new DownloadState(ApiClient.request("GET", "/api/player/state", token, null, null)), cont);
                    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        return result;
                    }
                    continue;
                case 1:
                    MainActivity owner = cont.savedActivity;
                    try {
                        ResultKt.throwOnFailure(result);
                    } catch (Throwable error) {
                        owner.showError(error);
                        // Without a saved state there is nothing to fall back to, so only the
                        // error message is shown.
                        if (!owner.store.stateFile.exists()) {
                            return Unit.INSTANCE;
                        }
                        // Offline start: the saved state plays when all its files are on disk.
                        cont.label = 3;
                        result = onWorker((scope, continuation) -> {
                            DownloadState saved = new DownloadState(owner.store.stateFile);
                            // AllDownloadedCheck runs inline in the worker; the saved state comes
                            // back only when it returns true, and otherwise null, which case 3
                            // treats as nothing to play.
                            return (Boolean) new AllDownloadedCheck(saved, null, owner).invoke(scope, continuation) ? saved : null;
                        }, cont);
                        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                            return result;
                        }
                        continue;
                    }
                    DownloadState fetched = (DownloadState) result;
                    // Saved in cont so that case 2 can play the fetched items after the worker
                    // returns.
                    cont.savedState = fetched;
                    cont.label = 2;
                    result = onWorker((scope, continuation) -> {
                        // Saving and pruning follow only when downloadPending returns true; either
                        // way case 2 plays the fetched items, unless the worker failed.
                        if (new DownloadTask(owner, fetched).downloadPending()) {
                            new SaveStateAction(fetched, null, owner).invoke(scope, continuation);
                            new PruneDownloadsAction(fetched, null, owner).invoke(scope, continuation);
                        }
                        return Unit.INSTANCE;
                    }, cont);
                    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        return result;
                    }
                    continue;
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
            // Both the online and the offline path end here; play stops whatever was showing and
            // starts again at the first item.
            activity.slideshow.play(state.items);
            new LoadingVisibility(activity).invoke(false);
            return Unit.INSTANCE;
        }
    }

    /**
     * Runs the block on a worker thread: returns the suspended marker, and the continuation gets the
     * block's result or its failure on the main thread; when the block has ended before that switch,
     * returns its result (a failure as a failed result) at once.
     */
    public static Object onWorker(Function2 block, Continuation continuation) {
        try {
            return BuildersKt.withContext(Dispatchers.getIO(), block, continuation);
        } catch (Throwable error) {
            // Anything withContext throws here becomes a Result failure value, so callers see it
            // through throwOnFailure in their next case, just like a failure delivered on resume.
            return ResultKt.createFailure(error);
        }
    }
}
