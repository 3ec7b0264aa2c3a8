/*
 * Coroutine body that reports whether every media item in a download state is already on the
 * device, asking the activity's downloader about one item at a time. invoke builds a fresh copy
 * through create, runs invokeSuspend with Unit and returns its Boolean. An empty item list yields
 * true without ever reading the downloader.
 */
package app.download;

import content.ContentDownloader;

import com.adveramedia.tvplayer.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class AllDownloadedCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DownloadState state;
    public final MainActivity activity;

    public AllDownloadedCheck(DownloadState state, Continuation continuation, MainActivity activity) {
        super(2, continuation);
        this.state = state;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        // Unlike the prune, save and unpair bodies, invoke returns the value of invokeSuspend, so
        // the caller receives the Boolean.
        return ((AllDownloadedCheck) create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object receiver, Continuation continuation) {
        return new AllDownloadedCheck(state, continuation, activity);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure delivered on resume before any work starts.
        ResultKt.throwOnFailure(result);
        ArrayList elements = state.items;
        // Starts true so an empty list counts as fully downloaded; e.g. three items where the
        // second is missing give false after two checks, and the third is never asked.
        boolean allDownloaded = true;
        if (!elements.isEmpty()) {
            Iterator iterator = elements.iterator();
            while (iterator.hasNext()) {
                MediaItem item = (MediaItem) iterator.next();
                ContentDownloader downloader = activity.downloader;
                // downloader must be set once there is at least one item. Otherwise the check ends
                // in a thrown exception.
                if (downloader == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("downloader");
                    throw null;
                }
                if (!downloader.isDownloaded(item)) {
                    allDownloaded = false;
                    break;
                }
            }
        }
        return allDownloaded;
    }
}
