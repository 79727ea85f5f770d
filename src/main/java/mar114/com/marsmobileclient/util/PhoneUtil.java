/*
 * Null or empty is false; otherwise exactly 11 digits: 1, then 3 to 8, then nine more.
 */
package mar114.com.marsmobileclient.util;

import android.text.TextUtils;

public class PhoneUtil {
    public static boolean isPhoneNumber(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("[1][345678]\\d{9}");
    }
}
