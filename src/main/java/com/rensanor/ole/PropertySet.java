package com.rensanor.ole;

import com.rensanor.io.RoBinary;

import java.util.Date;

public abstract class PropertySet {
    
    public static final String STREAM_NAME_SUMMARY_INFORMATION = "\u0005" + "SummaryInformation";
    
    public static final String STREAM_NAME_DOCUMENT_SUMMARY = "\u0005" + "DocumentSummaryInformation";
    
    public static final int OS_DEFAULT = 133636;
    public static final int OS_WINDOWS_7 = 131334;
    public static final int OS_WINDOWS_98 = 131076;
    public static final int OS_WINDOWS_NT = 131077;
    public static final int OS_WINDOWS_VISTA = 131078;
    public static final int OS_WINDOWS_XP = 131333;
    
    /**
     * getProperty
     * 
     * @param propId
     *            property id
     * @return a property which matched given property id.
     */
    public abstract Object getProperty(int propId);
    
    /**
     * getPropertyString
     * 
     * @param propId
     * @return a property which matched given property id. (converted to String)
     */
    public String getPropertyString(int propId) {
        Object obj = getProperty(propId);
        if (obj == null) {
            return null;
        } else {
            return obj.toString();
        }
    }
    
    public Date getPropertyDate(int propId) {
        Object obj = getProperty(propId);
        if (obj == null) {
            return null;
        } else {
            return (Date)obj;
        }
    }
    
    /**
     * getPropertyInt
     * 
     * @param propId
     * @return a property which matched given property id. (converted to int)
     */
    public Integer getPropertyInt(int propId) {
        Object obj = getProperty(propId);
        if (obj == null) {
            return null;
        } else if ((obj instanceof String)) {
            return Integer.parseInt(obj.toString());
        } else if ((obj instanceof Integer)) {
            return (Integer)obj;
        }
        return null;
    }
    
    public Boolean getPropertyBoolean(int propId) {
        Object obj = getProperty(propId);
        if (obj == null) {
            return null;
        } else {
            return (Boolean)obj;
        }
    }

    public abstract boolean isSummaryInformation();

    public abstract boolean isDocumentSummaryInformation();
    
    public abstract void setProperty(int propId, Object value);
    
    public abstract void removeProperty(int id);
    
    public abstract RoBinary createRoBinary(); 
    
    public abstract void setOSVersion(int os); 
    
    public abstract int getOSVersion(); 
    
}
