/*
 * Writes debug output to logcat under the tag "MyLog" or a caller's tag. logError, logObjects and
 * logBlock frame their output between border lines and add the class, method and line read from a
 * fixed stack frame; logWithTag writes each value on its own line without that header.
 */
package mar114.com.marsmobileclient.util;

import android.support.annotation.NonNull;
import android.util.Log;

public class LogUtil {

    private static final String LOG_TAG = "MyLog";

    /**
     * 输出错误日志，通常用于捕获异常时调用
     *
     * @param msg   异常描述
     * @param tr    异常
     */
    public static void logError(String msg, Throwable tr) {
        // The frame index is fixed and counted from the top of the stack, as in logObjects. Any
        // wrapper method placed between caller and this call shifts the reported location.
        StackTraceElement element = Thread.currentThread().getStackTrace()[3];
        // printStackTrace writes to standard error, not through Log, so the trace is not tagged
        // with LOG_TAG; a null tr throws here after the header was logged.
        Log.e(LOG_TAG, ">----------------------------------------------------------------------------------------------------------------------------\n"
                + msg + "\n" + element.getClassName() + "." + element.getMethodName() + "@Line:" + element.getLineNumber());
        tr.printStackTrace();
        Log.e(LOG_TAG, "\n<============================================================================================================================");
    }

    /**
     * Non-null values go to the given tag at debug level, null values to LOG_TAG at warning level
     * as the text "null"; an explicitly passed null array logs nothing.
     */
    public static void logWithTag(String tag, @NonNull Object... msg) {
        if (msg != null) {
            for (Object o : msg) {
                if (o == null) {
                    Log.w(LOG_TAG, "null");
                } else {
                    Log.d(tag, o.toString());
                }
            }
        }

    }

    public static void logObjects(@NonNull Object... msg) {
        if (msg != null) {
            StackTraceElement element = Thread.currentThread().getStackTrace()[3];
            Log.e(LOG_TAG, ">----------------------------------------------------------------------------------------------------------------------------\n"
                    + element.getClassName() + "." +
                    element.getMethodName() + "@Line:" + element.getLineNumber());
            for (Object o : msg) {
                if (o == null) {
                    Log.w(LOG_TAG, "null");
                } else {
                    Log.w(LOG_TAG, o.toString());
                }
            }
            Log.e(LOG_TAG, "\n<============================================================================================================================");
        }
    }

    /**
     * Same as logObjects except for the border characters, which set these blocks apart in the
     * log.
     */
    public static void logBlock(@NonNull Object... msg) {
        if (msg != null) {
            StackTraceElement element = Thread.currentThread().getStackTrace()[3];
            Log.e(LOG_TAG, ">++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++\n"
                    + element.getClassName() + "." +
                    element.getMethodName() + "@Line:" + element.getLineNumber());
            for (Object o : msg) {
                if (o == null) {
                    Log.w(LOG_TAG, "null");
                } else {
                    Log.w(LOG_TAG, o.toString());
                }
            }
            Log.e(LOG_TAG, "\n<****************************************************************************************************************************");
        }
    }

}
