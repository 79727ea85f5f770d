/*
 * Static setter that writes an injected presenter into a PresenterActivity's public presenter
 * field.
 */
package mar114.com.marsmobileclient.ui.activity;

import mar114.com.marsmobileclient.presenter.BasePresenter;

/**
 * 为Activity设置注入的P层
 *
 * @param <T> P层类型
 */
public final class PresenterBinder<T extends BasePresenter> {
    public static <T extends BasePresenter> void setPresenter(PresenterActivity<T> activity, T presenter) {
        activity.presenter = presenter;
    }
}
