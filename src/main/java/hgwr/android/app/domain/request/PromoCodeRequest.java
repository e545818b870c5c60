/*
 * Promo code data sent inside the voucher payment request. It is built either from explicit values
 * or from a VoucherPromoCode. value and minOrderAmount are boxed Doubles, so either may be null.
 */
package hgwr.android.app.domain.request;

import com.google.gson.annotations.SerializedName;

import hgwr.android.app.domain.response.voucher.VoucherPromoCode;

public class PromoCodeRequest {
    @SerializedName("id")
    private String id;

    @SerializedName("code")
    private String code;

    @SerializedName("action")
    private String action;

    @SerializedName("value")
    private Double value;

    @SerializedName("gateway_card_code")
    private String gatewayCardCode;

    @SerializedName("min_order_amount")
    private Double minOrderAmount;

    public PromoCodeRequest(String id, String code, String action, Double value, String gatewayCardCode, Double minOrderAmount) {
        this.id = id;
        this.code = code;
        this.action = action;
        this.value = value;
        this.gatewayCardCode = gatewayCardCode;
        this.minOrderAmount = minOrderAmount;
    }

    /**
     * id and code come from the outer promo code. Action, value, gateway card code and minimum
     * order amount come from its nested prepaid voucher promo code, which must therefore be
     * present.
     */
    public PromoCodeRequest(VoucherPromoCode vouchersPromoCode) {
        this.id = vouchersPromoCode.getId();
        this.code = vouchersPromoCode.getCode();
        this.action = vouchersPromoCode.getPrepaidVoucherPromocode().getAction();
        this.value = vouchersPromoCode.getPrepaidVoucherPromocode().getValue();
        this.gatewayCardCode = vouchersPromoCode.getPrepaidVoucherPromocode().getGatewayCardCode();
        this.minOrderAmount = vouchersPromoCode.getPrepaidVoucherPromocode().getMinOrderAmount();
    }
}
