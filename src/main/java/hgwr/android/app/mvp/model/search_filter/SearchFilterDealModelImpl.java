/*
 * Searches deals through one shared request object whose filter, sort, location and paging
 * settings persist between calls. Each search method resets the page to 1, restores defaults
 * through reset(), applies its own filters (two of them through initFilter) and returns an
 * observable that sends the request when subscribed. executeSearchFilterMore reuses whatever
 * settings the last search left and only moves to the next page, and onLoadMoreError steps the
 * page back. Settings reset() does not touch, the valid date and the two deal-type flags, carry
 * over from earlier searches unless a method sets them.
 */
package hgwr.android.app.mvp.model.search_filter;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import hgwr.android.app.util.AppUtils;
import hgwr.android.app.domain.response.promotions.PromotionDataResponse;
import hgwr.android.app.domain.restapi.WSGetPromotionData;
import hgwr.android.app.config.AppConstants;
import hgwr.android.app.contract.base.ResponseObserver;

import java.util.List;

public class SearchFilterDealModelImpl extends ResponseObserver {
    WSGetPromotionData wsGetPromotionData = new WSGetPromotionData();

    /**
     * Page for the next request; each subscriber reads it when it runs, not when the observable is
     * built.
     */
    int page = 1;

    /**
     * sortType here does not set the sort order; it only decides whether a neighbourhood filter
     * clears location and distance, so the sort stays at reset()'s current_cover, descending.
     */
    public Observable<PromotionDataResponse> executeSearchDeal(List<String> subTDBtypes, List<String> neighbourHoods, List<String> cuisines, List<String> suitablefor, String sortType, String validDate, String keyWord) {
        this.page = 1;
        reset();

        if(!TextUtils.isEmpty(keyWord)){
            wsGetPromotionData.setFilterName(keyWord);
        }

        if(cuisines != null && cuisines.size() > 0){
            wsGetPromotionData.setFilterCuisine(AppUtils.joinList(cuisines, "|"));
        }
        if (neighbourHoods != null && neighbourHoods.size() > 0) {
            wsGetPromotionData.setFilterNeighbourhood(AppUtils.joinList(neighbourHoods, "|"));
            // Choosing neighbourhoods drops location and distance unless the sort is Distance,
            // compared without regard to case.
            if(!"Distance".equalsIgnoreCase(sortType)){
                wsGetPromotionData.setLatitude(null);
                wsGetPromotionData.setLongitude(null);
                wsGetPromotionData.setFilterDistance(null);
            }
        }

        if(suitablefor != null && suitablefor.size() > 0){
            wsGetPromotionData.setFilterSuitableFor(AppUtils.joinList(suitablefor, "|"));
        }

        if(subTDBtypes != null && subTDBtypes.size() > 0){
            wsGetPromotionData.setFilterSubTDBtype(AppUtils.joinList(subTDBtypes, "|"));
        }

        // A null validDate leaves whatever date an earlier search stored, since reset() does not
        // clear it.
        if(validDate != null){
            wsGetPromotionData.setValidDate(validDate);
        }


        return Observable.create(new ObservableOnSubscribe<PromotionDataResponse>() {
            @Override
            public void subscribe(ObservableEmitter<PromotionDataResponse> e) throws Exception {
                wsGetPromotionData.setObservableEmitter(e);
                wsGetPromotionData.setPage(page);
                wsGetPromotionData.getPromotionData();
            }
        });
    }


    /**
     * initFilter runs first; the lines after it override two of its settings.
     */
    public Observable<PromotionDataResponse> executeSearchFilter(String keyWord, String sortType, double latitude, double longitude, float distance, List<String> cuisinesFilter, List<String> neighbourHoodsFilter, List<String> suitablefor, List<String> subTDBtypesFilter, long selectedDate) {
        this.page = 1;
        reset();

        initFilter(sortType, latitude, longitude, distance, cuisinesFilter, neighbourHoodsFilter, suitablefor, subTDBtypesFilter, selectedDate);

        if(!TextUtils.isEmpty(keyWord)){
            wsGetPromotionData.setFilterName(keyWord);
        }

        // Sets the date again after initFilter; here a zero date also clears it with an empty
        // string, which initFilter alone would not do.
        if(selectedDate != 0){
            wsGetPromotionData.setValidDate(Long.toString(selectedDate));
        }else{
            wsGetPromotionData.setValidDate("");
        }

        // Forces ascending order for this overload whatever sort initFilter chose, including
        // Newest, which initFilter had set to descending.
        wsGetPromotionData.setSortDesc("false");

        return Observable.create(new ObservableOnSubscribe<PromotionDataResponse>() {
            @Override
            public void subscribe(ObservableEmitter<PromotionDataResponse> e) throws Exception {
                wsGetPromotionData.setObservableEmitter(e);
                wsGetPromotionData.setPage(page);
                wsGetPromotionData.getPromotionData();
            }
        });
    }

    /**
     * The page rises at call time; onLoadMoreError undoes the step, so after a failed load of page
     * 2 the page goes back to 1 and the next call asks for page 2 again.
     */
    public Observable<PromotionDataResponse> executeSearchFilterMore() {
        page ++;
        return Observable.create(new ObservableOnSubscribe<PromotionDataResponse>() {
            @Override
            public void subscribe(ObservableEmitter<PromotionDataResponse> e) throws Exception {
                wsGetPromotionData.setObservableEmitter(e);
                wsGetPromotionData.setPage(page);
                wsGetPromotionData.getPromotionData();
            }
        });
    }

    public void onLoadMoreError(){
        page --;
    }

    /**
     * Clears both deal flags before applying dealType, since reset() leaves them as the last
     * search set them. FEATURED_DEAL_TYPE sets only the featured flag, ONLY_TODAY_DEAL_TYPE only
     * the today flag, and a null or other type leaves both null.
     */
    public Observable<PromotionDataResponse> executeSearchFilter(AppConstants.DealType dealType, String sortType, double latitude, double longitude, float distance, List<String> cuisinesFilter, List<String> neighbourHoodsFilter, List<String> suitablefor, List<String> subTDBtypesFilter) {
        this.page = 1;
        reset();

        wsGetPromotionData.setFilterByFeaturedDeals(null);
        wsGetPromotionData.setFilterByOnlyToday(null);

        // A zero selectedDate makes initFilter skip the valid date, so any date from an earlier
        // search stays on the request.
        initFilter(sortType, latitude, longitude, distance, cuisinesFilter, neighbourHoodsFilter, suitablefor, subTDBtypesFilter, 0);

        if(dealType != null) {
            switch (dealType) {
                case FEATURED_DEAL_TYPE:
                    wsGetPromotionData.setFilterByFeaturedDeals(true);
                    break;
                case ONLY_TODAY_DEAL_TYPE:
                    wsGetPromotionData.setFilterByOnlyToday(true);
                    break;
            }
        }

        return Observable.create(new ObservableOnSubscribe<PromotionDataResponse>() {
            @Override
            public void subscribe(ObservableEmitter<PromotionDataResponse> e) throws Exception {
                wsGetPromotionData.setObservableEmitter(e);
                wsGetPromotionData.setPage(page);
                wsGetPromotionData.getPromotionData();
            }
        });
    }

    /**
     * The sort defaults to current_cover, descending. The image size uses maxImageSize for both
     * sides, giving "600x600" when that constant is 600.
     */
    private void reset(){
        // Does not touch the valid date or the featured and today-only flags, so those keep their
        // last values.
        wsGetPromotionData.setFilterName(null);
        wsGetPromotionData.setSort("current_cover");
        wsGetPromotionData.setSortDesc("true");
        wsGetPromotionData.setFilterDistance(null);
        wsGetPromotionData.setLatitude(null);
        wsGetPromotionData.setLongitude(null);
        wsGetPromotionData.setFilterCuisine(null);
        wsGetPromotionData.setFilterNeighbourhood(null);
        wsGetPromotionData.setFilterSuitableFor(null);
        wsGetPromotionData.setFilterSubTDBtype(null);
        wsGetPromotionData.setImageSize(String.format("%dx%d", new Object[]{AppConstants.maxImageSize, AppConstants.maxImageSize}));
        wsGetPromotionData.setFilterType("tabledb");
    }

    /**
     * Called after reset(), so any setting it skips keeps reset()'s default.
     */
    private void initFilter(String sortType, double latitude, double longitude, float distance, List<String> cuisinesFilter, List<String> neighbourHoodsFilter, List<String> suitablefor, List<String> subTDBtypesFilter, long selectedDate) {

        // A coordinate of exactly 0.0 counts as no location, so both must be non-zero for location
        // and distance to be sent.
        if (latitude != 0.0d && longitude != 0.0d) {
            wsGetPromotionData.setLatitude(latitude);
            wsGetPromotionData.setLongitude(longitude);
        }

        // Newest sorts by modified date, descending; Distance sorts by distance, ascending; any
        // other non-empty value keeps reset()'s current_cover, descending.
        if(!TextUtils.isEmpty(sortType)) {
            if (sortType.equalsIgnoreCase("Newest")) {
                wsGetPromotionData.setSort("modified_date");
                wsGetPromotionData.setSortDesc("true");

            } else if (sortType.equalsIgnoreCase("Distance")) {

                wsGetPromotionData.setSort("distance");
                wsGetPromotionData.setSortDesc("false");

            }
        }else{
            // An empty or null sortType sorts by distance but keeps reset()'s descending flag.
            wsGetPromotionData.setSort("distance");
        }


        // Distances above 1.7 are replaced by 100000.0: 1.5 is sent as 1.5 and 2.0 as 100000.0.
        // The float is widened first, and 1.7f widens to 1.7000000476837158, which is above 1.7
        // and so also becomes 100000.0.
        if (distance > 0 && latitude != 0.0d && longitude != 0.0d) {
            double doubleDistance = (double) distance;
            if (doubleDistance > 1.7d) {
                wsGetPromotionData.setFilterDistance(100000.0d);
            } else {
                wsGetPromotionData.setFilterDistance(doubleDistance);
            }
        }

        if (cuisinesFilter != null && cuisinesFilter.size() > 0) {
            wsGetPromotionData.setFilterCuisine(AppUtils.joinList(cuisinesFilter, "|"));
        }
        // Runs after location and distance were set, so a neighbourhood filter without the
        // Distance sort removes them again.
        if (neighbourHoodsFilter != null && neighbourHoodsFilter.size() > 0) {
            wsGetPromotionData.setFilterNeighbourhood(AppUtils.joinList(neighbourHoodsFilter, "|"));
            if(!"Distance".equalsIgnoreCase(sortType)){
                wsGetPromotionData.setLatitude(null);
                wsGetPromotionData.setLongitude(null);
                wsGetPromotionData.setFilterDistance(null);
            }
        }


        if(suitablefor != null && suitablefor.size() > 0){
            wsGetPromotionData.setFilterSuitableFor(AppUtils.joinList(suitablefor, "|"));
        }

        if(subTDBtypesFilter != null && subTDBtypesFilter.size() > 0){
            wsGetPromotionData.setFilterSubTDBtype(AppUtils.joinList(subTDBtypesFilter, "|"));
        }

        if(selectedDate != 0){
            wsGetPromotionData.setValidDate(Long.toString(selectedDate));
        }

    }
}
