/*
 * Publishes the running Application as a static Context in onCreate, for code that holds no
 * Context of its own.
 */
package com.peltatia.free.mp3downloader;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

public class Aplication extends Application {

    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
    }


}
