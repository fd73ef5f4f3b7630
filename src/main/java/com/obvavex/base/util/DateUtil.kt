/*
 * Converts between epoch milliseconds, Date and text in the device's default locale and time zone,
 * and builds a relative "time ago" label. Each format or parse uses a new SimpleDateFormat, so no
 * formatter is shared between calls or threads. Parse failures fall back to the epoch start
 * instead of throwing.
 */
package com.obvavex.base.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Date formatting and parsing helpers (device time zone). */
object DateUtil {

    private const val DAY_PATTERN = "yyyy-MM-dd"
    private const val DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss"

    /** Today as "yyyy-MM-dd". */
    fun getCurrentDate(): String = date2Str(Date(), DAY_PATTERN)

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    fun getCurrentDateTime(): String = date2Str(Date(), DATE_TIME_PATTERN)

    /** Epoch milliseconds as "yyyy-MM-dd". */
    fun long2StrDay(time: Long): String = date2Str(Date(time), DAY_PATTERN)

    fun date2Str(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    /** Parses text with the pattern; unparsable text gives the epoch start. */
    fun str2Date(str: String?, pattern: String = DATE_TIME_PATTERN): Date {
        if (str.isNullOrBlank()) return Date(0)
        return try {
            SimpleDateFormat(pattern, Locale.getDefault()).parse(str) ?: Date(0)
        } catch (e: Exception) {
            Date(0)
        }
    }

    /**
     * Null, blank or unparsable text gives 0, so callers cannot tell a failure from a real
     * epoch-start time.
     */
    fun str2Milliseconds(str: String?, pattern: String = DATE_TIME_PATTERN): Long = str2Date(str, pattern).time

    /** Milliseconds of midnight starting the day of the date. */
    fun dayBeginMillis(date: Date): Long {
        // A time of 15:42:10.500 on any day gives that day's 00:00:00.000 in the device time zone.
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    fun getFullDateTime(time: Long, pattern: String = DATE_TIME_PATTERN): String = date2Str(Date(time), pattern)

    fun getYear(time: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        return calendar.get(Calendar.YEAR)
    }

    /** Today as [year, month (0-based, as Calendar), day]. */
    fun getYearMonthDay(): IntArray {
        val calendar = Calendar.getInstance()
        return intArrayOf(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
    }

    /** "yyyy年MM月" for the time. */
    fun getYearMonthText(time: Long): String = date2Str(Date(time), "yyyy年MM月")

    /** How long ago the time (epoch milliseconds) was: just now, minutes, hours, days, else the date. */
    fun getDistanceTime(time: Long): String {
        // A time 90 minutes ago gives a diff of 5,400,000 ms, which is past the hour bound of
        // 3,600,000 and below a day. Integer division then gives 5,400,000 / 3,600,000 = 1 for the
        // hours label. A future time gives a negative diff and the just-now label, and 30 days or
        // more shows the plain day.
        val diff = System.currentTimeMillis() - time
        val minute = 60 * 1000L
        val hour = 60 * minute
        val day = 24 * hour
        return when {
            diff < minute -> "刚刚"
            diff < hour -> "${diff / minute}分钟前"
            diff < day -> "${diff / hour}小时前"
            diff < 30 * day -> "${diff / day}天前"
            else -> long2StrDay(time)
        }
    }
}
