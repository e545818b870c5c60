package hgwr.android.app.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hgw.android.app.R;
import hgwr.android.app.AppTestSupport;
import hgwr.android.app.HomeActivity;
import hgwr.android.app.MyVoucherActivity;
import hgwr.android.app.fragment.MoreFragment;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;

import static hgwr.android.app.jobs.MemberJobSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The More tab shows the signed-in account, leads to the vouchers, and logs out.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreTabJobTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        MemberJobSupport.resetSession();
        MemberJobSupport.logInAlex();
    }

    @After
    public void tearDown() {
        MemberJobSupport.resetSession();
    }

    @Test
    public void memberSeesAccountOpensVouchersAndLogsOut() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        HomeActivity.startWithTab(caller, 3);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        assertEquals(3, home.getCurrentTabIndex());

        View more = moreTab(home).getView();
        assertNotNull(more);
        AppTestSupport.waitFor("account on the More tab", () ->
                "Alex Tan".equals(text(more, R.id.name_tv)));
        assertEquals("alex.tan@example.com", text(more, R.id.email_tv));
        assertEquals("+65 9123 4567", text(more, R.id.mobile_number_tv));
        assertEquals(View.VISIBLE, more.findViewById(R.id.viewMoreLogged).getVisibility());

        tap(more.findViewById(R.id.view_voucher));
        Intent vouchers = shadowOf(home).getNextStartedActivity();
        assertEquals(MyVoucherActivity.class.getName(), vouchers.getComponent().getClassName());

        MemberJobSupport.later(1000);
        tap(more.findViewById(R.id.logout_tv));
        assertFalse(UserProfilePreference.getInstance().isUserLoggined());
        assertEquals(View.VISIBLE, more.findViewById(R.id.viewMoreGuest).getVisibility());
        assertEquals(View.GONE, more.findViewById(R.id.viewMoreLogged).getVisibility());
    }

    private static MoreFragment moreTab(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MoreFragment) {
                return (MoreFragment) f;
            }
        }
        throw new AssertionError("no More tab in " + home.getSupportFragmentManager().getFragments());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
