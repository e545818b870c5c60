/*
 * Binds CountryActivity's six view fields by ID and attaches a TextWatcher to the search field
 * that forwards afterTextChanged to the activity's afterSearchChange. The watcher and its view are
 * stored in fields so unbind can remove that same instance after nulling the fields. Unbind works
 * once, since a second call finds no target and throws.
 */
package hgwr.android.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

public class CountryActivity_ViewBinding implements Unbinder {
  private CountryActivity target;

  private View searchView;

  private TextWatcher searchTextWatcher;

  @UiThread
  public CountryActivity_ViewBinding(final CountryActivity target, View source) {
    this.target = target;

    View view;
    target.tvMyLocation = Utils.findRequiredViewAsType(source, R.id.tvMyLocation, "field 'tvMyLocation'", TextView.class);
    target.lineLocation = Utils.findRequiredView(source, R.id.lineLocation, "field 'lineLocation'");
    // The search view is looked up once, untyped, and then cast, because the same view both fills
    // the field and receives the listener; the description names both.
    view = Utils.findRequiredView(source, R.id.edtSearch, "field 'edtSearch' and method 'afterSearchChange'");
    target.edtSearch = Utils.castView(view, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    searchView = view;
    // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED callback named in the
    // activity's annotation.
    searchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // This uses the captured constructor parameter, not this.target, so it keeps reaching the
        // activity until the watcher is removed.
        target.afterSearchChange(s);
      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
    target.locationRc = Utils.findRequiredViewAsType(source, R.id.rcNeighbourhood, "field 'locationRc'", RecyclerView.class);
    target.mTitleToolBar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTitleToolBar'", TextView.class);
    target.mImageClean = Utils.findRequiredViewAsType(source, R.id.image_clean_text, "field 'mImageClean'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a second unbind throw at the check above.
    this.target = null;

    target.tvMyLocation = null;
    target.lineLocation = null;
    target.edtSearch = null;
    target.locationRc = null;
    target.mTitleToolBar = null;
    target.mImageClean = null;

    ((TextView) searchView).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    searchView = null;
  }
}
