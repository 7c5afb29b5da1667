package io.caldafen.moviematch.utils.extensions

import android.content.Context
import android.text.format.DateUtils
import io.caldafen.moviematch.Constants
import io.caldafen.moviematch.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Format date with given string, fallback to current date if formatting fails with an Error.
 *
 * @param format date format (Ex: "yyyy-MM-dd HH:mm:ss")
 * @return formatted date
 */
fun Date.toString(format: String): String {
    // A new formatter is built on every call because SimpleDateFormat is not thread-safe. The
    // default locale sets month and weekday names.
    val formatter = SimpleDateFormat(format, Locale.getDefault())
    // Only Error subclasses fall back to the current date. Exceptions reach the caller.
    return try {
        formatter.format(this)
    } catch (e: Error) {
        // If formatting fails
        formatter.format(Date())
    }
}

/**
 * Format date as yyyy-MM-dd
 *
 * @return formatted date
 */
fun Date.toDayString(): String = this.toString(Constants.DATE_FORMAT)

/**
 * Format date as HH:mm
 *
 * @return formatted time
 */
fun Date.toTimeString(): String = this.toString(Constants.TIME_FORMAT)

/**
 * Format date as dd/MM/yyyy
 *
 * @return formatted date
 */
fun Date.toQuotationDisplayString(): String = this.toString(Constants.QUOTATION_DATE_FORMAT)

/**
 * Format date as E dd/MM
 *
 * @return formatted date
 */
fun Date.toThreadDisplayString(): String = this.toString(Constants.THREAD_DATE_FORMAT)

/**
 * Format date as dd MMMM
 *
 * @return formatted date
 */
fun Date.toSimpleDateDisplayString(): String = this.toString(Constants.SIMPLE_DATE_FORMAT)

/**
 * Get human-readable text relative to current date
 *
 * @return today, yesterday or given date
 */
fun Date.getDateText(context: Context) = when {
    // The labels come from string resources, so they follow the app language. Any other date is
    // shown as "dd MMMM".
    this.isToday() -> context.getString(R.string.today)
    this.isYesterday() -> context.getString(R.string.yesterday)
    else -> this.toSimpleDateDisplayString()
}

/**
 * Format date as dd/MM/yyyy, HH:mm
 *
 * @return formatted date
 */
fun Date.toNotificationDisplayString(): String = this.toString(Constants.NOTIFICATION_DATE_FORMAT)

/**
 * Is date today's date?
 *
 * @return true if today
 */
fun Date.isToday(): Boolean = DateUtils.isToday(this.time)

/**
 * Is date tomorrow's date?
 *
 * @return true if tomorrow
 */
fun Date.isTomorrow(): Boolean = DateUtils.isToday(this.time - DateUtils.DAY_IN_MILLIS)

/**
 * Is date yesterday's date?
 *
 * @return true if yesterday
 */
fun Date.isYesterday(): Boolean = DateUtils.isToday(this.time + DateUtils.DAY_IN_MILLIS)


/**
 * Convert Date to Calendar instance
 *
 * @return Calendar instance
 */
fun Date.toCalendar(): Calendar {
    // The calendar uses the default time zone and locale, and only the instant is taken from the
    // Date. Its fields therefore show device-local time.
    val calendar = Calendar.getInstance()
    calendar.time = this
    return calendar
}

/**
 * Format date with given string, fallback to current date if formatting fails with an Error.
 *
 * @param format date format (Ex: "yyyy-MM-dd HH:mm:ss")
 * @return formatted date
 */
fun Calendar.toString(format: String): String {
    // Same formatting and fallback as Date.toString(format), applied to this calendar's instant.
    val formatter = SimpleDateFormat(format, Locale.getDefault())
    return try {
        formatter.format(this.time)
    } catch (e: Error) {
        // If formatting fails
        formatter.format(Date())
    }
}

/**
 * Format date as yyyy-MM-dd
 *
 * @return formatted date
 */
fun Calendar.toDayString(): String = this.toString(Constants.DATE_FORMAT)

/**
 * Format date as HH:mm
 *
 * @return formatted time
 */
fun Calendar.toTimeString(): String = this.toString(Constants.TIME_FORMAT)

/**
 * Format date as dd/MM/yyyy
 *
 * @return formatted date
 */
fun Calendar.toQuotationDisplayString(): String = this.toString(Constants.QUOTATION_DATE_FORMAT)

/**
 * Format date as E dd/MM
 *
 * @return formatted date
 */
fun Calendar.toThreadDisplayString(): String = this.toString(Constants.THREAD_DATE_FORMAT)

/**
 * Format date as dd/MM/yyyy, HH:mm
 *
 * @return formatted date
 */
fun Calendar.toNotificationDisplayString(): String = this.toString(Constants.NOTIFICATION_DATE_FORMAT)

/**
 * Is date today's date?
 *
 * @return true if today
 */
fun Calendar.isToday(): Boolean = DateUtils.isToday(this.timeInMillis)

/**
 * Is date tomorrow's date?
 *
 * @return true if tomorrow
 */
fun Calendar.isTomorrow(): Boolean = DateUtils.isToday(this.timeInMillis - DateUtils.DAY_IN_MILLIS)

/**
 * Is date yesterday's date?
 *
 * @return true if yesterday
 */
fun Calendar.isYesterday(): Boolean = DateUtils.isToday(this.timeInMillis + DateUtils.DAY_IN_MILLIS)


/**
 * Convert Long (milliseconds) to days
 *
 * @return Days in Long
 */
fun Long.toDays(): Long {
    // Uses fixed 24-hour days (86,400,000 ms) and integer division, which truncates toward zero.
    // For example, 129,600,000 ms (1.5 days) gives 1, and -1.5 days gives -1.
    return this / DateUtils.DAY_IN_MILLIS
}
