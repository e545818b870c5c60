/*
 * Loads restaurant menus for a MenuListView: the full list, featured menus, a single menu's
 * detail, a popular-menu lookup and further pages of the list. Each request comes from
 * RestaurantMenuModelImpl, runs on the io scheduler and reports to its own view callback on the
 * Android main thread, with the subscription kept in the inherited disposables. Loading more and
 * handling a failed load-more call the model without any paging arguments, so the model decides
 * which page comes next.
 */
package hgwr.android.app.presenter.menu;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import hgwr.android.app.mvp.model.menu.RestaurantMenuModelImpl;
import hgwr.android.app.contract.base.BasePresenter;
import hgwr.android.app.contract.menu.MenuStatusView;
import hgwr.android.app.contract.menu.MenuListView;

public class RestaurantMenuPresenter extends BasePresenter<RestaurantMenuModelImpl, MenuListView> implements MenuStatusView {

    public RestaurantMenuPresenter(MenuListView view) {
        super(view);
        this.model = new RestaurantMenuModelImpl();
    }

    @Override
    public void loadRestaurantMenuList(int restaurantId, String tabledbId) {
        // Lists menus for a restaurant; the model does not use tabledbId. The response total goes to the view
        // along with the data.
        Disposable disposable = model.executeGetRestaurantMenuList(restaurantId, tabledbId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responses -> {
                            // The total travels separately from the data, so the view gets the
                            // count the response reports, not the size of this page.
                            view.showRestaurantMenus(responses.getData(), responses.getTotal(), null);
                        },
                        throwable -> {
                            // On failure the total is 0 and the data is null, with the throwable's
                            // message as the error.
                            view.showRestaurantMenus(null, 0, throwable.getMessage());
                        });
        disposables.add(disposable);
    }

    public void findPopularMenu(int locationId, String menuId) {
        Disposable disposable = model.executeFindThePopularMenu(locationId, menuId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(menuItemDetailResponse -> {
                            // Unlike the other loaders, the whole response object goes to
                            // showMenuDetail, not its data part.
                            view.showMenuDetail(menuItemDetailResponse, null);
                        },
                        throwable -> {
                            view.showMenuDetail(null, throwable.getMessage());
                        });
        disposables.add(disposable);
    }

    @Override
    public void loadRestaurantMenuDetail(int menuId) {
        Disposable disposable = model.executeGetRestaurantMenuDetail(menuId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(restaurantMenuDetailResponse -> {
                            // Here menuId is an int, while findPopularMenu takes its menu id as a
                            // String.
                            view.showRestaurantMenuDetail(restaurantMenuDetailResponse.getData(), null);
                        },
                        throwable -> {
                            view.showRestaurantMenuDetail(null, throwable.getMessage());
                        });
        disposables.add(disposable);
    }

    @Override
    public void loadFeaturedMenuList(int restaurantId, String tabledbId) {
        // Requests featured menus for the given restaurant.
        Disposable disposable = model.executeGetTheFeaturedMenuList(restaurantId, tabledbId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(menuDetail -> {
                            view.showMenuItems(menuDetail.getData(), null);
                        },
                        throwable -> {
                            view.showMenuItems(null, throwable.getMessage());
                        });
        disposables.add(disposable);
    }

    @Override
    public void loadMoreRestaurantMenus() {
        Disposable disposable = model.executeLoadRestaurantMenuMore()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(restaurantMenuDetailResponse -> {
                            // Further pages go to showMenuList, a different callback from the one
                            // that receives the first list.
                            view.showMenuList(restaurantMenuDetailResponse.getData(), null);
                        },
                        throwable -> {
                            view.showMenuList(null, throwable.getMessage());
                        });
        disposables.add(disposable);
    }

    @Override
    public void handleLoadMoreError() {
        // Runs synchronously on the caller's thread and starts no request, so nothing is added to
        // disposables.
        model.onLoadMoreError();
    }
}
