package com.telvalix.xiazmsmarttip.Util;

import android.graphics.Bitmap;

import com.telvalix.xiazmsmarttip.App.MyApp;

import java.io.File;
import java.io.FileOutputStream;

public class ImgUtil {

    /**
     * Writes bitmap as a PNG named name into the app's files dir. Returns its absolute path, or ""
     * when it could not be written.
     */
    public static String saveBitmapToFile(Bitmap bitmap, String name) {
        File file = new File(MyApp.getContext().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return "";
            }
            out.flush();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
