/*
 * Base RxJava observer that routes each emitted item and each error to subclass hooks, using a
 * RecyclerFragment only as a switch for whether toasts appear. Items of type MarsBaseResEntity go
 * to onNextMars when they carry status "00" and a message; any other item type goes to
 * onNextNotMars. Every error reaches onErrorCustom first, and a network-failure toast may follow.
 */
package mar114.com.marsmobileclient.model;

import android.widget.Toast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;

import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.global.App;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MarsBaseResEntity;
import mar114.com.marsmobileclient.ui.fragment.item.RecyclerFragment;

public abstract class CustomContextObserver<T> implements Observer<T> {

    private boolean dialogCancelable;//对话框是否可取消的
    private RecyclerFragment baseFragment;

    /**
     * A null baseFragment silences both the rejected-response toast and the network-error toast,
     * while the subclass hooks still run.
     */
    protected CustomContextObserver(RecyclerFragment baseFragment, boolean dialogCancelable) {
        this.baseFragment = baseFragment;
        this.dialogCancelable = dialogCancelable;

    }

    protected abstract void onSubscribeCustom(Disposable d);

    protected abstract void onErrorCustom(Throwable t);//错误处理

    protected abstract void onNextMars(T genericRt);//结果包含结果状态值，并且状态值为"00"

    protected abstract void onNextNotMars(T t);//结果不含结果状态值（此种情况的使用场景尽量少）

    private void dismissDialog() {

    }

    @Override
    public void onSubscribe(Disposable d) {
        onSubscribeCustom(d);//给订阅者和自己用
    }

    @Override
    public void onNext(T t) {

        if (t instanceof MarsBaseResEntity) {
            // Both checks must pass: status "00" with a null message counts as a failure and only
            // toasts, so it never reaches onNextMars.
            if ("00".equals(((MarsBaseResEntity) t).status) && ((MarsBaseResEntity) t).message != null) {
                onNextMars(t);
            } else {
                if (baseFragment != null)
                    Toast.makeText(App.appContext, R.string.toast_resFailed, Toast.LENGTH_LONG).show();
            }
        } else
            onNextNotMars(t);
    }

    @Override
    public void onError(Throwable t) {
        dismissDialog();
        // Called for every error type before the toast check, unlike the other observers here,
        // which pass only ApiException on. SocketTimeoutException is an InterruptedIOException, so
        // timeouts also take the toast branch.
        onErrorCustom(t);
        //断网等异常，并且带有baseFragment
        if ((t instanceof InterruptedIOException || t instanceof SocketException || t instanceof UnknownHostException) && baseFragment != null) {
            Toast.makeText(App.appContext, R.string.toast_interruptedIOException, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onComplete() {
        dismissDialog();
    }
}
