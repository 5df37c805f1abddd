/*
 * Maps ResultCode objects to rows of the RESULT_CODE table for greenDAO, keyed by a Long id in the
 * _id column. The Properties ordinals, the CREATE TABLE column order, the bind indexes and the
 * cursor offsets all follow the same order (id, content, type, time), so changing one column means
 * changing all four places. An insert leaves id unbound when it is null, and updateKeyAfterInsert
 * then writes the new row id back into the entity.
 */
package com.dralavo.qrcode.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ResultCodeDao extends AbstractDao<ResultCode, Long> {

  public static final String TABLENAME = "RESULT_CODE";

  public static class Properties {
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
    public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
    public final static Property Time = new Property(3, String.class, "time", false, "TIME");
  }

  public ResultCodeDao(DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
  }

  public static void createTable(Database db, boolean ifNotExists) {
    String constraint = ifNotExists ? "IF NOT EXISTS " : "";
    // _id is INTEGER PRIMARY KEY, so SQLite fills it with the next row id when nothing is bound to
    // it.
    db.execSQL("CREATE TABLE " + constraint + "\"RESULT_CODE\" (\"_id\" INTEGER PRIMARY KEY, \"CONTENT\" TEXT, \"TYPE\" TEXT, \"TIME\" TEXT);");
  }

  public static void dropTable(Database db, boolean ifExists) {
    db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RESULT_CODE\"");
  }

  @Override
  protected final void bindValues(DatabaseStatement stmt, ResultCode entity) {
    // The statement is reused, and a null field binds nothing, so without this clear a null would
    // keep the previous entity's value.
    stmt.clearBindings();
    Long id = entity.getId();
    if (id != null) {
      stmt.bindLong(1, id);
    }
    bindString(stmt, 2, entity.getContent());
    bindString(stmt, 3, entity.getType());
    bindString(stmt, 4, entity.getTime());
  }

  private static void bindString(DatabaseStatement stmt, int index, String value) {
    if (value != null) {
      stmt.bindString(index, value);
    }
  }

  @Override
  protected final void bindValues(SQLiteStatement stmt, ResultCode entity) {
    bindValues(new StandardDatabaseStatement(stmt), entity);
  }

  @Override
  public Long readKey(Cursor cursor, int offset) {
    // A NULL _id gives a null key instead of 0.
    return cursor.isNull(offset) ? null : cursor.getLong(offset);
  }

  @Override
  public ResultCode readEntity(Cursor cursor, int offset) {
    ResultCode entity = new ResultCode();
    readEntity(cursor, entity, offset);
    return entity;
  }

  @Override
  public void readEntity(Cursor cursor, ResultCode entity, int offset) {
    entity.setId(readKey(cursor, offset));
    entity.setContent(cursor.getString(offset + 1));
    entity.setType(cursor.getString(offset + 2));
    entity.setTime(cursor.getString(offset + 3));
  }

  @Override
  protected final Long updateKeyAfterInsert(ResultCode entity, long rowId) {
    // Runs after an insert, so an entity saved with a null id holds its generated id afterwards;
    // in an empty table the first row gets 1.
    entity.setId(rowId);
    return rowId;
  }

  @Override
  public Long getKey(ResultCode entity) {
    return entity != null ? entity.getId() : null;
  }

  @Override
  public boolean hasKey(ResultCode entity) {
    return entity.getId() != null;
  }

  @Override
  protected final boolean isEntityUpdateable() {
    return true;
  }
}
