/*
 * Each key holds one list of strings serialized with Gson; reads build a fresh list and writes
 * replace the whole stored list.
 */
package com.lm.paizhong.Views;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Search history lists kept as JSON in the SharedPreferences file of the given name.
 */
public class SearchRecord {
    private final SharedPreferences preferences;

    public SearchRecord(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public List<String> getDataList(String key) {
        String json = preferences.getString(key, null);
        // A key never written, or cleared, reads as a new empty list rather than null.
        if (json == null) {
            return new ArrayList<>();
        }
        // The anonymous TypeToken subclass keeps the List<String> element type, which erasure
        // would otherwise lose.
        return new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    public void setDataList(String key, List<String> list) {
        // apply updates the in-memory preferences at once and writes to disk in the background.
        preferences.edit().putString(key, new Gson().toJson(list)).apply();
    }

    public void clearDataList(String key) {
        preferences.edit().remove(key).apply();
    }
}
