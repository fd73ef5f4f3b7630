/*
 * Declares the queries on base_user, which Room turns into SQL and row mapping in UserDao_Impl.
 * Every method returns a plain value, so it runs synchronously on the caller's thread.
 */
package com.obvavex.base.model;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.obvavex.base.model.entity.BaseUser;

import java.util.List;

/** Room DAO of the local user (friend) table base_user; implemented by UserDao_Impl. */
@Dao
public interface UserDao {

    /**
     * REPLACE turns the insert into an upsert keyed on userId. An existing row with the same id is
     * deleted, the new one is inserted, and the new row id is returned.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long updateFriend(BaseUser friend);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] addOrUpdateFriends(List<BaseUser> friends);

    @Delete
    int deleteFriend(BaseUser friend);

    @Delete
    int deleteFriends(BaseUser... friends);

    @Query("select count(userId) from base_user")
    int getFriendCount();

    /**
     * Returns null when no row has that userId.
     */
    @Query("select * from base_user where userId = (:uid)")
    BaseUser findFriend(long uid);

    @Query("select * from base_user")
    List<BaseUser> findAllFriends();
}
