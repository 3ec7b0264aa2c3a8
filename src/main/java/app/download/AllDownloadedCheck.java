package app.download;

import content.ContentDownloader;

import com.adveramedia.tvplayer.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;

import N0.d_2;
import P0.h_2;
import U0.o_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reports whether every item in the state is already downloaded. An empty item list yields true.
 */
public final class AllDownloadedCheck extends h_2 implements o_2 {
    public final DownloadState state;
    public final MainActivity activity;

    public AllDownloadedCheck(DownloadState downloadState, d_2 continuation, MainActivity mainActivity) {
        super(continuation);
        state = downloadState;
        activity = mainActivity;
    }

    @Override
    public final Object c(Object object, Object object2) {
        return ((AllDownloadedCheck) f((a1.r_2) object, (d_2) object2)).g(Unit.INSTANCE);
    }

    @Override
    public final d_2 f(Object object, d_2 continuation) {
        return new AllDownloadedCheck(state, continuation, activity);
    }

    @Override
    public final Object g(Object obj) {
        ResultKt.throwOnFailure(obj);
        ArrayList elements = state.items;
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
                // Stops at the first item that is not downloaded.
                if (!downloader.isDownloaded(item)) {
                    allDownloaded = false;
                    break;
                }
            }
        }
        return allDownloaded;
    }
}
