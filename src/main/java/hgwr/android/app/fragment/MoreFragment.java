/*
 * Drives the account screen, which shows a guest panel or a logged-in panel with profile fields,
 * avatar, upcoming reservation count, voucher total, reminder switch and a loyalty rewards
 * section. Most values are read from the UserProfilePreference singleton. Three presenters built
 * in onViewCreated fetch fresh data, and their callbacks (showReservationList, showMyTotalVoucher,
 * showProfile, showLoyaltyMessages) store results and redraw. EventBus subscribers react to login,
 * profile, payment and refresh events. onResume starts a delayed reload, refreshes the loyalty
 * state, then calls updateLoginState, which leads into updateProfileViews and, for loyalty
 * members, updateLoyaltyProfileViews. Every helper touches ButterKnife-bound fields, so it must
 * run between onViewCreated and onDestroyView.
 */
package hgwr.android.app.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.log.Logger;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;

import hgw.android.app.R;

import hgwr.android.app.AddMissingBusinessActivity;
import hgwr.android.app.CashOutActivity;
import hgwr.android.app.CashOutHistoryActivity;
import hgwr.android.app.EditActivity;
import hgwr.android.app.GetPhotoFromOtherAppActivity;
import hgwr.android.app.HGWApplication;
import hgwr.android.app.HomeActivity;
import hgwr.android.app.HowItWorksActivity;
import hgwr.android.app.HungryRewardBrowserActivity;
import hgwr.android.app.LoginSignUpActivity;
import hgwr.android.app.LoyaltyOptInActivity;
import hgwr.android.app.MyVoucherActivity;
import hgwr.android.app.ReservationHistoryActivity;
import hgwr.android.app.SendFeedbackActivity;
import hgwr.android.app.TermsAndPoliciesActivity;
import hgwr.android.app.adapter.HungryRewardsAdapter;
import hgwr.android.app.util2.listener.ViewClickListener;
import hgwr.android.app.config.AppConstants;
import hgwr.android.app.dialog.ConfirmDialogFragment;
import hgwr.android.app.dialog.ErrorDialogFragment;
import hgwr.android.app.dialog.LoyaltyCashoutSucceedDialog;
import hgwr.android.app.dialog.LoyaltyDashDialog;
import hgwr.android.app.domain.response.loyalty.LoyaltyMessageItem;
import hgwr.android.app.domain.response.loyalty.LoyaltyMessageResponse;
import hgwr.android.app.domain.response.loyalty.ProfileItem;
import hgwr.android.app.domain.response.reservations.ReservationItem;
import hgwr.android.app.domain.response.voucher.MyTotalVoucherResponse;
import hgwr.android.app.mvp.contract.loyalty.LoyaltyRegisterPresenter;
import hgwr.android.app.mvp.contract.loyalty.ProfileView;
import hgwr.android.app.contract.reservation.ReservationCreateView;
import hgwr.android.app.contract.reservation.ReservationListView;
import hgwr.android.app.contract.user.UserAccountView;
import hgwr.android.app.contract.voucher.MyTotalVoucherView;
import hgwr.android.app.contract.voucher.VoucherRefreshView;
import hgwr.android.app.presenter.loyalty.LoyaltyMemberProfilePresenterImpl;
import hgwr.android.app.reservation.presenter.ReservationUpsertPresenter;
import hgwr.android.app.mvp.voucher.impl.MyTotalVoucherPresenter;
import hgwr.android.app.model.HungryRewardsModel;
import hgwr.android.app.model.LoyaltyPointsBonusModel;
import hgwr.android.app.mvp.data.ReservationRequestData;
import hgwr.android.app.mvp.data.event.CounterEvent;
import hgwr.android.app.mvp.data.event.FavoriteEvent;
import hgwr.android.app.mvp.data.event.LogoutEvent;
import hgwr.android.app.mvp.data.event.PaymentResultEventData;
import hgwr.android.app.mvp.data.event.ProfileUpdateEvent;
import hgwr.android.app.mvp.data.event.RefreshEvent;
import hgwr.android.app.storage.home.HomePreference;
import hgwr.android.app.storage.sharedpref.user.UserProfile;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;
import hgwr.android.app.styledcontrol.StyledButton;
import hgwr.android.app.styledcontrol.StyledTextView;
import hgwr.android.app.util.AppUtils;
import hgwr.android.app.util.AppUtils2;
import hgwr.android.app.util.DateUtils2;
import hgwr.android.app.widget.SwitchView;
import hgwr.android.app.widget.decoration.BottomSpaceItemDecoration;
import hgwr.android.app.widget.listener.ImageLoadListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements four view contracts so one fragment can receive callbacks from the reservation,
 * voucher and loyalty presenters; many of the callbacks at the end are left empty because this
 * screen ignores them.
 */
public class MoreFragment extends BaseFragment implements UserAccountView, ReservationListView, MyTotalVoucherView, ProfileView {
    /**
     * These fields are filled by ButterKnife.bind in onViewCreated and are only usable until
     * onDestroyView calls unbind.
     */
    @BindView(R.id.printListReservation_tv)
    TextView reservationTv;
    @BindView(R.id.logout_tv)
    TextView logoutTv;
    @BindView(R.id.email_tv)
    TextView emailTv;
    @BindView(R.id.mobile_number_tv)
    TextView mobileNumberTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.user_img)
    ImageView userImg;
    @BindView(R.id.displayName_tv)
    TextView displayNameTv;
    @BindView(R.id.version_tv)
    TextView versionTv;
    @BindView(R.id.viewSendFeedBack)
    RelativeLayout sendFeedback;
    @BindView(R.id.mTextVersionNumber)
    TextView mTextVersionNumber;
    /**
     * Holds ten reward slots in a five-column grid, so they lay out as two rows of five.
     */
    @BindView(R.id.narrow)
    RecyclerView rcvHungryRewards;
    @BindView(R.id.notification_switch)
    SwitchView notification_Switch;
    @BindView(R.id.add_photo_tv)
    TextView addPhotoTv;
    @BindView(R.id.mViewMainMore)
    RelativeLayout mViewMainMore;
    @BindView(R.id.mViewVersionNumber)
    RelativeLayout mViewVersionNumber;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.viewReservation)
    RelativeLayout viewReservation;

    @BindView(R.id.viewTermPolicy)
    RelativeLayout termPolicies;

    @BindView(R.id.tv_voucher)
    TextView tvVoucher;

    @BindView(R.id.mViewMoreGest)
    LinearLayout mViewMoreGest;
    @BindView(R.id.mViewMoreLogged)
    View mViewMoreLogged;
    @BindView(R.id.btnLogin)
    Button mButtonLogin;
    @BindView(R.id.mViewTermPolicy)
    RelativeLayout mViewTermPolicy;
    @BindView(R.id.mViewSendFeedBack)
    RelativeLayout mViewSendFeedBack;

    /**
     * The code switches this panel and the next two through their set...Visible helpers; a call
     * that shows one of them hides the other two first.
     */
    @BindView(R.id.view_loyalty_with_hungry_rewards)
    LinearLayout viewLoyaltyWithHungryRewards;

    @BindView(R.id.view_loyalty_without_hungry_rewards)
    LinearLayout viewLoyaltyWithoutHungryRewards;

    @BindView(R.id.view_loyalty_suspend)
    LinearLayout viewLoyaltySuspend;

    /**
     * Shows the points value passed to updateHungryRewardsAmount, which updateLoyaltyProfileViews
     * takes from getPointsEarned.
     */
    @BindView(R.id.txtHungryRewards)
    StyledTextView tvHungryRewardsAmount;

    @BindView(R.id.txtHungryRewardsMessage)
    StyledTextView tvHungryRewardsMessage;

    @BindView(R.id.txtHungryRewardsDescription)
    StyledTextView tvHungryRewardsDescription;

    @BindView(R.id.tvTransactionHistory)
    StyledTextView tvTransactionHistory;

    @BindView(R.id.btnTransfer)
    StyledButton btnTransfer;

    @BindView(R.id.viewJoinOurLoyalty)
    RelativeLayout viewJoinOurLoyalty;

    @BindView(R.id.viewFindOutMore)
    RelativeLayout viewFindOutMore;

    /**
     * updateHungryRewardsAmount sets this label's visibility, and updateCashOutViews reads it
     * afterwards to decide whether viewExpire shows.
     */
    @BindView(R.id.tvExpiredDate)
    StyledTextView tvExpiredDate;

    @BindView(R.id.viewExpire)
    RelativeLayout viewExpire;

    @BindView(R.id.tvHowItWorks)
    StyledTextView tvHowItWorks;

    @BindView(R.id.viewAboutHungryRewards)
    RelativeLayout viewAboutHungryRewards;

    @BindView(R.id.vTransfer)
    RelativeLayout vTransfer;

    /**
     * The three minimum-transfer labels are visible only while the points value is below 1,
     * replacing btnTransfer; tvMinTransfer3 also opens the dash dialog.
     */
    @BindView(R.id.tvMinTransfer1)
    StyledTextView tvMinTransfer1;

    @BindView(R.id.tvMinTransfer2)
    StyledTextView tvMinTransfer2;

    @BindView(R.id.tvMinTransfer3)
    StyledTextView tvMinTransfer3;

    /**
     * Set to 10 in onViewCreated and raised by one each time the request launched with code 2010
     * returns RESULT_OK.
     */
    int cashOutCounter;
    private Unbinder unbinder;
    /**
     * Only ever assigned 5, inside isLoyaltyPointsThreshold on a match;
     * showLoyaltyCashoutSucceedDialog passes whether it equals 5.
     */
    private int bonusState = 0;
    /**
     * The list last built by createHungryRewardsList, the same object handed to the adapter's
     * setRewards, so updateBookedRewards changes its flags and then notifies the adapter.
     */
    List<HungryRewardsModel> hungryRewards;
    HungryRewardsAdapter hungryRewardsAdapter;
    /**
     * Typed by its contract; loads the reservation list whose result arrives in
     * showReservationList.
     */
    ReservationCreateView totalPresenter;
    /**
     * Loads the voucher total whose result arrives in showMyTotalVoucher.
     */
    VoucherRefreshView voucherPresenter;

    /**
     * Stays null until showLoyaltyMessages() receives data, and no dated message applies before then.
     */
    private List<LoyaltyMessageItem> loyaltyMessages = null;

    /**
     * Requests loyalty messages and the loyalty profile; results come back through
     * showLoyaltyMessages and showProfile.
     */
    private LoyaltyRegisterPresenter loyaltyPresenter;
    /**
     * One listener instance reused for every avatar load; updateProfileViews resets it and gives
     * it a new callback before each load.
     */
    private ImageLoadListener avatarCache = new ImageLoadListener();

    /**
     * Only inflates the layout; view binding and all setup happen in onViewCreated.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_more, container, false);
    }

    /**
     * The null check lets this helper run when the panel is not bound; the two helpers below
     * follow the same pattern.
     */
    private void setLoyaltyWithHungryRewardsVisible(boolean visible) {
        if (viewLoyaltyWithHungryRewards != null) {
            if (visible) {
                viewLoyaltyWithHungryRewards.setVisibility(View.VISIBLE);
            } else {
                viewLoyaltyWithHungryRewards.setVisibility(View.GONE);
            }
        }
    }

    private void setLoyaltyWithoutHungryRewardsVisible(boolean visible) {
        if (viewLoyaltyWithoutHungryRewards != null) {
            if (visible) {
                // Showing is skipped when the panel is already VISIBLE, while hiding is always
                // applied.
                if (viewLoyaltyWithoutHungryRewards.getVisibility() != View.VISIBLE)
                    viewLoyaltyWithoutHungryRewards.setVisibility(View.VISIBLE);
            } else {
                viewLoyaltyWithoutHungryRewards.setVisibility(View.GONE);
            }
        }
    }

    private void setLoyaltySuspendVisible(boolean visible) {
        if (viewLoyaltySuspend != null) {
            if (visible) {
                viewLoyaltySuspend.setVisibility(View.VISIBLE);
            } else {
                viewLoyaltySuspend.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds views, builds the reward grid and presenters, starts the first data loads for
     * phone-login users and wires every click listener.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come first: every bound field used below and by the helpers is null until this
        // call.
        unbinder = ButterKnife.bind(this, view);
        // Pads the top by the status bar height so the content starts below the status bar.
        mViewMainMore.setPadding(0, AppUtils.statusBarHeight(getContext()), 0, 0);
        cashOutCounter = 10;

        // Builds the adapter and grid before any loyalty update can call refreshHungryRewards or
        // updateBookedRewards on them.
        setupHungryRewardsList();
        totalPresenter = new ReservationUpsertPresenter(this);
        voucherPresenter = new MyTotalVoucherPresenter(this);
        loyaltyPresenter = new LoyaltyMemberProfilePresenterImpl(this);

        // Only phone-login users get an immediate fetch here; onResume later schedules the same
        // two loads for everyone.
        if (UserProfilePreference.getInstance().isUserLoginByPhone()) {
            totalPresenter.loadReservationList(UserProfilePreference.getInstance().getUserProfile().getEmail());
            Logger.debug("get my total voucher....");
            voucherPresenter.loadMyTotalVoucher();
        }

        setupReservationReminderSwitch();

        // Logout clears the session, then the loyalty profile, then the cached avatar URL, and
        // finally updateLoginState re-reads the preferences so the guest panel appears.
        view.findViewById(R.id.logout_tv).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClicked(View v) {
                UserProfilePreference.getInstance().logout();
                UserProfilePreference.getInstance().clearLoyaltyProfile();
                // Same cache key that the avatar callback in updateProfileViews reads, so clearing
                // it stops a stale avatar from being reloaded.
                AppUtils2.clearCacheString(getContext(), "url_avatar_cache");
                updateLoginState();
            }
        });

        view.findViewById(R.id.viewSendFeedBack).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClicked(View v) {
                HGWApplication.getInstance().trackFirebaseScreen("More-Others-Send Feedback");
                Intent intent = new Intent(getActivity(), SendFeedbackActivity.class);
                startActivity(intent);
            }
        });

        view.findViewById(R.id.rl_add_missing_biz).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClicked(View v) {
                HGWApplication.getInstance().trackFirebaseScreen("More-Others-Add a missing restaurant");
                Intent intent = new Intent(getActivity(), AddMissingBusinessActivity.class);
                startActivity(intent);
            }
        });

        view.findViewById(R.id.loyalty_email_support).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClicked(View v) {
                sendFeedbackEmail();
            }
        });

        view.findViewById(R.id.send_feedback_view).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClicked(View v) {
                Intent intent = new Intent(getActivity(), SendFeedbackActivity.class);
                startActivity(intent);
            }
        });

        view.findViewById(R.id.mobile_view).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClicked(View v) {
                onMobileNumberClicked();
            }
        });

        view.findViewById(R.id.name_view).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClicked(View v) {
                Intent intent = new Intent(getActivity(), EditActivity.class);
                intent.putExtra("fragment_tag", "editName");
                startActivity(intent);
            }
        });

        view.findViewById(R.id.display_name_view).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClicked(View v) {
                Intent intent = new Intent(getActivity(), EditActivity.class);
                intent.putExtra("fragment_tag", "editDisplayName");
                startActivity(intent);
            }
        });

        view.findViewById(R.id.viewReservation).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClicked(View v) {
                HGWApplication.getInstance().trackFirebaseScreen("More-Personal-Reservations");
                Intent intent = new Intent(getActivity(), ReservationHistoryActivity.class);
                // Passes whatever email emailTv currently shows, which updateProfileViews fills
                // from the stored profile.
                intent.putExtra("email", emailTv.getText().toString());
                startActivity(intent);
            }
        });

        view.findViewById(R.id.email_view).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClicked(View v) {
                Intent intent = new Intent(getActivity(), EditActivity.class);
                intent.putExtra("fragment_tag", "editEmail");
                startActivity(intent);
            }
        });


        view.findViewById(R.id.term_policies_view).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClicked(View v) {
                Intent intent = new Intent(getActivity(), TermsAndPoliciesActivity.class);
                startActivity(intent);
            }
        });


        view.findViewById(R.id.add_photo_tv).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClicked(View v) {
                Intent intent = new Intent(getContext(), GetPhotoFromOtherAppActivity.class);
                // Tells the photo picker which activity opened it by sending the host activity's
                // simple class name.
                intent.putExtra("PAGE_TO_CHOOSE_PHOTO", getActivity().getClass().getSimpleName());
                startActivity(intent);
            }
        });

        view.findViewById(R.id.btnLogin).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClicked(View v) {
                HGWApplication.getInstance().trackFirebaseScreen("More-Login / Sign up");
                Intent intent = new Intent(getActivity(), LoginSignUpActivity.class);
                // Login starts with an empty ReservationRequestData serialized to JSON under
                // RESERVATION_OBJECT; onActivityResult has no case for request code 1996.
                ReservationRequestData reservationRequestData = new ReservationRequestData();
                Bundle bundle = new Bundle();
                bundle.putString("RESERVATION_OBJECT", new Gson().toJson(reservationRequestData));
                intent.putExtras(bundle);
                startActivityForResult(intent, 1996);
            }
        });

        view.findViewById(R.id.viewTermPolicy).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClicked(View v) {
                HGWApplication.getInstance().trackFirebaseScreen("More-Others-Terms and Policies");
                Intent intent = new Intent(getActivity(), TermsAndPoliciesActivity.class);
                startActivity(intent);
            }
        });

        view.findViewById(R.id.user_img).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClicked(View v) {
                Intent intent = new Intent(getContext(), GetPhotoFromOtherAppActivity.class);
                intent.putExtra("PAGE_TO_CHOOSE_PHOTO", getActivity().getClass().getSimpleName());
                startActivity(intent);
            }
        });

        view.findViewById(R.id.view_voucher).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClicked(View v) {

                Intent intent = new Intent(getActivity(), MyVoucherActivity.class);
                intent.putExtra("email", emailTv.getText().toString());
                // Request code 2006 makes onActivityResult schedule a reload of the reservation
                // count and voucher total when this activity returns.
                startActivityForResult(intent, 2006);


            }
        });

        view.findViewById(R.id.tvTransactionHistory).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClicked(View v) {
                Intent intent = new Intent(getActivity(), CashOutHistoryActivity.class);
                startActivity(intent);
            }
        });

        tvVoucher.setText("");
        // Shows zero vouchers until showMyTotalVoucher replaces it with the fetched total.
        tvVoucher.setText(getString(R.string.voucher_available, 0));

        view.findViewById(R.id.viewJoinOurLoyalty).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClicked(View v) {
                openLoyaltyOptIn();
            }
        });

        view.findViewById(R.id.viewFindOutMore).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClicked(View v) {
                openHungryRewardsBrowser();
            }
        });

        view.findViewById(R.id.btnTransfer).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClicked(View v) {
                openCashOut();
            }
        });

        view.findViewById(R.id.tvHowItWorks).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClicked(View v) {
                openHowItWorks();
            }
        });

        // Plain lambda listener, unlike the ViewClickListener used elsewhere in this method.
        view.findViewById(R.id.tvMinTransfer3).setOnClickListener(v -> showLoyaltyDashDialog());

        view.findViewById(R.id.viewAboutHungryRewards).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClicked(View v) {
                HGWApplication.getInstance().trackFirebaseScreen("More-Others-About HungryRewards");
                openHungryRewardsBrowser();
            }
        });
    }

    /**
     * With loyalty enabled, members get a dialog instead of the phone editor; non-members, and
     * everyone when loyalty is disabled, go straight to openEditPhone.
     */
    private void onMobileNumberClicked() {
        if (HGWApplication.isLoyaltyEnabled()) {
            UserProfile userProfile = UserProfilePreference.getInstance().getUserProfile();
            if (!userProfile.isLoyaltyMember()) {
                openEditPhone();
            } else {
                ConfirmDialogFragment.showConfirmDialog(
                        getString(R.string.loyalty_change_phone_dialog_title)
                        , getString(R.string.loyalty_change_phone_disable_message), getString(R.string.string_ok)
                        , null, getFragmentManager(), null);
            }
        } else {
            openEditPhone();
        }
    }

    /**
     * Overrides the card message set by updateLoyaltyCard1Message/updateLoyaltyCard2Message with
     * the first stored message whose window contains the current time, both ends inclusive; if
     * none matches, the card message stays. An end date that fails to parse becomes 0, so that
     * message never matches, while a start date that fails to parse becomes 0 and does not
     * restrict it.
     */
    private void updateLoyaltyMessage() {
        if (loyaltyMessages != null && loyaltyMessages.size() > 0) {
            Calendar calendar = Calendar.getInstance();

            long currentDate = calendar.getTimeInMillis();
            for (LoyaltyMessageItem messageItem : loyaltyMessages) {
                long startDate = parseDateMillis(messageItem.getStartDate());

                long endDate = parseDateMillis(messageItem.getEndDate());

                if (currentDate >= startDate && currentDate <= endDate) {
                    tvHungryRewardsMessage.setText(messageItem.getMessage());
                    break;
                }
            }
        }
    }

    /**
     * Parses the pattern yyyy-MM-dd HH:mm:ss and returns epoch millis, or 0 when
     * DateUtils2.parseDate returns null.
     */
    private long parseDateMillis(String dateText) {
        Calendar calendar = DateUtils2.parseDate(dateText, "yyyy-MM-dd HH:mm:ss");

        if (calendar != null) {
            return calendar.getTimeInMillis();
        } else {
            return 0;
        }
    }

    /**
     * Replaces the adapter's data with ten new unbooked slots, so every booked flag is cleared
     * until updateBookedRewards sets them again.
     */
    private void refreshHungryRewards() {
        hungryRewardsAdapter.setRewards(createHungryRewardsList());
        hungryRewardsAdapter.notifyDataSetChanged();
    }

    /**
     * Ten slots in five columns give two rows; each item gets the bottom spacing from
     * BottomSpaceItemDecoration(4).
     */
    private void setupHungryRewardsList() {
        hungryRewardsAdapter = new HungryRewardsAdapter();
        hungryRewardsAdapter.setRewards(createHungryRewardsList());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
        rcvHungryRewards.addItemDecoration(new BottomSpaceItemDecoration(4));
        rcvHungryRewards.setLayoutManager(gridLayoutManager);
        rcvHungryRewards.setAdapter(hungryRewardsAdapter);
    }

    private void openEditPhone() {
        Intent intent = new Intent(getActivity(), EditActivity.class);
        intent.putExtra("fragment_tag", "editPhone");
        startActivity(intent);
    }

    /**
     * Draws from the locally stored loyalty profile before any network reply arrives; any
     * exception is swallowed and the views keep their current state.
     */
    private void loadLoyaltyProfile() {
        try {
            ProfileItem profileItem = UserProfilePreference.getInstance().getLoyaltyProfile();

            if (profileItem != null) {
                updateLoyaltyProfileViews(profileItem);
            }
        } catch (Exception e) {

        }
    }

    /**
     * The listener does nothing on OK or cancel; the last argument tells the dialog whether the
     * bonus threshold was hit.
     */
    private void showLoyaltyCashoutSucceedDialog() {
        LoyaltyCashoutSucceedDialog.showSucceed(getChildFragmentManager(), new ErrorDialogFragment.ErrorDialogListener() {
            @Override
            public void onOk() {

            }

            @Override
            public void onCancel() {

            }
        }, bonusState == 5);
    }

    /**
     * Static so callers outside the fragment can log the screen view without an instance.
     */
    public static void trackMoreScreen() {
        HGWApplication.getInstance().trackFirebaseScreen("More");
    }

    /**
     * Marks the first maxBooked slots as booked and the rest as not booked, in list order. For
     * example, maxBooked 3 books slots 1 to 3 and clears 4 to 10; zero or a negative value clears
     * all, and 10 or more books all. When the list was never built, refreshHungryRewards builds it
     * first.
     */
    private void updateBookedRewards(int maxBooked) {
        if (hungryRewards == null) refreshHungryRewards();
        if (hungryRewards != null) {
            int index = 0;

            for (HungryRewardsModel model : hungryRewards) {
                if (index >= maxBooked) {
                    model.setBooked(false);
                } else {
                    model.setBooked(true);
                }
                index++;
            }
            hungryRewardsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * OK opens a fixed app through the package manager's launch intent; when that package is not
     * installed, the launch intent is null and its Play Store page opens in a view intent instead.
     */
    private void showLoyaltyDashDialog() {
        LoyaltyDashDialog.show(getChildFragmentManager(), new ErrorDialogFragment.ErrorDialogListener() {
            @Override
            public void onOk() {
                String appPackage = "com.SingTel.mWallet";
                Intent launchIntent = HGWApplication.getInstance().getPackageManager().getLaunchIntentForPackage(appPackage);

                if (launchIntent != null) {
                    startActivity(launchIntent);//null pointer check in case package name was not found
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackage)));
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void openLoyaltyOptIn() {
        Intent intent = new Intent(getContext(), LoyaltyOptInActivity.class);
        startActivityForResult(intent, 2009);
    }

    private void openCashOut() {
        Intent intent = new Intent(getContext(), CashOutActivity.class);
        startActivityForResult(intent, 2010);
    }

    private void openHowItWorks() {
        Intent intent = new Intent(getContext(), HowItWorksActivity.class);
        startActivityForResult(intent, 2011);
    }

    private void openHungryRewardsBrowser() {
        Intent intent = new Intent(getContext(), HungryRewardBrowserActivity.class);
        String url = "https://www.app.example/rewards";
        intent.putExtra("URL_IN_APP_BROWSER", url);
        intent.putExtra("TITLE_IN_APP_BROWSER", "");
        startActivity(intent);
    }

    /**
     * True only for card number 1 when the stamp count and points earned form one of ten exact
     * pairs: 1 with 6, 2 with 8, 3 with 11, 4 with 15, 5 with 20, 6 with 26, 7 with 33, 8 with 41,
     * 9 with 50, 10 with 60. For example, 3 stamps with 11 points returns true and sets bonusState
     * to 5, while 3 stamps with 12 points returns false. Each call re-reads the stored profile.
     */
    private boolean isLoyaltyPointsThreshold() {
        if (UserProfilePreference.getInstance().getLoyaltyProfile() != null
                && UserProfilePreference.getInstance().getLoyaltyProfile().getCurrentCard() != null
                && UserProfilePreference.getInstance().getLoyaltyProfile().getCurrentCard().getCardNumber() == 1) {
            ProfileItem profileItem = UserProfilePreference.getInstance().getLoyaltyProfile();

            if (profileItem.getCurrentCard().getStampCount() == 1) {
                if (profileItem.getPointsEarned() == 6) {
                    bonusState = 5;
                    return true;
                }
            } else if (profileItem.getCurrentCard().getStampCount() == 2) {
                if (profileItem.getPointsEarned() == 8) {
                    bonusState = 5;
                    return true;
                }
            } else if (profileItem.getCurrentCard().getStampCount() == 3) {
                if (profileItem.getPointsEarned() == 11) {
                    bonusState = 5;
                    return true;
                }
            } else if (profileItem.getCurrentCard().getStampCount() == 4) {
                if (profileItem.getPointsEarned() == 15) {
                    bonusState = 5;
                    return true;
                }
            } else if (profileItem.getCurrentCard().getStampCount() == 5) {
                if (profileItem.getPointsEarned() == 20) {
                    bonusState = 5;
                    return true;
                }
            } else if (profileItem.getCurrentCard().getStampCount() == 6) {
                if (profileItem.getPointsEarned() == 26) {
                    bonusState = 5;
                    return true;
                }
            } else if (profileItem.getCurrentCard().getStampCount() == 7) {
                if (profileItem.getPointsEarned() == 33) {
                    bonusState = 5;
                    return true;
                }
            } else if (profileItem.getCurrentCard().getStampCount() == 8) {
                if (profileItem.getPointsEarned() == 41) {
                    bonusState = 5;
                    return true;
                }
            } else if (profileItem.getCurrentCard().getStampCount() == 9) {
                if (profileItem.getPointsEarned() == 50) {
                    bonusState = 5;
                    return true;
                }
            } else if (profileItem.getCurrentCard().getStampCount() == 10) {
                if (profileItem.getPointsEarned() == 60) {
                    bonusState = 5;
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Awards a one-time bonus per user id: it skips any user already in the stored bonus list, and
     * otherwise requires an active status, card number 1 and a threshold match. It shows the
     * dialog only when HomeActivity.currentFragmentName equals this class's simple name; otherwise
     * it returns before saving, so a later call can still award it. Saving the record after the
     * dialog makes every later call skip this user.
     */
    private void awardLoyaltyBonusIfEligible() {
        List<LoyaltyPointsBonusModel> loyaltyPointsBonusList = UserProfilePreference.getInstance().getLoyaltyPointsBonus();
        boolean bonusAccount = false;
        // Matching is by user id, and only while the user is logged in.
        for (LoyaltyPointsBonusModel bonusModel : loyaltyPointsBonusList) {
            if (UserProfilePreference.getInstance().isUserLoggined() && bonusModel.getUserId() == UserProfilePreference.getInstance().getUserProfile().getId()) {
                bonusAccount = true;
                break;
            }
        }

        if (!bonusAccount && UserProfilePreference.getInstance().getLoyaltyProfile() != null
                && UserProfilePreference.getInstance().getLoyaltyProfile().getCurrentCard() != null
                && "active".equalsIgnoreCase(UserProfilePreference.getInstance().getLoyaltyProfile().getMemberStatus())
                && isLoyaltyPointsThreshold() && UserProfilePreference.getInstance().getLoyaltyProfile().getCurrentCard().getCardNumber() == 1) {
            if (!TextUtils.isEmpty(HomeActivity.currentFragmentName)
                    && HomeActivity.currentFragmentName.equalsIgnoreCase(MoreFragment.class.getSimpleName())) {
                showLoyaltyCashoutSucceedDialog();
            } else {
                return;
            }
            loyaltyPointsBonusList.add(new LoyaltyPointsBonusModel(UserProfilePreference.getInstance().getUserProfile().getId(), true));
            UserProfilePreference.getInstance().saveLoyaltyPointsBonus(loyaltyPointsBonusList);
        }
    }

    /**
     * The switch starts from the saved reminder preference; each toggle saves the new value and
     * then registers or unregisters push for both the app and the user id.
     */
    public void setupReservationReminderSwitch() {
        notification_Switch.setChecked(HomePreference.getInstance().isReservationReminder());
        notification_Switch.setOnCheckedChangeListener(new SwitchView.OnCheckedListener() {
            @Override
            public void onCheckedChanged(SwitchView view, boolean isChecked) {
                HomePreference.getInstance().saveReservationReminder(isChecked);
                if (isChecked) {
                    HGWApplication.getInstance().registerPushNotifications();
                    HGWApplication.getInstance().registerPushUserId();
                } else {
                    HGWApplication.getInstance().unregisterPushApp();
                    HGWApplication.getInstance().unregisterPushUserId();
                }
            }
        });
    }

    /**
     * Fills name, email, phone, avatar, display name and the reservation count from the stored
     * profile, then hands off to the loyalty views when loyalty is enabled. Version labels are set
     * even when there is no profile.
     */
    private void updateProfileViews() {

        UserProfile userProfile = UserProfilePreference.getInstance().getUserProfile();

        if (userProfile != null) {
            nameTv.setText(userProfile.getName().trim());
            emailTv.setText(userProfile.getEmail());

            // The add-photo label turns into edit-photo only for a non-null, non-empty avatar URL
            // that does not contain default_avatar.
            if (!(userProfile.getAvatarUrl() == null || "".equals(userProfile.getAvatarUrl()) || userProfile.getAvatarUrl().contains("default_avatar"))) {
                addPhotoTv.setText(getActivity().getResources().getString(R.string.edit_photo));
            }

            StringBuffer mobile = new StringBuffer();

            // A plus sign is added only when the country code lacks one; for example, country code
            // 65 shows as +65 followed by the spaced number, and +65 is used as is.
            if (!userProfile.getCountryCode().contains("+"))
                mobile.append("+");

            mobile.append(userProfile.getCountryCode())
                    .append(" ")
                    .append(AppUtils.formatPhoneSpaced(userProfile.getPhoneMobile()));
            mobileNumberTv.setText(mobile);

            // The listener is shared across refreshes, so it is reset and given a fresh callback
            // before the new load is attached to it.
            avatarCache.reset();
            avatarCache.setCallback(new ImageLoadListener.Callback() {
                @Override
                public void onCached() {
                    // The callback can fire after the fragment detaches, so it checks the context
                    // and also skips an empty cached URL before loading that URL into userImg.
                    if (getContext() != null) {
                        if (!"".equals(AppUtils2.getCacheString(getContext(), "url_avatar_cache"))) {
                            DrawableTypeRequest<String> imageRequestBuilder;

                            imageRequestBuilder = Glide.with(getContext())
                                    .load(AppUtils2.getCacheString(getContext(), "url_avatar_cache"));
                            imageRequestBuilder.placeholder(R.mipmap.user_photo_default);
                            imageRequestBuilder.centerCrop();
                            imageRequestBuilder.into(userImg);
                        }
                    }
                }

            });

            // Primary avatar load from the profile URL; avatarCache is attached as its listener,
            // and its callback triggers the second load above.
            DrawableTypeRequest<String> imageRequestBuilder;
            imageRequestBuilder = Glide.with(getContext())
                    .load(userProfile.getAvatarUrl());
            imageRequestBuilder.placeholder(R.mipmap.user_photo_default);
            imageRequestBuilder.listener(avatarCache);
            imageRequestBuilder.centerCrop();
            imageRequestBuilder.into(userImg);

            displayNameTv.setText(userProfile.getDisplayName());

            String reservationCount = userProfile.getCountReservationsUpcoming() + " " + getContext().getString(R.string.upcoming);
            reservationTv.setText(reservationCount);

            // Hidden first so that only the loyalty branch below can show it again.
            viewAboutHungryRewards.setVisibility(View.GONE);

            if (HGWApplication.isLoyaltyEnabled()) {
                ProfileItem profileItem = UserProfilePreference.getInstance().getLoyaltyProfile();
                if (profileItem != null) {
                    updateLoyaltyProfileViews(profileItem);
                } else {
                    updateNonMemberLoyaltyViews();
                }
            }
        }

        mTextVersionNumber.setText("8.1.7");
        versionTv.setText("8.1.7");
    }

    /**
     * ACTION_SENDTO with a bare mailto: URI restricts the chooser to email apps; if no activity
     * can handle it, the exception is only printed.
     */
    private void sendFeedbackEmail() {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.loyalty_email_contact)});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
        intent.putExtra(Intent.EXTRA_TEXT, "");

        try {
            startActivity(Intent.createChooser(intent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Maps stamp counts 0 to 10 on card 1 to a message each, and values outside that range leave
     * the text unchanged. Counts 2 and 3 pick the app or web variant by isLoyaltyPointsThreshold,
     * which can set bonusState as a side effect.
     */
    private void updateLoyaltyCard1Message(int redeemedPoints) {
        switch (redeemedPoints) {
            case 0: {
                tvHungryRewardsMessage.setText(getString(R.string.loyalty_card_1_reservation_0));
                break;
            }
            case 1: {
                tvHungryRewardsMessage.setText(getString(R.string.loyalty_card_1_reservation_1));
                break;
            }
            case 2: {
                if (isLoyaltyPointsThreshold())
                    tvHungryRewardsMessage.setText(getString(R.string.loyalty_card_1_reservation_2_app));
                else
                    tvHungryRewardsMessage.setText(getString(R.string.loyalty_card_1_reservation_2_web));
                break;
            }
            case 3: {
                if (isLoyaltyPointsThreshold())
                    tvHungryRewardsMessage.setText(getString(R.string.loyalty_card_1_reservation_3_app));
                else
                    tvHungryRewardsMessage.setText(getString(R.string.loyalty_card_1_reservation_3_web));
                break;
            }
            case 4: {
                tvHungryRewardsMessage.setText(getString(R.string.loyalty_card_1_reservation_4));
                break;
            }
            case 5: {
                tvHungryRewardsMessage.setText(getString(R.string.loyalty_card_1_reservation_5));
                break;
            }
            case 6: {
                tvHungryRewardsMessage.setText(getString(R.string.loyalty_card_1_reservation_6));
                break;
            }
            case 7: {
                tvHungryRewardsMessage.setText(getString(R.string.loyalty_card_1_reservation_7));
                break;
            }
            case 8: {
                tvHungryRewardsMessage.setText(getString(R.string.loyalty_card_1_reservation_8));
                break;
            }
            case 9: {
                tvHungryRewardsMessage.setText(getString(R.string.loyalty_card_1_reservation_9));
                break;
            }
            case 10: {
                tvHungryRewardsMessage.setText(getString(R.string.loyalty_card_1_reservation_10));
                break;
            }
        }
    }

    /**
     * Card 2 and later use three buckets: 0 to 4, 5 to 9, and exactly 10; any other value leaves
     * the text unchanged.
     */
    private void updateLoyaltyCard2Message(int redeemedPoints) {
        switch (redeemedPoints) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4: {
                tvHungryRewardsMessage.setText(getString(R.string.loyalty_card_2_reservation_0_4));
                break;
            }
            case 5:
            case 6:
            case 7:
            case 8:
            case 9: {
                tvHungryRewardsMessage.setText(getString(R.string.loyalty_card_2_reservation_5_9));
                break;
            }
            case 10: {
                tvHungryRewardsMessage.setText(getString(R.string.loyalty_card_2_reservation_10));
                break;
            }
        }
    }

    /**
     * For members it hides everything, then picks by status: active shows the rewards panel,
     * banned keeps all panels and About hidden, and suspended shows the suspend panel. Any other
     * status, or no stored loyalty profile, leaves About visible with no panel. Non-members get
     * the join panel, a missing profile hides everything, and exceptions are only printed.
     */
    private void updateLoyaltyViews() {
        try {
            UserProfile userProfile = UserProfilePreference.getInstance().getUserProfile();
            if (userProfile != null) {
                if (userProfile.isLoyaltyMember()) {
                    viewAboutHungryRewards.setVisibility(View.VISIBLE);
                    setLoyaltySuspendVisible(false);
                    setLoyaltyWithoutHungryRewardsVisible(false);
                    setLoyaltyWithHungryRewardsVisible(false);

                    if (UserProfilePreference.getInstance().getLoyaltyProfile() != null) {
                        if ("active".equalsIgnoreCase(UserProfilePreference.getInstance().getLoyaltyProfile().getMemberStatus())) {
                            setLoyaltySuspendVisible(false);
                            setLoyaltyWithoutHungryRewardsVisible(false);
                            setLoyaltyWithHungryRewardsVisible(true);
                        } else if ("banned".equalsIgnoreCase(UserProfilePreference.getInstance().getLoyaltyProfile().getMemberStatus())) {
                            setLoyaltySuspendVisible(false);
                            setLoyaltyWithoutHungryRewardsVisible(false);
                            setLoyaltyWithHungryRewardsVisible(false);
                            viewAboutHungryRewards.setVisibility(View.GONE);
                        } else if ("suspended".equalsIgnoreCase(UserProfilePreference.getInstance().getLoyaltyProfile().getMemberStatus())) {
                            setLoyaltySuspendVisible(true);
                            setLoyaltyWithoutHungryRewardsVisible(false);
                            setLoyaltyWithHungryRewardsVisible(false);
                        }
                    }
                } else {
                    viewAboutHungryRewards.setVisibility(View.GONE);
                    setLoyaltyWithoutHungryRewardsVisible(true);
                    setLoyaltySuspendVisible(false);
                    setLoyaltyWithHungryRewardsVisible(false);
                }
            } else {
                viewAboutHungryRewards.setVisibility(View.GONE);
                setLoyaltySuspendVisible(false);
                setLoyaltyWithoutHungryRewardsVisible(false);
                setLoyaltyWithHungryRewardsVisible(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The history link needs at least one cash-out. The expiry row shows when the expiry label is
     * visible or the cash-out count is nonzero; for example, 0 points and 0 cash-outs leave
     * tvExpiredDate INVISIBLE, so viewExpire goes GONE. This depends on updateHungryRewardsAmount
     * having set the label first.
     */
    private void updateCashOutViews(int cashOutCount) {
        if (cashOutCount > 0) {
            tvTransactionHistory.setVisibility(View.VISIBLE);
        } else {
            tvTransactionHistory.setVisibility(View.GONE);
        }
        if (tvExpiredDate.getVisibility() == View.VISIBLE || cashOutCount != 0) {
            viewExpire.setVisibility(View.VISIBLE);
        } else {
            viewExpire.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the points earned. From 1 upward it shows the transfer button on the gradient
     * background with white text; below 1 it shows the minimum-transfer labels on the plain
     * background with black text.
     */
    private void updateHungryRewardsAmount(int stampCount) {
        tvHungryRewardsAmount.setText(String.format(getString(R.string.loyalty_hungry_dollars), String.valueOf(stampCount)));
        if (stampCount >= 1) {
            btnTransfer.setVisibility(View.VISIBLE);
            tvMinTransfer1.setVisibility(View.GONE);
            tvMinTransfer2.setVisibility(View.GONE);
            tvMinTransfer3.setVisibility(View.GONE);
            vTransfer.setBackgroundResource(R.drawable.background_gradient_loyalty_profile);
            // Context.getColor exists only from API 23 (M), so older devices use
            // Resources.getColor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tvHungryRewardsAmount.setTextColor(getContext().getColor(R.color.white));
                tvMinTransfer1.setTextColor(getContext().getColor(R.color.white));
                tvMinTransfer2.setTextColor(getContext().getColor(R.color.white));
                tvMinTransfer3.setTextColor(getContext().getColor(R.color.white));
            } else {
                tvHungryRewardsAmount.setTextColor(getResources().getColor(R.color.white));
                tvMinTransfer1.setTextColor(getResources().getColor(R.color.white));
                tvMinTransfer2.setTextColor(getResources().getColor(R.color.white));
                tvMinTransfer3.setTextColor(getResources().getColor(R.color.white));
            }
        } else {
            btnTransfer.setVisibility(View.GONE);
            tvMinTransfer1.setVisibility(View.VISIBLE);
            tvMinTransfer2.setVisibility(View.VISIBLE);
            tvMinTransfer3.setVisibility(View.VISIBLE);
            vTransfer.setBackgroundResource(R.color.rewards_transfer_layout);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tvHungryRewardsAmount.setTextColor(getContext().getColor(R.color.black));
                tvMinTransfer1.setTextColor(getContext().getColor(R.color.black));
                tvMinTransfer2.setTextColor(getContext().getColor(R.color.black));
                tvMinTransfer3.setTextColor(getContext().getColor(R.color.black));
            } else {
                tvHungryRewardsAmount.setTextColor(getResources().getColor(R.color.black));
                tvMinTransfer1.setTextColor(getResources().getColor(R.color.black));
                tvMinTransfer2.setTextColor(getResources().getColor(R.color.black));
                tvMinTransfer3.setTextColor(getResources().getColor(R.color.black));
            }
        }
        // INVISIBLE rather than GONE keeps the label's space in the layout, and updateCashOutViews
        // treats it as not visible.
        if (stampCount <= 0) {
            tvExpiredDate.setVisibility(View.INVISIBLE);
        } else {
            tvExpiredDate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each call replaces the hungryRewards field with ten new models numbered 1 to 10, all
     * unbooked, and returns that same list.
     */
    private List<HungryRewardsModel> createHungryRewardsList() {
        hungryRewards = new ArrayList<HungryRewardsModel>();
        HungryRewardsModel model1 = new HungryRewardsModel(1, false);
        HungryRewardsModel model2 = new HungryRewardsModel(2, false);
        HungryRewardsModel model3 = new HungryRewardsModel(3, false);
        HungryRewardsModel model4 = new HungryRewardsModel(4, false);
        HungryRewardsModel model5 = new HungryRewardsModel(5, false);
        HungryRewardsModel model6 = new HungryRewardsModel(6, false);
        HungryRewardsModel model7 = new HungryRewardsModel(7, false);
        HungryRewardsModel model8 = new HungryRewardsModel(8, false);
        HungryRewardsModel model9 = new HungryRewardsModel(9, false);
        HungryRewardsModel model10 = new HungryRewardsModel(10, false);
        hungryRewards.add(model1);
        hungryRewards.add(model2);
        hungryRewards.add(model3);
        hungryRewards.add(model4);
        hungryRewards.add(model5);
        hungryRewards.add(model6);
        hungryRewards.add(model7);
        hungryRewards.add(model8);
        hungryRewards.add(model9);
        hungryRewards.add(model10);
        return hungryRewards;
    }

    /**
     * Scrolls to the top only for an event whose count is 3; errors from the scroll view, such as
     * after unbinding, are printed and ignored.
     */
    @Subscribe
    public void scrollTopFragment(CounterEvent event) {
        if (event.getCount() == 3) {
            try {
                mScrollView.smoothScrollTo(0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Swaps the guest and logged-in panels by the login flag, then always redraws the profile;
     * with no stored profile, only the version labels change.
     */
    private void updateLoginState() {
        if (UserProfilePreference.getInstance().isUserLoggined()) {
            mViewMoreGest.setVisibility(View.GONE);
            mViewMoreLogged.setVisibility(View.VISIBLE);
        } else {
            mViewMoreGest.setVisibility(View.VISIBLE);
            mViewMoreLogged.setVisibility(View.GONE);
        }

        updateProfileViews();
    }

    /**
     * Also called directly from showReservationList with a new event, since the event's content is
     * never read; only phone-login users get the label updated.
     */
    @Subscribe
    public void updateCountReservationUpcoming(FavoriteEvent event) {
        if (UserProfilePreference.getInstance().isUserLoginByPhone()) {
            String reservationCount = UserProfilePreference.getInstance().getUserProfile().getCountReservationsUpcoming() + " " + getContext().getString(R.string.upcoming);
            reservationTv.setText(reservationCount);
        }
    }

    /**
     * Redraws only when the sync reported no error.
     */
    @Override
    public void showProfileSynced(String errorMessage) {
        if (TextUtils.isEmpty(errorMessage)) {
            updateLoginState();
        }
    }

    /**
     * Runs on the main thread because it touches views. After the login bookkeeping and redraw, it
     * reloads reservations and vouchers, but only once onViewCreated has created the presenters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processLoginSuccess(LogoutEvent event) {
        HGWApplication.getInstance().onLoginSuccess();
        HGWApplication.getInstance().registerPushUserId();
        updateLoginState();

        if (totalPresenter != null) {
            totalPresenter.loadReservationList(UserProfilePreference.getInstance().getUserProfile().getEmail());
            Logger.debug("get my total voucher processLoginSuccess");
            voucherPresenter.loadMyTotalVoucher();
        }
    }

    /**
     * Re-reads the saved reminder flag, moves the switch to match and applies the same push
     * registration the switch listener would.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void enableNotify(RefreshEvent event) {
        notification_Switch.setChecked(HomePreference.getInstance().isReservationReminder());
        if (HomePreference.getInstance().isReservationReminder()) {
            HGWApplication.getInstance().registerPushNotifications();
            HGWApplication.getInstance().registerPushUserId();
        } else {
            HGWApplication.getInstance().unregisterPushApp();
            HGWApplication.getInstance().unregisterPushUserId();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateProfileChanged(ProfileUpdateEvent event) {
        // Hides the keyboard left open by the edit screen before redrawing.
        AppUtils.hideKeyboard(getActivity());
        updateLoginState();
    }

    /**
     * After unbind the bound fields are no longer usable, so no helper should run past this point;
     * the reservation presenter is released here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        totalPresenter.onDestroy();
    }

    /**
     * Reloads the voucher total only for events whose isSelected is true.
     */
    @Subscribe
    public void updateVoucherList(PaymentResultEventData paymentResultEvent) {
        if (paymentResultEvent.isSelected()) {
            voucherPresenter.loadMyTotalVoucher();
        }
    }

    /**
     * Request 2010 counts successful cash-outs, 2009 redraws phone and loyalty panels after a
     * successful opt-in, and 2006 schedules the count and voucher reload; other codes do nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 2010: {
                if (resultCode == Activity.RESULT_OK) {
                    cashOutCounter++;
                }
                break;
            }
            case 2009: {
                if (resultCode == Activity.RESULT_OK) {
                    UserProfile userProfile = UserProfilePreference.getInstance().getUserProfile();
                    Logger.debug(" Latest profile: " + new Gson().toJson(userProfile));

                    if (userProfile != null) {
                        // Shows the raw stored number without the plus-code prefix that
                        // updateProfileViews builds; the next updateProfileViews call replaces it.
                        mobileNumberTv.setText(userProfile.getPhoneMobile());
                        updateLoyaltyViews();
                    }
                }

                break;
            }

            case 2006: {
                fetchTotalReservationAndVoucher();
                break;
            }
        }
    }

    // Reloads the upcoming reservation count and the voucher total after a short delay.
    private void fetchTotalReservationAndVoucher() {
        // The one-second delay runs on the calling thread's looper; the presenter null check and
        // the catch cover a fragment whose views were never set up and a missing stored profile.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (totalPresenter != null) {
                    Logger.debug("getMyTotalReservationAndVoucher....");
                    try {
                        totalPresenter.loadReservationList(UserProfilePreference.getInstance().getUserProfile().getEmail());
                        voucherPresenter.loadMyTotalVoucher();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 1000L);
    }

    /**
     * Each resume schedules the delayed reload, refreshes loyalty only for logged-in users with
     * loyalty enabled, redraws the login state, and hides the soft keyboard 50 ms later when a
     * view has focus.
     */
    @Override
    public void onResume() {
        super.onResume();
        fetchTotalReservationAndVoucher();
        viewAboutHungryRewards.setVisibility(View.GONE);

        if (HGWApplication.isLoyaltyEnabled() && UserProfilePreference.getInstance().isUserLoggined()) {
            refreshLoyaltyState();
        }
        updateLoginState();
        if (getActivity() != null) {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getContext() != null) {
                            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (getView() != null && imm != null)
                                imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                        }
                    }
                }, 50);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Leaves members untouched, shows the join panel for non-members and hides everything when
     * there is no profile.
     */
    private void updateNonMemberLoyaltyViews() {
        UserProfile userProfile = UserProfilePreference.getInstance().getUserProfile();
        if (userProfile != null) {
            if (!userProfile.isLoyaltyMember()) {
                viewAboutHungryRewards.setVisibility(View.GONE);
                setLoyaltyWithoutHungryRewardsVisible(true);
                setLoyaltySuspendVisible(false);
                setLoyaltyWithHungryRewardsVisible(false);
            }
        } else {
            viewAboutHungryRewards.setVisibility(View.GONE);
            setLoyaltySuspendVisible(false);
            setLoyaltyWithoutHungryRewardsVisible(false);
            setLoyaltyWithHungryRewardsVisible(false);
        }
    }

    /**
     * Order matters: the card message is written before updateLoyaltyMessage so a dated message
     * can override it, and the points amount is set before updateCashOutViews because that method
     * reads the expiry label's visibility. Card numbers above 1 use the card 2 messages. A missing
     * current card falls back to the card 1 message for 0 and no booked slots. Any exception stops
     * the remaining steps silently.
     */
    private void updateLoyaltyProfileViews(ProfileItem profileItem) {
        try {
            awardLoyaltyBonusIfEligible();
            updateLoyaltyViews();

            if (profileItem.getCurrentCard() != null) {
                if (profileItem.getCurrentCard().getCardNumber() > 1) {
                    updateLoyaltyCard2Message(profileItem.getCurrentCard().getStampCount());
                } else {
                    updateLoyaltyCard1Message(profileItem.getCurrentCard().getStampCount());
                }

                updateBookedRewards(profileItem.getCurrentCard().getStampCount());
            } else {
                updateLoyaltyCard1Message(0);
                updateBookedRewards(0);
            }
            updateLoyaltyMessage();
            updateHungryRewardsAmount(profileItem.getPointsEarned());
            updateCashOutViews(profileItem.getCashoutCount());
        } catch (Exception e) {

        }
    }

    /**
     * Repeats both loads after a connection error, reading the email from the stored profile.
     */
    @Override
    protected void retryConnection() {
        totalPresenter.loadReservationList(UserProfilePreference.getInstance().getUserProfile().getEmail());
        Logger.debug("get my total voucher retry");
        voucherPresenter.loadMyTotalVoucher();
    }

    /**
     * Counts reservations whose booking time is later than now and whose status marks them
     * upcoming, stores the count and redraws the label. An error or an empty list keeps the
     * previous count, but showNoInternetIfError always runs.
     */
    @Override
    public void showReservationList(List<ReservationItem> reservations, int total, String errMsg) {
        if (TextUtils.isEmpty(errMsg) && reservations != null && reservations.size() > 0) {
            int upcomingCount = 0;
            for (int index = 0; index < reservations.size(); index++) {
                // Calendar.getInstance() is read again for each item, so the cut-off is the moment
                // of each comparison.
                if (reservations.get(index).getBookingDateInMilisecond() > Calendar.getInstance().getTimeInMillis()
                        && reservations.get(index).isUpcomingReservationFromStatus()) {
                    upcomingCount++;
                }
            }
            UserProfilePreference.getInstance().setReservationCount(upcomingCount);
            updateCountReservationUpcoming(new FavoriteEvent());
        }
        showNoInternetIfError(errMsg);
    }

    /**
     * No-op; this screen only needs the full list delivered to showReservationList.
     */
    @Override
    public void showReservationsPage(List<ReservationItem> reservations, int total, String errMsg) {

    }

    /**
     * A fetched profile is saved, then drawn. On failure the stored profile is drawn instead, or
     * About is hidden when none exists; a null profile with an empty error changes nothing.
     */
    @Override
    public void showProfile(ProfileItem profileItem, String errorMessage) {
        if (profileItem != null) {
            UserProfilePreference.getInstance().saveLoyaltyProfile(profileItem);
            updateLoyaltyProfileViews(profileItem);
        } else {
            if (!TextUtils.isEmpty(errorMessage)) {
                ProfileItem cachedProfile = UserProfilePreference.getInstance().getLoyaltyProfile();
                if (cachedProfile == null) {
                    viewAboutHungryRewards.setVisibility(View.GONE);
                } else {
                    updateLoyaltyProfileViews(cachedProfile);
                }
            }
        }
    }

    @Override
    public void showEditedReservation(ReservationItem reservationItem, String errMsg) {

    }

    /**
     * Takes the first element of the response data as the total; a null or empty list throws
     * inside the try, and the label keeps its last value.
     */
    @Override
    public void showMyTotalVoucher(MyTotalVoucherResponse totalVoucherList, String errMsg) {
        Logger.debug("My total voucher reasponse : " + totalVoucherList);
        if (totalVoucherList != null) {
            Logger.debug("My total voucher: " + totalVoucherList);
            Logger.debug("My total voucher: " + totalVoucherList.getData());
            try {
                int voucherTotal = totalVoucherList.getData().get(0);
                tvVoucher.setText(getString(R.string.voucher_available, voucherTotal));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts with all loyalty panels and About hidden. With loyalty enabled it rebuilds the reward
     * slots. For a logged-in member it draws the stored profile first, then requests messages and
     * a fresh profile; a logged-in non-member gets About and the join panel. When loyalty is
     * disabled, or nobody is logged in, everything stays hidden.
     */
    public void refreshLoyaltyState() {
        viewAboutHungryRewards.setVisibility(View.GONE);
        setLoyaltyWithoutHungryRewardsVisible(false);
        setLoyaltySuspendVisible(false);
        setLoyaltyWithHungryRewardsVisible(false);

        if (HGWApplication.isLoyaltyEnabled()) {
            refreshHungryRewards();

            if (UserProfilePreference.getInstance().isUserLoggined()) {
                if (UserProfilePreference.getInstance().getUserProfile().isLoyaltyMember()) {
                    try {
                        loadLoyaltyProfile();

                        if (loyaltyPresenter != null) {
                            // Both requests need a non-null, non-empty Converzion id; without one,
                            // only the stored profile drawn above is shown.
                            if (UserProfilePreference.getInstance().getUserProfile().getConverzionId() != null && !UserProfilePreference.getInstance().getUserProfile().getConverzionId().isEmpty()) {
                                loyaltyPresenter.loadLoyaltyMessages();
                                // Integer.parseInt throws for a non-numeric Converzion id.
                                // loadLoyaltyMessages() has already run by then, and the empty
                                // catch hides the error.
                                loyaltyPresenter.loadLoyaltyProfile(Integer.parseInt(UserProfilePreference.getInstance().getUserProfile().getConverzionId()));
                            }
                        }
                    } catch (Exception e) {

                    }
                } else {
                    viewAboutHungryRewards.setVisibility(View.VISIBLE);
                    setLoyaltyWithoutHungryRewardsVisible(true);
                    setLoyaltySuspendVisible(false);
                    setLoyaltyWithHungryRewardsVisible(false);
                }
            }
        } else {
            try {
                if (viewAboutHungryRewards != null)
                    viewAboutHungryRewards.setVisibility(View.GONE);
                setLoyaltySuspendVisible(false);
                setLoyaltyWithoutHungryRewardsVisible(false);
                setLoyaltyWithHungryRewardsVisible(false);
            } catch (Exception e) {

            }
        }
    }

    /**
     * No-op; this fragment ignores paging, creation, login, account and edit callbacks from the
     * contracts it implements.
     */
    @Override
    public void showMoreReservations(List<ReservationItem> reservations, String errorMessage) {

    }

    @Override
    public void showCreatedReservation(ReservationItem reservationItem, String errorMessage) {

    }

    @Override
    public void showAutoLoginResult(String errorMessage) {

    }

    @Override
    public void showDeleteReservationResult(String errorMessage) {

    }

    @Override
    public void showAccountLinked(String errorMessage) {

    }

    @Override
    public void showLoginResult(AppConstants.LoginResult loginResult, String message) {

    }

    @Override
    public void showPhoneSignUpResult(boolean accountExists, String errorMessage) {

    }

    @Override
    public void showDisplayNameUpdated(String errorMessage) {

    }

    @Override
    public void showUserNameUpdated(String errorMessage) {

    }

    @Override
    public void showPasswordReset(String errorMessage) {

    }

    @Override
    public void showEmailUpdated(String errorMessage) {

    }

    @Override
    public void showPhoneNumberUpdated(String errorMessage) {

    }

    @Override
    public void showAvatarUpdated(String avatarUrl, String errorMessage) {

    }

    /**
     * Stores the messages so updateLoyaltyMessage can apply the dated one, then redraws the member
     * or non-member views. The error argument is ignored, and a null response keeps the previous
     * list.
     */
    @Override
    public void showLoyaltyMessages(LoyaltyMessageResponse response, String error) {
        if (response != null && response.getData() != null) {
            loyaltyMessages = response.getData();
            if (HGWApplication.isLoyaltyEnabled()) {
                ProfileItem profileItem = UserProfilePreference.getInstance().getLoyaltyProfile();
                if (profileItem != null) {
                    updateLoyaltyProfileViews(profileItem);
                } else {
                    updateNonMemberLoyaltyViews();
                }
            }
        }
    }
}
