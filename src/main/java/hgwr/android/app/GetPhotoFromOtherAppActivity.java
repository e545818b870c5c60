/*
 * Lets the user pick an existing image or take a new photo, then hands the result to
 * CropImageActivity. onCreate reads the PAGE_TO_CHOOSE_PHOTO extra and, if storage and camera
 * permissions are already granted, opens the chooser. Otherwise it requests them, and
 * onRequestPermissionsResult then opens the chooser or closes the screen. The chooser lists one
 * gallery-pick or camera intent per app that handles it, and the camera writes to a shared temp
 * file. onActivityResult uses the returned URI or that temp file to start cropping, and any non-OK
 * result closes the activity.
 */
package hgwr.android.app;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import hgw.android.app.R;

import hgwr.android.app.dialog.ConfirmDialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GetPhotoFromOtherAppActivity extends AppCompatActivity {
    /**
     * Set from the PAGE_TO_CHOOSE_PHOTO extra and forwarded to the crop screen as "fragment_tag".
     */
    String pageToChoose;

    /**
     * Adds one copy of the intent per activity that can handle it, pinned to that app's package
     * and limited to a single item, and returns the same list it was given.
     */
    private List<Intent> addResolvedIntents(Context context, List<Intent> list, Intent intent) {
        final List<ResolveInfo> resolved = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo res : resolved) {
            final Intent target = new Intent(intent);
            final String packageName = res.activityInfo.packageName;
            target.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
            target.setPackage(packageName);
            list.add(target);
        }

        return list;
    }

    /**
     * Gallery targets are added before camera targets, and the last target becomes the chooser's
     * main intent while the rest go in as initial intents. Two gallery apps and one camera app
     * give a camera main intent plus two gallery entries. With no targets nothing is started.
     */
    private void launchPhotoChooser() {
        List<Intent> targets = new ArrayList<>();
        Intent docIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent camIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camIntent.putExtra("return-data", true);

        // The camera writes its output to the temp file through a content URI, and the authority
        // string must match a FileProvider declared for the app.
        camIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "hgw.android.app.provider", getTempImageFile(this)));

        addResolvedIntents(this, targets, docIntent);
        addResolvedIntents(this, targets, camIntent);

        if (targets.size() > 0) {
            final Intent chooser = Intent.createChooser(targets.remove(targets.size() - 1), getString(R.string.profile_photo_text));
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, targets.toArray(new Parcelable[0]));
            startActivityForResult(chooser, 2000);
        }
    }

    /**
     * Returns the same path on each call, which lets onActivityResult find what the camera wrote;
     * mkdirs makes sure the external cache directory exists.
     */
    private File getTempImageFile(Context context) {
        File file = new File(context.getExternalCacheDir(), "tempImage");

        file.getParentFile().mkdirs();
        return file;
    }

    /**
     * Returns false on the first result that is not granted; a null or empty array counts as all
     * granted.
     */
    private boolean allGranted(int[] grantResults) {
        if (grantResults != null && grantResults.length > 0) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Passes the chosen image and an output file in the app-private cache to CropImageActivity,
     * then finishes so this screen does not stay in the back stack.
     */
    private void startCrop(@NonNull Uri source) {
        Intent intent = new Intent(this, CropImageActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString("user_photo", "user_photo.jpg");
        bundle.putParcelable("hgw.android.app.InputUri", source);

        Uri output = Uri.fromFile(new File(getCacheDir(), "user_photo.jpg"));
        bundle.putParcelable("hgw.android.app.OutputUri", output);
        bundle.putString("fragment_tag", pageToChoose);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK closes this activity.
        if (RESULT_OK == resultCode) {
            if (2000 == requestCode) {
                Uri source;
                File tmpFile = getTempImageFile(this);

                // The temp file is used when no data or URI comes back, or when the returned URI
                // contains the temp file path.
                if (data == null || data.getData() == null || data.getData().toString().contains(tmpFile.toString())) {
                    // No picked content: use the file the camera wrote to
                    source = Uri.fromFile(tmpFile);
                } else {
                    source = data.getData();
                }

                if (source != null) {
                    this.startCrop(source);
                } else {
                    ConfirmDialogFragment.showConfirmDialog(getString(R.string.dialog_book_title), getString(R.string.retrieve_photo_error), "OK", "", getSupportFragmentManager(), null);
                }
            }
        } else {
            finish();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setLightStatusBar(this, false);
        if (Build.VERSION.SDK_INT < 26)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        super.onCreate(savedInstanceState);
        this.pageToChoose = getIntent().getStringExtra("PAGE_TO_CHOOSE_PHOTO");
        // A restored instance does not request permissions or launch the chooser again.
        if (savedInstanceState != null) return;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            launchPhotoChooser();
        } else {
            // Write storage is also requested here, although only read storage and camera were
            // checked above.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,  Manifest.permission.CAMERA}, 1228);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        // Any other request code with all permissions granted does nothing and leaves the activity
        // open.
        if (allGranted(grantResults)) {
            switch (requestCode) {
                case 1228:
                    launchPhotoChooser();
                    break;
            }
        } else
            finish();
    }

    /**
     * Reads the current system UI flags and changes only the light status bar bit, clearing it
     * when isTransparent is true and setting it otherwise.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public final void setLightStatusBar(Activity activity, boolean isTransparent){

        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();

        if(isTransparent) {

            flags &= ~ View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

        } else{

            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }

        activity.getWindow().getDecorView().setSystemUiVisibility(flags);

    }

}
