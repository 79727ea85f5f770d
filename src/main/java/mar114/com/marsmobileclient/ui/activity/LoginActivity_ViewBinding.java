/*
 * Connects LoginActivity to its inflated layout. The constructor looks up each view by id, casts
 * it and stores it in the activity's fields, and attaches click listeners that forward to
 * onViewClicked. The clicked views are also kept here, so that unbind can later detach their
 * listeners and null every field. After that first unbind, the binding refuses to be cleared
 * again.
 */
package mar114.com.marsmobileclient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mar114.com.marsmobileclient.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    /**
     * Set to null by unbind, which also serves as the marker that the bindings are gone.
     */
    protected T target;

    /**
     * Held only so that unbind can remove the click listener from each clickable view.
     */
    private View viewBtnLogin;

    private View viewDeleteName;

    private View viewDeletePassword;

    private View viewLogo;

    private View viewFindPassword;

    private View viewCallPhone;

    @UiThread
    public LoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A missing id, or a view of the wrong type, fails right here; the description string
        // names the field in that error.
        target.tvDeviceID = Utils.findRequiredViewAsType(source, R.id.tv_deviceID, "field 'tvDeviceID'", TextView.class);
        target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        target.cbRememberPwd = Utils.findRequiredViewAsType(source, R.id.cb_rememberPwd, "field 'cbRememberPwd'", CheckBox.class);
        // Clickable views are fetched untyped first, so the same reference can be kept for unbind,
        // and then cast for the field.
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", ImageView.class);
        viewBtnLogin = view;
        // The debouncing listener ignores further clicks until a runnable it posts to the main
        // thread has run, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_versionName = Utils.findRequiredViewAsType(source, R.id.tv_versionName, "field 'tv_versionName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_delete_name, "field 'iv_delete_name' and method 'onViewClicked'");
        target.iv_delete_name = Utils.castView(view, R.id.iv_delete_name, "field 'iv_delete_name'", ImageView.class);
        viewDeleteName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete_password, "field 'iv_delete_password' and method 'onViewClicked'");
        target.iv_delete_password = Utils.castView(view, R.id.iv_delete_password, "field 'iv_delete_password'", ImageView.class);
        viewDeletePassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_logo, "field 'iv_logo' and method 'onViewClicked'");
        target.iv_logo = Utils.castView(view, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
        viewLogo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_find_password, "field 'tv_find_password' and method 'onViewClicked'");
        target.tv_find_password = Utils.castView(view, R.id.tv_find_password, "field 'tv_find_password'", TextView.class);
        viewFindPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tv_callPhone has a click handler but no field in LoginActivity, so the view is looked up
        // and kept, but not cast or assigned.
        view = Utils.findRequiredView(source, R.id.tv_callPhone, "method 'onViewClicked'");
        viewCallPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is nulled at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvDeviceID = null;
        target.etUsername = null;
        target.etPwd = null;
        target.cbRememberPwd = null;
        target.btnLogin = null;
        target.tv_versionName = null;
        target.iv_delete_name = null;
        target.iv_delete_password = null;
        target.iv_logo = null;
        target.tv_find_password = null;

        // Listeners are removed before the references are dropped, so the views can no longer call
        // back into the released activity.
        viewBtnLogin.setOnClickListener(null);
        viewBtnLogin = null;
        viewDeleteName.setOnClickListener(null);
        viewDeleteName = null;
        viewDeletePassword.setOnClickListener(null);
        viewDeletePassword = null;
        viewLogo.setOnClickListener(null);
        viewLogo = null;
        viewFindPassword.setOnClickListener(null);
        viewFindPassword = null;
        viewCallPhone.setOnClickListener(null);
        viewCallPhone = null;

        this.target = null;
    }
}
