/*
 * Pairs an untyped value with an integer classId and has no behavior of its own.
 */
package com.fendatec.editor.activity

class DocEditorHolder(val value: Any?, val classId: Int) {
}
