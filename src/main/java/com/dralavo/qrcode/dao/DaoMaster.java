package com.dralavo.qrcode.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * The only registered DAO is ResultCodeDao, and all sessions share one database at SCHEMA_VERSION.
 */
public class DaoMaster extends AbstractDaoMaster {

  /**
   * Raising this makes DevOpenHelper drop and recreate all tables, which discards stored
   * ResultCode rows.
   */
  public static final int SCHEMA_VERSION = 1;

  /** Creates underlying database table using DAOs. */
  public static void createAllTables(Database db, boolean ifNotExists) {
    ResultCodeDao.createTable(db, ifNotExists);
  }

  /** Drops underlying database table using DAOs. */
  public static void dropAllTables(Database db, boolean ifExists) {
    ResultCodeDao.dropTable(db, ifExists);
  }

  public static abstract class OpenHelper extends DatabaseOpenHelper {
    public OpenHelper(Context context, String name) {
      super(context, name, SCHEMA_VERSION);
    }

    public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
      super(context, name, factory, SCHEMA_VERSION);
    }

    @Override
    public void onCreate(Database db){
      Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
      // This passes false because on first creation the table cannot exist yet.
      createAllTables(db, false);
    }
  }

  /** Drops all tables on upgrade. */
  public static class DevOpenHelper extends OpenHelper {
    public DevOpenHelper(Context context, String name) {
      super(context, name);
    }

    public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
      super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
      Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
      // IF EXISTS lets the upgrade proceed even when the table is absent, and the tables are
      // recreated right after.
      dropAllTables(db, true);
      onCreate(db);
    }
  }

  public DaoMaster(SQLiteDatabase db) {
    this(new StandardDatabase(db));
  }

  public DaoMaster(Database db) {
    super(db, SCHEMA_VERSION);
    registerDaoClass(ResultCodeDao.class);
  }

  public DaoSession newDaoSession() {
    // The default session uses a Session identity scope, so the same key loads as the same cached
    // instance within one session.
    return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
  }

  public DaoSession newDaoSession(IdentityScopeType type) {
    return new DaoSession(db, type, daoConfigMap);
  }

  @Override
  public AbstractDaoSession newSession() {
    return newDaoSession();
  }

  @Override
  public AbstractDaoSession newSession(IdentityScopeType type) {
    return newDaoSession(type);
  }

  public static DaoSession createSession(Context context, String dbName){
    // Opens a writable database through DevOpenHelper, so it carries the same drop-on-upgrade
    // behaviour.
    Database database = new DaoMaster.DevOpenHelper(context, dbName).getWritableDb();
    return new DaoMaster(database).newDaoSession();
  }

}
