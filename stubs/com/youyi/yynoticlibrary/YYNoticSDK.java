// Stand-in written for this project; replaces the maker's library of package com.youyi.yynoticlibrary.
package com.youyi.yynoticlibrary;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;
import android.widget.RemoteViews;

import java.util.HashMap;
import java.util.Map;

/**
 * Ongoing notifications with a custom RemoteViews layout. Clicks on the given view ids come back
 * as broadcasts (action packageName + ".YYNOTIC_CLICK", int extras "noticID" and "viewID") to a
 * receiver registered on the application context, which calls the listener of that notification.
 */
public class YYNoticSDK {
    private static final YYNoticSDK sInstance = new YYNoticSDK();
    private static final String ACTION_SUFFIX = ".YYNOTIC_CLICK";
    private static final String EXTRA_NOTIC_ID = "noticID";
    private static final String EXTRA_VIEW_ID = "viewID";
    private static final String CHANNEL_ID = "yynotic";

    private Context mContext;
    private BroadcastReceiver mReceiver;
    private final SparseArray<Item> mItems = new SparseArray<>();
    private final Map<String, Integer> mRequestCodes = new HashMap<>();

    public interface OnRemoteViewClickListener {
        void click(int noticID, int viewID);
    }

    private static class Item {
        RemoteViews views;
        int iconId;
        OnRemoteViewClickListener listener;
    }

    private YYNoticSDK() {
    }

    public static YYNoticSDK getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        setContext(context);
        register();
    }

    public void view(Context context, int id, int layoutId, int iconId, boolean b1, boolean b2,
                     OnRemoteViewClickListener listener, int... clickIds) {
        if (mContext == null) {
            setContext(context);
        }
        register();
        String pkg = mContext.getPackageName();
        Item item = new Item();
        item.views = new RemoteViews(pkg, layoutId);
        item.iconId = iconId;
        item.listener = listener;
        if (clickIds != null) {
            for (int viewId : clickIds) {
                Intent intent = new Intent(pkg + ACTION_SUFFIX);
                intent.setPackage(pkg);
                intent.putExtra(EXTRA_NOTIC_ID, id);
                intent.putExtra(EXTRA_VIEW_ID, viewId);
                PendingIntent pi = PendingIntent.getBroadcast(mContext, requestCode(id, viewId), intent,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                item.views.setOnClickPendingIntent(viewId, pi);
            }
        }
        mItems.put(id, item);
        post(id, item);
    }

    public void setTextViewText(int id, int viewId, String text) {
        Item item = mItems.get(id);
        if (item == null) {
            return;
        }
        item.views.setTextViewText(viewId, text);
        post(id, item);
    }

    public void cancelNotic(Context context, int id) {
        mItems.remove(id);
        NotificationManager nm = manager(context);
        if (nm != null) {
            nm.cancel(id);
        }
    }

    public void cancelAll(Context context) {
        mItems.clear();
        NotificationManager nm = manager(context);
        if (nm != null) {
            nm.cancelAll();
        }
    }

    private void setContext(Context context) {
        if (context != null) {
            Context app = context.getApplicationContext();
            Context next = app != null ? app : context;
            if (next != mContext) {
                // a new context needs its own receiver
                mReceiver = null;
            }
            mContext = next;
        }
    }

    private NotificationManager manager(Context context) {
        Context c = context != null ? context : mContext;
        return c == null ? null : (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** One distinct request code per (notification id, view id) pair. */
    private synchronized int requestCode(int id, int viewId) {
        String key = id + "/" + viewId;
        Integer code = mRequestCodes.get(key);
        if (code == null) {
            code = mRequestCodes.size() + 1;
            mRequestCodes.put(key, code);
        }
        return code;
    }

    private synchronized void register() {
        if (mReceiver != null || mContext == null) {
            return;
        }
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int noticID = intent.getIntExtra(EXTRA_NOTIC_ID, Integer.MIN_VALUE);
                int viewID = intent.getIntExtra(EXTRA_VIEW_ID, 0);
                Item item = mItems.get(noticID);
                if (item != null && item.listener != null) {
                    item.listener.click(noticID, viewID);
                }
            }
        };
        IntentFilter filter = new IntentFilter(mContext.getPackageName() + ACTION_SUFFIX);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.registerReceiver(mReceiver, filter, 0);
        } else {
            mContext.registerReceiver(mReceiver, filter);
        }
    }

    private void post(int id, Item item) {
        NotificationManager nm = manager(mContext);
        if (nm == null) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (nm.getNotificationChannel(CHANNEL_ID) == null) {
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "提醒", NotificationManager.IMPORTANCE_LOW));
            }
            builder = new Notification.Builder(mContext, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(mContext);
        }
        builder.setSmallIcon(item.iconId)
                .setOngoing(true)
                .setOnlyAlertOnce(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setCustomContentView(item.views);
        } else {
            builder.setContent(item.views);
        }
        try {
            nm.notify(id, builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
