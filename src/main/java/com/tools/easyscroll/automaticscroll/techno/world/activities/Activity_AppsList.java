/*
 * Lists installed apps for picking, or shows the ones already picked. onCreate sets up a native ad
 * request and an interstitial, reads the CanSelect extra, applies the stored theme, then starts
 * AppLoadTask. The task's background step collects launchable apps that request permissions,
 * leaving out this app, and marks each as selected from a preference keyed by its package name.
 * onPostExecute then sorts the list, binds it to a SelectedAppsAdapter and wires up the search
 * box. Back first deals with the search box; only once it is empty does it try the interstitial or
 * return to Activity_Home.
 */
package com.tools.easyscroll.automaticscroll.techno.world.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.util.Preconditions;

import c.c.b.a.a.e;
import c.c.b.a.a.l;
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
import c.c.b.a.e.a.va;
import c.c.b.a.e.a.vk2;

import app.ThemeUtils;

import app.apps.SelectedAppsAdapter;
import app.model.AppInfo;
import app.settings.listeners.AdEventListener;
import app.settings.listeners.AppNameComparator;
import app.settings.listeners.InterstitialCallback;
import app.settings.listeners.NativeAdLoader;
import app.settings.listeners.NavigationClickListener;
import app.settings.listeners.ScrollToTopTask;
import app.settings.listeners.SearchTextWatcher;
import app.settings.listeners.SearchTouchListener;

import com.tools.easyscroll.automaticscroll.techno.world.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Activity_AppsList extends AppCompatActivity {

    public RecyclerView recyclerView;
    public LinearLayout contentContainer;
    public SelectedAppsAdapter appsAdapter;
    public TextView loadingText;
    /**
     * Filled on the background thread and read in onPostExecute; AsyncTask runs onPostExecute
     * after doInBackground has returned, so the list is complete when it is sorted and bound.
     */
    public ArrayList<AppInfo> apps = new ArrayList<>();
    public RelativeLayout mainLayout;
    public EditText searchBox;
    public CardView searchCard;
    public Toolbar toolbar;
    public SharedPreferences prefs;
    /**
     * True lists every visible app for selection; false lists only apps whose stored preference is
     * true. It also picks the toolbar title.
     */
    public boolean canSelect = true;
    /**
     * onBackPressed resets this to false after hiding the keyboard, so the next Back clears the
     * search text instead.
     */
    public boolean keyboardShown = false;
    /**
     * Any stored value other than ThemeWhite, ignoring case, gets the black colours in onCreate.
     */
    public String theme = "ThemeWhite";

    @Override
    public void onBackPressed() {
        // With an empty search box, Back leaves the screen. With text, the first press hides the
        // keyboard if it is flagged as shown, and a later press clears the text.
        if (searchBox.getText().toString().isEmpty()) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
            // If a() returns true, b() is called and this activity stays open; otherwise
            // Activity_Home opens and this activity finishes.
            if (interstitialAd.a()) {
                interstitialAd.b();
            } else {
                Intent intent = new Intent(Activity_AppsList.this, Activity_Home.class);
                startActivity(intent);
                finish();
            }
        } else {
            if (keyboardShown) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
                keyboardShown = false;
            } else
                searchBox.setText("");
        }
    }


    /**
     * Created and configured in onCreate; onBackPressed consults it before leaving.
     */
    public l interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps_list);


        String appId = getResources().getString(R.string.App_Id);
        jo2.c().a(getApplicationContext(), appId, null);

        Context appContext = getApplicationContext();
        String nativeId = getString(R.string.Native_Id);
        Preconditions.checkNotNull(appContext, "context cannot be null");
        gl2 clientFactory = sl2.j.b;
        va adapterCreator = new va();
        // throw null raises a NullPointerException here, ending onCreate before any view is set
        // up.
        if (clientFactory == null) {
            throw null;
        }
        gm2 adLoaderBuilder = (gm2) new nl2(clientFactory, appContext, nativeId, adapterCreator).a(appContext, false);
        NativeAdLoader nativeAdLoader = new NativeAdLoader(Activity_AppsList.this);
        // Each builder step has its own try, so a RemoteException in one is logged and the later
        // steps still run.
        try {
            adLoaderBuilder.a(new j5(nativeAdLoader));
        } catch (RemoteException ex) {
            d.c("Failed to add google native ad listener", ex);
        }
        s.a_2 videoOptionsBuilder = new s.a_2();
        videoOptionsBuilder.a = false;
        s videoOptions = new s(videoOptionsBuilder, null);
        c.c.b.a.a.v.d.a_2 nativeOptionsBuilder = new c.c.b.a.a.v.d.a_2();
        nativeOptionsBuilder.e = videoOptions;
        c.c.b.a.a.v.d nativeAdOptions = nativeOptionsBuilder.a();
        try {
            adLoaderBuilder.a(new m2(nativeAdOptions));
        } catch (RemoteException ex) {
            d.c("Failed to specify native ad options", ex);
        }
        AdEventListener adEventListener = new AdEventListener(this);
        try {
            adLoaderBuilder.a(new nk2(adEventListener));
        } catch (RemoteException ex) {
            d.c("Failed to set AdListener.", ex);
        }
        c.c.b.a.a.d adLoader;
        try {
            adLoader = new c.c.b.a.a.d(appContext, adLoaderBuilder.W1());
        } catch (RemoteException ex) {
            d.b("Failed to build AdLoader.", ex);
            // A failed build leaves adLoader null, and the load step below is then skipped.
            adLoader = null;
        }
        fo2 requestBuilder = new fo2();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        co2 adRequest = new co2(requestBuilder);
        try {
            if (adLoader != null) {
                adLoader.b.b(vk2.a(adLoader.a, adRequest));
            }
        } catch (RemoteException ex) {
            d.b("Failed to load ad.", ex);
        }

        interstitialAd = new l(Activity_AppsList.this);
        interstitialAd.a(getString(R.string.Intrestial));
        interstitialAd.a(new InterstitialCallback(this));
        interstitialAd.a(new e(new e.a_2()));


        // getExtras() is null when the intent carries no extras; when the key is absent, the
        // default true keeps selection mode.
        if (getIntent().getExtras() != null) {
            canSelect = getIntent().getExtras().getBoolean("CanSelect", true);
        }

        // The same preferences file holds the stored theme name and one boolean per package name
        // for selection.
        prefs = getSharedPreferences("AutoEasyScroller", MODE_PRIVATE);
        toolbar = findViewById(R.id.privacy_toolbar);
        if (canSelect) {
            toolbar.setTitle(getResources().getString(R.string.select_apps));
        } else {
            toolbar.setTitle(getResources().getString(R.string.selected_apps));
        }

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable drawable = DrawableCompat.wrap(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_back_white_24dp, null));
        toolbar.setNavigationIcon(drawable);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(Activity_AppsList.this));

        recyclerView = findViewById(R.id.recycler_apps_list);
        loadingText = findViewById(R.id.txt_loading);
        searchBox = findViewById(R.id.search_apps);
        mainLayout = findViewById(R.id.main_layout);


        // Read before the task starts, so the adapter built in onPostExecute gets the same theme
        // as the background.
        theme = prefs.getString("TOOLS_LAST_SELECTED_APP_THEME", "ThemeWhite");
        if (theme.equalsIgnoreCase("ThemeWhite")) {
            mainLayout.setBackgroundColor(getResources().getColor(R.color.main_bg_white));
            ThemeUtils.applyWhiteTheme(this);
            ((TextView) findViewById(R.id.text_no_apps)).setTextColor(getColor(R.color.sub_text_white));
        } else {
            mainLayout.setBackgroundColor(getResources().getColor(R.color.main_bg_black));
            ThemeUtils.applyBlackTheme(this);
            ((TextView) findViewById(R.id.text_no_apps)).setTextColor(getColor(R.color.sub_text_black));
        }

        // Started last, after the views it touches (loadingText, recyclerView, searchBox) have
        // been looked up.
        new AppLoadTask().execute();
    }

    public class AppLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the background work, so the loading text shows while
            // the list is built.
            loadingText.setVisibility(View.VISIBLE);
        }

        @Override
        public Void doInBackground(Void... voids) {
            // get a list of installed apps.
            PackageManager packageManager = getPackageManager();
            List<ApplicationInfo> packages = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);

            for (ApplicationInfo applicationInfo : packages) {
                try {
                    // GET_PERMISSIONS is needed for requestedPermissions to be filled.
                    PackageInfo pi = packageManager.getPackageInfo(applicationInfo.packageName, PackageManager.GET_PERMISSIONS);
                    // Apps that request no permissions have null requestedPermissions and are
                    // skipped, as is this app itself.
                    if (pi.requestedPermissions != null && !pi.packageName.equals(getPackageName())) {
                        if (isVisibleApp(Activity_AppsList.this, pi)) {
                            String label = pi.applicationInfo.loadLabel(packageManager).toString();
                            String packageName = pi.packageName;
                            Drawable icon = pi.applicationInfo.loadIcon(packageManager);
                            AppInfo app = new AppInfo();
                            app.label = label;
                            app.packageName = packageName;
                            app.icon = icon;
                            // Missing keys read as false, so an app that has never been picked
                            // starts unselected.
                            app.selected = prefs.getBoolean(packageName, false);
                            // In display-only mode, unselected apps are dropped here rather than
                            // filtered later.
                            if (canSelect) {
                                apps.add(app);
                            } else {
                                if (app.selected) {
                                    apps.add(app);
                                }
                            }
                        }

                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // A package removed between the listing and this lookup throws
                    // NameNotFoundException and is skipped.
                    e.printStackTrace();
                }
            }
            return  null;
        }

        /**
         * An app counts as visible only if it has a launch intent whose activity icon is non-null
         * and differs from the default activity icon. Even then, it is rejected when it is a
         * system app whose trimmed, lower-cased label contains "launcher" or "ui". For example, a
         * system app labelled "System UI" gives "system ui" and is rejected, while a non-system
         * app labelled "Guide" still passes.
         */
        public final boolean isVisibleApp(Context context , PackageInfo pi) {
            final PackageManager pm = context.getPackageManager();
            Drawable defaultActivityIcon = pm.getDefaultActivityIcon();
            Intent launchIntent = null;
            try {
                launchIntent = pm.getLaunchIntentForPackage(pi.packageName);
                if (launchIntent != null) {
                    Drawable icon = pm.getActivityIcon(launchIntent);
                    if (icon != null && !defaultActivityIcon.equals(icon)) {
                        if (!((pi.applicationInfo.loadLabel(pm).toString().trim().toLowerCase().contains("launcher") ||
                                pi.applicationInfo.loadLabel(pm).toString().trim().toLowerCase().contains("ui")) &&
                                ((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0))) {
                            return true;
                        }
                    }
                }
                return false;
            } catch (PackageManager.NameNotFoundException e) {
                Log.i("MyTag", "Unknown package name " + pi.packageName);
                // getActivityIcon throws this when the launch intent's activity cannot be found;
                // the app is then treated as not visible.
                return false;
            }
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Sorting happens on the main thread after loading, so the adapter gets the list
            // already in order.
            Collections.sort(apps, new AppNameComparator(this));
            loadingText.setVisibility(View.GONE);
            recyclerView.setLayoutManager(new LinearLayoutManager(Activity_AppsList.this, RecyclerView.VERTICAL, false));
            // The adapter receives the same list object that the background step filled.
            appsAdapter = new SelectedAppsAdapter(Activity_AppsList.this, apps, theme, canSelect);
            recyclerView.setAdapter(appsAdapter);
            // Search listeners are attached only after loading, so typing before then changes no
            // list.
            searchBox.addTextChangedListener(new SearchTextWatcher(Activity_AppsList.this));
            // Posted to run after pending work on the view's message queue, such as the layout of
            // the newly bound list.
            searchBox.post(new ScrollToTopTask(Activity_AppsList.this));
            searchBox.setOnTouchListener(new SearchTouchListener(Activity_AppsList.this));
        }
    }

}
