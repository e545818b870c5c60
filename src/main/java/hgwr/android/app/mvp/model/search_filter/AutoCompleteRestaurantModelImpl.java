/*
 * Supplies data for search auto-completion: trending searches from the network or from saved
 * preferences, and recent keywords from the local database. The network call is wrapped in
 * Observable.create and the local reads and the write in Observable.defer, so each runs only on
 * subscription and on whichever scheduler the subscriber chooses.
 */
package hgwr.android.app.mvp.model.search_filter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;

import hgwr.android.app.domain.response.search.TrendingItemData;
import hgwr.android.app.domain.response.search.TrendingSearchResponse;
import hgwr.android.app.domain.restapi.WSGetTrendingSearch;
import hgwr.android.app.storage.local.AppDB;
import hgwr.android.app.storage.local.data.RecentSearchItemData;
import hgwr.android.app.storage.trendingsearch.TrendingSearchPreference;
import hgwr.android.app.contract.base.ResponseObserver;

import java.util.List;
import java.util.concurrent.Callable;

public class AutoCompleteRestaurantModelImpl extends ResponseObserver {

    WSGetTrendingSearch wsGetTrendingSearch = new WSGetTrendingSearch();

    public AutoCompleteRestaurantModelImpl() {
    }


    /**
     * The request takes no arguments; subscribing hands the emitter to the shared request object
     * and starts it.
     */
    public Observable<TrendingSearchResponse> executeGetTrendingList(String keyword) {
        return Observable.create(new ObservableOnSubscribe<TrendingSearchResponse>() {
            @Override
            public void subscribe(ObservableEmitter<TrendingSearchResponse> e) throws Exception {
                wsGetTrendingSearch.setObservableEmitter(e);
                wsGetTrendingSearch.getTrendingSearch();
            }
        });
    }

    public Observable<List<RecentSearchItemData>> executeGetRecentSearchList() {
        // Deferred, so each subscription queries the database again and sees the latest rows.
        return Observable.defer(new Callable<ObservableSource<? extends List<RecentSearchItemData>>>() {
            @Override
            public ObservableSource<? extends List<RecentSearchItemData>> call() throws Exception {
                return Observable.just(AppDB.getDatabase().recentSearchDAO().loadFirst10Item());
            }
        });
    }

    public Observable<String> executeUpdateKeyword(final String keyword) {
        return Observable.defer(new Callable<ObservableSource<? extends String>>() {
            @Override
            public ObservableSource<? extends String> call() throws Exception {
                // The emitted string only signals that the write has finished; a failing write
                // reaches the subscriber as an error, since defer turns an exception thrown by its
                // callable into onError.
                RecentSearchItemData recentSearchItemData = new RecentSearchItemData();
                recentSearchItemData.keyWord = keyword;
                AppDB.getDatabase().recentSearchDAO().insertOrReplaceRecentSearchItem(recentSearchItemData);
                return Observable.just("");
            }
        });
    }

    public Observable<List<TrendingItemData>> executeGetTrendingSearchListFromLocal() {
        return Observable.defer(new Callable<ObservableSource<? extends List<TrendingItemData>>>() {
            @Override
            public ObservableSource<? extends List<TrendingItemData>> call() throws Exception {
                // Any exception from reading the saved list becomes an onError instead of escaping
                // the subscription.
                try {
                    return Observable.just(TrendingSearchPreference.getInstance().getTrendingSearchList());
                } catch (Exception e) {
                    return Observable.error(e);
                }
            }
        });
    }
}
