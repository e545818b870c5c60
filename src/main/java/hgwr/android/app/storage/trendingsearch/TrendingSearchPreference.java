/*
 * Caches the list of trending search items as one Gson JSON array in its own SharedPreferences
 * file. insertAll replaces the stored array with a non-empty list. getTrendingSearchList parses it
 * back and always returns a new list, which is empty when nothing is stored or no context is
 * available.
 */
package hgwr.android.app.storage.trendingsearch;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import hgwr.android.app.HGWApplication;
import hgwr.android.app.domain.response.search.TrendingItemData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TrendingSearchPreference {
    public static final String TRENDING_SEARCH_TAG = "trending_search_tag";
    public static final String TRENDING_SEARCH_ITEM_JSON_ARRAY = "trending_search_item_json_array";
    private static TrendingSearchPreference instance;

    /**
     * Creates the single instance on first call; the object keeps no other state, so every read
     * goes to the preference file.
     */
    public static TrendingSearchPreference getInstance() {
        if(instance == null){
            instance = new TrendingSearchPreference();
        }
        return  instance;
    }

    public List<TrendingItemData> getTrendingSearchList(){
        Context context = HGWApplication.getInstance().getApplicationContext();
        List<TrendingItemData> trendingTagList = new ArrayList<>();
        if (context != null) {
            SharedPreferences utilityPref = context.getSharedPreferences(TRENDING_SEARCH_TAG, Context.MODE_PRIVATE);
            String trendingSearchJsonString = utilityPref.getString(TRENDING_SEARCH_ITEM_JSON_ARRAY, null);

            if (!TextUtils.isEmpty(trendingSearchJsonString)) {
                // The TypeToken carries the generic element type so Gson builds TrendingItemData
                // objects rather than generic maps.
                Type trendingItemDataListType = new TypeToken<List<TrendingItemData>>() {}.getType();
                List<TrendingItemData> dataList = new Gson().fromJson(trendingSearchJsonString, trendingItemDataListType);
                if(dataList != null && dataList.size() > 0){
                    trendingTagList.addAll(dataList);
                }
            }
        }
        return trendingTagList;

    }


    public void insertAll(List<TrendingItemData> trendingItemDataList) {
        // Null or empty input leaves the previous array in place, so stored items can be replaced
        // through this method but not cleared.
        if (trendingItemDataList != null && trendingItemDataList.size() > 0) {
            String trendingItemDataArray = new Gson().toJson(trendingItemDataList, ArrayList.class);
            Context context = HGWApplication.getInstance().getApplicationContext();
            SharedPreferences utilityPref = context.getSharedPreferences(TRENDING_SEARCH_TAG, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = utilityPref.edit();
            editor.putString(TRENDING_SEARCH_ITEM_JSON_ARRAY, trendingItemDataArray);
            editor.commit();
        }
    }
}
