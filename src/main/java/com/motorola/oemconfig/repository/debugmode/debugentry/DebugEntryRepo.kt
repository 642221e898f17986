package com.motorola.oemconfig.repository.debugmode.debugentry

import android.content.Context
import android.util.Log
import com.motorola.oemconfig.repository.PrefsRepository
import com.motorola.oemconfig.repository.debugmode.debugentry.internal.DebugEntryEntity
import com.motorola.oemconfig.repository.debugmode.debugentry.internal.DebugModeDatabase

/**
 * Repository of the Entity DebugEntry, abstracting from the database
 * implementation. This is the repository that should be used to retrieve
 * and save entries.
 *
 */
class DebugEntryRepo(
    private val mContext: Context,
    private val debugModeDatabase: DebugModeDatabase
) {

    /** Insert new DebugEntryModel into the database.
     *
     * @param entry Entry of the DebugEntryModel
     */
    fun insert(entry: DebugEntryModel) {
        try {
            debugModeDatabase.debugEntryDao().insert(
                DebugEntryEntity(
                    timestamp = entry.timestamp,
                    group = entry.entryTitle,
                    currentMessage = entry.currentMessage,
                    previousMessage = entry.previousMessage,
                    status = entry.status,
                    transactionId = entry.transactionId
                )
            )

            // Trimming runs after the insert so the new row is counted. Any failure, including one
            // while trimming, is only logged and never reaches the caller.
            checkAndEnforceRegisterSize()
        } catch (e: Exception) {
            Log.e("DebugEntryRepo", "Error while inserting new entry.", e)
        }
    }

    /** Insert new List of DebugEntryModel into the database
     *
     * @param entries List of DebugEntryModel
     */
    fun insert(entries: List<DebugEntryModel>) {
        try {
            val list = entries.map { DebugEntryEntity.from(it) }
            debugModeDatabase.debugEntryDao().insertAll(list)

            // The whole list is inserted before trimming, so the limit applies to the combined
            // total rather than to each entry.
            checkAndEnforceRegisterSize()
        } catch (e: Exception) {
            Log.e("DebugEntryRepo", "Error while inserting the List of new entries.", e)
        }
    }

    /** This function deletes the oldest registers when the number of registers
     * exceeds the configured maximum register size.
     *
     */
    private fun checkAndEnforceRegisterSize() {
        var maxDebugModeLogSize = getMaxRegisterSizeConfig()

        // When there is no valid configuration of maxDebugModeLogSize,
        // we force it to default
        if (maxDebugModeLogSize <= 0) {
            // A missing, zero, negative or unparsable setting falls back to 1000. That value is
            // written back, so later calls read a valid stored value.
            maxDebugModeLogSize = 1000
            setMaxRegisterSize(maxDebugModeLogSize)
        }

        val registerSize = getRegisterSize()
        // For example, 1005 rows with a limit of 1000 gives 5, and deleteOldest removes those
        // five. A count at or below the limit deletes nothing.
        val deleteExcessAmount = registerSize - maxDebugModeLogSize

        if (deleteExcessAmount > 0) {
            debugModeDatabase.debugEntryDao().deleteOldest(deleteExcessAmount)

            Log.i("DebugEntryRepo", "Deleted $deleteExcessAmount register(s) oldest.")
        }
    }

    /** Returns a list containing all registers of the DebugEntry table.
     *
     * @return list of model DebugEntryModel
     */
    fun getAll(descOrder: Boolean = true): List<DebugEntryModel> {
        val entities = if (descOrder) {
            debugModeDatabase.debugEntryDao().getAllDesc()
        } else {
            debugModeDatabase.debugEntryDao().getAllAsc()
        }
        if (entities.isEmpty()) {
            Log.i("DebugEntry", "No registers encountered.")
        }
        return entities.map {
            DebugEntryModel(
                timestamp = it.timestamp,
                entryTitle = it.group,
                currentMessage =  it.currentMessage,
                status = it.status,
                transactionId = it.transactionId,
                previousMessage = it.previousMessage
            )
        }
    }

    /** Returns internal DebugEntryEntity by transactionId.
     *
     * @param transactionId internal identifier
     *
     * @return returns the DebugEntity
     */
    internal fun getEntity(transactionId: Long): DebugEntryEntity {
        return debugModeDatabase.debugEntryDao().getEntity(transactionId)
    }

    /**
     * This uses the same mapping as getAll, for paged reads: limit rows from offset on. The DAO
     * takes inclusive start and end indices.
     */
    fun getEntriesRange(
        offset: Int, limit: Int, descOrder: Boolean = true
    ): List<DebugEntryModel> {
        val entities = if (descOrder) {
            debugModeDatabase.debugEntryDao().getAllDesc(offset, offset + limit - 1)
        } else {
            debugModeDatabase.debugEntryDao().getAllAsc(offset, offset + limit - 1)
        }

        if (entities.isEmpty()) {
            Log.i("DebugEntry", "No registers encountered.")
        }

        return entities.map {
            DebugEntryModel(
                timestamp = it.timestamp,
                entryTitle = it.group,
                currentMessage =  it.currentMessage,
                status = it.status,
                transactionId = it.transactionId,
                previousMessage = it.previousMessage
            )
        }
    }

    /** Access the prefs repository and retrieve the Max register size configuration.
     *
     * @return returns the size of the max register, or -1 if not configured or on error.
     */
    fun getMaxRegisterSizeConfig(): Int {
        return try {
            val prefsRepository = PrefsRepository(mContext)
            val maxRegisterSize =
                prefsRepository.getPrefString(PrefsRepository.PREF_DEBUGMODE_LOG_SIZE)
            // An absent preference reads as "", so toInt throws for it as for any non-numeric
            // string, and the catch reports it as -1.
            maxRegisterSize?.toInt() ?: 0
        } catch (e: Exception) {
            Log.e("DebugEntryRepo", "Error when try to retrieve DebugMode Max Register Size configuration.", e)
            -1
        }
    }

    /** Returns total registers of DebugEntry
     *
     * @return returns total registers of DebugEntry
     */
    fun getRegisterSize(): Int {
        return debugModeDatabase.debugEntryDao().countRegisters()
    }

    /** Access the prefs repository to update the configuration of Max register size.
     */
    fun setMaxRegisterSize(size: Int) {
        try {
            val prefsRepository = PrefsRepository(mContext)
            prefsRepository.savePrefString(PrefsRepository.PREF_DEBUGMODE_LOG_SIZE, size.toString())
        } catch (e: Exception) {
            Log.e("DebugEntryRepo", "Error while inserting maximum register configuration.", e)
        }
    }

    /** Update the register info
     *
     * @param timestamp timestamp of the entry
     * @param currentMessage Message of the entry
     * @param status Status of the execution ie.: True (For Success), False (For Fail)
     * @param transactionId Id of the transaction that can be used to update specific entries which need more processing to have their final result
     */
    fun update(timestamp: String, currentMessage: String, status: Boolean, transactionId: Long) {
        // Any failure, including fetching the entity, is only logged. Callers get no sign that the
        // update did not happen.
        try {

            // The row is read before writing so that the old timestamp and message can still be
            // kept.
            val entity = debugModeDatabase.debugEntryDao().getEntity(transactionId)
            // The row's current state is pushed onto its history before it is overwritten, newest
            // first, with each part ending in " \n". For example, a row with timestamp "t1",
            // message "A" and empty history becomes "t1 \nA \n". The history keeps growing with
            // every update.
            val previousMessage =
                entity.timestamp + " \n" + entity.currentMessage + " \n" + entity.previousMessage

            debugModeDatabase.debugEntryDao()
                .update(timestamp, currentMessage, status, previousMessage, transactionId)

            checkAndEnforceRegisterSize()

        } catch (e: Exception) {
            Log.e("DebugEntryRepo", "Error while updating entry.", e)
        }
    }
}
