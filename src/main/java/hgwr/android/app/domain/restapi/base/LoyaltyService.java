/*
 * Declares the asynchronous loyalty and cash-out REST endpoints as a Retrofit interface. Each
 * method maps to one HTTP call: it fills path placeholders from its @Path argument, appends every
 * entry of the caller's map as query parameters, serializes any @Body object and passes the parsed
 * response or failure to the Callback. The methods return nothing, so results arrive only through
 * the callback.
 */
package hgwr.android.app.domain.restapi.base;

import hgwr.android.app.domain.request.loyalty.CashoutRequest;
import hgwr.android.app.domain.request.loyalty.CheckDashAccountRequest;
import hgwr.android.app.domain.request.loyalty.CreateLoyaltyProfileRequest;
import hgwr.android.app.domain.request.loyalty.UpdateProfileRequest;
import hgwr.android.app.domain.response.loyalty.AllCardResponse;
import hgwr.android.app.domain.response.loyalty.CashoutHistoryResponse;
import hgwr.android.app.domain.response.loyalty.CashoutResponse;
import hgwr.android.app.domain.response.loyalty.CheckDashAccountResponse;
import hgwr.android.app.domain.response.loyalty.CheckLoyaltyResponse;
import hgwr.android.app.domain.response.loyalty.LoyaltyMessageResponse;
import hgwr.android.app.domain.response.loyalty.LoyaltyReservationResponse;
import hgwr.android.app.domain.response.loyalty.ProfileResponse;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.http.QueryMap;

public interface LoyaltyService {
    /**
     * Fetches a member's loyalty profile. The id is a String here, while the update call takes an
     * int for the same hgwId placeholder.
     */
    @GET("/loyalty/member/data/{hgwId}")
    public void getLoyaltyProfile(@Path("hgwId") String id, @QueryMap HashMap<String, String> map, Callback<ProfileResponse> cb);

    @POST("/loyalty/member/data/")
    public void postCreatLoyaltyAccount(@QueryMap HashMap<String, String> map, @Body CreateLoyaltyProfileRequest request, Callback<ProfileResponse> cb);

    @PUT("/loyalty/member/data/{hgwId}")
    public void putUpdateLoyaltyAccount(@Path("hgwId") int id, @QueryMap HashMap<String, String> map, @Body UpdateProfileRequest request, Callback<ProfileResponse> cb);

    @GET("/loyalty/card/data/{hgwId}")
    public void getAllCard(@Path("hgwId") int id, @QueryMap HashMap<String, String> map, Callback<AllCardResponse> cb);

    /**
     * Uses the same path template as getAllCard, so a card id and a member id with equal values
     * produce the same URL.
     */
    @GET("/loyalty/card/data/{cardId}")
    public void getCardDetail(@Path("cardId") int id, @QueryMap HashMap<String, String> map, Callback<AllCardResponse> cb);

    @GET("/loyalty/reservation/data/{hgwId}")
    public void getAllReservationLoyalty(@Path("hgwId") String id, @QueryMap HashMap<String, String> map, Callback<LoyaltyReservationResponse> cb);

    @GET("/loyalty/reservation/card/data/{cardId}")
    public void getReservationOneCard(@Path("cardId") int id, @QueryMap HashMap<String, String> map, Callback<LoyaltyReservationResponse> cb);

    @GET("/loyalty/message")
    public void getLoyaltyEventMessage(@QueryMap HashMap<String, String> map, Callback<LoyaltyMessageResponse>cb);

    @GET("/loyalty/member/mobile/data")
    public void getCheckPhoneLoyalty(@QueryMap HashMap<String, String> map, Callback<CheckLoyaltyResponse> cb);

    /**
     * The sig value is sent as its own query parameter alongside the map. If the map also holds a
     * sig key, both appear in the URL.
     */
    @POST("/dash/check/data/{hgwId}/")
    public void postCheckDashAccount(@Path("hgwId") String id, @Query("sig") String sig, @QueryMap HashMap<String, String> map, @Body CheckDashAccountRequest request, Callback<CheckDashAccountResponse> cb);

    /**
     * Posts a cash-out request for the member. Like the dash check, it takes the signature
     * separately from the map and has a trailing slash in its path.
     */
    @POST("/loyalty/cashout/{hgwId}/")
    public void postCashout(@Path("hgwId") String id, @Query("sig") String sig, @QueryMap HashMap<String, String> map, @Body CashoutRequest request, Callback<CashoutResponse> cb);

    @GET("/loyalty/cashout/history/data/{hgwId}")
    public void getCashoutHistory(@Path("hgwId") String id, @QueryMap HashMap<String, String> map, Callback<CashoutHistoryResponse> cb);
}
