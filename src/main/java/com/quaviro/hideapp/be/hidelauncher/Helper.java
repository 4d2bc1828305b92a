/*
 * Static state shared by the launcher grid and the hide screen: the visible app list, per-row
 * checked flags, and first-load flags.
 */
package com.quaviro.hideapp.be.hidelauncher;

import android.app.Activity;
import android.content.pm.ApplicationInfo;

import java.util.ArrayList;

public final class Helper {
    public static Activity hideActivity;
    public static ArrayList<ApplicationInfo> packges;
    public static int[] hide_is_checked;
    public static Boolean loading = true;
    public static Boolean LoadingPosition = true;
}
