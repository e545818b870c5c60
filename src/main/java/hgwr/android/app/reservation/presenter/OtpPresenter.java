/*
 * Presenter for the OTP step of the reservation form: requestOtp asks OtpModelImpl for an OTP id
 * for a phone number and hands it to the view, and confirmOtp checks an id and code pair. Both
 * subscribe on the io scheduler, report on the Android main thread and keep their subscription in
 * the inherited disposables.
 */
package hgwr.android.app.reservation.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import hgwr.android.app.mvp.model.reservation.OtpModelImpl;
import hgwr.android.app.contract.base.BasePresenter;
import hgwr.android.app.contract.reservation.ReservationActionView;
import hgwr.android.app.contract.reservation.ReservationFormView;

public class OtpPresenter extends BasePresenter<OtpModelImpl, ReservationFormView>
        implements ReservationActionView {
    public OtpPresenter(ReservationFormView view) {
        super(view);
        this.model = new OtpModelImpl();
    }

    @Override
    public void confirmOtp(String otpId, String otp) {
        Disposable disposable = model.executeConfirmOtp(otpId, otp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(confirmOtpResponse -> {
                    // The response body is ignored; a null message is the only success signal the
                    // view receives.
                    view.showConfirmOtpResult(null);
                }, throwable -> {
                    view.showConfirmOtpResult(throwable.getMessage());
                });
        disposables.add(disposable);
    }

    @Override
    public void requestOtp(String phoneNumber) {
        // The phone number goes to the model unchanged; nothing here checks its format.
        Disposable disposable = model.executeGetOtp(phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(otpResponse -> {
                    view.showOtpId(otpResponse.getOtpId(), null);
                }, throwable -> {
                    view.showOtpId(null, throwable.getMessage());
                });
        disposables.add(disposable);
    }
}
