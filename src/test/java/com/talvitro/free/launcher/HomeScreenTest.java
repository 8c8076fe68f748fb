/*
 * Checks the home screen against ten installed launcher apps, one more than its nine slots. It
 * covers the header's time and date text and the mapping from each slot to the app it shows and
 * starts. It also covers the icon that opens the app grid, and a launcher with only three apps.
 * Each slot's expected app comes from the package manager's own MAIN/LAUNCHER query, so the test
 * follows that query's order rather than a fixed list.
 */
package com.talvitro.free.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    @Before
    public void installTenApps() throws Exception {
        for (int n = 0; n < 10; n++) {
            Apps.add("com.example.app" + n, "App " + n);
        }
    }

    @Test
    public void headerShowsWhenTheScreenOpened() {
        // The screen reads the clock somewhere between these two instants. If a minute boundary
        // falls between them, the screen may show either side. For example, 9:59:59.9 before and
        // 10:00:00.1 after are both accepted as "9:59" or "10:00".
        Date before = new Date();
        HomeScreen home = Robolectric.setupActivity(HomeScreen.class);
        Date after = new Date();

        assertShows(home, R.id.time, "h:mm", before, after);
        assertShows(home, R.id.ampm, "a", before, after);
        assertShows(home, R.id.date, "EEE, MMM d", before, after);
    }

    @Test
    public void slotsShowTheFirstNineLauncherAppsAndStartThem() {
        HomeScreen home = Robolectric.setupActivity(HomeScreen.class);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // The same intent the launcher answers to is queried here, so slot n is expected to show
        // the nth resolved app. With ten apps, the tenth has no slot.
        List<ResolveInfo> query = home.getPackageManager().queryIntentActivities(launcher, 0);

        for (int n = 0; n < 9; n++) {
            ResolveInfo app = query.get(n);
            assertEquals(app.loadLabel(home.getPackageManager()).toString(), text(home, Apps.SLOT_NAMES[n]));
            // The icon is clicked, not the name, so the icon view is what must start the app.
            home.findViewById(Apps.SLOT_ICONS[n]).performClick();
            assertEquals(app.activityInfo.packageName,
                    shadowOf(home).getNextStartedActivity().getComponent().getPackageName());
        }
    }

    @Test
    public void moreIconOpensTheAppGrid() {
        HomeScreen home = Robolectric.setupActivity(HomeScreen.class);

        home.findViewById(R.id.icon).performClick();

        assertEquals(AppsList.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fewerThanNineAppsLeaveTheLastSlotsEmptyAndTheAppsIconWorks() {
        // Leaves three of the ten apps in the launcher.
        for (int n = 3; n < 10; n++) {
            ComponentName app = new ComponentName("com.example.app" + n, "com.example.app" + n + ".Main");
            // Clearing the intent filter drops the activity from MAIN/LAUNCHER queries while its
            // package stays installed, so apps 0 to 2 remain.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).clearIntentFilterForActivity(app);
        }
        HomeScreen home = Robolectric.setupActivity(HomeScreen.class);

        // Only the counts matter here: the third slot is filled and the fourth is shown as an
        // empty string, whichever three apps the query returns.
        assertFalse(text(home, Apps.SLOT_NAMES[2]).isEmpty());
        assertEquals("", text(home, Apps.SLOT_NAMES[3]));
        home.findViewById(R.id.icon).performClick();
        assertEquals(AppsList.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    private static String text(HomeScreen home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /** The view shows the moment before or after the screen opened, whichever it caught. */
    private static void assertShows(HomeScreen home, int id, String pattern, Date before, Date after) {
        // SimpleDateFormat uses the JVM's default locale and time zone, so both values are
        // formatted under the same defaults the test runs with.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        List<String> expected = Arrays.asList(format.format(before), format.format(after));
        // The failure message lists both accepted strings and the text the view actually shows.
        assertTrue(expected + " has no " + text(home, id), expected.contains(text(home, id)));
    }
}
