/*
 * Connects OTPFragment to its inflated layout. It looks up each required view by id, checks its
 * type and writes it into the fragment's fields. It also wires the four digit boxes so a click
 * calls onClick and text changes call the fragment's before- and after-change handlers. Each box
 * view and its TextWatcher are kept so that unbind can detach exactly those listeners and null the
 * fragment's view fields. The constructor runs on the UI thread before the fragment uses the
 * fields, and unbind may run only once.
 */
package hgwr.android.app.fragment;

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

public class OTPFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null target marks the binding as already released, so a second unbind
   * throws IllegalStateException.
   */
  private OTPFragment target;

  /**
   * View and watcher are held in pairs because removeTextChangedListener needs the same watcher
   * instance that was added. The fragment's own fields are nulled first in unbind.
   */
  private View firstNumberView;
  private TextWatcher firstNumberWatcher;
  private View twoNumberView;
  private TextWatcher twoNumberWatcher;
  private View threeNumberView;
  private TextWatcher threeNumberWatcher;
  private View fourNumberView;
  private TextWatcher fourNumberWatcher;

  @UiThread
  public OTPFragment_ViewBinding(final OTPFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout. The description string names the field and
    // methods bound to this view, for use in that error message.
    view = Utils.findRequiredView(source, R.id.tvFirstNumber, "field 'firstNumberEdt', method 'onClick', method 'beforeFirstNumberChange', and method 'afterFirstNumberChange'");
    target.firstNumberEdt = Utils.castView(view, R.id.tvFirstNumber, "field 'firstNumberEdt'", EditText.class);
    firstNumberView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the view to the
    // fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only box one forwards beforeTextChanged, because only it has a before-change handler.
    // castParam checks that the text is an Editable before the cast.
    firstNumberWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        Utils.castParam(p0, "beforeTextChanged", 0, "beforeFirstNumberChange", 0);
        target.beforeFirstNumberChange((Editable)p0);
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterFirstNumberChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(firstNumberWatcher);
    view = Utils.findRequiredView(source, R.id.tvTwoNumber, "field 'twoNumberEdt', method 'onClick', and method 'afterTwoNumberChange'");
    target.twoNumberEdt = Utils.castView(view, R.id.tvTwoNumber, "field 'twoNumberEdt'", EditText.class);
    twoNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Boxes two to four forward only afterTextChanged. Their other callbacks are empty.
    twoNumberWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTwoNumberChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(twoNumberWatcher);
    view = Utils.findRequiredView(source, R.id.tvThreeNumber, "field 'threeNumberEdt', method 'onClick', and method 'afterThreeNumberChange'");
    target.threeNumberEdt = Utils.castView(view, R.id.tvThreeNumber, "field 'threeNumberEdt'", EditText.class);
    threeNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    threeNumberWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterThreeNumberChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(threeNumberWatcher);
    view = Utils.findRequiredView(source, R.id.tvFourNumber, "field 'fourNumberEdt', method 'onClick', and method 'afterFourNumberChange'");
    target.fourNumberEdt = Utils.castView(view, R.id.tvFourNumber, "field 'fourNumberEdt'", EditText.class);
    fourNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    fourNumberWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterFourNumberChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(fourNumberWatcher);
    // These views need only a lookup and a type check, since no listeners are bound to them.
    target.validOTP = Utils.findRequiredViewAsType(source, R.id.tvValidOTP, "field 'validOTP'", android.widget.TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'phoneTv'", android.widget.TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", android.widget.TextView.class);
    target.resendTv = Utils.findRequiredViewAsType(source, R.id.resendTv, "field 'resendTv'", android.widget.TextView.class);
    target.pleaseWaitTv = Utils.findRequiredViewAsType(source, R.id.tvPleaseWait, "field 'pleaseWaitTv'", android.widget.TextView.class);
    target.rootView = Utils.findRequiredView(source, R.id.view, "field 'rootView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Fields are nulled before listeners are removed. This still works because detaching goes
    // through the views held here, not through the fragment's now-null fields.
    OTPFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstNumberEdt = null;
    target.twoNumberEdt = null;
    target.threeNumberEdt = null;
    target.fourNumberEdt = null;
    target.validOTP = null;
    target.phoneTv = null;
    target.timeTv = null;
    target.resendTv = null;
    target.pleaseWaitTv = null;
    target.rootView = null;

    // Each box loses its click listener and its text watcher, so later edits can no longer call
    // into the released fragment.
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
  }
}
