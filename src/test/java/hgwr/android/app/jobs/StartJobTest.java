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

import static hgwr.android.app.jobs.FindAndBookSteps.assertOpens;
import static hgwr.android.app.jobs.FindAndBookSteps.nextScreen;
import static hgwr.android.app.jobs.FindAndBookSteps.openHome;
import static hgwr.android.app.jobs.FindAndBookSteps.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J01: start, splash and deep links. */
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

    /** A menu link (hungrygowhereapp://menu?id=101) is routed by the manifest to Home, which opens that restaurant's menu. */
    @Test
    public void menuLinkOpensTheRestaurantMenu() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("hungrygowhereapp://menu?id=101"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertNotNull("no screen takes the link", handler);
        link.setClassName(handler.activityInfo.packageName, handler.activityInfo.name);

        assertEquals(HomeActivity.class.getName(), handler.activityInfo.name);

        HomeActivity home = show(HomeActivity.class, link);
        Intent opened = nextScreen(home);
        assertOpens(RestaurantDetailActivity.class, opened);
        assertEquals(101, opened.getIntExtra("RESTAURANT_ID", 0));
        assertTrue(opened.getBooleanExtra("GOTO_MENU_RESTAURANT", false));
    }
}
