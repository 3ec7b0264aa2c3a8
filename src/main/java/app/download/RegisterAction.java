/*
 * Coroutine body that registers the player. It builds a JSON body from the stream key, the device
 * name and a platform label, sends it as a POST through ApiClient.request, and returns whatever
 * that call returns. invoke runs a fresh copy and passes that result back, and any throwable,
 * checked ones included, leaves unwrapped through rethrow.
 */
package app.download;

import android.os.Build;

import org.json.JSONObject;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class RegisterAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String streamKey;
    public final String deviceName;

    public RegisterAction(String streamKey, String deviceName, Continuation continuation) {
        super(2, continuation);
        this.streamKey = streamKey;
        this.deviceName = deviceName;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((RegisterAction) create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object receiver, Continuation continuation) {
        return new RegisterAction(streamKey, deviceName, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            JSONObject json;
            String device;
            String streamKey = this.streamKey;
            String name = this.deviceName;
            // A null device name fails here, before any request is built.
            Intrinsics.checkNotNullParameter(name, "deviceName");
            json = (new JSONObject()).put("streamKey", streamKey).put("deviceName", name);
            device = Build.MANUFACTURER;
            boolean isAmazon = false;

            // Build.MANUFACTURER is null-checked and compared without regard to case, so any
            // casing of the matched maker selects the second label; every other device reports
            // android-tv.
            if (device != null)
                isAmazon = device.equalsIgnoreCase("Amazon");
            String platform = "android-tv";
            if (isAmazon)
                platform = "fire-tv";
            JSONObject body = json.put("platform", platform);
            return ApiClient.request("POST", "/api/player/register", null, body, null);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // rethrows checked exceptions without wrapping them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is thrown as it is while the
        // compiler treats it as unchecked.
        throw (T) thrown;
    }
}
