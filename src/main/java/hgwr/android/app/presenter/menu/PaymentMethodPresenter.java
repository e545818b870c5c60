/*
 * Fetches the list of payment methods for a PaymentMethodView, requesting on the io scheduler and
 * reporting on the Android main thread. The subscription is kept in the inherited disposables.
 */
package hgwr.android.app.presenter.menu;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import hgwr.android.app.mvp.model.menu.PaymentMethodModelImpl;
import hgwr.android.app.contract.base.BasePresenter;
import hgwr.android.app.contract.menu.MenuActionView;
import hgwr.android.app.contract.menu.PaymentMethodView;

public class PaymentMethodPresenter extends BasePresenter<PaymentMethodModelImpl, PaymentMethodView> implements MenuActionView  {

    public PaymentMethodPresenter(PaymentMethodView view) {
        super(view);
        this.model = new PaymentMethodModelImpl();
    }

    @Override
    public void loadPaymentMethods() {
        Disposable disposable = model.executeGetPaymentMethodList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responses -> {
                            // Only the response's data reaches the view, paired with a null error;
                            // a failure sends null data and the throwable's message instead.
                            view.showPaymentMethods(responses.getData()
                                    , null);
                        },
                        throwable -> {
                            view.showPaymentMethods(null
                                    , throwable.getMessage());
                        });
        disposables.add(disposable);
    }
}
