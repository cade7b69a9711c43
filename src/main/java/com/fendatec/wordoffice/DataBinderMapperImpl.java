/*
 * Builds the generated data binding object for an inflated layout, given the layout's resource id
 * and its root view. A static table turns each R.layout id into a dense number from 1 to 195.
 * getDataBinder looks the id up, requires the root view to carry a tag, and sends the number in
 * blocks of 50 to one of four switch methods. Each switch case compares the tag with the exact
 * strings that layout's root may carry, then creates the matching binding class or throws
 * IllegalArgumentException. getLayoutId works the other way, from a tag string back to a layout id
 * through reflection on R.layout, and collectDependencies hands the runtime one more mapper to
 * consult.
 */
package com.fendatec.wordoffice;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.fendatec.editor.customview.HorizontalEditCustomButton;
import com.fendatec.editor.customview.SingleEditCustomButton;
import com.fendatec.wordoffice.business.editimage.customview.ZoomableImageView;
import com.fendatec.wordoffice.databinding.ActivityCropImageBindingImpl;
import com.fendatec.wordoffice.databinding.ActivityEditDocumentBindingImpl;
import com.fendatec.wordoffice.databinding.ActivityEditDocumentBindingLandImpl;
import com.fendatec.wordoffice.databinding.FragmentConvertBindingImpl;
import com.fendatec.wordoffice.databinding.ActivityExitBindingImpl;
import com.fendatec.wordoffice.databinding.ActivityLanguageBindingImpl;
import com.fendatec.wordoffice.databinding.ActivityMainBindingImpl;
import com.fendatec.wordoffice.databinding.ActivitySearchBindingImpl;
import com.fendatec.wordoffice.databinding.ActivitySplashBindingImpl;
import com.fendatec.wordoffice.databinding.BaseFragmentBindingImpl;
import com.fendatec.wordoffice.databinding.BotsheetAiFmContainerBindingImpl;
import com.fendatec.wordoffice.databinding.BotsheetAiOptionBindingImpl;
import com.fendatec.wordoffice.databinding.BotsheetAiSpellingBindingImpl;
import com.fendatec.wordoffice.databinding.BotsheetAiSpellingProcessingBindingImpl;
import com.fendatec.wordoffice.databinding.BotsheetAiSpellingResultBindingImpl;
import com.fendatec.wordoffice.databinding.BotsheetAiSpellingWrongBindingImpl;
import com.fendatec.wordoffice.databinding.BottomExplainPmsCameraBindingImpl;
import com.fendatec.wordoffice.databinding.BottomExplainPmsStorageBindingImpl;
import com.fendatec.wordoffice.databinding.BottomGuidelinePmsCameraBindingImpl;
import com.fendatec.wordoffice.databinding.BottomGuidelinePmsStorageBindingImpl;
import com.fendatec.wordoffice.databinding.BottomRequestPmsStorageSplashBindingImpl;
import com.fendatec.wordoffice.databinding.ChatDetailsFragmentBindingImpl;
import com.fendatec.wordoffice.databinding.ChatItemListLeftBindingImpl;
import com.fendatec.wordoffice.databinding.ChatItemListRightBindingImpl;
import com.fendatec.wordoffice.databinding.DialogAiNotiBindingImpl;
import com.fendatec.wordoffice.databinding.DialogAuthorBindingImpl;
import com.fendatec.wordoffice.databinding.DialogBenefitsBindingImpl;
import com.fendatec.wordoffice.databinding.DialogCloudIntroBindingImpl;
import com.fendatec.wordoffice.databinding.DialogConfirmDeleteBindingImpl;
import com.fendatec.wordoffice.databinding.DialogConfirmLogoutBindingImpl;
import com.fendatec.wordoffice.databinding.DialogConflictNameBindingImpl;
import com.fendatec.wordoffice.databinding.DialogCreateFileBindingImpl;
import com.fendatec.wordoffice.databinding.DialogDigitalSignatureBindingImpl;
import com.fendatec.wordoffice.databinding.DialogDiscardScanBindingImpl;
import com.fendatec.wordoffice.databinding.DialogDocumentContinueEditBindingImpl;
import com.fendatec.wordoffice.databinding.DialogDocumentRequestSaveBindingImpl;
import com.fendatec.wordoffice.databinding.DialogDownloadCompleteBindingImpl;
import com.fendatec.wordoffice.databinding.DialogDownloadingCloudBindingImpl;
import com.fendatec.wordoffice.databinding.DialogEditAddImageBindingImpl;
import com.fendatec.wordoffice.databinding.DialogEditSubBindingImpl;
import com.fendatec.wordoffice.databinding.DialogExitAppBindingImpl;
import com.fendatec.wordoffice.databinding.DialogExitPremiumBindingImpl;
import com.fendatec.wordoffice.databinding.DialogFeedbackBindingImpl;
import com.fendatec.wordoffice.databinding.DialogFileOptionBindingImpl;
import com.fendatec.wordoffice.databinding.DialogGoToPageBindingImpl;
import com.fendatec.wordoffice.databinding.DialogInfoBindingImpl;
import com.fendatec.wordoffice.databinding.DialogInternetBindingImpl;
import com.fendatec.wordoffice.databinding.DialogLanguageOcrBindingImpl;
import com.fendatec.wordoffice.databinding.DialogLoadingAdsBindingImpl;
import com.fendatec.wordoffice.databinding.DialogLoadingCloudBindingImpl;
import com.fendatec.wordoffice.databinding.DialogLoadingProgressBindingImpl;
import com.fendatec.wordoffice.databinding.DialogNotSupportDeviceBindingImpl;
import com.fendatec.wordoffice.databinding.DialogPolicyBindingImpl;
import com.fendatec.wordoffice.databinding.DialogPreviewBindingImpl;
import com.fendatec.wordoffice.databinding.DialogProgressReadingFileBindingImpl;
import com.fendatec.wordoffice.databinding.DialogRateBindingImpl;
import com.fendatec.wordoffice.databinding.DialogRateFeedbackBindingImpl;
import com.fendatec.wordoffice.databinding.DialogRemoveAdsBindingImpl;
import com.fendatec.wordoffice.databinding.DialogRenameBindingImpl;
import com.fendatec.wordoffice.databinding.DialogRequestShareBindingImpl;
import com.fendatec.wordoffice.databinding.DialogRewardEditBindingImpl;
import com.fendatec.wordoffice.databinding.DialogSaveFileBindingImpl;
import com.fendatec.wordoffice.databinding.DialogSaveFileScanBindingImpl;
import com.fendatec.wordoffice.databinding.DialogSelectLoginBindingImpl;
import com.fendatec.wordoffice.databinding.DialogSetAppDefaultBindingImpl;
import com.fendatec.wordoffice.databinding.DialogSignatureBindingImpl;
import com.fendatec.wordoffice.databinding.DialogSortBindingImpl;
import com.fendatec.wordoffice.databinding.DialogStatusSummaryFileBindingImpl;
import com.fendatec.wordoffice.databinding.DialogSuperSaleExitPremiumBindingImpl;
import com.fendatec.wordoffice.databinding.DialogTutorialBindingImpl;
import com.fendatec.wordoffice.databinding.DialogTutorialCastBindingImpl;
import com.fendatec.wordoffice.databinding.DialogTutorialCastBindingLandImpl;
import com.fendatec.wordoffice.databinding.DialogUpdateBindingImpl;
import com.fendatec.wordoffice.databinding.DialogVideoTooltipBindingImpl;
import com.fendatec.wordoffice.databinding.DialogWifiBindingImpl;
import com.fendatec.wordoffice.databinding.DialogYesNoBindingImpl;
import com.fendatec.wordoffice.databinding.FragmentAddImageCaptureBindingImpl;
import com.fendatec.wordoffice.databinding.FragmentCameraBindingImpl;
import com.fendatec.wordoffice.databinding.FragmentCameraQrCodeBindingImpl;
import com.fendatec.wordoffice.databinding.FragmentChooseFileBindingImpl;
import com.fendatec.wordoffice.databinding.FragmentCloudItemBindingImpl;
import com.fendatec.wordoffice.databinding.FragmentCloudLoginBindingImpl;
import com.fendatec.wordoffice.databinding.FragmentCloudUploadBindingImpl;
import com.fendatec.wordoffice.databinding.FragmentCropPreeditBindingImpl;
import com.fendatec.wordoffice.databinding.FragmentDetailFileSummaryBindingImpl;
import com.fendatec.wordoffice.databinding.FragmentDocumentBindingImpl;
import com.fendatec.wordoffice.databinding.FragmentEditImageBindingImpl;
import com.fendatec.wordoffice.databinding.FragmentEditSaveAsBindingImpl;
import com.fendatec.wordoffice.databinding.FragmentFeedbackBindingImpl;
import com.fendatec.wordoffice.databinding.FragmentFtpBindingImpl;
import com.fendatec.wordoffice.databinding.FragmentGalleryBindingImpl;
import com.fendatec.wordoffice.databinding.FragmentHistorySummaryFileBindingImpl;
import com.fendatec.wordoffice.databinding.FragmentImageBindingImpl;
import com.fendatec.wordoffice.databinding.FragmentIntroBindingImpl;
import com.fendatec.wordoffice.databinding.FragmentItemResultBindingImpl;
import com.fendatec.wordoffice.databinding.FragmentListDocumentBindingImpl;
import com.fendatec.wordoffice.databinding.FragmentMainBindingImpl;
import com.fendatec.wordoffice.databinding.FragmentMainSliderBindingImpl;
import com.fendatec.wordoffice.databinding.FragmentMainSliderBindingLandImpl;
import com.fendatec.wordoffice.databinding.FragmentPremiumBindingImpl;
import com.fendatec.wordoffice.databinding.FragmentPremiumRemarketingBindingImpl;
import com.fendatec.wordoffice.databinding.FragmentPremiumSalePromotionBindingImpl;
import com.fendatec.wordoffice.databinding.FragmentPremiumSuperSaleBindingImpl;
import com.fendatec.wordoffice.databinding.FragmentPremiumVerticalBindingImpl;
import com.fendatec.wordoffice.databinding.FragmentPremiumVerticalSaleBindingImpl;
import com.fendatec.wordoffice.databinding.FragmentPreviewScannerBindingImpl;
import com.fendatec.wordoffice.databinding.FragmentQrCodeResultBindingImpl;
import com.fendatec.wordoffice.databinding.FragmentRecentBindingImpl;
import com.fendatec.wordoffice.databinding.FragmentScannerShareBindingImpl;
import com.fendatec.wordoffice.databinding.FragmentSearchBindingImpl;
import com.fendatec.wordoffice.databinding.FragmentSetPasswordBindingImpl;
import com.fendatec.wordoffice.databinding.FragmentSettingBindingImpl;
import com.fendatec.wordoffice.databinding.FragmentShareBindingImpl;
import com.fendatec.wordoffice.databinding.FragmentSignatureBindingImpl;
import com.fendatec.wordoffice.databinding.FragmentSignatureCreateBindingImpl;
import com.fendatec.wordoffice.databinding.FragmentStorageBindingImpl;
import com.fendatec.wordoffice.databinding.FragmentTabBindingImpl;
import com.fendatec.wordoffice.databinding.FragmentTemplateBindingImpl;
import com.fendatec.wordoffice.databinding.FragmentTemplateBindingLandImpl;
import com.fendatec.wordoffice.databinding.FragmentTextRecognizeResultBindingImpl;
import com.fendatec.wordoffice.databinding.FragmentToolBindingImpl;
import com.fendatec.wordoffice.databinding.HomeDetailItemAdBindingImpl;
import com.fendatec.wordoffice.databinding.ItemAlbumBindingImpl;
import com.fendatec.wordoffice.databinding.ItemCloudAccountBindingImpl;
import com.fendatec.wordoffice.databinding.ItemCommentBindingImpl;
import com.fendatec.wordoffice.databinding.ItemCommentNoAvatarBindingImpl;
import com.fendatec.wordoffice.databinding.ItemCommentNoPaddingBindingImpl;
import com.fendatec.wordoffice.databinding.ItemCropImagePreEditBindingImpl;
import com.fendatec.wordoffice.databinding.ItemDocumentGridBindingImpl;
import com.fendatec.wordoffice.databinding.ItemDocumentListBinding;
import com.fendatec.wordoffice.databinding.ItemDocumentListBindingImpl;
import com.fendatec.wordoffice.databinding.ItemDocumentSelectableBindingImpl;
import com.fendatec.wordoffice.databinding.ItemEditColorBindingImpl;
import com.fendatec.wordoffice.databinding.ItemEditFontBindingImpl;
import com.fendatec.wordoffice.databinding.ItemEditFormulasBindingImpl;
import com.fendatec.wordoffice.databinding.ItemEditLineStrokeBindingImpl;
import com.fendatec.wordoffice.databinding.ItemEditLineStylesBindingImpl;
import com.fendatec.wordoffice.databinding.ItemEditNumberFormatBindingImpl;
import com.fendatec.wordoffice.databinding.ItemEditNumberFormatParentBindingImpl;
import com.fendatec.wordoffice.databinding.ItemEditShapeBindingImpl;
import com.fendatec.wordoffice.databinding.ItemEditSimpleTextBindingImpl;
import com.fendatec.wordoffice.databinding.ItemFilterBindingImpl;
import com.fendatec.wordoffice.databinding.ItemFirstLanguageBindingImpl;
import com.fendatec.wordoffice.databinding.ItemFolderStorageBindingImpl;
import com.fendatec.wordoffice.databinding.ItemHistorySummaryBindingImpl;
import com.fendatec.wordoffice.databinding.ItemImageBindingImpl;
import com.fendatec.wordoffice.databinding.ItemOcrLanguageBindingImpl;
import com.fendatec.wordoffice.databinding.ItemPremiumIapIntroBindingImpl;
import com.fendatec.wordoffice.databinding.ItemSaleDocumentBindingImpl;
import com.fendatec.wordoffice.databinding.ItemScannerPreviewBindingImpl;
import com.fendatec.wordoffice.databinding.ItemShareAppBindingImpl;
import com.fendatec.wordoffice.databinding.ItemSignatureBindingImpl;
import com.fendatec.wordoffice.databinding.ItemSuggestQuestionBindingImpl;
import com.fendatec.wordoffice.databinding.ItemSuperSaleDocumentBindingImpl;
import com.fendatec.wordoffice.databinding.ItemTemplateBindingImpl;
import com.fendatec.wordoffice.databinding.ItemTemplateBindingLandImpl;
import com.fendatec.wordoffice.databinding.ItemTemplateHorizontalBindingImpl;
import com.fendatec.wordoffice.databinding.ItemTemplateHorizontalBindingLandImpl;
import com.fendatec.wordoffice.databinding.ItemVideoBindingImpl;
import com.fendatec.wordoffice.databinding.Layout50mDownload30kSubBindingImpl;
import com.fendatec.wordoffice.databinding.LayoutEditBotFeatureBindingImpl;
import com.fendatec.wordoffice.databinding.LayoutEditDocumentBindingImpl;
import com.fendatec.wordoffice.databinding.LayoutEditNoteBindingImpl;
import com.fendatec.wordoffice.databinding.LayoutEmptyMainBindingImpl;
import com.fendatec.wordoffice.databinding.LayoutEmptyMainBindingLandImpl;
import com.fendatec.wordoffice.databinding.LayoutHeaderEditSaveBindingImpl;
import com.fendatec.wordoffice.databinding.LayoutHeaderPremiumBindingImpl;
import com.fendatec.wordoffice.databinding.LayoutItemIntroBindingImpl;
import com.fendatec.wordoffice.databinding.LayoutItemPremiumBindingImpl;
import com.fendatec.wordoffice.databinding.LayoutMainBottomBarBindingImpl;
import com.fendatec.wordoffice.databinding.LayoutMainBottomBarBindingLandImpl;
import com.fendatec.wordoffice.databinding.LayoutMainPermissionBindingImpl;
import com.fendatec.wordoffice.databinding.LayoutMainPermissionBindingLandImpl;
import com.fendatec.wordoffice.databinding.LayoutMainToolBarBindingImpl;
import com.fendatec.wordoffice.databinding.LayoutMainToolBarBindingLandImpl;
import com.fendatec.wordoffice.databinding.LayoutPremiumIapIntro50mDownloadBindingImpl;
import com.fendatec.wordoffice.databinding.LayoutPremiumIapIntroBenefitBindingImpl;
import com.fendatec.wordoffice.databinding.LayoutReadCustomExcelAlignBindingImpl;
import com.fendatec.wordoffice.databinding.LayoutReadCustomExcelNbrFormatBindingImpl;
import com.fendatec.wordoffice.databinding.LayoutReadCustomKakanPickerBindingImpl;
import com.fendatec.wordoffice.databinding.LayoutReadShortAlignBindingImpl;
import com.fendatec.wordoffice.databinding.LayoutReadShortColorBindingImpl;
import com.fendatec.wordoffice.databinding.LayoutReadShortExcelBindingImpl;
import com.fendatec.wordoffice.databinding.LayoutReadShortFontBindingImpl;
import com.fendatec.wordoffice.databinding.LayoutReadShortHighlightBindingImpl;
import com.fendatec.wordoffice.databinding.LayoutReadShortPdfBindingImpl;
import com.fendatec.wordoffice.databinding.LayoutReadShortSlideBindingImpl;
import com.fendatec.wordoffice.databinding.LayoutReadShortTextFormatBindingImpl;
import com.fendatec.wordoffice.databinding.LayoutReadShortWordBindingImpl;
import com.fendatec.wordoffice.databinding.LayoutReadTabAnnotateBindingImpl;
import com.fendatec.wordoffice.databinding.LayoutReadTabEditBindingImpl;
import com.fendatec.wordoffice.databinding.LayoutReadTabEditExcelBindingImpl;
import com.fendatec.wordoffice.databinding.LayoutReadTabFileBindingImpl;
import com.fendatec.wordoffice.databinding.LayoutReadTabFindBindingImpl;
import com.fendatec.wordoffice.databinding.LayoutReadTabFormatBindingImpl;
import com.fendatec.wordoffice.databinding.LayoutReadTabFormulasBindingImpl;
import com.fendatec.wordoffice.databinding.LayoutReadTabInsertBindingImpl;
import com.fendatec.wordoffice.databinding.LayoutReadTabInsertExcelBindingImpl;
import com.fendatec.wordoffice.databinding.LayoutReadTabPageBindingImpl;
import com.fendatec.wordoffice.databinding.LayoutReadTabReviewBindingImpl;
import com.fendatec.wordoffice.databinding.LayoutReadTabSignatureBindingImpl;
import com.fendatec.wordoffice.databinding.LayoutRedCustomRcvBindingImpl;
import com.fendatec.wordoffice.databinding.LayoutToolbarBindingImpl;
import com.fendatec.wordoffice.databinding.OptionEditBottomSheetBindingImpl;
import com.fendatec.wordoffice.databinding.ShimmerItemDocumentListBindingImpl;
import com.fendatec.wordoffice.databinding.SnackBarOpenFilesManagerBindingImpl;
import com.dortalor.android.sdk.widgets.CommonCircleLoading;
import com.dortalor.android.sdk.widgets.IkmWidgetAdView;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses the framework's DataBinderMapper so the data binding runtime can ask it for a binding
 * by layout resource id. Only the layouts put into the static table belong to this mapper. For any
 * other id the binding methods return null and getLayoutId returns 0, which tells the caller this
 * mapper has nothing for that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys are generated R.layout resource ids; values are the dense numbers 1 to 195 that the
     * switches use. No value is 0, because SparseIntArray.get returns 0 for a missing key and
     * every reader here treats 0 as "not in the table". The 191 only sizes the backing arrays at
     * first; SparseIntArray grows as the 195 puts arrive. Every value must stay unique. Two
     * layouts sharing a number would reach the same switch case, and one of them would always fail
     * its tag check.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(191);

    static {
        // activity_crop_image gets 1, the lowest number. getDataBinder computes (1 - 1) / 50 = 0,
        // so this layout goes to internalGetViewDataBinding0, case 1, which accepts only the tag
        // layout/activity_crop_image_0.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_crop_image, 1);
        // activity_edit_document gets 2. Its portrait and landscape resource files share this one
        // R.layout id, so a single entry covers both. Case 2 then tells them apart by the folder
        // prefix in the root's tag.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_document, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exit, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_language, 4);
        // activity_main gets 5. Its case creates the binding with the static
        // ActivityMainBindingImpl.bind(view), not with a one-view constructor. Any change to that
        // class has to keep a static bind(View) whose result is a ViewDataBinding, or this mapper
        // stops compiling.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_fragment, 7);
        // botsheet_ai_fm_container gets 8. Like activity_main, its case uses the class's static
        // bind(View), while most neighbours in the first block call a constructor that takes the
        // view.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.botsheet_ai_fm_container, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.botsheet_ai_option, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.botsheet_ai_spelling, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.botsheet_ai_spelling_processing, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.botsheet_ai_spelling_result, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.botsheet_ai_spelling_wrong, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_explain_pms_camera, 14);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_explain_pms_storage, 15);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_guideline_pms_camera, 16);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_guideline_pms_storage, 17);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_request_pms_storage_splash, 18);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_details_fragment, 19);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_item_list_left, 20);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_item_list_right, 21);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ai_noti, 22);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_author, 23);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_benefits, 24);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cloud_intro, 25);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_confirm_delete, 26);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_confirm_logout, 27);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_conflict_name, 28);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_create_file, 29);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_digital_signature, 30);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_discard_scan, 31);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_document_continue_edit, 32);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_document_request_save, 33);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_download_complete, 34);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_downloading_cloud, 35);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_add_image, 36);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_sub, 37);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_exit_app, 38);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_exit_premium, 39);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_feedback, 40);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_file_option, 41);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_go_to_page, 42);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_info, 43);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_internet, 44);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_language_ocr, 45);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading_ads, 46);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading_cloud, 47);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading_progress, 48);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_not_support_device, 49);
        // dialog_policy at 50 is the last number of the first block. In integer division, (50 - 1)
        // / 50 = 49 / 50 = 0, so it still goes to internalGetViewDataBinding0, whose final case is
        // 50.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_policy, 50);
        // dialog_preview at 51 opens the second block: (51 - 1) / 50 = 1, so getDataBinder hands
        // it to internalGetViewDataBinding1, case 51. Moving this entry to 50 would send it to
        // block 0, where case 50 expects a different tag, so that call would throw.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_preview, 51);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_progress_reading_file, 52);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rate, 53);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rate_feedback, 54);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_remove_ads, 55);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_request_share, 56);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reward_edit, 57);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_save_file, 58);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_save_file_scan, 59);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_login, 60);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_set_app_default, 61);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_signature, 62);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sort, 63);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_status_summary_file, 64);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_super_sale_exit_premium, 65);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tutorial, 66);
        // dialog_tutorial_cast gets 67. Its case, in block 1, accepts both
        // layout-land/dialog_tutorial_cast_0 and layout/dialog_tutorial_cast_0 and returns a
        // separate binding class for each.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tutorial_cast, 67);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_update, 68);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_video_tooltip, 69);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wifi, 70);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_yes_no, 71);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_image_capture, 72);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera, 73);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_qr_code, 74);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_file, 75);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cloud_item, 76);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cloud_login, 77);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cloud_upload, 78);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_crop_preedit, 79);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail_file_summary, 80);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_document, 81);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_image, 82);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_save_as, 83);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feedback, 84);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ftp, 85);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gallery, 86);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history_summary_file, 87);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image, 88);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_intro, 89);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_item_result, 90);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list_document, 91);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, 92);
        // fragment_main_slider gets 93, in block 1 because (93 - 1) / 50 = 1. Both its variants,
        // landscape and default, are built through a static bind(View) rather than a constructor.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_slider, 93);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_premium, 94);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_premium_remarketing, 95);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_premium_sale_promotion, 96);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_premium_super_sale, 97);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_premium_vertical, 98);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_premium_vertical_sale, 99);
        // fragment_preview_scanner at 100 closes block 1: (100 - 1) / 50 = 99 / 50 = 1, so it is
        // the last case of internalGetViewDataBinding1.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_preview_scanner, 100);
        // fragment_qr_code_result at 101 opens block 2: (101 - 1) / 50 = 2, so
        // internalGetViewDataBinding2 starts with case 101.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qr_code_result, 101);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recent, 102);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scanner_share, 103);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, 104);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_password, 105);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, 106);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share, 107);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signature, 108);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signature_create, 109);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_storage, 110);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab, 111);
        // fragment_template gets 112. Case 112 checks the layout-land tag before the default one;
        // both strings resolve to this same number.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_template, 112);
        // fragment_text_recognize_result gets 113, which lands in block 2 because (113 - 1) / 50 =
        // 112 / 50 = 2. The call only spans several lines; the key and value follow the same form
        // as the one-line entries.
        INTERNAL_LAYOUT_ID_LOOKUP.put(
                R.layout.fragment_text_recognize_result,
                113
        );
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool, 114);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_detail_item_ad, 115);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_album, 116);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cloud_account, 117);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment, 118);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment_no_avatar, 119);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment_no_padding, 120);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_crop_image_pre_edit, 121);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_document_grid, 122);
        // item_document_list gets 123. Worked through getDataBinder: (123 - 1) / 50 = 122 / 50 =
        // 2, so internalGetViewDataBinding2 runs case 123 and creates ItemDocumentListBindingImpl
        // when the tag is layout/item_document_list_0.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_document_list, 123);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_document_selectable, 124);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_edit_color, 125);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_edit_font, 126);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_edit_formulas, 127);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_edit_line_stroke, 128);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_edit_line_styles, 129);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_edit_number_format, 130);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_edit_number_format_parent, 131);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_edit_shape, 132);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_edit_simple_text, 133);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter, 134);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_first_language, 135);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_folder_storage, 136);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history_summary, 137);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image, 138);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ocr_language, 139);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_premium_iap_intro, 140);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sale_document, 141);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_scanner_preview, 142);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_share_app, 143);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_signature, 144);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_suggest_question, 145);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_super_sale_document, 146);
        // item_template gets 147 and item_template_horizontal gets 148. Both sit in block 2, and
        // both cases accept a landscape and a default tag, each with its own binding class.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_template, 147);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_template_horizontal, 148);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video, 149);
        // layout_50m_download_30k_sub at 150 is the last number of block 2: (150 - 1) / 50 = 149 /
        // 50 = 2.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_50m_download_30k_sub, 150);
        // layout_edit_bot_feature at 151 opens block 3: (151 - 1) / 50 = 3. It is the first case
        // of the private internalGetViewDataBinding3.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_edit_bot_feature, 151);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_edit_document, 152);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_edit_note, 153);
        // layout_empty_main gets 154. Its case checks the default tag first and the landscape tag
        // second, the reverse of case 2. The strings are distinct and compared exactly, so the
        // order does not change the result.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty_main, 154);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_header_edit_save, 155);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_header_premium, 156);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_intro, 157);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_premium, 158);
        // layout_main_bottom_bar, layout_main_permission and layout_main_tool_bar take 159, 160
        // and 161. Each of these cases accepts a landscape and a default variant of its layout.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_bottom_bar, 159);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_permission, 160);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_tool_bar, 161);
        INTERNAL_LAYOUT_ID_LOOKUP.put(
                R.layout.layout_premium_iap_intro_50m_download,
                162
        );
        INTERNAL_LAYOUT_ID_LOOKUP.put(
                R.layout.layout_premium_iap_intro_benefit,
                163
        );
        INTERNAL_LAYOUT_ID_LOOKUP.put(
                R.layout.layout_read_custom_excel_align,
                164
        );
        INTERNAL_LAYOUT_ID_LOOKUP.put(
                R.layout.layout_read_custom_excel_nbr_format,
                165
        );
        INTERNAL_LAYOUT_ID_LOOKUP.put(
                R.layout.layout_read_custom_kakan_picker,
                166
        );
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_read_short_align, 167);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_read_short_color, 168);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_read_short_excel, 169);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_read_short_font, 170);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_read_short_highlight, 171);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_read_short_pdf, 172);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_read_short_slide, 173);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_read_short_text_format, 174);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_read_short_word, 175);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_read_tab_annotate, 176);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_read_tab_edit, 177);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_read_tab_edit_excel, 178);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_read_tab_file, 179);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_read_tab_find, 180);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_read_tab_format, 181);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_read_tab_formulas, 182);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_read_tab_insert, 183);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_read_tab_insert_excel, 184);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_read_tab_page, 185);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_read_tab_review, 186);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_read_tab_signature, 187);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_red_custom_rcv, 188);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar, 189);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_item_document_list, 190);
        // snack_bar_open_files_manager gets 191, still in block 3 because (191 - 1) / 50 = 190 /
        // 50 = 3.
        INTERNAL_LAYOUT_ID_LOOKUP.put(
                R.layout.snack_bar_open_files_manager,
                191
        );
        // Layouts whose bindings R8 left out of this table.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rename, 192);
        // option_edit_bottom_sheet gets 193. Entries 192 to 195 extend the same last block, since
        // (192 - 1) / 50 and (195 - 1) / 50 both give 3, so their cases live in
        // internalGetViewDataBinding3.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.option_edit_bottom_sheet, 193);
        // activity_search gets 194. Its case uses a four-argument constructor instead of the
        // one-view form used by most cases.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, 194);
        // fragment_convert at 195 is the highest number. Block 3 can take numbers up to 200, since
        // (200 - 1) / 50 = 3. Number 201 would give (201 - 1) / 50 = 4, which has no case in
        // getDataBinder's switch, so such an entry would always yield null.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_convert, 195);
    }

    /**
     * Creates the binding for numbers 1 to 50 from the root view and its tag. Each case returns a
     * binding only when the tag equals one of that layout's exact strings, and otherwise throws
     * IllegalArgumentException. Writing the literal as the receiver of equals lets any tag be
     * compared: a non-String tag, or a null one passed by a direct caller, compares false and ends
     * in the throw. The method is public and static, so code other than getDataBinder can call it
     * with any number.
     */
    public static ViewDataBinding internalGetViewDataBinding0(View view, int localizedLayoutId,
                                                               Object tag) {
        switch (localizedLayoutId) {
            // Number 1 is activity_crop_image. Its root must carry exactly
            // layout/activity_crop_image_0: the resource folder, a slash, the layout name, then
            // _0. Any other value, even one differing only in the folder, skips the return and
            // reaches the throw below.
            case 1: {
                if ("layout/activity_crop_image_0".equals(tag)) {
                    return new ActivityCropImageBindingImpl(view);
                }
                // The message appends the received tag. A String tag shows its own text, and any
                // other object shows its toString, so the exception names the value that failed to
                // match.
                throw new IllegalArgumentException("The tag for activity_crop_image is invalid. Received: " + tag);
            }
            case 2: {
                // The landscape string is checked first here. A root inflated from the layout-land
                // resource carries this tag and gets ActivityEditDocumentBindingLandImpl.
                if ("layout-land/activity_edit_document_0".equals(tag)) {
                    return new ActivityEditDocumentBindingLandImpl(view);
                }
                // A root from the default layout folder carries this tag and gets the plain
                // ActivityEditDocumentBindingImpl. Both classes are returned as ViewDataBinding,
                // so callers get whichever class matches the variant that was inflated.
                if ("layout/activity_edit_document_0".equals(tag)) {
                    return new ActivityEditDocumentBindingImpl(view);
                }
                // Reached only when neither the landscape nor the default string matched. A root
                // whose tag names another layout, for example layout/activity_exit_0, throws here
                // instead of being wrapped in an edit-document binding.
                throw new IllegalArgumentException("The tag for activity_edit_document is invalid. Received: " + tag);
            }
            case 3: {
                if ("layout/activity_exit_0".equals(tag)) {
                    return new ActivityExitBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for activity_exit is invalid. Received: " + tag);
            }
            case 4: {
                if ("layout/activity_language_0".equals(tag)) {
                    return new ActivityLanguageBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for activity_language is invalid. Received: " + tag);
            }
            case 5: {
                if ("layout/activity_main_0".equals(tag)) {
                    // The result of the static bind is returned without further checks. Whatever
                    // ActivityMainBindingImpl.bind gives back for this view becomes this method's
                    // result.
                    return ActivityMainBindingImpl.bind(view);
                }
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            }
            case 6: {
                if ("layout/activity_splash_0".equals(tag)) {
                    return new ActivitySplashBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
            }
            case 7: {
                if ("layout/base_fragment_0".equals(tag)) {
                    return new BaseFragmentBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for base_fragment is invalid. Received: " + tag);
            }
            case 8: {
                if ("layout/botsheet_ai_fm_container_0".equals(tag)) {
                    // A static bind(View) call again; whether a case uses bind or a constructor is
                    // fixed by the binding class, while the tag check in front of it works the
                    // same way.
                    return BotsheetAiFmContainerBindingImpl.bind(view);
                }
                throw new IllegalArgumentException("The tag for botsheet_ai_fm_container is invalid. Received: " + tag);
            }
            case 9: {
                if ("layout/botsheet_ai_option_0".equals(tag)) {
                    return new BotsheetAiOptionBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for botsheet_ai_option is invalid. Received: " + tag);
            }
            case 10: {
                if ("layout/botsheet_ai_spelling_0".equals(tag)) {
                    return new BotsheetAiSpellingBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for botsheet_ai_spelling is invalid. Received: " + tag);
            }
            case 11: {
                if ("layout/botsheet_ai_spelling_processing_0".equals(tag)) {
                    return new BotsheetAiSpellingProcessingBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for botsheet_ai_spelling_processing is invalid. Received: " + tag);
            }
            case 12: {
                if ("layout/botsheet_ai_spelling_result_0".equals(tag)) {
                    return new BotsheetAiSpellingResultBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for botsheet_ai_spelling_result is invalid. Received: " + tag);
            }
            case 13: {
                if ("layout/botsheet_ai_spelling_wrong_0".equals(tag)) {
                    return new BotsheetAiSpellingWrongBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for botsheet_ai_spelling_wrong is invalid. Received: " + tag);
            }
            case 14: {
                if ("layout/bottom_explain_pms_camera_0".equals(tag)) {
                    return new BottomExplainPmsCameraBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for bottom_explain_pms_camera is invalid. Received: " + tag);
            }
            case 15: {
                if ("layout/bottom_explain_pms_storage_0".equals(tag)) {
                    return new BottomExplainPmsStorageBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for bottom_explain_pms_storage is invalid. Received: " + tag);
            }
            case 16: {
                if ("layout/bottom_guideline_pms_camera_0".equals(tag)) {
                    return new BottomGuidelinePmsCameraBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for bottom_guideline_pms_camera is invalid. Received: " + tag);
            }
            case 17: {
                if ("layout/bottom_guideline_pms_storage_0".equals(tag)) {
                    return new BottomGuidelinePmsStorageBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for bottom_guideline_pms_storage is invalid. Received: " + tag);
            }
            case 18: {
                if ("layout/bottom_request_pms_storage_splash_0".equals(tag)) {
                    return new BottomRequestPmsStorageSplashBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for bottom_request_pms_storage_splash is invalid. Received: " + tag);
            }
            case 19: {
                if ("layout/chat_details_fragment_0".equals(tag)) {
                    return ChatDetailsFragmentBindingImpl.bind(view);
                }
                throw new IllegalArgumentException("The tag for chat_details_fragment is invalid. Received: " + tag);
            }
            case 20: {
                if ("layout/chat_item_list_left_0".equals(tag)) {
                    return new ChatItemListLeftBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for chat_item_list_left is invalid. Received: " + tag);
            }
            case 21: {
                if ("layout/chat_item_list_right_0".equals(tag)) {
                    return new ChatItemListRightBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for chat_item_list_right is invalid. Received: " + tag);
            }
            case 22: {
                if ("layout/dialog_ai_noti_0".equals(tag)) {
                    return new DialogAiNotiBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for dialog_ai_noti is invalid. Received: " + tag);
            }
            case 23: {
                if ("layout/dialog_author_0".equals(tag)) {
                    return new DialogAuthorBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for dialog_author is invalid. Received: " + tag);
            }
            case 24: {
                if ("layout/dialog_benefits_0".equals(tag)) {
                    return new DialogBenefitsBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for dialog_benefits is invalid. Received: " + tag);
            }
            case 25: {
                if ("layout/dialog_cloud_intro_0".equals(tag)) {
                    return new DialogCloudIntroBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for dialog_cloud_intro is invalid. Received: " + tag);
            }
            case 26: {
                if ("layout/dialog_confirm_delete_0".equals(tag)) {
                    return new DialogConfirmDeleteBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for dialog_confirm_delete is invalid. Received: " + tag);
            }
            case 27: {
                if ("layout/dialog_confirm_logout_0".equals(tag)) {
                    return new DialogConfirmLogoutBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for dialog_confirm_logout is invalid. Received: " + tag);
            }
            case 28: {
                if ("layout/dialog_conflict_name_0".equals(tag)) {
                    return new DialogConflictNameBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for dialog_conflict_name is invalid. Received: " + tag);
            }
            case 29: {
                if ("layout/dialog_create_file_0".equals(tag)) {
                    return DialogCreateFileBindingImpl.bind(view);
                }
                throw new IllegalArgumentException("The tag for dialog_create_file is invalid. Received: " + tag);
            }
            case 30: {
                if ("layout/dialog_digital_signature_0".equals(tag)) {
                    return new DialogDigitalSignatureBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for dialog_digital_signature is invalid. Received: " + tag);
            }
            case 31: {
                if ("layout/dialog_discard_scan_0".equals(tag)) {
                    return new DialogDiscardScanBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for dialog_discard_scan is invalid. Received: " + tag);
            }
            case 32: {
                if ("layout/dialog_document_continue_edit_0".equals(tag)) {
                    return new DialogDocumentContinueEditBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for dialog_document_continue_edit is invalid. Received: " + tag);
            }
            case 33: {
                if ("layout/dialog_document_request_save_0".equals(tag)) {
                    return new DialogDocumentRequestSaveBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for dialog_document_request_save is invalid. Received: " + tag);
            }
            case 34: {
                if ("layout/dialog_download_complete_0".equals(tag)) {
                    return new DialogDownloadCompleteBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for dialog_download_complete is invalid. Received: " + tag);
            }
            case 35: {
                if ("layout/dialog_downloading_cloud_0".equals(tag)) {
                    return new DialogDownloadingCloudBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for dialog_downloading_cloud is invalid. Received: " + tag);
            }
            case 36: {
                if ("layout/dialog_edit_add_image_0".equals(tag)) {
                    return new DialogEditAddImageBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for dialog_edit_add_image is invalid. Received: " + tag);
            }
            case 37: {
                if ("layout/dialog_edit_sub_0".equals(tag)) {
                    return new DialogEditSubBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for dialog_edit_sub is invalid. Received: " + tag);
            }
            case 38: {
                if ("layout/dialog_exit_app_0".equals(tag)) {
                    return new DialogExitAppBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for dialog_exit_app is invalid. Received: " + tag);
            }
            case 39: {
                if ("layout/dialog_exit_premium_0".equals(tag)) {
                    return new DialogExitPremiumBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for dialog_exit_premium is invalid. Received: " + tag);
            }
            case 40: {
                if ("layout/dialog_feedback_0".equals(tag)) {
                    return new DialogFeedbackBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for dialog_feedback is invalid. Received: " + tag);
            }
            case 41: {
                if ("layout/dialog_file_option_0".equals(tag)) {
                    return DialogFileOptionBindingImpl.bind(view);
                }
                throw new IllegalArgumentException("The tag for dialog_file_option is invalid. Received: " + tag);
            }
            case 42: {
                if ("layout/dialog_go_to_page_0".equals(tag)) {
                    return new DialogGoToPageBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for dialog_go_to_page is invalid. Received: " + tag);
            }
            case 43: {
                if ("layout/dialog_info_0".equals(tag)) {
                    return new DialogInfoBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for dialog_info is invalid. Received: " + tag);
            }
            case 44: {
                if ("layout/dialog_internet_0".equals(tag)) {
                    return new DialogInternetBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for dialog_internet is invalid. Received: " + tag);
            }
            case 45: {
                if ("layout/dialog_language_ocr_0".equals(tag)) {
                    return new DialogLanguageOcrBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for dialog_language_ocr is invalid. Received: " + tag);
            }
            case 46: {
                if ("layout/dialog_loading_ads_0".equals(tag)) {
                    return new DialogLoadingAdsBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for dialog_loading_ads is invalid. Received: " + tag);
            }
            case 47: {
                if ("layout/dialog_loading_cloud_0".equals(tag)) {
                    return new DialogLoadingCloudBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for dialog_loading_cloud is invalid. Received: " + tag);
            }
            case 48: {
                if ("layout/dialog_loading_progress_0".equals(tag)) {
                    return new DialogLoadingProgressBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for dialog_loading_progress is invalid. Received: " + tag);
            }
            case 49: {
                if ("layout/dialog_not_support_device_0".equals(tag)) {
                    return new DialogNotSupportDeviceBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for dialog_not_support_device is invalid. Received: " + tag);
            }
            case 50: {
                if ("layout/dialog_policy_0".equals(tag)) {
                    return DialogPolicyBindingImpl.bind(view);
                }
                throw new IllegalArgumentException("The tag for dialog_policy is invalid. Received: " + tag);
            }
        }
        // Reached only for a number with no case in 1 to 50, such as 0, 51 or a negative number.
        // getDataBinder never sends such a number here, but a direct caller of this public method
        // gets null for it.
        return null;
    }

    /**
     * Follows the same tag contract as internalGetViewDataBinding0, for numbers 51 to 100. For
     * example, dialog_rate is stored as 53 and arrives here since (53 - 1) / 50 = 1. It is built
     * only when its tag is exactly layout/dialog_rate_0.
     */
    public static ViewDataBinding internalGetViewDataBinding1(View view, int localizedLayoutId,
                                                               Object tag) {
        switch (localizedLayoutId) {
            // The first case of this block is 51. A number from the first block, such as 50, has
            // no case here and leaves the switch to return null.
            case 51: {
                if ("layout/dialog_preview_0".equals(tag)) {
                    return new DialogPreviewBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for dialog_preview is invalid. Received: " + tag);
            }
            case 52: {
                if ("layout/dialog_progress_reading_file_0".equals(tag)) {
                    return new DialogProgressReadingFileBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for dialog_progress_reading_file is invalid. Received: " + tag);
            }
            case 53: {
                if ("layout/dialog_rate_0".equals(tag)) {
                    return new DialogRateBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for dialog_rate is invalid. Received: " + tag);
            }
            case 54: {
                if ("layout/dialog_rate_feedback_0".equals(tag)) {
                    return new DialogRateFeedbackBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for dialog_rate_feedback is invalid. Received: " + tag);
            }
            case 55: {
                if ("layout/dialog_remove_ads_0".equals(tag)) {
                    return new DialogRemoveAdsBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for dialog_remove_ads is invalid. Received: " + tag);
            }
            case 56: {
                if ("layout/dialog_request_share_0".equals(tag)) {
                    return new DialogRequestShareBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for dialog_request_share is invalid. Received: " + tag);
            }
            case 57: {
                if ("layout/dialog_reward_edit_0".equals(tag)) {
                    return new DialogRewardEditBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for dialog_reward_edit is invalid. Received: " + tag);
            }
            case 58: {
                if ("layout/dialog_save_file_0".equals(tag)) {
                    return new DialogSaveFileBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for dialog_save_file is invalid. Received: " + tag);
            }
            case 59: {
                if ("layout/dialog_save_file_scan_0".equals(tag)) {
                    return DialogSaveFileScanBindingImpl.bind(view);
                }
                throw new IllegalArgumentException("The tag for dialog_save_file_scan is invalid. Received: " + tag);
            }
            case 60: {
                if ("layout/dialog_select_login_0".equals(tag)) {
                    return new DialogSelectLoginBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for dialog_select_login is invalid. Received: " + tag);
            }
            case 61: {
                if ("layout/dialog_set_app_default_0".equals(tag)) {
                    return new DialogSetAppDefaultBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for dialog_set_app_default is invalid. Received: " + tag);
            }
            case 62: {
                if ("layout/dialog_signature_0".equals(tag)) {
                    return new DialogSignatureBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for dialog_signature is invalid. Received: " + tag);
            }
            case 63: {
                if ("layout/dialog_sort_0".equals(tag)) {
                    return DialogSortBindingImpl.bind(view);
                }
                throw new IllegalArgumentException("The tag for dialog_sort is invalid. Received: " + tag);
            }
            case 64: {
                if ("layout/dialog_status_summary_file_0".equals(tag)) {
                    return new DialogStatusSummaryFileBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for dialog_status_summary_file is invalid. Received: " + tag);
            }
            case 65: {
                if ("layout/dialog_super_sale_exit_premium_0".equals(tag)) {
                    return new DialogSuperSaleExitPremiumBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for dialog_super_sale_exit_premium is invalid. Received: " + tag);
            }
            case 66: {
                if ("layout/dialog_tutorial_0".equals(tag)) {
                    return new DialogTutorialBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for dialog_tutorial is invalid. Received: " + tag);
            }
            case 67: {
                // The landscape tag for dialog_tutorial_cast yields
                // DialogTutorialCastBindingLandImpl. Because both tag strings are exact and
                // distinct, at most one of the two checks can succeed for a given tag.
                if ("layout-land/dialog_tutorial_cast_0".equals(tag)) {
                    return new DialogTutorialCastBindingLandImpl(view);
                }
                // The default-folder tag yields DialogTutorialCastBindingImpl; any other value
                // falls through to the throw after it.
                if ("layout/dialog_tutorial_cast_0".equals(tag)) {
                    return new DialogTutorialCastBindingImpl(view);
                }
                // A tag for the right layout but with another root suffix, for example
                // layout/dialog_tutorial_cast_1, still fails both exact checks and ends here.
                throw new IllegalArgumentException("The tag for dialog_tutorial_cast is invalid. Received: " + tag);
            }
            case 68: {
                if ("layout/dialog_update_0".equals(tag)) {
                    return new DialogUpdateBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for dialog_update is invalid. Received: " + tag);
            }
            case 69: {
                if ("layout/dialog_video_tooltip_0".equals(tag)) {
                    return DialogVideoTooltipBindingImpl.bind(view);
                }
                throw new IllegalArgumentException("The tag for dialog_video_tooltip is invalid. Received: " + tag);
            }
            case 70: {
                if ("layout/dialog_wifi_0".equals(tag)) {
                    return new DialogWifiBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for dialog_wifi is invalid. Received: " + tag);
            }
            case 71: {
                if ("layout/dialog_yes_no_0".equals(tag)) {
                    return new DialogYesNoBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for dialog_yes_no is invalid. Received: " + tag);
            }
            case 72: {
                if ("layout/fragment_add_image_capture_0".equals(tag)) {
                    return new FragmentAddImageCaptureBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for fragment_add_image_capture is invalid. Received: " + tag);
            }
            case 73: {
                if ("layout/fragment_camera_0".equals(tag)) {
                    return new FragmentCameraBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for fragment_camera is invalid. Received: " + tag);
            }
            case 74: {
                if ("layout/fragment_camera_qr_code_0".equals(tag)) {
                    return new FragmentCameraQrCodeBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for fragment_camera_qr_code is invalid. Received: " + tag);
            }
            case 75: {
                if ("layout/fragment_choose_file_0".equals(tag)) {
                    return new FragmentChooseFileBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for fragment_choose_file is invalid. Received: " + tag);
            }
            case 76: {
                if ("layout/fragment_cloud_item_0".equals(tag)) {
                    return new FragmentCloudItemBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for fragment_cloud_item is invalid. Received: " + tag);
            }
            case 77: {
                if ("layout/fragment_cloud_login_0".equals(tag)) {
                    return new FragmentCloudLoginBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for fragment_cloud_login is invalid. Received: " + tag);
            }
            case 78: {
                if ("layout/fragment_cloud_upload_0".equals(tag)) {
                    return new FragmentCloudUploadBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for fragment_cloud_upload is invalid. Received: " + tag);
            }
            case 79: {
                if ("layout/fragment_crop_preedit_0".equals(tag)) {
                    return new FragmentCropPreeditBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for fragment_crop_preedit is invalid. Received: " + tag);
            }
            case 80: {
                if ("layout/fragment_detail_file_summary_0".equals(tag)) {
                    return FragmentDetailFileSummaryBindingImpl.bind(view);
                }
                throw new IllegalArgumentException("The tag for fragment_detail_file_summary is invalid. Received: " + tag);
            }
            case 81: {
                if ("layout/fragment_document_0".equals(tag)) {
                    return FragmentDocumentBindingImpl.bind(view);
                }
                throw new IllegalArgumentException("The tag for fragment_document is invalid. Received: " + tag);
            }
            case 82: {
                if ("layout/fragment_edit_image_0".equals(tag)) {
                    return new FragmentEditImageBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for fragment_edit_image is invalid. Received: " + tag);
            }
            case 83: {
                if ("layout/fragment_edit_save_as_0".equals(tag)) {
                    return new FragmentEditSaveAsBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for fragment_edit_save_as is invalid. Received: " + tag);
            }
            case 84: {
                if ("layout/fragment_feedback_0".equals(tag)) {
                    return new FragmentFeedbackBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
            }
            case 85: {
                if ("layout/fragment_ftp_0".equals(tag)) {
                    return new FragmentFtpBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for fragment_ftp is invalid. Received: " + tag);
            }
            case 86: {
                if ("layout/fragment_gallery_0".equals(tag)) {
                    return new FragmentGalleryBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for fragment_gallery is invalid. Received: " + tag);
            }
            case 87: {
                if ("layout/fragment_history_summary_file_0".equals(tag)) {
                    return new FragmentHistorySummaryFileBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for fragment_history_summary_file is invalid. Received: " + tag);
            }
            case 88: {
                if ("layout/fragment_image_0".equals(tag)) {
                    return FragmentImageBindingImpl.bind(view);
                }
                throw new IllegalArgumentException("The tag for fragment_image is invalid. Received: " + tag);
            }
            case 89: {
                if ("layout/fragment_intro_0".equals(tag)) {
                    return new FragmentIntroBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for fragment_intro is invalid. Received: " + tag);
            }
            case 90: {
                if ("layout/fragment_item_result_0".equals(tag)) {
                    return new FragmentItemResultBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for fragment_item_result is invalid. Received: " + tag);
            }
            case 91: {
                if ("layout/fragment_list_document_0".equals(tag)) {
                    return new FragmentListDocumentBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for fragment_list_document is invalid. Received: " + tag);
            }
            case 92: {
                if ("layout/fragment_main_0".equals(tag)) {
                    return new FragmentMainBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
            }
            case 93: {
                // fragment_main_slider checks the landscape tag first, and both of its variants
                // come from a static bind(View). The chosen class follows from the tag alone, not
                // from the device's current orientation.
                if ("layout-land/fragment_main_slider_0".equals(tag)) {
                    return FragmentMainSliderBindingLandImpl.bind(view);
                }
                // The default-folder variant of fragment_main_slider also goes through a static
                // bind, on FragmentMainSliderBindingImpl.
                if ("layout/fragment_main_slider_0".equals(tag)) {
                    return FragmentMainSliderBindingImpl.bind(view);
                }
                // Reached when a root under number 93 carries neither fragment_main_slider tag;
                // the message shows the tag that was found.
                throw new IllegalArgumentException("The tag for fragment_main_slider is invalid. Received: " + tag);
            }
            case 94: {
                if ("layout/fragment_premium_0".equals(tag)) {
                    return new FragmentPremiumBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for fragment_premium is invalid. Received: " + tag);
            }
            case 95: {
                if ("layout/fragment_premium_remarketing_0".equals(tag)) {
                    return new FragmentPremiumRemarketingBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for fragment_premium_remarketing is invalid. Received: " + tag);
            }
            case 96: {
                if ("layout/fragment_premium_sale_promotion_0".equals(tag)) {
                    return new FragmentPremiumSalePromotionBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for fragment_premium_sale_promotion is invalid. Received: " + tag);
            }
            case 97: {
                if ("layout/fragment_premium_super_sale_0".equals(tag)) {
                    return new FragmentPremiumSuperSaleBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for fragment_premium_super_sale is invalid. Received: " + tag);
            }
            case 98: {
                if ("layout/fragment_premium_vertical_0".equals(tag)) {
                    return new FragmentPremiumVerticalBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for fragment_premium_vertical is invalid. Received: " + tag);
            }
            case 99: {
                if ("layout/fragment_premium_vertical_sale_0".equals(tag)) {
                    return new FragmentPremiumVerticalSaleBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for fragment_premium_vertical_sale is invalid. Received: " + tag);
            }
            case 100: {
                if ("layout/fragment_preview_scanner_0".equals(tag)) {
                    return new FragmentPreviewScannerBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for fragment_preview_scanner is invalid. Received: " + tag);
            }
        }
        // Reached only for a number outside 51 to 100. The dispatcher keeps this block to those
        // numbers, but as a public method it returns null for anything else.
        return null;
    }

    /**
     * Handles numbers 101 to 150, block 2, under the same rules: the exact tag match returns a
     * binding, a mismatch throws, and an unknown number returns null. item_document_list, stored
     * as 123, is one of the layouts resolved here.
     */
    public static ViewDataBinding internalGetViewDataBinding2(View view, int localizedLayoutId,
                                                               Object tag) {
        switch (localizedLayoutId) {
            // Case 101 is the first in this block, matching (101 - 1) / 50 = 2 in getDataBinder.
            case 101: {
                if ("layout/fragment_qr_code_result_0".equals(tag)) {
                    return new FragmentQrCodeResultBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for fragment_qr_code_result is invalid. Received: " + tag);
            }
            case 102: {
                if ("layout/fragment_recent_0".equals(tag)) {
                    return new FragmentRecentBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for fragment_recent is invalid. Received: " + tag);
            }
            case 103: {
                if ("layout/fragment_scanner_share_0".equals(tag)) {
                    return new FragmentScannerShareBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for fragment_scanner_share is invalid. Received: " + tag);
            }
            case 104: {
                if ("layout/fragment_search_0".equals(tag)) {
                    return new FragmentSearchBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
            }
            case 105: {
                if ("layout/fragment_set_password_0".equals(tag)) {
                    return new FragmentSetPasswordBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for fragment_set_password is invalid. Received: " + tag);
            }
            case 106: {
                if ("layout/fragment_setting_0".equals(tag)) {
                    return new FragmentSettingBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
            }
            case 107: {
                if ("layout/fragment_share_0".equals(tag)) {
                    return new FragmentShareBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for fragment_share is invalid. Received: " + tag);
            }
            case 108: {
                if ("layout/fragment_signature_0".equals(tag)) {
                    return new FragmentSignatureBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for fragment_signature is invalid. Received: " + tag);
            }
            case 109: {
                if ("layout/fragment_signature_create_0".equals(tag)) {
                    return new FragmentSignatureCreateBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for fragment_signature_create is invalid. Received: " + tag);
            }
            case 110: {
                if ("layout/fragment_storage_0".equals(tag)) {
                    return new FragmentStorageBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for fragment_storage is invalid. Received: " + tag);
            }
            case 111: {
                if ("layout/fragment_tab_0".equals(tag)) {
                    return FragmentTabBindingImpl.bind(view);
                }
                throw new IllegalArgumentException("The tag for fragment_tab is invalid. Received: " + tag);
            }
            case 112: {
                // For fragment_template, the layout-land tag is tried before the default one, and
                // each yields its own binding class.
                if ("layout-land/fragment_template_0".equals(tag)) {
                    return new FragmentTemplateBindingLandImpl(view);
                }
                // The default fragment_template tag yields FragmentTemplateBindingImpl; a root
                // carrying any other tag reaches the throw that follows.
                if ("layout/fragment_template_0".equals(tag)) {
                    return new FragmentTemplateBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for fragment_template is invalid. Received: " + tag);
            }
            case 113: {
                if ("layout/fragment_text_recognize_result_0".equals(tag)) {
                    return new FragmentTextRecognizeResultBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for fragment_text_recognize_result is invalid. Received: " + tag);
            }
            case 114: {
                if ("layout/fragment_tool_0".equals(tag)) {
                    return new FragmentToolBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for fragment_tool is invalid. Received: " + tag);
            }
            case 115: {
                if ("layout/home_detail_item_ad_0".equals(tag)) {
                    return HomeDetailItemAdBindingImpl.bind(view);
                }
                throw new IllegalArgumentException("The tag for home_detail_item_ad is invalid. Received: " + tag);
            }
            case 116: {
                if ("layout/item_album_0".equals(tag)) {
                    return new ItemAlbumBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for item_album is invalid. Received: " + tag);
            }
            case 117: {
                if ("layout/item_cloud_account_0".equals(tag)) {
                    return new ItemCloudAccountBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for item_cloud_account is invalid. Received: " + tag);
            }
            case 118: {
                if ("layout/item_comment_0".equals(tag)) {
                    return new ItemCommentBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
            }
            case 119: {
                if ("layout/item_comment_no_avatar_0".equals(tag)) {
                    return new ItemCommentNoAvatarBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for item_comment_no_avatar is invalid. Received: " + tag);
            }
            case 120: {
                if ("layout/item_comment_no_padding_0".equals(tag)) {
                    return new ItemCommentNoPaddingBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for item_comment_no_padding is invalid. Received: " + tag);
            }
            case 121: {
                if ("layout/item_crop_image_pre_edit_0".equals(tag)) {
                    return new ItemCropImagePreEditBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for item_crop_image_pre_edit is invalid. Received: " + tag);
            }
            case 122: {
                if ("layout/item_document_grid_0".equals(tag)) {
                    return ItemDocumentGridBindingImpl.bind(view);
                }
                throw new IllegalArgumentException("The tag for item_document_grid is invalid. Received: " + tag);
            }
            case 123: {
                if ("layout/item_document_list_0".equals(tag)) {
                    // Created with a one-view constructor. The class returned is
                    // ItemDocumentListBindingImpl, typed here only as ViewDataBinding, so callers
                    // that need its fields must cast.
                    return new ItemDocumentListBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for item_document_list is invalid. Received: " + tag);
            }
            case 124: {
                if ("layout/item_document_selectable_0".equals(tag)) {
                    return new ItemDocumentSelectableBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for item_document_selectable is invalid. Received: " + tag);
            }
            case 125: {
                if ("layout/item_edit_color_0".equals(tag)) {
                    return new ItemEditColorBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for item_edit_color is invalid. Received: " + tag);
            }
            case 126: {
                if ("layout/item_edit_font_0".equals(tag)) {
                    return new ItemEditFontBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for item_edit_font is invalid. Received: " + tag);
            }
            case 127: {
                if ("layout/item_edit_formulas_0".equals(tag)) {
                    return ItemEditFormulasBindingImpl.bind(view);
                }
                throw new IllegalArgumentException("The tag for item_edit_formulas is invalid. Received: " + tag);
            }
            case 128: {
                if ("layout/item_edit_line_stroke_0".equals(tag)) {
                    return new ItemEditLineStrokeBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for item_edit_line_stroke is invalid. Received: " + tag);
            }
            case 129: {
                if ("layout/item_edit_line_styles_0".equals(tag)) {
                    return new ItemEditLineStylesBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for item_edit_line_styles is invalid. Received: " + tag);
            }
            case 130: {
                if ("layout/item_edit_number_format_0".equals(tag)) {
                    return new ItemEditNumberFormatBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for item_edit_number_format is invalid. Received: " + tag);
            }
            case 131: {
                if ("layout/item_edit_number_format_parent_0".equals(tag)) {
                    return ItemEditNumberFormatParentBindingImpl.bind(view);
                }
                throw new IllegalArgumentException("The tag for item_edit_number_format_parent is invalid. Received: " + tag);
            }
            case 132: {
                if ("layout/item_edit_shape_0".equals(tag)) {
                    return new ItemEditShapeBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for item_edit_shape is invalid. Received: " + tag);
            }
            case 133: {
                if ("layout/item_edit_simple_text_0".equals(tag)) {
                    return new ItemEditSimpleTextBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for item_edit_simple_text is invalid. Received: " + tag);
            }
            case 134: {
                if ("layout/item_filter_0".equals(tag)) {
                    return new ItemFilterBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for item_filter is invalid. Received: " + tag);
            }
            case 135: {
                if ("layout/item_first_language_0".equals(tag)) {
                    return ItemFirstLanguageBindingImpl.bind(view);
                }
                throw new IllegalArgumentException("The tag for item_first_language is invalid. Received: " + tag);
            }
            case 136: {
                if ("layout/item_folder_storage_0".equals(tag)) {
                    return new ItemFolderStorageBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for item_folder_storage is invalid. Received: " + tag);
            }
            case 137: {
                if ("layout/item_history_summary_0".equals(tag)) {
                    return new ItemHistorySummaryBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for item_history_summary is invalid. Received: " + tag);
            }
            case 138: {
                if ("layout/item_image_0".equals(tag)) {
                    return new ItemImageBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for item_image is invalid. Received: " + tag);
            }
            case 139: {
                if ("layout/item_ocr_language_0".equals(tag)) {
                    return ItemOcrLanguageBindingImpl.bind(view);
                }
                throw new IllegalArgumentException("The tag for item_ocr_language is invalid. Received: " + tag);
            }
            case 140: {
                if ("layout/item_premium_iap_intro_0".equals(tag)) {
                    return ItemPremiumIapIntroBindingImpl.bind(view);
                }
                throw new IllegalArgumentException("The tag for item_premium_iap_intro is invalid. Received: " + tag);
            }
            case 141: {
                if ("layout/item_sale_document_0".equals(tag)) {
                    return new ItemSaleDocumentBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for item_sale_document is invalid. Received: " + tag);
            }
            case 142: {
                if ("layout/item_scanner_preview_0".equals(tag)) {
                    return new ItemScannerPreviewBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for item_scanner_preview is invalid. Received: " + tag);
            }
            case 143: {
                if ("layout/item_share_app_0".equals(tag)) {
                    return new ItemShareAppBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for item_share_app is invalid. Received: " + tag);
            }
            case 144: {
                if ("layout/item_signature_0".equals(tag)) {
                    return new ItemSignatureBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for item_signature is invalid. Received: " + tag);
            }
            case 145: {
                if ("layout/item_suggest_question_0".equals(tag)) {
                    return new ItemSuggestQuestionBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for item_suggest_question is invalid. Received: " + tag);
            }
            case 146: {
                if ("layout/item_super_sale_document_0".equals(tag)) {
                    return new ItemSuperSaleDocumentBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for item_super_sale_document is invalid. Received: " + tag);
            }
            case 147: {
                // item_template accepts the landscape tag first, giving
                // ItemTemplateBindingLandImpl.
                if ("layout-land/item_template_0".equals(tag)) {
                    return new ItemTemplateBindingLandImpl(view);
                }
                if ("layout/item_template_0".equals(tag)) {
                    return new ItemTemplateBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for item_template is invalid. Received: " + tag);
            }
            case 148: {
                // For item_template_horizontal the default tag is checked first, unlike
                // item_template just above. With exact, distinct strings, swapping the two checks
                // would not change which class a tag yields.
                if ("layout/item_template_horizontal_0".equals(tag)) {
                    return new ItemTemplateHorizontalBindingImpl(view);
                }
                // The landscape variant of item_template_horizontal yields
                // ItemTemplateHorizontalBindingLandImpl.
                if ("layout-land/item_template_horizontal_0".equals(tag)) {
                    return new ItemTemplateHorizontalBindingLandImpl(view);
                }
                // Reached when the tag under number 148 names neither variant, for example a tag
                // of item_template sent under the horizontal number.
                throw new IllegalArgumentException("The tag for item_template_horizontal is invalid. Received: " + tag);
            }
            case 149: {
                if ("layout/item_video_0".equals(tag)) {
                    return new ItemVideoBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for item_video is invalid. Received: " + tag);
            }
            case 150: {
                if ("layout/layout_50m_download_30k_sub_0".equals(tag)) {
                    return new Layout50mDownload30kSubBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for layout_50m_download_30k_sub is invalid. Received: " + tag);
            }
        }
        // Reached only for a number outside 101 to 150 from a direct caller; getDataBinder's
        // arithmetic keeps this block to that range.
        return null;
    }

    /**
     * Handles numbers 151 to 195, block 3. Unlike blocks 0 to 2 it is private, so outside code
     * reaches these layouts only through getDataBinder, which has already rejected a null tag. It
     * includes the four entries from 192 to 195 and the two cases that use longer constructor
     * forms.
     */
    private static ViewDataBinding internalGetViewDataBinding3(View view, int localizedLayoutId,
                                                                Object tag) {
        switch (localizedLayoutId) {
            case 151: {
                if ("layout/layout_edit_bot_feature_0".equals(tag)) {
                    return new LayoutEditBotFeatureBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for layout_edit_bot_feature is invalid. Received: " + tag);
            }
            case 152: {
                if ("layout/layout_edit_document_0".equals(tag)) {
                    return new LayoutEditDocumentBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for layout_edit_document is invalid. Received: " + tag);
            }
            case 153: {
                if ("layout/layout_edit_note_0".equals(tag)) {
                    return new LayoutEditNoteBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for layout_edit_note is invalid. Received: " + tag);
            }
            case 154: {
                // layout_empty_main accepts its default tag first. A landscape root carries the
                // layout-land string and is caught by the next check instead.
                if ("layout/layout_empty_main_0".equals(tag)) {
                    return new LayoutEmptyMainBindingImpl(view);
                }
                // The layout-land variant of layout_empty_main yields
                // LayoutEmptyMainBindingLandImpl.
                if ("layout-land/layout_empty_main_0".equals(tag)) {
                    return new LayoutEmptyMainBindingLandImpl(view);
                }
                throw new IllegalArgumentException("The tag for layout_empty_main is invalid. Received: " + tag);
            }
            case 155: {
                if ("layout/layout_header_edit_save_0".equals(tag)) {
                    return LayoutHeaderEditSaveBindingImpl.bind(view);
                }
                throw new IllegalArgumentException("The tag for layout_header_edit_save is invalid. Received: " + tag);
            }
            case 156: {
                if ("layout/layout_header_premium_0".equals(tag)) {
                    return new LayoutHeaderPremiumBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for layout_header_premium is invalid. Received: " + tag);
            }
            case 157: {
                if ("layout/layout_item_intro_0".equals(tag)) {
                    return new LayoutItemIntroBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for layout_item_intro is invalid. Received: " + tag);
            }
            case 158: {
                if ("layout/layout_item_premium_0".equals(tag)) {
                    return new LayoutItemPremiumBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for layout_item_premium is invalid. Received: " + tag);
            }
            case 159: {
                // layout_main_bottom_bar gives both its variants through static bind(View) calls.
                // The default folder is tried first.
                if ("layout/layout_main_bottom_bar_0".equals(tag)) {
                    return LayoutMainBottomBarBindingImpl.bind(view);
                }
                // The landscape bottom bar binding comes from
                // LayoutMainBottomBarBindingLandImpl.bind; a tag matching neither variant reaches
                // the throw below.
                if ("layout-land/layout_main_bottom_bar_0".equals(tag)) {
                    return LayoutMainBottomBarBindingLandImpl.bind(view);
                }
                throw new IllegalArgumentException("The tag for layout_main_bottom_bar is invalid. Received: " + tag);
            }
            case 160: {
                // layout_main_permission puts the landscape check first, while its neighbours 159
                // and 161 check the default first; each order works because only one exact string
                // can match.
                if ("layout-land/layout_main_permission_0".equals(tag)) {
                    return new LayoutMainPermissionBindingLandImpl(view);
                }
                if ("layout/layout_main_permission_0".equals(tag)) {
                    return new LayoutMainPermissionBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for layout_main_permission is invalid. Received: " + tag);
            }
            case 161: {
                // layout_main_tool_bar checks the default tag, then the landscape tag, and both
                // are created through a static bind.
                if ("layout/layout_main_tool_bar_0".equals(tag)) {
                    return LayoutMainToolBarBindingImpl.bind(view);
                }
                if ("layout-land/layout_main_tool_bar_0".equals(tag)) {
                    return LayoutMainToolBarBindingLandImpl.bind(view);
                }
                throw new IllegalArgumentException("The tag for layout_main_tool_bar is invalid. Received: " + tag);
            }
            case 162: {
                if ("layout/layout_premium_iap_intro_50m_download_0".equals(tag)) {
                    return new LayoutPremiumIapIntro50mDownloadBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for layout_premium_iap_intro_50m_download is invalid. Received: " + tag);
            }
            case 163: {
                if ("layout/layout_premium_iap_intro_benefit_0".equals(tag)) {
                    return new LayoutPremiumIapIntroBenefitBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for layout_premium_iap_intro_benefit is invalid. Received: " + tag);
            }
            case 164: {
                if ("layout/layout_read_custom_excel_align_0".equals(tag)) {
                    return new LayoutReadCustomExcelAlignBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for layout_read_custom_excel_align is invalid. Received: " + tag);
            }
            case 165: {
                if ("layout/layout_read_custom_excel_nbr_format_0".equals(tag)) {
                    return new LayoutReadCustomExcelNbrFormatBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for layout_read_custom_excel_nbr_format is invalid. Received: " + tag);
            }
            case 166: {
                if ("layout/layout_read_custom_kakan_picker_0".equals(tag)) {
                    return new LayoutReadCustomKakanPickerBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for layout_read_custom_kakan_picker is invalid. Received: " + tag);
            }
            case 167: {
                if ("layout/layout_read_short_align_0".equals(tag)) {
                    return new LayoutReadShortAlignBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for layout_read_short_align is invalid. Received: " + tag);
            }
            case 168: {
                if ("layout/layout_read_short_color_0".equals(tag)) {
                    return new LayoutReadShortColorBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for layout_read_short_color is invalid. Received: " + tag);
            }
            case 169: {
                if ("layout/layout_read_short_excel_0".equals(tag)) {
                    return LayoutReadShortExcelBindingImpl.bind(view);
                }
                throw new IllegalArgumentException("The tag for layout_read_short_excel is invalid. Received: " + tag);
            }
            case 170: {
                if ("layout/layout_read_short_font_0".equals(tag)) {
                    return new LayoutReadShortFontBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for layout_read_short_font is invalid. Received: " + tag);
            }
            case 171: {
                if ("layout/layout_read_short_highlight_0".equals(tag)) {
                    return new LayoutReadShortHighlightBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for layout_read_short_highlight is invalid. Received: " + tag);
            }
            case 172: {
                if ("layout/layout_read_short_pdf_0".equals(tag)) {
                    return LayoutReadShortPdfBindingImpl.bind(view);
                }
                throw new IllegalArgumentException("The tag for layout_read_short_pdf is invalid. Received: " + tag);
            }
            case 173: {
                if ("layout/layout_read_short_slide_0".equals(tag)) {
                    return LayoutReadShortSlideBindingImpl.bind(view);
                }
                throw new IllegalArgumentException("The tag for layout_read_short_slide is invalid. Received: " + tag);
            }
            case 174: {
                if ("layout/layout_read_short_text_format_0".equals(tag)) {
                    return new LayoutReadShortTextFormatBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for layout_read_short_text_format is invalid. Received: " + tag);
            }
            case 175: {
                if ("layout/layout_read_short_word_0".equals(tag)) {
                    return LayoutReadShortWordBindingImpl.bind(view);
                }
                throw new IllegalArgumentException("The tag for layout_read_short_word is invalid. Received: " + tag);
            }
            case 176: {
                if ("layout/layout_read_tab_annotate_0".equals(tag)) {
                    return new LayoutReadTabAnnotateBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for layout_read_tab_annotate is invalid. Received: " + tag);
            }
            case 177: {
                if ("layout/layout_read_tab_edit_0".equals(tag)) {
                    return new LayoutReadTabEditBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for layout_read_tab_edit is invalid. Received: " + tag);
            }
            case 178: {
                if ("layout/layout_read_tab_edit_excel_0".equals(tag)) {
                    return new LayoutReadTabEditExcelBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for layout_read_tab_edit_excel is invalid. Received: " + tag);
            }
            case 179: {
                if ("layout/layout_read_tab_file_0".equals(tag)) {
                    return new LayoutReadTabFileBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for layout_read_tab_file is invalid. Received: " + tag);
            }
            case 180: {
                if ("layout/layout_read_tab_find_0".equals(tag)) {
                    return new LayoutReadTabFindBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for layout_read_tab_find is invalid. Received: " + tag);
            }
            case 181: {
                if ("layout/layout_read_tab_format_0".equals(tag)) {
                    return new LayoutReadTabFormatBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for layout_read_tab_format is invalid. Received: " + tag);
            }
            case 182: {
                if ("layout/layout_read_tab_formulas_0".equals(tag)) {
                    return new LayoutReadTabFormulasBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for layout_read_tab_formulas is invalid. Received: " + tag);
            }
            case 183: {
                if ("layout/layout_read_tab_insert_0".equals(tag)) {
                    return new LayoutReadTabInsertBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for layout_read_tab_insert is invalid. Received: " + tag);
            }
            case 184: {
                if ("layout/layout_read_tab_insert_excel_0".equals(tag)) {
                    return new LayoutReadTabInsertExcelBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for layout_read_tab_insert_excel is invalid. Received: " + tag);
            }
            case 185: {
                if ("layout/layout_read_tab_page_0".equals(tag)) {
                    return new LayoutReadTabPageBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for layout_read_tab_page is invalid. Received: " + tag);
            }
            case 186: {
                if ("layout/layout_read_tab_review_0".equals(tag)) {
                    return new LayoutReadTabReviewBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for layout_read_tab_review is invalid. Received: " + tag);
            }
            case 187: {
                if ("layout/layout_read_tab_signature_0".equals(tag)) {
                    return new LayoutReadTabSignatureBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for layout_read_tab_signature is invalid. Received: " + tag);
            }
            case 188: {
                if ("layout/layout_red_custom_rcv_0".equals(tag)) {
                    return new LayoutRedCustomRcvBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for layout_red_custom_rcv is invalid. Received: " + tag);
            }
            case 189: {
                if ("layout/layout_toolbar_0".equals(tag)) {
                    return new LayoutToolbarBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
            }
            case 190: {
                if ("layout/shimmer_item_document_list_0".equals(tag)) {
                    return new ShimmerItemDocumentListBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for shimmer_item_document_list is invalid. Received: " + tag);
            }
            case 191: {
                if ("layout/snack_bar_open_files_manager_0".equals(tag)) {
                    return new SnackBarOpenFilesManagerBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for snack_bar_open_files_manager is invalid. Received: " + tag);
            }
            case 192: {
                if ("layout/dialog_rename_0".equals(tag)) {
                    // dialog_rename, number 192, is created through a static bind(View) like
                    // several other layouts.
                    return DialogRenameBindingImpl.bind(view);
                }
                throw new IllegalArgumentException("The tag for dialog_rename is invalid. Received: " + tag);
            }
            case 193: {
                if ("layout/option_edit_bottom_sheet_0".equals(tag)) {
                    // option_edit_bottom_sheet, number 193, also uses a static bind(View).
                    return OptionEditBottomSheetBindingImpl.bind(view);
                }
                throw new IllegalArgumentException("The tag for option_edit_bottom_sheet is invalid. Received: " + tag);
            }
            case 194: {
                if ("layout/activity_search_0".equals(tag)) {
                    // activity_search is created with a four-argument constructor, not a one-view
                    // one. The third argument comes from view.findViewById(R.id.root), which
                    // Android resolves by checking the view itself and then its descendants; it is
                    // null when no view in that tree has the id root.
                    return new ActivitySearchBindingImpl(null, view, view.findViewById(R.id.root), 0);
                }
                throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
            }
            case 195: {
                if ("layout/fragment_convert_0".equals(tag)) {
                    // The same root view is passed twice, the second time cast to ComposeView. A
                    // fragment_convert root that is not a ComposeView makes this cast throw
                    // ClassCastException after the tag has already matched.
                    return new FragmentConvertBindingImpl(null, view, (androidx.compose.ui.platform.ComposeView) view);
                }
                // Reached when the root under number 195 lacks the exact fragment_convert tag; the
                // cast above is then never attempted.
                throw new IllegalArgumentException("The tag for fragment_convert is invalid. Received: " + tag);
            }
        }
        // Reached only for numbers outside 151 to 195.
        return null;
    }

    /**
     * Returns the other mappers the runtime should consult beside this one. Here that is only the
     * base adapters mapper from the data binding library, which can resolve the layouts that
     * library owns. A fresh list is built on each call, so callers may change the returned list
     * without touching this mapper.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 1 matches the single element added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // A new instance of the library's base adapters DataBinderMapperImpl is created on each
        // call; this is a separate class with the same simple name, in another package.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Turns a layout id and its inflated root into a binding. The id is looked up in the table; an
     * unknown id gives 0 and the method returns null at once. A known id requires a non-null tag,
     * then goes by block to the switch that holds its case. The component argument is not passed
     * on by any path below.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 when the key is absent. For example, the id of a layout
        // with no entry here gives 0, while R.layout.dialog_rate gives 53.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Every stored number is 1 or more, so this test separates layouts of this table from all
        // others. Those others skip the tag check entirely and get null.
        if(localizedLayoutId > 0) {
            // Only the root view's own tag is read; tags on child views play no part in choosing
            // the binding class.
            final Object tag = view.getTag();
            if(tag == null) {
                // Thrown before any block method runs, so the switches below only ever see a
                // non-null tag. That is why their throws report a mismatched value and never a
                // missing one.
                throw new RuntimeException("view must have a tag");
            }
            // Layouts are dispatched in blocks of 50 ids
            switch((localizedLayoutId - 1) / 50) {
                // Numbers 1 to 50 give (n - 1) / 50 = 0; for example activity_main, 5, gives 4 /
                // 50 = 0.
                case 0: {
                    return internalGetViewDataBinding0(view, localizedLayoutId, tag);
                }
                // Numbers 51 to 100 give 1; for example fragment_main_slider, 93, gives 92 / 50 =
                // 1.
                case 1: {
                    return internalGetViewDataBinding1(view, localizedLayoutId, tag);
                }
                // Numbers 101 to 150 give 2; for example item_template, 147, gives 146 / 50 = 2.
                case 2: {
                    return internalGetViewDataBinding2(view, localizedLayoutId, tag);
                }
                // Numbers 151 to 200 give 3, and the table uses 151 to 195; for example
                // activity_search, 194, gives 193 / 50 = 3.
                case 3: {
                    return internalGetViewDataBinding3(view, localizedLayoutId, tag);
                }
            }
        }
        // Reached for ids outside the table and, in principle, for a number whose block has no
        // case. With the current values 1 to 195 every known id hits a block, and a tag mismatch
        // throws rather than returning here.
        return null;
    }

    /**
     * The form of getDataBinder for a layout inflated into several root views. It looks the id up
     * and, for a known layout, requires the first view to carry a tag. Whether or not the tag
     * check passes, this method returns null on every path, so no binding is created here for any
     * id.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array returns null before any lookup, so views[0] below is never read out of
        // bounds.
        if(views.length == 0) {
            return null;
        }
        // The same table lookup as the single-view form; 0 means the layout is not in this table.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is inspected; the other roots in the array are not
            // examined.
            final Object tag = views[0].getTag();
            if(tag == null) {
                // A known layout whose first root has no tag throws here, just as in the
                // single-view form.
                throw new RuntimeException("view must have a tag");
            }
        }
        // Reached after the tag check passes and for unknown layouts alike, so callers of this
        // form always receive null.
        return null;
    }

    /**
     * Returns false for every argument, so it never reports a field as changed; no method shown
     * here calls it.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The layout whose root carries this tag ("layout/<name>_0" or "layout-land/<name>_0"), or 0
     * when the tag names no layout of this table.
     */
    @Override
    public int getLayoutId(String tag) {
        // Rejects a null tag, a tag without a slash, and a tag whose last underscore comes before
        // its first slash. For example, layout_main has no slash and returns 0 here without any
        // reflection.
        if (tag == null || tag.indexOf('/') < 0 || tag.lastIndexOf('_') < tag.indexOf('/')) {
            return 0;
        }
        // Takes the text between the first slash and the last underscore. For
        // layout-land/item_template_0 the slash is at index 11, so the name runs from index 12 to
        // the final underscore and comes out as item_template. A tag without the _0 suffix loses
        // its own last word: layout/dialog_yes_no gives dialog_yes, which is not in the table, so
        // the result is 0.
        String name = tag.substring(tag.indexOf('/') + 1, tag.lastIndexOf('_'));
        try {
            // Looks up the public static int field on R.layout that has the extracted name;
            // getInt(null) reads it because the field is static. For item_template this gives
            // R.layout.item_template.
            int layoutId = R.layout.class.getField(name).getInt(null);
            // A field that exists but whose layout has no entry in this table still gives 0. This
            // way the method only claims layouts this mapper can bind, while item_template, stored
            // as 147, returns its real R.layout id.
            return INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 ? layoutId : 0;
        } catch (ReflectiveOperationException e) {
            // A name with no matching field raises NoSuchFieldException, and an inaccessible field
            // raises IllegalAccessException; both are ReflectiveOperationException and become 0
            // rather than propagating.
            return 0;
        }
    }

    /** The layouts bind no variables, so the only BR id is 0, "_all". */
    @Override
    public String convertBrIdToString(int localId) {
        // Any id other than 0, including negative ones, maps to null rather than to a name.
        return localId == 0 ? "_all" : null;
    }
}
