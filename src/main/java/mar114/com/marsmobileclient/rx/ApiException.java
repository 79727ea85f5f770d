package mar114.com.marsmobileclient.rx;

/**
 * A failed API call that reached the server: an HTTP error status or an answer that could not be
 * read. CustomObserver hands it to onErrorCustom; connection failures keep their own types.
 */
public class ApiException extends RuntimeException {

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
