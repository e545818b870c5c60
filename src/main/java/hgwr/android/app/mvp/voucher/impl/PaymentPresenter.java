/*
 * Validates a promo code and creates a web payment through PaymentModelImpl, reporting to a
 * PromoCodeView. Promo validation sets a loading flag on the view before the request and clears it
 * in both onNext and onError. It uses an explicit DisposableObserver so that the same object can
 * be subscribed and then registered as a Disposable. The web-payment request uses the lambda
 * subscribe form. Both requests run on the IO scheduler and report on the Android main thread.
 */
package hgwr.android.app.mvp.voucher.impl;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import hgwr.android.app.domain.request.PromoCodeRequest;
import hgwr.android.app.domain.response.voucher.VoucherItemData;
import hgwr.android.app.domain.response.voucher.VoucherPromoCodeResponse;
import hgwr.android.app.mvp.model.voucher.PaymentModelImpl;
import hgwr.android.app.contract.base.BasePresenter;
import hgwr.android.app.contract.voucher.VoucherPromoView;
import hgwr.android.app.contract.voucher.PromoCodeView;

import java.util.List;

public class PaymentPresenter extends BasePresenter<PaymentModelImpl, PromoCodeView> implements VoucherPromoView {

    public PaymentPresenter(PromoCodeView view) {
        super(view);
        model = new PaymentModelImpl();
    }

    @Override
    public void validatePromoCode2(String promoCode, String user) {
        // Only validatePromoCode2 checks for a null view, and every view call in its observer is
        // guarded the same way.
        if (view != null) {
            view.setPromoCodeLoading(true);
        }

        // The schedulers are attached before subscribing, so onNext and onError run on the main
        // thread, where the view is touched.
        Observable<VoucherPromoCodeResponse> voucherPromoCodeResponseObservable = model.validatePromoCode(promoCode, user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        DisposableObserver observer = new DisposableObserver<VoucherPromoCodeResponse>() {
            @Override
            public void onComplete() {
                // do nothing
            }

            @Override
            public void onNext(VoucherPromoCodeResponse response) {
                if (view != null) {
                    view.setPromoCodeLoading(false);
                    // Only the first element of the data list is used. A null response, null data
                    // or a list of size 0 all report the fixed message "error" instead.
                    if (response != null && response.getData() != null && response.getData().size() > 0) {
                        view.showPromoCodeValidation(response.getData().get(0), null);
                    } else {
                        view.showPromoCodeValidation(null, "error");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.setPromoCodeLoading(false);
                    view.showPromoCodeValidation(null, e.getMessage());
                }
            }
        };
        voucherPromoCodeResponseObservable.subscribeWith(observer);
        // subscribeWith returns the same observer, and the cast holds because DisposableObserver
        // implements Disposable, so the request joins the other tracked subscriptions.
        disposables.add((Disposable) observer);
    }

    @Override
    public void showVouchersForPromo(List<VoucherItemData> vouchers, int payment_type, boolean isFromWebPayment, PromoCodeRequest promoCodeRequest) {
        // The four arguments reach the model unchanged. Success and failure both report through
        // showPromoCodeError, and the view tells them apart by which argument is null.
        Disposable disposable = model.executeCreateWebPayment(vouchers, payment_type, isFromWebPayment, promoCodeRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.showPromoCodeError(response.getData(), null);
                }, throwable -> {
                    view.showPromoCodeError(null, throwable.getMessage());
                });
        disposables.add(disposable);
    }

}
