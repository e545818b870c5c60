/*
 * Supplies the time field shared by local items, set at construction to the current epoch
 * milliseconds.
 */
package hgwr.android.app.storage.local.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseLocalItemData {
    @Expose
    @SerializedName("time")
    public long time = System.currentTimeMillis();
}
