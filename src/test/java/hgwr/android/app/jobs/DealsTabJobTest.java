package hgwr.android.app.jobs;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import hgw.android.app.R;
import hgwr.android.app.AppTestSupport;
import hgwr.android.app.DealsDetailActivity;
import hgwr.android.app.HomeActivity;
import hgwr.android.app.fragment.DealsFragment;
import hgwr.android.app.util2.listener.ViewClickListener2;

import stubhost.NearMeMapShadow;

import static hgwr.android.app.jobs.FindAndBookSteps.assertOpens;
import static hgwr.android.app.jobs.FindAndBookSteps.nextScreen;
import static hgwr.android.app.jobs.FindAndBookSteps.openHome;
import static hgwr.android.app.jobs.FindAndBookSteps.tab;
import static hgwr.android.app.jobs.FindAndBookSteps.tap;
import static hgwr.android.app.jobs.FindAndBookSteps.waitForText;
import static hgwr.android.app.jobs.MemberJobSupport.later;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browse the deals tab. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NearMeMapShadow.class, instrumentedPackages = "com.google.android.gms.maps")
public class DealsTabJobTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    /** The deals tab lists the live deals; tapping one opens that deal at its restaurant. */
    @Test
    public void dealsTabOpensADeal() throws Exception {
        final HomeActivity home = openHome();
        home.findViewById(R.id.deals_button).performClick();
        waitForText(() -> tab(home, DealsFragment.class), "Chef's table tasting");
        // Without a location fix the deals are those near Orchard, and the header names the place.
        TextView near = tab(home, DealsFragment.class).findViewById(R.id.deal_txt_title_deal_near_you);
        assertTrue(near.getText().toString(), near.getText().toString().contains("Orchard"));
        waitForText(() -> tab(home, DealsFragment.class).findViewById(R.id.deal_rv_exclusive_data), "15% off the bill");
        // The top story shows its picture from the stand-in, not the error mark.
        View story = MemberJobSupport.viewWithText(tab(home, DealsFragment.class), "Where to eat this weekend");
        ImageView picture = ((View) story.getParent()).findViewById(R.id.imageView);
        AppTestSupport.waitFor("the story's picture", () -> picture.getDrawable() != null
                && shadowOf(picture.getDrawable()).getCreatedFromResId() != R.drawable.ic_error);

        tap(tab(home, DealsFragment.class), "Chef's table tasting");
        Intent opened = nextScreen(home);
        assertOpens(DealsDetailActivity.class, opened);
        assertEquals(102, opened.getIntExtra("RESTAURANT_ID", 0));
    }

    /**
     * Leaving the tab resets its sections to placeholders; back on it they load again. A tap on
     * the tab that shows brings its page back to the top.
     */
    @Test
    public void dealsTabReloadsAndScrollsToTop() throws Exception {
        final HomeActivity home = openHome();
        home.findViewById(R.id.deals_button).performClick();
        waitForText(() -> exclusiveDeals(home), "15% off the bill");
        home.findViewById(R.id.home_button).performClick();
        home.findViewById(R.id.deals_button).performClick();
        waitForText(() -> exclusiveDeals(home), "15% off the bill");

        View page = tab(home, DealsFragment.class).findViewById(R.id.scrollview);
        page.scrollTo(0, 800);
        assertTrue(page.getScrollY() > 0);
        later(ViewClickListener2.MIN_CLICK_INTERVAL);
        home.findViewById(R.id.deals_button).performClick();
        assertEquals(0, page.getScrollY());
    }

    private static View exclusiveDeals(HomeActivity home) {
        View deals = tab(home, DealsFragment.class);
        return deals == null ? null : deals.findViewById(R.id.deal_rv_exclusive_data);
    }
}
