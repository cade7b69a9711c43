package com.fendatec.editor.bottom.listener

/** The Page tab's listener: the tab casts it to the editor fragment and pages its document view. */
interface BottomPageListener
