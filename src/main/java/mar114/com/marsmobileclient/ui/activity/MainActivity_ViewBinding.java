/*
 * Connects a MainActivity instance to its inflated view tree and routes clicks back to it. The
 * constructor looks up each required view by id and stores the drawer, the five root views and the
 * four e_* views in the activity's own fields. It attaches a debounced click listener to sixteen
 * views, and every one of them calls the activity's single onViewClicked method. Views that are
 * only click targets are kept in this binder's private fields so that unbind can still reach them.
 * unbind undoes all of this exactly once, so it must follow construction and must not be repeated.
 */
package mar114.com.marsmobileclient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mar114.com.marsmobileclient.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Kept so unbind can reach the activity; it is set to null at the end of unbind, and that null
   * is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Each of these private View fields holds one clicked view only so unbind can remove its
   * listener, including views the activity itself never stores.
   */
  private View eCView;

  private View eSView;

  private View eScanView;

  private View eHView;

  private View btnCreateView;

  private View btnSendView;

  private View btnScanView;

  private View btnHistoryView;

  private View bCView;

  private View bSView;

  private View cSView;

  private View cScanView;

  private View dScanView;

  private View bHView;

  private View dHView;

  private View cHView;

  /**
   * Runs on the UI thread because it reads and modifies views; a missing id or wrong view type
   * makes the lookup throw, so construction fails instead of leaving a field null.
   */
  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message; the lookup also checks that the view
    // really is a DrawerLayout before assigning it.
    target.dlMain = Utils.findRequiredViewAsType(source, R.id.dl_main, "field 'dlMain'", DrawerLayout.class);
    // The five root views are only stored, with no listener, so unbind just nulls them on the
    // activity.
    target.rootA = Utils.findRequiredView(source, R.id.root_A, "field 'rootA'");
    target.rootB = Utils.findRequiredView(source, R.id.root_B, "field 'rootB'");
    target.rootC = Utils.findRequiredView(source, R.id.root_C, "field 'rootC'");
    target.rootD = Utils.findRequiredView(source, R.id.root_D, "field 'rootD'");
    target.rootE = Utils.findRequiredView(source, R.id.root_E, "field 'rootE'");
    // The same view goes both to the activity field and to eCView; the private copy is what unbind
    // uses to detach the listener.
    view = Utils.findRequiredView(source, R.id.e_c, "field 'e_c' and method 'onViewClicked'");
    target.e_c = view;
    eCView = view;
    // DebouncingOnClickListener suppresses repeated clicks arriving in quick succession; since
    // every listener calls the same onViewClicked, that method must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.e_s, "field 'e_s' and method 'onViewClicked'");
    target.e_s = view;
    eSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.e_scan, "field 'e_scan' and method 'onViewClicked'");
    target.e_scan = view;
    eScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.e_h, "field 'e_h' and method 'onViewClicked'");
    target.e_h = view;
    eHView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // From here the views are bound for clicks only: the activity gets no field for them, so the
    // binder's own field is the only reference unbind can use.
    view = Utils.findRequiredView(source, R.id.btn_create, "method 'onViewClicked'");
    btnCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onViewClicked'");
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan, "method 'onViewClicked'");
    btnScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_history, "method 'onViewClicked'");
    btnHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_c, "method 'onViewClicked'");
    bCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_s, "method 'onViewClicked'");
    bSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.c_s, "method 'onViewClicked'");
    cSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.c_scan, "method 'onViewClicked'");
    cScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.d_scan, "method 'onViewClicked'");
    dScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_h, "method 'onViewClicked'");
    bHView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.d_h, "method 'onViewClicked'");
    dHView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.c_h, "method 'onViewClicked'");
    cHView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity's view fields are cleared first so it keeps no references into the old layout.
    target.dlMain = null;
    target.rootA = null;
    target.rootB = null;
    target.rootC = null;
    target.rootD = null;
    target.rootE = null;
    target.e_c = null;
    target.e_s = null;
    target.e_scan = null;
    target.e_h = null;

    // Each listener is removed before its field is nulled; the listeners capture target, so
    // leaving them attached would keep the activity reachable from the views.
    eCView.setOnClickListener(null);
    eCView = null;
    eSView.setOnClickListener(null);
    eSView = null;
    eScanView.setOnClickListener(null);
    eScanView = null;
    eHView.setOnClickListener(null);
    eHView = null;
    btnCreateView.setOnClickListener(null);
    btnCreateView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    btnScanView.setOnClickListener(null);
    btnScanView = null;
    btnHistoryView.setOnClickListener(null);
    btnHistoryView = null;
    bCView.setOnClickListener(null);
    bCView = null;
    bSView.setOnClickListener(null);
    bSView = null;
    cSView.setOnClickListener(null);
    cSView = null;
    cScanView.setOnClickListener(null);
    cScanView = null;
    dScanView.setOnClickListener(null);
    dScanView = null;
    bHView.setOnClickListener(null);
    bHView = null;
    dHView.setOnClickListener(null);
    dHView = null;
    cHView.setOnClickListener(null);
    cHView = null;

    // Cleared last, which arms the already-cleared check at the top of this method.
    this.target = null;
  }
}
