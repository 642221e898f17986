/*
 * Room row for the debug_entry table. It is built from a DebugEntryModel by from, which stores
 * entryTitle in the group column and copies the other fields as they are.
 */
package com.motorola.oemconfig.repository.debugmode.debugentry.internal

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.motorola.oemconfig.repository.debugmode.debugentry.DebugEntryModel

@Entity(tableName = "debug_entry")
data class DebugEntryEntity(
    val timestamp: String,
    val group: String,
    val currentMessage: String,
    val previousMessage: String,
    val status: Boolean?,
    val transactionId: Long
) {
    /**
     * Declared outside the constructor, so from leaves it at 0 and Room assigns the key on insert.
     * It is also left out of the data class's equals and copy.
     */
    @PrimaryKey(autoGenerate = true)
    var uid: Int = 0

    companion object {
        fun from(model: DebugEntryModel) = DebugEntryEntity(
            timestamp = model.timestamp,
            group = model.entryTitle,
            currentMessage = model.currentMessage,
            previousMessage = model.previousMessage,
            status = model.status,
            transactionId = model.transactionId
        )
    }
}
