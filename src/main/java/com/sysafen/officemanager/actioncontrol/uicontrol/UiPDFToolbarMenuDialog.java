/*
 * Shows a dropdown list built from a subclass table of {string resource, drawable resource} rows,
 * with a check mark on each row the subclass's isChecked reports. Picking a row, either by a list
 * click or by an eUC_ItemSelect command, reports its position to the ToolbarMenuListener, marks
 * the dropdown as selected and dismisses it. Closing without a pick reports DISMISS_NOT_SELECTED
 * instead. The table is fetched in onCreateView and read by the adapter, so onCreateView must run
 * before the list draws.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol;

import android.app.Activity;
import android.content.DialogInterface;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sysafen.officemanager.actioncontrol.uiunit.UiEnum;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_ListControl;
import com.officedocument.word.docx.document.viewer.R;

public abstract class UiPDFToolbarMenuDialog extends UiToolbarDropdown implements UiUnitView.OnCommandListener {

    /**
     * Sent to the listener when the dropdown closes with no row picked; it cannot collide with a
     * row position, since positions start at 0.
     */
    public static final int DISMISS_NOT_SELECTED = -1;

    private ToolbarMenuListener m_oToolbarMenuListener;

    /**
     * Never reset once set, so after one pick, later dismissals of the same instance report
     * nothing.
     */
    private boolean mIsSelected = false;

    private ImageButton mImageButton;

    public UiPDFToolbarMenuDialog(Activity activity, int nStyle) {
        // Uses the pdf_shape_dialog_width dimension as the default width; the four-argument
        // constructor lets a subclass pass its own width.
        super(activity, nStyle, activity.getResources().getDimensionPixelSize(R.dimen.pdf_shape_dialog_width));
    }

    public UiPDFToolbarMenuDialog(Activity activity, int nStyle, ImageButton imageButton) {
        super(activity, nStyle, activity.getResources().getDimensionPixelSize(R.dimen.pdf_shape_dialog_width));
        mImageButton = imageButton;
    }

    public UiPDFToolbarMenuDialog(Activity activity, int nStyle, ImageButton imageButton, int nDialogWidth) {
        super(activity, nStyle, nDialogWidth);
        mImageButton = imageButton;
    }

    public void setToolbarMenuListener(ToolbarMenuListener listener) {
        m_oToolbarMenuListener = listener;
    }

    private UiUnit_ListControl.Item[] m_oItems;
    private ShapeItemAdapter m_oShapeItemAdapter;

    protected View onCreateView() {
        View Layout = LayoutInflater.from(getActivity()).inflate(R.layout.pdf_dropdown, null, false);

            // Fetched once per view creation; getCount returns its length, so the row count
            // follows the subclass table exactly.
            mPdfToolbarMenu = getToolbarMenuList();
        ListView listView = (ListView) Layout.findViewById(R.id.contents);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        m_oShapeItemAdapter = new ShapeItemAdapter();
        listView.setAdapter(m_oShapeItemAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position is the table row index, so subclass constants such as ERASE =
                // 0 line up with what the listener receives.
                if (m_oToolbarMenuListener != null)
                    m_oToolbarMenuListener.onToolbarMenuSelected(position);

                // Set before dismiss() so that onDismiss sees the pick and does not also report
                // DISMISS_NOT_SELECTED.
                mIsSelected = true;
                dismiss();
            }
        });
        /*---------------------------
                        Dialog Setting
        ---------------------------*/
        mDialog.setCanceledOnTouchOutside(true);

        return Layout;
    }

    @Override
    public void onCommand(UiUnitView oSender, UiEnum.EUnitCommand eCommand, Object... param) {
        switch (eCommand) {
            case eUC_ItemSelect: {
                // param[0] must be an Integer; a missing argument throws
                // ArrayIndexOutOfBoundsException and another type throws ClassCastException.
                final Integer clickedViewId = (Integer) param[0];
                if (m_oToolbarMenuListener != null)
                    m_oToolbarMenuListener.onToolbarMenuSelected(clickedViewId);

                mIsSelected = true;
                dismiss();
            }
            break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Touching outside the list cancels the dialog, which also ends here with no pick and so
        // reports DISMISS_NOT_SELECTED.
        if (m_oToolbarMenuListener != null && mIsSelected == false)
            m_oToolbarMenuListener.onToolbarMenuSelected(DISMISS_NOT_SELECTED);
    }

    @Override
    public void show() {
        mDialog.show();
        // The position is applied right after mDialog.show(), not before it.
        setDialogPosition();
    }

    public interface ToolbarMenuListener {
        void onToolbarMenuSelected(int value);
    }

    private int[][] mPdfToolbarMenu;

    @NonNull
    protected abstract int[][] getToolbarMenuList();

    /**
     * Binds each row from mPdfToolbarMenu[position], with [0] as the label string resource and [1]
     * as the icon drawable resource, and reuses convertView when one is given.
     */
    private class ShapeItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mPdfToolbarMenu.length;
        }

        @Override
        public Object getItem(int position) {
            return mPdfToolbarMenu;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Scratch references overwritten on every getView call; they hold only the views of the
         * most recently bound row.
         */
        ImageView        oImageView;
        TextView         oTextView;
        CheckBox          oCheckBox;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view;
            if (convertView == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.common_list_item_image_text_layout, parent, false);
            } else {
                view = convertView;
            }

            oImageView = (ImageView) view.findViewById(com.google.android.material.R.id.image);
            oTextView  = (TextView) view.findViewById(androidx.core.R.id.text);
            oCheckBox = (CheckBox) view.findViewById(R.id.check);

            oImageView.setImageDrawable(getActivity().getResources().getDrawable(mPdfToolbarMenu[position][1]));
            oTextView.setText(getActivity().getResources().getString(mPdfToolbarMenu[position][0]).toString());
            oCheckBox.setChecked(isChecked(position));
            // Visibility is set in both branches because rows are reused; a recycled row that was
            // checked would otherwise keep showing its box.
            if (oCheckBox.isChecked())
                oCheckBox.setVisibility(View.VISIBLE);
            else
                oCheckBox.setVisibility(View.GONE);

            return view;
        }
    }

    /**
     * Called for every row bind, so the check marks reflect current state each time the list
     * draws.
     */
    protected abstract boolean isChecked(int position);

}
