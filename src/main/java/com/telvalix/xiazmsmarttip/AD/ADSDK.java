package com.telvalix.xiazmsmarttip.AD;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the app's ad service, which is an outside service: it shows no ad and hands back at
 * once. HOST, where the agreement pages live, is a setting (system property "remind.host"); by
 * default it is the app's own assets, which hold server.html and private.html, since no server of
 * the maker's is reachable here.
 */
public class ADSDK {

    // 渠道号：不是VV/HW渠道
    public static String nowCheckVersion = "YY";
    public static String HOST = System.getProperty("remind.host", "file:///android_asset");
    public static boolean mIsGDT = false;
    private static final ADSDK ourInstance = new ADSDK();

    public static ADSDK getInstance() {
        return ourInstance;
    }

    private ADSDK() {
    }

    public void init(Context context) {
    }

    public void showAD(Activity activity, boolean isFull, OnADFinishListener onADFinishListener) {
        // 不显示广告，直接返回
        onADFinishListener.result(false);
    }

    public interface OnADFinishListener {
        void result(boolean ok);
    }
}
