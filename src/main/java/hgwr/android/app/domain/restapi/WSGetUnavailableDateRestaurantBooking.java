/*
 * Fetches unavailable reservation dates for a table database id within an optional date range.
 * getUnavailableDatesRestaurantBooking stores its arguments in fields and calls
 * checkAuthenticateToCallApi. startApiAfterAuthenticate turns those fields into a signed query and
 * sends an asynchronous GET to /reservations/unavailable_dates with this object as callback.
 * postResponse hands the result to the base class first and only then logs it.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.reservations.UnavailableDatesRestaurantBookingResponse;
import hgwr.android.app.domain.restapi.base.RestClient;
import hgwr.android.app.util.Logger;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public class WSGetUnavailableDateRestaurantBooking extends RestClient<UnavailableDatesRestaurantBookingResponse> {

    private String idTableDb;
    private long startDate, endDate;
    private String saleItemId;

    public interface UnavailableDateRestaurantBookingService {

        @GET("/reservations/unavailable_dates")
        void getUnavailableDateRestaurantBooking(@QueryMap HashMap<String, String> params,
                Callback<UnavailableDatesRestaurantBookingResponse> callback);
    }

    public WSGetUnavailableDateRestaurantBooking() {

        SUB_URL = getSubURL("/reservations/unavailable_dates");
    }

    @Override
    protected HashMap<String, String> buildRequestParams() {

        HashMap<String, String> params = super.buildRequestParams();
        // tabledb_id is sent only for a non-null, non-empty id, while refresh_cache=true and
        // include_dates_for_premium_booking=Y go on every request.
        if (idTableDb != null && !idTableDb.equals("")) {
            params.put("tabledb_id", String.valueOf(idTableDb));
        }
        params.put("refresh_cache", "true");
        // Dates at 0 or below are omitted, so passing 0 for both asks without any range.
        if (startDate > 0) {
            params.put("start_date", String.valueOf(startDate));
        }
        if (endDate > 0) {
            params.put("end_date", String.valueOf(endDate));
        }
        params.put("include_dates_for_premium_booking", "Y");
        return addSignature(params);
    }

    public void getUnavailableDatesRestaurantBooking(String tableDbID,
            long startDate, long endDate) {

        SUB_URL = getSubURL("/reservations/unavailable_dates");
        this.idTableDb = tableDbID;
        this.startDate = startDate;
        this.endDate = endDate;
        checkAuthenticateToCallApi();
    }

    @Override
    protected void postResponse(Object response) {

        super.postResponse(response);
        // Logging runs after super.postResponse, and any exception it throws, such as from a null
        // dates list, is caught here so it cannot escape the response handling.
        try {

            if (response instanceof UnavailableDatesRestaurantBookingResponse) {
                Logger.log("WSGetUnavailableDateRestaurantBooking", ((UnavailableDatesRestaurantBookingResponse) response).getDates().toString());
            } else {
                Logger.log("WSGetUnavailableDateRestaurantBooking", "Get failed");
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    protected void startApiAfterAuthenticate() {

        HashMap<String, String> params = buildRequestParams();

        UnavailableDateRestaurantBookingService service =
                getRestAdapter().create(UnavailableDateRestaurantBookingService.class);

        service.getUnavailableDateRestaurantBooking(params, this);
    }

}
