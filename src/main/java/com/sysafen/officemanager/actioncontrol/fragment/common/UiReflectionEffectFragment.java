/*
 * Shows a panel for choosing a shape reflection preset: a one-row list that removes the reflection
 * and a grid of preset thumbnails. onCreateView builds both views and gets the core interface.
 * onStart then calls refreshReflection, which reads the current reflection from the engine, checks
 * the matching grid cell and stores the preset in m_nCurrentPresetType. A tap on either view goes
 * to onItemClick, which sends a preset code to the engine and closes the panel through
 * UiNavigationController.
 */
package com.sysafen.officemanager.actioncontrol.fragment.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.ribbon.unit.CommonControl;
import com.sysafen.officemanager.actioncontrol.customwidget.CheckableLinearLayout;
import com.sysafen.officemanager.actioncontrol.customwidget.RadioGridImageArrayAdaptor;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.officedocument.word.docx.document.viewer.R;

public class UiReflectionEffectFragment extends UiCommonBaseFragment implements AdapterView.OnItemClickListener,
		E.EV_SHAPE_REFLECTION_PRESET {

	private GridView m_oReflectionGridView;
	private ListView m_oNoEffectListView;

	/**
	 * Last preset read from the engine, where 0 means no reflection. The no-effect row shows its
	 * done marker only while this is 0.
	 */
	private int m_nCurrentPresetType = 0;
	/**
	 * Set only in onCreateView, so refreshReflection and onItemClick must not run before the view
	 * has been created.
	 */
	private CoCoreFunctionInterface mCoreInterface;

	public static UiReflectionEffectFragment newInstance() {
		return new UiReflectionEffectFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View oFrame = inflater.inflate(R.layout.frame_panel_effect_reflect_layout, container, false);

		m_oNoEffectListView = (ListView)oFrame.findViewById(R.id.no_effect_listview);
		m_oNoEffectListView.setAdapter(new NoEffectListAdapter());
		m_oNoEffectListView.setOnItemClickListener(this);

		m_oReflectionGridView = (GridView) oFrame.findViewById(R.id.reflection_effect_gridview);
		ReflectionEffectGridAdapter oReflectionGridAdapter = new ReflectionEffectGridAdapter(this.getActivity(),
				R.array.reflection_effects);
		m_oReflectionGridView.setAdapter(oReflectionGridAdapter);
		// Both views share this fragment as their click listener, and onItemClick tells them apart
		// by comparing the parent view.
		m_oReflectionGridView.setOnItemClickListener(this);

		mCoreInterface = CoCoreFunctionInterface.getInstance();

		return oFrame;
	}

	private class ReflectionEffectGridAdapter extends RadioGridImageArrayAdaptor {
		public ReflectionEffectGridAdapter(Activity activity, int arrayID) {
			super(activity, arrayID, 3);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled cell is reused as it is; only its image and background are reset below.
			CheckableLinearLayout itemView = (CheckableLinearLayout) convertView;

			if (itemView == null) {
				LayoutInflater inflater = LayoutInflater.from(getActivity());
				itemView = (CheckableLinearLayout) inflater.inflate(R.layout.common_gridview_item, parent, false);
			}

			ImageView imageView = (ImageView) itemView.findViewById(com.google.android.material.R.id.image);
			// m_ResIDArray is filled by the superclass from the array id passed to the
			// constructor, and a missing entry yields resource id 0.
			imageView.setImageDrawable(CommonControl.getEnableStateDrawable(getActivity(), m_ResIDArray.getResourceId(position, 0)));

			// select. Background drawable setting
			setViewBackground(itemView, CommonControl.getCommonCheckBackground());

			return itemView;
		}
	}

	private class NoEffectListAdapter extends BaseAdapter {

		private final int mDrawableId = R.drawable.p7_rb_ico_effectnone;
		private final int mTextId = R.string.string_panel_effect_no_reflection;

		@Override
		public int getCount() {
			// The list always has a single row, the entry that removes the reflection.
			return 1;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View oView = convertView;

			if (oView == null) {
				LayoutInflater oInflater = LayoutInflater.from(UiReflectionEffectFragment.this.getActivity());
				oView = oInflater.inflate(R.layout.frame_listcontrol_commonfragment_listitem, parent, false);
			}

			ImageView oIcon = (ImageView) oView.findViewById(com.google.android.material.R.id.image);
			oIcon.setBackgroundResource(mDrawableId);

			ImageView oOptionButton = (ImageView)oView.findViewById(R.id.option);
			// The option button is hidden while a reflection is active. When the preset is 0 it
			// shows the done drawable, which marks this row as the current choice.
			if( m_nCurrentPresetType != 0) {
				oOptionButton.setVisibility(View.GONE);
			} else {
				oOptionButton.setBackgroundResource(R.drawable.p7_ed_btn_done);
			}

			TextView oTexiew = (TextView) oView.findViewById(R.id.name);
			oTexiew.setText( mTextId);

			return oView;
		}

	}

	private void refreshReflection() {
		// A null result leaves both the grid and m_nCurrentPresetType unchanged.
		EV.SHAPE_REFLECTION oShadowInfo = mCoreInterface.getShapeEffectReflection();
		if (oShadowInfo == null) {
			return;
		}

		if (oShadowInfo.nPreset == 0) {
			m_nCurrentPresetType = oShadowInfo.nPreset;
			return;
		}

		// Grid items start at preset 2
		if (oShadowInfo.nPreset >= 2) {
			// For example, preset 5 checks grid cell 3. A preset of 1 matches neither branch, so
			// nothing is checked or stored.
			int nGridIndex = oShadowInfo.nPreset - 2;
			m_oReflectionGridView.setItemChecked(nGridIndex, true);
			m_nCurrentPresetType = oShadowInfo.nPreset;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 101 removes the reflection
		int nType = 101;

		if (parent == m_oReflectionGridView) {
			// Grid positions 0 to 8 map to codes 113 to 121 (code = position + 113, so position 4
			// sends 117). Any other position keeps the default of 101.
			switch (position) {
			case 0:
				nType = 113;
				break;
			case 1:
				nType = 114;
				break;
			case 2:
				nType = 115;
				break;
			case 3:
				nType = 116;
				break;
			case 4:
				nType = 117;
				break;
			case 5:
				nType = 118;
				break;
			case 6:
				nType = 119;
				break;
			case 7:
				nType = 120;
				break;
			case 8:
				nType = 121;
				break;
			}
			mCoreInterface.setShapeEffectReflection(nType, 0, true);
		} else if (parent == m_oNoEffectListView) {
			// Unchecks every grid cell so no preset stays highlighted once the reflection is
			// removed.
			setClearCheck();
			mCoreInterface.setShapeEffectReflection(101, 0, true);
		}

		// The panel closes after every tap, whichever of the two views was hit.
		UiNavigationController.getInstance().dismiss();
	}

	private void setClearCheck() {
		for (int i = 0; i < m_oReflectionGridView.getCount(); i++) {
			m_oReflectionGridView.setItemChecked(i, false);
		}
	}

	@Override
	public String getTitleString(Activity activity) {
		return activity.getResources().getString(R.string.string_panel_effect_reflect);
	}

	@Override
	protected int getPopupFragmentWidthFromChild() {
		return ViewGroup.LayoutParams.MATCH_PARENT;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs after onCreateView has set the grid and the core interface, and refreshReflection
		// needs both.
		refreshReflection();
	}

}
