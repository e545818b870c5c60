/*
 * Stores reference lists in one SharedPreferences file: string sets for deal types, cuisines,
 * neighborhood names and suitable-for tags, plus a Gson JSON array of LocationModel neighborhoods.
 * Each put replaces the whole stored value and commits synchronously. Each get builds a fresh list
 * and returns an empty one when no context is available or nothing is stored. Saving as a set
 * drops duplicates and loses order, so the deal-type and neighborhood-name getters sort
 * alphabetically while cuisines and suitable-for tags come back in set order. LocationPreference
 * reads the neighborhood models to fill in coordinates.
 */
package hgwr.android.app.storage.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import app.log.Logger;

import hgwr.android.app.HGWApplication;
import hgwr.android.app.model.LocationModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UtilityPreference {

    /**
     * Name of the single preference file; the other constants are keys inside it.
     */
    public static final String UTILITY_TAG = "utility_tag";
    public static final String SUITABLE_FOR_TAG = "suitable_for_tag";
    public static final String CUISINE_TAG = "cuisine_tag";
    public static final String DEAL_TYPE_TAG = "deal_type_tag";
    public static final String NEIGHBORHOOD_TAG = "neighborhood_tag";
    public static final String NEIGHBORHOOD_LIST_TAG = "NEIGHBORHOOD_LIST_TAG";



    private static UtilityPreference instance;

    /**
     * Creates the single instance on first call; it holds no other state, so every call reads
     * storage afresh.
     */
    public static UtilityPreference getInstance(){
        if(instance == null){
            instance = new UtilityPreference();
        }
        return instance;
    }

    /**
     * Copies the stored set into a list and sorts it by natural String order, which is
     * case-sensitive, e.g. ["b","A","a"] becomes ["A","a","b"].
     */
    public List<String> getDealTypeList(){
        Context context = HGWApplication.getInstance().getApplicationContext();
        if (context != null) {
            List<String> tagList = new ArrayList<>();
            SharedPreferences utilityPref = context.getSharedPreferences(UTILITY_TAG, Context.MODE_PRIVATE);
            Set<String> tagSet =  utilityPref.getStringSet(DEAL_TYPE_TAG, null);
            if(tagSet != null  && tagSet.size() > 0){
                tagList.addAll(tagSet);
                Collections.sort(tagList);
                return tagList;
            }
            return new ArrayList<>();
        }
        return new ArrayList<>();
    }


    /**
     * Duplicates collapse in the HashSet, so ["x","x","y"] is stored as two tags; dealTypeList
     * must not be null, since addAll on null throws.
     */
    public void putDealTypeList(List<String> dealTypeList){
        Context context = HGWApplication.getInstance().getApplicationContext();
        if (context != null) {
            Set<String> tags = new HashSet<>();
            tags.addAll(dealTypeList);
            SharedPreferences utilityPref = context.getSharedPreferences(UTILITY_TAG, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = utilityPref.edit();
            editor.putStringSet(DEAL_TYPE_TAG, tags);
            editor.commit();
        }
    }

    /**
     * Returns the tags in whatever order the stored set yields, with no sorting.
     */
    public List<String> getCuisineList(){
        Context context = HGWApplication.getInstance().getApplicationContext();
        if (context != null) {
            List<String> tagList = new ArrayList<>();
            SharedPreferences utilityPref = context.getSharedPreferences(UTILITY_TAG, Context.MODE_PRIVATE);
            Set<String> tagSet =  utilityPref.getStringSet(CUISINE_TAG, null);
            if(tagSet != null  && tagSet.size() > 0){
                tagList.addAll(tagSet);
                return tagList;
            }
            return new ArrayList<>();
        }
        return new ArrayList<>();
    }


    public void putCuisineList(List<String> cuisineList){
        Context context = HGWApplication.getInstance().getApplicationContext();
        if (context != null) {
            Set<String> tags = new HashSet<>();
            tags.addAll(cuisineList);
            SharedPreferences utilityPref = context.getSharedPreferences(UTILITY_TAG, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = utilityPref.edit();
            editor.putStringSet(CUISINE_TAG, tags);
            editor.commit();
        }
    }

    /**
     * Sorted like the deal types; these plain names are kept apart from the LocationModel list
     * under NEIGHBORHOOD_LIST_TAG.
     */
    public List<String> getNeighborhoodList(){
        Context context = HGWApplication.getInstance().getApplicationContext();
        if (context != null) {
            List<String> tagList = new ArrayList<>();
            SharedPreferences utilityPref = context.getSharedPreferences(UTILITY_TAG, Context.MODE_PRIVATE);
            Set<String> tagSet =  utilityPref.getStringSet(NEIGHBORHOOD_TAG, null);

            if(tagSet != null  && tagSet.size() > 0){
                tagList.addAll(tagSet);
                Collections.sort(tagList);
                return tagList;
            }
            return new ArrayList<>();
        }
        return new ArrayList<>();
    }


    public void putNeighborhoodList(List<String> neighborhoodList){
        Context context = HGWApplication.getInstance().getApplicationContext();
        if (context != null) {
            Set<String> tags = new HashSet<>();
            tags.addAll(neighborhoodList);
            SharedPreferences utilityPref = context.getSharedPreferences(UTILITY_TAG, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = utilityPref.edit();
            editor.putStringSet(NEIGHBORHOOD_TAG, tags);
            editor.commit();
        }
    }

    /**
     * Parses the JSON array and sorts it by location name; malformed JSON is caught and yields an
     * empty list, as does an absent or empty string.
     */
    public List<LocationModel> getNewNeighborhoodList(){
        Context context = HGWApplication.getInstance().getApplicationContext();
        if (context != null) {
            List<LocationModel> tagList = new ArrayList<>();
            SharedPreferences utilityPref = context.getSharedPreferences(UTILITY_TAG, Context.MODE_PRIVATE);
            String neighbourList = utilityPref.getString(NEIGHBORHOOD_LIST_TAG, null);
            Logger.info("getNeighborhoodList "+ neighbourList);
            try {
                if (!TextUtils.isEmpty(neighbourList)) {
                    Type arrayOfLocationModelType = new TypeToken<ArrayList<LocationModel>>() {
                    }.getType();
                    List<LocationModel> parsed = new Gson().fromJson(neighbourList, arrayOfLocationModelType);
                    if (parsed != null) {
                        tagList.addAll(parsed);
                    }
                    Collections.sort(tagList, new Comparator<LocationModel>() {
                        @Override
                        public int compare(LocationModel lhs, LocationModel rhs) {
                            // Comparison ignores case, so "orchard" and "Orchard" compare equal
                            // and keep their parsed order, since Collections.sort is stable.
                            return lhs.getLocation().compareToIgnoreCase(rhs.getLocation());
                        }
                    });

                    return tagList;
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

        }
        return new ArrayList<>();

    }



    /**
     * Writes the whole list as one JSON string, replacing any previous one; the list and its JSON
     * are also logged.
     */
    public void putNewNeighborhoodList(List<LocationModel> neighborhoodList){
        Context context = HGWApplication.getInstance().getApplicationContext();
        if (context != null) {
            SharedPreferences utilityPref = context.getSharedPreferences(UTILITY_TAG, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = utilityPref.edit();
            editor.putString(NEIGHBORHOOD_LIST_TAG, new Gson().toJson(neighborhoodList));
            Logger.info("putNeighborhoodList "+neighborhoodList);
            Logger.info("putNeighborhoodList "+new Gson().toJson(neighborhoodList));
            editor.commit();
        }
    }

    /**
     * Like getCuisineList, returns the set's order without sorting.
     */
    public List<String> getSuitableForList(){
        Context context = HGWApplication.getInstance().getApplicationContext();
        if (context != null) {
            List<String> tagList = new ArrayList<>();
            SharedPreferences utilityPref = context.getSharedPreferences(UTILITY_TAG, Context.MODE_PRIVATE);
            Set<String> tagSet =  utilityPref.getStringSet(SUITABLE_FOR_TAG, null);
            if(tagSet != null  && tagSet.size() > 0){
                tagList.addAll(tagSet);
                return tagList;
            }
            return new ArrayList<>();
        }
        return new ArrayList<>();
    }


    /**
     * Same replace-and-commit pattern as the other string-set puts; a null list throws from
     * addAll.
     */
    public void putSuitableForList(List<String> suitableForList){
        Context context = HGWApplication.getInstance().getApplicationContext();
        if (context != null) {
            Set<String> tags = new HashSet<>();
            tags.addAll(suitableForList);
            SharedPreferences utilityPref = context.getSharedPreferences(UTILITY_TAG, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = utilityPref.edit();
            editor.putStringSet(SUITABLE_FOR_TAG, tags);
            editor.commit();
        }
    }

    public List<String> getNeighborhoodListAsListString(){
        return null;
    }
}
