// Stand-in for XXPermissions (com.hjq.permissions.XXPermissions): checks permissions with
// ContextCompat and asks Android for the missing ones through a headless fragment, then reports
// the granted and denied ones to the OnPermissionCallback (through the interceptor, if set).
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {

    private static final IPermissionInterceptor DEFAULT_INTERCEPTOR = new IPermissionInterceptor() {
    };

    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor = DEFAULT_INTERCEPTOR;

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    /**
     * Every permission is checked with ContextCompat.checkSelfPermission alone, here and in
     * request, so special permissions such as SYSTEM_ALERT_WINDOW count as granted only if that
     * check passes; XXPermissions checks those permissions through their own system settings
     * instead.
     */
    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public XXPermissions permission(String... names) {
        for (String name : names) {
            if (!permissions.contains(name)) {
                permissions.add(name);
            }
        }
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor permissionInterceptor) {
        interceptor = permissionInterceptor != null ? permissionInterceptor : DEFAULT_INTERCEPTOR;
        return this;
    }

    public void request(OnPermissionCallback callback) {
        Activity activity = findActivity(context);
        List<String> all = new ArrayList<>(permissions);
        List<String> missing = new ArrayList<>();
        for (String permission : all) {
            if (context == null || ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            interceptor.grantedPermissions(activity, all, all, true, callback);
            return;
        }
        if (activity == null || activity.isFinishing()) {
            // Without an Activity Android can't be asked; what is missing stays denied.
            deliver(activity, all, callback);
            return;
        }
        PermissionFragment.request(activity, all.toArray(new String[0]),
                new PermissionFragment.Result() {
                    @Override
                    public void onResult(Activity resultActivity) {
                        deliver(resultActivity, all, callback);
                    }
                });
    }

    /** Sorts all into granted and denied as Android now reports them and tells the callback. */
    private void deliver(Activity activity, List<String> all, OnPermissionCallback callback) {
        Context checkContext = activity != null ? activity : context;
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String permission : all) {
            if (checkContext != null && ContextCompat.checkSelfPermission(checkContext, permission)
                    == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
                if (activity != null
                        && !activity.shouldShowRequestPermissionRationale(permission)) {
                    never = true;
                }
            }
        }
        if (!granted.isEmpty()) {
            interceptor.grantedPermissions(activity, all, granted, denied.isEmpty(), callback);
        }
        if (!denied.isEmpty()) {
            interceptor.deniedPermissions(activity, all, denied, never, callback);
        }
    }

    private static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
