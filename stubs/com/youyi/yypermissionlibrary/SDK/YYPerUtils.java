// Stand-in written for this project; replaces the maker's library of package com.youyi.yypermissionlibrary.SDK.
package com.youyi.yypermissionlibrary.SDK;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

/** Overlay permission check/settings and the storage permission request. */
public class YYPerUtils {
    private static final String TAG_FRAGMENT = "YYPerUtils";
    private static final int REQUEST_SD = 0x5d;
    private static Context mContext;

    public static void initContext(Context context) {
        if (context != null) {
            Context app = context.getApplicationContext();
            mContext = app != null ? app : context;
        }
    }

    public static boolean hasOp() {
        if (mContext == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(mContext);
    }

    public static void openOp() {
        if (mContext == null) {
            return;
        }
        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + mContext.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Answers at once when READ_EXTERNAL_STORAGE is granted, else asks for it through a headless fragment. */
    public static void sd(Activity activity, String msg, OnPerListener listener) {
        if (isGranted(activity)) {
            if (listener != null) {
                listener.result(true, msg);
            }
            return;
        }
        PerFragment fragment = new PerFragment();
        fragment.mMsg = msg;
        fragment.mListener = listener;
        FragmentManager fm = activity.getFragmentManager();
        fm.beginTransaction().add(fragment, TAG_FRAGMENT).commitAllowingStateLoss();
        fm.executePendingTransactions();
    }

    private static boolean isGranted(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /** Headless fragment (tag "YYPerUtils") that asks for the permission and removes itself on the answer. */
    public static class PerFragment extends Fragment {
        private String mMsg;
        private OnPerListener mListener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mListener == null) {
                // Recreated without a caller: nothing to answer.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_SD);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_SD) {
                return;
            }
            boolean allow = grantResults != null && grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            Activity activity = getActivity();
            if (!allow && activity != null) {
                allow = isGranted(activity);
            }
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            OnPerListener listener = mListener;
            mListener = null;
            if (listener != null) {
                listener.result(allow, mMsg);
            }
        }
    }
}
