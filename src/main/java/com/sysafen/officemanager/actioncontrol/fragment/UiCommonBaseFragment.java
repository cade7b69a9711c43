/*
 * Base for ribbon-command fragments. execute runs a chain of guards on the host activity: a mode
 * change in progress, keyboard hiding, a usage check and an unsaved-document check. It then
 * records the command and asks UiNavigationController to show this fragment at the position passed
 * in values. Once the view exists, onViewCreated fixes its width in UI types 1 and 2. Unless
 * doNotAddScrollView is true, it also grows every nested list or grid to the height of all its
 * items, and isInnerViewMeasureFinished reports when those resizes have all run. Tearing down the
 * view recycles its tree, reports the dismiss to the listener and then notifies the navigation
 * controller.
 */
package com.sysafen.officemanager.actioncontrol.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.privenex.CommonContext;
import com.privenex.akaribbon.rule.RibbonCommand;
import com.privenex.akaribbon.rule.RibbonCommandCategory;
import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.akaribbon.rule.RibbonExecuteStatusListener;
import com.privenex.akaribbon.util.Utils;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.common.UxOfficeBaseActivity;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.util.EditorUtil;
import com.sysafen.officemanager.actioncontrol.fragment.sheet.UiSheetBorderFragment;
import com.sysafen.officemanager.actioncontrol.uicontrol.slide.SlideLayoutFlag;
import com.sysafen.officemanager.customtext.UxTextEditorActivity;
import com.sysafen.officemanager.docviewer.UxPdfViewerActivity;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;

public abstract class UiCommonBaseFragment extends Fragment implements RibbonCommand {
    /**
     * Sentinels returned by getPopupFragmentWidthFromChild: -2 picks the default popover width
     * dimension and -1 the maximum one, while any other value is taken as a width in dp.
     */
    protected static final int POPUP_FRAGMENT_WIDTH_DEFAULT = -2;
    protected static final int POPUP_FRAGMENT_WIDTH_MAXIMUM = -1;

    /**
     * One slot shared by all instances. UiCommonBaseFragmentActivity reads it in onCreate and
     * clears it in finish, so only one fragment can wait to be hosted at a time.
     */
    private static UiCommonBaseFragment showingFragmentForPhone = null;

    protected RibbonCommandEvent mRibbonCommandEvent;

    /**
     * Lists and grids found under the fragment's view, filled by findAbsListView in onViewCreated;
     * it stays null when doNotAddScrollView returns true.
     */
    private ArrayList<AbsListView> absListViewsInFragment;
    /**
     * Counts lists whose one-time layout listener has not yet run. It is set to the list count in
     * onViewCreated and decremented by each listener; when no lists are scanned it stays 0, so
     * measuring reads as finished at once.
     */
    private int innerViewMeasuredRemainCount;
    public boolean isInnerViewMeasureFinished() {
        return innerViewMeasuredRemainCount == 0;
    }

    protected boolean needShowTitleAlways() { return false; }

    protected boolean isShowAsActivityOnPhoneUI() { return false; }

    protected NavigationRightButtonStyle getNavigationRightButtonStyle() {
        return NavigationRightButtonStyle.NavigationRightButtonStyle_None;
    }

    public boolean needRemoveTopBottomPadding() { return false; }
    public boolean needRemoveBottomPadding() { return false; }
    public boolean needBackFragmentHeightToZero() { return false; }
    public boolean doNotAddScrollView() { return false; }

    public static UiCommonBaseFragment getShowingFragmentForPhone() { return UiCommonBaseFragment.showingFragmentForPhone; }
    public static void setShowingFragmentForPhone(UiCommonBaseFragment fragment) { UiCommonBaseFragment.showingFragmentForPhone = fragment; }
    public static void clearShowingFragmentForPhone() { UiCommonBaseFragment.showingFragmentForPhone = null; }

    public void setColorBarBackground(int color) {
        UiSheetBorderFragment.onColorBarBackground(color);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public RibbonCommandCategory getCommandCategory(RibbonCommandEvent commandEvent) {
        // UI type 0 is treated as phone mode, and only then can a subclass turn this command into
        // a FUNCTION instead of a MENU.
        boolean isPhoneMode = UiNavigationController.getInstance().getFragmentUiType() == 0;
        if (isPhoneMode && isShowAsActivityOnPhoneUI())
            return RibbonCommandCategory.FUNCTION;
        return RibbonCommandCategory.MENU;
    }

    @Override
    public boolean execute(RibbonCommandCategory commandCategory, RibbonCommandEvent command, Object... values) {

        // A ribbon mode change in progress on a document viewer rejects every command before any
        // other state is touched.
        if(UiNavigationController.getInstance().getActivity() instanceof UxDocViewerBase && ((UxDocViewerBase)UiNavigationController.getInstance().getActivity()).getRibbonProvider().getDuringModeChange())
            return false;

        UxOfficeBaseActivity activity = UiNavigationController.getInstance().getActivity();

        if (activity != null && activity instanceof UxDocViewerBase) {

            UxDocViewerBase parent = (UxDocViewerBase)activity;
            // Hides the soft keyboard against the document surface's window before the fragment is
            // shown.
            EditorUtil.hideIme(activity, parent.getSurfaceView().getWindowToken());

            // Bookmark insertion asks the viewer to redraw on resume. Every other command also
            // hides the text editor's own keyboard when the host is a text editor.
            if (command == RibbonCommandEvent.INSERT_BOOKMARK) {
                parent.setPostResumeRedraw();
            } else {
                if (activity instanceof UxTextEditorActivity) {
                    ((UxTextEditorActivity)activity).hideSoftKeyboard();
                }
            }
        }

        // Premium annotation tools stop here when the usage check fails.
		if ((command == RibbonCommandEvent.ANNOTATION_FILL || command == RibbonCommandEvent.ANNOTATION_BORDER)
			&& ((UxPdfViewerActivity)activity).isPremiumUserOrLGplan() && activity.checkUsage() == false) {
			return false;
		}

        // Records in the shared SlideLayoutFlag whether the layout choice is for a new slide or
        // for the current one; other commands leave the flag as it was.
        if (command == RibbonCommandEvent.SLIDE_NEW) {
            SlideLayoutFlag.IS_NEW_SLIDE = true;
        } else if (command == RibbonCommandEvent.SLIDE_LAYOUT){
            SlideLayoutFlag.IS_NEW_SLIDE = false;
        }

        if (activity != null && activity instanceof UxDocViewerBase) {
            if (command == RibbonCommandEvent.TXT_ENCODING || command == RibbonCommandEvent.PANEL_TXT_ENCODING) {
                // Encoding cannot be changed while the document has unsaved changes.
                UxDocViewerBase parent = (UxDocViewerBase)activity;
                if (parent.isDocModified()) {
                    EditorUtil.showToast(parent, R.string.string_share_via_modified, false);
                    return false;
                }
            }
        }

        // Kept so subclasses know which command opened them.
        this.mRibbonCommandEvent = command;
        int left = 0, top = 0;
        // The anchor position is read from indexes 2 and 3 only when at least four values are
        // passed, and those entries must be Integers; otherwise the fragment is shown at 0,0. For
        // example, execute(cat, cmd, a, b, 120, 48) shows it at left 120, top 48.
        if (values.length > 3) {
            left = (Integer) values[2];
            top = (Integer) values[3];
        }

        UiNavigationController.getInstance().show(this, left, top);

        //premium 유저의 기능 사용 log .
        DocumentLogManager.getInstance().recordPremiumLog(command);

        return true;
    }

    @Override
    public boolean isEnable(RibbonCommandEvent commandEvent) {
        // The editor check runs first, so an editor with no toolbar updater reports every command
        // disabled. Viewers otherwise defer to the ribbon provider's per-command state, and any
        // other host enables the command.
        if(CommonContext.getEditViewer() instanceof UxDocEditorBase && ((UxDocEditorBase)CommonContext.getEditViewer()).getToolBarUpdater() == null)
            return false;

        if(CommonContext.getEditViewer() instanceof UxDocViewerBase)
            return ((UxDocViewerBase)CommonContext.getEditViewer()).getRibbonProvider().getRibbonCommandActValue(commandEvent);

        return true;
    }

    @Override
    public boolean isChecked(RibbonCommandEvent commandEvent) {
        return false;
    }

    @Override
    public String getDescription(RibbonCommandEvent commandEvent) {
        return null;
    }

    @Override
    public String getTitle(RibbonCommandEvent commandEvent) {
        return null;
    }

    /**
     * Only one listener is held; registering replaces the previous one.
     */
    protected RibbonExecuteStatusListener ribbonExecuteStatusListener;

    @Override
    public void registerExecuteStatusListener(RibbonExecuteStatusListener ribbonExecuteStatusListener) {
        this.ribbonExecuteStatusListener = ribbonExecuteStatusListener;
    }

    @Override
    public void unRegisterExecuteStatusListener(RibbonExecuteStatusListener ribbonExecuteStatusListener) {
        // Clears the held listener whatever argument is passed.
        this.ribbonExecuteStatusListener = null;
    }

    /**
     * Tells the listener the command's UI is showing; onDismiss sends false when the view is
     * destroyed.
     */
    public void onShow() {
        if (ribbonExecuteStatusListener != null) {
            ribbonExecuteStatusListener.OnChangeStatus(true);
        }
    }
    protected void onDismiss() {
        if (ribbonExecuteStatusListener != null) {
            ribbonExecuteStatusListener.OnChangeStatus(false);
        }
    }

    protected void onNavigationRightButtonClick() {};
    public void onDocumentObjectChangedToSameType(){}

    /**
     * Width choice for popup UI types: POPUP_FRAGMENT_WIDTH_DEFAULT, POPUP_FRAGMENT_WIDTH_MAXIMUM
     * or a dp value, all converted by calculateFragmentWidth.
     */
    protected abstract int getPopupFragmentWidthFromChild();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // In UI types 1 and 2 the root view's width is fixed to the popup width. The root view
        // must already have layout params from its parent here.
        if (UiNavigationController.getInstance().getFragmentUiType() == 2
         || UiNavigationController.getInstance().getFragmentUiType() == 1) {
            int popupWidth = getPopupFragmentWidthFromChild();
            int pixelWidth = calculateFragmentWidth(popupWidth);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = pixelWidth;
            view.setLayoutParams(params);
        }

        // Lists are collected and counted before any listener is attached, so the count matches
        // the number of listeners that will decrement it.
        if(!doNotAddScrollView()) {
            absListViewsInFragment = new ArrayList<>();

            findAbsListView(view);
            innerViewMeasuredRemainCount = absListViewsInFragment.size();

            // Expand each list to its full content height once it has been laid out
            for (final AbsListView listView : absListViewsInFragment)
                listView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // A ListView gets the summed height of all adapter items plus dividers,
                        // while a GridView gets its rows times the last child's height.
                        if (listView instanceof ListView) {
                            int listViewHeightByAllItems = calculateListViewHeight((ListView) listView);
                            ViewGroup.LayoutParams params = listView.getLayoutParams();
                            params.height = listViewHeightByAllItems;
                            listView.setLayoutParams(params);
                        } else if (listView instanceof GridView) {
                            calculateGridViewHeight((GridView) listView);
                        }

                        // With the list as tall as its content, its own scroll bar is hidden.
                        listView.setVerticalScrollBarEnabled(false);

                        // The listener removes itself so the resize runs once per list. API 15 and
                        // below only have the older removeGlobalOnLayoutListener name.
                        if (android.os.Build.VERSION.SDK_INT <= 15) {
                            listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        } else {
                            listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                        // Reaching 0 makes isInnerViewMeasureFinished return true.
                        innerViewMeasuredRemainCount--;
                    }
                });
        }
    }

    /**
     * Depth-first walk that collects AbsListView descendants. It does not look inside a found
     * list, and a root that is itself a list is not added.
     */
    private void findAbsListView(View rootView) {
        if (!(rootView instanceof ViewGroup)) {
            return;
        }

        ViewGroup parent = (ViewGroup)rootView;

        for (int i=0; i<parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);

            if (child instanceof AbsListView) {
                absListViewsInFragment.add((AbsListView) child);
            } else if (child instanceof ViewGroup) {
                findAbsListView(child);
            }
        }
    }

    /**
     * All cells are taken to share the last laid-out child's height. Example: 7 items in 3 columns
     * give ceil(7/3) = 3 rows, and with 100 px cells and 8 px spacing the grid becomes 3*100 + 2*8
     * = 316 px. With no laid-out child the height becomes 0.
     */
    private void calculateGridViewHeight(GridView gridView) {
        int height = 0;

        View lastChild = gridView.getChildAt(gridView.getChildCount()-1);
        if (lastChild != null) {
            int childHeight = lastChild.getHeight();
            int numColumns  = gridView.getNumColumns();
            int numRows = (int)Math.ceil((double)gridView.getAdapter().getCount() / numColumns);
            int verticalSpacing;
            if (android.os.Build.VERSION.SDK_INT <= 15) {
                // API 15 and below use a fixed 8 dp spacing in place of getVerticalSpacing.
                verticalSpacing = Utils.dipToPixel(UiNavigationController.getInstance().getActivity(), 8.0F);
            } else {
                verticalSpacing = gridView.getVerticalSpacing();
            }
            int itemTotalHeight = (childHeight * numRows) + (verticalSpacing * (numRows-1));
            height = itemTotalHeight;
        }

        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = height;
        gridView.setLayoutParams(params);
    }

    private void onGridViewLayoutComplete() {
        UiNavigationController.getInstance().requestResizeFragment(this);
    }

    /**
     * Builds a fresh view for each adapter position and measures it unconstrained, then adds one
     * divider between each pair. Example: 4 items of 48 px with 1 px dividers give 4*48 + 3*1 =
     * 195 px. A null or empty adapter gives 0.
     */
    private int calculateListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return 0;
        }

        int totalHeight = 0;
        for (int i=0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            int itemWidthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int itemHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            listItem.measure(itemWidthSpec, itemHeightSpec);
            totalHeight += (listItem.getMeasuredHeight());
        }

        int dividerHeight = listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        totalHeight += dividerHeight;

        return totalHeight;
    }

    /**
     * Resolves the child's width choice to pixels and returns 0 when the navigation controller has
     * no activity. Example: 300 is treated as dp, so at density 2.0 it becomes 600 px.
     */
    private int calculateFragmentWidth(int commandWidth) {
        int width = 0;
        Activity activity = UiNavigationController.getInstance().getActivity();
        if (activity == null)
            return width;

        switch (commandWidth) {
            case POPUP_FRAGMENT_WIDTH_DEFAULT :
                width = (int)activity.getResources().getDimension(R.dimen.popup_popover_default_width);
                break;
            case POPUP_FRAGMENT_WIDTH_MAXIMUM :
                width = (int)activity.getResources().getDimension(R.dimen.popup_popover_maximum_width);
                break;
            default :
                width = com.balysv.materialutils.Utils.dpToPx(commandWidth, activity.getResources());
        }

        return width;
    }

    /**
     * Gives the same pixel width that onViewCreated applies to the root view.
     */
    public int getPopupFragmentWidth() {
        return calculateFragmentWidth(getPopupFragmentWidthFromChild());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Recycles the view tree before the listener hears of the dismiss. The controller is told
        // only after the superclass has finished destroying the view.
        recursiveRecycle(getView());

        onDismiss();

        super.onDestroyView();

        UiNavigationController.getInstance().requestNotifyFragmentDismiss(this);
    }

    protected void updateRibbonUnitState() {
        if(getActivity() instanceof UxDocViewerBase)
            ((UxDocViewerBase)getActivity()).getRibbonProvider().updateRibbonUnitState();
    }

    protected void notifyResume() { }

    // Release backgrounds, images and adapters of all inner views
    public static void recursiveRecycle(View root) {
        if (root == null)
            return;

        // Children are cleared before removeAllViews detaches them. AdapterView does not support
        // removeAllViews, so its children stay attached.
        root.setBackgroundDrawable(null);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup)root;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++)
                recursiveRecycle(group.getChildAt(i));

            if (!(root instanceof AdapterView))
                group.removeAllViews();
        }

        if (root instanceof Gallery)
            ((Gallery) root).setAdapter(null);

        if (root instanceof ImageView)
            ((ImageView)root).setImageDrawable(null);
    }

    /**
     * setBackground does not exist on API 15 and below, so those versions fall back to
     * setBackgroundDrawable.
     */
    protected void setViewBackground(View v, Drawable drawable) {
        if (android.os.Build.VERSION.SDK_INT <= 15) {
            v.setBackgroundDrawable(drawable);
        } else {
            v.setBackground(drawable);
        }
    }

    /**
     * Title shown in the hosting activity's action bar.
     */
    public abstract String getTitleString(Activity activity);
}
