/*
 * Declares a class whose Context argument is not stored and which has no members.
 */
package com.motorola.oemconfig.repository.debugmode.policystate

import android.content.Context

class PolicyStateRepo(context: Context)
