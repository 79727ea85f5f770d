/*
 * Base for the app's fragments: onCreateView inflates the layout a subclass names, consumes
 * touches that reach the root view, binds annotated views with ButterKnife and builds a tag, and
 * onDestroy releases those bindings. Helpers show toasts, read trimmed view text, open the shared
 * preferences file and re-arm a click flag after a delay.
 */
package mar114.com.marsmobileclient.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import mar114.com.marsmobileclient.R;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set in onCreateView to the package name plus the simple class name, e.g. package "a.b" and
     * class MainMenuFragment give "a.b.MainMenuFragment"; null until a view is first created.
     */
    public String fragmentTag;
    /**
     * Holds the binding made in onCreateView until onDestroy unbinds it.
     */
    private Unbinder unbinder;
    /**
     * Starts true. enableClickAfterDelay sets it back to true.
     */
    protected volatile boolean clickable = true;

    protected abstract int getLayoutId();

    protected void showToast(@StringRes int resId) {
        Toast.makeText(getContext(), getString(resId), Toast.LENGTH_SHORT).show();
    }

    /**
     * Trimmed text of a TextView (or EditText) in this fragment's view.
     */
    protected String text(int id) {
        // Needs the fragment's view to exist, so it works between onCreateView and onDestroyView;
        // e.g. "  12 " comes back as "12".
        return ((TextView) getView().findViewById(id)).getText().toString().trim();
    }

    protected SharedPreferences getPreferences() {
        return getActivity().getSharedPreferences(getString(R.string.sp_name), Context.MODE_PRIVATE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        //拦截能点到背景的点击事件
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true marks the touch as handled, so touches no child takes stop at
                // this root instead of passing to views beneath it.
                return true;
            }
        });
        unbinder = ButterKnife.bind(this, view);
        fragmentTag = getContext().getPackageName() + "." + getClass().getSimpleName();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Re-enables clicks after 1 s on a background thread.
     */
    protected void enableClickAfterDelay(){
        new Thread(){
            @Override
            public void run() {
                SystemClock.sleep(1000);
                // volatile lets the main thread see this write made on the worker thread; each
                // call starts its own thread.
                clickable = true;
            }
        }.start();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
