/*
 * Wraps the payment calls for voucher purchases. The sale-payment flow chains two requests: it
 * creates a sale payment, copies the returned transaction id onto the items, and then registers
 * the voucher diners against that sale. Web payment, status update and promo-code checks are
 * single requests. Each request type has its own object, built once and reused per subscription.
 */
package hgwr.android.app.mvp.model.voucher;

import io.reactivex.Observable;

import hgwr.android.app.domain.request.PromoCodeRequest;
import hgwr.android.app.domain.response.voucher.CreateSalePaymentResponse;
import hgwr.android.app.domain.response.voucher.CreateVoucherDinerListResponse;
import hgwr.android.app.domain.response.voucher.CreateWebPaymentResponse;
import hgwr.android.app.domain.response.voucher.PaymentStatusResponse;
import hgwr.android.app.domain.response.voucher.VoucherItemData;
import hgwr.android.app.domain.response.voucher.VoucherPromoCodeResponse;
import hgwr.android.app.domain.restapi.WSCreateSalePayment;
import hgwr.android.app.domain.restapi.WSCreateVoucherDinerList;
import hgwr.android.app.domain.restapi.WSCreateWebPayment;
import hgwr.android.app.domain.restapi.WSUpdatePaymentStatus;
import hgwr.android.app.domain.restapi.base.WSCheckVoucherPromoCode;
import hgwr.android.app.contract.base.ResponseObserver;

import java.util.List;

/**
 * Payment Common
 */
public class PaymentModelImpl extends ResponseObserver {
    WSCreateSalePayment wsCreateSalePayment;
    WSCreateVoucherDinerList wsCreateVoucherDinerList;
    WSUpdatePaymentStatus wsUpdatePaymentStatus;
    WSCreateWebPayment wsCreateWebPayment;
    WSCheckVoucherPromoCode wsCheckVoucherPromoCode;

    public PaymentModelImpl() {
        wsCreateSalePayment = new WSCreateSalePayment();
        wsCreateVoucherDinerList = new WSCreateVoucherDinerList();
        wsUpdatePaymentStatus = new WSUpdatePaymentStatus();
        wsCreateWebPayment = new WSCreateWebPayment();
        wsCheckVoucherPromoCode = new WSCheckVoucherPromoCode();
    }

    public Observable<CreateVoucherDinerListResponse> executeCreateSalePayment(List<VoucherItemData> listItems) {
        // The explicit type lets the flatMap below read the sale-payment response before switching
        // to the diner-list response type.
        return Observable.<CreateSalePaymentResponse>create(emitter -> {
            wsCreateSalePayment.setObservableEmitter(emitter);
            wsCreateSalePayment.createSalePayment(listItems);
        }).flatMap(response -> {
            // Only the first entry of the response data is used; with two entries, both the
            // transaction id and the sale id come from entry 0.
            if (response.getData()!=null&&response.getData().size()>0) {
                // Items are changed in place, so the caller's list carries the transaction id
                // after this, and the same objects are sent to the diner-list request.
                for (VoucherItemData item : listItems) {
                    item.setTransactionId(response.getData().get(0).getTransactionId());
                }
                return Observable.create(emitter -> {
                    wsCreateVoucherDinerList.setObservableEmitter(emitter);
                    wsCreateVoucherDinerList.createVoucherDinerList(listItems, response.getData().get(0).getId());
                });
            } else {
                // With null or empty data the chain doesn't fail: it skips the second request and
                // emits a new, empty diner-list response, so callers must tell this apart from a
                // real result.
                return Observable.just(new CreateVoucherDinerListResponse());
            }
        });
    }

    public Observable<CreateWebPaymentResponse> executeCreateWebPayment(List<VoucherItemData> listItems, int paymentMethod, boolean isCreditPayment, PromoCodeRequest promoCodeRequest) {
        return Observable.create(emitter -> {
            wsCreateWebPayment.setObservableEmitter(emitter);
            // paymentMethod, the credit flag and the promo request are passed unchanged to the
            // web-payment request.
            wsCreateWebPayment.createWebPayment(listItems, paymentMethod, isCreditPayment, promoCodeRequest);
        });
    }

    public Observable<PaymentStatusResponse> executeUpdateSalePayment(String paymentStatus, String externalTransactionId) {
        return Observable.create(emitter -> {
            wsUpdatePaymentStatus.setObservableEmitter(emitter);
            wsUpdatePaymentStatus.updatePaymentStatus(paymentStatus, externalTransactionId);
        });
    }

    /**
     * The amount before discount is passed as the string given; no parsing happens here.
     */
    public Observable<VoucherPromoCodeResponse> validatePromoCode(String promoCode, String amountBeforeDiscount) {
        return Observable.create(emitter -> {
            wsCheckVoucherPromoCode.setObservableEmitter(emitter);
            wsCheckVoucherPromoCode.checkVoucherPromoCode(promoCode, amountBeforeDiscount);
        });
    }
}
