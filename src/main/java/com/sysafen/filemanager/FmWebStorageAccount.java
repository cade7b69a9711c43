package com.sysafen.filemanager;

import java.util.ArrayList;

/**
 * Web storage accounts: each service name gets a service type number when it is defined, and an
 * account is a service type with the account's name.
 */
public class FmWebStorageAccount {

    public static class CloudListItem {
        public int m_nServiceType;
        public String m_strName;
    }

    private static final ArrayList<String> sServiceNames = new ArrayList<>();

    /** The account that the web storage screens work on now. */
    public static int m_nCurrentServiceType = -1;
    public static String m_strCurrentID;

    /** Gives the service name the next service type number, once. */
    public static void DefineWebStorageServiceType(String serviceName) {
        if (serviceName != null && !sServiceNames.contains(serviceName)) sServiceNames.add(serviceName);
    }

    /** The service type of a defined service name, or -1. */
    public static int getServiceTypeByWebStorageName(String serviceName) {
        return sServiceNames.indexOf(serviceName);
    }
}
