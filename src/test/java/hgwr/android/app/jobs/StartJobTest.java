package hgwr.android.app.jobs;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hgw.android.app.R;
import hgwr.android.app.AppTestSupport;
import hgwr.android.app.HomeActivity;
import hgwr.android.app.RestaurantDetailActivity;
import hgwr.android.app.fragment.DealsFragment;
import hgwr.android.app.fragment.ExploreFragment;
import hgwr.android.app.fragment.HomeFragment;
import hgwr.android.app.fragment.MoreFragment;
import hgwr.android.app.model.ApplinkReservationModel;

import static hgwr.android.app.jobs.FindAndBookSteps.assertOpens;
import static hgwr.android.app.jobs.FindAndBookSteps.nextScreen;
import static hgwr.android.app.jobs.FindAndBookSteps.openHome;
import static hgwr.android.app.jobs.FindAndBookSteps.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Start, splash and deep links. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    /** The launcher shows the splash; after "Get started" Home opens with its four tabs, each reachable from the bottom menu. */
    @Test
    public void launcherLeadsToHomeWithFourTabs() throws Exception {
        HomeActivity home = openHome();
        ViewPager pager = home.findViewById(R.id.home_view_pager);
        assertEquals(4, pager.getAdapter().getCount());

        int[] buttons = {R.id.explore_button, R.id.deals_button, R.id.more_button, R.id.home_button};
        Class<?>[] tabs = {ExploreFragment.class, DealsFragment.class, MoreFragment.class, HomeFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(tabs[i].getSimpleName(), HomeActivity.currentFragmentName);
            assertEquals(tabs[i], pager.getAdapter().instantiateItem(pager, pager.getCurrentItem()).getClass());
        }
    }

    /**
     * Links are routed by the manifest to Home, which opens what they name: a menu link opens
     * that restaurant's menu, a reservations link (its own host, no path prefix) its booking.
     */
    @Test
    public void linksOpenTheirScreens() throws Exception {
        Intent menu = openedByLink("hungrygowhereapp://menu?id=101");
        assertOpens(RestaurantDetailActivity.class, menu);
        assertEquals(101, menu.getIntExtra("RESTAURANT_ID", 0));
        assertTrue(menu.getBooleanExtra("GOTO_MENU_RESTAURANT", false));

        Intent booking = openedByLink("https://www.reservations.dining.example/msta?restaurant_id=101"
                + "&partner_code=P1&widget_id=W1&partner_auth=A1");
        assertOpens(RestaurantDetailActivity.class, booking);
        ApplinkReservationModel model = booking.getParcelableExtra("APPLINK_RESERVATION_MODEL");
        assertEquals("101", model.getRestaurantId());
    }

    private static Intent openedByLink(String uri) throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertNotNull("no screen takes " + uri, handler);
        assertEquals(HomeActivity.class.getName(), handler.activityInfo.name);
        link.setClassName(handler.activityInfo.packageName, handler.activityInfo.name);
        return nextScreen(show(HomeActivity.class, link));
    }
}
