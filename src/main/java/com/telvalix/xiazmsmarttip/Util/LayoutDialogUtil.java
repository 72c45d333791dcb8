/*
 * Builds centred, title-less dialogs from a layout and shows them at once. showSureDialog fills
 * the title, message and two button texts of the sure-dialog layout. Each button dismisses the
 * dialog and then reports true or false to an optional listener. showTip is the same call under
 * another name.
 */
package com.telvalix.xiazmsmarttip.Util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.telvalix.xiazmsmarttip.R;

public class LayoutDialogUtil {

    /**
     * Shows a centred dialog without title holding the given layout. A context that is not an
     * Activity (MyApp passes the application) gets an overlay window, which needs the overlay
     * permission.
     */
    public static Dialog createCenterDailog(Context context, int layoutId) {
        Dialog dialog = new Dialog(context);
        // The window feature has to be requested before setContentView adds content, or Android
        // throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background means only the layout's own shape and colours show
            // around the content.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
            if (!(context instanceof Activity)) {
                // From Android O on, apps may not use TYPE_PHONE for an overlay, so
                // TYPE_APPLICATION_OVERLAY is used instead. Older versions keep TYPE_PHONE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    window.setType(WindowManager.LayoutParams.TYPE_PHONE);
                }
            }
        }
        // The dialog is already showing when it is returned, so callers only adjust it or wire it
        // up.
        dialog.show();
        return dialog;
    }

    /**
     * The right button answers result(true), the left one result(false); both dismiss the dialog.
     */
    public static void showSureDialog(Context context, String title, String msg, boolean cancelable,
                                      boolean canceledOnTouchOutside, String leftText, String rightText,
                                      final OnResultClickListener listener) {
        // The dialog is already visible at this point. The settings and texts below apply to the
        // dialog while it is on screen.
        final Dialog dialog = createCenterDailog(context, R.layout.rm_dialog_sure);
        // Set before setCancelable: setCanceledOnTouchOutside(true) would also make it cancelable.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setCancelable(cancelable);
        TextView tvTitle = dialog.findViewById(R.id.id_title);
        TextView tvContent = dialog.findViewById(R.id.id_content);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvSure = dialog.findViewById(R.id.tv_sure);
        tvTitle.setText(title);
        tvContent.setText(msg);
        tvCancel.setText(leftText);
        tvSure.setText(rightText);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling back, so the listener never sees this dialog still
                // open. A null listener simply closes it.
                dialog.dismiss();
                if (listener != null) {
                    listener.result(false);
                }
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.result(true);
                }
            }
        });
    }

    public static void showTip(Context context, String title, String msg, boolean cancelable,
                               boolean canceledOnTouchOutside, String leftText, String rightText,
                               OnResultClickListener listener) {
        // Passes every argument through unchanged, so it behaves exactly like showSureDialog.
        showSureDialog(context, title, msg, cancelable, canceledOnTouchOutside, leftText, rightText, listener);
    }

    public interface OnResultClickListener {
        /**
         * eq is true for the right (sure) button and false for the left one. Closing the dialog by
         * back press or by touching outside calls nothing.
         */
        void result(boolean eq);
    }
}
