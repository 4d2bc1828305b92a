/*
 * Shows the launcher grid of launchable apps. On creation it loads installed apps with a launch
 * intent, sorted by label. On the first load only, that same list object becomes the shared
 * visible list Helper.packges. ImageAdapter then displays Helper.packges, whatever list is passed
 * to it. Every time the activity resumes it tells the adapter to redraw, so hides and unhides made
 * on HideActivity appear.
 */
package com.quaviro.hideapp.be.hidelauncher;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MainMenu extends AppCompatActivity {
    private GridLayoutManager lLayout;
    RecyclerView mRecyclerView;
    PackageManager packageManager;
    List<ApplicationInfo> applist = null;
    ImageAdapter listadaptor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);

        StartAppAd.disableSplash();

        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);


        mRecyclerView = findViewById(R.id.grid_list);
        mRecyclerView.setHasFixedSize(true);
        // With a horizontal layout the span count is rows, so apps fill five rows and the grid
        // scrolls sideways.
        lLayout = new GridLayoutManager(MainMenu.this, 5, GridLayoutManager.HORIZONTAL, false);

        mRecyclerView.setLayoutManager(lLayout);

        applist = LoadApps();
        // The adapter shows Helper.packges. applist matters only when this load also seeded the
        // shared list.
        listadaptor = new ImageAdapter(this, applist);


        mRecyclerView.setAdapter(listadaptor);


    }

    /**
     * Builds the launchable, label-sorted app list. The first call also makes it the shared
     * visible list.
     */
    public List<ApplicationInfo> LoadApps() {

        ArrayList<ApplicationInfo> apps = new ArrayList<ApplicationInfo>();
        packageManager = getPackageManager();

        List<ApplicationInfo> packages = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);

        for (ApplicationInfo packageInfo : packages) {
            try {
                Intent intent = packageManager.getLaunchIntentForPackage(packageInfo.packageName);
                if (null != intent) {
                    apps.add(packageInfo);
                }

            } catch (Exception e) {
                // A package whose lookup throws is skipped, and the rest are still loaded.
                e.printStackTrace();
            }
        }

        Collections.sort(apps, new Comparator<ApplicationInfo>() {
            @Override
            public int compare(ApplicationInfo o1, ApplicationInfo o2) {

                // Case-sensitive comparison, so labels starting in upper case sort ahead of
                // lower-case ones.
                return o1.loadLabel(packageManager).toString().compareTo(o2.loadLabel(packageManager).toString());
            }
        });

        // the shared list of visible apps is filled only on the first load
        if (Helper.loading) {
            Helper.loading = false;
            // Assignment shares the object, so on the first load applist and Helper.packges are
            // the same list, and hiding an app removes it from both.
            Helper.packges = apps;
        }
        return apps;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The hide screen may have changed Helper.packges while this grid was behind it.
        listadaptor.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // StartApp gets the back press first, then the activity closes as usual.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }
}
