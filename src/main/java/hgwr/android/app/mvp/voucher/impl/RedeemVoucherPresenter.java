/*
 * Redeems vouchers and looks up redeem information through RedeemMyVoucherModelImpl, reporting to
 * a RedeemVoucherResultView. Each request subscribes on the IO scheduler, observes on the Android
 * main thread and adds its Disposable to the inherited disposables. Results are forwarded as whole
 * response objects rather than their data fields. Each callback gets either a response with a null
 * message, or null with the throwable's message.
 */
package hgwr.android.app.mvp.voucher.impl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import hgwr.android.app.domain.response.voucher.RedeemVoucherItem;
import hgwr.android.app.mvp.model.voucher.RedeemMyVoucherModelImpl;
import hgwr.android.app.contract.base.BasePresenter;
import hgwr.android.app.contract.voucher.RedeemVoucherView;
import hgwr.android.app.contract.voucher.RedeemVoucherResultView;

import java.util.List;

public class RedeemVoucherPresenter extends BasePresenter<RedeemMyVoucherModelImpl, RedeemVoucherResultView> implements RedeemVoucherView {

    public RedeemVoucherPresenter(RedeemVoucherResultView view) {
        super(view);
        model = new RedeemMyVoucherModelImpl();
    }

    @Override
    public void redeemVouchers(String type, RedeemVoucherItem data) {
        // type and data are passed to the model as given, and this method checks neither for null.
        Disposable disposable = model.executeRedeemMyVoucherList(type, data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The redeem response goes to showRedeemResult, a callback separate from the
                    // redeem-info lookups.
                    view.showRedeemResult(response, null);
                }, throwable -> {
                    view.showRedeemResult(null, throwable.getMessage());
                });
        disposables.add(disposable);
    }

    @Override
    public void loadRedeemInfo(List<String> emails) {
        // Both loadRedeemInfo methods share the showRedeemInfo callback, so the view
        // cannot tell which request produced a result.
        Disposable disposable = model.executeGetInforRedeemMyVoucherList(emails)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.showRedeemInfo(response, null);
                }, throwable -> {
                    view.showRedeemInfo(null, throwable.getMessage());
                });
        disposables.add(disposable);
    }

    @Override
    public void loadRedeemInfo(List<String> emails, String code) {
        // This is the same request with a code added, and its results share showRedeemInfo
        // with the method above.
        Disposable disposable = model.executeGetInforRedeemMyVoucherList(emails, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.showRedeemInfo(response, null);
                }, throwable -> {
                    view.showRedeemInfo(null, throwable.getMessage());
                });
        disposables.add(disposable);
    }
}
