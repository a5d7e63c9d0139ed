/*
 * Home screen that gates a floating-overlay service behind three permission grants and shows the
 * apps the user has picked. Turning the service switch on checks usage access, then overlay, then
 * accessibility. Each missing grant opens a dialog whose OK sends the user to settings, and
 * onActivityResult continues the chain by request code: 103 after overlay, 105 after
 * accessibility. Switch states live in the "AutoEasyScroller" preferences, which the switch
 * listener writes and onCreate reads back. AppLoaderTask rebuilds the selected-app grid off the
 * main thread. A broadcast receiver or a notification-start intent can turn the service switch
 * off.
 */
package com.tools.easyscroll.automaticscroll.techno.world.activities;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ThemeUtils;
import app.apps.AddAppsAdapter;
import app.apps.SelectionListener;
import app.settings.listeners.AppNameComparator;
import app.easy.scroll.auto.tools.core.listeners.InitListener;
import app.easy.scroll.auto.tools.core.listeners.InterstitialListener;
import app.easy.scroll.auto.tools.core.listeners.UsageCancelListener;
import app.easy.scroll.auto.tools.core.listeners.UsageOkListener;
import app.model.AppInfo;

import c.c.b.a.a.e;
import c.c.b.a.a.f;
import c.c.b.a.a.g;
import c.c.b.a.a.l;
import c.c.b.a.e.a.jo2;

import com.tools.easyscroll.automaticscroll.techno.world.R;
import com.tools.easyscroll.automaticscroll.techno.world.floatigbutton.OverlayShowingService;
import com.tools.easyscroll.automaticscroll.techno.world.notification.NotificationAccessibilityService;
import com.tools.easyscroll.automaticscroll.techno.world.notification.NotificationService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as the listener for both switches and as the SelectionListener handed to AddAppsAdapter.
 */
public class Activity_Home extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, SelectionListener {

public AddAppsAdapter appAdapter;
/**
 * Replaced wholesale by each AppLoaderTask run rather than edited in place.
 */
public ArrayList<AppInfo> appList = new ArrayList<>();
public ImageView settingsButton;
public ImageView privacyButton;
public AlertDialog alertDialog;
public RecyclerView appsRecycler;
public Switch serviceSwitch, selectedAppsSwitch;
public TextView startServiceText, floatingViewText, selectedAppsTitle;
public FrameLayout adContainer, recyclerFrame;
public LinearLayout mainLayout;
public SharedPreferences prefs;
public SharedPreferences.Editor prefsEditor;
public g adView;
/**
 * Set when the user cancels a permission dialog or a grant is still missing after returning from
 * settings. While true, turning the service switch off skips stopping the services.
 */
public boolean permissionDenied = false;
/**
 * Scratch slot that AppLoaderTask reuses for each AppInfo it builds, so afterwards it holds the
 * last entry built, the ADD APP tile.
 */
public AppInfo selectedApp;
public ProgressBar loadingProgress;
public int selectionMode = 1; // 0 for ON, 1 for OFF
public l interstitialAd;
/**
 * Registered in onCreate for the TOOLS_TOGGLE_BCST_RECVR action. Unchecking runs the off branch of
 * onCheckedChanged, which stops the services and stores false when the switch was on.
 */
public BroadcastReceiver toggleReceiver = new BroadcastReceiver(){
  @Override public void onReceive(Context context, Intent intent) {
    serviceSwitch.setChecked(false);
  }
};
/**
 * Read from preferences in onCreate. Any value other than ThemeWhite, compared ignoring case,
 * selects the dark colours, and the value is also passed to AddAppsAdapter.
 */
public String themeName = "ThemeWhite";
public Toolbar toolbar;

  /**
   * Continues the permission chain by request code: 103 returns from the overlay settings screen
   * and moves on to the accessibility dialog, 102 reopens the overlay dialog, and 105 with
   * RESULT_OK starts the overlay service.
   */
  @Override
  public void onActivityResult(int req, int res, Intent data) {
    if (req == 102) {
      if (alertDialog != null) {
        alertDialog.dismiss();
      }
      showOverlayPermissionDialog();
    } else if (req == 103) {
      if (alertDialog != null) {
        alertDialog.dismiss();
      }
      showAccessibilityDialog();
    }
    else if (res == RESULT_OK && req == 105) {
      startService(new Intent(Activity_Home.this, OverlayShowingService.class));
      sendFloatingViewCommand("showFloatingView");
      permissionDenied = false;
      // setChecked(true) re-enters onCheckedChanged when the switch was off; by then every grant
      // is in place and the isServiceRunning check there prevents a second start.
      serviceSwitch.setChecked(true);
      prefsEditor.putBoolean("TOOLS_SWITCH_SERVICE_ENABLE", true);
      prefsEditor.apply();

      if (alertDialog != null) {
        alertDialog.dismiss();
      }
    } else {
      // On API 23+ with overlay granted, the accessibility dialog opens, then the switch is set to
      // match whether the accessibility service is enabled; without overlay the switch is forced
      // off.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        if (Settings.canDrawOverlays(Activity_Home.this)) {
          showAccessibilityDialog();

          if (!ThemeUtils.isAccessibilityServiceEnabled(Activity_Home.this, NotificationAccessibilityService.class)) {
            permissionDenied = true;
            serviceSwitch.setChecked(false);
          } else {
            startService(new Intent(Activity_Home.this, OverlayShowingService.class));
            sendFloatingViewCommand("showFloatingView");
            permissionDenied = false;
            serviceSwitch.setChecked(true);
            prefsEditor.putBoolean("TOOLS_SWITCH_SERVICE_ENABLE", true);
            prefsEditor.apply();

            // alertDialog now refers to the accessibility dialog opened just above, so this closes
            // it again when the service turned out to be enabled already.
            if (alertDialog != null) {
              alertDialog.dismiss();
            }
          }
        } else {
          permissionDenied = true;
          serviceSwitch.setChecked(false);
        }
      }
      super.onActivityResult(req, res, data);
    }
  }

  /**
   * Both switches route here, and every setChecked call in this class also lands here whenever the
   * checked state actually changes.
   */
  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    switch (compoundButton.getId()) {
      case R.id.switch_service_enable: {
        if (isChecked) {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean granted = false;
            try {
              PackageManager packageManager = getPackageManager();
              ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
              AppOpsManager appOpsManager = (AppOpsManager) getSystemService(APP_OPS_SERVICE);
              // Usage access is read as an app op rather than a runtime permission; only
              // MODE_ALLOWED counts, and a failed package lookup leaves granted false.
              granted = (appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, applicationInfo.uid,
                  applicationInfo.packageName) == AppOpsManager.MODE_ALLOWED);
            } catch (PackageManager.NameNotFoundException e) {
            }

            // Grants are checked in a fixed order, and only the first missing one gets a dialog,
            // so the user is walked through them one toggle or settings return at a time.
            if (granted == false) {
              AlertDialog.Builder builder = new AlertDialog.Builder(Activity_Home.this);
              View convertView = getLayoutInflater().inflate(R.layout.usage, null);
              RelativeLayout layout = convertView.findViewById(R.id.r_layout);
              Button ok = convertView.findViewById(R.id.ok);
              Button cancel = convertView.findViewById(R.id.cancel);
              builder.setView(layout);
              alertDialog = builder.create();
              // A transparent window background means only the inflated layout's own shape is
              // drawn.
              alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
              // Setting the full convertView here replaces the inner layout given to the builder
              // above.
              alertDialog.setView(convertView);
              alertDialog.show();

              // Both listeners receive this activity so they can act on it after the user answers.
              ok.setOnClickListener(new UsageOkListener(Activity_Home.this));
              cancel.setOnClickListener(new UsageCancelListener(Activity_Home.this));
            } else {
              if (!Settings.canDrawOverlays(Activity_Home.this)) {
                showOverlayPermissionDialog();
              } else {
                if (!ThemeUtils.isAccessibilityServiceEnabled(this, NotificationAccessibilityService.class)) {
                  showAccessibilityDialog();
                } else {
                  // Skipping the start when the service already runs keeps a repeat toggle from
                  // sending a second showFloatingView broadcast.
                  if (!isServiceRunning(OverlayShowingService.class)) {
                    startService(new Intent(this, OverlayShowingService.class));
                    sendFloatingViewCommand("showFloatingView");
                    permissionDenied = false;
                    prefsEditor.putBoolean("TOOLS_SWITCH_SERVICE_ENABLE", true);
                  }
                }
              }
            }
          }
        } else {
          // When the switch went off because a grant was missing or refused, no services were
          // started, so nothing is stopped; the stored flag is cleared either way.
          if (!permissionDenied) {
            stopService(new Intent(this, OverlayShowingService.class));
            stopService(new Intent(this, NotificationService.class));
            sendFloatingViewCommand("hideFloatingView");
          }
          prefsEditor.putBoolean("TOOLS_SWITCH_SERVICE_ENABLE", false);
        }
        // A single apply commits whichever flag the branch above wrote.
        prefsEditor.apply();
      }
      break;

      case R.id.switch_selected_apps_enable: {
        if (isChecked) {
          // Persisted so that onCreate restores this switch on the next launch.
          prefsEditor.putBoolean("TOOLS_SWITCH_SELECTED_APPS_ENABLE", true);
          selectionMode = 0;
        } else {
          prefsEditor.putBoolean("TOOLS_SWITCH_SELECTED_APPS_ENABLE", false);
          selectionMode = 1;
        }
        prefsEditor.apply();
      }
      break;
    }
  }

  /**
   * Order matters: the switch listeners are attached before the stored states are restored, so
   * restoring a true service flag runs the full permission check in onCheckedChanged.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);



    InitListener initListener = new InitListener(this);
    jo2.c().a(this, null, initListener);


    adContainer = findViewById(R.id.ad_view_container);
    adView = new g(this);
    adView.setAdUnitId(getString(R.string.Banner));
    adContainer.addView(adView);
    e.a_2 adRequestBuilder = new e.a_2();
    adRequestBuilder.a.d.add("TEST_DEVICE_ID_PLACEHOLDER");
    e adRequest = new e(adRequestBuilder);
    Display display = getWindowManager().getDefaultDisplay();
    DisplayMetrics outMetrics = new DisplayMetrics();
    display.getMetrics(outMetrics);
    float widthPixels = outMetrics.widthPixels;
    float density = outMetrics.density;
    // The banner width is the screen width in density-independent pixels; for example, 1080 px at
    // density 2.75 gives 392.7, truncated to 392.
    int adWidth = (int) (widthPixels / density);
    f adSize = f.a(Activity_Home.this, adWidth);
    adView.setAdSize(adSize);
    adView.a(adRequest);


    interstitialAd = new l(this);
    interstitialAd.a(getString(R.string.Intrestial));
    interstitialAd.a(new InterstitialListener(this));
    interstitialAd.a(new e(new e.a_2()));


    // Private preferences holding both switch flags, the theme choice and one boolean per selected
    // package name.
    prefs = getSharedPreferences("AutoEasyScroller", MODE_PRIVATE);
    prefsEditor = prefs.edit();

    toolbar = findViewById(R.id.privacy_toolbar);
    toolbar.setTitle(getResources().getString(R.string.app_name));
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(false);

    serviceSwitch = findViewById(R.id.switch_service_enable);
    selectedAppsSwitch = findViewById(R.id.switch_selected_apps_enable);
    appsRecycler = findViewById(R.id.recycler_apps_list);
    mainLayout = findViewById(R.id.linear_main_layout);
    startServiceText = findViewById(R.id.txt_start_service);
    floatingViewText = findViewById(R.id.txt_show_floating_view);
    recyclerFrame = findViewById(R.id.frame_layout_recycler);
    loadingProgress = findViewById(R.id.txt_loading);
    selectedAppsTitle = findViewById(R.id.txt_selected_apps_title);
    settingsButton = findViewById(R.id.settings);
    privacyButton = findViewById(R.id.app_privacy);

    // App tiles are laid out in four columns.
    appsRecycler.setLayoutManager(new GridLayoutManager(this, 4));
    serviceSwitch.setOnCheckedChangeListener(this);
    selectedAppsSwitch.setOnCheckedChangeListener(this);

    // restore switch states
    if (prefs.getBoolean("TOOLS_SWITCH_SERVICE_ENABLE", false)) {
      serviceSwitch.setChecked(true);
    } else {
      serviceSwitch.setChecked(false);
    }
    if (prefs.getBoolean("TOOLS_SWITCH_SELECTED_APPS_ENABLE", false)) {
      selectedAppsSwitch.setChecked(true);
    } else {
      selectedAppsSwitch.setChecked(false);
    }

    /*Theme*/

    themeName = prefs.getString("TOOLS_LAST_SELECTED_APP_THEME", "ThemeWhite");
    // The ThemeWhite branch applies the light colours and overflow style, and every other stored
    // value gets the dark set.
    if (themeName.equalsIgnoreCase("ThemeWhite")) {
      mainLayout.setBackgroundColor(getResources().getColor(R.color.main_bg_white));
      selectedAppsTitle.setTextColor(getResources().getColor(R.color.colorPrimary));
      recyclerFrame.setBackgroundColor(getResources().getColor(R.color.main_bg_white));
      TextView txt = findViewById(R.id.text_no_apps);
      txt.setTextColor(getColor(R.color.sub_text_white));
      ThemeUtils.applyWhiteTheme(Activity_Home.this);
      toolbar.setPopupTheme(R.style.MyOverFlowMenu);
    } else {
      mainLayout.setBackgroundColor(getResources().getColor(R.color.main_bg_black));
      selectedAppsTitle.setTextColor(getResources().getColor(R.color.colorPrimary));
      recyclerFrame.setBackgroundColor(getResources().getColor(R.color.main_bg_black));
      TextView txt = findViewById(R.id.text_no_apps);
      txt.setTextColor(getColor(R.color.sub_text_black));
      ThemeUtils.applyBlackTheme(Activity_Home.this);
      toolbar.setPopupTheme(R.style.PopupOverlay);
    }




    settingsButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(getApplicationContext(), Activity_Settings.class);
        startActivity(intent);
        // Activity_Settings is launched first; the interstitialAd calls follow only when its a()
        // check returns true.
        if (interstitialAd.a()) {
          interstitialAd.b();
        }
      }
    });

    privacyButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(getApplicationContext(), Activity_Policy.class);
        startActivity(intent);
      }
    });

    // Only on a fresh launch, not a recreation: an intent carrying NotiClick true turns the
    // service off through the switch listener. finish() does not return early, so the rest of
    // onCreate still runs.
    if (savedInstanceState == null) {
      Bundle extras = getIntent().getExtras();
      if (extras != null) {
        if (extras.getBoolean("NotiClick")) {
          serviceSwitch.setChecked(false);
          finish();
        }
      }
    }

    // The first list load starts here; onResume reloads only once this load has created the
    // adapter.
    new AppLoaderTask().execute();
    registerReceiver(toggleReceiver, new IntentFilter("TOOLS_TOGGLE_BCST_RECVR"));

    // A stored on state that no longer matches a running service is reset, which also writes false
    // for both flags through the listener.
    if (!isServiceRunning(OverlayShowingService.class)) {
      serviceSwitch.setChecked(false);
      selectedAppsSwitch.setChecked(false);
    }
  }

  /**
   * Broadcasts the UPDATE_FLOATING_VIEW action with this activity's class name and the command,
   * which callers pass as showFloatingView or hideFloatingView.
   */
  public void sendFloatingViewCommand(String commandToExecute) {
    Intent i = new Intent("com.tools.easyscroll.automaticscroll.techno.world.UPDATE_FLOATING_VIEW");
    i.putExtra("TOOLS_COME_FROM_WITCH_ACTIVITY", Activity_Home.class.getName());
    i.putExtra("TOOLS_FLOATING_VIEW_HIDE_OR_SHOW", commandToExecute);
    sendBroadcast(i);
  }


  /**
   * Matches running services by class name. On API 26+ the platform reports only the caller's own
   * services, which still covers OverlayShowingService since it belongs to this app.
   */
  @SuppressLint("WrongConstant")
  public final boolean isServiceRunning(Class<?> serviceClass) {
    ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
    for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
      if (serviceClass.getName().equals(service.service.getClassName())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Rebuilds appList from installed packages on a background thread and hands it to the adapter on
   * the main thread.
   */
  public class AppLoaderTask extends AsyncTask<Void, Void, Void> {

  @Override

  public void onPreExecute() {
    super.onPreExecute();
    findViewById(R.id.txt_no_search).setVisibility(View.GONE);
    loadingProgress.setVisibility(View.VISIBLE);
  }

  @Override

  public Void doInBackground(Void... voidArr) {
    PackageManager packageManager = Activity_Home.this.getPackageManager();
    List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
    // A new list is assigned rather than cleared, so the adapter keeps showing its old list until
    // onPostExecute swaps the new one in.
    Activity_Home.this.appList = new ArrayList<>();

    for (ApplicationInfo applicationInfo : installedApplications) {
      try {
        PackageInfo packageInfo = packageManager.getPackageInfo(applicationInfo.packageName, PackageManager.GET_PERMISSIONS);
        // Packages that declare no permissions, and this app itself, are skipped; of the rest only
        // those whose package-name preference is true are kept.
        if (packageInfo.requestedPermissions != null && !packageInfo.packageName.equals(Activity_Home.this.getPackageName())) {
          String label = packageInfo.applicationInfo.loadLabel(packageManager).toString();
          String packageName = packageInfo.packageName;
          Drawable icon = packageInfo.applicationInfo.loadIcon(packageManager);
          Activity_Home.this.selectedApp = new AppInfo();
          Activity_Home.this.selectedApp.selected = Activity_Home.this.prefs.getBoolean(packageName, false);
          Log.d("str--", "str--" + packageName);
          Log.d("==id", "id0");
          Activity_Home.this.selectedApp.label = label;
          Activity_Home.this.selectedApp.packageName = packageName;
          Activity_Home.this.selectedApp.icon = icon;
          if (Activity_Home.this.selectedApp.selected) {
            Activity_Home.this.appList.add(Activity_Home.this.selectedApp);
          }
        }
      } catch (PackageManager.NameNotFoundException e2) {
        e2.printStackTrace();
      }
    }

    Activity_Home.this.selectedApp = new AppInfo();
    Activity_Home.this.selectedApp.label = "ADD APP";
    Activity_Home.this.selectedApp.packageName = "";
    Activity_Home.this.selectedApp.icon = Activity_Home.this.getDrawable(R.drawable.ic_add_app);
    // The ADD APP tile, with an empty package name, is inserted at index 0 on every load; the sort
    // in onPostExecute decides its final position.
    Activity_Home.this.appList.add(0, Activity_Home.this.selectedApp);
    Log.d("size0", "size   " + Activity_Home.this.appList.size());

    return null;
  }

  @Override

  public void onPostExecute(Void voidVar) {
    super.onPostExecute(voidVar);
    // Sorting runs on the main thread after loading, before the adapter sees the list.
    Collections.sort(Activity_Home.this.appList, new AppNameComparator(this));
    // The first load creates the adapter, with this activity as its SelectionListener; later loads
    // swap in the new items and redraw.
    if (Activity_Home.this.appAdapter == null) {
      Activity_Home.this.appAdapter = new AddAppsAdapter(Activity_Home.this, Activity_Home.this.appList, Activity_Home.this.themeName, false, Activity_Home.this);
      Activity_Home.this.appsRecycler.setAdapter(Activity_Home.this.appAdapter);
    } else {
      Activity_Home.this.appAdapter.items = Activity_Home.this.appList;
      Activity_Home.this.appAdapter.notifyDataSetChanged();
    }

    // An empty list shows the no-results text and freezes recycler layout; otherwise the text is
    // hidden.
    if (Activity_Home.this.appList.size() <= 0) {
      Activity_Home.this.findViewById(R.id.txt_no_search).setVisibility(View.VISIBLE);
      Activity_Home.this.appsRecycler.suppressLayout(true);
    } else {
      Activity_Home.this.findViewById(R.id.txt_no_search).setVisibility(View.GONE);
    }

    Activity_Home.this.loadingProgress.setVisibility(View.GONE);
  }
}

  /**
   * Show accessibility permission dialog
   */
  public final void showAccessibilityDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(Activity_Home.this);
    View convertView = getLayoutInflater().inflate(R.layout.accessebility, null);
    RelativeLayout layout = convertView.findViewById(R.id.r_layout);
    Button ok = convertView.findViewById(R.id.ok);
    Button cancel = convertView.findViewById(R.id.cancel);
    builder.setView(layout);
    alertDialog = builder.create();
    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    alertDialog.setView(convertView);
    alertDialog.show();
    ok.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Samsung's accessibility screen first, then the system one
        Context context = Activity_Home.this.getApplicationContext();
        // The condition's second half runs only when the first intent does not resolve, swapping
        // in the standard accessibility settings action. The toast appears only when neither
        // resolves.
        Intent intent = new Intent("com.samsung.accessibility.installed_service");
        if (intent.resolveActivity(context.getPackageManager()) == null
            && (intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)).resolveActivity(context.getPackageManager()) == null) {
          Toast.makeText(context, "Missing Accessibility Service", Toast.LENGTH_SHORT).show();
        } else {
          // The extras carry this app's component as package/class so the settings screen can
          // point at the NotificationAccessibilityService entry.
          String extraFragmentArgKey = context.getPackageName() + "/" + NotificationAccessibilityService.class.getName();
          Bundle extraArgs = new Bundle();
          extraArgs.putString(":settings:fragment_args_key", extraFragmentArgKey);
          intent.putExtra(":settings:fragment_args_key", extraFragmentArgKey);
          intent.putExtra(":settings:show_fragment_args", extraArgs);
          // Request code 105 returns to onActivityResult, which starts the service when the result
          // is RESULT_OK.
          Activity_Home.this.startActivityForResult(intent, 105);
        }

        alertDialog.dismiss();

      }
    });
    cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // permissionDenied is set before unchecking so the off branch skips stopping services that
        // were never started.
        permissionDenied = true;
        serviceSwitch.setChecked(false);
        alertDialog.dismiss();
      }
    });
  }

  /**
   * Show overlay permission dialog
   */
  public void showOverlayPermissionDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(Activity_Home.this);
    View convertView = getLayoutInflater().inflate(R.layout.overlay, null);
    RelativeLayout layout = convertView.findViewById(R.id.r_layout);
    Button ok = convertView.findViewById(R.id.ok);
    Button cancel = convertView.findViewById(R.id.cancel);
    builder.setView(layout);
    alertDialog = builder.create();
    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    alertDialog.setView(convertView);
    alertDialog.show();
    ok.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The package: URI opens this app's own overlay toggle, and request 103 makes
        // onActivityResult continue with the accessibility dialog.
        Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:"
            + Activity_Home.this.getApplicationContext().getPackageName()));
        startActivityForResult(myIntent, 103);
        alertDialog.dismiss();
      }
    });
    cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Same order as the accessibility cancel: the flag is marked denied first, then the switch
        // is unchecked.
        permissionDenied = true;
        serviceSwitch.setChecked(false);
        alertDialog.dismiss();
      }
    });
  }

  /**
   * Back opens Activity_Exit and closes this screen instead of leaving directly.
   */
  @Override public void onBackPressed() {
    Intent i = new Intent(Activity_Home.this, Activity_Exit.class);
    startActivity(i);
    finish();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    try {
      // unregisterReceiver throws when the receiver is not registered, so a failure is only
      // printed.
      unregisterReceiver(toggleReceiver);
    } catch (Exception e) {
      System.out.println("Broadcast" + e);
    }
  }

  @Override public void onResume() {
    super.onResume();
    // The list is reloaded on return to the screen, but only once the first load has created the
    // adapter and the recycler is not mid-layout.
    if (!appsRecycler.isComputingLayout()) {
      if (appAdapter != null) {
        if (appList != null) {
          new AppLoaderTask().execute();
        }
      }
    }
  }
}
