package hgwr.android.app.jobs;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hgw.android.app.R;
import hgwr.android.app.AddReviewActivity;
import hgwr.android.app.AppTestSupport;
import hgwr.android.app.RestaurantDetailActivity;
import hgwr.android.app.ReviewActivity;

import static hgwr.android.app.jobs.FindAndBookSteps.assertOpens;
import static hgwr.android.app.jobs.FindAndBookSteps.dialogWith;
import static hgwr.android.app.jobs.FindAndBookSteps.intentFrom;
import static hgwr.android.app.jobs.FindAndBookSteps.nextScreen;
import static hgwr.android.app.jobs.FindAndBookSteps.show;
import static hgwr.android.app.jobs.FindAndBookSteps.signInAsAlex;
import static hgwr.android.app.jobs.FindAndBookSteps.touch;
import static hgwr.android.app.jobs.FindAndBookSteps.waitForText;

/** Write a review. */
@RunWith(RobolectricTestRunner.class)
public class ReviewJobTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    /** A diner logged in by phone likes a restaurant and writes a review; the restaurant page then shows it. */
    @Test
    public void reviewAppearsOnTheRestaurantPage() throws Exception {
        signInAsAlex();

        RestaurantDetailActivity restaurant = openRestaurant(104);
        touch(restaurant, restaurant.findViewById(R.id.addReviewTv));
        dialogWith(R.id.likeBtn).findViewById(R.id.likeBtn).performClick();
        Intent write = nextScreen(restaurant);
        assertOpens(AddReviewActivity.class, write);

        AddReviewActivity form = show(AddReviewActivity.class, write);
        ((EditText) form.findViewById(R.id.title_edt)).setText("Worth the trip to Katong");
        ((EditText) form.findViewById(R.id.like_meal_edt)).setText("The ayam buah keluak was rich and dark.");
        form.findViewById(R.id.submitBtn).performClick();
        assertOpens(ReviewActivity.class, nextScreen(form));

        final View page = openRestaurant(104).getWindow().getDecorView();
        waitForText(() -> page, "Worth the trip to Katong");
    }

    private static RestaurantDetailActivity openRestaurant(int id) throws Exception {
        RestaurantDetailActivity restaurant = show(RestaurantDetailActivity.class,
                intentFrom(caller -> RestaurantDetailActivity.startWithId(caller, id)));
        final View page = restaurant.getWindow().getDecorView();
        waitForText(() -> page, "Nonya House");
        return restaurant;
    }
}
