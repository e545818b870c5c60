/*
 * Requests holiday-driven deals with a fixed filter set and a signature, asking for a single
 * result. getHolidayDrivenDeals only calls checkAuthenticateToCallApi. startApiAfterAuthenticate
 * builds the parameters and issues the GET with this object as the callback.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.deal.HolidayDrivenDealResponse;
import hgwr.android.app.domain.restapi.base.RestClient;
import hgwr.android.app.util.AppUtils;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public class WSGetHolidayDrivenDeals extends RestClient {
    public WSGetHolidayDrivenDeals() {
        SUB_URL = getSubURL("/holiday_driven_deals");
    }

    @Override
    protected HashMap<String, String> buildRequestParams() {
        HashMap<String, String> params = super.buildRequestParams();

        params.put("limit", "1");
        params.put("sort_reverse", "0");
        params.put("filter_type", "tabledb");
        params.put("filter_partner_code", "hgwmobile");
        params.put("include_upcoming", "true");
        // Read when the parameters are built, so each request carries the time of its own build
        // rather than the time this object was created.
        params.put("valid_date", String.valueOf(AppUtils.currentTimeSeconds()));
        params.put("filter_fully_redeemed", "true");

        return addSignature(params);
    }

    public void getHolidayDrivenDeals() {
        checkAuthenticateToCallApi();
    }

    @Override
    protected void startApiAfterAuthenticate() {
        // Parameters are built fresh for each request rather than cached, which keeps valid_date
        // current.
        HashMap<String, String> params = buildRequestParams();

        GetHolidayDrivenDealService getHolidayDrivenDealService =
                getRestAdapter().create(GetHolidayDrivenDealService.class);

        getHolidayDrivenDealService.getHolidayDrivenDeals(params, this);
    }


    public interface GetHolidayDrivenDealService {

        @GET("/holiday_driven_deals")
        void getHolidayDrivenDeals(@QueryMap HashMap<String, String> optionParams,
                                   Callback<HolidayDrivenDealResponse> callback);
    }
}
