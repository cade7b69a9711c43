/*
 * Runs one RecyclerView adapter for six kinds of list, chosen once by classId: shape icons, plain
 * text entries, photo albums, gallery images, share targets and saved signatures.
 * onCreateViewHolder and onBindViewHolder switch on the same classId, so the holder built for a
 * kind is the holder later cast to it when binding. Any classId other than 0 to 4 falls to the
 * signature layout. Rows are taken from the base ListAdapter as Any through getItemAt and cast for
 * each kind. Clicks go out through onShapeCallback. The payload overload lets album and image rows
 * skip a full rebind when only the selection mark changes.
 */
package com.fendatec.editor.bottom.viewholder

import android.view.View
import android.view.ViewGroup

import com.fendatec.wordoffice.base.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fendatec.editor.bottom.model.InsertShape
import com.fendatec.wordoffice.business.dialog.DeleteDialog
import com.fendatec.wordoffice.business.gallery.GalleryFragment
import com.fendatec.wordoffice.business.gallery.viewholder.AlbumImageFilter
import com.fendatec.wordoffice.business.gallery.viewholder.AlbumViewHolder
import com.fendatec.wordoffice.business.gallery.viewholder.`ImageAdapter$ImageViewHolder`
import com.fendatec.wordoffice.business.share.viewholder.AppViewHolder
import com.fendatec.wordoffice.business.signature.SignatureItemCallback
import com.fendatec.wordoffice.business.signature.viewholder.SignatureAdapter
import com.fendatec.wordoffice.databinding.ItemAlbumBinding
import com.fendatec.wordoffice.databinding.ItemEditShapeBinding
import com.fendatec.wordoffice.databinding.ItemEditSimpleTextBinding
import com.fendatec.wordoffice.databinding.ItemImageBinding
import com.fendatec.wordoffice.databinding.ItemShareAppBinding
import com.fendatec.wordoffice.databinding.ItemSignatureBinding
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.inflate
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.visible
import com.fendatec.wordoffice.listener.SimpleActionCallback
import com.fendatec.wordoffice.model.data.AppShare
import com.officedocument.word.docx.document.viewer.R

import java.io.File

// classId selects which item layout and binding this adapter instance uses
class ShapeAdapter : ListAdapter<Any, RecyclerView.ViewHolder> {
    /**
     * Set once at construction. Both when blocks depend on it staying fixed, because a holder
     * created for one kind is cast back to that kind when it is bound.
     */
    val classId: Int
    /**
     * Typed Any because it holds either a (Any) -> Unit lambda or a SignatureItemCallback. Each
     * use casts it back, so a callback of the wrong kind for a classId only fails with a
     * ClassCastException when a row is clicked.
     */
    val onShapeCallback: Any

    /**
     * Used for lambda-driven lists, where the caller chooses the kind by passing its classId
     * directly.
     */
    constructor(classId: Int, onShapeCallback: (Any) -> Unit) : super() {
        this.classId = classId
        this.onShapeCallback = onShapeCallback
    }

    /**
     * Pins classId to 5, which reaches the else branches of both when blocks and so the signature
     * layout. The remove button needs this constructor because it casts the callback to
     * SignatureItemCallback.
     */
    constructor(onShapeCallback: SignatureItemCallback) : super() {
        this.classId = 5
        this.onShapeCallback = onShapeCallback
    }

    /**
     * Every branch passes the bound item itself to onShapeCallback on click, except a signature's
     * remove button.
     * setOnDelayClickListener is reset on each bind, so recycled holders report their current
     * item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (classId) {
            0 -> {
                // Shape items carry a drawable resource id in resId, which is shown directly
                // without Glide.
                val item = getItemAt(position) as InsertShape
                if (holder is ShapeViewHolder) {
                    holder.mBinding.itemShape.setImageResource(item.resId)
                }
                holder.itemView.setOnDelayClickListener {
                    (onShapeCallback as (Any) -> Unit).invoke(item)
                }
            }

            1 -> {
                // Unlike the other branches, this casts the holder without an is-check. It relies
                // on onCreateViewHolder always building a FormulasViewHolder when classId is 1.
                val text = getItemAt(position) as String
                (holder as FormulasChildAdapter.FormulasViewHolder).mBinding.textView.text = text
                holder.itemView.setOnDelayClickListener {
                    (onShapeCallback as (Any) -> Unit).invoke(text)
                }
            }

            2 -> {
                val item = getItemAt(position) as String
                val photo = File(item)
                holder.itemView.run {
                    if (holder is AlbumViewHolder) {
                        // "all" is a sentinel row for the combined album, not a directory path. It
                        // hides the path label, and the else branch makes that label visible again
                        // because holders are recycled between rows.
                        if (item == "all") {
                            with(holder.mBinding) {
                                ivAlbum.setImageResource(R.drawable.ic_image_default)
                                tvAlbumName.text = context.getString(R.string.all_image)
                                tvAlbumPath.gone()
                            }
                        } else {
                            // The first file that AlbumImageFilter accepts is the album
                            // cover. listFiles returns null when the path is not a readable
                            // directory, so nothing is loaded then.
                            val photoList = photo.listFiles(AlbumImageFilter())
                            if (!photoList.isNullOrEmpty()) {
                                photoList.firstOrNull()?.let {
                                    Glide.with(this)
                                        .load(it)
                                        .placeholder(R.color.text_888)
                                        .into(holder.mBinding.ivAlbum)
                                }
                            } else {
                                // Clearing the Glide target first stops a load still pending from
                                // this holder's earlier row from replacing the default icon once
                                // it finishes.
                                Glide.with(this).clear(holder.mBinding.ivAlbum)
                                holder.mBinding.ivAlbum.setImageResource(R.drawable.ic_image_default)
                            }
                            // The album name is the directory's own name and the path label is its
                            // parent. For example, /storage/DCIM/Camera shows "Camera" above
                            // "/storage/DCIM".
                            holder.mBinding.apply {
                                tvAlbumPath.visible()
                                tvAlbumName.text = photo.name
                                tvAlbumPath.text = photo.parentFile?.path
                            }
                        }
                        holder.itemView.setOnDelayClickListener {
                            (onShapeCallback as (Any) -> Unit).invoke(item)
                        }
                    }
                }
            }

            3 -> {
                val item = getItemAt(position) as String
                if (holder is `ImageAdapter$ImageViewHolder`) {
                    holder.itemView.run {
                        // Replaces the request manager's default options with plain ones, then
                        // decodes each thumbnail at 150 pixels with a grey placeholder while it
                        // loads.
                        Glide.with(this)
                            .setDefaultRequestOptions(RequestOptions())
                            .load(item)
                            .override(150)
                            .placeholder(R.color.text_888)
                            .into(holder.mBinding.ivImg)
                        holder.itemView.setOnDelayClickListener {
                            (onShapeCallback as (Any) -> Unit).invoke(item)
                        }
                    }
                }
            }

            4 -> {
                val app = getItemAt(position) as AppShare
                if (holder is AppViewHolder) {
                    holder.itemView.run {
                        // "more_app" is a sentinel package name. It gets a fixed icon and the
                        // "more" label instead of an installed app's icon and name, but it is
                        // still passed to the callback like any other entry.
                        if (app.packageName == "more_app") {
                            holder.mBinding.apply {
                                ivIconApp.setImageResource(R.drawable.ic_select_app)
                                tvNameApp.text = context.getString(R.string.more)
                            }
                        } else {
                            holder.mBinding.apply {
                                ivIconApp.setImageDrawable(app.iconApp)
                                tvNameApp.text = app.appName
                            }
                        }
                        holder.itemView.setOnDelayClickListener {
                            (onShapeCallback as (Any) -> Unit).invoke(app)
                        }
                    }
                }
            }

            else -> {
                // Signature rows are file paths to saved signature images, loaded from disk
                // through Glide.
                val path = getItemAt(position) as String
                if (holder is SignatureAdapter.SignatureViewHolder) {
                    val mBinding = holder.mBinding
                    Glide.with(mBinding.root)
                        .load(File(path))
                        .into(mBinding.ivItemSignature)
                    // The image selects the signature; the remove button deletes its file once
                    // confirmed.
                    mBinding.ivItemSignature.setOnDelayClickListener {
                        (onShapeCallback as (Any) -> Unit).invoke(path)
                    }
                    mBinding.ivRemove.setOnDelayClickListener {
                        val fragment = (onShapeCallback as SignatureItemCallback).fragment
                        // The file is deleted only in onSuccess. onFailure does nothing, so that
                        // outcome leaves both the file and the list unchanged.
                        DeleteDialog(fragment.nonNullContext, false, object : SimpleActionCallback {
                            override fun onSuccess(data: Any?) {
                                fragment.signatureViewModel.deleteFile(fragment.nonNullContext, path)
                                // Reloading from the deleted file's directory refreshes the list
                                // without the removed signature. parent!! throws if the path has
                                // no directory part, such as a bare file name.
                                fragment.signatureViewModel.loadSavedSignature(File(path).parent!!)
                            }

                            override fun onFailure(data: Any?) {}
                        }).show()
                    }
                }
            }
        }
    }

    /**
     * viewType is ignored, so one adapter instance only ever produces a single row type. Each kind
     * inflates its own layout and wraps it in the matching view binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (classId) {
            0 -> {
                ShapeViewHolder(ItemEditShapeBinding.bind(parent.inflate(R.layout.item_edit_shape)))
            }

            1 -> {
                FormulasChildAdapter.FormulasViewHolder(ItemEditSimpleTextBinding.bind(parent.inflate(R.layout.item_edit_simple_text)))
            }

            2 -> {
                AlbumViewHolder(ItemAlbumBinding.bind(parent.inflate(R.layout.item_album)))
            }

            3 -> {
                `ImageAdapter$ImageViewHolder`(ItemImageBinding.bind(parent.inflate(R.layout.item_image)))
            }

            4 -> {
                AppViewHolder(ItemShareAppBinding.bind(parent.inflate(R.layout.item_share_app)))
            }

            else -> {
                SignatureAdapter.SignatureViewHolder(ItemSignatureBinding.bind(parent.inflate(R.layout.item_signature)))
            }
        }
    }

    /**
     * Only shape rows clear their view animation on detach, so an animation still running does not
     * carry over when the row is reused. The other kinds keep the base behaviour.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        when (classId) {
            0 -> {
                super.onViewDetachedFromWindow(holder)
                val curView: View = holder.itemView
                curView.clearAnimation()
            }

            else -> {
                super.onViewDetachedFromWindow(holder)
            }
        }
    }

    /**
     * Payload-aware entry point. Album rows rebind only for an empty payload list, so a partial
     * change notification leaves them untouched. All other kinds except images go to the base
     * class.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        when (classId) {
            2 -> {
                if (payloads.isEmpty()) {
                    onBindViewHolder(holder, position)
                }
            }

            // Image rows always refresh the check mark from GalleryFragment.selectedList, matched
            // by path string. The image itself is reloaded only when payloads are empty, so a
            // selection toggle swaps the icon without another Glide request.
            3 -> {
                val item = getItemAt(position) as String
                if (holder is `ImageAdapter$ImageViewHolder`) {
                    if (GalleryFragment.selectedList.contains(item)) {
                        holder.mBinding.ivCheck.setImageResource(R.drawable.ic_select_fill)
                    } else {
                        holder.mBinding.ivCheck.setImageResource(R.drawable.ic_select)
                    }
                    if (payloads.isEmpty()) {
                        onBindViewHolder(holder, position)
                    }
                }
            }

            else -> {
                super.onBindViewHolder(holder, position, payloads)
            }
        }
    }

    /**
     * Holder for shape icons. It exposes the binding so that onBindViewHolder can set the icon's
     * image resource.
     */
    class ShapeViewHolder(val mBinding: ItemEditShapeBinding) :
        RecyclerView.ViewHolder(mBinding.root)
}
