/*
 * Static lookup tables for slide transition effects, read through the class name. Three resource
 * tables, one per effect group, give each icon a label and two further resource ids or 0.
 * PAGE_ANIMATION_EFFECT_TYPE_MAP turns an icon's drawable id into an effect type. That effect type
 * is the row index into mTransition_option_type_Table, whose row lists the option types the effect
 * offers. PAGE_ANIMATION_OPTION_TYPE_MAP turns an option icon into one of those option types, and
 * its entries for each effect follow the same order as that effect's option row. Both maps are
 * filled once by static initializers when the class is first initialized, before any caller can
 * read them.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol.slide.animation;

import android.util.SparseIntArray;

import com.privenex.office.evengine.E;
import com.officedocument.word.docx.document.viewer.R;

/**
 * Only static members are declared, so no instance is needed. Every option type below is written
 * as a plain int literal, not as a name taken from the implemented
 * E.EV_SLIDESHOW_EFFECT_OPTION_TYPE.
 */
public class UiPageAnimationItemTable implements E.EV_SLIDESHOW_EFFECT_OPTION_TYPE
{
    /**
     * Column indexes into a row of any of the three resource tables. Every row has exactly four
     * entries, so valid columns are 0 to 3. For example,
     * mTransition_resource_Table[2][ANIMATION_ICON] is the fade icon and
     * mTransition_resource_Table[2][ANIMATION_STRING] is subtle_txt3.
     */
    public static final int ANIMATION_ICON = 0;
    /**
     * Label column. Row 0 of all three tables uses the same string,
     * slide_show_transition_subtle_txt1, so the none entry reads the same in every group.
     */
    public static final int ANIMATION_STRING = 1;
    /**
     * Third column, holding a resource id or 0. A 0 here appears exactly in the rows whose effect
     * type has the single entry -1 in mTransition_option_type_Table: none, flash, dissolve and
     * honeycomb. So a 0 in this column and a -1 option row go together.
     */
    public static final int ANIMATION_SUBMENU_ICON_ARRAY = 2;
    /**
     * Fourth column, paired with the third. In every row shown, the two are either both 0 or both
     * non-zero.
     */
    public static final int ANIMATION_SUBMENU_STRING_ARRAY = 3;
	
	/**
	 * Subtle group, twelve rows. Row k here has effect type k in PAGE_ANIMATION_EFFECT_TYPE_MAP,
	 * so its option row is also k. For example, row 4, the wipe icon, maps to effect type 4 and
	 * offers the eight options 3 to 10. Adding or moving a row means updating both maps and the
	 * option table in step.
	 */
	public static final int[][] mTransition_resource_Table =
	{
        { R.drawable.p7_rb_ico_effectnone,          R.string.slide_show_transition_subtle_txt1,  0, 0 },
        { R.drawable.p7_rb_ico_transsubtle01cut,    R.string.slide_show_transition_subtle_txt2,  com.example.testexportsdk.R.attr.adUnitId, com.example.testexportsdk.R.attr.itemIconPadding},
        { R.drawable.p7_rb_ico_transsubtle02fade,   R.string.slide_show_transition_subtle_txt3,  com.example.testexportsdk.R.attr.alertDialogCenterButtons, com.example.testexportsdk.R.attr.itemIconTint},
        { R.drawable.p7_rb_ico_transsubtle03push,   R.string.slide_show_transition_subtle_txt4,  com.example.testexportsdk.R.attr.autoCompleteTextViewStyle, com.example.testexportsdk.R.attr.labelVisibilityMode},
        { R.drawable.p7_rb_ico_transsubtle04wipe,   R.string.slide_show_transition_subtle_txt5,  com.example.testexportsdk.R.attr.barrierAllowsGoneWidgets, com.example.testexportsdk.R.attr.layout_constraintBaseline_toBaselineOf},
        { R.drawable.p7_rb_ico_transsubtle05split,  R.string.slide_show_transition_subtle_txt6,  androidx.appcompat.R.attr.backgroundSplit, com.example.testexportsdk.R.attr.layout_collapseMode},
        { R.drawable.p7_rb_ico_transsubtle06reveal, R.string.slide_show_transition_subtle_txt7,  androidx.appcompat.R.attr.autoSizeMinTextSize, androidx.appcompat.R.attr.layout},
        { R.drawable.p7_rb_ico_transsubtle07randombar, R.string.slide_show_transition_subtle_txt8,  androidx.appcompat.R.attr.autoSizeMaxTextSize, androidx.appcompat.R.attr.lastBaselineToBottomHeight},
        { R.drawable.p7_rb_ico_transsubtle08shape,  R.string.slide_show_transition_subtle_txt9,  androidx.appcompat.R.attr.autoSizeTextType, androidx.browser.R.attr.layout_anchorGravity},
        { R.drawable.p7_rb_ico_transsubtle09unconver, R.string.slide_show_transition_subtle_txt10,  androidx.appcompat.R.attr.backgroundTint, com.example.testexportsdk.R.attr.layout_constrainedHeight},
        { R.drawable.p7_rb_ico_transsubtle10conver, R.string.slide_show_transition_subtle_txt11,  com.example.testexportsdk.R.attr.adSize, com.example.testexportsdk.R.attr.itemHorizontalPadding},
        { R.drawable.p7_rb_ico_transsubtle11flash,  R.string.slide_show_transition_subtle_txt12,  0, 0 },
	};
	
	/**
	 * Exciting group, seventeen rows. Row 0 repeats the none entry. Row k, for k from 1 to 16,
	 * maps to effect type 11 + k. So row 3 (blinds) gives effect type 14 with options {26, 27},
	 * and row 16 (zoom) gives 27.
	 */
	public static final int	mTransition_exciting_resource_Table[][] =
	{
		{ R.drawable.p7_rb_ico_effectnone,             R.string.slide_show_transition_subtle_txt1, 0, 0 },
		{ R.drawable.p7_rb_ico_transexcit01dissolve,   R.string.slide_show_transition_exciting_txt1, 0, 0},
		{ R.drawable.p7_rb_ico_transexcit02checkerboard, R.string.slide_show_transition_exciting_txt2, androidx.appcompat.R.attr.actionProviderClass, com.example.testexportsdk.R.attr.insetForeground},
		{ R.drawable.p7_rb_ico_transexcit03blinds,     R.string.slide_show_transition_exciting_txt3,  com.example.testexportsdk.R.attr.actionOverflowButtonStyle, androidx.appcompat.R.attr.indeterminateProgressStyle},
		{ R.drawable.p7_rb_ico_transexcit04clock,      R.string.slide_show_transition_exciting_txt4, androidx.appcompat.R.attr.actionViewClass, androidx.appcompat.R.attr.isLightTheme},
		{ R.drawable.p7_rb_ico_transexcit05ripple,     R.string.slide_show_transition_exciting_txt5, androidx.appcompat.R.attr.autoSizePresetSizes, androidx.recyclerview.R.attr.layoutManager},
		{ R.drawable.p7_rb_ico_transexcit06honeycomb,  R.string.slide_show_transition_exciting_txt6, 0, 0},
		{ R.drawable.p7_rb_ico_transexcit07glitter,    R.string.slide_show_transition_exciting_txt7, androidx.appcompat.R.attr.alphabeticModifiers, com.example.testexportsdk.R.attr.itemTextAppearanceInactive},
		{ R.drawable.p7_rb_ico_transexcit08vortex,     R.string.slide_show_transition_exciting_txt8, androidx.appcompat.R.attr.backgroundTintMode, com.example.testexportsdk.R.attr.layout_constrainedWidth},
		{ R.drawable.p7_rb_ico_transexcit09shred,      R.string.slide_show_transition_exciting_txt9, androidx.appcompat.R.attr.background, androidx.browser.R.attr.layout_behavior},
		{ R.drawable.p7_rb_ico_transexcit10switch,     R.string.slide_show_transition_exciting_txt10, androidx.appcompat.R.attr.backgroundStacked, com.example.testexportsdk.R.attr.layout_collapseParallaxMultiplier},
		{ R.drawable.p7_rb_ico_transexcit11flip,       R.string.slide_show_transition_exciting_txt11, com.example.testexportsdk.R.attr.alertDialogTheme, com.example.testexportsdk.R.attr.itemSpacing},
		{ R.drawable.p7_rb_ico_transexcit12gallery,    R.string.slide_show_transition_exciting_txt12, androidx.loader.R.attr.alpha, com.example.testexportsdk.R.attr.itemTextAppearanceActive},
		{ R.drawable.p7_rb_ico_transexcit13cube,       R.string.slide_show_transition_exciting_txt13,  com.example.testexportsdk.R.attr.adSizes, com.example.testexportsdk.R.attr.itemHorizontalTranslationEnabled},
		{ R.drawable.p7_rb_ico_transexcit14door,       R.string.slide_show_transition_exciting_txt14, androidx.appcompat.R.attr.alertDialogButtonGroupStyle, com.example.testexportsdk.R.attr.itemIconSize},
		{ R.drawable.p7_rb_ico_transexcit15box,        R.string.slide_show_transition_exciting_txt15, com.example.testexportsdk.R.attr.actionOverflowMenuStyle, androidx.appcompat.R.attr.initialActivityCount},
		{ R.drawable.p7_rb_ico_transexcit16zoom,       R.string.slide_show_transition_exciting_txt16, com.example.testexportsdk.R.attr.barrierDirection, com.example.testexportsdk.R.attr.layout_constraintBottom_creator},
	};

    /**
     * Dynamic group, eight rows. Row 0 repeats the none entry. Row k, for k from 1 to 7, maps to
     * effect type 27 + k. So row 1 (pan) gives 28, and row 7 (fly) gives 34, the last row of
     * mTransition_option_type_Table.
     */
    public static final int mTransition_dynamic_resource_Table[][] =
	{
		{ R.drawable.p7_rb_ico_effectnone,             R.string.slide_show_transition_subtle_txt1, 0, 0},
		{ R.drawable.p7_rb_ico_transdynamic01pan,      R.string.slide_show_transition_dynamic_txt1, androidx.appcompat.R.attr.arrowShaftLength, androidx.browser.R.attr.keylines},
		{ R.drawable.p7_rb_ico_transdynamic02ferris,   R.string.slide_show_transition_dynamic_txt2, com.example.testexportsdk.R.attr.alertDialogStyle, androidx.appcompat.R.attr.itemPadding},
		{ R.drawable.p7_rb_ico_transdynamic03convey,   R.string.slide_show_transition_dynamic_txt3, androidx.appcompat.R.attr.activityChooserViewStyle, com.example.testexportsdk.R.attr.itemBackground},
		{ R.drawable.p7_rb_ico_transdynamic04rotate,   R.string.slide_show_transition_dynamic_txt4, androidx.appcompat.R.attr.autoSizeStepGranularity, androidx.browser.R.attr.layout_anchor},
		{ R.drawable.p7_rb_ico_transdynamic05window,   R.string.slide_show_transition_dynamic_txt5, androidx.appcompat.R.attr.barLength, com.example.testexportsdk.R.attr.layout_constraintBaseline_creator},
		{ R.drawable.p7_rb_ico_transdynamic06orbit,    R.string.slide_show_transition_dynamic_txt6, androidx.appcompat.R.attr.arrowHeadLength, com.example.testexportsdk.R.attr.itemTextColor},
		{ R.drawable.p7_rb_ico_transdynamic07fly,      R.string.slide_show_transition_dynamic_txt7, androidx.appcompat.R.attr.allowStacking, com.example.testexportsdk.R.attr.itemTextAppearance},
	};

    // Option types per effect type; the row index is the effect type, -1 means no options
    public static final int mTransition_option_type_Table[][] =
	{
        { -1 },                                                 // Blank : R.drawable.p7_rb_ico_effectnone

		{ 0, 2 },                                               // Subtle : R.drawable.p7_rb_ico_transsubtle01cut

        { 1, 2 },                                               // Subtle : R.drawable.p7_rb_ico_transsubtle02fade
		
        { 6, 5, 3, 4 },                                         // Subtle : R.drawable.p7_rb_ico_transsubtle03push
		
        { 3, 4, 5, 6, 7, 8, 9, 10 },                            // Subtle : R.drawable.p7_rb_ico_transsubtle04wipe

        { 29, 30, 31, 28 },                                     // Subtle : R.drawable.p7_rb_ico_transsubtle05split

		{ 14, 15, 16, 17 },                                     // Subtle : R.drawable.p7_rb_ico_transsubtle06reveal
		
        { 26, 27 },                                             // Subtle : R.drawable.p7_rb_ico_transsubtle07randombar
		
        { 40, 41, 42, 36, 37 },                                 // Subtle : R.drawable.p7_rb_ico_transsubtle08shape
		
        { 3, 4, 5, 6, 7, 8, 9, 10 },                            // Subtle : R.drawable.p7_rb_ico_transsubtle09unconver

		{ 3, 4, 5, 6, 7, 8, 9, 10 },                            // Subtle : R.drawable.p7_rb_ico_transsubtle10conver

		{ -1 },                                                 // Subtle : R.drawable.p7_rb_ico_transsubtle11flash
		
		{ -1 },                                                 // Exciting : R.drawable.p7_rb_ico_transexcit01dissolve
		
		{ 5, 4 },                                               // Exciting : R.drawable.p7_rb_ico_transexcit02checkerboard
		
        { 26, 27 },                                             // Exciting : R.drawable.p7_rb_ico_transexcit03blinds
		
		{ 43, 44, 45 },                                         // Exciting : R.drawable.p7_rb_ico_transexcit04clock
		
        { 11, 10, 8, 7, 9 },                                    // Exciting : R.drawable.p7_rb_ico_transexcit05ripple

		{ -1 },                                                 // Exciting : R.drawable.p7_rb_ico_transexcit06honeycomb

		{ 21, 19, 18, 20, 25, 23, 22, 24 },                     // Exciting : R.drawable.p7_rb_ico_transexcit07glitter
		
		{ 5, 4, 3, 6 },                                         // Exciting : R.drawable.p7_rb_ico_transexcit08vortex
		
		{ 32, 33, 34, 35 },                                     // Exciting : R.drawable.p7_rb_ico_transexcit09shred
		
		{ 12, 13 },                                             // Exciting : R.drawable.p7_rb_ico_transexcit10switch
		
		{ 12, 13 },                                             // Exciting : R.drawable.p7_rb_ico_transexcit11flip

        { 3, 5 },                                               // Exciting : R.drawable.p7_rb_ico_transexcit12gallery

        { 3, 6, 5, 4 },                                         // Exciting : R.drawable.p7_rb_ico_transexcit13cube

        { 26, 27 },                                             // Exciting : R.drawable.p7_rb_ico_transexcit14door

		{ 3, 6, 5, 4 },                                         // Exciting : R.drawable.p7_rb_ico_transexcit15box

		{ 36, 37 },                                             // Exciting : R.drawable.p7_rb_ico_transexcit16zoom

        { 6, 5, 3, 4 },                                         // Dynamic : R.drawable.p7_rb_ico_transdynamic01pan

        { 3, 5 },                                               // Dynamic : R.drawable.p7_rb_ico_transdynamic02ferris

		{ 3, 5 },                                               // Dynamic : R.drawable.p7_rb_ico_transdynamic03convey

        { 3, 6, 5, 4 },                                         // Dynamic : R.drawable.p7_rb_ico_transdynamic04rotate

        { 26, 27 },                                             // Dynamic : R.drawable.p7_rb_ico_transdynamic05window

        { 3, 6, 5, 4 },                                         // Dynamic : R.drawable.p7_rb_ico_transdynamic06orbit

		{ 36, 37, 38, 39 },                                     // Dynamic : R.drawable.p7_rb_ico_transdynamic07fly
	};

    /**
     * Maps a transition icon's drawable id to its effect type, 0 to 34, which is also the row
     * index into mTransition_option_type_Table. The 35 keys cover every distinct icon of the three
     * resource tables. The none icon appears in all three tables but is a single key mapping to 0.
     * SparseIntArray.get returns 0 for a key not added here unless a default is passed, and 0 is
     * the none type, so an unknown icon reads as no effect.
     */
    public static final SparseIntArray PAGE_ANIMATION_EFFECT_TYPE_MAP = new SparseIntArray();
    static {
        // SparseIntArray.append takes a fast path when the key is larger than every key present,
        // and otherwise behaves like put. This means these calls need not follow resource id
        // order, and a repeated key would replace its earlier value.
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_effectnone, 0);
        // Subtle icons take types 1 to 11 in the row order of mTransition_resource_Table. For
        // example, cut gives 1, and option row 1 is {0, 2}.
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transsubtle01cut, 1);
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transsubtle02fade, 2);
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transsubtle03push, 3);
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transsubtle04wipe, 4);
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transsubtle05split, 5);
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transsubtle06reveal, 6);
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transsubtle07randombar, 7);
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transsubtle08shape, 8);
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transsubtle09unconver, 9);
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transsubtle10conver, 10);
        // Flash, the last subtle entry, has option row {-1} and 0 in both extra resource columns.
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transsubtle11flash, 11);
        // Exciting types continue at 12, one past the last subtle type, so exciting row k becomes
        // 11 + k. Dissolve, row 1, has option row {-1}.
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transexcit01dissolve, 12);
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transexcit02checkerboard, 13);
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transexcit03blinds, 14);
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transexcit04clock, 15);
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transexcit05ripple, 16);
        // Honeycomb, type 17, is the other exciting effect with option row {-1} and 0 in both
        // extra resource columns.
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transexcit06honeycomb, 17);
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transexcit07glitter, 18);
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transexcit08vortex, 19);
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transexcit09shred, 20);
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transexcit10switch, 21);
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transexcit11flip, 22);
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transexcit12gallery, 23);
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transexcit13cube, 24);
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transexcit14door, 25);
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transexcit15box, 26);
        // Zoom closes the exciting range at 27, whose option row is {36, 37}.
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transexcit16zoom, 27);
        // Dynamic types continue at 28, so dynamic row k becomes 27 + k.
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transdynamic01pan, 28);
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transdynamic02ferris, 29);
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transdynamic03convey, 30);
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transdynamic04rotate, 31);
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transdynamic05window, 32);
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transdynamic06orbit, 33);
        // 34 is the highest effect type and the last index of mTransition_option_type_Table, which
        // has 35 rows. Adding an effect means appending a row there too.
        PAGE_ANIMATION_EFFECT_TYPE_MAP.append(R.drawable.p7_rb_ico_transdynamic07fly, 34);
    }

    /**
     * Maps an option icon's drawable id to an option type value as used in
     * mTransition_option_type_Table. It has 115 keys, equal to the total entries of all option
     * rows that are not {-1}. Values repeat across effects: 3 goes to the right-named icons of
     * push, wipe, uncover, cover, vortex, gallery, cube, box, pan, ferris, convey, rotate and
     * orbit. A value alone therefore does not identify one icon; the current effect's option row
     * does. get returns 0 for an unknown key, which is also cut01none's value.
     */
    public static final SparseIntArray PAGE_ANIMATION_OPTION_TYPE_MAP = new SparseIntArray();
    static {
        // Cut options match option row 1, {0, 2}: cut01none gives 0 and cut02darkscr gives 2.
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptioncut01none, 0);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptioncut02darkscr, 2);
        // Fade options match row 2, {1, 2}. The darkscr icon here also gives 2, the same value as
        // the cut darkscr icon.
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionfade01soft, 1);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionfade02darkscr, 2);
        // Push icons are listed bottom, left, right, top and give 6, 5, 3, 4, exactly row 3, {6,
        // 5, 3, 4}. Each effect's entries here follow its option row in this way.
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionpush01bottom, 6);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionpush02left, 5);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionpush03right, 3);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionpush04top, 4);
        // Wipe gives 3 to 10 in ascending order, matching row 4. Uncover (row 9) and cover (row
        // 10) below reuse the same eight values in the same order.
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionwipe01right, 3);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionwipe02top, 4);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionwipe03left, 5);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionwipe04bottom, 6);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionwipe05righttop, 7);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionwipe06rightbottom, 8);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionwipe07lefttop, 9);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionwipe08leftbottom, 10);
        // Split values start at 29 and wrap to 28 for split04vertin, giving row 5, {29, 30, 31,
        // 28}.
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionsplit01vertout, 29);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionsplit02horiin, 30);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionsplit03horispread, 31);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionsplit04vertin, 28);
        // Reveal gives 14 to 17, matching row 6. These four values appear in no other option row.
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionreveal01rightsoft, 14);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionreveal02leftsoft, 15);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionreveal03rightdrak, 16);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionreveal04leftdark, 17);
        // Randombar gives 26 and 27, the same pair used by blinds, door and window (rows 14, 25
        // and 32).
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionrandombar01vert, 26);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionrandombar02hori, 27);
        // Shape gives 40, 41 and 42, then 36 and 37, which are shared with the zoom and fly icons.
        // Row 8 is {40, 41, 42, 36, 37}.
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionshape01circle, 40);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionshape02diamond, 41);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionshape03cross, 42);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionshape04in, 36);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionshape05spread, 37);
        // Uncover icons right to leftbottom give 3 to 10, matching row 9.
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionuncover01right, 3);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionuncover02top, 4);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionuncover03left, 5);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionuncover04bottom, 6);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionuncover05righttop, 7);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionuncover06rightbottom, 8);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionuncover07lefttop, 9);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionuncover08leftbottom, 10);
        // Cover repeats the uncover values, matching row 10. Effect types 9 and 10 keep the two
        // effects apart.
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptioncover01right, 3);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptioncover02top, 4);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptioncover03left, 5);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptioncover04bottom, 6);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptioncover05righttop, 7);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptioncover06rightbottom, 8);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptioncover07lefttop, 9);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptioncover08leftbottom, 10);
        // Checkerboard has two options, left 5 and top 4, matching row 13, {5, 4}.
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptioncheck01left, 5);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptioncheck02top, 4);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionblind01vert, 26);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionblind02hori, 27);
        // Clock values 43, 44 and 45 appear only in row 15. 45 is the largest option type in this
        // map.
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionclock01clockwise, 43);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionclock02counterclockwise, 44);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionclock03v, 45);
        // Ripple starts with center 11, then reuses the corner values 10, 8, 7 and 9 in the order
        // of row 16, {11, 10, 8, 7, 9}.
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionripple01center, 11);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionripple02leftbottom, 10);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionripple03rightbottom, 8);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionripple04righttop, 7);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionripple05lefttop, 9);
        // Glitter's eight values 18 to 25 appear only in row 18. In this entry order they give
        // {21, 19, 18, 20, 25, 23, 22, 24}, so the order follows the icons, not the numbers.
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionglitter01hexagonleft, 21);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionglitter02hexagontop, 19);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionglitter03hexagonright, 18);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionglitter04hexagonbottom, 20);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionglitter05diamondleft, 25);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionglitter06diamondtop, 23);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionglitter07diamondright, 22);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionglitter08diamondbottom, 24);
        // Vortex gives left 5, top 4, right 3 and bottom 6, matching row 19, {5, 4, 3, 6}.
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionvortex01left, 5);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionvortex02top, 4);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionvortex03right, 3);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionvortex04bottom, 6);
        // Shred values 32 to 35 appear only in row 20.
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionshred01attractchip, 32);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionshred02spreadchip, 33);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionshred03attractparticle, 34);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionshred04spreadparticle, 35);
        // Switch here and flip below both give 12 and 13, matching rows 21 and 22, which are both
        // {12, 13}.
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionswitch01right, 12);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionswitch02left, 13);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionsflip01right, 12);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionsflip02left, 13);
        // Gallery offers right 3 and left 5, matching row 23. Ferris and convey below use the same
        // pair for rows 29 and 30.
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptiongallery01right, 3);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptiongallery02left, 5);
        // Cube gives right 3, bottom 6, left 5 and top 4. Box, rotate and orbit repeat this,
        // matching rows 24, 26, 31 and 33, each {3, 6, 5, 4}.
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptioncube01right, 3);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptioncube02bottom, 6);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptioncube03left, 5);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptioncube04top, 4);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptiondoor01vert, 26);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptiondoor02hori, 27);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionbox01right, 3);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionbox02bottom, 6);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionbox03left, 5);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionbox04top, 4);
        // Zoom gives spread 36 and in 37, matching row 27, {36, 37}.
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionzoom01spread, 36);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionzoom02in, 37);
        // Pan follows push's icon order and values, so row 28 equals row 3, {6, 5, 3, 4}.
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionpan01bottom, 6);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionpan02left, 5);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionpan03right, 3);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionpan04top, 4);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionferris01right, 3);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionferris02left, 5);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionconvey01right, 3);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionconvey02left, 5);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionrotate01right, 3);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionrotate02bottom, 6);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionrotate03left, 5);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionrotate04top, 4);
        // Window reuses 26 and 27, matching row 32.
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionwindow01vert, 26);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionwindow02hori, 27);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionorbit01right, 3);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionorbit02bottom, 6);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionorbit03left, 5);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionorbit04top, 4);
        // Fly has four options, 36 to 39, matching row 34. 38 and 39 appear in no other option
        // row.
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionfly01in, 36);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionfly02spread, 37);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionfly03boundin, 38);
        PAGE_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionfly04boundspread, 39);
    }
}
