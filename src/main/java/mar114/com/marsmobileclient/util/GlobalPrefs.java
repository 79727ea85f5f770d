/*
 * Wraps SpUtil with typed getters and setters for the token, user and org ids, scan and version
 * flags in "globalVariable", the login name in "user", and the device id in the file named by
 * sp_name, which LanguageUtil also uses for the language. Each getter casts SpUtil's result, which
 * holds because each passes a default of the matching type, so SpUtil returns that type.
 */
package mar114.com.marsmobileclient.util;

import android.content.Context;

import mar114.com.marsmobileclient.R;

/**
 * Keys live in the files "globalVariable", "user" and the app's settings file. clearGlobal
 * empties only the first, so login name and device id survive it.
 */
public class GlobalPrefs {

    public static void setToken(Context context, String token) {
        SpUtil.putPreference(context, "globalVariable", "token", token);
    }

    public static void setScan(Context context, boolean isScan) {
        SpUtil.putPreference(context, "globalVariable", "isScan", isScan);
    }

    public static boolean isCompany(Context context) {
        // Reads true when the key was never written or after clearGlobal; isScan has the same
        // default.
        return (boolean) SpUtil.getPreference(context, "globalVariable", "isCompany", true);
    }

    public static String getMerchantId(Context context) {
        // The merchant id is the org id that login stores.
        return (String) SpUtil.getPreference(context, "globalVariable", "orgId", "");
    }

    public static void setUserId(Context context, String userId) {
        SpUtil.putPreference(context, "globalVariable", "userid", userId);
    }

    /**
     * Set by VersionChecker when the server reports an update.
     */
    public static void setNewVersion(Context context, boolean isNewVersion) {
        SpUtil.putPreference(context, "globalVariable", "isNewVersion", isNewVersion);
    }

    public static String getMerchantName(Context context) {
        return (String) SpUtil.getPreference(context, "globalVariable", "merchantName", "");
    }

    public static void setOrgId(Context context, String orgId) {
        SpUtil.putPreference(context, "globalVariable", "orgId", orgId);
    }

    public static String getUserId(Context context) {
        return (String) SpUtil.getPreference(context, "globalVariable", "userid", "");
    }

    public static void setLoginName(Context context, String loginName) {
        SpUtil.putPreference(context, "user", "loginName", loginName);
    }

    public static String getOrgId(Context context) {
        return (String) SpUtil.getPreference(context, "globalVariable", "orgId", "");
    }

    public static boolean isScan(Context context) {
        return (boolean) SpUtil.getPreference(context, "globalVariable", "isScan", true);
    }

    public static boolean isNewVersion(Context context) {
        return (boolean) SpUtil.getPreference(context, "globalVariable", "isNewVersion", false);
    }

    /**
     * VersionChecker sends no version request while this reads true; getter and setter share the
     * exact key spelling "isDownLoading".
     */
    public static boolean isDownloading(Context context) {
        return (boolean) SpUtil.getPreference(context, "globalVariable", "isDownLoading", false);
    }

    public static void setDownloading(Context context, boolean isDownloading) {
        SpUtil.putPreference(context, "globalVariable", "isDownLoading", isDownloading);
    }

    public static String getLoginName(Context context) {
        return (String) SpUtil.getPreference(context, "user", "loginName", "");
    }

    public static String getDeviceId(Context context) {
        // The file and key names come from string resources, so they follow whatever those
        // resources hold.
        return (String) SpUtil.getPreference(context, context.getString(R.string.sp_name),
                context.getString(R.string.sp_key_gMediaDeviceID), "");
    }

    public static void setDeviceId(Context context, String deviceId) {
        SpUtil.putPreference(context, context.getString(R.string.sp_name),
                context.getString(R.string.sp_key_gMediaDeviceID), deviceId);
    }

    /**
     * Removes every key in "globalVariable", so each getter there returns its default afterwards:
     * empty ids, isCompany and isScan true, the other flags false.
     */
    public static void clearGlobal(Context context) {
        SpUtil.clearPreferences(context, "globalVariable");
    }
}
