/*
 * Builds and shows the app's modal dialogs as top-level functions, most of them Activity
 * extensions: exit, restart, loading, delete or remove, logout, rewarded-video upsell, save-as
 * name, template picker, cloud intro, feedback, no-internet and rating. Each function inflates a
 * layout into a Dialog, wires its buttons to dismiss and/or run caller callbacks, then calls show.
 * The loading and downloading dialogs live in file-level vars so that hideLoadingDialog, called on
 * any Activity, can dismiss whichever one is showing. The exit and rewarded dialogs switch the
 * open-ads manager's isAppResumeEnabled off while shown and back on when dismissed.
 */
package word.alldocument.edit.extension

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.officedocument.word.docx.document.viewer.R
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds
import com.fendatec.wordoffice.business.premium.PremiumActivity
import java.io.File
import word.alldocument.edit.model.MyTemplate
import word.alldocument.edit.ui.adapter.TemplateAdapter
import word.alldocument.edit.utils.template.TemplateType
import word.office.ads.iap_sub.PurchaseAdLibrary

/**
 * Each showLoadingDialog call overwrites this, so only the latest loading dialog can be reached by
 * hideLoadingDialog.
 */
var loadingDialog: Dialog? = null
/**
 * In this file it is only read, by hideLoadingDialog, which dismisses it when it is showing.
 */
var downloadingDialog: Dialog?= null
var wifiDialog: Dialog?= null
/**
 * Exit confirmation: "yes" closes the dialog and finishes the activity, while "no" only closes the
 * dialog.
 */
fun Activity.showExitAppDialog() {
    val dialog = Dialog(this, R.style.DialogStyle)
    dialog.setContentView(LayoutInflater.from(this).inflate(com.officedocument.word.docx.document.viewer.R.layout.dialog_exit_app, null))
    // Clears the ad container before the shared native ad view is put into it.
    dialog.findViewById<LinearLayout>(com.officedocument.word.docx.document.viewer.R.id.ln_native_ad).removeAllViews()
    // The native ad is attached only when isEnableRM is false, and only if the ad config already
    // holds the view.
    if(!PurchaseAdLibrary.isEnableRM(this)){
        val nativeAds= OfficeConfigAds.getInstance().mAdMobViewExitApp
        if(nativeAds !=null){
            // The shared ad view can only have one parent
            if(nativeAds.parent!=null){
                (nativeAds.parent as ViewGroup).removeAllViews()
            }
            dialog.findViewById<LinearLayout>(com.officedocument.word.docx.document.viewer.R.id.ln_native_ad).addView(nativeAds)
        }
    }
    // While the dialog is up, the open-ads manager's resume flag is off. Dismissal turns it back
    // on whichever button closed the dialog.
    dialog.setOnShowListener {
        val appOpenid= OfficeConfigAds.getInstance().mOpenAdsManager
        if(appOpenid!=null){
            appOpenid.isAppResumeEnabled=false
        }
    }
    dialog.setOnDismissListener {
        val appOpenid= OfficeConfigAds.getInstance().mOpenAdsManager
        if(appOpenid!=null){
            appOpenid.isAppResumeEnabled=true
        }
    }
    // The dialog is dismissed before finish so its window is not left attached to the finishing
    // activity.
    dialog.findViewById<TextView>(com.officedocument.word.docx.document.viewer.R.id.tv_yes).setOnClickListener {
        dialog.dismiss()
        finish()
    }
    dialog.findViewById<TextView>(com.officedocument.word.docx.document.viewer.R.id.tv_no).setOnClickListener {
        dialog.dismiss()
    }
    dialog.show()
}

/**
 * Reuses the delete-confirmation layout without changing its texts, so it shows that layout's
 * wording and buttons.
 */
fun showRestartDialog(activity: Activity) {
    val dialog = Dialog(activity, R.style.DialogStyle)
    dialog.setContentView(R.layout.dialog_confirm_delete)
    dialog.findViewById<TextView>(R.id.tv_confirm_delete).setOnClickListener {
        dialog.dismiss()
        val pm = activity.packageManager
        val intent = pm.getLaunchIntentForPackage(activity.getPackageName())
        // makeRestartActivityTask clears the task and starts the launcher component as its new
        // root. getLaunchIntentForPackage returns null when the package has no launcher activity,
        // and then the !! throws.
        val mainIntent = Intent.makeRestartActivityTask(intent!!.component)
        activity.startActivity(mainIntent)
    }
    dialog.findViewById<TextView>(R.id.tv_cancel_delete).setOnClickListener {
        dialog.dismiss()
    }
    dialog.findViewById<ImageView>(R.id.iv_close_delete).setOnClickListener {
         dialog.dismiss()
    }
    dialog.show()
}
/**
 * Not cancelable, so back and outside taps do nothing. The dialog closes only through its close
 * icon, which runs onClose first, or through hideLoadingDialog. A null title or file keeps the
 * layout's own text.
 */
fun showLoadingDialog(activity: Activity, title: String?, file: String?, onClose:()->Unit){
    loadingDialog= Dialog(activity, R.style.DialogStyle)
    val view=LayoutInflater.from(activity).inflate(R.layout.dialog_loading_cloud, null)
    loadingDialog?.let { dialog ->
        dialog.setContentView(view)
        title?.let { dialog.findViewById<TextView>(R.id.tv_loading_title).text=it }
        file?.let { dialog.findViewById<TextView>(R.id.tv_loading_file).text=it }
        dialog.findViewById<ImageView>(R.id.iv_loading_close).setOnClickListener {
            onClose.invoke()
            dialog.dismiss()
        }
        dialog.setCancelable(false)
        dialog.show()
    }
}
/**
 * Returns early when the receiver activity is finishing or destroyed. The stored dialogs may
 * belong to another activity, and any exception from dismissing them is printed and swallowed.
 */
fun Activity.hideLoadingDialog(){
    try {
        if (isFinishing || this.isDestroyed) {
            return
        }
        if (loadingDialog != null && loadingDialog?.isShowing==true) {
            loadingDialog?.dismiss()
        }
        if (downloadingDialog != null && downloadingDialog?.isShowing==true) {
            downloadingDialog?.dismiss()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
/**
 * isRemove swaps both the message and the confirm label between remove and delete wording. Only
 * the confirm button runs onConfirm, after dismissing. Cancel and the close icon just dismiss.
 */
fun Activity.showDeleteFileDialog(isRemove: Boolean = false, onConfirm: ()->Unit){
    val dialog = Dialog(this, R.style.DialogStyle)
    dialog.setContentView(R.layout.dialog_confirm_delete)
    if(isRemove){
        dialog.findViewById<TextView>(R.id.tv_delete_content).text=getString(R.string.do_you_want_remove)
        dialog.findViewById<TextView>(R.id.tv_confirm_delete).text=getString(R.string.remove)
    }else{
        dialog.findViewById<TextView>(R.id.tv_delete_content).text=getString(R.string.it_will_not_be_restore_after_deletion_nconfirm_delete)
        dialog.findViewById<TextView>(R.id.tv_confirm_delete).text=getString(R.string.delete)
    }
    dialog.findViewById<TextView>(R.id.tv_confirm_delete).setOnClickListener {
        dialog.dismiss()
        onConfirm.invoke()
    }
    dialog.findViewById<TextView>(R.id.tv_cancel_delete).setOnClickListener {
        dialog.dismiss()
    }
    dialog.findViewById<ImageView>(R.id.iv_close_delete).setOnClickListener {
        dialog.dismiss()
    }
    dialog.show()
}
/**
 * Shows accountName in the dialog. confirm runs only from the confirm button, after dismissal.
 */
fun Activity.showLogoutDialog(accountName: String, confirm: ()->Unit){
    val dialog = Dialog(this, R.style.DialogStyle)
    dialog.setContentView(R.layout.dialog_confirm_logout)
    dialog.findViewById<TextView>(R.id.tv_acc_logout).text=accountName
    dialog.findViewById<TextView>(R.id.tv_confirm_logout).setOnClickListener {
        dialog.dismiss()
        confirm.invoke()
    }
    dialog.findViewById<TextView>(R.id.tv_cancel_logout).setOnClickListener {
        dialog.dismiss()
    }
    dialog.findViewById<ImageView>(R.id.iv_close_logout).setOnClickListener {
        dialog.dismiss()
    }
    dialog.show()
}
@SuppressLint("SetTextI18n")
fun Activity.showRewardedVideoAds(from: String, dismiss: ()->Any?) {
    val dialog = Dialog(this, R.style.DialogStyle)
    val layout = LayoutInflater.from(this).inflate(R.layout.dialog_reward_edit, null)
    dialog.setContentView(layout)
    var isClick=false
    layout.findViewById<ImageView>(R.id.iv_close_reward).setOnClickListener {
        dialog.dismiss()
    }
    layout.findViewById<TextView>(R.id.tv_detail).setOnClickListener {
        isClick=true
        val intent = Intent(this, PremiumActivity::class.java)
        intent.putExtra("from", from)
        startActivity(intent)
        dialog.dismiss()
    }
    // The play-video row is hidden when isEnableRM is true, which leaves only the premium options.
    layout.findViewById<LinearLayout>(R.id.ln_play_video).let {
        if(PurchaseAdLibrary.isEnableRM(this)){
            it.gone()
        }else{
            it.visible()
        }
    }
    // Opens PremiumActivity with startFreeTrial=true. Unlike the detail button, it neither
    // dismisses the dialog nor sets isClick.
    layout.findViewById<LinearLayout>(R.id.ln_trial_sub).setOnClickListener {
        val intent = Intent(this, PremiumActivity::class.java)
        intent.putExtra("from", from)
        intent.putExtra("startFreeTrial", true)
        startActivity(intent)
    }
    layout.findViewById<LinearLayout>(R.id.ln_play_video).setOnClickListener {
        isClick=true
        // isClick is set before dismiss because the dismiss listener reads it synchronously. The
        // caller's dismiss callback is passed to AdsRewardManager rather than run here.
        AdsRewardManager.instance.showRewardedVideoAds(this, dismiss)
        dialog.dismiss()
    }
    // Trial length comes from the ads config, falling back to 7 when either dayTrial level is
    // null. For example, a configured 3 is formatted as "3" into n_day_for_free.
    layout.findViewById<TextView>(R.id.tv_reward_trial).text=getString(R.string.n_day_for_free, (OfficeConfigAds.getInstance().dayTrial?.dayTrial ?: 7).toString())
    // Set up the show and dismiss listeners
    dialog.setOnShowListener{
        val appOpenid= OfficeConfigAds.getInstance().mOpenAdsManager
        if(appOpenid!=null){
            appOpenid.isAppResumeEnabled=false
        }
    }
    dialog.setOnDismissListener {
        val appOpenid= OfficeConfigAds.getInstance().mOpenAdsManager
        if(appOpenid!=null && !isClick){
            appOpenid.isAppResumeEnabled=true
        }
    }
    dialog.show()
}
/**
 * startName pre-fills the field, and a null title keeps the layout's title.
 */
fun Activity.showSavePDFDialog(startName: String= "", title: String? = null, onClick:(String)->Unit) {
    val dialog = Dialog(this, R.style.DialogStyle)
    dialog.setContentView(R.layout.dialog_save_pdf)
    title?.let { dialog.findViewById<TextView>(R.id.tv_save_pdf_title).text=it }
    dialog.findViewById<EditText>(R.id.ed_file_name).setText(startName)
    // For example, "  report  " dismisses and passes "report", while "   " shows a toast and keeps
    // the dialog open.
    dialog.findViewById<TextView>(R.id.tv_save_ok).setOnClickListener {
        // A field that is empty after trimming is rejected; the name handed to onClick is trimmed.
        if (dialog.findViewById<EditText>(R.id.ed_file_name).text.trim().isEmpty()) {
            toastShort(getString(R.string.fill_name))
        } else {
            dialog.dismiss()
            onClick.invoke(dialog.findViewById<EditText>(R.id.ed_file_name).text.trim().toString())
        }
    }
    dialog.findViewById<TextView>(R.id.tv_save_cancel).setOnClickListener {
        dialog.dismiss()
    }
    dialog.findViewById<ImageView>(R.id.iv_save_close).setOnClickListener {
        dialog.dismiss()
    }

    dialog.show()
}
/**
 * Full-screen picker of bundled asset templates for one document type. Picking an item passes its
 * asset path to onItemClick, then runs onSuccess, then dismisses.
 */
fun Activity.showTemplateDialog(type: TemplateType ,onItemClick:(String)->Unit, onSuccess:()->Unit) {
    // The translucent no-title theme lets the layout fill the screen instead of using the compact
    // DialogStyle.
    val dialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar)
    dialog.setContentView(R.layout.dialog_template)
    val listTemplates: ArrayList<MyTemplate> = arrayListOf()
    var adapter: TemplateAdapter?=null
    var templatePath:String
    var extension:String
    // The when covers all three TemplateType cases, so templatePath and extension are always
    // assigned. Word and Excel build the adapter with true, and PowerPoint with false.
    when (type) {
        TemplateType.TYPE_WORD->{
            adapter=TemplateAdapter(true, onItemClick = {
                onItemClick.invoke(it)
                onSuccess.invoke()
                dialog.dismiss()
            })
            templatePath="template/docx"
            extension=".docx"
        }
        TemplateType.TYPE_EXCEL->{
            adapter= TemplateAdapter(true, onItemClick = {
                onItemClick.invoke(it)
                onSuccess.invoke()
                dialog.dismiss()
            })
            templatePath="template/xlsx"
            extension=".xlsx"
        }
        TemplateType.TYPE_POWERPOINT->{
            adapter= TemplateAdapter(false, onItemClick = {
                onItemClick.invoke(it)
                onSuccess.invoke()
                dialog.dismiss()
            })
            templatePath="template/pptx"
            extension=".pptx"
        }
    }
    // Collect asset files up to two folder levels below the template folder
    val listAllFile = arrayListOf<String>()
    // assets.list gives an empty array for a plain file, so a file directly under templatePath
    // falls back to its own path. For example, "template/docx/a.docx" is kept as is. A child whose
    // listAssetFiles result is empty is likewise kept as its own path.
    this.assets.list(templatePath)?.forEach {
        val entryPath = "$templatePath/$it"
        val listInFolder = arrayListOf<String>()
        this.assets.list(entryPath)?.forEach { it1 ->
            val subEntryPath = "$entryPath/$it1"
            val listFiles =
                word.alldocument.edit.utils.storage.ResourceUtils.listAssetFiles(
                    subEntryPath,
                    this
                )
            if (listFiles.isNotEmpty()) {
                listInFolder.addAll(listFiles)
            } else {
                listInFolder.add(subEntryPath)
            }
        }
        if (listInFolder.isNotEmpty()) {
            listAllFile.addAll(listInFolder)
        } else {
            listAllFile.add("$templatePath/$it")
        }
    }
    val listFiles = arrayListOf<String>()
    listAllFile.forEach {
        // Keeps only entries ending in the type's extension, which drops the .png thumbnails and
        // any other assets.
        if (it.endsWith(extension)) listFiles.add(it)
    }
    listFiles.forEach {
        val file = File(it)
        listTemplates.add(
            MyTemplate(
                file.path,
                "file:///android_asset/${file.path.replace(
                    extension,
                    ""
                )}.png"
            )
        )
    }
    // Sorted by path length, shortest first. sortedBy is stable, so paths of equal length keep the
    // order in which they were listed.
    adapter?.set(listTemplates.sortedBy { it.path.length }.toMutableList())
    dialog.findViewById<RecyclerView>(R.id.rv_template).adapter = adapter
    dialog.findViewById<ImageView>(R.id.iv_template_back).setOnClickListener {
        dialog.dismiss()
    }
    dialog.show()
}

/**
 * Fills image, title, content and button text from the arguments. The button icon's visibility
 * follows showButtonIcon. The login area runs onLogin before dismissing, while the close row only
 * dismisses.
 */
fun Activity.showIntroDialog(resId: Int, title: String, content: String, btnText: String, showButtonIcon: Boolean, onLogin: ()->Unit) {
    val dialog = Dialog(this, R.style.DialogStyle)
    dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.dialog_cloud_intro, null))
    dialog.findViewById<ImageView>(R.id.iv_intro_main).setImageResource(resId)
    dialog.findViewById<TextView>(R.id.tv_intro_title).text=title
    dialog.findViewById<TextView>(R.id.tv_intro_content).text=content
    dialog.findViewById<TextView>(R.id.tv_intro_btn_text).text=btnText
    dialog.findViewById<ImageView>(R.id.iv_intro_btn_img).setVisible(showButtonIcon)
    dialog.findViewById<FrameLayout>(R.id.fr_intro_to_login).setOnClickListener {
        onLogin.invoke()
        dialog.dismiss()
    }
    dialog.findViewById<LinearLayout>(R.id.ln_intro_close).setOnClickListener {
        dialog.dismiss()
    }
    dialog.show()
}
@SuppressLint("SetTextI18n")
fun Activity.showFeedbackDialog() {
    val dialog = Dialog(this, R.style.DialogStyle)
    dialog.setContentView(R.layout.dialog_feedback)
    dialog.findViewById<TextView>(R.id.tv_submit_feedback).setOnClickListener {
        dialog.dismiss()
    }
    dialog.show()
}
/**
 * The Wi-Fi button opens the system Wi-Fi settings screen and then dismisses. The close icon only
 * dismisses.
 */
fun Activity.showInternetDialog() {
    val dialog=Dialog(this, R.style.DialogStyle)
    dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.dialog_internet, null))
    dialog.findViewById<ImageView>(R.id.iv_close_wifi).setOnClickListener {
        dialog.dismiss()
    }
    dialog.findViewById<TextView>(R.id.tv_turn_on_wifi).setOnClickListener {
        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        dialog.dismiss()
    }
    // Log for show callback
    FirebaseAnalytics.getInstance(dialog.context).apply {
        logEvent("turn_on_internet", Bundle().apply { putString("action_name", "show") }).apply {
            Log.e("OfficeFirebaseTracking", "turn_on_internet: " + "show")
        }
    }
    dialog.show()
}
/**
 * "Not now" passes the current star rating to onResult, for example 4.0 for four stars, then
 * dismisses. Exceptions from reading the bar or from the callback are swallowed, so the dialog
 * still closes. The close icon dismisses without calling onResult.
 */
fun Activity.showRateFeedbackDialog(onResult:(Float)->Unit) {
    val dialog=Dialog(this, R.style.DialogStyle)
    dialog.setContentView(R.layout.dialog_rate_feedback)
    dialog.findViewById<ImageView>(R.id.iv_close_rate).setOnClickListener {
        dialog.dismiss()
    }
    dialog.findViewById<TextView>(R.id.tv_not_now).setOnClickListener {
        try {
            onResult.invoke(dialog.findViewById<RatingBar>(R.id.rate_bar).rating)
        }catch (ex: java.lang.Exception){}
        dialog.dismiss()
    }
    dialog.show()
}
