/*
 * Keeps one RepoContainer per process, built from the first Context passed to getInstance, and
 * creates each repository lazily on first access.
 */
package com.motorola.oemconfig.repository

import android.content.Context
import com.motorola.oemconfig.repository.debugmode.debugentry.DebugEntryRepo
import com.motorola.oemconfig.repository.debugmode.debugentry.internal.DebugModeDatabase
import com.motorola.oemconfig.repository.debugmode.policystate.PolicyStateRepo

//singleton instances of repositories
class RepoContainer private constructor(context: Context) {
    open class SingletonHolder<out T: Any, in A>(private val constructor: (A) -> T) {
        @Volatile private var instance: T? = null

        fun getInstance(arg: A): T =
            instance ?: synchronized(this) {
                instance ?: constructor(arg).also { instance = it }
            }
    }

    /**
     * The companion inherits getInstance, so callers write RepoContainer.getInstance(context).
     */
    companion object : SingletonHolder<RepoContainer, Context>(::RepoContainer)

    /**
     * Built once on first use; the default lazy mode synchronizes, so threads share one instance.
     */
    val debugEntryRepo by lazy {
        DebugEntryRepo(
            context,
            DebugModeDatabase.build(context)
        )
    }

    val policyStateRepo by lazy {
        PolicyStateRepo(context)
    }
}
