package com.sollezo.core.models

/**
 * The answer of a remote call: its body, or the error that stopped it.
 */
data class SollezoResponse<T>(val response: T? = null, val error: Throwable? = null)
