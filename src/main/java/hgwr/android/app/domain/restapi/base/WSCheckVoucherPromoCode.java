package hgwr.android.app.domain.restapi.base;

import android.text.TextUtils;

import hgwr.android.app.domain.response.voucher.VoucherPromoCodeResponse;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

/**
 * Checks a promo code against the voucher service for an order amount. The answer lists the
 * matching codes, each with its prepaid voucher promo code (action, value, minimum order).
 */
public class WSCheckVoucherPromoCode extends VoucherRestClient {

    public interface CheckVoucherPromoCodeService {
        @GET("/prepaidVoucherPromocodeCode/checkPromoCode/hgwmobile/API_KEY_PLACEHOLDER/APP_ID_PLACEHOLDER")
        void checkVoucherPromoCode(@QueryMap HashMap<String, String> params, Callback<String> callback);
    }

    @Override
    public Class getResponseClass() {
        return VoucherPromoCodeResponse.class;
    }

    /**
     * The amount is passed on as the string received; an empty one is left out.
     */
    public void checkVoucherPromoCode(String promoCode, String amountBeforeDiscount) {
        HashMap<String, String> params = buildRequestParam();
        params.put("code", promoCode);
        if (!TextUtils.isEmpty(amountBeforeDiscount)) {
            params.put("amountBeforeDiscount", amountBeforeDiscount);
        }
        getRestAdapter().create(CheckVoucherPromoCodeService.class).checkVoucherPromoCode(params, this);
    }
}
