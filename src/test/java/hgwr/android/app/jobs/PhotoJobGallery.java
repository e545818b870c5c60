package hgwr.android.app.jobs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The phone's photo gallery (MediaStore images) for the photo job: one picture taken with the
 * camera, a real 1x1 PNG in the app's files.
 */
public class PhotoJobGallery extends ContentProvider {

    private static final String ONE_PIXEL_PNG =
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC";

    private static File photo;

    /** Puts one photo on the device and makes it visible to the app's gallery query. */
    static File withOnePhoto() throws Exception {
        photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "IMG_0001.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(Base64.decode(ONE_PIXEL_PNG, Base64.DEFAULT));
        }
        Robolectric.setupContentProvider(PhotoJobGallery.class, MediaStore.AUTHORITY);
        return photo;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
        cursor.addRow(new Object[]{photo.getAbsolutePath(), "Camera"});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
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
