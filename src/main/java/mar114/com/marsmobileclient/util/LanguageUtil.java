/*
 * Stores the language choice as an int in the sp_name preferences file and maps it to a Locale
 * that applyLocale writes into the application's resource configuration. saveLanguage only records
 * the choice; resources change when applyLocale runs after it, since getLocale reads the stored
 * value each time.
 */
package mar114.com.marsmobileclient.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.Log;

import java.util.Locale;

import mar114.com.marsmobileclient.R;

public class LanguageUtil {

    private LanguageUtil() {
    }

    private static volatile LanguageUtil instance;

    /**
     * Double-checked locking: the volatile field makes the instance fully built before other
     * threads see it.
     */
    public static LanguageUtil getInstance() {
        if (instance == null) {
            synchronized (LanguageUtil.class) {
                if (instance == null) {
                    instance = new LanguageUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Gets system locale.
     *
     * @return Current system locale
     */
    @SuppressWarnings("deprecation")
    private Locale getSystemLocale() {
        // On N and later the first entry of the user's locale list is used; earlier versions fall
        // back to Locale.getDefault().
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? Locale.getDefault() : LocaleList.getDefault().get(0);
    }

    /**
     * Applies the saved locale to the application resources.
     *
     * @param context The context
     */
    @SuppressWarnings("deprecation")
    public void applyLocale(final Context context) {

        if (context == null) {
            Log.e("MultiLanguageUtil", "No context, MultiLanguageUtil will not work!");
            return;
        }

        Context appContext = context.getApplicationContext();

        Locale appLocale = getLocale(context);
        Log.d("MultiLanguageUtil", "Set to preferred locale: " + appLocale);

        // Update the application context's configuration
        Configuration configuration = appContext.getResources().getConfiguration();
        // setLocale exists from API 17; older versions assign the public locale field directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(appLocale);
        } else {
            configuration.locale = appLocale;
        }
        Resources resources = appContext.getResources();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * 保存语言选择
     *
     * @param language 序号。0 表示系统默认；1 表示简体中文；2 表示繁体中文
     */
    public void saveLanguage(Context context, int language) {
        context.getSharedPreferences(context.getString(R.string.sp_name), Context.MODE_PRIVATE)
                .edit().putInt("language", language).apply();
    }

    public Locale getLocale(Context context) {
        int language = context.getSharedPreferences(context.getString(R.string.sp_name), Context.MODE_PRIVATE)
                .getInt("language", 0);
        Locale locale;
        // Any other stored number, such as 3, falls back to Locale.CHINA; a missing key reads as
        // 0, the system locale.
        switch (language) {
            case 1:
                locale = Locale.CHINA;
                break;
            case 2:
                locale = Locale.TAIWAN;
                break;
            case 0:
                locale = getSystemLocale();
                break;
            default:
                locale = Locale.CHINA;
        }
        return locale;
    }

    /**
     * Returns the raw stored number, 0 when nothing was saved, without the fallback getLocale
     * applies.
     */
    public int getLanguage(Context context) {
        return context.getSharedPreferences(context.getString(R.string.sp_name), Context.MODE_PRIVATE)
                .getInt("language", 0);
    }
}
