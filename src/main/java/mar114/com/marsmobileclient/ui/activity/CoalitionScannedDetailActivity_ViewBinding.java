/*
 * Links the five @BindView fields of CoalitionScannedDetailActivity to views found by id under the
 * given root, and clears them again in unbind. Utils.findRequiredViewAsType throws when a view is
 * missing or has another type, so the layout must hold every one of these ids.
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

/**
 * Holds the activity while bound; unbind drops the reference.
 */
public class CoalitionScannedDetailActivity_ViewBinding<T extends CoalitionScannedDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CoalitionScannedDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each field is set from the source view tree before the activity uses it in onCreate.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullLoadMoreRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", EmptyView.class);
    target.sl_search = Utils.findRequiredViewAsType(source, R.id.sl_search, "field 'sl_search'", SearchLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is refused, since target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every bound field so the activity no longer holds its views.
    target.tv_name = null;
    target.tv_num = null;
    target.rv = null;
    target.empty = null;
    target.sl_search = null;

    this.target = null;
  }
}
