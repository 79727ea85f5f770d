package mar114.com.marsmobileclient.model.network;

import android.util.Base64;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import io.reactivex.Observable;

import mar114.com.marsmobileclient.rx.ApiException;
import mar114.com.marsmobileclient.util.LogUtil;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one shared HttpJsonApi client and the server address it talks to, and encrypts and
 * signs request text for the calls that send it encrypted (create coupon). HTTP error statuses and
 * answers that cannot be read reach the observers as ApiException.
 */
public class HttpJsonUtils {

    /** The server's address unless setBaseUrl chose another. */
    public static final String DEFAULT_BASE_URL = "https://www.voucher-api.example/";

    /** DES key shared with the server; DES takes its first 8 bytes. */
    private static final String DES_KEY = "Mars114!";
    private static final String DES_MODE = "DES/ECB/PKCS5Padding";
    private static final String CHARSET = "UTF-8";

    private static final HttpJsonUtils instance = new HttpJsonUtils();
    private static String baseUrl = DEFAULT_BASE_URL;
    private static HttpJsonApi api;

    private HttpJsonUtils() { }

    public static HttpJsonUtils getInstance() {
        return instance;
    }

    public static synchronized String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Points the app at another server (a trailing "/" is added when missing). The shared client is
     * rebuilt on its next use.
     */
    public static synchronized void setBaseUrl(String url) {
        baseUrl = url.endsWith("/") ? url : url + "/";
        api = null;
    }

    public static synchronized HttpJsonApi getHttpApiInstance() {
        if (api == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    LogUtil.logWithTag("HttpLog_Json", message);
                }
            });
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(logging)
                    .build();
            api = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(baseUrl)
                    .addConverterFactory(new AnswerConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(new ApiErrorCallAdapterFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(HttpJsonApi.class);
        }
        return api;
    }

    /**
     * DES (ECB, PKCS5 padding) of the JSON's UTF-8 bytes, as Base64 text without line breaks.
     */
    public String getParams(String json) throws UnsupportedEncodingException, NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = Cipher.getInstance(DES_MODE);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(DES_KEY.getBytes(CHARSET), "DES"));
        return Base64.encodeToString(cipher.doFinal(json.getBytes(CHARSET)), Base64.NO_WRAP);
    }

    /**
     * MD5 of the JSON's UTF-8 bytes, as 32 lower-case hex digits.
     */
    public String getSign(String json) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(json.getBytes(CHARSET));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    /**
     * Reads answers with Gson; an empty or unreadable answer becomes an ApiException. The body is
     * read in full first, so a dropped connection keeps its own IOException.
     */
    private static final class AnswerConverterFactory extends Converter.Factory {
        private final Gson gson = new Gson();

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody body) throws IOException {
                    String text = body.string();
                    Object value;
                    try {
                        value = gson.fromJson(text, type);
                    } catch (RuntimeException e) {
                        throw new ApiException("Unreadable answer", e);
                    }
                    if (value == null) {
                        throw new ApiException("Empty answer", null);
                    }
                    return value;
                }
            };
        }
    }

    /**
     * Wraps the RxJava2 adapter so that an HTTP error status arrives as ApiException.
     */
    private static final class ApiErrorCallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != Observable.class) {
                return null;
            }
            @SuppressWarnings("unchecked")
            final CallAdapter<Object, Observable<Object>> delegate =
                    (CallAdapter<Object, Observable<Object>>) retrofit.nextCallAdapter(this, returnType, annotations);
            return new CallAdapter<Object, Observable<Object>>() {
                @Override
                public Type responseType() {
                    return delegate.responseType();
                }

                @Override
                public Observable<Object> adapt(Call<Object> call) {
                    return delegate.adapt(call).onErrorResumeNext((Throwable t) -> Observable.error(
                            t instanceof HttpException ? new ApiException("HTTP " + ((HttpException) t).code(), t) : t));
                }
            };
        }
    }
}
