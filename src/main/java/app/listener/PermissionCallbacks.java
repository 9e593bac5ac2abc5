package app.listener;

/** A screen that takes the permission results (PermissionDialogFragment's callbacks). */
public interface PermissionCallbacks {
}
