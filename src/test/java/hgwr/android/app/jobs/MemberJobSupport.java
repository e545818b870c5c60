package hgwr.android.app.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import hgwr.android.app.AppTestSupport;
import hgwr.android.app.dialog.ConfirmDialogFragment;
import hgwr.android.app.dialog.ProgressDialogFragment;
import hgwr.android.app.domain.response.loyalty.ProfileItem;
import hgwr.android.app.domain.response.loyalty.ProfileResponse;
import hgwr.android.app.domain.response.users.UserDataDetailedResponse;
import hgwr.android.app.domain.response.users.UserDetailedItem;
import hgwr.android.app.mvp.model.loyalty.SignUpOptInModelImpl;
import hgwr.android.app.mvp.model.profile.ProfileModelImpl;
import hgwr.android.app.storage.sharedpref.user.UserProfile;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps for the member job tests: a clean session, the log-in the app performs after a
 * phone sign-in, and reading what the user sees (texts on screen and in the open dialog).
 */
final class MemberJobSupport {

    /** Alex Tan, the seeded member, as the app sends the number: country code and digits. */
    static final String ALEX_PHONE = "6591234567";

    private MemberJobSupport() {
    }

    /**
     * The profile caches live in a process-wide singleton and the dialog helpers keep static
     * state, so each test starts logged out with no dialog left from an earlier test.
     */
    static void resetSession() {
        UserProfilePreference prefs = UserProfilePreference.getInstance();
        prefs.clearUserProfile();
        prefs.clearUserProfileTemporary();
        prefs.clearLoyaltyProfile();
        ConfirmDialogFragment.dismissCurrent();
        ProgressDialogFragment.dismissProgress();
        idle();
    }

    /**
     * Logs Alex in as the phone sign-in does: POST users/login/phone against the stand-in server,
     * then the returned user becomes the stored profile and the phone is recorded as logged in.
     */
    static UserProfile logInAlex() throws Exception {
        final UserDataDetailedResponse[] answer = new UserDataDetailedResponse[1];
        final Throwable[] failure = new Throwable[1];
        new ProfileModelImpl().executeSignInWithPhone(ALEX_PHONE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> answer[0] = r, t -> failure[0] = t);
        AppTestSupport.waitFor("phone log-in", () -> answer[0] != null || failure[0] != null);
        if (failure[0] != null) {
            throw new AssertionError("log-in failed: " + failure[0].getMessage(), failure[0]);
        }
        UserProfile profile = new UserProfile(answer[0].getUser());
        UserProfilePreference prefs = UserProfilePreference.getInstance();
        prefs.putLoggedPhone(profile.getFullPhoneNumber());
        prefs.saveUserProfile(profile);
        return prefs.getUserProfile();
    }

    /**
     * Signs a new user up by phone as the sign-up screen does after the SMS code (POST
     * users/phone/data, then GET users/data/{id}) and stores the returned user as the profile.
     */
    static UserProfile signUpByPhone(String fullName, String email, String countryCode, String phone) throws Exception {
        final UserDetailedItem[] answer = new UserDetailedItem[1];
        final Throwable[] failure = new Throwable[1];
        new ProfileModelImpl().executeAutoLogin(fullName, email, countryCode, phone, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> answer[0] = r, t -> failure[0] = t);
        AppTestSupport.waitFor("phone sign-up", () -> answer[0] != null || failure[0] != null);
        if (failure[0] != null) {
            throw new AssertionError("sign-up failed: " + failure[0].getMessage(), failure[0]);
        }
        UserProfilePreference.getInstance().saveUserProfile(new UserProfile(answer[0]));
        return UserProfilePreference.getInstance().getUserProfile();
    }

    /** Stores the member's loyalty profile as the log-in does for members (GET loyalty/member/data). */
    static ProfileItem loadLoyaltyProfile(String memberId) throws Exception {
        final ProfileResponse[] answer = new ProfileResponse[1];
        final Throwable[] failure = new Throwable[1];
        new SignUpOptInModelImpl().executeGetLoyaltyProfile(memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> answer[0] = r, t -> failure[0] = t);
        AppTestSupport.waitFor("loyalty profile", () -> answer[0] != null || failure[0] != null);
        if (failure[0] != null || answer[0].getLoyaltyProfile() == null) {
            throw new AssertionError("no loyalty profile for member " + memberId);
        }
        UserProfilePreference.getInstance().saveLoyaltyProfile(answer[0].getLoyaltyProfile());
        return UserProfilePreference.getInstance().getLoyaltyProfile();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the given app time pass on the main looper. */
    static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** A tap: click, then let the looper run what the click posted (ButterKnife re-arms its clicks there). */
    static void tap(View view) {
        if (view == null) {
            throw new AssertionError("nothing to tap");
        }
        view.performClick();
        idle();
    }

    /** Taps the shown text as a finger would: the nearest view with a click listener takes it. */
    static void tapText(View root, String text) {
        View target = viewWithText(root, text);
        if (target == null) {
            throw new AssertionError("nothing shows \"" + text + "\"; shown: " + texts(root));
        }
        while (target != null && !target.hasOnClickListeners()) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        tap(target);
    }

    /** The texts of the visible TextViews under root, in layout order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static boolean shows(Activity activity, String text) {
        return indexOfText(texts(activity.getWindow().getDecorView()), text) >= 0;
    }

    /** The first visible view whose text contains the given text, or null. */
    static TextView viewWithText(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the dialog shown last, if it is still showing; empty otherwise. */
    static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing() || dialog.getWindow() == null) {
            return new ArrayList<>();
        }
        return texts(dialog.getWindow().getDecorView());
    }

    /** Taps the view with this id in the dialog shown last. */
    static void tapInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            throw new AssertionError("no dialog is showing");
        }
        tap(dialog.findViewById(id));
    }

    static boolean dialogShows(String text) {
        return indexOfText(dialogTexts(), text) >= 0;
    }

    private static int indexOfText(List<String> texts, String text) {
        for (int i = 0; i < texts.size(); i++) {
            if (texts.get(i).contains(text)) {
                return i;
            }
        }
        return -1;
    }
}
