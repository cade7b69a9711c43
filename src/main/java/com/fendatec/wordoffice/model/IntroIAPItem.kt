/*
 * Wraps a single layout id, annotated @LayoutRes so lint flags non-layout arguments.
 */
package com.fendatec.wordoffice.model

import androidx.annotation.LayoutRes

data class IntroIAPItem(
    @LayoutRes val layoutId: Int
)
