/*
 * Lets the user choose a currency and a number of decimal places for the accounting number format.
 * Each control fetches the current CellFormatAccountingInfo from the core interface, changes one
 * field and writes the info back. A change to one setting therefore leaves the other as the core
 * reports it. The currency list is built from localized names in onCreateView, and its order maps
 * list rows to currencies. onDocumentObjectChangedToSameType re-reads the info to refresh the
 * check mark and the picker. CustomListAdapter draws the rows and takes each row's checked state
 * from the list view.
 */
package com.sysafen.officemanager.actioncontrol.fragment.sheet.number;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.common.UserClasses;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.util.DeviceUtil;
import com.privenex.util.EditorUtil;
import com.sysafen.officemanager.actioncontrol.customwidget.UiHorizontalNumberPicker;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;

public class UiAccountingFormatFragment extends UiCommonBaseFragment implements AdapterView.OnItemClickListener {

    private 			View 			view;
    private 			ListView 		listView;
    /**
     * Row i of the list shows currency i. The list is filled in onCreateView, so onItemClick and
     * the refresh method depend on the view having been created.
     */
    protected               ArrayList<UserClasses.CELL_FORMAT_CURRENCY_TYPE> CURRENCY_LIST;
        private UiHorizontalNumberPicker decimalPlacesNumberPicker;

    @Override
    public String getTitleString (Activity activity) {
        return activity.getResources().getString( R.string.string_sheet_contextmenu_format_numbers_accounting );
    }

    @Override
    public void onDocumentObjectChangedToSameType() {
        // Re-reads the core state after the selection changes to another object of the same type.
        UserClasses.CellFormatAccountingInfo keypadInfo = CoCoreFunctionInterface.getInstance().getFormatAccountingInfo();

        for (int i=0; i<listView.getAdapter().getCount(); i++) {
            // Currencies are compared by identity. Exactly the matching row is checked, and if
            // none matches, every row ends up unchecked.
            if(keypadInfo.m_eAccounting == CURRENCY_LIST.get(i)) {
                listView.setItemChecked(i, true);
            } else {
                listView.setItemChecked(i, false);
            }
        }
        decimalPlacesNumberPicker.setValue(keypadInfo.m_nPointerIndex);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CURRENCY_LIST = new ArrayList<UserClasses.CELL_FORMAT_CURRENCY_TYPE>();
        // The localized names fix the list order, and forName maps each name to a currency value.
        String[] names = EditorUtil.getLocalizedCurrencyStrings(getActivity());
        for (String name : names) {
            CURRENCY_LIST.add(UserClasses.CELL_FORMAT_CURRENCY_TYPE.forName(name));
        }

        view = inflater.inflate(R.layout.fragment_frame_sheet_format_accounting, container, false);

        UserClasses.CellFormatAccountingInfo keypadInfo = CoCoreFunctionInterface.getInstance().getFormatAccountingInfo();

        decimalPlacesNumberPicker = (UiHorizontalNumberPicker) view.findViewById(R.id.decimal_places_numberpicker);

        listView = (ListView) view.findViewById(R.id.listview);

        CustomListAdapter adapter = new CustomListAdapter(view.getContext(), CURRENCY_LIST);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // The checked rows are set after setAdapter, so the first getView calls already show the
        // done icon on the current currency.
        for (int i=0; i<CURRENCY_LIST.size(); i++) {
            if(keypadInfo.m_eAccounting == CURRENCY_LIST.get(i)) {
                listView.setItemChecked(i, true);
            } else {
                listView.setItemChecked(i, false);
            }
        }

        // Limits the picker to whole steps from 0 to 30. UpdateValues is called only after min,
        // max and step are all set.
        decimalPlacesNumberPicker.setUnit("decimal places");
        decimalPlacesNumberPicker.setMinValue(0);
        decimalPlacesNumberPicker.setMaxValue(30);
        decimalPlacesNumberPicker.setStep(1);
        decimalPlacesNumberPicker.UpdateValues();

        decimalPlacesNumberPicker.setFormatter(new UiHorizontalNumberPicker.Formatter() {
            @Override
            public String format(float nValue) {
                return Integer.toString((int)nValue);
            }
        });

        // disable custom keypad button
        decimalPlacesNumberPicker.setUniversialButtonType(UiHorizontalNumberPicker.UniversialButtonType.None);
        // disable custom keypad dialog for tablet
        decimalPlacesNumberPicker.setUseCustomKeypadDialogForTablet(false);


        // The initial value is set before the listener is attached, so loading it writes nothing
        // back to the core.
        decimalPlacesNumberPicker.setValue( keypadInfo.m_nPointerIndex );
        decimalPlacesNumberPicker.setOnValueChangedListener(new UiHorizontalNumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(View v, float oldValue, float newValue) {
                // Fresh info is fetched so that only the decimal count changes. For example,
                // moving from 2 to 3 stores 3 and keeps the currency as is.
                UserClasses.CellFormatAccountingInfo info = CoCoreFunctionInterface.getInstance().getFormatAccountingInfo();

                info.m_nPointerIndex = (int) newValue;
                CoCoreFunctionInterface.getInstance().setFormatAccountingInfo( info, true );

            }
        });

        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UserClasses.CellFormatAccountingInfo info = CoCoreFunctionInterface.getInstance().getFormatAccountingInfo();
        // The tapped row's position indexes CURRENCY_LIST directly, which relies on the adapter
        // showing that same list in order.
        info.m_eAccounting = CURRENCY_LIST.get(position);
        CoCoreFunctionInterface.getInstance().setFormatAccountingInfo( info, true );

        listView.setItemChecked(position,  true);
        // On Android N and later the adapter is told to redraw, so getView moves the done icon. On
        // older versions no explicit refresh is requested here.
        if ( DeviceUtil.checkEnableVersion( Build.VERSION_CODES.N ) ) {
            ((CustomListAdapter) listView.getAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    protected int getPopupFragmentWidthFromChild() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public class CustomListAdapter extends BaseAdapter {
        private LayoutInflater mInflater = null;
        /**
         * Raw list whose entries are shown through toString().
         */
        ArrayList accountingArrayList;

        public CustomListAdapter(Context context, ArrayList accountingArrayList) {
            this.mInflater = LayoutInflater.from(context);
            this.accountingArrayList = accountingArrayList;
        }

        @Override
        public int getCount() {
            return this.accountingArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return this.accountingArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused, and a new one is inflated only when none is given.
            View view = convertView;

            if (view == null) {
                view = mInflater.inflate(R.layout.frame_listcontrol_commonfragment_listitem, parent, false);
            }

            TextView text = (TextView) view.findViewById(R.id.name);
            ImageView icon = (ImageView) view.findViewById(com.google.android.material.R.id.image);
            ImageView option = (ImageView) view.findViewById(R.id.option);
            RelativeLayout iconLayout  = (RelativeLayout) view.findViewById(R.id.icon_layout);

            // Hides the icon area, so rows show only the currency text and the check option.
            iconLayout.setVisibility(View.GONE);
            icon.setVisibility(View.GONE);

            text.setText(accountingArrayList.get(position).toString());

            // The checked state comes from the outer listView, so rows follow setItemChecked
            // calls. INVISIBLE keeps the icon's space, which keeps unchecked rows aligned.
            if(listView.isItemChecked(position)){
                option.setVisibility(View.VISIBLE);
                option.setImageResource( R.drawable.p7_ed_btn_done );
            } else{
                option.setVisibility(View.INVISIBLE);
            }

            return view;
        }
    }
}
