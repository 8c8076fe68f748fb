package com.talvitro.free.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Installs apps in Robolectric's package manager, as a phone has them installed, and names the
 * home screen's nine slots in order.
 */
class Apps {
    /**
     * Index n holds slot n+1, and SLOT_ICONS pairs with it at the same index, so both arrays must
     * keep nine entries in the same order.
     */
    static final int[] SLOT_NAMES = {R.id.name1, R.id.name2, R.id.name3, R.id.name4, R.id.name5,
            R.id.name6, R.id.name7, R.id.name8, R.id.name9};
    static final int[] SLOT_ICONS = {R.id.icon1, R.id.icon2, R.id.icon3, R.id.icon4, R.id.icon5,
            R.id.icon6, R.id.icon7, R.id.icon8, R.id.icon9};

    /** Adds a package whose one activity, with the given label, answers MAIN with LAUNCHER. */
    static void add(String packageName, String label) throws PackageManager.NameNotFoundException {
        ShadowPackageManager manager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The activity class is always the package name plus ".Main", e.g.
        // "com.example.mail.Main"; tests rebuild this name to remove an app's filter.
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        // A non-localized label lets loadLabel return the text without any string resource.
        manager.addActivityIfNotPresent(component).nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Without this MAIN/LAUNCHER filter, a launcher query would not return the activity.
        manager.addIntentFilterForActivity(component, filter);
    }
}
