package hgwr.android.app.mvp.impl.deal;

import d.a.j.b_2;
import d.a.l.c_2;

import hgwr.android.app.domain.response.search.TrendingSearchResponse;
import hgwr.android.app.mvp.model.search_filter.AutoCompleteRestaurantModelImpl;
import hgwr.android.app.storage.trendingsearch.TrendingSearchPreference;
import hgwr.android.app.contract.base.BasePresenter;
import hgwr.android.app.contract.search.SearchActionView;
import hgwr.android.app.contract.search.RecentSearchView;

import java.util.List;

/**
 * Presenter for the search screen's recent and trending lists and for keyword updates.
 */
public class AutoCompletePresenter extends BasePresenter<AutoCompleteRestaurantModelImpl, RecentSearchView> implements SearchActionView {

    @Override
    public void showSearchError(String error) {
        // The argument goes to executeUpdateKeyword as it stands. On success showSearchTerm gets
        // null; on failure it gets the message.
        b_2 disposable = model.executeUpdateKeyword(error)
                .v(d.a.p.a_2.a())
                .p(d.a.i.b.a_2.a())
                .s(new c_2<Object>() {
                    @Override
                    public void accept(Object response) throws Exception {
                        view.showSearchTerm(null);
                    }
                }, new c_2<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        view.showSearchTerm(e.getMessage());
                    }
                });
        disposables.d(disposable);
    }

    @Override
    public void showSearchMessage(String keyword) {
        b_2 disposable = model.executeGetRecentSearchList()
                .v(d.a.p.a_2.a())
                .p(d.a.i.b.a_2.a())
                .s(new c_2<List>() {
                    @Override
                    public void accept(List response) throws Exception {
                        view.showRecentSearches(response, null);
                    }
                }, new c_2<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        view.showRecentSearches(null, e.getMessage());
                    }
                });
        disposables.d(disposable);
        // This local list and the remote list below both go to showTrendingSearches. The view can
        // get trending data twice, in either order, and a failure of one request does not stop the
        // other.
        b_2 d1 = model.executeGetTrendingSearchListFromLocal()
                .v(d.a.p.a_2.a())
                .p(d.a.i.b.a_2.a())
                .s(new c_2<List>() {
                    @Override
                    public void accept(List response) throws Exception {
                        view.showTrendingSearches(response, null);
                    }
                }, new c_2<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        view.showTrendingSearches(null, e.getMessage());
                    }
                });
        disposables.d(d1);

        // keyword is used only by this remote trending request.
        b_2 d2 = model.executeGetTrendingList(keyword)
                .i(response -> {
                    // Cache the trending keywords locally before passing the response on
                    TrendingSearchPreference.getInstance().insertAll(response.getData());
                    return d.a.c_2.n(response);
                })
                .v(d.a.p.a_2.a())
                .p(d.a.i.b.a_2.a())
                .s(new c_2<TrendingSearchResponse>() {
                    @Override
                    public void accept(TrendingSearchResponse response) throws Exception {
                        view.showTrendingSearches(response.getData(), null);
                    }
                }, new c_2<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        view.showTrendingSearches(null, e.getMessage());
                    }
                });
        disposables.d(d2);
    }

    public AutoCompletePresenter(RecentSearchView view) {
        super(view);
        this.model = new AutoCompleteRestaurantModelImpl();
    }
}
