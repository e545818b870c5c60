package hgwr.android.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import b.b.a.c_2;
import b.b.a.g;
import b.b.a.n.k.f.b_2;
import b.b.a.q.f_2;
import b.b.a.q.j.j;

import hgw.android.app.R;

import hgwr.android.app.StyleableAttrs;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * Frame holding an image with rounded corners, a shimmer placeholder and a loading view. It has no
 * context-only constructor, so it is created from layouts.
 */
public class HGWImageLoadingView extends FrameLayout {

    View loadingView;
    View progressBar;
    ImageView imageView;
    CardView cardView;
    ShimmerLayout shimmerLayout;
    private int cornerRadius;

    public HGWImageLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public HGWImageLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        inflate(getContext(), R.layout.layout_common_image, this);
        // Read styleable attributes
        TypedArray arr = getContext().obtainStyledAttributes(attrs, StyleableAttrs.HGWImageView);
        try {
            // Get corner radius
            cornerRadius = arr.getDimensionPixelSize(0,
                    getContext().getResources().getDimensionPixelOffset(R.dimen.common_radius));
        } finally {
            arr.recycle();
        }

        // Cache references
        imageView = ((ImageView) findViewById(R.id.ivLoaded));
        loadingView = findViewById(R.id.progressLoading);
        // The loading view starts hidden; the load paths below only ever hide it.
        loadingView.setVisibility(View.GONE);
        progressBar = findViewById(R.id.progressBar2);
        cardView = ((CardView) findViewById(R.id.cardView));
        shimmerLayout = (ShimmerLayout) findViewById(R.id.shimmerImagePlaceHolder);
    }

    public void resizeProgressBar() {
        // 46dp in pixels, for example 138 at a density of 3.0. Only the layout params are changed,
        // so the size applies at the next layout.
        int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46, getResources().getDisplayMetrics());
        progressBar.getLayoutParams().width = radius;
        progressBar.getLayoutParams().height = radius;
    }

    public void loadImage(Context context, String imageUrl) {
        loadImageWithThumbnail(context, imageUrl, false);
    }

    public void loadImageWithListener(Context context, String imageUrl, f_2 listener) {
        cardView.setRadius(cornerRadius);
        if (shimmerLayout != null) {
            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.n();
        }

        // Unlike loadImageWithThumbnail, this path leaves the shimmer visible; only the given
        // listener can hide it.
        if (imageView == null || loadingView == null || TextUtils.isEmpty(imageUrl)) {
            setImageEmpty(R.drawable.ic_error);
            return;
        }

        final c_2 pic = g.x(context).s(imageUrl);
        pic.N(listener);
        pic.S(false);
        pic.J();
        pic.I();
        pic.L(R.drawable.ic_error);
        pic.p(imageView);
    }

    public void loadImageWithThumbnail(final Context context, String imageUrl, boolean isThumbnail) {
        cardView.setRadius(cornerRadius);
        if (shimmerLayout != null) {
            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.n();
        }

        // An empty url or a missing child view hides the placeholders and shows the error drawable
        // without starting a load.
        if (imageView == null || loadingView == null || TextUtils.isEmpty(imageUrl)) {
            if (loadingView != null) loadingView.setVisibility(View.GONE);
            if (shimmerLayout != null) {
                shimmerLayout.setVisibility(View.GONE);
                shimmerLayout.o();
            }

            setImageEmpty(R.drawable.ic_error);
            return;
        }

        final c_2 pic = g.x(context).s(imageUrl);
        pic.N(new f_2<String, b_2>() {
            @Override
            public boolean b(Exception e, String model, j<b_2> target, boolean isFirst) {
                if (loadingView != null) loadingView.setVisibility(View.GONE);
                if (shimmerLayout != null) {
                    shimmerLayout.setVisibility(View.GONE);
                    shimmerLayout.o();
                }

                setImageEmpty(R.drawable.ic_error);
                return false;
            }

            @Override
            public boolean a(b_2 resource, String model, j<b_2> target, boolean isFromMemoryCache, boolean isFirst) {
                if (loadingView != null) loadingView.setVisibility(View.GONE);
                if (shimmerLayout != null) {
                    shimmerLayout.setVisibility(View.GONE);
                    shimmerLayout.o();
                }
                return false;
            }
        });
        pic.L(R.drawable.ic_error);
        pic.S(false);
        pic.J();
        pic.I();
        // Applied only for thumbnail requests.
        if (isThumbnail) pic.U(.1f);
        pic.p(imageView);
    }

    public ImageView getImageView() {
        // Looks the view up again rather than returning the field; both refer to the same child.
        return (ImageView) findViewById(R.id.ivLoaded);
    }

    public ShimmerLayout getShimmerLayout() {
        return (ShimmerLayout) findViewById(R.id.shimmerImagePlaceHolder);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Makes the same shimmer call used when a load finishes, so a detached view does not keep
        // its shimmer going.
        if (shimmerLayout != null) {
            shimmerLayout.o();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setImageEmpty(int source) {
        imageView.setImageResource(source);
    }
}
