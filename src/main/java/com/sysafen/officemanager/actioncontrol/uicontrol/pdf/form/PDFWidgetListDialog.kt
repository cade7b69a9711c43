/*
 * Shows a dialog that lists a PDF list field's options and sets the chosen index through the core
 * engine. createDialog stores the annotation handle, inflates the layout and fills the
 * RecyclerView with one entry per option read by getListWidgetString. It then shows the dialog at
 * once. A row tap reaches onListItemClick, which sets the index on the stored annotation, closes
 * the dialog and notifies the optional modify callback.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol.pdf.form

import android.app.AlertDialog
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View

import com.privenex.office.evengine.CoCoreFunctionInterface
import com.privenex.office.evengine.EV
import com.officedocument.word.docx.document.viewer.R

class PDFWidgetListDialog(private val context: Context, private val coreFunctionInterface: CoCoreFunctionInterface) : PDFWidgetListAdapter.OnListItemClickListener {

    var dialog: AlertDialog? = null
    var rootView: View? = null
    /**
     * Annotation handle saved by createDialog for use when a row is tapped; null before that.
     */
    private var pdfWidgetObject: Long? = null
    private var pdfWidgetModifyCallBack: PDFWidgetModifyCallBack? = null

    fun setPdfWidgetModifyCallBack(pdfWidgetModifyCallBack: PDFWidgetModifyCallBack) {
        this.pdfWidgetModifyCallBack = pdfWidgetModifyCallBack
    }

    fun createDialog(currentIndex: Int, out_item: EV.PDF_ANNOT_ITEM, listCount: Int) {
        pdfWidgetObject = out_item.pAnnot

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        rootView = inflater.inflate(R.layout.layout_pdf_widget_list, null)
        rootView?.let {
            val cancelBtn = it.findViewById<View>(R.id.cancelBtn)
            cancelBtn?.let {
                // The layout's own cancel button closes the dialog without changing the selection.
                it.setOnClickListener({
                    dialog?.let {
                        it.dismiss()
                    }
                })
            }
        }

        initRecycler(currentIndex, out_item, listCount)

        dialog = AlertDialog.Builder(context)
                .setView(rootView)
                .create()
        dialog?.let { it.show() }

    }

    private fun initRecycler(currentIndex: Int, out_item: EV.PDF_ANNOT_ITEM, listCount: Int) {
        val list = ArrayList<PDFWidgetListItem>()
        // Options are read for indexes 0 to listCount - 1, and only the one equal to currentIndex
        // is checked; an index outside that range, such as -1, leaves every row unchecked.
        for (i in 0 until listCount) {
            val str = coreFunctionInterface.getListWidgetString(out_item.pAnnot, i)
            list.add(PDFWidgetListItem(str, i == currentIndex))
        }

        val recycler = rootView?.findViewById<RecyclerView>(R.id.recycler_view)

        val adapter = PDFWidgetListAdapter(context, list)
        adapter.setOnListItemClickListener(this)

        recycler?.let { it.adapter = adapter }
    }

    /**
     * The adapter position equals the option index because the list was built in index order.
     */
    override fun onListItemClick(position: Int) {
        pdfWidgetObject?.let {
            coreFunctionInterface.setListWidgetIndex(it, position)
        }
        dialog?.let { it.dismiss() }
        pdfWidgetModifyCallBack?.onPdfWidgetModified()
    }
}
