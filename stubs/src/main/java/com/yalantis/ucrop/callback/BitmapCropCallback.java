// Stand-in for uCrop (not served here): only the members this project calls.
package com.yalantis.ucrop.callback;

import android.net.Uri;
import android.support.annotation.NonNull;

/**
 * Result of {@link com.yalantis.ucrop.view.CropImageView#cropAndSaveImage}. Both methods are
 * called on the main thread.
 */
public interface BitmapCropCallback {

    /**
     * @param resultUri   the output Uri the cropped image was written to
     * @param offsetX     left edge of the crop in the source image, in source pixels
     * @param offsetY     top edge of the crop in the source image, in source pixels
     * @param imageWidth  width of the written image
     * @param imageHeight height of the written image
     */
    void onBitmapCropped(@NonNull Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight);

    void onCropFailure(@NonNull Throwable t);
}
