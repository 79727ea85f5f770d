/*
 * Agreement screen opened from the about screen. It only supplies its layout and an empty
 * presenter hook.
 */
package mar114.com.marsmobileclient.ui.activity;

import mar114.com.marsmobileclient.R;

public class AgreementActivity extends PresenterActivity{

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initPresenter() {

    }
}
