/*
 * Binds the views of an OTP email screen to an OTPEmailActivity. The constructor finds five digit
 * EditTexts and five TextViews inside the source view and assigns them to the activity's fields.
 * It also attaches click and text-change listeners that forward events to the activity's handlers.
 * Each listener and its view are kept here so that unbind can later detach exactly those objects.
 * Unbind works only once, after the constructor has run; a second call throws
 * IllegalStateException.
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

public class OTPEmailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings have already
   * been released.
   */
  private OTPEmailActivity target;

  /**
   * Each view is stored with its watcher because removeTextChangedListener needs the same instance
   * that was added.
   */
  private View firstNumberView;
  private TextWatcher firstNumberWatcher;
  private View twoNumberView;
  private TextWatcher twoNumberWatcher;
  private View threeNumberView;
  private TextWatcher threeNumberWatcher;
  private View fourNumberView;
  private TextWatcher fourNumberWatcher;
  private View fiveNumberView;
  private TextWatcher fiveNumberWatcher;

  @UiThread
  public OTPEmailActivity_ViewBinding(final OTPEmailActivity activity, View source) {
    target = activity;

    View view;
    // findRequiredView throws if the id is missing from source, and this description string names
    // the members in that error.
    view = Utils.findRequiredView(source, R.id.tvFirstNumber, "field 'firstNumberEdt', method 'onClick', method 'beforeFirstNumberChange', and method 'afterFirstNumberChange'");
    activity.firstNumberEdt = Utils.castView(view, R.id.tvFirstNumber, "field 'firstNumberEdt'", EditText.class);
    firstNumberView = view;
    // The debouncing listener drops a click that closely follows another, so rapid taps do not
    // each reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    firstNumberWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        activity.afterFirstNumberChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // castParam checks that the text is an Editable before the cast, so a mismatch fails with
        // a descriptive error. Only the first field has a before-change hook.
        Utils.castParam(p0, "beforeTextChanged", 0, "beforeFirstNumberChange", 0);
        activity.beforeFirstNumberChange((Editable) p0);
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(firstNumberWatcher);
    // The second, third and fourth fields are wired the same way as the first, minus the
    // before-change hook: a shared onClick plus an after-change handler per field.
    view = Utils.findRequiredView(source, R.id.tvTwoNumber, "field 'twoNumberEdt', method 'onClick', and method 'afterTwoNumberChange'");
    activity.twoNumberEdt = Utils.castView(view, R.id.tvTwoNumber, "field 'twoNumberEdt'", EditText.class);
    twoNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    twoNumberWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        activity.afterTwoNumberChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(twoNumberWatcher);
    view = Utils.findRequiredView(source, R.id.tvThreeNumber, "field 'threeNumberEdt', method 'onClick', and method 'afterThreeNumberChange'");
    activity.threeNumberEdt = Utils.castView(view, R.id.tvThreeNumber, "field 'threeNumberEdt'", EditText.class);
    threeNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    threeNumberWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        activity.afterThreeNumberChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(threeNumberWatcher);
    view = Utils.findRequiredView(source, R.id.tvFourNumber, "field 'fourNumberEdt', method 'onClick', and method 'afterFourNumberChange'");
    activity.fourNumberEdt = Utils.castView(view, R.id.tvFourNumber, "field 'fourNumberEdt'", EditText.class);
    fourNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    fourNumberWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        activity.afterFourNumberChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(fourNumberWatcher);
    // Unlike the first four, the fifth field gets no click listener, which is why unbind does not
    // clear one for it.
    view = Utils.findRequiredView(source, R.id.tvFiveNumber, "field 'fiveNumberEdt' and method 'afterFiveNumberChange'");
    activity.fiveNumberEdt = Utils.castView(view, R.id.tvFiveNumber, "field 'fiveNumberEdt'", EditText.class);
    fiveNumberView = view;
    fiveNumberWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        activity.afterFiveNumberChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(fiveNumberWatcher);
    // These five views are only looked up and cast; they have no listeners, so unbind just nulls
    // their fields.
    activity.validOTP = Utils.findRequiredViewAsType(source, R.id.tvValidOTP, "field 'validOTP'", TextView.class);
    activity.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    activity.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    activity.resendTv = Utils.findRequiredViewAsType(source, R.id.resendTv, "field 'resendTv'", TextView.class);
    activity.pleaseWaitTv = Utils.findRequiredViewAsType(source, R.id.tvPleaseWait, "field 'pleaseWaitTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and cleared before the work below, so a repeated unbind hits the null
    // check and throws instead of touching views that were already released.
    OTPEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity holds no view references; code that reads these fields
    // afterward gets null.
    target.firstNumberEdt = null;
    target.twoNumberEdt = null;
    target.threeNumberEdt = null;
    target.fourNumberEdt = null;
    target.fiveNumberEdt = null;
    target.validOTP = null;
    target.tvEmail = null;
    target.timeTv = null;
    target.resendTv = null;
    target.pleaseWaitTv = null;

    // Detaching the listeners drops the views' references to the anonymous classes, each of which
    // captures the activity.
    firstNumberView.setOnClickListener(null);
    ((TextView) firstNumberView).removeTextChangedListener(firstNumberWatcher);
    firstNumberWatcher = null;
    firstNumberView = null;
    twoNumberView.setOnClickListener(null);
    ((TextView) twoNumberView).removeTextChangedListener(twoNumberWatcher);
    twoNumberWatcher = null;
    twoNumberView = null;
    threeNumberView.setOnClickListener(null);
    ((TextView) threeNumberView).removeTextChangedListener(threeNumberWatcher);
    threeNumberWatcher = null;
    threeNumberView = null;
    fourNumberView.setOnClickListener(null);
    ((TextView) fourNumberView).removeTextChangedListener(fourNumberWatcher);
    fourNumberWatcher = null;
    fourNumberView = null;
    ((TextView) fiveNumberView).removeTextChangedListener(fiveNumberWatcher);
    fiveNumberWatcher = null;
    fiveNumberView = null;
  }
}
