/*
 * Shows a cloud document in an embedded web view, with a loading panel, the file name and a type
 * icon on screen while the page loads. A companion extension on CloudActivity packs the document's
 * id, mime type and name into the arguments bundle and swaps this fragment into the activity's
 * container. bindView reads those keys back, picks the icon and builds the viewer URL from the id.
 * The web view stays hidden until its listener sees a load start and then finish, and an error
 * sends the activity back. The lifecycle overrides pass resume, pause and destroy on to the web
 * view.
 */
package word.alldocument.edit.ui.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.widget.Toast
import com.bumptech.glide.Glide
import im.delight.android.webview.AdvancedWebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.officedocument.word.docx.document.viewer.R
import word.alldocument.edit.base.BaseFragment
import word.alldocument.edit.extension.DOC
import word.alldocument.edit.extension.DOCX
import word.alldocument.edit.extension.PDF
import word.alldocument.edit.extension.PPT
import word.alldocument.edit.extension.PPTX
import word.alldocument.edit.extension.TXT
import word.alldocument.edit.extension.XLS
import word.alldocument.edit.extension.XLSX
import word.alldocument.edit.extension.getMimeIcon
import word.alldocument.edit.extension.gone
import word.alldocument.edit.extension.isGGDriveFolder
import word.alldocument.edit.extension.visible
import word.alldocument.edit.model.MyCloudDocument
import word.alldocument.edit.ui.activity.CloudActivity

class CloudWebViewFragment : BaseFragment(R.layout.fragment_cloud_webview) {
    /**
     * Left empty because everything the screen needs comes from the arguments bundle read in
     * bindView.
     */
    override fun observeData() {
    }

    override fun bindView() {
        // The loading panel stays up until onPageFinished or onPageError below hides it.
        ln_loading.visible()

        Glide.with(this).asGif().load(R.drawable.loading_gif).into(loading_gif)

        // A missing name falls back to "unknown", which matches none of the extension branches, so
        // the icon is then chosen from the mime type.
        val fileName = arguments?.getString("fileName") ?: "unknown"
        val fileMime = arguments?.getString("fileMime")

        tv_file_name.text = fileName
        // Branches are tried in order and the first match wins; the name is lowercased, so
        // "Report.PDF" takes the PDF branch. Extension checks come before the folder check, so a
        // name with a known extension keeps its bundled icon whatever the mime type says.
        when {
            fileName.lowercase().endsWith(DOC) -> {
                iv_ic_file.setImageResource(R.drawable.ic_doc)
                iv_ic_file.setPadding(10, 10, 10, 10)
            }
            fileName.lowercase().endsWith(DOCX) -> {
                iv_ic_file.setImageResource(R.drawable.ic_doc)
                iv_ic_file.setPadding(10, 10, 10, 10)
            }
            fileName.lowercase().endsWith(PDF) -> {
                iv_ic_file.setImageResource(R.drawable.ic_pdf)
                iv_ic_file.setPadding(10, 10, 10, 10)
            }
            fileName.lowercase().endsWith(PPT) -> {
                iv_ic_file.setImageResource(R.drawable.ic_ppt)
                iv_ic_file.setPadding(10, 10, 10, 10)
            }
            fileName.lowercase().endsWith(PPTX) -> {
                iv_ic_file.setImageResource(R.drawable.ic_ppt)
                iv_ic_file.setPadding(10, 10, 10, 10)
            }
            fileName.lowercase().endsWith(XLS) -> {
                iv_ic_file.setImageResource(R.drawable.ic_xls)
                iv_ic_file.setPadding(10, 10, 10, 10)
            }
            fileName.lowercase().endsWith(XLSX) -> {
                iv_ic_file.setImageResource(R.drawable.ic_xls)
                iv_ic_file.setPadding(10, 10, 10, 10)
            }
            fileName.lowercase().endsWith(TXT) -> {
                iv_ic_file.setImageResource(R.drawable.ic_txt)
                iv_ic_file.setPadding(10, 10, 10, 10)
            }
            fileMime?.isGGDriveFolder() == true -> {
                iv_ic_file.setImageResource(R.drawable.ic_folder_storage)
                iv_ic_file.setPadding(10, 10, 10, 10)
            }
            else -> {
                // Any other file gets whatever icon getMimeIcon gives for its mime type, loaded
                // through Glide, with slightly more padding than the bundled icons.
                Glide.with(this)
                    .load(fileMime?.getMimeIcon())
                    .into(iv_ic_file)
                iv_ic_file.setPadding(15, 15, 15, 15)
            }
        }

        // The viewer address is a fixed Google Docs file path followed by the document id from the
        // arguments.
        val fileUrl = "https://docs.google.com/file/d/" + arguments?.getString("fileId")

        cloudWebView?.loadUrl(fileUrl)
        // The callbacks below change the fragment's views, and those views are looked up from its
        // root each time they are used.
        cloudWebView?.setListener(requireActivity(), object : AdvancedWebView.Listener {
            // Set once a page load has begun, so the web view is only revealed after a real load
            var isStart = false

            override fun onPageStarted(url: String?, favicon: Bitmap?) {
                isStart = true
            }

            // A finish that arrives without an earlier start leaves the web view hidden and the
            // loading panel showing.
            override fun onPageFinished(url: String?) {
                if (isStart) {
                    ln_loading.gone()
                    cloudWebView?.visible()
                }
            }

            // On an error the spinner is hidden, a short toast is shown and the activity goes
            // back, so the user leaves this screen rather than seeing a blank page.
            override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {
                ln_loading.gone()

                Toast.makeText(
                    requireContext(),
                    "Load file error, check your Internet connection",
                    Toast.LENGTH_SHORT
                ).show()
                activity?.onBackPressed()
            }

            // Download and external page requests are accepted but nothing is done with them.
            override fun onDownloadRequested(
                url: String?,
                suggestedFilename: String?,
                mimeType: String?,
                contentLength: Long,
                contentDisposition: String?,
                userAgent: String?
            ) {
            }

            override fun onExternalPageRequest(url: String?) {
            }

        })
        // The web view is hidden right after the load is queued, and onPageFinished shows it
        // again.
        cloudWebView?.gone()
    }

    override fun onResume() {
        super.onResume()
        // Passing these calls on keeps the web view's own pause and resume in step with the
        // fragment.
        cloudWebView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        cloudWebView?.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The web view is destroyed together with the view it belongs to, not when the fragment
        // itself is destroyed.
        cloudWebView?.onDestroy()
    }

    companion object {
        /**
         * As an extension on CloudActivity it can call replaceFragment directly; the three bundle
         * keys must match the ones bindView reads.
         */
        fun CloudActivity.openCloudWebView(myGGDriveDocument: MyCloudDocument) {
            val bundle = Bundle()
            bundle.putString("fileId", myGGDriveDocument.id)
            bundle.putString("fileMime", myGGDriveDocument.mimeType)
            bundle.putString("fileName", myGGDriveDocument.name)
            val fgCloudWebView = CloudWebViewFragment()
            fgCloudWebView.arguments = bundle
            this.replaceFragment(R.id.fragment_container, fgCloudWebView)
        }
    }
}

/**
 * These getters call findViewById on every access and throw if the view does not exist, unlike the
 * nullable cloudWebView below.
 */
private val CloudWebViewFragment.ln_loading: LinearLayout get() = requireView().findViewById(R.id.ln_loading)
private val CloudWebViewFragment.loading_gif: ImageView get() = requireView().findViewById(R.id.loading_gif)
private val CloudWebViewFragment.tv_file_name: TextView get() = requireView().findViewById(R.id.tv_file_name)
private val CloudWebViewFragment.iv_ic_file: ImageView get() = requireView().findViewById(R.id.iv_ic_file)
// Null once the fragment's view is gone, as the synthetic view was.
private val CloudWebViewFragment.cloudWebView: AdvancedWebView? get() = view?.findViewById(R.id.cloudWebView)
