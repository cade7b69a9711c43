/*
 * Maps each service type's ordinal to a case number: one type gets 1 and every other type stays 0.
 * If the constant is absent at run time, the whole map stays 0.
 */
package com.fenvidor.android.manager.online;

final class OnlineActivity$3
{
  public static final int[] ordinalMap = new int[OnlineServiceFactory$ServiceType.values().length];

  static
  {
    try
    {
      ordinalMap[OnlineServiceFactory$ServiceType.LGCLOUD_SERVICE.ordinal()] = 1;
    }
    catch (NoSuchFieldError localNoSuchFieldError)
    {
    }
  }
}
