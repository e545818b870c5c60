package hgwr.android.app.jobs;

import android.app.Activity;
import android.app.Dialog;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import hgw.android.app.R;
import hgwr.android.app.AppTestSupport;
import hgwr.android.app.HGWApplication;
import hgwr.android.app.LoginSignUpActivity;
import hgwr.android.app.OTPEmailActivity;
import hgwr.android.app.dialog.ProgressDialogFragment;
import hgwr.android.app.fragment.OTPFragment;
import hgwr.android.app.fragment.PhoneNotAssociateVerifyFragment;
import hgwr.android.app.storage.sharedpref.user.UserProfile;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;

import static hgwr.android.app.jobs.MemberJobSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log in or sign up by phone, and the SMS code screen, through LoginSignUpActivity and its
 * fragments.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginJobTest {

    private PrintStream originalOut;
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        MemberJobSupport.resetSession();
        UserProfilePreference.setVerifiedPhone("");
        // The stand-in prints each code it sends; the copy lets the test see what the phone got.
        originalOut = System.out;
        System.setOut(new PrintStream(new TeeStream(originalOut, console), true));
    }

    @After
    public void tearDown() {
        System.setOut(originalOut);
        MemberJobSupport.resetSession();
    }

    /** On a phone where this number was verified and used before, the number alone logs in. */
    @Test
    public void returningMemberLogsInWithVerifiedPhone() throws Exception {
        // Left on the device by an earlier log-in with an SMS code.
        UserProfilePreference.setVerifiedPhone("+65 9123 4567");
        UserProfilePreference.getInstance().putLoggedPhone(MemberJobSupport.ALEX_PHONE);

        LoginSignUpActivity activity = Robolectric.buildActivity(LoginSignUpActivity.class).setup().get();
        typePhone(activity, "91234567");
        tap(activity.findViewById(R.id.btnConfirm));

        AppTestSupport.waitFor("log-in finishes the screen", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        UserProfile profile = UserProfilePreference.getInstance().getUserProfile();
        assertNotNull(profile);
        assertEquals(5001, profile.getId());
        assertEquals("alex.tan@example.com", profile.getEmail());
        assertNull(UserProfilePreference.getInstance().getUserProfileTemporary());
    }

    /**
     * A new number gets an SMS code from the server; a wrong code is refused on screen. With
     * the right one, a user who does not own the account's e-mail is asked for another.
     */
    @Test
    public void unverifiedPhoneGetsCodeAndWrongCodeIsRefused() throws Exception {
        // The splash screen switches rewards on when the server's LOYALTY_ENABLE setting is "1".
        HGWApplication.getInstance().setLoyaltyEnabled(true);
        LoginSignUpActivity activity = Robolectric.buildActivity(LoginSignUpActivity.class).setup().get();
        typePhone(activity, "91234567");
        tap(activity.findViewById(R.id.btnConfirm));
        MemberJobSupport.idle();

        OTPFragment otp = (OTPFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(OTPFragment.class.getSimpleName());
        assertNotNull("the code screen opens", otp);
        View screen = otp.getView();
        assertEquals("+65 9123 4567", ((TextView) screen.findViewById(R.id.tvPhone)).getText().toString());
        AppTestSupport.waitFor("code requested", () ->
                screen.findViewById(R.id.tvPleaseWait).getVisibility() == View.VISIBLE);
        assertTrue(console.toString(), console.toString().contains("OTP for +6591234567"));

        for (int box : new int[]{R.id.tvFirstNumber, R.id.tvTwoNumber, R.id.tvThreeNumber, R.id.tvFourNumber}) {
            ((EditText) screen.findViewById(box)).setText("0");
        }
        AppTestSupport.waitFor("wrong code refused", () ->
                screen.findViewById(R.id.tvValidOTP).getVisibility() == View.VISIBLE);
        assertEquals("Invalid code", ((TextView) screen.findViewById(R.id.tvValidOTP)).getText().toString());
        assertEquals("", ((EditText) screen.findViewById(R.id.tvFourNumber)).getText().toString());
        assertNull(UserProfilePreference.getInstance().getUserProfile());

        typeCode(screen, codeSentTo("+6591234567"), R.id.tvFirstNumber, R.id.tvTwoNumber, R.id.tvThreeNumber, R.id.tvFourNumber);
        AppTestSupport.waitFor("the account's e-mail screen", () -> activity.findViewById(R.id.tv_not_owned) != null);
        tap(activity.findViewById(R.id.tv_not_owned));
        MemberJobSupport.idle();
        ((EditText) activity.findViewById(R.id.email_ed).findViewById(R.id.edit_text)).setText("sam.koh@example");
        ((CheckBox) activity.findViewById(R.id.cb_condition)).setChecked(true);
        // The rewards box is left unticked: the malformed e-mail is refused before any lookup.
        tap(activity.findViewById(R.id.done_btn));
        assertTrue(activity.findViewById(R.id.email_ed).findViewById(R.id.text_error).isShown());
        assertFalse("no e-mail lookup", ProgressDialogFragment.isProgressShowing());
    }

    /** A number no account has signs up after its SMS code with a name, an e-mail and the e-mail's code, joining rewards. */
    @Test
    public void newPhoneSignsUpWithNameAndEmail() throws Exception {
        HGWApplication.getInstance().setLoyaltyEnabled(true);
        LoginSignUpActivity activity = Robolectric.buildActivity(LoginSignUpActivity.class).setup().get();
        typePhone(activity, "87654321");
        tap(activity.findViewById(R.id.btnConfirm));
        MemberJobSupport.idle();
        View sms = activity.getSupportFragmentManager().findFragmentByTag(OTPFragment.class.getSimpleName()).getView();
        // The code is typed once the screen has the server's answer (its resend countdown runs).
        AppTestSupport.waitFor("code screen ready", () -> sms.findViewById(R.id.tvPleaseWait).isShown());
        typeCode(sms, codeSentTo("+6587654321"), R.id.tvFirstNumber, R.id.tvTwoNumber, R.id.tvThreeNumber, R.id.tvFourNumber);

        AppTestSupport.waitFor("the new-account screen", () -> activity.getSupportFragmentManager()
                .findFragmentByTag(PhoneNotAssociateVerifyFragment.class.getSimpleName()) != null);
        tap(activity.findViewById(R.id.btn_verify));
        ((EditText) activity.findViewById(R.id.user_ed).findViewById(R.id.edit_text)).setText("Kim Ong");
        ((EditText) activity.findViewById(R.id.email_ed).findViewById(R.id.edit_text)).setText("kim.ong@example.com");
        // The birthday is asked for only while the rewards box is ticked; Kim ticks it, unticks it,
        // then joins with her birthday.
        CheckBox rewards = activity.findViewById(R.id.cb_loyalty);
        assertTrue(rewards.isShown());
        assertFalse(activity.findViewById(R.id.tv_loyalty_birth).isShown());
        rewards.setChecked(true);
        assertTrue(activity.findViewById(R.id.tv_loyalty_birth).isShown());
        rewards.setChecked(false);
        assertFalse(activity.findViewById(R.id.tv_loyalty_birth).isShown());
        rewards.setChecked(true);
        tap(activity.findViewById(R.id.tv_loyalty_birth));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((DatePicker) sheet.findViewById(R.id.dpk_birthday)).updateDate(1990, 6, 21);
        tap(sheet.findViewById(R.id.btn_birthday_done));
        ((CheckBox) activity.findViewById(R.id.cb_condition)).setChecked(true);
        tap(activity.findViewById(R.id.done_btn));

        ShadowActivity.IntentForResult[] mail = new ShadowActivity.IntentForResult[1];
        AppTestSupport.waitFor("the e-mail code screen", () -> (mail[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        OTPEmailActivity email = Robolectric.buildActivity(OTPEmailActivity.class, mail[0].intent).setup().get();
        typeCode(email.getWindow().getDecorView(), codeSentTo("kim.ong@example.com"),
                R.id.tvFirstNumber, R.id.tvTwoNumber, R.id.tvThreeNumber, R.id.tvFourNumber, R.id.tvFiveNumber);
        AppTestSupport.waitFor("the e-mail code accepted", email::isFinishing);
        shadowOf(activity).receiveResult(mail[0].intent, shadowOf(email).getResultCode(), null);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        UserProfile profile = UserProfilePreference.getInstance().getUserProfile();
        assertEquals("Kim Ong", profile.getDisplayName());
        assertEquals("kim.ong@example.com", profile.getEmail());
        // The ticked box made her a rewards member with that birthday.
        assertFalse("a rewards member", profile.getConverzionId().isEmpty());
        assertEquals("1990/07/21", MemberJobSupport.loadLoyaltyProfile(profile.getConverzionId()).getDateOfBirth());
    }

    /** The code the stand-in printed for the phone or e-mail. */
    private String codeSentTo(String target) throws Exception {
        Matcher code = Pattern.compile("OTP for " + Pattern.quote(target) + ": ([0-9]+)").matcher("");
        AppTestSupport.waitFor("the code for " + target, () -> code.reset(console.toString()).find());
        return code.group(1);
    }

    private static void typeCode(View screen, String code, int... boxes) {
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) screen.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
    }

    private static void typePhone(LoginSignUpActivity activity, String digits) {
        MemberJobSupport.idle();
        View phone = activity.findViewById(R.id.phone_ed);
        ((EditText) phone.findViewById(R.id.edit_text)).setText(digits);
        assertTrue("confirm enabled for a full number", activity.findViewById(R.id.btnConfirm).isEnabled());
    }

    /** Writes everything to both streams. */
    private static final class TeeStream extends OutputStream {
        private final OutputStream a;
        private final OutputStream b;

        TeeStream(OutputStream a, OutputStream b) {
            this.a = a;
            this.b = b;
        }

        @Override
        public synchronized void write(int c) throws java.io.IOException {
            a.write(c);
            b.write(c);
        }

        @Override
        public synchronized void write(byte[] buf, int off, int len) throws java.io.IOException {
            a.write(buf, off, len);
            b.write(buf, off, len);
        }
    }
}
