package mar114.com.marsmobileclient.ui.activity;

import mar114.com.marsmobileclient.R;

/**
 * VersionDialog screen.
 */
public class VersionDialogActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_version_dialog;
    }
}
