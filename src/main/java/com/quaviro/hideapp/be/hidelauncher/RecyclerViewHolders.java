/*
 * Holds one row of the app grid and exposes its name TextView and icon ImageView as public fields,
 * which the code that binds rows sets directly.
 */
package com.quaviro.hideapp.be.hidelauncher;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class RecyclerViewHolders extends RecyclerView.ViewHolder {
    /**
     * Either field is null if the inflated layout has no view with that id.
     */
    public TextView appName;
    public ImageView appIcon;

    /**
     * Looks up the name and icon views once per holder, so binding does not search the row layout
     * again.
     */
    public RecyclerViewHolders(View itemView) {
        super(itemView);

        appName = itemView.findViewById(R.id.appName);
        appIcon = itemView.findViewById(R.id.appIcon);
    }
}
