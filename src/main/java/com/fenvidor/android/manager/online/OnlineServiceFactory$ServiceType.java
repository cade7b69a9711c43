package com.fenvidor.android.manager.online;

/** The kind of cloud front that the service manager is. */
public enum OnlineServiceFactory$ServiceType {
    LGCLOUD_SERVICE
}
