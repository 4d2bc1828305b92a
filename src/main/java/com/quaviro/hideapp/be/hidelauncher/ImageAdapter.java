/*
 * Shows the launcher grid of visible apps from Helper.packges, each as a label and icon, and
 * launches an app when its icon is tapped. Tapping this app's own icon opens HideActivity. If an
 * interstitial ad is loaded, the ad is shown first and its close handler opens HideActivity
 * instead. The ad is loaded in the constructor and reloaded after each close.
 */
package com.quaviro.hideapp.be.hidelauncher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<RecyclerViewHolders> {
    Intent i;
    private RecyclerView mRecyclerView;
    private boolean clicked = true;
    private InterstitialAd mInterstitialAd;
    private List<ApplicationInfo> appsList = null;
    private Context mContext;
    private PackageManager packageManager;

    private String[] appNames;
    private String[] appPakageNames;
    private String[] appClassNames;
    private String[] permissionInfo;
    private int[] is_checked;
    ApplicationInfo appinfo;

    ImageAdapter(Context context, List<ApplicationInfo> packges) {
        this.mContext = context;
        MobileAds.initialize(mContext, "ca-app-pub-");
        mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId("ca-app-pub-");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // An interstitial can be shown only once, so after it closes the next one is requested
        // here. The hide screen opens from here rather than from the click handler.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Intent intent = new Intent(mContext, HideActivity.class);
                mContext.startActivity(intent);
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        // the shown list is always the shared list of visible apps
        this.appsList = Helper.packges;
        packageManager = mContext.getPackageManager();
        // The arrays are sized to the list length at construction and do not follow later hides or
        // unhides.
        is_checked = new int[appsList.size()];
        appClassNames = new String[appsList.size()];
        appPakageNames = new String[appsList.size()];
        permissionInfo = new String[appsList.size()];
        appNames = new String[appsList.size()];
        this.appinfo = mContext.getApplicationInfo();

    }


    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.snippet_list_row, null);
        return new RecyclerViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolders holder, final int position) {
        holder.appName.setText(appsList.get(position).loadLabel(packageManager));
        Drawable mIcon = appsList.get(position).loadIcon(packageManager);
        Glide.with(mContext).load(mIcon).into(holder.appIcon);

        // The field i is reused across clicks. It holds either the HideActivity intent or the
        // tapped app's launch intent.
        holder.appIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // this app's own icon opens the hide screen
                if (appsList.get(position).packageName.equals(appinfo.packageName)) {
                    i = new Intent(mContext, HideActivity.class);
                    // If an ad is ready it is shown instead, and closing it starts HideActivity.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        // The toast shows the label of the tapped icon, which is this app's own
                        // name.
                        Toast.makeText(mContext,appsList.get(position).loadLabel(packageManager).toString(),Toast.LENGTH_LONG).show();
                        return;

                    }

                } else {

                    // Returns null for a package that no longer has a launcher entry.
                    i = packageManager.getLaunchIntentForPackage(appsList.get(position).packageName);
                }
                // An app removed since the grid was filled has no launch intent.
                if (i != null) {
                    mContext.startActivity(i);
                }


            }
        });
    }


    @Override
    public int getItemCount() {


        // Reads the shared list's live size, so hides and unhides show once the adapter is told
        // the data changed.
        return appsList.size();
    }

    public String[] returnAppClassNames() {
        return appClassNames;
    }

    public String[] returnAppPakageNames() {
        return appPakageNames;
    }

    public String[] returnAppNames() {
        return appNames;
    }

    public String[] returnAppPermissionInfo() {
        return permissionInfo;
    }
}
