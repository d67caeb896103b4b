/*
 * Runs a crop request through the package's module under Robolectric, then checks where the crop
 * output is placed and how each activity result settles the promise.
 */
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

import java.io.File;
import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class CropPackageTest {
    @Test
    public void cropSettlesPromise() {
        var activity = Robolectric.buildActivity(Activity.class).setup().get();
        var context = new ReactApplicationContext(activity);
        var calls = new StringBuilder();
        // Each promise call is recorded as its method name plus its first argument, so a rejection
        // with code 404 appends "reject404".
        var promise = (Promise) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {Promise.class}, (proxy, method, args) -> calls.append(method.getName() + args[0]));
        ((CropModule) new CropPackage(activity).createNativeModules(context).get(0)).crop("/my.app/pic", promise);
        // The crop intent started by the module is captured so it can be passed back as result
        // data.
        var started = shadowOf(activity).getNextStartedActivity();
        // The output file must sit directly in the app's cache directory.
        assertEquals(activity.getCacheDir(), new File(Crop.getOutput(started).getPath()).getParentFile());
        context.onActivityResult(Crop.REQUEST_CROP, Activity.RESULT_OK, started);
        context.onActivityResult(Crop.REQUEST_CROP, Crop.RESULT_ERROR, null);
        context.onActivityResult(Crop.REQUEST_CROP, Activity.RESULT_CANCELED, null);
        // All three results are sent with the same request code; the expected order is a resolve
        // with the output URI, then rejections with 404 and 0.
        assertEquals("resolve" + Crop.getOutput(started) + "reject404reject0", calls.toString());
    }
}
