/*
 * Opens the database file TipBean_db through DaoMaster's DevOpenHelper and keeps the session's
 * TipBean DAO in the shared instance. initDbHelp must run before the DAO field holds anything, and
 * a schema version change drops and recreates the tables.
 */
package com.telvalix.xiazmsmarttip.Bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Eagerly created singleton holding the TipBean DAO of its own database "TipBean_db".
 */
public class TipBeanSqlUtil {

    private static final TipBeanSqlUtil ourInstance = new TipBeanSqlUtil();
    private TipBeanDao mTipBeanDao;

    public static TipBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private TipBeanSqlUtil() {

    }

    public void initDbHelp(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "TipBean_db", null);
        // Opening the database here creates the tables on first use, through OpenHelper.onCreate.
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        mTipBeanDao = daoSession.getTipBeanDao();//获取TipBeanDao对象

    }
}
