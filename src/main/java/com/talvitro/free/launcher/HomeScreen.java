/*
 * Builds the home screen once, when the activity is created: it shows the time, AM/PM marker and
 * date, then fills up to nine fixed slots from the launcher-activity query and wires each slot's
 * icon to start its app. Each slot is a text view and an image view found by layout id. Every
 * click handler captures its package name in a final local and reads the shared manager field when
 * tapped. A separate icon opens AppsList for the complete grid. This class writes the clock views
 * only in onCreate, so they show the moment the screen was created.
 */
package com.talvitro.free.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class HomeScreen extends Activity {
    /**
     * Assigned before any slot is filled and read again by every slot's click handler at tap time,
     * so it must stay set for the activity's life.
     */
    PackageManager manager;
    TextView Phone, Contacts, Messaging, Camera, calendar, Clock, Email, Music, Play_Store;
    ImageView phI, conI, mesI, camI, calenI, clockI, emailI, musI, playI, moreIcon;
    TextView timeText, dateText, ampmText;
    private List<Item> apps;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);

        // A single snapshot feeds all three formats below, so time, marker and date come from the
        // same instant even if the minute turns between the calls.
        Calendar c = Calendar.getInstance();

        // h is the 12-hour hour without a leading zero, so 09:05 and 21:05 both render as 9:05,
        // and only the marker view tells them apart.
        DateFormat timeFormat = new SimpleDateFormat("h:mm");
        // No locale is passed, so these formats follow the device's default locale and the marker
        // text and the weekday and month names are localized.
        DateFormat ampmFormat = new SimpleDateFormat("a");
        // Abbreviated weekday and month, then the day of the month without padding, so a day of 5
        // prints as 5, not 05.
        DateFormat dateFormat = new SimpleDateFormat("EEE, MMM d");

        timeText = (TextView) findViewById(R.id.time);
        dateText = (TextView) findViewById(R.id.date);
        ampmText = (TextView) findViewById(R.id.ampm);

        timeText.setText(timeFormat.format(c.getTime()));
        dateText.setText(dateFormat.format(c.getTime()));
        ampmText.setText(ampmFormat.format(c.getTime()));

        // Views are paired by number: nameN holds the label and iconN the image. In this class
        // only the image gets a click listener, so tapping a label does nothing.
        Phone = (TextView) findViewById(R.id.name1);
        phI = (ImageView) findViewById(R.id.icon1);
        Contacts = (TextView) findViewById(R.id.name2);
        conI = (ImageView) findViewById(R.id.icon2);
        Messaging = (TextView) findViewById(R.id.name3);
        mesI = (ImageView) findViewById(R.id.icon3);
        Camera = (TextView) findViewById(R.id.name4);
        camI = (ImageView) findViewById(R.id.icon4);
        calendar = (TextView) findViewById(R.id.name5);
        calenI = (ImageView) findViewById(R.id.icon5);
        Clock = (TextView) findViewById(R.id.name6);
        clockI = (ImageView) findViewById(R.id.icon6);
        Email = (TextView) findViewById(R.id.name7);
        emailI = (ImageView) findViewById(R.id.icon7);
        Music = (TextView) findViewById(R.id.name8);
        musI = (ImageView) findViewById(R.id.icon8);
        Play_Store = (TextView) findViewById(R.id.name9);
        playI = (ImageView) findViewById(R.id.icon9);
        // The unnumbered id belongs to the extra button, not to any of the nine slots.
        moreIcon = (ImageView) findViewById(R.id.icon);

        // The extra icon opens the full list, which queries the launcher activities again on its
        // own. It is set up before the slots so that it works however few apps there are.
        moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeScreen.this, AppsList.class);
                startActivity(intent);
            }
        });

        manager = getPackageManager();

        Intent i = new Intent(Intent.ACTION_MAIN, null);
        i.addCategory(Intent.CATEGORY_LAUNCHER);

        // Slots are filled by position in this query result, not by app. Names such as Phone or
        // Camera only label the views. Which app lands in each slot depends on the order the query
        // returns. With fewer than nine entries the slots past the end of the list stay empty.
        List<ResolveInfo> availableActivities = manager.queryIntentActivities(i, 0);
        // Each guard compares the size with the slot's index plus one and returns, so a later slot
        // is never filled while an earlier one is empty. With an empty result nothing is touched
        // and the layout's own defaults stay.
        if (availableActivities.size() < 1) return;
        ResolveInfo ri= availableActivities.get(0);
        String s= ri.loadLabel(manager).toString();
        Phone.setText(s);
        // Copied into a final local so the anonymous listener can capture it; each slot has its
        // own copy, so the listeners never share one name.
        final String packageName = ri.activityInfo.packageName.toString();
        Drawable icon= ri.activityInfo.loadIcon(manager);
        phI.setImageDrawable(icon);
        phI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The launch intent is resolved at tap time from the package name alone, so it
                // opens the package's default launch activity. When a package has several launcher
                // activities, that can differ from the one whose label and icon the slot shows.
                Intent intent = manager.getLaunchIntentForPackage(packageName);
                startActivity(intent);
            }
        });

        // Index 1: a list of exactly one entry stops here, after filling the first slot only.
        if (availableActivities.size() < 2) return;
        ResolveInfo ri1 = availableActivities.get(1);
        String s1 = ri1.loadLabel(manager).toString();
        Contacts.setText(s1);
        final String packageName1 = ri1.activityInfo.packageName.toString();
        Drawable icon1= ri1.activityInfo.loadIcon(manager);
        conI.setImageDrawable(icon1);
        conI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = manager.getLaunchIntentForPackage(packageName1);
                startActivity(intent);
            }
        });

        // Index 2 goes to the third pair; each block below shifts the index and the view pair by
        // one.
        if (availableActivities.size() < 3) return;
        ResolveInfo ri2 = availableActivities.get(2);
        String s2 = ri2.loadLabel(manager).toString();
        Messaging.setText(s2);
        final String packageName2 = ri2.activityInfo.packageName.toString();
        Drawable icon2= ri2.activityInfo.loadIcon(manager);
        mesI.setImageDrawable(icon2);
        mesI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = manager.getLaunchIntentForPackage(packageName2);
                startActivity(intent);
            }
        });

        if (availableActivities.size() < 4) return;
        ResolveInfo ri3 = availableActivities.get(3);
        String s3 = ri3.loadLabel(manager).toString();
        Camera.setText(s3);
        final String packageName3 = ri3.activityInfo.packageName.toString();
        Drawable icon3= ri3.activityInfo.loadIcon(manager);
        camI.setImageDrawable(icon3);
        camI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = manager.getLaunchIntentForPackage(packageName3);
                startActivity(intent);
            }
        });

        if (availableActivities.size() < 5) return;
        ResolveInfo ri4 = availableActivities.get(4);
        String s4 = ri4.loadLabel(manager).toString();
        calendar.setText(s4);
        final String packageName4 = ri4.activityInfo.packageName.toString();
        Drawable icon4= ri4.activityInfo.loadIcon(manager);
        calenI.setImageDrawable(icon4);
        calenI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = manager.getLaunchIntentForPackage(packageName4);
                startActivity(intent);
            }
        });

        // A list of six entries reaches here, fills index 5 in the sixth slot, then returns at the
        // next guard.
        if (availableActivities.size() < 6) return;
        ResolveInfo ri5 = availableActivities.get(5);
        String s5 = ri5.loadLabel(manager).toString();
        Clock.setText(s5);
        final String packageName5 = ri5.activityInfo.packageName.toString();
        Drawable icon5= ri5.activityInfo.loadIcon(manager);
        clockI.setImageDrawable(icon5);
        clockI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = manager.getLaunchIntentForPackage(packageName5);
                startActivity(intent);
            }
        });

        if (availableActivities.size() < 7) return;
        ResolveInfo ri6 = availableActivities.get(6);
        String s6 = ri6.loadLabel(manager).toString();
        Email.setText(s6);
        final String packageName6 = ri6.activityInfo.packageName.toString();
        Drawable icon6= ri6.activityInfo.loadIcon(manager);
        emailI.setImageDrawable(icon6);
        emailI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = manager.getLaunchIntentForPackage(packageName6);
                startActivity(intent);
            }
        });


        if (availableActivities.size() < 8) return;
        ResolveInfo ri7 = availableActivities.get(7);
        String s7 = ri7.loadLabel(manager).toString();
        Music.setText(s7);
        final String packageName7 = ri7.activityInfo.packageName.toString();
        Drawable icon7= ri7.activityInfo.loadIcon(manager);
        musI.setImageDrawable(icon7);
        musI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = manager.getLaunchIntentForPackage(packageName7);
                startActivity(intent);
            }
        });



        // Ninth and last slot: with ten or more entries, index 9 and beyond get no slot here and
        // are reachable only from the list the extra icon opens.
        if (availableActivities.size() < 9) return;
        ResolveInfo ri8 = availableActivities.get(8);
        String s8 = ri8.loadLabel(manager).toString();
        Play_Store.setText(s8);
        final String packageName8 = ri8.activityInfo.packageName.toString();
        Drawable icon8= ri8.activityInfo.loadIcon(manager);
        playI.setImageDrawable(icon8);
        playI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = manager.getLaunchIntentForPackage(packageName8);
                startActivity(intent);
            }
        });
    }
}
