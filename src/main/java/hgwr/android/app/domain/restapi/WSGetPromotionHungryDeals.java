/*
 * Queries hungry deal promotions and deal autocomplete through a voucher client, and delivers the
 * result to an RxJava emitter. getSaleHungryDealsList builds its query from the mutable fields
 * through buildRequestParam, applying defaults, and sends it straight away with no authentication
 * step. getSaleHungryDealRestaurantList sends only the search string. Both pass this object as the
 * callback, and postResponse routes the outcome to observableEmitter either as an error or as a
 * single value followed by completion.
 */
package hgwr.android.app.domain.restapi;

import android.text.TextUtils;

import io.reactivex.ObservableEmitter;

import hgwr.android.app.domain.response.base.ResponseError;
import hgwr.android.app.domain.response.hungrydeal.PromotionHungryDealListResponse;
import hgwr.android.app.domain.restapi.base.VoucherRestClient;

import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public class WSGetPromotionHungryDeals extends VoucherRestClient {


    @Override
    protected HashMap<String, String> buildRequestParam() {
        HashMap<String, String> requestParam = super.buildRequestParam();
        if (!TextUtils.isEmpty(sortField)) {
            requestParam.put("sortField", sortField);
        }
        // Always sent; displayInHGW defaults to true, so the request carries "true" unless
        // setDisplayInHGW(false) was called.
        requestParam.put("displayInHGW", String.valueOf(displayInHGW));
        // partnerCode and countryCode fall back to "hgw" and "SG" when null or empty, so both keys
        // are present on every request.
        if (!TextUtils.isEmpty(partnerCode)) {
            requestParam.put("partnerCode", partnerCode);
        } else {
            requestParam.put("partnerCode", "hgw");
        }
        if (!TextUtils.isEmpty(countryCode)) {
            requestParam.put("countryCode", countryCode);
        } else {
            requestParam.put("countryCode", "SG");
        }
        if (!TextUtils.isEmpty(date)) {
            requestParam.put("date", date);
        }
        // Both branches write the dealTypes key. When the list and dealTypeAsString are both set,
        // the string is put second and replaces the joined list.
        if (!TextUtils.isEmpty(getDealTypesToString())) {
            requestParam.put("dealTypes", getDealTypesToString());
        }
        if (!TextUtils.isEmpty(dealTypeAsString)) {
            requestParam.put("dealTypes", dealTypeAsString);
        }

        return requestParam;


    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getDate() {
        return date;
    }

    public String getDealTypeAsString() {
        return dealTypeAsString;
    }

    public List<String> getDealTypes() {
        return dealTypes;
    }

    /**
     * Joins dealTypes with commas and no spaces, so ["A", "B", "C"] gives "A,B,C". A null or empty
     * list gives "", which buildRequestParam treats as not set.
     */
    public String getDealTypesToString() {
        StringBuilder builder = new StringBuilder();
        if (dealTypes != null && !dealTypes.isEmpty()) {
            int size = dealTypes.size();
            for (int index = 0; index < size; index++) {
                builder.append(dealTypes.get(index));
                if (index < size - 1) {
                    builder.append(",");
                }
            }
        } else {
            return "";
        }

        return builder.toString();
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public String getSortField() {
        return sortField;
    }

    public boolean isDisplayInHGW() {
        return displayInHGW;
    }

    @Override
    protected void postResponse(Object responseObj) {
        // Copied to a local before the null and disposed check; nothing is emitted when the
        // emitter is missing or already disposed.
        ObservableEmitter observableEmitter = this.observableEmitter;
        if (observableEmitter != null && !observableEmitter.isDisposed()) {
            // A ResponseError becomes onError with its errorMessage. Any other object is cast to
            // PromotionHungryDealListResponse, emitted once with onNext and then completed. The
            // base postResponse is not called.
            if (responseObj instanceof ResponseError) {
                this.observableEmitter.onError(new Throwable(((ResponseError) responseObj).errorMessage));
            } else {
                PromotionHungryDealListResponse response = (PromotionHungryDealListResponse) responseObj;
                this.observableEmitter.onNext(response);
                this.observableEmitter.onComplete();
            }
        }
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDealTypeAsString(String dealTypeAsString) {
        this.dealTypeAsString = dealTypeAsString;
    }

    public void setDealTypes(List<String> dealTypes) {
        this.dealTypes = dealTypes;
    }

    public void setDisplayInHGW(boolean displayInHGW) {
        this.displayInHGW = displayInHGW;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public void setSortField(String sortField) {
        this.sortField = sortField;
    }

    @Override
    public Class getResponseClass() {
        return responseClass.getClass();
    }

    /**
     * Sends only searchStr and skips buildRequestParam, so none of the defaults or filters set on
     * this object apply; the country is fixed in the endpoint path.
     */
    public void getSaleHungryDealRestaurantList(String searchString){
        HashMap<String, String> requestData = new HashMap<>();
        requestData.put("searchStr",searchString);

        getRestAdapter().create(PromotionHungryDealService.class).getSaleHungryDealRestaurantList(requestData,this);
    }

    /**
     * Reads every field at call time, so the setters must be called first.
     */
    public void getSaleHungryDealsList() {
        HashMap<String, String> requestData = buildRequestParam();
        getRestAdapter().create(PromotionHungryDealService.class).getSaleHungryDealsList(requestData, this);
    }

    /**
     * Package-private request state read by buildRequestParam; null or empty strings are either
     * left out or replaced by defaults there.
     */
    String countryCode;
    String date;
    String dealTypeAsString;
    List<String> dealTypes;
    boolean displayInHGW = true;
    String partnerCode;
    PromotionHungryDealListResponse responseClass;
    String sortField;

    public interface PromotionHungryDealService {
        @GET("/search/dealautocomplete/SG")
        void getSaleHungryDealRestaurantList(@QueryMap HashMap<String, String> requestData, Callback<String> response);

        @GET("/promotion/search/0/0")
        void getSaleHungryDealsList(@QueryMap HashMap<String, String> requestData, Callback<String> response);
    }
}
