/*
 * Settings menu screen. On view creation it sets the message checkbox from the preferences and
 * shows the installed version name; each resume shows or hides the update badge from GlobalPrefs.
 * One click handler switches on the view id to save the message setting, open other settings
 * screens, log out through a confirm dialog, call a phone number, or start a version check.
 */
package mar114.com.marsmobileclient.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.ui.activity.AboutUsActivity;
import mar114.com.marsmobileclient.ui.activity.HelpActivity;
import mar114.com.marsmobileclient.ui.activity.LanguageActivity;
import mar114.com.marsmobileclient.ui.activity.LoginActivity;
import mar114.com.marsmobileclient.ui.activity.OnlineTalkActivity;
import mar114.com.marsmobileclient.ui.activity.PrintSettingActivity;
import mar114.com.marsmobileclient.ui.activity.UserReadActivity;
import mar114.com.marsmobileclient.util.GlobalPrefs;
import mar114.com.marsmobileclient.util.VersionChecker;

public class MainMenuFragment extends BaseMvpFragment {
    @BindView(R.id.cb_msg)
    CheckBox cbMsg;
    @BindView(R.id.rl_print)
    RelativeLayout rl_print;
    @BindView(R.id.rl_exit)
    RelativeLayout rl_exit;
    @BindView(R.id.rl_help)
    RelativeLayout rl_help;
    @BindView(R.id.rl_aboutus)
    RelativeLayout rl_aboutus;
    @BindView(R.id.rl_voice)
    RelativeLayout rl_voice;
    @BindView(R.id.rl_check)
    RelativeLayout rl_check;
    @BindView(R.id.tv_versionName)
    TextView tv_versionName;
    @BindView(R.id.iv_newUpdate)
    ImageView iv_newUpdate;
    @BindView(R.id.rl_userread)
    RelativeLayout rl_userread;
    @BindView(R.id.rl_online)
    RelativeLayout rl_online;
    @BindView(R.id.rl_language)
    RelativeLayout rl_language;
    /**
     * Filled by loadVersionName; stays null if the package lookup fails.
     */
    private PackageInfo packageInfo;

    private String loadVersionName() {
        try {
            // Flags 0 ask for the basic package info, which carries versionName.
            packageInfo = getActivity().getPackageManager()
                    .getPackageInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Concatenating with "" turns a null versionName into the text "null".
        return packageInfo.versionName + "";
    }


    /**
     * Nothing to set up here; views are bound later, in onCreateView.
     */
    @Override
    protected void setupViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_menue_setting;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the badge reflects a change made while another screen was in
        // front.
        iv_newUpdate.setVisibility(GlobalPrefs.isNewVersion(getContext()) ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no saved value the box starts checked.
        cbMsg.setChecked(getPreferences().getBoolean(getString(R.string.sp_key_settingMsg), true));
        tv_versionName.setText(loadVersionName());
    }

    /**
     * cl_root is listed but has no case below, so clicks on the root match nothing and do nothing.
     */
    @OnClick({R.id.rl_print, R.id.rl_exit, R.id.rl_help, R.id.rl_aboutus, R.id.rl_voice, R.id.rl_check, R.id.rl_userread, R.id.rl_online, R.id.rl_language,R.id.cb_msg, R.id.cl_root})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_msg://消息通知
                // A CheckBox flips its checked state before its click listener runs, so isChecked
                // here is the new state, e.g. unchecked means the user just turned messages off.
                if (!cbMsg.isChecked()) {
                    Toast.makeText(getContext(), "关闭接受推送消息", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), "开启接受推送消息", Toast.LENGTH_SHORT).show();
                }
                // apply writes to disk in the background; the new value is visible to later reads
                // at once.
                getPreferences().edit().putBoolean(getString(R.string.sp_key_settingMsg), cbMsg.isChecked()).apply();
                break;
            case R.id.rl_print://打印设置
                getActivity().startActivity(new Intent(getActivity(), PrintSettingActivity.class));
                break;
            case R.id.rl_exit://安全退出
                // The cancel button has no listener, so it only dismisses the dialog.
                new AlertDialog.Builder(getContext())
                        .setMessage(getString(R.string.dialog_logout))
                        .setPositiveButton(getString(R.string.dialog_exit_confirm), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                // Only this app's receivers of "LogOut" get the login name and the
                                // saved device id, or "" if none was stored.
                                intent.setAction("LogOut").setPackage(getContext().getPackageName());
                                intent.putExtra("username", GlobalPrefs.getLoginName(getContext()));
                                intent.putExtra("deviceId", getPreferences().getString(getString(R.string.sp_key_gMediaDeviceID), ""));
                                getActivity().sendBroadcast(intent);
                                // The menu's activity finishes before LoginActivity starts, so
                                // going back from login does not return to this menu.
                                getActivity().finish();
                                startActivity(new Intent(getContext(), LoginActivity.class));
                            }
                        })
                        .setNegativeButton(getString(R.string.dialog_cancel), null)
                        .show();
                break;
            case R.id.rl_help://帮助
                getActivity().startActivity(new Intent(getActivity(), HelpActivity.class));
                break;
            case R.id.rl_aboutus://关于我们
                getActivity().startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.rl_voice:
                new AlertDialog.Builder(getContext())
                        .setMessage(getString(R.string.setting_content2))
                        .setPositiveButton(getString(R.string.dialog_call), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // ACTION_CALL dials at once without showing the dialer and needs
                                // the CALL_PHONE permission.
                                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getString(R.string.setting_content3))));
                            }
                        })
                        .setNegativeButton(getString(R.string.dialog_cancel), null)
                        .show();
                break;
            case R.id.rl_check://版本更新
                VersionChecker.getInstance().init(getActivity());
                break;
            case R.id.rl_userread:
                getActivity().startActivity(new Intent(getActivity(), UserReadActivity.class));
                break;
            case R.id.rl_online:
                getActivity().startActivity(new Intent(getActivity(), OnlineTalkActivity.class));
                break;
            case R.id.rl_language:
                getActivity().startActivity(new Intent(getActivity(), LanguageActivity.class));
                break;
        }

    }

    @OnLongClick(R.id.cl_root)
    boolean onViewLongClick(View view) {
        switch (view.getId()) {
            // Every id falls to default, so the switch has no effect.
            default:
                break;
        }
        // Returning true consumes the long press, so Android does not also deliver a click when
        // the finger lifts.
        return true;
    }
}
