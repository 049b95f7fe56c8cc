/*
 * Permission-request hook that, on denial, shows a toast naming the denied permissions and then
 * runs the interface's default handling with the same arguments and callback.
 */
package com.example.framwork.permission;

import android.app.Activity;

import com.example.framwork.utils.ToastUtil;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

/**
 * 权限请求拦截：被拒绝时提示缺少哪些权限，再交给回调
 */
public class PermissionInterceptor implements IPermissionInterceptor {

    @Override
    public void deniedPermissions(Activity activity, List<String> allPermissions, List<String> deniedPermissions,
                                  boolean never, OnPermissionCallback callback) {
        String names = PermissionNameConvert.getPermissionNames(activity, deniedPermissions);
        // never selects the wording that sends the user to system settings; otherwise the toast
        // asks to grant again.
        ToastUtil.show(activity, never ? "请在系统设置中授予" + names + "权限" : "授权失败，请授予" + names + "权限");
        IPermissionInterceptor.super.deniedPermissions(activity, allPermissions, deniedPermissions, never, callback);
    }
}
