// Stand-in written for this project; replaces the maker's library of package com.youyi.yyhttplibrary.Core.
package com.youyi.yyhttplibrary.Core;

import android.content.Context;

/** Keeps the context, channel and device id; the app makes no server call through it. */
public class YYHttpSDK {
    private static final YYHttpSDK sInstance = new YYHttpSDK();
    private Context mContext;
    private String mChannel;
    private String mDeviceId;

    private YYHttpSDK() {
    }

    public static YYHttpSDK getInstance() {
        return sInstance;
    }

    public void init(Context context, String channel, String deviceId) {
        mContext = context == null ? null : context.getApplicationContext();
        mChannel = channel;
        mDeviceId = deviceId;
    }
}
