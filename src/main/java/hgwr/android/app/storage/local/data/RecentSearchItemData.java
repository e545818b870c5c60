/*
 * Holds one recent-search entry: the inherited time plus the keyword, which Gson serializes under
 * key_word.
 */
package hgwr.android.app.storage.local.data;

import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecentSearchItemData extends BaseLocalItemData {
    @Expose
    @SerializedName("key_word")
    @NonNull
    public String keyWord;
}
