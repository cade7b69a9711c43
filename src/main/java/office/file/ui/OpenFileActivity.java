/*
 * Shows one document file, taken from the launching intent's data URI, inside the document SDK's
 * view. The screen gets a status bar colour chosen by file type, a page counter footer, a banner
 * ad slot and, on request, a convert-to-PDF button. onCreate classifies the path, logs the open,
 * builds the screen through showDocument, then wires the ads, the offline dialog and a broadcast
 * receiver. onDestroy uses the start time and path saved in onCreate to log how long the file
 * stayed open, and unregisters the receiver that onCreate registered, so the two calls must stay
 * paired.
 */
package office.file.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.common.core.EventTracker;
import app.common.util.FileTypes;
import app.shared.common.MessageDialog;
import app.shared.common.ResultCallback;

import com.artifex.solib.SODocSaveListener;
import com.artifex.sonui.editor.DocumentListener;
import com.artifex.sonui.editor.DocumentView;
import com.artifex.sonui.editor.DocumentViewFactory;
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds;
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.AdsLayoutType;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.officedocument.word.docx.document.viewer.R;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import office.file.ui.editor.BaseActivity;

import word.alldocument.edit.extension.ActivityExtKt;
import word.alldocument.edit.utils.OfficeFirebaseTracking;
import word.office.ads.iap_sub.InternetLibrary;
import word.office.ads.iap_sub.PurchaseAdLibrary;

import java.io.File;
import java.util.Locale;

import word.alldocument.edit.ui.activity.MainActivity;

public class OpenFileActivity extends BaseActivity {

    /**
     * Set near the end of onCreate and read in onDestroy to compute the viewing duration; it stays
     * 0 if onCreate never reaches that point.
     */
    public long startTimeMillis = 0;

    /**
     * Copy of the intent data path, kept so onDestroy can derive the extension that goes into the
     * analytics event name.
     */
    public String filePath = "";

    /** The document SDK's view of the file's kind (see showDocument). */
    public DocumentView documentView;

    // Hides the banner once a purchase has been completed
    public BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only when the library reports the remove-ads state; otherwise the broadcast is
            // ignored and the banner stays visible. findViewById works here because showDocument
            // sets the content view before the receiver is registered.
            if (PurchaseAdLibrary.isEnableRM(context)) {
                ViewGroup customBannerContainer = findViewById(R.id.customBanner_container);
                customBannerContainer.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The intent must carry a data URI; a null one fails here before anything else runs.
        String path = getIntent().getData().getPath();
        String type = "other";
        // Theme and status bar colour are applied before super.onCreate. The chain below takes the
        // first matching file type, and a path matching none keeps the type "other" with the
        // neutral toolbar colour.
        setTheme(R.style.ThemeTextDark);
        if (FileTypes.isWordFile(path)) {
            type = "word";
            setStatusBarColor(R.color.color_doc_toolbar);
        } else if (FileTypes.isExcelFile(path)) {
            type = "excel";
            setStatusBarColor(R.color.color_xls_toolbar);
        } else if (FileTypes.isPowerPointFile(path)) {
            type = "slide";
            setStatusBarColor(R.color.color_ppt_toolbar);
        } else if (FileTypes.isPdfFile(path)) {
            type = "pdf";
            setStatusBarColor(R.color.color_pdf_toolbar);
        } else {
            setStatusBarColor(R.color.color_other_toolbar);
        }
        // For a PDF path this logs the action "read_file_pdf".
        EventTracker.INSTANCE.logAction(this, new Pair<>("action_name", "read_" + "file_" + type));
        super.onCreate(savedInstanceState);
        // This call sets the content view, so every findViewById in this activity must come after
        // it.
        showDocument(getIntent().getData());
        OfficeFirebaseTracking.Companion.trackingOpenAppFrom(this, path, getIntent().getStringExtra("FROM"), "open");
                ViewGroup inlineBannerContainer = findViewById(R.id.customBanner_container);
        AdsLayoutType inlineLayout = AdsLayoutType.NORMAL_LAYOUT;
        // Both callbacks are no-ops returning null, so the banner's outcome is not handled here.
        OfficeConfigAds.getInstance().handleShowBannerAdsType(this, (ViewGroup) inlineBannerContainer, "read", "open_file", inlineLayout, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                return null;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                return null;
            }
        });

        // Timing starts after the document view has begun loading, so the load time before this
        // point is left out of the logged duration.
        startTimeMillis = System.currentTimeMillis();
        filePath = path;
        // When offline, a dialog is shown whose result, whatever it holds, raises MainActivity's
        // static flag and opens the Wi-Fi settings screen. The event is logged at once, regardless
        // of what the user picks.
        if (!InternetLibrary.isInternet(this)) {
            new MessageDialog(7)
                    .build(this, new ResultCallback() {
                        @Override
                        public void onResult(@Nullable Object obj) {
                            Boolean b = (Boolean) obj;
                            MainActivity.internetRestoredFlag = true;
                            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                            startActivity(intent);
                        }
                    }).show();
            FirebaseAnalytics.getInstance(this).logEvent("read_no_internet", new Bundle());
        }
        // Listens for the "billing_success" broadcast so the banner can be hidden while the file
        // stays open.
        registerReceiver(networkReceiver, new IntentFilter("billing_success"));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        Intent intent = getIntent();
        // The ALLOW_EDIT extra only chooses the event prefix: "create_file_" when true,
        // "read_file_" otherwise. Both branches compute the same values in the same way.
        if (intent.getBooleanExtra("ALLOW_EDIT", false)) {
            long endTimeMillis = System.currentTimeMillis();
            long durationInMillis = (endTimeMillis - startTimeMillis);
            OfficeFirebaseTracking.Companion analytics = OfficeFirebaseTracking.Companion;
            String filePath = this.filePath;
            String extension = "unknown";
            try {
                String fileExtension = "unknown";
                if (filePath != null) {
                    // For "/docs/a.Docx" this yields ".docx". With no dot in the path, lastIndexOf
                    // returns -1 and substring throws, so the catch leaves the extension as
                    // "unknown".
                    int startPos = filePath.lastIndexOf(".");
                    String substring = filePath.substring(startPos);
                    Locale ROOT = Locale.ROOT;
                    fileExtension = substring.toLowerCase(ROOT);
                }
                extension = analytics.checkFileType(fileExtension);
            } catch (Exception e) {
                e.printStackTrace();
            }
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Bundle bundle = new Bundle();
            bundle.putString("action_type", "end");
            // Integer division truncates to whole seconds, so a 90500 ms session is logged as
            // "90".
            bundle.putString("duration", String.valueOf(durationInMillis / 1000));
            firebaseAnalytics.logEvent("create_file_" + extension, bundle);
        } else {
            long endTimeMillis = System.currentTimeMillis();
            long durationInMillis = (endTimeMillis - startTimeMillis);
            OfficeFirebaseTracking.Companion analytics = OfficeFirebaseTracking.Companion;
            String filePath = this.filePath;
            String extension = "unknown";
            try {
                String fileExtension = "unknown";
                if (filePath != null) {
                    int startPos = filePath.lastIndexOf(".");
                    String substring = filePath.substring(startPos);
                    Locale ROOT = Locale.ROOT;
                    fileExtension = substring.toLowerCase(ROOT);
                }
                extension = analytics.checkFileType(fileExtension);
            } catch (Exception e) {
                e.printStackTrace();
            }
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Bundle bundle = new Bundle();
            bundle.putString("action_type", "end");
            bundle.putString("duration", String.valueOf(durationInMillis / 1000));
            firebaseAnalytics.logEvent("read_file_" + extension, bundle);
        }

        // Pairs with the registerReceiver call at the end of onCreate.
        unregisterReceiver(networkReceiver);
        super.onDestroy();
    }


    /**
     * The document screen of the SDK's activity: the file's document view, its page in the footer
     * ("1/3") and the banner's place below, opened at START_PAGE.
     */
    private void showDocument(Uri uri) {
        setContentView(R.layout.activity_open_file);
        final TextView footer = findViewById(R.id.footer);
        // The factory is given the file path, and the same URI path is later used to name a
        // converted PDF.
        documentView = DocumentViewFactory.create(this, uri.getPath());
        documentView.setDocumentListener(new DocumentListener() {
            @Override
            public void onPageLoaded(int pagesLoaded) {
            }

            @Override
            public void onDocCompleted() {
                // Repeats the START_PAGE jump once loading completes; with no extra, both this
                // call and start use page 0.
                documentView.goToPage(getIntent().getIntExtra("START_PAGE", 0));
            }

            @Override
            public void onPasswordRequired() {
            }

            @Override
            public void onViewChanged(float scale, int scrollX, int scrollY, @Nullable Rect selectionRect) {
            }

            @Override
            public void onDocError(int errorCode) {
            }
        });
        documentView.setPageChangeListener(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer page) {
                // The zero-based page index is shown one-based over the total, so index 0 of a
                // 3-page document reads "1/3". Locale.US keeps the digits ASCII whatever the
                // device locale.
                footer.setText(String.format(Locale.US, "%d/%d", page + 1, documentView.getPageCount()));
                return Unit.INSTANCE;
            }
        });
        ((ViewGroup) findViewById(R.id.open_file_document)).addView(documentView);
        documentView.start(uri, getIntent().getIntExtra("START_PAGE", 0), true);
        // Opened by the file-to-PDF tool: its convert button exports the document as a PDF into the
        // app's documents folder and opens that PDF.
        if (getIntent().getBooleanExtra("SHOW_CONVERT", false)) {
            View convert = findViewById(R.id.tv_convert_pdf);
            convert.setVisibility(View.VISIBLE);
            convert.setOnClickListener(v -> {
                // Only the file name is kept from the source path, and the text after its last dot
                // is replaced. So "report.docx" becomes "report.pdf" and "a.b.xlsx" becomes
                // "a.b.pdf", while a name without a dot just gets ".pdf" appended.
                String name = new File(uri.getPath()).getName();
                String pdf = ActivityExtKt.getBaseDocumentFolder(this) + File.separator
                        + (name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name) + ".pdf";
                documentView.savePDF(pdf, (result, errCode) -> {
                    // Any other save result leaves the screen unchanged, and no error is shown.
                    if (result == SODocSaveListener.SODocSave_Succeeded) {
                        ActivityExtKt.openFile(this, pdf, 0, false, "file_convert", false, "", false);
                    }
                });
            });
        }
    }

    public final void setStatusBarColor(@ColorRes int color) {
        Window window = getWindow();
        // Both the cleared translucent flag and the system bar background flag are needed for the
        // window's status bar colour to show. The argument is a colour resource id, resolved to a
        // colour value through ContextCompat.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, color));
    }
}
