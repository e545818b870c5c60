/*
 * Lets a user link an existing account by entering an e-mail and password and forwarding both to
 * the host LoginSignUpActivity, which also receives the error label and password field to update.
 * The e-mail field is prefilled from the "email" argument, the Done button tracks whether a
 * password has been typed, and a forgot-password link asks the activity to send a reset. A
 * NotificationEvent received through EventBus reveals the reset-sent message.
 */
package hgwr.android.app.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import hgw.android.app.R;

import hgwr.android.app.BaseActivity;
import hgwr.android.app.LoginSignUpActivity;
import hgwr.android.app.mvp.data.event.NotificationEvent;
import hgwr.android.app.util.ValidationUtils;
import hgwr.android.app.util2.listener.ViewClickListener2;
import hgwr.android.app.widget.CleanableEditText;

import org.greenrobot.eventbus.Subscribe;

public class LinkYourAccountFragment extends BaseFragment {
  @BindView(R.id.email_ed)
  CleanableEditText edtEmail;
  @BindView(R.id.password_ed)
  CleanableEditText edtPassword;
  @BindView(R.id.tvIncorrestPassword)
  TextView mTextIncorrestPassword;
  @BindView(R.id.sent_forgot_message_tv)
  TextView tvSentForgotMessage;
  @BindView(R.id.done_btn)
  Button btnDone;

  /**
   * Kept from bind so onDestroyView can clear the view fields; null if the view was never created.
   */
  Unbinder unbinder;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_link_your_accounts, container, false);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);

    if (getActivity() instanceof LoginSignUpActivity) {
      ((BaseActivity) getActivity())
          .setHeaderText(getContext().getResources().getString(R.string.link_your_account));
    }

    // getArguments() must be non-null; an empty or missing address leaves the e-mail field as the
    // layout has it.
    final String email = getArguments().getString("email");

    if (!TextUtils.isEmpty(email)) edtEmail.setText(email);

    edtPassword.setTextWatcher(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Once the password is empty, the default background is restored and the
        // incorrect-password label is hidden, undoing any error styling.
        if (editable.toString().length() < 1) {
          edtPassword.setBackground(R.drawable.background_special_request);
          mTextIncorrestPassword.setVisibility(View.GONE);
        }
        // Typing one character enables Done, and deleting back to empty disables it.
        btnDone.setEnabled(!TextUtils.isEmpty(editable.toString()));
      }
    });

    view.findViewById(R.id.done_btn).setOnClickListener(new ViewClickListener2() {
      @Override
      public void onViewClick(View view) {
        // An invalid address only shows the field's error and stops; the password is sent as
        // typed, with no check here.
        if (!ValidationUtils.isValidEmail(edtEmail.getText().toString())) {
          edtEmail.showError();
          return;
        }

        ((LoginSignUpActivity) getActivity()).linkAccount(edtEmail.getText().toString(),
            edtPassword.getText().toString(), mTextIncorrestPassword, edtPassword);
      }
    });

    // Sends whatever is in the e-mail field, without the format check that Done applies.
    view.findViewById(R.id.forgot_tv).setOnClickListener(new ViewClickListener2() {
      @Override
      public void onViewClick(View view) {
        ((LoginSignUpActivity) getActivity()).requestPasswordReset(edtEmail.getText().toString());
      }
    });
  }

  /**
   * Any NotificationEvent delivered makes the reset-sent message visible; the event's content is
   * not read.
   */
  @Subscribe
  public void resetPasswordSent(NotificationEvent event) {
    tvSentForgotMessage.setVisibility(View.VISIBLE);
  }
}
