/*
 * Adds one presenter field to BaseActivity. It is filled by the subclass's initPresenter, which
 * runs after the layout and view bindings exist, so the presenter is null until then.
 */
package mar114.com.marsmobileclient.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import mar114.com.marsmobileclient.presenter.BasePresenter;

public abstract class PresenterActivity<T extends BasePresenter> extends BaseActivity {
    /**
     * 唯一的P
     */
    public T presenter;

    /**
     * 初始化P层
     */
    protected abstract void initPresenter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
