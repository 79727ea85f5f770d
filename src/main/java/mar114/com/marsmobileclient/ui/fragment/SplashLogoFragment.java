/*
 * Splash logo screen: once its view exists it tints the status bar and starts a timer that, after
 * three seconds, moves on to LoginActivity; destroying the view cancels the timer.
 */
package mar114.com.marsmobileclient.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.githang.statusbar.StatusBarCompat;

import java.util.Timer;
import java.util.TimerTask;

import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.ui.activity.LoginActivity;

public class SplashLogoFragment extends BaseMvpFragment {
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    /**
     * A new Timer per view creation, since a cancelled Timer cannot schedule again.
     */
    private Timer timer;

    @Override
    protected void setupViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_splash_logo;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Color.parseColor reads the "#RRGGBB" text as an opaque color for the status bar.
        StatusBarCompat.setStatusBarColor(getActivity(), Color.parseColor("#FCFCFC"));

        // TimerTask runs on the Timer's own thread, not the main thread. After 3000 ms it opens
        // LoginActivity and finishes the splash activity, unless the view is gone by then.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                startActivity(new Intent(getContext(), LoginActivity.class));
                getActivity().finish();
            }
        }, 3000);
    }

    @Override
    public void onDestroyView() {
        // cancel discards the task if it has not run yet and ends the timer thread; a task already
        // running is not stopped.
        timer.cancel();
        super.onDestroyView();
    }
}
