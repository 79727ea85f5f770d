package mar114.com.marsmobileclient.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import mar114.com.marsmobileclient.R;

/**
 * The valid-period step of the coupon wizard in CreateNewActivity.
 */
public class CreateValidPeriodNewFragment extends BaseFragment {
    TextView tvStartDataInfo;
    RadioButton rb10Day;
    RadioButton rb30Day;
    RadioButton rbCustomDay;
    EditText etPeriod;
    RadioButton rbNow;
    RadioButton rbAfter;
    Button btNext;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create_valid_period_new;
    }

    void onViewClick(View view) {
    }
}
