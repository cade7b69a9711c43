package com.fendatec.editor.bottom.listener

/** The Page tab's slide listener: the tab casts it to the slide editor fragment for its page actions. */
interface BottomSlideListener
