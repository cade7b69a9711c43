package com.fendatec.editor.bottom.listener

/** The Find tab's listener: the tab casts it to the editor fragment and searches its document view. */
interface BottomFindListener
