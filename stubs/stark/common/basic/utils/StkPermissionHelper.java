// Stand-in for the app framework's permission helper (not served by any registry): checks, asks and reports.
package stark.common.basic.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PermissionUtils;

import java.util.List;

public final class StkPermissionHelper {
    private final String[] mPermissions;
    private String mDesc;
    private ACallback mCallback;

    private StkPermissionHelper(String[] permissions) {
        mPermissions = permissions;
    }

    public static StkPermissionHelper permission(String name) {
        if ("stark.permission.ACCESS_IMAGE_VIDEO".equals(name)) {
            name = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES
                    : Manifest.permission.READ_EXTERNAL_STORAGE;
        }
        return new StkPermissionHelper(new String[]{name});
    }

    /** Null permissions stand for the all-files access. */
    public static StkPermissionHelper reqManageExternalStoragePermission() {
        return new StkPermissionHelper(null);
    }

    public StkPermissionHelper reqPermissionDesc(String desc) {
        mDesc = desc;
        return this;
    }

    public StkPermissionHelper callback(ACallback callback) {
        mCallback = callback;
        return this;
    }

    public void request() {
        String[] permissions = mPermissions;
        if (permissions == null) {
            if (Build.VERSION.SDK_INT >= 30) {
                if (Environment.isExternalStorageManager()) {
                    mCallback.onGranted();
                } else {
                    ActivityUtils.startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                            Uri.parse("package:" + AppUtils.getAppPackageName())));
                    mCallback.onDenied(false);
                }
                return;
            }
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        if (PermissionUtils.isGranted(permissions)) {
            mCallback.onGranted();
            return;
        }
        PermissionUtils.permission(permissions)
                .rationale((activity, shouldRequest) -> new AlertDialog.Builder(activity)
                        .setMessage(mDesc)
                        .setCancelable(false)
                        .setPositiveButton("继续", (d, w) -> requestAgain(activity, shouldRequest, null))
                        .setNegativeButton("取消", (d, w) -> shouldRequest.again(false))
                        .show())
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> granted) {
                        mCallback.onGranted();
                    }

                    @Override
                    public void onDenied(List<String> deniedForever, List<String> denied) {
                        mCallback.onDenied(!deniedForever.isEmpty());
                    }
                })
                .request();
    }

    /** The rationale dialog's go-on button: ask again. */
    public static void requestAgain(Activity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest, View v) {
        shouldRequest.again(true);
    }

    public abstract static class ACallback {
        public abstract void onGranted();

        public void onDenied(boolean never) {
        }
    }
}
