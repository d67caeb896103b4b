/*
 * Registers one native module with React Native, a CropModule built from the bridge context and
 * the activity passed to the constructor; it adds no JavaScript modules or view managers.
 */
package com.telderix.kstore.image.core;

import android.app.Activity;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.List;

public class CropPackage implements ReactPackage {
    /**
     * Held so that every module this package creates is given the same activity.
     */
    private Activity mActivity;

    public CropPackage(Activity activity) {
        mActivity = activity;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Builds a new module on each call and returns it in an immutable single-element list.
        return List.of(new CropModule(reactContext, mActivity));
    }

    @Override
    public List<Class<? extends JavaScriptModule>> createJSModules() {
        return List.of();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return List.of();
    }
}
