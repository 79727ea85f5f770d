package mar114.com.marsmobileclient.model.network;

import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;

public class AllenHttp {

    private static OkHttpClient client;

    /**
     * Returns null if the TLS context cannot be created. The builder then receives null.
     */
    private static SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // platform default trust managers, so server certificates are verified
            sc.init(null, null, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
        }
        return ssfFactory;
    }

    public static OkHttpClient getHttpClient() {
        // Built on first call and shared afterwards.
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.sslSocketFactory(createSSLSocketFactory());
            // Uses the platform default hostname check for HTTPS hosts.
            builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
            client = builder.build();
        }
        return client;
    }

}
