/*
 * Presenter for the notice list. It hands the view the current cowork data from
 * PoLinkCoworkManager and forwards every history and notice query, unchanged, to a model it
 * creates itself.
 */
package com.sysafen.document.fragment;

import android.content.Context;
import androidx.annotation.NonNull;

import com.privenex.httpmodule.requestdata.cowork.PoCoworkAttendee;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkUser;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkGet;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.polink.cowork.PoLinkCoworkManager;
import com.sysafen.filemanager.polink.cowork.UIHistory;

import java.util.ArrayList;

public class FmtMessageMainNoticePresenterImpl implements FmtMessageMainNoticePresenter
{
    private FmtMessageMainNoticeModel mModel;
    private FmtMessageMainNoticeView mView;

    public FmtMessageMainNoticePresenterImpl(FmtMessageMainNoticeView view)
    {
        mView = view;
        // The model is created per presenter and holds the cached history list, so that list lives
        // as long as this presenter does.
        mModel = new FmtMessageMainNoticeModel(this);
    }

    @Override
    public void update()
    {
        //pass the current cowork data to the view
        final PoLinkCoworkManager.Data coWorkData = PoLinkCoworkManager.getInstance().getData();
        mView.onUpdate(coWorkData);
    }

    @Override
    public ArrayList<UIHistory> getHistoryList()
    {
        // Returns null until updateHistoryList has been called at least once.
        return mModel.getHistories();
    }

    @Override
    public void updateHistoryList(@NonNull ArrayList<UIHistory> histories)
    {
        // Replaces the model's cached contents, so a list returned earlier by getHistoryList
        // changes with them.
        mModel.updateHistoryList(histories);
    }

    @Override
    public ArrayList<PoCoworkUser> getReshareAttendeeList(final UIHistory history, final ArrayList<PoCoworkAttendee> workAttendeeList)
    {
        return mModel.getReshareAttendeeList(history, workAttendeeList);
    }

    @Override
    public boolean isReshareConfirmed(UIHistory elasticHistory, ArrayList<PoCoworkAttendee> syncAttendeeList)
    {
        return mModel.isReshareConfirmed(elasticHistory, syncAttendeeList);
    }

    @Override
    public boolean isValidNotice(PoResultCoworkGet result, UIHistory uiHistory)
    {
        return mModel.isValidNotice(result, uiHistory);
    }

    @Override
    public FmFileItem convertCoworkGetToFmFileItem(Context context, PoResultCoworkGet coworkData)
    {
        return mModel.convertCoworkGetToFmFileItem(context, coworkData);
    }

}
