/*
 * Binds the voucher redemption screen's views into a RedeemVoucherActivity's fields and wires its
 * number fields to the activity's handlers, then undoes all of it in unbind. The constructor finds
 * each view by id under the source view and assigns it to the target's field. For each number
 * field it attaches a text watcher, and it keeps the view and watcher in fields of its own so
 * unbind can detach those same instances later. The first four number fields also forward clicks
 * to the target's onClick, and only the first forwards beforeTextChanged as well. unbind may run
 * once, because it nulls target before anything else.
 */
package hgwr.android.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hgw.android.app.R;

public class RedeemVoucherActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind, so a null value marks the bindings
   * as already cleared.
   */
  private RedeemVoucherActivity target;

  /**
   * Each listened-to view and its watcher are kept here so unbind can remove the exact watcher
   * instance that was added, which removeTextChangedListener needs.
   */
  private View firstNumberView;

  private TextWatcher firstNumberTextWatcher;

  private View twoNumberView;

  private View threeNumberView;

  private View fourNumberView;

  private View fiveNumberView;

  private TextWatcher twoNumberTextWatcher;

  private TextWatcher threeNumberTextWatcher;

  private TextWatcher fourNumberTextWatcher;

  private TextWatcher fiveNumberTextWatcher;

  @UiThread
  public RedeemVoucherActivity_ViewBinding(RedeemVoucherActivity target, View source) {
    this.target = target;

    View view;
    TextWatcher textWatcher;
    // findRequiredView fails with an error that quotes the description string if the layout has no
    // view with this id, so a layout change shows up when the screen is built.
    view = Utils.findRequiredView(source, R.id.view_redeem_voucher_wrapper, "field 'viewWrapper'");
    target.viewWrapper = view;
    target.tvVoucher = Utils.findRequiredViewAsType(source, R.id.tv_voucher_description, "field 'tvVoucher'", TextView.class);
    target.tvVoucherWorth = Utils.findRequiredViewAsType(source, R.id.tv_worth_voucher, "field 'tvVoucherWorth'", TextView.class);
    target.tvRedeemAt = Utils.findRequiredViewAsType(source, R.id.tv_restaurant, "field 'tvRedeemAt'", TextView.class);
    // The description names every binding on this view, so an error for a missing id lists the
    // field and all three handlers.
    view = Utils.findRequiredView(source, R.id.tvFirstNumber, "field 'firstNumberEdt', method 'onClick', method 'beforeFirstNumberChange', and method 'afterFirstNumberChange'");
    // castView also checks the type, so a view with this id that is not an EditText fails here
    // rather than at first use.
    target.firstNumberEdt = Utils.castView(view, R.id.tvFirstNumber, "field 'firstNumberEdt'", EditText.class);
    firstNumberView = view;
    // Butter Knife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, so onClick is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // One local watcher variable is reused for every field, so each watcher is copied into its own
    // field before the next assignment overwrites it.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // beforeTextChanged receives a CharSequence, so castParam checks that it is an Editable
        // before the cast on the next line hands it to the target.
        Utils.castParam(s, "beforeTextChanged", 0, "beforeFirstNumberChange", 0);
        target.beforeFirstNumberChange((Editable) s);
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterFirstNumberChange(editable);
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    // Saved before the local is reused, or unbind could not remove this watcher.
    firstNumberTextWatcher = textWatcher;
    view = Utils.findRequiredView(source, R.id.tvTwoNumber, "field 'twoNumberEdt', method 'onClick', and method 'afterTwoNumberChange'");
    target.twoNumberEdt = Utils.castView(view, R.id.tvTwoNumber, "field 'twoNumberEdt'", EditText.class);
    twoNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterTwoNumberChange(editable);
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    twoNumberTextWatcher = textWatcher;
    view = Utils.findRequiredView(source, R.id.tvThreeNumber, "field 'threeNumberEdt', method 'onClick', and method 'afterThreeNumberChange'");
    target.threeNumberEdt = Utils.castView(view, R.id.tvThreeNumber, "field 'threeNumberEdt'", EditText.class);
    threeNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterThreeNumberChange(editable);
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    threeNumberTextWatcher = textWatcher;
    view = Utils.findRequiredView(source, R.id.tvFourNumber, "field 'fourNumberEdt', method 'onClick', and method 'afterFourNumberChange'");
    target.fourNumberEdt = Utils.castView(view, R.id.tvFourNumber, "field 'fourNumberEdt'", EditText.class);
    fourNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterFourNumberChange(editable);
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    fourNumberTextWatcher = textWatcher;
    // The fifth field gets a watcher but no click listener, so unbind removes only its watcher.
    view = Utils.findRequiredView(source, R.id.tvFiveNumber, "field 'fiveNumberEdt' and method 'afterFiveNumberChange'");
    target.fiveNumberEdt = Utils.castView(view, R.id.tvFiveNumber, "field 'fiveNumberEdt'", EditText.class);
    fiveNumberView = view;
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterFiveNumberChange(editable);
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    fiveNumberTextWatcher = textWatcher;
    // The message and external-id views are plain field bindings with no listeners, so unbind only
    // nulls them.
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_valid_pin, "field 'tvMessage'", TextView.class);
    target.tvExternalIDs = Utils.findRequiredViewAsType(source, R.id.tv_external_ids, "field 'tvExternalIDs'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedeemVoucherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the target's fields are touched, so a second unbind call fails the check
    // above instead of running again.
    this.target = null;

    // Nulling the target's view fields lets the activity stop holding views after unbinding.
    target.viewWrapper = null;
    target.tvVoucher = null;
    target.tvVoucherWorth = null;
    target.tvRedeemAt = null;
    target.firstNumberEdt = null;
    target.twoNumberEdt = null;
    target.threeNumberEdt = null;
    target.fourNumberEdt = null;
    target.fiveNumberEdt = null;
    target.tvMessage = null;
    target.tvExternalIDs = null;

    // Each listener is detached from its view before this binding drops its own references to the
    // view and watcher.
    firstNumberView.setOnClickListener(null);
    ((TextView) firstNumberView).removeTextChangedListener(firstNumberTextWatcher);
    firstNumberTextWatcher = null;
    firstNumberView = null;
    twoNumberView.setOnClickListener(null);
    ((TextView) twoNumberView).removeTextChangedListener(twoNumberTextWatcher);
    twoNumberTextWatcher = null;
    twoNumberView = null;
    threeNumberView.setOnClickListener(null);
    ((TextView) threeNumberView).removeTextChangedListener(threeNumberTextWatcher);
    threeNumberTextWatcher = null;
    threeNumberView = null;
    fourNumberView.setOnClickListener(null);
    ((TextView) fourNumberView).removeTextChangedListener(fourNumberTextWatcher);
    fourNumberTextWatcher = null;
    fourNumberView = null;
    ((TextView) fiveNumberView).removeTextChangedListener(fiveNumberTextWatcher);
    // The fifth field had only a watcher, which the line above removes, so there is no click
    // listener to clear.
    fiveNumberTextWatcher = null;
    fiveNumberView = null;
  }
}
