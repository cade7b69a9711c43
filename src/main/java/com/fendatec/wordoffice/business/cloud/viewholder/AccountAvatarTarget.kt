/*
 * Acts as a Glide target for one account row. A loaded bitmap replaces the avatar and hides the
 * letter. A failed load shows a coloured placeholder chosen from personId, plus the first letter
 * of the display name.
 */
package com.fendatec.wordoffice.business.cloud.viewholder

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.fendatec.wordoffice.databinding.ItemCloudAccountBinding
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.visible
import com.fendatec.wordoffice.model.data.CloudAccountDto
import com.officedocument.word.docx.document.viewer.R

class AccountAvatarTarget(
    val binding: ItemCloudAccountBinding,
    val item: CloudAccountDto
) :
    CustomTarget<Bitmap>() {

    override fun onLoadCleared(placeholder: Drawable?) = Unit

    override fun onLoadFailed(errorDrawable: Drawable?) {
        try {

            // Keeps only personId's digits and halves them. "a12b" gives 6.0, which fails %5 but
            // passes %3, so the placeholder is red. "7" gives 3.5, which matches none, so it is
            // blue. A null or digitless id gives 0.0, which is green.
            val id: Double =
                if(item.personId != null) {
                    (item.personId!!.filter { it.isDigit() }.toDoubleOrNull() ?: 0.0) / 2
                } else {
                    0.0
                }
            val iconId = when {
                id % 5 == 0.0 -> {
                    R.drawable.r40_green
                }
                id % 3 == 0.0 -> {
                    R.drawable.r40_red
                }
                id % 2 == 0.0 -> {
                    R.drawable.r40_yellow
                }
                else -> {
                    R.drawable.r40_blue
                }
            }
            binding.ivAvatar.setImageResource(iconId)
            binding.tvRandomText.visible()
            // With no displayName the letter is G. An empty name throws here and lands in the
            // catch, after the colour and the text view are already shown.
            binding.tvRandomText.text = (item.displayName ?: "G")[0].toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        binding.ivAvatar.setImageBitmap(resource)
        binding.tvRandomText.gone()
    }
}
