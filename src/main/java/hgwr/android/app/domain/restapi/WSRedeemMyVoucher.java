/*
 * Looks up and redeems prepaid diner vouchers on a separate voucher service. Requests go through
 * this class's own Retrofit adapter, rooted at getApiBase() plus "/vouchers-web". Each public
 * method fires one call with no authentication step or signature. On success, postResponse
 * receives the wrapper's inner response. On failure, it receives a ResponseError built from the
 * Retrofit error kind and message.
 */
package hgwr.android.app.domain.restapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;

import hgwr.android.app.domain.response.base.ResponseError;
import hgwr.android.app.domain.response.voucher.RedeemVoucherItem;
import hgwr.android.app.domain.response.voucher.RedeemVoucherResponseWrapper;
import hgwr.android.app.domain.restapi.base.VoucherRestClient;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

public class WSRedeemMyVoucher extends VoucherRestClient {
	/**
	 * The two lookup overloads differ only in the optional reservationId query. Retrofit turns
	 * each element of the list into its own voucherDinerIds parameter.
	 */
	public interface RedeemMyVoucherService {
		@GET("/prepaidVoucherDiner/getInfoRedeemVoucherDiner/YOUR_CLIENT_ID/YOUR_API_KEY/YOUR_ACCOUNT_ID")
		void getRedeemInforMyVoucherList(
				@Query("voucherDinerIds") List<String> voucherDinerIds,
				@Query("reservationId") String reservationId,
				Callback<RedeemVoucherResponseWrapper> callback);

		@GET("/prepaidVoucherDiner/getInfoRedeemVoucherDiner/YOUR_CLIENT_ID/YOUR_API_KEY/YOUR_ACCOUNT_ID")
		void getRedeemInforMyVoucherList(
				@Query("voucherDinerIds") List<String> voucherDinerIds,
				Callback<RedeemVoucherResponseWrapper> callback);

		@PUT("/prepaidVoucherDiner/redeemVouchers/{pin}/YOUR_CLIENT_ID/YOUR_API_KEY/YOUR_ACCOUNT_ID")
		void redeemMyVoucherList(@Path("pin") String pin,
				@Body RedeemVoucherItem redeemVoucherItem,
				Callback<RedeemVoucherResponseWrapper> callback);

	}

	/**
	 * The adapter and Gson are built once in the constructor and shared by every call made on this
	 * instance.
	 */
	private final RestAdapter restAdapter;
	private final Gson gson;

	@Override
	public Class getResponseClass() {
		return RedeemVoucherResponseWrapper.class;
	}

	public WSRedeemMyVoucher() {
		final OkHttpClient okHttpClient = new OkHttpClient();
		// Connect, read and write timeouts are each set to 60 seconds.
		okHttpClient.setConnectTimeout(60, TimeUnit.SECONDS);
		okHttpClient.setReadTimeout(60, TimeUnit.SECONDS);
		okHttpClient.setWriteTimeout(60, TimeUnit.SECONDS);
 
		// Every host check is delegated to HttpsURLConnection's default verifier, so host names
		// are checked the same way as for the platform's default HTTPS connections.
		okHttpClient.setHostnameVerifier(new HostnameVerifier() {
			
			@Override
			public boolean verify(String hostname, SSLSession session) {
				return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
			}
		});

		gson = new GsonBuilder().create();
		// Request and response logging is turned off, and the default-configured Gson does the
		// JSON conversion.
		restAdapter = new RestAdapter.Builder()
				.setClient(new OkClient(okHttpClient)).setLogLevel(RestAdapter.LogLevel.NONE)
				.setEndpoint(getApiBase() + "/vouchers-web")
				.setConverter(new GsonConverter(gson)).build();
	}

	/**
	 * Looks up redeem details for the given voucher diner ids without a reservation.
	 */
	public void getInforRedeemMyVoucherList(List<String> voucherDiners) {
		restAdapter.create(RedeemMyVoucherService.class)
				.getRedeemInforMyVoucherList(voucherDiners,
						new Callback<RedeemVoucherResponseWrapper>() {
							@Override
							public void failure(RetrofitError error) {
								postResponse(new ResponseError(
										error.getKind(), error.getMessage()));
							}

							@Override
							public void success(
									RedeemVoucherResponseWrapper redeemVoucherResponseWrapper,
									Response response) {
								// Only the inner response is forwarded; the wrapper itself is
								// dropped.
								postResponse(redeemVoucherResponseWrapper
										.getResponse());
							}
						});

	}

	/**
	 * Redeems vouchers under the given pin. The RedeemVoucherItem body is serialized by the Gson
	 * converter.
	 */
	public void redeemMyVoucherList(String pin,
			RedeemVoucherItem redeemVoucherItem) {
		restAdapter.create(RedeemMyVoucherService.class).redeemMyVoucherList(
				pin, redeemVoucherItem,
				new Callback<RedeemVoucherResponseWrapper>() {
					@Override
					public void failure(RetrofitError error) {
						postResponse(new ResponseError(
								error.getKind(), error.getMessage()));
					}

					@Override
					public void success(
							RedeemVoucherResponseWrapper redeemVoucherResponseWrapper,
							Response response) {
						postResponse(redeemVoucherResponseWrapper.getResponse());
					}
				});
	}

	/**
	 * The same lookup as the one-argument form, but tied to a reservation through the
	 * reservationId query.
	 */
	public void getInforRedeemMyVoucherList(List<String> voucherDiners,
			String reservationId) {
		restAdapter.create(RedeemMyVoucherService.class)
				.getRedeemInforMyVoucherList(voucherDiners, reservationId,
						new Callback<RedeemVoucherResponseWrapper>() {
							@Override
							public void failure(RetrofitError error) {
								postResponse(new ResponseError(
										error.getKind(), error.getMessage()));
							}

							@Override
							public void success(
									RedeemVoucherResponseWrapper redeemVoucherResponseWrapper,
									Response response) {
								postResponse(redeemVoucherResponseWrapper
										.getResponse());
							}
						});

	}

}
