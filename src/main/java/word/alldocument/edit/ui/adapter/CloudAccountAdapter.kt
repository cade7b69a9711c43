/*
 * Lists cloud accounts, showing name, email, a provider badge and an avatar loaded as a bitmap
 * through Glide. When the photo fails to load, a coloured circle picked from the digits of
 * personId is shown, with the first letter of the display name over it. A row click calls
 * onItemClick, and the logout icon calls onLogoutClick, each with that row's account.
 */
package word.alldocument.edit.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.officedocument.word.docx.document.viewer.R
import word.alldocument.edit.base.BaseListAdapter
import word.alldocument.edit.extension.gone
import word.alldocument.edit.extension.inflate
import word.alldocument.edit.extension.visible
import word.alldocument.edit.model.CloudAccountDto
import word.alldocument.edit.ui.adapter.diffcallback.CloudAccountDiffCallBack

class CloudAccountAdapter(val onItemClick: (CloudAccountDto) -> Unit, val onLogoutClick: (CloudAccountDto) -> Unit) : BaseListAdapter<CloudAccountDto>(
    CloudAccountDiffCallBack()
) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = currentList[position]
        val itemView = holder.itemView
        itemView.tv_name.text = data.displayName
        itemView.tv_email.text = data.email
        // Only "google-drive" and "one-drive" set the badge; any other type keeps whatever image
        // the recycled view last held.
        if (data.cloudType == "google-drive") {
            itemView.iv_type.setImageResource(R.drawable.ic_circle_ggdrive)
        } else if (data.cloudType == "one-drive") {
            itemView.iv_type.setImageResource(R.drawable.ic_circle_onedrive)
        }
        (itemView.getTag(R.id.iv_avatar) as? CustomTarget<*>)?.let { Glide.with(itemView).clear(it) }
        // into() returns the target itself, and that is the value stored in the tag for the next
        // bind to clear.
        itemView.setTag(R.id.iv_avatar, Glide.with(itemView).asBitmap().load(data.photoUrl).into(object : CustomTarget<Bitmap>() {
            @SuppressLint("ResourceType")
            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                try {
                    // Only the digits of personId are used. A null id, or one with no digits, gives
                    // 0.0, so half is 0 and the colour is green.
                    val number = data.personId?.filter { c -> c.isDigit() }?.toDoubleOrNull() ?: 0.0
                    val half = number/2
                    // Examples: "a12b4" gives 124.0, half 62.0, and 62 is divisible by neither 5
                    // nor 3 but is by 2, so yellow. "30" gives half 15.0, so green. "7" gives half
                    // 3.5, and no remainder is 0, so blue.
                    val drawable = when {
                        (half % 5) == 0.0 -> R.drawable.r40_green
                        (half % 3) == 0.0 -> R.drawable.r40_red
                        (half % 2) == 0.0 -> R.drawable.r40_yellow
                        else -> R.drawable.r40_blue
                    }
                    itemView.iv_avatar.setImageResource(drawable)
                    itemView.tv_random_text.visible()
                    // A null name falls back to "G". An empty name throws at [0], which the catch
                    // below absorbs, so the circle shows with the old letter text.
                    itemView.tv_random_text.text = (data.displayName ?: "G")[0].toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onResourceReady(
                resource: Bitmap, transition: Transition<in Bitmap>?
            ) {
                // With a real photo the letter overlay is hidden again, which undoes the failure
                // path on a recycled row.
                itemView.iv_avatar.setImageBitmap(resource)
                itemView.tv_random_text.gone()
            }

            // Nothing is reset here, so clearing the load leaves the last avatar in the view until
            // the next bind sets one.
            override fun onLoadCleared(placeholder: Drawable?) {
            }

        }))

        itemView.iv_logout.setOnClickListener {
            onLogoutClick.invoke(data)
        }
        itemView.setOnClickListener {
            onItemClick.invoke(data)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.item_cloud_account)
        return AccountViewHolder(view)
    }

    inner class AccountViewHolder(view: View) : RecyclerView.ViewHolder(view)
}

// The views of item_cloud_account that the rows bind.
private val View.tv_name: TextView get() = findViewById(R.id.tv_name)
private val View.tv_email: TextView get() = findViewById(R.id.tv_email)
private val View.iv_type: ImageView get() = findViewById(R.id.iv_type)
private val View.iv_avatar: ImageView get() = findViewById(R.id.iv_avatar)
private val View.tv_random_text: TextView get() = findViewById(R.id.tv_random_text)
private val View.iv_logout: ImageView get() = findViewById(R.id.iv_logout)
