/*
 * Gets a user photo from the gallery or the camera and passes it to CropImageActivity. The sheet
 * view is hidden on creation and the flow starts at once: without read-storage permission it
 * requests that permission with code 100, otherwise it opens the system file chooser with request
 * code 2000. A granted permission or a successful result moves the flow on, and a denial or a
 * non-OK result dismisses the dialog. The static instance is set in onViewCreated so that
 * dismissInstance can close the current dialog from anywhere.
 */
package hgwr.android.app.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import hgw.android.app.R;

import hgwr.android.app.CropImageActivity;
import hgwr.android.app.GalleryActivity;

import pub.devrel.easypermissions.EasyPermissions;

import java.io.File;

public class ChoosePhotoDialogFragment extends BaseCustomDialogFragment {


    private static ChoosePhotoDialogFragment instance;
    public static String imageSelectedResult = "image_selected_result";

    @BindView(R.id.tvCamera)
    TextView tvCamera;

    @BindView(R.id.tvCancel)
    TextView tvCancel;

    @BindView(R.id.tvGalleryPick)
    TextView tvGalleryPick;

    /**
     * Output target of the camera capture; it is saved and restored through the instance state so
     * the 2012 result can still find it after recreation.
     */
    private Uri photoUri;
    private void openFileChooser() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);

        // Request code 2000 is shared by the file chooser and GalleryActivity, and
        // onActivityResult handles both the same way.
        startActivityForResult(Intent.createChooser(intent, getString(R.string.profile_photo_text)), 2000);
    }

    private void launchCamera() {

        // All three permissions are needed; if any is missing, the whole set is requested under
        // code 101 and onRequestPermissionsResult resumes the capture.
        if (EasyPermissions.hasPermissions(this.getContext(), Manifest.permission.CAMERA) &&
                EasyPermissions.hasPermissions(this.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) &&
                EasyPermissions.hasPermissions(this.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            // The photo goes to a fixed file in external storage, exposed through the app's
            // FileProvider authority so the camera app can write to it.
            File newFile = new File(Environment.getExternalStorageDirectory(), "user_name.jpg");
            photoUri = FileProvider.getUriForFile(getContext(), "hgw.android.app.provider", newFile);

            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            intent.putExtra("return data", true);

            startActivityForResult(intent, 2012);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.request_photo_permission), 101,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }

    }

    private void launchGallery() {
        if (!EasyPermissions.hasPermissions(this.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            EasyPermissions.requestPermissions(this, getString(R.string.request_photo_permission), 100,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            Intent intent = new Intent(getActivity(), GalleryActivity.class);
            intent.putExtra("fragment_tag", ChoosePhotoDialogFragment.class.getSimpleName());
            startActivityForResult(intent, 2000);
        }
    }

    /**
     * Dismisses only when attached; allowing state loss lets it run even after
     * onSaveInstanceState.
     */
    public static void dismissInstance() {
        if (instance != null && instance.isAdded()) {
            instance.dismissAllowingStateLoss();
        }
    }

    /**
     * Hands the input URI and a cache-dir output URI to CropImageActivity inside one nested
     * bundle, then closes this dialog; the crop result does not come back here because
     * startActivity is used.
     */
    private void cropImage(@NonNull Uri inputUri) {
        Intent intent = new Intent(getContext(), CropImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("user_photo", "user_photo.jpg");

        bundle.putParcelable("hgw.android.app.OutputUri",
                FileProvider.getUriForFile(getContext(), "hgw.android.app.provider", new File(getContext().getCacheDir(), "user_photo.jpg")));
        bundle.putParcelable("hgw.android.app.InputUri", inputUri);

        // Tags the request with the host activity's simple class name.
        bundle.putString("fragment_tag", getActivity().getClass().getSimpleName());

        intent.putExtra("bundle", bundle);
        startActivity(intent);
        dismissInstance();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_action_sheet;
    }

    @Override
    protected void applyDialogStyle() {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertDialogTheme);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, e.g. the user backing out of the chooser, dismisses the dialog.
        if (Activity.RESULT_OK == resultCode) {
            if (2000 == requestCode) {
                // A result without a data URI shows an error dialog instead of cropping, and this
                // dialog is not dismissed.
                Uri selectedImage = data.getData();
                if (selectedImage != null) {
                    cropImage(selectedImage);
                } else {
                    ConfirmDialogFragment.showConfirmDialog(
                            getString(R.string.dialog_book_title),
                            getString(R.string.retrieve_photo_error),
                            "OK", "", getFragmentManager(), null);
                }

            }
            if (2012 == requestCode) {
               // The camera wrote to photoUri, so that URI is cropped rather than the intent data.
               cropImage(photoUri);
            }
        } else {
            ChoosePhotoDialogFragment.dismissInstance();
        }
    }

    /**
     * Handles taps on the cancel, camera and gallery rows, routed here from the binding's
     * listeners.
     */
    @OnClick({R.id.tvCancel, R.id.tvCamera, R.id.tvGalleryPick})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                dismissInstance();
                break;
            case R.id.tvCamera:
                launchCamera();
                break;
            case R.id.tvGalleryPick:
                launchGallery();

                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Only the first grant result is checked, so for code 101 all three permissions are
        // checked again; e.g. camera granted but storage denied fails here and dismisses the
        // dialog.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && (requestCode != 101 || EasyPermissions.hasPermissions(getContext(), Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
            if (requestCode == 101) {
                File newFile = new File(Environment.getExternalStorageDirectory(), "user_name.jpg");
                photoUri = FileProvider.getUriForFile(getContext(), "hgw.android.app.provider"
                        , newFile);

                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                intent.putExtra("return data", true);

                startActivityForResult(intent, 2012);
            } else if (requestCode == 100) {
                openFileChooser();
            }
        } else {
            dismissInstance();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("photo_uri", photoUri);
    }

    // The sheet itself stays hidden; the file chooser opens right away
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        instance = this;
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("photo_uri");
        }
        view.setVisibility(View.GONE);
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            EasyPermissions.requestPermissions(this, getString(R.string.request_photo_permission), 100,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            openFileChooser();
        }
    }
}
