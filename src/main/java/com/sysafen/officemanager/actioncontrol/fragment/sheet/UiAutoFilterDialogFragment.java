/*
 * Shows the auto-filter dialog for one sheet column. The engine's filter entries and their check
 * states arrive through the constructor or the argument bundle. makeFilterListItem turns them into
 * display rows and a sort order, and initLayout binds those rows to a multiple-choice list and to
 * the order radio buttons. Row clicks keep the All row and the OK button in step with the other
 * rows. On OK, filterApply sends the chosen sort order and then the chosen values to
 * CoCoreFunctionInterface under the same handle and position, while the remove button sends a
 * single All value; the host's misShownAutoFilter flag is raised in show and lowered in
 * onDestroyView.
 */
package com.sysafen.officemanager.actioncontrol.fragment.sheet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.customwidget.CheckableLinearLayout;
import com.sysafen.officemanager.actioncontrol.customwidget.UiCenteredRadioButton;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseDialogFragment;
import com.sysafen.officemanager.excel.SheetEditActivity;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;

/**
 * Listens to its own list and radio group. The list rows, the adapter and filterApply all index
 * the same m_arrFilterItems by row position, so a row number means the same entry everywhere.
 */
public class UiAutoFilterDialogFragment extends UiCommonBaseDialogFragment implements AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {

    public static final String TAG = "UiAutoFilterDialogFragment";

    /**
     * Argument keys read in onCreate; when an argument bundle is present, its values replace
     * whatever the constructor stored.
     */
    public static final String KEY_HANDLE_ID = "HANDLE_ID";
    public static final String KEY_SELECTED_POSITION = "SELECTED_POSITION";
    public static final String KEY_FILTER_LIST = "FILTER_LIST";
    public static final String KEY_CHECKED_ITEM = "CHECKED_ITEM";

    private RadioGroup m_oRadioGroup;
    private ListView m_oFilterList;
    private Button mBtnRemoveFilter;

    private sheetFilterAdapter m_oFilterAdapter;
    /**
     * Display labels, one per list row, built by makeFilterListItem; it can be shorter than
     * mFilters because order and Filter Cancel entries are left out.
     */
    private ArrayList<String> m_arrFilterItems = null;

    private SheetEditActivity m_oActivity;

    private int mHandleId = 0;
    /**
     * Passed unchanged with mHandleId on every setSheetFilterCommand call this dialog makes.
     */
    private int mFocusedPos = 0;
    /**
     * Raw engine entries; filterApply also reads index 1 and 2 directly as the sort commands to
     * send.
     */
    private String[] mFilters = null;

    /**
     * Starts at None, may be set from the input in makeFilterListItem and later from the radio
     * group; None means filterApply sends no sort command.
     */
    private FilterOrder m_eOrdering = FilterOrder.None;

    /**
     * Parallel to mFilters by index, not to the list rows.
     */
    private boolean[] mCheckedItems = null;

    public UiAutoFilterDialogFragment() {
    }

    /**
     * m_oActivity is assigned here; after the no-argument constructor it is taken from the host in onCreate.
     */
    public UiAutoFilterDialogFragment(SheetEditActivity activity, int nHandleId, int nFocusedPos, String[] arrStrings, boolean[] isChecked) {
        m_oActivity = activity;
        mFilters = arrStrings;
        mHandleId = nHandleId;
        mFocusedPos = nFocusedPos;
        mCheckedItems = isChecked;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Only fills the activity when the constructor did not; with a host of another type it
        // stays null and filterApply returns without sending anything.
        if (m_oActivity == null && getActivity() instanceof SheetEditActivity) {
            m_oActivity = (SheetEditActivity) getActivity();
        }

        // Each of the four values is replaced when arguments exist, so a missing key yields 0 for
        // the ints and null for the arrays.
        Bundle args = getArguments();
        if (args != null) {
            mHandleId = args.getInt(KEY_HANDLE_ID);
            mFocusedPos = args.getInt(KEY_SELECTED_POSITION);
            mFilters = args.getStringArray(KEY_FILTER_LIST);
            mCheckedItems = args.getBooleanArray(KEY_CHECKED_ITEM);
        }
    }

    @Override
    protected void onOKButtonClick() {
        filterApply();
    }

    @Override
    protected void onCancelButtonClick() {
        dismiss();
    }

    @Override
    protected String getTitleString(Context context) {
        return context.getResources().getString(R.string.string_sheet_contextmenu_tools_filter);
    }

    @Override
    protected void initLayout(final Dialog dialog) {

        m_oFilterList = (ListView) mView.findViewById(R.id.list_filter_data);
        m_oFilterList.setItemsCanFocus(false);
        // Must run before the adapter is built and before the radio buttons are styled, since it
        // fills m_arrFilterItems and sets m_eOrdering.
        makeFilterListItem();

        m_oFilterAdapter = new sheetFilterAdapter(m_oActivity, m_arrFilterItems);
        m_oFilterList.setAdapter(m_oFilterAdapter);
        // Row 0 is the All row. Array entries from index 4 go to row i - 3: with entries All,
        // Ascending, Descending, Filter Cancel, Apple, Pear the rows are All, Apple, Pear, and
        // mCheckedItems[4] checks row 1 (Apple).
        m_oFilterList.setItemChecked(0, mCheckedItems[0]);
        for (int i = 4; i < mCheckedItems.length; i++) {
            m_oFilterList.setItemChecked(i - 3, mCheckedItems[i]);
        }
        m_oFilterList.setOnItemClickListener(this);

        m_oRadioGroup = (RadioGroup) mView.findViewById(R.id.group_order);
        m_oRadioGroup.setOnCheckedChangeListener(this);

        final UiCenteredRadioButton ascendingRadioButton = (UiCenteredRadioButton) mView.findViewById(R.id.btn_ascending);
        final UiCenteredRadioButton desendingRadioButton = (UiCenteredRadioButton) mView.findViewById(R.id.btn_descending);
        // Only the button backgrounds reflect the order read from the input; the radio group's own
        // checked state is not set here.
        if (m_eOrdering == FilterOrder.Ascending) {
            ascendingRadioButton.setBackgroundResource(R.drawable.sheet_filter_order_selected);
            desendingRadioButton.setBackgroundResource(0);
        } else if (m_eOrdering == FilterOrder.Descending) {
            desendingRadioButton.setBackgroundResource(R.drawable.sheet_filter_order_selected);
            ascendingRadioButton.setBackgroundResource(0);
        } else {
            ascendingRadioButton.setBackgroundResource(0);
            desendingRadioButton.setBackgroundResource(0);
        }

        mBtnRemoveFilter = (Button) mView.findViewById(R.id.btn_remove_filter);
        // Enabled here only when the engine reports an existing filter on the sheet; otherwise the
        // button keeps the state it has in the layout.
        if (haveAnyFiltersApplied()) {
            mBtnRemoveFilter.setEnabled(true);
        }
        mBtnRemoveFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the column by sending All with the flag true, then refreshes the ribbon
                // after the dialog is finished.
                releaseAllFilters();
                finish();
                m_oActivity.getRibbonProvider().updateRibbonUnitState();
            }
        });

        // These click listeners only swap the highlight; m_eOrdering itself is changed by
        // onCheckedChanged.
        ascendingRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ascendingRadioButton.setBackgroundResource(R.drawable.sheet_filter_order_selected);
                desendingRadioButton.setBackgroundResource(0);
            }
        });

        desendingRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                desendingRadioButton.setBackgroundResource(R.drawable.sheet_filter_order_selected);
                ascendingRadioButton.setBackgroundResource(0);
            }
        });
    }

    private boolean haveAnyFiltersApplied() {
        CoCoreFunctionInterface coreInterface = CoCoreFunctionInterface.getInstance();
        return coreInterface.isExistFilterStateForSheet();
    }

    private void releaseAllFilters() {
        CoCoreFunctionInterface coreInterface = CoCoreFunctionInterface.getInstance();
        String[] strFilters = new String[1];
        // The same one-element All array filterApply sends when the All row is checked.
        strFilters[0] = "All";
        coreInterface.setSheetFilterCommand(mHandleId, mFocusedPos, true, strFilters);
    }

    /**
     * Rebuilds m_arrFilterItems in place when it already exists. Index 1 and 2 count as order
     * entries only when their text matches; otherwise they fall through to the normal cases. The
     * literal All and blank strings get localized labels, and Filter Cancel entries are dropped.
     */
    public void makeFilterListItem() {

        int nCount = mFilters.length;
        if (m_arrFilterItems == null) {
            m_arrFilterItems = new ArrayList<String>();
        } else {
            m_arrFilterItems.clear();
        }

        for (int i = 0; i < nCount; i++) {
            // Ascending and Descending entries are not listed; they only set the ordering.
            if (i == 1 && (mFilters[i].equalsIgnoreCase("Ascending") || mFilters[i].equalsIgnoreCase("AscendingN"))) {
                if (mCheckedItems[i])
                    m_eOrdering = FilterOrder.Ascending;
                continue;
            } else if (i == 2 && (mFilters[i].equalsIgnoreCase("Descending") || mFilters[i].equalsIgnoreCase("DescendingN"))) {
                if (mCheckedItems[i])
                    m_eOrdering = FilterOrder.Descending;
                continue;
            } else if (mFilters[i].equals("All")) {
                m_arrFilterItems.add(m_oActivity.getString(R.string.string_autofilter_all));
            } else if (mFilters[i].replaceAll(" ", "").equals("")) {
                m_arrFilterItems.add(m_oActivity.getString(R.string.string_autofilter_blanked));
            }
            else if(mFilters[i].equals("Filter Cancel") || mFilters[i].equals("FilterCancel"))
                continue;
            else
                m_arrFilterItems.add(mFilters[i]);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // If Check All item, check/uncheck all items
        // Else If Un-Check some item, all item's check is deselected.
        // Else Check some item, check all item if all other item are checked.
        if (position == 0) {
            // The new state of the clicked All row is copied to every other row.
            int count = m_oFilterList.getAdapter().getCount();
            for (int i = 1; i < count; i++) {
                m_oFilterList.setItemChecked(i, ((CheckableLinearLayout) view).isChecked());
            }
        } else {
            if (((CheckableLinearLayout) view).isChecked()) {
                // Walks the recorded check states from key 1 and checks the All row only when none
                // of them read false.
                SparseBooleanArray checked = m_oFilterList.getCheckedItemPositions();
                boolean bIsAllChecked = false;
                for (int i = 1; i < checked.size(); i++) {
                    bIsAllChecked = checked.get(i);
                    if (!bIsAllChecked)
                        break;
                }
                if (bIsAllChecked)
                    m_oFilterList.setItemChecked(0, true);
            } else {
                // Unchecking any single row always clears the All row.
                m_oFilterList.setItemChecked(0, false);
            }
        }

        // Keeps OK disabled while no row is checked, so a click never leaves an empty value list
        // ready to send.
        if (checkAllItemUnChecked()) {
            setPositiveButtonEnable(false);
        } else {
            setPositiveButtonEnable(true);
        }
    }

    /**
     * True when no row, the All row included, is checked; also true for an empty list.
     */
    public boolean checkAllItemUnChecked() {
        int count = m_oFilterList.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            if (m_oFilterList.isItemChecked(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Any other checkedId, such as -1 when the group is cleared, leaves the order unchanged.
        if (group.getId() == R.id.group_order) {
            if (checkedId == R.id.btn_ascending) {
                m_eOrdering = FilterOrder.Ascending;
            } else if (checkedId == R.id.btn_descending) {
                m_eOrdering = FilterOrder.Descending;
            }
        }
    }

    private enum FilterOrder {
        None,
        Ascending,
        Descending
    }

    private void filterApply() {
        // Nothing is sent if the host is missing or finishing, or if the fragment is detached.
        if (m_oActivity == null || m_oActivity.isFinishing() || isDetached()) {
            return;
        }

        String[] selected_items = null;
        CoCoreFunctionInterface coreInterface = CoCoreFunctionInterface.getInstance();
        // The sort goes out first as its own command, using the raw engine string at index 1 or 2
        // rather than a display label.
        if (m_eOrdering != FilterOrder.None) {
            if (m_eOrdering == FilterOrder.Ascending) {
                selected_items = new String[1];
                selected_items[0] = mFilters[1];
                coreInterface.setSheetFilterCommand(mHandleId, mFocusedPos, true, selected_items);
            } else {
                selected_items = new String[1];
                selected_items[0] = mFilters[2];
                coreInterface.setSheetFilterCommand(mHandleId, mFocusedPos, true, selected_items);
            }
        }

        int size = m_oFilterList.getCheckedItemCount();
        // A checked All row sends only All with the flag true; otherwise the checked rows' labels
        // are sent with the flag false.
        if (m_oFilterList.getCheckedItemPositions().get(0)) {
            selected_items = new String[1];
            selected_items[0] = "All";
            coreInterface.setSheetFilterCommand(mHandleId, mFocusedPos, true, selected_items);
        } else {
            // Sized to the checked count; the loop below copies one label per checked row of the
            // same list, so the counts agree.
            selected_items = new String[size];
            int nIdx = 0;
            SparseBooleanArray checked = m_oFilterList.getCheckedItemPositions();
            for (int i = 0; i < m_arrFilterItems.size(); i++) {
                if (checked.get(i)) {
                    selected_items[nIdx] = m_arrFilterItems.get(i);

                    // The localized blank label is turned back into an empty string, the form
                    // makeFilterListItem recognised as blank; getString needs an attached context,
                    // hence the check.
                    if (getContext() != null && selected_items[nIdx].equals(getString(R.string.string_autofilter_blanked)))
                        selected_items[nIdx] = "";
                    nIdx++;
                }
            }
            coreInterface.setSheetFilterCommand(mHandleId, mFocusedPos, false, selected_items);
        }

        m_oActivity.getRibbonProvider().updateRibbonUnitState();
    }

    @Override
    public void onResume() {

        super.onResume();
        // Re-evaluates OK on every resume, since the checks restored in initLayout may all be
        // false.
        if (checkAllItemUnChecked()) {
            setPositiveButtonEnable(false);
        } else {
            setPositiveButtonEnable(true);
        }
    }

    @Override
    public void show() {
        super.show();

        // Raised while the dialog is up and lowered again in onDestroyView.
        m_oActivity.misShownAutoFilter = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        m_oActivity.misShownAutoFilter = false;
    }

    /**
     * Holds the very list object passed in, so it shares m_arrFilterItems rather than a copy.
     */
    private class sheetFilterAdapter extends BaseAdapter {

        private ArrayList<String> m_oListItem = new ArrayList<String>();
        Context m_oContext;

        public sheetFilterAdapter(Context oContext, ArrayList<String> oListItem) {
            m_oContext = oContext;
            m_oListItem = oListItem;
        }

        public int getCount() {
            return m_oListItem.size();
        }

        public Object getItem(int position) {

            // Null only for an empty list; an out-of-range position on a non-empty list still
            // throws from ArrayList.get.
            if (m_oListItem.size() == 0)
                return null;

            return m_oListItem.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // Recycled rows are reused, and only the text is set on each call.
            if (view == null) {
                LayoutInflater inflater = LayoutInflater.from(m_oContext);
                view = inflater.inflate(R.layout.po_7_common_list_item_checkbox_layout, parent, false);
            }
            TextView textView = (TextView) view.findViewById(androidx.core.R.id.text);
            textView.setText(m_oListItem.get(position));
            return view;
        }
    }

    @Override
    public boolean doNotAddScrollView() {
        return true;
    }

    @Override
    protected boolean isShowAsActivityOnPhoneUI() {
        return true;
    }

    @Override
    protected int getDialogWidth() {
        return 360;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.po7_frame_dialog_sheet_filter;
    }
}
