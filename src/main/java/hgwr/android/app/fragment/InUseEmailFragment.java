/*
 * Shows the sign-up step for an e-mail address that is already in use: the message names the
 * address in bold, and the button asks the host activity to send a verification e-mail to that
 * address. The address comes from the fragment arguments under the key "email".
 */
package hgwr.android.app.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.log.Logger;

import hgw.android.app.R;

import hgwr.android.app.BaseActivity;
import hgwr.android.app.LoginSignUpActivity;
import hgwr.android.app.util2.listener.ViewClickListener;

public class InUseEmailFragment extends BaseFragment {
    @BindView(R.id.tv_email_inused)
    TextView tvMessage;
    @BindView(R.id.btn_verify)
    Button btnSend;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_email_inused, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills tvMessage and btnSend; they stay null until this runs, so the code below must come
        // after it.
        ButterKnife.bind(this, view);

        if(getActivity() instanceof LoginSignUpActivity) {
            ((BaseActivity)getActivity()).setHeaderText(getContext().getResources().getString(R.string.email_otp_signup_title));
        }

        // getArguments() must be non-null here; a missing "email" value yields null, which skips
        // the message and is passed on unchanged when the button is clicked.
        final String email = getArguments().getString("email");

        // If the address is empty, the text view keeps whatever text the layout gives it.
        if(!TextUtils.isEmpty(email)) {
            final String message = getString(R.string.email_already_inuse_message, email);
            final SpannableString spannable = new SpannableString(message);
            // The message starts with the e-mail address, which is shown in bold
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, email.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvMessage.setText(spannable);
        }

        // The host must be a LoginSignUpActivity for this click; the email captured when the view
        // was created is what gets sent.
        btnSend.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClicked(View view) {
                Logger.warn("Call APi send email verifying.../users/email/verify");
                ((LoginSignUpActivity)getActivity()).sendVerifyInUsedEmail(email);
            }
        });
    }
}
