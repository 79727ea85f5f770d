package mar114.com.marsmobileclient.ui.fragment;

import mar114.com.marsmobileclient.R;

/**
 * A step of the coupon wizard in CreateNewActivity.
 */
public class CreateNewFinishFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create_step;
    }
}
