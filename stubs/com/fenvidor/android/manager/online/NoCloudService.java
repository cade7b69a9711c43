// Stand-in for the cloud module behind the file manager's online screens (a sign-in service that is
// not part of this program): it offers no online service and has no signed-in account, so the
// service picker says so and closes, and the online screen asks for no login.
package com.fenvidor.android.manager.online;

import android.content.Intent;

import java.util.Collections;
import java.util.List;

public class NoCloudService implements OnlineService {
    @Override
    public OnlineServiceFactory$ServiceType getServiceType() {
        return OnlineServiceFactory$ServiceType.LGCLOUD_SERVICE;
    }

    @Override
    public Object getAccount() {
        return null;
    }

    @Override
    public boolean requiresLogin() {
        return false;
    }

    @Override
    public Intent getLoginIntent() {
        return null;
    }

    @Override
    public Intent getAddAccountIntent() {
        return null;
    }

    @Override
    public List<OnlineLoginInfo> getServices() {
        return Collections.emptyList();
    }

    @Override
    public OnlineLoginInfo getCurrentService() {
        return null;
    }
}
