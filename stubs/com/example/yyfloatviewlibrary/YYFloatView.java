// Stand-in written for this project; replaces the maker's library of package com.example.yyfloatviewlibrary.
package com.example.yyfloatviewlibrary;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * The overlay window's root: wraps the caller's view (child 0). A drag past the touch slop moves
 * the window (Move, Slid; never Stop), Slid snaps to the nearer side on release. A tap calls
 * performClick(), whose listener reports onClick(tag, innerView).
 */
public class YYFloatView extends FrameLayout {
    private final String mTag;
    private final View mInnerView;
    private final FloatType mFloatType;
    private final OnMoveListener mOnMoveListener;
    private final OnViewClickListener mOnViewClickListener;
    private final int mTouchSlop;
    WindowManager mWindowManager;
    WindowManager.LayoutParams mParams;
    boolean mAdded;
    private float mDownX;
    private float mDownY;
    private int mStartX;
    private int mStartY;
    private boolean mDragging;

    public enum FloatType {
        Move, Stop, Slid
    }

    public interface OnMoveListener {
        void onMove(int x, int y);
    }

    public interface OnViewClickListener {
        void onClick(String tag, View view);
    }

    YYFloatView(Context context, String tag, View view, FloatType floatType,
                OnMoveListener onMoveListener, OnViewClickListener onViewClickListener) {
        super(context);
        mTag = tag;
        mInnerView = view;
        mFloatType = floatType == null ? FloatType.Move : floatType;
        mOnMoveListener = onMoveListener;
        mOnViewClickListener = onViewClickListener;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnViewClickListener != null) {
                    mOnViewClickListener.onClick(mTag, mInnerView);
                }
            }
        });
    }

    private void down(MotionEvent ev) {
        mDownX = ev.getRawX();
        mDownY = ev.getRawY();
        mStartX = mParams != null ? mParams.x : 0;
        mStartY = mParams != null ? mParams.y : 0;
        mDragging = false;
    }

    private boolean pastSlop(MotionEvent ev) {
        return Math.abs(ev.getRawX() - mDownX) > mTouchSlop || Math.abs(ev.getRawY() - mDownY) > mTouchSlop;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mFloatType != FloatType.Stop && !mDragging && pastSlop(ev)) {
                    mDragging = true;
                    return true;
                }
                return mDragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && pastSlop(ev)) {
                    mDragging = true;
                }
                if (mDragging && mFloatType != FloatType.Stop) {
                    moveTo(mStartX + (int) (ev.getRawX() - mDownX), mStartY + (int) (ev.getRawY() - mDownY));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    performClick();
                } else if (mFloatType == FloatType.Slid && mParams != null) {
                    int screenWidth = getResources().getDisplayMetrics().widthPixels;
                    int width = mParams.width > 0 ? mParams.width : getWidth();
                    int x = mParams.x + width / 2 < screenWidth / 2 ? 0 : screenWidth - width;
                    moveTo(x, mParams.y);
                }
                mDragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void moveTo(int x, int y) {
        if (mParams == null) {
            return;
        }
        mParams.x = x;
        mParams.y = y;
        if (mAdded && mWindowManager != null) {
            try {
                mWindowManager.updateViewLayout(this, mParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mOnMoveListener != null) {
            mOnMoveListener.onMove(x, y);
        }
    }
}
