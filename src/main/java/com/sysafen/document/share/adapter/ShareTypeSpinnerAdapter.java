/*
 * Spinner adapter whose collapsed view ignores the selection and always shows one fixed
 * description string, built with helpers inherited from AttendeeSpinnerAdapter.
 */
package com.sysafen.document.share.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.officedocument.word.docx.document.viewer.R;

public class ShareTypeSpinnerAdapter extends AttendeeSpinnerAdapter {

    public ShareTypeSpinnerAdapter(Context context, int resource, String[] objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new holder and view are built on every call, so convertView is never reused.
        viewHolder = new ViewHolder();
        convertView = buildView(viewHolder);
        viewHolder.mTvMode.setText(getContext().getString(R.string.share_info_spinner_desc));
        return convertView;
    }
}
