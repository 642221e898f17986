/*
 * Pairs a policy key with whether that policy is active.
 */
package com.motorola.oemconfig.repository.debugmode.policystate

class PolicyStateModel(val policyKey: String, val active: Boolean)
