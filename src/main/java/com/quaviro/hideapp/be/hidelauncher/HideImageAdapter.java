/*
 * Binds the full app list to rows of label, icon and checkbox for the hide screen. The checkbox
 * state of each row lives in the shared Helper.hide_is_checked array by position, 1 for hidden and
 * 0 for visible. Checking a row removes that app from the shared visible list Helper.packges.
 * Unchecking adds it back. Either way the list is re-sorted by label. This app's own package can
 * never be hidden. The launcher grid shows the changed list the next time it resumes.
 */
package com.quaviro.hideapp.be.hidelauncher;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HideImageAdapter extends RecyclerView.Adapter<HideRecyclerViewHolders> {
    private boolean clicked = true;
    private List<ApplicationInfo> appsList = null;
    private Context mContext;
    ApplicationInfo hideappinfo;
    private PackageManager hidepackageManager;

    private RecyclerView hidemRecyclerView;

    /**
     * Keeps the given list as the row data. Later changes to that list change what is shown.
     */
    HideImageAdapter(Context context, List<ApplicationInfo> apps) {
        this.mContext = context;
        StartAppAd.disableSplash();

        StartAppSDK.init(mContext, "YOUR_STARTAPP_APP_ID", false);
        this.appsList = apps;
        hidepackageManager = mContext.getPackageManager();
        this.hideappinfo = mContext.getApplicationInfo();
        // the checked states are created only once and shared through Helper
        if (Helper.LoadingPosition) {
            Helper.LoadingPosition = false;
            // Sized to the first list passed in, grown below when a later list is longer, and
            // indexed by row position. Positions line up only while the list holds the same apps
            // in the same order.
            Helper.hide_is_checked = new int[apps.size()];
        } else if (Helper.hide_is_checked.length < apps.size()) {
            // Arrays.copyOf pads with zeros, so rows beyond the old length start unchecked. A
            // 40-slot array and a 42-app list give 42 slots, the last two 0.
            Helper.hide_is_checked = Arrays.copyOf(Helper.hide_is_checked, apps.size());
        }
    }

    @NonNull
    @Override
    public HideRecyclerViewHolders onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hide_list_row, null);

        return new HideRecyclerViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(@NonNull final HideRecyclerViewHolders holder, final int position) {
        // Label and icon are loaded through the PackageManager on every bind. Glide then puts the
        // drawable into the icon view.
        holder.hideappName.setText(appsList.get(position).loadLabel(hidepackageManager));
        Drawable mIcon = appsList.get(position).loadIcon(hidepackageManager);
        Glide.with(mContext).load(mIcon).into(holder.hideappIcon);

        // Only 0 and 1 are stored, so one branch always runs. Setting the box explicitly matters
        // because a recycled holder keeps the previous row's check state.
        if (Helper.hide_is_checked[position] == 0) {
            holder.hideappCheckBox.setChecked(false);
        } else if (Helper.hide_is_checked[position] == 1) {
            holder.hideappCheckBox.setChecked(true);
        }

        // The listener uses the position captured at bind time, and it is replaced on each rebind.
        holder.hideappCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // By the time onClick runs, the click has already toggled the box, so isChecked
                // gives the new state the user chose.
                if (holder.hideappCheckBox.isChecked()) {
                    StartAppAd.showAd(mContext);
                    Helper.hide_is_checked[position] = 1;
                    ApplicationInfo temp = appsList.get(position);

                    // Hiding this launcher itself would leave no way back to the hide screen, so
                    // the flag is reset to 0.
                    if (temp.packageName.equals(mContext.getApplicationInfo().packageName)) {
                        Helper.hide_is_checked[position] = 0;
                        Toast.makeText(mContext,temp.loadLabel(hidepackageManager)+" cannot hidden",Toast.LENGTH_LONG).show();
                    } else {
                        // remove the app from the launcher's visible list
                        for (int i = 0; i < Helper.packges.size(); i++) {
                            if (temp.packageName.equals(Helper.packges.get(i).packageName)) {
                                Helper.packges.remove(i);

                                // Re-sorting by label after a removal keeps the shared list in the
                                // same order the grid shows.
                                Collections.sort(Helper.packges,
                                        new Comparator<ApplicationInfo>() {
                                            @Override
                                            public int compare(ApplicationInfo o1, ApplicationInfo o2) {
                                                return o1.loadLabel(hidepackageManager).toString().compareTo(o2.loadLabel(hidepackageManager).toString());
                                            }

                                        });
                            }
                        }
                        Toast.makeText(mContext, temp.loadLabel(hidepackageManager) + " is hidden", Toast.LENGTH_LONG).show();
                    }
                    // Rebinding resets the checkbox from the stored flag. For this app's own row
                    // it goes back to unchecked.
                    notifyItemChanged(position);
                } else if (holder.hideappCheckBox.isChecked() == false) {
                    StartAppAd.showAd(mContext);
                    Helper.hide_is_checked[position] = 0;
                    ApplicationInfo temp = appsList.get(position);
                    if (temp.packageName.equals(mContext.getApplicationInfo().packageName)) {
                        Toast.makeText(mContext, temp.loadLabel(hidepackageManager)+" cannot hidden", Toast.LENGTH_LONG).show();
                    } else {
                        StartAppAd.showAd(mContext);
                        // The app is appended and then sorted into label order.
                        Helper.packges.add(temp);
                        Collections.sort(Helper.packges,
                                new Comparator<ApplicationInfo>() {
                                    @Override
                                    public int compare(ApplicationInfo o1, ApplicationInfo o2) {
                                        return o1.loadLabel(hidepackageManager).toString().compareTo(o2.loadLabel(hidepackageManager).toString());
                                    }

                                });
                        Toast.makeText(mContext, temp.loadLabel(hidepackageManager) + " is now visible", Toast.LENGTH_LONG).show();

                    }
                    notifyItemChanged(position);
                }

            }
        });
    }


    @Override
    public int getItemCount() {
        // Row count is the full list given at construction, not the shared visible list.
        return this.appsList.size();
    }


}
