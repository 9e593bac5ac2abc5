package ui;

/** A page that asked for the phone permission (request code 1) to call a number. */
public interface PermissionCallback {
    void onCallPermissionResult(boolean granted);
}
