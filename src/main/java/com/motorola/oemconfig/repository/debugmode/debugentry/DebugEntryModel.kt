package com.motorola.oemconfig.repository.debugmode.debugentry

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Both fields are compile-time constants, so they are inlined where they are used.
 */
const val NO_ID = -1L
const val EMPTY_STRING = ""

/**
 * This is the model of the Debug Mode Entity that wraps the log info
 * saved at the database.
 *
 * @param timestamp timestamp of the entry
 * @param entryTitle Title of the entry
 * @param currentMessage Message of the entry
 * @param status Status of the execution ie.: True (For Success), False (For Fail), Null (When Result not informed)
 * @param transactionId Id of the transaction that can be used to update specific entries which need more processing to have their final result
 * @param previousMessage This field is here because when the register of the entry is updated, its previous info is concatenated (With ' \n' as separator).
 */
data class DebugEntryModel @JvmOverloads constructor(
    var timestamp: String,
    val entryTitle: String,
    var currentMessage: String,
    var status: Boolean?,
    val transactionId: Long = NO_ID,
    var previousMessage: String = EMPTY_STRING
) {
    companion object {
        /**
         * Returns the date formatted as "yyyy-MM-dd HH:mm:ss.SSS".
         *
         * @return Date in the format "yyyy-MM-dd HH:mm:ss.SSS"
         */
        fun getFormattedDate(date: Date): String {
            // A new formatter is built on every call because SimpleDateFormat is not thread-safe
            // and must not be shared. The pattern uses a 24-hour clock with milliseconds. The
            // default locale decides how digits and symbols are rendered.
            return SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss.SSS",
                Locale.getDefault()
            ).format(date.time)
        }
    }
}
