/*
 * Four different dialogs share this one class. Each public constructor fixes a classId, and that
 * id picks the layout passed to BaseDialog. The same id then steers bindData, which wires that
 * layout's views, and getDialogName, which reports a name for the mode. The caller's callback is
 * stored untyped in actionCallback and cast back to the type that matches the mode when a click
 * fires. In signature mode, the binding and this dialog are handed to separate touch and click
 * action classes, while colour choice is handled inline by writing the brush's pen colour.
 */
package com.fendatec.editor.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import com.fendatec.wordoffice.base.BaseDialog
import com.fendatec.wordoffice.business.dialog.SignatureDialogClickAction
import com.fendatec.wordoffice.business.dialog.SignatureDialogConfirmClickAction
import com.fendatec.wordoffice.business.dialog.SignatureDialogHistoryClickAction
import com.fendatec.wordoffice.business.dialog.SignatureTouchListener
import com.fendatec.wordoffice.databinding.DialogGoToPageBinding
import com.fendatec.wordoffice.databinding.DialogSelectLoginBinding
import com.fendatec.wordoffice.databinding.DialogSignatureBinding
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.selected
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.unSelect
import com.fendatec.wordoffice.extension.visible
import com.fendatec.wordoffice.listener.SingleActionCallback
import com.officedocument.word.docx.document.viewer.R

// classId: 0 = go to page, 1 = tutorial, 2 = cloud login, 3 = signature
class GoToPageDialog : BaseDialog<ViewDataBinding> {
    /**
     * This is set only by the private constructor. Values 0 to 2 pick their own mode, and any
     * other value falls through to the signature layout and branches.
     */
    private var classId: Int = 0
    /**
     * This holds whatever the chosen constructor received: a SingleActionCallback, a path String,
     * a CloudLoginActionCallback or a SignatureActionCallback. Readers cast it, so its runtime
     * type has to match classId. Internal visibility lets other code in the same module read it.
     */
    internal var actionCallback: Any? = null

    /**
     * The layout is chosen inside the super-constructor call, so the when reads the parameter
     * rather than the field, which is only assigned in the body afterwards.
     */
    private constructor(context: Context, actionCallback: Any?, classId: Int) : super(
        context, when (classId) {
            0 -> R.layout.dialog_go_to_page
            1 -> R.layout.dialog_tutorial
            2 -> R.layout.dialog_select_login
            else -> R.layout.dialog_signature
        }, R.style.DialogStyle
    ) {
        this.classId = classId
        this.actionCallback = actionCallback
    }

    /**
     * The public overloads are told apart by their parameter type. A call that passes a bare null
     * as the second argument matches three of them and is therefore ambiguous.
     */
    constructor(context: Context, actionCallback: SingleActionCallback?) : this(
        context,
        actionCallback,
        0
    )

    /**
     * This selects mode 1 and keeps the path as the untyped actionCallback.
     */
    constructor(context: Context, videoPath: String) : this(context, videoPath as Any,1)

    constructor(context: Context, loginDialogBindData: CloudLoginActionCallback?) : this(
        context, loginDialogBindData,2
    )

    constructor(context: Context, actionCallback: SignatureActionCallback?) : this(
        context, actionCallback,3
    )

    /**
     * The touch listener set below handles touches without calling performClick, and this
     * annotation silences that lint warning.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun bindData() {
        when (classId) {
            0 -> {
                (mBinding as? DialogGoToPageBinding)?.run {
                    btnCancel.setOnDelayClickListener { dismiss() }
                    // Empty input shows a toast and leaves the dialog open. Otherwise the text is
                    // parsed and sent to the callback, and dismiss runs whether or not parsing
                    // succeeded.
                    btnOk.setOnDelayClickListener {
                        val input = (mBinding as? DialogGoToPageBinding)?.edtPage?.text?.toString()
                        if (input.isNullOrEmpty()) {
                            Toast.makeText(
                                context, context.getString(R.string.author_must_not_empty),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            // For example, "7" calls onAction(7), while "12a" throws
                            // NumberFormatException and shows the number toast instead. The
                            // fallback of 0 applies only when the binding or its text is null.
                            try {
                                (actionCallback as SingleActionCallback?)?.onAction(
                                    (mBinding as? DialogGoToPageBinding)?.edtPage?.text?.toString()
                                        ?.toInt() ?: 0
                                )
                            } catch (e: Exception) {
                                Toast.makeText(
                                    context, context.getString(R.string.page_must_be_a_number),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            dismiss()
                        }
                    }
                }
            }

            1 -> {

            }

            2 -> {
                (mBinding as? DialogSelectLoginBinding)?.run {
                    // Both login rows only forward to the callback and do not dismiss, so the
                    // dialog stays up after a click.
                    tvGgDriveLogin.setOnDelayClickListener {
                        (actionCallback as? CloudLoginActionCallback)?.onLoginGoogleDrive()
                    }
                    tvOnedriveLogin.setOnDelayClickListener {
                        (actionCallback as? CloudLoginActionCallback)?.onLoginOneDrive()
                    }
                }

            }

            else -> {
                (mBinding as? DialogSignatureBinding)?.run {
                    // The colour panel starts hidden and is shown or hidden by ivSignColor.
                    lnSignColor.gone()
                    val binding = this
                    // Inside this run block, selectedPenColor below refers to the brush settings,
                    // while this@GoToPageDialog still refers to the dialog.
                    drawingView.brushSettings.run {
                        // Brush index 0 and size 0.05f are set on every bind, before any touch
                        // reaches the drawing view.
                        setSelectedBrush(0)
                        selectedBrushSize = 0.05f
                        // Drawing, erasing, history and confirm are delegated to action classes
                        // that receive the binding together with this dialog.
                        drawingView.setOnTouchListener(SignatureTouchListener(binding, this@GoToPageDialog))
                        ivErase.setOnDelayClickListener(SignatureDialogClickAction(binding, this@GoToPageDialog))
                        ivSignColor.setOnDelayClickListener {
                            // Opening the colour panel deselects the history icon. Closing the
                            // panel leaves that icon as it is.
                            ivSignColor.isSelected = !ivSignColor.isSelected
                            if (ivSignColor.isSelected) {
                                lnSignColor.visible()
                                ivSignList.unSelect()
                            } else {
                                lnSignColor.gone()
                            }
                        }
                        ivSignList.setOnDelayClickListener(SignatureDialogHistoryClickAction(binding, this@GoToPageDialog))

                        // Each colour button follows the same pattern: it clears focus from the
                        // drawing view, marks itself selected, unselects the other three and sets
                        // the pen colour used for later strokes.
                        ivSignColorRed.setOnDelayClickListener {
                            drawingView.clearFocus()
                            ivSignColorRed.selected()
                            ivSignColorOrange.unSelect()
                            ivSignColorBlue.unSelect()
                            ivSignColorBlack.unSelect()
                            selectedPenColor = Color.RED
                        }

                        ivSignColorOrange.setOnDelayClickListener {
                            drawingView.clearFocus()
                            ivSignColorOrange.selected()
                            ivSignColorRed.unSelect()
                            ivSignColorBlue.unSelect()
                            ivSignColorBlack.unSelect()
                            selectedPenColor = Color.parseColor("#FDB36E")
                        }

                        ivSignColorBlue.setOnDelayClickListener {
                            drawingView.clearFocus()
                            ivSignColorBlue.selected()
                            ivSignColorOrange.unSelect()
                            ivSignColorRed.unSelect()
                            ivSignColorBlack.unSelect()
                            selectedPenColor = Color.parseColor("#2CA0FA")

                        }
                        ivSignColorBlack.setOnDelayClickListener {
                            drawingView.clearFocus()
                            ivSignColorBlack.selected()
                            ivSignColorOrange.unSelect()
                            ivSignColorBlue.unSelect()
                            ivSignColorRed.unSelect()
                            selectedPenColor = Color.BLACK
                        }
                        tvSignalConfirm.setOnDelayClickListener(SignatureDialogConfirmClickAction(binding, this@GoToPageDialog))
                        tvSignalCancel.setOnDelayClickListener { dismiss() }
                        // On dismiss, the drawing bitmap is recycled if it exists, which frees its
                        // pixel memory. It must not be drawn after that.
                        setOnDismissListener {
                            if (drawingView.drawingBitmap != null) {
                                drawingView.drawingBitmap.recycle()
                            }
                        }
                        // A back press or a touch outside the dialog cannot close it, so the
                        // dialog is left through its own buttons, such as tvSignalCancel.
                        setCancelable(false)
                    }
                }
            }

        }
    }

    /**
     * Any classId above 2 reports the signature name, which matches the else branch in bindData.
     */
    override fun getDialogName(): String {
        return when (classId) {
            0 -> "GotoPageDialog"
            1 -> "TutorialDialog"
            2 -> "CloudLoginDialog"
            else -> "SignatureDialog"
        }
    }
}
