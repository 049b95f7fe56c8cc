// Part of the XXPermissions stand-in: a headless fragment that asks Android for permissions and
// receives the answer in onRequestPermissionsResult, then removes itself.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

@SuppressWarnings("deprecation")
public final class PermissionFragment extends Fragment {

    interface Result {
        void onResult(Activity activity);
    }

    private static final int REQUEST_CODE = 1025;
    private static final String KEY_PERMISSIONS = "permissions";

    private Result result;
    private boolean requested;

    /**
     * Every permission, special ones included, goes to requestPermissions under one fixed request
     * code. XXPermissions' own fragment instead sends special permissions, such as all-files
     * access, to their settings pages.
     */
    static void request(Activity activity, String[] permissions, Result result) {
        PermissionFragment fragment = new PermissionFragment();
        Bundle args = new Bundle();
        args.putStringArray(KEY_PERMISSIONS, permissions);
        fragment.setArguments(args);
        fragment.result = result;
        activity.getFragmentManager().beginTransaction().add(fragment, null)
                .commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (result == null) {
            // Re-created by the system after the caller was gone: nobody to answer.
            remove();
            return;
        }
        if (!requested) {
            requested = true;
            requestPermissions(getArguments().getStringArray(KEY_PERMISSIONS), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        Activity activity = getActivity();
        Result callback = result;
        result = null;
        remove();
        if (callback != null) {
            callback.onResult(activity);
        }
    }

    private void remove() {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
