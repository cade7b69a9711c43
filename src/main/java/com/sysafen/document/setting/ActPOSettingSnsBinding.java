package com.sysafen.document.setting;

import com.sysafen.document.activity.ActPOSInduce;

/**
 * Stand-in for the page of the account's links to social network sign-ins. The account service is not rebuilt and no one is signed in, so
 * the page has no account to show and says so, as the sign-in invitation does.
 */
public class ActPOSettingSnsBinding extends ActPOSInduce {
}
