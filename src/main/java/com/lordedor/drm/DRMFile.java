/*
 * Wraps a DRM file object from a library loaded at run time and calls it by reflection. The
 * constructor looks up each method once; every public call goes through invoke, which returns null
 * when a method is missing or the call fails, and the typed getters turn that null into 0 or
 * false. Exceptions of the library's DRM type surface as DRMException.
 */
package com.lordedor.drm;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DRMFile {
    public Object drmFile;
    public Method methodIsEditable = null;
    public Method methodIsWritable = null;
    public Method methodGetOpenCount = null;
    public Method methodGetPrintCount = null;
    public Method methodGetProperties = null;
    public Method methodDecreasePrintCount = null;
    public Method methodDecreaseOpenCount = null;
    public Method methodDecryptTo = null;
    public Class tfDRMException = null;

    public DRMFile(Object drmFile) {
        this.drmFile = drmFile;

        // Lookups run in order and stop at the first missing method or class, so every field after
        // it stays null and its wrapper call quietly does nothing.
        try {
            Class fileClass = drmFile.getClass();
            this.methodIsEditable = fileClass.getMethod("isEditable");
            this.methodIsWritable = fileClass.getMethod("isWritable");
            this.methodGetOpenCount = fileClass.getMethod("getOpenCount");
            this.methodGetPrintCount = fileClass.getMethod("getPrintCount");
            this.methodGetProperties = fileClass.getMethod("getProperties");
            this.methodDecreasePrintCount = fileClass.getMethod("decreasePrintCount");
            this.methodDecreaseOpenCount = fileClass.getMethod("decreaseOpenCount");
            this.methodDecryptTo = fileClass.getMethod("decryptTo", String.class);
            // If this class cannot be loaded the field stays null and invoke never wraps
            // exceptions into DRMException.
            this.tfDRMException = Class.forName("com.tf.common.drm.DRMException");
        } catch (NoSuchMethodException e) {
        } catch (ClassNotFoundException e) {
        }

    }

    // Calls the wrapped object reflectively; the library's DRM exception is rethrown as our own.
    private Object invoke(Method method, Object... args) {
        Object ret = null;
        if (method != null) {
            try {
                // Access and argument errors, and a NullPointerException, are swallowed and leave
                // ret null.
                ret = method.invoke(this.drmFile, args);
            } catch (NullPointerException e) {
            } catch (IllegalAccessException e) {
            } catch (IllegalArgumentException e) {
            } catch (InvocationTargetException e) {
                // A target exception that is not the library's DRM type, or that is a checked
                // exception, is dropped and null is returned.
                Throwable cause = e.getCause();
                if (this.tfDRMException != null && this.tfDRMException.isInstance(cause)
                        && cause instanceof RuntimeException) {
                    throw new DRMException((RuntimeException) cause);
                }
            } catch (RuntimeException e) {
                if (this.tfDRMException != null && this.tfDRMException.isInstance(e)) {
                    throw new DRMException(e);
                }

                // Any other runtime exception propagates unchanged.
                throw e;
            }
        }

        return ret;
    }

    public void decreaseOpenCount() {
        this.invoke(this.methodDecreaseOpenCount);
    }

    public void decreasePrintCount() {
        this.invoke(this.methodDecreasePrintCount);
    }

    public void decryptTo(String path) {
        this.invoke(this.methodDecryptTo, path);
    }

    public int getOpenCount() {
        int ret = 0;
        // Example: if getOpenCount was not found, the method field is null, invoke returns null
        // and this returns 0.
        Object result = this.invoke(this.methodGetOpenCount);
        if (result != null) {
            ret = (Integer) result;
        }

        return ret;
    }

    public int getPrintCount() {
        int ret = 0;
        Object result = this.invoke(this.methodGetPrintCount);
        if (result != null) {
            ret = (Integer) result;
        }

        return ret;
    }

    public Object getProperties() {
        return this.invoke(this.methodGetProperties);
    }

    public boolean isEditable() {
        boolean ret = false;
        // Null from a missing method or a swallowed failure reads as not editable.
        Object result = this.invoke(this.methodIsEditable);
        if (result != null) {
            ret = (Boolean) result;
        }

        return ret;
    }

    public boolean isWritable() {
        boolean ret = false;
        Object result = this.invoke(this.methodIsWritable);
        if (result != null) {
            ret = (Boolean) result;
        }

        return ret;
    }
}
