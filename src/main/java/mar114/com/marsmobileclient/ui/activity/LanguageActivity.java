/*
 * Lets the user pick the app language from three radio options, starting from the saved setting,
 * and applies the choice only when confirm is pressed. A listener keeps selectedLanguage in step
 * with the radio group. applyLanguage saves the value and restarts the task at MainActivity.
 */
package mar114.com.marsmobileclient.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.util.LanguageUtil;

public class LanguageActivity extends BaseActivity {

    @BindView(R.id.rg)
    RadioGroup rg;

    /**
     * Uses the same coding as initLanguageChoice and holds the pending choice until confirm is
     * pressed.
     */
    private int selectedLanguage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_language;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLanguageChoice();
    }

    // 0: follow system, 1: simplified Chinese, 2: traditional Chinese
    private void initLanguageChoice() {
        int language = LanguageUtil.getInstance().getLanguage(this);
        switch (language) {
            case 0:
                rg.check(R.id.rb_SYSTEM);
                selectedLanguage = 0;
                break;
            case 1:
                rg.check(R.id.rb_CN);
                selectedLanguage = 1;
                break;
            case 2:
                rg.check(R.id.rb_TW);
                selectedLanguage = 2;
                break;
            default:
                // An unknown saved value shows simplified Chinese, so confirming without a change
                // saves 1.
                rg.check(R.id.rb_CN);
                selectedLanguage = 1;
                break;
        }

        // The listener is set after the first check, so setting the starting state does not go
        // through it.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the group's current selection; an id outside the three options keeps the
                // previous value.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb_SYSTEM:
                        selectedLanguage = 0;
                        break;
                    case R.id.rb_CN:
                        selectedLanguage = 1;
                        break;
                    case R.id.rb_TW:
                        selectedLanguage = 2;
                        break;
                }
            }
        });
    }

    @OnClick(R.id.bt_confirm)
    void onClick() {
        applyLanguage(selectedLanguage);
    }

    private void applyLanguage(int language) {
        LanguageUtil.getInstance().saveLanguage(this, language);
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK finishes every activity in the task, this one
        // included, so the app starts again from MainActivity with nothing behind it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
