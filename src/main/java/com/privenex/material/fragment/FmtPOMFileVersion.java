/*
 * Shows the revision history of a drive file in a dialog and lets the user open an older revision
 * or restore it, with a closable upgrade notice above the list. onCreate reads the file item from
 * the arguments, and onActivityCreated registers this fragment with the shared version manager and
 * asks it for that file's history. OnFileVersionListUpdate keeps only add and update events, sorts
 * them newest first, groups them under day titles and hands them to the recycler adapter. Row
 * clicks and popup choices go through executeHistory or executeRestore to the manager, whose
 * callbacks hide the spinner, open a downloaded revision or reload the history after a restore.
 * Download progress uses the static FmFileProgress dialog, whose cancel command comes back through
 * onCommand.
 */
package com.privenex.material.fragment;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.privenex.common.base.DialogFragmentBase;
import com.privenex.httpmodule.define.PoHttpEnum;
import com.privenex.material.adapter.HistoryRecyclerAdapter;
import com.privenex.util.DeviceUtil;
import com.sysafen.document.component.HistoryMenuPopupWindow;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileProgress;
import com.sysafen.filemanager.UiListProgressDialog;
import com.sysafen.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.sysafen.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.sysafen.filemanager.operator.FmFileOperatorStatus;
import com.sysafen.filemanager.polink.fileversion.PoDriveFileVersionMgr;
import com.sysafen.filemanager.polink.fileversion.PoFileHistoryData;
import com.sysafen.filemanager.polink.fileversion.PoHistoryRecyclerItem;
import com.sysafen.officemanager.actioncontrol.uiunit.UiEnum;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import rx.Observable;

/**
 * Implements three listener interfaces, so the version manager, the history adapter and the
 * progress dialog all call back into this one instance.
 */
public class FmtPOMFileVersion extends DialogFragmentBase implements PoDriveFileVersionMgr.FileVersionCallBack, HistoryRecyclerAdapter.OnVersionHistoryClickListener, UiUnitView.OnCommandListener {
    public static final String TAG = "FmtPOMFileVersion";

    /**
     * onCreate and setupToolbar both read the same parcelable argument under this key.
     */
    public static final String KEY_FILE_ITEM = "KEY_FILE_ITEM";

    /**
     * Last history received, with its list replaced by the trimmed list; it is first set in the
     * same callback that creates mHistoryAdapter, which is why onResume tests the adapter before
     * using it.
     */
    private PoFileHistoryData mHistoryData;

    private PoDriveFileVersionMgr mFileVersionMgr;

    private FmFileItem mFileItem;

    /**
     * The revision whose download is in flight; it is set in executeHistory and read, then
     * cleared, in OnDownload whatever the result.
     */
    private PoFileHistoryData.HistoryData mRequestDownloadData;

    private Toolbar mToolbar;
    private RecyclerView mLvList;
    /**
     * In-layout spinner, shown while a history or restore request is pending and hidden by its
     * callback.
     */
    private RelativeLayout mProgress;
    private HistoryRecyclerAdapter mHistoryAdapter;


    /**************************************************
     *
     * 업그레이드 버전을 위한 변수들
     *
     **************************************************/

    // Main View
    private View mView;

    // Upgrade Layout
    private ViewGroup mUpgradeContainer;
    private ViewGroup mUpgradeLayout;
    private ImageButton mUpgradeCloseBtn;
    private TextView mUpgradeDescription;

    /**************************************************
     *
     * 생명주기
     *
     **************************************************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if( getArguments() != null )
        {
            // The file whose history is shown; after a successful restore it is replaced by the
            // updated item.
            mFileItem = getArguments().getParcelable(KEY_FILE_ITEM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.fmt_po_file_version, null);

        mProgress = (RelativeLayout) mView.findViewById(R.id.rlFileVersionProgressContainer);
        mToolbar = (Toolbar) mView.findViewById(R.id.tbFileVersionMain);
        mLvList = (RecyclerView) mView.findViewById(R.id.lvList);

        // 업그레이드 관련
        mUpgradeContainer = (ViewGroup) mView.findViewById(R.id.upgrade_layout_container);
        // Inflating with a non-null root attaches the included layout and returns that root, so
        // mUpgradeLayout is the container itself and the close button hides the whole container.
        mUpgradeLayout = (ViewGroup) inflater.inflate(R.layout.include_upgrade_version_history, mUpgradeContainer);

        mUpgradeDescription = (TextView) mView.findViewById(R.id.upgrade_description);
        // The string resource is formatted with the given argument, and the result is parsed as
        // HTML so its markup renders styled.
        mUpgradeDescription.setText(
                    Html.fromHtml(
                            getContext().getString(R.string.upgrade_version_history_description, "1c6eff")
                    )
        );

        mUpgradeCloseBtn = (ImageButton) mView.findViewById(R.id.version_close_btn);
        // Closing only hides the notice; onConfigurationChanged relies on that visibility to
        // decide whether to rebuild it.
        mUpgradeCloseBtn.setOnClickListener(view -> mUpgradeLayout.setVisibility(View.GONE));

        setupToolbar();

        return mView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dlg = super.onCreateDialog(savedInstanceState);
        // Window features must be requested before content is set, which is why this is done here
        // rather than in onCreateView.
        dlg.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dlg.setCanceledOnTouchOutside(false);
        // With the dialog not cancelable, back does not dismiss it by default; the key listener
        // below routes back to onBackPressed, which dismisses only on tablets.
        dlg.setCancelable(false);

        dlg.setOnKeyListener((dialog, keyCode, event) -> {
            // Only the key-up of BACK is handled, so one press calls onBackPressed once; the
            // key-down returns false and, since the dialog is not cancelable, has no effect.
            if (event.getAction() ==KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                onBackPressed();
                return true;
            }
            return false;
        });

        return dlg;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        mFileVersionMgr = PoDriveFileVersionMgr.getInstance(getActivity());
        // The manager is a shared instance; this fragment stays its callback target until
        // onDestroy unregisters it, and the history answer arrives at OnFileVersionListUpdate or
        // onFileVersionHistoryFail.
        mFileVersionMgr.registerFileVersionCallBack(this);
        mFileVersionMgr.requestFileHistory(mFileItem.m_strFileId);

        LinearLayoutManager layoutManager = new LinearLayoutManager( getActivity() );
        mLvList.setLayoutManager( layoutManager );

        // The transfer dialog is installed up front so that showProgress later only has to display
        // it.
        createProgressDialog();
        mProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Before the first history arrives the adapter is null and nothing is redrawn; afterwards
        // the cached data is re-checked and the stored trimmed list is shown again.
        if (mHistoryAdapter != null) {
            mFileVersionMgr.checkCachedHistoryData(mHistoryData);
            updateHistoryList(mHistoryData.historyList);
        }
    }

    public boolean onBackPressed()
    {
        // On tablets the dialog is dismissed and the host activity finished; on other devices
        // nothing happens here, and the method returns false in both cases.
        if(DeviceUtil.isTablet(getActivity())) {
            dismiss();
            getActivity().finish();
        }
        return false;
    }

    public void onSaveInstanceState( Bundle outState )
    {
        outState.putBoolean( "KEY_RECREATE", true );
        super.onSaveInstanceState( outState );
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // 업그레이드 창을 지웠다 다시 그림.
        if (mUpgradeLayout.getVisibility() == View.VISIBLE) {
            mUpgradeContainer.removeAllViews();
            mUpgradeLayout = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.include_upgrade_version_history, mUpgradeContainer);

            //텍스트 다시 그림.
            mUpgradeDescription = (TextView) mUpgradeLayout.findViewById(R.id.upgrade_description);
            mUpgradeDescription.setText(
                    Html.fromHtml(
                            getContext().getString(R.string.upgrade_version_history_description, "1c6eff")
                    )
            );

            //버튼
            mUpgradeCloseBtn = (ImageButton) mView.findViewById(R.id.version_close_btn);
            mUpgradeCloseBtn.setOnClickListener(view -> mUpgradeLayout.setVisibility(View.GONE));
        }
    }

    public void onDestroy() {
        super.onDestroy();
        mFileVersionMgr.unregisterFileVersionCallBack();
    }

    private void setupToolbar() {
        // 태블릿은 X, 그 외에는 화살표 아이콘
        MaterialMenuDrawable materialMenu = new MaterialMenuDrawable(getActivity(), Color.WHITE, MaterialMenuDrawable.Stroke.THIN, 1, 800, 400);

        // The tablet X icon matches onBackPressed, which closes the activity on tablets.
        if( DeviceUtil.isTablet( getActivity() ) )
            materialMenu.setIconState(MaterialMenuDrawable.IconState.X);
        else
            materialMenu.setIconState(MaterialMenuDrawable.IconState.ARROW);

        mToolbar.setNavigationIcon(materialMenu);
        // The navigation click goes to the activity's back handling, not this fragment's
        // onBackPressed; the null check skips it once the fragment is detached.
        mToolbar.setNavigationOnClickListener(v -> {
            if (getActivity() != null)
                getActivity().onBackPressed();
        });

        FmFileItem fileItem = (FmFileItem) getArguments().getParcelable(KEY_FILE_ITEM);

        int white = Color.WHITE;

        mToolbar.setTitleTextColor(white);
        // Falls back to a generic title when no file item was passed.
        mToolbar.setTitle(fileItem == null ? getString(R.string.file_version_show_version): fileItem.getFullFileName());
    }

    /**
     * 파일 다운로드 프로그레스
     * */
    protected void createProgressDialog() {

        UiListProgressDialog dialog = new UiListProgressDialog(getActivity());

        dialog.createView("");
        dialog.setCanceledOnTouchOutside(true);

        // Makes this dialog the shared transfer dialog that showProgress later displays.
        FmFileProgress.setTransferProgress(dialog);

        // Routes the dialog's cancel command to onCommand.
        FmFileProgress.registerCommandListener(this);
    }

    private void showProgress(FmFileItem fileItem)
    {
        // Shows the shared dialog, adds the file to it and seeds the count and byte progress from
        // FmFileOperatorStatus.
        FmFileProgress.showTransferProgress( R.string.string_filemanager_web_downloading_files );
        FmFileProgress.addTransfer(fileItem);
        FmFileProgress.setCurrentProgressCount(FmFileOperatorStatus.getSuccessCount(), FmFileOperatorStatus.getTotalCount());
        FmFileProgress.setTransferProgress((int) FmFileOperatorStatus.getProgressSize());

        FmFileProgress.registerCommandListener(this);
    }

    /**************************************************
     *
     * ActionControl Adapter 동작 관련 함수들
     *
     **************************************************/

    private void updateHistoryList(ArrayList<PoFileHistoryData.HistoryData> aHistoryList) {

        // The adapter is created once, on the first list, with this fragment as its row click
        // listener.
        if (mHistoryAdapter == null) {
            mHistoryAdapter = new HistoryRecyclerAdapter(getActivity());
            mHistoryAdapter.setOnVersionHistoryClickListener( this );
            mLvList.setAdapter( mHistoryAdapter );
        }

        // The adapter receives one flat list in which day title rows and entry rows are
        // interleaved.
        mHistoryAdapter.updateHistoryData(addDayTitleData(aHistoryList));
    }

    private ArrayList<PoFileHistoryData.HistoryData> trimHistoryList(ArrayList<PoFileHistoryData.HistoryData> aHistoryList) {
        ArrayList<PoFileHistoryData.HistoryData> trimHistoryList = new ArrayList<>();

        //FILE ADD, UPDATE 만 표시
        Observable.from(aHistoryList)
                .filter(data -> data.eventType == PoHttpEnum.FileEventType.FILEADD || data.eventType == PoHttpEnum.FileEventType.UPDATE)
                .subscribe(trimHistoryList::add);

        //정렬
        Collections.sort(trimHistoryList, (historyData1, historyData2) -> historyData1.revision > historyData2.revision ? -1 : 1);
        // An empty list gets no latest flag.
        if (trimHistoryList.size() > 0)
            trimHistoryList.get(0).isLastestRevision = true;

        return trimHistoryList;
    }

    /**
     * history time을 날짜별로 나눈다.
     *
     * time 이 지난 순으로 정렬되어 있어야한다.
     */
    private List<PoHistoryRecyclerItem> addDayTitleData(ArrayList<PoFileHistoryData.HistoryData> aList)
    {
        List<PoHistoryRecyclerItem> results = new ArrayList<>();

        String strTimeTitle = "";
        int nSize = aList.size();
        // One pass emits a title row whenever an entry's label differs from the previous entry's,
        // then the entry row; labels Today, Today, Yesterday give Today, e1, e2, Yesterday, e3.
        // Only neighbours are compared, so an unsorted list could repeat a title.
        for( int i = 0; i < nSize; ++i )
        {
            PoFileHistoryData.HistoryData historyData = aList.get(i);
            String strItemTimeTitle = getTimeTitle(historyData.lastModifiedTime);

            // title
            if( !strTimeTitle.equals( strItemTimeTitle ) )
            {
                strTimeTitle = strItemTimeTitle;
                PoHistoryRecyclerItem item = new PoHistoryRecyclerItem( strTimeTitle, null );
                results.add( item );
            }
            // poFileHistoryData
            PoHistoryRecyclerItem item = new PoHistoryRecyclerItem( null, historyData );
            results.add( item );
        }
        return results;
    }

    protected String getTimeTitle(int time) {

        long currentTime = System.currentTimeMillis();

        Calendar calendar = Calendar.getInstance();
        // time is in seconds; multiplying by 1000L keeps the product in long, since 1,000,000,000
        // seconds times 1000 exceeds the int range.
        calendar.setTimeInMillis( time * 1000L );

        Calendar now = Calendar.getInstance();
        now.setTimeInMillis( currentTime );

        String timeTitle;
        // A copy of now moved back one day, so year boundaries work: on January 1, yesterday is
        // December 31 of the previous year.
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);

        // Checks run from narrowest to widest: same day, the day before, same week, same month
        // of the same year, then anything else.
        if (now.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)) {
            timeTitle = getContext().getString(R.string.today);
        } else if (yesterday.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && yesterday.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)) {
            timeTitle = getContext().getString(R.string.yesterday);
        } else if (Math.abs(currentTime - calendar.getTimeInMillis()) < 7L * 24 * 60 * 60 * 1000 && now.get(Calendar.WEEK_OF_YEAR) == calendar.get(Calendar.WEEK_OF_YEAR)) {
            timeTitle = getContext().getString(R.string.weekAgo);
        } else if (now.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && now.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)) {
            timeTitle = getContext().getString(R.string.monthAgo);
        } else {
            timeTitle = getContext().getString(R.string.longTimeAgo);
        }

        return timeTitle;
    }

    /**************************************************
     *
     * 서버와 통신하는 함수 및 콜백 함수들
     *
     **************************************************/

    @Override
    public void OnFileVersionListUpdate(PoFileHistoryData aHistoryData) {
        mProgress.setVisibility(View.GONE);
        // The stored data keeps the trimmed list, so onResume redraws exactly these rows.
        ArrayList<PoFileHistoryData.HistoryData> trimHistoryList = trimHistoryList(aHistoryData.historyList);
        updateHistoryList(trimHistoryList);

        mHistoryData = aHistoryData;
        mHistoryData.historyList = trimHistoryList;
    }

    @Override
    public void onFileVersionHistoryFail() {
        mProgress.setVisibility(View.GONE);
    }

    @Override
    public void OnDownload(boolean bResult, String result) {
        if (bResult) {
            // On success the revision that was requested is opened; the pending revision is
            // cleared and the progress stopped in both cases.
            mFileVersionMgr.requestFileExcute(mFileItem, mRequestDownloadData);
        }
        mRequestDownloadData = null;
        FmFileProgress.stopTransferProgress();
    }

    @Override
    public void onFileRevisionRestoreSuccess(FmFileItem updateFile) {
        // The extension type is set from m_strExt before the item replaces mFileItem.
        updateFile.setExtType(updateFile.m_strExt);

        mProgress.setVisibility(View.GONE);

        mFileItem = updateFile;
        // Reloads the history for the restored file, whose answer arrives at
        // OnFileVersionListUpdate, then starts a drive sync.
        mFileVersionMgr.requestFileHistory(mFileItem.m_strFileId);
        PoLinkDriveUtil.synchronizePoDrive(getContext());
    }

    @Override
    public void onFileRevisionRestoreFail() {
        mProgress.setVisibility(View.GONE);
    }

    public void executeHistory(PoFileHistoryData.HistoryData aHistoryData) {
        // A revision not yet downloaded is looked up in the local drive database, shown in the
        // transfer dialog and requested; OnDownload then opens it. An already downloaded revision
        // is opened directly.
        if (!aHistoryData.isDownload) {
            PoLinkDBManager poLinkDBManager = PoLinkDBManager.getInstance(getActivity());
            FmFileItem tempFileItem = poLinkDBManager.getPoDriveFile(mHistoryData.fileId);
            showProgress(tempFileItem);
            mFileVersionMgr.requestFileDownload(mHistoryData.fileId, aHistoryData);
            // Recorded so that OnDownload knows which revision to open.
            mRequestDownloadData = aHistoryData;
        } else {
            mFileVersionMgr.requestFileExcute(mFileItem,aHistoryData);
        }
    }


    private void executeRestore(PoFileHistoryData.HistoryData aHistoryData) {
        mProgress.setVisibility( View.VISIBLE );
        // Sends the target revision and the file's current last revision; the spinner stays until
        // the restore success or fail callback.
        mFileVersionMgr.requestFileRestoreRevision(mFileItem.m_strFileId, aHistoryData.revision, mFileItem.lastRevision);
    }

    /**************************************************
     *
     * 다이얼로그 핸들러
     *
     **************************************************/

    @Override
    public void onCommand(UiUnitView aSource, UiEnum.EUnitCommand eCommand, Object... args) {
        switch (eCommand) {
            // Only the progress dialog's cancel is handled, by cancelling the pending download;
            // other commands are ignored.
            case eUC_ProgressCancel:
                mFileVersionMgr.requestFileDownloadCancel();
                break;
        }
    }

    /**************************************************
     *
     * Adapter, Onclick listener
     *
     **************************************************/

    public void OnMoreBtnClicked(View v, PoFileHistoryData.HistoryData aHistoryData) {

        //more button clicked
        HistoryMenuPopupWindow popupWindow = new HistoryMenuPopupWindow(getContext(), v, aHistoryData);
        popupWindow.initialize();
        popupWindow.show();
        // RESTORE and VIEW_DOC map to restore and open; both act on the captured aHistoryData, not
        // on the data passed to the listener.
        popupWindow.setOnPopupMenuClickListener((menuId, historyDataCallBack) -> {

            switch (menuId) {
                case RESTORE:
                    executeRestore(aHistoryData);
                    break;
                case VIEW_DOC:
                    executeHistory(aHistoryData);
                    break;
            }
        });
    }

    @Override
    public void onVersionHistoryClick(PoHistoryRecyclerItem View) {
        // Title rows carry no history data, so clicks on them do nothing.
        if( View.poFileHistoryData != null )
            executeHistory(View.poFileHistoryData);
    }
}
