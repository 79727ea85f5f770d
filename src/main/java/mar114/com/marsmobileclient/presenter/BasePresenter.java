/*
 * Holds the screen a presenter drives, typed to its concrete activity, and reads string resources
 * through that activity.
 */
package mar114.com.marsmobileclient.presenter;

import android.support.annotation.StringRes;

import mar114.com.marsmobileclient.ui.activity.PresenterActivity;

public abstract class BasePresenter<T extends PresenterActivity> {

    T activity;

    BasePresenter(T activity) {
        this.activity = activity;
    }

    String getString(@StringRes int res) {
        return activity.getString(res);
    }
}
