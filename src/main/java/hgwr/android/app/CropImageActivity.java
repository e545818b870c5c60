/*
 * Lets the user crop an image into a square avatar shown under a circular mask, then hands the
 * result on. onCreate binds the views, wires the crop view's load listener, applies the image and
 * limits from the intent's "bundle" extra, then lays a click mask over the crop area until loading
 * completes. Choosing crops to a file and decodes it. Depending on fragmentTag, it either sends a
 * Base64 string to the presenter, whose reply arrives in showAvatarUpdated, or posts the bitmap
 * and string on the EventBus and closes. Cancelling or stopping halts the crop view's running
 * animations.
 */
package hgwr.android.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.CropImageView;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;

import hgw.android.app.R;

import hgwr.android.app.contract.user.PhoneView;
import hgwr.android.app.contract.user.UserAccountView;
import hgwr.android.app.config.AppConstants;
import hgwr.android.app.dialog.ConfirmDialogFragment;
import hgwr.android.app.dialog.ProgressDialogFragment;
import hgwr.android.app.mvp.data.event.AvatarImageData;
import hgwr.android.app.mvp.data.event.ProfileUpdateEvent;
import hgwr.android.app.presenter.impl.user.ProfilePresenter;
import hgwr.android.app.util.AppUtils2;
import hgwr.android.app.util2.listener.ViewClickListener2;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;

/**
 * Acts as the presenter's view so avatar results can come back; of the view callbacks, only
 * showAvatarUpdated does anything.
 */
public class CropImageActivity extends BaseActivity implements UserAccountView {

    @BindView(R.id.ucrop_view)
    UCropView uCropView;
    @BindView(R.id.content_layout)
    RelativeLayout contentLayout;
    private Unbinder unbinder;
    private PhoneView presenter;
    /**
     * Caller tag from the bundle, matched against the simple class names of HomeActivity and
     * LoginSignUpActivity to decide where a crop result goes; other values match neither branch.
     */
    private String fragmentTag = "";
    /**
     * The same format and quality (JPEG at 90 by default) are used both for the file
     * cropAndSaveImage writes and for the later Base64 re-encoding.
     */
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private int compressQuality = 90;
    private Context context;
    /**
     * Path of the last cropped file, written to the cache under "url_avatar_cache" only once the
     * avatar update succeeds.
     */
    private String avatarPath = "";
    private GestureCropImageView cropImageView;
    private OverlayView overlayView;
    /**
     * Created once and reused; it is clickable, and so absorbs touches, while the image loads and
     * while a crop is running.
     */
    private View clickMaskView;

    // Adds a clickable view below the toolbar that swallows touches on the crop area while it is clickable
    private void addClickMaskView() {
        if (clickMaskView == null) {
            clickMaskView = new View(this);
            RelativeLayout.LayoutParams maskParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            maskParams.addRule(RelativeLayout.BELOW, R.id.toolbar);
            clickMaskView.setLayoutParams(maskParams);
            clickMaskView.setClickable(true);
        }
        // Added after the layout's existing children, so it lies on top of the crop view and
        // catches its touches.
        contentLayout.addView(clickMaskView);
    }

    /**
     * Compresses into memory with the activity's format and quality, then Base64-encodes with
     * DEFAULT flags, which wrap the output into lines; recycle only when the caller keeps no use
     * for the bitmap.
     */
    private String encodeBitmapToBase64(Bitmap bitmap, boolean shouldRecycle) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(compressFormat, compressQuality, baos);
        byte[] imageBytes = baos.toByteArray();
        if (shouldRecycle) {
            bitmap.recycle();
        }
        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }

    /**
     * Must run before applyCropArguments, which configures the cropImageView and overlayView
     * fetched here.
     */
    private void setupCropView() {
        cropImageView = uCropView.getCropImageView();
        overlayView = uCropView.getOverlayView();
        cropImageView.setTransformImageListener(new TransformImageView.TransformImageListener() {
            @Override
            public void onLoadFailure(@NonNull Exception e) {
                // A failed load closes the screen without producing any result.
                finish();
            }

            @Override
            public void onRotate(float currentAngle) {

            }

            @Override
            public void onScale(float currentScale) {

            }

            @Override
            public void onLoadComplete() {
                // Fades the crop view in over 300 ms, then releases the mask so gestures reach the
                // image, and refreshes the options menu.
                uCropView.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
                clickMaskView.setClickable(false);
                supportInvalidateOptionsMenu();
            }
        });
    }

    /**
     * Reads the input and output URIs, an optional bitmap and the caller tag; when both sources
     * are present, the URI is applied first and the bitmap second.
     */
    private void applyCropArguments(@NonNull Bundle bundle) {
        Uri inputUri = bundle.getParcelable("hgw.android.app.InputUri");
        Uri outputUri = bundle.getParcelable("hgw.android.app.OutputUri");
        Bitmap avatarBitmap = bundle.getParcelable("hgw.android.app.Bitmap");
        fragmentTag = bundle.getString("fragment_tag");

        // Source decoding is capped at 1024 px, the result at 300 by 300 px, with a fixed 1:1
        // ratio and rotation turned off.
        cropImageView.setMaxBitmapSize(1024);
        cropImageView.setRotateEnabled(false);
        cropImageView.setTargetAspectRatio(1f);
        cropImageView.setMaxResultImageSizeX(300);
        cropImageView.setMaxResultImageSizeY(300);

        // A circular dimmed layer with no grid or frame previews a round avatar, while the crop
        // itself stays square.
        overlayView.setCircleDimmedLayer(true);
        overlayView.setShowCropGrid(false);
        overlayView.setShowCropFrame(false);

        // Both URIs are required: one is the image to load, the other is where cropAndSaveImage
        // writes its result.
        if (inputUri != null && outputUri != null) {
            try {
                cropImageView.setImageUri(inputUri, outputUri);
            } catch (Exception e) {
            }
        }
        if (avatarBitmap != null) {
            try {
                cropImageView.setImageBitmap(avatarBitmap);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void showAvatarUpdated(String avatarUrl, String message) {
        ProgressDialogFragment.dismissProgress();
        // An empty message means success: cache the path, close, and notify listeners with
        // UPDATE_AVATAR; otherwise a generic error dialog is shown instead of the message text.
        if (TextUtils.isEmpty(message)) {
            AppUtils2.saveCacheString(context, "url_avatar_cache", avatarPath);
            finish();
            EventBus.getDefault().post(new ProfileUpdateEvent(ProfileUpdateEvent.ProfileField.UPDATE_AVATAR));
        } else {
            ConfirmDialogFragment.showConfirmDialog(getString(R.string.dialog_book_title), getString(R.string.common_error),
                    "OK", "", getSupportFragmentManager(), null);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);

        unbinder = ButterKnife.bind(this);
        context = this;
        presenter = new ProfilePresenter(this);
        // Crop setup only happens when an intent is present, but the button listeners below are
        // always set.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getBundleExtra("bundle");
            setupCropView();
            applyCropArguments(bundle);
            addClickMaskView();
        }
        findViewById(R.id.tvCancel).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View view) {
                // Animations are cancelled before finishing so none keep running on a closing
                // view.
                if (cropImageView != null) {
                    cropImageView.cancelAllAnimations();
                }
                finish();
            }
        });
        findViewById(R.id.tvChoose).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View view) {
                // The mask blocks gestures while the crop and save are in progress.
                clickMaskView.setClickable(true);
                ProgressDialogFragment.showProgress(getSupportFragmentManager());
                cropImageView.cropAndSaveImage(compressFormat, compressQuality, new BitmapCropCallback() {
                    @Override
                    public void onCropFailure(@NonNull Throwable e) {
                        // On failure, the mask is released and the error's message is shown so the
                        // user can try again.
                        clickMaskView.setClickable(false);
                        ProgressDialogFragment.dismissProgress();
                        ConfirmDialogFragment.showConfirmDialog(getString(R.string.dialog_book_title), e.getMessage(),
                                "OK", "", getSupportFragmentManager(), null);
                    }

                    @Override
                    public void onBitmapCropped(@NonNull Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
                        // Kept so that showAvatarUpdated can cache the path on success.
                        avatarPath = resultUri.getPath().toString();
                        // Reads the saved file back into memory for re-encoding or posting.
                        Bitmap bitmap = BitmapFactory.decodeFile(resultUri.getPath());
                        if (HomeActivity.class.getSimpleName().equals(fragmentTag)) {
                            // Only the Base64 string is passed on, so the bitmap is recycled. The
                            // progress dialog stays up until showAvatarUpdated dismisses it.
                            presenter.updateAvatar(encodeBitmapToBase64(bitmap, true));
                        } else if (LoginSignUpActivity.class.getSimpleName().equals(fragmentTag)) {
                            ProgressDialogFragment.dismissProgress();
                            // The bitmap is not recycled here because it travels in
                            // AvatarImageData alongside its Base64 form.
                            EventBus.getDefault().post(new AvatarImageData(bitmap, encodeBitmapToBase64(bitmap, false)));
                            finish();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and lets the presenter release its resources.
        if (unbinder != null)
            unbinder.unbind();
        if (presenter != null)
            presenter.onDestroy();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Stopping the screen halts any transform animation still running.
        if (cropImageView != null) {
            cropImageView.cancelAllAnimations();
        }
    }

    @Override
    public void showDisplayNameUpdated(String message) {

    }

    @Override
    public void showProfileSynced(String message) {

    }

    @Override
    public void showUserNameUpdated(String message) {

    }

    @Override
    public void showPasswordReset(String message) {

    }

    @Override
    public void showPhoneSignUpResult(boolean accountExists, String message) {

    }

    @Override
    public void showEmailUpdated(String message) {

    }

    @Override
    public void showAccountLinked(String message) {

    }

    @Override
    public void showPhoneNumberUpdated(String message) {

    }

    @Override
    public void showLoginResult(AppConstants.LoginResult loginResult, String message) {

    }

    @Override
    public void showAutoLoginResult(String message) {

    }
}
