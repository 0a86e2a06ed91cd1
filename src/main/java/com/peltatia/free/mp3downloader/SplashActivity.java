/*
 * Runs the first screen: it hides the action bar, shows the app description with a version, and
 * makes sure storage write permission is held before fetchJson requests the JSON document at
 * json_url. That request runs only when a connected network exists, and hands its response and
 * errors to listener objects given this activity. checkVersionAndLoadAds, static and given the
 * activity, then either shows an update dialog or starts loading an ad for the network named in
 * adsNetwork. Both public string fields must be set before that call, as it dereferences both.
 */
package com.peltatia.free.mp3downloader;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import com.google.android.gms.ads.MobileAds;
import com.peltatia.free.mp3downloader.utils.Config;
import com.peltatia.free.mp3downloader.utils.SharedPrefsUtils;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import app.music.core.base.AdmobAdCallback;
import app.music.core.base.FanAdCallback;
import app.music.core.base.JsonErrorListener;
import app.music.core.base.JsonResponseListener;
import app.music.core.base.StartAppAdCallback;
import app.music.core.base.UpdateDialogListener;
import app.ads.ConsentFailureListener;
import app.ads.ConsentManager;
import app.ads.ConsentUpdateListener;
import app.ads.MoPubInterstitialAd;
import app.ads.NoOpStatusListener;
import app.ads.StartAppEventListener;
import app.ads.StartAppHolder;

import d.c.b.b.e.d.a1;
import d.c.b.b.e.d.a2;
import d.c.b.b.e.d.d2;
import d.c.b.b.e.d.w1;
import d.c.b.d.c_2;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.Objects;

public class SplashActivity extends AppCompatActivity implements Config {
    public SharedPrefsUtils prefsUtils;
    /**
     * Both are read in checkVersionAndLoadAds through equals and a switch, so each must be
     * non-null by then, or a NullPointerException is thrown.
     */
    public String adsNetwork, expectedPackage;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        // Throws NullPointerException when there is no action bar.
        Objects.requireNonNull(actionBar).hide();


        // Initialises StartApp with its splash disabled before the layout is set.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.disableSplash();
        setContentView(R.layout.activity_splash);
        TextView versionCode = findViewById(R.id.version_code);
        // The label is the app_desc string with 5.0 appended directly, with no space added between
        // them.
        versionCode.setText(getString(R.string.app_desc) + "5.0");
        prefsUtils = new SharedPrefsUtils(this);


        // Only WRITE_EXTERNAL_STORAGE is checked, and the JSON fetch waits on it.
        boolean isPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

        if (isPermission) {
            fetchJson();
        } else {

            // Before API 23 this is false, since permissions were granted at install; the version
            // check also guards a method that exists only from API 23.
            boolean shouldShowRequestPermissionRationale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            // In this branch only the toast shows: no request is made and fetchJson does not run
            // from here.
            if (shouldShowRequestPermissionRationale) {
                Toast.makeText(this, "Write External Storage permission allows us to do store Music. Please allow this permission in App Settings.",
                        Toast.LENGTH_LONG).show();
            } else {

                String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // Code 1 ties the request to onRequestPermissionsResult below.
                int requestCode = 1;

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    // Rejects codes that do not fit in the low 16 bits; 1 passes.
                    validateRequestPermissionsRequestCode(requestCode);
                    requestPermissions(permissions, requestCode);
                } else {
                    // On older versions ActivityCompat reports the existing grant state through
                    // onRequestPermissionsResult, so the same handler follows.
                    ActivityCompat.requestPermissions(this, permissions, requestCode);
                }

            }

        }

        // Replaces the default cookie handler for the process; whichever of the two activities
        // calls this later sets the store that remains.
        CookieHandler.setDefault(new CookieManager());
    }

    /**
     * When the running package name differs from expectedPackage, only the update dialog shows and
     * no ad loads; otherwise the network named in adsNetwork starts loading an ad with a callback
     * given the activity, and an unknown name loads nothing.
     */
    public static void checkVersionAndLoadAds(SplashActivity activity) {
        String packageName = activity.getApplicationContext().getPackageName();

        if (!activity.expectedPackage.equals(packageName)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Download New Version");
            builder.setMessage("Get on Google Play Apps");
            builder.setPositiveButton("GET NOW", new UpdateDialogListener(activity));
            builder.create().show();
        } else {

            switch (activity.adsNetwork) {
                case "fan":
                    MoPubInterstitialAd moPubInterstitialAd = new MoPubInterstitialAd();
                    moPubInterstitialAd.loadMoPubInterstitial(activity, new FanAdCallback(activity));
                    break;

                case "admob":
                    // One ConsentManager is shared by the status listener and both consent
                    // listeners, and its consentInfo is set before the task below is handed off.
                    final ConsentManager consentManager = new ConsentManager();
                    AdmobAdCallback admobCallback = new AdmobAdCallback(activity);
                    MobileAds.initialize(activity, new NoOpStatusListener(consentManager));
                    c_2.a parametersBuilder = new c_2.a();
                    c_2 requestParameters = new c_2(parametersBuilder, null);
                    w1 consentInformation = a1.a(activity).b();
                    consentManager.consentInfo = consentInformation;
                    ConsentUpdateListener updateListener = new ConsentUpdateListener(consentManager, activity, admobCallback);
                    ConsentFailureListener failureListener = new ConsentFailureListener(consentManager, admobCallback);
                    a2 consentClient = consentInformation.b;
                    // The task handed to execute carries the activity, the request parameters and
                    // both listeners, each of which also holds the ads callback.
                    consentClient.c.execute(
                            new d2(consentClient, activity, requestParameters, updateListener, failureListener));
                    break;


                case "startapp":
                    // The event listener receives the same holder that keeps the StartAppAd, so
                    // the ad being loaded and the listener share it.
                    StartAppHolder startAppHolder = new StartAppHolder();
                    StartAppAdCallback startAppCallback = new StartAppAdCallback(activity);
                    startAppHolder.startAppAd = new StartAppAd(activity);
                    startAppHolder.startAppAd.loadAd(new StartAppEventListener(startAppHolder, startAppCallback));
                    break;
            }

        }
    }


    /**
     * Queues the request only when an active network reports itself connected; otherwise a toast
     * shows and nothing is retried. Each call makes a new Volley request queue.
     */
    public void fetchJson() {

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {


            // A GET with no request body; the response and any error go to listener objects given
            // this activity.
            Volley.newRequestQueue(this).add(
                    new JsonObjectRequest(Request.Method.GET, getString(R.string.json_url), null,

                            new JsonResponseListener(this),

                            new JsonErrorListener(this)));
        } else {
            Toast.makeText(this, "Please Connect Internet", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only request code 1 is handled: a grant runs fetchJson, while a denial or an empty
        // result, as on a cancelled request, shows a toast and nothing more happens here.
        if (requestCode == 1) {

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                fetchJson();

            } else {

                Toast.makeText(this, "Allow Permission For Download", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
