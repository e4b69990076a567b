/*
 * Wraps a single SharedPreferences file, named by the app_name string resource, behind a lazily
 * created singleton so every caller reads and writes the same store. Each put method opens an
 * editor, writes one key and commits synchronously, so the value is persisted before the method
 * returns. Each get method returns the caller's default when the key is absent.
 */
package com.app.clubfinder.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.clubfinder.R;

/**
 * This class use to maintain the shareprefrence data use in application
 */
public class AppPreferences {
    /**
     * Created on the first call to getAppPreferences and kept for the life of the process.
     */
    private static AppPreferences appPreferences;
    private Context applicationContext;
    private SharedPreferences sharedPreferences;

    private AppPreferences(Context context) {
        // Keeps the application context instead of the caller's, so holding it in a static field
        // does not retain an Activity.
        applicationContext = context.getApplicationContext();
        // Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
        sharedPreferences = applicationContext.getSharedPreferences(context.getResources().
                getString(R.string.app_name), 0);
    }

    /**
     * Only the context from the first call is used, and later calls ignore their argument.
     */
    public static AppPreferences getAppPreferences(Context context) {
        if (appPreferences != null) {
            return appPreferences;
        }
        appPreferences = new AppPreferences(context);
        return appPreferences;
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // commit() writes on the calling thread and blocks until the write finishes.
        editor.commit();
    }

    public String getString(String key, String _value) {
        // Returns _value when the key is missing; a key stored with another type throws
        // ClassCastException.
        return sharedPreferences.getString(key, _value);
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public long getLong(String key, long _value) {
        return sharedPreferences.getLong(key, _value);
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public int getInt(String key, int _value) {
        return sharedPreferences.getInt(key, _value);
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public boolean getBoolean(String key, boolean _value) {
        return sharedPreferences.getBoolean(key, _value);
    }

    public void putFloat(String key, float value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    public float getFloat(String key, float _value) {
        return sharedPreferences.getFloat(key, _value);
    }

    public void remove(String key) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Removing a key that does not exist changes nothing but still commits.
        editor.remove(key);
        editor.commit();
    }
}
