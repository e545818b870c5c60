/*
 * Loads restaurant menus through request objects that all calls on the model share.
 * executeFindThePopularMenu builds a menu item from photo recommendations when there are enough of
 * them. Otherwise it falls back to the detail of the restaurant's first published menu. The list
 * methods keep a page counter: executeGetRestaurantMenuList resets it to 1,
 * executeLoadRestaurantMenuMore advances it, and onLoadMoreError steps it back after a failed
 * load.
 */
package hgwr.android.app.mvp.model.menu;

import io.reactivex.Observable;

import hgwr.android.app.domain.response.menu.MenuItemDetailResponse;
import hgwr.android.app.domain.response.menu.RestaurantMenuDetailItem;
import hgwr.android.app.domain.response.menu.RestaurantMenuDetailResponse;
import hgwr.android.app.domain.response.menu.RestaurantMenuListResponse;
import hgwr.android.app.domain.response.submissions.RecommentdationItem;
import hgwr.android.app.domain.response.submissions.SubmissionsRecommendationsGetResponse;
import hgwr.android.app.domain.restapi.WSGetMenuItemList;
import hgwr.android.app.domain.restapi.WSGetRestaurantMenuDetail;
import hgwr.android.app.domain.restapi.WSGetRestaurantMenuList;
import hgwr.android.app.domain.restapi.WSSubmissionsRecommendationsGet;
import hgwr.android.app.contract.base.ResponseObserver;

import java.util.List;

public class RestaurantMenuModelImpl extends ResponseObserver {
    /**
     * Holds the total menu count from the last fallback list response, which is copied into the
     * detail item the fallback emits.
     */
    int menuTotal = 1;
    WSGetRestaurantMenuList wsGetRestaurantMenuList;
    WSGetRestaurantMenuDetail wsGetRestaurantMenuDetail;
    WSGetMenuItemList wsGetFeaturedMenuList;
    WSSubmissionsRecommendationsGet wsSubmissionsRecommendationsGet;
    int page;

    public RestaurantMenuModelImpl() {
        wsGetRestaurantMenuList = new WSGetRestaurantMenuList();
        wsGetRestaurantMenuDetail = new WSGetRestaurantMenuDetail();
        wsGetFeaturedMenuList = new WSGetMenuItemList();
        wsSubmissionsRecommendationsGet = new WSSubmissionsRecommendationsGet();
    }

    public Observable<RestaurantMenuDetailItem> executeFindThePopularMenu(int restId, String orderBy) {

        // Asks for the first five recommendations of the restaurant, sorted by
        // recommendation_item_photo in reverse.
        return Observable.<SubmissionsRecommendationsGetResponse>create(emitter -> {
            wsSubmissionsRecommendationsGet.setObservableEmitter(emitter);
            wsSubmissionsRecommendationsGet.setPage(1);
            wsSubmissionsRecommendationsGet.setPerPage(5);
            wsSubmissionsRecommendationsGet.setSortBy("recommendation_item_photo");
            wsSubmissionsRecommendationsGet.setSortReverse("true");
            wsSubmissionsRecommendationsGet.setRestaurantId(restId);
            wsSubmissionsRecommendationsGet.run();
        }).flatMap(submissionsRecommendationsGetResponse -> {
            List<RecommentdationItem> response = submissionsRecommendationsGetResponse.getRecommendations();

            // At least three recommendations are needed. With 2, or with a null list, the code
            // takes the fallback below.
            if (response != null && response.size() >= 3) {
                RestaurantMenuDetailItem restaurantMenuDetailItem = new RestaurantMenuDetailItem(response);
                return Observable.just(restaurantMenuDetailItem);
            }

            // Too few recommendations: fall back to the first published menu of the restaurant
            return Observable.create(emitter -> {
                // The fallback sets filters on the same list request used by
                // executeGetRestaurantMenuList and sets its page to 1, so the first page is
                // always read.
                wsGetRestaurantMenuList.setObservableEmitter(emitter);
                // Only the shared request's page is set here and the page field is left alone, so
                // a later executeLoadRestaurantMenuMore continues from the field's value.
                wsGetRestaurantMenuList.setPage(1);
                wsGetRestaurantMenuList.setFilterPublishedStatus("published");
                wsGetRestaurantMenuList.setFilterStatuses("1");
                wsGetRestaurantMenuList.setFilterRestaurantId(restId);
                wsGetRestaurantMenuList.getRestaurantMenuList();
            }).filter(o -> {
                RestaurantMenuListResponse menuListResponse = (RestaurantMenuListResponse) o;
                if (menuListResponse.getData() != null && menuListResponse.getData().size() > 0) {
                    return true;
                } else
                    return false;
            }).flatMap(o -> {
                RestaurantMenuListResponse menuListResponse = (RestaurantMenuListResponse) o;
                // Stored on the field because the detail step below only receives the menu id.
                menuTotal = menuListResponse.getTotal();
                // Only the first listed menu is used. Its detail is then fetched with the shared
                // detail request.
                return Observable.just(menuListResponse.getData().get(0).getMenuId());
            }).flatMap(menuId -> Observable.create(emitter -> {
                wsGetRestaurantMenuDetail.setMenuId(menuId);
                wsGetRestaurantMenuDetail.setObservableEmitter(emitter);
                wsGetRestaurantMenuDetail.getRestaurantMenuDetail();
            }).flatMap(o -> {
                RestaurantMenuDetailResponse menuDetailResponse = (RestaurantMenuDetailResponse) o;
                // The total is copied only when the detail response has data.
                if (menuDetailResponse.getData() != null)
                    menuDetailResponse.getData().setTotal(menuTotal);
                return Observable.just(menuDetailResponse.getData());
            }));

        });


    }

    /**
     * Shares the detail request with the fallback in executeFindThePopularMenu, so each
     * subscription overwrites its menu id and emitter.
     */
    public Observable<RestaurantMenuDetailResponse> executeGetRestaurantMenuDetail(int menuId) {
        return Observable.create(emitter -> {
            wsGetRestaurantMenuDetail.setMenuId(menuId);
            wsGetRestaurantMenuDetail.setObservableEmitter(emitter);
            wsGetRestaurantMenuDetail.getRestaurantMenuDetail();
        });
    }

    /**
     * Resets paging and sets the restaurant and status filters that executeLoadRestaurantMenuMore
     * relies on, since that method sets only the page.
     */
    public Observable<RestaurantMenuListResponse> executeGetRestaurantMenuList(int restId, String orderBy) {
        page = 1;
        return Observable.create(emitter -> {
            wsGetRestaurantMenuList.setObservableEmitter(emitter);
            wsGetRestaurantMenuList.setFilterRestaurantId(restId);
            wsGetRestaurantMenuList.setFilterPublishedStatus("published");
            wsGetRestaurantMenuList.setFilterStatuses("1");
            wsGetRestaurantMenuList.setPage(page);
            wsGetRestaurantMenuList.getRestaurantMenuList();
        });
    }

    public Observable<MenuItemDetailResponse> executeGetTheFeaturedMenuList(int restId, String tabledbId) {
        return Observable.create(emitter -> {
            wsGetFeaturedMenuList.setRestaurantId(restId);
            wsGetFeaturedMenuList.setObservableEmitter(emitter);
            wsGetFeaturedMenuList.getMenuItemList();
        });
    }

    public Observable<RestaurantMenuListResponse> executeLoadRestaurantMenuMore() {
        // The page advances when this method is called, while the lambda reads the field when the
        // Observable is subscribed.
        page += 1;
        return Observable.create(emitter -> {
            wsGetRestaurantMenuList.setObservableEmitter(emitter);
            wsGetRestaurantMenuList.setPage(page);
            wsGetRestaurantMenuList.getRestaurantMenuList();

        });

    }

    /**
     * Undoes the advance after a failed load so a retry asks for the same page. A failure at page
     * 3 steps back to 2, and the next load asks for 3 again.
     */
    public void onLoadMoreError() {
        page -= 1;
    }
}
