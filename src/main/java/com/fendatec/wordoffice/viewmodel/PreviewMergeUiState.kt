/*
 * Data class pairing an untyped list with a mutable HashMap keyed by Any.
 */
package com.fendatec.wordoffice.viewmodel

/**
 * Generated copy() shares the same list and map instances.
 */
data class PreviewMergeUiState(
    val listBitmap:List<Any>,
    val rendererMap:HashMap<Any,Any>
)
