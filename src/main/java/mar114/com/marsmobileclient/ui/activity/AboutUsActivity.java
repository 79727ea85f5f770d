/*
 * Fills two text views when the screen is created: the installed package's version name from the
 * package manager, and a device ID stored in the activity's preferences. The two bottom views open
 * UserReadActivity and AgreementActivity. showVersionInfo runs after super.onCreate, so the text
 * views must already be bound by then.
 */
package mar114.com.marsmobileclient.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import mar114.com.marsmobileclient.R;

public class AboutUsActivity extends BaseActivity {
    /**
     * Stays null if the package lookup fails, and the view is still set with that value.
     */
    private String appVersion;
    @BindView(R.id.tv_verson)
    TextView tv_verson;
    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;

    private void showVersionInfo() {
        try {
            appVersion = this.getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tv_verson.setText(appVersion);
        // Falls back to an empty string when no device ID is stored under that key.
        tv_id.setText(getPreferences().getString(getString(R.string.sp_key_gMediaDeviceID), ""));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activitiy_aboutus;
    }

    @OnClick({R.id.t_bottom1, R.id.t_bottom2})
    void onClick(View v) {
        // Both bottom views share this handler, and the clicked view's id picks the screen to
        // open.
        switch (v.getId()) {
            case R.id.t_bottom1:
                startActivity(new Intent(this, UserReadActivity.class));
                break;
            case R.id.t_bottom2:
                startActivity(new Intent(this, AgreementActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showVersionInfo();
    }
}
