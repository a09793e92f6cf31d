/*
 * Groups the four greenDAO data access objects for video pauses, video plays, upload records and
 * round records over one database. The constructor copies each table's DaoConfig, gives the copy
 * its own identity scope, builds the DAO on it and registers it by entity class, so entities
 * loaded through this session are cached per session. The clear methods only empty those in-memory
 * caches and leave table rows untouched.
 */
package com.health.fatfighter.db.dao;

import android.database.sqlite.SQLiteDatabase;

import com.health.fatfighter.db.module.RoundRecord;
import com.health.fatfighter.db.module.UploadRecord;
import com.health.fatfighter.db.module.VideoPause;
import com.health.fatfighter.db.module.VideoPlay;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig videoPauseDaoConfig;
    private final DaoConfig videoPlayDaoConfig;
    private final DaoConfig uploadRecordDaoConfig;
    private final DaoConfig roundRecordDaoConfig;

    private final VideoPauseDao videoPauseDao;
    private final VideoPlayDao videoPlayDao;
    private final UploadRecordDao uploadRecordDao;
    private final RoundRecordDao roundRecordDao;

    /**
     * The map is passed in and may be reused, so each session clones its configs before
     * initialising the identity scope; without the clone, sessions built from the same map would
     * share one entity cache.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        videoPauseDaoConfig = daoConfigMap.get(VideoPauseDao.class).clone();
        videoPauseDaoConfig.initIdentityScope(type);

        videoPlayDaoConfig = daoConfigMap.get(VideoPlayDao.class).clone();
        videoPlayDaoConfig.initIdentityScope(type);

        uploadRecordDaoConfig = daoConfigMap.get(UploadRecordDao.class).clone();
        uploadRecordDaoConfig.initIdentityScope(type);

        roundRecordDaoConfig = daoConfigMap.get(RoundRecordDao.class).clone();
        roundRecordDaoConfig.initIdentityScope(type);

        // Each DAO receives this session, and registerDao below maps the entity class to it so
        // generic session calls such as insert or load can find the right DAO.
        videoPauseDao = new VideoPauseDao(videoPauseDaoConfig, this);
        videoPlayDao = new VideoPlayDao(videoPlayDaoConfig, this);
        uploadRecordDao = new UploadRecordDao(uploadRecordDaoConfig, this);
        roundRecordDao = new RoundRecordDao(roundRecordDaoConfig, this);

        registerDao(VideoPause.class, videoPauseDao);
        registerDao(VideoPlay.class, videoPlayDao);
        registerDao(UploadRecord.class, uploadRecordDao);
        registerDao(RoundRecord.class, roundRecordDao);
    }
    
    /**
     * Clearing a scope drops cached entities, so later loads read fresh rows from the database;
     * nothing is deleted.
     */
    public void clear() {
        videoPauseDaoConfig.getIdentityScope().clear();
        videoPlayDaoConfig.getIdentityScope().clear();
        uploadRecordDaoConfig.getIdentityScope().clear();
        roundRecordDaoConfig.getIdentityScope().clear();
    }

    public void clearVideoPause() {
        videoPauseDaoConfig.getIdentityScope().clear();
    }

    public void clearVideoPlay() {
        videoPlayDaoConfig.getIdentityScope().clear();
    }

    public void clearUploadRecord() {
        uploadRecordDaoConfig.getIdentityScope().clear();
    }

    public void clearRoundRecord() {
        roundRecordDaoConfig.getIdentityScope().clear();
    }

    public VideoPauseDao getVideoPauseDao() {
        return videoPauseDao;
    }

    public VideoPlayDao getVideoPlayDao() {
        return videoPlayDao;
    }

    public UploadRecordDao getUploadRecordDao() {
        return uploadRecordDao;
    }

    public RoundRecordDao getRoundRecordDao() {
        return roundRecordDao;
    }
}
