/*
 * Supplies a one-element InputFilter array that caps an edit field at a fixed length and keeps
 * inserted text only up to its first line break. An insertion that would pass the cap is rejected
 * whole, and a toast shows the limit.
 */
package com.privenex.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import com.officedocument.word.docx.document.viewer.R;

public class InputLengthFilter
{
	private Context m_Context;
	private InputFilter[] filters = new InputFilter[1];
	private Toast m_ToastMsg = null;
	private int m_nMaxLength = 0;

	public InputLengthFilter(Context context ,int nMaxLength)
	{
		m_Context = context;
		m_nMaxLength = nMaxLength;
		
		filters[0] = new InputFilter()
		{
			@Override
			public CharSequence filter(CharSequence source, int start, int end,Spanned dest, int dstart, int dend)
			{
				// This is the room left once the replaced range is removed; for example, max 10,
				// field length 8 and 2 characters replaced give keep = 10 - 6 = 4.
				int keep = m_nMaxLength - (dest.length() - (dend - dstart));
				
				if (keep < 0)
				{
					return "";
				}

				String sFilter = new String();
				int nSourceLength = end - start;
				if (nSourceLength > 0)
				{
					for (int i = 0; i < nSourceLength ; i++)
					{
						
						// nSourceLength does not change inside the loop, so an insertion that is
						// too long is caught on the first pass and dropped entirely instead of
						// being cut to fit.
						if(nSourceLength > keep)
						{
							onToastMessage();
							return "";
						}
						
						// 줄바꿈 문자 이전까지만 입력
						if(isCarriageReturn(source.charAt(start + i) ))
						{
							// Returns only the characters before the line break, dropping the
							// break and everything after it.
							return sFilter;
						}

						sFilter += source.charAt(start + i);
					}
				}

				// Returning null tells the framework to accept the source text unchanged.
				return null;
			}
		};
	}
	
    public InputFilter[] getFilters()
    {
        return filters;
    }
    
    private void onToastMessage()
    {
    	String sMsg = String.format(m_Context.getString(R.string.string_slidenote_max_length), String.valueOf(m_nMaxLength));
        // One Toast is reused, so repeated rejections replace its text instead of queueing new
        // toasts.
        if (m_ToastMsg==null)
        {
        	m_ToastMsg = Toast.makeText(m_Context.getApplicationContext(), sMsg, Toast.LENGTH_SHORT);
        }
        else
        {
        	m_ToastMsg.setText(sMsg);
        }
        m_ToastMsg.show();
    }
    
    private boolean isCarriageReturn(char keyCode)
    {
        return (keyCode == '\n') || (keyCode == '\r');
    }
    
}
