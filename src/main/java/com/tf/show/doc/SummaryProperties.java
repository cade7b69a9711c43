/*
 * Holds one presentation's summary values in public fields, each with a setter that only assigns,
 * with no check or conversion. A reader may therefore set the values in any order, set one again
 * to replace it, or pass null to clear it.
 */
package com.tf.show.doc;

import java.math.BigInteger;
import java.util.Date;

/**
 * What a presentation's summary information streams say of it (author, dates, counts), as the
 * reader found them; a value the file does not hold stays null.
 */
public class SummaryProperties {
    /**
     * A setter stores the Date reference it is given, so changing that Date object afterwards also
     * changes the value held here.
     */
    public Date created, lastPrinted, lastSaved;
    public String author, comments, keywords, lastAuthor, subject, title, applicationName, template;
    public String category, company, manager, presentationFormat;
    /**
     * The counts are boxed Integers, so an absent count stays null and can be told apart from a
     * real count of 0.
     */
    public Integer revisionNumber, charCount, security, pageCount, wordCount;
    public Integer hiddenSlideCount, lineCount, multimediaClipCount, noteCount, paragraphCount, slideCount;
    /**
     * These are Boolean objects, not boolean, so an absent flag reads null rather than false.
     */
    public Boolean linksDirty, scale;
    /**
     * A BigInteger holds a value of any size without overflow, and nothing here converts its unit.
     */
    public BigInteger totalEditingTime;

    /**
     * Every setter below stores its argument unchanged, null included.
     */
    public void setCreated(Date v) { created = v; }
    public void setLastPrinted(Date v) { lastPrinted = v; }
    public void setLastSaved(Date v) { lastSaved = v; }
    public void setAuthor(String v) { author = v; }
    public void setComments(String v) { comments = v; }
    public void setKeywords(String v) { keywords = v; }
    public void setLastAuthor(String v) { lastAuthor = v; }
    public void setSubject(String v) { subject = v; }
    public void setTitle(String v) { title = v; }
    public void setApplicationName(String v) { applicationName = v; }
    public void setTemplate(String v) { template = v; }
    public void setCategory(String v) { category = v; }
    public void setCompany(String v) { company = v; }
    public void setManager(String v) { manager = v; }
    public void setPresentationFormat(String v) { presentationFormat = v; }
    public void setRevisionNumber(Integer v) { revisionNumber = v; }
    public void setCharCount(Integer v) { charCount = v; }
    public void setSecurity(Integer v) { security = v; }
    public void setPageCount(Integer v) { pageCount = v; }
    public void setWordCount(Integer v) { wordCount = v; }
    public void setHiddenSlideCount(Integer v) { hiddenSlideCount = v; }
    public void setLineCount(Integer v) { lineCount = v; }
    public void setMultimediaClipCount(Integer v) { multimediaClipCount = v; }
    public void setNoteCount(Integer v) { noteCount = v; }
    public void setParagraphCount(Integer v) { paragraphCount = v; }
    public void setSlideCount(Integer v) { slideCount = v; }
    public void setLinksDirty(Boolean v) { linksDirty = v; }
    public void setScale(Boolean v) { scale = v; }
    public void setTotalEditingTime(BigInteger v) { totalEditingTime = v; }
}
