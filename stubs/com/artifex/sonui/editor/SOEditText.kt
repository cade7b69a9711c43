// Stand-in for the com.artifex document SDK's edit text (native SDK, served by no registry): the
// platform's EditText, as the SDK UI's layouts name it.
package com.artifex.sonui.editor

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText

open class SOEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : EditText(context, attrs)
