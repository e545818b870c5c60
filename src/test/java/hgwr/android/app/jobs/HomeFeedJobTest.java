package hgwr.android.app.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hgw.android.app.R;
import hgwr.android.app.AppTestSupport;
import hgwr.android.app.HomeActivity;
import hgwr.android.app.LocationActivity;
import hgwr.android.app.RestaurantDetailActivity;
import hgwr.android.app.fragment.HomeFragment;

import static hgwr.android.app.jobs.FindAndBookSteps.assertOpens;
import static hgwr.android.app.jobs.FindAndBookSteps.nextScreen;
import static hgwr.android.app.jobs.FindAndBookSteps.openHome;
import static hgwr.android.app.jobs.FindAndBookSteps.show;
import static hgwr.android.app.jobs.FindAndBookSteps.tab;
import static hgwr.android.app.jobs.FindAndBookSteps.tap;
import static hgwr.android.app.jobs.FindAndBookSteps.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browse the home feed. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedJobTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    /** The "new on" row fills from the server's new-to-book module; tapping a restaurant opens it. */
    @Test
    public void newOnRowOpensARestaurant() throws Exception {
        final HomeActivity home = openHome();
        waitForText(() -> newOnRow(home), "Sakura Tei Tanjong Pagar");

        tap(newOnRow(home), "Sakura Tei Tanjong Pagar");
        Intent opened = nextScreen(home);
        assertOpens(RestaurantDetailActivity.class, opened);
        assertEquals(105, opened.getIntExtra("RESTAURANT_ID", 0));
    }

    /** "Change" on the places-near row: the area picked in LocationActivity is shown and its places load. */
    @Test
    public void changedAreaReloadsPlacesNear() throws Exception {
        final HomeActivity home = openHome();
        waitForText(() -> tab(home, HomeFragment.class), "Orchard");
        tab(home, HomeFragment.class).findViewById(R.id.tvChangeLocation).performClick();
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertOpens(LocationActivity.class, pick);

        LocationActivity areas = show(LocationActivity.class, pick);
        waitForText(() -> areas.findViewById(R.id.rcNeighbourhood), "Tanjong Pagar");
        tap(areas.findViewById(R.id.rcNeighbourhood), "Tanjong Pagar");
        assertTrue(areas.isFinishing());
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, shadowOf(areas).getResultIntent());

        View feed = tab(home, HomeFragment.class);
        waitForText(() -> feed.findViewById(R.id.tvPlacesNearYou), "Tanjong Pagar");
        waitForText(() -> feed.findViewById(R.id.rcPlaceNearYou), "Sakura Tei (Tanjong Pagar)");
    }

    /** Leaving Home resets its sections to placeholders; back on Home they load again. */
    @Test
    public void listsComeBackAfterAnotherTab() throws Exception {
        final HomeActivity home = openHome();
        waitForText(() -> newOnRow(home), "Sakura Tei Tanjong Pagar");
        home.findViewById(R.id.more_button).performClick();
        home.findViewById(R.id.home_button).performClick();
        waitForText(() -> newOnRow(home), "Sakura Tei Tanjong Pagar");
    }

    private static View newOnRow(HomeActivity home) {
        View feed = tab(home, HomeFragment.class);
        return feed == null ? null : feed.findViewById(R.id.rcNewsPlace);
    }
}
