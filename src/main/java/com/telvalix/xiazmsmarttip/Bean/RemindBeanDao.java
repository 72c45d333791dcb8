/*
 * Maps RemindBean objects to the REMIND_BEAN table through greenDAO. It creates and drops the
 * table, binds entity fields to statement parameters 1 to 14, reads cursor rows back into beans
 * and stores the generated row id on the entity after an insert. Property ordinal n, the column
 * order in createTable, bind parameter n+1 and cursor column offset+n must all stay in step. Null
 * object fields are left unbound and so stored as SQL NULL. Primitive fields are always bound, and
 * booleans become 0 or 1.
 */
package com.telvalix.xiazmsmarttip.Bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "REMIND_BEAN".
*/
public class RemindBeanDao extends AbstractDao<RemindBean, Long> {

    /**
     * Name that greenDAO uses when it builds SQL for this entity.
     */
    public static final String TABLENAME = "REMIND_BEAN";

    /**
     * Properties of entity RemindBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal used for cursor offsets, and true
         * marks Id as the primary key stored in "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * RemindBeanSqlUtil looks reminders up by this column, and createTable gives it a UNIQUE
         * constraint, so an insertOrReplace with an existing remindID replaces that row.
         */
        public final static Property RemindID = new Property(1, String.class, "remindID", false, "REMIND_ID");
        public final static Property RemindName = new Property(2, String.class, "remindName", false, "REMIND_NAME");
        public final static Property RemindType = new Property(3, String.class, "remindType", false, "REMIND_TYPE");
        public final static Property Detail = new Property(4, String.class, "detail", false, "DETAIL");
        public final static Property Date = new Property(5, String.class, "date", false, "DATE");
        /**
         * This primitive long maps to a NOT NULL column, and AlarmUtil compares it with
         * System.currentTimeMillis().
         */
        public final static Property Time = new Property(6, long.class, "time", false, "TIME");
        public final static Property Img = new Property(7, String.class, "img", false, "IMG");
        public final static Property Sort = new Property(8, int.class, "sort", false, "SORT");
        /**
         * The five boolean properties are stored as INTEGER 0 or 1, and the query builder filters
         * on them with eq(true) or eq(false).
         */
        public final static Property IsNotic = new Property(9, boolean.class, "isNotic", false, "IS_NOTIC");
        public final static Property IsFloat = new Property(10, boolean.class, "isFloat", false, "IS_FLOAT");
        public final static Property IsAlarm = new Property(11, boolean.class, "isAlarm", false, "IS_ALARM");
        public final static Property IsShow = new Property(12, boolean.class, "isShow", false, "IS_SHOW");
        public final static Property IsRemind = new Property(13, boolean.class, "isRemind", false, "IS_REMIND");
    }


    public RemindBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession calls this constructor, so the DAO shares the session's identity scope.
     */
    public RemindBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing on a database that already has the
        // table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The trailing numbers in these comments are the Property ordinals, and the column order
        // here must match them.
        db.execSQL("CREATE TABLE " + constraint + "\"REMIND_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"REMIND_ID\" TEXT UNIQUE ," + // 1: remindID
                "\"REMIND_NAME\" TEXT," + // 2: remindName
                "\"REMIND_TYPE\" TEXT," + // 3: remindType
                "\"DETAIL\" TEXT," + // 4: detail
                "\"DATE\" TEXT," + // 5: date
                "\"TIME\" INTEGER NOT NULL ," + // 6: time
                "\"IMG\" TEXT," + // 7: img
                "\"SORT\" INTEGER NOT NULL ," + // 8: sort
                "\"IS_NOTIC\" INTEGER NOT NULL ," + // 9: isNotic
                "\"IS_FLOAT\" INTEGER NOT NULL ," + // 10: isFloat
                "\"IS_ALARM\" INTEGER NOT NULL ," + // 11: isAlarm
                "\"IS_SHOW\" INTEGER NOT NULL ," + // 12: isShow
                "\"IS_REMIND\" INTEGER NOT NULL );"); // 13: isRemind
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REMIND_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RemindBean entity) {
        // Statements are reused between entities, so without this a null field would keep the
        // previous entity's value for that parameter.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // When id is null, parameter 1 stays NULL and AUTOINCREMENT assigns a new _id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String remindID = entity.getRemindID();
        if (remindID != null) {
            stmt.bindString(2, remindID);
        }
 
        String remindName = entity.getRemindName();
        if (remindName != null) {
            stmt.bindString(3, remindName);
        }
 
        String remindType = entity.getRemindType();
        if (remindType != null) {
            stmt.bindString(4, remindType);
        }
 
        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(5, detail);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(6, date);
        }
        // Bind position is ordinal plus one: Time has ordinal 6, so it goes to parameter 7.
        stmt.bindLong(7, entity.getTime());
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(8, img);
        }
        stmt.bindLong(9, entity.getSort());
        // Each flag is written as 1L for true and 0L for false, matching the INTEGER NOT NULL
        // columns.
        stmt.bindLong(10, entity.getIsNotic() ? 1L: 0L);
        stmt.bindLong(11, entity.getIsFloat() ? 1L: 0L);
        stmt.bindLong(12, entity.getIsAlarm() ? 1L: 0L);
        stmt.bindLong(13, entity.getIsShow() ? 1L: 0L);
        stmt.bindLong(14, entity.getIsRemind() ? 1L: 0L);
    }

    /**
     * This SQLiteStatement version mirrors the DatabaseStatement one line for line, so a change to
     * the column layout must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RemindBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String remindID = entity.getRemindID();
        if (remindID != null) {
            stmt.bindString(2, remindID);
        }
 
        String remindName = entity.getRemindName();
        if (remindName != null) {
            stmt.bindString(3, remindName);
        }
 
        String remindType = entity.getRemindType();
        if (remindType != null) {
            stmt.bindString(4, remindType);
        }
 
        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(5, detail);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(6, date);
        }
        stmt.bindLong(7, entity.getTime());
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(8, img);
        }
        stmt.bindLong(9, entity.getSort());
        stmt.bindLong(10, entity.getIsNotic() ? 1L: 0L);
        stmt.bindLong(11, entity.getIsFloat() ? 1L: 0L);
        stmt.bindLong(12, entity.getIsAlarm() ? 1L: 0L);
        stmt.bindLong(13, entity.getIsShow() ? 1L: 0L);
        stmt.bindLong(14, entity.getIsRemind() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, and a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RemindBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, and each column is read
        // at offset plus its ordinal.
        RemindBean entity = new RemindBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // remindID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // remindName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // remindType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // detail
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // date
            cursor.getLong(offset + 6), // time
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // img
            cursor.getInt(offset + 8), // sort
            cursor.getShort(offset + 9) != 0, // isNotic
            cursor.getShort(offset + 10) != 0, // isFloat
            cursor.getShort(offset + 11) != 0, // isAlarm
            cursor.getShort(offset + 12) != 0, // isShow
            cursor.getShort(offset + 13) != 0 // isRemind
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RemindBean entity, int offset) {
        // Fills an existing instance with the same column mapping instead of creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRemindID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRemindName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRemindType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDetail(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTime(cursor.getLong(offset + 6));
        entity.setImg(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSort(cursor.getInt(offset + 8));
        entity.setIsNotic(cursor.getShort(offset + 9) != 0);
        entity.setIsFloat(cursor.getShort(offset + 10) != 0);
        entity.setIsAlarm(cursor.getShort(offset + 11) != 0);
        entity.setIsShow(cursor.getShort(offset + 12) != 0);
        entity.setIsRemind(cursor.getShort(offset + 13) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(RemindBean entity, long rowId) {
        // Writing the generated rowId back lets later update or delete calls find the row, and the
        // returned key is what the identity scope caches.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RemindBean entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(RemindBean entity) {
        // This is true once the entity has been inserted or loaded, since both paths set the id.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update() be called on these entities.
        return true;
    }
    
}
