/*
 * Turns timestamps and durations into display strings, mostly Chinese-labelled, and keeps a clock
 * offset so callers can estimate server time. setServiceTime records a server timestamp with the
 * local time at that moment, and curServiceTime applies the difference to the current clock.
 * handleMillis is shared by most formatters, so inputs given in seconds or milliseconds both work.
 * Year-aware formatters compare the target's year with the current year and add a year prefix only
 * when they differ.
 */
package com.dorraria.comm.util

import android.text.TextUtils
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object TimeUtils {

    val TAG = TimeUtils::class.java.simpleName
    private var serviceTime = System.currentTimeMillis()
    private var localTime = System.currentTimeMillis()
    private const val MINUTE_MILLIS = 60000L
    private const val HOUR_MILLIS = 3600000L
    private const val DAY_MILLIS = 86400000L
    private const val MONTH_MILLIS = DAY_MILLIS * 31L
    private const val YEAR_MILLIS = MONTH_MILLIS * 12L

    /**
     * Stores both values together, so the offset stays fixed until the next call; before any call
     * the two start values are read at init and the offset is about zero.
     */
    fun setServiceTime(serTime: Long) {
        serviceTime = serTime
        localTime = System.currentTimeMillis()
        Logger.debug(TAG, ">>Time=$serviceTime localTime=$localTime")
    }

    @JvmStatic
    val curServiceTime: Long
        get() {
            Logger.debug(TAG, ">>>Time=$serviceTime localTime=$localTime")
            // Example: if the server was 5000 ms ahead when set, every later read adds 5000 to the
            // local clock.
            return System.currentTimeMillis() + (serviceTime - localTime)
        }

    /**
     * Uses the default time zone to pick the day of the week.
     */
    fun getChineseWeekdayOf(dateLong: Long): String {
        val calendar = Calendar.getInstance(Locale.CHINA)
        calendar.timeInMillis = dateLong
        val weekDay = calendar[Calendar.DAY_OF_WEEK]
        return when (weekDay) {
            Calendar.MONDAY -> "周一"
            Calendar.TUESDAY -> "周二"
            Calendar.WEDNESDAY -> "周三"
            Calendar.THURSDAY -> "周四"
            Calendar.FRIDAY -> "周五"
            Calendar.SATURDAY -> "周六"
            Calendar.SUNDAY -> "周日"
            else -> "wrong"
        }
    }

    /**
     * Input is 0-based from Sunday (0 gives 周日, 6 gives 周六); anything outside 0 to 6 returns null.
     */
    fun getWeekdayName(date: Int): String? {
        return when (date) {
            0 -> {
                "周日"
            }
            1 -> {
                "周一"
            }
            2 -> {
                "周二"
            }
            3 -> {
                "周三"
            }
            4 -> {
                "周四"
            }
            5 -> {
                "周五"
            }
            6 -> {
                "周六"
            }
            else -> {
                null
            }
        }
    }

    private val threadLocal: ThreadLocal<DateFormat> = ThreadLocal<DateFormat>()

    /**
     * Keeps one format per thread, so formats are never shared across threads; switching patterns
     * on one thread replaces the cached format each time.
     */
    private fun getSafeDateFormat(pattern: String): DateFormat {
        var tl = threadLocal.get()
        // the cached format is only reused when it was built for the same pattern
        if (tl == null || (tl as SimpleDateFormat).toPattern() != pattern) {
            tl = SimpleDateFormat(pattern, Locale.getDefault())
            threadLocal.set(tl)
        }
        return tl
    }

    fun formatDate(pattern: String, date: Date?): String {
        val sdf = getSafeDateFormat(pattern)
        return sdf.format(date)
    }

    private fun padZero(timeValue: Long): String {
        // Adds a zero only to values under 10.
        return if (timeValue < 10) String.format("0%d", timeValue) else timeValue.toString()
    }

    /**
     * Takes milliseconds; minutes are not capped, so 125000 gives 02:05 and 3700000 gives 61:40.
     */
    fun formatMinuteSecond(time: Long): String {
        val totalSeconds = time / 1000
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        return String.format("%s:%s", padZero(minutes), padZero(seconds))
    }

    /**
     * Parses an ISO-style string ending in Z as UTC, then prints it in the device's default zone;
     * unparseable input is caught and returns null.
     */
    fun convertUtcToLocal(utc: String?): String? {
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            val data = sdf.parse(utc)
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            dateFormat.format(data)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    //兼容秒传毫秒
    fun handleMillis(millis: Long): Long {
        // A 10-digit value such as 1234567890 is taken as seconds and scaled to 1234567890000;
        // other lengths pass through unchanged.
        return if (millis.toString().length == 10) {
            millis * 1000
        } else {
            millis
        }
    }

    /**
     * 通过毫秒值 转化为 时间格式
     *
     * @param millis     毫秒值,支持毫秒或秒
     * @param dateFormat 返回的时间格式
     * @return 返回指定的时间格式
     */
    fun formatTime(millis: Long, dateFormat: String?): String {
        val df = SimpleDateFormat(dateFormat)
        // handleMillis runs here too, so callers may pass seconds or milliseconds.
        return df.format(handleMillis(millis))
    }

    /**
     * Takes seconds, not milliseconds: 3725 gives 01:02:05, and 125 drops the zero hour and gives
     * 02:05.
     */
    fun formatHourMinuteSecond(time: Long): String {
        val hour = DecimalFormat("00").format(time / 3600)
        val minute = DecimalFormat("00").format(time % 3600 / 60)
        val second = DecimalFormat("00").format(time % 60)
        return if (TextUtils.equals("00", hour)) {
            minute + ":" + second
        } else {
            hour + ":" + minute + ":" + second
        }
    }

    /**
     * 时间范围
     *
     * @param start 开始时间 (秒)
     * @param end   结束时间
     */
    fun formatRange(start: Long, end: Long): String {
        // startY is the current year and endY is the year of start, so the year prefix appears
        // only when start is not in the current year.
        val startY = Calendar.getInstance(Locale.CHINA)[Calendar.YEAR]
        val instance = Calendar.getInstance(Locale.CHINA)
        instance.timeInMillis = start * 1000 //时间戳 秒
        val endY = instance[Calendar.YEAR]
        val buffer = StringBuffer()
        val startStr = formatTime(start, "M月d日 HH:mm")
        // end goes through formatTime and handleMillis, so it may be given in seconds as well.
        val endStr = formatTime(end, "HH:mm")
        if (startY == endY) {
            buffer.append(startStr).append("-").append(endStr)
        } else {
            buffer.append(endY).append("年").append(startStr).append("-").append(endStr)
        }
        return buffer.toString()
    }

    val currentDay: Int
        get() {
            val instance = Calendar.getInstance()
            return instance[Calendar.DAY_OF_MONTH]
        }

    val currentYear: Int
        get() {
            val instance = Calendar.getInstance()
            return instance[Calendar.YEAR]
        }

    fun formatSmartDate(millis: Long): String {
        var format: SimpleDateFormat? = null
        val handleMillis = handleMillis(millis)
        val currentCalander = Calendar.getInstance(Locale.CHINA)
        val targetCalander = Calendar.getInstance(Locale.CHINA)
        targetCalander.timeInMillis = handleMillis
        if (targetCalander[Calendar.YEAR] == currentCalander[Calendar.YEAR]) {
            // Same year and same day of year means today; otherwise the month and day, and a full
            // date for other years.
            if (targetCalander[Calendar.DAY_OF_YEAR] == currentCalander[Calendar.DAY_OF_YEAR]) {
                // The pattern has no letters, so it prints the text literally whatever the date.
                format = SimpleDateFormat("今天", Locale.getDefault())
            } else {
                format = SimpleDateFormat("M月d日", Locale.getDefault())
            }
        } else {
            format = SimpleDateFormat("yyyy年M月d日", Locale.getDefault())
        }
        return format!!.format(Date(handleMillis))
    }

    fun formatShortDateTime(millis: Long): String {
        var format: SimpleDateFormat? = null
        val handleMillis = handleMillis(millis)
        val currentCalander = Calendar.getInstance(Locale.CHINA)
        val targetCalander = Calendar.getInstance(Locale.CHINA)
        targetCalander.timeInMillis = handleMillis
        // The year is left out only when the target is in the current year.
        if (targetCalander[Calendar.YEAR] == currentCalander[Calendar.YEAR]) {
            format = SimpleDateFormat("M-d HH:mm", Locale.getDefault())
        } else {
            format = SimpleDateFormat("yyyy-M-d HH:mm", Locale.getDefault())
        }
        return format!!.format(Date(handleMillis))
    }

    fun formatDateTime(millis: Long): String {
        val handleMillis = handleMillis(millis)
        // Always prints the full year, unlike the year-aware formatters above.
        val format = SimpleDateFormat("yyyy-M-d HH:mm:ss", Locale.getDefault())
        return format.format(Date(handleMillis))
    }

    /**
     * 越久越模糊
     */
    fun formatTimeAgo(date: Date?): String? {
        if (date == null) {
            return null
        }
        val now = Date()
        val diff = now.time - date.time
        // The month is taken as 31 days and the year as 12 such months (372 days), so counts are
        // approximate.
        if (diff > YEAR_MILLIS) {
            return (diff / YEAR_MILLIS).toString() + "年前"
        }
        if (diff > MONTH_MILLIS) {
            return (diff / MONTH_MILLIS).toString() + "个月前"
        }
        if (diff > DAY_MILLIS) {
            return (diff / DAY_MILLIS).toString() + "天前"
        }
        if (diff > HOUR_MILLIS) {
            return (diff / HOUR_MILLIS).toString() + "个小时前"
        }
        // Checks are strict, so exactly 60000 ms still gives 刚刚; a future date gives a negative
        // diff and also 刚刚. Example: 90 minutes gives 1个小时前.
        return if (diff > MINUTE_MILLIS) {
            (diff / MINUTE_MILLIS).toString() + "分钟前"
        } else "刚刚"
    }

    fun formatMonthDayTime(millis: Long): String {
        val handleMillis = handleMillis(millis)
        val currentY = Calendar.getInstance(Locale.CHINA)[Calendar.YEAR]
        val targetTime = Calendar.getInstance(Locale.CHINA)
        targetTime.timeInMillis = handleMillis
        val y = targetTime[Calendar.YEAR]
        val buffer = StringBuffer()
        if (currentY == y) {
            // handleMillis is applied again inside formatTime; a 13-digit value passes through
            // unchanged, so this is harmless.
            buffer.append(formatTime(handleMillis, "M月d日HH:mm"))
        } else {
            buffer.append(y).append("年").append(formatTime(handleMillis, "M月d日HH:mm"))
        }
        return buffer.toString()
    }

    fun formatMonthDay(millis: Long): String {
        val handleMillis = handleMillis(millis)
        val currentY = Calendar.getInstance(Locale.CHINA)[Calendar.YEAR]
        val targetTime = Calendar.getInstance(Locale.CHINA)
        targetTime.timeInMillis = handleMillis
        val y = targetTime[Calendar.YEAR]
        val buffer = StringBuffer()
        if (currentY == y) {
            // Same year rule as formatMonthDayTime, without the time of day.
            buffer.append(formatTime(handleMillis, "M月d日"))
        } else {
            buffer.append(y).append("年").append(formatTime(handleMillis, "M月d日"))
        }
        return buffer.toString()
    }

    val lastMonth: String
        get() {
            val calendar = Calendar.getInstance()
            // The month is moved back before the day is set to 1, so the result is the first day
            // of the previous month.
            calendar.add(Calendar.MONTH, -1)
            calendar.set(Calendar.DATE, 1)
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.time)
        }


    val monthInYear: Int
        get() {
            val calendar = Calendar.getInstance()
            // Calendar months are 0-based, so January gives 0.
            return calendar.get(Calendar.MONTH)
        }

    /**
     * 下一次月周期的开始时间点
     */
    val nextMonth: Long
        get() {
            // Gives midnight on the first day of next month in the default time zone, as epoch
            // milliseconds.
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.MONTH, 1)
            calendar.set(Calendar.DATE, 1)
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            return calendar.time.time
        }

    val preMonthInYear: Int
        get() {
            val calendar = Calendar.getInstance()
            var month = calendar.get(Calendar.MONTH)
            // With the 0-based month, the current index equals the previous month's 1-based
            // number; January (0) maps to 12, the previous December. Example: March gives 2,
            // February.
            month = if (month == 0) 12 else month
            return month
        }

    /**
     * 忽略小时、分钟、秒，判断是否是同一天
     */
    fun isSameDay(time: Long): Boolean {
        // Compares year, month and day strings in the default zone; time must be in milliseconds
        // because handleMillis is not applied.
        val sWeek = SimpleDateFormat("yyyyMMdd")
        return sWeek.format(System.currentTimeMillis()) == sWeek.format(time)
    }

    fun formatDuration(durTime: Long): String {
        val formatter = SimpleDateFormat("HH:mm:ss")
        val date = Date(durTime)
        formatter.format(date)
        // Formatting in UTC makes a millisecond duration read as elapsed time: 3725000 gives
        // 01:02:05; 24 hours or more wraps back to 00.
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        return formatter.format(date)
    }

    fun isPast(time: Long): Boolean {
        val handleMillis = handleMillis(time)
        // Seconds or milliseconds are accepted; a time equal to now is not past.
        return System.currentTimeMillis() > handleMillis
    }
}
