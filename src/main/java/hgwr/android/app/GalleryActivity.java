package hgwr.android.app;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import app.log.Logger;

import hgw.android.app.R;

import hgwr.android.app.adapter.GalleryAdapter;
import hgwr.android.app.dialog.ChoosePhotoDialogFragment;
import hgwr.android.app.domain.response.submissions.CreatePhotoItem;
import hgwr.android.app.service.UploadService;
import hgwr.android.app.util.ImageUtils;
import hgwr.android.app.util2.listener.ViewClickListener2;
import hgwr.android.app.widget.AutoFitRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends BaseActivity {
    protected GalleryAdapter photoAdapter;

    @BindView(R.id.galleryRc)
    AutoFitRecyclerView galleryRc;

    @BindView(R.id.emptyTv)
    TextView emptyTv;

    @BindView(R.id.tvNext)
    TextView nextTv;

    /**
     * Filled from the scanned paths on the io thread, then published to HGWApplication on the main
     * thread.
     */
    protected List<CreatePhotoItem> photoItems = new ArrayList<>();
    /**
     * Refilled with clone() of each shared item, only on the reuse path in onCreate.
     */
    protected ArrayList<CreatePhotoItem> selectedItems = new ArrayList<>();

    protected Unbinder unbinder;

    /**
     * Holds both scan subscriptions so onDestroy can drop them.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Stays empty unless the intent carries "fragment_tag". It is compared with
     * ChoosePhotoDialogFragment's simple name to choose single-pick mode.
     */
    private String fragmentTag = "";

    private void setupButtons() {
        findViewById(R.id.ivBack).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.tvNext).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                // -1 is forwarded as PHOTO_OBJECTS, meaning no particular photo index.
                openAddPhoto(-1);
            }
        });
    }

    protected List<String> getPhotoPaths() {
        return ImageUtils.getAllImagePaths(this);
    }

    protected void showEmptyState() {
        emptyTv.setVisibility(View.VISIBLE);
        galleryRc.setVisibility(View.GONE);
    }

    protected void setupGallery() {
        photoAdapter = new GalleryAdapter();
        photoAdapter.setListener((photoItem) -> {
            if (ChoosePhotoDialogFragment.class.getSimpleName().equals(fragmentTag)) {
                Intent intent = new Intent();
                intent.putExtra(ChoosePhotoDialogFragment.imageSelectedResult, "file://" + ((CreatePhotoItem) photoItem).getLocalUrl());

                setResult(RESULT_OK, intent);
                finish();
            } else {
                // Outside single-pick mode a tap only shows or hides Next, based on whether the
                // adapter still has any selected photo.
                if (photoAdapter.getSelectedPhotos().isEmpty()) {
                    nextTv.setVisibility(View.GONE);
                } else {
                    nextTv.setVisibility(View.VISIBLE);
                }
            }


        });

        // The exact class-name match makes subclasses skip this, so they control the grid's
        // visibility themselves.
        if (getClass().getName().equalsIgnoreCase(GalleryActivity.class.getName())) {
            galleryRc.setVisibility(View.VISIBLE);
        }

        galleryRc.setHasFixedSize(true);
        galleryRc.setAdapter(photoAdapter);
    }

    protected void openAddPhoto(int photoIndex) {
        // Starts the upload service before opening the next screen. CLEAR_TOP with SINGLE_TOP
        // reuses an AddPhotoActivity already on the back stack instead of stacking another, and
        // its result returns under 2002.
        startUploadService();
        Intent intent = new Intent(this, AddPhotoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Restaurant ID and TABLE_DB are passed on unchanged from this activity's own intent.
        intent.putExtra("RESTAURANT_ID", getIntent().getIntExtra("RESTAURANT_ID", -1));
        intent.putExtra("TABLE_DB", getIntent().getStringExtra("TABLE_DB"));
        intent.putExtra("PHOTO_OBJECTS", photoIndex);
        startActivityForResult(intent, 2002);
    }

    protected void showSavedPhotos() {
        // restore from last selection
        galleryRc.setVisibility(View.VISIBLE);
        photoAdapter.setPhotos(HGWApplication.getPhotoItems());
        photoAdapter.notifyDataSetChanged();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setLightStatusBar(this, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        unbinder = ButterKnife.bind(this);
        setupGallery();
        setupButtons();
        Intent intent = getIntent();

        if (intent.getStringExtra("fragment_tag") != null) {
            fragmentTag = intent.getStringExtra("fragment_tag");
        }

        if (ChoosePhotoDialogFragment.class.getSimpleName().equals(fragmentTag)) {
            //load request images
            disposables.add(Observable.defer(() -> {
                List<String> imagePaths = getPhotoPaths();
                if (imagePaths != null && imagePaths.size() > 0) {
                    for (String model : imagePaths) {
                        CreatePhotoItem photoItem = new CreatePhotoItem();
                        photoItem.setSelected(false);
                        photoItem.setLocalUrl(model);
                        photoItems.add(photoItem);
                    }
                }

                return Observable.just(imagePaths);
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((data) -> {
                        nextTv.setVisibility(View.GONE);
                        // A null or empty path list shows the empty state. Otherwise the scanned
                        // items replace the shared list and feed the adapter. Next starts hidden
                        // because nothing is selected yet.
                        if (data == null || data.isEmpty()) {
                            showEmptyState();
                        } else {
                            emptyTv.setVisibility(View.GONE);
                            galleryRc.setVisibility(View.VISIBLE);
                            HGWApplication.setPhotoItems(photoItems);
                            photoAdapter.setPhotos(HGWApplication.getPhotoItems());
                            photoAdapter.notifyDataSetChanged();
                        }

                    }));
        } else {
            // A non-empty shared list from an earlier visit is shown as is, without scanning
            // again.
            if (HGWApplication.getPhotoItems() != null && !HGWApplication.getPhotoItems().isEmpty()) {
                showSavedPhotos();
                selectedItems.clear();
                for (CreatePhotoItem item : HGWApplication.getPhotoItems()) {
                    selectedItems.add(item.clone());
                }
            } else {
                disposables.add(Observable.defer(() -> {
                    List<String> imagePaths = getPhotoPaths();
                    if (imagePaths != null && imagePaths.size() > 0) {
                        for (String model : imagePaths) {
                            CreatePhotoItem photoItem = new CreatePhotoItem();
                            photoItem.setSelected(false);
                            photoItem.setLocalUrl(model);
                            photoItems.add(photoItem);
                        }
                    }

                    return Observable.just(imagePaths);
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((data) -> {
                            nextTv.setVisibility(View.GONE);
                            if (data == null || data.isEmpty()) {
                                showEmptyState();
                            } else {
                                emptyTv.setVisibility(View.GONE);
                                galleryRc.setVisibility(View.VISIBLE);
                                HGWApplication.setPhotoItems(photoItems);
                                photoAdapter.setPhotos(HGWApplication.getPhotoItems());
                                photoAdapter.notifyDataSetChanged();
                            }

                        }));
            }
            // A PHOTO_OBJECTS index other than -1 moves straight on to AddPhotoActivity, even
            // while a scan is still running.
            if (getIntent().getIntExtra("PHOTO_OBJECTS", -1) != -1) {
                // open take a photo here
                int takePhotoIteration = getIntent().getIntExtra("PHOTO_OBJECTS", -1);
                openAddPhoto(takePhotoIteration);
            }
        }

    }

    protected void startUploadService() {
        // An explicit ACTION_SYNC intent to UploadService, carrying the restaurant ID or -1 if the
        // intent has none.
        Intent intent = new Intent(Intent.ACTION_SYNC, null, getApplicationContext(), UploadService.class);
        intent.putExtra("RESTAURANT_ID", getIntent().getIntExtra("RESTAURANT_ID", -1));
        startService(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from AddPhotoActivity closes this screen with OK too. Any other result keeps
        // it open and refreshes Next and the grid from the shared selected items. It only closes
        // with RESULT_CANCELED when the returned intent carries GALLERY_GONE.
        if (requestCode == 2002) {
            if (resultCode == RESULT_OK) {
                Logger.debug("GAllerry OK: " + new Gson().toJson(HGWApplication.getSelectedPhotoItems()));
                setResult(RESULT_OK);
                finish();
            } else { // on cancel
                if (HGWApplication.getSelectedPhotoItems().isEmpty()) {
                    nextTv.setVisibility(View.GONE);
                } else {
                    nextTv.setVisibility(View.VISIBLE);
                }

                photoAdapter.notifyDataSetChanged();
                if (data != null && data.hasExtra("GALLERY_GONE")) {
                    // close gallery and revert to finish();
                    Logger.debug("GAllerry CACNCEL: " + new Gson().toJson(HGWApplication.getSelectedPhotoItems()));
                    setResult(RESULT_CANCELED);
                    finish();
                }

            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back always reports a cancel to the caller.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the subscriptions before unbind stops a pending scan callback from reaching
        // views that unbind then nulls.
        disposables.clear();
        unbinder.unbind();
    }
}
