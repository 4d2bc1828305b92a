/*
 * Looks up the label, icon and checkbox views of one hide-screen row once, so binding can reuse
 * them without searching the view tree again.
 */
package com.quaviro.hideapp.be.hidelauncher;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class HideRecyclerViewHolders extends RecyclerView.ViewHolder  {
    public TextView hideappName;
    public ImageView hideappIcon;
    public CheckBox hideappCheckBox;

    /**
     * The row layout must contain views with ids hideAppName, hideAppIcon and hideCheck, or the
     * fields stay null.
     */
    public HideRecyclerViewHolders(View itemView) {
        super(itemView);

        hideappName = itemView.findViewById(R.id.hideAppName);
        hideappIcon = itemView.findViewById(R.id.hideAppIcon);
        hideappCheckBox = itemView.findViewById(R.id.hideCheck);


    }

}
