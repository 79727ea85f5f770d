/*
 * Application subclass that installs MultiDex as soon as the base context is attached and stores
 * itself as a static context in onCreate. It also keeps one Handler bound to the main looper. Any
 * static read of appContext before onCreate runs sees null.
 */
package mar114.com.marsmobileclient.global;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDex;

public class App extends Application {
    public static Context appContext;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here, before onCreate, so classes in secondary dex files can load
        // during startup.
        MultiDex.install(this);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        android.content.res.Configuration configuration = resources.getConfiguration();
        //设置fontScale，它是字体大小的缩放因子。 默认大小为1.
        configuration.fontScale = 1;
        resources.updateConfiguration(null, null);
        return resources;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
    }
}
