/*
 * Holds the resId, an optional name and a properties string for a shape.
 */
package com.fendatec.editor.bottom.model

class InsertShape (val resId : Int, val name: String?, val properties: String)
