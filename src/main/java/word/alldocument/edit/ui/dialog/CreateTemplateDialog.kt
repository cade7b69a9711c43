/*
 * Builds a full-screen translucent dialog that lists the bundled asset templates of one document
 * type and reports the user's pick. The type selects an adapter, an asset folder and a file
 * suffix. The asset tree under that folder is flattened into paths, and only files ending in the
 * suffix are kept. Each kept path is paired with a thumbnail URI and loaded into the RecyclerView.
 * Picking an item passes it to the callback's onDismiss and closes the dialog; the back icon only
 * closes it.
 */
package word.alldocument.edit.ui.dialog

import android.app.Dialog
import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.officedocument.word.docx.document.viewer.R
import java.io.File
import word.alldocument.edit.model.MyTemplate
import word.alldocument.edit.ui.adapter.TemplateAdapter
import word.alldocument.edit.utils.storage.ResourceUtils
import word.alldocument.edit.utils.template.TemplateType

class CreateTemplateDialog(@JvmField val type: TemplateType) {

    fun createDialog(context: Context, callback: DialogActionCallback<in String>?): Dialog {

        val dialog = Dialog(context, android.R.style.Theme_Translucent_NoTitleBar).apply {
            setContentView(R.layout.dialog_template)
        }

        val list = arrayListOf<MyTemplate>()

        // In every branch, a click calls callback.onDismiss with the clicked value and then
        // dismisses; when callback is null, only the dismissal happens.
        val (adapter, templatePath, templateSuffix) = when (type) {
            TemplateType.TYPE_WORD -> {
                Triple(
                    TemplateAdapter(true) {
                        callback?.onDismiss(it)
                        dialog.dismiss()
                    }, "template/docx", ".docx"
                )
            }

            TemplateType.TYPE_EXCEL -> {
                Triple(
                    TemplateAdapter(true) {
                        callback?.onDismiss(it)
                        dialog.dismiss()
                    }, "template/xlsx", ".xlsx"
                )
            }

            TemplateType.TYPE_POWERPOINT -> {
                Triple(
                    TemplateAdapter(false) {
                        callback?.onDismiss(it)
                        dialog.dismiss()
                    }, "template/pptx", ".pptx"
                )
            }
        }

        val docxList = arrayListOf<String>()

        // If the folder is missing or empty, the list stays empty. A top-level entry with no
        // children is kept as its own path.
        val dirList = context.assets.list(templatePath)
        dirList?.forEach { fileName ->
            val subDir = "$templatePath/$fileName"
            val subList = arrayListOf<String>()
            // An entry that listAssetFiles expands to a non-empty list is replaced by that list;
            // otherwise its own path is kept.
            context.assets.list(subDir)?.forEach { docName ->
                val dualList = ResourceUtils.listAssetFiles("$subDir/$docName", context)
                if (dualList.isNotEmpty()) {
                    subList.addAll(dualList)
                } else {
                    subList.add("$subDir/$docName")
                }
            }
            if (subList.isNotEmpty()) {
                docxList.addAll(subList)
            } else {
                docxList.add("$templatePath/$fileName")
            }
        }

        // The match is case-sensitive, so "a.DOCX" is dropped when the suffix is ".docx".
        val docxNew = docxList.filter { it.endsWith(templateSuffix, ignoreCase = false) }

        docxNew.forEach { string ->
            val file = File(string)
            // Thumbnail sits next to the template with the same name and a .png extension
            val resourcePath =
                StringBuilder().append("file:///android_asset/")
                    .append(file.path.replace(templateSuffix, ""))
                    .append(".png")
            list.add(MyTemplate(file.path, resourcePath.toString()))
        }

        // Paths are ordered from shortest to longest, and sortedWith keeps equal lengths in their
        // listing order.
        adapter.set(
            list.sortedWith { o1, o2 -> compareValues(o1.path.length, o2.path.length) }.toMutableList())

        dialog.findViewById<RecyclerView>(R.id.rv_template).adapter = adapter

        dialog.findViewById<ImageView>(R.id.iv_template_back)
            .setOnClickListener { dialog.dismiss() }

        return dialog

    }

}
