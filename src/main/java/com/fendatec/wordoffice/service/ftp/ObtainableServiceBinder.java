/*
 * Generic Android Binder subclass that adds no members of its own.
 */
package com.fendatec.wordoffice.service.ftp;

import android.os.Binder;

public final class ObtainableServiceBinder<T> extends Binder {}
