package hgwr.android.app.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import hgw.android.app.R;
import hgwr.android.app.AppTestSupport;
import hgwr.android.app.MyVoucherActivity;
import hgwr.android.app.RedeemVoucherActivity;

import static hgwr.android.app.jobs.MemberJobSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The member's available voucher is listed, redeemed at the restaurant with its PIN, and
 * leaves the available list for the past ones.
 */
@RunWith(RobolectricTestRunner.class)
public class VoucherRedeemJobTest {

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
    public void memberRedeemsVoucherWithRestaurantPin() throws Exception {
        FindAndBookSteps.listenForOtp();
        // As the More tab opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyVoucherActivity.class)
                .putExtra("email", "alex.tan@example.com");
        MyVoucherActivity mine = Robolectric.buildActivity(MyVoucherActivity.class, intent).setup().get();
        AppTestSupport.waitFor("available voucher listed", () -> MemberJobSupport.shows(mine, "$50 dining voucher"));

        tap(mine.findViewById(R.id.btn_redeem));
        ShadowActivity.IntentForResult redeemStart = shadowOf(mine).getNextStartedActivityForResult();
        assertEquals(RedeemVoucherActivity.class.getName(), redeemStart.intent.getComponent().getClassName());
        RedeemVoucherActivity redeem = Robolectric.buildActivity(RedeemVoucherActivity.class, redeemStart.intent).setup().get();
        TextView redeemAt = redeem.findViewById(R.id.tv_restaurant);
        AppTestSupport.waitFor("voucher looked up", () -> redeemAt.getText().length() > 0);
        // The past tab asks for its next page once its first shows. That answer is awaited: the
        // redeem reloads the tab at once, through the same request of the tab.
        RecyclerView past = mine.findViewById(R.id.rv_past_voucher);
        View pastPaging = ((View) past.getParent()).findViewById(R.id.progress);
        FindAndBookSteps.awaitServed("isAvailable=false&page=1");
        AppTestSupport.waitFor("the past tab's next page", () -> pastPaging.getVisibility() == View.GONE);

        // Sakura Tei's PIN, typed digit by digit; the fifth digit sends it.
        for (int box : new int[]{R.id.tvFirstNumber, R.id.tvTwoNumber, R.id.tvThreeNumber, R.id.tvFourNumber, R.id.tvFiveNumber}) {
            ((EditText) redeem.findViewById(box)).setText("2");
        }
        AppTestSupport.waitFor("redeemed", redeem::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(redeem).getResultCode());
        Intent result = shadowOf(redeem).getResultIntent();
        assertEquals("$50 dining voucher", result.getStringExtra("REDEEMP_VOUCHER_TITLE"));

        shadowOf(mine).receiveResult(redeemStart.intent, Activity.RESULT_OK, result);
        assertTrue(MemberJobSupport.shows(mine,
                mine.getString(R.string.redeemed_voucher_successful_info, "$50 dining voucher")));
        // The list reloads a second later; the used voucher is no longer available.
        AppTestSupport.waitFor("available list emptied", () ->
                mine.findViewById(R.id.llNoVoucher).getVisibility() == View.VISIBLE);
        // The past tab lists each used voucher once (this one and the brunch used before), however
        // many further pages it asks for.
        AppTestSupport.waitFor("past vouchers listed", () -> past.getAdapter().getItemCount() >= 2);
        MemberJobSupport.later(3000);
        assertEquals(2, past.getAdapter().getItemCount());
    }
}
