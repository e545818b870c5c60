/*
 * Collects the diner's contact details for a pending reservation and decides how to submit it. On
 * view creation it reads the reservation passed to the host activity as JSON, lists its conditions
 * and requests a restaurant message. When the user signed in by phone it prefills the fields from
 * the stored profile, and it wires watchers so the confirm button follows field validity. Confirm
 * copies the fields into the activity's reservation request and then takes one of three paths: a
 * presenter phone check for an exclusive promotion, direct creation of the reservation, or an OTP
 * screen for unverified numbers. Presenter replies come back through the view callbacks, and
 * pendingAction records which request retryConnection must repeat.
 */
package hgwr.android.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Annotation;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;

import hgw.android.app.R;

import hgwr.android.app.BaseActivity;
import hgwr.android.app.CountryActivity;
import hgwr.android.app.HGWApplication;
import hgwr.android.app.HungryRewardBrowserActivity;
import hgwr.android.app.ReservationActivity;
import hgwr.android.app.adapter.ReservationConditionAdapter;
import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.dialog.ConfirmDialogFragment;
import hgwr.android.app.dialog.ProgressDialogFragment;
import hgwr.android.app.dialog.SalutationDialogFragment;
import hgwr.android.app.domain.response.promotions.PromocodeDetailItem;
import hgwr.android.app.domain.response.promotions.PromotionItem;
import hgwr.android.app.domain.response.promotions.RestaurantPromotionSingleItem;
import hgwr.android.app.domain.response.reservations.PhoneItem;
import hgwr.android.app.domain.response.reservations.ReservationCondition;
import hgwr.android.app.util2.CardNumberWatcher;
import hgwr.android.app.util2.listener.ViewClickListener2;
import hgwr.android.app.model.CountryModel;
import hgwr.android.app.model.PickerModel;
import hgwr.android.app.mvp.data.ReservationRequestData;
import hgwr.android.app.contract.promotion.PromotionActionView;
import hgwr.android.app.contract.promotion.PromotionListView;
import hgwr.android.app.contract.reservation.ReservationDateView;
import hgwr.android.app.contract.reservation.ReservationMessageView;
import hgwr.android.app.promotion.presenter.PromotionPresenter;
import hgwr.android.app.reservation.presenter.ReservationMessagePresenter;
import hgwr.android.app.storage.sharedpref.user.UserProfile;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;
import hgwr.android.app.util.AppUtils;
import hgwr.android.app.util.TextSpanHelper;
import hgwr.android.app.widget.CleanableEditText;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.log.Logger;

/**
 * Serves as the view for both presenters and as the adapter's callback for condition selection
 * changes.
 */
public class AddInfoBookingFragment extends BaseFragment implements ReservationMessageView, PromotionListView,
    ResultCallback<ReservationCondition> {

  /**
   * Bound views are assigned by the view binding in onCreateView and nulled by unbind in
   * onDestroyView, so they can be used only between those two calls.
   */
  @BindView(R.id.btnConfirm) Button confirmBtn;
  @BindView(R.id.edtName) CleanableEditText nameEdt;
  @BindView(R.id.edtEmail) CleanableEditText emailEdt;
  @BindView(R.id.tvPhoneNumber) CleanableEditText phoneEdt;
  @BindView(R.id.tvMessage) TextView tvMessage;
  @BindView(R.id.edtSpecialRequest) CleanableEditText specialRequestEdt;
  @BindView(R.id.tvAreaCode) TextView areaCodeTv;
  @BindView(R.id.tv_loyalty_guide) TextView tvLoyaltyGuide;
  @BindView(R.id.salutationTv) TextView salutationTv;
  @BindView(R.id.rv_condition) RecyclerView rvCondition;

  private Unbinder unbinder;
  /**
   * Set only when the user logged in by phone and null otherwise; the phone-verification checks
   * test it for null before comparing numbers.
   */
  UserProfile userProfile;
  /**
   * Null until showConditions finds at least one condition; updateConfirmButton treats null as
   * having no conditions to accept.
   */
  ReservationConditionAdapter conditionAdapter;

  /**
   * Country behind the area code, sent to the picker so it opens on the current choice and
   * replaced by the picker's result.
   */
  private CountryModel country;
  ReservationDateView reservationPresenter;
  PromotionActionView singtelPresenter;

  /**
   * Names the request that last reported back through showNoInternetIfError, so retryConnection
   * knows which one to send again.
   */
  enum PendingAction {
    RESERVATION_MESSAGE, CHECK_SINGTEL_NUMBER
  }

  PendingAction pendingAction;
  /**
   * Arguments of the last promotion phone check and of the restaurant message load, kept so
   * retryConnection can repeat each with the same values.
   */
  String singtelPhone;
  String singtelId;
  String reservationId;
  long reservationTime;

  /**
   * Shows the loyalty hint only when loyalty is enabled in the application. The brand word in the
   * string resource becomes a brand-coloured link that opens the in-app browser. A loyalty member
   * whose member status is "banned" gets no hint, and any exception is logged with the view left
   * as it was.
   */
  private void setupLoyaltyGuide() {
    try {
      if (HGWApplication.getInstance().isLoyaltyEnabled()) {
        String text = this.getText(R.string.loyalty_guide_when_book_reservation).toString();
        SpannedString spanned = new SpannedString(text);

        SpannableString spannable = new SpannableString(spanned);
        Annotation[] annotations = spanned.getSpans(0, spanned.length(), Annotation.class);
        ClickableSpan termLink = new ClickableSpan() {
          @Override public void onClick(@NonNull View widget) {
            String url = "https://www.rewards-portal.example/rewards";
            Logger.info(" Open TC of Loyalty TC link: " + url);
            Intent intent = new Intent(getContext(), HungryRewardBrowserActivity.class);
            intent.putExtra("URL_IN_APP_BROWSER", url);
            intent.putExtra("TITLE_IN_APP_BROWSER", "");
            startActivity(intent);
          }

          // Keeps the link colour from the paint but removes the underline.
          @Override public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
          }
        };

        for (int i = 0; i < annotations.length; i++) {
          if ("term_link".equalsIgnoreCase(annotations[i].getValue())) {
            Logger.info("found" + i + "|" + spanned.getSpanStart(annotations[i]) + "|" + spanned.getSpanStart(annotations[i]));
            break;
          }
        }

        // The link covers the first occurrence of the word; found at index 10, the span runs from
        // 10 to 23 because the word is 13 characters long.
        int hrIndex = text.indexOf("HungryRewards");
        int hrIndexEnd = hrIndex + "HungryRewards".length();
        if (hrIndex != 0 && hrIndexEnd != 0) {
          spannable.setSpan(termLink, hrIndex, hrIndexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.brandPrimary)), hrIndex, hrIndexEnd,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvLoyaltyGuide.setVisibility(View.VISIBLE);
        tvLoyaltyGuide.setText(spannable);
        // LinkMovementMethod is what lets the ClickableSpan receive taps.
        tvLoyaltyGuide.setMovementMethod(LinkMovementMethod.getInstance());
        UserProfile profile = UserProfilePreference.getInstance().getUserProfile();
        if (profile != null && profile.isLoyaltyMember() && UserProfilePreference.getInstance().getLoyaltyProfile() != null
            && "banned".equalsIgnoreCase(UserProfilePreference.getInstance().getLoyaltyProfile().getMemberStatus())) {
          tvLoyaltyGuide.setVisibility(View.GONE);
        }
      } else {
        tvLoyaltyGuide.setVisibility(View.GONE);
      }
    } catch (Exception e) {
      Logger.logThrowable(e);
    }
  }

  /**
   * Wraps each condition string in a ReservationCondition and lists them with this fragment as the
   * callback. A null request or an empty list hides the list and leaves conditionAdapter unset.
   */
  private void showConditions(ReservationRequestData data) {
    List<ReservationCondition> reservationConditions = new ArrayList<>();
    if (data == null || data.getConditions() == null || data.getConditions().isEmpty()) {
      rvCondition.setVisibility(View.GONE);
    } else {
      int size = data.getConditions().size();
      List<String> conditionList = data.getConditions();
      for (int i = 0; i < size; i++) {
        ReservationCondition condition = new ReservationCondition();
        condition.setCondition(conditionList.get(i));
        reservationConditions.add(condition);
      }
      conditionAdapter = new ReservationConditionAdapter(reservationConditions, this);
      rvCondition.setLayoutManager(new LinearLayoutManager(getContext()));
      rvCondition.setAdapter(conditionAdapter);
      rvCondition.setVisibility(View.VISIBLE);
    }
  }

  private boolean isNonEmpty(String text) {
    return text.length() > 0;
  }

  /**
   * Shows the salutation picker, preselected with the first entry of the salutation array, only
   * when the reservation's terms were accepted.
   */
  private void setSalutationVisible(boolean isTermsAccepted) {
    if (isTermsAccepted) {
      String[] salutationArr = getResources().getStringArray(R.array.salutation_array);
      salutationTv.setText(salutationArr[0]);
      salutationTv.setVisibility(View.VISIBLE);
    } else {
      salutationTv.setVisibility(View.GONE);
    }
  }

  /**
   * Enables confirm only when name, email and phone are non-empty and, if conditions are listed,
   * every one is selected. It runs from each field watcher and on each condition change, so the
   * button follows the latest state.
   */
  private void updateConfirmButton() {
    if (TextUtils.isEmpty(nameEdt.getText().toString()) || TextUtils.isEmpty(emailEdt.getText().toString()) || TextUtils.isEmpty(
        phoneEdt.getText().toString()) || (conditionAdapter != null && !conditionAdapter.areAllConditionsSelected())) {
      confirmBtn.setEnabled(false);
    } else {
      if (isNonEmpty(nameEdt.getText().toString())) {
        confirmBtn.setEnabled(true);
      } else {
        confirmBtn.setEnabled(false);
      }
    }
  }

  /**
   * Presenter reply to the message load. With no error, the welcome and error messages are joined
   * by a newline, so "Welcome" and "Closed early" give "Welcome\nClosed early". Either one alone
   * is shown as it is, and if both are empty tvMessage is left untouched.
   */
  @Override public void showReservationPrompt(String welcomeMessage, String errorMessage, String error) {
    ProgressDialogFragment.dismissProgress();

    if (TextUtils.isEmpty(error)) {
      String message = "";
      if (!TextUtils.isEmpty(welcomeMessage)) {
        message += welcomeMessage;
      }
      if (!TextUtils.isEmpty(errorMessage)) {
        if (TextUtils.isEmpty(message)) {
          message += errorMessage;
        } else {
          message += "\n" + errorMessage;
        }
      }
      if (!TextUtils.isEmpty(message)) {
        tvMessage.setText(message);
        tvMessage.setVisibility(View.VISIBLE);
      }
    }
    // Set in every reply, before the error check, so a retry repeats the message load.
    pendingAction = PendingAction.RESERVATION_MESSAGE;
    showNoInternetIfError(error);
  }

  /**
   * Resends the request named by pendingAction with the saved arguments, and does nothing while
   * pendingAction is null.
   */
  @Override protected void retryConnection() {
    if (pendingAction != null) {
      switch (pendingAction) {

        case RESERVATION_MESSAGE:
          reservationPresenter.loadReservationMessage(reservationId, new Date(reservationTime));
          break;
        case CHECK_SINGTEL_NUMBER:
          singtelPresenter.checkSingtelPhoneNumber(singtelPhone, singtelId);
          break;
      }
    }
  }

  /**
   * Each condition change re-evaluates the confirm button, which reads the selection state from
   * the adapter.
   */
  @Override public void accept(ReservationCondition condition) {
    updateConfirmButton();
  }

  /**
   * Reply to the promotion phone check. A valid number continues like the non-promotion confirm
   * path: a number that is neither verified nor the logged-in profile's goes to the OTP screen,
   * and any other creates the reservation with the progress dialog still showing. An invalid
   * number asks the user to edit the phone, an unresolved-host error arms a retry, and any other
   * error shows a generic dialog.
   */
  @Override public void showPromoStatus(boolean isValid, String error) {
    if (TextUtils.isEmpty(error)) {
      if (isValid) {
        ReservationRequestData data = ((ReservationActivity) getActivity()).getReservationRequest();
        ((HGWApplication) getActivity().getApplication()).trackNonInteractionEvent("Booking Flow ", "Book2Complete");
        if (!UserProfilePreference.getInstance().isVerifiedPhone(data.getPhoneDigits())) {
          if (userProfile == null || !userProfile.getFullPhoneNumber().equals(data.getPhoneDigits())) {
            ProgressDialogFragment.dismissProgress();
            Fragment fragment = new OTPFragment();
            Bundle args = new Bundle();
            args.putParcelable("FULL_PHONE_NUMBER", new PhoneItem(data.getCountryCode(), data.getPhoneNumber()));
            fragment.setArguments(args);
            ((BaseActivity) getActivity()).addFragment(R.id.viewContent, fragment);
            return;
          }
        }
        ((ReservationActivity) getActivity()).createReservation();
      } else {
        ProgressDialogFragment.dismissProgress();
        ConfirmDialogFragment.showConfirmDialog(getString(R.string.dialog_book_title), getString(R.string.invalid_singtel_phone_number_confirm),
            "OK", "", getFragmentManager(), new ConfirmDialogFragment.ConfirmDialogListener() {
              @Override public void onPositive() {
                // OK returns focus and the keyboard to the phone field so the number can be
                // corrected.
                phoneEdt.requestFocus();
                AppUtils.showKeyboard(getContext(), phoneEdt);
              }

              @Override public void onNegative() {

              }

              @Override public void onConfirmDismissed() {

              }
            });
      }
    } else {
      ProgressDialogFragment.dismissProgress();
      if (AppUtils.isUnresolvedHostError(error)) {
        pendingAction = PendingAction.CHECK_SINGTEL_NUMBER;
        showNoInternetIfError(error);
      } else {
        ConfirmDialogFragment.showConfirmDialog(getString(R.string.dialog_book_title), getString(R.string.common_error), "OK", "",
            getFragmentManager(), null);
      }
    }
  }

  /**
   * Promotion-list callbacks that this screen leaves empty.
   */
  @Override public void showPromocodeDetail(PromocodeDetailItem promo, String error) {

  }

  @Override public void showPromotions(List<PromotionItem> promotionItems, String error) {

  }

  @Override public void showRestaurantPromotion(RestaurantPromotionSingleItem promotion, String error) {

  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Result of the country picker started from the area code field
    if (requestCode == 1995 && resultCode == Activity.RESULT_OK) {
      // 1995 matches the request code used when the area code field starts the country picker; the
      // picker returns its selection as JSON.
      String countryJson = data.getStringExtra("COUNTRY_OBJECT");
      country = new Gson().fromJson(countryJson, CountryModel.class);
      // Replacing country means the next picker launch starts from this selection.
      areaCodeTv.setText(country.getAreaCode());
      ReservationRequestData reservation =
          new Gson().fromJson(getActivity().getIntent().getStringExtra("RESERVATION_OBJECT"),
              ReservationRequestData.class);
      reservation.setCountryCode(country.getAreaCode());
    }
  }

  /**
   * Binds the views, then creates both presenters with this fragment as their view; onDestroyView
   * releases them.
   */
  @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_add_info_booking, container, false);
    unbinder = ButterKnife.bind(this, view);
    reservationPresenter = new ReservationMessagePresenter(this);
    singtelPresenter = new PromotionPresenter(this);
    return view;
  }

  /**
   * Unbinds the views and calls onDestroy on each presenter that was created.
   */
  @Override public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
    if (reservationPresenter != null) {
      reservationPresenter.onDestroy();
    }
    if (singtelPresenter != null) {
      singtelPresenter.onDestroy();
    }
  }

  /**
   * The area code defaults to +65 and is replaced by the profile's country when the user logged in
   * by phone. The field watchers are installed only after the prefill, which is why the prefill
   * branch calls updateConfirmButton itself.
   */
  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    areaCodeTv.setText("+65");
    // Gson returns null when the extra is missing, and every use of reservation below checks for
    // that.
    ReservationRequestData reservation =
        new Gson().fromJson(getActivity().getIntent().getStringExtra("RESERVATION_OBJECT"), ReservationRequestData.class);
    setSalutationVisible(reservation != null && reservation.isTermsAccepted());
    showConditions(reservation);
    if (reservation != null) {
      reservation.setCountryCode("+65");
      // Saved so retryConnection can repeat the message load with the same arguments.
      reservationId = reservation.getRestaurantName();
      reservationTime = reservation.getDate();
      // showReservationPrompt dismisses this progress dialog.
      ProgressDialogFragment.showProgress(getFragmentManager());
      reservationPresenter.loadReservationMessage(reservation.getRestaurantName(), new Date(reservation.getDate()));
    }

    if (UserProfilePreference.getInstance().isUserLoginByPhone()) {
      userProfile = UserProfilePreference.getInstance().getUserProfile();
      country = new CountryModel();
      country.generateLocation(userProfile.getCountryCode());
      areaCodeTv.setText(country.getAreaCode());
      // Numbers shorter than 8 characters get a leading 0, so "9123456" shows as "09123456";
      // confirm strips one leading 0 again before sending.
      if (userProfile.getPhoneMobile().length() < 8) {
        phoneEdt.setText("0" + userProfile.getPhoneMobile());
      } else {
        phoneEdt.setText(userProfile.getPhoneMobile());
      }

      emailEdt.setText(userProfile.getEmail());
      nameEdt.setText(userProfile.getName());
      if (UserProfilePreference.getInstance().isUserLoginByPhone()) {
        confirmBtn.setText(R.string.confirm_booking);
      }
      updateConfirmButton();
    }

    // CardNumberWatcher formats the phone field. Confirm stays disabled while the formatted text
    // is under 8 characters, a length that may include spaces that confirm later removes.
    CardNumberWatcher cardNumberWatcher = new CardNumberWatcher(phoneEdt.getEditText());
    phoneEdt.setTextWatcher(cardNumberWatcher);
    cardNumberWatcher.setTextChangeListener(new CardNumberWatcher.TextChangeListener() {
      @Override public void onTextFormatted(Editable s, String textFormatted) {
        if (textFormatted.length() >= 8) {
          updateConfirmButton();
        } else {
          confirmBtn.setEnabled(false);
        }
      }
    });

    nameEdt.setTextWatcher(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override public void afterTextChanged(Editable s) {
        updateConfirmButton();
      }
    });

    emailEdt.setTextWatcher(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override public void afterTextChanged(Editable s) {
        // Clearing the email resets its background to the special-request drawable.
        if (s.toString().length() < 1) {
          emailEdt.setBackgroundResource(R.drawable.background_special_request);
        }
        updateConfirmButton();
      }
    });

    // The picker opens on the current salutation and writes back the title of a PickerModel
    // selection; any other selection type is ignored.
    view.findViewById(R.id.salutationTv).setOnClickListener(new ViewClickListener2() {
      @Override public void onViewClick(View v) {
        SalutationDialogFragment dialog = new SalutationDialogFragment();
        dialog.setSelectedSalutation(salutationTv.getText().toString());
        dialog.setListener(pickerObject -> {
          if (pickerObject instanceof PickerModel) {
            salutationTv.setText(((PickerModel) pickerObject).getTitle());
          }
        });
        dialog.show(getFragmentManager(), "");
      }
    });

    // Launches the country picker, passing the current country as JSON when one is known; the
    // reply arrives in onActivityResult under request code 1995.
    view.findViewById(R.id.tvAreaCode).setOnClickListener(new ViewClickListener2() {
      @Override public void onViewClick(View v) {
        Intent intent = new Intent(getActivity(), CountryActivity.class);
        if (country != null) {
          Bundle bundle = new Bundle();
          bundle.putString("COUNTRY_OBJECT", new Gson().toJson(country));
          intent.putExtras(bundle);
        }
        startActivityForResult(intent, 1995);
      }
    });

    // An invalid email or a phone containing non-digits only flags the bad fields. Otherwise the
    // fields are written into the activity's reservation request and the booking continues.
    view.findViewById(R.id.btnConfirm).setOnClickListener(new ViewClickListener2() {
      @Override public void onViewClick(View v) {
        if (getActivity() instanceof BaseActivity) {
          if (TextSpanHelper.isValidEmail(emailEdt.getText().toString()) && phoneEdt.isPhoneNumberDigitsOnly()) {
            // Spaces from formatting are removed and one leading 0 is dropped, so "0912 3456"
            // becomes "09123456" and then "9123456".
            String phoneNumber = phoneEdt.getText().toString().replace(" ", "");
            if (phoneNumber.startsWith("0")) {
              phoneNumber = phoneNumber.substring(1);
            }
            ReservationRequestData reservation = ((ReservationActivity) getActivity()).getReservationRequest();
            reservation.setCountryCode(areaCodeTv.getText().toString());
            reservation.setPhoneNumber(phoneNumber);
            reservation.setEmail(emailEdt.getText().toString());
            reservation.setFullName(nameEdt.getText().toString());
            reservation.setRestaurantCode(specialRequestEdt.getText().toString());
            reservation.setRestaurantTitle(salutationTv.getText().toString());
            // An exclusive promotion needs the phone checked first; showPromoStatus resumes the
            // booking with the result.
            if (reservation.getPromotion() != null && reservation.getPromotion().isSingtelExclusiveType()) {
              singtelPhone = phoneNumber;
              singtelId = reservation.getPromotion().getId();
              ProgressDialogFragment.showProgress(getFragmentManager());
              singtelPresenter.checkSingtelPhoneNumber(phoneNumber, reservation.getPromotion().getId());
            } else {
              ((HGWApplication) getActivity().getApplication()).trackNonInteractionEvent("Booking Flow ", "Book2Complete");
              // A phone verified earlier, or one equal to the logged-in profile's full number,
              // skips OTP.
              if (UserProfilePreference.getInstance().isVerifiedPhone(reservation.getPhoneDigits()) || (
                  userProfile != null && userProfile.getFullPhoneNumber().equals(reservation.getPhoneDigits()))) {
                ProgressDialogFragment.showProgress(getFragmentManager());
                ((ReservationActivity) getActivity()).createReservation();
              } else {
                // Any other number goes to OTPFragment, carrying its country code and number.
                Fragment fragment = new OTPFragment();
                Bundle args = new Bundle();
                args.putParcelable("FULL_PHONE_NUMBER", new PhoneItem(reservation.getCountryCode(), reservation.getPhoneNumber()));
                fragment.setArguments(args);
                ((BaseActivity) getActivity()).addFragment(R.id.viewContent, fragment);
              }
            }
          } else {
            if (!phoneEdt.isPhoneNumberDigitsOnly()) {
              phoneEdt.showError();
            }
            if (!TextSpanHelper.isValidEmail(emailEdt.getText().toString())) {
              emailEdt.showError();
            }
          }
        }
      }
    });

    // Runs last, after every other view has been set up.
    setupLoyaltyGuide();
  }
}
