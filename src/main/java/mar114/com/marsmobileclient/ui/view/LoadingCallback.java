/*
 * Callback through which a view sets a loading state and requests a reload.
 */
package mar114.com.marsmobileclient.ui.view;

public interface LoadingCallback {
    void setLoading(boolean loading);
    void reload();
}
