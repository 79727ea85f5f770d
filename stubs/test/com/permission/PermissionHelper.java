/*
 * Imitates a permission library: request only stores the permissions, setCallback adds a headless
 * fragment that asks for them when it starts, and the fragment's result handler removes the
 * fragment, then calls onGranted if nothing was denied, else onDenied, flagging whether any denied
 * permission reports that no rationale should be shown.
 */
package test.com.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the permission library (no registry serves it): checks runtime permissions, asks
 * for the missing ones through a headless fragment once the callback is set, reports granted and
 * denied ones, and opens the app's settings page for result 1.
 */
public class PermissionHelper {
    private final FragmentActivity activity;
    private String[] permissions;

    private PermissionHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    public static PermissionHelper with(Activity activity) {
        return new PermissionHelper((FragmentActivity) activity);
    }

    public PermissionHelper request(int type, int mode, String[] permissions) {
        this.permissions = permissions;
        return this;
    }

    public void setCallback(PermissionCallback callback) {
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "permission").commitAllowingStateLoss();
    }

    public static boolean hasPermissions(Context context, int type, int mode, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void openAppSettings(Activity activity) {
        activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)), 1);
    }

    public static class RequestFragment extends Fragment {
        String[] permissions;
        PermissionCallback callback;

        @Override
        public void onStart() {
            super.onStart();
            if (permissions != null) {
                requestPermissions(permissions, 1);
                permissions = null;
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] asked, @NonNull int[] results) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (int i = 0; i < asked.length; i++) {
                if (results[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(asked[i]);
                } else {
                    denied.add(asked[i]);
                    never |= !shouldShowRequestPermissionRationale(asked[i]);
                }
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback == null) return;
            if (denied.isEmpty()) {
                callback.onGranted(granted, true);
            } else {
                callback.onDenied(denied, never);
            }
        }
    }
}
