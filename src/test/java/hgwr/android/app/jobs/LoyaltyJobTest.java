package hgwr.android.app.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import hgw.android.app.R;
import hgwr.android.app.AppTestSupport;
import hgwr.android.app.CashOutActivity;
import hgwr.android.app.HGWApplication;
import hgwr.android.app.LoyaltyOptInActivity;
import hgwr.android.app.fragment.OTPFragment;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;

import static hgwr.android.app.jobs.MemberJobSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Joining the rewards programme, and cashing points out to a Dash wallet.
 */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyJobTest {

    private PrintStream originalOut;
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        MemberJobSupport.resetSession();
        // As the splash screen does when the server's LOYALTY_ENABLE setting is "1".
        HGWApplication.getInstance().setLoyaltyEnabled(true);
        originalOut = System.out;
        System.setOut(new PrintStream(new java.io.OutputStream() {
            @Override
            public synchronized void write(int b) {
                originalOut.write(b);
                console.write(b);
            }
        }, true));
    }

    @After
    public void tearDown() {
        System.setOut(originalOut);
        MemberJobSupport.resetSession();
    }

    /** A phone user fills the join form, gets the SMS code and with it becomes a member. */
    @Test
    public void phoneUserJoinsRewardsWithTheCode() throws Exception {
        MemberJobSupport.signUpByPhone("Sam Lee", "sam.lee@example.com", "65", "81234567");
        LoyaltyOptInActivity activity = Robolectric.buildActivity(LoyaltyOptInActivity.class).setup().get();
        MemberJobSupport.idle();

        // E-mail and phone come from the profile; the birthday is picked in the bottom sheet.
        assertEquals("sam.lee@example.com", fieldText(activity.findViewById(R.id.edt_email)));
        tap(activity.findViewById(R.id.tv_loyalty_birth));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((DatePicker) sheet.findViewById(R.id.dpk_birthday)).updateDate(1990, 4, 1);
        tap(sheet.findViewById(R.id.btn_birthday_done));
        assertTrue("join enabled", activity.findViewById(R.id.btn_join).isEnabled());

        tap(activity.findViewById(R.id.btn_join));
        AppTestSupport.waitFor("code screen after the phone check", () ->
                activity.getSupportFragmentManager().findFragmentByTag(OTPFragment.class.getSimpleName()) != null);
        Fragment otp = activity.getSupportFragmentManager().findFragmentByTag(OTPFragment.class.getSimpleName());
        AppTestSupport.waitFor("code sent", () -> console.toString().contains("OTP for +6581234567"));
        assertEquals("+65 8123 4567", ((TextView) otp.getView().findViewById(R.id.tvPhone)).getText().toString());
        assertEquals(activity.getString(R.string.otp_title), ((TextView) activity.findViewById(R.id.tv_header)).getText().toString());

        // The code is typed once the screen has the server's answer (its resend countdown runs).
        AppTestSupport.waitFor("code screen ready", () -> otp.getView().findViewById(R.id.tvPleaseWait).isShown());
        Matcher code = Pattern.compile("OTP for \\+6581234567: ([0-9]{4})").matcher(console.toString());
        assertTrue(code.find());
        int[] boxes = {R.id.tvFirstNumber, R.id.tvTwoNumber, R.id.tvThreeNumber, R.id.tvFourNumber};
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) otp.getView().findViewById(boxes[i])).setText(code.group(1).substring(i, i + 1));
        }
        AppTestSupport.waitFor("joined", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        UserProfilePreference prefs = UserProfilePreference.getInstance();
        assertEquals("sam.lee@example.com", prefs.getLoyaltyProfile().getEmail());
        assertEquals(String.valueOf(prefs.getLoyaltyProfile().getId()), prefs.getUserProfile().getConverzionId());
    }

    /**
     * The member's points are offered; a number without a Dash account is refused, and a
     * number with one is asked to be confirmed and gets the points.
     */
    @Test
    public void memberCannotCashOutToNumberWithoutDash() throws Exception {
        MemberJobSupport.logInAlex();
        MemberJobSupport.loadLoyaltyProfile("7001");
        CashOutActivity activity = Robolectric.buildActivity(CashOutActivity.class).setup().get();
        MemberJobSupport.idle();

        assertEquals(activity.getString(R.string.loyalty_cash_out_value, "120"),
                ((TextView) activity.findViewById(R.id.tvAmount)).getText().toString());
        // First visit: the Dash-required notice, closed with OK.
        assertTrue(MemberJobSupport.dialogShows(activity.getString(R.string.loyalty_singtel_dash_required)));
        MemberJobSupport.tapInDialog(R.id.tvYes);

        EditText phone = activity.findViewById(R.id.edtPhone).findViewById(R.id.edit_text);
        phone.setText("87654321");
        CheckBox agree = activity.findViewById(R.id.cbAgreeCashOut);
        agree.setChecked(true);
        View confirm = activity.findViewById(R.id.btnConfirm);
        assertTrue("confirm enabled", confirm.isEnabled());
        tap(confirm);

        String failTitle = activity.getString(R.string.loyalty_dialog_check_dash_fail_title);
        AppTestSupport.waitFor("Dash check refused", () -> MemberJobSupport.dialogShows(failTitle));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_dash_account_error).getVisibility());
        assertFalse(agree.isChecked());
        assertFalse(confirm.isEnabled());

        // The member's own number has a Dash account: the confirmation names the amount and the number.
        MemberJobSupport.tapInDialog(R.id.tvYes);
        MemberJobSupport.later(700);
        phone.setText("91234567");
        agree.setChecked(true);
        tap(confirm);
        String confirmTitle = activity.getString(R.string.loyalty_cashout_confirm_dialog_title);
        AppTestSupport.waitFor("the cash-out confirmation", () -> MemberJobSupport.dialogShows(confirmTitle));
        String asked = String.join(" ", MemberJobSupport.dialogTexts());
        assertTrue(asked, asked.contains(activity.getString(R.string.loyalty_cash_out_value, "120")) && asked.contains("9123 4567"));
        // Answered "Yes": the whole balance (up to 200) moves, and the cached balance drops by it.
        MemberJobSupport.tapInDialog(R.id.tvYes);
        String doneTitle = activity.getString(R.string.loyalty_dialog_transfer_success_title);
        AppTestSupport.waitFor("the cash-out done", () -> MemberJobSupport.dialogShows(doneTitle));
        assertEquals(0, UserProfilePreference.getInstance().getLoyaltyProfile().getPointsEarned());
    }

    private static String fieldText(View cleanable) {
        return ((EditText) cleanable.findViewById(R.id.edit_text)).getText().toString();
    }
}
