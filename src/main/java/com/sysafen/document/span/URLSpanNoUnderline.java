/*
 * Replaces every URL span in a TextView's text with a subclass that draws links without an
 * underline, keeping each span's range and URL.
 */
package com.sysafen.document.span;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.widget.TextView;

public class URLSpanNoUnderline extends URLSpan
{
    public URLSpanNoUnderline(String url) 
    {
        super(url);
    }

    
    //Override.
    /////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void updateDrawState(TextPaint tp)
    {
        super.updateDrawState(tp);
        // This runs after the parent sets link colour and underline, so the underline is switched
        // off while the colour stays.
        tp.setUnderlineText(false);
    }
    
    
    public static void stripUnderlines(TextView textView) 
    {
        // The text is copied into a new SpannableString so spans can be removed and re-added; the
        // setText call at the end puts the rewritten copy back.
        Spannable s = new SpannableString(textView.getText());
        URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
        for (URLSpan span: spans)
        {
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);
            s.removeSpan(span);
            span = new URLSpanNoUnderline(span.getURL());
            // The flags value 0 is used, not the removed span's original flags, so only the start
            // and end are kept.
            s.setSpan(span, start, end, 0);
        }
        textView.setText(s);
    }
}
