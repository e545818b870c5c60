/*
 * Turns callback results into RxJava emissions on observableEmitter: a response is emitted and
 * then completes the stream, and an error becomes a Throwable carrying its message.
 */
package hgwr.android.app.contract.base;

import io.reactivex.ObservableEmitter;
import hgwr.android.app.domain.response.base.BaseResponse;
import hgwr.android.app.domain.response.base.ResponseError;

public abstract class ResponseObserver {
    protected ObservableEmitter observableEmitter;

    public void onResponse(Object res){
        // Throws ClassCastException when res is not a BaseResponse.
        BaseResponse baseResponse = (BaseResponse)res;
        onResponse(baseResponse);
    }

    public void onResponse(BaseResponse baseResponse) {
        observableEmitter.onNext(baseResponse);
        observableEmitter.onComplete();
    }

    public void onError(ResponseError responseError) {
        observableEmitter.onError(new Throwable(responseError.errorMessage));
    }
}
