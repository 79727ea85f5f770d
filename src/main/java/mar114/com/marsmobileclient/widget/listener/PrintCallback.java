package mar114.com.marsmobileclient.widget.listener;

/**
 * Result of sending a receipt to the printer.
 */
public interface PrintCallback {
    void onPrintSent();

    void onPrintFailed();

    void onNotConnected();
}
