/*
 * Shows every launchable app in a one-column list where a checkbox hides the app from the launcher
 * grid or shows it again. On creation it loads and label-sorts the installed apps with a launch
 * intent. If the grid has not yet filled the shared visible list in Helper, it seeds that list
 * with a copy. It then hands the full list to HideImageAdapter, which edits the shared list and
 * checked flags. The activity registers itself in Helper while alive and clears that reference on
 * destroy.
 */
package com.quaviro.hideapp.be.hidelauncher;

import android.content.Intent;
import android.content.SharedPreferences;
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

public class HideActivity extends AppCompatActivity {
    private GridLayoutManager hidelLayout;
    RecyclerView hidemRecyclerView;
    PackageManager packageManager;
    List<ApplicationInfo> hideapplist = null;
    HideImageAdapter hidelistadaptor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hide);
        // Held statically until this activity is destroyed.
        Helper.hideActivity = this;

        StartAppAd.disableSplash();

        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);

        hidemRecyclerView = findViewById(R.id.hide_grid_list);
        hidemRecyclerView.setHasFixedSize(true);
        hideapplist = LoadApps();
        // Restored in a new process, this screen comes before the grid has filled the shared list.
        if (Helper.loading) {
            Helper.loading = false;
            // A copy, so later hides and unhides edit only the shared list and never the full list
            // this screen shows.
            Helper.packges = new ArrayList<ApplicationInfo>(hideapplist);
        }
        hidelistadaptor = new HideImageAdapter(this, hideapplist);
        // One span, so the grid lays out as a single column.
        hidelLayout = new GridLayoutManager(this, 1);
        hidemRecyclerView.setLayoutManager(hidelLayout);
        hidemRecyclerView.setAdapter(hidelistadaptor);
    }

    /**
     * Returns installed apps with a launch intent, sorted by label. Apps without a launcher entry
     * get a null intent and are left out.
     */
    public List<ApplicationInfo> LoadApps() {
        ArrayList<ApplicationInfo> apps = new ArrayList<ApplicationInfo>();
        packageManager = getPackageManager();

        List<ApplicationInfo> packages = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);

        for (ApplicationInfo packageInfo : packages) {
            try {
                Intent intent = packageManager.getLaunchIntentForPackage(packageInfo.packageName);
                if (null != intent) {
                    // Both branches add the app, so system and user apps are treated alike.
                    if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1) {
                        apps.add(packageInfo);
                    } else {
                        apps.add(packageInfo);
                    }
                }

            } catch (Exception e) {
                // An app whose lookup throws is skipped, and the loop goes on with the next one.
                e.printStackTrace();
            }
        }

        // String.compareTo compares by character code, so upper-case labels sort before lower-case
        // ones ("Zoom" comes before "camera").
        Collections.sort(apps, new Comparator<ApplicationInfo>() {
            @Override
            public int compare(ApplicationInfo o1, ApplicationInfo o2) {

                return o1.loadLabel(packageManager).toString().compareTo(o2.loadLabel(packageManager).toString());
            }
        });

        return apps;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static reference lets the destroyed activity be collected.
        Helper.hideActivity = null;
    }

    @Override
    public void onBackPressed() {
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }

    /**
     * Reads an int array saved as a count under "array_size" plus one entry per index. With
     * array_size 2 it reads "array_0" and "array_1". A missing count gives an empty array, and a
     * missing entry reads as 8.
     */
    public int[] getHiddenAppPakageNames() {

        SharedPreferences prefs = getSharedPreferences("HideAppPackages", MODE_PRIVATE);
        int size = prefs.getInt("array_size", 0);
        int array[] = new int[size];
        for (int i = 0; i < size; i++) {
            array[i] = prefs.getInt("array_" + i, 8);
        }
        return array;
    }
}
