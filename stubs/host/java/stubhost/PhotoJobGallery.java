// Stand-in for the phone's photo gallery (MediaStore images), for running and testing the app on this machine.
package stubhost;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * The phone's photo gallery (MediaStore images): one picture taken with the camera, a real
 * photo-sized JPEG in the app's files, listed with the columns the app asks for.
 */
public class PhotoJobGallery extends ContentProvider {

    private static File photo;

    /** Puts one photo on the device and makes it visible to the app's gallery query. */
    public static File withOnePhoto() throws Exception {
        photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "IMG_0001.jpg");
        ImageIO.write(new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        Robolectric.setupContentProvider(PhotoJobGallery.class, MediaStore.AUTHORITY);
        return photo;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
        cursor.addRow(new Object[]{photo.getAbsolutePath(), photo.length(), "Camera"});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
