/*
 * Binds the eight view fields of ScannedDetailActivity from a root view and sets them to null
 * again in unbind. That clearing is why the activity checks rv and empty for null in its network
 * callbacks.
 */
package mar114.com.marsmobileclient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.widget.EmptyView;
import mar114.com.marsmobileclient.widget.SearchLayout;

public class ScannedDetailActivity_ViewBinding<T extends ScannedDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ScannedDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.tv_beginData = Utils.findRequiredViewAsType(source, R.id.tv_beginData, "field 'tv_beginData'", TextView.class);
        target.tv_endData = Utils.findRequiredViewAsType(source, R.id.tv_endData, "field 'tv_endData'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullLoadMoreRecyclerView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", EmptyView.class);
        target.sl_search = Utils.findRequiredViewAsType(source, R.id.sl_search, "field 'sl_search'", SearchLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_name = null;
        target.tv_type = null;
        target.tv_num = null;
        target.tv_beginData = null;
        target.tv_endData = null;
        target.rv = null;
        target.empty = null;
        target.sl_search = null;

        this.target = null;
    }
}
