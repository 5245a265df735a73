package com.galsavan.android.common;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import java.lang.reflect.InvocationTargetException;

public class ApplicationInterceptor {
    private IApplicationInterceptor mHander;
    private static final String TAG = "ApplicationInterceptor";
    private static final String ClassName = "com.galsavan.android.fusion.platform.ApplicationInterceptor";

    private  Object instance(){
        Object obj = null;

        Class hackedClass = null;
        try {
            hackedClass = Class.forName(ClassName);
            obj = hackedClass.getDeclaredConstructor().newInstance();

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
    private static class Holder {
        private static final ApplicationInterceptor instance_ = new ApplicationInterceptor();
    }

    private ApplicationInterceptor() {
        mHander = (IApplicationInterceptor) instance();
    }

    public static ApplicationInterceptor getInstance() {
        return Holder.instance_;
    }

    public boolean handleAttachBaseContext(Application self, Context base) {
        if(mHander != null) {
            return mHander.handleAttachBaseContext(self, base);
        }
        return false;
    }

    public boolean handleOnCreate(Application self) {
        if(mHander != null) {
            return mHander.handleOnCreate(self);
        }
        return false;
    }

    public boolean handleOnTerminate(Application self) {
        if(mHander != null) {
            return mHander.handleOnTerminate(self);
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
        if(mHander != null) {
            return mHander.handleOnConfigurationChanged(self, newConfig);
        }
        return false;
    }
}
