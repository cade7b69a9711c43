/*
 * Builds a 12-key passcode keypad. Positions 0–8 show the digits 1–9, position 9 is a cancel key,
 * position 10 shows 0 and position 11 is a delete image button. Each cell holds a text button and
 * an image button; getView resets both to the text-button state and then shows whichever one the
 * position needs. Taps on either button report the view and its position, not the digit, to the
 * NumPadClickListener given at construction.
 */
package com.sysafen.document.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;

import com.sysafen.filemanager.polink.apppasscode.PoPasscodeDefine;
import com.officedocument.word.docx.document.viewer.R;

import java.util.List;

public class PasscodeNumAdapter extends ArrayAdapter<Integer> {

    private final Context mContext;
    private final int mLayoutId;
    private final NumPadClickListener mNumPadClickListener;
    /**
     * Decides whether cancel is offered: in STATE_PASS_LOCK the cancel key is hidden.
     */
    private final PoPasscodeDefine.PoPasscodeState mPasscodeState;

    /**
     * id is the keypad position, so the "0" key reports 10, cancel reports 9, delete reports 11,
     * and the "1" key reports 0.
     */
    public interface NumPadClickListener {
        void onClickNumpad(View view, int id);
    }


    public PasscodeNumAdapter(Context context, int layoutId, PoPasscodeDefine.PoPasscodeState passcodeState, List<Integer> listData, NumPadClickListener numPadClickListener) {
        super(context, layoutId, listData);
        mContext = context;
        mLayoutId = layoutId;
        mPasscodeState = passcodeState;
        mNumPadClickListener = numPadClickListener;
    }

    class NumpadItemHolder {
        Button btnPadItem;
        ImageButton ibtnPadItem;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        NumpadItemHolder holder;

        // The holder is cached in the view tag the first time. Both branches reset visibility
        // because a recycled cell may have been the delete key, with its text button hidden.
        if(convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(mLayoutId, null);

            holder = new NumpadItemHolder();
            holder.btnPadItem = (Button) convertView.findViewById(R.id.btnnumitem);
            holder.ibtnPadItem = (ImageButton) convertView.findViewById(R.id.ibtnnumitem);
            holder.btnPadItem.setVisibility(View.VISIBLE);
            holder.ibtnPadItem.setVisibility(View.GONE);

            convertView.setTag(holder);
        } else {
            holder = (NumpadItemHolder) convertView.getTag();
            holder.btnPadItem.setVisibility(View.VISIBLE);
            holder.ibtnPadItem.setVisibility(View.GONE);
        }

        // Positions 9, 10 and 11 are cancel, "0" and delete; the rest are digits 1-9
        if(position == 9) {
            holder.btnPadItem.setText(R.string.passcode_cancel);
            holder.btnPadItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // Clearing the background leaves cancel as plain text, unlike the digit keys.
            holder.btnPadItem.setBackground(null);

            if(mPasscodeState == PoPasscodeDefine.PoPasscodeState.STATE_PASS_LOCK) {
                holder.btnPadItem.setVisibility(View.GONE);
            }
        } else if(position == 10) {
            holder.btnPadItem.setText("0");
            holder.btnPadItem.setBackground(mContext.getResources().getDrawable(R.drawable.select_background_num));
        } else if(position == 11) {
            holder.btnPadItem.setVisibility(View.GONE);

            holder.ibtnPadItem.setVisibility(View.VISIBLE);
            holder.ibtnPadItem.setImageResource(R.drawable.passcode_del);
            holder.ibtnPadItem.setBackground(null);
        } else {
            // Digit keys show their position plus one: position 0 shows "1" and position 8 shows
            // "9".
            holder.btnPadItem.setText(String.valueOf(position+1));
            holder.btnPadItem.setBackground(mContext.getResources().getDrawable(R.drawable.select_background_num));
        }

        // Listeners are set on every bind so a recycled cell reports its current position; each
        // lambda captures this call's position.
        holder.btnPadItem.setOnClickListener(v -> mNumPadClickListener.onClickNumpad(v, position));
        holder.ibtnPadItem.setOnClickListener(v -> mNumPadClickListener.onClickNumpad(v, position));

        return convertView;
    }
}
