/*
 * Fills MoreFragment's 42 view fields from the view tree passed as source, one lookup per layout
 * id. unbind sets the same 42 fields back to null and drops its reference to the fragment. Every
 * lookup is required, so the layout given as source must contain all 42 ids at once, whichever
 * sections the fragment later shows or hides. The fragment's view fields are valid only between
 * construction and unbind, and calling unbind a second time throws.
 */
package hgwr.android.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.styledcontrol.StyledButton;
import hgwr.android.app.styledcontrol.StyledTextView;
import hgwr.android.app.widget.SwitchView;

public class MoreFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; the null check there relies on this to detect a repeated call.
     */
    private MoreFragment target;

    @UiThread
    public MoreFragment_ViewBinding(MoreFragment target, View source) {
        this.target = target;

        // Each findRequiredViewAsType looks the id up under source and casts the result to the
        // given class. A missing id or a mismatched class throws an exception whose message quotes
        // the field description, so the failing field is named.
        target.mViewMoreGest = Utils.findRequiredViewAsType(source, R.id.viewMoreGuest, "field 'mViewMoreGest'", LinearLayout.class);
        target.mViewSendFeedBack = Utils.findRequiredViewAsType(source, R.id.viewSendFeedBack, "field 'mViewSendFeedBack'", RelativeLayout.class);
        target.mViewTermPolicy = Utils.findRequiredViewAsType(source, R.id.viewTermPolicy, "field 'mViewTermPolicy'", RelativeLayout.class);
        target.mViewVersionNumber = Utils.findRequiredViewAsType(source, R.id.viewVersionNumber, "field 'mViewVersionNumber'", RelativeLayout.class);
        target.mTextVersionNumber = Utils.findRequiredViewAsType(source, R.id.tvVersionNumber, "field 'mTextVersionNumber'", TextView.class);
        target.mButtonLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'mButtonLogin'", Button.class);
        // Uses the untyped lookup, so no class is checked for this field; only the id has to
        // exist.
        target.mViewMoreLogged = Utils.findRequiredView(source, R.id.viewMoreLogged, "field 'mViewMoreLogged'");
        target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", ImageView.class);
        target.addPhotoTv = Utils.findRequiredViewAsType(source, R.id.add_photo_tv, "field 'addPhotoTv'", TextView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.displayNameTv = Utils.findRequiredViewAsType(source, R.id.display_name_tv, "field 'displayNameTv'", TextView.class);
        target.mobileNumberTv = Utils.findRequiredViewAsType(source, R.id.mobile_number_tv, "field 'mobileNumberTv'", TextView.class);
        target.emailTv = Utils.findRequiredViewAsType(source, R.id.email_tv, "field 'emailTv'", TextView.class);
        target.reservationTv = Utils.findRequiredViewAsType(source, R.id.reservation_tv, "field 'reservationTv'", TextView.class);
        target.tvVoucher = Utils.findRequiredViewAsType(source, R.id.tv_voucher, "field 'tvVoucher'", TextView.class);
        target.viewReservation = Utils.findRequiredViewAsType(source, R.id.viewReservation, "field 'viewReservation'", RelativeLayout.class);
        // Cast to the app's SwitchView, so the view under this id must be a SwitchView or a
        // subclass of it.
        target.notification_Switch = Utils.findRequiredViewAsType(source, R.id.notification_Switch, "field 'notification_Switch'", SwitchView.class);
        // Feedback, terms and version-number views are each bound twice under different ids:
        // viewSendFeedBack and send_feedback_view, viewTermPolicy and term_policies_view,
        // tvVersionNumber and version_tv. The layout therefore needs both ids of each pair.
        target.sendFeedback = Utils.findRequiredViewAsType(source, R.id.send_feedback_view, "field 'sendFeedback'", RelativeLayout.class);
        target.termPolicies = Utils.findRequiredViewAsType(source, R.id.term_policies_view, "field 'termPolicies'", RelativeLayout.class);
        target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
        target.logoutTv = Utils.findRequiredViewAsType(source, R.id.logout_tv, "field 'logoutTv'", TextView.class);
        target.mViewMainMore = Utils.findRequiredViewAsType(source, R.id.viewMainMore, "field 'mViewMainMore'", RelativeLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
        target.viewAboutHungryRewards = Utils.findRequiredViewAsType(source, R.id.viewAboutHungryRewards, "field 'viewAboutHungryRewards'", RelativeLayout.class);
        target.viewLoyaltyWithHungryRewards = Utils.findRequiredViewAsType(source, R.id.viewLoyaltyWithHungryRewards, "field 'viewLoyaltyWithHungryRewards'", LinearLayout.class);
        // Bound only as a RecyclerView; no adapter or layout manager is attached here.
        target.rcvHungryRewards = Utils.findRequiredViewAsType(source, R.id.rcvHungryRewards, "field 'rcvHungryRewards'", RecyclerView.class);
        // These loyalty texts and the transfer button are cast to the app's StyledTextView and
        // StyledButton, so plain TextView or Button widgets under these ids would fail the lookup.
        target.tvHowItWorks = Utils.findRequiredViewAsType(source, R.id.tvHowItWorks, "field 'tvHowItWorks'", StyledTextView.class);
        target.viewExpire = Utils.findRequiredViewAsType(source, R.id.viewExpire, "field 'viewExpire'", RelativeLayout.class);
        target.vTransfer = Utils.findRequiredViewAsType(source, R.id.vTransfer, "field 'vTransfer'", RelativeLayout.class);
        target.tvHungryRewardsAmount = Utils.findRequiredViewAsType(source, R.id.tvHungryRewardsAmount, "field 'tvHungryRewardsAmount'", StyledTextView.class);
        target.tvMinTransfer1 = Utils.findRequiredViewAsType(source, R.id.tvMinTransfer1, "field 'tvMinTransfer1'", StyledTextView.class);
        target.tvMinTransfer2 = Utils.findRequiredViewAsType(source, R.id.tvMinTransfer2, "field 'tvMinTransfer2'", StyledTextView.class);
        target.tvMinTransfer3 = Utils.findRequiredViewAsType(source, R.id.tvMinTransfer3, "field 'tvMinTransfer3'", StyledTextView.class);
        target.btnTransfer = Utils.findRequiredViewAsType(source, R.id.btnTransfer, "field 'btnTransfer'", StyledButton.class);
        target.tvExpiredDate = Utils.findRequiredViewAsType(source, R.id.tvExpiredDate, "field 'tvExpiredDate'", StyledTextView.class);
        target.tvTransactionHistory = Utils.findRequiredViewAsType(source, R.id.tvTransactionHistory, "field 'tvTransactionHistory'", StyledTextView.class);
        target.tvHungryRewardsMessage = Utils.findRequiredViewAsType(source, R.id.tvHungryRewardsMessage, "field 'tvHungryRewardsMessage'", StyledTextView.class);
        target.tvHungryRewardsDescription = Utils.findRequiredViewAsType(source, R.id.tvHungryRewardsDescription, "field 'tvHungryRewardsDescription'", StyledTextView.class);
        target.viewLoyaltySuspend = Utils.findRequiredViewAsType(source, R.id.viewLoyaltySuspend, "field 'viewLoyaltySuspend'", LinearLayout.class);
        target.viewLoyaltyWithoutHungryRewards = Utils.findRequiredViewAsType(source, R.id.viewLoyaltyWithoutHungryRewards, "field 'viewLoyaltyWithoutHungryRewards'", LinearLayout.class);
        target.viewJoinOurLoyalty = Utils.findRequiredViewAsType(source, R.id.viewJoinOurLoyalty, "field 'viewJoinOurLoyalty'", RelativeLayout.class);
        target.viewFindOutMore = Utils.findRequiredViewAsType(source, R.id.viewFindOutMore, "field 'viewFindOutMore'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target into a local before clearing the field, so the nulling below still reaches
        // the fragment.
        MoreFragment target = this.target;
        // A repeated unbind finds target already null and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every one of the 42 fields assigned in the constructor, in a different order. The
        // order has no effect because each assignment is independent.
        target.userImg = null;
        target.addPhotoTv = null;
        target.nameTv = null;
        target.displayNameTv = null;
        target.mobileNumberTv = null;
        target.emailTv = null;
        target.reservationTv = null;
        target.tvVoucher = null;
        target.viewReservation = null;
        target.notification_Switch = null;
        target.sendFeedback = null;
        target.termPolicies = null;
        target.logoutTv = null;

        target.mViewMoreGest = null;
        target.mViewSendFeedBack = null;
        target.mViewTermPolicy = null;
        target.mViewVersionNumber = null;
        target.mTextVersionNumber = null;
        target.mButtonLogin = null;
        target.mViewMoreLogged = null;
        target.versionTv = null;

        // Loyalty panel fields are cleared last. After this the fragment keeps no reference to any
        // view found under source.
        target.mViewMainMore = null;
        target.mScrollView = null;
        target.viewAboutHungryRewards = null;
        target.viewLoyaltyWithHungryRewards = null;
        target.rcvHungryRewards = null;
        target.tvHowItWorks = null;
        target.viewExpire = null;
        target.vTransfer = null;
        target.tvHungryRewardsAmount = null;
        target.tvMinTransfer1 = null;
        target.tvMinTransfer2 = null;
        target.tvMinTransfer3 = null;
        target.btnTransfer = null;
        target.tvExpiredDate = null;
        target.tvTransactionHistory = null;
        target.tvHungryRewardsMessage = null;
        target.tvHungryRewardsDescription = null;
        target.viewLoyaltySuspend = null;
        target.viewLoyaltyWithoutHungryRewards = null;
        target.viewJoinOurLoyalty = null;
        target.viewFindOutMore = null;
    }
}
