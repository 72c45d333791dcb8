// Stand-in written for this project; replaces the maker's library of package com.example.yyfloatviewlibrary.
package com.example.yyfloatviewlibrary;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Overlay windows keyed by tag. Every window operation runs on the main thread (directly when
 * already there, else posted); the tag map is only touched there. Window errors are caught.
 */
public class YYFloatViewSDK {
    private static final YYFloatViewSDK sInstance = new YYFloatViewSDK();
    private final Map<String, YYFloatView> mViews = new HashMap<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private YYFloatViewSDK() {
    }

    public static YYFloatViewSDK getInstance() {
        return sInstance;
    }

    public Builder getBulider(Context context) {
        return new Builder(context);
    }

    public void show(final String tag) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                YYFloatView view = mViews.get(tag);
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                    attach(view);
                }
            }
        });
    }

    public void destroy(final String tag) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                detach(mViews.remove(tag));
            }
        });
    }

    public void updateSizeAndshow(final String tag, final int width, final int height) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                YYFloatView view = mViews.get(tag);
                if (view == null) {
                    return;
                }
                view.mParams.width = width;
                view.mParams.height = height;
                view.setVisibility(View.VISIBLE);
                attach(view);
            }
        });
    }

    private void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mHandler.post(r);
        }
    }

    /** Adds the window, or updates its layout when it is already added. */
    private void attach(YYFloatView view) {
        try {
            if (view.mAdded) {
                view.mWindowManager.updateViewLayout(view, view.mParams);
            } else {
                view.mWindowManager.addView(view, view.mParams);
                view.mAdded = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void detach(YYFloatView view) {
        if (view == null || !view.mAdded) {
            return;
        }
        view.mAdded = false;
        try {
            view.mWindowManager.removeView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class Builder {
        private final Context mContext;
        private String mTag;
        private int mStartX;
        private int mStartY;
        private int mWidth = WindowManager.LayoutParams.WRAP_CONTENT;
        private int mHeight = WindowManager.LayoutParams.WRAP_CONTENT;
        private YYFloatView.FloatType mFloatType = YYFloatView.FloatType.Move;
        private View mView;
        private long mShowDuration = -1;
        private YYFloatView.OnMoveListener mOnMoveListener;
        private YYFloatView.OnViewClickListener mOnViewClickListener;

        Builder(Context context) {
            mContext = context;
        }

        public Builder setTag(String tag) {
            mTag = tag;
            return this;
        }

        public Builder setStartX(int x) {
            mStartX = x;
            return this;
        }

        public Builder setStartY(int y) {
            mStartY = y;
            return this;
        }

        public Builder setWidth(int width) {
            mWidth = width;
            return this;
        }

        public Builder setHeight(int height) {
            mHeight = height;
            return this;
        }

        public Builder setFloatType(YYFloatView.FloatType floatType) {
            mFloatType = floatType;
            return this;
        }

        public Builder setView(View view) {
            mView = view;
            return this;
        }

        /** Milliseconds before the window is destroyed; -1 (or any value <= 0) keeps it forever. */
        public Builder setShowDuration(long duration) {
            mShowDuration = duration;
            return this;
        }

        public Builder setOnMoveListener(YYFloatView.OnMoveListener listener) {
            mOnMoveListener = listener;
            return this;
        }

        public Builder setOnViewClickListener(YYFloatView.OnViewClickListener listener) {
            mOnViewClickListener = listener;
            return this;
        }

        public void build() {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    create();
                }
            });
        }

        @SuppressWarnings("deprecation")
        private void create() {
            detach(mViews.remove(mTag));
            final YYFloatView view = new YYFloatView(mContext, mTag, mView, mFloatType, mOnMoveListener, mOnViewClickListener);
            view.mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            params.format = PixelFormat.TRANSLUCENT;
            params.gravity = Gravity.TOP | Gravity.START;
            params.x = mStartX;
            params.y = mStartY;
            params.width = mWidth;
            params.height = mHeight;
            view.mParams = params;
            mViews.put(mTag, view);
            attach(view);
            if (mShowDuration > 0) {
                final String tag = mTag;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mViews.get(tag) == view) {
                            detach(mViews.remove(tag));
                        }
                    }
                }, mShowDuration);
            }
        }
    }
}
