package com.fendatec.editor.bottom.listener

/** The Review tab's listener: the tab casts it to the Word editor fragment for its review actions. */
interface BottomReviewListener
