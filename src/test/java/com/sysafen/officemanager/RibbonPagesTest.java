/*
 * Drives the editors' ribbon through Robolectric and reads the results back from the engine
 * interface singleton. Each test opens a file through EditorsOpenTest and switches to edit mode.
 * It then finds a tab and a unit by walking the window's views for their tags, and clicks them.
 * The option page that follows is either the last child of the content view or a DialogFragment
 * found by tag. Helpers lay out its list or grid so rows exist, then click a row, an image or OK.
 * Frames stay paused, so every click is followed by 100 ms of main-looper time.
 */
package com.sysafen.officemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.sysafen.officemanager.actioncontrol.uicontrol.common.DataSheetActivity;
import com.sysafen.officemanager.docword.WordEditActivity;
import com.sysafen.officemanager.excel.SheetEditActivity;
import com.sysafen.officemanager.powerpoint.SlideEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowWindowManagerImpl;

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
        // Frame callbacks wait until the main looper's clock is advanced, so layout and animation
        // steps happen only inside idle() or an explicit idle.
        ShadowChoreographer.setPaused(true);
    }

    private static void idle() {
        // Advancing the paused clock by 100 ms runs the messages and frame callbacks that come due
        // in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The shown view whose tag is the given one: a unit's command row, or a tab's bit. */
    public static View tagged(View root, java.util.function.Predicate<Object> tag) {
        // Depth-first in child order. A view whose tag matches but is not shown is skipped, though
        // its children are still searched, and the first shown match is returned.
        if (tag.test(root.getTag()) && root.isShown())
            return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = tagged(((ViewGroup) root).getChildAt(i), tag);
                if (found != null)
                    return found;
            }
        // Null when no shown view in the tree carries a matching tag.
        return null;
    }

    public static View unit(Activity activity, RibbonCommandEvent event) {
        // Matches the CommandItem whose event is the one asked for, and fails with the event's
        // name when no such unit is shown.
        View unit = tagged(activity.getWindow().getDecorView(), tag -> tag instanceof CommandItem && ((CommandItem) tag).commandEvent == event);
        assertNotNull(event.name(), unit);
        return unit;
    }

    /** Opens the file from the list, opens the ribbon and switches to edit mode from its view-mode tab. */
    static UxDocViewerBase openForEditing(String name, Class<? extends Activity> editor) throws IOException {
        UxDocViewerBase activity = EditorsOpenTest.open(name, editor);
        // The navigation bar's first child opens the ribbon.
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
    static void tap(Activity activity, RibbonCommandEvent event, int tab) {
        // The tab is clicked first so that its units become shown; unit() passes over views that
        // are not shown.
        tagged(activity.getWindow().getDecorView(), Integer.valueOf(tab)::equals).performClick();
        unit(activity, event).performClick();
        idle();
    }

    /** Taps the row of the list of the option page that shows over the document. */
    private static void tapRow(Activity activity, String text) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The page is taken to be the newest child added to the content view.
        ListView list = findList(content.getChildAt(content.getChildCount() - 1));
        // Measuring and laying out the list makes it create row views, so getChildAt returns the
        // row that is clicked. The tall height limit lets rows beyond a single screen exist too.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < list.getCount(); i++)
            if (text.equals(String.valueOf(list.getItemAtPosition(i)))) {
                // The position doubles as the row id passed to the click.
                list.performItemClick(list.getChildAt(i), i, i);
                idle();
                return;
            }
        // Reached when no item's text equals the one asked for.
        throw new AssertionError("no row " + text);
    }

    private static ListView findList(View root) {
        // Returns the first ListView in depth-first child order, or null.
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
        // Measured at 480 px wide with at most 4000 px of height, then laid out at the measured
        // height so the grid creates its item views.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 480, root.getMeasuredHeight());
        GridView grid = findGrid(root, gridId);
        assertNotNull(grid);
        // The child at the position is the item view passed to the click, which requires that item
        // to be among the laid-out children.
        grid.performItemClick(grid.getChildAt(position), position, position);
        idle();
    }

    private static GridView findGrid(View root, int gridId) {
        // An empty grid with the same id is passed over, and the search goes on into later
        // branches.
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
        // The dialog is found through the fragment manager by the tag its editor gives it.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        ViewGroup fields = (ViewGroup) dialog.getDialog().getWindow().getDecorView();
        java.util.List<EditText> edits = new java.util.ArrayList<>();
        // Only shown fields are collected, in tree order, so a hidden section's fields are neither
        // counted nor typed into.
        collectEdits(fields, edits);
        // Values go into the first fields in order. Fields past the last value keep their text,
        // and more values than shown fields throws IndexOutOfBoundsException.
        for (int i = 0; i < values.length; i++)
            edits.get(i).setText(values[i]);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void collectEdits(View root, java.util.List<EditText> edits) {
        // isShown also checks the ancestors, so an EditText inside a hidden group is never added,
        // even though the walk still descends into that group.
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
        // The row text "14" reaches the engine as a font size of 14.
        assertEquals(14, CoCoreFunctionInterface.getInstance().getFontSize());
    }

    @Test
    public void sheetColumnWidthFromTheCellFormatPage() throws IOException {
        UxDocViewerBase editor = openForEditing("budget.xlsx", SheetEditActivity.class);
        tap(editor, RibbonCommandEvent.CELL_FORMAT_LIST, 1);
        tapRow(editor, editor.getString(R.string.string_sheet_columnwidth));
        confirm(editor, "UiColumnWidthDialogFragment", "12.5");
        // The typed width is 12.5 and the engine holds 1250, a hundred times the typed value.
        assertEquals(1250, CoCoreFunctionInterface.getInstance().getSheetColWidth());
    }

    /** Taps the first rule of the conditional-format page's list. */
    private static void tapFirstRule(Activity editor) {
        // The rules list is looked for inside the page added over the document.
        ListView rules = findList(page(editor));
        rules.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rules.layout(0, 0, 480, 4000);
        // The first row is clicked by position 0, with 0 also as its id.
        rules.performItemClick(rules.getChildAt(0), 0, 0);
        idle();
    }

    @Test
    public void sheetConditionalFormatIconSet() throws IOException {
        UxDocViewerBase editor = openForEditing("budget.xlsx", SheetEditActivity.class);
        tap(editor, RibbonCommandEvent.CONDITIONAL_FORMATTING, 1);
        tapRow(editor, editor.getString(R.string.string_conditional_formatting_icon_set));
        tapFirstRule(editor);
        // The first entry of the engine's conditional-format list records the rule type that the
        // icon-set rule set.
        assertEquals(12, CoCoreFunctionInterface.getInstance().getSheetEditCFSInfo().pCFList[0].eRuleType);
    }

    /** The data bars' solid grid shows the solid icons; a highlight rule's keypad shows the rule's description under its title. */
    @Test
    public void sheetConditionalFormatDataBarsAndHighlight() throws IOException {
        UxDocViewerBase editor = openForEditing("budget.xlsx", SheetEditActivity.class);
        tap(editor, RibbonCommandEvent.CONDITIONAL_FORMATTING, 1);
        tapRow(editor, editor.getString(R.string.conditional_formatting_data_bar_title));
        View bars = page(editor);
        // Laid out so the grid creates its item views before the first one is read.
        bars.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        bars.layout(0, 0, 480, bars.getMeasuredHeight());
        android.widget.ImageView icon = findGrid(bars, R.id.conditional_formatting_bottom_grid_view).getChildAt(0).findViewById(R.id.ib_conditional_formatting_icon);
        // The first item of the bottom grid must show the solid data-bar drawable, checked by the
        // resource it was created from.
        assertEquals(R.drawable.p7_rb_ico_conditiondatabarsolid, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // When the ribbon contents are hidden, the tab button shows them again before the next
        // unit is tapped.
        if (!editor.getRibbonProvider().isShowRibbonContents())
            navigationBar(editor).getChildAt(0).performClick();
        tap(editor, RibbonCommandEvent.CONDITIONAL_FORMATTING, 1);
        tapRow(editor, editor.getString(R.string.conditional_formatting_highlight_cells_title));
        tapFirstRule(editor);
        // The highlight rule opens a keypad dialog, found by its tag.
        DialogFragment keypad = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("UiCustomInputKeypadDialogFragment");
        assertEquals(editor.getString(R.string.conditional_formatting_highlight_cells_description),
                ((android.widget.TextView) keypad.getDialog().findViewById(R.id.name)).getText().toString());
    }

    /** In edit mode a finger on the formula bar and "=SUM(" typed there show the function's format in a popup under the bar. */
    @Test
    public void sheetFormulaBarShowsTheFunctionsFormat() throws IOException {
        SheetEditActivity editor = (SheetEditActivity) openForEditing("budget.xlsx", SheetEditActivity.class);
        EditText formula = editor.getFormulaEditText();
        // The field is tapped as a finger would tap it, and must hold focus before the typing
        // below.
        com.fendatec.wordoffice.FingerKt.fingerTap(formula);
        assertTrue(formula.isFocused());
        // Each character is inserted at the cursor on its own, so text watchers see the formula
        // grow one key at a time until it reads "=SUM(".
        for (char key : "=SUM(".toCharArray())
            formula.getText().insert(formula.getSelectionStart(), String.valueOf(key));
        idle();
        // Popups are separate windows, so they are found among the views the window manager holds
        // rather than in the activity's view tree.
        java.util.List<View> popups = ((ShadowWindowManagerImpl) Shadow.extract(editor.getWindowManager())).getViews();
        // The most recently added window is taken to be the function popup.
        View popup = popups.get(popups.size() - 1).findViewById(R.id.holder_function_popup_content);
        // The first child of the popup's content holds the function's format text.
        assertEquals("SUM(number1, number2, ...)", ((android.widget.TextView) ((ViewGroup) popup).getChildAt(0)).getText().toString());
    }

    @Test
    public void sheetSortFromTheHomeTab() throws IOException {
        UxDocViewerBase editor = openForEditing("budget.xlsx", SheetEditActivity.class);
        tap(editor, RibbonCommandEvent.CELL_ALIGNMENT, 1);
        tapRow(editor, editor.getString(R.string.string_sheet_sort_descending));
        // The descending row leaves a sort value of -1 in the engine.
        assertEquals(-1, CoCoreFunctionInterface.getInstance().getSheetSort());
    }

    @Test
    public void slideShapeResize() throws IOException {
        UxDocViewerBase editor = openForEditing("talk.pptx", SlideEditActivity.class);
        // The engine reports a shape selected on the slide.
        CoCoreFunctionInterface.getInstance().setCurrentObjectType(5);
        // The resize and rotate unit is reached through the tab tagged 524288.
        tap(editor, RibbonCommandEvent.OBJECT_ROTATE_OTHER, 524288);
        // The two shown fields take 120 and 80 in tree order, and the engine reports them back as
        // width and height.
        confirm(editor, "UiResizeRotateFragment", "120", "80");
        assertEquals(120f, CoCoreFunctionInterface.getInstance().getShapeSize().nWidth, 0f);
        assertEquals(80f, CoCoreFunctionInterface.getInstance().getShapeSize().nHeight, 0f);
    }

    /** The rotate popup's option row opens the rotation-only options dialog, without the resize section. */
    @Test
    public void slideShapeRotateOptions() throws IOException {
        UxDocViewerBase editor = openForEditing("talk.pptx", SlideEditActivity.class);
        CoCoreFunctionInterface.getInstance().setCurrentObjectType(5);
        // The rotate list is on the tab tagged 262144, a different tab from the resize unit's.
        tap(editor, RibbonCommandEvent.OBJECT_ROTATE_LIST, 262144);
        tapRow(editor, editor.getString(R.string.object_rotate_option));
        DialogFragment dialog = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("UiRotateOptionFragment");
        // The rotate-only dialog keeps its resize section out of sight.
        assertFalse(dialog.getDialog().findViewById(R.id.uiresize_view).isShown());
    }

    @Test
    public void wordBulletsAndPageLayoutGrids() throws IOException {
        UxDocViewerBase editor = openForEditing("report.docx", WordEditActivity.class);
        tap(editor, RibbonCommandEvent.PARAGRAPH_BULLETING, 1);
        // The fifth image, at position 4, gives bullet type 5 in the engine: the type is the
        // position plus one.
        tapImage(page(editor), R.id.bullet_gridview, 4);
        assertEquals(5, CoCoreFunctionInterface.getInstance().getBulletItemInfo().nBulletType);

        if (!editor.getRibbonProvider().isShowRibbonContents())
            navigationBar(editor).getChildAt(0).performClick();
        tap(editor, RibbonCommandEvent.LAYOUT_PAGE_LAYOUT, 512);
        DialogFragment dialog = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("UiPageLayoutDialogFragment");
        // The page-layout page is a dialog, so the grid is looked for in the dialog's window
        // rather than over the document.
        tapImage(dialog.getDialog().getWindow().getDecorView(), R.id.size_gridview, 2);
        // OK is pressed without typing, so the dialog's fields stay as they are.
        confirm(editor, "UiPageLayoutDialogFragment");
        // After the third size image is chosen, the paper size is read from the engine's
        // page-layout info for index 1.
        assertEquals(14, CoCoreFunctionInterface.getInstance().getPageLayoutInfo(1).nPaperSize);
    }

    @Test
    public void slideShapeGalleryNumberingAndBullets() throws IOException {
        UxDocViewerBase editor = openForEditing("talk.pptx", SlideEditActivity.class);
        tap(editor, RibbonCommandEvent.INSERT_SHAPE, 256);
        tapImage(page(editor), R.id.gridview, 0);
        // The first shape image inserts the first code of the shape_lines array.
        assertEquals(editor.getResources().getIntArray(R.array.shape_lines)[0], CoCoreFunctionInterface.getInstance().getInsertedShape());

        if (!editor.getRibbonProvider().isShowRibbonContents())
            navigationBar(editor).getChildAt(0).performClick();
        tap(editor, RibbonCommandEvent.PARAGRAPH_NUMBERING, 1);
        // Position 2 of the numbering grid gives numbering mode 1 with type 2: unlike bullets, the
        // numbering type equals the position.
        tapImage(page(editor), R.id.numbering_gridview, 2);
        assertEquals(1, CoCoreFunctionInterface.getInstance().getBulletItemInfo().nBulletMode);
        assertEquals(2, CoCoreFunctionInterface.getInstance().getBulletItemInfo().nBulletType);

        // The slide's third bullet picture gives bullet type 3, and shows the picture that type 3 has in the word editor.
        if (!editor.getRibbonProvider().isShowRibbonContents())
            navigationBar(editor).getChildAt(0).performClick();
        tap(editor, RibbonCommandEvent.PARAGRAPH_BULLETING, 1);
        View bullets = page(editor);
        GridView grid = findGrid(bullets, R.id.bullet_gridview);
        // A fresh item view for position 2 is built from the adapter, to read the picture the grid
        // shows for that position.
        View picture = grid.getAdapter().getView(2, null, grid).findViewById(com.google.android.material.R.id.image);
        tapImage(bullets, R.id.bullet_gridview, 2);
        assertEquals(0, CoCoreFunctionInterface.getInstance().getBulletItemInfo().nBulletMode);
        assertEquals(3, CoCoreFunctionInterface.getInstance().getBulletItemInfo().nBulletType);
        assertEquals(colour(editor.getResources().obtainTypedArray(R.array.paragraph_bullets).getDrawable(3)),
                colour(((android.widget.ImageView) picture).getDrawable()));
    }

    private static int colour(android.graphics.drawable.Drawable picture) {
        // getCurrent resolves a drawable with states or levels to the one shown now. That drawable
        // must be a GradientDrawable, and the default colour of its colour list is returned.
        return ((android.graphics.drawable.GradientDrawable) picture.getCurrent()).getColor().getDefaultColor();
    }

    @Test
    public void wordSymbolAndSheetChartGrids() throws IOException {
        UxDocViewerBase editor = openForEditing("report.docx", WordEditActivity.class);
        tap(editor, RibbonCommandEvent.INSERT_SYMBOL, 256);
        // The symbol at position 2 is inserted as the code at index 2 of symbol_symbol_codes.
        tapImage(page(editor), R.id.gridview, 2);
        assertEquals(editor.getResources().getIntArray(R.array.symbol_symbol_codes)[2], CoCoreFunctionInterface.getInstance().getInsertedSymbol());

        // A second editor opens within the same test. The engine singleton is shared, so the chart
        // value read next reflects this editor's tap.
        UxDocViewerBase sheet = openForEditing("budget.xlsx", SheetEditActivity.class);
        tap(sheet, RibbonCommandEvent.INSERT_CHART, 256);
        tapImage(page(sheet), R.id.gridview, 1);
        // The column-chart image at position 1 sets the chart's main type to index 1 of
        // chart_column_types.
        assertEquals(sheet.getResources().getIntArray(R.array.chart_column_types)[1], CoCoreFunctionInterface.getInstance().getChartProperty().nMainType);
    }

    @Test
    public void singleFunctionCommandsOfEachEditor() throws IOException {
        UxDocViewerBase sheet = openForEditing("budget.xlsx", SheetEditActivity.class);
        // Wrap text acts at once, with no page, and the engine's format info then has bWrap 1.
        tap(sheet, RibbonCommandEvent.CELL_WRAP_TEXT, 1);
        assertEquals(1, CoCoreFunctionInterface.getInstance().getSheetFormatInfo().bWrap);

        UxDocViewerBase word = openForEditing("report.docx", WordEditActivity.class);
        // Track changes is on the tab tagged 32.
        tap(word, RibbonCommandEvent.REVIEW_TRACK_CHANGE, 32);
        assertTrue(CoCoreFunctionInterface.getInstance().isTrackMode());

        UxDocViewerBase slide = openForEditing("talk.pptx", SlideEditActivity.class);
        tap(slide, RibbonCommandEvent.SLIDE_SHOW_CURRENT_PAGE_HIDE, 2);
        // The current page must be hidden, checked against the page number the engine reports now.
        assertTrue(CoCoreFunctionInterface.getInstance().isSlideHide(CoCoreFunctionInterface.getInstance().getCurrentPageNumber()));
    }

    @Test
    public void wordFontColourAndHighlightPalettes() throws IOException {
        UxDocViewerBase editor = openForEditing("report.docx", WordEditActivity.class);
        tap(editor, RibbonCommandEvent.FONT_COLOR, 1);
        // The seventh preset colour, at position 6, reaches the engine as entry 6 of
        // palette_font_colors.
        tapImage(page(editor), R.id.preset_color_grid, 6);
        assertEquals(editor.getResources().getIntArray(R.array.palette_font_colors)[6], CoCoreFunctionInterface.getInstance().getFontColor());

        if (!editor.getRibbonProvider().isShowRibbonContents())
            navigationBar(editor).getChildAt(0).performClick();
        tap(editor, RibbonCommandEvent.FONT_HIGHLIGHT, 1);
        tapImage(page(editor), R.id.preset_color_grid, 0);
        // Highlight uses its own palette array, and position 0 maps to entry 0 of
        // palette_highlight_colors.
        assertEquals(editor.getResources().getIntArray(R.array.palette_highlight_colors)[0], CoCoreFunctionInterface.getInstance().getFontHighlightColor());
    }

    @Test
    public void slideNewSlideOfALayout() throws IOException {
        UxDocViewerBase editor = openForEditing("talk.pptx", SlideEditActivity.class);
        tap(editor, RibbonCommandEvent.SLIDE_NEW, 1);
        tapImage(page(editor), R.id.fragment_gridview, 2);
        // The third layout, at position 2, gives layout 3: the layout number is the position plus
        // one.
        assertEquals(3, CoCoreFunctionInterface.getInstance().getLayoutSlide());
    }

    @Test
    public void wordChartDataSheet() throws IOException {
        UxDocViewerBase editor = openForEditing("report.docx", WordEditActivity.class);
        tap(editor, RibbonCommandEvent.CHART_SHEET_EDIT_DATA, 2097152);
        // The unit starts the data sheet through an intent, which is taken from the shadow and
        // used to build the activity by hand.
        android.content.Intent started = shadowOf(editor).getNextStartedActivity();
        Activity sheet = Robolectric.buildActivity(DataSheetActivity.class, started).setup().get();
        idle();
        TableLayout grid = sheet.findViewById(R.id.tl_tablegrid);
        // The grid must hold more than one row once the sheet has loaded.
        assertTrue(grid.getChildCount() > 1);
        // A number typed into a data cell; OK hands the chart's data to the engine and closes the sheet.
        sheet.findViewById(new DataSheetActivity.DataSheetLayoutInflater().getCellViewId(2, 2)).performClick();
        ((EditText) sheet.findViewById(R.id.et_cell_editor)).setText("42");
        // The document is still unmodified before OK, so the change seen next comes from the menu
        // item.
        assertFalse(CoCoreFunctionInterface.getInstance().isModified());
        shadowOf(sheet).clickMenuItem(R.id.ok);
        assertTrue(CoCoreFunctionInterface.getInstance().isModified());
        // OK also finishes the sheet activity.
        assertTrue(sheet.isFinishing());
    }

    @Test
    public void pdfAnnotationToolsBehindThePremiumPlan() throws IOException {
        // The PDF viewer is opened as it is, without the edit-mode switch, so the ribbon is opened
        // directly below.
        UxDocViewerBase pdf = EditorsOpenTest.open("guide.pdf", com.sysafen.officemanager.docviewer.UxPdfViewerActivity.class);
        navigationBar(pdf).getChildAt(0).performClick();
        tap(pdf, RibbonCommandEvent.ANNOTATION_SHOW_HIDE, 65536);
        // Show/hide on the tab tagged 65536 leaves annotations hidden in the engine.
        assertFalse(CoCoreFunctionInterface.getInstance().isAnnotationShow());
        // A user without the premium plan gets the purchase screen, and no tool is taken.
        int penMode = CoCoreFunctionInterface.getInstance().getPenMode();
        tap(pdf, RibbonCommandEvent.ANNOTATION_HIGHLIGHTER, 65536);
        // The highlighter starts the purchase activity, checked by the class name of the next
        // started activity.
        assertEquals(com.sysafen.sub.PurchaseActivity.class.getName(), shadowOf(pdf).getNextStartedActivity().getComponent().getClassName());
        assertEquals(penMode, CoCoreFunctionInterface.getInstance().getPenMode());
        tap(pdf, RibbonCommandEvent.ANNOTATION_LASSO, 2);
        // The lasso tool on the tab tagged 2 sets pen mode 9.
        assertEquals(9, CoCoreFunctionInterface.getInstance().getPenMode());
        boolean night = CoCoreFunctionInterface.getInstance().isNightMode();
        tap(pdf, RibbonCommandEvent.PDF_NIGHT_MODE, 1);
        // Night mode flips from whatever state it had before the tap.
        assertEquals(!night, CoCoreFunctionInterface.getInstance().isNightMode());

        // The engine reports a note on page 1: the annotation list shows its page.
        ((com.sysafen.officemanager.docviewer.UxPdfViewerActivity) pdf).onCreateAnnotation(
                new com.privenex.common.objects.Annotation(1, 1, 0, 2, 0, 0, 10, 10, "check", 7L, 0, 1, 100, 1, 0, 0), 1);
        if (!pdf.getRibbonProvider().isShowRibbonContents())
            navigationBar(pdf).getChildAt(0).performClick();
        tap(pdf, RibbonCommandEvent.PDF_ANNOTATION, 1);
        // The row text is built from the row string resource with page 1 and the note text
        // "check", the same values the Annotation was created with.
        tapRow(pdf, pdf.getString(R.string.string_pdf_annotation_row, 1, "check"));
        // Tapping the row moves the engine to page 1.
        assertEquals(1, CoCoreFunctionInterface.getInstance().getCurrentPageNumber());
    }

    @Test
    public void wordStrikeScriptNumberingAndSlideArrangeOrder() throws IOException {
        UxDocViewerBase word = openForEditing("report.docx", WordEditActivity.class);
        tap(word, RibbonCommandEvent.FONT_STRIKEOUT_LIST, 1);
        tapRow(word, word.getString(R.string.string_fontstyle_double_strikeout));
        // The strikeout and script lists are rows matched by their resource strings.
        assertTrue(CoCoreFunctionInterface.getInstance().hasDoubleStrikeoutStyle());
        if (!word.getRibbonProvider().isShowRibbonContents())
            navigationBar(word).getChildAt(0).performClick();
        tap(word, RibbonCommandEvent.FONT_SCRIPT_LIST, 1);
        tapRow(word, word.getString(R.string.string_fontstyle_subscript));
        assertTrue(CoCoreFunctionInterface.getInstance().hasSubscriptStyle());
        if (!word.getRibbonProvider().isShowRibbonContents())
            navigationBar(word).getChildAt(0).performClick();
        tap(word, RibbonCommandEvent.PARAGRAPH_NUMBERING, 1);
        // Numbering position 3 gives mode 1 and type 3, the same position-to-type rule as the
        // slide's numbering grid.
        tapImage(page(word), R.id.numbering_gridview, 3);
        assertEquals(1, CoCoreFunctionInterface.getInstance().getBulletItemInfo().nBulletMode);
        assertEquals(3, CoCoreFunctionInterface.getInstance().getBulletItemInfo().nBulletType);

        UxDocViewerBase slide = openForEditing("talk.pptx", SlideEditActivity.class);
        // Object type 5 is set again on the slide before units on the tab tagged 262144 are used.
        CoCoreFunctionInterface.getInstance().setCurrentObjectType(5);
        tap(slide, RibbonCommandEvent.OBJECT_SEND_BACKWARD_LIST, 262144);
        tapRow(slide, slide.getString(R.string.string_object_send_to_back));
        // Send to back leaves z-order 4 in the engine; align middle below leaves alignment 4.
        assertEquals(4, CoCoreFunctionInterface.getInstance().getObjectZOrder());
        if (!slide.getRibbonProvider().isShowRibbonContents())
            navigationBar(slide).getChildAt(0).performClick();
        tap(slide, RibbonCommandEvent.OBJECT_ALIGN, 262144);
        tapRow(slide, slide.getString(R.string.string_object_align_middle));
        assertEquals(4, CoCoreFunctionInterface.getInstance().getObjectAlign());
    }

    @Test
    public void wordCaseSpacingPageMoveAndSheetFilterNumberFormatAndSort() throws IOException {
        UxDocViewerBase word = openForEditing("report.docx", WordEditActivity.class);
        tap(word, RibbonCommandEvent.FONT_CHANGE_CASE, 1);
        tapRow(word, word.getString(R.string.string_change_case_upper));
        // Upper case reads back as changed case 2.
        assertEquals(2, CoCoreFunctionInterface.getInstance().getChangedCase());
        if (!word.getRibbonProvider().isShowRibbonContents())
            navigationBar(word).getChildAt(0).performClick();
        tap(word, RibbonCommandEvent.PARAGRAPH_SPACE, 1);
        tapRow(word, "1.5");
        // The row "1.5" is held by the engine as 150, the spacing times 100.
        assertEquals(150, CoCoreFunctionInterface.getInstance().getLineSpacing());
        if (!word.getRibbonProvider().isShowRibbonContents())
            navigationBar(word).getChildAt(0).performClick();
        tap(word, RibbonCommandEvent.MOVE_TO, 1);
        java.util.List<EditText> fields = new java.util.ArrayList<>();
        // The move-to page's first shown field takes the page number.
        collectEdits(page(word), fields);
        fields.get(0).setText("1");
        // clickButton clicks the move button by its text and runs idle() after the click.
        clickButton(page(word), word.getString(R.string.string_common_button_move));
        assertEquals(1, CoCoreFunctionInterface.getInstance().getCurrentPageNumber());

        UxDocViewerBase sheet = openForEditing("budget.xlsx", SheetEditActivity.class);
        // The filter unit toggles the sheet's filter state, so the value before the tap is kept
        // for comparison.
        boolean filtered = CoCoreFunctionInterface.getInstance().isExistFilterStateForSheet();
        tap(sheet, RibbonCommandEvent.CELL_FILTER_LIST, 1);
        assertEquals(!filtered, CoCoreFunctionInterface.getInstance().isExistFilterStateForSheet());
        if (!sheet.getRibbonProvider().isShowRibbonContents())
            navigationBar(sheet).getChildAt(0).performClick();
        tap(sheet, RibbonCommandEvent.CELL_DISPLAY_FORMAT, 1);
        tapRow(sheet, sheet.getString(R.string.string_sheet_format_percentage));
        assertEquals(6, CoCoreFunctionInterface.getInstance().getCellFormat());
        if (!sheet.getRibbonProvider().isShowRibbonContents())
            navigationBar(sheet).getChildAt(0).performClick();
        tap(sheet, RibbonCommandEvent.CELL_DATA_SORT, 1);
        // The sort dialog's first shown field takes the column letter c, which reads back as sort
        // column 2 with a sort value of 1.
        confirm(sheet, "UiSheetSortOptionDialogFragment", "c");
        assertEquals(2, CoCoreFunctionInterface.getInstance().getSheetSortColumn());
        assertEquals(1, CoCoreFunctionInterface.getInstance().getSheetSort());
    }

    /** Opens the ribbon again (a page closes it) and taps the unit, then the row of the page. */
    private static void pick(UxDocViewerBase editor, RibbonCommandEvent event, int tab, String row) {
        if (!editor.getRibbonProvider().isShowRibbonContents())
            navigationBar(editor).getChildAt(0).performClick();
        tap(editor, event, tab);
        tapRow(editor, row);
    }

    @Test
    public void wordStyleHeaderOptionTableSelectAndViewPages() throws IOException {
        UxDocViewerBase word = openForEditing("report.docx", WordEditActivity.class);
        CoCoreFunctionInterface core = CoCoreFunctionInterface.getInstance();
        pick(word, RibbonCommandEvent.TEXT_STYLE, 1, "Heading 1");
        // The row text is the style name itself, and the engine reports the same name.
        assertEquals("Heading 1", core.getParagraphStyle());
        int options = core.getHeaderFooterOption();
        pick(word, RibbonCommandEvent.HEADER_FOOTER_OPTION, 1, word.getString(R.string.string_header_footer_first_page));
        // The XOR with 1 expects the first-page row to flip only the lowest bit: a value of 0
        // becomes 1, and 1 becomes 0.
        assertEquals(options ^ 1, core.getHeaderFooterOption());
        // Table select row is on the tab tagged 4194304 and reads back as selection 1.
        pick(word, RibbonCommandEvent.OBJECT_SELECT, 4194304, word.getString(R.string.string_table_select_row));
        assertEquals(1, core.getTableSelection());
        pick(word, RibbonCommandEvent.VIEW_MODE_LIST, 32768, word.getString(R.string.string_view_mode_without_margin));
        // The without-margin row switches the editor to its full-width view mode.
        assertTrue(word.isFullWidthViewMode());
        boolean ruler = core.isRulerbarShow();
        pick(word, RibbonCommandEvent.PANEL_VIEW_MODE_PREFERENCE, 32768, word.getString(R.string.string_view_setting_ruler));
        // The ruler row toggles the engine's ruler state.
        assertEquals(!ruler, core.isRulerbarShow());
    }

    private static void clickButton(View root, String text) {
        // Matches a Button whose text equals the given string. After a click, the caller's loop
        // over siblings carries on, so every button with that text in the tree is clicked.
        if (root instanceof android.widget.Button && text.contentEquals(((android.widget.Button) root).getText())) {
            root.performClick();
            idle();
            return;
        }
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                clickButton(((ViewGroup) root).getChildAt(i), text);
    }

    @Test
    public void textEditorThemeAndEncodingLists() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        java.io.File file = new java.io.File(app.getFilesDir(), "note.txt");
        java.nio.file.Files.write(file.toPath(), "alpha beta\n".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // Storage read and write permissions are granted before the editor opens the file.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        org.robolectric.shadows.ShadowView.setUseRealViewAnimations(true);
        // The intent carries the file path as both the filename and the current path, with open
        // mode 0.
        android.content.Intent intent = new android.content.Intent(app, com.sysafen.officemanager.customtext.UxTextEditorActivity.class)
                .putExtra("key_filename", file.getPath()).putExtra("Doc_open_mode", 0).putExtra("current_path", file.getPath());
        com.sysafen.officemanager.customtext.UxTextEditorActivity editor = Robolectric.buildActivity(com.sysafen.officemanager.customtext.UxTextEditorActivity.class, intent).setup().get();
        // The text appears asynchronously. Each round idles the main looper and sleeps 10 ms, for
        // up to 200 rounds, until "alpha" is in the editor.
        for (int i = 0; i < 200 && !editor.getEditCtrl().getText().toString().contains("alpha"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        navigationBar(editor).getChildAt(0).performClick();
        tap(editor, RibbonCommandEvent.TEXT_THEME, 1);
        tapRow(editor, editor.getString(R.string.string_texteditor_theme_black));
        // The black theme reads back as theme preference 1.
        assertEquals(1, editor.getPrefTheme());

        if (!editor.getRibbonProvider().isShowRibbonContents())
            navigationBar(editor).getChildAt(0).performClick();
        tap(editor, RibbonCommandEvent.PANEL_TXT_ENCODING, 1);
        tapRow(editor, "UTF-8");
        // Any positive encoding preference passes; the exact value is not checked.
        assertTrue(editor.getTextPreference().getPrefEncoding() > 0);
    }

    @Test
    public void wordBookmarkHyperlinkTablePagesFooterAndSlideTextBox() throws IOException {
        UxDocViewerBase word = openForEditing("report.docx", WordEditActivity.class);
        tap(word, RibbonCommandEvent.INSERT_BOOKMARK, 256);
        // The bookmark unit starts the bookmark activity instead of opening a page.
        assertEquals(com.sysafen.officemanager.actioncontrol.uicontrol.word.UiWordBookmarkActivity.class.getName(),
                shadowOf(word).getNextStartedActivity().getComponent().getClassName());
        if (!word.getRibbonProvider().isShowRibbonContents())
            navigationBar(word).getChildAt(0).performClick();
        tap(word, RibbonCommandEvent.TABLE_INSERT, 4194304);
        tapRow(word, word.getString(R.string.string_table_insert_row_below));
        // Inserting a row below is recorded by the engine as "row after".
        assertEquals("row after", CoCoreFunctionInterface.getInstance().getLastInsert());
        if (!word.getRibbonProvider().isShowRibbonContents())
            navigationBar(word).getChildAt(0).performClick();
        tap(word, RibbonCommandEvent.TABLE_DELETE, 4194304);
        tapRow(word, word.getString(R.string.string_table_delete_column));
        assertEquals(com.privenex.common.UserClasses.DELETE_MODE.DELETE_COL, CoCoreFunctionInterface.getInstance().getLastDelete());
        if (!word.getRibbonProvider().isShowRibbonContents())
            navigationBar(word).getChildAt(0).performClick();
        tap(word, RibbonCommandEvent.TABLE_SHADE, 4194304);
        tapImage(page(word), R.id.preset_color_grid, 3);
        // The shade palette uses palette_font_colors, so position 3 gives entry 3 as the cell
        // fill.
        assertEquals(word.getResources().getIntArray(R.array.palette_font_colors)[3], CoCoreFunctionInterface.getInstance().getTableCellFillColor());
        if (!word.getRibbonProvider().isShowRibbonContents())
            navigationBar(word).getChildAt(0).performClick();
        tap(word, RibbonCommandEvent.TABLE_BORDER_OPTION, 4194304);
        tapImage(page(word), R.id.preset_color_grid, 5);
        // The border option page has its own preset grid, and position 5 gives entry 5 of the same
        // palette as the border colour.
        assertEquals(word.getResources().getIntArray(R.array.palette_font_colors)[5], CoCoreFunctionInterface.getInstance().getTableBorderColor());
        if (!word.getRibbonProvider().isShowRibbonContents())
            navigationBar(word).getChildAt(0).performClick();
        tap(word, RibbonCommandEvent.TABLE_TEXT_ALIGN_WORD, 4194304);
        tapRow(word, word.getString(R.string.string_object_align_bottom));
        // Bottom alignment reads back as vertical alignment 2 of the text box.
        assertEquals(2, CoCoreFunctionInterface.getInstance().getTextBox().nVertiAlign);
        if (!word.getRibbonProvider().isShowRibbonContents())
            navigationBar(word).getChildAt(0).performClick();
        tap(word, RibbonCommandEvent.INSERT_FOOTER, 256);
        tapRow(word, word.getString(R.string.string_word_edit_footer));
        // The footer row sets the engine's header/footer navigation to 1.
        assertEquals(1, CoCoreFunctionInterface.getInstance().getHeaderFooterNavigation());
        if (!word.getRibbonProvider().isShowRibbonContents())
            navigationBar(word).getChildAt(0).performClick();
        tap(word, RibbonCommandEvent.INSERT_HYPERLINK, 256);
        // Two shown fields in tree order take the display text and then the address, which the
        // engine then reports.
        confirm(word, "UiInsertHyperLinkDialogFragment", "Site", "https://example.org");
        assertEquals("https://example.org", CoCoreFunctionInterface.getInstance().getHyperlinkAddress());

        UxDocViewerBase slide = openForEditing("talk.pptx", SlideEditActivity.class);
        tap(slide, RibbonCommandEvent.INSERT_TEXTBOX, 256);
        tapRow(slide, slide.getString(R.string.string_insert_vertical_textbox));
        // The vertical text box row is recorded by the engine as the last insert.
        assertEquals("vertical text box", CoCoreFunctionInterface.getInstance().getLastInsert());
    }
}
