/*
 * Shows one gallery image with an optional HTML caption and credit line. The constructor sets up
 * the caption WebView once, with a fixed mobile user agent, JavaScript turned on, and a client
 * that catches link taps. bind fills the image, caption and credit from a GalleryImageItem. It
 * also stores the callback that the link client reads when a tap happens, so taps always go to the
 * callback from the latest bind.
 */
package hgwr.android.app.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;

import hgwr.android.app.InAppBrowserActivity;
import hgwr.android.app.util.ImageUtils;
import hgwr.android.app.util.UrlUtils;
import hgwr.android.app.domain.response.gallerydetail.GalleryImageItem;
import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.widget.HGWImageLoadingView;

public class GalleryImageViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.ivGallery)
    HGWImageLoadingView ivGallery;

    @BindView(R.id.tvCredit)
    TextView tvCredit;

    @BindView(R.id.wvCaption)
    WebView wvCaption;

    /**
     * Set on every bind and read later by the WebView client. While it is null, app links are
     * consumed with no action.
     */
    private ResultCallback listener;
    View view;

    public GalleryImageViewHolder(View view) {
        super(view);
        this.view = view;
        ButterKnife.bind(this, view);

        wvCaption.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 4.4; Nexus 4 Build/KRT16H) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/30.0.0.0 Mobile Safari/537.36");
        wvCaption.getSettings().setJavaScriptEnabled(true);

        wvCaption.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Web links open in the in-app browser, app links go to the callback
                try {
                    if (UrlUtils.isWebUrl(url)) {
                        openInAppBrowser(view.getContext(), url);
                        return true;
                    } else if (UrlUtils.hasAppDeepLink(url)) {
                        if (listener != null) {
                            listener.accept(url);
                        }
                        return true;
                    }
                } catch (Exception ex) {
                    // Any exception while checking or opening the url is printed, and the url then
                    // falls through to the default handling below.
                    ex.printStackTrace();
                }
                // Urls that are neither web links nor app links are left to the default
                // WebViewClient behaviour.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    public void bind(GalleryImageItem item, ResultCallback listener) {
        this.listener = listener;
        // The context must be an Activity or this cast throws. The image view is sized against the
        // screen width before anything loads.
        ImageUtils.setViewSizeToScreenWidth((Activity) view.getContext(), ivGallery, 3, 2);

        // A null item leaves every view as the previous binding left it.
        if (item != null) {
            if (!TextUtils.isEmpty(item.getUrl())) {
                ivGallery.loadImage(view.getContext(), item.getUrl());
                ivGallery.setVisibility(View.VISIBLE);
            } else {
                ivGallery.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.getCaption())) {
                // Clearing cache and history keeps the reused WebView from carrying state over
                // from an earlier row's caption.
                wvCaption.clearCache(false);
                wvCaption.clearHistory();
                // The inline style overflow: auto; is removed from the caption before it is
                // wrapped, and the result is loaded with no base URL.
                String html = UrlUtils.wrapHtmlWithStyle(item.getCaption().replace("overflow: auto;", ""));
                wvCaption.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
                wvCaption.setVisibility(View.VISIBLE);
            } else {
                wvCaption.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.getCredit())) {
                // The credit text is inserted into the image_credit string through String.format.
                tvCredit.setText(String.format(view.getContext().getResources().getString(R.string.image_credit), item.getCredit()));
                tvCredit.setVisibility(View.VISIBLE);
            } else {
                tvCredit.setVisibility(View.GONE);
            }
        }
    }

    protected void openInAppBrowser(Context context, String url) {
        try {
            Intent intent = new Intent(context, InAppBrowserActivity.class);
            intent.putExtra("URL_IN_APP_BROWSER", url);
            intent.putExtra("TITLE_IN_APP_BROWSER", "");
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

}
