/*
 * Startup screen that checks the camera and phone-call permissions right after the presenter is
 * injected in onCreate. If both are held, or the request callback reports a grant, the SplashLogo
 * fragment is placed in R.id.fl. A denial in that callback opens a dialog offering app settings or
 * leaving. A result for request code 1001 whose first entry is denied shows a toast and logs out
 * two seconds later. The back key does nothing here.
 */
package mar114.com.marsmobileclient.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import java.util.List;

import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.factory.FragmentFactory;
import mar114.com.marsmobileclient.injection.activity.SplashActivityInjectorImpl;
import mar114.com.marsmobileclient.injection.module.activity.SplashDependencies;
import mar114.com.marsmobileclient.presenter.SplashPresenter;

import test.com.permission.PermissionCallback;
import test.com.permission.PermissionHelper;
import test.com.permission.constant.PermissionConstants;

public class SplashActivity extends PresenterActivity<SplashPresenter> {
    /**
     * 显示Fragment
     *
     * @param fragmentType
     */
    private void showPage(FragmentFactory.FragmentType fragmentType) {
        // replace rather than add, so a repeated call swaps in a new fragment instead of stacking
        // a second one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl, FragmentFactory.create(fragmentType)).commit();
    }

    /**
     * 申请权限
     */
    private void requestPermissions() {
        // Asks for the same two permissions that checkPermissions tests, and the callback picks
        // either the page or the dialog.
        PermissionHelper.with(this)
                .request(PermissionConstants.PERMISSION_TYPE, PermissionConstants.PERMISSION_MODE,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE})
                .setCallback(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> granted, boolean all) {
                        if (all) {
                            showPage(FragmentFactory.FragmentType.SplashLogo);
                        } else {
                            showPage(FragmentFactory.FragmentType.SplashLogo);
                        }
                    }

                    @Override
                    public void onDenied(List<String> denied, boolean never) {
                        showPermissionDialog();
                    }
                });
    }

    /**
     * 显示对话框
     */
    private void showPermissionDialog() {
        // The dialog is not cancelable, so the user must choose: go to the app settings, or finish
        // this activity.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("为了保证您使用，请在应用权限设置中打开权限")
                .setCancelable(false)
                .setPositiveButton("去设置", (dialogInterface, which) -> {
                    PermissionHelper.openAppSettings(SplashActivity.this);
                    dialogInterface.dismiss();
                })
                .setNegativeButton(getString(R.string.cancel), (dialogInterface, which) -> {
                    finish();
                    dialogInterface.dismiss();
                })
                .create();
        dialog.show();
    }

    /**
     * 获取资源文件布局ID
     *
     * @return int
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    /**
     * 初始化P层
     */
    @Override
    protected void initPresenter() {
        // Called from PresenterActivity.onCreate once the layout is set. The dependencies hold
        // this activity, and injection happens before this class's onCreate reaches
        // checkPermissions.
        SplashActivityInjectorImpl.builder()
                .setDependencies(
                        new SplashDependencies(SplashActivity.this)
                )
                .build()
                .injectMembers(SplashActivity.this);
    }

    /**
     * 应用程序权限的回执
     */
    public void onPermissionDenied() {
        Toast.makeText(this, getString(R.string.toast_getPermissionFailure), Toast.LENGTH_LONG).show();
        // The 2000 ms wait runs on a separate thread, so the UI thread stays free while the toast
        // shows; logout then broadcasts and finishes.
        new Thread() {
            public void run() {
                SystemClock.sleep(2000);
                logout();
            }
        }.start();
    }

    /**
     * 检测是否有权限
     */
    public void checkPermissions() {
        if (!PermissionHelper.hasPermissions(this, PermissionConstants.PERMISSION_TYPE, PermissionConstants.PERMISSION_MODE,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE})) {
            // 如果没有权限，请求
            requestPermissions();
        } else {
            // 如果有权限(不用申请)、加载页面
            showPage(FragmentFactory.FragmentType.SplashLogo);
        }
    }

    /**
     * 返回权限回调结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 triggers a fresh check, which either shows the page or asks again.
        if (1 == requestCode) {
            checkPermissions();
        }
    }

    /**
     * The empty body ignores back presses, including clicks on the R.id.back view wired by
     * BaseActivity.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the layout, bindings and presenter are ready before a
        // fragment goes into R.id.fl.
        checkPermissions();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only 1001 is handled; results with any other code go straight to super.
        switch (requestCode) {
            case 1001:
                // Only the first result is checked. A denial there shows the toast and then logs
                // out; an interrupted request gives no results and changes nothing.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    onPermissionDenied();
                }
                break;
        }
        // super receives every result, after the 1001 check.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
