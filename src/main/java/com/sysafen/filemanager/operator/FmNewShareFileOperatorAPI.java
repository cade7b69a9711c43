package com.sysafen.filemanager.operator;

import android.content.Context;

import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.driveapi.FmOperationAPIFactory;
import com.sysafen.filemanager.driveapi.IFmFileOperationAPI;
import com.sysafen.filemanager.operator.FmOperationApiType;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Operation API of the files shared with the account.
 * The list comes from the account server; with no one signed in there is no list to fetch, so a
 * request is not started and nothing is deleted.
 */
public class FmNewShareFileOperatorAPI implements IFmFileOperationAPI {

    private final Context mContext;
    private final Set<FmOperationAPIFactory.IOperationEventListener> mEventListeners = Collections.synchronizedSet(new HashSet<FmOperationAPIFactory.IOperationEventListener>());

    public FmNewShareFileOperatorAPI(Context context) {
        mContext = context;
    }

    @Override
    public FmOperationApiType getOperationAPIType() {
        return FmOperationApiType.Share;
    }

    @Override
    public void addEventListener(FmOperationAPIFactory.IOperationEventListener listener) {
        mEventListeners.add(listener);
    }

    @Override
    public void removeEventListener(FmOperationAPIFactory.IOperationEventListener listener) {
        mEventListeners.remove(listener);
    }

    @Override
    public boolean getFileList(String strPath, boolean bForceUpdate) {
        return false;
    }

    @Override
    public boolean refresh() {
        return false;
    }

    @Override
    public void cancel() {
    }

    @Override
    public int delete(List<FmFileItem> itemList) {
        return 0;
    }
}
