// Stand-in for uCrop (not served here): only the members this project calls.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * An ImageView that shows its bitmap through a matrix. It decodes the image of a Uri off the main
 * thread (sampled down to the max bitmap size, turned upright from its EXIF orientation), and
 * tells its listener when the image is laid out or could not be loaded.
 */
public class TransformImageView extends ImageView {

    /** Longest side of a decoded bitmap when no size was set. */
    private static final int DEFAULT_MAX_BITMAP_SIZE = 2048;

    public interface TransformImageListener {

        void onLoadComplete();

        void onLoadFailure(@NonNull Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }

    protected final Matrix mCurrentImageMatrix = new Matrix();
    protected TransformImageListener mTransformImageListener;
    protected boolean mBitmapDecoded = false;
    protected boolean mBitmapLaidOut = false;

    private final float[] mMatrixValues = new float[9];
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private int mMaxBitmapSize = 0;
    private Uri mImageInputUri;
    private Uri mImageOutputUri;
    private Bitmap mViewBitmap;
    /** Factor between the source image and the decoded bitmap. */
    private int mSampleSize = 1;
    /** Counts loads, so that a slow earlier load cannot replace a later image. */
    private int mLoadId = 0;

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransformImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformImageListener transformImageListener) {
        mTransformImageListener = transformImageListener;
    }

    public void setMaxBitmapSize(int maxBitmapSize) {
        mMaxBitmapSize = maxBitmapSize;
    }

    public int getMaxBitmapSize() {
        return mMaxBitmapSize > 0 ? mMaxBitmapSize : DEFAULT_MAX_BITMAP_SIZE;
    }

    @Nullable
    public Uri getImageInputUri() {
        return mImageInputUri;
    }

    @Nullable
    public Uri getImageOutputUri() {
        return mImageOutputUri;
    }

    @Nullable
    public Bitmap getViewBitmap() {
        return mViewBitmap;
    }

    protected int getSampleSize() {
        return mSampleSize;
    }

    /**
     * Starts loading the image at imageUri; the crop result will be written to outputUri. The
     * listener hears onLoadComplete once the image is laid out, or onLoadFailure.
     */
    public void setImageUri(@NonNull Uri imageUri, @Nullable Uri outputUri) throws Exception {
        final int maxBitmapSize = getMaxBitmapSize();
        final Context context = getContext().getApplicationContext();
        final Uri inputUri = imageUri;
        final int loadId = ++mLoadId;
        mImageInputUri = imageUri;
        mImageOutputUri = outputUri;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final int[] sampleSize = new int[1];
                    final Bitmap bitmap = decodeSampledBitmap(context, inputUri, maxBitmapSize, sampleSize);
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (loadId == mLoadId) {
                                setDecodedBitmap(bitmap, sampleSize[0]);
                            }
                        }
                    });
                } catch (final Exception e) {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (loadId == mLoadId && mTransformImageListener != null) {
                                mTransformImageListener.onLoadFailure(e);
                            }
                        }
                    });
                }
            }
        }, "ucrop-load").start();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        mLoadId++;
        setDecodedBitmap(bitmap, 1);
    }

    private void setDecodedBitmap(Bitmap bitmap, int sampleSize) {
        mViewBitmap = bitmap;
        mSampleSize = sampleSize;
        mBitmapDecoded = bitmap != null;
        mBitmapLaidOut = false;
        setImageDrawable(bitmap != null ? new BitmapDrawable(getResources(), bitmap) : null);
        if (bitmap != null && getWidth() > 0 && getHeight() > 0 && !isLayoutRequested()) {
            onImageLaidOut();
        } else {
            requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if ((changed || (mBitmapDecoded && !mBitmapLaidOut)) && getDrawable() != null
                && getWidth() > 0 && getHeight() > 0) {
            onImageLaidOut();
        }
    }

    /**
     * Called once the view has a size and holds an image.
     */
    protected void onImageLaidOut() {
        mBitmapLaidOut = true;
        setImageMatrix(mCurrentImageMatrix);
        if (mTransformImageListener != null) {
            mTransformImageListener.onLoadComplete();
        }
    }

    public float getCurrentScale() {
        mCurrentImageMatrix.getValues(mMatrixValues);
        float scaleX = mMatrixValues[Matrix.MSCALE_X];
        float skewY = mMatrixValues[Matrix.MSKEW_Y];
        return (float) Math.sqrt(scaleX * scaleX + skewY * skewY);
    }

    public void postScale(float deltaScale, float px, float py) {
        if (deltaScale != 0) {
            mCurrentImageMatrix.postScale(deltaScale, deltaScale, px, py);
            setImageMatrix(mCurrentImageMatrix);
            if (mTransformImageListener != null) {
                mTransformImageListener.onScale(getCurrentScale());
            }
        }
    }

    public void postTranslate(float deltaX, float deltaY) {
        if (deltaX != 0 || deltaY != 0) {
            mCurrentImageMatrix.postTranslate(deltaX, deltaY);
            setImageMatrix(mCurrentImageMatrix);
        }
    }

    protected static InputStream openInput(Context context, Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new FileInputStream(new File(uri.getPath()));
        }
        InputStream stream = context.getContentResolver().openInputStream(uri);
        if (stream == null) {
            throw new IOException("Cannot open " + uri);
        }
        return stream;
    }

    protected static OutputStream openOutput(Context context, Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            return new FileOutputStream(file);
        }
        OutputStream stream = context.getContentResolver().openOutputStream(uri);
        if (stream == null) {
            throw new IOException("Cannot write " + uri);
        }
        return stream;
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static Bitmap decodeSampledBitmap(Context context, Uri uri, int maxBitmapSize, int[] outSampleSize)
            throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        InputStream in = openInput(context, uri);
        try {
            BitmapFactory.decodeStream(in, null, bounds);
        } finally {
            closeQuietly(in);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Cannot decode the image at " + uri);
        }

        int sampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sampleSize > maxBitmapSize) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap;
        in = openInput(context, uri);
        try {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } finally {
            closeQuietly(in);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode the image at " + uri);
        }
        outSampleSize[0] = sampleSize;

        int degrees = readExifDegrees(context, uri);
        if (degrees != 0) {
            Matrix rotation = new Matrix();
            rotation.postRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotation, true);
            if (rotated != bitmap) {
                bitmap.recycle();
            }
            bitmap = rotated;
        }
        return bitmap;
    }

    /**
     * Rotation the EXIF data asks for, or 0 when there is none or it cannot be read.
     */
    private static int readExifDegrees(Context context, Uri uri) {
        InputStream in = null;
        try {
            ExifInterface exif;
            if ("file".equals(uri.getScheme())) {
                exif = new ExifInterface(uri.getPath());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                in = openInput(context, uri);
                exif = new ExifInterface(in);
            } else {
                return 0;
            }
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        } finally {
            closeQuietly(in);
        }
    }
}
