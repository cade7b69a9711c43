/*
 * Lookup tables for slide object animation choices, all built from Android resource ids. A static
 * initializer fills four SparseIntArray maps. Two of them turn entrance and exit effect icons into
 * an effect number. The other two turn option icons into an option category and into a sub type
 * number. Three row tables (entrance, emphasis, exit) list, for each effect, its icon, label
 * string and submenu resource arrays. Three option type tables give the numbers for each submenu
 * choice, row for row with the matching effect table, so adding or reordering an effect means
 * editing both tables in step.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol.slide.animation;

import android.util.SparseIntArray;

import com.officedocument.word.docx.document.viewer.R;

/**
 * Holds only public static final data with no methods, so callers index the tables and query the
 * maps directly; every caller shares the same instances.
 */
public class UiObjectAnimationItemtable
{
	/**
	 * Maps each entrance icon drawable id to an effect number from 1 to 13, in the same order as
	 * the rows of the entrance table, so the number is the row index plus one; for example, the
	 * fly-in icon in row 2 maps to 3.
	 */
	public static final SparseIntArray OBJECT_ENTERANCE_ANIMATION_TYPE_MAP = new SparseIntArray();
	/**
	 * Maps each exit icon drawable id to an effect number; unlike the entrance map, this number is
	 * not always the row index plus one.
	 */
	public static final SparseIntArray OBJECT_EXIT_ANIMATION_TYPE_MAP = new SparseIntArray();
	/**
	 * Maps each option icon to a category code from 0 to 3. SparseIntArray.get(key) returns 0 for
	 * a key it does not hold, so a caller cannot tell category 0 from an unknown icon unless it
	 * passes a different default.
	 */
	public static final SparseIntArray OBJECT_ANIMATION_OPTION_TYPE_MAP = new SparseIntArray();
	/**
	 * Maps each option icon to the sub type number of that choice; these values line up with
	 * entries in the option type tables, for example the split horizontal-in icon's 23 is the
	 * first entry of the split row.
	 */
	public static final SparseIntArray OBJECT_ANIMATION_SUB_TYPE_MAP = new SparseIntArray();
	/**
	 * Column indices into a row of the entrance, emphasis and exit tables, following the row
	 * layout comment: 0 is the icon id and 1 is the string id. The fifth column, index 4, has no
	 * constant here.
	 */
	public static final int ANIMATION_ICON = 0;
	public static final int ANIMATION_STRING = 1;
	/**
	 * Columns 2 and 3 hold submenu array ids, or 0 when an effect has no submenu, as in the appear
	 * and fade rows.
	 */
	public static final int ANIMATION_SUBMENU_ICON_ARRAY = 2;
	public static final int ANIMATION_SUBMENU_STRING_ARRAY = 3;


	/**
	 * Runs once when the class is first initialised, so the maps are full before any caller can
	 * read them. SparseIntArray.append is fastest when keys arrive in ascending order. Resource
	 * ids here come in no set order, and append then falls back to an ordinary insert, giving the
	 * same contents more slowly.
	 */
	static
	{

		OBJECT_ENTERANCE_ANIMATION_TYPE_MAP.append(R.drawable.p7_rb_ico_anientrance01appear, 1);
		OBJECT_ENTERANCE_ANIMATION_TYPE_MAP.append(R.drawable.p7_rb_ico_anientrance02fade, 2);
		OBJECT_ENTERANCE_ANIMATION_TYPE_MAP.append(R.drawable.p7_rb_ico_anientrance03flyin, 3);
		OBJECT_ENTERANCE_ANIMATION_TYPE_MAP.append(R.drawable.p7_rb_ico_anientrance04floatin, 4);
		OBJECT_ENTERANCE_ANIMATION_TYPE_MAP.append(R.drawable.p7_rb_ico_anientrance05split, 5);
		OBJECT_ENTERANCE_ANIMATION_TYPE_MAP.append(R.drawable.p7_rb_ico_anientrance06wipe, 6);
		OBJECT_ENTERANCE_ANIMATION_TYPE_MAP.append(R.drawable.p7_rb_ico_anientrance07shape, 7);
		OBJECT_ENTERANCE_ANIMATION_TYPE_MAP.append(R.drawable.p7_rb_ico_anientrance08wheel, 8);
		OBJECT_ENTERANCE_ANIMATION_TYPE_MAP.append(R.drawable.p7_rb_ico_anientrance09randombar, 9);
		OBJECT_ENTERANCE_ANIMATION_TYPE_MAP.append(R.drawable.p7_rb_ico_anientrance10grow, 10);
		OBJECT_ENTERANCE_ANIMATION_TYPE_MAP.append(R.drawable.p7_rb_ico_anientrance11zoom, 11);
		OBJECT_ENTERANCE_ANIMATION_TYPE_MAP.append(R.drawable.p7_rb_ico_anientrance12swivel, 12);
		OBJECT_ENTERANCE_ANIMATION_TYPE_MAP.append(R.drawable.p7_rb_ico_anientrance13bounce, 13);


		// Exit effects that also exist as entrance effects reuse the entrance number: fade 2,
		// split to random bar 5 to 9, and zoom to bounce 11 to 13. Disappear, fly out, float out
		// and shrink instead take 33, 34, 35 and 36.
		OBJECT_EXIT_ANIMATION_TYPE_MAP.append(R.drawable.p7_rb_ico_aniexit01disappear,33);
		OBJECT_EXIT_ANIMATION_TYPE_MAP.append(R.drawable.p7_rb_ico_aniexit02fade,2);
		OBJECT_EXIT_ANIMATION_TYPE_MAP.append(R.drawable.p7_rb_ico_aniexit03flyout,34);
		OBJECT_EXIT_ANIMATION_TYPE_MAP.append(R.drawable.p7_rb_ico_aniexit04floatout,35);
		OBJECT_EXIT_ANIMATION_TYPE_MAP.append(R.drawable.p7_rb_ico_aniexit05split,5);
		OBJECT_EXIT_ANIMATION_TYPE_MAP.append(R.drawable.p7_rb_ico_aniexit06wipe,6);
		OBJECT_EXIT_ANIMATION_TYPE_MAP.append(R.drawable.p7_rb_ico_aniexit07shape,7);
		OBJECT_EXIT_ANIMATION_TYPE_MAP.append(R.drawable.p7_rb_ico_aniexit08wheel,8);
		OBJECT_EXIT_ANIMATION_TYPE_MAP.append(R.drawable.p7_rb_ico_aniexit09randombar,9);
		OBJECT_EXIT_ANIMATION_TYPE_MAP.append(R.drawable.p7_rb_ico_aniexit10shrink,36);
		OBJECT_EXIT_ANIMATION_TYPE_MAP.append(R.drawable.p7_rb_ico_aniexit11zoom,11);
		OBJECT_EXIT_ANIMATION_TYPE_MAP.append(R.drawable.p7_rb_ico_aniexit12swivel,12);
		OBJECT_EXIT_ANIMATION_TYPE_MAP.append(R.drawable.p7_rb_ico_aniexit13bounce,13);


		// Every fly direction icon is category 0, as are the split icons, shape in and out, and
		// the two bar icons further down.
		OBJECT_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionfly01bottom,0);
		OBJECT_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionfly02leftbottom,0);
		OBJECT_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionfly03left,0);
		OBJECT_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionfly04lefttop,0);
		OBJECT_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionfly05top,0);
		OBJECT_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionfly06righttop,0);
		OBJECT_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionfly07right,0);
		OBJECT_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionfly08rightbottom,0);

		OBJECT_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionsplit01horiin,0);
		OBJECT_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionsplit02horiout,0);
		OBJECT_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionsplit03vertin,0);
		OBJECT_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionsplit04vertout,0);

		// Shape in and out stay at category 0, while the four outline shapes from circle onward
		// take category 1, so one shape submenu mixes two categories.
		OBJECT_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionshape01in,0);
		OBJECT_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionshape02out,0);
		OBJECT_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionshape03circle,1);
		OBJECT_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionshape04box,1);
		OBJECT_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionshape05diamond,1);
		OBJECT_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionshape06plus,1);

		// All five wheel options share category 2.
		OBJECT_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionwheel01,2);
		OBJECT_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionwheel02,2);
		OBJECT_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionwheel03,2);
		OBJECT_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionwheel04,2);
		OBJECT_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionwheel05,2);

		OBJECT_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionbar01hori,0);
		OBJECT_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionbar02vert,0);

		// The two zoom options are the only entries with category 3.
		OBJECT_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionzoom01spread,3);
		OBJECT_ANIMATION_OPTION_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionzoom02in,3);

		// Entrance fly directions, in the order bottom, left bottom, left, left top, top, right
		// top, right, right bottom, get 1, 5, 2, 7, 4, 8, 3, 6. This is the same sequence as the
		// fly-in row of the entrance option type table.
		OBJECT_ANIMATION_SUB_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionfly01bottom, 1);
		OBJECT_ANIMATION_SUB_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionfly02leftbottom, 5);
		OBJECT_ANIMATION_SUB_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionfly03left, 2);
		OBJECT_ANIMATION_SUB_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionfly04lefttop, 7);
		OBJECT_ANIMATION_SUB_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionfly05top, 4);
		OBJECT_ANIMATION_SUB_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionfly06righttop, 8);
		OBJECT_ANIMATION_SUB_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionfly07right,3);
		OBJECT_ANIMATION_SUB_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionfly08rightbottom,6);

		// The float options reuse the bottom and top fly icons with 17 and 18, the pair listed for
		// the float rows of both option type tables.
		OBJECT_ANIMATION_SUB_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionfly01bottom, 17);
		OBJECT_ANIMATION_SUB_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionfly05top,18);

		// Split options take 23 to 26, matching the split row {23, 24, 25, 26} in both option type
		// tables.
		OBJECT_ANIMATION_SUB_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionsplit01horiin,23);
		OBJECT_ANIMATION_SUB_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionsplit02horiout,24);
		OBJECT_ANIMATION_SUB_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionsplit03vertin,25);
		OBJECT_ANIMATION_SUB_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionsplit04vertout,26);

		// Shape in and out take 21 and 22, and the outline shapes take 1 to 4, giving the
		// six-value shape row {21, 22, 1, 2, 3, 4}.
		OBJECT_ANIMATION_SUB_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionshape01in,21);
		OBJECT_ANIMATION_SUB_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionshape02out,22);
		OBJECT_ANIMATION_SUB_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionshape03circle,1);
		OBJECT_ANIMATION_SUB_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionshape04box,2);
		OBJECT_ANIMATION_SUB_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionshape05diamond,3);
		OBJECT_ANIMATION_SUB_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionshape06plus,4);

		// Wheel options take 1 to 5, matching the wheel row {1, 2, 3, 4, 5}.
		OBJECT_ANIMATION_SUB_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionwheel01,1);
		OBJECT_ANIMATION_SUB_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionwheel02,2);
		OBJECT_ANIMATION_SUB_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionwheel03,3);
		OBJECT_ANIMATION_SUB_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionwheel04,4);
		OBJECT_ANIMATION_SUB_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionwheel05,5);

		// Bar options take 19 and 20, and the zoom options below take 1 and 2; each pair matches
		// its row in the option type tables.
		OBJECT_ANIMATION_SUB_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionbar01hori, 19);
		OBJECT_ANIMATION_SUB_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionbar02vert,20);

		OBJECT_ANIMATION_SUB_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionzoom01spread,1);
		OBJECT_ANIMATION_SUB_TYPE_MAP.append(R.drawable.p7_rb_ico_transoptionzoom02in,2);

		// Exit fly directions use 9 to 16 in the same icon order as the entrance fly block, for
		// example bottom 9 and top 12.
		OBJECT_ANIMATION_SUB_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionfly01bottom, 9);
		OBJECT_ANIMATION_SUB_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionfly02leftbottom, 13);
		OBJECT_ANIMATION_SUB_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionfly03left, 10);
		OBJECT_ANIMATION_SUB_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionfly04lefttop, 15);
		OBJECT_ANIMATION_SUB_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionfly05top, 12);
		OBJECT_ANIMATION_SUB_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionfly06righttop, 16);
		OBJECT_ANIMATION_SUB_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionfly07right, 11);
		OBJECT_ANIMATION_SUB_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionfly08rightbottom, 14);

		// The clockwise icon gets 1 and the counterclockwise icon gets -1. The 90, 180 and 360
		// icons get the number in their names, and the twice icon gets 720, which is 2 × 360.
		OBJECT_ANIMATION_SUB_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionswivel01clock, 1);
		OBJECT_ANIMATION_SUB_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionswivel02counterclock, -1);
		OBJECT_ANIMATION_SUB_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionswivel0390, 90);
		OBJECT_ANIMATION_SUB_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionswivel04180, 180);
		OBJECT_ANIMATION_SUB_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionswivel05360, 360);
		OBJECT_ANIMATION_SUB_TYPE_MAP.append(R.drawable.p7_rb_ico_anioptionswivel06twice, 720);
	}

	// Row layout: { icon id, string id, submenu icon array id, submenu string array id, submenu number array id }
	public static final int[][] mObject_Animation_Entrance_Table = {
			{ R.drawable.p7_rb_ico_anientrance01appear,R.string.slide_ani_ico_entrance_01,0,0,0 },
			{ R.drawable.p7_rb_ico_anientrance02fade,     R.string.slide_ani_ico_entrance_02, 0,0,0 },
			{ R.drawable.p7_rb_ico_anientrance03flyin,     R.string.slide_ani_ico_entrance_03,     R.array.slide_animationoption_fly_imgarray,0, R.array.slide_animationoption_fly_Simageid},
			{ R.drawable.p7_rb_ico_anientrance04floatin,  R.string.slide_ani_ico_entrance_04,  R.array.slide_animationoption_float_imgarray,0,  R.array.slide_animationoption_float_Simageid},
			{ R.drawable.p7_rb_ico_anientrance05split,  R.string.slide_ani_ico_entrance_05, R.array.slide_animationoption_split_imgarray,0,R.array.slide_animationoption_split_Simageid },
			{ R.drawable.p7_rb_ico_anientrance06wipe,  R.string.slide_ani_ico_entrance_06, R.array.slide_animationoption_wipe_imgarray,0, R.array.slide_animationoption_wipe_Simageid },

			{ R.drawable.p7_rb_ico_anientrance07shape,  R.string.slide_ani_ico_entrance_07, R.array.slide_animationoption_shape_imgarray,R.array.slide_animationoption_shape_strarray, R.array.slide_animationoption_shape_Simageid},
			{ R.drawable.p7_rb_ico_anientrance08wheel,  R.string.slide_ani_ico_entrance_08,  R.array.slide_animationoption_wheel_imgarray,0, R.array.slide_animationoption_wheel_Simageid },
			{ R.drawable.p7_rb_ico_anientrance09randombar,  R.string.slide_ani_ico_entrance_09,  R.array.slide_animationoption_bar_imgarray,0, R.array.slide_animationoption_bar_Simageid },
			{ R.drawable.p7_rb_ico_anientrance10grow,  R.string.slide_ani_ico_entrance_10,  0,0, 0 },
			{ R.drawable.p7_rb_ico_anientrance11zoom,  R.string.slide_ani_ico_entrance_11,   R.array.slide_animationoption_zoom_imgarray,0,  R.array.slide_animationoption_zoom_Simageid },
			{ R.drawable.p7_rb_ico_anientrance12swivel,  R.string.slide_ani_ico_entrance_12,0,0, 0 },
			{ R.drawable.p7_rb_ico_anientrance13bounce,  R.string.slide_ani_ico_entrance_13,0,0, 0 }

	};

	/**
	 * Emphasis rows follow the same column order but hold 0 in the string column, so
	 * ANIMATION_STRING yields 0 for every emphasis row. Only spin, grow and trans name a submenu
	 * icon array, and only spin and grow name a submenu string array.
	 */
	public static final int[][] mObject_Animation_Emphasis_Table = {
			{ R.drawable.p7_rb_ico_aniempha01pulse, 0, 0,0,0 },
			{ R.drawable.p7_rb_ico_aniempha02colorpulse,                0,         0,0, 0  },
			{ R.drawable.p7_rb_ico_aniempha03teeter,                     0,         0,0, 0  },
			{ R.drawable.p7_rb_ico_aniempha04spin,                                0,           R.array.slide_animationoption_spin_imgarray,R.array.slide_animationoption_spin_strarray, 0},
			{ R.drawable.p7_rb_ico_aniempha05grow,                            0,          R.array.slide_animationoption_grow_imgarray,R.array.slide_animationoption_grow_strarray,0},
			{ R.drawable.p7_rb_ico_aniempha06desaturate,         0,                     0,0, 0   },
			{ R.drawable.p7_rb_ico_aniempha07darken,                      0,           0,0, 0   },
			{ R.drawable.p7_rb_ico_aniempha08lighten,                      0,     0,0, 0   },
			{ R.drawable.p7_rb_ico_aniempha09trans,                    0,           R.array.slide_animationoption_trans_imgarray,0 },
			{ R.drawable.p7_rb_ico_aniempha10objectcolor,  0,                               0,0, 0 },
			{ R.drawable.p7_rb_ico_aniempha11complecolor,  0,                            0,0, 0  },
			{ R.drawable.p7_rb_ico_aniempha12linecolor,         0,                      0,0, 0  },
			{ R.drawable.p7_rb_ico_aniempha13fillcolor,     0,                           0,0, 0  },


	};

	/**
	 * Exit rows match the entrance rows position for position and reuse the same submenu arrays
	 * (fly, float, split, wipe, shape, wheel, bar, zoom) with exit icons and strings. Rows without
	 * a submenu (disappear, fade, shrink, swivel, bounce) hold 0 in the last three columns.
	 */
	public static final int[][] mObject_Animation_Exit_Table = {
			{ R.drawable.p7_rb_ico_aniexit01disappear,R.string.slide_ani_ico_exit_01,0,0, 0 },
			{ R.drawable.p7_rb_ico_aniexit02fade,     R.string.slide_ani_ico_exit_02,0, 0, 0},
			{ R.drawable.p7_rb_ico_aniexit03flyout,     R.string.slide_ani_ico_exit_03, R.array.slide_animationoption_fly_imgarray,0,   R.array.slide_animationoption_fly_Simageid},
			{ R.drawable.p7_rb_ico_aniexit04floatout,  R.string.slide_ani_ico_exit_04, R.array.slide_animationoption_float_imgarray,0, R.array.slide_animationoption_float_Simageid},
			{ R.drawable.p7_rb_ico_aniexit05split,      R.string.slide_ani_ico_exit_05, R.array.slide_animationoption_split_imgarray,0, R.array.slide_animationoption_split_Simageid  },
			{ R.drawable.p7_rb_ico_aniexit06wipe,  R.string.slide_ani_ico_exit_06,     R.array.slide_animationoption_wipe_imgarray,0,   R.array.slide_animationoption_wipe_Simageid },

			{ R.drawable.p7_rb_ico_aniexit07shape,  R.string.slide_ani_ico_exit_07,      R.array.slide_animationoption_shape_imgarray,R.array.slide_animationoption_shape_strarray,  R.array.slide_animationoption_shape_Simageid},
			{ R.drawable.p7_rb_ico_aniexit08wheel,  R.string.slide_ani_ico_exit_08,      R.array.slide_animationoption_wheel_imgarray,0, R.array.slide_animationoption_wheel_Simageid },
			{ R.drawable.p7_rb_ico_aniexit09randombar,  R.string.slide_ani_ico_exit_09,      R.array.slide_animationoption_bar_imgarray,0, R.array.slide_animationoption_bar_Simageid  },
			{ R.drawable.p7_rb_ico_aniexit10shrink,  R.string.slide_ani_ico_exit_10,       0,0,0 },
			{ R.drawable.p7_rb_ico_aniexit11zoom,  R.string.slide_ani_ico_exit_11,      R.array.slide_animationoption_zoom_imgarray,0,  R.array.slide_animationoption_zoom_Simageid },
			{ R.drawable.p7_rb_ico_aniexit12swivel,  R.string.slide_ani_ico_exit_12,          0,0, 0 },
			{ R.drawable.p7_rb_ico_aniexit13bounce,  R.string.slide_ani_ico_exit_13,           0,0,0 }
	};

	// option animation format type mapping
	public static final int[][] mAnimation_entrance_option_type_Table = {
			{ -1 },
			{ -1 },
			{ 1, 5, 2, 7, 4, 8, 3, 6 },
			{ 17, 18 },
			{ 23, 24, 25, 26 },
			{ 1, 2, 4, 3  },
			{ 21,22,1, 2,3,4 },
			{ 1, 2, 3, 4, 5 },
			{ 19, 20 },
			{ -1 },
			{ 1,2 },
			{ -1 },
			{ -1 }
	};

	/**
	 * Uses the same row order as the exit table, and -1 marks effects with no submenu. The fly-out
	 * row lists the exit fly values by icon in the order top, right top, right, right bottom,
	 * bottom, left bottom, left, left top. So position 0 holds 12 where the entrance fly-in row
	 * starts with bottom's 1: each position sits four places on, at the opposite direction. All
	 * other rows equal the entrance option table, including the wipe row {1, 2, 4, 3}, which has
	 * no entries in the sub type map.
	 */
	public static final int[][] mAnimation_exit_option_type_Table ={
			{ -1 },
			{ -1 },
			{ 12, 16, 11, 14, 9, 13, 10, 15 },
			{ 17, 18 },
			{ 23, 24, 25, 26 },
			{ 1,2, 4, 3  },
			{ 21,22,1, 2,3,4},
			{ 1, 2, 3, 4, 5 },
			{ 19, 20 },
			{ -1 },
			{  1,2 },
			{ -1 },
			{ -1 }
	};

	/**
	 * Indexed by emphasis table row: spin (row 3) has six values, grow (row 4) has seven and trans
	 * (row 8) has four, and every other row is {-1}. Spin's 90, 180, 360 and 720 equal the sub
	 * type values of the swivel degree icons.
	 */
	public static final int[][] mAnimation_Empha_option_type_Table = {
		{ -1 },
				{ -1 },
				{ -1 },
				{ -1,-1,90,180,360 ,720},
				{100,100,100,25,50,150,400 },
				{ -1 },
			{ -1 },
			{ -1 },
				{25,50,75,100},
				{ -1 },
			{ -1 },
			{ -1 },
			{ -1 }
	};


}
