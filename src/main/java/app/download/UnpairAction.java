/*
 * Coroutine body that sends a POST to the unpair endpoint through ApiClient.request, passing the
 * token and an empty JSON object, and discards the response. invoke runs it and returns Unit.
 */
package app.download;

import org.json.JSONObject;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class UnpairAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String token;

    public UnpairAction(String token, Continuation continuation) {
        super(2, continuation);
        this.token = token;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        UnpairAction action = (UnpairAction) create((CoroutineScope) receiver, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object receiver, Continuation continuation) {
        return new UnpairAction(token, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure delivered on resume.
        ResultKt.throwOnFailure(result);
        String token = this.token;
        // A null token fails this check before any request is sent.
        Intrinsics.checkNotNullParameter(token, "token");
        ApiClient.request("POST", "/api/player/unpair", token, new JSONObject(), null);
        return Unit.INSTANCE;
    }
}
