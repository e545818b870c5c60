package hgwr.android.app.contract.voucher;

import hgwr.android.app.domain.response.voucher.RedeemVoucherItem;
import hgwr.android.app.contract.base.Presenter;

import java.util.List;

public interface RedeemVoucherView extends Presenter  {
    void redeemVouchers(String pin, RedeemVoucherItem redeemVoucherItem);

    /**
     * Looks up the vouchers with these voucher diner ids.
     */
    void loadRedeemInfo(List<String> voucherDinerIds);

    /**
     * The same lookup for a reservation.
     */
    void loadRedeemInfo(List<String> voucherDinerIds, String reservationId);
}
