package com.dralavo.qrcode.dao;

import com.dralavo.qrcode.App;

import java.util.List;

/**
 * Every method goes through App.daoSession, so App.initComponents must have run first.
 */
public class ResultCodeStore {

  /**
   * Returns rows with the highest id first.
   */
  public static List<ResultCode> queryAllOrderedDesc() {
    return App.daoSession.getResultCodeDao().queryBuilder().orderDesc(ResultCodeDao.Properties.Id).list();
  }

  public static void deleteById(long id) {
    App.daoSession.getResultCodeDao().deleteByKey(id);
  }

  /**
   * If the id already exists, that row is overwritten instead of a new row being added.
   */
  public static void save(ResultCode resultCode) {
    App.daoSession.getResultCodeDao().insertOrReplace(resultCode);
  }

  public static List<ResultCode> loadAll(){
    return App.daoSession.getResultCodeDao().loadAll();
  }

  public static void delete(ResultCode resultCode){
    App.daoSession.getResultCodeDao().delete(resultCode);
  }

  public static void update(ResultCode resultCode){
    App.daoSession.getResultCodeDao().update(resultCode);
  }
}
