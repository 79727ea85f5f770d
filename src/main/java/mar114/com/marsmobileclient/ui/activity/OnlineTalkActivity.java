/*
 * Hosts a WebView that shows an online chat page from one fixed server. onCreate calls
 * loadTalkPage after the base class has set up the screen from getLayoutId. That method configures
 * the settings, installs both clients and loads the page with the device id and the current time
 * as query parameters. The two clients keep every navigation and new-window request inside this
 * single WebView and grant geolocation only to one https host. onDestroy detaches and destroys the
 * WebView before the base class tears down.
 */
package mar114.com.marsmobileclient.ui.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.util.GlobalPrefs;

//在线客服
public class OnlineTalkActivity extends BaseActivity {
    @BindView(R.id.wv_onlineTalk)
    WebView wv_onlineTalk;

    /**
     * DOM storage and database storage stay off unless enabled, so pages that keep state in the
     * browser need both.
     */
    private void enableWebStorage(WebSettings webSettings) {
        webSettings.setDomStorageEnabled(true);// 开启DOM storage API功能
        webSettings.setDatabaseEnabled(true);// 开启 database storage API 功能
    }


    /**
     * The date parameter is the current time in milliseconds, so every call builds a different
     * URL.
     */
    private void loadTalkPage() {
        WebSettings webSettings = wv_onlineTalk.getSettings();
        String deviceId = GlobalPrefs.getDeviceId(this);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadsImagesAutomatically(true); // 自动加载图片
        webSettings.setJavaScriptEnabled(true); // 启用JavaScript
        enableWebStorage(webSettings);
        // Both clients are installed before loadUrl so the first navigation already goes through
        // them.
        wv_onlineTalk.setWebChromeClient(webChromeClient);
        wv_onlineTalk.setWebViewClient(webViewClient);
        // 带参数服务器地址
        wv_onlineTalk.loadUrl("https://www.service.example/dealin/service/tocomet?deviceId=" + deviceId + "&date="
                + System.currentTimeMillis());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_onlinetalk;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, because wv_onlineTalk has to be set before loadTalkPage reads
        // it.
        loadTalkPage();
    }

    /**
     * Field initializers run when the activity is constructed, before onCreate, so both clients
     * already exist when loadTalkPage installs them.
     */
    WebViewClient webViewClient = new WebViewClient() {
        /**
         * 在WebView中而不是默认浏览器中显示页面
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every link inside this WebView instead
            // of handing it to another app.
            view.loadUrl(url);
            return true;
        }
    };



    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog,
                                      boolean isUserGesture, Message resultMsg) {
            // A new-window request is answered with this same WebView, so a pop-up replaces the
            // current page instead of opening a second view.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(view);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissions.Callback callback) {
            // 只授予客服页面本站地理位置权限
            Uri uri = Uri.parse(origin);
            // Permission is granted only when the scheme is https and the host matches exactly, so
            // an http origin on the same host is refused; the last argument false means the
            // decision is not remembered.
            callback.invoke(origin, "https".equals(uri.getScheme()) && "www.service.example".equals(uri.getHost()), false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }
    };





    @Override
    protected void onDestroy() {
        // The WebView is removed from its parent before destroy, and it stops loading, turns off
        // scripts and clears its history and content first.
        if (wv_onlineTalk != null) {
            ViewParent parent = wv_onlineTalk.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(wv_onlineTalk);
            }
            wv_onlineTalk.stopLoading();
            wv_onlineTalk.getSettings().setJavaScriptEnabled(false);
            wv_onlineTalk.clearHistory();
            wv_onlineTalk.clearView();
            wv_onlineTalk.removeAllViews();
            wv_onlineTalk.destroy();
        }
        // Called last so the WebView is already torn down when the base class finishes destroying
        // the activity.
        super.onDestroy();

    }


}
