/*
 * Shows a CalendarView, keeps the last tapped day as yyyy-MM-dd text, and on confirm closes the
 * screen. The caller must set the static forResult flag before starting it, and the confirm
 * handler clears that flag.
 */
package mar114.com.marsmobileclient.calendar;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CalendarView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.ui.activity.BaseActivity;

/**
 * Lets the user pick a day. When opened for a result, confirm returns it under extra_data as
 * yyyy-MM-dd.
 */
public class CalendarActivity extends BaseActivity {
    /**
     * Set by the caller before starting this screen when it waits for the picked day.
     */
    public static boolean forResult;

    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * Starts as today, so confirming without tapping a day returns the current date.
     */
    private String picked = format.format(new Date());

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calendar;
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CalendarView) findViewById(R.id.cv_date)).setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                Calendar day = Calendar.getInstance();
                // CalendarView and Calendar both count months from 0, so month passes through
                // unchanged: month 0, day 5 formats as -01-05.
                day.set(year, month, dayOfMonth);
                picked = format.format(day.getTime());
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (forResult) {
                    // The flag is static and outlives this screen, so it is cleared before
                    // replying. A later opening that does not set it finishes without a result.
                    forResult = false;
                    setResult(Activity.RESULT_OK, new Intent().putExtra(getString(R.string.extra_data), picked));
                }
                finish();
            }
        });
    }
}
