/*
 * A process-wide singleton around RemindBeanDao that adds, deletes and queries reminders.
 * initDbHelp must run first: all other methods except searchByID dereference the DAO without a
 * check. Each write method (add, delByID, delAll) then calls the same three MyApp refreshes for
 * the notice, alarm and float state. Every list query sorts by id ascending and never returns
 * null.
 */
package com.telvalix.xiazmsmarttip.Bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.telvalix.xiazmsmarttip.App.MyApp;

import java.util.ArrayList;
import java.util.List;

public class RemindBeanSqlUtil {

    /**
     * Created eagerly when the class loads, but mRemindBeanDao stays null until initDbHelp runs.
     */
    private static final RemindBeanSqlUtil ourInstance = new RemindBeanSqlUtil();
    private RemindBeanDao mRemindBeanDao;

    public static RemindBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private RemindBeanSqlUtil() {

    }

    public void initDbHelp(Context context) {
        // Opens or creates the database file named "RemindBean_db" with the default cursor
        // factory, then builds a new session and keeps only its RemindBean DAO.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "RemindBean_db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        mRemindBeanDao = daoSession.getRemindBeanDao();//获取RemindBeanDao对象

    }

    public void add(RemindBean remindBean) {
        // A bean with a null id is inserted as a new row, and one whose id or remindID matches an
        // existing row replaces it.
        mRemindBeanDao.insertOrReplace(remindBean);
        MyApp.getInstance().updaNoticList();
        MyApp.getInstance().checkAlarm();
        MyApp.getInstance().checkFloatList();
    }

    public void delByID(String id) {
        // A null id becomes the empty string so eq() gets a value, and it only matches a row whose
        // REMIND_ID is exactly empty.
        if (id == null) {
            id = "";
        }
        List<RemindBean> remindBeanList = mRemindBeanDao.queryBuilder()
                .where(RemindBeanDao.Properties.RemindID.eq(id)).list();
        if (remindBeanList.size() > 0) {
            // Only the first match is deleted, and REMIND_ID is UNIQUE, so there is at most one
            // match. The refreshes below still run when nothing matched.
            mRemindBeanDao.delete(remindBeanList.get(0));
        }
        MyApp.getInstance().updaNoticList();
        MyApp.getInstance().checkAlarm();
        MyApp.getInstance().checkFloatList();
    }

    public void delAll() {
        try {
            // Exceptions are printed and swallowed. The notice, alarm and float state are still
            // refreshed afterwards.
            List<RemindBean> remindBeanList = mRemindBeanDao.queryBuilder().build().list();
            // All rows are deleted in one transaction, so a failure partway leaves the table as it
            // was.
            mRemindBeanDao.deleteInTx(remindBeanList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        MyApp.getInstance().updaNoticList();
        MyApp.getInstance().checkAlarm();
        MyApp.getInstance().checkFloatList();
    }

    public RemindBean searchByID(String id) {
        if (id == null) {
            return null;
        }
        // Before initDbHelp this returns null instead of failing like the other methods.
        if (mRemindBeanDao == null) {
            return null;
        }
        List<RemindBean> remindBeanList = mRemindBeanDao.queryBuilder()
                .where(RemindBeanDao.Properties.RemindID.eq(id)).list();
        if (remindBeanList.size() > 0) {
            return remindBeanList.get(0);
        } else {
            return null;
        }
    }

    public List<RemindBean> searchAll() {
        List<RemindBean> remindBeanList = mRemindBeanDao.queryBuilder()
                .orderAsc(RemindBeanDao.Properties.Id).build().list();
        // The fallback keeps the result non-null, so callers can iterate over it without a check.
        if (remindBeanList == null) {
            remindBeanList = new ArrayList<>();
        }
        return remindBeanList;
    }

    /**
     * Example: passing true returns the reminders stored with IS_NOTIC = 1, lowest id first.
     */
    public List<RemindBean> searchAllNoticList(boolean isNotic) {
        List<RemindBean> remindBeanList = mRemindBeanDao.queryBuilder()
                .orderAsc(RemindBeanDao.Properties.Id)
                .where(RemindBeanDao.Properties.IsNotic.eq(isNotic))
                .build().list();
        if (remindBeanList == null) {
            remindBeanList = new ArrayList<>();
        }
        return remindBeanList;
    }


    public List<RemindBean> searchAllFloatList(boolean isFloat) {
        List<RemindBean> remindBeanList = mRemindBeanDao.queryBuilder()
                .orderAsc(RemindBeanDao.Properties.Id)
                .where(RemindBeanDao.Properties.IsFloat.eq(isFloat))
                .build().list();
        if (remindBeanList == null) {
            remindBeanList = new ArrayList<>();
        }
        return remindBeanList;
    }

    /**
     * AlarmUtil calls this with true on every one-second tick.
     */
    public List<RemindBean> searchAllAlarmList(boolean isAlarm) {
        List<RemindBean> remindBeanList = mRemindBeanDao.queryBuilder()
                .orderAsc(RemindBeanDao.Properties.Id)
                .where(RemindBeanDao.Properties.IsAlarm.eq(isAlarm))
                .build().list();
        if (remindBeanList == null) {
            remindBeanList = new ArrayList<>();
        }
        return remindBeanList;
    }
}
