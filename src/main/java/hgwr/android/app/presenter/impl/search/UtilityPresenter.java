package hgwr.android.app.presenter.impl.search;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import hgwr.android.app.domain.response.cuisine.CuisineItemData;
import hgwr.android.app.mvp.model.utility.UtilityModelImpl;
import hgwr.android.app.contract.base.BasePresenter;
import hgwr.android.app.contract.utility.LocationActionView;
import hgwr.android.app.contract.utility.LocationListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Each method starts one model request and reports to exactly one view callback. Success passes
 * null as the error, and failure passes null data with the throwable's message.
 */
public class UtilityPresenter extends BasePresenter<UtilityModelImpl, LocationListView> implements LocationActionView {

    public UtilityPresenter(LocationListView view) {
        super(view);
        model = new UtilityModelImpl();
    }

    @Override
    public void showLocationLoading() {
        Disposable disposable = model.executeGetNeighborhoodList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(neighborhoodListResponse -> {
                    view.showCountries(neighborhoodListResponse.getData(), null);
                }, throwable -> {
                    view.showCountries(null, throwable.getMessage());
                });
        disposables.add(disposable);
    }

    @Override
    public void hideLocationLoading() {
        // This uses the second neighborhood request and reports through showLocationModels, not
        // showCountries.
        Disposable disposable = model.executeGetNewNeighborhoodList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(neighborhoodListResponse -> {
                    view.showLocationModels(neighborhoodListResponse.getData(), null);
                }, throwable -> {
                    view.showLocationModels(null, throwable.getMessage());
                });
        disposables.add(disposable);
    }

    @Override
    public void showLocationEmpty() {
        Disposable disposable = model.executeGetCuisineList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(neighborhoodListResponse -> {
                    // Only cuisine names reach the view. Order and duplicates are kept, and an
                    // empty cuisine list yields an empty list rather than null.
                    List<CuisineItemData> cuisines = neighborhoodListResponse.getCuisines();
                    List<String> cities = new ArrayList<>();
                    for (CuisineItemData item : cuisines) {
                        cities.add(item.getName());
                    }
                    view.showCities(cities, null);
                }, throwable -> {
                    view.showCities(null, throwable.getMessage());
                });
        disposables.add(disposable);
    }

    @Override
    public void retryLocations() {
        // Deal types are read from getTabledb and shown through showPostalCodes.
        Disposable disposable = model.executeGetDealTypeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(neighborhoodListResponse -> {
                    view.showPostalCodes(neighborhoodListResponse.getTabledb(), null);
                }, throwable -> {
                    view.showPostalCodes(null, throwable.getMessage());
                });
        disposables.add(disposable);
    }

    @Override
    public void clearLocations() {
        // Suitable-for entries are shown through showAreas.
        Disposable disposable = model.executeGetSuitableForList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(neighborhoodListResponse -> {
                    view.showAreas(neighborhoodListResponse.getData(), null);
                }, throwable -> {
                    view.showAreas(null, throwable.getMessage());
                });
        disposables.add(disposable);
    }
}
