/*
 * Presenter that fetches restaurant data for a RestaurantView: similar restaurants, detail by id
 * or by slug, photos, reviews and their load-more pages. Each load asks RestaurantModelImpl for a
 * stream, subscribes on the RxJava io scheduler, observes on the Android main thread and reports
 * to exactly one view callback. A success passes the data with a null message; a failure passes
 * null data, a zero total where the callback has one, and the throwable's message. Every
 * subscription is added to the inherited disposables collection.
 */
package hgwr.android.app.contract.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import hgwr.android.app.domain.response.restaurants.RestaurantFullItem;
import hgwr.android.app.mvp.model.RestaurantModelImpl;
import hgwr.android.app.contract.base.BasePresenter;
import hgwr.android.app.contract.base.RestaurantPresenter;
import hgwr.android.app.contract.base.RestaurantView;

import java.util.ArrayList;

/***
 * @extend BasePresenter
 * @implements RestaurantPresenter
 */

public class RestaurantPresenterImpl extends BasePresenter<RestaurantModelImpl, RestaurantView>
        implements RestaurantPresenter {

    /**
     * The argument named presenter is the view; it goes to the base class, and the model is built
     * here before any load can run.
     */
    public RestaurantPresenterImpl(RestaurantView presenter) {
        super(presenter);
        this.model = new RestaurantModelImpl();
    }

    @Override
    public void loadSimilarRestaurants(RestaurantFullItem restaurant) {
        // The whole restaurant object goes to the model, and the response's restaurants and total
        // go to showSimilarRestaurantList.
        Disposable disposable = model.executeGetRestaurantSimilarList(restaurant)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(posts -> {
                    view.showSimilarRestaurantList(posts.getRestaurants(), posts.getTotal(), null);
                }, throwable -> view.showSimilarRestaurantList(null, 0, throwable.getMessage()));
        disposables.add(disposable);
    }

    /**
     * restaurantId is handed to executeGetRestaurantDetail unchanged. The slug overload below feeds the
     * same showRestaurantInfo callbacks.
     */
    @Override
    public void loadRestaurantDetail(int restaurantId) {
        Disposable disposable = model.executeGetRestaurantDetail(restaurantId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(posts -> {
                    view.showRestaurantInfo(posts.getRestaurant(), null);
                }, throwable -> view.showRestaurantInfo(null, throwable.getMessage()));
        disposables.add(disposable);
    }

    @Override
    public void loadRestaurantDetailBySlug(String restaurantSlug) {
        Disposable disposable = model.executeGetRestaurantDetail(restaurantSlug)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(posts -> {
                    view.showRestaurantInfo(posts.getRestaurant(), null);
                }, throwable -> view.showRestaurantInfo(null, throwable.getMessage()));
        disposables.add(disposable);
    }

    @Override
    public void loadRestaurantPhotos(int count) {
        // count reaches the model unchanged; photos and their total go to showPhotos, while the
        // load-more variant below uses showAllPhotos with no total.
        Disposable disposable = model.executeGetRestaurantPhotoList(count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(posts -> {
                    view.showPhotos(posts.getPhotos(), posts.getTotal(), null);
                }, throwable -> view.showPhotos(null, 0, throwable.getMessage()));
        disposables.add(disposable);
    }

    @Override
    public void loadRestaurantReviews(int position, String s, Boolean isLoadMore) {
        // All three arguments reach the model unchanged; isLoadMore is a boxed Boolean, so a null
        // can be passed through.
        Disposable disposable = model.executeGetRestaurantReviewList(position, s, isLoadMore)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(posts -> {
                    // The raw ArrayList cast requires getSubmissions to return an ArrayList at
                    // runtime, and it drops the list's element type.
                    view.showSubmissionsPage((ArrayList) posts.getSubmissions(), posts.getTotal(), null);
                }, throwable -> view.showSubmissionsPage(null, 0, throwable.getMessage()));
        disposables.add(disposable);
    }

    @Override
    public void loadMoreRestaurantReviews(int position) {
        // Load-more of reviews: only the position is passed and no total comes back, so the view
        // gets showSubmissions rather than showSubmissionsPage.
        Disposable disposable = model.executeLoadRestaurantReviewListMore(position)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(posts -> {
                    view.showSubmissions((ArrayList) posts.getSubmissions(), null);
                }, throwable -> view.showSubmissions(null, throwable.getMessage()));
        disposables.add(disposable);
    }

    @Override
    public void loadMoreRestaurantPhotos(int position, int total) {
        // Both position and total go to the model; the returned photos reach showAllPhotos without
        // a total.
        Disposable disposable = model.executeLoadRestaurantPhotoMore(position, total)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(posts -> {
                    view.showAllPhotos(posts.getPhotos(), null);
                }, throwable -> view.showAllPhotos(null, throwable.getMessage()));
        disposables.add(disposable);
    }

    @Override
    public void handleReviewMoreError() {
        // Delegates to the model only; no view callback is made and no subscription is created.
        model.onReviewMoreError();
    }


}
