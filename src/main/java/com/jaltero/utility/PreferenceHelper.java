/*
 * Wraps one private SharedPreferences file that holds a hint counter and the favourites list. The
 * favourites are stored as a single JSON array of Songs through Gson. Each favourites operation
 * parses the whole list, changes it in memory and writes the whole list back with apply. Songs are
 * matched by songId only.
 */
package com.jaltero.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.jaltero.model.Songs;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PreferenceHelper {

    private final SharedPreferences mPrefs;
    private String APP_COUNT ="app_open_count";
    private String ALL_FAVORITE = "all_favorite";

    public PreferenceHelper(Context context) {
        String PREF_NAME = "BANGLA_GUITAR";
        mPrefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public int getAppCount(){
        // Returns 0 until a count has been stored.
        return mPrefs.getInt(APP_COUNT, 0);
    }

    public void setAppCount(int count ){
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt(APP_COUNT, count);
        // apply commits in memory at once and writes to disk in the background, so later reads in
        // this process already see the new value.
        editor.apply();
    }

    public ArrayList<Songs> getAllFav(){
        Gson gson = new Gson();
        // With nothing stored the empty default is parsed, and Gson yields null for it, which is
        // why callers check for null.
        String json = mPrefs.getString(ALL_FAVORITE,"");
        return gson.fromJson(json,new TypeToken<List<Songs>>(){}.getType());

    }

    public void saveFavList(ArrayList<Songs> saveFavList ){
        String json = new Gson().toJson(saveFavList);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(ALL_FAVORITE, json);
        editor.apply();
    }

    public void deleteFav(Songs song){
        ArrayList<Songs> favList = getAllFav();
        if(favList!=null){
            for(Iterator<Songs> iter = favList.iterator(); iter.hasNext(); ) {
                Songs saveSong = iter.next();
                // Only the first entry with a matching songId is removed; any duplicates stay.
                if (saveSong.getSongId().equals(song.getSongId())) {
                    iter.remove();
                    break;
                }
            }
        }
        // The list is written back even when nothing matched.
        saveFavList(favList);

    }

    public boolean isFavourite(Songs song){
        ArrayList<Songs> favList = getAllFav();
        if(favList!=null){
            for(Iterator<Songs> iter = favList.iterator(); iter.hasNext(); ) {
                Songs saveSong = iter.next();
                if (saveSong.getSongId().equals(song.getSongId())) {
                    return true;
                }
            }
        }
        return false;
    }


    public void addFav(Songs song){
        ArrayList<Songs> favList = getAllFav();
    if (favList == null)
        favList = new ArrayList<>();

    // No duplicate check is made, so adding the same song twice stores two entries.
    favList.add(song);
        saveFavList(favList);
}


}
