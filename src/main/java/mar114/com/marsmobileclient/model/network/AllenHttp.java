package mar114.com.marsmobileclient.model.network;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;

public class AllenHttp {

    private static OkHttpClient client;

    public static OkHttpClient getHttpClient() {
        // Built on first call and shared afterwards.
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // The client's default TLS setup, with the platform's trust managers.
            // Uses the platform default hostname check for HTTPS hosts.
            builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
            client = builder.build();
        }
        return client;
    }

}
