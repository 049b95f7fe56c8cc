/*
 * Wraps the XXPermissions library with fixed permission groups for camera, file saving, location,
 * live video and voice, plus static checks that report whether a group is granted. Each group
 * request method opens an XXPermissions request on the activity that ActivityUtils reports as
 * topmost and attaches a PermissionInterceptor. Grant and denial results are passed on to the
 * caller's callback when one is given. The request methods are reached through getInstance, a
 * lazily created singleton, while the group arrays and the check methods are static.
 */
package com.example.framwork.permission;

import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class PermissionToolUtils {

    /**
     * The group arrays are passed unchanged to XXPermissions for both checks and requests, so
     * editing one changes what the matching check method and request method ask for.
     */
    public static String[] CAMERA = new String[]{
            "android.permission.CAMERA",
    };

    public static String[] SAVE_FILE = new String[]{
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE",
    };


    public static String[] LOCATION_GROUP = new String[]{
            "android.permission.ACCESS_FINE_LOCATION",
    };


    /**
     * Live video needs microphone, camera and write-storage access together; requestLive asks for
     * all three in one request.
     */
    public static String[] VIDEO_LIVE_GROUP = new String[]{
            "android.permission.RECORD_AUDIO",
            "android.permission.CAMERA",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    /**
     * Checks the SAVE_FILE group, meaning write and read external storage, rather than any
     * image-specific permission.
     */
    public static boolean isRequestPictureImage(Context context) {
        return XXPermissions.isGranted(context, SAVE_FILE);
    }

    public static String[] PERMISSION_VOICE = new String[]{
            "android.permission.RECORD_AUDIO",
    };

    /**
     * A varargs pass-through, so callers can check any permission set without using one of the
     * predefined groups.
     */
    public static boolean isGranted(Context context, String... permission) {
        return XXPermissions.isGranted(context, permission);
    }

    public static boolean isRequestCAMERA(Context context) {
        return XXPermissions.isGranted(context, CAMERA);
    }


    public static boolean isRequestLocation(Context context) {
        return XXPermissions.isGranted(context, LOCATION_GROUP);
    }

    /**
     * The holder class is initialized only when getInstance first reads it. The instance is
     * therefore created lazily, and JVM class initialization makes that creation happen once even
     * under concurrent first calls.
     */
    private static class SingletonHolder {
        private static PermissionToolUtils instance = new PermissionToolUtils();
    }

    private PermissionToolUtils() {
    }

    public static PermissionToolUtils getInstance() {
        return SingletonHolder.instance;
    }

    public void requestCamera(Context context, OnPermissionCallback permissionsCallBck) {
        // The request is bound to the activity that ActivityUtils reports as topmost at call time.
        XXPermissions.with(ActivityUtils.getTopActivity())
                .permission(CAMERA)
                .interceptor(new PermissionInterceptor())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        // A null callback is allowed; the result is then dropped.
                        if (permissionsCallBck != null) {
                            permissionsCallBck.onGranted(permissions, allGranted);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean allGranted) {
                        // The interface's default onDenied runs first, and then the denial is
                        // forwarded to the caller.
                        OnPermissionCallback.super.onDenied(permissions, allGranted);
                        if (permissionsCallBck != null) {
                            permissionsCallBck.onDenied(permissions, allGranted);
                        }
                    }

                });

    }

    /**
     * Takes the local OnPermissionListener instead of OnPermissionCallback, so callers of the
     * location request can implement onGranted alone.
     */
    public void requestLocation(Context context, OnPermissionListener permissionsCallBck) {
        XXPermissions.with(ActivityUtils.getTopActivity())
                .permission(LOCATION_GROUP)
                .interceptor(new PermissionInterceptor())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (permissionsCallBck != null) {
                            permissionsCallBck.onGranted(permissions, allGranted);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean allGranted) {
                        OnPermissionCallback.super.onDenied(permissions, allGranted);
                        if (permissionsCallBck != null) {
                            permissionsCallBck.onDenied(permissions, allGranted);
                        }
                    }

                });

    }

    public void requestPicture(Context context, OnPermissionCallback permissionsCallBck) {
        XXPermissions.with(ActivityUtils.getTopActivity())
                .permission(SAVE_FILE)
                .interceptor(new PermissionInterceptor())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (permissionsCallBck != null) {
                            permissionsCallBck.onGranted(permissions, allGranted);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean allGranted) {
                        OnPermissionCallback.super.onDenied(permissions, allGranted);
                        if (permissionsCallBck != null) {
                            permissionsCallBck.onDenied(permissions, allGranted);
                        }
                    }

                });

    }


    public void requestLive(Context context, OnPermissionCallback permissionsCallBck) {
        XXPermissions.with(ActivityUtils.getTopActivity())
                .permission(VIDEO_LIVE_GROUP)
                .interceptor(new PermissionInterceptor())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (permissionsCallBck != null) {
                            permissionsCallBck.onGranted(permissions, allGranted);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean allGranted) {
                        OnPermissionCallback.super.onDenied(permissions, allGranted);
                        if (permissionsCallBck != null) {
                            permissionsCallBck.onDenied(permissions, allGranted);
                        }
                    }

                });

    }


    public void requestVoice(Context context, OnPermissionCallback permissionsCallBck) {
        XXPermissions.with(ActivityUtils.getTopActivity())
                .permission(PERMISSION_VOICE)
                .interceptor(new PermissionInterceptor())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (permissionsCallBck != null) {
                            permissionsCallBck.onGranted(permissions, allGranted);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean allGranted) {
                        OnPermissionCallback.super.onDenied(permissions, allGranted);
                        if (permissionsCallBck != null) {
                            permissionsCallBck.onDenied(permissions, allGranted);
                        }
                    }

                });

    }

    /**
     * Unlike the group methods, this one builds the request from the given context, attaches no
     * PermissionInterceptor and passes the callback straight to XXPermissions.
     */
    public void requestPermission(Context context, OnPermissionCallback callback, String... permission) {
        XXPermissions.with(context)
                .permission(permission)
                .request(callback);
    }

    /**
     * Mirrors the two OnPermissionCallback methods so requestLocation can forward both results.
     * onDenied has an empty default, so a denial reaches a listener only if it overrides that
     * method.
     */
    public interface OnPermissionListener {
        void onGranted(List<String> permissions, boolean allGranted);

        default void onDenied(List<String> permissions, boolean allGranted) {
        }
    }


}
