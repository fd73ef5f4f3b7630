/*
 * Writes a daily sign-in reminder into the device's system calendar through the calendar content
 * provider. addCalendarEvent drives the flow: it finds or creates a calendar, inserts one event in
 * it, then attaches an alert reminder to the new event's id. Later, events are found again only by
 * their title, which deleteCalendarEvent and updateCalendarEvent use as the match key, so every
 * event with that title is affected. Only the calendar lookup catches exceptions; failures from
 * inserts, updates and deletes reach the caller.
 */
package com.obvavex.base.util

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.CalendarContract
import androidx.core.content.contentValuesOf
import com.obvavex.base.R
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.UserConfig
import java.util.TimeZone

/**
 * 系统日历与提醒
 */
class CalendarReminderUtils {

    /**
     * Raw provider URIs for the calendars, events and reminders tables; each is parsed anew at
     * every use.
     */
    val CONSTANT_CALENDAR_URL = "content://com.android.calendar/calendars"
    val CONSTANT_CALENDAR_EVENT_URL = "content://com.android.calendar/events"
    val CONSTANT_CALENDAR_REMINDER_URL = "content://com.android.calendar/reminders"
    /**
     * Name, account name and account type describe the calendar this class creates; the account
     * pair is also sent as query parameters when that calendar is inserted.
     */
    val CONSTANT_CALENDARS_NAME = "table"
    val CONSTANT_CALENDARS_ACCOUNT_NAME = "table@table.com"
    val CONSTANT_CALENDARS_ACCOUNT_TYPE = "com.android.table"
    val CONSTANT_CALENDARS_DISPLAY_NAME = Contexts.getString(R.string.app_name)
    val DATETIME_FORMAT_PATTERN = "yyyy-MM-dd HH:mm"

    /**
     * Serves both as the event title and as the key that delete and update match on, so changing
     * it leaves events created earlier unmatched.
     */
    val title = Contexts.getString(R.string.app_name) + "签到"

    /**
     * Comma-separated day characters; addCalendarEvent overwrites this with the converted form on
     * each call.
     */
    var weekDay = "一,二,三,四,五,六,七"

    /**
     * Returns an existing calendar id when the lookup finds one, otherwise inserts a new calendar;
     * -1 means both failed.
     */
    private fun checkAndAddCalendarAccount(context: Context): Int {
        val oldId = getSystemCalendarAccount(context)
        return if (oldId >= 0) {
            oldId
        } else {
            addCalendarAccount(context)
        }
    }

    /**
     * Returns the _ID of the last row when calendars are sorted by access level ascending, that is
     * the one with the highest access level, which may belong to any account on the device. Below
     * API 26 no query runs, the cursor stays null and -1 is returned, so a new calendar is always
     * inserted there.
     */
    private fun getSystemCalendarAccount(context: Context): Int {
        var cursor: Cursor? = null
        var id = -1
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                cursor = context.contentResolver.query(
                    Uri.parse(CONSTANT_CALENDAR_URL), null, null, null,
                    CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + " ASC "
                )
            }

            if (cursor != null && cursor.count > 0) {
                cursor.moveToLast()
                id = cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }

        return id
    }

    /**
     * Creates a visible, syncing local calendar with owner access in the device time zone;
     * OWNER_ACCOUNT takes the current user's nickname.
     */
    private fun addCalendarAccount(context: Context): Int {
        val timeZone = TimeZone.getDefault()
        val value = contentValuesOf(
            CalendarContract.Calendars.NAME to CONSTANT_CALENDARS_NAME,
            CalendarContract.Calendars.ACCOUNT_NAME to CONSTANT_CALENDARS_ACCOUNT_NAME,
            CalendarContract.Calendars.ACCOUNT_TYPE to CONSTANT_CALENDARS_ACCOUNT_TYPE,
            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME to CONSTANT_CALENDARS_DISPLAY_NAME,
            CalendarContract.Calendars.VISIBLE to 1,
            CalendarContract.Calendars.CALENDAR_COLOR to Color.YELLOW,
            CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL to CalendarContract.Calendars.CAL_ACCESS_OWNER,
            CalendarContract.Calendars.SYNC_EVENTS to 1,
            CalendarContract.Calendars.CALENDAR_TIME_ZONE to timeZone.id,
            CalendarContract.Calendars.OWNER_ACCOUNT to UserConfig.userInfo.nickName,
            CalendarContract.Calendars.CAN_ORGANIZER_RESPOND to 0
        )

        var uri: Uri = Uri.parse(CONSTANT_CALENDAR_URL)
        // The calendar provider accepts calendar inserts only from a sync adapter, so the URI is
        // marked as one and carries the account name and type of the row being inserted.
        uri = uri.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(
                CalendarContract.Calendars.ACCOUNT_NAME,
                CONSTANT_CALENDARS_ACCOUNT_NAME
            )
            .appendQueryParameter(
                CalendarContract.Calendars.ACCOUNT_TYPE,
                CONSTANT_CALENDARS_ACCOUNT_TYPE
            )
            .build()
        val result: Uri? = context.contentResolver.insert(uri, value)
        // The new row id is the last path segment of the returned URI; null means the insert was
        // rejected.
        val id: Int = if (result == null) -1 else ContentUris.parseId(result).toInt()

        return id
    }

    /**
     * Returns silently when no calendar id can be obtained or the event insert yields null.
     */
    fun addCalendarEvent(context: Context) {
        val calId = checkAndAddCalendarAccount(context)
        if (calId < 0) { // 获取账户id失败直接返回，添加日历事件失败
            return
        }
        // 结束时间偏移量（毫秒）
        val tomorrowData =
            DateUtil.long2StrDay(System.currentTimeMillis() + 2134720512L)
        val tomorrow = tomorrowData.replace("-", "") + "T000000Z"
        weekDay = checkWeekDay(weekDay)
        // The event starts now and ends after the fixed offset in milliseconds; with COUNT=1 the
        // daily rule yields a single occurrence.
        val event = contentValuesOf(
            CalendarContract.Events.CALENDAR_ID to calId,
            CalendarContract.Events.TITLE to title,
            CalendarContract.Events.DESCRIPTION to "提醒你该去" + Contexts.getString(R.string.app_name) + "app签到拉！",
            CalendarContract.Events.DTSTART to System.currentTimeMillis(),
            CalendarContract.Events.DTEND to System.currentTimeMillis() + 2134720512L,
            CalendarContract.Events.RRULE to "FREQ=DAILY;COUNT=1",
            CalendarContract.Events.HAS_ALARM to 0,
            CalendarContract.Events.EVENT_TIMEZONE to TimeZone.getDefault().id
        )

        val newEvent = context.contentResolver.insert(Uri.parse(CONSTANT_CALENDAR_EVENT_URL), event)
            ?: return //添加日历事件失败直接返回
        //事件提醒的设定
        val values = contentValuesOf(
            CalendarContract.Reminders.EVENT_ID to ContentUris.parseId(
                newEvent
            ),
            CalendarContract.Reminders.MINUTES to 0,// 事件开始时提醒
            CalendarContract.Reminders.METHOD to CalendarContract.Reminders.METHOD_ALERT
        )

        // The result of this insert is not checked, so a rejected reminder leaves the event in
        // place without an alert.
        context.contentResolver.insert(Uri.parse(CONSTANT_CALENDAR_REMINDER_URL), values)
    }

    /**
     * Maps Chinese weekday characters to two-letter day codes with chained replacements, then
     * drops the last character of the result; an empty input makes substring throw.
     */
    private fun checkWeekDay(planWeek: String): String {
        val replaceWeek =
            planWeek.replace("一", "MO").replace("二", "TU").replace("三", "WE").replace("四", "TH")
                .replace("五", "FR").replace("六", "SA").replace("日", "SU")
        return replaceWeek.substring(0, replaceWeek.length - 1)
    }

    /**
     * Deletes every event row whose title equals title, in any calendar, and ignores the returned
     * count.
     */
    fun deleteCalendarEvent(context: Context) {
        context.contentResolver.delete(
            Uri.parse(CONSTANT_CALENDAR_EVENT_URL),
            CalendarContract.Events.TITLE + "=?",
            arrayOf(title)
        )
    }

    /**
     * Rewrites the title, a fixed description, and the start and end times of every event with the
     * current title; a null time is stored as null rather than left unchanged.
     */
    fun updateCalendarEvent(context: Context, startTime: Long?, endTime: Long?) {
        val event = contentValuesOf(
            CalendarContract.Events.TITLE to title,
            CalendarContract.Events.DESCRIPTION to "提醒你该去行动啦！",
            CalendarContract.Events.DTSTART to startTime,
            CalendarContract.Events.DTEND to endTime
        )

        context.contentResolver.update(
            Uri.parse(CONSTANT_CALENDAR_EVENT_URL), event, CalendarContract.Events.TITLE + "=?", arrayOf(title)
        )
    }
}
