package hgwr.android.app.jobs;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import hgw.android.app.R;
import hgwr.android.app.AppTestSupport;
import hgwr.android.app.HomeActivity;
import hgwr.android.app.NearMeFullMapActivity;
import hgwr.android.app.RestaurantDetailActivity;
import hgwr.android.app.fragment.ExploreFragment;

import stubhost.NearMeMapShadow;

import static hgwr.android.app.jobs.FindAndBookSteps.assertOpens;
import static hgwr.android.app.jobs.FindAndBookSteps.nextScreen;
import static hgwr.android.app.jobs.FindAndBookSteps.openHome;
import static hgwr.android.app.jobs.FindAndBookSteps.show;
import static hgwr.android.app.jobs.FindAndBookSteps.tab;
import static hgwr.android.app.jobs.FindAndBookSteps.tap;
import static hgwr.android.app.jobs.FindAndBookSteps.waitForText;

/** Restaurants near me on a map. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NearMeMapShadow.class, instrumentedPackages = "com.google.android.gms.maps")
public class NearMeMapJobTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    /** The Explore map opens full screen with the nearby restaurants listed; tapping one opens it. */
    @Test
    public void fullMapListsNearbyRestaurants() throws Exception {
        final HomeActivity home = openHome();
        home.findViewById(R.id.explore_button).performClick();
        final View explore = tab(home, ExploreFragment.class);
        // The loading placeholder over the map goes once the nearby restaurants are in.
        final View loading = explore.findViewById(R.id.shimmer_map);
        AppTestSupport.waitFor("the map filled", () -> loading.getVisibility() == View.GONE);

        explore.findViewById(R.id.flMapMask).performClick();
        Intent fullMap = nextScreen(home);
        assertOpens(NearMeFullMapActivity.class, fullMap);

        NearMeFullMapActivity map = show(NearMeFullMapActivity.class, fullMap);
        final View list = map.findViewById(R.id.rvRestaurant);
        waitForText(() -> list, "Sakura Tei");
        tap(list, "Sakura Tei");
        assertOpens(RestaurantDetailActivity.class, nextScreen(map));
    }
}
