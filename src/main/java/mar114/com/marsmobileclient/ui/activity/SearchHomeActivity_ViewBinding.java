/*
 * Binds SearchHomeActivity's optional views and attaches click handlers that forward to
 * onEntryClick. Each clickable view is looked up with findViewById and cast, and it gets a
 * debouncing listener only when it exists. Its reference is kept in a private field so unbind can
 * detach the listener. Plain optional fields use findOptionalViewAsType and stay null when absent.
 * unbind clears every field, removes the listeners and nulls target last, after which a second
 * call throws.
 */
package mar114.com.marsmobileclient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mar114.com.marsmobileclient.R;

public class SearchHomeActivity_ViewBinding<T extends SearchHomeActivity> implements Unbinder {
  /**
   * Protected so subclass bindings can set their own fields on the same activity.
   */
  protected T target;

  /**
   * Each of these stays null when its view was absent, and unbind checks for that before removing
   * the listener.
   */
  private View summaryView;

  private View classificationView;

  private View listView;

  private View sentView;

  private View scanView;

  private View coalitionStatisticsView;

  @UiThread public SearchHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_search = Utils.findOptionalViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    // findViewById may return null; castView passes the null through, so the field stays null and
    // no listener is attached.
    view = source.findViewById(R.id.tv_summary);
    target.tv_summary = Utils.castView(view, R.id.tv_summary, "field 'tv_summary'", TextView.class);
    if (view != null) {
      summaryView = view;
      // DebouncingOnClickListener drops a click that comes right after another one; doClick passes
      // the view so onEntryClick can switch on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onEntryClick(v);
        }
      });
    }
    view = source.findViewById(R.id.tv_classification);
    target.tv_classification = Utils.castView(view, R.id.tv_classification, "field 'tv_classification'", TextView.class);
    if (view != null) {
      classificationView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onEntryClick(v);
        }
      });
    }
    view = source.findViewById(R.id.tv_list);
    target.tv_list = Utils.castView(view, R.id.tv_list, "field 'tv_list'", TextView.class);
    if (view != null) {
      listView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onEntryClick(v);
        }
      });
    }
    view = source.findViewById(R.id.tv_sent);
    target.tv_sent = Utils.castView(view, R.id.tv_sent, "field 'tv_sent'", TextView.class);
    if (view != null) {
      sentView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onEntryClick(v);
        }
      });
    }
    view = source.findViewById(R.id.tv_scan);
    target.tv_scan = Utils.castView(view, R.id.tv_scan, "field 'tv_scan'", TextView.class);
    if (view != null) {
      scanView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onEntryClick(v);
        }
      });
    }
    // findOptionalViewAsType returns null instead of failing when the id is missing.
    target.tongji_ = Utils.findOptionalViewAsType(source, R.id.tongji_, "field 'tongji_'", CardView.class);
    target.tv_statistics = Utils.findOptionalViewAsType(source, R.id.tv_statistics, "field 'tv_statistics'", TextView.class);
    view = source.findViewById(R.id.tv_coalition_statistics);
    target.tv_coalition_statistics = Utils.castView(view, R.id.tv_coalition_statistics, "field 'tv_coalition_statistics'", TextView.class);
    if (view != null) {
      coalitionStatisticsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onEntryClick(v);
        }
      });
    }
    target.tv_merchantName = Utils.findOptionalViewAsType(source, R.id.tv_merchantName, "field 'tv_merchantName'", TextView.class);
    target.tv_userName = Utils.findOptionalViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    target.tv_activity_management = Utils.findOptionalViewAsType(source, R.id.tv_activity_management, "field 'tv_activity_management'", TextView.class);
    target.cv_activity_management = Utils.findOptionalViewAsType(source, R.id.cv_activity_management, "field 'cv_activity_management'", CardView.class);
  }

  /**
   * Subclass unbind methods must call this, and they must read target first, because it is cleared
   * at the end.
   */
  @CallSuper @Override public void unbind() {
    T target = this.target;
    // A second unbind fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.tv_search = null;
    target.tv_summary = null;
    target.tv_classification = null;
    target.tv_list = null;
    target.tv_sent = null;
    target.tv_scan = null;
    target.tongji_ = null;
    target.tv_statistics = null;
    target.tv_coalition_statistics = null;
    target.tv_merchantName = null;
    target.tv_userName = null;
    target.tv_activity_management = null;
    target.cv_activity_management = null;

    // Listener removal is skipped for views that were never found.
    if (summaryView != null) {
      summaryView.setOnClickListener(null);
      summaryView = null;
    }
    if (classificationView != null) {
      classificationView.setOnClickListener(null);
      classificationView = null;
    }
    if (listView != null) {
      listView.setOnClickListener(null);
      listView = null;
    }
    if (sentView != null) {
      sentView.setOnClickListener(null);
      sentView = null;
    }
    if (scanView != null) {
      scanView.setOnClickListener(null);
      scanView = null;
    }
    if (coalitionStatisticsView != null) {
      coalitionStatisticsView.setOnClickListener(null);
      coalitionStatisticsView = null;
    }

    this.target = null;
  }
}
