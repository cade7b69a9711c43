/*
 * Wraps a premium-only control in a frame that, once the premium check is switched on for a user
 * without access to the feature named by messageType, covers it with a translucent panel carrying
 * an upgrade badge. Tapping the panel calls the OnClickPremiumListener if one is set, otherwise it
 * shows an upgrade dialog whose text depends on messageType and whose buttons log events and start
 * the payment flow. The same messageType supplies the label for every log call. setMessageType
 * must come before setPremiumServiceCheckActivate, which is the call that usually adds the panel.
 */
package com.sysafen.officemanager.actioncontrol.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.kinesis.PoKinesisManager;
import com.privenex.common.kinesis.data.PoKinesisLogData;
import com.privenex.common.polink.PoLinkProductInfo;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.team.PoLinkOrangeAMEAOperator;
import com.privenex.datamining.PoDataMiningEnum;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.log.DocumentLogManager;
import com.sysafen.document.setting.newpayment.PaymentActivityLauncher;
import com.officedocument.word.docx.document.viewer.R;

public class UiPremiumFrameLayout extends FrameLayout 
{
	
	/**
	 * Keeps the last dialog so showPremiumDialog can skip opening another while this one is still
	 * showing.
	 */
	private Dialog popupDialog= null;
	private PremiumFrameLayoutMessageType messageType = PremiumFrameLayoutMessageType.Not_defined;
	private OnClickPremiumListener mOnClickPremiumListener;
	/**
	 * Off by default, so onFinishInflate adds nothing unless the flag was set before inflation
	 * finished.
	 */
	private boolean isPremiumServiceCheckActivate = false;






	/**
	 * Only the types listed in isPremiumUser use the viewer activity's check; the others, such as
	 * Annotation_line, PDF_Export and PDF_FORM, use the service-wide premium flag.
	 */
	public enum PremiumFrameLayoutMessageType {
		Not_defined, Pen,Pen_color,Pen_Ink,Pen_highlight,Pen_Linear,Pen_size, Annotation,Annotation_textMarking,
		Annotation_Figure,Annotation_line,PremiumFrameLayoutMessageType,
		PDF_Export, PDF_FORM
	}

	public UiPremiumFrameLayout(Context context) {
		super(context);
	}

	public UiPremiumFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public UiPremiumFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Set this before setPremiumServiceCheckActivate, which reads it to decide whether to add the
	 * panel.
	 */
	public void setMessageType(PremiumFrameLayoutMessageType messageType) {
		this.messageType = messageType;
	}

	/**
	 * PremiumFrameLayout으로 버튼이 생성되어 있더라도  isPremiumServiceCheckActivate를 설정해줘야 프리미엄 기능으로 동작
     */

	public void setPremiumServiceCheckActivate(boolean premiumServiceCheckActivate) {
		// Each call with true for a non-premium user adds one more panel; false leaves any
		// existing panel in place.
		this.isPremiumServiceCheckActivate = premiumServiceCheckActivate;
		if (isPremiumServiceCheckActivate && !isPremiumUser()) {
			addPremiumBlockChildViews();
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if(isPremiumServiceCheckActivate && !isPremiumUser()) {
			addPremiumBlockChildViews();
		}
	}
	
	public void setOnClickPremiumListener(OnClickPremiumListener onClickPremiumListener) {
		mOnClickPremiumListener = onClickPremiumListener;
	}
	
	/**
	 * Builds the cover in code: a full-size LinearLayout tinted 0xB2FFFFFF (alpha 178 of 255,
	 * about 70% white) with the badge pinned to its bottom-right corner.
	 */
	private void addPremiumBlockChildViews() {
		
		LinearLayout layout = new LinearLayout(getContext());
		layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		layout.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
		layout.setBackgroundColor(0xB2FFFFFF);
		ImageView imageView = new ImageView(getContext());
		imageView.setImageResource(R.drawable.p7_img_upgrade_badge);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		imageView.setLayoutParams(layoutParams);
		layout.addView(imageView);
		
		addView(layout);	
		
		// Bringing the panel to the front puts it above the wrapped control in both drawing and
		// touch order.
		bringChildToFront(layout);
		layout.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only ACTION_UP acts; a set listener takes priority, and the built-in dialog is
				// the fallback when none is set.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (mOnClickPremiumListener != null) {
						mOnClickPremiumListener.onClickPremium();
					}
					else {
						showPremiumDialog();
					}
				}
				
		        // Returning true for every action stops down and move events from reaching the
		        // control underneath.
		        return true;
			}
		});
	}
	
	/**
	 * Picks the title, message and button texts by messageType, records payment and popup events,
	 * then shows a dialog built by DlgFactory.
	 */
	public void showPremiumDialog() {
		
		
		String message = null ;


		// Fetched before the early return; it is used only for the payment event recorded after
		// the message is chosen.
		PoKinesisLogData logdata= DocumentLogManager.getInstance().getLogData();

		// Prevents stacked dialogs when the panel is tapped again while one is open.
		if(popupDialog != null && popupDialog.isShowing()){
			return;
		}

		String strTitle = getContext().getString(R.string.string_premium_update_dialog_title) ;
		String strUpgrade= getContext().getString(R.string.string_info_account_upgrade);
		String strCancel= getContext().getString(R.string.string_doc_close_save_confirm_Title);


		switch(messageType)
		{
		 	case Pen :
		 	case Pen_Ink :
		 	case Pen_highlight :
		 	case Pen_Linear :
		 	case Pen_color :
		 	case Pen_size :			
				// Guest and free users get a separate pen message; the upgrade button text is the
				// same string in both branches.
				if(PoLinkUserInfo.getInstance().isGuestUser()|| PoLinkUserInfo.getInstance().isOrangeFreeUser()){

					message=getContext().getString(R.string.guest_pen_drawing_dlg);
		 		}else{
					strUpgrade= getContext().getString(R.string.string_info_account_upgrade);
					message= getContext().getString(R.string.string_premium_update_dialog_message);
				}
		 		break;				
			case Annotation :
			case Annotation_Figure:
			case Annotation_textMarking :
				 
				strUpgrade= getContext().getString(R.string.string_info_account_upgrade);
	 			 message = getContext().getString(R.string.string_premium_update_dialog_annotation) ;
				break;
			case PDF_Export:{
				strUpgrade= getContext().getString(R.string.string_info_account_upgrade);
				message = getContext().getString(R.string.string_premium_update_dialog_pdf_export) ;
				break;
			}
		// Any type not listed above, such as Not_defined, Annotation_line or PDF_FORM, gets the
		// generic payment description.
		default:
			message = getContext().getString(R.string.paymentDescription2);
			break;	 
		 }  
		
		
		
		
		
		(DocumentLogManager.getInstance()).recordPaymentEvent(logdata.getDocPage(),logdata.getDocTitle(), getPremiumKinesisEventLabel(messageType));

		// Filled only when a subscription promotion is available; otherwise it stays null.
		String strSubPromotionInfomationText = null;

		if(PoLinkProductInfo.getInstance().isSubscribePromotionAvailable()){
			strSubPromotionInfomationText = getContext().getString(R.string.nowSale);
		}



		// The positive button opens either the free-user category page or the payment activity,
		// and the negative button only logs a Close action.
		popupDialog = DlgFactory.createCustomDialog(getContext(), strTitle, R.drawable.pop_special_ico_star, message,strSubPromotionInfomationText,strUpgrade,strCancel, null,true, new DialogListener() {

			@Override
			public void onClickDialogItem(boolean isPositive, boolean isNegative, boolean isNeutral, int which) {
				PoKinesisLogData mLogData= new PoKinesisLogData();
				if(isPositive)
				{
					// Free users go to a separate category page instead of the payment screen, and
					// no upgrade action is logged for them.
					if(PoLinkUserInfo.getInstance().isOrangeFreeUser()){
						PoLinkOrangeAMEAOperator.getInstance().requestOrangeCategoryPage();
					}else{
						String label = getPremiumKinesisEventLabel(messageType);
						(DocumentLogManager.getInstance()).recordDlgActionEvent("UpgradeInfo", label , "Payment");


						// Starting the payment screen needs an Activity, so nothing is launched
						// when the context is not one.
						if(getContext() instanceof Activity) {
							PaymentActivityLauncher.startPaymentActivity((Activity) getContext(),
									0,
									2,
									"FileView");
						}
					}



					// Runs after both the free-user and the payment branch.
					if (getContext() instanceof UxDocViewerBase)
						((UxDocViewerBase) getContext()).setPostResumeRedraw();//구독 업그레이드로 왔다가 다시 돌아가서 setPremiumUser를 체크하도록


				}else if(isNegative){
					(DocumentLogManager.getInstance()).recordDlgActionEvent("UpgradeInfo", getPremiumKinesisEventLabel(messageType),"Close");
				}

			}
		});
		// Cancelling is distinct from the negative button: it records a page log rather than a
		// Close action.
		popupDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				(DocumentLogManager.getInstance()).recordPageLog();
				
			}
		});





		(DocumentLogManager.getInstance()).recordDlgPopUpEvent("UpgradeInfo",getPremiumKinesisEventLabel(messageType));
		popupDialog.show();

	}

	/**
	 * Pen and Pen_size both map to Pen.Size, and any unlisted type maps to null, which callers
	 * pass to the log calls as is.
	 */
	private String getPremiumKinesisEventLabel(PremiumFrameLayoutMessageType messageType) {

		String label = null;
		switch(messageType){
				case Pen :{
					label = "Pen.Size";
					break;
				}
				case Pen_Ink : {
					label =  "Brush";
					break;
				}

				case Pen_highlight : {
					label = "Pen.Highlighter";
					break;
				}

				case Pen_Linear : {
					label =  "Pen.Ruler";
					break;
				}

				case Pen_color : {
					label =  "Pen.Color";
					break;
				}

				case Pen_size :	 {
					label =  "Pen.Size";
					break;
				}

				case Annotation : {
					label =  "PDFAnnotation.Memo";
					break;
				}

				case Annotation_textMarking : {
					label =  "PDFAnnotation.TextMarking";
					break;
				}

				case Annotation_Figure: {
					label =  "PDFAnnotation.Figure";
					break;
				}
			case PDF_Export:{
				label = "LeftMenu.PDFExport";
				break;
			}

			default:
				label = null;
				break;
		}
		return label;

	}





	/**
	 * Returns the upgrade account path name for the five listed types and null for every other
	 * type, so Pen is the only pen type with a path.
	 */
	private String getDataminingLogAccountPath(PremiumFrameLayoutMessageType messageType) {
		
		String accountPath = null;
		switch (messageType) {
		case Pen:			 
			accountPath = PoDataMiningEnum.PoUpgradeAccountPath.UsePenEditing.toString();
			break;
		case Annotation:
			accountPath = PoDataMiningEnum.PoUpgradeAccountPath.PDFAnnotaionMemo.toString();
			break;
		case Annotation_textMarking:
			accountPath = PoDataMiningEnum.PoUpgradeAccountPath.PDFAnnotaionTextMarking.toString();
			break;
		case Annotation_Figure:
			accountPath = PoDataMiningEnum.PoUpgradeAccountPath.PDFAnnotaionFigure.toString();
			break;
		case PDF_Export:
			accountPath = PoDataMiningEnum.PoUpgradeAccountPath.PDFExport.toString();
			break;
		
		default:		
			accountPath = null;
			break;
		}
		return accountPath;
	}
	
	public interface OnClickPremiumListener {
		void onClickPremium();
	}

	/**
	 * Builds a popup event from the three strings and sends its JSON form through the
	 * PoKinesisManager singleton.
	 */
	public void recordPopUpActionLog(String category, String action, String label){
		PoKinesisLogData logData = new PoKinesisLogData();
		logData.makePopupEvent(category,action, label);
		PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
	}

	/**
	 * Uses the same split as the pen drawing frame: pen and annotation types cast the context to
	 * UxDocViewerBase, so the view must live in that activity for them, while other types use the
	 * user-info singleton.
	 */
	private boolean isPremiumUser() {


		switch (messageType){
			case Pen :
			case Pen_Ink :
			case Pen_highlight :
			case Pen_Linear :
			case Pen_color :
			case Pen_size :
			case Annotation :
			case Annotation_Figure:
			case Annotation_textMarking :
				return ((UxDocViewerBase)getContext()).isPremiumUserOrLGplan();
			default:
				return PoLinkUserInfo.getInstance().isPremiumServiceUser();
		}
	}
}
