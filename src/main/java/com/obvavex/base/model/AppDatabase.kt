/*
 * Wraps a Room database for the logged-in user's friend records and exposes it through a companion
 * object. Every DAO access goes through `instance`, which opens the database lazily and closes it
 * again when the user or storage check fails. Friend methods convert `UserInfoEntity` to
 * `BaseUser` before writing and back after reading. Single-record methods run on the caller's
 * thread. Bulk reads and writes go through `CommUtil.runOnWorkThread` and return their results in
 * `onUiCallback`.
 */
package com.obvavex.base.model

import androidx.room.Room
import androidx.room.RoomDatabase
import com.obvavex.base.library.BackgroundWork
import com.obvavex.base.library.Callback
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.entity.BaseUser
import com.obvavex.base.model.entity.UserInfoEntity
import com.obvavex.base.util.CommUtil
import com.obvavex.base.util.RomUtil

/**
 * 描述：适配使用Room框架的数据库操作类
 */
abstract class AppDatabase : RoomDatabase() {
    /**
     * Returns null when Room supplies no DAO, and every caller below treats a null DAO as "no
     * database".
     */
    abstract fun userDao(): UserDao?

    companion object {
        private var database: RoomDatabase? = null
        // Re-checks validity on every access. An invalid state closes any open database, and a
        // valid state rebuilds it when it is missing or closed.
        private val instance: AppDatabase?
            get() {
                // create database only when logged in and storage space is available
                var isValid = UserConfig.userInfo.isReal && RomUtil.isSpaceAvailable()
                if (!isValid) {
                    clear()
                } else if (database == null || !database!!.isOpen) {
                    // `allowMainThreadQueries` lets the synchronous methods below run on any
                    // thread. `fallbackToDestructiveMigration` discards stored data when the
                    // schema version changes instead of failing.
                    database = Room.databaseBuilder(
                        Contexts.context, AppDatabase::class.java,
                        LocalInfo.getDatabaseName()
                    ).allowMainThreadQueries()
                        .fallbackToDestructiveMigration().build()
                }
                // Yields null after `clear()` has reset `database`.
                return database as? AppDatabase
            }

        // Each read goes through `instance`, so reading this may open or close the database.
        val userDao: UserDao?
            get() {
                val dao = instance
                return dao?.userDao()
            }
        private val isDbLocked: Boolean
            get() {
                val db = instance
                // False whenever no database is available. Otherwise, reading `writableDatabase`
                // opens the underlying connection first.
                return db?.openHelper?.writableDatabase?.isDbLockedByCurrentThread == true
            }

        // After this, the next `instance` access builds a fresh database if the validity check
        // passes.
        fun clear() {
            if (database != null) {
                database!!.close()
            }
            database = null
        }

        //=================================================好友===========================================//
        val friendCount: Int
            get() {
                // Falls back to 0 when there is no DAO, so a missing database looks the same as
                // having no friends.
                val count = userDao?.friendCount ?: 0
                CommUtil.log("AppDatabase -> getFriendCount", "count:$count")
                return count
            }

        //单个查询
        fun findFriend(userId: Long): UserInfoEntity? {
            val start = System.currentTimeMillis()
            val user = userDao?.findFriend(
                userId
            )
            CommUtil.log(
                "AppDatabase -> findFriend",
                " uid:" + user?.userId + ", duration: " + (System.currentTimeMillis() - start)
            )
            // Null both when no row matches `userId` and when no database is available.
            return user?.convertEntity()
        }

        //单个插入或者更新
        fun updateFriend(friend: UserInfoEntity) {
            val start = System.currentTimeMillis()
            val user = friend.convertBase()
            // The id returned by the DAO is only logged, and it is null when no database exists.
            val id = userDao?.updateFriend(user)
            CommUtil.log(
                "AppDatabase -> updateFriend: ",
                "id: " + id + ", duration: " + (System.currentTimeMillis() - start)
            )
        }

        fun updateFriendRelation(uid: Long, isFriend: Boolean) {}

        //单个删除
        fun deleteFriend(userId: Long) {
            // Only `userId` is set on this object. All other fields keep the defaults from
            // `BaseUser()`.
            val user = BaseUser()
            user.userId = userId
            val start = System.currentTimeMillis()
            val row =
                userDao?.deleteFriend(user)
            CommUtil.log(
                "AppDatabase -> deleteFriend",
                "row:" + row + ", duration: " + (System.currentTimeMillis() - start)
            )
        }

        //所有好友查询
        fun findAllFriends(callback: com.obvavex.base.library.Callback<List<UserInfoEntity?>?>) {
            // The query and conversion run on a work thread, and `callback` receives the list
            // through `onUiCallback`.
            CommUtil.runOnWorkThread(object : BackgroundWork<List<UserInfoEntity?>?> {
                override fun onBackground(): List<UserInfoEntity?>? {
                    val start = System.currentTimeMillis()
                    val users =
                        userDao?.findAllFriends()
                    CommUtil.log(
                        "AppDatabase -> findAllFriends",
                        "size:" + (if (users == null) "null" else users.size) + ", time: " + (System.currentTimeMillis() - start)
                    )
                    // Returning null here keeps "no database" distinct from an empty friend list.
                    if (users == null) {
                        return null
                    }
                    val entities: MutableList<UserInfoEntity?> =
                        ArrayList(users.size)
                    for (user in users) {
                        entities.add(user.convertEntity())
                    }
                    return entities
                }

                override fun onUiCallback(value: List<UserInfoEntity?>?) {
                    callback.onResult(value)
                }
            })
        }

        //批量更新和插入
        fun addOrUpdateFriends(
            friends: List<UserInfoEntity?>,
            callback: com.obvavex.base.library.Callback<Boolean>? = null
        ) {
            CommUtil.runOnWorkThread(object : BackgroundWork<Boolean?> {
                // Returns true only when the DAO returns at least one id. For example, three
                // friends yielding three ids gives true, while a missing DAO leaves `ids` null and
                // gives false.
                override fun onBackground(): Boolean? {
                    val dao = userDao
                    val ids = if (dao == null) null else {
                        val baseUsers: MutableList<BaseUser?> =
                            ArrayList(friends.size)
                        for (friend in friends) {
                            // A null element in `friends` throws here, inside the background work.
                            baseUsers.add(friend!!.convertBase())
                        }
                        dao.addOrUpdateFriends(baseUsers)
                    }
                    CommUtil.log("AppDatabase -> addOrUpdateFriends: ", "before_size:" + friends.size + ", after_size:" + ids?.size)
                    return ids != null && ids.isNotEmpty()
                }

                override fun onUiCallback(value: Boolean?) {
                    callback?.onResult(value)
                }
            })
        }

        //删除好友
        fun deleteFriends(users: List<UserInfoEntity>) {
            // Runs synchronously on the caller's thread. The converted list is spread into the
            // DAO's vararg parameter.
            val baseUsers: MutableList<BaseUser> =
                ArrayList(users.size)
            for (friend in users) {
                baseUsers.add(friend.convertBase())
            }
            val row =
                userDao?.deleteFriends(
                    *baseUsers.toTypedArray()
                )
            CommUtil.log(
                "AppDatabase -> deleteFriends: ",
                "row:$row"
            )
        }
    }
}
