/*
 * Binds the nine view fields of ArticleDetailActivity (texts, WebView, outlet list, image, shimmer
 * and author container) to views found by id in the source view, and nulls them all again on
 * unbind.
 */
package hgwr.android.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.styledcontrol.StyledTextView;
import hgwr.android.app.widget.HGWImageLoadingView;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  private ArticleDetailActivity target;

  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // is used in that error message.
    target.tvSerie = Utils.findRequiredViewAsType(source, R.id.tvSerie, "field 'tvSerie'", StyledTextView.class);
    target.tvInspiredName = Utils.findRequiredViewAsType(source, R.id.tvInspiredName, "field 'tvInspiredName'", StyledTextView.class);
    target.wvArticleDetail = Utils.findRequiredViewAsType(source, R.id.wvArticleDetail, "field 'wvArticleDetail'", WebView.class);
    target.rvOutlet = Utils.findRequiredViewAsType(source, R.id.rvOutlet, "field 'rvOutlet'", RecyclerView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tvAuthor, "field 'tvAuthor'", StyledTextView.class);
    target.ivArticle = Utils.findRequiredViewAsType(source, R.id.image_article, "field 'ivArticle'", HGWImageLoadingView.class);
    target.shimmerArticle = Utils.findRequiredViewAsType(source, R.id.shimmerArticle, "field 'shimmerArticle'", ShimmerLayout.class);
    target.tvOutlet = Utils.findRequiredViewAsType(source, R.id.tvOutlet, "field 'tvOutlet'", StyledTextView.class);
    target.viewAuthorInfo = Utils.findRequiredViewAsType(source, R.id.viewAuthorInfo, "field 'viewAuthorInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleDetailActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, which is why its onPause and onResume check
    // the WebView for null.
    target.tvSerie = null;
    target.tvInspiredName = null;
    target.wvArticleDetail = null;
    target.rvOutlet = null;
    target.tvAuthor = null;
    target.ivArticle = null;
    target.shimmerArticle = null;
    target.tvOutlet = null;
    target.viewAuthorInfo = null;
  }
}
