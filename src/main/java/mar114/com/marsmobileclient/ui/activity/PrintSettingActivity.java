package mar114.com.marsmobileclient.ui.activity;

import mar114.com.marsmobileclient.R;

/**
 * PrintSetting screen.
 */
public class PrintSettingActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_print_setting;
    }
}
