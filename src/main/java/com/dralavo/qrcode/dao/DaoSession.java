package com.dralavo.qrcode.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

  private final ResultCodeDao resultCodeDao;
  private final DaoConfig resultCodeDaoConfig;

  public DaoSession(Database db, IdentityScopeType type, 
      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
      daoConfigMap) {
    super(db);

    // The config is cloned so each session owns its identity scope. get returns null if
    // ResultCodeDao was never registered.
    resultCodeDaoConfig = daoConfigMap.get(ResultCodeDao.class).clone();
    resultCodeDaoConfig.initIdentityScope(type);

    resultCodeDao = new ResultCodeDao(resultCodeDaoConfig, this);

    registerDao(ResultCode.class, resultCodeDao);
  }
    
  /**
   * Drops cached ResultCode instances, so later loads read the rows again.
   */
  public void clearIdentityScope(){
    resultCodeDaoConfig.clearIdentityScope();
  }

  public ResultCodeDao getResultCodeDao() {
    return resultCodeDao;
  }

}
