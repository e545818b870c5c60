package hgwr.android.app.jobs;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hgw.android.app.R;
import hgwr.android.app.AppTestSupport;
import hgwr.android.app.HGWApplication;
import hgwr.android.app.HungryRewardBrowserActivity;
import hgwr.android.app.TermsAndPoliciesActivity;
import hgwr.android.app.TermsOfUseActivity;

import static hgwr.android.app.jobs.MemberJobSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The terms and policies list opens each page in the app's own web screens.
 */
@RunWith(RobolectricTestRunner.class)
public class TermsPagesJobTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        MemberJobSupport.resetSession();
    }

    @After
    public void tearDown() {
        MemberJobSupport.resetSession();
    }

    @Test
    public void readerOpensReviewPolicyAndRewardsTerms() {
        // The splash screen switches loyalty on when the server's LOYALTY_ENABLE setting is "1".
        HGWApplication.getInstance().setLoyaltyEnabled(true);
        TermsAndPoliciesActivity list = Robolectric.buildActivity(TermsAndPoliciesActivity.class).setup().get();
        // The row that opens page 2 is labelled with that page's title.
        assertTrue(MemberJobSupport.texts(list.findViewById(R.id.viewSingtel)).contains(list.getString(R.string.title_singtel_date)));

        tap(list.findViewById(R.id.viewReviewPolicy));
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(TermsOfUseActivity.class.getName(), page.getComponent().getClassName());
        TermsOfUseActivity terms = Robolectric.buildActivity(TermsOfUseActivity.class, page).setup().get();
        assertEquals(terms.getString(R.string.title_review_policy),
                ((TextView) terms.findViewById(R.id.tvHeader)).getText().toString());
        String loaded = shadowOf((WebView) terms.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(loaded, loaded.contains("/review-policy/"));

        View rewardsRow = list.findViewById(R.id.viewHungryRewardsTermsAndCondition);
        assertEquals(View.VISIBLE, rewardsRow.getVisibility());
        tap(rewardsRow);
        Intent rewards = shadowOf(list).getNextStartedActivity();
        assertNotNull(rewards);
        HungryRewardBrowserActivity browser = Robolectric.buildActivity(HungryRewardBrowserActivity.class, rewards).setup().get();
        String rewardsUrl = shadowOf((WebView) browser.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(rewardsUrl, rewardsUrl.contains("/tastypoints/terms/") && rewardsUrl.contains("hideSmartBanner=1"));
    }
}
