/*
 * Requests booking timeslots for either a promotion or a sale item, using one Retrofit service
 * interface that has two GET endpoints. Each public entry point stores its arguments in fields,
 * sets SUB_URL, then calls checkAuthenticateToCallApi. That path leads to
 * startApiAfterAuthenticate, which builds signed query parameters from the stored fields and picks
 * the endpoint. The instance itself is passed as the Retrofit callback that receives the response.
 */
package hgwr.android.app.domain.restapi;

import android.text.TextUtils;

import hgwr.android.app.domain.response.promotions.PromotionsTimeSlotsResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.Date;
import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.QueryMap;

/**
 * Gets a list of timeslots for requested promotion from the server.
 *
 */
public class WSGetPromotionsTimeSlots extends RestClient<PromotionsTimeSlotsResponse> {

    /**
     * Each method fills its path placeholder from the first argument, sends the map as query
     * parameters and delivers the parsed response asynchronously to the callback.
     */
    public static interface GetPromotionsTimeSlotsService {
        @GET("/promotions/timeslots/{promotion_id}")
        void getPromotionsTimeSlots(@Path("promotion_id") String promotionId, @QueryMap HashMap<String, String> paramsMap, Callback<PromotionsTimeSlotsResponse> callback);

        @GET("/saleitem/timeslots/{saleItemId}")
        void getPromotionsTimeSlotsPremium(@Path("saleItemId") String saleItemId, @QueryMap HashMap<String, String> paramsMap, Callback<PromotionsTimeSlotsResponse> callback);
    }

    private String mPromotionId;
    private String saleItemId;
    /**
     * Request date for the promotion endpoint; null means no date parameter is sent.
     */
    private Date mDate;
    /**
     * Request date in epoch milliseconds for the sale-item endpoint; zero or a negative value
     * means no date is sent from this field.
     */
    private long mDatePremium;
    private int mBookingPax;
    private boolean mCheckPremium;

    @Override
    protected HashMap<String, String> buildRequestParams() {
        HashMap<String, String> params = super.buildRequestParams();

        if (mDate != null) {
            // Dividing by 1000 turns milliseconds into epoch seconds, e.g. 1500000000000 ms is
            // sent as "1500000000".
            params.put("date", String.valueOf(mDate.getTime() / 1000));
        }
        // This runs after the Date check, so when both dates are set the premium value replaces
        // the earlier "date" entry.
        if (mDatePremium > 0) {
            params.put("date", String.valueOf(mDatePremium / 1000));
        }

        params.put("refresh_cache", "true");


        if (mBookingPax > 0) {
            params.put("booking_pax", String.valueOf(mBookingPax));
        }

        // ccpay is sent only when the flag is true; false leaves the key out.
        if(mCheckPremium){
            params.put("ccpay", "true");
        }

        // Signing comes last so the signature covers every parameter put above.
        return addSignature(params);
    }

    public WSGetPromotionsTimeSlots() {
        // Base path only; the entry points append the promotion or sale item id.
        SUB_URL = getSubURL("/promotions/timeslots/");
    }

    public void getPromotionsTimeSlots(String promotionId, Date date, int bookingPax, boolean checkPremiumrestaurant) {
        SUB_URL = getSubURL("/promotions/timeslots/") + promotionId;
        mPromotionId = promotionId;
        mDate = date;
        mBookingPax = bookingPax;
        mCheckPremium = checkPremiumrestaurant;
        checkAuthenticateToCallApi();
    }

    public void getPromotionsTimeSlotsPremium(String saleItemId, long date, int bookingPax, boolean checkPremiumrestaurant) {
        SUB_URL = getSubURL("/saleitem/timeslots/") + saleItemId;
        this.saleItemId = saleItemId;
        mDatePremium = date;
        mBookingPax = bookingPax;
        mCheckPremium = checkPremiumrestaurant;
        checkAuthenticateToCallApi();
    }

    @Override
    protected void startApiAfterAuthenticate() {
        HashMap<String, String> params = buildRequestParams();

        // The endpoint is chosen only by saleItemId: a non-empty value goes to the sale-item
        // endpoint, otherwise the promotion id is used; getPromotionsTimeSlots does not reset
        // saleItemId.
        if(!TextUtils.isEmpty(this.saleItemId)) {
            getRestAdapter().create(GetPromotionsTimeSlotsService.class).getPromotionsTimeSlotsPremium(this.saleItemId, params, this);
        } else {
            getRestAdapter().create(GetPromotionsTimeSlotsService.class).getPromotionsTimeSlots(mPromotionId, params, this);
        }
    }
}
