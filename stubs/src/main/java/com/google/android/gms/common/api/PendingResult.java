// Stand-in for Google Play services' com.google.android.gms.common.api.PendingResult. The stand-in
// calls finish at once, so the callback gets the result when it is set.
package com.google.android.gms.common.api;

public class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        callback.onResult(result);
    }
}
