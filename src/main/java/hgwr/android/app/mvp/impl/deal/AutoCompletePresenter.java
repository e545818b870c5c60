/*
 * Runs the keyword-search model's requests on RxJava's io scheduler and hands each result or error
 * message to a RecentSearchView on the Android main thread. saveRecentSearch writes one keyword.
 * loadRecentAndTrendingSearches starts three independent requests at once: recent searches,
 * trending searches from local storage, and trending searches from the remote source, which are
 * also cached locally. Every subscription is added to the inherited disposables container, so
 * whatever the base class does with that container applies to all of them.
 */
package hgwr.android.app.mvp.impl.deal;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import hgwr.android.app.domain.response.search.TrendingSearchResponse;
import hgwr.android.app.mvp.model.search_filter.AutoCompleteRestaurantModelImpl;
import hgwr.android.app.storage.trendingsearch.TrendingSearchPreference;
import hgwr.android.app.contract.base.BasePresenter;
import hgwr.android.app.contract.search.SearchActionView;
import hgwr.android.app.contract.search.RecentSearchView;

import java.util.List;

public class AutoCompletePresenter extends BasePresenter<AutoCompleteRestaurantModelImpl, RecentSearchView> implements SearchActionView {

    @Override
    public void saveRecentSearch(String keyword) {
        // The argument goes to executeUpdateKeyword as it stands. On success onRecentSearchSaved gets
        // null; on failure it gets the message.
        Disposable disposable = model.executeUpdateKeyword(keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object response) throws Exception {
                        view.onRecentSearchSaved(null);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        view.onRecentSearchSaved(e.getMessage());
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void loadRecentAndTrendingSearches(String keyword) {
        // Recent searches take no keyword. Success passes the list with a null error, and failure
        // passes a null list with the message.
        Disposable disposable = model.executeGetRecentSearchList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List>() {
                    @Override
                    public void accept(List response) throws Exception {
                        view.showRecentSearches(response, null);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        view.showRecentSearches(null, e.getMessage());
                    }
                });
        disposables.add(disposable);
        // This local trending request and the remote one below both report to showTrendingSearches
        // and are not ordered against each other. The view can therefore get two calls, and a
        // local list may arrive after a remote one, depending on which finishes last.
        Disposable localTrendingDisposable = model.executeGetTrendingSearchListFromLocal()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List>() {
                    @Override
                    public void accept(List response) throws Exception {
                        view.showTrendingSearches(response, null);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        view.showTrendingSearches(null, e.getMessage());
                    }
                });
        disposables.add(localTrendingDisposable);

        // Only this request uses the keyword argument.
        Disposable remoteTrendingDisposable = model.executeGetTrendingList(keyword)
                .flatMap(response -> {
                    // Cache the trending keywords locally before passing the response on
                    TrendingSearchPreference.getInstance().insertAll(response.getData());
                    // flatMap sits before observeOn, so the local write finishes before the
                    // response is switched to the main thread. If insertAll throws, the error goes
                    // to the failure consumer instead.
                    return Observable.just(response);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TrendingSearchResponse>() {
                    @Override
                    public void accept(TrendingSearchResponse response) throws Exception {
                        view.showTrendingSearches(response.getData(), null);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        view.showTrendingSearches(null, e.getMessage());
                    }
                });
        disposables.add(remoteTrendingDisposable);
    }

    /**
     * The model is built here, after super(view), so each presenter gets its own
     * AutoCompleteRestaurantModelImpl.
     */
    public AutoCompletePresenter(RecentSearchView view) {
        super(view);
        this.model = new AutoCompleteRestaurantModelImpl();
    }
}
