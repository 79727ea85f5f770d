package mar114.com.marsmobileclient.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class UriPathUtil {
    public static String getPathFromUri(Context mContext, Uri uri) {
        // A null uri and a null cursor both yield an empty string.
        if (uri == null) {
            return "";
        }
        Cursor cursor = null;
        String path = "";
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = mContext.getContentResolver().query(uri, proj, null, null, null);
            if (cursor == null) {
                path = "";
                return path;
            }
            // Reads the DATA column of the first row only; no row leaves "". The finally block
            // closes the cursor even when this throws.
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (cursor.moveToFirst()) {
                path = cursor.getString(columnIndex);
            }
            LogUtil.logObjects("UriPath", path);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }
}
