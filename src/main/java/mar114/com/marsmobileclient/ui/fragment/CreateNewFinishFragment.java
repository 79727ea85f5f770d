package mar114.com.marsmobileclient.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsCreateCoupon;
import mar114.com.marsmobileclient.ui.activity.CreateNewActivity;

/**
 * Last page of the coupon wizard, shown once the server accepted the coupon: approved at once or
 * waiting for review (couponParams.automaticAudit, set by CreateNewActivity.setAutomaticAudit).
 */
public class CreateNewFinishFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create_new_finish;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btn_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        if (getUserVisibleHint()) showAudit();
    }

    /** The pager marks its current page visible, also before this page has a view. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getView() != null) showAudit();
    }

    private void showAudit() {
        boolean approved = ((CreateNewActivity) getActivity()).couponParams.automaticAudit == ReqMsgParamsCreateCoupon.AUTOMATICAUDIT_YES;
        ((TextView) getView().findViewById(R.id.tv_finish)).setText(approved ? R.string.create_autoAudit : R.string.create_waitAudit);
    }
}
