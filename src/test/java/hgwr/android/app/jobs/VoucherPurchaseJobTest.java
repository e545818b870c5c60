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

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import hgw.android.app.R;
import hgwr.android.app.AppTestSupport;
import hgwr.android.app.LoginSignUpActivity;
import hgwr.android.app.VoucherGroupDetailActivity;
import hgwr.android.app.VoucherPaymentActivity;
import hgwr.android.app.VoucherPaymentMethodActivity;
import hgwr.android.app.WebPaymentActivity;

import static hgwr.android.app.jobs.MemberJobSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A signed-in member picks a voucher from a group, chooses how to pay and is sent to the
 * payment page. No payment provider runs here, so the payment stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class VoucherPurchaseJobTest {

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

    /** A guest who buys is sent to log in first; the log-in with the SMS code goes on to payment. */
    @Test
    public void guestLogsInAndGoesOnToPayment() throws Exception {
        MemberJobSupport.resetSession();
        FindAndBookSteps.listenForOtp();
        VoucherGroupDetailActivity group = openGroup();
        RecyclerView list = group.findViewById(R.id.rvVoucherList);
        AppTestSupport.waitFor("vouchers of the group", () -> list.getChildCount() == 2);
        tap(list.getChildAt(0).findViewById(R.id.tvPlus));
        tap(group.findViewById(R.id.btnProceed));

        Intent loginIntent = shadowOf(group).getNextStartedActivityForResult().intent;
        assertEquals(LoginSignUpActivity.class.getName(), loginIntent.getComponent().getClassName());
        LoginSignUpActivity login = Robolectric.buildActivity(LoginSignUpActivity.class, loginIntent).setup().get();
        MemberJobSupport.idle();
        ((EditText) login.findViewById(R.id.phone_ed).findViewById(R.id.edit_text)).setText("91234567");
        tap(login.findViewById(R.id.btnConfirm));
        FindAndBookSteps.enterOtp(login, FindAndBookSteps.otpFor("+6591234567"));

        AppTestSupport.waitFor("the log-in done", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        shadowOf(group).receiveResult(loginIntent, Activity.RESULT_OK, shadowOf(login).getResultIntent());
        assertEquals(VoucherPaymentActivity.class.getName(), shadowOf(group).getNextStartedActivity().getComponent().getClassName());
    }

    private static VoucherGroupDetailActivity openGroup() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        VoucherGroupDetailActivity.navigateToVoucherGroupDetailById(caller, "G1");
        return Robolectric.buildActivity(VoucherGroupDetailActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    @Test
    public void memberBuysVoucherAndReachesUnpaidPaymentPage() throws Exception {
        VoucherGroupDetailActivity group = openGroup();
        RecyclerView list = group.findViewById(R.id.rvVoucherList);
        AppTestSupport.waitFor("vouchers of the group", () -> list.getChildCount() == 2);
        // Sharing is offered once the group's restaurant is known.
        AppTestSupport.waitFor("the share button", () -> group.findViewById(R.id.ivShare).isShown());
        View firstRow = list.getChildAt(0);
        assertTrue(MemberJobSupport.texts(firstRow).contains("$50 dining voucher"));
        // Two vouchers: the order then reaches the promo code's minimum.
        tap(firstRow.findViewById(R.id.tvPlus));
        MemberJobSupport.later(700);
        tap(firstRow.findViewById(R.id.tvPlus));
        assertEquals(View.VISIBLE, group.findViewById(R.id.llProceed).getVisibility());
        tap(group.findViewById(R.id.btnProceed));

        Intent checkout = shadowOf(group).getNextStartedActivity();
        assertEquals(VoucherPaymentActivity.class.getName(), checkout.getComponent().getClassName());
        VoucherPaymentActivity payment = Robolectric.buildActivity(VoucherPaymentActivity.class, checkout).setup().get();
        AppTestSupport.waitFor("saved cards looked up", () ->
                payment.findViewById(R.id.shimmerPaymentMethod).getVisibility() == View.GONE);
        assertTrue(MemberJobSupport.shows(payment, "$50 dining voucher"));

        // A promo code: the shown link opens the field, and the code is checked against the order's amount.
        assertTrue(payment.findViewById(R.id.tv_promo_add).isShown());
        tap(payment.findViewById(R.id.tv_promo_add));
        ((EditText) payment.findViewById(R.id.edt_promo_code)).setText("NOSUCHCODE");
        tap(payment.findViewById(R.id.tv_apply_promo_code));
        TextView refused = payment.findViewById(R.id.tv_invalid);
        AppTestSupport.waitFor("the code refused", refused::isShown);
        assertEquals("This promo code is not valid", refused.getText().toString());
        MemberJobSupport.later(700);
        ((EditText) payment.findViewById(R.id.edt_promo_code)).setText("VOUCHER5");
        tap(payment.findViewById(R.id.tv_apply_promo_code));
        AppTestSupport.waitFor("the code applied", () -> payment.findViewById(R.id.rl_promo).isShown());
        assertEquals("(-S$ 5.00)", ((TextView) payment.findViewById(R.id.tv_promo_discount)).getText().toString());

        // No method chosen yet: Pay opens the method list first.
        tap(payment.findViewById(R.id.btn_pay));
        Intent pick = shadowOf(payment).getNextStartedActivityForResult().intent;
        assertEquals(VoucherPaymentMethodActivity.class.getName(), pick.getComponent().getClassName());
        VoucherPaymentMethodActivity methods = Robolectric.buildActivity(VoucherPaymentMethodActivity.class, pick).setup().get();
        RecyclerView methodList = methods.findViewById(R.id.rv_voucher_payment_method);
        AppTestSupport.waitFor("payment methods", () -> methodList.getChildCount() == 2);
        MemberJobSupport.tapText(methodList, "Credit or debit card");
        assertTrue(methods.isFinishing());
        shadowOf(payment).receiveResult(pick, Activity.RESULT_OK, shadowOf(methods).getResultIntent());
        assertTrue(MemberJobSupport.shows(payment, "Credit or debit card"));

        tap(payment.findViewById(R.id.btn_pay));
        Intent[] web = new Intent[1];
        AppTestSupport.waitFor("payment page opened", () -> (web[0] = shadowOf(payment).getNextStartedActivity()) != null);
        assertEquals(WebPaymentActivity.class.getName(), web[0].getComponent().getClassName());
        String url = web[0].getStringExtra("URL_IN_APP_BROWSER");
        assertNotNull(url);
        assertTrue(url, url.startsWith(AppTestSupport.baseUrl() + "/pay/WP"));
        // What the payment page shows in the web screen.
        try (InputStream in = new URL(url).openStream()) {
            String page = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            assertTrue(page, page.contains("status <b>unpaid</b>"));
        }
    }
}
