package com.fendatec.editor.activity

/** The Format tab's z-order actions for the selected shape or image. */
enum class ArrangeStyle { BACK, FRONT, BACKWARD, FORWARD }
