/*
 * Wraps two remote lookups as RxJava observables: one article fetched by id, and one paged list of
 * outlet articles filtered by a parent id. Each observable hands its emitter to a request object
 * held in a field and then starts the call, so results and errors reach the subscriber through
 * that emitter.
 */
package hgwr.android.app.mvp.model.explore;

import io.reactivex.Observable;

import hgwr.android.app.domain.response.articledetail.ArticleDetailResponse;
import hgwr.android.app.domain.response.articledetail.OutletArticleDetailResponse;
import hgwr.android.app.domain.restapi.WSGetArticleDetail;
import hgwr.android.app.domain.restapi.WSGetOutletArticleDetail;
import hgwr.android.app.contract.base.ResponseObserver;

public class ArticleDetailModelImpl extends ResponseObserver {

    WSGetArticleDetail wsGetArticleDetail = new WSGetArticleDetail();
    WSGetOutletArticleDetail wsGetOutletArticleDetail = new WSGetOutletArticleDetail();

    public Observable<ArticleDetailResponse> executeGetArticleDetailById(String articleId) {
        // Observable.create runs this lambda on every subscription, so each subscribe issues a new
        // request on the same shared request object.
        return Observable.create(  emitter -> {
            wsGetArticleDetail.setObservableEmitter(emitter);
            wsGetArticleDetail.getArticleDetailById(articleId);
        });
    }


    public Observable<OutletArticleDetailResponse> executeGetOutletArticleDetail(int page,int perPage,String filterParentId) {
        return Observable.create(  emitter -> {
            wsGetOutletArticleDetail.setObservableEmitter(emitter);
            wsGetOutletArticleDetail.setPage(page);
            wsGetOutletArticleDetail.setPerPage(perPage);
            wsGetOutletArticleDetail.setFilterParentId(filterParentId);
            wsGetOutletArticleDetail.getOutletArticleDetail();
        });
    }
}
