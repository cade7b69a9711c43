// Stand-in for esafirm's image picker result (not served here): one picked picture file.
package com.esafirm.imagepicker.model

data class Image(val id: Long, val name: String, val path: String)
