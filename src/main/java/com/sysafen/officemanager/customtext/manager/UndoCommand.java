/*
 * Records one text edit (an insert, or a delete of a given length) inside a numbered block of the
 * EditCtrl buffer and replays it. execute reloads the block, applies the edit and turns the
 * block-relative start into an offset across all blocks. Block numbers count from 1, so block 1
 * begins at offset 0.
 */
package com.sysafen.officemanager.customtext.manager;

import com.sysafen.officemanager.customtext.control.EditCtrl;

/** 
 * 문자열 편집   커멘드
 */
public class UndoCommand {
	private String m_strText;
	private int m_nStart;
	private int m_nLength;
	private int m_nBlock;
	private boolean m_bInsert;
	private int m_nNum;
	private EditCtrl m_EditCtrl;
	
	/**
	 * The assignments to default values are all overwritten by the arguments that follow.
	 */
	public UndoCommand(EditCtrl editCtrl, int nBlock, String strText, int nStart, int nLength, boolean bInsert, int nNum) {
		m_strText = "";
		m_nStart = 0;
		m_nLength = 0;
		m_bInsert = true;
		m_nNum = 0;
		m_EditCtrl = null;
		m_nBlock = nBlock;
		m_EditCtrl = editCtrl;
		m_strText = strText;
		m_nStart = nStart;
		m_nLength = nLength;
		m_bInsert = bInsert;
		m_nNum = nNum;
	}
	
	public void setInsert(boolean bInsert) {
		m_bInsert = bInsert;
	}
	
	public boolean isInsert() {
		return m_bInsert;
	}

	/**
	 * Applies the command to the text blocks (3000 characters each) and returns the resulting cursor offset.
	 */
	public int execute() {
		int nStart = 0;
		m_EditCtrl.getBlockBufferText(m_nBlock);
		if(m_bInsert) {
			m_EditCtrl.insertSubBuffer(m_nBlock, m_nStart, m_strText);
			// The offset lands after the inserted text; for block 2, start 10 and length 5 it is
			// 1*3000 + 10 + 5 = 3015.
			nStart = (m_nBlock - 1)* 3000 + m_nStart + m_nLength;
		} else {
			int nLen = m_nLength;
			// Each pass removes the block's tail from m_nStart to 3000 and reloads the block
			// before checking again. Example: start 2900, length 250 gives passes that remove 100,
			// then 100, and a final delete of 2900..2950, 250 in all.
			while (m_nStart+nLen>3000){
				nLen-=3000-m_nStart;
				m_EditCtrl.deleteSubBuffer(m_nBlock, m_nStart, 3000);
				m_EditCtrl.getBlockBufferText(m_nBlock);
            }
			m_EditCtrl.deleteSubBuffer(m_nBlock, m_nStart, m_nStart+nLen);
			// After a delete the offset is the start position itself, with no length added.
			nStart = (m_nBlock - 1)* 3000 + m_nStart;
		}
		return nStart;
	}
	
	public String getText() {
		return m_strText;
	}
	
	public void setText(String strText) {
		m_strText = strText;
	}
	
	public int getStart() {
		return m_nStart;
	}
	
	public void setStart(int nStart) {
		m_nStart = nStart;
	}
	
	public int getLength() {
		return m_nLength;
	}
	
	public void setLength(int nLength) {
		m_nLength = nLength;
	}
	
	public int getBlock() {
		return m_nBlock;
	}
	
	public int getNum() {
		return m_nNum;
	}
}
