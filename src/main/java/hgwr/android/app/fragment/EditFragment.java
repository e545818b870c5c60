/*
 * Edits one profile field of the signed-in user, either name, display name or email, chosen by the
 * hosting EditActivity's fragmentTag. onCreateView inflates the layout once and caches it.
 * onViewCreated binds the two views and then, by tag, sets the header, runs the matching setup
 * method and records a screen view. For name and display name, the keyboard's Done action calls
 * saveChanges, which compares the text with the stored profile and either asks the activity to
 * update it or finishes. For email, a text watcher enables the verify button only for a valid,
 * changed address. showError and onFieldSaved let the result of an update reset the button or the
 * saved baseline.
 */
package hgwr.android.app.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import hgw.android.app.R;

import hgwr.android.app.EditActivity;
import hgwr.android.app.HGWApplication;
import hgwr.android.app.util.TextSpanHelper;
import hgwr.android.app.dialog.ConfirmDialogFragment;
import hgwr.android.app.storage.sharedpref.user.UserProfile;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;
import hgwr.android.app.widget.CleanableEditText;
import hgwr.android.app.util2.listener.ViewClickListener2;

public class EditFragment extends BaseFragment {

    /**
     * Created in onViewCreated and released in onDestroyView, so the bound fields are usable only
     * between those two callbacks.
     */
    private Unbinder unbinder;
    /**
     * Assigned only when the root view is first inflated. It is used by saveChanges and by the
     * verify button's click handler to send updates.
     */
    private EditActivity activity;
    /**
     * Cached so a later onCreateView returns the same view instead of inflating a new one.
     */
    private View rootView;
    @BindView(R.id.value_edit)
    CleanableEditText cleanEditText;
    @BindView(R.id.verify_btn)
    Button verifyBtn;
    /**
     * Loaded by the name and display-name setups. When it is null, saveChanges sends the update
     * without comparing against a stored value.
     */
    private UserProfile userProfile;

    /**
     * The saved address that the text watcher compares against. It is empty when no email is
     * stored, and onFieldSaved replaces it after a save.
     */
    String originalEmail;
    /**
     * Prefills the stored name, hides the verify button and sets the keyboard action to Done, so
     * pressing Done is the only save trigger in this mode.
     */
    private void setupNameEdit() {
        userProfile = UserProfilePreference.getInstance().getUserProfile();
        if (userProfile != null && userProfile.getName() != null) {
            cleanEditText.setText(userProfile.getName());
        }

        verifyBtn.setVisibility(View.GONE);

        cleanEditText.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);

        // Returns true to consume Done only when a save is attempted. Example: stored name "Ann"
        // and typed "Ann" returns false, while "Anna" calls saveChanges(false), which never
        // finishes the activity on its own.
        cleanEditText.getEditText().setOnEditorActionListener((view, id, event) -> {
                    String newName = view.getText().toString();
                    if (id == EditorInfo.IME_ACTION_DONE && (userProfile == null || !newName.equals(userProfile.getName()))) {
                        saveChanges(false);
                        return true;
                    }

                    return false;
                }
        );
    }

    /**
     * Same flow as the name editor, but it reads and compares the display name.
     */
    private void setupDisplayNameEdit() {
        userProfile = UserProfilePreference.getInstance().getUserProfile();
        if (userProfile != null && userProfile.getDisplayName() != null) {
            cleanEditText.setText(userProfile.getDisplayName());
        }

        verifyBtn.setVisibility(View.GONE);

        cleanEditText.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);

        cleanEditText.getEditText().setOnEditorActionListener((view, id, event) -> {
                    String newDisplayName = view.getText().toString();
                    if (id == EditorInfo.IME_ACTION_DONE && (userProfile == null || !newDisplayName.equals(userProfile.getDisplayName()))) {
                        saveChanges(false);
                        return true;
                    }

                    return false;
                }
        );
    }

    /**
     * Unlike the name modes, the verify button stays visible here, and its enabled state follows
     * the rules in the text watcher.
     */
    private void setupEmailEdit() {
        UserProfile user = UserProfilePreference.getInstance().getUserProfile();
        if (user != null && user.getEmail() != null) {
            cleanEditText.setText(user.getEmail());
            originalEmail = user.getEmail();
            // Starts disabled because the prefilled text equals the saved address, so there is
            // nothing new to verify.
            verifyBtn.setEnabled(false);
        } else {
            // With no stored address, the button starts enabled only if whatever text the field
            // already holds is a valid email.
            verifyBtn.setEnabled(TextSpanHelper.isValidEmail(cleanEditText.getText().toString()));
            originalEmail="";
        }

        cleanEditText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // Only afterTextChanged does any work. It re-checks the button on every edit, so clearing
        // the field or typing the saved address back disables the button again.
        cleanEditText.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Verification is only offered for a valid address that differs from the saved one
                if (s.toString().equals(originalEmail)) {
                    verifyBtn.setEnabled(false);
                } else {
                    verifyBtn.setEnabled(TextSpanHelper.isValidEmail(s.toString()));
                }
            }
        });

        verifyBtn.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View verifyBtn) {
                // Sends the trimmed address, then disables the button to block repeat taps. It
                // becomes enabled again through showError, or when the watcher sees a new valid,
                // changed address. The click parameter hides the field of the same name, so the
                // field is reached through EditFragment.this.
                activity.updateEmail(cleanEditText.getText().toString().trim());
                EditFragment.this.verifyBtn.setEnabled(false);
            }
        });

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On recreation the cached rootView is returned as it is, and activity keeps the instance
        // captured on the first inflation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_edit, container, false);
            activity = (EditActivity) getActivity();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views so they are not held after the view is destroyed. onViewCreated
        // binds them again on the next view.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to happen before the setup methods, because every one of them uses
        // cleanEditText and verifyBtn.
        unbinder = ButterKnife.bind(this, view);
        if (getActivity() instanceof EditActivity) {
            EditActivity mActivity = (EditActivity) getActivity();
            // Any other tag matches no case, so no header, setup or tracking happens, and the
            // views keep their layout defaults.
            switch (mActivity.fragmentTag) {
                case "editName":
                    mActivity.setHeaderText(mActivity.getResources().getString(R.string.edit_name));
                    setupNameEdit();
                    HGWApplication.getInstance().trackFirebaseScreen("More-Personal-Edit Name");
                    break;
                case "editEmail":
                    mActivity.setHeaderText(mActivity.getResources().getString(R.string.edit_email));
                    setupEmailEdit();
                    HGWApplication.getInstance().trackFirebaseScreen("More-Personal-Edit Email");
                    break;
                case "editDisplayName":
                    mActivity.setHeaderText(mActivity.getResources().getString(R.string.edit_display_name));
                    setupDisplayNameEdit();
                    HGWApplication.getInstance().trackFirebaseScreen("More-Personal-Edit Display Name");
                    break;
            }
        }
    }

    /**
     * Does nothing if the activity is finishing or is not an EditActivity. It has no email case,
     * so in email mode it has no effect. finishIfUnchanged decides whether a no-op save closes the
     * screen.
     */
    public void saveChanges(boolean finishIfUnchanged) {
        if (!getActivity().isFinishing() && getActivity() instanceof EditActivity) {
            EditActivity mActivity = (EditActivity) getActivity();
            String editTextTrim = cleanEditText.getText().toString().trim();
            switch (mActivity.fragmentTag) {
                case "editName":
                    if (userProfile != null && userProfile.getName() != null) {
                        // A change must differ from the stored value, compared untrimmed, and must
                        // not be blank. Example: stored "Ann" and text "  " trims to empty, so no
                        // update is sent and the screen finishes only if finishIfUnchanged is
                        // true.
                        if (!cleanEditText.getText().toString().equals(userProfile.getName()) && !"".equals(editTextTrim)) {
                            activity.updateName(cleanEditText.getText().toString());
                        } else if(finishIfUnchanged){
                            getActivity().finish();
                        }
                    }else {
                        activity.updateName(cleanEditText.getText().toString());
                    }
                    break;
                // Mirrors the name case, using the display name and updateDisplayName.
                case "editDisplayName":
                    if (userProfile != null && userProfile.getDisplayName() != null) {
                        if (!cleanEditText.getText().toString().equals(userProfile.getDisplayName()) && !"".equals(editTextTrim)) {
                            activity.updateDisplayName(cleanEditText.getText().toString());
                        } else if(finishIfUnchanged){
                            getActivity().finish();
                        }
                    } else {
                        activity.updateDisplayName(cleanEditText.getText().toString());
                    }
                    break;
            }
        }
    }

    /**
     * Re-enables verify only when the button is visible, which means email mode, so the user can
     * retry. A null or blank message falls back to the common error string.
     */
    public void showError(String mMessage) {
        if(verifyBtn.getVisibility() == View.VISIBLE)
        {
            verifyBtn.setEnabled(true);
        }
        String title = (mMessage != null && !mMessage.trim().isEmpty()) ? mMessage : getString(R.string.common_error);
        ConfirmDialogFragment.showConfirmTitle(title,"OK", getFragmentManager(), null);
    }

    /**
     * After an email save, the current text becomes the new baseline, so the watcher keeps verify
     * disabled until the text changes again. Other field names are ignored.
     */
    public void onFieldSaved(String field) {
        if ("editEmail".equals(field)) {
            originalEmail = cleanEditText.getText().toString();
        }

    }
}
