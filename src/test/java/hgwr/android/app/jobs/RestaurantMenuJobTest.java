package hgwr.android.app.jobs;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hgw.android.app.R;
import hgwr.android.app.AllMenuActivity;
import hgwr.android.app.AppTestSupport;
import hgwr.android.app.RestaurantDetailActivity;

import static hgwr.android.app.jobs.FindAndBookSteps.assertOpens;
import static hgwr.android.app.jobs.FindAndBookSteps.intentFrom;
import static hgwr.android.app.jobs.FindAndBookSteps.nextScreen;
import static hgwr.android.app.jobs.FindAndBookSteps.show;
import static hgwr.android.app.jobs.FindAndBookSteps.waitForText;

/** Browse a restaurant's menu. */
@RunWith(RobolectricTestRunner.class)
public class RestaurantMenuJobTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    /** "See all menu" on a restaurant with one menu opens that menu with its dishes and prices. */
    @Test
    public void seeAllMenuShowsTheDishes() throws Exception {
        RestaurantDetailActivity detail = show(RestaurantDetailActivity.class,
                intentFrom(caller -> RestaurantDetailActivity.startWithId(caller, 101)));
        final View page = detail.getWindow().getDecorView();
        waitForText(() -> page, "Lobster roll");

        detail.findViewById(R.id.see_all_menu_tv).performClick();
        Intent menu = nextScreen(detail);
        assertOpens(AllMenuActivity.class, menu);

        AllMenuActivity dishes = show(AllMenuActivity.class, menu);
        final View list = dishes.findViewById(R.id.rcMenuItem);
        waitForText(() -> list, "Grilled prawns");
        waitForText(() -> list, "22");
    }
}
