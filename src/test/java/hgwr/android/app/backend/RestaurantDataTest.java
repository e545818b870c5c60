package hgwr.android.app.backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import hgw.android.app.R;
import hgwr.android.app.AppTestSupport;
import hgwr.android.app.HGWApplication;
import hgwr.android.app.domain.request.SubmissionsFullAddRequest;
import hgwr.android.app.domain.response.promotions.PromotionItem;
import hgwr.android.app.domain.response.restaurants.RestaurantDetailItem;
import hgwr.android.app.domain.response.restaurants.RestaurantFullItem;
import hgwr.android.app.domain.response.restaurants.RestaurantsResponse;
import hgwr.android.app.domain.response.submissions.SubmissionItem;
import hgwr.android.app.mvp.data.RestaurantSearchResult;
import hgwr.android.app.mvp.model.RestaurantModelImpl;
import hgwr.android.app.mvp.model.explore.ExploreModelImpl;
import hgwr.android.app.mvp.model.review.ReviewModelImpl;
import hgwr.android.app.mvp.model.search_filter.SearchFilterRestaurantModelImpl;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;

import static hgwr.android.app.backend.BackendCalls.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Restaurant data as the app reads it: the detail's nested JSON, the search keyword and paging,
 * and a review that shows up on the restaurant afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class RestaurantDataTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        UserProfilePreference.getInstance().clearUserProfile();
    }

    private static List<Integer> ids(List<RestaurantDetailItem> restaurants) {
        List<Integer> ids = new ArrayList<>();
        for (RestaurantDetailItem r : restaurants) {
            ids.add(r.getId());
        }
        return ids;
    }

    @Test
    public void detailMapsNestedAddressPhotosAndLiveDeals() throws Exception {
        RestaurantFullItem r = await(new RestaurantModelImpl().executeGetRestaurantDetail(101)).getRestaurant();

        assertEquals("Harbour Grill", r.getName());
        assertEquals("Marina Boulevard", r.getAddress().getStreetName());
        assertEquals("Marina Bay", r.getAddress().getNeighbourhood());
        assertEquals("018981", r.getAddress().getPostalCode());
        assertEquals(Arrays.asList("Seafood", "Western"), r.getCuisines());
        assertTrue(r.getImageUrls().get(0).get(0).endsWith("/images/r101-1.png"));
        // The sold-out brunch deal is left out; the lunch deal keeps its nested deal block.
        assertEquals(1, r.getPromotions().size());
        PromotionItem deal = r.getPromotions().get(0);
        assertEquals("P1", deal.getId());
        assertEquals("1-for-1", deal.getTabledbDeal().getDealType());
        // end_date arrives in epoch seconds, 60 days from today.
        long daysLeft = TimeUnit.MILLISECONDS.toDays(deal.getEndDate().getTime() - System.currentTimeMillis());
        assertTrue("days left: " + daysLeft, daysLeft >= 58 && daysLeft <= 60);
    }

    @Test
    public void keywordNarrowsTheSearch() throws Exception {
        SearchFilterRestaurantModelImpl model = new SearchFilterRestaurantModelImpl();

        RestaurantSearchResult all = await(model.executeSearchAndFilter("", "Relevancy", 0, 0, 0, 3, 0f, null, null, null, null));
        RestaurantSearchResult sakura = await(model.executeSearchAndFilter("sakura", "Relevancy", 0, 0, 0, 3, 0f, null, null, null, null));

        List<Integer> allIds = ids(all.getRestaurants());
        Collections.sort(allIds);
        assertEquals(Arrays.asList(101, 102, 103, 105), allIds);
        assertEquals(2, sakura.getTotal());
        List<Integer> sakuraIds = ids(sakura.getRestaurants());
        Collections.sort(sakuraIds);
        assertEquals(Arrays.asList(102, 105), sakuraIds);
    }

    @Test
    public void nextPageContinuesWhereTheFirstEnded() throws Exception {
        ExploreModelImpl model = new ExploreModelImpl();
        double lat = 1.29;
        double lon = 103.85;

        RestaurantsResponse page1 = await(model.executeGetRestaurantNearbySearch(null, lat, lon, true, 2));
        RestaurantsResponse page2 = await(model.executeGetRestaurantNearbySearchMore(null, lat, lon, true, 2, 2));

        // Four restaurants lie within 3 km, nearest first: two per page.
        assertEquals(4, page1.getTotal());
        assertEquals(4, page2.getTotal());
        assertEquals(Arrays.asList(101, 105), ids(page1.getRestaurants()));
        assertEquals(Arrays.asList(103, 102), ids(page2.getRestaurants()));
        assertTrue(page2.getRestaurants().get(0).getDistanceFrom() >= page1.getRestaurants().get(1).getDistanceFrom());
    }

    @Test
    public void submittedReviewShowsUpOnTheRestaurant() throws Exception {
        BackendCalls.loginSeededUser();
        RestaurantModelImpl restaurants = new RestaurantModelImpl();
        RestaurantFullItem before = await(restaurants.executeGetRestaurantDetail(103)).getRestaurant();
        String title = "Biryani worth the trip " + System.nanoTime();
        SubmissionsFullAddRequest request = new SubmissionsFullAddRequest(before, true,
                Collections.singletonList(HGWApplication.getInstance().getString(R.string.food_drink)),
                title, "Fish head curry for four, generous and hot.", null, 45.0, 2);

        int id = await(new ReviewModelImpl().executeSubmitReview(request, null, null)).getId();
        List<SubmissionItem> reviews = await(restaurants.executeGetRestaurantReviewList(103, null, null)).getSubmissions();
        RestaurantFullItem after = await(restaurants.executeGetRestaurantDetail(103)).getRestaurant();

        SubmissionItem mine = null;
        for (SubmissionItem s : reviews) {
            mine = s.getId() == id ? s : mine;
        }
        assertNotNull("review " + id + " is listed", mine);
        assertEquals(title, mine.getReview().getTitle());
        assertEquals("Alex Tan", mine.getUser().getDisplayName());
        assertEquals(1, mine.getVote());
        assertEquals(5.0, mine.getRating().getFood(), 0.0);
        assertEquals(before.getReviewCount() + 1, after.getReviewCount());
    }
}
