/*
 * Shows one article: the activity reads an article id from its intent, asks an ArticlePresenter to
 * load it, and the presenter answers through showArticles and showOutletArticle. The title,
 * series, HTML body, hero image and author/date line are bound to views. The body's business
 * modules are then split into two lists that feed a paged restaurant list. Modules with child
 * business ids are fetched from the server page by page, after which plain restaurant modules are
 * added locally, ten rows per page. The fields page, loadCount, outletIndex, offset and isChild
 * carry that paging state between calls.
 */
package hgwr.android.app;

import app.log.Logger;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import hgw.android.app.R;

import hgwr.android.app.adapter.OutletArticleAdapter;
import hgwr.android.app.adapter.callback.ItemCallback;
import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.util.AppLinkHandler;
import hgwr.android.app.util.DateUtils2;
import hgwr.android.app.util.ImageUtils;
import hgwr.android.app.util.UrlUtils;
import hgwr.android.app.domain.response.articledetail.ArticleDetailAuthorItem;
import hgwr.android.app.domain.response.articledetail.ArticleDetailItem;
import hgwr.android.app.domain.response.articledetail.ArticleDetailSerieItem;
import hgwr.android.app.domain.response.articledetail.ArticleJsonBodyItem;
import hgwr.android.app.domain.response.articledetail.OutletArticleDetailResponse;
import hgwr.android.app.domain.response.articledetail.OutletRestaurantItem;
import hgwr.android.app.styledcontrol.StyledTextView;
import hgwr.android.app.widget.CircleImageView;
import hgwr.android.app.widget.HGWImageLoadingView;
import hgwr.android.app.mvp.contract.outlet.ArticlePresenter;
import hgwr.android.app.mvp.contract.outlet.ArticleView;
import hgwr.android.app.presenter.content.ArticleDetailPresenter;
import hgwr.android.app.util2.listener.ViewClickListener2;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.List;

public class ArticleDetailActivity extends BaseActivity implements ArticleView {
    /**
     * Read from the intent in onCreate; when empty no article is requested.
     */
    private String articleId;

    /**
     * First item passed to showArticles; null until then, which shareArticle checks.
     */
    private ArticleDetailItem articleDetail;
    @BindView(R.id.tvInspiredName)
    StyledTextView tvInspiredName;
    @BindView(R.id.wvArticleDetail)
    WebView wvArticleDetail;
    @BindView(R.id.rvOutlet)
    RecyclerView rvOutlet;
    @BindView(R.id.tvOutlet)
    StyledTextView tvOutlet;
    @BindView(R.id.tvAuthor)
    StyledTextView tvAuthor;
    @BindView(R.id.image_article)
    HGWImageLoadingView ivArticle;
    @BindView(R.id.shimmerArticle)
    ShimmerLayout shimmerArticle;
    @BindView(R.id.tvSerie)
    StyledTextView tvSerie;
    @BindView(R.id.viewAuthorInfo)
    LinearLayout viewAuthorInfo;

    /**
     * Created in setupOutletAdapter before any presenter result can arrive.
     */
    private OutletArticleAdapter adapter;
    /**
     * Next server page to request for child outlets; advanced after each request and reset to 1
     * when paging ends.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Running total of restaurants received from the server, compared with the response total to
     * decide whether another page exists.
     */
    private int loadCount;

    private ArticlePresenter presenter;

    private Unbinder unbinder;
    //pagging
    private int outletIndex = 0;
    /**
     * Rows the last short server page already took, so the first local page is topped up to ten
     * instead of adding ten more.
     */
    private int offset = 0;
    /**
     * True while outlets are paged from the server; set by collectOutlets and cleared by
     * showOutletArticle once the server pages run out.
     */
    private boolean isChild = false;
    private List<ArticleJsonBodyItem> childs = new ArrayList<>();
    private List<ArticleJsonBodyItem> others = new ArrayList<>();

    /**
     * Returns the module's restaurant with its image list reduced to the first URL of each nested
     * list, e.g. [[a, b], [], [c]] becomes [a, c]; null or empty inner lists are skipped. The
     * restaurant object is changed in place, and null is returned when the module or its
     * restaurant is null.
     */
    private OutletRestaurantItem extractRestaurant(ArticleJsonBodyItem child) {
        OutletRestaurantItem item = null;
        if (child != null && child.getRestaurant() != null) {
            item = child.getRestaurant();
            List<List<String>> bodyImages = child.getRestaurant().getImageUrls();
            if (bodyImages != null && bodyImages.size() > 0) {
                ArrayList<String> imageUrls = new ArrayList<>();
                for (List<String> imageListChildUrls : bodyImages) {
                    if (imageListChildUrls != null && imageListChildUrls.size() > 0) {
                        String url = imageListChildUrls.get(0);
                        imageUrls.add(url);
                    }
                }
                item.setImageUrl(imageUrls);
            }
        }
        return item;
    }

    /**
     * Adds one inflated author view per author to viewAuthorInfo and appends the names
     * comma-separated to the buffer, so three authors give "A, B, C"; the caller has already
     * appended the "by" prefix.
     */
    private void addAuthorViews(List<ArticleDetailAuthorItem> authors, StringBuilder authorsBuffer) {
        String authorName = getResources().getString(R.string.by) + " " + articleDetail.getAuthors().get(0).getName() + " | ";
        int len = authors.size();
        for (int i = 0; i < len; i++) {
            View authorItemView = createAuthorView(authors.get(i));
            viewAuthorInfo.addView(authorItemView);
            authorsBuffer.append(authors.get(i).getName());
            if (i < len - 1) {
                authorsBuffer.append(", ");
            }
        }
    }

    /**
     * Rebuilds childs and others from the article's JSON body, keeping only modules whose module
     * value equals their business boilerplate value. Those with child business ids go to childs
     * and switch isChild on; the rest go to others if they carry a restaurant. isChild is not set
     * back to false here.
     */
    private List<ArticleJsonBodyItem> collectOutlets() {
        childs = new ArrayList<>();
        others = new ArrayList<>();
        if (articleDetail != null && articleDetail.getJsonBody() != null && articleDetail.getJsonBody().size() > 0) {
            List<ArticleJsonBodyItem> jsonBodyItems = articleDetail.getJsonBody();
            for (ArticleJsonBodyItem child : jsonBodyItems) {
                if (child.getModule().equals(child.getBusinessBoilerPlate())) {
                    if (child.getChildrenBusinessIds() != null && child.getChildrenBusinessIds().size() != 0) {
                        isChild = true;
                        childs.add(child);
                    } else if (child.getRestaurant() != null) {
                        others.add(child);
                    }
                }
            }
        }
        return childs;
    }

    /**
     * The extra key must match the one onCreate reads.
     */
    public static void start(Activity activity, String articleId) {
        Intent intent = new Intent(activity, ArticleDetailActivity.class);
        intent.putExtra("ARTICLE_DETAIL_ID", articleId);
        activity.startActivity(intent);
    }

    private void setupClickListeners() {
        findViewById(R.id.ivBack).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.ivShare).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                shareArticle();
            }
        });
    }


    private void setupWebView() {
        // The shimmer keeps running until showArticles stops it.
        shimmerArticle.startShimmerAnimation();
        // The outlet header and list stay hidden until a restaurant row is added.
        setOutletSectionVisible(false);
        WebSettings webSettings = wvArticleDetail.getSettings();
        webSettings.setUserAgentString("Mozilla/5.0 (Linux; Android 4.4; Nexus 4 Build/KRT16H) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/30.0.0.0 Mobile Safari/537.36");


        webSettings.setJavaScriptEnabled(true);
        // Returning true stops the WebView from navigating itself: web URLs open in the in-app
        // browser and app deep links go to AppLinkHandler; any other URL falls back to the default
        // handling.
        wvArticleDetail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (UrlUtils.isWebUrl(url)) {
                    openInAppBrowser(url);
                    return true;
                } else if (UrlUtils.hasAppDeepLink(url)) {
                    Uri appLink = Uri.parse(url);
                    AppLinkHandler.getInstance().handleAppLink(appLink, ArticleDetailActivity.this, null);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        ImageUtils.setViewSizeToScreenWidth(this, ivArticle, 3, 2);
    }


    /**
     * Restaurant ids arrive as strings; a null or non-numeric id makes parsing throw, and the
     * exception is only printed, so the tap does nothing.
     */
    private void openRestaurant(OutletRestaurantItem restaurantItem) {
        try {
            RestaurantDetailActivity.startWithId(this, Integer.parseInt(restaurantItem.getId()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void bindArticle(ArticleDetailItem articleDetail) {
        tvInspiredName.setText(articleDetail.getTitle());
        // Hidden first so an article without a series does not show an old label.
        tvSerie.setVisibility(View.GONE);
        if (articleDetail.getSeries() != null && articleDetail.getSeries().size() > 0) {
            ArticleDetailSerieItem serieItem = articleDetail.getSeries().get(0);
            if (serieItem != null) {
                tvSerie.setText(serieItem.getDescription());
                tvSerie.setVisibility(View.VISIBLE);
            }
        }
        if (!TextUtils.isEmpty(articleDetail.getBody())) {
            // Cache and history are cleared before the new HTML is loaded.
            wvArticleDetail.clearCache(false);
            wvArticleDetail.clearHistory();
            wvArticleDetail.setVisibility(View.VISIBLE);
            // The literal "overflow: auto;" is removed before the body is wrapped with the app's
            // style and loaded as UTF-8 HTML with no base URL.
            String bodyContent = articleDetail.getBody().replace("overflow: auto;", "");
            String html = UrlUtils.wrapHtmlWithStyle(bodyContent);
            wvArticleDetail.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        } else {
            wvArticleDetail.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(articleDetail.getImageUrl())) {
            ivArticle.resizeProgressBar();
            ivArticle.loadImage(this, articleDetail.getImageUrl());
            ivArticle.setVisibility(View.VISIBLE);
        } else {
            ivArticle.setVisibility(View.GONE);
        }

        // Builds a line such as "by A, B | updated <date>"; the author part is added only when
        // authors exist.
        StringBuilder authorViewBuffer = new StringBuilder("");
        if (articleDetail.getAuthors() != null && articleDetail.getAuthors().size() > 0) {
            authorViewBuffer.append(getResources().getString(R.string.by));
            authorViewBuffer.append(" ");
            addAuthorViews(articleDetail.getAuthors(), authorViewBuffer);
        }
        // The timestamp is treated as seconds and multiplied by 1000 for milliseconds. Any
        // exception is swallowed: if reading the date fails nothing is added, but if formatting
        // fails the " | " separator and "updated" label are already in the buffer.
        try {
            long updateTime = articleDetail.getLastUpdatedDate();
            if (!TextUtils.isEmpty(authorViewBuffer)) {
                authorViewBuffer.append(" | ");
            }
            authorViewBuffer.append(getResources().getString(R.string.updated));
            authorViewBuffer.append(" ");
            authorViewBuffer.append(DateUtils2.formatMillis(updateTime * 1000, "dd MMM yyyy"));
        } catch (Exception ex) {
        }
        if (!TextUtils.isEmpty(authorViewBuffer)) {
            tvAuthor.setText(authorViewBuffer.toString());
            tvAuthor.setVisibility(View.VISIBLE);
        } else {
            tvAuthor.setVisibility(View.GONE);
        }
    }

    /**
     * Header and list are always shown or hidden together.
     */
    private void setOutletSectionVisible(boolean show) {
        if (show) {
            tvOutlet.setVisibility(View.VISIBLE);
            rvOutlet.setVisibility(View.VISIBLE);
        } else {
            tvOutlet.setVisibility(View.GONE);
            rvOutlet.setVisibility(View.GONE);
        }
    }

    /**
     * Counts each childs entry as its number of child business ids (or one if it has none) plus
     * one per others entry; entries with 3 and 2 ids plus 4 others give 9. The header shows the
     * formatted count only when it is at least two.
     */
    private void updateOutletCount() {
        int totalOutlets = 0;
        if (childs != null && childs.size() > 0) {
            for (ArticleJsonBodyItem child : childs) {
                if (child.getChildrenBusinessIds() == null || child.getChildrenBusinessIds().size() == 0) {
                    totalOutlets++;
                } else {
                    totalOutlets += child.getChildrenBusinessIds().size();
                }
            }
        }
        if (others != null && others.size() > 0) {
            totalOutlets += others.size();
        }
        if (totalOutlets > 1) {
            tvOutlet.setVisibility(View.VISIBLE);
            tvOutlet.setText(getResources().getString(R.string.outlets, String.valueOf(totalOutlets)));
        } else {
            tvOutlet.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the next page of outlets: in server mode it requests a page from the presenter,
     * otherwise it takes up to ten rows from others.
     */
    private void loadNextOutletPage() {
        try {
            if (isChild) {
                if (childs.size() > 0) {
                    // Joins every child module's business id with "|", e.g. 12|34|56, as the
                    // filter sent with the request.
                    StringBuilder tagIdsBuffer = new StringBuilder();
                    tagIdsBuffer.append(childs.get(0).getBusinessId());
                    if (childs.size() > 1) {
                        for (int i = 1; i < childs.size(); i++) {
                            tagIdsBuffer.append("|");
                            tagIdsBuffer.append(childs.get(i).getBusinessId());
                        }
                    }
                    adapter.setLoading(true);
                    presenter.loadOutletArticleDetail(page, pageSize, tagIdsBuffer.toString());
                    // Advanced right after the request so the next load-more asks for the
                    // following page.
                    page += 1;
                }
            } else {
                if (others.size() > 0) {
                    if (outletIndex < others.size()) {
                        int startIndex = outletIndex;
                        adapter.setLoading(false);
                        int count = 0;
                        // With offset 4 and 20 others, 24 > 10 and lastItem is 16, so count is 6
                        // and this page tops the 4 server rows up to 10. With no offset and 15
                        // others, the first call shows 10 and the second the remaining 5.
                        if (offset + others.size() > 10) {
                            int lastItem = others.size() - startIndex - offset;
                            if (lastItem > 10) {
                                count = 10 - offset;
                            } else {
                                count = lastItem;
                            }
                            // The offset is used once, so later local pages are full pages.
                            offset = 0;
                        } else {
                            offset = 0;
                            // Small lists land here: with offset 0 and 3 others, count is 3.
                            count = others.size() - startIndex;
                            if (count > 10) {
                                count = 10;
                            }
                        }
                        for (int i = startIndex; i < startIndex + count; i++) {
                            ArticleJsonBodyItem othersItem = others.get(i);
                            if (othersItem != null) {
                                OutletRestaurantItem resItem = extractRestaurant(othersItem);
                                if (resItem != null) {
                                    setOutletSectionVisible(true);
                                    adapter.addItem(resItem);
                                }
                            }
                            // Advanced even for null modules or ones without a restaurant, so
                            // skipped entries still use up a slot of the page.
                            outletIndex++;
                        }

                        // A load-more row is added only while others still has unshown entries.
                        if (outletIndex < others.size()) {
                            adapter.addLoadMore();
                        }
                    } else {
                        // Everything shown: counters reset and the first null entry is removed
                        // from the adapter's items.
                        adapter.setLoading(false);
                        loadCount = 0;
                        page = 1;
                        adapter.getItems().remove(null);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is printed and no page is added for this call.
            e.printStackTrace();
        }
    }

    @Override
    public void showArticles(List<ArticleDetailItem> articleDetailItems, String errMsg) {
        if (articleDetailItems != null && articleDetailItems.size() > 0) {
            articleDetail = articleDetailItems.get(0);
            if (articleDetail != null) {
                bindArticle(articleDetail);
                collectOutlets();
                updateOutletCount();
                loadNextOutletPage();
            }
        }
        shimmerArticle.stopShimmerAnimation();
        shimmerArticle.setVisibility(View.GONE);
    }

    /**
     * Inflates a view showing an author's photo, name and description.
     */
    View createAuthorView(ArticleDetailAuthorItem articleDetailAuthorItem) {
        Logger.debug("PersonalAssistantScheduleMultiCard API 10");
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Inflated without a parent; addAuthorViews attaches it to viewAuthorInfo.
        View authorItem = layoutInflater.inflate(R.layout.layout_author_item, null);
        Logger.debug("PersonalAssistantScheduleMultiCard API 11");
        CircleImageView avatarIcon = authorItem.findViewById(R.id.image_author);
        TextView tvAuthorName = authorItem.findViewById(R.id.tvAuthorName);
        TextView tvAuthorDescription = authorItem.findViewById(R.id.tvAuthorDescription);
        // Glide loads the author photo center-cropped into the round view, with a default user
        // image shown as placeholder.
        DrawableTypeRequest<String> builder = Glide.with(this).load(articleDetailAuthorItem.getPhoto());
        builder.placeholder(R.mipmap.user_photo_default);
        builder.centerCrop();
        builder.into(avatarIcon);
        tvAuthorName.setText(articleDetailAuthorItem.getName());
        tvAuthorDescription.setText(articleDetailAuthorItem.getDescription());
        return authorItem;
    }

    public void setupOutletAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adapter = new OutletArticleAdapter(this);
        // Both a plain tap and a selection open the restaurant's detail screen; other item types
        // are ignored.
        adapter.setItemCallback(new ItemCallback() {
            @Override
            public void accept(Object item) {
                if (item != null && item instanceof OutletRestaurantItem) {
                    openRestaurant((OutletRestaurantItem) item);
                }
            }

            @Override
            public void onItemSelected(Object item) {
                if (item != null && item instanceof OutletRestaurantItem) {
                    openRestaurant((OutletRestaurantItem) item);
                }
            }
        });
        // On load-more the first null entry is removed from the items before the next page is
        // added; exceptions here are ignored.
        adapter.setLoadMoreListener(new ResultCallback() {
            @Override
            public void accept(Object o) {
                try {
                    adapter.getItems().remove(null);
                    loadNextOutletPage();
                } catch (Exception ex) {
                }
            }
        });
        rvOutlet.setLayoutManager(layoutManager);
        rvOutlet.setAdapter(adapter);
    }

    protected void openInAppBrowser(String url) {
        Intent intent = new Intent(this, InAppBrowserActivity.class);
        intent.putExtra("URL_IN_APP_BROWSER", url);
        // The title extra is always empty.
        intent.putExtra("TITLE_IN_APP_BROWSER", "");
        startActivity(intent);
    }

    /**
     * Shares "Title: url" as plain text through a chooser; the ": " is added only when both title
     * and URL are non-empty, so with only a URL the text is the URL alone. Does nothing before an
     * article has loaded.
     */
    protected void shareArticle() {
        if (articleDetail != null) {
            StringBuilder shareUrl = new StringBuilder();
            shareUrl.append(articleDetail.getTitle() != null ? articleDetail.getTitle() : "");
            if (!TextUtils.isEmpty(shareUrl) && !TextUtils.isEmpty(articleDetail.getUrl())) {
                shareUrl.append(": ");
            }
            shareUrl.append(articleDetail.getUrl() != null ? articleDetail.getUrl() : "");

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareUrl.toString());
            startActivity(Intent.createChooser(sendIntent, "Share via"));
        }
    }


    @Override
    public void showOutletArticle(OutletArticleDetailResponse outletArticleResponse, String errMsg) {
        try {
            adapter.setLoading(false);
            if (outletArticleResponse != null) {
                List<OutletRestaurantItem> outletArticleDetailItems = outletArticleResponse.getRestaurants();
                if (outletArticleDetailItems != null && outletArticleDetailItems.size() > 0) {
                    setOutletSectionVisible(true);
                    adapter.addItems(outletArticleDetailItems);
                    //set next item load more
                    loadCount += outletArticleDetailItems.size();

                    // With total 25 after pages of 10 and 10, loadCount is 20 < 25, so another
                    // load-more row is added.
                    if (outletArticleResponse.getTotal() > loadCount) {
                        adapter.addLoadMore();
                    } else {
                        if (others.size() > 0) {
                            // Server pages are used up, so later loads come from others.
                            isChild = false;
                            // A short last page, e.g. 4 rows, sets offset to 4 and fills the rest
                            // of that page from others at once; a full page of 10 instead waits
                            // for the next load-more.
                            if (outletArticleResponse.getRestaurants().size() < 10) {
                                offset = outletArticleResponse.getRestaurants().size();
                                loadNextOutletPage();
                            } else {
                                adapter.addLoadMore();
                            }

                        } else {
                            // Nothing left in either source: counters reset and the first null
                            // entry is removed from the items.
                            loadCount = 0;
                            page = 1;
                            adapter.getItems().remove(null);
                        }
                    }
                } else {
                    adapter.getItems().remove(null);
                }

            } else if (!TextUtils.isEmpty(errMsg)) {
                // On an error the code falls back to others with no offset; without others the
                // first null entry is removed.
                if (others.size() > 0) {
                    offset = 0;
                    loadNextOutletPage();
                } else {
                    adapter.getItems().remove(null);
                }
                if (loadCount == 0) {
                    setOutletSectionVisible(false);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate.
        setLightStatusBar(this, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        // Views must be bound before the setup calls below, which use them.
        unbinder = ButterKnife.bind(this);
        setupWebView();
        // The adapter must exist before the presenter is created and can deliver results.
        setupOutletAdapter();
        setupClickListeners();

        if (getIntent() != null) {
            articleId = getIntent().getStringExtra("ARTICLE_DETAIL_ID");
        }

        page = 1;
        pageSize = 10;
        loadCount = 0;
        presenter = new ArticleDetailPresenter(this);

        // With no id nothing is requested, so showArticles never runs and the shimmer keeps
        // running.
        if (!TextUtils.isEmpty(articleId)) {
            presenter.loadArticle(articleId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding sets the bound view fields back to null; the presenter is told the screen is
        // gone.
        unbinder.unbind();
        presenter.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The field is null after unbind, hence the check before forwarding the pause to the
        // WebView.
        if (wvArticleDetail != null) {
            wvArticleDetail.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the WebView paused in onPause.
        if (wvArticleDetail != null) {
            wvArticleDetail.onResume();
        }
    }
}
