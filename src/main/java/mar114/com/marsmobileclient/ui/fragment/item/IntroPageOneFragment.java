/*
 * Supplies the first intro pager page as a fragment that only inflates item_vp_splash_1 and sets
 * up no views.
 */
package mar114.com.marsmobileclient.ui.fragment.item;

import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.ui.fragment.BaseMvpFragment;

public class IntroPageOneFragment extends BaseMvpFragment {
    @Override
    protected void setupViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_vp_splash_1;
    }
}
