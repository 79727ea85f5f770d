/*
 * Checks the server for a newer app version and reacts on the UI. init shows a loading dialog and
 * a second later runs checkUpdate, which stops with a toast when there is no network or a download
 * is running, and otherwise calls checkVersion. The request runs on the io scheduler and its reply
 * is handled on the main thread, which dismisses the dialog and either opens VersionDialogActivity
 * or reports that the app is current. The context and dialog from init live in the shared
 * singleton, so init must come first.
 */
package mar114.com.marsmobileclient.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.widget.Toast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.global.App;
import mar114.com.marsmobileclient.model.network.HttpJsonUtils;
import mar114.com.marsmobileclient.model.network.entity.mars.req.MarsBaseReqEntity;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsg;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsCheckVersion;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MarsBaseResEntity;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageCheckVersion;
import mar114.com.marsmobileclient.ui.activity.VersionDialogActivity;
import mar114.com.marsmobileclient.widget.LoadingDialog;

public class VersionChecker {

    private static volatile VersionChecker instance;
    private PackageInfo packageInfo;
    private Context context;
    private LoadingDialog loadingDialog;

    private VersionChecker() { }

    public static VersionChecker getInstance() {
        if (instance == null) {
            synchronized (VersionChecker.class) {
                if (instance == null) {
                    instance = new VersionChecker();
                }
            }
        }
        return instance;
    }

    /**
     * When true, the dialog dismissals and the no-network and up-to-date toasts are skipped; init
     * resets it to false.
     */
    private boolean cancelled = false;

    /**
     * new Handler() binds to the calling thread's Looper, so init must run on a thread that has
     * one, normally the main thread; checkUpdate then runs on that thread 1000 ms later.
     */
    public void init(Context context) {
        this.context = context;
        loadingDialog = LoadingDialog.show(context, context.getString(R.string.checkNewVersion));
        cancelled = false;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkUpdate();
            }
        }, 1000);
    }

    public void checkUpdate() {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            if (!cancelled) {
                LoadingDialog.dismiss(loadingDialog);
                Toast.makeText(context, "无法连接网络，请您检查后重试", Toast.LENGTH_LONG).show();
            }
        } else if (GlobalPrefs.isDownloading(App.appContext)) {
            // While the download flag is set no request goes out, and this branch ignores
            // cancelled.
            LoadingDialog.dismiss(loadingDialog);
            Toast.makeText(context, "正在下载最新版本", Toast.LENGTH_LONG).show();
        } else {
            checkVersion();
        }
    }

    /**
     * 检查版本更新
     */
    private void checkVersion() {
        // The installed version code goes out as a string in the request's second parameter; the
        // reply's needupdate says whether to update.
        MarsBaseReqEntity baseEntity = new MarsBaseReqEntity<>(new ReqMsg<>
                ("Checkupdate", new ReqMsgParamsCheckVersion("0", getVersionCode(), "0")));
        HttpJsonUtils.getHttpApiInstance().checkVersion(baseEntity)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MarsBaseResEntity<MessageCheckVersion>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(MarsBaseResEntity<MessageCheckVersion> entity) {
                        if (!cancelled) {
                            LoadingDialog.dismiss(loadingDialog);
                        }
                        // Only a present data block with status "0" is acted on. Any other reply,
                        // one without a message included, just closes the dialog and shows no message.
                        if (entity.message != null && entity.message.data != null && MessageCheckVersion.Data.STATUS_SUCCESS.equals(entity.message.data.status)) {
                            int needupdate = entity.message.data.needupdate;
                            String updateText = entity.message.data.context;
                            String url = entity.message.data.url;
                            // Only NEED_UPDATE opens the dialog activity; any other needupdate
                            // value shows the up-to-date toast.
                            if (MessageCheckVersion.Data.NEED_UPDATE == needupdate) {
                                // Records in GlobalPrefs that a newer version exists.
                                GlobalPrefs.setNewVersion(App.appContext, true);
                                Intent intent = new Intent(context, VersionDialogActivity.class);
                                // Extras are added only when present, so the activity must cope
                                // with either being absent.
                                if (updateText != null) {
                                    intent.putExtra("text", updateText);
                                }
                                if (url != null) {
                                    intent.putExtra("downloadUrl", url);
                                }
                                // NEW_TASK lets startActivity work when the stored context is not
                                // an Activity, such as an application context.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            } else {
                                if (!cancelled) {
                                    Toast.makeText(context, "当前是最新版本", Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only closes the dialog, unless cancelled; no message is
                        // shown.
                        if (!cancelled) {
                            LoadingDialog.dismiss(loadingDialog);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private String getVersionCode() {
        try {
            // The lookup result is kept in the packageInfo field; versionCode is an int, so 12 is
            // sent as "12".
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo.versionCode + "";
    }
}
