/*
 * Keeps a stack of live BaseActivity instances in the order they were added, with index 0 the
 * oldest and the last element the focused one. Lookups by Class match with isInstance, so
 * subclasses count, and lookups by name compare pageClassName. Both scan from the bottom, so the
 * oldest match wins. The finish methods walk from the top down to some bound, taking each activity
 * out of the stack before calling finish(), so indices below the current one stay valid. kill()
 * finishes everything and then ends the process.
 */
package com.obvavex.base.app

import com.obvavex.base.util.CommUtil
import java.util.Stack
import kotlin.system.exitProcess

/**
 * 活动栈管理
 *
 */
class ActivityManager {
  /**
   * The `all` getter returns this same Stack object, so callers see later pushes and removals
   * through it.
   */
  private val activities = Stack<BaseActivity>()

  /**
   * 获取所有活动
   */
  val all: List<BaseActivity>
    get() = activities

  /**
   * 将活动放入活动栈
   *
   * @param activity 活动
   */
  fun add(activity: BaseActivity): Boolean {
    // A duplicate is rejected with false, so the stack never holds one activity twice.
    if (!activities.contains(activity)) {
      CommUtil.log("ActivityManager for add", activity.javaClass.canonicalName)
      return activities.add(activity)
    }
    return false
  }

  /**
   * 将活动从活动栈删除
   *
   * @param activity 活动
   */
  fun remove(activity: BaseActivity): Boolean {
    if (activities.contains(activity)) {
      CommUtil.log("ActivityManager for remove", activity.javaClass.canonicalName)
      return activities.remove(activity)
    }
    return false
  }

  /**
   * 弹出焦点活动
   *
   */
  fun pop(): Boolean {
    // Pops and finishes the top activity; an empty stack returns false and finishes nothing.
    if (activities.size > 0) {
      val activity = activities.pop()
      activity.finish()
      return true
    }
    return false
  }

  /**
   * 获取焦点活动，即最新的活动
   */
  val top: BaseActivity?
    get() {
      // add() appends, so the last element is the most recently added activity.
      return if (activities.size > 0) activities.lastElement() else null
    }

  /**
   * 获取指定类型的活动
   *
   * @param clazz 活动类型
   */
  operator fun get(clazz: Class<out BaseActivity>): BaseActivity? {
    val index = index(clazz)
    return if (index != -1) activities[index] else null
  }

  /**
   * 获取指定类型全路径的活动
   *
   * @param className 活动类型全路径
   */
  operator fun get(className: String): BaseActivity? {
    val index = index(className)
    return if (index != -1) activities[index] else null
  }

  /**
   * 焦点活动是否正在显示
   */
  val showing: Boolean
    get() {
      // With an empty stack there is no top, and the result is false.
      val top = top
      return top?.isShowing() ?: false
    }

  /**
   * 移除所有的活动
   */
  fun finishAll() {
    if (activities.size > 0) {
      // Walking from the top down means removing index i never shifts the indices still to be
      // visited.
      for (i in activities.size - 1 downTo 0) {
        val mActivity = activities[i]
        remove(mActivity)
        mActivity.finish()
      }
    }
  }

  /**
   * Returns whether the given activity was in the stack. With forced false and the activity
   * absent, nothing is finished. With a null activity and forced true, every entry differs from
   * null and all are finished. For example, [A, B, C] with B kept finishes C, then A, and returns
   * true.
   */
  fun finishAllExcept(activity: BaseActivity?, forced: Boolean = true): Boolean {
    var has = false
    if (activities.size > 0) {
      has = activity != null && activities.contains(activity)
      if (has || forced) {
        for (i in activities.size - 1 downTo 0) {
          if (activities[i] != activity) {
            val mActivity = activities[i]
            remove(mActivity)
            mActivity.finish()
          }
        }
      }
    }
    return has
  }

  /**
   * 移除所有活动除指定的之外
   *
   * @param clazz 活动对应级别
   */
  fun finishAllExcept(clazz: Class<out BaseActivity>, forced: Boolean = true): Boolean {
    var index = -1
    if (activities.size > 0) {
      index = index(clazz)
      // The found index only serves as a flag, and every instance of clazz is kept, not just the
      // first one.
      if (index != -1 || forced) {
        for (i in activities.size - 1 downTo 0) {
          if (!(clazz.isInstance(activities[i]))) {
            val mActivity = activities[i]
            remove(mActivity)
            mActivity.finish()
          }
        }
      }
    }
    return index != -1
  }

  /**
   * 移除所有活动除指定的之外
   *
   * @param className 活动类型全路径
   */
  fun finishAllExcept(className: String, forced: Boolean = true): Boolean {
    var index = -1
    if (activities.size > 0) {
      index = index(className)
      if (index != -1 || forced) {
        for (i in activities.size - 1 downTo 0) {
          // Every activity whose pageClassName equals className survives, however many there are.
          if (activities[i].pageClassName != className) {
            val mActivity = activities[i]
            remove(mActivity)
            mActivity.finish()
          }
        }
      }
    }
    return index != -1
  }

  /**
   * 移除在制定活动之后的活动
   *
   * @param clazz 活动级别
   */
  fun finishAfterClass(clazz: Class<out BaseActivity>): Boolean {
    val index = index(clazz)
    finishAfterIndex(index)
    return index != -1
  }

  /**
   * 移除在制定活动之后的活动
   *
   * @param className typeName
   */
  fun finishAfterClassName(className: String): Boolean {
    val index = index(className)
    finishAfterIndex(index)
    return index != -1
  }

  /**
   * 移除在制定活动之后的活动
   *
   * @param activity 活动级别
   */
  fun finishAfterActivity(activity: BaseActivity): Boolean {
    val index = activities.indexOf(activity)
    finishAfterIndex(index)
    return index != -1
  }

  private fun finishAfterIndex(index: Int): Boolean {
    if (index != -1) {
      if (activities.size > 0) {
        val start = activities.size - 1
        // For example, size 5 and index 1 give start 4 and end 2, so indices 4, 3 and 2 are
        // finished and 0 and 1 remain. When index is the top, end exceeds start and nothing
        // happens.
        val end = index + 1
        if (end <= start) {
          for (i in start downTo end) {
            val mActivity = activities[i]
            remove(mActivity)
            mActivity.finish()
          }
        }
      }
    }
    return index != -1
  }

  /**
   * 移除指定后的所有活动
   *
   * @param clazz 活动级别
   */
  fun finishFromClass(clazz: Class<out BaseActivity>): Boolean {
    val index = index(clazz)
    if (index != -1) {
      // Unlike finishAfterClass, this also finishes the matched activity itself. For [A, B, C]
      // with B's class, C and B go and A remains.
      for (i in activities.size - 1 downTo index) {
        val mActivity = activities[i]
        remove(mActivity)
        mActivity.finish()
      }
    }
    return index != -1
  }

  /**
   * 移除指定类型的所有活动
   *
   * @param clazz 活动级别
   */
  fun finishClass(clazz: Class<out BaseActivity>) {
    // Every instance of clazz anywhere in the stack is finished, not only the first.
    for (i in activities.size - 1 downTo 0) {
      val mActivity = activities[i]
      if (clazz.isInstance(activities[i])) {
        remove(mActivity)
        mActivity.finish()
      }
    }
  }

  /**
   * 获取焦点活动的上一个活动
   */
  fun getPrevious(): BaseActivity? {
    // Returns the entry just below the top, and null when fewer than two activities are held.
    return if (activities.size >= 2) activities[activities.size - 2] else null
  }

  /**
   * 获取最后的展示活动
   */
  fun getLastShowing(): BaseActivity? {
    var showActivity: BaseActivity? = null
    // Scanning from the top returns the highest activity that reports isShowing(), which may sit
    // below a hidden top.
    for (i in activities.size - 1 downTo 0) {
      if (activities[i].isShowing()) {
        showActivity = activities[i]
        break
      }
    }
    return showActivity
  }

  /**
   * 检查是否有活动
   *
   * @param clazz 活动级别
   * @return 是否存入活动
   */
  fun contains(clazz: Class<out BaseActivity>): Boolean = index(clazz) != -1

  /**
   * 检查是否有活动
   *
   * @param className 活动类型全路径
   * @return 是否存入活动
   */
  fun contains(className: String): Boolean = index(className) != -1

  /**
   * 获取活动的对应位置
   *
   * @param clazz 活动级别
   * @return 活动位置
   */
  private fun index(clazz: Class<out BaseActivity>): Int {
    // Returns the lowest, that is the oldest, matching index, or -1 when nothing matches.
    val size = activities.size
    for (i in 0 until size) {
      if (clazz.isInstance(activities[i])) {
        return i
      }
    }
    return -1
  }

  /**
   * 获取活动的对应位置
   *
   * @param className 活动类型全路径
   * @return 活动位置
   */
  private fun index(className: String): Int {
    val size = activities.size
    for (i in 0 until size) {
      if (className == activities[i].pageClassName) {
        return i
      }
    }
    return -1
  }

  /**
   * 杀死APP进程
   */
  fun kill() {
    try {
      finishAll()
      // Runs only after finishAll() has cleared the stack and finished each activity.
      exitProcess(0)
    } catch (e: Exception) {
    }
  }
}
