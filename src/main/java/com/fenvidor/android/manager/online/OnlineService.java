package com.fenvidor.android.manager.online;

import android.content.Intent;

import java.util.List;

/**
 * The cloud front: the online services that the user can sign in to. The cloud module that
 * implements it is not part of this program; OnlineServiceFactory creates it from its class.
 */
public interface OnlineService {
    OnlineServiceFactory$ServiceType getServiceType();

    /** The signed-in account; null when none is. */
    Object getAccount();

    boolean requiresLogin();

    Intent getLoginIntent();

    Intent getAddAccountIntent();

    List<OnlineLoginInfo> getServices();

    OnlineLoginInfo getCurrentService();
}
