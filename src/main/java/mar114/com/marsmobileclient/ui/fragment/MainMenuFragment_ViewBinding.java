/*
 * Connects a MainMenuFragment to its inflated layout. The constructor looks up each required view
 * by id, casts and stores it in the fragment's package-visible fields, and for each clickable one
 * keeps the view and attaches a debouncing listener that forwards to onViewClicked; the root also
 * gets a long-click listener forwarding to onViewLongClick. unbind clears the fields and listeners
 * once, and a second call throws.
 */
package mar114.com.marsmobileclient.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mar114.com.marsmobileclient.R;

public class MainMenuFragment_ViewBinding<T extends MainMenuFragment> implements Unbinder {
  /**
   * Null after unbind, which doubles as the already-unbound flag.
   */
  protected T target;

  /**
   * Clickable views are kept here, apart from the fragment's fields, so unbind can detach their
   * listeners; tv_versionName and iv_newUpdate get no listener and are not kept.
   */
  private View viewMsg;

  private View viewPrint;

  private View viewExit;

  private View viewHelp;

  private View viewAboutUs;

  private View viewVoice;

  private View viewCheck;

  private View viewUserRead;

  private View viewOnline;

  private View viewLanguage;

  /**
   * The root has no field in the fragment, so this is its only reference here.
   */
  private View viewRoot;

  @UiThread
  public MainMenuFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If an id is missing, findRequiredView throws with the quoted description, and the fields set
    // before it remain assigned.
    view = Utils.findRequiredView(source, R.id.cb_msg, "field 'cbMsg' and method 'onViewClicked'");
    target.cbMsg = Utils.castView(view, R.id.cb_msg, "field 'cbMsg'", CheckBox.class);
    viewMsg = view;
    // Each listener captures target, so the views keep the fragment reachable until unbind removes
    // the listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view itself, letting onViewClicked switch on its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_print, "field 'rl_print' and method 'onViewClicked'");
    target.rl_print = Utils.castView(view, R.id.rl_print, "field 'rl_print'", RelativeLayout.class);
    viewPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_exit, "field 'rl_exit' and method 'onViewClicked'");
    target.rl_exit = Utils.castView(view, R.id.rl_exit, "field 'rl_exit'", RelativeLayout.class);
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_help, "field 'rl_help' and method 'onViewClicked'");
    target.rl_help = Utils.castView(view, R.id.rl_help, "field 'rl_help'", RelativeLayout.class);
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_aboutus, "field 'rl_aboutus' and method 'onViewClicked'");
    target.rl_aboutus = Utils.castView(view, R.id.rl_aboutus, "field 'rl_aboutus'", RelativeLayout.class);
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_voice, "field 'rl_voice' and method 'onViewClicked'");
    target.rl_voice = Utils.castView(view, R.id.rl_voice, "field 'rl_voice'", RelativeLayout.class);
    viewVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check, "field 'rl_check' and method 'onViewClicked'");
    target.rl_check = Utils.castView(view, R.id.rl_check, "field 'rl_check'", RelativeLayout.class);
    viewCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain lookups with a cast and no listener, since the fragment only sets text and visibility
    // on these two.
    target.tv_versionName = Utils.findRequiredViewAsType(source, R.id.tv_versionName, "field 'tv_versionName'", TextView.class);
    target.iv_newUpdate = Utils.findRequiredViewAsType(source, R.id.iv_newUpdate, "field 'iv_newUpdate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_userread, "field 'rl_userread' and method 'onViewClicked'");
    target.rl_userread = Utils.castView(view, R.id.rl_userread, "field 'rl_userread'", RelativeLayout.class);
    viewUserRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_online, "field 'rl_online' and method 'onViewClicked'");
    target.rl_online = Utils.castView(view, R.id.rl_online, "field 'rl_online'", RelativeLayout.class);
    viewOnline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_language, "field 'rl_language' and method 'onViewClicked'");
    target.rl_language = Utils.castView(view, R.id.rl_language, "field 'rl_language'", RelativeLayout.class);
    viewLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description names no field because the fragment holds no reference to the root, only the
    // two handler methods.
    view = Utils.findRequiredView(source, R.id.cl_root, "method 'onViewClicked' and method 'onViewLongClick'");
    viewRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Not debounced; the value from onViewLongClick goes straight back to the view, so true marks
    // the long press handled.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onViewLongClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target becomes null at the end of unbind, so this check makes a repeat call fail instead of
    // touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the old views be collected while the fragment lives on; using them
    // afterwards gives a NullPointerException.
    target.cbMsg = null;
    target.rl_print = null;
    target.rl_exit = null;
    target.rl_help = null;
    target.rl_aboutus = null;
    target.rl_voice = null;
    target.rl_check = null;
    target.tv_versionName = null;
    target.iv_newUpdate = null;
    target.rl_userread = null;
    target.rl_online = null;
    target.rl_language = null;

    // Removing each listener breaks the reference from that view back to target.
    viewMsg.setOnClickListener(null);
    viewMsg = null;
    viewPrint.setOnClickListener(null);
    viewPrint = null;
    viewExit.setOnClickListener(null);
    viewExit = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewVoice.setOnClickListener(null);
    viewVoice = null;
    viewCheck.setOnClickListener(null);
    viewCheck = null;
    viewUserRead.setOnClickListener(null);
    viewUserRead = null;
    viewOnline.setOnClickListener(null);
    viewOnline = null;
    viewLanguage.setOnClickListener(null);
    viewLanguage = null;
    // The root had two listeners set, so both are removed.
    viewRoot.setOnClickListener(null);
    viewRoot.setOnLongClickListener(null);
    viewRoot = null;

    // Cleared last, which arms the check at the top for any later call.
    this.target = null;
  }
}
