package com.fendatec.editor

import com.artifex.sonui.editor.SODataLeakHandlers

/**
 * The editor's hook for the document UI's save, share and print actions; the editor fragments run
 * those actions themselves.
 */
class DataLeakHandlers : SODataLeakHandlers
