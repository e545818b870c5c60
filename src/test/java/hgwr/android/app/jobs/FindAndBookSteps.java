package hgwr.android.app.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import hgw.android.app.R;
import hgwr.android.app.AppTestSupport;
import hgwr.android.app.HomeActivity;
import hgwr.android.app.ReservationActivity;
import hgwr.android.app.ReservationConfirmDetailActivity;
import hgwr.android.app.RestaurantDetailActivity;
import hgwr.android.app.SplashActivity;
import hgwr.android.app.config.AppConstants;
import hgwr.android.app.contract.user.UserAccountView;
import hgwr.android.app.fragment.OTPFragment;
import hgwr.android.app.presenter.impl.user.ProfilePresenter;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;
import hgwr.android.app.widget.CleanableEditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the find-and-book job tests share: start a screen as the app does, wait for what the user
 * would see, tap a shown text, follow to the next screen, and read an OTP the stand-in prints.
 */
final class FindAndBookSteps {

    private FindAndBookSteps() {
    }

    /** The launcher intent the system sends, resolved through the manifest. */
    static Intent launcherIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no launcher activity in the manifest", launcher);
        return intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
    }

    static <T extends Activity> T show(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The intent an app starter (e.g. RestaurantDetailActivity.startWithId) builds from a caller screen. */
    static Intent intentFrom(Consumer<Activity> starter) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        starter.accept(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertNotNull("the starter opened no screen", intent);
        return intent;
    }

    /** Waits until the screen opens another one and returns that intent. */
    static Intent nextScreen(final Activity from) throws Exception {
        final Intent[] next = new Intent[1];
        AppTestSupport.waitFor("next screen after " + from.getClass().getSimpleName(), () -> {
            next[0] = shadowOf(from).getNextStartedActivity();
            return next[0] != null;
        });
        return next[0];
    }

    static void assertOpens(Class<?> expected, Intent intent) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    /** Texts of the shown TextViews (and EditTexts) under root, in layout order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (TextView view : textViews(root)) {
            out.add(view.getText().toString());
        }
        return out;
    }

    static boolean shows(View root, String text) {
        for (String shown : texts(root)) {
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }

    static void waitForText(final Supplier<View> root, final String text) throws Exception {
        try {
            AppTestSupport.waitFor("\"" + text + "\" on screen", () -> root.get() != null && shows(root.get(), text));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; shown: " + (root.get() == null ? "nothing" : texts(root.get())));
        }
    }

    /** Taps the shown text as a finger would: the nearest view with a click listener takes it. */
    static void tap(View root, String text) {
        for (TextView view : textViews(root)) {
            if (view.getText().toString().contains(text)) {
                View target = view;
                while (target != null && !target.hasOnClickListeners()) {
                    target = target.getParent() instanceof View ? (View) target.getParent() : null;
                }
                if (target != null) {
                    target.performClick();
                    return;
                }
            }
        }
        fail("nothing to tap shows \"" + text + "\"; shown: " + texts(root));
    }

    /** A finger on the middle of the view, scrolled into sight: whatever lies there on screen takes it. */
    static void touch(Activity screen, View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the page to y, and its scroll listeners run as after a finger's scroll. */
    static void scroll(View page, int y) {
        page.scrollTo(0, y);
        ReflectionHelpers.callInstanceMethod(page.getViewTreeObserver(), "dispatchOnScrollChanged");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the view shows and lies over the whole of the other on screen. */
    static boolean covers(View over, View under) {
        int[] a = new int[2];
        int[] b = new int[2];
        over.getLocationInWindow(a);
        under.getLocationInWindow(b);
        return over.isShown() && a[0] <= b[0] && a[1] <= b[1] && a[0] + over.getWidth() >= b[0] + under.getWidth()
                && a[1] + over.getHeight() >= b[1] + under.getHeight();
    }

    /** Taps the button text in the list row that shows rowText. */
    static void tapInRow(View list, String rowText, String button) {
        for (TextView view : textViews(list)) {
            if (view.getText().toString().contains(rowText)) {
                View row = view;
                while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
                    row = (View) row.getParent();
                }
                if (shows(row, button)) {
                    tap(row, button);
                    return;
                }
            }
        }
        fail("no row shows \"" + rowText + "\" with \"" + button + "\"; shown: " + texts(list));
    }

    private static List<TextView> textViews(View root) {
        List<TextView> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<TextView> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /**
     * From the launcher to Home as a first-time user: the splash shows its "Get started" panel,
     * the user taps it, and Home opens.
     */
    static HomeActivity openHome() throws Exception {
        final SplashActivity splash = show(SplashActivity.class, launcherIntent());
        final View getStarted = splash.findViewById(R.id.layout_get_started);
        AppTestSupport.waitFor("the Get started panel", getStarted::isShown);
        getStarted.performClick();
        Intent home = nextScreen(splash);
        assertOpens(HomeActivity.class, home);
        return show(HomeActivity.class, home);
    }

    /** The root view of the tab fragment of the given type, once it exists. */
    static View tab(FragmentActivity host, Class<? extends Fragment> type) {
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        return null;
    }

    /** The dialog on top once one with the given view shows (support dialog fragments included). */
    static View dialogWith(final int viewId) throws Exception {
        AppTestSupport.waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * Books a table at the restaurant as Alex Tan: the restaurant page's Book button, then the
     * contact form. A guest (not logged in) fills the form and confirms the SMS code, after which
     * the app logs in by phone; a diner logged in by phone finds the form filled and skips the code.
     * Returns the confirmation screen's intent.
     */
    static Intent bookTable(final int restaurantId) throws Exception {
        boolean guest = !UserProfilePreference.getInstance().isUserLoginByPhone();
        listenForOtp();
        RestaurantDetailActivity detail = show(RestaurantDetailActivity.class,
                intentFrom(caller -> RestaurantDetailActivity.startWithId(caller, restaurantId)));
        final View book = detail.findViewById(R.id.rlGo);
        AppTestSupport.waitFor("the booking form", book::isClickable);
        pick(detail, R.id.llReservationTime, R.id.tvReservationTime, otherFreeSlot(detail));
        pick(detail, R.id.llReservationPax, R.id.tvReservationPax, "4 Pax");
        book.performClick();
        Intent booking = nextScreen(detail);
        assertOpens(ReservationActivity.class, booking);

        final ReservationActivity form = show(ReservationActivity.class, booking);
        AppTestSupport.waitFor("the contact form", () -> form.findViewById(R.id.btnConfirm) != null);
        if (guest) {
            ((CleanableEditText) form.findViewById(R.id.edtName)).setText("Alex Tan");
            CleanableEditText email = form.findViewById(R.id.edtEmail);
            email.setText("alex.tan@example");
            ((CleanableEditText) form.findViewById(R.id.tvPhoneNumber)).setText("91234567");
            // A malformed e-mail is refused with its error line.
            form.findViewById(R.id.btnConfirm).performClick();
            assertTrue(texts(email).contains("Please enter a valid e-mail address"));
            email.setText("alex.tan@example.com");
            MemberJobSupport.later(700);
        }
        form.findViewById(R.id.btnConfirm).performClick();
        if (guest) {
            // The code screen covers the contact form and takes the taps meant for it.
            AppTestSupport.waitFor("the code screen", () -> tab(form, OTPFragment.class) != null);
            View code = tab(form, OTPFragment.class);
            assertTrue(code.isClickable() && ((ColorDrawable) code.getBackground()).getAlpha() == 255);
            enterOtp(form, otpFor("+6591234567"));
        }
        Intent confirm = nextScreen(form);
        assertOpens(ReservationConfirmDetailActivity.class, confirm);
        return confirm;
    }

    /** Opens the form's picker, taps the row that shows the text, and checks the form shows it. */
    static void pick(Activity form, int row, int shown, String text) throws Exception {
        tap(openPicker(form, row), text);
        MemberJobSupport.idle();
        assertEquals(text, ((TextView) form.findViewById(shown)).getText().toString());
    }

    /** A time the time picker shows free, other than the one the form shows now. */
    static String otherFreeSlot(Activity form) throws Exception {
        String current = ((TextView) form.findViewById(R.id.tvReservationTime)).getText().toString();
        List<String> slots = texts(openPicker(form, R.id.llReservationTime).findViewById(R.id.rcItem));
        ShadowDialog.getLatestDialog().dismiss();
        for (String slot : slots) {
            if (!slot.contains("Not available") && !slot.equals(current)) {
                return slot;
            }
        }
        throw new AssertionError("no other free time slot: " + slots);
    }

    /** Taps the form's row until its picker opens: the form takes the tap once its slots are in. */
    static View openPicker(final Activity form, final int row) throws Exception {
        AppTestSupport.waitFor("the picker of " + form.getResources().getResourceEntryName(row), () -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            if (shown != null && shown.isShowing() && shown.findViewById(R.id.rcItem) != null) {
                return true;
            }
            form.findViewById(row).performClick();
            return false;
        });
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * Fresh install: each test has empty preferences, but the profile cache outlives a test in its
     * singleton, so it is dropped here.
     */
    static void loggedOut() {
        UserProfilePreference.getInstance().clearUserProfile();
    }

    /**
     * Logs Alex Tan in by phone the way the app does after a confirmed booking (the account
     * presenter's phone log-in with the booking's name, e-mail and number).
     */
    static void signInAsAlex() throws Exception {
        loggedOut();
        final String[] outcome = new String[1];
        ProfilePresenter login = new ProfilePresenter(new AccountViewRecorder() {
            @Override
            public void showAutoLoginResult(String error) {
                outcome[0] = error == null ? "" : error;
            }
        });
        login.autoLogin("Alex Tan", "alex.tan@example.com", "65", "91234567");
        AppTestSupport.waitFor("the phone log-in", () -> outcome[0] != null);
        assertEquals("", outcome[0]);
        assertTrue(UserProfilePreference.getInstance().isUserLoginByPhone());
    }

    /** The account screen's callbacks; a test overrides the one it waits for. */
    static class AccountViewRecorder implements UserAccountView {
        @Override public void showLoginResult(AppConstants.LoginResult result, String error) { }
        @Override public void showPhoneNumberUpdated(String error) { }
        @Override public void showAutoLoginResult(String error) { }
        @Override public void showAccountLinked(String error) { }
        @Override public void showEmailUpdated(String error) { }
        @Override public void showAvatarUpdated(String avatarUrl, String error) { }
        @Override public void showPhoneSignUpResult(boolean accountExists, String error) { }
        @Override public void showPasswordReset(String error) { }
        @Override public void showUserNameUpdated(String error) { }
        @Override public void showProfileSynced(String error) { }
        @Override public void showDisplayNameUpdated(String error) { }
    }

    /**
     * Types the code into the screen's OTP boxes, one digit a box, as the keyboard would, once the
     * screen has the server's answer to its code request (its resend countdown runs).
     */
    static void enterOtp(final Activity screen, String code) throws Exception {
        int[] boxes = {R.id.tvFirstNumber, R.id.tvTwoNumber, R.id.tvThreeNumber, R.id.tvFourNumber};
        AppTestSupport.waitFor("the code boxes", () -> screen.findViewById(boxes[0]) != null
                && screen.findViewById(R.id.tvPleaseWait).isShown());
        for (int i = 0; i < boxes.length && i < code.length(); i++) {
            ((EditText) screen.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
    }

    // ---- OTP codes: the stand-in prints "[stub] OTP for +6591234567: 123456 (otp_id OTP1004)" ----

    private static final StringBuffer console = new StringBuffer();
    private static PrintStream tee;

    /** Starts copying the console, so codes sent from now on can be read. */
    static synchronized void listenForOtp() {
        if (System.out != tee) {
            final PrintStream original = System.out;
            tee = new PrintStream(new OutputStream() {
                @Override
                public void write(int b) {
                    original.write(b);
                    console.append((char) b);
                }

                @Override
                public void write(byte[] b, int off, int len) {
                    original.write(b, off, len);
                    console.append(new String(b, off, len));
                    if (console.length() > (1 << 20)) {   // keep the recent output only
                        console.delete(0, console.length() / 2);
                    }
                }
            }, true);
            System.setOut(tee);
        }
    }

    /** Waits until the stand-in has served a request whose line holds the text. */
    static void awaitServed(final String text) throws Exception {
        AppTestSupport.waitFor("the stand-in to serve " + text, () -> console.indexOf(text) >= 0);
    }

    /** The last code sent to the target ("+6591234567" or an e-mail address), waiting for it. */
    static String otpFor(final String target) throws Exception {
        final Pattern line = Pattern.compile("\\[stub\\] OTP for " + Pattern.quote(target) + ": (\\d+)");
        final String[] code = new String[1];
        AppTestSupport.waitFor("an OTP for " + target, () -> {
            Matcher m = line.matcher(console);
            while (m.find()) {
                code[0] = m.group(1);
            }
            return code[0] != null;
        });
        console.setLength(0);
        return code[0];
    }
}
