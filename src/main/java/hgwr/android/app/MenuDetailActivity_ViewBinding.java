/*
 * Wires MenuDetailActivity's annotated fields to views found in the source view and connects the
 * search field to the activity's search method through a TextWatcher whose only non-empty callback
 * is afterTextChanged. Each lookup is required, so the source must contain every bound id. unbind
 * reverses this: it clears the target reference first, nulls every bound field, then detaches the
 * watcher from the kept search view, so a second unbind throws IllegalStateException rather than
 * touching cleared state.
 */
package hgwr.android.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.widget.CleanableEditText;

public class MenuDetailActivity_ViewBinding implements Unbinder {
  private MenuDetailActivity target;

  /**
   * Kept so unbind can remove the same watcher instance from the same view.
   */
  private View searchView;

  private TextWatcher searchWatcher;

  @UiThread
  public MenuDetailActivity_ViewBinding(MenuDetailActivity target, View source) {
    this.target = target;

    target.itemMenuRc = Utils.findRequiredViewAsType(source, R.id.rcNeighbourhood, "field 'itemMenuRc'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    View view;
    // Looked up as a plain View because it serves both the searchEdt field and the search
    // listener; it is cast separately for the field.
    view = Utils.findRequiredView(source, R.id.edtSearch, "field 'searchEdt' and method 'search'");
    target.searchEdt = Utils.castView(view, R.id.edtSearch, "field 'searchEdt'", EditText.class);
    searchView = view;
    searchWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.search(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(searchWatcher);
    target.otherMenuEdt = Utils.findRequiredViewAsType(source, R.id.otherMenuEdt, "field 'otherMenuEdt'", CleanableEditText.class);
    target.doneOtherBtn = Utils.findRequiredViewAsType(source, R.id.doneOtherBtn, "field 'doneOtherBtn'", Button.class);
    target.menuDetailListView = Utils.findRequiredView(source, R.id.menuDetailListView, "field 'menuDetailListView'");
    target.menuOtherView = Utils.findRequiredView(source, R.id.menuOtherView, "field 'menuOtherView'");
    target.ivCategory = Utils.findRequiredViewAsType(source, R.id.ivCategory, "field 'ivCategory'", ImageView.class);
    target.mImageClean = Utils.findRequiredViewAsType(source, R.id.image_clean_text, "field 'mImageClean'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemMenuRc = null;
    target.tvTitle = null;
    target.searchEdt = null;
    target.otherMenuEdt = null;
    target.doneOtherBtn = null;
    target.menuDetailListView = null;
    target.menuOtherView = null;
    target.ivCategory = null;
    target.mImageClean = null;

    ((TextView) searchView).removeTextChangedListener(searchWatcher);
    searchWatcher = null;
    searchView = null;
  }
}
