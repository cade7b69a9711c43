/*
 * Shows one banner page built from three values. The factory stores an image resource id, a title
 * and a description in the fragment arguments. Later, bindView reads them back into the bound
 * image, title and description views. Because the values travel in the arguments bundle, they are
 * still there when the system recreates the fragment. observeData has nothing to watch and stays
 * empty.
 */
package com.fendatec.wordoffice.business.premium.sale.childfm;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.fendatec.wordoffice.base.BaseFragment;
import com.fendatec.wordoffice.databinding.ItemSaleDocumentBinding;
import com.officedocument.word.docx.document.viewer.R;

public final class ItemSaleDocument extends BaseFragment<ItemSaleDocumentBinding> {

    public ItemSaleDocument() {
        // Hands this page's layout resource to the base fragment.
        super(R.layout.item_sale_document);
    }

    /** A banner page showing the image [background] with its title and description. */
    public static ItemSaleDocument newInstance(int background, String title, String description) {
        // The three keys written here must match the keys bindView reads, character for character.
        // A mismatch shows no error and just leaves that view empty.
        ItemSaleDocument fragment = new ItemSaleDocument();
        Bundle arg = new Bundle();
        arg.putInt("background", background);
        arg.putString("title", title);
        arg.putString("description", description);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void observeData() {

    }

    @Override
    public void bindView() {
        Bundle arg = getArguments();
        // A fragment made with the bare constructor has no arguments, so nothing is bound and the
        // views keep their layout defaults.
        if (arg == null) return;
        {
            // The binding may be null, so each view lookup is guarded separately. A missing title
            // key gives null, which a TextView shows as empty text.
            TextView textView = getMBinding() != null ? getMBinding().tvTitle : null;
            if (textView != null) {
                textView.setText(arg.getString("title"));
            }
        }

        {
            TextView textView = getMBinding() != null ? getMBinding().tvDes : null;
            if (textView != null) {
                textView.setText(arg.getString("description"));
            }
        }

        {
            AppCompatImageView imageView = getMBinding() != null ? getMBinding().imImage : null;
            if (imageView != null) {
                // A missing background key reads as 0, and setImageResource with 0 leaves the
                // image view without a drawable.
                imageView.setImageResource(arg.getInt("background"));
            }
        }
    }
}
