/*
 * Loads search filter reference data through UtilityModelImpl and reports each kind to its own
 * LocationListView callback: neighborhoods in two forms, cuisines, deal types and suitable-for
 * entries. Every request subscribes on the IO scheduler, observes on the Android main thread and
 * adds its Disposable to the inherited disposables. Only the cuisine request reshapes data,
 * turning the response items into a list of names before handing it to the view. The other
 * handlers forward one field of the response as it is.
 */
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

public class UtilityPresenter extends BasePresenter<UtilityModelImpl, LocationListView> implements LocationActionView {

    public UtilityPresenter(LocationListView view) {
        super(view);
        model = new UtilityModelImpl();
    }

    @Override
    public void loadNeighborhoodList() {
        Disposable disposable = model.executeGetNeighborhoodList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(neighborhoodListResponse -> {
                    // Only getData() is forwarded. A failure passes null with the throwable's
                    // message, which can itself be null, so a null list with a null message is
                    // possible.
                    view.showNeighborhoodList(neighborhoodListResponse.getData(), null);
                }, throwable -> {
                    view.showNeighborhoodList(null, throwable.getMessage());
                });
        disposables.add(disposable);
    }

    @Override
    public void loadNewNeighborhoodList() {
        // This uses the second neighborhood request and reports through showLocationModels, not
        // showNeighborhoodList.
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
    public void loadCuisineList() {
        Disposable disposable = model.executeGetCuisineList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cuisineResponse -> {
                    // If getCuisines returns null, the loop below throws. RxJava's lambda
                    // subscriber catches an exception thrown in this handler, disposes, and routes
                    // it to the error handler, so the view gets a null list and the exception's
                    // message.
                    List<CuisineItemData> cuisines = cuisineResponse.getCuisines();
                    List<String> cuisineNames = new ArrayList<>();
                    // Names are copied in response order, one per item, so three items give a
                    // three-element list. Duplicates are kept, and a null name is added as null.
                    for (CuisineItemData item : cuisines) {
                        cuisineNames.add(item.getName());
                    }
                    // The view receives plain name strings, never the CuisineItemData objects.
                    view.showCuisineList(cuisineNames, null);
                }, throwable -> {
                    view.showCuisineList(null, throwable.getMessage());
                });
        disposables.add(disposable);
    }

    @Override
    public void loadDealTypeList() {
        // Deal types are read from getTabledb and shown through showDealTypeList.
        Disposable disposable = model.executeGetDealTypeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dealTypeResponse -> {
                    // The deal-type list comes from a differently named field than the other
                    // responses, which use getData.
                    view.showDealTypeList(dealTypeResponse.getTabledb(), null);
                }, throwable -> {
                    view.showDealTypeList(null, throwable.getMessage());
                });
        disposables.add(disposable);
    }

    @Override
    public void loadSuitableForList() {
        // Suitable-for entries are shown through showSuitableForList.
        Disposable disposable = model.executeGetSuitableForList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(suitableForResponse -> {
                    // The suitable-for entries are forwarded as they are, with no filtering or
                    // copying here.
                    view.showSuitableForList(suitableForResponse.getData(), null);
                }, throwable -> {
                    view.showSuitableForList(null, throwable.getMessage());
                });
        disposables.add(disposable);
    }
}
