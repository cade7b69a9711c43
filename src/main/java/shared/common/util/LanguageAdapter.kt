package shared.common.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.officedocument.word.docx.document.viewer.R
import word.alldocument.edit.model.LanguageDto

/** The language screen's list: a row per language with its flag and name, the selected one checked; a tap goes to [onItemClick]. */
class LanguageAdapter(
    private val languages: List<LanguageDto>,
    private val onItemClick: (LanguageAdapter, Int) -> Unit
) : RecyclerView.Adapter<LanguageAdapter.LanguageHolder>() {
    /** Passed with a selection change, so that only the row's check is bound again. */
    @JvmField
    val payload = "selection"

    class LanguageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val flag: ImageView = view.findViewById(R.id.itFirstLanguage_imv)
        val name: TextView = view.findViewById(R.id.itFirstLanguage_tvName)
        val check: ImageView = view.findViewById(R.id.itFirstLanguage_imvCheck)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LanguageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_first_language, parent, false))

    override fun getItemCount() = languages.size

    override fun onBindViewHolder(holder: LanguageHolder, position: Int) {
        val language = languages[position]
        holder.flag.setImageResource(language.data.flat)
        holder.name.text = language.data.value
        holder.check.isSelected = language.isSelected
        holder.itemView.setOnClickListener { onItemClick(this, holder.bindingAdapterPosition) }
    }
}
