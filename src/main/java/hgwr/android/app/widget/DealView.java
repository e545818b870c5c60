/*
 * A compound deal card that inflates its own layout into itself, binds the child views with
 * ButterKnife and fills them from a DealModel in setData. The binding is dropped when the view
 * leaves the window. setData binds again if needed, so it can be called on a view that was
 * detached and reattached.
 */
package hgwr.android.app.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import hgw.android.app.R;

import hgwr.android.app.model.DealModel;
import hgwr.android.app.styledcontrol.StyledTextView;

public class DealView extends LinearLayout {

    private Unbinder unbinder;
    @BindView(R.id.img_deal)
    HGWImageLoadingView mImgDeal;
    @BindView(R.id.txt_deal_type)
    StyledTextView mTxtDealType;
    @BindView(R.id.txt_deal_content)
    StyledTextView mTxtDealContent;
    @BindView(R.id.txt_deal_name)
    StyledTextView mTxtDealName;

    public DealView(@NonNull Context context) {
        super(context);
        initView();
    }

    public DealView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DealView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflate the layout and bind its views
        LayoutInflater.from(getContext()).inflate(R.layout.item_deal_special_deal, this);
        // Inflation must come first, since binding looks the child ids up inside this view; a
        // missing id makes the bind throw.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The null check keeps a second detach from unbinding twice, which would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void setData(DealModel dealModel) {
        // A null model leaves the previous contents on screen.
        if (dealModel == null) {
            return;
        }
        // Rebinds after a detach has cleared the fields; without it the setters below would hit
        // null views.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }

        mImgDeal.loadImage(getContext(), "");
        mTxtDealType.setText(dealModel.getDealType());
        // The type label is hidden when the model has no deal type, so an empty label takes no
        // space.
        mTxtDealType.setVisibility(dealModel != null && !TextUtils.isEmpty(dealModel.getDealType()) ? VISIBLE : GONE);
        mTxtDealContent.setText(dealModel.getDealContent());
        mTxtDealName.setText(dealModel.getDealName());
    }
}
