/*
 * Base RxJava observer like CustomObserver, except that the loading dialog is not closed per item:
 * it stays up through every onNext and is dismissed only on onComplete or onError. That suits
 * streams that emit several items before finishing. On subscribe, it disposes and calls
 * onNoInternet when offline. When online, it registers the disposable in RxManager under the
 * method name, calls onStart and shows the dialog. Items and errors are routed to the subclass
 * hooks by status code and exception type.
 */
package mar114.com.marsmobileclient.model;

import android.content.Context;
import android.widget.Toast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.EOFException;
import java.net.BindException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.rx.ApiException;
import mar114.com.marsmobileclient.rx.RxManager;
import mar114.com.marsmobileclient.global.App;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MarsBaseResEntity;
import mar114.com.marsmobileclient.util.NetworkUtil;
import mar114.com.marsmobileclient.widget.LoadingDialog;

public abstract class DismissOnCompleteObserver<T> implements Observer<T> {
    private boolean isShowDialog;
    private LoadingDialog progressDialog;
    private Context context;
    private RxManager mRxManager;
    private String mKey;


    protected DismissOnCompleteObserver(Context context, String methodName, boolean isShowDialog) {

        this.context = context;
        this.mKey = methodName;
        this.isShowDialog = isShowDialog;
        // Created even when isShowDialog is false; dismissDialog relies on it being non-null.
        progressDialog = LoadingDialog.create(context, context.getString(R.string.logining));
        mRxManager = RxManager.getInstance();
    }

    protected abstract void onStart(Disposable d);

    @Override
    public void onSubscribe(Disposable d) {
        //有网络给网络，没网络给解绑
        if (!NetworkUtil.isNetworkAvailable(App.appContext)) {
            Toast.makeText(context, R.string.toast_notConnectInternet, Toast.LENGTH_SHORT).show();
            // When offline, onStart is never called and no dialog appears.
            if (!d.isDisposed()) {
                d.dispose();
            }
            onNoInternet();
        } else {
            //有网络，放入管理器，给自己和订阅者用
            mRxManager.add(mKey, d);
            // RxManager already holds the disposable under mKey at this point.
            onStart(d);
            if (isShowDialog) {
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        }
    }

    protected abstract void onNoInternet();

    protected abstract void onErrorCustom(Throwable t);//错误处理

    protected abstract void onNextMars(T genericRt);//结果包含结果状态值，并且状态值为"00"

    protected abstract void onNextNotMars(T t);//结果不含结果状态值（此种情况的使用场景尽量少）

    private void dismissDialog() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void onNext(T t) {

        // No dismissDialog here, because the dialog must outlive intermediate items. A
        // MarsBaseResEntity whose status is not "00", or whose message is null, toasts and is
        // dropped.
        if (t instanceof MarsBaseResEntity) {
            if ("00".equals(((MarsBaseResEntity) t).status) && ((MarsBaseResEntity) t).message != null) {
                onNextMars(t);
            } else {
                Toast.makeText(context, R.string.toast_resFailed, Toast.LENGTH_LONG).show();
            }
        } else
            onNextNotMars(t);

    }

    @Override
    public void onError(Throwable t) {
        // Dismissed first, so the dialog does not stay up after a failed stream.
        dismissDialog();

        // Connection-type failures show the network error rather than calling onErrorCustom.
        if (t instanceof EOFException ||
            t instanceof ConnectException ||
            t instanceof SocketException ||
            t instanceof BindException ||
            t instanceof SocketTimeoutException ||
            t instanceof UnknownHostException)
            Toast.makeText(context, R.string.toast_InternetError, Toast.LENGTH_SHORT).show();
        else if (t instanceof ApiException)
            onErrorCustom(t);
        else
            Toast.makeText(context, R.string.toast_unKnowError, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
        // For this observer, this is the only place the dialog closes on a normal end of the
        // stream.
        dismissDialog();
    }
}
