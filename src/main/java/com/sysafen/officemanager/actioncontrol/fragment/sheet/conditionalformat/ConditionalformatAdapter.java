/*
 * Feeds a list of conditional-format items to a grid or list, drawing each one as an icon with
 * sub-text taken from the item's resource IDs. getView reuses a row view when one is passed in and
 * takes its holder from the view tag. Otherwise it inflates the layout and builds a new holder.
 * bindView then fills the holder for the item at that position.
 */
package com.sysafen.officemanager.actioncontrol.fragment.sheet.conditionalformat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.officedocument.word.docx.document.viewer.R;

import java.util.List;

public class ConditionalformatAdapter extends ArrayAdapter<CFItem>
{
    Context m_oContext;
    private ViewHolder m_oViewHolder;
    private int m_nLayoutResId;
    List<CFItem> m_oCFItemList;

    public ConditionalformatAdapter(Context oContext, int nLayoutResId, List<CFItem> oCFItemList)
    {
        super(oContext, nLayoutResId, oCFItemList);

        this.m_oContext = oContext;
        this.m_nLayoutResId = nLayoutResId;
        this.m_oCFItemList = oCFItemList;
    }

    @Override
    public int getCount()
    {
        return m_oCFItemList.size();
    }

    @Override
    public CFItem getItem(int nIndex)
    {
        return m_oCFItemList.get(nIndex);
    }

    /**
     * Uses the position itself as the ID.
     */
    @Override
    public long getItemId(int nIndex)
    {
        return nIndex;
    }

    @Override
    public View getView(int nIndex, View oView, ViewGroup oParent)
    {
        // A fresh view is inflated only when there is none to reuse. A reused view must already
        // carry a holder in its tag, and the setTag below ensures this for views this adapter
        // built.
        if (oView == null)
        {
            m_oViewHolder = new ConditionalformatAdapter.ViewHolder();
            oView = buildHolder(m_nLayoutResId, m_oViewHolder);
        }
        else
        {
            m_oViewHolder = (ConditionalformatAdapter.ViewHolder) oView.getTag();
        }

        CFItem oItem = getItem(nIndex);
        bindView(m_oViewHolder, oItem, nIndex);

        oView.setTag(m_oViewHolder);
        return oView;
    }

    private View buildHolder(int nLayoutResId, ConditionalformatAdapter.ViewHolder oViewHolder)
    {
        LayoutInflater inflater = (LayoutInflater) m_oContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(nLayoutResId, null);

        oViewHolder.mIconImageView = (ImageView) view.findViewById(R.id.ib_conditional_formatting_icon);
        oViewHolder.mIconSubTextView = (TextView) view.findViewById(R.id.tv_conditional_formatting_icon_sub_text);
        return view;
    }

    private void bindView(final ConditionalformatAdapter.ViewHolder oViewHolder, CFItem oItem, int nIndex)
    {
        // An ID of -1 skips that widget, which then keeps whatever it showed before.
        if (oItem.nIconImageResId != -1)
        {
            oViewHolder.mIconImageView.setImageResource(oItem.nIconImageResId);
        }
        if (oItem.nIconSubTextResId != -1)
        {
            oViewHolder.mIconSubTextView.setText(oItem.nIconSubTextResId);
        }
    }

    private class ViewHolder
    {
        ImageView mIconImageView;
        TextView mIconSubTextView;
    }
}
