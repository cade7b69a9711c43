package com.sysafen.officemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TableLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.ribbon.command.CommandItem;
import com.sysafen.officemanager.docword.WordEditActivity;
import com.sysafen.officemanager.excel.SheetEditActivity;
import com.sysafen.officemanager.powerpoint.SlideEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.IOException;
import java.time.Duration;

/**
 * The editors' ribbon: the navigation bar's tab button opens the ribbon, whose view-mode tab
 * switches the document to edit mode; a unit of the edit tabs opens its option page (over the
 * document, or as a dialog), and the value chosen there reaches the engine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.sysafen.OfficeApplication.class)
public class RibbonPagesTest {

    @Before
    public void holdFrames() {
        ShadowChoreographer.setPaused(true);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The shown view whose tag is the given one: a unit's command row, or a tab's bit. */
    private static View tagged(View root, java.util.function.Predicate<Object> tag) {
        if (tag.test(root.getTag()) && root.isShown())
            return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = tagged(((ViewGroup) root).getChildAt(i), tag);
                if (found != null)
                    return found;
            }
        return null;
    }

    private static View unit(Activity activity, RibbonCommandEvent event) {
        View unit = tagged(activity.getWindow().getDecorView(), tag -> tag instanceof CommandItem && ((CommandItem) tag).commandEvent == event);
        assertNotNull(event.name(), unit);
        return unit;
    }

    /** Opens the file from the list, opens the ribbon and switches to edit mode from its view-mode tab. */
    static UxDocViewerBase openForEditing(String name, Class<? extends Activity> editor) throws IOException {
        UxDocViewerBase activity = EditorsOpenTest.open(name, editor);
        navigationBar(activity).getChildAt(0).performClick();
        unit(activity, RibbonCommandEvent.VIEWMODE_EDIT_MODE).performClick();
        idle();
        assertEquals(0, activity.getViewMode());
        return activity;
    }

    private static ViewGroup navigationBar(Activity activity) {
        return activity.findViewById(R.id.ribbon_navigation_bar);
    }

    /** Taps a unit of the open ribbon, on its tab. */
    static void tap(UxDocViewerBase activity, RibbonCommandEvent event, int tab) {
        tagged(activity.getWindow().getDecorView(), Integer.valueOf(tab)::equals).performClick();
        unit(activity, event).performClick();
        idle();
    }

    /** Taps the row of the list of the option page that shows over the document. */
    private static void tapRow(Activity activity, String text) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        ListView list = findList(content.getChildAt(content.getChildCount() - 1));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < list.getCount(); i++)
            if (text.equals(String.valueOf(list.getItemAtPosition(i)))) {
                list.performItemClick(list.getChildAt(i), i, i);
                idle();
                return;
            }
        throw new AssertionError("no row " + text);
    }

    private static ListView findList(View root) {
        if (root instanceof ListView)
            return (ListView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) root).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }

    /** The option page that shows over the document. */
    private static View page(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    /** Taps an image of a page's grid (the first grid with that id that holds images). */
    private static void tapImage(View root, int gridId, int position) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 480, root.getMeasuredHeight());
        GridView grid = findGrid(root, gridId);
        assertNotNull(grid);
        grid.performItemClick(grid.getChildAt(position), position, position);
        idle();
    }

    private static GridView findGrid(View root, int gridId) {
        if (root instanceof GridView && root.getId() == gridId && ((GridView) root).getCount() > 0)
            return (GridView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                GridView found = findGrid(((ViewGroup) root).getChildAt(i), gridId);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** OK of the option dialog that is shown over the editor, after its fields are typed. */
    private static void confirm(FragmentActivity activity, String tag, String... values) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        ViewGroup fields = (ViewGroup) dialog.getDialog().getWindow().getDecorView();
        java.util.List<EditText> edits = new java.util.ArrayList<>();
        collectEdits(fields, edits);
        for (int i = 0; i < values.length; i++)
            edits.get(i).setText(values[i]);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void collectEdits(View root, java.util.List<EditText> edits) {
        if (root instanceof EditText && root.isShown())
            edits.add((EditText) root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                collectEdits(((ViewGroup) root).getChildAt(i), edits);
    }

    @Test
    public void wordFontSizeFromTheHomeTab() throws IOException {
        UxDocViewerBase editor = openForEditing("report.docx", WordEditActivity.class);
        tap(editor, RibbonCommandEvent.FONT_SIZE, 1);
        tapRow(editor, "14");
        assertEquals(14, CoCoreFunctionInterface.getInstance().getFontSize());
    }

    @Test
    public void sheetColumnWidthFromTheCellFormatPage() throws IOException {
        UxDocViewerBase editor = openForEditing("budget.xlsx", SheetEditActivity.class);
        tap(editor, RibbonCommandEvent.CELL_FORMAT_LIST, 1);
        tapRow(editor, editor.getString(R.string.string_sheet_columnwidth));
        confirm(editor, "UiColumnWidthDialogFragment", "12.5");
        assertEquals(1250, CoCoreFunctionInterface.getInstance().getSheetColWidth());
    }

    @Test
    public void sheetConditionalFormatIconSet() throws IOException {
        UxDocViewerBase editor = openForEditing("budget.xlsx", SheetEditActivity.class);
        tap(editor, RibbonCommandEvent.CONDITIONAL_FORMATTING, 1);
        tapRow(editor, editor.getString(R.string.string_conditional_formatting_icon_set));
        ListView rules = findList(page(editor));
        rules.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rules.layout(0, 0, 480, 4000);
        rules.performItemClick(rules.getChildAt(0), 0, 0);
        idle();
        assertEquals(12, CoCoreFunctionInterface.getInstance().getSheetEditCFSInfo().pCFList[0].eRuleType);
    }

    @Test
    public void sheetSortFromTheHomeTab() throws IOException {
        UxDocViewerBase editor = openForEditing("budget.xlsx", SheetEditActivity.class);
        tap(editor, RibbonCommandEvent.CELL_ALIGNMENT, 1);
        tapRow(editor, editor.getString(R.string.string_sheet_sort_descending));
        assertEquals(-1, CoCoreFunctionInterface.getInstance().getSheetSort());
    }

    @Test
    public void slideShapeResize() throws IOException {
        UxDocViewerBase editor = openForEditing("talk.pptx", SlideEditActivity.class);
        // The engine reports a shape selected on the slide.
        CoCoreFunctionInterface.getInstance().setCurrentObjectType(5);
        tap(editor, RibbonCommandEvent.OBJECT_ROTATE_OTHER, 524288);
        confirm(editor, "UiResizeRotateFragment", "120", "80");
        assertEquals(120f, CoCoreFunctionInterface.getInstance().getShapeSize().nWidth, 0f);
        assertEquals(80f, CoCoreFunctionInterface.getInstance().getShapeSize().nHeight, 0f);
    }

    @Test
    public void wordBulletsAndPageLayoutGrids() throws IOException {
        UxDocViewerBase editor = openForEditing("report.docx", WordEditActivity.class);
        tap(editor, RibbonCommandEvent.PARAGRAPH_BULLETING, 1);
        tapImage(page(editor), R.id.bullet_gridview, 4);
        assertEquals(5, CoCoreFunctionInterface.getInstance().getBulletItemInfo().nBulletType);

        if (!editor.getRibbonProvider().isShowRibbonContents())
            navigationBar(editor).getChildAt(0).performClick();
        tap(editor, RibbonCommandEvent.LAYOUT_PAGE_LAYOUT, 512);
        DialogFragment dialog = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("UiPageLayoutDialogFragment");
        tapImage(dialog.getDialog().getWindow().getDecorView(), R.id.size_gridview, 2);
        confirm(editor, "UiPageLayoutDialogFragment");
        assertEquals(14, CoCoreFunctionInterface.getInstance().getPageLayoutInfo(1).nPaperSize);
    }

    @Test
    public void slideShapeGalleryAndNumbering() throws IOException {
        UxDocViewerBase editor = openForEditing("talk.pptx", SlideEditActivity.class);
        tap(editor, RibbonCommandEvent.INSERT_SHAPE, 256);
        tapImage(page(editor), R.id.gridview, 0);
        assertEquals(editor.getResources().getIntArray(R.array.shape_lines)[0], CoCoreFunctionInterface.getInstance().getInsertedShape());

        if (!editor.getRibbonProvider().isShowRibbonContents())
            navigationBar(editor).getChildAt(0).performClick();
        tap(editor, RibbonCommandEvent.PARAGRAPH_NUMBERING, 1);
        tapImage(page(editor), R.id.numbering_gridview, 2);
        assertEquals(1, CoCoreFunctionInterface.getInstance().getBulletItemInfo().nBulletMode);
        assertEquals(2, CoCoreFunctionInterface.getInstance().getBulletItemInfo().nBulletType);
    }

    @Test
    public void wordSymbolAndSheetChartGrids() throws IOException {
        UxDocViewerBase editor = openForEditing("report.docx", WordEditActivity.class);
        tap(editor, RibbonCommandEvent.INSERT_SYMBOL, 256);
        tapImage(page(editor), R.id.gridview, 2);
        assertEquals(editor.getResources().getIntArray(R.array.symbol_symbol_codes)[2], CoCoreFunctionInterface.getInstance().getInsertedSymbol());

        UxDocViewerBase sheet = openForEditing("budget.xlsx", SheetEditActivity.class);
        tap(sheet, RibbonCommandEvent.INSERT_CHART, 256);
        tapImage(page(sheet), R.id.gridview, 1);
        assertEquals(sheet.getResources().getIntArray(R.array.chart_column_types)[1], CoCoreFunctionInterface.getInstance().getChartProperty().nMainType);
    }

    @Test
    public void singleFunctionCommandsOfEachEditor() throws IOException {
        UxDocViewerBase sheet = openForEditing("budget.xlsx", SheetEditActivity.class);
        tap(sheet, RibbonCommandEvent.CELL_WRAP_TEXT, 1);
        assertEquals(1, CoCoreFunctionInterface.getInstance().getSheetFormatInfo().bWrap);

        UxDocViewerBase word = openForEditing("report.docx", WordEditActivity.class);
        tap(word, RibbonCommandEvent.REVIEW_TRACK_CHANGE, 32);
        assertTrue(CoCoreFunctionInterface.getInstance().isTrackMode());

        UxDocViewerBase slide = openForEditing("talk.pptx", SlideEditActivity.class);
        tap(slide, RibbonCommandEvent.SLIDE_SHOW_CURRENT_PAGE_HIDE, 2);
        assertTrue(CoCoreFunctionInterface.getInstance().isSlideHide(CoCoreFunctionInterface.getInstance().getCurrentPageNumber()));
    }

    @Test
    public void wordFontColourAndHighlightPalettes() throws IOException {
        UxDocViewerBase editor = openForEditing("report.docx", WordEditActivity.class);
        tap(editor, RibbonCommandEvent.FONT_COLOR, 1);
        tapImage(page(editor), R.id.preset_color_grid, 6);
        assertEquals(editor.getResources().getIntArray(R.array.palette_font_colors)[6], CoCoreFunctionInterface.getInstance().getFontColor());

        if (!editor.getRibbonProvider().isShowRibbonContents())
            navigationBar(editor).getChildAt(0).performClick();
        tap(editor, RibbonCommandEvent.FONT_HIGHLIGHT, 1);
        tapImage(page(editor), R.id.preset_color_grid, 0);
        assertEquals(editor.getResources().getIntArray(R.array.palette_highlight_colors)[0], CoCoreFunctionInterface.getInstance().getFontHighlightColor());
    }

    @Test
    public void slideNewSlideOfALayout() throws IOException {
        UxDocViewerBase editor = openForEditing("talk.pptx", SlideEditActivity.class);
        tap(editor, RibbonCommandEvent.SLIDE_NEW, 1);
        tapImage(page(editor), R.id.fragment_gridview, 2);
        assertEquals(3, CoCoreFunctionInterface.getInstance().getLayoutSlide());
    }

    @Test
    public void wordChartDataSheet() throws IOException {
        UxDocViewerBase editor = openForEditing("report.docx", WordEditActivity.class);
        tap(editor, RibbonCommandEvent.CHART_SHEET_EDIT_DATA, 2097152);
        android.content.Intent started = shadowOf(editor).getNextStartedActivity();
        Activity sheet = Robolectric.buildActivity(com.sysafen.officemanager.actioncontrol.uicontrol.common.DataSheetActivity.class, started).setup().get();
        TableLayout grid = sheet.findViewById(R.id.tl_tablegrid);
        assertTrue(grid.getChildCount() > 1);
    }
}
