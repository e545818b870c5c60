package hgwr.android.app.presenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import hgwr.android.app.AppTestSupport;
import hgwr.android.app.contract.base.RestaurantView;
import hgwr.android.app.contract.presenter.RestaurantPresenterImpl;
import hgwr.android.app.contract.search.RestaurantListView;
import hgwr.android.app.domain.response.module.ModuleItem;
import hgwr.android.app.mvp.impl.deal.RestaurantSearchPresenter;
import hgwr.android.app.mvp.view.home.HomeView;
import hgwr.android.app.presenter.home.HomePresenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * Paged lists: the first call asks for page 1, "more" asks for the next page, and after a failed
 * "more" the screens roll the counter back so their retry asks for the same page again. The pages
 * are read from what the stand-in backend was asked.
 */
@RunWith(RobolectricTestRunner.class)
public class PresenterPagingTest {

    private final ViewRecorder recorder = new ViewRecorder();

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    /** The home feed: nearby, deals you'll love and new-to-book page; the editor's pick does not. */
    @Test
    public void homeSectionsReachTheirCallbacksAndRepeatAPageAfterRollback() throws Exception {
        final HomePresenter home = new HomePresenter(recorder.as(HomeView.class));

        // HomeFragment: nearby more -> showMoreNearbyRestaurants, rollbackNearbyPage after a failure
        section("/restaurants/data", () -> home.loadNearby(0.0, 0.0, "Orchard"), "showNearbyRestaurants",
                home::loadMoreNearby, "showMoreNearbyRestaurants", home::rollbackNearbyPage);
        // HomeFragment: retry is rollbackDealsPage then loadMoreDeals
        section("/module/deals_you_love", home::loadDeals, "showDeals",
                home::loadMoreDeals, "showDealsPage", home::rollbackDealsPage);
        // NewToBookActivity: loadMoreNewToBook pages new-to-book, rollbackNewToBookPage rolls it back before a retry
        section("/module/new_to_book", home::loadNewToBook, "showNewToBookRestaurants",
                home::loadMoreNewToBook, "showMoreNewToBookRestaurants", home::rollbackNewToBookPage);

        home.loadEditorPick();
        ViewRecorder.Call pick = recorder.next("showModule");
        assertNull(pick.error());
        assertEquals("Omakase counters worth the splurge", ((ModuleItem) pick.arg(0)).getTitle());
    }

    /** ReviewActivity: after a failed "more" it calls handleReviewMoreError, then loads more again. */
    @Test
    public void reviewRetryAfterFailedMoreAsksTheSamePage() throws Exception {
        RestaurantPresenterImpl restaurant = new RestaurantPresenterImpl(recorder.as(RestaurantView.class));
        ServerLog log = ServerLog.fromNow();

        restaurant.loadRestaurantReviews(101, "created_date", Boolean.TRUE);
        ViewRecorder.Call first = recorder.next("showSubmissionsPage");
        assertNull(first.error());
        assertFalse(((List<?>) first.arg(0)).isEmpty());
        restaurant.loadMoreRestaurantReviews(101);
        assertNull(recorder.next("showSubmissions").error());
        restaurant.handleReviewMoreError();
        restaurant.loadMoreRestaurantReviews(101);
        assertNull(recorder.next("showSubmissions").error());

        assertEquals(Arrays.asList(1, 2, 2), log.pages("/submissions/full", 3));
    }

    /** SearchFilterRestaurantActivity: a retry of a failed "more" is rollbackPage then loadMoreSearchResults. */
    @Test
    public void searchRetryAfterFailedMoreAsksTheSamePage() throws Exception {
        RestaurantSearchPresenter search = new RestaurantSearchPresenter(recorder.as(RestaurantListView.class));
        ServerLog log = ServerLog.fromNow();

        search.searchAndFilter("", null, 0, 0, -1, -1, 0, null, Collections.singletonList("Orchard"), null, null);
        assertNull(recorder.next("showRestaurantSearchResult").error());
        search.loadMoreSearchResults();
        assertNull(recorder.next("showMoreSearchResults").error());
        search.rollbackPage();
        search.loadMoreSearchResults();
        assertNull(recorder.next("showMoreSearchResults").error());

        assertEquals(Arrays.asList(1, 2, 2), log.pages("/restaurants/data", 3));
    }

    /** First page, more, rollback and more again: pages 1, 2, 2, each result at its own callback. */
    private void section(String path, Runnable first, String firstCallback, Runnable more, String moreCallback,
                         Runnable rollback) throws Exception {
        ServerLog log = ServerLog.fromNow();
        first.run();
        ViewRecorder.Call firstPage = recorder.next(firstCallback);
        assertNull(firstPage.error());
        assertFalse(firstCallback + " got no items", ((List<?>) firstPage.arg(0)).isEmpty());
        more.run();
        assertNull(recorder.next(moreCallback).error());
        rollback.run();
        more.run();
        assertNull(recorder.next(moreCallback).error());
        assertEquals(path, Arrays.asList(1, 2, 2), log.pages(path, 3));
    }
}
