/*
 * Checks a promo code for a given date, table and party size with a GET whose four path segments
 * come from checkPromocode's arguments. checkPromocode stores the values in fields and starts the
 * base client's authentication check. startApiAfterAuthenticate then reads those fields and the
 * signed query map, so the fields must be set before that step runs.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.promotions.PromocodeResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.QueryMap;

/**
 * This webservice is used to get Promo Code
 */

public class WSCheckPromocode extends RestClient<PromocodeResponse> {

    String promocode;
    String date;
    String tableDbId;
    int pax;

    /**
     * Default constructor
     */
    public WSCheckPromocode() {
        SUB_URL = getSubURL("/promocode/check/");
    }

    @Override
    protected HashMap<String, String> buildRequestParams() {
        // Both flags are always sent as "true" on top of whatever the base class supplies, and the
        // map is signed only after they are added so the signature covers them.
        HashMap<String, String> params = super.buildRequestParams();
        // Add additional parameters here
        params.put("is_show_promotions", "true");
        params.put("is_show_sale_items", "true");
        return addSignature(params);
    }

    public void checkPromocode(String promo, String day, String places, int party) {

        this.promocode = promo;
        this.date = day;
        this.tableDbId = places;
        this.pax = party;

        // The getSubURL result is followed by the four values joined with no separator; promo "X",
        // day "d", table "t" and party 2 append "Xdt2".
        SUB_URL = getSubURL("/promocode/check/") + promo + day + tableDbId + party;

        checkAuthenticateToCallApi();
    }

    @Override
    protected void startApiAfterAuthenticate() {
        HashMap<String, String> params = buildRequestParams();

        // The stored fields fill the {promocode}, {date}, {tabledb_id} and {pax} segments in that
        // order, and this client receives the result.
        getRestAdapter().create(CheckPromocodeService.class).checkPromocode(promocode, date, tableDbId, pax, params, this);
    }

    // Rest Declaration
    public interface CheckPromocodeService {
        @GET("/promocode/check/{promocode}/{date}/{tabledb_id}/{pax}")
        public void checkPromocode(@Path("promocode") String promocode,
                                   @Path("date") String date,
                                   @Path("tabledb_id") String tabledbId,
                                   @Path("pax") int pax,
                                   @QueryMap HashMap<String, String> queryParams,
                                   Callback<PromocodeResponse> response);
    }
}
