/*
 * Shows the help layout and adds no behaviour beyond the base activity's onCreate.
 */
package mar114.com.marsmobileclient.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import mar114.com.marsmobileclient.R;

public class HelpActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
