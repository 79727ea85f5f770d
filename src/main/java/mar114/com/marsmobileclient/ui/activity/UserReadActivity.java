/*
 * Displays the activity_user_read layout, using BaseActivity's binding, locale and back handling.
 */
package mar114.com.marsmobileclient.ui.activity;

import mar114.com.marsmobileclient.R;

/**
 * 阅读协议
 */

public class UserReadActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_read;
    }
}
