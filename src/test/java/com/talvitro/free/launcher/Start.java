/*
 * A runnable driver that takes its apps and taps from system properties and prints what the
 * launcher shows. It installs the listed apps, opens HomeScreen with a HOME intent and prints the
 * header and all nine slots. It then taps each label in order. `screen` is the shared state: after
 * a tap starts AppsList, it is replaced by that grid activity, so later labels are looked up in
 * the grid. Any other started activity is only printed, and the current screen stays in place.
 */
package com.talvitro.free.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the launcher as a phone would, with Robolectric standing in for the phone:
 * {@code mvn -q test -Dtest=Start -Dapps=package:Label,... -Dtap=Label,...}.
 * It installs the apps, opens HomeScreen as the Home button does, prints it, then taps each label.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        // When the property is unset, the default "" splits to a single empty entry, which is
        // skipped.
        for (String app : System.getProperty("apps", "").split(",")) {
            if (!app.isEmpty()) {
                // The limit of 2 keeps colons inside the label. For example,
                // "com.example.mail:Mail:Work" gives the package "com.example.mail" and the label
                // "Mail:Work". Each non-empty entry must contain a colon so that parts[1] exists.
                String[] parts = app.split(":", 2);
                Apps.add(parts[0], parts[1]);
            }
        }
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // setup() drives the activity through create, start and resume, so its views are filled
        // before they are read below.
        Activity screen = Robolectric.buildActivity(HomeScreen.class, home).setup().get();
        System.out.println("time: " + text(screen, R.id.time) + " " + text(screen, R.id.ampm));
        System.out.println("date: " + text(screen, R.id.date));
        for (int n = 0; n < 9; n++) {
            System.out.println("slot " + (n + 1) + ": " + text(screen, Apps.SLOT_NAMES[n]));
        }

        for (String label : System.getProperty("tap", "").split(",")) {
            if (label.isEmpty()) {
                continue;
            }
            if (!tap(screen, label)) {
                System.out.println("tap " + label + ": not on the screen");
                continue;
            }
            Intent started = shadowOf(screen).getNextStartedActivity();
            System.out.println("tap " + label + ": started " + started.getComponent().flattenToShortString());
            if (started.getComponent().getClassName().equals(AppsList.class.getName())) {
                // The started intent is handed to the new activity, and `screen` now points at the
                // grid for every later tap.
                screen = Robolectric.buildActivity(AppsList.class, started).setup().get();
                ListAdapter grid = ((GridView) screen.findViewById(R.id.list)).getAdapter();
                for (int position = 0; position < grid.getCount(); position++) {
                    System.out.println("grid: " + ((Item) grid.getItem(position)).label);
                }
            }
        }
    }

    /** Taps the view that shows the label on the screen, and says whether one did. */
    private static boolean tap(Activity screen, String label) {
        // On the grid, the first item whose label equals the text is clicked. performItemClick
        // reports whether an item-click listener was called.
        if (screen instanceof AppsList) {
            GridView grid = screen.findViewById(R.id.list);
            for (int position = 0; position < grid.getCount(); position++) {
                if (label.equals(((Item) grid.getItemAtPosition(position)).label.toString())) {
                    return grid.performItemClick(null, position, position);
                }
            }
            return false;
        }
        // "more" is reserved for the grid icon on the home screen, so a slot app with that label
        // cannot be tapped by name.
        if (label.equals("more")) {
            return screen.findViewById(R.id.icon).performClick();
        }
        // When two slots show the same label, the first one is tapped.
        for (int n = 0; n < 9; n++) {
            if (label.equals(text(screen, Apps.SLOT_NAMES[n]))) {
                return screen.findViewById(Apps.SLOT_ICONS[n]).performClick();
            }
        }
        return false;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
