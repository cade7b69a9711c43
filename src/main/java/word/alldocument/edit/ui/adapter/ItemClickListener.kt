/*
 * One click listener serves three adapters. The constructor that is used sets classId to 0 for
 * AlbumAdapter, 1 for ImageAdapter or 2 for OCRLanguageAdapter, and onClick casts the stored
 * target and value back by that id. The fields are shared: position holds a path String or an
 * OCRLanguage, and index holds the row's adapter position.
 */
package word.alldocument.edit.ui.adapter

import android.view.View
import word.alldocument.edit.utils.ocr.OCRLanguage

class ItemClickListener : View.OnClickListener {
    private val classId: Int
    private val target: Any
    private val position: Any
    private val index: Int
    constructor(adapter: AlbumAdapter, position: String, index: Int)   {
        this.classId = 0
        this.target = adapter
        this.position = position
        this.index = index
    }

    constructor(adapter: ImageAdapter, position: String, index: Int)   {
        this.classId = 1
        this.target = adapter
        this.position = position
        this.index = index

    }

    constructor(adapter: OCRLanguageAdapter, pos: Int, language: OCRLanguage) {
        this.classId = 2
        this.target = adapter
        this.index = pos
        this.position = language
    }

    /**
     * Each branch casts to the type its constructor stored, so the casts cannot fail for any
     * listener built through these constructors.
     */
    override fun onClick(v: View)  {
        when (this.classId) {
            0 -> {
                val adapter = this.target as AlbumAdapter
                val position = this.position as String
                val index = this.index
                adapter.onItemClick.invoke(position)
                // The callback runs before the row is notified; in AlbumAdapter the "onlyFan"
                // payload skips the rebind.
                adapter.notifyItemChanged(index, "onlyFan")
            }
            1 -> {
                val adapter =  target as ImageAdapter
                val position =  position as String
                val index =  index
                val onItemClick = adapter.onItemClick
                onItemClick.invoke(position)
                adapter.notifyItemChanged(index, "onlyFan")
            }
            else -> {
                val adapter = this.target as OCRLanguageAdapter
                val position = this.index
                val language = this.position as OCRLanguage
                // Both the old and the new selected rows are notified, so each can rebind against
                // the updated selectedPos. Clicking the already selected row notifies it twice,
                // and the callback runs last.
                val lastIndex =  adapter.selectedPos
                adapter.selectedPos = position
                adapter.notifyItemChanged(lastIndex, "onlyFan")
                adapter.notifyItemChanged(position, "onlyFan")
                adapter.onItemClick.invoke(language, position)
            }
        }
    }
}
