/*
 * Manages the bar that shows a chart's data range as a formula-style reference such as
 * =Sheet1!$A$1:$B$5. createView inflates the function-bar stub if it is still present, adds the
 * bar as the first child of its holder and makes the text field non-editable. It must run before
 * the other methods, which use the views it stores. The range text is built either from the core's
 * current selection or from row and column numbers passed in, with rows made 1-based and columns
 * turned into letters.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol.sheet.chart;

import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.privenex.common.UserClasses;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.officedocument.word.docx.document.viewer.R;

public class UiChartDataRangeBar
{

	private UxDocViewerBase m_oActivity;
    private CoCoreFunctionInterface m_oCoreInterface = CoCoreFunctionInterface.getInstance();
	
	private LinearLayout			m_oToolbarLayout;
    private LinearLayout			m_oDataRangebarLayout;
    private EditText			    m_oDataRangeText;

	/**
	 * Bound to the looper of the thread that builds this object, so posted tasks run there, in
	 * order.
	 */
	private Handler m_oHandler = new Handler();
	
	public UiChartDataRangeBar(UxDocViewerBase activity)
	{
        m_oActivity = activity;
	}

    public void createView()
    {
        ViewStub stub = (ViewStub)m_oActivity.findViewById(R.id.stub_function_bar);
        // Once inflated, the stub is no longer in the hierarchy, so a later lookup returns null
        // and this step is skipped.
        if( stub != null )
            stub.inflate();

        m_oToolbarLayout = (LinearLayout)m_oActivity.findViewById(R.id.holder_layout_functionbar);
        View oView = LayoutInflater.from(m_oActivity)
        				.inflate(R.layout.frame_toolbar_sheet_chart_datarangebar, null);
        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        m_oToolbarLayout.addView(oView, 0, params);

        m_oDataRangebarLayout = (LinearLayout)oView.findViewById(R.id.chart_data_range_layout);
        m_oDataRangeText = (EditText)oView.findViewById(R.id.chart_data_range_text);
        m_oDataRangeText.setCursorVisible(false);
        // TYPE_NULL and a hidden cursor keep the soft keyboard from editing the field; its text is
        // set only from code.
        m_oDataRangeText.setInputType(InputType.TYPE_NULL);
    }

    public void show( boolean bShow )
    {
        // The document background is set at once and cleared only when the posted task runs, so it
        // covers the gap until the visibility change.
        m_oActivity.getSurfaceView().setBackgroundResource(R.color.doc_bg_color);

        if ( bShow ) {
            m_oHandler.post(new Runnable() {
                  @Override
                  public void run() {
                      m_oDataRangebarLayout.setVisibility(View.VISIBLE);
                      m_oActivity.getSurfaceView().setBackgroundResource(0);
                  }
              });
        } else {
            m_oHandler.post(new Runnable() {
                @Override
                public void run() {
                    m_oDataRangebarLayout.setVisibility(View.GONE);
                    m_oActivity.getSurfaceView().setBackgroundResource(0);
                }
            });
        }
    }

    public void initEditTextDataRange()
    {
        EV.SHEET_CELL_INFO oSheetCellInfo = m_oCoreInterface.getSheetCellInfo();
        setEditTextDataRange(oSheetCellInfo.tSelectedRange.nRow1, oSheetCellInfo.tSelectedRange.nCol1,
                             oSheetCellInfo.tSelectedRange.nRow2, oSheetCellInfo.tSelectedRange.nCol2);
    }

    public void setEditTextDataRange(int nRow1, int nCol1, int nRow2, int nCol2)
    {
        //=Sheet0!$A$1:$B$5
        UserClasses.SheetNameIndexInfo oSheetInfo = m_oCoreInterface.getSheetInfo();
        String sFistColumn = makeColNumToColStr(nCol1);
        String sSecondColumn = makeColNumToColStr(nCol2);
        // Rows are 0-based, hence the +1; for example, rows 0 to 4 and columns 0 to 1 on a sheet
        // named Sheet1 give =Sheet1!$A$1:$B$5.
        String sText = "="+oSheetInfo.szCurrentSheetName+"!$"+sFistColumn+"$"+Integer.toString(nRow1+1)+":$"+sSecondColumn+"$"+Integer.toString(nRow2+1);

        m_oDataRangeText.setText(null);
        m_oDataRangeText.setText(sText);
    }

    /**
     * Converts a 0-based column to letters: the last letter is n % 26, then n becomes n / 26 - 1
     * and a letter is prepended while n stays non-negative. So 0 gives A and 25 gives Z; 26 gives
     * A, then 26 / 26 - 1 = 0 prepends another A for AA; and 27 gives AB.
     */
    private String makeColNumToColStr(int nColNum) {
        StringBuffer nName = new StringBuffer("");
        nName.append(((char) (nColNum % 26 + 65)));
        while((nColNum = nColNum / 26 - 1) >= 0) {
            nName.insert(0, (char) (nColNum % 26 + 65));
        }
        return nName.toString();
    }

    public boolean isShown()
	{
        // View.isShown is true only when the bar and all of its ancestors are visible.
        if (m_oDataRangebarLayout.isShown()) {
            return true;
        } else {
            return false;
        }
	}
}
