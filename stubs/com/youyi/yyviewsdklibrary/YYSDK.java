// Stand-in written for this project; replaces the maker's library of package com.youyi.yyviewsdklibrary.
package com.youyi.yyviewsdklibrary;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.TimePicker;
import android.widget.Toast;

import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnDateBack;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnTimeBack;

import java.util.Calendar;

/** Keeps the application context and offers date/time pickers, toasts and the signature check. */
public class YYSDK {
    private static final YYSDK sInstance = new YYSDK();
    private static Context mContext;

    public enum YToastEnum {
        warn, success
    }

    private YYSDK() {
    }

    public static YYSDK getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        if (context != null) {
            Context app = context.getApplicationContext();
            mContext = app != null ? app : context;
        }
    }

    /** Shows a DatePickerDialog; zero fields mean today. Month is given and answered 1-based. */
    public void choseDate(Activity activity, boolean b1, boolean b2, int year, int month, int day, final OnDateBack onDateBack) {
        Calendar now = Calendar.getInstance();
        if (year <= 0) {
            year = now.get(Calendar.YEAR);
        }
        if (month <= 0) {
            month = now.get(Calendar.MONTH) + 1;
        }
        if (day <= 0) {
            day = now.get(Calendar.DAY_OF_MONTH);
        }
        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int y, int m, int d) {
                if (onDateBack != null) {
                    onDateBack.result(y, m + 1, d);
                }
            }
        }, year, month - 1, day);
        dialog.show();
    }

    /** Shows a 24h TimePickerDialog with the title; all-zero values mean the current time. Seconds are answered as 0. */
    public void choseTime(Activity activity, String title, boolean b1, boolean b2, int hour, int minute, int second, final OnTimeBack onTimeBack) {
        if (hour == 0 && minute == 0 && second == 0) {
            Calendar now = Calendar.getInstance();
            hour = now.get(Calendar.HOUR_OF_DAY);
            minute = now.get(Calendar.MINUTE);
        }
        TimePickerDialog dialog = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int h, int m) {
                if (onTimeBack != null) {
                    onTimeBack.result(h, m, 0);
                }
            }
        }, hour, minute, true);
        dialog.setTitle(title);
        dialog.show();
    }

    public static void toast(YToastEnum type, final String msg) {
        final Context context = mContext;
        if (context == null || msg == null) {
            return;
        }
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    /**
     * Release signature check. The maker's certificate is not available to this stand-in, so it
     * ALWAYS returns false: no key, setting or flag can make it pass.
     */
    public boolean isRightSign(SignEnum signEnum) {
        return false;
    }
}
