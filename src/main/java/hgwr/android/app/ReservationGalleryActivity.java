/*
 * Gallery screen for a reservation: it narrows the photo list to the image paths ImageUtils
 * returns for the reservation time passed in the intent, and shows that date in a header. Photo
 * selection state lives in a shared list held by HGWApplication. filterPhotosByReservationDate
 * replaces that list with matching copies and keeps selected items that do not match in
 * savedPhotos. loadGalleryPhotos later rebuilds the list from all device images, restoring state
 * from the adapter's checked items and from savedPhotos. Both rebuilds run on an IO thread before
 * the parent's method runs on the main thread.
 */
package hgwr.android.app;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import hgw.android.app.R;

import hgwr.android.app.util.DateUtils2;
import hgwr.android.app.util.ImageUtils;
import hgwr.android.app.util.ListUtils;
import hgwr.android.app.domain.response.submissions.CreatePhotoItem;
import hgwr.android.app.util2.listener.ViewClickListener2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ReservationGalleryActivity extends GalleryActivity {
    @BindView(R.id.viewAllTv)
    TextView viewAllTv;

    @BindView(R.id.wantTv)
    TextView wantTv;

    @BindView(R.id.timeTv)
    TextView timeTv;

    /**
     * Milliseconds from the RESERVATION_DATE_ITEM extra; 0 or less means no date was given, which
     * hides timeTv and turns off date filtering.
     */
    private long reservationDate;
    /**
     * Selected items dropped by date filtering, kept so that loadGalleryPhotos can restore their
     * state when it rebuilds the full list.
     */
    private List<CreatePhotoItem> savedPhotos = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Runs off the main thread when called from openAddPhoto, but synchronously on the main thread
     * from the view all click.
     */
    private void loadGalleryPhotos() {
        List<String> galleryPhotos = ImageUtils.getAllImagePaths(this);
        if (ListUtils.isNullOrEmpty(galleryPhotos)) {
            return;
        }

        List<CreatePhotoItem> photoItems = new ArrayList<>();
        for (String path : galleryPhotos) {
            CreatePhotoItem item = new CreatePhotoItem();
            item.setSelected(false);
            item.setLocalUrl(path);
            photoItems.add(item);
        }

        // Path matches ignore case, and savedPhotos is applied after the checked items, so where
        // both match a path the saved item's data is set last.
        ArrayList<CreatePhotoItem> checkedItems = photoAdapter.getCheckedItems();
        if (!ListUtils.isNullOrEmpty(checkedItems)) {
            for (CreatePhotoItem photoItem : photoItems) {
                for (CreatePhotoItem checkedItem : checkedItems) {
                    if (photoItem.getLocalUrl().equalsIgnoreCase(checkedItem.getLocalUrl())) {
                        photoItem.setUpData(checkedItem);
                    }
                }
            }
        }

        if (!ListUtils.isNullOrEmpty(savedPhotos)) {
            for (CreatePhotoItem item : photoItems) {
                for (CreatePhotoItem checkedItem : savedPhotos) {
                    if (item.getLocalUrl().equalsIgnoreCase(checkedItem.getLocalUrl())) {
                        item.setUpData(checkedItem);
                    }
                }
            }
        }

        HGWApplication.setPhotoItems(photoItems);
    }

    /**
     * If getPhotoPaths returns null or an empty list, the shared list is left as it was.
     */
    private void filterPhotosByReservationDate() {
        List<String> photoPaths = getPhotoPaths();
        if (ListUtils.isNullOrEmpty(photoPaths)) {
            return;
        }

        List<CreatePhotoItem> photoItems = new ArrayList<>();
        for (CreatePhotoItem item : HGWApplication.getPhotoItems()) {
            // Each item is cloned, so the new shared list and savedPhotos hold copies rather than
            // the objects from the old list.
            CreatePhotoItem itemCopy = item.clone();

            boolean isFound = false;
            for (String path : photoPaths) {
                if (item.getLocalUrl().equalsIgnoreCase(path)) {
                    photoItems.add(itemCopy);
                    isFound = true;
                }
            }

            // Example: an item selected earlier whose path is not among the reservation-date paths
            // leaves the shared list but is kept here, still selected.
            if (!isFound && itemCopy.isSelected()) {
                savedPhotos.add(itemCopy);
            }
        }

        HGWApplication.setPhotoItems(photoItems);
    }

    @Override
    protected List<String> getPhotoPaths() {
        Calendar calendar = Calendar.getInstance();

        // Returns null when no reservation date is set, which makes filterPhotosByReservationDate
        // return early.
        if (reservationDate > 0) {
            calendar.setTime(new Date(reservationDate));
            return ImageUtils.getImagePathsSince(this, calendar.getTimeInMillis());
        }

        return null;
    }

    @Override
    protected void showEmptyState() {
        super.showEmptyState();
        emptyTv.setVisibility(View.GONE);
    }

    @Override
    protected void setupGallery() {
        super.setupGallery();

        reservationDate = getIntent().getLongExtra("RESERVATION_DATE_ITEM", 0);

        wantTv.setVisibility(View.VISIBLE);
        viewAllTv.setVisibility(View.VISIBLE);
        timeTv.setVisibility(View.VISIBLE);

        if (reservationDate > 0) {
            String reservationDateStr = DateUtils2.formatMillis(reservationDate, "dd MMM yyyy");
            timeTv.setText(reservationDateStr);
        } else {
            timeTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void openAddPhoto(int position) {
        // defer delays loadGalleryPhotos until subscription, so it runs on the IO scheduler;
        // super.openAddPhoto then runs on the main thread with the rebuilt list in place.
        disposables.add(Observable.defer(() -> {
                    loadGalleryPhotos();

                    return Observable.just(true);
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((x) -> super.openAddPhoto(position)));
    }

    @Override
    protected void showSavedPhotos() {
        // Same pattern: filtering runs on IO, and the parent shows saved photos only after the
        // shared list has been replaced.
        disposables.add(Observable.defer(() -> {
                    filterPhotosByReservationDate();

                    return Observable.just(true);
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((x) -> super.showSavedPhotos()));
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops pending callbacks from reaching the super methods after the
        // activity is destroyed.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        app.log.Logger.debug("onActivityResult Reservation  Gallery: " + resultCode + "|" + requestCode);
        // Whatever request finished, its result code is passed back to this screen's caller and
        // the screen closes; super is not called.
        setResult(resultCode);
        finish();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findViewById(R.id.viewAllTv).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                loadGalleryPhotos();

                // Opens the plain GalleryActivity with the restaurant ID (-1 if absent) and
                // TABLE_DB from this screen's intent; its result returns through onActivityResult
                // above under request code 2002.
                Intent intent = new Intent(ReservationGalleryActivity.this, GalleryActivity.class);
                intent.putExtra("RESTAURANT_ID", getIntent().getIntExtra("RESTAURANT_ID", -1));
                intent.putExtra("TABLE_DB", getIntent().getStringExtra("TABLE_DB"));
                startActivityForResult(intent, 2002);
            }
        });
    }
}
