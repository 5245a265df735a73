/*
 * Holds an optional Application callback handler, created by reflection from a fixed class name
 * the first time getInstance is called, and forwards attach, create, terminate and
 * configuration-change calls to it. Those forwarding methods return the handler's result, or false
 * when no handler could be created. The low-memory and trim-memory methods return true without
 * consulting the handler.
 */
package com.galsavan.android.common;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import java.lang.reflect.InvocationTargetException;

public class ApplicationInterceptor {
    private IApplicationInterceptor mHandler;
    private static final String TAG = "ApplicationInterceptor";
    private static final String CLASS_NAME = "com.galsavan.android.fusion.platform.ApplicationInterceptor";

    /**
     * Returns null when the class is not packaged or its no-argument constructor cannot be found,
     * accessed or run; except for a missing class, each failure prints a stack trace first.
     */
    private  Object instance(){
        Object obj = null;

        Class interceptorClass = null;
        try {
            interceptorClass = Class.forName(CLASS_NAME);
            obj = interceptorClass.getDeclaredConstructor().newInstance();

        } catch (ClassNotFoundException e) {
            // no platform interceptor packaged; run without one
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }catch (InstantiationException e) {
            e.printStackTrace();
        }catch (IllegalAccessException e) {
            e.printStackTrace();
        }catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return obj;

    }
    /**
     * The holder is initialised only on first access to instance_, so the reflective lookup runs
     * lazily and once, under the JVM's class-initialisation locking.
     */
    private static class Holder {
        private static final ApplicationInterceptor instance_ = new ApplicationInterceptor();
    }

    private ApplicationInterceptor() {
        mHandler = (IApplicationInterceptor) instance();
    }

    public static ApplicationInterceptor getInstance() {
        return Holder.instance_;
    }

    public boolean handleAttachBaseContext(Application self, Context base) {
        if(mHandler != null) {
            return mHandler.handleAttachBaseContext(self, base);
        }
        return false;
    }

    public boolean handleOnCreate(Application self) {
        if(mHandler != null) {
            return mHandler.handleOnCreate(self);
        }
        return false;
    }

    public boolean handleOnTerminate(Application self) {
        if(mHandler != null) {
            return mHandler.handleOnTerminate(self);
        }
        return false;
    }

    public boolean handleOnLowMemory(Application self) {
        return true;
    }

    public boolean handleOnTrimMemory(Application self) {
        return true;
    }


    public boolean handleOnConfigurationChanged(Application self, Configuration newConfig) {
        if(mHandler != null) {
            return mHandler.handleOnConfigurationChanged(self, newConfig);
        }
        return false;
    }
}
