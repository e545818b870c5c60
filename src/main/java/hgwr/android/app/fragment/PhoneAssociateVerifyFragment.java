/*
 * Shows a screen telling the user that a phone number is already linked to an account. The message
 * shows the phone formatted and bolded and the account email partly hidden. onViewCreated binds
 * the views, reads the "PHONE" and "email" arguments, builds the message and wires two click
 * handlers that pass control back to LoginSignUpActivity. One asks the activity to send a
 * verification email to the full address; the other asks it to show the update-email screen. The
 * arguments bundle must be set before the view is created, because getArguments is read without a
 * null check.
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
import hgwr.android.app.util.AppUtils;
import hgwr.android.app.util2.listener.ViewClickListener;

public class PhoneAssociateVerifyFragment extends BaseFragment {

    @BindView(R.id.btn_verify)
    Button btnSend;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_not_owned)
    TextView tvNotOwned;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_phone_associate_verify, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // The header title is changed only when the host is a LoginSignUpActivity.
        if (getActivity() instanceof LoginSignUpActivity) {
            ((BaseActivity) getActivity()).setHeaderText(getContext().getResources().getString(R.string.email_otp_signin_title));
        }

        String phone = getArguments().getString("PHONE");
        final String email = getArguments().getString("email");

        // emailMasked falls back to the raw email, null or empty included, when the email is empty
        // or holds no "@".
        String emailMasked = email;

        if (!TextUtils.isEmpty(email)) {
            int mid = email.lastIndexOf("@");

            if (mid > -1) {
                int totalLength = email.length();
                // keep the first character and the domain, hide the rest of the local part
                StringBuilder builder = new StringBuilder();
                builder.append(email.substring(0, 1));
                for (int i = 1; i < mid; i++) {
                    builder.append("*");
                }
                builder.append(email.substring(mid));

                emailMasked = builder.toString();
                Logger.info("Email masked: " + emailMasked);
            }
        }

        if (!TextUtils.isEmpty(phone)) {
            if (!phone.startsWith("+")) {
                phone = "+" + phone;
            }
            // The plus and the next two characters are taken as the country code. For "6591234567"
            // a plus is added, countryCode is "+65", and "91234567" goes to
            // AppUtils.formatPhoneSpaced, with a space after the code.
            String countryCode = phone.substring(0, 3);
            String phoneNumber = phone.substring(3);
            phone = countryCode + " " + AppUtils.formatPhoneSpaced(phoneNumber);
        }
        // The format arguments are filled in order: the formatted phone first, then the masked
        // email.
        String message = getString(R.string.phone_associate_message, phone, emailMasked);
        SpannableString spannableString = new SpannableString(message);
        final StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        if (!TextUtils.isEmpty(phone)) {
            // The bold span covers the first phone.length() characters of the message, so it lines
            // up with the phone only when the format string puts the phone first.
            spannableString.setSpan(boldSpan, 0, phone.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        tvMessage.setText(spannableString);

        final String finalEmail = email;
        // The click passes the unmasked address in finalEmail, not emailMasked.
        btnSend.setOnClickListener(new ViewClickListener() {

            @Override
            public void onViewClicked(View v) {
                Logger.warn("Call APi send email verifying.../users/email/verify email " + finalEmail);
                ((LoginSignUpActivity) getActivity()).sendVerifyEmail(finalEmail);
            }
        });

        tvNotOwned.setOnClickListener(new ViewClickListener() {

            @Override
            public void onViewClicked(View v) {
                Logger.warn("back to previous screen");
                ((LoginSignUpActivity) getActivity()).showUpdateEmailAuthentication();
            }
        });
    }
}
