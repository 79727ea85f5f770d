package test.com.permission.constant;

/**
 * Stand-in for the permission library's constants (no registry serves it): the kind of request
 * (runtime permissions) and how it is asked (all at once).
 */
public class PermissionConstants {
    public static final int PERMISSION_TYPE = 1;
    public static final int PERMISSION_MODE = 1;
}
