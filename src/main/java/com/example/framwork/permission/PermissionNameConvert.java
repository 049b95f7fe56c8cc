/*
 * Turns Android permission strings into display names drawn from string resources, and joins those
 * names into one line of text. getPermissionNames calls permissionsToNames first. That method maps
 * each permission through a switch to a resource string, drops repeats and skips permissions it
 * does not know. The resulting list then goes to listToString for joining. Some mappings depend on
 * Build.VERSION.SDK_INT, so the same input can give a different name, or no name, on different
 * Android releases.
 */
package com.example.framwork.permission;

import android.content.Context;
import android.os.Build;

import com.example.framwork.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only static methods and no fields, so each call depends only on its arguments, the Context's
 * resources and the running SDK level.
 */
public final class PermissionNameConvert {

    /**
     * Joins the display names of the given permissions into one string.
     */
    public static String getPermissionNames(Context context, List<String> permissionList) {
        // Names come back de-duplicated, so a request for READ_CONTACTS and WRITE_CONTACTS yields
        // a single contacts entry before joining. If nothing maps, the empty list makes the join
        // return the unknown-permission text.
        List<String> list = permissionsToNames(context, permissionList);
        return listToString(context, list);
    }

    /**
     * Joins names in list order with the ideographic comma "、" between them, and none before the
     * first or after the last. For example, ["Camera", "Microphone"] becomes "Camera、Microphone",
     * and a one-item list returns that item unchanged.
     */
    public static String listToString(Context context, List<String> list) {
        // Null and empty lists both fall back to the localized unknown-permission text rather than
        // an empty string, so the caller has something to display.
        if ((list == null) || (list.isEmpty())) {
            return context.getString(R.string.common_permission_unknown);
        }
        StringBuilder builder = new StringBuilder();
        for (String s : list) {
            // An empty builder marks the first element, which is appended without a separator;
            // each later element gets "、" in front of it.
            if (builder.length() == 0) {
                builder.append(s);
            } else {
                builder.append("、");
                builder.append(s);
            }
        }

        return builder.toString();
    }

    /**
     * Builds the ordered list of display names for the given permission strings, one entry per
     * distinct name, in the order its first permission appears. A null context or a null list
     * returns an empty list, and strings the switch does not know are skipped. Elements themselves
     * must not be null, because a switch on a null String throws NullPointerException.
     */
    public static List<String> permissionsToNames(Context context, List<String> permissions) {
        List<String> permissionNames = new ArrayList<String>();
        // Every case below calls context.getString, so returning here keeps a null context from
        // being dereferenced.
        if (context == null) {
            return permissionNames;
        }
        if (permissions == null) {
            return permissionNames;
        }

        String permissionName;
        // Each case resolves one name and adds it only if the list lacks it, so several
        // permissions in one group share a single entry. contains is a linear scan over the names
        // collected so far.
        for (String permission : permissions) {
            switch (permission) {

                case "android.permission.NOTIFICATION_SERVICE":
                    permissionName = context.getString(R.string.common_permission_allow_notifications);
                    if (!permissionNames.contains(permissionName)) {
                        permissionNames.add(permissionName);
                    }
                    break;
                case "android.permission.READ_CALL_LOG":
                case "android.permission.WRITE_CALL_LOG":
                case "android.permission.PROCESS_OUTGOING_CALLS":
                    // From Android 10 (Q), call-log permissions get their own call-logs name. On
                    // older releases they fold into the phone name, so READ_CALL_LOG with
                    // READ_PHONE_STATE below Q gives one phone entry.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        permissionName = context.getString(R.string.common_permission_call_logs);
                    } else {
                        permissionName = context.getString(R.string.common_permission_phone);
                    }
                    if (!permissionNames.contains(permissionName)) {
                        permissionNames.add(permissionName);
                    }
                    break;
                case "android.permission.READ_PHONE_NUMBERS":
                case "android.permission.READ_PHONE_STATE":
                case "android.permission.CALL_PHONE":
                case "com.android.voicemail.permission.ADD_VOICEMAIL":
                case "android.permission.USE_SIP":
                case "android.permission.ANSWER_PHONE_CALLS":

                    permissionName = context.getString(R.string.common_permission_phone);
                    if (!permissionNames.contains(permissionName)) {
                        permissionNames.add(permissionName);
                    }
                    break;
                case "android.permission.POST_NOTIFICATIONS":
                    permissionName = context.getString(R.string.common_permission_post_notifications);
                    if (!permissionNames.contains(permissionName)) {
                        permissionNames.add(permissionName);
                    }
                    break;
                case "android.permission.MANAGE_EXTERNAL_STORAGE":
                    // Below Android 11 (R) nothing is added for MANAGE_EXTERNAL_STORAGE. A list
                    // holding only this permission then gives an empty result, and the joined text
                    // becomes the unknown-permission string.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        permissionName = context.getString(R.string.common_permission_all_file_access);
                        if (!permissionNames.contains(permissionName)) {
                            permissionNames.add(permissionName);
                        }
                    }
                    break;
                case "android.permission.SYSTEM_ALERT_WINDOW":
                    permissionName = context.getString(R.string.common_permission_display_over_other_apps);
                    if (!permissionNames.contains(permissionName)) {
                        permissionNames.add(permissionName);
                    }
                    break;
                case "android.permission.REQUEST_INSTALL_PACKAGES":
                    permissionName = context.getString(R.string.common_permission_install_unknown_apps);
                    if (!permissionNames.contains(permissionName)) {
                        permissionNames.add(permissionName);
                    }
                    break;

                case "android.permission.WRITE_SETTINGS":
                    permissionName = context.getString(R.string.common_permission_modify_system_settings);
                    if (!permissionNames.contains(permissionName)) {
                        permissionNames.add(permissionName);
                    }
                    break;
                case "android.permission.BLUETOOTH_CONNECT":
                case "android.permission.BLUETOOTH_ADVERTISE":
                case "android.permission.BLUETOOTH_SCAN":
                    // The three Bluetooth permissions map to the nearby-devices name only from
                    // Android 12 (S); on older releases they contribute nothing.
                    // NEARBY_WIFI_DEVICES resolves to the same string, so requesting both kinds
                    // gives one entry.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        permissionName = context.getString(R.string.common_permission_nearby_devices);
                        if (!permissionNames.contains(permissionName)) {
                            permissionNames.add(permissionName);
                        }
                    }
                    break;
                case "android.permission.ACTIVITY_RECOGNITION":
                    // The activity-recognition label differs by release: the api30 string from
                    // Android 11 (R) on, and the api29 string before it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        permissionName = context.getString(R.string.common_permission_activity_recognition_api30);
                    } else {
                        permissionName = context.getString(R.string.common_permission_activity_recognition_api29);
                    }
                    if (!permissionNames.contains(permissionName)) {
                        permissionNames.add(permissionName);
                    }
                    break;
                case "android.permission.ACCESS_NOTIFICATION_POLICY":
                    permissionName = context.getString(R.string.common_permission_do_not_disturb_access);
                    if (!permissionNames.contains(permissionName)) {
                        permissionNames.add(permissionName);
                    }
                    break;

                case "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE":
                    permissionName = context.getString(R.string.common_permission_allow_notifications_access);
                    if (!permissionNames.contains(permissionName)) {
                        permissionNames.add(permissionName);
                    }
                    break;
                case "android.permission.PACKAGE_USAGE_STATS":
                    permissionName = context.getString(R.string.common_permission_apps_with_usage_access);
                    if (!permissionNames.contains(permissionName)) {
                        permissionNames.add(permissionName);
                    }
                    break;

                case "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS":
                    permissionName = context.getString(R.string.common_permission_ignore_battery_optimize);
                    if (!permissionNames.contains(permissionName)) {
                        permissionNames.add(permissionName);
                    }
                    break;
                case "android.permission.PICTURE_IN_PICTURE":
                    permissionName = context.getString(R.string.common_permission_picture_in_picture);
                    if (!permissionNames.contains(permissionName)) {
                        permissionNames.add(permissionName);
                    }
                    break;
                case "android.permission.NEARBY_WIFI_DEVICES":

                    permissionName = context.getString(R.string.common_permission_nearby_devices);
                    if (!permissionNames.contains(permissionName)) {
                        permissionNames.add(permissionName);
                    }
                    break;
                case "android.permission.ACCESS_FINE_LOCATION":
                case "android.permission.ACCESS_COARSE_LOCATION":
                case "android.permission.ACCESS_BACKGROUND_LOCATION":
                    // Fine, coarse and background location all resolve to the location name on
                    // every release, so any mix of them yields one entry.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (!permissions.contains("android.permission.ACCESS_FINE_LOCATION") && !permissions.contains("android.permission.ACCESS_COARSE_LOCATION")) {
                            permissionName = context.getString(R.string.common_permission_location);
                        } else {
                            permissionName = context.getString(R.string.common_permission_location);
                        }
                    } else {
                        permissionName = context.getString(R.string.common_permission_location);
                    }
                    if (!permissionNames.contains(permissionName)) {
                        permissionNames.add(permissionName);
                    }
                    break;
                case "android.permission.ACCESS_MEDIA_LOCATION":
                    // Media location gets a name only from Android 10 (Q); earlier releases skip
                    // it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        permissionName = context.getString(R.string.common_permission_access_media_location);
                        if (!permissionNames.contains(permissionName)) {
                            permissionNames.add(permissionName);
                        }
                    }
                    break;
                case "android.permission.SCHEDULE_EXACT_ALARM":
                    permissionName = context.getString(R.string.common_permission_alarms_reminders);
                    if (!permissionNames.contains(permissionName)) {
                        permissionNames.add(permissionName);
                    }
                    break;
                case "android.permission.READ_SMS":
                case "android.permission.RECEIVE_MMS":
                case "android.permission.RECEIVE_SMS":
                case "android.permission.RECEIVE_WAP_PUSH":
                case "android.permission.SEND_SMS":
                    permissionName = context.getString(R.string.common_permission_sms);
                    if (!permissionNames.contains(permissionName)) {
                        permissionNames.add(permissionName);
                    }
                    break;
                case "android.permission.READ_CALENDAR":
                case "android.permission.WRITE_CALENDAR":
                    permissionName = context.getString(R.string.common_permission_calendar);
                    if (!permissionNames.contains(permissionName)) {
                        permissionNames.add(permissionName);
                    }
                    break;
                case "android.permission.CAMERA":
                    permissionName = context.getString(R.string.common_permission_camera);
                    if (!permissionNames.contains(permissionName)) {
                        permissionNames.add(permissionName);
                    }
                    break;
                case "android.permission.READ_CONTACTS":
                case "android.permission.WRITE_CONTACTS":
                case "android.permission.GET_ACCOUNTS":
                    permissionName = context.getString(R.string.common_permission_contacts);
                    if (!permissionNames.contains(permissionName)) {
                        permissionNames.add(permissionName);
                    }
                    break;
                case "android.permission.READ_EXTERNAL_STORAGE":
                case "android.permission.WRITE_EXTERNAL_STORAGE":
                    // These legacy storage permissions map to the storage name. So do
                    // READ_MEDIA_VIDEO, READ_MEDIA_IMAGES and READ_MEDIA_VISUAL_USER_SELECTED
                    // further down, so together they produce a single storage entry.
                    permissionName = context.getString(R.string.common_permission_storage);
                    if (!permissionNames.contains(permissionName)) {
                        permissionNames.add(permissionName);
                    }
                    break;
                case "android.permission.READ_MEDIA_AUDIO":
                case "android.permission.RECORD_AUDIO":
                    permissionName = context.getString(R.string.common_permission_microphone);
                    if (!permissionNames.contains(permissionName)) {
                        permissionNames.add(permissionName);
                    }
                    break;
                case "android.permission.READ_MEDIA_VIDEO":
                case "android.permission.READ_MEDIA_IMAGES":
                case "android.permission.READ_MEDIA_VISUAL_USER_SELECTED":
                    permissionName = context.getString(R.string.common_permission_storage);
                    if (!permissionNames.contains(permissionName)) {
                        permissionNames.add(permissionName);
                    }
                    break;
                case "android.permission.BODY_SENSORS":
                case "android.permission.BODY_SENSORS_BACKGROUND":
                    // The label depends on the whole input, not only on the current element:
                    // without BODY_SENSORS in the list the background label is used, otherwise the
                    // plain one. For [BODY_SENSORS_BACKGROUND] the result is the background label.
                    // For [BODY_SENSORS, BODY_SENSORS_BACKGROUND] both cases pick the plain label,
                    // and the second is dropped as a duplicate.
                    if (!permissions.contains("android.permission.BODY_SENSORS")) {
                        permissionName = context.getString(R.string.common_permission_body_sensors_background);
                    } else {
                        permissionName = context.getString(R.string.common_permission_body_sensors);
                    }
                    if (!permissionNames.contains(permissionName)) {
                        permissionNames.add(permissionName);
                    }
                    break;
                case "android.permission.BIND_VPN_SERVICE":
                    permissionName = context.getString(R.string.common_permission_vpn);
                    if (!permissionNames.contains(permissionName)) {
                        permissionNames.add(permissionName);
                    }
                    break;
                case "com.android.permission.GET_INSTALLED_APPS":
                    permissionName = context.getString(R.string.common_permission_get_installed_apps);
                    if (!permissionNames.contains(permissionName)) {
                        permissionNames.add(permissionName);
                    }
                    break;
                // Permissions with no case add nothing and raise no error.
                default:
                    break;
            }
        }
        // A new list is created for each call, so the caller may modify it.
        return permissionNames;
    }

}
