/*
 * Bottom navigation bar with four entries (home, explore, deals, more), inflated from
 * layout_bottom_menu with ButterKnife binding its buttons, labels and icons. Selecting an entry,
 * whether by a tap or by a select method called from code, first resets all four entries. It then
 * marks one entry by swapping its icon and disabling its label. Only taps forward the choice to
 * the listener given to setOnBottomItemClickListener, and the select methods change only the look.
 * The binding is released on detach and made again on attach.
 */
package hgwr.android.app.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import hgw.android.app.R;
import hgwr.android.app.util2.listener.ViewClickListener;

public class BottomMenuView extends FrameLayout {


    /**
     * Told which entry was tapped, after that entry is already shown as selected.
     */
    public interface BottomMenuListener{
        void onHomeClick();
        void onExploreClick();
        void onDealsClick();
        void onMoreClick();
    }

    @BindView(R.id.home_button) LinearLayout mHomeBtn;
    @BindView(R.id.explore_button) LinearLayout mExploreBtn;
    @BindView(R.id.deals_button) LinearLayout mDealBtn;
    @BindView(R.id.more_button) LinearLayout mMoreBtn;

    @BindView(R.id.home_tv) TextView mHomeTv;
    @BindView(R.id.explore_tv) TextView mExploreTv;
    @BindView(R.id.deal_tv) TextView mDealTv;
    @BindView(R.id.more_tv) TextView mMoreTv;

    @BindView(R.id.home_iv) ImageView mHomeIv;
    @BindView(R.id.explore_iv) ImageView mExploreIv;
    @BindView(R.id.deal_iv) ImageView mDealIv;
    @BindView(R.id.more_iv) ImageView mMoreIv;

    /**
     * May be null; each tap handler checks it before calling.
     */
    private BottomMenuListener listener;
    /**
     * Handle from the last ButterKnife bind; it is null between a detach and the next attach, and
     * onAttachedToWindow checks this to decide whether to rebind.
     */
    private Unbinder unbinder;


    public BottomMenuView(Context context) {
        super(context);
        initView();
    }

    public BottomMenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BottomMenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setOnBottomItemClickListener(BottomMenuListener listener){
        this.listener = listener;
    }

    /**
     * Marks home as selected without notifying the listener, and the other select methods work the
     * same way for their entry. The bound fields must be set, so the call must not fall between a
     * detach and the next attach.
     */
    public void selectHome(){
        resetSelection();
        mHomeIv.setImageResource(R.mipmap.ic_home_selected);
        mHomeTv.setEnabled(false);
    }

    public void selectExplore(){
        resetSelection();
        mExploreIv.setImageResource(R.mipmap.ic_discover_selected);
        mExploreTv.setEnabled(false);
    }

    public void selectDeals(){
        resetSelection();
        mDealIv.setImageResource(R.mipmap.ic_deals_selected);
        mDealTv.setEnabled(false);
    }

    public void selectMore(){
        resetSelection();
        mMoreIv.setImageResource(R.mipmap.ic_more_selected);
        mMoreTv.setEnabled(false);
    }

    private void initView(){
        // Inflating with this as parent adds the menu layout as a child of the FrameLayout and
        // returns this view, which the bind then uses to fill the @BindView fields.
        View view = inflate(getContext(), R.layout.layout_bottom_menu, this);
        unbinder = ButterKnife.bind(view);

        bindClickListeners(view);
    }

    private void bindClickListeners(View view){
        // Listeners are set on views found directly rather than on bound fields, so they stay on
        // the buttons across unbind and rebind.
        view.findViewById(R.id.home_button).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClicked(View v) {

                // Resetting first leaves exactly one entry shown as selected, and the listener is
                // notified only after the look has changed.
                resetSelection();
                mHomeTv.setEnabled(false);
                mHomeIv.setImageResource(R.mipmap.ic_home_selected);

                if (listener != null)
                    listener.onHomeClick();
            }
        });
        view.findViewById(R.id.explore_button).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClicked(View v) {

                resetSelection();
                mExploreTv.setEnabled(false);
                mExploreIv.setImageResource(R.mipmap.ic_discover_selected);

                if (listener != null)
                    listener.onExploreClick();
            }
        });
        view.findViewById(R.id.deals_button).setOnClickListener(new ViewClickListener() {

            @Override
            public void onViewClicked(View v) {

                resetSelection();
                mDealTv.setEnabled(false);
                mDealIv.setImageResource(R.mipmap.ic_deals_selected);

                if (listener != null)
                    listener.onDealsClick();
            }
        });

        view.findViewById(R.id.more_button).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClicked(View v) {

                resetSelection();
                mMoreTv.setEnabled(false);
                mMoreIv.setImageResource(R.mipmap.ic_more_selected);

                if (listener != null)
                    listener.onMoreClick();
            }
        });
    }

    /**
     * Enables all buttons and labels and restores the unselected icons; no code in this class
     * disables the buttons, so only the labels carry the selected state.
     */
    private void resetSelection(){
        mHomeBtn.setEnabled(true);
        mExploreBtn.setEnabled(true);
        mDealBtn.setEnabled(true);
        mMoreBtn.setEnabled(true);

        mHomeTv.setEnabled(true);
        mExploreTv.setEnabled(true);
        mDealTv.setEnabled(true);
        mMoreTv.setEnabled(true);

        mHomeIv.setImageResource(R.mipmap.ic_home);
        mExploreIv.setImageResource(R.mipmap.ic_discover);
        mDealIv.setImageResource(R.mipmap.ic_deal);
        mMoreIv.setImageResource(R.mipmap.ic_more);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The binding from the constructor is still present at the first attach, so a new bind
        // happens only after a detach has cleared it.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After this the bound view fields are null until the view is attached again,
        // when onAttachedToWindow binds them anew.
        unbinder.unbind();
        unbinder = null;
    }
}
