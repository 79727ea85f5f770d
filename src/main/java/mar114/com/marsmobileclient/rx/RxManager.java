/*
 * Groups Disposables by a string key in one shared instance: add files each one under its key, and
 * unsubscribe disposes that key's whole group at once. Both methods are synchronized on the
 * instance, so calls from different threads see the same map.
 */
package mar114.com.marsmobileclient.rx;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the subscriptions of each screen under its key, so that the screen can cancel them all.
 */
public class RxManager {

    private static final RxManager instance = new RxManager();

    private final Map<String, CompositeDisposable> disposables = new HashMap<>();

    public static RxManager getInstance() {
        return instance;
    }

    /**
     * The first add for a key creates its CompositeDisposable; later adds for that key join the
     * same group.
     */
    public synchronized void add(String key, Disposable disposable) {
        CompositeDisposable group = disposables.get(key);
        if (group == null) {
            group = new CompositeDisposable();
            disposables.put(key, group);
        }
        group.add(disposable);
    }

    /**
     * The group is removed before it is disposed, so a later add with the same key starts a fresh
     * group. Adding to a disposed CompositeDisposable would dispose the new item at once. An
     * unknown key does nothing.
     */
    public synchronized void unsubscribe(String key) {
        CompositeDisposable group = disposables.remove(key);
        if (group != null) group.dispose();
    }
}
