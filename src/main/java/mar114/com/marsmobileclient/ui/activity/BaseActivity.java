/*
 * Base for the app's activities: attachBaseContext passes the new base context to LanguageUtil,
 * and onCreate inflates the subclass layout from getLayoutId, binds views with ButterKnife,
 * records a per-class name and wires an optional back view. One progress dialog is reused across
 * showProgress and dismissProgress calls. onDestroy closes that dialog, releases the view bindings
 * and cancels the Rx subscriptions stored under the name set in onCreate.
 */
package mar114.com.marsmobileclient.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.global.App;
import mar114.com.marsmobileclient.rx.RxManager;
import mar114.com.marsmobileclient.util.GlobalPrefs;
import mar114.com.marsmobileclient.util.LanguageUtil;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Unbinder
     */
    private Unbinder unbinder;

    /**
     * 进度
     */
    public ProgressDialog progressDialog;


    /**
     * Set to this activity in onCreate, and null before then.
     */
    public Context context;

    /**
     * 当前Activity的名字,用于取消当前Activity里面的所有订阅
     */
    public String activityName;

    /**
     * 获取布局ID
     *
     * @return int
     */
    protected abstract int getLayoutId();

    /**
     * 初始化语言环境
     *
     * @param newBase
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Runs before onCreate, so LanguageUtil acts on the base context before any layout is
        // inflated.
        LanguageUtil.getInstance().applyLocale(newBase);
    }

    /**
     * 显示进度框
     *
     * @param showMsgText
     */
    public void showProgress(String showMsgText) {
        // The dialog is created lazily once and then reused: later calls only swap the message and
        // show it if hidden. setCancelable(false) keeps the back key from closing it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(true);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(showMsgText);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * 初始化返回按钮
     */
    void initBackButton() {
        View view = findViewById(R.id.back);
        // Layouts without R.id.back are skipped. A click runs onBackPressed, so a subclass that
        // overrides it decides what happens.
        if (view != null) view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * 获取SharedPreferences
     *
     * @return SharedPreferences
     */
    public SharedPreferences getPreferences() {
        // One named file shared by every activity, unlike Activity.getPreferences(int), which is
        // per activity.
        return this.getSharedPreferences(getString(R.string.sp_name), Context.MODE_PRIVATE);

    }

    /**
     * 注销
     */
    protected void logout() {
        Intent intent = new Intent();
        intent.setAction("LogOut").setPackage(getPackageName());
        intent.putExtra("username", GlobalPrefs.getLoginName(App.appContext));
        // Falls back to an empty string when no device ID was stored.
        intent.putExtra("deviceId", getPreferences().getString(getString(R.string.sp_key_gMediaDeviceID), ""));
        // Only this app's receivers of the LogOut action get the login name and the saved device ID.
        sendBroadcast(intent);
        this.finish();
    }

    /**
     * 关闭进度框
     */
    public void dismissProgress() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    /**
     * 生命周期
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding and before initBackButton, since both look up
        // views in it.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        this.context = this;
        // Example: app package a.b and class SplashActivity give "a.b.SplashActivity", and every
        // instance of one class gets that same key.
        this.activityName = this.getPackageName() + "." + this.getClass().getSimpleName();
        initBackButton();
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before the activity is torn down, so it does not outlive the
        // window.
        dismissProgress();
        super.onDestroy();
        unbinder.unbind();
        // Cancels the subscriptions registered under the key built in onCreate.
        RxManager.getInstance().unsubscribe(activityName);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
