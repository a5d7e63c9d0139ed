/*
 * Shows the settings screen. onCreate first passes the App_Id string to jo2.c().a, then assembles
 * a native ad loader for the Native_Id unit with NativeAdListener, video and native options and
 * AdEventListener, and sends one request. Each RemoteException along the way is logged and setup
 * carries on. The toolbar and theme controls are wired next: the last theme is read from the
 * AutoEasyScroller preferences file, which OverlayShowingService also opens, and changes go to
 * ThemeSwitchListener and ThemeDialogListener, each given this activity.
 */
package com.tools.easyscroll.automaticscroll.techno.world.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.util.Preconditions;

import c.c.b.a.a.s;
import c.c.b.a.b.l.d;
import c.c.b.a.e.a.co2;
import c.c.b.a.e.a.fo2;
import c.c.b.a.e.a.gl2;
import c.c.b.a.e.a.gm2;
import c.c.b.a.e.a.j5;
import c.c.b.a.e.a.jo2;
import c.c.b.a.e.a.m2;
import c.c.b.a.e.a.nk2;
import c.c.b.a.e.a.nl2;
import c.c.b.a.e.a.sl2;
import c.c.b.a.e.a.tl2;
import c.c.b.a.e.a.va;
import c.c.b.a.e.a.vk2;
import app.settings.listeners.NativeAdListener;
import app.settings.listeners.AdEventListener;
import app.settings.listeners.ThemeDialogListener;
import app.settings.listeners.ThemeSwitchListener;
import app.settings.listeners.BackButtonListener;

import com.tools.easyscroll.automaticscroll.techno.world.R;

public class Activity_Settings extends AppCompatActivity {

    public Toolbar settingsToolbar;
    public Switch darkModeSwitch;
    public ImageView colorModeImage;
    public TextView appThemeText;
    public LinearLayout linearContainer;
    public FrameLayout frameContainer;
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;
    public ImageView firstImage,secondImage,thirdImage,fourthImage,fifthImage,sixthImage;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        String appId = getResources().getString(R.string.App_Id);
        jo2.c().a(this, appId, null);

        // Builds the native ad loader
        String nativeId = getString(R.string.Native_Id);
        Preconditions.checkNotNull(this, "context cannot be null");
        gl2 clientFactory = sl2.j.b;
        tl2<gm2> builderTask = new nl2(clientFactory, this, nativeId, new va());
        // The builder comes from builderTask with false as the second argument, and every listener
        // and option call below is made on it before W1() turns it into the loader.
        gm2 adLoaderBuilder = builderTask.a(this, false);
        NativeAdListener nativeAdListener = new NativeAdListener(this);
        try {
            adLoaderBuilder.a(new j5(nativeAdListener));
        } catch (RemoteException e) {
            d.c("Failed to add google native ad listener", e);
        }
        // The builder's a flag is set to false before it is turned into the video options, which
        // are then attached to the native options through field e.
        s.a_2 videoOptionsBuilder = new s.a_2();
        videoOptionsBuilder.a = false;
        s videoOptions = new s(videoOptionsBuilder, null);
        c.c.b.a.a.v.d.a_2 nativeOptionsBuilder = new c.c.b.a.a.v.d.a_2();
        nativeOptionsBuilder.e = videoOptions;
        c.c.b.a.a.v.d nativeOptions = nativeOptionsBuilder.a();
        try {
            adLoaderBuilder.a(new m2(nativeOptions));
        } catch (RemoteException e) {
            d.c("Failed to specify native ad options", e);
        }
        AdEventListener adEventListener = new AdEventListener(this);
        try {
            adLoaderBuilder.a(new nk2(adEventListener));
        } catch (RemoteException e) {
            d.c("Failed to set AdListener.", e);
        }
        c.c.b.a.a.d adLoader;
        try {
            // If W1() throws, adLoader stays null and the load step below is skipped through its
            // null check.
            adLoader = new c.c.b.a.a.d(this, adLoaderBuilder.W1());
        } catch (RemoteException e) {
            d.b("Failed to build AdLoader.", e);
            adLoader = null;
        }

        // Loads the native ad
        fo2 requestBuilder = new fo2();
        requestBuilder.d.add("YOUR_TEST_DEVICE_ID");
        co2 adRequest = new co2(requestBuilder);
        // A loader that failed to build or a RemoteException here is only logged, and the screen
        // carries on without an ad.
        try {
            if (adLoader != null) {
                adLoader.b.b(vk2.a(adLoader.a, adRequest));
            }
        } catch (RemoteException e) {
            d.b("Failed to load ad.", e);
        }

        linearContainer = findViewById(R.id.linearfirst);

        // Same file name and mode as OverlayShowingService, so both read and write one shared set
        // of keys.
        preferences = getSharedPreferences("AutoEasyScroller", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        settingsToolbar = findViewById(R.id.settings_toolbar);
        settingsToolbar.setTitle(getResources().getString(R.string.settings));
        setSupportActionBar(settingsToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The back arrow drawable is wrapped by DrawableCompat and set as the toolbar's navigation
        // icon, replacing the default up indicator enabled just above.
        Drawable upArrow = DrawableCompat.wrap(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_back_white_24dp, null));
        settingsToolbar.setNavigationIcon(upArrow);
        settingsToolbar.setNavigationOnClickListener(new BackButtonListener(Activity_Settings.this));

        darkModeSwitch = findViewById(R.id.switch_dark_mode);
        colorModeImage = findViewById(R.id.switch_color_mode);
        appThemeText = findViewById(R.id.txt_app_theme);

        // The listener is attached before setChecked, so the next line reaches ThemeSwitchListener
        // whenever the stored theme changes the switch's current state.
        darkModeSwitch.setOnCheckedChangeListener(new ThemeSwitchListener(Activity_Settings.this));
        // Checked for any stored theme other than "ThemeWhite", compared ignoring case. A missing
        // key falls back to "ThemeWhite" and leaves it unchecked: "ThemeDark" gives checked,
        // "themewhite" gives unchecked.
        darkModeSwitch.setChecked(!preferences.getString("TOOLS_LAST_SELECTED_APP_THEME", "ThemeWhite").equalsIgnoreCase("ThemeWhite"));
        colorModeImage.setOnClickListener(new ThemeDialogListener(Activity_Settings.this));

    }

    /**
     * Instead of returning to whatever lies below, back starts Activity_Home with FROM set to
     * "Settings" and then finishes this screen, so it is not left on the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent mainintent = new Intent(Activity_Settings.this, Activity_Home.class);
        mainintent.putExtra("FROM", "Settings");
        startActivity(mainintent);
        finish();
    }
}
