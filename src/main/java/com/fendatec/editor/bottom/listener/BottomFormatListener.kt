package com.fendatec.editor.bottom.listener

/** The Format tab's listener: the tab casts it to the slide editor fragment for its arrange actions. */
interface BottomFormatListener
