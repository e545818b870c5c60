/*
 * Fetches the payment method list through one WSGetPaymentMethod made with the model. Each
 * subscription attaches its emitter and starts the request.
 */
package hgwr.android.app.mvp.model.menu;

import io.reactivex.Observable;

import hgwr.android.app.domain.response.menu.PaymentMethodResponse;
import hgwr.android.app.domain.restapi.WSGetPaymentMethod;
import hgwr.android.app.contract.base.ResponseObserver;

public class PaymentMethodModelImpl extends ResponseObserver {
    WSGetPaymentMethod wsGetPaymentMethod;

    public PaymentMethodModelImpl() {
        wsGetPaymentMethod = new WSGetPaymentMethod();
    }

    public Observable<PaymentMethodResponse> executeGetPaymentMethodList() {
        return Observable.create(emitter -> {
            wsGetPaymentMethod.setObservableEmitter(emitter);
            wsGetPaymentMethod.getPaymentMethod();
        });
    }
}
