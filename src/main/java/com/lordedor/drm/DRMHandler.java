/*
 * Wraps a DRM handler object whose class is named at run time, exposing login, agent and DRM-file
 * operations through reflection. getInstance creates one process-wide wrapper, the constructor
 * resolves target methods once, and every operation funnels through invoke. Paths are normalized
 * by stripping a scheme or prefix; the boolean queries and runAgent swallow DRMException, while
 * applyDRMFile and createDRMFile let it propagate.
 */
package com.lordedor.drm;

import android.app.Activity;
import android.content.Context;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DRMHandler {
    /**
     * Volatile so that the unlocked check in getInstance sees a fully published wrapper.
     */
    public static volatile DRMHandler instance = null;
    /**
     * Once set, getInstance never tries again and keeps returning null.
     */
    public static volatile boolean failed = false;
    public Class mTfDRMException = null;
    public Object mTfDrmHandler = null;
    public Method methodIsLoggedIn = null;
    public Method methodIsAgentActivated = null;
    public Method methodCreateDRMFile = null;
    public Method methodApplyDRMFile = null;
    public Method methodIsDRMFile = null;
    public Method methodIsAgentInstalled = null;
    public Method methodRunAgent = null;

    public DRMHandler(Object tfDrmHandler) {
        this.mTfDrmHandler = tfDrmHandler;

        // As in DRMFile, the first missing method or class ends the lookups and leaves the rest
        // null.
        try {
            Class handlerClass = tfDrmHandler.getClass();
            this.methodIsLoggedIn = handlerClass.getMethod("isLoggedIn");
            this.methodIsAgentActivated = handlerClass.getMethod("isAgentActivated");
            this.methodCreateDRMFile = handlerClass.getMethod("createDRMFile", String.class);
            this.methodApplyDRMFile = handlerClass.getMethod("applyDRMFile", String.class, String.class);
            this.methodIsDRMFile = handlerClass.getMethod("isDRMFile", String.class);
            this.methodIsAgentInstalled = handlerClass.getMethod("isAgentInstalled", Context.class);
            // Looked up with Integer.class, so the target must declare a boxed Integer parameter;
            // runAgent's int is autoboxed to match.
            this.methodRunAgent = handlerClass.getMethod("runAgent", Activity.class, Integer.class);
            this.mTfDRMException = Class.forName("com.tf.common.drm.DRMException");
        } catch (NoSuchMethodException e) {
        } catch (ClassNotFoundException e) {
        }

    }

    /**
     * Double-checked locking: only the first successful call uses className, and later calls
     * return the same wrapper whatever name they pass. The class needs an accessible no-argument
     * constructor; any Throwable while loading or creating it sets failed.
     */
    public static DRMHandler getInstance(String className) {
        if (instance == null && !failed) {
            synchronized (DRMHandler.class) {
                if (instance == null && !failed) {
                    try {
                        Class handlerClass = Class.forName(className);
                        Object tfHandler = handlerClass.newInstance();
                        instance = new DRMHandler(tfHandler);
                    } catch (Throwable e) {
                        failed = true;
                    }
                }

                return instance;
            }
        } else {
            return instance;
        }
    }

    private static String getNormalFilePath(File file) {
        String result;
        try {
            result = getNormalFilePath(file.getCanonicalPath());
        } catch (Exception e) {
            // If the canonical path cannot be resolved, the raw path is returned without
            // stripping.
            result = file.toString();
        }

        return result;
    }

    // Strips a leading "scheme://" or "prefix:" from the path.
    private static String getNormalFilePath(String path) {
        String result;
        try {
            int schemeEnd = path.indexOf("://");
            if (schemeEnd < 0) {
                int colon = path.indexOf(":");
                int slash = path.indexOf("/");
                // A colon after the first slash belongs to a file name, as in "/sdcard/a:b" (slash
                // 0, colon 9), so the path is kept.
                if (slash >= 0 && colon > slash) {
                    return path;
                }
                // With no colon, colon is -1 and substring(0) keeps the whole path; for
                // "c:/docs/a" colon 1 precedes slash 2, giving "/docs/a".
                result = path.substring(colon + 1);
                return result;
            }

            result = path.substring(schemeEnd + 3);
        } catch (Exception e) {
            result = path;
        }

        return result;
    }

    // Calls the wrapped handler reflectively; the library's DRM exception is rethrown as our own.
    final Object invoke(Method method, Object... args) {
        Object ret = null;
        if (method != null) {
            try {
                // Same mapping as DRMFile.invoke: reflection errors and non-DRM target exceptions
                // yield null, the library's runtime DRM exception becomes DRMException, other
                // runtime exceptions propagate.
                ret = method.invoke(this.mTfDrmHandler, args);
            } catch (NullPointerException e) {
            } catch (IllegalAccessException e) {
            } catch (IllegalArgumentException e) {
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (this.mTfDRMException != null && this.mTfDRMException.isInstance(cause)
                        && cause instanceof RuntimeException) {
                    throw new DRMException((RuntimeException) cause);
                }
            } catch (RuntimeException e) {
                if (this.mTfDRMException != null && this.mTfDRMException.isInstance(e)) {
                    throw new DRMException(e);
                }

                throw e;
            }
        }

        return ret;
    }

    public void applyDRMFile(File source, File target) {
        // A DRMException from the target is not caught here and reaches the caller.
        this.invoke(this.methodApplyDRMFile, getNormalFilePath(source), getNormalFilePath(target));
    }

    public DRMFile createDRMFile(File file) {
        return new DRMFile(this.invoke(this.methodCreateDRMFile, getNormalFilePath(file)));
    }

    public DRMFile createDRMFile(String path) {
        return new DRMFile(this.invoke(this.methodCreateDRMFile, getNormalFilePath(path)));
    }

    public boolean isAgentActivated() {
        boolean ret = false;

        try {
            Object result = this.invoke(this.methodIsAgentActivated);
            // A null result from a missing method or swallowed failure counts as false, as does a
            // DRMException.
            ret = result != null && (Boolean) result;
        } catch (DRMException e) {
        }

        return ret;
    }

    public boolean isAgentInstalled(Context context) {
        try {
            Object result = this.invoke(this.methodIsAgentInstalled, context);
            boolean installed = result != null && (Boolean) result;
            return installed;
        } catch (DRMException e) {
            return false;
        }
    }

    public boolean isDRMFile(String path) {
        try {
            Object result = this.invoke(this.methodIsDRMFile, getNormalFilePath(path));
            boolean drmFile = result != null && (Boolean) result;
            return drmFile;
        } catch (DRMException e) {
            return false;
        }
    }

    public boolean isLoggedIn() {
        boolean ret = false;

        try {
            Object result = this.invoke(this.methodIsLoggedIn);
            ret = result != null && (Boolean) result;
        } catch (DRMException e) {
        }

        return ret;
    }

    public void runAgent(Activity activity, int requestCode) {
        try {
            // Any DRMException is ignored, so a failed launch leaves no sign for the caller.
            this.invoke(this.methodRunAgent, activity, requestCode);
        } catch (DRMException e) {
        }

    }

    /**
     * Resolves only createDRMFile, on the given target's class, but the call runs through the
     * outer handler's invoke, so it is applied to mTfDrmHandler and gets its exception mapping.
     */
    class TFDRMHandlerWrapper {
        public Object tfHandler;
        public Class tfDRMException = null;
        public Method methodCreateDRMFile = null;

        public TFDRMHandlerWrapper(Object target) {
            try {
                Class targetClass = target.getClass();
                this.methodCreateDRMFile = targetClass.getMethod("createDRMFile", String.class);
                this.tfDRMException = Class.forName("com.tf.common.drm.DRMException");
            } catch (NoSuchMethodException e) {
            } catch (ClassNotFoundException e) {
            }

        }

        public Object createDRMFile(final String param) {
            return DRMHandler.this.invoke(methodCreateDRMFile, param);
        }
    }
}
