package com.telderix.kstore.image.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.soundcloud.android.crop.Crop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class CropPackageTest {
    @Test
    public void cropSettlesPromise() {
        var activity = Robolectric.buildActivity(Activity.class).setup().get();
        var context = new ReactApplicationContext(activity);
        var calls = new StringBuilder();
        var promise = (Promise) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {Promise.class}, (proxy, method, args) -> calls.append(method.getName() + args[0]));
        ((CropModule) new CropPackage(activity).createNativeModules(context).get(0)).crop("pic.jpg", promise);
        var started = shadowOf(activity).getNextStartedActivityForResult().intent;
        context.onActivityResult(Crop.REQUEST_CROP, Activity.RESULT_OK, started);
        context.onActivityResult(Crop.REQUEST_CROP, Crop.RESULT_ERROR, null);
        assertEquals("resolve" + Crop.getOutput(started) + "reject404", calls.toString());
    }
}
