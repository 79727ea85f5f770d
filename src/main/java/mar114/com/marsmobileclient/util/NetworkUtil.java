/*
 * Reports whether any network connection is up, using the per-type NetworkInfo calls before
 * Lollipop and the list of all networks from Lollipop on.
 */
package mar114.com.marsmobileclient.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.regex.Pattern;

public class NetworkUtil {

    private static Pattern URL_PATTERN = Pattern.compile("(http|https):\\/\\/([\\w.]+\\/?)\\S*");

    public NetworkUtil() {
    }

    /**
     * 判断网络是否可用
     *
     * @param context 上下文
     * @return true 网络可用, false 网络不可用
     */
    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        boolean isNetworkConnectedAvailable = false;
        // A null context returns false without querying anything.
        if (context != null) {
            // 取得状态对象
            try {
                ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(
                        Context.CONNECTIVITY_SERVICE);
                if (connectivity != null) {
                    // Before Lollipop only Wi-Fi and mobile are checked, and either one connected
                    // gives true.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        // 获取 WiFi 与移动网络的状态
                        NetworkInfo info = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                        NetworkInfo gprs = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

                        isNetworkConnectedAvailable = false;
                        if (info != null && info.isConnected()) {
                            isNetworkConnectedAvailable = true;
                        }
                        if (gprs != null && gprs.isConnected()) {
                            isNetworkConnectedAvailable = true;
                        }

                    } else {
                        // Stops at the first connected network; an empty or null list leaves
                        // false.
                        Network[] networks = connectivity.getAllNetworks();
                        if (networks != null && networks.length > 0) {
                            isNetworkConnectedAvailable = false;
                            for (int i = 0; i < networks.length; i++) {
                                NetworkInfo result = connectivity.getNetworkInfo(networks[i]);
                                if (result != null && result.isConnected()) {
                                    isNetworkConnectedAvailable = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                // Any exception, for example a SecurityException when the network-state permission
                // is missing, is printed and the flag is returned as it stood, false unless a
                // connected network was already found.
                ex.printStackTrace(); // 打印异常信息
            }
        }
        return isNetworkConnectedAvailable;
    }
}
