/*
 * Maps TipBean objects to rows of TIP_BEAN, with one column for each of the 18 fields. Properties
 * gives each field an ordinal. The same ordinal is the cursor offset read in readEntity, and the
 * statement index in bindValues is that ordinal plus one. createTable, both bindValues versions
 * and both readEntity versions must therefore list the columns in the same order. After an insert,
 * updateKeyAfterInsert copies the new row id into the entity.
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
 * DAO for table "TIP_BEAN".
*/
public class TipBeanDao extends AbstractDao<TipBean, Long> {

    public static final String TABLENAME = "TIP_BEAN";

    /**
     * Properties of entity TipBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, key flag and column name. Id is the
         * only primary key, and it maps to "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TipID = new Property(1, String.class, "tipID", false, "TIP_ID");
        public final static Property TipType = new Property(2, String.class, "tipType", false, "TIP_TYPE");
        public final static Property TipName = new Property(3, String.class, "tipName", false, "TIP_NAME");
        public final static Property FillType = new Property(4, int.class, "fillType", false, "FILL_TYPE");
        public final static Property Direcet = new Property(5, int.class, "direcet", false, "DIRECET");
        public final static Property TextSize = new Property(6, int.class, "textSize", false, "TEXT_SIZE");
        public final static Property TextSpeed = new Property(7, int.class, "textSpeed", false, "TEXT_SPEED");
        public final static Property TextRadio = new Property(8, int.class, "textRadio", false, "TEXT_RADIO");
        public final static Property TextSpace = new Property(9, int.class, "textSpace", false, "TEXT_SPACE");
        public final static Property TextColor = new Property(10, String.class, "textColor", false, "TEXT_COLOR");
        public final static Property BgColor = new Property(11, String.class, "bgColor", false, "BG_COLOR");
        public final static Property Time = new Property(12, String.class, "time", false, "TIME");
        /**
         * The boolean properties are stored as INTEGER 0 or 1 (see bindValues and readEntity).
         */
        public final static Property ShowTiTa = new Property(13, boolean.class, "showTiTa", false, "SHOW_TI_TA");
        public final static Property ShowSecond = new Property(14, boolean.class, "showSecond", false, "SHOW_SECOND");
        public final static Property ShowDate = new Property(15, boolean.class, "showDate", false, "SHOW_DATE");
        public final static Property ShowWeek = new Property(16, boolean.class, "showWeek", false, "SHOW_WEEK");
        public final static Property ShowSign = new Property(17, boolean.class, "showSign", false, "SHOW_SIGN");
    }


    public TipBeanDao(DaoConfig config) {
        super(config);
    }
    
    public TipBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint gives a plain CREATE TABLE, which fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TIP_ID is UNIQUE, so inserting a second row with the same non-null tipID makes SQLite
        // reject the insert. The int and boolean columns are NOT NULL, which lets readEntity read
        // them without a null check.
        db.execSQL("CREATE TABLE " + constraint + "\"TIP_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIP_ID\" TEXT UNIQUE ," + // 1: tipID
                "\"TIP_TYPE\" TEXT," + // 2: tipType
                "\"TIP_NAME\" TEXT," + // 3: tipName
                "\"FILL_TYPE\" INTEGER NOT NULL ," + // 4: fillType
                "\"DIRECET\" INTEGER NOT NULL ," + // 5: direcet
                "\"TEXT_SIZE\" INTEGER NOT NULL ," + // 6: textSize
                "\"TEXT_SPEED\" INTEGER NOT NULL ," + // 7: textSpeed
                "\"TEXT_RADIO\" INTEGER NOT NULL ," + // 8: textRadio
                "\"TEXT_SPACE\" INTEGER NOT NULL ," + // 9: textSpace
                "\"TEXT_COLOR\" TEXT," + // 10: textColor
                "\"BG_COLOR\" TEXT," + // 11: bgColor
                "\"TIME\" TEXT," + // 12: time
                "\"SHOW_TI_TA\" INTEGER NOT NULL ," + // 13: showTiTa
                "\"SHOW_SECOND\" INTEGER NOT NULL ," + // 14: showSecond
                "\"SHOW_DATE\" INTEGER NOT NULL ," + // 15: showDate
                "\"SHOW_WEEK\" INTEGER NOT NULL ," + // 16: showWeek
                "\"SHOW_SIGN\" INTEGER NOT NULL );"); // 17: showSign
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIP_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TipBean entity) {
        // Clearing first makes each skipped null field stay NULL instead of keeping a value from
        // the statement's previous use.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so the AUTOINCREMENT column gets a fresh rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String tipID = entity.getTipID();
        if (tipID != null) {
            stmt.bindString(2, tipID);
        }
 
        String tipType = entity.getTipType();
        if (tipType != null) {
            stmt.bindString(3, tipType);
        }
 
        String tipName = entity.getTipName();
        if (tipName != null) {
            stmt.bindString(4, tipName);
        }
        // Indexes 5 to 10 are the six int fields, bound with no null check because they are
        // primitives.
        stmt.bindLong(5, entity.getFillType());
        stmt.bindLong(6, entity.getDirecet());
        stmt.bindLong(7, entity.getTextSize());
        stmt.bindLong(8, entity.getTextSpeed());
        stmt.bindLong(9, entity.getTextRadio());
        stmt.bindLong(10, entity.getTextSpace());
 
        String textColor = entity.getTextColor();
        if (textColor != null) {
            stmt.bindString(11, textColor);
        }
 
        String bgColor = entity.getBgColor();
        if (bgColor != null) {
            stmt.bindString(12, bgColor);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(13, time);
        }
        // Booleans are written as 1 or 0. For example, showTiTa true binds 1 at index 14, and
        // readEntity turns that back into true.
        stmt.bindLong(14, entity.getShowTiTa() ? 1L: 0L);
        stmt.bindLong(15, entity.getShowSecond() ? 1L: 0L);
        stmt.bindLong(16, entity.getShowDate() ? 1L: 0L);
        stmt.bindLong(17, entity.getShowWeek() ? 1L: 0L);
        stmt.bindLong(18, entity.getShowSign() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TipBean entity) {
        // Same bindings as the DatabaseStatement version above, for the platform statement type.
        // Any change to the columns has to be made in both versions.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String tipID = entity.getTipID();
        if (tipID != null) {
            stmt.bindString(2, tipID);
        }
 
        String tipType = entity.getTipType();
        if (tipType != null) {
            stmt.bindString(3, tipType);
        }
 
        String tipName = entity.getTipName();
        if (tipName != null) {
            stmt.bindString(4, tipName);
        }
        stmt.bindLong(5, entity.getFillType());
        stmt.bindLong(6, entity.getDirecet());
        stmt.bindLong(7, entity.getTextSize());
        stmt.bindLong(8, entity.getTextSpeed());
        stmt.bindLong(9, entity.getTextRadio());
        stmt.bindLong(10, entity.getTextSpace());
 
        String textColor = entity.getTextColor();
        if (textColor != null) {
            stmt.bindString(11, textColor);
        }
 
        String bgColor = entity.getBgColor();
        if (bgColor != null) {
            stmt.bindString(12, bgColor);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(13, time);
        }
        stmt.bindLong(14, entity.getShowTiTa() ? 1L: 0L);
        stmt.bindLong(15, entity.getShowSecond() ? 1L: 0L);
        stmt.bindLong(16, entity.getShowDate() ? 1L: 0L);
        stmt.bindLong(17, entity.getShowWeek() ? 1L: 0L);
        stmt.bindLong(18, entity.getShowSign() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, at offset + 0. It is null when the
        // column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TipBean readEntity(Cursor cursor, int offset) {
        // offset is the first column of this entity in the cursor row. Each field is read at
        // offset plus its Properties ordinal. Text columns are checked for NULL, while int and
        // boolean columns are read directly. Any nonzero short becomes true.
        TipBean entity = new TipBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tipID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tipType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tipName
            cursor.getInt(offset + 4), // fillType
            cursor.getInt(offset + 5), // direcet
            cursor.getInt(offset + 6), // textSize
            cursor.getInt(offset + 7), // textSpeed
            cursor.getInt(offset + 8), // textRadio
            cursor.getInt(offset + 9), // textSpace
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // textColor
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // bgColor
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // time
            cursor.getShort(offset + 13) != 0, // showTiTa
            cursor.getShort(offset + 14) != 0, // showSecond
            cursor.getShort(offset + 15) != 0, // showDate
            cursor.getShort(offset + 16) != 0, // showWeek
            cursor.getShort(offset + 17) != 0 // showSign
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TipBean entity, int offset) {
        // Overwrites every field of an existing entity in place, in the same order as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTipID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTipType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTipName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFillType(cursor.getInt(offset + 4));
        entity.setDirecet(cursor.getInt(offset + 5));
        entity.setTextSize(cursor.getInt(offset + 6));
        entity.setTextSpeed(cursor.getInt(offset + 7));
        entity.setTextRadio(cursor.getInt(offset + 8));
        entity.setTextSpace(cursor.getInt(offset + 9));
        entity.setTextColor(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBgColor(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setShowTiTa(cursor.getShort(offset + 13) != 0);
        entity.setShowSecond(cursor.getShort(offset + 14) != 0);
        entity.setShowDate(cursor.getShort(offset + 15) != 0);
        entity.setShowWeek(cursor.getShort(offset + 16) != 0);
        entity.setShowSign(cursor.getShort(offset + 17) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TipBean entity, long rowId) {
        // rowId is the id SQLite gave the new row. Writing it back means a later update or delete
        // of this same object finds the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TipBean entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(TipBean entity) {
        // Unlike getKey, this dereferences entity, so passing null throws NullPointerException.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // true allows update calls on TipBean rows.
        return true;
    }
    
}
