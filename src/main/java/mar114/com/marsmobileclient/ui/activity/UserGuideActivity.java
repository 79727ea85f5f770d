/*
 * Displays the activity_user_guide layout, using BaseActivity's binding, locale and back handling.
 */
package mar114.com.marsmobileclient.ui.activity;

import mar114.com.marsmobileclient.R;

/**
 * 用户指南
 */

public class UserGuideActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_guide;
    }
}
