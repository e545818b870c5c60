/*
 * Fetches article content through ArticleDetailModelImpl and hands it to an ArticleView. Each load
 * builds a model request, runs it on the io scheduler and delivers on the Android main thread. The
 * view then gets either the data with a null error or null data with the throwable's message. The
 * Disposable goes into the inherited disposables container.
 */
package hgwr.android.app.presenter.content;

import hgwr.android.app.mvp.model.explore.ArticleDetailModelImpl;
import hgwr.android.app.contract.base.BasePresenter;
import hgwr.android.app.mvp.contract.outlet.ArticlePresenter;
import hgwr.android.app.mvp.contract.outlet.ArticleView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ArticleDetailPresenter extends BasePresenter<ArticleDetailModelImpl, ArticleView> implements ArticlePresenter {

    public ArticleDetailPresenter(ArticleView view) {
        super(view);
        // The model is assigned after super(view) returns, so the base constructor runs before
        // model holds this instance.
        model = new ArticleDetailModelImpl();
    }

    @Override
    public void loadArticle(final String slug) {
        Disposable disposable = model.executeGetArticleDetailById(slug)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        item -> view.showArticles(item.getArticles(), null),
                        throwable -> view.showArticles(null, throwable.getMessage())
                );
        // Each call adds a new subscription. An earlier request for another slug is not cancelled,
        // so both replies can reach the view.
        disposables.add(disposable);
    }

    @Override
    public void loadOutletArticleDetail(final int page, final int perPage, final String filterParentId) {
        Disposable disposable = model.executeGetOutletArticleDetail(page,perPage, filterParentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        item -> view.showOutletArticle(item, null),
                        throwable -> view.showOutletArticle(null, throwable.getMessage())
                );
        disposables.add(disposable);
    }
}
