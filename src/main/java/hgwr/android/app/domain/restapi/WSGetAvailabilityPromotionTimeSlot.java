/*
 * Asks the server for the available time slots of a promotion on a date for a party size, via a
 * signed GET to /promotion/availability/{promotion_id}/{date}/{pax}. getAvailabilityTimeSlot
 * stores the three values and points SUB_URL at them before calling checkAuthenticateToCallApi.
 * startApiAfterAuthenticate passes the stored values as path segments, with a query map that holds
 * only the base parameters and the signature.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.promotions.PromotionTimeSlotResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.QueryMap;

public class WSGetAvailabilityPromotionTimeSlot extends RestClient<PromotionTimeSlotResponse> {

    String promotionId;
    String date;
    int pax;

    public WSGetAvailabilityPromotionTimeSlot() {
        SUB_URL = getSubURL("/promotion/availability/");
    }

    @Override
    protected HashMap<String, String> buildRequestParams() {
        HashMap<String, String> params = super.buildRequestParams();
        return addSignature(params);
    }

    public void getAvailabilityTimeSlot(String promotionId, String date, int pax) {
        this.promotionId = promotionId;
        this.date = date;
        this.pax = pax;

        // For promotion id 12 and pax 2, the appended text is 12/ plus the date plus /2/, so
        // SUB_URL ends with a slash that the service path does not have.
        SUB_URL = getSubURL("/promotion/availability/") + promotionId + "/" + date + "/" + pax + "/";
        checkAuthenticateToCallApi();
    }

    @Override
    protected void startApiAfterAuthenticate() {
        HashMap<String, String> params = buildRequestParams();

        getRestAdapter().create(GetAvailabilityPromotionTimeSlotService.class)
                .getAvailabilityTimeSlot(this.promotionId, this.date, this.pax, params, this);
    }

    /**
     * Private, so only this class can create the service.
     */
    private interface GetAvailabilityPromotionTimeSlotService {
        @GET("/promotion/availability/{promotion_id}/{date}/{pax}")
        void getAvailabilityTimeSlot(
                                        @Path(value = "promotion_id") String promotionId,
                                        @Path(value = "date") String date,
                                        @Path(value = "pax") int pax,
                                        @QueryMap HashMap<String, String> params,
                                        Callback<PromotionTimeSlotResponse> callBack
        );
    }
}
