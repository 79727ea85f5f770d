package test.com.permission;

import java.util.List;

/**
 * Stand-in for the permission library's callback (no registry serves it).
 */
public interface PermissionCallback {
    void onGranted(List<String> granted, boolean all);

    void onDenied(List<String> denied, boolean never);
}
