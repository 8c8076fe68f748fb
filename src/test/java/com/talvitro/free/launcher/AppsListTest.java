/*
 * Installs three launcher apps, opens the AppsList screen and checks the adapter behind its grid.
 * One test checks the number of entries and which package each tapped entry starts. The other
 * checks that a recycled row is filled in again for its new position. The apps are installed in
 * the @Before method before the activity is set up, so the grid built at that point is expected to
 * hold all three.
 */
package com.talvitro.free.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppsListTest {
    private AppsList apps;
    private GridView grid;

    @Before
    public void openTheGridOnThreeApps() throws Exception {
        Apps.add("com.example.mail", "Mail");
        Apps.add("com.example.maps", "Maps");
        Apps.add("com.example.music", "Music");
        apps = Robolectric.setupActivity(AppsList.class);
        grid = apps.findViewById(R.id.list);
    }

    @Test
    public void gridHoldsEveryLauncherAppAndStartsTheTappedOne() {
        ListAdapter adapter = grid.getAdapter();
        assertEquals(3, adapter.getCount());
        // Each position's label is read from its own row rather than assumed, so the test does not
        // depend on the grid's sort order.
        for (int position = 0; position < 3; position++) {
            String label = label(adapter.getView(position, null, grid));
            grid.performItemClick(null, position, position);
            // This works because each label, lowercased, is its package's last segment: "Maps"
            // becomes "com.example.maps". getNextStartedActivity takes the intent off the queue,
            // so each pass of the loop sees only its own start.
            assertEquals("com.example." + label.toLowerCase(),
                    shadowOf(apps).getNextStartedActivity().getComponent().getPackageName());
        }
    }

    @Test
    public void recycledRowShowsItsNewPosition() {
        ListAdapter adapter = grid.getAdapter();
        View row = adapter.getView(0, null, grid);
        String first = label(row);

        // The row made for position 0 goes back in as convertView. Its label must be rewritten for
        // position 1, not left as position 0's. That is why `first` is read before the row is
        // reused.
        String second = label(adapter.getView(1, row, grid));

        assertEquals(label(adapter.getView(1, null, grid)), second);
        assertNotEquals(first, second);
    }

    private static String label(View row) {
        return ((TextView) row.findViewById(R.id.name)).getText().toString();
    }
}
