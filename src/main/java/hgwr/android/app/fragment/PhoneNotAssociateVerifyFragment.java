/*
 * Shows a screen telling the user that a phone number has no linked account, with the number
 * formatted and bolded in the message. onViewCreated binds the views and reads the "PHONE"
 * argument. It formats the number the same way as the associated-phone screen, and it leaves the
 * message text untouched when the phone is empty. The single button asks LoginSignUpActivity to
 * show the enter-your-details screen. The arguments bundle must be set before the view is created.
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

public class PhoneNotAssociateVerifyFragment extends BaseFragment {

    @BindView(R.id.btn_verify)
    Button btnSend;
    @BindView(R.id.tv_message)
    TextView tvMessage;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_phone_not_associate_verify, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        if (getActivity() instanceof LoginSignUpActivity) {
            ((BaseActivity) getActivity()).setHeaderText(getContext().getResources().getString(R.string.email_otp_signin_title));
        }

        String phone = getArguments().getString("PHONE");

        if (!TextUtils.isEmpty(phone)) {
            if (!phone.startsWith("+")) {
                phone = "+" + phone;
            }
            // For "+6591234567", "+65" is kept as the country code and "91234567" goes to
            // AppUtils.formatPhoneSpaced, joined with a space. A number without a plus gets one
            // first.
            String countryCode = phone.substring(0, 3);
            String phoneNumber = phone.substring(3);
            phone = countryCode + " " + AppUtils.formatPhoneSpaced(phoneNumber);
        }
        Logger.warn("Call APi createNewAccount phone " + phone);

        // With an empty phone no message is built at all, so tvMessage keeps whatever text the
        // layout gives it.
        if (!TextUtils.isEmpty(phone)) {
            String message = getString(R.string.phone_not_associate_message, phone);
            SpannableString spannableString = new SpannableString(message);
            final StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            // The span runs over the first phone.length() characters, which matches the phone only
            // if the format string places it first.
            spannableString.setSpan(boldSpan, 0, phone.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvMessage.setText(spannableString);
        }

        btnSend.setOnClickListener(new ViewClickListener() {

            @Override
            public void onViewClicked(View v) {
                ((LoginSignUpActivity) getActivity()).showEnterYourDetails();
            }
        });
    }

}
