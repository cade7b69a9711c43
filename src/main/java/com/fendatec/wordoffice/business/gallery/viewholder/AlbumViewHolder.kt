/*
 * Wraps an ItemAlbumBinding as a RecyclerView row and keeps the binding so its child views stay
 * reachable.
 */
package com.fendatec.wordoffice.business.gallery.viewholder

import androidx.recyclerview.widget.RecyclerView

import com.fendatec.wordoffice.databinding.ItemAlbumBinding

class AlbumViewHolder(val mBinding: ItemAlbumBinding) : RecyclerView.ViewHolder(mBinding.root)
