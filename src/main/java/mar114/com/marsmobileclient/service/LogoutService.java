/*
 * Sends a logout request to the server whenever a broadcast with the action "LogOut" arrives, then
 * stops itself. The receiver exists only between onCreate and onDestroy, so the service must be
 * started before the broadcast is sent. The request reads deviceId and username from the
 * broadcast's extras, runs on the io scheduler and reports on the main thread. A Mars response, an
 * error or a missing connection each end the service. A non-Mars response leaves it running.
 */
package mar114.com.marsmobileclient.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import mar114.com.marsmobileclient.model.CustomObserver;
import mar114.com.marsmobileclient.model.network.HttpJsonUtils;
import mar114.com.marsmobileclient.model.network.entity.mars.req.MarsBaseReqEntity;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsg;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsLogout;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MarsBaseResEntity;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageLogout;
import mar114.com.marsmobileclient.util.LogUtil;

/**
 * Logs the user out on the server when the app sends its "LogOut" broadcast, then stops.
 */
public class LogoutService extends Service {

    /**
     * Each broadcast received sends its own logout request, so two broadcasts give two requests.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An extra missing from the broadcast reaches the request as null.
            logout(intent.getStringExtra("deviceId"), intent.getStringExtra("username"));
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // The receiver is registered at runtime, so its life is tied to this service; onDestroy
        // must undo this registration.
        registerReceiver(receiver, new IntentFilter("LogOut"));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service can only be started.
        return null;
    }

    private void logout(String deviceId, String username) {
        HttpJsonUtils.getHttpApiInstance()
                .logout(new MarsBaseReqEntity<>(new ReqMsg<>("logout", new ReqMsgParamsLogout(deviceId, username))))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<MarsBaseResEntity<MessageLogout>>(this, getClass().getName(), false) {
                    @Override
                    protected void onStart(Disposable d) {
                    }

                    @Override
                    protected void onNextMars(MarsBaseResEntity<MessageLogout> value) {
                        // The reply is only logged; its content does not change what happens next.
                        LogUtil.logBlock("登出", value.message);
                        stopSelf();
                    }

                    @Override
                    protected void onNextNotMars(MarsBaseResEntity<MessageLogout> value) {
                    }

                    // Failures stop the service too, so it does not stay alive after a logout that
                    // never got through.
                    @Override
                    protected void onErrorCustom(Throwable e) {
                        stopSelf();
                    }

                    @Override
                    protected void onNoInternet() {
                        stopSelf();
                    }
                });
    }
}
