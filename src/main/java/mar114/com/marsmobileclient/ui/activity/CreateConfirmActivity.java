package mar114.com.marsmobileclient.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import mar114.com.marsmobileclient.R;

/**
 * Shows what was entered in the coupon wizard (text under extra_data) and answers
 * CreateNewActivity's request 2001 with a page under extra_data: 5 submits, 0 edits from the
 * first step.
 */
public class CreateConfirmActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_confirm;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_summary)).setText(getIntent().getStringExtra(getString(R.string.extra_data)));
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back(5);
            }
        });
        findViewById(R.id.btn_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back(0);
            }
        });
    }

    private void back(int page) {
        setResult(RESULT_OK, new Intent().putExtra(getString(R.string.extra_data), page));
        finish();
    }
}
