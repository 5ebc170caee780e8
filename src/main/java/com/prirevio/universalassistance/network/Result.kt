package com.prirevio.universalassistance.network

/**
 * A generic wrapper class that can hold a data object or an exception
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    /**
     * The exception may be null, so callers cannot assume a cause is present.
     */
    data class Error(val exception: Exception?) : Result<Nothing>()
    /**
     * A single shared instance, matched by identity rather than by type.
     */
    object Loading : Result<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
            Loading -> "Loading"
        }
    }
}
