/*
 * Static image helpers that list gallery images from MediaStore, newest first by file modification
 * time, and decode and downscale photos with EXIF-based rotation and mirroring. They also encode
 * bitmaps or image URIs as Base64, load remote images into ImageViews through Glide with optional
 * shimmer placeholders, and size views to the screen width while keeping an aspect ratio. The
 * encoding paths chain together: encodePhotoItem and encodeFilePathToBase64 turn a local path into
 * a file URI, decodeScaledBitmap reads and resizes it using getExifRotation, and
 * encodeBitmapToBase64 compresses the result and recycles it. No state is kept between calls, and
 * the Application singleton supplies a ContentResolver and display metrics where no Context is
 * passed.
 */
package hgwr.android.app.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;

import app.log.Logger;
import hgw.android.app.R;
import hgwr.android.app.HGWApplication;
import hgwr.android.app.domain.response.missingbiz.MissingBizPhotoItem;
import hgwr.android.app.domain.response.submissions.CreatePhotoItem;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ImageUtils {
    /**
     * Cancels any Glide load pending for the view and releases what it holds, so a reused view
     * does not show a stale image.
     */
    public static void clearImage(ImageView view) {
        com.bumptech.glide.Glide.clear(view);
    }

    /**
     * Decodes the image behind a URI and returns it as JPEG at quality 40, Base64-encoded with
     * Base64.DEFAULT, which wraps lines. URIs whose scheme starts with "file" go to
     * encodeFileUriToBase64, and other URIs are read here through the ContentResolver. Returns an
     * empty string when the stream cannot be opened or decoded.
     */
    public static String encodeUriToBase64(Uri uri) {
        if (uri != null) {
            Logger.info("sCheme: " + uri.getScheme());
            // TextUtils.isEmpty guards against a URI with no scheme, for which getScheme returns
            // null.
            if (!TextUtils.isEmpty(uri.getScheme()) && uri.getScheme().startsWith("file")) {
                Logger.info("from gallery: ");
                return encodeFileUriToBase64(uri);
            }
            Logger.info("from camera : " + "......");
        }

        ContentResolver cr = HGWApplication.getInstance().getContentResolver();
        Cursor cursor = cr.query(uri, null, null, null, null);
        int indexFileSize = cursor.getColumnIndex(MediaStore.Images.Media.SIZE);
        cursor.moveToFirst();
        cursor.getLong(indexFileSize);
        cursor.close();
        InputStream inputStream = null;
        try {
            // A failure to open is only logged; inputStream stays null, BitmapFactory then returns
            // null, and the method gives the empty-string result.
            inputStream = HGWApplication.getInstance().getContentResolver().openInputStream(uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bitmap bmp = BitmapFactory.decodeStream(inputStream);
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (bmp == null) {
            return "";
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Logger.info("compressAndEncodeImage before: " + (bmp.getByteCount() / 1024 / 1024));
        // Quality 40 trades detail for a much smaller payload before encoding.
        bmp.compress(Bitmap.CompressFormat.JPEG, 40, baos);
        String output =  Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        Logger.info("compressAndEncodeImage after " + (bmp.getByteCount() / 1024 / 1024));
        Logger.info("compressAndEncodeImage base64 length: " + output.length());
        return output;
    }

    /**
     * Compresses the bitmap losslessly as PNG, where the quality 100 argument has no effect, and
     * returns it Base64-encoded. The input bitmap is recycled, so the caller must not draw or read
     * it afterwards. Returns null for a null bitmap and an empty string for one that is already
     * recycled.
     */
    public static String encodeBitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        if (!bitmap.isRecycled()) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] byteArray = baos.toByteArray();
            // Recycling comes only after the bytes are copied out, since compress needs the live
            // pixels.
            bitmap.recycle();
            return Base64.encodeToString(byteArray, Base64.DEFAULT);
        } else {
            return "";
        }
    }


    /**
     * Paths of gallery images modified within two hours after the given epoch-millisecond time,
     * newest first.
     */
    public static ArrayList<String> getImagePathsSince(Activity activity, long time) {
        return ImageUtils.queryImagePaths(activity, time);
    }

    /**
     * A time of 0 turns off the modification-time filter in queryImagePaths.
     */
    public static ArrayList<String> getAllImagePaths(Activity activity) {
        return ImageUtils.queryImagePaths(activity, 0);
    }

    /**
     * Queries MediaStore for every external image path. When time is positive, it keeps only files
     * whose lastModified falls between time, with its milliseconds cleared, and two hours later.
     * Matching paths are wrapped in CreatePhotoItem objects so they can be sorted by modification
     * time, newest first, and the returned list is rebuilt in that order. A zero or negative time
     * keeps all images.
     */
    public static ArrayList<String> queryImagePaths(Activity activity, long time) {
        ArrayList<CreatePhotoItem> listPhotos = new ArrayList<>();
        ArrayList<String> listOfAllImages = new ArrayList<>();
        String absolutePathOfImage;
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        String[] projection = {MediaStore.MediaColumns.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

        Cursor cursor = activity.getContentResolver().query(uri, projection, null,
                null, null);

        int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        long startTime = 0, endTime = 0;
        // Example: a time of 10:15:30.750 gives a window from 10:15:30.000 to 12:15:30.000, with
        // both ends inclusive.
        if (time > 0) {
            Date date = new Date(time);
            Calendar startCal = Calendar.getInstance();
            startCal.setTime(date);
            startCal.set(Calendar.MILLISECOND, 0);
            startTime = startCal.getTimeInMillis();

            startCal.add(Calendar.HOUR, 2);
            endTime = startCal.getTimeInMillis();
        }

        while (cursor.moveToNext()) {
            absolutePathOfImage = cursor.getString(column_index_data);
            Logger.info("Path: " + absolutePathOfImage);
            CreatePhotoItem photoItem = null;
            if (time > 0) {

                // File.lastModified returns 0 for a missing or unreadable file, which places such
                // a path outside any window that starts after the epoch.
                File file = new File(absolutePathOfImage);
                long lastModifed = file.lastModified();
                if (startTime <= lastModifed && lastModifed <= endTime) {
                    listOfAllImages.add(absolutePathOfImage);
                    photoItem = new CreatePhotoItem();
                    photoItem.setLocalUrl(absolutePathOfImage);
                    File tempFile = new File(absolutePathOfImage);
                    photoItem.setSelectedTime(tempFile.lastModified());
                }
            } else {
                // With no filter every path is kept; a missing file gets a selected time of 0 and
                // so sorts last.
                listOfAllImages.add(absolutePathOfImage);
                photoItem = new CreatePhotoItem();
                photoItem.setLocalUrl(absolutePathOfImage);
                File tempFile = new File(absolutePathOfImage);
                photoItem.setSelectedTime(tempFile.lastModified());
            }
            if (photoItem != null) {
                listPhotos.add(listPhotos.size(), photoItem);
            }
        }
        cursor.close();
        // This reversed list only feeds the log line below and is replaced before anything is
        // returned.
        Collections.reverse(listOfAllImages);

        Logger.info("listOfAllImages: " + " " + listOfAllImages.size() + "|" + new Gson().toJson(listOfAllImages));

        listOfAllImages = new ArrayList<>();
        // Sorts by modification time, newest first; Collections.sort is stable, so items with
        // equal times keep their MediaStore query order.
        Collections.sort(listPhotos, new Comparator<CreatePhotoItem>() {
            public int compare(CreatePhotoItem first, CreatePhotoItem second) {
                return first.getSelectedTime() > second.getSelectedTime() ? -1 : first.getSelectedTime() < second.getSelectedTime() ? 1 : 0;
            }

        });

        for (int i = 0; i < listPhotos.size(); i++) {
            listOfAllImages.add(listOfAllImages.size(), listPhotos.get(i).getLocalUrl());
        }

        Logger.info("listOfPhotos: " + " " + listOfAllImages.size() + "|" + new Gson().toJson(listOfAllImages));

        return listOfAllImages;
    }

    public static Bitmap loadBitmapFromFile(String filePath) {
        try {
            URL url = new URL("file://" + filePath);
            URLConnection connection = url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream is = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(is);
            } finally {
                // Closing in finally releases the file handle even when decoding throws.
                is.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Loads a file and, when the flag is set, shrinks it with scaleBitmapDown; a null from loading
     * passes through unchanged.
     */
    public static Bitmap loadScaledBitmap(String filePath, boolean isSampleSizeAvailable) {
        Bitmap image = loadBitmapFromFile(filePath);
        if (isSampleSizeAvailable) {
            image = scaleBitmapDown(image);
        }
        return image;
    }

    /**
     * Returns the clockwise rotation in degrees (0, 90, 180 or 270) that shows an image upright,
     * or the codes 2 and 4 for horizontal and vertical mirroring, which decodeScaledBitmap turns
     * into negative scales. EXIF is read from the URI's path, and if that gives 0 the MediaStore
     * orientation column is tried instead. Other EXIF orientations, such as transpose, and any
     * read failure leave the value at 0.
     */
    public static int getExifRotation(Context context,Uri imageUri)  {
        int rotation = 0;
        try {
            ExifInterface exif = new ExifInterface(imageUri.getPath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    rotation = 0;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    rotation = 2;
                    break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    rotation = 4;
                    break;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // A missing EXIF tag also yields 0, so the MediaStore column gets a chance to supply the
        // angle.
        if (rotation == 0) {
            Cursor cursor;
            try {
                cursor = context.getContentResolver().query(imageUri, new String[] {
                        MediaStore.Images.ImageColumns.ORIENTATION
                }, null, null, null);

                // The column is used only when the query matches exactly one row; otherwise the
                // current value, 0, is returned.
                if (cursor == null || cursor.getCount() != 1) {
                    if (cursor != null) {
                        cursor.close();
                    }
                    return rotation;
                }
                cursor.moveToFirst();
                rotation = cursor.getInt(0);
            }
            catch (Exception e) {
                // A query that throws also returns the 0 found so far.
                return rotation;
            }
            try {
                cursor.close();
            }
            catch (Exception e) {
            }
        }

        return rotation;
    }


    /**
     * Lists every external gallery image as a MissingBizPhotoItem built from its file name, full
     * path, size in bytes and file modification time, sorted newest first. A size that cannot be
     * read is recorded as 0, and items with equal times keep their query order.
     */
    public static List<MissingBizPhotoItem> listGalleryPhotoItems(Context context, boolean isGoogleMapImage) {
        List<MissingBizPhotoItem> listPhotos = new ArrayList<>();
        String absolutePathOfImage;
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        String[] projection = {
                MediaStore.MediaColumns.DATA,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME
        };
        Cursor cursor = context.getContentResolver().query(uri, projection, null,
                null, null);
        int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        int column_index_size = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE);

        while (cursor.moveToNext()) {
            absolutePathOfImage = cursor.getString(column_index_data);
            Logger.info("Path: " + absolutePathOfImage);
            long capacity = 0;
            try {
                capacity = cursor.getLong(column_index_size);
                Logger.info("Path CApacity: " + capacity + "|" + (capacity/1024) + "|" + (capacity/8/1024));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // The name is the text after the last slash; a path with no slash gives the whole
            // path, because lastIndexOf returns -1 and the substring then starts at 0.
            String name = absolutePathOfImage.substring(absolutePathOfImage.lastIndexOf("/") + 1);
            Logger.info("Name: " + name);

            MissingBizPhotoItem photoItem = new MissingBizPhotoItem(name, absolutePathOfImage, false, (new File(absolutePathOfImage)).lastModified());
            photoItem.setCapacity(capacity);

            listPhotos.add(listPhotos.size(), photoItem);
        }
        cursor.close();

            Collections.sort(listPhotos, new Comparator<MissingBizPhotoItem>() {
                public int compare(MissingBizPhotoItem first, MissingBizPhotoItem second) {
                    return first.getSelectedTime() > second.getSelectedTime() ? -1 : first.getSelectedTime() < second.getSelectedTime() ? 1 : 0;
                }

            });


        return listPhotos;
    }

    /**
     * Checks a byte count against 8000 KiB using integer division, so the real cutoff sits just
     * below 8001 KiB. For example, 8,193,023 bytes gives 8000 and passes, while 8,193,024 gives
     * 8001 and fails. Zero and negative counts pass.
     */
    public static boolean isUnderSizeLimit(long capacityBytes) {
        int sizeLimit = 8000;
        return ((capacityBytes/1024) <= sizeLimit);

    }

    /**
     * Load image, hiding a second image view while loading and showing it once the image has loaded
     * @param context context
     * @param imageView imageview for the image
     * @param fallbackImageView view hidden while loading or on failure, shown once the image has loaded
     * @param url url of the image / bitmap
     * @param shimmerLayout shimmerlayout used to show shimmer effect, set to null if not required
     */
    public static void loadImageWithFallbackView(Context context, final ImageView imageView, final ImageView fallbackImageView, String url, final ShimmerLayout shimmerLayout) {
        // The second view is hidden first so that it stays out of sight until onResourceReady
        // shows it; a failed load leaves it hidden.
        fallbackImageView.setVisibility(View.GONE);
        // The Glide request builder is configured in place, so the listener and the error drawable
        // must be set before into() starts the load.
        com.bumptech.glide.DrawableTypeRequest req = com.bumptech.glide.Glide.with(context).load(url);
        req.centerCrop();
        req.crossFade();
        req.listener(new com.bumptech.glide.request.RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFirstResource) {
                if (shimmerLayout != null) {
                    shimmerLayout.stopShimmerAnimation();
                    shimmerLayout.setVisibility(View.GONE);
                    fallbackImageView.setVisibility(View.GONE);
                }
                // Returning false lets Glide carry on with its default handling, which shows the
                // error drawable set below.
                return false;
            }

            @Override
            public boolean onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, String model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                if (shimmerLayout != null) {
                    shimmerLayout.stopShimmerAnimation();
                    shimmerLayout.setVisibility(View.GONE);
                }
                fallbackImageView.setVisibility(View.VISIBLE);
                // Returning false keeps Glide's default of setting the loaded drawable into
                // imageView with the cross-fade.
                return false;
            }
        });
        req.error(R.drawable.ic_error);
        req.into(imageView);
    }

    /**
     * load image without shimmer
     * @param context context
     * @param imageView image view
     * @param url url of the image
     */
    public static void loadImage(Context context, final ImageView imageView, String url) {
        // Center-cropped, cross-faded load; nothing reacts to a failure and no error drawable is
        // set.
        com.bumptech.glide.DrawableTypeRequest req = com.bumptech.glide.Glide.with(context).load(url);
        req.centerCrop();
        req.crossFade();
        req.into(imageView);
    }

    /**
     *  Load image using shimmer.
     *
     * @param context context
     * @param imageView imageview for the image
     * @param url url of the image / bitmap
     * @param shimmerLayout shimmerlayout used to show shimmer effect, set to null if not required
     */
    public static void loadImageWithShimmer(final Context context, final ImageView imageView, String url, final ShimmerLayout shimmerLayout) {
        // Same request as loadImageWithFallbackView but with no second view: the shimmer, when
        // given, is stopped and hidden on both success and failure, and the error drawable covers
        // failure.
        com.bumptech.glide.DrawableTypeRequest req = com.bumptech.glide.Glide.with(context).load(url);
        req.centerCrop();
        req.crossFade();
        req.listener(new com.bumptech.glide.request.RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFirstResource) {
                if (shimmerLayout != null) {
                    shimmerLayout.stopShimmerAnimation();
                    shimmerLayout.setVisibility(View.GONE);
                }
                return false;
            }

            @Override
            public boolean onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, String model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                if (shimmerLayout != null) {
                    shimmerLayout.stopShimmerAnimation();
                    shimmerLayout.setVisibility(View.GONE);
                }
                return false;
            }
        });
        req.error(R.drawable.ic_error);
        req.into(imageView);
    }

    /**
     * Scales a bitmap that takes more than 1 MB down to about one million pixels.
     */
    public static Bitmap scaleBitmapDown(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        final int MAX_SIZE_MEGABYTES = 1;
        // getBitmapSizeMb truncates to whole megabytes, so a bitmap counts as over the limit only
        // from 2 MB of allocation; 1.9 MB reads as 1.0 and is returned unchanged.
        double bitmapSize = getBitmapSizeMb(bitmap);

        if (bitmapSize > MAX_SIZE_MEGABYTES) {
            //Resize
            float bitmapWidth = bitmap.getWidth();
            float bitmapHeight = bitmap.getHeight();

            // A zero dimension would make the ratio divide by zero, so such a bitmap yields null.
            if (bitmapWidth == 0 || bitmapHeight == 0) {
                return null;
            }

            float bitmapRatio = bitmapWidth / bitmapHeight;

            // The one-megabyte constant is reused here as a pixel count, 1,048,576.
            float maxSize = MAX_SIZE_MEGABYTES * 1024 * 1024;
            double newWidth = Math.sqrt(maxSize / bitmapRatio);
            // newHeight is derived from newWidth so the aspect ratio is kept. For a square 2048 x
            // 2048 bitmap, 16 MB as ARGB_8888, the ratio is 1 and both sides become 1024.
            double newHeight = bitmapHeight * newWidth / bitmapWidth;

            // The casts truncate toward zero, and the caller still holds the original bitmap,
            // which is not recycled here.
            bitmap = Bitmap.createScaledBitmap(bitmap, (int) newWidth, (int) newHeight, true);
        }

        return bitmap;
    }

    /**
     * Sets the view to the full screen width and a height that keeps the given aspect ratio;
     * originalWidthPx must be non-zero and the view must already have layout params. Example: a
     * 1080 px screen and a 400 x 300 original give 1080 x 810.
     */
    public static void setViewSizeToScreenWidth(Activity activity, View view, int originalWidthPx, int originalHeightPx) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int newHeight = screenWidth * originalHeightPx / originalWidthPx;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = screenWidth;
        params.height = newHeight;
        view.setLayoutParams(params);
    }

    /**
     * Like setViewSizeToScreenWidth, but the width is the screen width minus the margin, truncated
     * to an int. For example, 1080 minus 32.5 gives 1047, and a 400 x 300 original then gets a
     * height of 785.
     */
    public static void setViewSizeWithMargin(Activity activity, View view, int originalWidthPx, int originalHeightPx, float totalMarginPx) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = (int) (displayMetrics.widthPixels - totalMarginPx);
        int newHeight = screenWidth * originalHeightPx / originalWidthPx;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = screenWidth;
        params.height = newHeight;
        view.setLayoutParams(params);
    }

    /**
     * Decodes a file image in two passes: a bounds-only pass reads its dimensions, then a second
     * pass subsamples by the square root of the file size in megabytes. A Matrix then applies the
     * EXIF rotation or mirroring and a screen-density scale, and the untransformed decode is
     * recycled. The URI's path must name a readable file for the size and EXIF steps to work.
     */
    public static Bitmap decodeScaledBitmap(final Context context, Uri imageUri) throws IOException {
        InputStream imageInputStream = context.getContentResolver().openInputStream(imageUri);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // allocated; the stream is consumed, which is why it is reopened below.
        BitmapFactory.decodeStream(imageInputStream, null, options);
        String originalSizeInfo = "Bitmap original with width = " + options.outWidth + ", height = " + options.outHeight;

        // File.length returns 0 when the path is not a readable file, which later makes scaleRatio
        // 0 and takes the plain decode.
        long imageFileSize = new File(imageUri.getPath()).length();
        String fileSizeInfo = "Bitmap with file size = " + imageFileSize;
        //Close the input stream
        imageInputStream.close();

        int imageOriginalWidth;
        int rotation = ImageUtils.getExifRotation(context, imageUri);

        // For a quarter turn the displayed width is the stored height, so newWidth is computed
        // from the side that ends up horizontal.
        if (rotation == 90 || rotation == 270) {
            imageOriginalWidth = options.outHeight;
        } else {
            imageOriginalWidth = options.outWidth;
        }

        imageInputStream = context.getContentResolver().openInputStream(imageUri);
        Bitmap imageBitmap;

        DisplayMetrics displayMetrics = HGWApplication.getInstance().getResources().getDisplayMetrics();

        // linear ratio between the file size and 1 MB
        float scaleRatio = (float) Math.sqrt(imageFileSize / (1024f * 1024f));

        // Example: a 4 MB file gives a scaleRatio of 2, so a 4000 px wide image targets a newWidth
        // of 2000.
        float newWidth = imageOriginalWidth / scaleRatio;

        if (scaleRatio > 1.0) {
            //decode with a sample size
            options.inJustDecodeBounds = false;
            // BitmapFactory rounds inSampleSize down to a power of two, so a ratio of 3 may still
            // decode at half size; the newWidth / decoded width factor below makes up the
            // difference.
            options.inSampleSize = (int) scaleRatio;
            imageBitmap = BitmapFactory.decodeStream(imageInputStream, null, options);
        } else {
            imageBitmap = BitmapFactory.decodeStream(imageInputStream);
        }

        imageInputStream.close();

        Matrix matrix = new Matrix();
        // Only 90, 180 and 270 rotate; the mirror codes 2 and 4 are below 90 and are handled as
        // negative scales.
        if (rotation >= 90) {
            matrix.postRotate(rotation);
        }

        // The base scale shrinks more on denser screens. At density 2.0 it is 0.6 / 1.414, about
        // 0.42, so the 4000 x 3000, 4 MB example, decoded at 2000 x 1500, ends near 848 x 636.
        float xyScale = (float) (0.6f / Math.sqrt(displayMetrics.density));

        if (scaleRatio > 1.0) {
            xyScale *= (newWidth / imageBitmap.getWidth());
        }

        if (rotation == 2) {
            matrix.postScale(-xyScale, xyScale);
        } else if (rotation == 4) {
            matrix.postScale(xyScale, -xyScale);
        } else {
            matrix.postScale(xyScale, xyScale);
        }

        // The decoded bitmap is recycled right after the transform, so only the transformed bitmap
        // reaches the caller.
        Bitmap resizedBitmap = Bitmap.createBitmap(imageBitmap, 0, 0, imageBitmap.getWidth(), imageBitmap.getHeight(), matrix, true);
        imageBitmap.recycle();
        imageBitmap = resizedBitmap;
        String decodedSizeInfo = "Bitmap after decode with getAllocationByteCount() = " + resizedBitmap.getAllocationByteCount() + ", getByteCount() = " +
                resizedBitmap.getByteCount() + ", width = " + resizedBitmap.getWidth() + ", height = " + resizedBitmap.getHeight();

        return imageBitmap;
    }

    /**
     * Returns size of bitmap in MB.
     */
    public static double getBitmapSizeMb(Bitmap bitmap) {
        // Gives the allocation size in whole megabytes: the integer division runs before the
        // conversion to double, so 1,900,000 bytes gives 1.0.
        return (bitmap.getAllocationByteCount() / 1024 / 1024); // convert to MB
    }

    /**
     * Decodes a file URI and returns it as JPEG at quality 40, Base64-encoded, with no downscaling
     * or rotation. An IOException while opening or closing yields an empty string.
     */
    public static String encodeFileUriToBase64(Uri uri) {
        try {
            InputStream inputStream = HGWApplication.getInstance().getContentResolver().openInputStream(uri);

            Bitmap bmp = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            Logger.info("toBase64ForOneUri Capacity: " + (bmp.getByteCount() / 1024 / 1024));
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 40, baos);
            Logger.info("toBase64ForOneUri Capacity after: " + (bmp.getByteCount() / 1024 / 1024));
            String encoded = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            Logger.info("toBase64ForOneUri Base64 length: " + encoded.length());
            return encoded;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Encodes a CreatePhotoItem's local file as a downscaled PNG in Base64 and records the decoded
     * width and height on the item. The dimensions are read before encoding because
     * encodeBitmapToBase64 recycles the bitmap. Returns an empty string if decoding throws an
     * IOException.
     */
    public static String encodePhotoItem(CreatePhotoItem item) {
        // The local path becomes a file URI because decodeScaledBitmap reads the size and EXIF
        // data through the URI's path.
        Uri uri = Uri.parse("file://" + item.getLocalUrl());
        try {
            Bitmap bitmap = decodeScaledBitmap(hgwr.android.app.HGWApplication.getInstance(), uri);
            item.setWidth(bitmap.getWidth());
            item.setHeight(bitmap.getHeight());
            return encodeBitmapToBase64(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Runs the same pipeline as encodePhotoItem for a bare path, without recording the dimensions.
     */
    public static String encodeFilePathToBase64(String filePath) {
        Uri uri = Uri.parse("file://" + filePath);
        try {
            return encodeBitmapToBase64(decodeScaledBitmap(HGWApplication.getInstance(), uri));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }
}
