/*
 * Keeps one process-wide OnlineService, created lazily from serviceClass, together with a
 * reference-counted application context and the latest listener. Each register stores the
 * application context if none is held, adds one to the count and replaces the listener. Each
 * release takes one off the count, drops the context at zero and clears the listener. The service
 * can only be created after a register.
 */
package com.fenvidor.android.manager.online;

import android.content.Context;

import com.fenvidor.android.bridge.wrapper.BuildInfo;

public class OnlineServiceFactory
{
  private static OnlineServiceFactory instance;
  private Context appContext;
  private static Class<? extends OnlineService> serviceClass = NoCloudService.class;
  private OnlineService serviceManager;
  private boolean initialized = false;
  
  private int contextCount = 0;
  private OnlineServiceListener listener;
  /**
   * Filled by the first getServiceType call and then kept for the process; release does not clear
   * it.
   */
  private static OnlineServiceFactory$ServiceType cachedServiceType;
  
  private OnlineServiceFactory() {}
  
  public static void release()
  {
    OnlineServiceFactory factory = getInstance();
    if (factory.appContext != null)
    {
      // the application context is dropped when the last registered user releases it
      if ((factory.contextCount > 0) && (--factory.contextCount == 0))
      {
        if ((factory.serviceManager != null) && (factory.initialized)) {
          factory.initialized = false;
        }
        factory.appContext = null;
      }
    }
    else
    {
      // A release with no context held came without a matching register: debug builds throw, and
      // other builds reset the count.
      if (BuildInfo.isDebug()) {
        throw new RuntimeException("Invalid mApplicationContextCount count");
      }
      factory.contextCount = 0;
    }
    
    getInstance().listener = null;
  }
  
  public static void register(Context context, OnlineServiceListener listener)
  {
    OnlineServiceFactory factory = getInstance();
    if (BuildInfo.isDebug()) {
      Thread.dumpStack();
    }
    if (context == null) {
      throw new RuntimeException("context is NULL !!!");
    }
    if (factory.appContext == null) {
      factory.appContext = context.getApplicationContext();
    }
    factory.contextCount += 1;
    getInstance().listener = listener;
  }
  
  public static OnlineService getServiceManager()
  {
    return getInstance().getOrCreateServiceManager();
  }
  
  public static OnlineServiceFactory$ServiceType getServiceType()
  {
    if (cachedServiceType == null) {
      cachedServiceType = getInstance().getOrCreateServiceManager().getServiceType();
    }
    return cachedServiceType;
  }
  
  private OnlineService getOrCreateServiceManager()
  {
    // The check runs once outside the lock and again inside it, so callers that race past the
    // first check do not each create a service.
    if (serviceManager == null) {
      if (serviceClass == null)
      {
        throw new RuntimeException("ServiceManagerClass is null !!!");
      }
      
      synchronized (this)
      {
        if (serviceManager == null)
        {
          try
          {
            // newInstance needs a public no-argument constructor, and any failure is rethrown
            // unchecked.
            serviceManager = serviceClass.newInstance();
          }
          catch (Exception e)
          {
            throw new RuntimeException(e);
          }
          if (serviceManager != null)
          {
            if (appContext == null) {
              throw new RuntimeException("OnlineServiceFactory.registerContext(...) required !!!");
            }
            new Object() {};
          }
        }
      }
    }
    // initialized becomes true on the first call that finds both a service and a context; release
    // sets it back to false at count zero.
    if ((serviceManager != null) && (!initialized) && (appContext != null))
    {
      initialized = true;
    }
    return serviceManager;
  }
  
  private static final OnlineServiceFactory getInstance()
  {
    Class<OnlineServiceFactory> clazz = OnlineServiceFactory.class;
    if (instance == null)
    {
      synchronized (clazz)
      {
        if (instance == null) {
          instance = new OnlineServiceFactory();
        }
      }
    }
    return instance;
  }
}
