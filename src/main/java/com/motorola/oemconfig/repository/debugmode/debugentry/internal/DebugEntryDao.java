/*
 * A Room DAO over the debug_entry table. It offers paged and full reads in either time order,
 * lookup and update by transactionId, inserts, a row count, and removal of the lowest-uid rows.
 */
package com.motorola.oemconfig.repository.debugmode.debugentry.internal;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface DebugEntryDao {
    /**
     * The index range is inclusive. For example, startIndex 10 and endIndex 19 give LIMIT 10
     * OFFSET 10, which is rows 11 through 20. Ties on timestamp are ordered by uid, so the pages
     * stay stable.
     */
    @Query("SELECT * FROM debug_entry ORDER BY timestamp ASC, uid ASC LIMIT (:endIndex - :startIndex)+1 OFFSET :startIndex")
    List<DebugEntryEntity> getAllAsc(final int startIndex, final int endIndex);

    @Query("SELECT * FROM debug_entry ORDER BY timestamp DESC,uid DESC LIMIT (:endIndex - :startIndex)+1 OFFSET :startIndex")
    List<DebugEntryEntity> getAllDesc(final int startIndex, final int endIndex);

    @Query("SELECT * FROM debug_entry ORDER BY timestamp DESC ,uid DESC")
    List<DebugEntryEntity> getAllDesc();

    @Query("SELECT * FROM debug_entry ORDER BY timestamp ASC, uid ASC")
    List<DebugEntryEntity> getAllAsc();

    @Query("SELECT * FROM debug_entry WHERE transactionId = :transactionId")
    DebugEntryEntity getEntity(final Long transactionId);

    @Insert
    void insert(final DebugEntryEntity entity);

    @Insert
    void insertAll(final List<DebugEntryEntity> entities);

    @Query("SELECT count(uid) FROM debug_entry")
    int countRegisters();

    /**
     * Removes the given number of rows with the smallest uid, picked by uid order and not by
     * timestamp.
     */
    @Query("DELETE FROM debug_entry WHERE uid IN (SELECT uid FROM debug_entry ORDER BY uid ASC LIMIT :numberOfRegistersToDelete)")
    void deleteOldest(final int numberOfRegistersToDelete);

    /**
     * Updates every row that has this transactionId. The uid is left unchanged.
     */
    @Query("UPDATE debug_entry SET timestamp = :timestamp, currentMessage = :currentMessage," +
            "status = :status, previousMessage = :previousMessage WHERE transactionId = :transactionId")
    void update(String timestamp, String currentMessage, boolean status, String previousMessage,
                long transactionId);
}
