package hgwr.android.app.presenter;

import android.content.Context;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import hgwr.android.app.AppTestSupport;
import hgwr.android.app.contract.base.RestaurantView;
import hgwr.android.app.contract.presenter.RestaurantPresenterImpl;
import hgwr.android.app.contract.promotion.PromotionListView;
import hgwr.android.app.contract.reservation.ReservationListView;
import hgwr.android.app.contract.search.RestaurantListView;
import hgwr.android.app.domain.response.base.BaseResponse;
import hgwr.android.app.domain.response.loyalty.LoyaltyMessageResponse;
import hgwr.android.app.domain.response.loyalty.ProfileItem;
import hgwr.android.app.domain.response.loyalty.ProfileResponse;
import hgwr.android.app.domain.response.promotions.RestaurantPromotionSingleItem;
import hgwr.android.app.domain.response.restaurants.RestaurantDetailItem;
import hgwr.android.app.domain.response.restaurants.RestaurantFullItem;
import hgwr.android.app.mvp.contract.loyalty.ProfileView;
import hgwr.android.app.mvp.data.RestaurantSearchResult;
import hgwr.android.app.mvp.impl.deal.RestaurantSearchPresenter;
import hgwr.android.app.mvp.model.loyalty.LoyaltyMemberProfileModelImpl;
import hgwr.android.app.presenter.loyalty.LoyaltyMemberProfilePresenterImpl;
import hgwr.android.app.promotion.presenter.PromotionPresenter;
import hgwr.android.app.reservation.presenter.ReservationUpsertPresenter;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Which view callback a result or an error reaches. Errors come from asking the stand-in backend
 * for what it does not have; it answers them with its own text, which the view must receive.
 */
@RunWith(RobolectricTestRunner.class)
public class PresenterCallbackTest {

    private final ViewRecorder recorder = new ViewRecorder();

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    @Test
    public void restaurantDetailReachesInfoAndAMissingIdReachesItsError() throws Exception {
        RestaurantPresenterImpl restaurant = new RestaurantPresenterImpl(recorder.as(RestaurantView.class));

        restaurant.loadRestaurantDetail(101);
        ViewRecorder.Call found = recorder.next("showRestaurantInfo");
        assertNull(found.error());
        assertEquals("Harbour Grill", ((RestaurantFullItem) found.arg(0)).getName());

        restaurant.loadRestaurantDetail(999);
        ViewRecorder.Call missing = recorder.next("showRestaurantInfo");
        assertNull(missing.arg(0));
        assertEquals("Restaurant not found", missing.error());
    }

    @Test
    public void dealDetailReachesTheViewAndAMissingDealReachesItsError() throws Exception {
        PromotionPresenter promotion = new PromotionPresenter(recorder.as(PromotionListView.class));

        promotion.loadPromotionDetail("P2");
        ViewRecorder.Call found = recorder.next("showRestaurantPromotion");
        assertNull(found.error());
        RestaurantPromotionSingleItem deal = (RestaurantPromotionSingleItem) found.arg(0);
        assertEquals("P2", deal.getPromotion().getId());
        assertEquals("Sakura Tei", deal.getRestaurant().getName());

        promotion.loadPromotionDetail("P404");
        ViewRecorder.Call missing = recorder.next("showRestaurantPromotion");
        assertNull(missing.arg(0));
        assertEquals("Deal not found", missing.error());
    }

    /** Over WSLoyalty: the profile and its error go to showProfile, the messages to showLoyaltyMessages. */
    @Test
    public void loyaltyProfileAndMessagesReachTheirCallbacks() throws Exception {
        LoyaltyMemberProfilePresenterImpl loyalty = new LoyaltyMemberProfilePresenterImpl(recorder.as(ProfileView.class));

        loyalty.loadLoyaltyProfile(7001);
        ViewRecorder.Call member = recorder.next("showProfile");
        assertNull(member.error());
        assertEquals(7001, ((ProfileItem) member.arg(0)).getId());

        loyalty.loadLoyaltyProfile(999);
        ViewRecorder.Call missing = recorder.next("showProfile");
        assertNull(missing.arg(0));
        assertEquals("Member not found", missing.error());

        loyalty.loadLoyaltyMessages();
        ViewRecorder.Call messages = recorder.next("showLoyaltyMessages");
        assertNull(messages.error());
        assertFalse(((LoyaltyMessageResponse) messages.arg(0)).getData().isEmpty());
    }

    /**
     * MoreFragment's refresh asks one model for the messages and then the member before either is
     * subscribed; each Observable still sends its own request.
     */
    @Test
    public void rewardsRequestsTakenBackToBackEachGetTheirOwnAnswer() throws Exception {
        LoyaltyMemberProfileModelImpl model = new LoyaltyMemberProfileModelImpl();
        Observable<BaseResponse> messages = model.executeGetLoyaltyMessage();
        Observable<BaseResponse> member = model.executeGetLoyaltyProfile(7001);

        TestObserver<BaseResponse> first = messages.test();
        AppTestSupport.waitFor("messages", () -> first.valueCount() + first.errorCount() > 0);
        first.assertNoErrors();
        assertTrue(first.values().get(0) instanceof LoyaltyMessageResponse);

        TestObserver<BaseResponse> second = member.test();
        AppTestSupport.waitFor("member 7001", () -> second.valueCount() + second.errorCount() > 0);
        second.assertNoErrors();
        assertEquals(7001, ((ProfileResponse) second.values().get(0)).getLoyaltyProfile().getId());
    }

    /** Cancelling a booking the backend does not know reaches showDeleteReservationResult with its text. */
    @Test
    public void cancellingAnUnknownBookingReachesTheErrorCallback() throws Exception {
        ReservationUpsertPresenter reservations = new ReservationUpsertPresenter(recorder.as(ReservationListView.class));

        reservations.deleteReservation("R-NONE", "0000", 1);

        assertEquals("Reservation not found", recorder.next("showDeleteReservationResult").error());
    }

    /**
     * SearchFilterRestaurantActivity clears the search text: cancel() while a search is under way,
     * then a new search on the same presenter. The cancelled result never reaches the view; the
     * new one does.
     */
    @Test
    public void cancelledSearchDeliversNothingAndTheNextSearchStillArrives() throws Exception {
        RestaurantSearchPresenter search = new RestaurantSearchPresenter(recorder.as(RestaurantListView.class));
        search.searchAndFilter("", null, 0, 0, -1, -1, 0, null, Collections.singletonList("Little India"), null, null);
        assertEquals(Collections.singletonList("Spice Route"), names(recorder.next("showRestaurantSearchResult")));

        ServerLog log = ServerLog.fromNow();
        search.searchAndFilter("", null, 0, 0, -1, -1, 0, null, Collections.singletonList("Orchard"), null, null);
        log.awaitWithoutLooper("/restaurants/data");
        search.cancel();
        // the cancelled search's reply is handled here, before the next search starts
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("cancelled search reached the view: " + recorder.untaken(), recorder.untaken().isEmpty());

        search.searchAndFilter("", null, 0, 0, -1, -1, 0, null, Collections.singletonList("Marina Bay"), null, null);
        assertEquals(Collections.singletonList("Harbour Grill"), names(recorder.next("showRestaurantSearchResult")));
    }

    /** With promoted search on, a search without a keyword lists none of the last keyword's promoted restaurants. */
    @Test
    public void searchWithoutKeywordDropsTheLastKeywordsPromotedRestaurants() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("app_setting_tag", Context.MODE_PRIVATE)
                .edit().putBoolean("promoted_search_tag", true).commit();
        RestaurantSearchPresenter search = new RestaurantSearchPresenter(recorder.as(RestaurantListView.class));
        search.searchAndFilter("Sakura", null, 0, 0, -1, -1, 0, null, null, null, null);
        assertTrue(names(recorder.next("showRestaurantSearchResult")).contains("Sakura Tei"));

        search.searchAndFilter("", null, 0, 0, -1, -1, 0, null, Collections.singletonList("Little India"), null, null);
        assertEquals(Collections.singletonList("Spice Route"), names(recorder.next("showRestaurantSearchResult")));
    }

    private static List<String> names(ViewRecorder.Call call) {
        assertNull(call.error());
        List<String> names = new ArrayList<>();
        for (RestaurantDetailItem item : ((RestaurantSearchResult) call.arg(0)).getRestaurants()) {
            names.add(item.getName());
        }
        return names;
    }
}
