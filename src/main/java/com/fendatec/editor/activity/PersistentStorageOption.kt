package com.fendatec.editor.activity

import com.artifex.solib.SOPersistentStorage

/** The storage that DocumentEditorActivity hands to the document SDK for its own settings. */
class PersistentStorageOption : SOPersistentStorage
