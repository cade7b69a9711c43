/*
 * Drives the action mode used to change a chart's data range. Creating the mode sets its title and
 * default menu. Preparing it starts the range change in the core and shows the range bar.
 * Destroying it ends the change and hides the bar.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol.sheet.chart;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.officedocument.word.docx.document.viewer.R;

public class ChangeChartDataRangeCallback implements ActionMode.Callback
{
	protected CoCoreFunctionInterface		m_oCoreInterface		= CoCoreFunctionInterface.getInstance();
	
	protected UxDocEditorBase		m_oActivity				= null;

	public ChangeChartDataRangeCallback(UxDocEditorBase activity)
	{
		m_oActivity		= activity;
	}

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu)
    {
    	mode.setTitle(R.string.string_contextmenu_object_chart_change_data_range);
        mode.getMenuInflater().inflate(com.sysafen.sub.R.menu.menu_default, menu);

        return true;
    }

    /**
     * The framework calls this after creation and again whenever the mode is invalidated, so each
     * call restarts the range change and shows the bar again.
     */
    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu)
	{
        //Change Data Range - Start
        m_oCoreInterface.changeChartDataRange(false);
        //Show the UI_Control_Bar(Function / Input bar)
        m_oActivity.showChartDataRangeBar(true);

        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item)
    {
        // False marks menu item clicks as not handled here.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode)
    {
        //Change Data Range - End 
        m_oCoreInterface.changeChartDataRangeEnd();
        //Hide the UI_Control_Bar(Function / Input bar)
        m_oActivity.showChartDataRangeBar(false);
    }

}
