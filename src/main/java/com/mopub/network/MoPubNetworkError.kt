/*
 * Turns network failures into one exception type that carries a reason code, an optional response,
 * a refresh delay in milliseconds, a message and a cause, and converts it to and from Volley's
 * error type. Each instance builds a matching InternalVolleyError when it is created, and
 * getVolleyErrorFromMoPubNetworkError hands that out so the same data can pass through Volley
 * callbacks. volleyErrorToMoPubNetworkError rebuilds a MoPubNetworkError from any Volley error.
 * Builder makes instances: message and cause are fixed when the Builder is constructed, and the
 * other fields are set by chained calls.
 */
package com.mopub.network

import com.mopub.volley.NoConnectionError
import com.mopub.volley.VolleyError

data class MoPubNetworkError(
    val reason: Reason?,
    override val message: String?,
    override val cause: Throwable?,
    val networkResponse: MoPubNetworkResponse?,
    val refreshTimeMillis: Int?
) : Exception(message, cause) {
    /**
     * The Volley mirror is built once, after the constructor properties are assigned, so it copies
     * their final values; a data-class copy() gets a new mirror of its own.
     */
    private val volleyError = InternalVolleyError(
        reason,
        this.message,
        this.cause,
        this.networkResponse,
        this.refreshTimeMillis
    )

    internal fun getVolleyErrorFromMoPubNetworkError(): VolleyError {
        return this.volleyError
    }

    /**
     * Each code is stored explicitly, so it stays fixed if the constants are reordered.
     */
    enum class Reason(val code: Int) {
        WARMING_UP(0),
        NO_FILL(1),
        BAD_HEADER_DATA(2),
        BAD_BODY(3),
        TRACKING_FAILURE(4),
        UNSPECIFIED(5),
        NO_CONNECTION(6),
        TOO_MANY_REQUESTS(7)
    }

    /**
     * The response is kept private under the MoPub type and read through getMoPubNetworkResponse,
     * apart from the networkResponse field that VolleyError itself inherits.
     */
    class InternalVolleyError(
        val reason: Reason? = null,
        override val message: String? = null,
        override val cause: Throwable? = null,
        private val networkResponse: MoPubNetworkResponse? = null,
        val refreshTimeMillis: Int? = null
    ) : VolleyError(message, cause) {

        fun getMoPubNetworkResponse(): MoPubNetworkResponse? {
            return this.networkResponse
        }
    }

    class Builder @JvmOverloads constructor(message: String? = null, cause: Throwable? = null) {
        var reason: Reason? = null
        val message: String? = message
        val cause: Throwable? = cause
        var networkResponse: MoPubNetworkResponse? = null
        var refreshTimeMillis: Int? = null

        fun networkResponse(networkResponse: MoPubNetworkResponse?): Builder {
            this.networkResponse = networkResponse
            return this
        }

        fun reason(reason: Reason?): Builder {
            this.reason = reason
            return this
        }

        fun refreshTimeMillis(refreshTimeMillis: Int?): Builder {
            this.refreshTimeMillis = refreshTimeMillis
            return this
        }

        fun build(): MoPubNetworkError {
            return MoPubNetworkError(
                this.reason,
                this.message,
                this.cause,
                this.networkResponse,
                this.refreshTimeMillis
            )
        }
    }

    companion object {
        /**
         * A NoConnectionError maps to NO_CONNECTION, an InternalVolleyError keeps its own reason
         * and refresh delay, and any other error gets null for both; for example, a plain Volley
         * error with a 503 response gives reason null, a response with status 503, and refresh
         * null.
         */
        internal fun volleyErrorToMoPubNetworkError(volleyError: VolleyError?): MoPubNetworkError {
            val reason = if (volleyError is NoConnectionError) {
                Reason.NO_CONNECTION
            } else if (volleyError is InternalVolleyError) {
                volleyError.reason
            } else {
                null
            }
            val networkResponse = if (volleyError is InternalVolleyError) {
                volleyError.getMoPubNetworkResponse()
            } else if (volleyError != null) {
                // For a plain Volley error, status, body and headers are copied into a new
                // MoPubNetworkResponse, or the result is null if Volley attached no response.
                volleyError.networkResponse?.let {
                    MoPubNetworkResponse(
                        it.statusCode,
                        it.data,
                        it.headers
                    )
                }
            } else {
                null
            }
            val refreshTimeMillis = if (volleyError is InternalVolleyError) {
                volleyError.refreshTimeMillis
            } else {
                null
            }
            // Even a null input returns an error, with every field null.
            return Builder(volleyError?.message, volleyError?.cause)
                .reason(reason)
                .networkResponse(networkResponse)
                .refreshTimeMillis(refreshTimeMillis)
                .build()
        }
    }
}
