package com.fendatec.editor.convert

/**
 * Exception for conversion errors with user-friendly messages
 */
class ConvertException(
    message: String,
    cause: Throwable? = null
) : Exception(message, cause)
