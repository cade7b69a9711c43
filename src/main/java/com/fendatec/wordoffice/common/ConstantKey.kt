package com.fendatec.wordoffice.common

/**
 * Keys of the values that screens hand each other in their arguments.
 */
object ConstantKey {
    /** The MIME type of the file that the documents screen opens on. */
    const val INTENT_FILE_TYPE = "intent_file_type"
}
