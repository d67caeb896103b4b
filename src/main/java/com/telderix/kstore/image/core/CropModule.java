/*
 * Bridges React Native to a square image crop screen and returns the cropped file's URI through a
 * promise. crop() stores the caller's promise in a field and starts the crop activity.
 * onActivityResult(), registered as a listener in the constructor, settles that stored promise
 * when the crop request returns. Only one promise is held, so a second crop call before the first
 * returns replaces it.
 */
package com.telderix.kstore.image.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.soundcloud.android.crop.Crop;

import java.io.File;

public class CropModule extends ReactContextBaseJavaModule implements ActivityEventListener {
    private static final String RCT_NAME = "ImageCrop";
    private Activity mActivity;
    private Promise mPromise;

    public CropModule(ReactApplicationContext reactContext, Activity activity) {
        super(reactContext);
        mActivity = activity;
        reactContext.addActivityEventListener(this);
    }

    @ReactMethod
    public void crop(String imagePath, Promise promise) {
        mPromise = promise;
        // Keep the source extension, if it has one, for the cropped file in the cache directory
        int extensionIndex = imagePath.lastIndexOf(".");
        // For "/a/b.jpg" the name becomes "<millis>_cropped.jpg"; for "/a.dir/b" the last dot
        // comes before the last slash, so no extension is added.
        Uri destination = Uri.fromFile(new File(mActivity.getCacheDir(),
                System.currentTimeMillis() + "_cropped" + (extensionIndex > imagePath.lastIndexOf("/") ? imagePath.substring(extensionIndex) : "")));
        Crop.of(Uri.parse(imagePath), destination).asSquare().start(mActivity);
    }

    @Override
    public String getName() {
        return RCT_NAME;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(RCT_NAME, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        if (requestCode == Crop.REQUEST_CROP) {
            if (resultCode == Activity.RESULT_OK) {
                mPromise.resolve(Crop.getOutput(data).toString());
            } else if (resultCode == Crop.RESULT_ERROR || resultCode == Activity.RESULT_CANCELED) {
                // The rejection message is the numeric result code as a string.
                mPromise.reject(String.valueOf(resultCode));
            }
        }
    }
}
