package com.ixvera.MengKeHealthy.green;

import com.ixvera.MengKeHealthy.model.MusicDowmBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * 数据库会话：持有各表的 DAO
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig musicDowmBeanDaoConfig;
    private final MusicDowmBeanDao musicDowmBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        musicDowmBeanDaoConfig = daoConfigMap.get(MusicDowmBeanDao.class).clone();
        musicDowmBeanDaoConfig.initIdentityScope(type);
        musicDowmBeanDao = new MusicDowmBeanDao(musicDowmBeanDaoConfig, this);
        registerDao(MusicDowmBean.class, musicDowmBeanDao);
    }

    public void clear() {
        musicDowmBeanDaoConfig.clearIdentityScope();
    }

    public MusicDowmBeanDao getMusicDowmBeanDao() {
        return musicDowmBeanDao;
    }
}
