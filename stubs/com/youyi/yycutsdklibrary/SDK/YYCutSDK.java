// Stand-in written for this project; replaces the maker's library of package com.youyi.yycutsdklibrary.SDK.
package com.youyi.yycutsdklibrary.SDK;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/** Crops the centred square of an image file, synchronously. */
public class YYCutSDK {

    public enum CutShape {
        Squar
    }

    public interface OnYYCutListener {
        void result(boolean ok, String msg, Bitmap bitmap);
    }

    public static YYCutSDK getInstance(Activity activity) {
        return new YYCutSDK();
    }

    public void cut(String path, boolean b, CutShape shape, OnYYCutListener listener) {
        if (listener == null) {
            return;
        }
        if (path == null || !new File(path).canRead()) {
            listener.result(false, "图片文件不可读：" + path, null);
            return;
        }
        Bitmap src = BitmapFactory.decodeFile(path);
        if (src == null) {
            listener.result(false, "图片解码失败：" + path, null);
            return;
        }
        int side = Math.min(src.getWidth(), src.getHeight());
        Bitmap square = Bitmap.createBitmap(src, (src.getWidth() - side) / 2, (src.getHeight() - side) / 2, side, side);
        listener.result(true, "", square);
    }
}
