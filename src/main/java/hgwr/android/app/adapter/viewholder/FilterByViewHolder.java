/*
 * Draws one filter option as a name with a tick that is visible only when checked, and reports the
 * option's name on tap.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.util2.listener.ViewClickListener2;

public class FilterByViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.tvName) TextView nameTv;
  @BindView(R.id.ivTick) ImageView tickIv;

  public FilterByViewHolder(View view) {
    super(view);
    ButterKnife.bind(this, view);
  }

  public void bind(final String name, boolean isChecked, final ResultCallback callback) {

    nameTv.setText(name);
    // INVISIBLE rather than GONE keeps the tick's space in the layout when unchecked.
    tickIv.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);

    itemView.setOnClickListener(new ViewClickListener2() {
      @Override
      public void onViewClick(View v) {
        // callback is called with no null check, so callers must pass a non-null one.
        callback.accept(name);
      }
    });
  }
}
