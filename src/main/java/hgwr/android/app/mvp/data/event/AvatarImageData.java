/*
 * Event object that holds a bitmap and a name, both set once in the constructor and read back
 * through the two getters; it extends the empty EventBase.
 */
package hgwr.android.app.mvp.data.event;

import android.graphics.Bitmap;

/**
 * Event carrying an avatar bitmap and its name
 */
public class AvatarImageData extends EventBase {

    Bitmap image;
    String name;

    public AvatarImageData(Bitmap image, String name) {
        this.image = image;
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
    public Bitmap getImage() {
        return this.image;
    }
}
