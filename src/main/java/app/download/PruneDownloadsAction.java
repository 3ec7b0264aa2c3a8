/*
 * Coroutine body that deletes files in the store's download directory that no current item maps
 * to. It asks the store for each item's file name, gathers the names into a lookup set, then lists
 * the directory and deletes each unmatched entry whose name does not end in .part. invoke runs the
 * body and returns Unit.
 */
package app.download;

import com.adveramedia.tvplayer.MainActivity;

import content.ContentStorage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class PruneDownloadsAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final DownloadState state;

    public PruneDownloadsAction(DownloadState state, Continuation continuation, MainActivity activity) {
        super(2, continuation);
        this.activity = activity;
        this.state = state;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        PruneDownloadsAction action = (PruneDownloadsAction) create((CoroutineScope) receiver, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object receiver, Continuation continuation) {
        return new PruneDownloadsAction(state, continuation, activity);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ContentStorage store = activity.store;
        if (store == null) {
            Intrinsics.throwUninitializedPropertyAccessException("store");
            throw null;
        }
        // collectionSizeOrDefault sizes the list to the item count.
        ArrayList names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(state.items, 10));
        for (MediaItem item : state.items) {
            // Only the file name is kept, so matching ignores the directory path.
            names.add(store.fileFor(item).getName());
        }

        // Lists of one or more names are copied into a set for the lookup. With no items, keep
        // stays the empty set.
        Set keep = EmptySet.INSTANCE;
        int size = names.size();
        if (size != 0) {
            if (size != 1) {
                // mapCapacity sizes the hash set so it does not rehash while it fills.
                keep = new LinkedHashSet<>(MapsKt.mapCapacity(names.size()));
                Iterator iterator = names.iterator();
                while (iterator.hasNext()) {
                    keep.add(iterator.next());
                }
            } else {
                keep = Collections.singleton(names.get(0));
                Intrinsics.checkNotNullExpressionValue(keep, "singleton(...)");
            }
        }

        // delete files no longer referenced, except partial downloads
        File[] listFiles = store.downloadDir.listFiles();
        // listFiles returns null when the directory is missing or cannot be read, and then nothing
        // is deleted.
        if (listFiles != null) {
            for (File file : listFiles) {
                // With no items, keep is empty and every file not ending in .part goes; e.g. with
                // a.mp4 kept, the files a.mp4, b.jpg and c.mp4.part leave a.mp4 and c.mp4.part.
                if (!keep.contains(file.getName())) {
                    String name = file.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                    if (!name.endsWith(".part")) {
                        // The result of delete is not checked, so a file that cannot be removed
                        // just stays.
                        file.delete();
                    }
                }
            }
        }

        return Unit.INSTANCE;
    }
}
