/*
 * Shows every app that has a launcher entry in a grid and starts the one the user taps. onCreate
 * runs three steps in order: loadApps sets the manager field and fills the apps list, loadListView
 * binds that list to the grid, and addClickListener uses both fields to launch by package name.
 * Each step reads state that the step before it set, so the order cannot change.
 */
package com.talvitro.free.launcher;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AppsList extends Activity
{
    private PackageManager manager;
    private List<Item> apps;
    private GridView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps_list);
        loadApps();
        loadListView();
        addClickListener();
    }

    private void loadApps() {
        manager = getPackageManager();
        apps = new ArrayList<Item>();

        Intent i = new Intent(Intent.ACTION_MAIN, null);
        i.addCategory(Intent.CATEGORY_LAUNCHER);

        // The grid keeps the order this query returns, since nothing here sorts the list, so each
        // position follows the package manager's result.
        List<ResolveInfo> availableActivities = manager.queryIntentActivities(i, 0);
        for(ResolveInfo ri:availableActivities){
            Item app= new Item();
            app.label = ri.loadLabel(manager);
            // Only the package name is stored, not the activity, so a package with two launcher
            // activities gives two cells that both open the same launch intent.
            app.name = ri.activityInfo.packageName;
            app.icon = ri.activityInfo.loadIcon(manager);
            apps.add(app);
        }
    }

    private void loadListView() {
        listView = (GridView)findViewById(R.id.list);

        ArrayAdapter<Item> adapter = new ArrayAdapter<Item>(this, R.layout.list, apps) {
            @Override
            @NonNull
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.list, null);
                }

                ImageView appIcon = (ImageView)convertView.findViewById(R.id.icon);
                appIcon.setImageDrawable(apps.get(position).icon);

                TextView appLabel = (TextView)convertView.findViewById(R.id.name);
                appLabel.setText(apps.get(position).label);

                return convertView;
            }
        };

        listView.setAdapter(adapter);
    }

    private void addClickListener(){
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same apps list that the adapter draws from, so the
                // tapped cell and the launch target match as long as the list is not changed after
                // binding.
                Intent intent = manager.getLaunchIntentForPackage(apps.get(position).name.toString());
                startActivity(intent);
            }
        });
    }
}
