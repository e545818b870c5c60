/*
 * Redeems vouchers under a numeric pin for a restaurant and reservation through the voucher
 * client. redeemVouchers fills a RedeemInfoRequest, serializes it to JSON text and sends it in a
 * PUT, with this object as the callback. No authentication step comes first.
 */
package hgwr.android.app.domain.restapi;

import com.google.gson.Gson;

import hgwr.android.app.domain.request.RedeemInfoRequest;
import hgwr.android.app.domain.response.voucher.RedeemResultResponse;
import hgwr.android.app.domain.restapi.base.VoucherRestClient;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.PUT;
import retrofit.http.Path;

public class WSRedeemVouchers extends VoucherRestClient {
	@Override
	public Class getResponseClass() {
		// Declares RedeemResultResponse as the response type to the base class.
		return RedeemResultResponse.class;
	}

	public interface RedeemVouchersService {
		@PUT("/prepaidVoucherDiner/redeemVouchers/{pin}/YOUR_CLIENT_ID/YOUR_API_KEY/YOUR_ACCOUNT_ID")
		void redeemVouchers(@Path("pin") int pin,
				@Body String body,
				Callback<String> callback);

	}

	public void redeemVouchers(int pin, String redeemRestaurantId,
			String reservationId, List<String> voucherDinerIds) {
		RedeemInfoRequest request = new RedeemInfoRequest();
		request.setRedeemRestaurantId(redeemRestaurantId);
		request.setReservationId(reservationId);
		request.setVoucherDinerIds(voucherDinerIds);
		// The call is made directly, without going through checkAuthenticateToCallApi first.
		getRestAdapter()	
				.create(RedeemVouchersService.class)
				.redeemVouchers(pin, new Gson().toJson(request), this);
	}
}
