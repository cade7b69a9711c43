/*
 * Maps each layout resource id, and each root-view tag string, to the ViewDataBinding class that
 * wraps that layout, for the androidx data-binding runtime. A static table turns a resource id
 * into a dense private code from 1 to 98. getDataBinder uses that code to pick a switch case,
 * checks the view's tag and builds the matching binding. getLayoutId runs the other way, from a
 * tag string back to the resource id, through its own table. collectDependencies hands over one
 * extra mapper for layouts outside this table, and convertBrIdToString names the single
 * binding-variable id known here.
 */
package word.alldocument.editor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ActivityCustomCrashBinding;
import app.ui.binding.ActivityExitBinding;
import app.ui.binding.ActivityLanguageBinding;
import app.ui.binding.ActivityMainBinding;
import app.ui.binding.ActivitySplashBinding;
import app.ui.binding.DialogAuthorBinding;
import app.ui.binding.DialogBenefitsBinding;
import app.ui.binding.DialogBlackfridayBinding;
import app.ui.binding.DialogCloudIntroBinding;
import app.ui.binding.DialogConfirmDeleteBinding;
import app.ui.binding.DialogConfirmLogoutBinding;
import app.ui.binding.DialogConflictNameBinding;
import app.ui.binding.DialogCreateFileBinding;
import app.ui.binding.DialogDownloadCompleteBinding;
import app.ui.binding.DialogDownloadingCloudBinding;
import app.ui.binding.DialogEditSubBinding;
import app.ui.binding.DialogExitAppBinding;
import app.ui.binding.DialogFeedbackBinding;
import app.ui.binding.DialogFileOptionBinding;
import app.ui.binding.DialogGoToPageBinding;
import app.ui.binding.DialogInfoBinding;
import app.ui.binding.DialogInternetBinding;
import app.ui.binding.DialogKeepUserBinding;
import app.ui.binding.DialogKeepUserFullBinding;
import app.ui.binding.DialogLanguageOcrBinding;
import app.ui.binding.DialogLoadingCloudBinding;
import app.ui.binding.DialogLoadingProgressBinding;
import app.ui.binding.DialogPolicyBinding;
import app.ui.binding.DialogPremiumBinding;
import app.ui.binding.DialogPremiumTest1Binding;
import app.ui.binding.DialogPremiumTestUiBinding;
import app.ui.binding.DialogPremiumVideoBinding;
import app.ui.binding.DialogRateBinding;
import app.ui.binding.DialogRateFeedbackBinding;
import app.ui.binding.DialogRemoveAdsBinding;
import app.ui.binding.DialogRequestPmsBinding;
import app.ui.binding.DialogRequestShareBinding;
import app.ui.binding.DialogRewardEditBinding;
import app.ui.binding.DialogSaveFileBinding;
import app.ui.binding.DialogSaveFileScanBinding;
import app.ui.binding.DialogSelectLoginBinding;
import app.ui.binding.DialogSignatureBinding;
import app.ui.binding.DialogSortBinding;
import app.ui.binding.DialogTutorialBinding;
import app.ui.binding.DialogUpdateBinding;
import app.ui.binding.DialogVideoTooltipBinding;
import app.ui.binding.DialogWifiBinding;
import app.ui.binding.DialogYesNoBinding;
import app.ui.binding.FragmentCameraBinding;
import app.ui.binding.FragmentChooseFileBinding;
import app.ui.binding.FragmentCloudItemBinding;
import app.ui.binding.FragmentCloudLoginBinding;
import app.ui.binding.FragmentCloudUploadBinding;
import app.ui.binding.FragmentDocumentBinding;
import app.ui.binding.FragmentEditImageBinding;
import app.ui.binding.FragmentEditSaveAsBinding;
import app.ui.binding.FragmentFtpBinding;
import app.ui.binding.FragmentGalleryAlbumBinding;
import app.ui.binding.FragmentGalleryBinding;
import app.ui.binding.FragmentGalleryImageBinding;
import app.ui.binding.FragmentImageBinding;
import app.ui.binding.FragmentItemResultBinding;
import app.ui.binding.FragmentListDocumentBinding;
import app.ui.binding.FragmentMainBinding;
import app.ui.binding.FragmentMainSliderBinding;
import app.ui.binding.FragmentPreviewScannerBinding;
import app.ui.binding.FragmentRecentBinding;
import app.ui.binding.FragmentSearchBinding;
import app.ui.binding.FragmentSetPasswordBinding;
import app.ui.binding.FragmentSettingBinding;
import app.ui.binding.FragmentShareBinding;
import app.ui.binding.FragmentSignatureBinding;
import app.ui.binding.FragmentSignatureCreateBinding;
import app.ui.binding.FragmentStorageBinding;
import app.ui.binding.FragmentTabBinding;
import app.ui.binding.FragmentTemplateBinding;
import app.ui.binding.FragmentTextRecognizeResultBinding;
import app.ui.binding.FragmentToolBinding;
import app.ui.binding.LordedorViewerBinding;
import app.ui.binding.ItemAlbumBinding;
import app.ui.binding.ItemCloudAccountBinding;
import app.ui.binding.ItemDocumentGridBinding;
import app.ui.binding.ItemDocumentListBinding;
import app.ui.binding.ItemDocumentSelectableBinding;
import app.ui.binding.ItemFilterBinding;
import app.ui.binding.ItemFolderStorageBinding;
import app.ui.binding.ItemImageBinding;
import app.ui.binding.ItemOcrLanguageBinding;
import app.ui.binding.ItemScannerPreviewBinding;
import app.ui.binding.ItemShareAppBinding;
import app.ui.binding.ItemSignatureBinding;
import app.ui.binding.ItemTemplateBinding;
import app.ui.binding.ItemTemplateHorizontalBinding;
import app.ui.binding.ItemVideoBinding;
import app.ui.binding.LayoutBannerNewYearBinding;
import app.ui.binding.LayoutBannerSaleBinding;
import app.ui.binding.LayoutBannerXmasBinding;
import app.ui.binding.LayoutToolbarBinding;

import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every lookup reads static tables filled once when the class
 * initializes, so any number of instances return the same answers. A layout added to the app must
 * appear in four places to resolve both ways: a code constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a switch case in the single-view getDataBinder, and a tag entry in
 * InnerLayoutIdLookup. If one is missing, that layout's lookups return null or 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private layout codes start at 1 and run without gaps to 98, one per layout. Zero is kept free
   * because SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "not this
   * mapper's layout". Each code must be unique, since two equal values would be duplicate case
   * labels and the switch would not compile.
   */
  private static final int LAYOUT_ACTIVITYCUSTOMCRASH = 1;

  /**
   * Codes follow the same order as the puts, the switch cases and the tag table below, which makes
   * a gap or a mismatch easy to spot when the four lists are read side by side.
   */
  private static final int LAYOUT_ACTIVITYEXIT = 2;

  private static final int LAYOUT_ACTIVITYLANGUAGE = 3;

  /**
   * Code 4 is reached only through the put for R.layout.activity_main, and its case builds
   * ActivityMainBinding once the root view's tag is "layout/activity_main_0".
   */
  private static final int LAYOUT_ACTIVITYMAIN = 4;

  /**
   * Codes 1 to 5 cover the activity layouts; the next block starts at 6 without a gap.
   */
  private static final int LAYOUT_ACTIVITYSPLASH = 5;

  /**
   * Codes 6 to 48 cover the dialog layouts, in the same alphabetical order as their imports and
   * their switch cases.
   */
  private static final int LAYOUT_DIALOGAUTHOR = 6;

  private static final int LAYOUT_DIALOGBENEFITS = 7;

  private static final int LAYOUT_DIALOGBLACKFRIDAY = 8;

  private static final int LAYOUT_DIALOGCLOUDINTRO = 9;

  private static final int LAYOUT_DIALOGCONFIRMDELETE = 10;

  private static final int LAYOUT_DIALOGCONFIRMLOGOUT = 11;

  private static final int LAYOUT_DIALOGCONFLICTNAME = 12;

  private static final int LAYOUT_DIALOGCREATEFILE = 13;

  private static final int LAYOUT_DIALOGDOWNLOADCOMPLETE = 14;

  private static final int LAYOUT_DIALOGDOWNLOADINGCLOUD = 15;

  private static final int LAYOUT_DIALOGEDITSUB = 16;

  private static final int LAYOUT_DIALOGEXITAPP = 17;

  private static final int LAYOUT_DIALOGFEEDBACK = 18;

  private static final int LAYOUT_DIALOGFILEOPTION = 19;

  private static final int LAYOUT_DIALOGGOTOPAGE = 20;

  private static final int LAYOUT_DIALOGINFO = 21;

  private static final int LAYOUT_DIALOGINTERNET = 22;

  private static final int LAYOUT_DIALOGKEEPUSER = 23;

  private static final int LAYOUT_DIALOGKEEPUSERFULL = 24;

  private static final int LAYOUT_DIALOGLANGUAGEOCR = 25;

  private static final int LAYOUT_DIALOGLOADINGCLOUD = 26;

  private static final int LAYOUT_DIALOGLOADINGPROGRESS = 27;

  /**
   * Code 28 is an ordinary switch key and has no meaning of its own; only its pairing with
   * R.layout.dialog_policy in the static block ties it to a layout.
   */
  private static final int LAYOUT_DIALOGPOLICY = 28;

  private static final int LAYOUT_DIALOGPREMIUM = 29;

  /**
   * Codes 30 and 31 are two separate layouts with separate tags, "layout/dialog_premium_test_1_0"
   * and "layout/dialog_premium_test_ui_0", and each builds its own binding class.
   */
  private static final int LAYOUT_DIALOGPREMIUMTEST1 = 30;

  private static final int LAYOUT_DIALOGPREMIUMTESTUI = 31;

  private static final int LAYOUT_DIALOGPREMIUMVIDEO = 32;

  private static final int LAYOUT_DIALOGRATE = 33;

  private static final int LAYOUT_DIALOGRATEFEEDBACK = 34;

  private static final int LAYOUT_DIALOGREMOVEADS = 35;

  private static final int LAYOUT_DIALOGREQUESTPMS = 36;

  private static final int LAYOUT_DIALOGREQUESTSHARE = 37;

  private static final int LAYOUT_DIALOGREWARDEDIT = 38;

  private static final int LAYOUT_DIALOGSAVEFILE = 39;

  private static final int LAYOUT_DIALOGSAVEFILESCAN = 40;

  private static final int LAYOUT_DIALOGSELECTLOGIN = 41;

  private static final int LAYOUT_DIALOGSIGNATURE = 42;

  private static final int LAYOUT_DIALOGSORT = 43;

  private static final int LAYOUT_DIALOGTUTORIAL = 44;

  private static final int LAYOUT_DIALOGUPDATE = 45;

  private static final int LAYOUT_DIALOGVIDEOTOOLTIP = 46;

  private static final int LAYOUT_DIALOGWIFI = 47;

  /**
   * Code 48 closes the dialog block; the fragment block starts at 49.
   */
  private static final int LAYOUT_DIALOGYESNO = 48;

  /**
   * Codes 49 to 78 cover the fragment layouts.
   */
  private static final int LAYOUT_FRAGMENTCAMERA = 49;

  private static final int LAYOUT_FRAGMENTCHOOSEFILE = 50;

  private static final int LAYOUT_FRAGMENTCLOUDITEM = 51;

  private static final int LAYOUT_FRAGMENTCLOUDLOGIN = 52;

  private static final int LAYOUT_FRAGMENTCLOUDUPLOAD = 53;

  private static final int LAYOUT_FRAGMENTDOCUMENT = 54;

  private static final int LAYOUT_FRAGMENTEDITIMAGE = 55;

  private static final int LAYOUT_FRAGMENTEDITSAVEAS = 56;

  private static final int LAYOUT_FRAGMENTFTP = 57;

  private static final int LAYOUT_FRAGMENTGALLERY = 58;

  private static final int LAYOUT_FRAGMENTGALLERYALBUM = 59;

  private static final int LAYOUT_FRAGMENTGALLERYIMAGE = 60;

  private static final int LAYOUT_FRAGMENTIMAGE = 61;

  private static final int LAYOUT_FRAGMENTITEMRESULT = 62;

  private static final int LAYOUT_FRAGMENTLISTDOCUMENT = 63;

  /**
   * Code 64 pairs with R.layout.fragment_main, a separate entry from R.layout.activity_main, which
   * has code 4; the two are told apart by resource id and by tag.
   */
  private static final int LAYOUT_FRAGMENTMAIN = 64;

  private static final int LAYOUT_FRAGMENTMAINSLIDER = 65;

  private static final int LAYOUT_FRAGMENTPREVIEWSCANNER = 66;

  private static final int LAYOUT_FRAGMENTRECENT = 67;

  private static final int LAYOUT_FRAGMENTSEARCH = 68;

  private static final int LAYOUT_FRAGMENTSETPASSWORD = 69;

  private static final int LAYOUT_FRAGMENTSETTING = 70;

  private static final int LAYOUT_FRAGMENTSHARE = 71;

  private static final int LAYOUT_FRAGMENTSIGNATURE = 72;

  private static final int LAYOUT_FRAGMENTSIGNATURECREATE = 73;

  private static final int LAYOUT_FRAGMENTSTORAGE = 74;

  private static final int LAYOUT_FRAGMENTTAB = 75;

  private static final int LAYOUT_FRAGMENTTEMPLATE = 76;

  private static final int LAYOUT_FRAGMENTTEXTRECOGNIZERESULT = 77;

  /**
   * Code 78 closes the fragment block.
   */
  private static final int LAYOUT_FRAGMENTTOOL = 78;

  /**
   * Code 79 is the key for R.layout.lordedor_viewer, whose case checks the tag
   * "layout/lordedor_viewer_0" and builds LordedorViewerBinding; the code's name plays no part in
   * that match.
   */
  private static final int LAYOUT_HANCOMVIEWER = 79;

  /**
   * Codes 80 to 94 cover the item layouts.
   */
  private static final int LAYOUT_ITEMALBUM = 80;

  private static final int LAYOUT_ITEMCLOUDACCOUNT = 81;

  private static final int LAYOUT_ITEMDOCUMENTGRID = 82;

  private static final int LAYOUT_ITEMDOCUMENTLIST = 83;

  private static final int LAYOUT_ITEMDOCUMENTSELECTABLE = 84;

  private static final int LAYOUT_ITEMFILTER = 85;

  private static final int LAYOUT_ITEMFOLDERSTORAGE = 86;

  private static final int LAYOUT_ITEMIMAGE = 87;

  private static final int LAYOUT_ITEMOCRLANGUAGE = 88;

  private static final int LAYOUT_ITEMSCANNERPREVIEW = 89;

  private static final int LAYOUT_ITEMSHAREAPP = 90;

  private static final int LAYOUT_ITEMSIGNATURE = 91;

  private static final int LAYOUT_ITEMTEMPLATE = 92;

  private static final int LAYOUT_ITEMTEMPLATEHORIZONTAL = 93;

  /**
   * Code 94 closes the item block; codes 95 to 98 cover the remaining layouts whose file names
   * start with "layout_".
   */
  private static final int LAYOUT_ITEMVIDEO = 94;

  private static final int LAYOUT_LAYOUTBANNERNEWYEAR = 95;

  private static final int LAYOUT_LAYOUTBANNERSALE = 96;

  private static final int LAYOUT_LAYOUTBANNERXMAS = 97;

  /**
   * Code 98 is the highest, and it equals both the table capacities below and the number of switch
   * cases.
   */
  private static final int LAYOUT_LAYOUTTOOLBAR = 98;

  /**
   * Maps each R.layout id to its private code. The capacity of 98 only presizes the array to the
   * number of puts below; more entries would still be accepted and would make the array grow. The
   * field is public, static and mutable, so a put from outside would change what getDataBinder
   * resolves for every caller.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(98);

  static {
    // Runs once at class initialization, before any getDataBinder call can read the table.
    // Resource ids are unique, so no put overwrites another; if two puts ever shared a key,
    // SparseIntArray would keep only the later value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_crash, LAYOUT_ACTIVITYCUSTOMCRASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exit, LAYOUT_ACTIVITYEXIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_language, LAYOUT_ACTIVITYLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    // The dialog puts begin here and pair each R.layout.dialog_* id with codes 6 through 48, one
    // after another.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_author, LAYOUT_DIALOGAUTHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_benefits, LAYOUT_DIALOGBENEFITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_blackfriday, LAYOUT_DIALOGBLACKFRIDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cloud_intro, LAYOUT_DIALOGCLOUDINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_confirm_delete, LAYOUT_DIALOGCONFIRMDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_confirm_logout, LAYOUT_DIALOGCONFIRMLOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_conflict_name, LAYOUT_DIALOGCONFLICTNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_create_file, LAYOUT_DIALOGCREATEFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_download_complete, LAYOUT_DIALOGDOWNLOADCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_downloading_cloud, LAYOUT_DIALOGDOWNLOADINGCLOUD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_sub, LAYOUT_DIALOGEDITSUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_exit_app, LAYOUT_DIALOGEXITAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_feedback, LAYOUT_DIALOGFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_file_option, LAYOUT_DIALOGFILEOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_go_to_page, LAYOUT_DIALOGGOTOPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_info, LAYOUT_DIALOGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_internet, LAYOUT_DIALOGINTERNET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_keep_user, LAYOUT_DIALOGKEEPUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_keep_user_full, LAYOUT_DIALOGKEEPUSERFULL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_language_ocr, LAYOUT_DIALOGLANGUAGEOCR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading_cloud, LAYOUT_DIALOGLOADINGCLOUD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading_progress, LAYOUT_DIALOGLOADINGPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_policy, LAYOUT_DIALOGPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_premium, LAYOUT_DIALOGPREMIUM);
    // Layout names that contain digits need no special handling: the key is the integer resource
    // id, not the name.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_premium_test_1, LAYOUT_DIALOGPREMIUMTEST1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_premium_test_ui, LAYOUT_DIALOGPREMIUMTESTUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_premium_video, LAYOUT_DIALOGPREMIUMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rate, LAYOUT_DIALOGRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rate_feedback, LAYOUT_DIALOGRATEFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_remove_ads, LAYOUT_DIALOGREMOVEADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_request_pms, LAYOUT_DIALOGREQUESTPMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_request_share, LAYOUT_DIALOGREQUESTSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reward_edit, LAYOUT_DIALOGREWARDEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_save_file, LAYOUT_DIALOGSAVEFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_save_file_scan, LAYOUT_DIALOGSAVEFILESCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_login, LAYOUT_DIALOGSELECTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_signature, LAYOUT_DIALOGSIGNATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sort, LAYOUT_DIALOGSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tutorial, LAYOUT_DIALOGTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_update, LAYOUT_DIALOGUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_video_tooltip, LAYOUT_DIALOGVIDEOTOOLTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wifi, LAYOUT_DIALOGWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_yes_no, LAYOUT_DIALOGYESNO);
    // The fragment puts begin here with codes 49 through 78.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera, LAYOUT_FRAGMENTCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_file, LAYOUT_FRAGMENTCHOOSEFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cloud_item, LAYOUT_FRAGMENTCLOUDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cloud_login, LAYOUT_FRAGMENTCLOUDLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cloud_upload, LAYOUT_FRAGMENTCLOUDUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_document, LAYOUT_FRAGMENTDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_image, LAYOUT_FRAGMENTEDITIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_save_as, LAYOUT_FRAGMENTEDITSAVEAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ftp, LAYOUT_FRAGMENTFTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gallery, LAYOUT_FRAGMENTGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gallery_album, LAYOUT_FRAGMENTGALLERYALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gallery_image, LAYOUT_FRAGMENTGALLERYIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image, LAYOUT_FRAGMENTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_item_result, LAYOUT_FRAGMENTITEMRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list_document, LAYOUT_FRAGMENTLISTDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_slider, LAYOUT_FRAGMENTMAINSLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_preview_scanner, LAYOUT_FRAGMENTPREVIEWSCANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recent, LAYOUT_FRAGMENTRECENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_password, LAYOUT_FRAGMENTSETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share, LAYOUT_FRAGMENTSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signature, LAYOUT_FRAGMENTSIGNATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signature_create, LAYOUT_FRAGMENTSIGNATURECREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_storage, LAYOUT_FRAGMENTSTORAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab, LAYOUT_FRAGMENTTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_template, LAYOUT_FRAGMENTTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_text_recognize_result, LAYOUT_FRAGMENTTEXTRECOGNIZERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool, LAYOUT_FRAGMENTTOOL);
    // Pairs R.layout.lordedor_viewer with code 79, which is the only link between that layout and
    // its switch case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lordedor_viewer, LAYOUT_HANCOMVIEWER);
    // The item puts begin here with codes 80 through 94.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_album, LAYOUT_ITEMALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cloud_account, LAYOUT_ITEMCLOUDACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_document_grid, LAYOUT_ITEMDOCUMENTGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_document_list, LAYOUT_ITEMDOCUMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_document_selectable, LAYOUT_ITEMDOCUMENTSELECTABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter, LAYOUT_ITEMFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_folder_storage, LAYOUT_ITEMFOLDERSTORAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image, LAYOUT_ITEMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ocr_language, LAYOUT_ITEMOCRLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_scanner_preview, LAYOUT_ITEMSCANNERPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_share_app, LAYOUT_ITEMSHAREAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_signature, LAYOUT_ITEMSIGNATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_template, LAYOUT_ITEMTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_template_horizontal, LAYOUT_ITEMTEMPLATEHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video, LAYOUT_ITEMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_banner_new_year, LAYOUT_LAYOUTBANNERNEWYEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_banner_sale, LAYOUT_LAYOUTBANNERSALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_banner_xmas, LAYOUT_LAYOUTBANNERXMAS);
    // The last put, giving 98 entries, which matches the capacity passed to the constructor.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar, LAYOUT_LAYOUTTOOLBAR);
  }

  /**
   * Builds the binding for a single inflated root view. For example, with layoutId =
   * R.layout.dialog_sort the lookup yields 43. A view tagged "layout/dialog_sort_0" then gets a
   * new DialogSortBinding(component, view). A view tagged "layout/dialog_rate_0" throws
   * IllegalArgumentException with "The tag for dialog_sort is invalid. Received:
   * layout/dialog_rate_0". A layout id outside the table returns null without reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id that was never put yields 0, the default of SparseIntArray.get, and no private
    // code is 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts go on to the tag check, so a view from an unknown layout may have no tag
    // at all and still get null instead of an exception.
    if(localizedLayoutId > 0) {
      // The tag is read only once and compared as an Object. String.equals on a non-String tag
      // returns false, so such a tag ends in the case's IllegalArgumentException rather than a
      // ClassCastException.
      final Object tag = view.getTag();
      // A missing tag on a known layout fails with a plain RuntimeException, before any case is
      // chosen, so that message is the same for every layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so no case falls through to the next
      // one, and the method's final return null is reached only for an unknown id.
      switch(localizedLayoutId) {
        // Each case holds one exact tag string. The match is case-sensitive and allows no prefix
        // or extra whitespace, so "layout/activity_custom_crash_0 " with a trailing space is
        // rejected.
        case  LAYOUT_ACTIVITYCUSTOMCRASH: {
          // Calling equals on the literal keeps the comparison null-safe, although a null tag has
          // already been rejected above.
          if ("layout/activity_custom_crash_0".equals(tag)) {
            // A new binding object is created on every call; nothing here caches or reuses a
            // binding for the same view.
            return new ActivityCustomCrashBinding(component, view);
          }
          // The message names the layout that the id asked for and prints the tag that was found,
          // so a root view inflated from the wrong file is easy to spot in a stack trace.
          throw new IllegalArgumentException("The tag for activity_custom_crash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXIT: {
          if ("layout/activity_exit_0".equals(tag)) {
            return new ActivityExitBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLANGUAGE: {
          if ("layout/activity_language_0".equals(tag)) {
            return new ActivityLanguageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_language is invalid. Received: " + tag);
        }
        // Reached through code 4. A view inflated from fragment_main carries
        // "layout/fragment_main_0", not "layout/activity_main_0", so passing
        // R.layout.activity_main for it throws here.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        // The dialog cases run from here through code 48. Each follows the same test-then-throw
        // shape, and the only differences are the tag string, the binding class and the layout
        // name in the message.
        case  LAYOUT_DIALOGAUTHOR: {
          if ("layout/dialog_author_0".equals(tag)) {
            return new DialogAuthorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_author is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBENEFITS: {
          if ("layout/dialog_benefits_0".equals(tag)) {
            return new DialogBenefitsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_benefits is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBLACKFRIDAY: {
          if ("layout/dialog_blackfriday_0".equals(tag)) {
            return new DialogBlackfridayBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_blackfriday is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCLOUDINTRO: {
          if ("layout/dialog_cloud_intro_0".equals(tag)) {
            return new DialogCloudIntroBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_cloud_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONFIRMDELETE: {
          if ("layout/dialog_confirm_delete_0".equals(tag)) {
            return new DialogConfirmDeleteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirm_delete is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONFIRMLOGOUT: {
          if ("layout/dialog_confirm_logout_0".equals(tag)) {
            return new DialogConfirmLogoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirm_logout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONFLICTNAME: {
          if ("layout/dialog_conflict_name_0".equals(tag)) {
            return new DialogConflictNameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_conflict_name is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCREATEFILE: {
          if ("layout/dialog_create_file_0".equals(tag)) {
            return new DialogCreateFileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_create_file is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDOWNLOADCOMPLETE: {
          if ("layout/dialog_download_complete_0".equals(tag)) {
            return new DialogDownloadCompleteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_download_complete is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDOWNLOADINGCLOUD: {
          if ("layout/dialog_downloading_cloud_0".equals(tag)) {
            return new DialogDownloadingCloudBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_downloading_cloud is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEDITSUB: {
          if ("layout/dialog_edit_sub_0".equals(tag)) {
            return new DialogEditSubBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit_sub is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEXITAPP: {
          if ("layout/dialog_exit_app_0".equals(tag)) {
            return new DialogExitAppBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_exit_app is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFEEDBACK: {
          if ("layout/dialog_feedback_0".equals(tag)) {
            return new DialogFeedbackBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFILEOPTION: {
          if ("layout/dialog_file_option_0".equals(tag)) {
            return new DialogFileOptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_file_option is invalid. Received: " + tag);
        }
        // The tag keeps the layout's file name word for word, underscores included:
        // dialog_go_to_page becomes "layout/dialog_go_to_page_0".
        case  LAYOUT_DIALOGGOTOPAGE: {
          if ("layout/dialog_go_to_page_0".equals(tag)) {
            return new DialogGoToPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_go_to_page is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINFO: {
          if ("layout/dialog_info_0".equals(tag)) {
            return new DialogInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINTERNET: {
          if ("layout/dialog_internet_0".equals(tag)) {
            return new DialogInternetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_internet is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGKEEPUSER: {
          if ("layout/dialog_keep_user_0".equals(tag)) {
            return new DialogKeepUserBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_keep_user is invalid. Received: " + tag);
        }
        // dialog_keep_user and dialog_keep_user_full have separate codes (23 and 24) and separate
        // tags. Because the match uses equals and not a prefix test, "layout/dialog_keep_user_0"
        // can never select the _full binding.
        case  LAYOUT_DIALOGKEEPUSERFULL: {
          if ("layout/dialog_keep_user_full_0".equals(tag)) {
            return new DialogKeepUserFullBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_keep_user_full is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLANGUAGEOCR: {
          if ("layout/dialog_language_ocr_0".equals(tag)) {
            return new DialogLanguageOcrBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_language_ocr is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOADINGCLOUD: {
          if ("layout/dialog_loading_cloud_0".equals(tag)) {
            return new DialogLoadingCloudBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_loading_cloud is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOADINGPROGRESS: {
          if ("layout/dialog_loading_progress_0".equals(tag)) {
            return new DialogLoadingProgressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_loading_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPOLICY: {
          if ("layout/dialog_policy_0".equals(tag)) {
            return new DialogPolicyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPREMIUM: {
          if ("layout/dialog_premium_0".equals(tag)) {
            return new DialogPremiumBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_premium is invalid. Received: " + tag);
        }
        // The "_0" suffix is added after the whole layout name, so the name's own trailing "_1"
        // stays and the tag becomes "layout/dialog_premium_test_1_0".
        case  LAYOUT_DIALOGPREMIUMTEST1: {
          if ("layout/dialog_premium_test_1_0".equals(tag)) {
            return new DialogPremiumTest1Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_premium_test_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPREMIUMTESTUI: {
          if ("layout/dialog_premium_test_ui_0".equals(tag)) {
            return new DialogPremiumTestUiBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_premium_test_ui is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPREMIUMVIDEO: {
          if ("layout/dialog_premium_video_0".equals(tag)) {
            return new DialogPremiumVideoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_premium_video is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRATE: {
          if ("layout/dialog_rate_0".equals(tag)) {
            return new DialogRateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rate is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRATEFEEDBACK: {
          if ("layout/dialog_rate_feedback_0".equals(tag)) {
            return new DialogRateFeedbackBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rate_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREMOVEADS: {
          if ("layout/dialog_remove_ads_0".equals(tag)) {
            return new DialogRemoveAdsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_remove_ads is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREQUESTPMS: {
          if ("layout/dialog_request_pms_0".equals(tag)) {
            return new DialogRequestPmsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_request_pms is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREQUESTSHARE: {
          if ("layout/dialog_request_share_0".equals(tag)) {
            return new DialogRequestShareBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_request_share is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREWARDEDIT: {
          if ("layout/dialog_reward_edit_0".equals(tag)) {
            return new DialogRewardEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_reward_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSAVEFILE: {
          // dialog_save_file (39) and dialog_save_file_scan (40) differ only by a suffix; the
          // exact string test keeps each tag bound to its own binding class.
          if ("layout/dialog_save_file_0".equals(tag)) {
            return new DialogSaveFileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_save_file is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSAVEFILESCAN: {
          if ("layout/dialog_save_file_scan_0".equals(tag)) {
            return new DialogSaveFileScanBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_save_file_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTLOGIN: {
          if ("layout/dialog_select_login_0".equals(tag)) {
            return new DialogSelectLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_login is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSIGNATURE: {
          if ("layout/dialog_signature_0".equals(tag)) {
            return new DialogSignatureBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_signature is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSORT: {
          if ("layout/dialog_sort_0".equals(tag)) {
            return new DialogSortBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sort is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTUTORIAL: {
          if ("layout/dialog_tutorial_0".equals(tag)) {
            return new DialogTutorialBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tutorial is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUPDATE: {
          if ("layout/dialog_update_0".equals(tag)) {
            return new DialogUpdateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_update is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIDEOTOOLTIP: {
          if ("layout/dialog_video_tooltip_0".equals(tag)) {
            return new DialogVideoTooltipBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_video_tooltip is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWIFI: {
          if ("layout/dialog_wifi_0".equals(tag)) {
            return new DialogWifiBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_wifi is invalid. Received: " + tag);
        }
        // Last dialog case; the fragment cases follow from code 49.
        case  LAYOUT_DIALOGYESNO: {
          if ("layout/dialog_yes_no_0".equals(tag)) {
            return new DialogYesNoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_yes_no is invalid. Received: " + tag);
        }
        // The fragment cases run from here through code 78, with the same tag-then-construct
        // pattern.
        case  LAYOUT_FRAGMENTCAMERA: {
          if ("layout/fragment_camera_0".equals(tag)) {
            return new FragmentCameraBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOOSEFILE: {
          if ("layout/fragment_choose_file_0".equals(tag)) {
            return new FragmentChooseFileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_file is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLOUDITEM: {
          if ("layout/fragment_cloud_item_0".equals(tag)) {
            return new FragmentCloudItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cloud_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLOUDLOGIN: {
          if ("layout/fragment_cloud_login_0".equals(tag)) {
            return new FragmentCloudLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cloud_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLOUDUPLOAD: {
          if ("layout/fragment_cloud_upload_0".equals(tag)) {
            return new FragmentCloudUploadBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cloud_upload is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOCUMENT: {
          if ("layout/fragment_document_0".equals(tag)) {
            return new FragmentDocumentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_document is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITIMAGE: {
          if ("layout/fragment_edit_image_0".equals(tag)) {
            return new FragmentEditImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_image is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITSAVEAS: {
          if ("layout/fragment_edit_save_as_0".equals(tag)) {
            return new FragmentEditSaveAsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_save_as is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFTP: {
          if ("layout/fragment_ftp_0".equals(tag)) {
            return new FragmentFtpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ftp is invalid. Received: " + tag);
        }
        // fragment_gallery, fragment_gallery_album and fragment_gallery_image (58 to 60) share a
        // prefix; each checks its full tag, so a gallery_album view passed with the gallery id
        // fails here.
        case  LAYOUT_FRAGMENTGALLERY: {
          if ("layout/fragment_gallery_0".equals(tag)) {
            return new FragmentGalleryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGALLERYALBUM: {
          if ("layout/fragment_gallery_album_0".equals(tag)) {
            return new FragmentGalleryAlbumBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gallery_album is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGALLERYIMAGE: {
          if ("layout/fragment_gallery_image_0".equals(tag)) {
            return new FragmentGalleryImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gallery_image is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMAGE: {
          if ("layout/fragment_image_0".equals(tag)) {
            return new FragmentImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTITEMRESULT: {
          if ("layout/fragment_item_result_0".equals(tag)) {
            return new FragmentItemResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_item_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLISTDOCUMENT: {
          if ("layout/fragment_list_document_0".equals(tag)) {
            return new FragmentListDocumentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_list_document is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINSLIDER: {
          if ("layout/fragment_main_slider_0".equals(tag)) {
            return new FragmentMainSliderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_slider is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREVIEWSCANNER: {
          if ("layout/fragment_preview_scanner_0".equals(tag)) {
            return new FragmentPreviewScannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preview_scanner is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECENT: {
          if ("layout/fragment_recent_0".equals(tag)) {
            return new FragmentRecentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recent is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETPASSWORD: {
          if ("layout/fragment_set_password_0".equals(tag)) {
            return new FragmentSetPasswordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_set_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHARE: {
          if ("layout/fragment_share_0".equals(tag)) {
            return new FragmentShareBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share is invalid. Received: " + tag);
        }
        // fragment_signature (72) and fragment_signature_create (73) are matched only by their
        // full tags, in the same way as the gallery cases.
        case  LAYOUT_FRAGMENTSIGNATURE: {
          if ("layout/fragment_signature_0".equals(tag)) {
            return new FragmentSignatureBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signature is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNATURECREATE: {
          if ("layout/fragment_signature_create_0".equals(tag)) {
            return new FragmentSignatureCreateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signature_create is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTORAGE: {
          if ("layout/fragment_storage_0".equals(tag)) {
            return new FragmentStorageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_storage is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTAB: {
          if ("layout/fragment_tab_0".equals(tag)) {
            return new FragmentTabBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEMPLATE: {
          if ("layout/fragment_template_0".equals(tag)) {
            return new FragmentTemplateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_template is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEXTRECOGNIZERESULT: {
          if ("layout/fragment_text_recognize_result_0".equals(tag)) {
            return new FragmentTextRecognizeResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_text_recognize_result is invalid. Received: " + tag);
        }
        // Last fragment case.
        case  LAYOUT_FRAGMENTTOOL: {
          if ("layout/fragment_tool_0".equals(tag)) {
            return new FragmentToolBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool is invalid. Received: " + tag);
        }
        // Reached from R.layout.lordedor_viewer through code 79; the tag, the binding class and
        // the error text all use the layout's file name.
        case  LAYOUT_HANCOMVIEWER: {
          if ("layout/lordedor_viewer_0".equals(tag)) {
            // The binding class is named after the layout file, the same as for every other case.
            return new LordedorViewerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lordedor_viewer is invalid. Received: " + tag);
        }
        // The item cases run from here through code 94. Views inflated in list adapters go through
        // the same tag check, so each item root needs its tag.
        case  LAYOUT_ITEMALBUM: {
          if ("layout/item_album_0".equals(tag)) {
            return new ItemAlbumBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_album is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLOUDACCOUNT: {
          if ("layout/item_cloud_account_0".equals(tag)) {
            return new ItemCloudAccountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cloud_account is invalid. Received: " + tag);
        }
        // item_document_grid and item_document_list are separate layouts with separate binding
        // classes, even though their names differ only in the last word.
        case  LAYOUT_ITEMDOCUMENTGRID: {
          if ("layout/item_document_grid_0".equals(tag)) {
            return new ItemDocumentGridBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_document_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOCUMENTLIST: {
          if ("layout/item_document_list_0".equals(tag)) {
            return new ItemDocumentListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_document_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOCUMENTSELECTABLE: {
          if ("layout/item_document_selectable_0".equals(tag)) {
            return new ItemDocumentSelectableBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_document_selectable is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILTER: {
          if ("layout/item_filter_0".equals(tag)) {
            return new ItemFilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOLDERSTORAGE: {
          if ("layout/item_folder_storage_0".equals(tag)) {
            return new ItemFolderStorageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_folder_storage is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMAGE: {
          if ("layout/item_image_0".equals(tag)) {
            return new ItemImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOCRLANGUAGE: {
          if ("layout/item_ocr_language_0".equals(tag)) {
            return new ItemOcrLanguageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ocr_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCANNERPREVIEW: {
          if ("layout/item_scanner_preview_0".equals(tag)) {
            return new ItemScannerPreviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_scanner_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHAREAPP: {
          if ("layout/item_share_app_0".equals(tag)) {
            return new ItemShareAppBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_share_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSIGNATURE: {
          if ("layout/item_signature_0".equals(tag)) {
            return new ItemSignatureBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_signature is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEMPLATE: {
          if ("layout/item_template_0".equals(tag)) {
            return new ItemTemplateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_template is invalid. Received: " + tag);
        }
        // item_template (92) and item_template_horizontal (93) are matched only by their exact
        // tags.
        case  LAYOUT_ITEMTEMPLATEHORIZONTAL: {
          if ("layout/item_template_horizontal_0".equals(tag)) {
            return new ItemTemplateHorizontalBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_template_horizontal is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEO: {
          if ("layout/item_video_0".equals(tag)) {
            return new ItemVideoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video is invalid. Received: " + tag);
        }
        // The banner and toolbar cases, codes 95 to 98, are the last group.
        case  LAYOUT_LAYOUTBANNERNEWYEAR: {
          if ("layout/layout_banner_new_year_0".equals(tag)) {
            return new LayoutBannerNewYearBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_banner_new_year is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBANNERSALE: {
          if ("layout/layout_banner_sale_0".equals(tag)) {
            return new LayoutBannerSaleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_banner_sale is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBANNERXMAS: {
          if ("layout/layout_banner_xmas_0".equals(tag)) {
            return new LayoutBannerXmasBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_banner_xmas is invalid. Received: " + tag);
        }
        // Final case. After it, the switch has no default, so a positive code with no case would
        // fall out and return null; with codes 1 to 98 all covered, that cannot happen.
        case  LAYOUT_LAYOUTTOOLBAR: {
          if ("layout/layout_toolbar_0".equals(tag)) {
            return new LayoutToolbarBinding(component, view);
          }
          // Last IllegalArgumentException branch; the message pattern is the same for every case.
          throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP. Returning null rather
    // than throwing lets another mapper take the id when the mappers are combined, as the androidx
    // runtime does with the list from collectDependencies.
    return null;
  }

  /**
   * Array form of getDataBinder. It returns null for a null or empty array. For a known layout it
   * throws when the first view has no tag and otherwise returns null. For an unknown layout it
   * returns null without reading any tag. It never builds a binding: every path that does not
   * throw ends in null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length test comes before views[0] is read below, which would otherwise throw
    // ArrayIndexOutOfBoundsException on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table and the same 0-means-unknown rule as the single-view method.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other elements of the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned for every input that gets past the checks above, including known layouts with a
    // tagged first view.
    return null;
  }

  /**
   * Reverse lookup from a root tag string to its R.layout id. For example,
   * "layout/fragment_tool_0" yields R.layout.fragment_tool. A bare "fragment_tool", a tag with
   * different case, or any unlisted string yields 0, the same value returned for null.
   */
  @Override
  public int getLayoutId(String tag) {
    // The early return for null gives 0 without touching the map, so a null tag and an unknown tag
    // look the same to the caller.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an absent key, and the boxed result is tested before it is
    // unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only when the value is non-null, which avoids a NullPointerException for
    // unknown tags.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name through InnerBrLookup. Only id 0 is known and gives
   * "_all"; every other id returns null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // No fallback is applied, so callers get null for any id this mapper does not know.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new one-element list on each call, holding a fresh instance of the mapper from
   * androidx.databinding.library.baseAdapters. Layouts and ids that this class does not know are
   * meant to be looked up in that mapper instead.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single add below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Fully qualified because its simple name is the same as this class's name; an import would
    // clash.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Backs convertBrIdToString: a static SparseArray from binding-variable id to name, filled once
   * when this nested class is first used.
   */
  public static class InnerBrLookup {
    /**
     * Public and mutable, so an outside put would change the names that convertBrIdToString
     * returns.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Key 0 is the only entry, so lookups of any other id return null.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Backs getLayoutId. Each tag here is the exact string that one switch case in the single-view
   * getDataBinder accepts, and each value is the resource id that INTERNAL_LAYOUT_ID_LOOKUP maps
   * to that same case. So getDataBinder(component, view, getLayoutId(tag)) either builds the
   * binding for a correctly tagged view or returns null for an unknown tag.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Presized for the 98 tags below; a HashMap of this capacity would still resize under the
     * default load factor as entries are added, so the number is a hint only.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(98);

    static {
      // Keys follow the form "layout/" + file name + "_0", the same strings the switch cases test.
      // A tag listed here but missing from the switch, or the other way round, would break the
      // round trip described above.
      sKeys.put("layout/activity_custom_crash_0", R.layout.activity_custom_crash);
      sKeys.put("layout/activity_exit_0", R.layout.activity_exit);
      sKeys.put("layout/activity_language_0", R.layout.activity_language);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/dialog_author_0", R.layout.dialog_author);
      sKeys.put("layout/dialog_benefits_0", R.layout.dialog_benefits);
      sKeys.put("layout/dialog_blackfriday_0", R.layout.dialog_blackfriday);
      sKeys.put("layout/dialog_cloud_intro_0", R.layout.dialog_cloud_intro);
      sKeys.put("layout/dialog_confirm_delete_0", R.layout.dialog_confirm_delete);
      sKeys.put("layout/dialog_confirm_logout_0", R.layout.dialog_confirm_logout);
      sKeys.put("layout/dialog_conflict_name_0", R.layout.dialog_conflict_name);
      sKeys.put("layout/dialog_create_file_0", R.layout.dialog_create_file);
      sKeys.put("layout/dialog_download_complete_0", R.layout.dialog_download_complete);
      sKeys.put("layout/dialog_downloading_cloud_0", R.layout.dialog_downloading_cloud);
      sKeys.put("layout/dialog_edit_sub_0", R.layout.dialog_edit_sub);
      sKeys.put("layout/dialog_exit_app_0", R.layout.dialog_exit_app);
      sKeys.put("layout/dialog_feedback_0", R.layout.dialog_feedback);
      sKeys.put("layout/dialog_file_option_0", R.layout.dialog_file_option);
      sKeys.put("layout/dialog_go_to_page_0", R.layout.dialog_go_to_page);
      sKeys.put("layout/dialog_info_0", R.layout.dialog_info);
      sKeys.put("layout/dialog_internet_0", R.layout.dialog_internet);
      sKeys.put("layout/dialog_keep_user_0", R.layout.dialog_keep_user);
      sKeys.put("layout/dialog_keep_user_full_0", R.layout.dialog_keep_user_full);
      sKeys.put("layout/dialog_language_ocr_0", R.layout.dialog_language_ocr);
      sKeys.put("layout/dialog_loading_cloud_0", R.layout.dialog_loading_cloud);
      sKeys.put("layout/dialog_loading_progress_0", R.layout.dialog_loading_progress);
      sKeys.put("layout/dialog_policy_0", R.layout.dialog_policy);
      sKeys.put("layout/dialog_premium_0", R.layout.dialog_premium);
      // The key keeps the name's own "_1" before the "_0" suffix, matching the string tested in
      // the code 30 case.
      sKeys.put("layout/dialog_premium_test_1_0", R.layout.dialog_premium_test_1);
      sKeys.put("layout/dialog_premium_test_ui_0", R.layout.dialog_premium_test_ui);
      sKeys.put("layout/dialog_premium_video_0", R.layout.dialog_premium_video);
      sKeys.put("layout/dialog_rate_0", R.layout.dialog_rate);
      sKeys.put("layout/dialog_rate_feedback_0", R.layout.dialog_rate_feedback);
      sKeys.put("layout/dialog_remove_ads_0", R.layout.dialog_remove_ads);
      sKeys.put("layout/dialog_request_pms_0", R.layout.dialog_request_pms);
      sKeys.put("layout/dialog_request_share_0", R.layout.dialog_request_share);
      sKeys.put("layout/dialog_reward_edit_0", R.layout.dialog_reward_edit);
      sKeys.put("layout/dialog_save_file_0", R.layout.dialog_save_file);
      sKeys.put("layout/dialog_save_file_scan_0", R.layout.dialog_save_file_scan);
      sKeys.put("layout/dialog_select_login_0", R.layout.dialog_select_login);
      sKeys.put("layout/dialog_signature_0", R.layout.dialog_signature);
      sKeys.put("layout/dialog_sort_0", R.layout.dialog_sort);
      sKeys.put("layout/dialog_tutorial_0", R.layout.dialog_tutorial);
      sKeys.put("layout/dialog_update_0", R.layout.dialog_update);
      sKeys.put("layout/dialog_video_tooltip_0", R.layout.dialog_video_tooltip);
      sKeys.put("layout/dialog_wifi_0", R.layout.dialog_wifi);
      sKeys.put("layout/dialog_yes_no_0", R.layout.dialog_yes_no);
      sKeys.put("layout/fragment_camera_0", R.layout.fragment_camera);
      sKeys.put("layout/fragment_choose_file_0", R.layout.fragment_choose_file);
      sKeys.put("layout/fragment_cloud_item_0", R.layout.fragment_cloud_item);
      sKeys.put("layout/fragment_cloud_login_0", R.layout.fragment_cloud_login);
      sKeys.put("layout/fragment_cloud_upload_0", R.layout.fragment_cloud_upload);
      sKeys.put("layout/fragment_document_0", R.layout.fragment_document);
      sKeys.put("layout/fragment_edit_image_0", R.layout.fragment_edit_image);
      sKeys.put("layout/fragment_edit_save_as_0", R.layout.fragment_edit_save_as);
      sKeys.put("layout/fragment_ftp_0", R.layout.fragment_ftp);
      sKeys.put("layout/fragment_gallery_0", R.layout.fragment_gallery);
      sKeys.put("layout/fragment_gallery_album_0", R.layout.fragment_gallery_album);
      sKeys.put("layout/fragment_gallery_image_0", R.layout.fragment_gallery_image);
      sKeys.put("layout/fragment_image_0", R.layout.fragment_image);
      sKeys.put("layout/fragment_item_result_0", R.layout.fragment_item_result);
      sKeys.put("layout/fragment_list_document_0", R.layout.fragment_list_document);
      sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
      sKeys.put("layout/fragment_main_slider_0", R.layout.fragment_main_slider);
      sKeys.put("layout/fragment_preview_scanner_0", R.layout.fragment_preview_scanner);
      sKeys.put("layout/fragment_recent_0", R.layout.fragment_recent);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_set_password_0", R.layout.fragment_set_password);
      sKeys.put("layout/fragment_setting_0", R.layout.fragment_setting);
      sKeys.put("layout/fragment_share_0", R.layout.fragment_share);
      sKeys.put("layout/fragment_signature_0", R.layout.fragment_signature);
      sKeys.put("layout/fragment_signature_create_0", R.layout.fragment_signature_create);
      sKeys.put("layout/fragment_storage_0", R.layout.fragment_storage);
      sKeys.put("layout/fragment_tab_0", R.layout.fragment_tab);
      sKeys.put("layout/fragment_template_0", R.layout.fragment_template);
      sKeys.put("layout/fragment_text_recognize_result_0", R.layout.fragment_text_recognize_result);
      sKeys.put("layout/fragment_tool_0", R.layout.fragment_tool);
      // Maps the lordedor_viewer tag back to R.layout.lordedor_viewer, the resource id that code
      // 79 is keyed on.
      sKeys.put("layout/lordedor_viewer_0", R.layout.lordedor_viewer);
      sKeys.put("layout/item_album_0", R.layout.item_album);
      sKeys.put("layout/item_cloud_account_0", R.layout.item_cloud_account);
      sKeys.put("layout/item_document_grid_0", R.layout.item_document_grid);
      sKeys.put("layout/item_document_list_0", R.layout.item_document_list);
      sKeys.put("layout/item_document_selectable_0", R.layout.item_document_selectable);
      sKeys.put("layout/item_filter_0", R.layout.item_filter);
      sKeys.put("layout/item_folder_storage_0", R.layout.item_folder_storage);
      sKeys.put("layout/item_image_0", R.layout.item_image);
      sKeys.put("layout/item_ocr_language_0", R.layout.item_ocr_language);
      sKeys.put("layout/item_scanner_preview_0", R.layout.item_scanner_preview);
      sKeys.put("layout/item_share_app_0", R.layout.item_share_app);
      sKeys.put("layout/item_signature_0", R.layout.item_signature);
      sKeys.put("layout/item_template_0", R.layout.item_template);
      sKeys.put("layout/item_template_horizontal_0", R.layout.item_template_horizontal);
      sKeys.put("layout/item_video_0", R.layout.item_video);
      sKeys.put("layout/layout_banner_new_year_0", R.layout.layout_banner_new_year);
      sKeys.put("layout/layout_banner_sale_0", R.layout.layout_banner_sale);
      sKeys.put("layout/layout_banner_xmas_0", R.layout.layout_banner_xmas);
      // The last of 98 entries; the count matches INTERNAL_LAYOUT_ID_LOOKUP and the switch.
      sKeys.put("layout/layout_toolbar_0", R.layout.layout_toolbar);
    }
  }
}
