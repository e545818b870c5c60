/*
 * Runs the final booking step for a reservation request passed as JSON in the launching intent,
 * then hands off to the confirmation screen. onCreate parses the request, shows its summary and
 * adds AddInfoBookingFragment, and createReservation submits the request through the reservation
 * presenter. On success, showCreatedReservation either opens the confirmation screen at once for a
 * user logged in by phone or first auto-logs in with the request's name, email and phone. An
 * unresolved-host error stores the failed step in pendingAction so onRetryConnection can repeat
 * it. openConfirmDetail serializes the created reservation with Gson, starts
 * ReservationConfirmDetailActivity and finishes this activity.
 */
package hgwr.android.app;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;

import hgw.android.app.R;

import hgwr.android.app.config.AppConstants;
import hgwr.android.app.dialog.ConfirmDialogFragment;
import hgwr.android.app.dialog.ProgressDialogFragment;
import hgwr.android.app.dialog.ProgressOTPDialogFragment;
import hgwr.android.app.domain.response.reservations.ReservationItem;
import hgwr.android.app.domain.response.restaurants.RestaurantSummaryItem;
import hgwr.android.app.fragment.AddInfoBookingFragment;
import hgwr.android.app.mvp.data.ReservationRequestData;
import hgwr.android.app.mvp.data.event.FavoriteEvent;
import hgwr.android.app.mvp.data.event.LogoutEvent;
import hgwr.android.app.contract.reservation.ReservationCreateView;
import hgwr.android.app.contract.reservation.ReservationListView;
import hgwr.android.app.contract.user.PhoneView;
import hgwr.android.app.contract.user.UserAccountView;
import hgwr.android.app.reservation.presenter.ReservationUpsertPresenter;
import hgwr.android.app.presenter.impl.user.ProfilePresenter;
import hgwr.android.app.storage.reservationreview.ReservationReviewPreference;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;
import hgwr.android.app.util2.listener.ViewClickListener2;
import hgwr.android.app.util.AppUtils;
import hgwr.android.app.util.NotificationHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class ReservationActivity extends BaseActivity implements ReservationListView, UserAccountView {
  /**
   * Set by showCreatedReservation; openConfirmDetail does nothing while it is null.
   */
  ReservationItem reservationItem;

  @BindView(R.id.tvRestaurantName)
  TextView restaurantNameTv;
  @BindView(R.id.tvTime)
  TextView timeTv;
  @BindView(R.id.tvHeader)
  TextView verifyTv;
  @BindView(R.id.viewReservation)
  View reservationView;

  /**
   * Parsed from the intent in onCreate and used by every submit, login and confirm step.
   */
  ReservationRequestData reservationRequest;

  ReservationCreateView reservationPresenter;
  PhoneView loginPresenter;

  private Unbinder unbinder;
  /**
   * Step that last failed with an unresolved-host error; null until then and left as is after a
   * retry.
   */
  ReservationAction pendingAction;

  enum ReservationAction {
    CREATE_RESERVATION,
    AUTO_LOGIN
  }

  /**
   * The list, edit and account callbacks of both view interfaces are left empty; this screen acts
   * only on created reservations and login results.
   */
  @Override
  public void showMoreReservations(List<ReservationItem> reservations, String error) {

  }

  @Override
  public void showReservationsPage(List<ReservationItem> reservations, int total, String error) {

  }

  @Override
  public void showDeleteReservationResult(String message) {

  }

  @Override
  public void showEditedReservation(ReservationItem item, String error) {

  }

  @Override
  public void showDisplayNameUpdated(String error) {

  }

  @Override
  public void showUserNameUpdated(String error) {

  }

  @Override
  public void showPasswordReset(String error) {

  }

  @Override
  public void showProfileSynced(String error) {

  }

  @Override
  public void showPhoneSignUpResult(boolean accountExists, String error) {

  }

  @Override
  public void showAvatarUpdated(String avatarUrl, String error) {

  }

  @Override
  public void showEmailUpdated(String error) {

  }

  @Override
  public void showAccountLinked(String error) {

  }

  @Override
  public void showPhoneNumberUpdated(String error) {

  }

  @Override
  public void showAutoLoginResult(String errorMessage) {
    ProgressDialogFragment.dismissProgress();
    ProgressOTPDialogFragment.dismissProgress();

    // A host-resolution failure records AUTO_LOGIN for retry; any other result, including other
    // errors, still opens the confirmation screen.
    if (AppUtils.isUnresolvedHostError(errorMessage)) {
      pendingAction = ReservationAction.AUTO_LOGIN;
      onErrorReceived(errorMessage);
    } else {
      openConfirmDetail();

      // Posts the reservation only when the phone-logged-in user's email and phone match the
      // request's; the request phone is compared with its '+' removed, so '+651234' matches
      // '651234'.
      if (UserProfilePreference.getInstance().isUserLoginByPhone() && reservationRequest.getEmail().equalsIgnoreCase(
          UserProfilePreference.getInstance().getUserProfile().getEmail()) && reservationRequest.getFullPhone()
          .replace("+", "")
          .equalsIgnoreCase(UserProfilePreference.getInstance().getUserProfile().getFullPhoneNumber())) {
        EventBus.getDefault().post(reservationItem);
      }

      // Only a successful login posts LogoutEvent and refreshes the notification and push
      // registration.
      if (TextUtils.isEmpty(errorMessage)) {
        EventBus.getDefault().post(new LogoutEvent());
        NotificationHelper.refreshRegistration();
        HGWApplication.getInstance().registerPushUserId();
      }
    }
  }

  // Repeats the action that was pending when the error came
  @Override
  protected void onRetryConnection() {
    // With no recorded failure a retry does nothing.
    if (pendingAction != null) {
      switch (pendingAction) {
        case CREATE_RESERVATION:
          reservationPresenter.submitReservation(reservationRequest);
          break;
        case AUTO_LOGIN:
          // Country code and phone number are sent with '+' removed; a null part is passed as
          // null.
          loginPresenter.autoLogin(reservationRequest.getFullName(), reservationRequest.getEmail(),
              reservationRequest.getCountryCode() != null ? reservationRequest.getCountryCode().replace("+", "")
                  : null,
              reservationRequest.getPhoneNumber() != null ? reservationRequest.getPhoneNumber().replace("+", "")
                  : null);

          break;
      }
    }
  }

  @Override
  public void showCreatedReservation(ReservationItem reservationItem, String errorMessage) {
    // Stored before the error check, so openConfirmDetail has it on either success path.
    this.reservationItem = reservationItem;
    if (TextUtils.isEmpty(errorMessage)) {
      // A user logged in by phone goes straight to confirmation; anyone else is auto-logged in
      // first, and confirmation opens from the login result.
      if (UserProfilePreference.getInstance().isUserLoginByPhone()) {
        ProgressDialogFragment.dismissProgress();
        ProgressOTPDialogFragment.dismissProgress();
        openConfirmDetail();

        if (UserProfilePreference.getInstance().isUserLoginByPhone() && reservationRequest.getEmail()
            .equalsIgnoreCase(UserProfilePreference.getInstance().getUserProfile().getEmail()) && reservationRequest
            .getFullPhone()
            .replace("+", "")
            .equalsIgnoreCase(UserProfilePreference.getInstance().getUserProfile().getFullPhoneNumber())) {
          EventBus.getDefault().post(reservationItem);
          // The reservation count and FavoriteEvent are updated only on this path, not after an
          // auto-login.
          UserProfilePreference.getInstance().increaseReservationCount();
          EventBus.getDefault().post(new FavoriteEvent());
        }
      } else {

        loginPresenter.autoLogin(reservationRequest.getFullName(), reservationRequest.getEmail(),
            reservationRequest.getCountryCode() != null ? reservationRequest.getCountryCode().replace("+", "") : null,
            reservationRequest.getPhoneNumber() != null ? reservationRequest.getPhoneNumber().replace("+", "") : null);
      }

    } else {
      ProgressDialogFragment.dismissProgress();
      ProgressOTPDialogFragment.dismissProgress();

      if (AppUtils.isUnresolvedHostError(errorMessage)) {
        pendingAction = ReservationAction.CREATE_RESERVATION;
        onErrorReceived(errorMessage);
      } else {
        // Errors other than an unresolved host show a generic dialog and record no retry.
        ConfirmDialogFragment.showConfirmDialog(getString(R.string.dialog_book_title),
            getString(R.string.common_error), "OK", "", getSupportFragmentManager(), null);
      }
    }
  }

  @Override
  public void showReservationList(List<ReservationItem> reservations, int total, String error) {

  }

  private void clearSavedReservation() {
    ReservationReviewPreference.getInstance().clearApplinkReservation();
  }

  private void setBookingTitle() {
    if (reservationRequest != null && !TextUtils.isEmpty(reservationRequest.getSpecialRequest())) {
      // With a special request 'X', the tracked screen name is 'X - Booking Details'.
      String bookingDealDisplay = reservationRequest.getSpecialRequest() + " - Booking Details";
      HGWApplication.getInstance().trackFirebaseScreen(bookingDealDisplay);
    }
  }

  private void showReservationDetails() {
    if (reservationRequest != null) {
      restaurantNameTv.setText(reservationRequest.getSpecialRequest());
      timeTv.setText(reservationRequest.getDisplayText());
      verifyTv.setVisibility(View.GONE);
      reservationView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Shows the header in place of the reservation summary; showReservationDetails swaps them back.
   */
  @Override
  public void setHeaderText(String text) {
    verifyTv.setVisibility(View.VISIBLE);
    reservationView.setVisibility(View.GONE);
  }

  public ReservationRequestData getReservationRequest() {
    return reservationRequest;
  }

  public void openConfirmDetail() {

    if (reservationItem == null) {
      return;
    }

    Bundle bundle = new Bundle();
    Intent intent = new Intent(ReservationActivity.this, ReservationConfirmDetailActivity.class);

    // The short info is taken from the time view's current text, which showReservationDetails
    // filled from the request.
    reservationItem.setShortInfo(timeTv.getText().toString());

    // Fields from the request are copied onto the item before it is serialized, so the
    // confirmation screen gets them in the JSON.
    reservationItem.setTabledbId(reservationRequest.getRestaurantName());
    reservationItem.setRestaurant(new RestaurantSummaryItem(reservationRequest));
    bundle.putString("RESERVATION_ITEM", new Gson().toJson(reservationItem));
    intent.putExtras(bundle);

    // The confirm screen's mode: 2 for a deal booking, else 0
    boolean checkBookDeal = getIntent().getBooleanExtra("CHECK_BOOK_DEAL", false);
    int reservationMode = 0;
    if (checkBookDeal) {
      reservationMode = 2;
    }
    intent.putExtra("CHECK_BOOK_RESERVATION", reservationMode);
    startActivity(intent);
    // Finishing removes this screen, so back from the confirmation screen does not return to the
    // booking form.
    finish();

    HGWApplication.getInstance().trackRestaurantView("BookComplete", reservationRequest.getSpecialRequest());
  }

  public void createReservation() {
    // The saved applink reservation is cleared before submitting; the result arrives in
    // showCreatedReservation.
    clearSavedReservation();
    reservationPresenter.submitReservation(reservationRequest);
  }

  @Override
  public void showLoginResult(AppConstants.LoginResult res, String emailPrompt) {
    ProgressDialogFragment.dismissProgress();
    // Only EXIST_WITH_ONE_ACCOUNT refreshes the session and push registration; every result then
    // opens confirmation.
    switch (res) {
      case EXIST_WITH_ONE_ACCOUNT:
        EventBus.getDefault().post(new LogoutEvent());
        NotificationHelper.refreshRegistration();
        HGWApplication.getInstance().registerPushUserId();
        break;
      default:
        break;
    }

    openConfirmDetail();
  }

  @Override
  public void onBackPressed() {
    // After popping, if AddInfoBookingFragment is found again, the reservation summary it replaced
    // is shown again.
    if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
      getSupportFragmentManager().popBackStackImmediate();
      if (findFragmentByClass(AddInfoBookingFragment.class) != null) {
        showReservationDetails();
      }
    } else {
      super.onBackPressed();
    }
  }

  @RequiresApi(api = Build.VERSION_CODES.M)
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    setLightStatusBar(this, false);

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_reservation);

    unbinder = ButterKnife.bind(this);

    // The intent must carry RESERVATION_OBJECT: Gson returns null for a null string, and the
    // tracking call below reads the result.
    reservationRequest = new Gson().fromJson(getIntent().getStringExtra("RESERVATION_OBJECT"),
        ReservationRequestData.class);
    showReservationDetails();
    setBookingTitle();
    HGWApplication.getInstance().trackRestaurantView("Book2Details", reservationRequest.getSpecialRequest());

    // Added without a back-stack entry, so back from this first fragment leaves the activity.
    addFragmentNoBackStack(R.id.viewContent, new AddInfoBookingFragment());
    reservationPresenter = new ReservationUpsertPresenter(this);
    loginPresenter = new ProfilePresenter(this);

    findViewById(R.id.ivBack).setOnClickListener(new ViewClickListener2() {
      @Override
      public void onViewClick(View v) {
        // The keyboard is hidden before navigating back, so it does not stay open over the
        // previous screen.
        View view = getCurrentFocus();
        if (view != null) {
          InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
          imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        onBackPressed();
      }
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    unbinder.unbind();

    // Both presenters are checked for null before being released.
    if (reservationPresenter != null) {
      reservationPresenter.onDestroy();
    }

    if (loginPresenter != null) {
      loginPresenter.onDestroy();
    }
  }
}
