/*
 * Shows the device gallery in a four-column grid so the user can choose photos, then hands the
 * choice back to the caller. onCreate reads the photos already selected and an int extra from the
 * intent, shows a progress dialog and asks the presenter to load the gallery. showPhotos marks
 * gallery items whose local path matches a selected photo, keeps unmatched selected photos as
 * cameraPhotos, lowers remainingSlots by the match count and fills the adapter. Photo taps are
 * checked against a limit of eight minus remainingSlots and against a size limit. Going back
 * returns the adapter's selection plus cameraPhotos with RESULT_OK.
 */
package hgwr.android.app;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;

import hgw.android.app.R;

import app.log.Logger;

import hgwr.android.app.contract.missingbiz.MissingBizFormView;
import hgwr.android.app.contract.missingbiz.MissingBizListView;
import hgwr.android.app.adapter.MissingBizPhotoAdapter;
import hgwr.android.app.adapter.callback.MissingBizPhotoListener;
import hgwr.android.app.util.ImageUtils;
import hgwr.android.app.dialog.ErrorDialogFragment;
import hgwr.android.app.dialog.ProgressDialogFragment;
import hgwr.android.app.domain.response.missingbiz.MissingBizPhotoItem;
import hgwr.android.app.domain.response.missingbiz.MissingBizPhotoUploadResponse;
import hgwr.android.app.domain.response.missingbiz.MissingBizPlace;
import hgwr.android.app.domain.response.missingbiz.MissingBizResponse;
import hgwr.android.app.presenter.missingbiz.AddMissingBizPresenter;

import java.util.ArrayList;
import java.util.List;

public class MissingBusinessPhotoActivity extends BaseActivity implements
        MissingBizListView, MissingBizPhotoListener {

    MissingBizPhotoAdapter adapter;

    GridLayoutManager layoutManager;

    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Photos chosen before this screen opened; null when the intent has no such extra.
     */
    ArrayList<MissingBizPhotoItem> selectedPhotos;

    /**
     * Selected photos whose paths matched no gallery item; null unless showPhotos found at least
     * one such photo.
     */
    List<MissingBizPhotoItem> cameraPhotos;

    private Unbinder unbinder;

    MissingBizFormView presenter;

    /**
     * Starts from the "MISSING_BIZ_SELECTION_PHOTO_GALLERY_SELECTED" extra, or 0 if it is absent,
     * and is lowered by the gallery match count in showPhotos. onPhotoClicked caps selections at 8
     * minus this value.
     */
    int remainingSlots = 0;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setLightStatusBar(this, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_missing_business);

        unbinder = ButterKnife.bind(this);

        layoutManager = new GridLayoutManager(this, 4);
        rvPhoto.setLayoutManager(layoutManager);
        // The adapter starts empty and receives the gallery list in showPhotos.
        adapter = new MissingBizPhotoAdapter(this, new ArrayList<MissingBizPhotoItem>(), this, false);
        // Padding is given in pixels. Turning clipping off lets items draw into the padding area.
        rvPhoto.setPadding(8,0,8,0);
        rvPhoto.setClipToPadding(false);
        rvPhoto.setClipChildren(false);
        rvPhoto.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                int receivedWidth = parent.getWidth();

                int width = getResources().getDimensionPixelOffset(R.dimen.small_card_width);

                Logger.info("Position w" + receivedWidth + "|" + width);
                // Spread the space left over by four cards evenly around each item
                int diff = receivedWidth - width*4;
                // For example, a 1080 px wide list with 240 px cards leaves diff at 120, so each
                // item gets a 12 px inset on all four sides. When the cards fill or exceed the
                // width, no inset is set.
                if(diff > 0) {
                    int inset = Math.max(0, diff/10);
                    outRect.set(inset, inset, inset, inset);
                }
            }
        });

        rvPhoto.setAdapter(adapter);

        presenter = new AddMissingBizPresenter(this);

        if(getIntent() != null) {
            // Without an intent these stay null and 0.
            selectedPhotos = getIntent().getParcelableArrayListExtra("MISSING_BIZ_SELECTION_PHOTO_GALLERY");
            remainingSlots = getIntent().getIntExtra("MISSING_BIZ_SELECTION_PHOTO_GALLERY_SELECTED", 0);
        }

        // Dismissed in showPhotos, whether or not an error is reported.
        ProgressDialogFragment.showProgress(getSupportFragmentManager());
        presenter.loadGalleryPhotos(this, true);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both this button and the system back key return the selection with RESULT_OK
                // instead of cancelling.
                returnSelectedPhotos();
                finish();
            }
        });
    }

    @Override
    public void showPlaces(List<MissingBizPlace> places, boolean cached, String error) {

    }

    @Override
    public void showPhotoUploaded(MissingBizPhotoUploadResponse response, String error) {

    }

    @Override
    public void showMissingBiz(MissingBizResponse response, String error) {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void showPhotos(List<MissingBizPhotoItem> place, boolean cached, String error) {
        Logger.info("loadMissingBizPhotoResponse done");
        ProgressDialogFragment.dismissProgress();
        // On an error, only the progress dialog is closed and the grid stays empty.
        if (TextUtils.isEmpty(error)) {
            int count = 0;
            int size = 0;
            List<MissingBizPhotoItem> existedGallery = new ArrayList<>();
            if(selectedPhotos != null && place != null) {
                count = 0;
                size = selectedPhotos.size();
                int bigSize = place.size();
                // Paths are compared case-insensitively. count and existedGallery grow once per
                // matching pair, so a gallery item that matches two selected entries is counted
                // twice.
                for (int i = 0; i < bigSize; i++) {
                    for (int j = 0; j < size; j++) {
                        if (selectedPhotos.get(j).getLocalPath().equalsIgnoreCase(place.get(i).getLocalPath())) {
                            place.get(i).setSelected(true);
                            existedGallery.add(place.get(i));
                            count++;
                        }
                    }
                }
            }
            // Selected photos not found in the gallery came from the camera
            if(selectedPhotos != null && !selectedPhotos.isEmpty()) {
                // This pass runs only when there are more selected photos than matches. matched
                // starts true and is cleared by any path match, so only entries with no gallery
                // match are kept. For example, three selected photos with two found in the gallery
                // leave one camera photo.
                if (selectedPhotos.size() > existedGallery.size()) {
                    cameraPhotos = new ArrayList<>();
                    int bigSize = selectedPhotos.size();
                    int smallSize = existedGallery.size();
                    for (int i = 0; i < bigSize; i++) {
                        boolean matched = true;
                        for (int j = 0; j < smallSize; j++) {
                            if (selectedPhotos.get(i).getLocalPath().equalsIgnoreCase(existedGallery.get(j).getLocalPath())) {
                                matched = false;
                            }
                        }
                        if (matched) {
                            cameraPhotos.add(selectedPhotos.get(i));
                        }
                    }
                }
            }
            // For example, an extra of 3 and two gallery matches leave remainingSlots at 1, which
            // allows 7 adapter selections.
            remainingSlots = remainingSlots - count;
            Logger.info("loadMissingBizPhotoResponse maximum " + remainingSlots);
            try {
                Logger.info("loadMissingBizPhotoResponse camera photos " + new Gson().toJson(cameraPhotos));
            }catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Logger.info("loadMissingBizPhotoResponse existedGallery photos " + new Gson().toJson(existedGallery));
            }catch (Exception e) {
                e.printStackTrace();
            }
            // The list passed on already carries the selected flags set above.
            adapter.addPhotos(place);
        }
    }

    @Override
    public void onBackPressed() {
        returnSelectedPhotos();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released before the views are unbound.
        if (presenter != null) {
            presenter.onDestroy();
        }
        unbinder.unbind();
    }

    @Override
    public void onPhotoDeleted(MissingBizPhotoItem photo, int position) {

    }

    @Override
    public void onPhotoClicked(MissingBizPhotoItem photo, int position) {
        Logger.info("onClickPhoto getCapacity " + photo.getCapacity());
        // Refuses a new selection once the adapter already holds 8 minus remainingSlots photos. A
        // photo that is already selected passes this check.
        if (adapter.getSelectedPhotos().size() >= 8 - remainingSlots && !photo.isSelected()) {
            try {
                ErrorDialogFragment.showError(getSupportFragmentManager(), getString(R.string.dialog_book_title),
                        getString(R.string.add_missing_restaurant_photo_maximum), null);
            }catch(Exception e) {
                e.printStackTrace();
            }
        } else if(!ImageUtils.isUnderSizeLimit(photo.getCapacity())) {
            try{
                ErrorDialogFragment.showError(getSupportFragmentManager(), getString(R.string.dialog_book_title),
                        getString(R.string.add_missing_restaurant_photo_maximum), null);
            }catch(Exception e) {
                e.printStackTrace();
            }
        } else {
            // Otherwise the adapter updates the status of the photo at position.
            adapter.refreshStatus(photo, position);
        }
    }

    /**
     * Appends cameraPhotos to the list from adapter.getSelectedPhotos and copies the result into a
     * new ArrayList for the intent, under the same key used for input. If anything throws, the
     * error is printed and no result is set here.
     */
    private void returnSelectedPhotos() {
        try{
            Logger.info("get Selected Photo...");
            List<MissingBizPhotoItem> selected = adapter.getSelectedPhotos();
            Logger.info("get Selected Photo done: " + new Gson().toJson(selected));
            Intent intent = new Intent();
            if (cameraPhotos != null) {
                selected.addAll(cameraPhotos);
                Logger.info("get Selected Photo camera: " + new Gson().toJson(cameraPhotos));
            }
            Logger.info("get Selected Photo final: " + new Gson().toJson(selected));
            intent.putParcelableArrayListExtra("MISSING_BIZ_SELECTION_PHOTO_GALLERY", new ArrayList<>(selected));
            setResult(RESULT_OK, intent);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }
}
