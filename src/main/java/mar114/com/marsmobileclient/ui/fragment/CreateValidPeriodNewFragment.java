/*
 * Valid-period step: the user picks a start, either today or a date from CalendarActivity, and a
 * length in days. The next button writes the start and end dates into the host's couponParams and
 * moves the pager to page 3. Dates are kept as yyyy-MM-dd strings. startDate starts as today and
 * is replaced by the calendar result, which also selects the "after" option.
 */
package mar114.com.marsmobileclient.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.calendar.CalendarActivity;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsCreateCoupon;
import mar114.com.marsmobileclient.ui.activity.CreateNewActivity;

/**
 * The valid-period step of the coupon wizard in CreateNewActivity: starts now or on a day picked
 * in CalendarActivity and lasts 10, 30 or a typed number of days; sets the apply and effective
 * dates (yyyy-MM-dd).
 */
public class CreateValidPeriodNewFragment extends BaseFragment {
    /**
     * Request code for the calendar; the fragment starts it, so the result returns to this
     * fragment's onActivityResult.
     */
    private static final int REQUEST_START_DATE = 1001;

    TextView tvStartDateInfo;
    RadioButton rb10Day;
    RadioButton rb30Day;
    RadioButton rbCustomDay;
    EditText etPeriod;
    RadioButton rbNow;
    RadioButton rbAfter;
    Button btNext;

    /**
     * One formatter serves both parsing and formatting, so startDate has to stay in yyyy-MM-dd
     * form.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * Defaults to today, so the label shows a date before any pick.
     */
    private String startDate = format.format(new Date());

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create_valid_period_new;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvStartDateInfo.setText(startDate);
    }

    void onViewClick(View view) {
        if (view.getId() == R.id.tv_startDateInfo) {
            CalendarActivity.forResult = true;
            startActivityForResult(new Intent(getContext(), CalendarActivity.class), REQUEST_START_DATE);
            return;
        }
        // The preset buttons give 10 or 30. Custom replaces 0 with the typed number only when the
        // field is not empty, so custom with empty text stays 0 and is rejected below, as is a
        // typed 0.
        int days = rb10Day.isChecked() ? 10 : rb30Day.isChecked() ? 30 : 0;
        if (rbCustomDay.isChecked() && !etPeriod.getText().toString().isEmpty()) {
            days = Integer.parseInt(etPeriod.getText().toString());
        }
        if (days == 0) {
            showToast(R.string.create_periodHint);
            return;
        }
        // Starts from the current time; with "after" checked it moves to startDate, parsed from
        // position 0.
        Calendar day = Calendar.getInstance();
        if (rbAfter.isChecked()) {
            day.setTime(format.parse(startDate, new ParsePosition(0)));
        }
        ReqMsgParamsCreateCoupon params = ((CreateNewActivity) getActivity()).couponParams;
        // Apply and effective dates are the same start day, and the end is the start plus days.
        // For example, 10 days from the 25th of a 30-day month gives the 5th of the next month,
        // because Calendar.add rolls the month over.
        params.applyBeginDate = params.effectiveDate = format.format(day.getTime());
        day.add(Calendar.DAY_OF_MONTH, days);
        params.applyEndDate = params.expireDate = format.format(day.getTime());
        ((CreateNewActivity) getActivity()).goToPage(3);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_START_DATE && resultCode == Activity.RESULT_OK) {
            // The calendar returns the picked date under the extra_data key; picking a date also
            // switches the start option to "after", so the next step uses it.
            startDate = data.getStringExtra(getString(R.string.extra_data));
            tvStartDateInfo.setText(startDate);
            rbAfter.setChecked(true);
        }
    }
}
