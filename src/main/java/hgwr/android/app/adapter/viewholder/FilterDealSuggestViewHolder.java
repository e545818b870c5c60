/*
 * Shows one suggested deal name and reports that name through a callback when the row is tapped.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.styledcontrol.StyledTextView;
import hgwr.android.app.util2.listener.ViewClickListener2;

public class FilterDealSuggestViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.filter_suggest_name) StyledTextView suggestName;

  /**
   * Same view as itemView, kept so bind can attach the click listener to it.
   */
  View rootView;

  public FilterDealSuggestViewHolder(View view) {
    super(view);
    rootView = view;
    ButterKnife.bind(this, view);
  }

  public void bind(final String name, final ResultCallback callback) {
    // Null or empty names display as empty text, but the callback still receives the original
    // value, which may be null.
    suggestName.setText(TextUtils.isEmpty(name) ? "" : name);

    rootView.setOnClickListener(new ViewClickListener2() {
      @Override
      public void onViewClick(View view) {
        // There is no null check here, so a callback must be supplied.
        callback.accept(name);
      }
    });
  }
}
