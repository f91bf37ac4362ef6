/*
 * Persists and searches local lists. Map search history is a Gson JSON list of POI items in the
 * default preferences under a caller-chosen key. Service keywords are read from a cache entry and
 * flattened into SearchModel lists with duplicate names removed: buildSearchModels keeps every
 * name, while searchKeyWords keeps only names containing the search text.
 */
package com.aldatra.imquestion.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;
import com.zalvotia.utils.CacheManager;
import com.aldatra.imquestion.model.AllServiceClassModel;
import com.aldatra.imquestion.model.SearchModel;

import java.util.ArrayList;
import java.util.List;

public class SearchUtils {
    /**
     * Keeps the newest entry first. An item not yet stored is inserted at index 0, while one
     * already present (by PoiItem.equals) keeps its old position. The whole list is rewritten on
     * each call and never trimmed.
     */
    public static void saveSearchHistory(Context context, String key, PoiItem poiItem) {
        SharedPreferences prefs;
        ArrayList<PoiItem> list= loadSearchHistory(context, key);
        if(list == null){
            list = new ArrayList<>();
        }
        if(!list.contains(poiItem)){
            list.add(0, poiItem);
        }
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String json= gson.toJson(list);
        prefs.edit().putString(key,json).commit();
    }

    public static ArrayList<PoiItem> loadSearchHistory(Context context, String key) {
        SharedPreferences prefs;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        // With nothing stored under the key, json is null and Gson returns null, so callers must
        // handle a null list.
        String json = prefs.getString(key,null);
        return gson.fromJson(json, new PoiListTypeToken().getType());
    }

    public static void saveAllKeyWords(Context context, String key, List<AllServiceClassModel.DataEntity> allKeywordsModels) {
        SharedPreferences prefs;
        // A null context silently skips the save. The list goes to the default preferences,
        // whereas loadAllKeyWords reads from the cache entry.
        if(context != null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
            Gson gson = new Gson();
            String json= gson.toJson(allKeywordsModels);
            prefs.edit().putString(key,json).commit();
        }
    }

    /**
     * The key argument is not used; data always comes from the "keys/all_key_word" cache entry.
     * Any exception while reading or parsing is printed, and null is returned.
     */
    public static List<AllServiceClassModel.DataEntity> loadAllKeyWords(Context context, String key) {
        String json = null;
        List<AllServiceClassModel.DataEntity>data = null;
        try {
            json = CacheManager.getInstance(context).get("keys/all_key_word");
            data = JsonUtils.gson.fromJson(json, new KeyWordListTypeToken().getType()) ;
        }catch (Exception e){
            e.printStackTrace();
        }
        return data;
    }

    /**
     * The first category contributes its own keys, and each later category contributes the keys of
     * each of its sub-categories. Null is returned when no keyword data loads; an empty list comes
     * back when it loads empty.
     */
    public static List<SearchModel> buildSearchModels(Context context){
        List<AllServiceClassModel.DataEntity> allKeywordsModels = loadAllKeyWords(context, "allKeyWords");
        List<SearchModel> searchModels = null;
        if(allKeywordsModels != null){
            searchModels = new ArrayList<>();
            searchModels.clear();
            for(int i=0; i<allKeywordsModels.size(); i++){
                if(i==0){
                    List<AllServiceClassModel.DataEntity.KeysEntity> keys = allKeywordsModels.get(i).getKeys();
                    for(int k=0;k<keys.size(); k++){
                        String key_word = keys.get(k).getKey_word();
                        SearchModel model = new SearchModel();
                        model.id = keys.get(k).getId();
                        model.name = key_word;
                        model.parentId = keys.get(k).getParent_id();
                        model.state = keys.get(k).getState();
                        // A keyword is added only if no earlier model has the same name, so the
                        // first occurrence's id, parent id and state win. Example: "Plumbing",
                        // "Repair", "Plumbing" give two models. The scan over all models makes
                        // this quadratic in the keyword count.
                        boolean b=true;
                        if(searchModels.size()>0) {
                            for (SearchModel sm : searchModels) {
                                ////去掉名字一样的元素
                                if(sm.name.equals(key_word)){
                                    b=false;
                                }
                            }
                        }
                        if(b) {
                            searchModels.add(model);
                        }

                    }
                }else{
                    // Later entries are read only through getSuCates, so any direct keys they hold
                    // are not read, just as the first entry's sub-categories are not.
                    List<AllServiceClassModel.DataEntity.SubCatesEntity> subCates = allKeywordsModels.get(i).getSuCates();
                    for(int j=0; j<subCates.size(); j++){
                        List<AllServiceClassModel.DataEntity.SubCatesEntity.SubKeysEntity> subkeys = subCates.get(j).getKeys();
                        for(int k=0;k<subkeys.size(); k++){
                            AllServiceClassModel.DataEntity.SubCatesEntity.SubKeysEntity sub = subkeys.get(k);
                            String key_word = sub.getKey_word();
                            SearchModel model = new SearchModel();
                            model.id = sub.getId();
                            model.name = key_word;
                            model.parentId = sub.getParent_id();
                            model.state = sub.getState();
                            boolean b=true;
                            if(searchModels.size()>0) {
                                for (SearchModel sm : searchModels) {
                                    ////去掉名字一样的元素
                                    if(sm.name.equals(key_word)){
                                        b=false;
                                    }
                                }
                            }
                            if(b) {
                                searchModels.add(model);
                            }

                        }
                    }
                }

            }
        }
        return searchModels;
    }
    /**
     * Uses the same traversal and name de-duplication as buildSearchModels, but keeps only
     * keywords whose text contains searchKey. The key is passed on, although loadAllKeyWords
     * ignores it.
     */
    public static List<SearchModel> searchKeyWords(Context context, String key, String searchKey) {

        List<AllServiceClassModel.DataEntity> allKeywordsModels = loadAllKeyWords(context, key);

        List<SearchModel> searchModels = null;
        if(allKeywordsModels != null){
            searchModels = new ArrayList<>();
            searchModels.clear();
            for(int i=0; i<allKeywordsModels.size(); i++){
                if(i==0){
                    List<AllServiceClassModel.DataEntity.KeysEntity> keys = allKeywordsModels.get(i).getKeys();
                    for(int k=0;k<keys.size(); k++){
                        String key_word = keys.get(k).getKey_word();
                        // Matching is a case-sensitive substring test, and an empty searchKey
                        // matches every keyword. Example: "pair" keeps "Repair" but not "PAIR
                        // work".
                        if(key_word.contains(searchKey)) {
                            SearchModel model = new SearchModel();
                            model.id = keys.get(k).getId();
                            model.name = key_word;
                            model.parentId = keys.get(k).getParent_id();
                            model.state = keys.get(k).getState();
                            boolean b=true;
                            if(searchModels.size()>0) {
                                for (SearchModel sm : searchModels) {
                                    ////去掉名字一样的元素
                                    if(sm.name.equals(key_word)){
                                        b=false;
                                    }
                                }
                            }
                            if(b) {
                                searchModels.add(model);
                            }
                        }
                    }
                }else{
                    List<AllServiceClassModel.DataEntity.SubCatesEntity> subCates = allKeywordsModels.get(i).getSuCates();
                    for(int j=0; j<subCates.size(); j++){
                        List<AllServiceClassModel.DataEntity.SubCatesEntity.SubKeysEntity> subkeys = subCates.get(j).getKeys();
                        for(int k=0;k<subkeys.size(); k++){
                            AllServiceClassModel.DataEntity.SubCatesEntity.SubKeysEntity sub = subkeys.get(k);
                            String key_word = sub.getKey_word();
                            // Sub-category keywords go through the same substring filter before
                            // de-duplication.
                            if(key_word.contains(searchKey))  {
                                SearchModel model = new SearchModel();
                                model.id = sub.getId();
                                model.name = key_word;
                                model.parentId = sub.getParent_id();
                                model.state = sub.getState();
                                boolean b=true;
                                if(searchModels.size()>0) {
                                    for (SearchModel sm : searchModels) {
                                        ////去掉名字一样的元素
                                        if(sm.name.equals(key_word)){
                                            b=false;
                                        }
                                    }
                                }
                                if(b) {
                                    searchModels.add(model);
                                }

                            }
                        }
                    }
                }

            }
        }
        return searchModels;

    }
}
