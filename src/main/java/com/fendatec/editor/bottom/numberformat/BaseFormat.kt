package com.fendatec.editor.bottom.numberformat

import android.content.Context

import androidx.datastore.preferences.protobuf.ByteString
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException

import com.fendatec.wordoffice.databinding.LayoutReadCustomExcelNbrFormatBinding
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.officedocument.word.docx.document.viewer.R

import java.io.IOException

abstract class BaseFormat() {

    var mBinding: Any? = null

    var mainColorFilter = 0

    constructor(
        context: Context,
        mBinding: LayoutReadCustomExcelNbrFormatBinding
    ) : this() {
        this.mBinding = mBinding
        mainColorFilter = context.getColor(R.color.color_xls_toolbar)
    }

    @Throws(InvalidProtocolBufferException::class)
    abstract fun checkLastTagWas(value: Int)

    abstract fun doSubstitution(first: Int, second: Int): Int

    abstract fun getTotalBytesRead(): Int

    abstract fun initLayout()

    @Throws(IOException::class)
    abstract fun isAtEnd(): Boolean

    abstract fun popLimit(oldLimit: Int)

    @Throws(InvalidProtocolBufferException::class)
    abstract fun pushLimit(byteLimit: Int): Int

    @Throws(IOException::class)
    abstract fun readBool(): Boolean

    @Throws(IOException::class)
    abstract fun readBytes(): ByteString.LiteralByteString

    @Throws(IOException::class)
    abstract fun readDouble(): Double

    @Throws(IOException::class)
    abstract fun readEnum(): Int

    @Throws(IOException::class)
    abstract fun readFixed32(): Int

    @Throws(IOException::class)
    abstract fun readFixed64(): Long

    @Throws(IOException::class)
    abstract fun readFloat(): Float

    @Throws(IOException::class)
    abstract fun readInt32(): Int

    @Throws(IOException::class)
    abstract fun readInt64(): Long

    @Throws(IOException::class)
    abstract fun readSFixed32(): Int

    @Throws(IOException::class)
    abstract fun readSFixed64(): Long

    @Throws(IOException::class)
    abstract fun readSInt32(): Int

    @Throws(IOException::class)
    abstract fun readSInt64(): Long

    @Throws(IOException::class)
    abstract fun readString(): String

    @Throws(IOException::class)
    abstract fun readStringRequireUtf8(): String

    @Throws(IOException::class)
    abstract fun readTag(): Int

    @Throws(IOException::class)
    abstract fun readUInt32(): Int

    @Throws(IOException::class)
    abstract fun readUInt64(): Long

    open fun showFormat() {

        (mBinding as LayoutReadCustomExcelNbrFormatBinding).apply {
            // Every optional row is hidden first so initLayout only has to show the rows its
            // format uses.
            textWheelFirst.gone()
            frameWheelFirst.gone()
            dividerFirst.root.gone()
            textWheelSecond.gone()
            frameWheelSecond.gone()
            dividerSecond.root.gone()
            layoutHorizon.gone()
            dividerThird.root.gone()
            layoutCheckFirst.gone()
            layoutCheckSecond.gone()

            // Tapping anywhere on the row toggles its checkbox.
            layoutCheckFirst.setOnDelayClickListener {
                cbTheFirstDay.performClick()
            }
            layoutCheckSecond.setOnDelayClickListener {
                cbTheSecondDay.performClick()
            }
            // This must run after the hiding above, or the subclass's visible rows would be hidden
            // again.
            initLayout()
        }
    }

    @Throws(IOException::class)
    abstract fun skipField(tag: Int): Boolean

    @Throws(IOException::class)
    open fun skipMessage() {
        // Reads and skips fields until readTag returns 0 or skipField returns false.
        while (true) {
            val tag = readTag()
            if (tag == 0) {
                return
            }
            // Guard against too deeply nested groups
            if (mainColorFilter >= 100) {
                throw InvalidProtocolBufferException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.")
            }
            mainColorFilter++
            val skipped = skipField(tag)
            // The count goes back down only when skipField returns normally.
            mainColorFilter--
            if (!skipped) {
                return
            }
        }
    }
}
