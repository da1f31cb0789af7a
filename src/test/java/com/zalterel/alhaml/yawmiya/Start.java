package com.zalterel.alhaml.yawmiya;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command, not a test (mvn test leaves it out): Robolectric, the app's host here, launches
 * the manifest's launcher activity as Android does and prints what the opened screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // This is null when the manifest declares no launcher activity, and getComponent then
        // throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is loaded by name, so changing the launcher in the manifest needs no edit
        // here.
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        // The decor view is the window's root, so the print covers everything setContentView
        // added.
        print(Robolectric.buildActivity(launcher.asSubclass(Activity.class), launch).setup().get().getWindow().getDecorView());
    }

    private void print(View view) {
        String line = "  " + view.getClass().getSimpleName();
        // Views without an id report NO_ID (-1), which has no resource entry name to look up.
        if (view.getId() > 0) {
            line += " " + view.getResources().getResourceEntryName(view.getId());
        }
        if (view instanceof TextView) {
            line += " text \"" + ((TextView) view).getText() + "\" hint \"" + ((TextView) view).getHint() + "\"";
        }
        System.out.println(line);
        // Walks depth-first, parent before children; for a view that is not a group the loop stops
        // at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
