/* Stand-in for shrunk Kotlin runtime helpers (results, streams, maps); hands on to kotlin-stdlib. */
package android.support.v4.media.session;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import kotlin.ResultKt;
import kotlin.collections.MapsKt;
import kotlin.io.CloseableKt;

public final class b_2 {
    /** Rethrows the error of a failed result. */
    public static void Q(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static void V(OutputStream stream, String text, Charset charset) throws IOException {
        stream.write(text.getBytes(charset));
    }

    /** Closes the stream; a close error is added to the pending one. */
    public static void o(Closeable closeable, Throwable pending) {
        CloseableKt.closeFinally(closeable, pending);
    }

    /** The capacity of a hash map that holds this many entries. */
    public static int H(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
