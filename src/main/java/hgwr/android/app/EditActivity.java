/*
 * Hosts one profile-edit screen, chosen by the "fragment_tag" intent extra: an EditFragment for
 * name, display name or email, or an AddPhoneNumberFragment for the phone. Fragments call the
 * update* methods, which store the new value in a field, usually show a progress dialog, and pass
 * the value to the ProfilePresenter. The presenter answers through the UserAccountView show*
 * callbacks, where an empty string means success; most successes finish the activity and post a
 * ProfileUpdateEvent on the EventBus. An unresolved-host error records pendingField so
 * onRetryConnection can resend the stored value, and any other error is shown in the visible
 * fragment.
 */
package hgwr.android.app;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import hgw.android.app.R;

import org.greenrobot.eventbus.EventBus;

import hgwr.android.app.util.AppUtils;
import hgwr.android.app.config.AppConstants;
import hgwr.android.app.contract.user.PhoneView;
import hgwr.android.app.contract.user.UserAccountView;
import hgwr.android.app.dialog.ProgressDialogFragment;
import hgwr.android.app.dialog.ProgressOTPDialogFragment;
import hgwr.android.app.domain.response.reservations.PhoneItem;
import hgwr.android.app.fragment.AddPhoneNumberFragment;
import hgwr.android.app.fragment.EditFragment;
import hgwr.android.app.fragment.OTPFragment;
import hgwr.android.app.mvp.data.event.ProfileUpdateEvent;
import hgwr.android.app.presenter.impl.user.ProfilePresenter;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;
import hgwr.android.app.util2.listener.ViewClickListener2;

public class EditActivity extends BaseActivity implements UserAccountView {

    /**
     * Bound by EditActivity_ViewBinding during ButterKnife.bind in onCreate; made visible after a
     * successful email change and hidden again when a new email is submitted.
     */
    @BindView(R.id.tvConfirmMsg)
    TextView confirmMsg;
    /**
     * Holds the "fragment_tag" intent extra; onCreate picks the fragment from it, and the back
     * arrow uses it to decide whether to save before leaving.
     */
    public String fragmentTag = "";
    Unbinder unbinder;

    /**
     * Last values passed to the update* methods, kept so onRetryConnection can resend the same
     * request after a connection failure.
     */
    String name, displayName;
    String email, phoneNumber, countryCode;

    /**
     * Marks which request failed with an unresolved-host error, so a retry knows which presenter
     * call to repeat.
     */
    enum EditField {
        /**
         * Update name fields.
         */
        UPDATE_NAME,
        /**
         * Update display name fields.
         */
        UPDATE_DISPLAY_NAME,
        /**
         * Update email fields.
         */
        UPDATE_EMAIL,
        /**
         * Update phone fields.
         */
        UPDATE_PHONE
    }

    /**
     * Set only in the show* callbacks on an unresolved-host error and never cleared in this class,
     * so each retry repeats the most recent kind of failed request.
     */
    EditField pendingField;

    /**
     * Resends the request named by pendingField using the stored value, and does nothing while no
     * host error has been recorded. Each branch shows the progress dialog first because the
     * matching show* callback dismisses it.
     */
    @Override
    protected void onRetryConnection() {
        if (pendingField != null) {
            switch (pendingField) {
                case UPDATE_NAME:
                    ProgressDialogFragment.showProgressCancelable(getSupportFragmentManager(), false);
                    presenter.updateUserName(name);
                    break;
                case UPDATE_EMAIL:
                    ProgressDialogFragment.showProgressCancelable(getSupportFragmentManager(), false);
                    presenter.updateEmail(email);
                    break;
                case UPDATE_PHONE:
                    ProgressDialogFragment.showProgressCancelable(getSupportFragmentManager(), false);
                    presenter.updatePhoneNumber(countryCode, phoneNumber);
                    break;
                case UPDATE_DISPLAY_NAME:
                    ProgressDialogFragment.showProgressCancelable(getSupportFragmentManager(), false);
                    presenter.updateDisplayName(displayName);
                    break;
            }
        }
    }

    /**
     * Created in onCreate and passed onDestroy in onDestroy; every update and retry goes through
     * it, and its results return via the UserAccountView methods of this class.
     */
    private PhoneView presenter;
    /**
     * Read by showPhoneNumberUpdated on success to copy the country code and number into
     * UserProfilePreference, so it must be set through setPhoneItem before that callback arrives.
     */
    private PhoneItem phoneItem;
    private Activity activity;

    public void setPhoneItem(PhoneItem phoneItem) {
        this.phoneItem = phoneItem;
    }

    @Override
    public void showAvatarUpdated(String avatarUrl, String error) {
    }


    @Override
    public void showProfileSynced(String error) {
    }

    /**
     * Finishes first, then posts the event so subscribers learn which profile field changed.
     */
    public void finishWithUpdate(ProfileUpdateEvent.ProfileField field) {
        finish();
        EventBus.getDefault().post(new ProfileUpdateEvent(field));
    }

    /**
     * For example, an empty error finishes and posts UPDATE_DISPLAY_NAME; an unresolved-host error
     * stores UPDATE_DISPLAY_NAME and reports via onErrorReceived; any other text goes to the
     * EditFragment found by its class simple name, and is dropped if that fragment is not
     * attached.
     */
    @Override
    public void showDisplayNameUpdated(String error) {
        ProgressDialogFragment.dismissProgress();
        if (TextUtils.isEmpty(error))
            finishWithUpdate(ProfileUpdateEvent.ProfileField.UPDATE_DISPLAY_NAME);
        else {
            if (AppUtils.isUnresolvedHostError(error)) {
                pendingField = EditField.UPDATE_DISPLAY_NAME;
                onErrorReceived(error);
            } else {
                FragmentManager fm = getSupportFragmentManager();
                Fragment f = fm.findFragmentByTag(EditFragment.class.getSimpleName());
                if (f instanceof EditFragment) {
                    ((EditFragment) f).showError(error);
                }
            }
        }
    }

    /**
     * Same flow as showDisplayNameUpdated for the full name, recording UPDATE_NAME for a retry.
     */
    @Override
    public void showUserNameUpdated(String error) {
        ProgressDialogFragment.dismissProgress();
        if (TextUtils.isEmpty(error))
            finishWithUpdate(ProfileUpdateEvent.ProfileField.UPDATE_NAME);
        else {
            if (AppUtils.isUnresolvedHostError(error)) {
                pendingField = EditField.UPDATE_NAME;
                onErrorReceived(error);
            } else {
                FragmentManager fm = getSupportFragmentManager();
                Fragment f = fm.findFragmentByTag(EditFragment.class.getSimpleName());
                if (f instanceof EditFragment) {
                    ((EditFragment) f).showError(error);
                }
            }
        }
    }

    /**
     * Stores the value before the request so onRetryConnection can resend it after a host error.
     */
    public void updateDisplayName(String displayname) {
        displayName = displayname;
        ProgressDialogFragment.showProgressCancelable(getSupportFragmentManager(), false);
        presenter.updateDisplayName(displayname);
    }

    public void updateEmail(String newEmail) {
        email = newEmail;
        // Hides any earlier success message while the new email is being processed.
        confirmMsg.setVisibility(View.GONE);
        ProgressDialogFragment.showProgressCancelable(getSupportFragmentManager(), false);
        presenter.updateEmail(newEmail);
    }

    /**
     * Shows no progress dialog here. The result arrives in showPhoneNumberUpdated, which dismisses
     * ProgressOTPDialogFragment.
     */
    public void updatePhone(String countryCode, String phoneNumber) {
        // Stored so onRetryConnection can resend the same number after a host error.
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
        presenter.updatePhoneNumber(countryCode, phoneNumber);
    }

    public void updateName(String fullName) {
        name = fullName;
        ProgressDialogFragment.showProgressCancelable(getSupportFragmentManager(), false);
        presenter.updateUserName(fullName);
    }

    @Override
    public void showPasswordReset(String error) {
    }


    @Override
    public void showPhoneSignUpResult(boolean accountExists, String error) {
    }

    @Override
    public void showAutoLoginResult(String error) {
    }

    /**
     * Unlike the other results, success keeps the activity open: it shows the confirmation text,
     * posts UPDATE_EMAIL and tells the EditFragment that "editEmail" was saved.
     */
    @Override
    public void showEmailUpdated(String info) {
        ProgressDialogFragment.dismissProgress();
        if (TextUtils.isEmpty(info)) {
            confirmMsg.setText(activity.getString(R.string.success_change_email));
            confirmMsg.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new ProfileUpdateEvent(ProfileUpdateEvent.ProfileField.UPDATE_EMAIL));
            FragmentManager fm = getSupportFragmentManager();
            Fragment f = fm.findFragmentByTag(EditFragment.class.getSimpleName());
            if (f instanceof EditFragment) {
                ((EditFragment) f).onFieldSaved("editEmail");
            }
        } else {
            // Host unreachable: remember the pending update so it can be retried.
            if (AppUtils.isUnresolvedHostError(info)) {
                this.pendingField = EditField.UPDATE_EMAIL;
                onErrorReceived(info);
            } else {
                // Any error containing the an_existing_account text is replaced entirely by the
                // an_existing_account_replace string before display.
                if (info.contains(getResources().getString(R.string.an_existing_account)))
                    info = getResources().getString(R.string.an_existing_account_replace);
                FragmentManager fm = getSupportFragmentManager();
                Fragment f = fm.findFragmentByTag(EditFragment.class.getSimpleName());
                if (f instanceof EditFragment) {
                    ((EditFragment) f).showError(info);
                }
            }
        }
    }

    /**
     * Dismisses both dialog kinds because the request may come from updatePhone, which shows
     * neither, or from a retry, which shows ProgressDialogFragment. Success writes phoneItem's
     * country code and number into UserProfilePreference before finishing; non-host errors go to
     * the OTPFragment rather than an EditFragment.
     */
    @Override
    public void showPhoneNumberUpdated(String info) {
        ProgressOTPDialogFragment.dismissProgress();
        ProgressDialogFragment.dismissProgress();
        if (TextUtils.isEmpty(info)) {
            UserProfilePreference.getInstance().updateCountryCode(phoneItem.getCountryCode());
            UserProfilePreference.getInstance().updatePhoneNumber(phoneItem.getPhoneNumber());
            finishWithUpdate(ProfileUpdateEvent.ProfileField.UPDATE_PHONE);
        } else {
            if (AppUtils.isUnresolvedHostError(info)) {
                pendingField = EditField.UPDATE_PHONE;
                onErrorReceived(info);
            } else {
                FragmentManager fm = getSupportFragmentManager();
                Fragment f = fm.findFragmentByTag(OTPFragment.class.getSimpleName());
                if (f instanceof OTPFragment) {
                    ((OTPFragment) f).showOtpError(info);
                }
            }
        }
    }

    @Override
    public void showAccountLinked(String info) {
    }

    @Override
    public void showLoginResult(AppConstants.LoginResult successfully, String info) {

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, the activity finishes itself only when no back-stack
        // entries remain and no progress dialog is showing.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0 && !(ProgressDialogFragment.isProgressShowing())) {
            finish();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setLightStatusBar(this, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        unbinder = ButterKnife.bind(this);
        // Kept so showEmailUpdated can read string resources through it.
        activity = this;

        // The presenter receives this activity as its view, so its results arrive in the show*
        // methods above.
        presenter = new ProfilePresenter(this);

        setFragmentAnimations(R.anim.fade_in_animation, 0);

        fragmentTag = getIntent().getStringExtra("fragment_tag");

        int fragmentDestinationCode;
        // Maps the tag to a destination code; an unrecognised tag yields -1, which adds no
        // fragment.
        switch (fragmentTag) {
            case "editPhone":
                fragmentDestinationCode = 0;
                break;
            case "editName":
                fragmentDestinationCode = 1;
                break;
            case "editEmail":
                fragmentDestinationCode = 2;
                break;
            case "editDisplayName":
                fragmentDestinationCode = 3;
                break;
            default:
                fragmentDestinationCode = -1;
        }

        // Name, email and display name share one EditFragment, while the phone flow uses
        // AddPhoneNumberFragment registered under its class simple name.
        switch (fragmentDestinationCode) {
            case 3:
            case 1:
            case 2:
                Fragment f = new EditFragment();
                addFragment(R.id.viewContent, f);
                break;
            case 0:
                replaceFragment(R.id.viewContent, new AddPhoneNumberFragment(), AddPhoneNumberFragment.class.getSimpleName(), null);
                break;
        }

        // For name and display-name edits the back arrow asks the EditFragment to
        // saveChanges(true) instead of leaving; email, phone, or no attached EditFragment fall
        // back to onBackPressed.
        findViewById(R.id.ivBack).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                FragmentManager fm = getSupportFragmentManager();
                Fragment f = fm.findFragmentByTag(EditFragment.class.getSimpleName());
                if (f instanceof EditFragment) {
                    switch (fragmentTag) {
                        case "editName":
                            ((EditFragment) f).saveChanges(true);
                            break;
                        case "editDisplayName":
                            ((EditFragment) f).saveChanges(true);
                            break;
                        default:
                            onBackPressed();
                    }
                } else {
                    onBackPressed();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinder is null only if onCreate never reached ButterKnife.bind.
        if (unbinder != null) {
            unbinder.unbind();
        }
        presenter.onDestroy();
    }
}
