package app.download;

import org.json.JSONObject;

import N0.d_2;
import P0.h_2;
import U0.o_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Coroutine body that posts an unpair request with the token and an empty JSON body.
 */
public final class UnpairAction extends h_2 implements o_2 {
    public final String token;

    public UnpairAction(String str, d_2 continuation) {
        super(continuation);
        token = str;
    }

    @Override
    public final Object c(Object object, Object object2) {
        UnpairAction action = (UnpairAction) f((a1.r_2) object, (d_2) object2);
        Unit unit = Unit.INSTANCE;
        action.g(unit);
        return unit;
    }

    @Override
    public final d_2 f(Object object, d_2 continuation) {
        return new UnpairAction(token, continuation);
    }

    @Override
    public final Object g(Object object) {
        ResultKt.throwOnFailure(object);
        String token = this.token;
        Intrinsics.checkNotNullParameter(token, "token");
        // The request's result is discarded.
        ApiClient.request("POST", "/api/player/unpair", token, new JSONObject(), null);
        return Unit.INSTANCE;
    }
}
