package com.fendatec.wordoffice.business;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The app's singleton component as Hilt declares it for OfficeApp (the parent of every other
 * component); DaggerOfficeApp_HiltComponents_SingletonC implements it.
 */
public abstract class OfficeApp_HiltComponents$SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent,
    OfficeApp_GeneratedInjector {
}
