/*
 * Implements UserDao against the base_user table of a RoomDatabase. Writes go through two adapters
 * built in the constructor: an insert-or-replace adapter that binds all twelve columns, and a
 * delete adapter keyed on userId. Each write runs in its own transaction. Reads acquire a pooled
 * query, run it through DBUtil, map rows column by column into BaseUser objects, and close the
 * cursor and release the query in finally. Booleans are stored as 1 or 0 and null strings as SQL
 * NULL, and the readers reverse both conversions.
 */
package com.obvavex.base.model;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obvavex.base.model.entity.BaseUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  // Database every method runs against; it supplies the transactions and the pooled queries.
  private final RoomDatabase __db;

  // Reused for both single and batch inserts; its statement text and bind order are fixed below.
  private final EntityInsertionAdapter<BaseUser> __insertionAdapterOfBaseUser;

  // Matches rows by userId alone, so the other fields of the BaseUser passed in are ignored.
  private final EntityDeletionOrUpdateAdapter<BaseUser> __deletionAdapterOfBaseUser;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBaseUser = new EntityInsertionAdapter<BaseUser>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE removes any row that conflicts on a key and writes the new one, so this
        // adapter serves both insert and update. The column order here must match the bind indices
        // 1 to 12 in bind below.
        return "INSERT OR REPLACE INTO `base_user` (`userId`,`subAccountId`,`productUserId`,`authUserId`,`accountType`,`subUserRegist`,`productUserRegist`,`nickName`,`headerImage`,`develop`,`mysteryMen`,`userToken`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BaseUser value) {
        stmt.bindLong(1, value.getUserId());
        stmt.bindLong(2, value.getSubAccountId());
        stmt.bindLong(3, value.getProductUserId());
        stmt.bindLong(4, value.getAuthUserId());
        // A null string is bound as SQL NULL, so the column stays NULL.
        if (value.getAccountType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAccountType());
        }
        final int _tmp;
        // Booleans are stored as integers, 1 for true and 0 for false; the readers treat any
        // non-zero value as true.
        _tmp = value.getSubUserRegist() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getProductUserRegist() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        if (value.getNickName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNickName());
        }
        if (value.getHeaderImage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getHeaderImage());
        }
        final int _tmp_2;
        _tmp_2 = value.getDevelop() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getMysteryMen() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        if (value.getUserToken() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUserToken());
        }
      }
    };
    // Built once here and reused for every delete.
    this.__deletionAdapterOfBaseUser = new EntityDeletionOrUpdateAdapter<BaseUser>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `base_user` WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BaseUser value) {
        // Only the key is bound, matching the single placeholder in the DELETE.
        stmt.bindLong(1, value.getUserId());
      }
    };
  }

  @Override
  public Long updateFriend(final BaseUser friend) {
    // Room check that rejects this blocking call when it is made from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the row just written.
      long _result = __insertionAdapterOfBaseUser.insertAndReturnId(friend);
      // Marking success before returning is what lets endTransaction commit. If an exception skips
      // this line, the finally block ends the transaction without committing.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] addOrUpdateFriends(final List<BaseUser> friends) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in under one transaction, so a failure part way leaves none of them written.
      // The array holds one row id per list entry, in list order.
      long[] _result = __insertionAdapterOfBaseUser.insertAndReturnIdsArray(friends);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteFriend(final BaseUser friend) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which is 0 when no row has that userId.
      _total +=__deletionAdapterOfBaseUser.handle(friend);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteFriends(final BaseUser... friends) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Deletes each argument in turn and sums the affected rows; an empty array deletes nothing
      // and returns 0.
      _total +=__deletionAdapterOfBaseUser.handleMultiple(friends);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getFriendCount() {
    // count(userId) skips rows whose userId is NULL.
    final String _sql = "select count(userId) from base_user";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // Falls back to 0 if the cursor has no row.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the query object to its pool once the cursor is closed, so it must not be used
      // afterwards.
      _statement.release();
    }
  }

  @Override
  public BaseUser findFriend(final long uid) {
    // The uid is bound as a parameter instead of being concatenated into the SQL.
    final String _sql = "select * from base_user where userId = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by column name, so the mapping does not depend on the column order
      // of select *. A missing column makes the lookup throw.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfSubAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "subAccountId");
      final int _cursorIndexOfProductUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "productUserId");
      final int _cursorIndexOfAuthUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "authUserId");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfSubUserRegist = CursorUtil.getColumnIndexOrThrow(_cursor, "subUserRegist");
      final int _cursorIndexOfProductUserRegist = CursorUtil.getColumnIndexOrThrow(_cursor, "productUserRegist");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfHeaderImage = CursorUtil.getColumnIndexOrThrow(_cursor, "headerImage");
      final int _cursorIndexOfDevelop = CursorUtil.getColumnIndexOrThrow(_cursor, "develop");
      final int _cursorIndexOfMysteryMen = CursorUtil.getColumnIndexOrThrow(_cursor, "mysteryMen");
      final int _cursorIndexOfUserToken = CursorUtil.getColumnIndexOrThrow(_cursor, "userToken");
      final BaseUser _result;
      // Only the first row is read; with no match the method returns null, so callers must handle
      // null.
      if (_cursor.moveToFirst()) {
        _result = new BaseUser();
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final long _tmpSubAccountId;
        _tmpSubAccountId = _cursor.getLong(_cursorIndexOfSubAccountId);
        _result.setSubAccountId(_tmpSubAccountId);
        final long _tmpProductUserId;
        _tmpProductUserId = _cursor.getLong(_cursorIndexOfProductUserId);
        _result.setProductUserId(_tmpProductUserId);
        final long _tmpAuthUserId;
        _tmpAuthUserId = _cursor.getLong(_cursorIndexOfAuthUserId);
        _result.setAuthUserId(_tmpAuthUserId);
        final String _tmpAccountType;
        // Checking isNull first turns a SQL NULL into a Java null instead of reading the column as
        // a string.
        if (_cursor.isNull(_cursorIndexOfAccountType)) {
          _tmpAccountType = null;
        } else {
          _tmpAccountType = _cursor.getString(_cursorIndexOfAccountType);
        }
        _result.setAccountType(_tmpAccountType);
        final boolean _tmpSubUserRegist;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSubUserRegist);
        // Any non-zero stored value maps to true.
        _tmpSubUserRegist = _tmp != 0;
        _result.setSubUserRegist(_tmpSubUserRegist);
        final boolean _tmpProductUserRegist;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfProductUserRegist);
        _tmpProductUserRegist = _tmp_1 != 0;
        _result.setProductUserRegist(_tmpProductUserRegist);
        final String _tmpNickName;
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _tmpNickName = null;
        } else {
          _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        }
        _result.setNickName(_tmpNickName);
        final String _tmpHeaderImage;
        if (_cursor.isNull(_cursorIndexOfHeaderImage)) {
          _tmpHeaderImage = null;
        } else {
          _tmpHeaderImage = _cursor.getString(_cursorIndexOfHeaderImage);
        }
        _result.setHeaderImage(_tmpHeaderImage);
        final boolean _tmpDevelop;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDevelop);
        _tmpDevelop = _tmp_2 != 0;
        _result.setDevelop(_tmpDevelop);
        final boolean _tmpMysteryMen;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfMysteryMen);
        _tmpMysteryMen = _tmp_3 != 0;
        _result.setMysteryMen(_tmpMysteryMen);
        final String _tmpUserToken;
        if (_cursor.isNull(_cursorIndexOfUserToken)) {
          _tmpUserToken = null;
        } else {
          _tmpUserToken = _cursor.getString(_cursorIndexOfUserToken);
        }
        _result.setUserToken(_tmpUserToken);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BaseUser> findAllFriends() {
    final String _sql = "select * from base_user";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfSubAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "subAccountId");
      final int _cursorIndexOfProductUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "productUserId");
      final int _cursorIndexOfAuthUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "authUserId");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfSubUserRegist = CursorUtil.getColumnIndexOrThrow(_cursor, "subUserRegist");
      final int _cursorIndexOfProductUserRegist = CursorUtil.getColumnIndexOrThrow(_cursor, "productUserRegist");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfHeaderImage = CursorUtil.getColumnIndexOrThrow(_cursor, "headerImage");
      final int _cursorIndexOfDevelop = CursorUtil.getColumnIndexOrThrow(_cursor, "develop");
      final int _cursorIndexOfMysteryMen = CursorUtil.getColumnIndexOrThrow(_cursor, "mysteryMen");
      final int _cursorIndexOfUserToken = CursorUtil.getColumnIndexOrThrow(_cursor, "userToken");
      // Sized to the row count up front; no rows gives an empty list, never null.
      final List<BaseUser> _result = new ArrayList<BaseUser>(_cursor.getCount());
      // Starting before the first row, moveToNext visits every row. The SQL has no ORDER BY, so
      // the order is whatever SQLite returns.
      while(_cursor.moveToNext()) {
        final BaseUser _item;
        _item = new BaseUser();
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final long _tmpSubAccountId;
        _tmpSubAccountId = _cursor.getLong(_cursorIndexOfSubAccountId);
        _item.setSubAccountId(_tmpSubAccountId);
        final long _tmpProductUserId;
        _tmpProductUserId = _cursor.getLong(_cursorIndexOfProductUserId);
        _item.setProductUserId(_tmpProductUserId);
        final long _tmpAuthUserId;
        _tmpAuthUserId = _cursor.getLong(_cursorIndexOfAuthUserId);
        _item.setAuthUserId(_tmpAuthUserId);
        final String _tmpAccountType;
        if (_cursor.isNull(_cursorIndexOfAccountType)) {
          _tmpAccountType = null;
        } else {
          _tmpAccountType = _cursor.getString(_cursorIndexOfAccountType);
        }
        _item.setAccountType(_tmpAccountType);
        final boolean _tmpSubUserRegist;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSubUserRegist);
        _tmpSubUserRegist = _tmp != 0;
        _item.setSubUserRegist(_tmpSubUserRegist);
        final boolean _tmpProductUserRegist;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfProductUserRegist);
        _tmpProductUserRegist = _tmp_1 != 0;
        _item.setProductUserRegist(_tmpProductUserRegist);
        final String _tmpNickName;
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _tmpNickName = null;
        } else {
          _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        }
        _item.setNickName(_tmpNickName);
        final String _tmpHeaderImage;
        if (_cursor.isNull(_cursorIndexOfHeaderImage)) {
          _tmpHeaderImage = null;
        } else {
          _tmpHeaderImage = _cursor.getString(_cursorIndexOfHeaderImage);
        }
        _item.setHeaderImage(_tmpHeaderImage);
        final boolean _tmpDevelop;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDevelop);
        _tmpDevelop = _tmp_2 != 0;
        _item.setDevelop(_tmpDevelop);
        final boolean _tmpMysteryMen;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfMysteryMen);
        _tmpMysteryMen = _tmp_3 != 0;
        _item.setMysteryMen(_tmpMysteryMen);
        final String _tmpUserToken;
        if (_cursor.isNull(_cursorIndexOfUserToken)) {
          _tmpUserToken = null;
        } else {
          _tmpUserToken = _cursor.getString(_cursorIndexOfUserToken);
        }
        _item.setUserToken(_tmpUserToken);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every mapped column is a long, boolean or String, so no type converters are
  // needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
