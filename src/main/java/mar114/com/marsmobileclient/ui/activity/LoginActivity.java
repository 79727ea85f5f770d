/*
 * Runs the sign-in screen: it restores a remembered username and password, validates what is
 * typed, and passes the result to the injected LoginPresenter through the shared loginParams
 * object. navigateToMain reads that same object back, records or clears the remembered login,
 * opens MainActivity and finishes. The device id comes from GlobalPrefs, or is requested from the
 * presenter with the platform ANDROID_ID when it is empty, and goes into every login request. A
 * typed password equal to the saved one is refused once its save date is more than 15 whole days
 * old. An agreement dialog appears until the user accepts it, and other controls clear fields,
 * open a web page or offer a hotline call.
 */
package mar114.com.marsmobileclient.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;

import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.injection.activity.LoginActivityInjectorImpl;
import mar114.com.marsmobileclient.injection.module.activity.LoginDependencies;
import mar114.com.marsmobileclient.presenter.LoginPresenter;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsLogin;
import mar114.com.marsmobileclient.util.GlobalPrefs;
import mar114.com.marsmobileclient.widget.AgreementDialog;

public class LoginActivity extends PresenterActivity<LoginPresenter> {


    @BindView(R.id.tv_deviceID)
    TextView tvDeviceID;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.cb_rememberPwd)
    CheckBox cbRememberPwd;
    @BindView(R.id.btn_login)
    ImageView btnLogin;
    @BindView(R.id.tv_versionName)
    TextView tv_versionName;
    @BindView(R.id.iv_delete_name)
    ImageView iv_delete_name;
    @BindView(R.id.iv_delete_password)
    ImageView iv_delete_password;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.tv_find_password)
    TextView tv_find_password;
    /**
     * Device id put into every login request by checkLoginInput; it is assigned only through
     * showDeviceId, so it stays null or empty until GlobalPrefs or the presenter supplies one.
     */
    private String deviceId;

    /**
     * The login params.
     */
    private ReqMsgParamsLogin loginParams;

    /**
     * Trimmed credentials captured by the last checkLoginInput call; navigateToMain saves these,
     * not the current field text, when the remember box is ticked.
     */
    private String username;
    private String password;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void initPresenter() {
        // Builds the injector with this activity as its dependency and injects this activity's
        // members, which is how presenter gets its value; no line in this class assigns it
        // directly.
        LoginActivityInjectorImpl.builder().setDependencies(new LoginDependencies(this)).build().injectMembers(this);
    }

    /**
     * Keeps the id for checkLoginInput to put into the next login request and shows it on screen;
     * a null or empty id is stored as is.
     */
    public void showDeviceId(String deviceId) {
        this.deviceId = deviceId;
        tvDeviceID.setText(deviceId);
    }

    /**
     * Relies on loginParams, which is non-null only after checkLoginInput has passed at least
     * once, so it must come after a validated login attempt.
     */
    public void navigateToMain() {
        startActivity(new Intent(this, MainActivity.class));
        SharedPreferences.Editor editor = getPreferences().edit();

        // Ticked: the credentials are saved with the current time, which is what checkLoginInput
        // measures the 15-day limit from. Unticked: all four keys are dropped, so
        // restoreRememberedLogin fills nothing next time.
        if (cbRememberPwd.isChecked()) {
            editor.putLong(getString(R.string.sp_key_pwd_date), System.currentTimeMillis()).apply();

            editor.putBoolean(getString(R.string.sp_key_rememberPwd), true);
            editor.putString(getString(R.string.sp_key_username), username);
            editor.putString(getString(R.string.sp_key_pwd), password);
        } else {
            editor.remove(getString(R.string.sp_key_rememberPwd));
            editor.remove(getString(R.string.sp_key_username));
            editor.remove(getString(R.string.sp_key_pwd));
            editor.remove(getString(R.string.sp_key_pwd_date));
        }

        editor.apply();
        // Stores the name taken from loginParams, which after checkLoginInput is the same trimmed
        // value as username.
        GlobalPrefs.setLoginName(this, loginParams.loginName);
        // Finishing removes the login screen, so pressing back from MainActivity does not return
        // here.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back never closes this screen directly. It asks first, only the confirm button calls the
        // inherited logout, and cancel just dismisses the dialog.
        new AlertDialog.Builder(this).setMessage(getString(R.string.dialog_exit))
                .setPositiveButton(getString(R.string.dialog_exit_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int which) {
                        LoginActivity.this.logout();
                    }
                }).setNegativeButton(getString(R.string.dialog_cancel), null).show();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initViews reads the bound view fields and presenter, so it relies on them being set by
        // the time super.onCreate returns.
        super.onCreate(savedInstanceState);

        initViews();
    }

    /**
     * Initialize views.
     */
    private void initViews() {
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#FCFCFC")); //设置沉浸式状态栏
        // Restoring runs before the text watchers below are added, so filling the remembered text
        // here does not pass through their visibility logic.
        restoreRememberedLogin();
        tv_versionName.setText(getVersionName());
        // The stored id is tried first. Only when it is null or empty is the presenter asked, with
        // the platform ANDROID_ID as input.
        showDeviceId(GlobalPrefs.getDeviceId(this));
        if (TextUtils.isEmpty(deviceId)) {
            presenter.loadDeviceId(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        }


        // Each delete icon is shown on focus gain or on non-empty text, and hidden on focus loss
        // or empty text, so the last event decides. For example, focusing an empty username shows
        // the icon, and it stays until typed text is erased again.
        etUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    iv_delete_name.setVisibility(View.VISIBLE);
                } else {
                    iv_delete_name.setVisibility(View.INVISIBLE);
                }
            }
        });

        etPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    iv_delete_password.setVisibility(View.VISIBLE);
                } else {
                    iv_delete_password.setVisibility(View.INVISIBLE);
                }
            }
        });

        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    iv_delete_name.setVisibility(View.VISIBLE);
                } else {
                    iv_delete_name.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    iv_delete_password.setVisibility(View.VISIBLE);
                } else {
                    iv_delete_password.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The agreement flag is written only by the agree button, so the dialog returns each time
        // this screen starts until the user accepts.
        if (!getPreferences().getBoolean("isAgreement", false)) {
            showAgreementDialog();
        }
    }


    /**
     * 显示用户协议
     */
    private void showAgreementDialog() {
        final AgreementDialog dialog = new AgreementDialog(context);

        dialog.show();

        // Declining only finishes this activity and stores nothing.
        dialog.setOnDisagreeListener(new AgreementDialog.OnDisagreeListener() {
            @Override
            public void onDisagree() {
                finish();
            }
        });

        dialog.setOnAgreeListener(new AgreementDialog.OnAgreeListener() {
            @Override
            public void onAgree() {
                // Acceptance is persisted before dismissing, so initViews skips the dialog on
                // later starts.
                getPreferences().edit().putBoolean("isAgreement", true).apply();
                dialog.dismiss();
            }
        });
    }

    /**
     * Returns the installed package's versionName, or null if the package lookup throws; the
     * exception is dropped.
     */
    private String getVersionName() {
        String version = null;
        try {
            String pName = this.getPackageName();
            PackageInfo pi = this.getPackageManager().getPackageInfo(pName, 0);
            version = pi.versionName;
        } catch (Exception ignored) {

        }
        return version;

    }


    /**
     * Check login input.
     *
     * @return true if user input has completed
     */
    private boolean checkLoginInput() {
        // Checks the username first and then the password, both trimmed, and shows a toast for the
        // first empty one. For example, a username of only spaces counts as empty, and the
        // password is then not read at all.
        username = etUsername.getText().toString().trim();
        if (!TextUtils.isEmpty(username)) {
            password = etPwd.getText().toString().trim();
            if (!TextUtils.isEmpty(password)) {
                /** 密码是否修改过判断 **/
                if (password.equals(getPreferences().getString(getString(R.string.sp_key_pwd), ""))) {
                    long oldTime = getPreferences().getLong(getString(R.string.sp_key_pwd_date), 0);
                    // Whole days since the save: 16 days gives 1,382,400,000 ms / 86,400,000 = 16,
                    // which is over 15 and rejected, while 15.9 days truncates to 15 and passes. A
                    // missing date reads as 0, which makes the interval huge.
                    long intervalTime = (System.currentTimeMillis() - oldTime) / (1000 * 60 * 60 * 24);
                    if (intervalTime > 15) {
                        Toast.makeText(this, getString(R.string.toast_pwdOutOfDate), Toast.LENGTH_SHORT).show();
                        // Only the saved password is removed. The username, remember flag and date
                        // stay, so the next restore fills the name with an empty password.
                        getPreferences().edit().remove(getString(R.string.sp_key_pwd)).apply();
                        etPwd.setText("");
                        return false;
                    }
                }
                // One loginParams object is reused across attempts and later read by
                // navigateToMain, so each field it sends is overwritten here on every successful
                // check.
                if (loginParams == null) {
                    loginParams = new ReqMsgParamsLogin(deviceId, username, password);
                } else {
                    // if the login params are available before, only update necessary fields
                    loginParams.deviceId = deviceId;
                    loginParams.loginName = username;
                    loginParams.password = password;
                }
                return true;
            } else {
                Toast.makeText(this, getString(R.string.toast_noPwd), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, getString(R.string.toast_noUsername), Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * Restore remembered login info.
     */
    private void restoreRememberedLogin() {
        // Acts only when the remember flag is set; otherwise the checkbox and fields keep their
        // layout defaults.
        if (getPreferences().getBoolean(getString(R.string.sp_key_rememberPwd), false)) {
            cbRememberPwd.setChecked(true);

            etUsername.setText(getPreferences().getString(getString(R.string.sp_key_username), ""));

            etPwd.setText(getPreferences().getString(getString(R.string.sp_key_pwd), ""));
        }
    }

    @OnClick({R.id.btn_login, R.id.iv_delete_name, R.id.iv_delete_password, R.id.iv_logo, R.id.tv_find_password
            , R.id.tv_callPhone})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // A failed check has already shown a toast or cleared the password, so nothing is
                // sent to the presenter.
                if (checkLoginInput())
                    presenter.login(loginParams);
                break;
            case R.id.iv_delete_name:
                etUsername.setText("");
                iv_delete_name.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_delete_password:
                etPwd.setText("");
                iv_delete_password.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_logo:
                // Hands the URI to whatever app handles ACTION_VIEW for it.
                Uri uri = Uri.parse("http://promo.example/m/intro");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
            case R.id.tv_find_password:
            case R.id.tv_callPhone:
                // Both ask before calling the hotline, each with its own question.
                new AlertDialog.Builder(this).setMessage(getString(view.getId() == R.id.tv_callPhone
                        ? R.string.setting_content2 : R.string.findPassWordDetail))
                        .setPositiveButton(getString(R.string.dialog_call), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface di, int which) {
                                // ACTION_CALL places the call directly instead of opening the
                                // dialer, which Android allows only with the call permission
                                // granted. The number comes from a string resource.
                                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getString(R.string.setting_content3))));
                            }
                        }).setNegativeButton(getString(R.string.dialog_cancel), null).show();
                break;
        }
    }
}
