/*
 * Defines the on-disk schema of the local user store and hands out its DAO. createOpenHelper wraps
 * a RoomOpenHelper delegate that creates, validates or drops the single base_user table, then
 * builds the SQLite helper from Room's configuration. createInvalidationTracker registers
 * base_user so writes reach observers. clearAllTables empties the table, and userDao lazily
 * creates one shared UserDao_Impl bound to this database. The remaining overrides report only the
 * DAO's converters and no auto-migrations.
 */
package com.obvavex.base.model;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The RoomDatabase implementation of AppDatabase in the shape Room's compiler generates (found by
 * Room.databaseBuilder through the "_Impl" suffix). Schema version 1: table base_user as bound by
 * UserDao_Impl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Created on first use by userDao; volatile so a thread that skips the lock still sees a fully
  // constructed instance.
  private volatile UserDao _userDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 1 here and the identity hash passed twice below are compared by RoomOpenHelper with
    // what the file stores on open. Any change to the table's SQL must be matched in
    // onValidateSchema and come with a new version and hash.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Column types and NOT NULL flags must agree with the TableInfo built in onValidateSchema.
        // IF NOT EXISTS leaves an existing table untouched. userId alone is the primary key, so
        // the DAO's REPLACE inserts overwrite by userId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `base_user` (`userId` INTEGER NOT NULL, `subAccountId` INTEGER NOT NULL, `productUserId` INTEGER NOT NULL, `authUserId` INTEGER NOT NULL, `accountType` TEXT, `subUserRegist` INTEGER NOT NULL, `productUserRegist` INTEGER NOT NULL, `nickName` TEXT, `headerImage` TEXT, `develop` INTEGER NOT NULL, `mysteryMen` INTEGER NOT NULL, `userToken` TEXT, PRIMARY KEY(`userId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash for the next open to compare; OR REPLACE keeps a single row at
        // the fixed id.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bf1d9b02f626327a46bd468bf47980a4')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only base_user is dropped and room_master_table stays; registered callbacks then get
        // onDestructiveMigration on the same connection.
        db.execSQL("DROP TABLE IF EXISTS `base_user`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase must be set before internalInitInvalidationTracker sets up change tracking on
        // this connection. Callbacks run last, so they see a database that is ready.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Each Column gives its name, affinity, NOT NULL flag and primary-key position: 1 for
        // userId and 0 elsewhere. For example, accountType is TEXT with notNull false, matching
        // its nullable column in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsBaseUser = new HashMap<String, TableInfo.Column>(12);
        _columnsBaseUser.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("subAccountId", new TableInfo.Column("subAccountId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("productUserId", new TableInfo.Column("productUserId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("authUserId", new TableInfo.Column("authUserId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("accountType", new TableInfo.Column("accountType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("subUserRegist", new TableInfo.Column("subUserRegist", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("productUserRegist", new TableInfo.Column("productUserRegist", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("nickName", new TableInfo.Column("nickName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("headerImage", new TableInfo.Column("headerImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("develop", new TableInfo.Column("develop", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("mysteryMen", new TableInfo.Column("mysteryMen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseUser.put("userToken", new TableInfo.Column("userToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBaseUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBaseUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBaseUser = new TableInfo("base_user", _columnsBaseUser, _foreignKeysBaseUser, _indicesBaseUser);
        // equals compares columns, foreign keys and indices with the live table. On a mismatch the
        // result is false and carries both descriptions, which makes the open fail.
        final TableInfo _existingBaseUser = TableInfo.read(db, "base_user");
        if (!_infoBaseUser.equals(_existingBaseUser)) {
          return new RoomOpenHelper.ValidationResult(false, "base_user(com.obvavex.base.model.entity.BaseUser).\n"
                  + " Expected:\n" + _infoBaseUser + "\n"
                  + " Found:\n" + _existingBaseUser);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "bf1d9b02f626327a46bd468bf47980a4", "bf1d9b02f626327a46bd468bf47980a4");
    // The helper takes the file name and this callback from Room's configuration; a null name
    // gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so base_user is the only tracked table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "base_user");
  }

  @Override
  public void clearAllTables() {
    // Refuses the main thread because the delete, checkpoint and VACUUM all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `base_user`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves the log into the main file and
      // VACUUM then shrinks it. VACUUM is skipped while an outer transaction is still open, since
      // SQLite rejects it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lets Room check that every converter class the DAO needs was supplied to the builder.
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public UserDao userDao() {
    // Double-checked locking: the first read avoids the lock once the DAO exists. The second check
    // inside the lock stops two threads that both saw null from creating two instances.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }
}
