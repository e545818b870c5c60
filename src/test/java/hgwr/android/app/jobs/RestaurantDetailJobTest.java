package hgwr.android.app.jobs;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hgw.android.app.R;
import hgwr.android.app.AppTestSupport;
import hgwr.android.app.RestaurantDetailActivity;

import static hgwr.android.app.jobs.FindAndBookSteps.covers;
import static hgwr.android.app.jobs.FindAndBookSteps.intentFrom;
import static hgwr.android.app.jobs.FindAndBookSteps.scroll;
import static hgwr.android.app.jobs.FindAndBookSteps.show;
import static hgwr.android.app.jobs.FindAndBookSteps.touch;
import static hgwr.android.app.jobs.FindAndBookSteps.waitForText;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** View a restaurant's detail. */
@RunWith(RobolectricTestRunner.class)
public class RestaurantDetailJobTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    /** Opened by id, the page shows the restaurant's name, address, latest review and vouchers from the server. */
    @Test
    public void restaurantPageShowsInfoAndReviews() throws Exception {
        RestaurantDetailActivity detail = show(RestaurantDetailActivity.class,
                intentFrom(caller -> RestaurantDetailActivity.startWithId(caller, 101)));
        final View page = detail.getWindow().getDecorView();
        waitForText(() -> page, "Harbour Grill");
        waitForText(() -> page, "Marina Boulevard");
        waitForText(() -> page, "Slow service");
        waitForText(() -> page, "Harbour Grill brunch");
        // The review's author shows whole; scrolled, the white header lies over the toolbar and takes its touches.
        assertTrue(detail.findViewById(R.id.viewReview).findViewById(R.id.user_tv).getHeight() > 0);
        scroll(detail.findViewById(R.id.scrollView), 2000);
        View header = detail.findViewById(R.id.viewHeaderWhite);
        assertTrue(covers(header, detail.findViewById(R.id.toolbar)));
        // A finger on its blank end, where the hidden Share lies, opens nothing.
        touch(detail, detail.findViewById(R.id.ivShare));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
