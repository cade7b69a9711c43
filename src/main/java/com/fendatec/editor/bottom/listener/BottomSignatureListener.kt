package com.fendatec.editor.bottom.listener

/** The Signature tab's listener: the tab casts it to the PDF editor fragment for its signature actions. */
interface BottomSignatureListener
