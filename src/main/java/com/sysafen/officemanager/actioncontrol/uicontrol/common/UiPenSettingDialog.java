/*
 * Builds a pen-settings dropdown that lets the user pick a stroke size, a stroke colour and a pen
 * type, and leaves applying each value to subclasses through abstract hooks. onCreateView inflates
 * the layout and assigns the views, then the constructor's initControler wires the size picker and
 * colour palette, so those views must exist before the init steps run. Size and colour changes
 * flow through listeners into setSpinValue and the shared mCurrentColor, and "more colour" opens a
 * picker dialog whose result goes to setColorPalette. Premium status decides whether the stroke
 * preview is enabled and whether the product banner shows.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.common.UDM;
import com.privenex.common.polink.PoLinkProductInfo;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.common.UxSurfaceView;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.util.DeviceUtil;
import com.privenex.util.EditorUtil;
import com.sysafen.officemanager.actioncontrol.customwidget.UiHorizontalNumberPicker;
import com.sysafen.officemanager.actioncontrol.fragment.UiPenDrawingFrameLayout;
import com.sysafen.officemanager.actioncontrol.fragment.UiPremiumFrameLayout;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiColorPickerDialogFragment;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiToolbarDropdown;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiStrokePreview;
import com.officedocument.word.docx.document.viewer.R;

/**
 * 필기 관련 환경 설정 경로
 *
 */
public abstract class UiPenSettingDialog extends UiToolbarDropdown  {

	
	/**
	 * Same value as the picker maximum set in initPenSizeControl, so the top of the size scale is
	 * 40.
	 */
	public static final int PEN_SIZE_MAX_PROGRESS_VALRUE = 40;	
	
	public static final int CORE_PEN_SIZE_MAX = 500;
	
	/**
	 * Six preset sizes on the picker's 1..40 scale; level 1 is also the picker's criterion point.
	 */
	public static final int PEN_SIZE_LEVEL_1 = 2; 
	public static final int PEN_SIZE_LEVEL_2 = 8;	
	public static final int PEN_SIZE_LEVEL_3 = 16;
	public static final int PEN_SIZE_LEVEL_4 = 24;	
	public static final int PEN_SIZE_LEVEL_5 = 32;
	public static final int PEN_SIZE_LEVEL_6 = 40;	
	
	public static final int PEN_SIZE_MIN = 2;
	public static final int SPIN_CONTROL_MAX = 40;
	
	/**
	 * Number of swatches per row in the colour palette.
	 */
	private final int COLOR_PALETTE_VIEW_COLUMNS = 6;
	/**
	 * Holds the nPos given to the constructor.
	 */
	private int mSelectId;
	
	protected Activity 				m_oActivity;
	protected CoCoreFunctionInterface	m_oCoreInterface;
	
	protected UxSurfaceView 		m_oSurfaceView;
	protected UiColorPaletteView	m_oColorPaletteView;
	protected UiStrokePreview m_oStrokePreveiw;
	protected UiHorizontalNumberPicker mPenSizeControl;
	/**
	 * Stay at -1 until setColorPickerPosition computes a screen position, and remain -1 if it
	 * returns early.
	 */
	public int m_nPosX = -1;
	public int m_nPosY = -1;
	
	public static class UiViewerDrawingColorPickerDialogFragment extends UiColorPickerDialogFragment {}
	private LinearLayout mPenTypeLayout;
	protected ImageButton mButtonPencil;
	protected ImageButton mButtonHighlight;
	protected ImageButton mButtonRuler;
	
	private UiPenDrawingFrameLayout mPremiumFrameLayout;

	/**
	 * Last colour chosen in the palette, or the initial pen colour; it seeds the colour picker
	 * dialog.
	 */
	private int mCurrentColor;
	
	/**
	 * Mode codes passed to setPenMode; mPenMode starts in pencil mode.
	 */
	public final int PEN_TRANSPARENCY = 255;
	public final int PENCIL_MODE = 2;
	public final int HIGHLIGHT_MODE = 5;
	public final int LINEAR_MODE = 8;
	protected View mOtherColorView;
	public int mPenMode = PENCIL_MODE;
	private View mPriminumDumiView;
	private View mViewProProduct;


	
	public UiPenSettingDialog(Activity  oActivity, UxSurfaceView oSurfaceView, int nPos, int nPosMargin, int nPenSize, int nPenColor) {
		super(oActivity, nPos, nPosMargin);		

		this.m_oActivity = oActivity;
		this.m_oSurfaceView = oSurfaceView;
		this.m_oCoreInterface = CoCoreFunctionInterface.getInstance();
		// Converts the caller's pen size to the picker's 1..40 scale by integer division, e.g. 96
		// / 12 = 8; any size below 12 gives 0, which is under the picker minimum of 1.
		int nPenSizeCalc = nPenSize / 12;	
		this.mSelectId = nPos;
		initControler(nPenSizeCalc, nPenColor);
		// Called explicitly because the picker's listener is attached only after its initial
		// setValue, so the subclass would not otherwise receive the starting size.
		setSpinValue(nPenSizeCalc);
		// Needed for the same reason: the palette is set with setColorWithoutCallBack, so the
		// subclass hook is not reached through the listener.
		setColorPalette(nPenColor);
		
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN) @Override
	protected View onCreateView() 
	{		
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		// Inflated with no parent, so the returned view gets no parent layout parameters here.
		View layout = inflater.inflate(R.layout.frame_viewer_drawing_dialog_layout, null, false);

		// 컬러피커 생성
		m_oColorPaletteView = (UiColorPaletteView)layout.findViewById(R.id.color_palette_view);
		m_oStrokePreveiw	= (UiStrokePreview)layout.findViewById(R.id.stroke_preview);
		
		// 프리미엄 체크
		final boolean bIsPremiumUser = PoLinkUserInfo.getInstance().isPremiumServiceUser() || PoLinkUserInfo.getInstance().isLgPlanServiceUser();
		// Users with neither plan get a disabled stroke preview.
		if (bIsPremiumUser == false)
		{
			m_oStrokePreveiw.setEnabled(false);
		}
		
		mPenSizeControl = (UiHorizontalNumberPicker)layout.findViewById(R.id.pen_size);
		mOtherColorView = layout.findViewById(R.id.other_color_item);
		mPenTypeLayout = (LinearLayout) layout.findViewById(R.id.pen_type);
		mPriminumDumiView = layout.findViewById(R.id.premium_dummy_view);

		mButtonPencil = (ImageButton) layout.findViewById(R.id.drawing_pen_type);
		mButtonPencil.setBackground( getCommonBackground() );
		mButtonHighlight = (ImageButton) layout.findViewById(R.id.drawing_highlighter_type);
		mButtonHighlight.setBackground( getCommonBackground() );
		mButtonRuler = (ImageButton) layout.findViewById(R.id.drawing_ruler_type);
		mButtonRuler.setBackground( getCommonBackground() );
		mViewProProduct = layout.findViewById(R.id.btnViewProduct);
		// This check uses only the premium service flag, so an LG plan user still sees the product
		// banner even though their preview is enabled.
		if (!PoLinkUserInfo.getInstance().isPremiumServiceUser()) {
			mViewProProduct.setVisibility(View.VISIBLE);
			if (PoLinkProductInfo.getInstance().isSubscribePromotionAvailable()) {
				layout.findViewById(R.id.iv_sale).setVisibility(View.VISIBLE);
				((TextView)layout.findViewById(R.id.productText)).setText(R.string.pro_promotion_banner);
			}
			// Opens the premium dialog with the Pen_Ink message and closes this dropdown.
			mViewProProduct.setOnClickListener(v -> {
				if (getActivity() instanceof UxDocViewerBase) {
					((UxDocViewerBase)m_oActivity).showPremiumDialog(UiPremiumFrameLayout.PremiumFrameLayoutMessageType.Pen_Ink);
					dismiss();
				}
			});

		}
		
		// premium
		mPremiumFrameLayout = (UiPenDrawingFrameLayout)layout.findViewById(R.id.premiumFrameLayout);
		mPremiumFrameLayout.setMessageType(UiPremiumFrameLayout.PremiumFrameLayoutMessageType.Pen);
		// Tapping the premium overlay leads to the same premium dialog and dismisses the dropdown.
		mPremiumFrameLayout.setOnClickPremiumListener(() -> {
			if (m_oActivity instanceof UxDocViewerBase) {
				((UxDocViewerBase)m_oActivity).showPremiumDialog(UiPremiumFrameLayout.PremiumFrameLayoutMessageType.Pen_Ink);
				dismiss();
			}
		});
		mPremiumFrameLayout.setPremiumServiceCheckActivate(true);
		
		return layout;
	}
	
	/**
	 * Configures both controls, then on tablets hides the pen-type row and gives the premium
	 * placeholder a fixed 247dp height.
	 */
	private void initControler(final int nPenSizeCalc, int nPenColor)
	{
		initPenSizeControl(nPenSizeCalc);
		initColorPalette(nPenColor);
		
		if( DeviceUtil.isTablet( this.m_oActivity ) )
		{
			mPenTypeLayout.setVisibility(View.GONE);
			int dpToPixel = EditorUtil.dipToPixel(m_oActivity, 247.0f)	;
			mPriminumDumiView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dpToPixel)	);
		}
	}

	/**
	 * init the pen size control.
	 * @param nPenSizeCalc
	 */
	protected void initPenSizeControl(final int nPenSizeCalc) {
		//Stroke preview
		m_oStrokePreveiw.updatePreview();
		
		// Range 1..40 in steps of 1; UpdateValues runs after the bounds so the picker reflects
		// them.
		mPenSizeControl.setCriterionPointValue(PEN_SIZE_LEVEL_1);
		mPenSizeControl.setMinValue(1);
		mPenSizeControl.setMaxValue(40);
		mPenSizeControl.setStep(1);
		mPenSizeControl.setVariationValue(1);
		mPenSizeControl.UpdateValues();
		// Shows the value rounded to a whole number, e.g. 7.6 is shown as "8".
		UiHorizontalNumberPicker.Formatter formatter = new UiHorizontalNumberPicker.Formatter() {
			@Override
			public String format(float value) {
				return Integer.toString(Math.round(value));
			}
		};

		mPenSizeControl.setFormatter(formatter);
		// Set before the listener is attached, so no size callback or log event fires for the
		// initial value.
		mPenSizeControl.setValue(nPenSizeCalc);
		mPenSizeControl.setOnValueChangedListener(new UiHorizontalNumberPicker.OnValueChangeListener() {

			@Override
			public void onValueChange(View view, float oldValue, float newValue) {
				// The cast truncates, e.g. 12.9 becomes 12.
				setSpinValue((int)newValue);
				DocumentLogManager.getInstance().recordPaymentEvent("Pen.Size");
			}	
		});
	}
	
	/**
	 * init the color palette.
	 * @param nPenColor
	 */
	protected void initColorPalette(int nPenColor) {
		this.getActivity().getResources().obtainTypedArray(getInitArrayColor()).recycle();
		
		// Loads the stored ink colours as the palette swatches.
		this.m_oColorPaletteView.setPreferenceColors(UDM.preferenceColor.INK_COLORS, true);
		
		this.m_oColorPaletteView.setColorColumnCount(COLOR_PALETTE_VIEW_COLUMNS);
		this.m_oColorPaletteView.setOnColorChangedListener(new UiColorPaletteView.OnColorChangedListener()
		{				
			@Override
			public void OnColorChanged(UiColorPaletteView oColorPalette, int nColor)
			{
				// Keeps the chosen colour so the colour picker dialog opens on it, and mirrors it
				// in the stroke preview.
				mCurrentColor = nColor;
				m_oStrokePreveiw.setCurColor( nColor );
				DocumentLogManager.getInstance().recordPaymentEvent("Pen.Color");
			}
		});
		// Selects the starting colour without firing the listener, which is why mCurrentColor is
		// assigned directly at the end of this method.
		this.m_oColorPaletteView.setColorWithoutCallBack(nPenColor);
		
		mOtherColorView.setClickable(true);
		mOtherColorView.setFocusable(true);
		mOtherColorView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showColorPickDialog();
				DocumentLogManager.getInstance().recordPaymentEvent("Pen.Color");
			}
		});
		((ImageView)mOtherColorView.findViewById(com.google.android.material.R.id.image)).setImageResource(R.drawable.p7_rb_ico_colorother);

		((TextView)mOtherColorView.findViewById(R.id.name)).setText(getActivity().getString(R.string.common_color_more_color));
		((ImageView)mOtherColorView.findViewById(R.id.option)).setImageResource(R.drawable.p7_pop_ico_listarrow);
		

		mCurrentColor = nPenColor;		
	}

	/**
	 * Opens a colour picker seeded with mCurrentColor and with alpha turned off; the chosen colour
	 * is passed to setColorPalette and the picker closes itself.
	 */
	private void showColorPickDialog() {

		final UiColorPickerDialogFragment dialogFragment = UiColorPickerDialogFragment.newInstance(mCurrentColor, 0);
		dialogFragment.setOnColorChangeListener(new ColorPickerListener() {

			@Override
			public void onColorChanged(int color, int transparency) {
				setColorPalette(color);
				dialogFragment.dismiss();
			}

			@Override
			public boolean isUseAlpha() {
				return false;			
			}
		});

		// The redraw request is registered on the viewer before the picker is shown.
		if( m_oActivity instanceof  UxDocViewerBase )
		{
			((UxDocViewerBase)m_oActivity).setPostResumeRedraw();
		}
		dialogFragment.show();
	}

	/**
	 * 컬러 피커 설정
	 */
	private void setColorPickerPosition() {

		// Places the colour picker beside this dialog, using the dimension read here as the picker
		// width.
		int sysColorPickerWidth = getActivity().getResources().getDimensionPixelSize(com.sysafen.sub.R.id.img_four_star);

		// If the picker is wider than the surface, no placement fits, so the positions keep their
		// previous values.
		if( sysColorPickerWidth > m_oSurfaceView.getWidth() )
			return;

		WindowManager.LayoutParams param = getDialogView().getWindow().getAttributes();		

		// we set color dialog's position next to this dialog.
		m_nPosX = param.x + param.width + 1;
		// Example with surface width 1000 and picker width 400: a dialog at x=100 with width 300
		// gives X=401, and 801 fits. A dialog at x=400 gives X=701; 1101 overflows, so
		// X=400-400=0. With picker width 700, x=300 and width 300, X=601 overflows, the left
		// placement gives -400, and X falls back to 300.
		m_nPosY = param.y + 8;


		// if the color dialog's right edge is invisible, we set color dialog's position next to this dialog's left edge.
		if ( (m_nPosX + sysColorPickerWidth ) > m_oSurfaceView.getWidth() )
			m_nPosX = param.x - sysColorPickerWidth;

		// if the color dialog's left edge is invisible, we set color dialog's x position start with same with this dialog's x position.
		if ( m_nPosX < 0 )
			m_nPosX = param.x;		
	}
	
	/**
	 * Subclass hooks that apply the chosen size, colour, transparency and pen mode and supply the
	 * palette colour array resource.
	 */
	protected abstract void setSpinValue(int nPenSize);
	protected abstract void setColorPalette(int color);
	protected abstract void setTransparency(int transparency);
	protected abstract int getInitArrayColor();
	protected abstract void setPenMode(int mode);
	
	/**
	 * Recomputes the dialog's position after a configuration change.
	 */
	public void onConfigurationChanged() 
	{
		super.setDialogPosition();		
	}
	
	/**
	 * Builds a button background that draws the theme's first ThemeRibbon drawable only in the
	 * selected state; other states have no drawable.
	 */
	private StateListDrawable getCommonBackground(){
		TypedArray styledAttributes = getActivity().getTheme().obtainStyledAttributes(com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.R.styleable.ThemeRibbon);
		StateListDrawable bg = new StateListDrawable();
		// styledAttributes is recycled after this read.
		bg.addState(new int[]{android.R.attr.state_selected}, styledAttributes.getDrawable(0));
		styledAttributes.recycle();
		return bg;
	}
}
