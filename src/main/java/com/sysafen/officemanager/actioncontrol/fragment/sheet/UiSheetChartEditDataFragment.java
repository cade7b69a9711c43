/*
 * Chart "edit data" popup with two rows. Row 0 opens the chart's data source. Row 1 toggles
 * whether hidden-cell data is plotted. EditDataAdapter reads the current plot-visibility flag from
 * the core to set row 1's checkbox. onItemClick sends the inverted value back through
 * setChartPlotVisModify. Either tap then dismisses the popup through UiNavigationController.
 */
package com.sysafen.officemanager.actioncontrol.fragment.sheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.util.DeviceUtil;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.actioncontrol.fragment.common.UiChartDataSheetDialogFragment;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.DataSheetActivity;
import com.sysafen.officemanager.excel.SheetEditActivity;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;

public class UiSheetChartEditDataFragment extends UiCommonBaseFragment implements AdapterView.OnItemClickListener {
    public View mView;
    private ListView mListView;
    private ArrayList<String> listItems;
    private TextView tvTextView;
    private CheckBox chCheckBox;


    public static UiSheetChartEditDataFragment newInstance() {
        return new UiSheetChartEditDataFragment();
    }


    @Override
    public String getTitleString(Activity _actv) {
        return _actv.getString(R.string.string_ribbon_unit_name_edit_data);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 has no checkbox, because getView hides it, so it only opens the data source.
        if (position == 0) {
            showChartDataSheet();
        } else {
            // The checkbox is taken from the row that was clicked.
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.check_box);
            // Inverts the checkbox as it stands in the tapped row. The core is told the new value
            // before the checkbox is updated.
            boolean checked = !checkBox.isChecked();
            CoCoreFunctionInterface.getInstance().setChartPlotVisModify(checked);
            checkBox.setChecked(checked);
        }
        // Runs for both rows, so the popup closes after any tap.
        UiNavigationController.getInstance().dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_frame_conditional_format_list, container, false);
        mListView = (ListView) mView.findViewById(R.id.lv_conditional_formatting_list_view);
        listItems = new ArrayList<>();
        // Order matters: onItemClick and getView treat index 0 as the data-select row and index 1
        // as the hidden-cell row.
        listItems.add(getResources().getString(R.string.string_panel_chart_data_select));
        listItems.add(getResources().getString(R.string.string_panel_chart_data_show_hidden_cell_data));

        EditDataAdapter adapter = new EditDataAdapter();
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);

        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * Picks one of three ways to edit the data range. The sheet editor switches to its range
     * action mode. On a handset, a separate DataSheetActivity is started with the document type.
     * Elsewhere a dialog fragment is shown.
     */
    private void showChartDataSheet() {
        if (getActivity() instanceof SheetEditActivity) {
            ((SheetEditActivity) getActivity()).changeChartDataRangeActionMode();
        } else if (DeviceUtil.isHandSet((UxDocEditorBase) getActivity())) {
            Intent intent = new Intent((UxDocEditorBase) getActivity(), DataSheetActivity.class);
            intent.putExtra("doctype",   ((UxDocEditorBase) getActivity()).getDocType());
            ((UxDocEditorBase) getActivity()).startActivity(intent);
        } else {
            UiChartDataSheetDialogFragment fragment = new UiChartDataSheetDialogFragment();
            fragment.show();
        }
    }

    @Override
    protected int getPopupFragmentWidthFromChild() {
        return -2;
    }

    protected class EditDataAdapter extends BaseAdapter {

        public EditDataAdapter() {
        }

        @Override
        public int getCount() {
            return listItems.size();
        }

        @Override
        public Object getItem(int position) {

            return listItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0. The listener uses the position, not the id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call without reusing convertView. The fields chCheckBox
            // and tvTextView end up pointing at the most recently bound row.
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View listviewItem = inflater.inflate(R.layout.po_7_common_list_item_checkbox_layout, parent, false);

            chCheckBox = (CheckBox) listviewItem.findViewById(R.id.check_box);
            tvTextView = (TextView) listviewItem.findViewById(androidx.core.R.id.text);

            if (position == 0) {
                chCheckBox.setVisibility(View.GONE);
            } else {
                // Checked means hidden-cell data is shown. A bPlotVisOnly of 1 leaves the box
                // unchecked, and any other value checks it.
                if (CoCoreFunctionInterface.getInstance().getChartProperty().bPlotVisOnly == 1) {
                    chCheckBox.setChecked(false);
                } else {
                    chCheckBox.setChecked(true);
                }

            }
            tvTextView.setText(listItems.get(position));
            return listviewItem;
        }
    }
}
