/*
 * Holds the add-photo button row in a RecyclerView list and passes a tap on that button to an
 * ItemCallback. The constructor binds the button through ButterKnife, so bindAddPhotoButton can
 * only run after construction, once the field is set.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.ItemCallback;
import hgwr.android.app.util2.listener.ViewClickListener2;

public class AddPhotoButtonViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.addPhotoBtn)
    View addPhotoBtn;

    public AddPhotoButtonViewHolder(View reviewListItemView) {
        super(reviewListItemView);
        ButterKnife.bind(this, reviewListItemView);
    }

    public void bindAddPhotoButton(final ItemCallback itemCallback){
        addPhotoBtn.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                if (itemCallback != null){
                    // The argument is null because this row carries no photo; a callback that is
                    // shared with photo rows can use the null to tell the add action apart.
                    itemCallback.accept(null);
                }
            }
        });
    }
}
