/*
 * Holds one greenDAO session over a database and builds a DAO each for RemindBean and TipBean.
 * Each DAO gets a cloned config with its own identity scope, and registerDao maps the entity class
 * to its DAO so session-level calls reach the right one. clear() empties both identity caches.
 */
package com.telvalix.xiazmsmarttip.Bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final RemindBeanDao remindBeanDao;
    private final TipBeanDao tipBeanDao;

    private final DaoConfig remindBeanDaoConfig;
    private final DaoConfig tipBeanDaoConfig;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from the shared config map. The map
        // must hold an entry for each DAO class, or clone() is called on null.
        remindBeanDaoConfig = daoConfigMap.get(RemindBeanDao.class).clone();
        remindBeanDaoConfig.initIdentityScope(type);

        tipBeanDaoConfig = daoConfigMap.get(TipBeanDao.class).clone();
        tipBeanDaoConfig.initIdentityScope(type);

        remindBeanDao = new RemindBeanDao(remindBeanDaoConfig, this);
        tipBeanDao = new TipBeanDao(tipBeanDaoConfig, this);

        registerDao(RemindBean.class, remindBeanDao);
        registerDao(TipBean.class, tipBeanDao);
    }
    
    /**
     * Drops cached entity instances, so later loads build new objects from the database rows.
     */
    public void clear() {
        remindBeanDaoConfig.clearIdentityScope();
        tipBeanDaoConfig.clearIdentityScope();
    }

    public RemindBeanDao getRemindBeanDao() {
        return remindBeanDao;
    }

    public TipBeanDao getTipBeanDao() {
        return tipBeanDao;
    }

}
