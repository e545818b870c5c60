/*
 * Fetches reservation timeslots for one restaurant, optionally for a given date.
 * getReservationsTimeSlots stores the restaurant id, date and card-payment flag, then starts
 * authentication. startApiAfterAuthenticate sets SUB_URL with the restaurant id, builds signed
 * parameters and calls the Retrofit service. The instance receives the response as the callback.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.reservations.ReservationsTimeSlotsResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.QueryMap;

/**
 * Gets the reservation timeslots of a restaurant from the server.
 *
 */
public class WSGetReservationsTimeSlots extends RestClient<ReservationsTimeSlotsResponse> {

    public static interface GetReservationsTimeSlotsService {
        @GET("/reservations/timeslots/{restaurant_id}")
        public void getReservationsTimeSlots(@Path("restaurant_id") int restaurantId,
                                             @QueryMap HashMap<String, String> paramsMap,
                                             Callback<ReservationsTimeSlotsResponse> callback);
    }

    private int mRestaurantId;
    /**
     * Date in epoch milliseconds; zero or a negative value means no date parameter.
     */
    private long mDate;
    private boolean mCheckPremium;

    @Override
    protected HashMap<String, String> buildRequestParams() {
        HashMap<String, String> params = super.buildRequestParams();

        if (mDate > 0) {
            // Milliseconds are divided by 1000 into epoch seconds, e.g. 1500000000000 becomes
            // "1500000000".
            params.put("date", String.valueOf(mDate / 1000));
        }

        // ccpay is sent only when the flag is true.
        if(mCheckPremium){
            params.put("ccpay", "true");
        }

        // Signing comes last so the signature covers the parameters added above.
        return addSignature(params);
    }

    public WSGetReservationsTimeSlots() {
        SUB_URL = getSubURL("/reservations/timeslots/");
    }

    public void getReservationsTimeSlots(int restaurantId, long date, boolean checkPremiumrestaurant) {
        SUB_URL = getSubURL("/reservations/timeslots/");
        mRestaurantId = restaurantId;
        mDate = date;
        mCheckPremium = checkPremiumrestaurant;
        checkAuthenticateToCallApi();

    }

    @Override
    protected void startApiAfterAuthenticate() {
        // The restaurant id is appended to the base path before the parameters are built and
        // signed.
        SUB_URL = getSubURL("/reservations/timeslots/") + mRestaurantId;
        HashMap<String, String> params = buildRequestParams();
        getRestAdapter().create(GetReservationsTimeSlotsService.class).getReservationsTimeSlots(mRestaurantId, params, this);
    }
}
