package hgwr.android.app.backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import hgw.android.app.R;
import hgwr.android.app.AppTestSupport;
import hgwr.android.app.HGWApplication;
import hgwr.android.app.domain.request.SubmissionsFullAddRequest;
import hgwr.android.app.domain.response.promotions.PromotionItem;
import hgwr.android.app.domain.response.restaurants.RestaurantFullItem;
import hgwr.android.app.domain.response.submissions.SubmissionItem;
import hgwr.android.app.mvp.model.RestaurantModelImpl;
import hgwr.android.app.mvp.model.review.ReviewModelImpl;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;

import static hgwr.android.app.backend.BackendCalls.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Restaurant data as the app reads it: the detail's nested JSON, and a review that shows up on
 * the restaurant afterwards.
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
