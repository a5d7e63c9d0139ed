/*
 * Splash screen that plays a bundled video while it starts the ads SDK. Unless appOpenAd holds an
 * ad fetched within the last four hours, it also requests an app-open ad, with an AppOpenAdManager
 * as the load callback. When the video ends, adReady picks the route: if set, appOpenAd is shown
 * through a callback that opens Activity_Home; otherwise Activity_Home opens at once. Every route
 * finishes this activity. The route depends on adReady and appOpenAd, which this class reads but
 * does not assign beyond their initial values.
 */
package com.tools.easyscroll.automaticscroll.techno.world;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Preconditions;
import androidx.lifecycle.LifecycleObserver;

import c.c.b.a.a.y.c_2;
import c.c.b.a.b.l.d;
import c.c.b.a.e.a.cl2;
import c.c.b.a.e.a.co2;
import c.c.b.a.e.a.fo2;
import c.c.b.a.e.a.gh2;
import c.c.b.a.e.a.gl2;
import c.c.b.a.e.a.jm2;
import c.c.b.a.e.a.jo2;
import c.c.b.a.e.a.ml2;
import c.c.b.a.e.a.sl2;
import c.c.b.a.e.a.va;
import c.c.b.a.e.a.vg2;
import c.c.b.a.e.a.vk2;
import c.c.b.a.e.a.xg2;
import c.c.b.a.e.a.xk2;

import app.AppOpenAdManager;

import com.tools.easyscroll.automaticscroll.techno.world.activities.Activity_Home;

import java.util.Date;

public class Splash extends AppCompatActivity implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    static {
        // Runs once when the class is first loaded, so the native methods below are bound before
        // any call to them. If the library cannot be loaded, UnsatisfiedLinkError stops the class
        // from loading.
        System.loadLibrary("native-lib");
    }

    /**
     * Set in onCreate just before the ad request and passed into it, wrapped, so the load result
     * is reported to it.
     */
    public c.c.b.a.a.t.a_2.a_3 adLoadCallback;
    public boolean adReady;
    public VideoView videoView;
    public Window window;
    public native static String stringToolsBack();

    public native static String stringToolsBackList();

    public native static String stringToolsPrivacy();
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        c_2 initializationListener = new c_2() {
            @Override
            public void a(c.c.b.a.a.y.b_2 initializationStatus) {

            }
        };
        // The listener above ignores the status it receives, so nothing waits for initialization
        // before the ad request below.
        jo2.c().a(this, null, initializationListener);

        // If the opening ad is not available or hasn't loaded or is expired (older than four hours) then load it.
        if (!(appOpenAd != null && new Date().getTime() - lastAdTime < 14400000L)) {
            this.adLoadCallback = new AppOpenAdManager(this);
            String adUnitId = getResources().getString(R.string.App_Open);
            fo2 requestBuilder = new fo2();
            requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            co2 adRequest = new co2(requestBuilder);
            // Each check throws NullPointerException with its message if its value is null.
            Preconditions.checkNotNull(this, "Context cannot be null.");
            Preconditions.checkNotNull(adUnitId, "adUnitId cannot be null.");
            va adapterCreator = new va();
            try {
                xk2 adSizeInfo = xk2.e();
                gl2 clientFactory = sl2.j.b;
                if (clientFactory == null) {
                    // throw null raises a NullPointerException, which the RemoteException handler
                    // below does not catch, so onCreate stops here.
                    throw null;
                }
                jm2 adManager = (jm2) new ml2(clientFactory, this, adSizeInfo, adUnitId, adapterCreator).a(this, false);
                adManager.a(new cl2(1));
                adManager.a(new vg2(adLoadCallback));
                adManager.a(vk2.a(this, adRequest));
            } catch (RemoteException e) {
                // A failed request is only logged; the video below still plays and the completion
                // step still runs.
                d.d("#007 Could not call remote method.", e);
            }
        }
        videoView = findViewById(R.id.video_view);
        window = Splash.this.getWindow();
        // Drawing system bar backgrounds and clearing translucent status are both needed for
        // setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.parseColor("#ffab40"));
        }

        // Builds an android.resource URI from the package name and the raw resource id of the
        // video.
        String path = "android.resource://" + getPackageName() + "/" + R.raw.splash;
        Log.d("path","path"+Uri.parse(path));
        Uri uri = Uri.parse(path);
        videoView.setVideoURI(uri);
        videoView.requestFocus();
        videoView.start();

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Without a ready ad, Activity_Home opens as soon as the video ends.
                if (adReady) {
                    c.c.b.a.a.k callback = new c.c.b.a.a.k() {
                        @Override
                        public final void a() {
                            // On the ad path, Activity_Home is opened when the ad closes, or when it
                            // fails to show. The third callback does nothing.
                            Intent intent = new Intent(Splash.this, Activity_Home.class);
                            Splash.this.startActivity(intent);
                            // Finishing after startActivity takes the splash off the back stack,
                            // so Back from the home screen does not return here.
                            Splash.this.finish();
                        }


                        @Override
                        public final void a(c.c.b.a.a.a_2 adError) {
                            Intent intent = new Intent(Splash.this, Activity_Home.class);
                            Splash.this.startActivity(intent);
                            Splash.this.finish();
                        }


                        @Override
                        public final void b() {
                        }
                    };
                    gh2 adImpl = (gh2) appOpenAd;
                    if (adImpl == null) {
                        // A null ad throws NullPointerException from inside the completion
                        // callback.
                        throw null;
                    }
                    try {
                        adImpl.a.a(new c.c.b.a.c.b_2(Splash.this), new xg2(callback));
                    } catch (RemoteException e) {
                        d.d("#007 Could not call remote method.", e);
                        // When the show call fails remotely, the error is logged and Activity_Home
                        // is opened here so the user still leaves the splash.
                        Intent intent = new Intent(Splash.this, Activity_Home.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    Intent intent = new Intent(Splash.this, Activity_Home.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * Milliseconds since the epoch, compared with new Date().getTime(). A value of 0 makes any
     * held ad count as older than four hours.
     */
    public long lastAdTime = 0;
    public c.c.b.a.a.t.a_2 appOpenAd = null;

    /**
     * All of these lifecycle callbacks have empty bodies.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }


    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
