/*
 * Coroutine body that saves the state's JSON to the store's state file. It writes the text as
 * UTF-8 to a sibling file with a .tmp suffix, closes it, then renames it over the state file, so a
 * failed write never reaches the rename. invoke runs the body and returns Unit, and failures leave
 * unwrapped through rethrow.
 */
package app.download;

import com.adveramedia.tvplayer.MainActivity;

import content.ContentStorage;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlinx.coroutines.CoroutineScope;

public final class SaveStateAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final DownloadState state;

    public SaveStateAction(DownloadState state, Continuation continuation, MainActivity activity) {
        super(2, continuation);
        this.activity = activity;
        this.state = state;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        SaveStateAction action = (SaveStateAction) create((CoroutineScope) receiver, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object receiver, Continuation continuation) {
        return new SaveStateAction(state, continuation, activity);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            ContentStorage store = activity.store;
            if (store == null) {
                Intrinsics.throwUninitializedPropertyAccessException("store");
                throw null;
            }
            Intrinsics.checkNotNullParameter(state, "state");
            // write to a temporary file first, then move it over the state file
            File stateFile;
            // e.g. a state file at dir/state.json is written through dir/state.json.tmp, and a tmp
            // file left from an earlier attempt is overwritten.
            File tmp = new File((stateFile = store.stateFile).getPath() + ".tmp");
            String text = state.json.toString();
            Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
            FileOutputStream stream = new FileOutputStream(tmp);
            try {
                FilesKt.writeTextImpl(stream, text, Charsets.UTF_8);
            } catch (Throwable error) {
                try {
                    // Rethrowing inside try-finally lets closeFinally close the stream with the
                    // error attached, so a failing close is added as suppressed and the write
                    // error is kept.
                    throw error;
                } finally {
                    CloseableKt.closeFinally(stream, error);
                }
            }
            // On success the stream is closed before the rename, so all bytes have reached the tmp
            // file first.
            CloseableKt.closeFinally(stream, null);
            // The result of renameTo is ignored; if the rename fails, the old state file and the
            // tmp file both stay.
            tmp.renameTo(stateFile);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // rethrows checked exceptions without wrapping them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
