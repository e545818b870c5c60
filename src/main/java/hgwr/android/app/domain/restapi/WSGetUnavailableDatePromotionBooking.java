/*
 * Fetches unavailable booking dates for either a promotion or a sale item. Each public entry
 * method stores the target id and date range in fields, points SUB_URL at the matching path and
 * calls checkAuthenticateToCallApi. startApiAfterAuthenticate then builds signed query parameters
 * from those fields and picks one of the two Retrofit GET methods. The fields are shared across
 * calls on the same instance, so the route follows whichever entry method ran last.
 */
package hgwr.android.app.domain.restapi;

import android.text.TextUtils;

import hgwr.android.app.domain.response.promotions.UnavailableDatesPromotionBookingResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.QueryMap;

public class WSGetUnavailableDatePromotionBooking extends RestClient<UnavailableDatesPromotionBookingResponse> {

    /**
     * Date bounds sent as start_date and end_date; a value of 0 or below leaves that bound out of
     * the query.
     */
    private long startDate;
    private long endDate;
    private String saleItemId;
    private String mPromotionId;

    public interface UnavailableDateRestaurantBookingService {

        @GET("/promotions/unavailable_dates/{promotion_id}")
        void getUnavailableDatePromotionBooking(
                @Path("promotion_id") String promotionID,
                @QueryMap HashMap<String, String> params,
                Callback<UnavailableDatesPromotionBookingResponse> callback);

        @GET("/saleitem/unavailable_dates/{saleItemId}")
        void getUnavailableDatePromotionPremiumBooking(
                @Path("saleItemId") String saleItemId,
                @QueryMap HashMap<String, String> params,
                Callback<UnavailableDatesPromotionBookingResponse> callback);
    }

    public WSGetUnavailableDatePromotionBooking() {

        SUB_URL = getSubURL("/promotions/unavailable_dates/");
    }

    @Override
    protected HashMap<String, String> buildRequestParams() {

        HashMap<String, String> params = super.buildRequestParams();

        // For example, startDate 0 with endDate 1500 sends only end_date=1500, because each bound
        // is checked on its own and written with String.valueOf.
        if (startDate > 0) {
            params.put("start_date", String.valueOf(startDate));
        }
        if (endDate > 0) {
            params.put("end_date", String.valueOf(endDate));
        }
        return addSignature(params);
    }

    public void getUnavailableDatesPromotionBooking(String promotionID,
                                                    long startDate, long endDate) {

        // The promotion id is appended to SUB_URL and also kept in mPromotionId, because the
        // Retrofit call takes it as the {promotion_id} path value rather than reading it from
        // SUB_URL.
        SUB_URL = getSubURL("/promotions/unavailable_dates/") + promotionID;
        this.mPromotionId = promotionID;
        this.saleItemId = null;
        this.startDate = startDate;
        this.endDate = endDate;
        checkAuthenticateToCallApi();
    }

    public void getUnavailableDatesPromotionPremiumBooking(String saleItemID,
                                                    long startDate, long endDate) {

        // Unlike the promotion call, this leaves mPromotionId as it was; it is not read while
        // saleItemId is non-empty.
        SUB_URL = getSubURL("/saleitem/unavailable_dates/") + saleItemID;
        this.saleItemId = saleItemID;
        this.startDate = startDate;
        this.endDate = endDate;
        checkAuthenticateToCallApi();
    }

    @Override
    protected void startApiAfterAuthenticate() {

        HashMap<String, String> params = buildRequestParams();
        // A non-empty saleItemId routes to the sale item endpoint ahead of mPromotionId. The
        // promotion call clears saleItemId, so this branch follows the last call made.
        if (!TextUtils.isEmpty(saleItemId)) {
            UnavailableDateRestaurantBookingService service =
                    getRestAdapter().create(UnavailableDateRestaurantBookingService.class);
            service.getUnavailableDatePromotionPremiumBooking(saleItemId, params, this);
        } else {
            UnavailableDateRestaurantBookingService service =
                    getRestAdapter().create(UnavailableDateRestaurantBookingService.class);
            service.getUnavailableDatePromotionBooking(mPromotionId, params, this);
        }
    }
}
