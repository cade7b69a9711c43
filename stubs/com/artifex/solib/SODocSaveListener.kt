// Stand-in for the com.artifex document SDK (native, served by no registry): the save/export
// completion callback; result is SODocSave_Succeeded or SODocSave_Error.
package com.artifex.solib

fun interface SODocSaveListener {
    fun onComplete(result: Int, errCode: Int)

    companion object {
        const val SODocSave_Succeeded = 0
        const val SODocSave_Error = 1
        const val SODocSave_Cancelled = 2
    }
}
