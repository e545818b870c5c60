/*
 * Shows a feedback form, checks it and sends it through a presenter, then shows the outcome.
 * onCreate binds the views, creates a FeedbackPresenter with this activity as its view, and sets
 * up the terms link and the click handlers. Pressing submit checks the optional email and calls
 * onRetryConnection, which picks a sendEmailFeedback overload by login type and shows a progress
 * dialog. The presenter answers through showSendEmailFeedbackResult, which closes that dialog and
 * then either replaces the form with a confirmation message or shows an error. Users logged in by
 * phone get the email field hidden, and only other users have the terms text made visible.
 */
package hgwr.android.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import hgw.android.app.R;

import hgwr.android.app.util.AppUtils;
import hgwr.android.app.util.TextSpanHelper;
import hgwr.android.app.dialog.ConfirmDialogFragment;
import hgwr.android.app.dialog.ProgressDialogFragment;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;
import hgwr.android.app.widget.CleanableEditText;
import hgwr.android.app.mvp.contract.gallery.GalleryPresenter;
import hgwr.android.app.mvp.contract.gallery.GalleryItemView;
import hgwr.android.app.presenter.feedback.FeedbackPresenter;
import hgwr.android.app.util2.listener.ViewClickListener2;

import java.util.ArrayList;

import pub.devrel.easypermissions.EasyPermissions;

public class SendFeedbackActivity extends BaseActivity implements GalleryItemView {

    @BindView(R.id.submit_btn)
    Button submitBtn;

    @BindView(R.id.feedback_edt)
    CleanableEditText feedbackEdt;
    @BindView(R.id.edtEmail)
    CleanableEditText edtEmail;

    @BindView(R.id.tvConfirmMsg)
    TextView confirmMsg;
    /**
     * This is set to this activity in onCreate before setupTermsText runs, because that method
     * needs it for resources and for the link's intent.
     */
    private Context context;

    @BindView(R.id.term_feedback)
    TextView termFeedback;

    @BindView(R.id.addPhotoBtn)
    View addPhotoBtn;
    @BindView(R.id.content_send_feedback)
    View contentSendFeedback;

    /**
     * The presenter is created in onCreate and released in onDestroy, and every send goes through
     * it.
     */
    private GalleryPresenter presenter;
    private Unbinder unbinder;

    private void setupClickListeners() {
        findViewById(R.id.submit_btn).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                // The confirmation from an earlier successful send is hidden before each new
                // attempt.
                confirmMsg.setVisibility(View.GONE);
                String emailStr = edtEmail.getText().toString();
                // The email is optional. An empty field passes, and only non-empty text that fails
                // isValidEmail stops the send. For example, "abc" shows the field error, while an
                // empty field goes straight to sending.
                if (!TextUtils.isEmpty(emailStr) && !TextSpanHelper.isValidEmail(emailStr)) {
                    edtEmail.showError();
                } else {
                    onRetryConnection();
                }


            }
        });

        findViewById(R.id.addPhotoBtn).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                // With read-storage permission, the gallery opens and receives RESTAURANT_ID (-1
                // if this activity's intent lacks it) and TABLE_DB, both copied from this
                // activity's own intent. Without the permission, it is requested with code 100 and
                // the gallery is not opened on this click.
                if (EasyPermissions.hasPermissions(SendFeedbackActivity.this, "android.permission.READ_EXTERNAL_STORAGE")) {
                    Intent intent = new Intent(SendFeedbackActivity.this, GalleryActivity.class);
                    intent.putExtra("RESTAURANT_ID",
                            getIntent().getIntExtra("RESTAURANT_ID", -1));
                    intent.putExtra("TABLE_DB",
                            getIntent().getStringExtra("TABLE_DB"));
                    startActivityForResult(intent, 2002);

                } else {
                    EasyPermissions
                            .requestPermissions(SendFeedbackActivity.this,
                                    getString(R.string.request_photo_permission),
                                    100, "android.permission.READ_EXTERNAL_STORAGE");
                }
            }
        });

        findViewById(R.id.ivBack).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                onBackPressed();
            }
        });
    }

    private void setupTermsText() {
        // Only users not logged in by phone see the terms link and the email field.
        if (!UserProfilePreference.getInstance().isUserLoginByPhone()) {
            String term = context.getResources().getString(R.string.terms_use_feedback);
            String termStr = context.getResources().getString(R.string.terms_of_ues);
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(term);
            // The link covers only the first occurrence of terms_of_ues inside terms_use_feedback.
            // For example, if termStr starts at index 30 and has length 12, the span is [30, 42).
            // The full text must contain termStr, because indexOf returns -1 otherwise and setSpan
            // rejects a negative start.
            spanBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(context, TermsOfUseActivity.class);
                    intent.putExtra("TERM_AND_POLICIES", 1);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(context.getResources().getColor(R.color.brandPrimary));
                }
            }, spanBuilder.toString().indexOf(termStr),
                    spanBuilder.toString().indexOf(termStr) + termStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            termFeedback.setText(spanBuilder);
            termFeedback.setVisibility(View.VISIBLE);
            // Without LinkMovementMethod, the TextView would not pass taps on to the
            // ClickableSpan.
            termFeedback.setMovementMethod(LinkMovementMethod.getInstance());
            edtEmail.setVisibility(View.VISIBLE);
        } else {
            edtEmail.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onRetryConnection() {
        // Phone-login users send the content with an empty image list. Others send the email and
        // the content, where an empty email becomes null.
        if (UserProfilePreference.getInstance().isUserLoginByPhone()) {
            presenter
                    .sendEmailFeedback(feedbackEdt.getText().toString(), new ArrayList<>());
        } else {
            String emailStr = edtEmail.getText().toString();
            presenter.sendEmailFeedback(TextUtils.isEmpty(emailStr) ? null : emailStr,
                    feedbackEdt.getText().toString());
        }
        // The progress dialog shown here is dismissed in showSendEmailFeedbackResult.
        ProgressDialogFragment.showProgress(getSupportFragmentManager());
    }

    @Override
    public void showSendEmailFeedbackResult(String errorMsg) {
        // The dialog is dismissed first so that the one opened in onRetryConnection closes on both
        // success and error.
        ProgressDialogFragment.dismissProgress();

        // A null or empty errorMsg means success, since TextUtils.isEmpty treats the two the same.
        if (TextUtils.isEmpty(errorMsg)) {
            confirmMsg.setVisibility(View.VISIBLE);
            contentSendFeedback.setVisibility(View.GONE);
            confirmMsg.setText(getResources().getString(R.string.success_send_feedback));
        } else {

            // Unresolved-host errors go to onErrorReceived. Any other error gets a dialog with
            // fixed title and text, so errorMsg itself is never shown to the user.
            if (AppUtils.isUnresolvedHostError(errorMsg)) {
                onErrorReceived(errorMsg);
            } else {
                ConfirmDialogFragment.showConfirmDialog(getString(R.string.dialog_book_title),
                        getString(R.string.common_error),
                        getString(R.string.string_ok), null, getSupportFragmentManager(), null);
            }
        }
    }

    @Override
    public void showCreateFeedbackResult(String error) {

    }

    @Override
    @RequiresApi(api = 23)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setLightStatusBar(this, false);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_feedback);
        // ButterKnife.bind must run after setContentView so that the bound ids exist in the
        // layout, and the setup calls below rely on those fields.
        unbinder = ButterKnife.bind(this);
        context = this;
        presenter = new FeedbackPresenter(this);
        // The add-photo button is hidden here, whatever visibility the layout gives it.
        addPhotoBtn.setVisibility(View.GONE);
        feedbackEdt.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit is enabled only while the feedback text is non-empty. For example,
                // deleting the last character disables it.
                submitBtn.setEnabled(s.length() > 0);
            }
        });
        setupTermsText();
        setupClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter.onDestroy runs after unbind, when the bound view fields are already null.
        unbinder.unbind();
        presenter.onDestroy();
    }
}
