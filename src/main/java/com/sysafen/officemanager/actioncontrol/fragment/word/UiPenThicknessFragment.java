/*
 * Shows the pen thickness popup as a horizontal number picker from 1 to 40 pt. The stored pen size
 * uses a 0..500 scale, so `getPenSize` converts stored to picker values and `onValueChange`
 * converts back. Each change saves the new size into the current mode's pen data, keeping its
 * color. It then sends the engine a size reduced to 3/5 for pen modes 1 and 5. Enablement follows
 * the same rules as the pen color palette.
 */
package com.sysafen.officemanager.actioncontrol.fragment.word;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.customwidget.UiHorizontalNumberPicker;
import com.sysafen.officemanager.actioncontrol.fragment.UiPremiumFrameLayout;
import com.sysafen.officemanager.actioncontrol.fragment.common.UiLineThicknessFragment;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.pendrawing.UiPenDrawingData;
import com.officedocument.word.docx.document.viewer.R;

public class UiPenThicknessFragment extends UiLineThicknessFragment {
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_line_thickness, container, false );
		// The engine interface must be set before the posted `getPenSize` runs, since that reads
		// the pen mode from it.
		mCoreInterface = CoCoreFunctionInterface.getInstance();

		mLlWidthValue = (UiHorizontalNumberPicker) mView.findViewById(R.id.line_width);
		mLlWidthValue.setUnit("pt");
		mLlWidthValue.setMinValue(1.0F);
        mLlWidthValue.setMaxValue(40.0F);
		mLlWidthValue.setStep(1.0F);
		mLlWidthValue.setVariationValue(1);
		// Called after min, max and step are set, so the picker works from the 1..40 range with
		// step 1.
		mLlWidthValue.UpdateValues();
		mLlWidthValue.setUseCustomKeypadDialogForTablet(false);
		
		UiHorizontalNumberPicker.Formatter formatter1 = new UiHorizontalNumberPicker.Formatter() {
			@Override
			public String format(float value) {
				// Values show as whole numbers, for example 12.6 shows as "13".
				int rounded = Math.round( value );
				return Integer.toString(rounded);
			}
		};
		mLlWidthValue.setFormatter(formatter1);

		mLlWidthValue.setOnValueChangedListener(this);
		// Setting the start value is queued on the picker's message queue rather than done inline,
		// so it runs after this method returns.
		mLlWidthValue.post( new Runnable () {
			@Override
			public void run() {
                mLlWidthValue.setValue(getPenSize() );
			}
		} );

		UiPremiumFrameLayout extensionLayout = (UiPremiumFrameLayout)mView.findViewById(R.id.premiumFrameLayout);
		extensionLayout.setMessageType(UiPremiumFrameLayout.PremiumFrameLayoutMessageType.Pen_size);
		extensionLayout.setPremiumServiceCheckActivate(true);
        
		return mView;
	}

	@Override
	public void onValueChange(View view, float prevValue, float newValue) {
		// Stored pen data is looked up through the activity, so a detached fragment does nothing.
		if ( getActivity() == null ) {
			return;
		}
		
		int currentPenMode = mCoreInterface.getPenMode();
		UiPenDrawingData.PenData data = UiPenDrawingData.getPenData(getActivity(), currentPenMode);
		
		// The cast binds to `newValue` before the integer arithmetic, so fractions are dropped and
		// the division truncates. For example 20 gives 20*500/40 = 250, and 3 gives 1500/40 = 37.
		int currentPenSize = (int) newValue * 500 / 40;
		if ( data != null ) {
			UiPenDrawingData.setPenData(getActivity(), currentPenMode, data.penColor, currentPenSize);
		}
		
		// Only the engine gets the reduced size; the stored data keeps the unreduced 0..500 value.
		int shapePoint = currentPenSize;
		// pen modes 1 and 5 get a reduced engine size
		switch(currentPenMode){
		case 5 :
		case 1:
			// For example a stored 250 is sent to the engine as 250*3/5 = 150.
			shapePoint = currentPenSize * 3 / 5; 
			break;
		default:
			break;
		}
		
		mCoreInterface.setPenSize(shapePoint);
	}

	private int getPenSize() {
		int currentPenMode = mCoreInterface.getPenMode();
		UiPenDrawingData.PenData data = UiPenDrawingData.getPenData(getActivity(), currentPenMode);
		if ( data == null ){
			// Without stored data for the mode the picker starts at its minimum of 1.
			return 1;
		}
		
		// stored size is scaled to 500, the picker shows 1..40
		int currentPenSize = data.penSize;
		// Float division then rounding, so a stored 37 becomes 2.96, rounded to 3, which matches
		// what `onValueChange` saved for 3. A stored 0 is raised to 1.
		return (Math.max(Math.round( currentPenSize *40 /500f ), 1) );		// 0 일때는 뺀다.
	}

	@Override
	public boolean needRemoveBottomPadding() {
		// Tells the base fragment to drop the bottom padding for this layout.
		return true;
	}
	
	@Override
	public boolean isEnable(RibbonCommandEvent event) {
		if ( CoCoreFunctionInterface.getInstance().isSheetProtected(CoCoreFunctionInterface.getInstance().getCurrentSheetIndex())) {
			// A protected sheet disables the command before any other check.
			return false;
		}

		
		boolean isPremiumServiceUser =  ( PoLinkUserInfo.getInstance().isPremiumServiceUser() || PoLinkUserInfo.getInstance().isLgPlanServiceUser() ); 
		// Users without either service get true without the parent check or the pen mode switch.
		if ( ! isPremiumServiceUser ) {
			return true;
		}
		
		if ( super.isEnable(event) ) {
			int mode = CoCoreFunctionInterface.getInstance().getPenMode();
			// only these pen modes support a pen size
			switch ( mode ) {
				case 1:
				case 2:
				case 5:
				case 8:
					return true;
				default:
					return false;
			}
		}
		
		return false;
	}
}
