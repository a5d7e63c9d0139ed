/*
 * Robolectric driver that checks nothing. It resolves the app's launcher intent, builds that
 * activity, fakes the end of the splash video, then builds whatever activity the splash started.
 * Each screen's visible views are printed as it is reached. The cast to Splash ties the run to
 * Splash being the launcher entry.
 */
package com.tools.easyscroll.automaticscroll.techno.world;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: launches the app as a phone would and prints each screen it reaches.
 * Run with: mvn -q test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher entry is taken from the manifest rather than named here, so the cast below
        // fails if another activity becomes the launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Splash splash = (Splash) show(launch);
        // The host's part: the splash video plays to its end.
        shadowOf(splash.videoView).getOnCompletionListener().onCompletion(null);
        // Robolectric records the intent the completion handler started without running it, so
        // show builds that activity by hand.
        show(shadowOf(splash).getNextStartedActivity());
    }

    private Activity show(Intent intent) throws Exception {
        // The class comes from the intent's component, so an intent without one would fail here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Queued main-thread work runs before printing, so the printed views are in their settled
        // state.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen: " + type.getSimpleName());
        print(activity.getWindow().getDecorView());
        return activity;
    }

    private void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            // A hidden view's whole subtree is skipped, because its children are not on screen
            // either.
            return;
        }
        // A view is labelled by its resource entry name; a view without an id is printed with no
        // prefix.
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()) + ": ";
        if (view instanceof Toolbar) {
            System.out.println("  toolbar: " + ((Toolbar) view).getTitle());
            // Returning here keeps the toolbar's own child views from printing the title a second
            // time.
            return;
        }
        if (view instanceof VideoView) {
            System.out.println("  " + id + shadowOf((VideoView) view).getVideoURIString());
        } else if (view instanceof CompoundButton) {
            // CompoundButton extends TextView, so this branch has to come before the text branch
            // for switches to print on or off instead of their label.
            System.out.println("  " + id + (((CompoundButton) view).isChecked() ? "on" : "off"));
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + id + ((TextView) view).getText());
        }
        // Recursion is depth-first, so the output follows the layout order of the view tree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
