/*
 * Reads, writes and clears single keys in a named private SharedPreferences file, choosing the
 * typed SharedPreferences call from the runtime type of the value or default. Writes go through
 * apply, which updates memory at once and saves to disk in the background.
 */
package mar114.com.marsmobileclient.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.content.SharedPreferencesCompat;

public class SpUtil {

    public static void clearPreferences(Context context, String preferenceName) {
        SharedPreferences mPreference = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = mPreference.edit();
        edit.clear();
        SharedPreferencesCompat.EditorCompat.getInstance().apply(edit);
    }

    public static void putPreference(Context context, String preferenceName, String key, Object value) {
        SharedPreferences mPreference = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = mPreference.edit();

        // Only String, Integer, Boolean, Float and Long are stored; any other value, null
        // included, leaves the key unchanged but still applies the empty edit.
        if (value instanceof String) {
            edit.putString(key, (String) value);
        } else if (value instanceof Integer) {
            edit.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            edit.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            edit.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            edit.putLong(key, (Long) value);
        }

        SharedPreferencesCompat.EditorCompat.getInstance().apply(edit);
    }

    public static Object getPreference(Context context, String preferenceName, String key, Object defaultValue) {
        Object value = null;
        SharedPreferences mPreference = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);

        // The default's type decides the getter, so the result has that type; a null or
        // other-typed default returns null. A key stored with another type makes the typed getter
        // throw ClassCastException.
        if (defaultValue instanceof String) {
            value = mPreference.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            value = mPreference.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            value = mPreference.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            value = mPreference.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            value = mPreference.getLong(key, (Long) defaultValue);
        }
        return value;
    }
}
