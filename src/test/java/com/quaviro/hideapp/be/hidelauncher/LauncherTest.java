/*
 * Robolectric tests that drive the launcher's three screens against a fake set of installed
 * packages. Before each test, installApps puts three packages into the shadow package manager.
 * Each test then builds MainActivity, MainMenu or HideActivity, clicks views or rows, and checks
 * one of these: the Intent that was started, the latest toast, the listed labels, or the static
 * Helper.packges list. Rows are read through row(), which first drains the main looper so the
 * RecyclerView has bound its holders. Helper's statics are shared by every screen, so several
 * tests build the grid before the hide screen and depend on that order.
 */
package com.quaviro.hideapp.be.hidelauncher;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * This is the Robolectric application. The shadow below installs packages into its package
     * manager, and the screens query that same manager, so every test sees the same apps.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void installApps() throws Exception {
        // Helper's statics outlive a test, as they outlive a screen.
        Helper.loading = true;
        Helper.LoadingPosition = true;
        // Two launchable apps whose labels differ in case, and one app with no launcher activity,
        // which the grid and the hide screen are expected to leave out.
        install("org.zoo", "Zoo", true);
        install("org.apple", "apple", true);
        install("org.quiet", "quiet", false);
    }

    /**
     * Installs pkg under the given label. Only when launchable is true does it add an activity
     * pkg.Main with a MAIN/LAUNCHER filter, which is what lets a query for launcher activities
     * find the app; org.quiet exists as a package but has no such entry.
     */
    private void install(String pkg, String label, boolean launchable) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        ShadowPackageManager packageManager = shadowOf(context.getPackageManager());
        packageManager.installPackage(info);
        if (launchable) {
            ComponentName main = new ComponentName(pkg, pkg + ".Main");
            packageManager.addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            packageManager.addIntentFilterForActivity(main, filter);
        }
    }

    /**
     * Drains the main looper first so posted layout and binding run.
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, and
     * reading itemView would then throw a NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the label at every adapter position from 0 to getItemCount() - 1, in order. Each
     * position must have a bound row, so this only suits lists short enough to be laid out in
     * full.
     */
    private static List<String> labels(RecyclerView list, int nameId) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            labels.add(((TextView) row(list, i).findViewById(nameId)).getText().toString());
        }
        return labels;
    }

    /**
     * getNextStartedActivity removes the intent it returns. Successive calls therefore walk
     * through later starts and give null once none remain, which is how tests count starts.
     */
    private static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Joins the package names with single spaces and trims the trailing one: [org.zoo, org.apple]
     * gives "org.zoo org.apple", and an empty list gives "".
     */
    private static String packageNames(List<ApplicationInfo> apps) {
        StringBuilder names = new StringBuilder();
        for (ApplicationInfo app : apps) {
            names.append(app.packageName).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void launcherAndHomeIntentsOpenTheClock() throws Exception {
        // Checks the manifest wiring: both the app's launch intent and a HOME intent must resolve
        // to MainActivity.
        PackageManager packageManager = context.getPackageManager();
        Intent launch = packageManager.getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        assertEquals(MainActivity.class.getName(), packageManager.resolveActivity(home, 0).activityInfo.name);

        ActivityController<MainActivity> clock = Robolectric.buildActivity(MainActivity.class, launch).setup();
        // Waits in real time for the first clock update, then drains the looper so it reaches the
        // view.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        // The pattern accepts a space-padded hour such as " 9:05", or a two-digit hour starting
        // with 1 or 2 such as "23:59", but not "09:05".
        assertTrue(clock.get().time.getText().toString().matches("[ 12]\\d:[0-5]\\d"));

        // a destroyed screen's clock stops
        clock.pause().stop().destroy();
        // join waits at most two seconds, so a clock that keeps running fails the next assert
        // instead of hanging the test.
        clock.get().t.join(2000);
        assertFalse(clock.get().t.isAlive());
    }

    @Test
    public void searchBarStartsWebSearch() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        home.findViewById(R.id.google_searchbar).performClick();
        assertEquals(Intent.ACTION_WEB_SEARCH, started(home).getAction());
    }

    @Test
    public void menuButtonAndEmptySpaceOpenTheGrid() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        ArrayList<View> buttons = new ArrayList<>();
        // findViewsWithText matches contained text without regard to case, so the first view whose
        // text holds "Apps" is taken as the button.
        home.getWindow().getDecorView().findViewsWithText(buttons, "Apps", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        assertEquals(MainMenu.class.getName(), started(home).getComponent().getClassName());

        // one tap, down and up, opens one grid
        home.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 400, 0));
        home.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 400, 0));
        assertEquals(MainMenu.class.getName(), started(home).getComponent().getClassName());
        // The call above took the only started intent, so null here shows that the down and the up
        // did not each open a grid.
        assertNull(started(home));
    }

    @Test
    public void gridListsLaunchableAppsByLabel() {
        MainMenu menu = Robolectric.setupActivity(MainMenu.class);
        // The expected order matches case-sensitive label order: 'H' (72) < 'Z' (90) < 'a' (97),
        // so "Zoo" comes before "apple". org.quiet, which has no launcher activity, is absent.
        assertEquals(asList("Hide Launcher", "Zoo", "apple"), labels(menu.mRecyclerView, R.id.appName));
    }

    @Test
    public void tappingAnIconLaunchesThatApp() {
        MainMenu menu = Robolectric.setupActivity(MainMenu.class);
        // In that order, position 2 is "apple".
        row(menu.mRecyclerView, 2).findViewById(R.id.appIcon).performClick();
        assertEquals("org.apple", started(menu).getComponent().getPackageName());

        // an app removed while the launcher runs starts nothing
        shadowOf(context.getPackageManager()).deletePackage("org.zoo");
        row(menu.mRecyclerView, 1).findViewById(R.id.appIcon).performClick();
        assertNull(started(menu));
    }

    @Test
    public void ownIconOpensTheHideScreen() {
        MainMenu menu = Robolectric.setupActivity(MainMenu.class);
        // Position 0 is the launcher's own entry, and tapping it is expected to start
        // HideActivity.
        row(menu.mRecyclerView, 0).findViewById(R.id.appIcon).performClick();
        assertEquals(HideActivity.class.getName(), started(menu).getComponent().getClassName());
    }

    @Test
    public void hideScreenListsEveryLaunchableAppUnchecked() throws Exception {
        // opened first in a new process, as when the system restores it
        Helper.packges = null;
        HideActivity hide = Robolectric.setupActivity(HideActivity.class);
        assertEquals(asList("Hide Launcher", "Zoo", "apple"), labels(hide.hidemRecyclerView, R.id.hideAppName));
        // No row starts checked. Clicking the box at position 2, apple, hides that app and reports
        // it in a toast.
        assertFalse(((CheckBox) row(hide.hidemRecyclerView, 1).findViewById(R.id.hideCheck)).isChecked());
        row(hide.hidemRecyclerView, 2).findViewById(R.id.hideCheck).performClick();
        assertEquals("apple is hidden", ShadowToast.getTextOfLatestToast());

        // an app installed later gets its own row
        install("org.new", "new", true);
        hide = Robolectric.setupActivity(HideActivity.class);
        assertEquals(asList("Hide Launcher", "Zoo", "apple", "new"), labels(hide.hidemRecyclerView, R.id.hideAppName));
    }

    @Test
    public void hiddenAppLeavesTheOpenGrid() {
        ActivityController<MainMenu> menu = Robolectric.buildActivity(MainMenu.class).setup();
        RecyclerView grid = menu.get().mRecyclerView;
        // Lets the grid lay out and bind before it is stopped, so the later check is of a grid
        // that was already shown and must update when the user returns.
        row(grid, 0);
        // The menu is paused and stopped before HideActivity starts, in the order a covering
        // screen would cause.
        menu.pause().stop();
        ActivityController<HideActivity> hide = Robolectric.buildActivity(HideActivity.class).setup();
        // Position 1 is Zoo, and clicking its box hides it.
        row(hide.get().hidemRecyclerView, 1).findViewById(R.id.hideCheck).performClick();
        assertEquals("Zoo is hidden", ShadowToast.getTextOfLatestToast());

        hide.get().onBackPressed();
        hide.pause().stop().destroy();
        // The menu restarts only after the hide screen is gone. grid still refers to the same
        // RecyclerView, so that same list must now drop Zoo.
        menu.restart().resume();
        assertEquals(asList("Hide Launcher", "apple"), labels(grid, R.id.appName));
        // With Zoo gone, position 1 now launches org.apple.
        row(grid, 1).findViewById(R.id.appIcon).performClick();
        assertEquals("org.apple", started(menu.get()).getComponent().getPackageName());
    }

    @Test
    public void uncheckedAppReturnsToTheGridInLabelOrder() {
        // The grid is set up first, as the user reaches the hide screen from it; the final assert
        // reads Helper.packges after both screens have run.
        Robolectric.setupActivity(MainMenu.class);
        HideActivity hide = Robolectric.setupActivity(HideActivity.class);
        View check = row(hide.hidemRecyclerView, 1).findViewById(R.id.hideCheck);
        // The two clicks hide Zoo and then show it again, so only the second click's toast is
        // checked.
        check.performClick();
        check.performClick();
        assertEquals("Zoo is now visible", ShadowToast.getTextOfLatestToast());
        // Zoo goes back to its label place, between the app itself and org.apple, rather than to
        // the end of the list.
        assertEquals(context.getPackageName() + " org.zoo org.apple", packageNames(Helper.packges));
    }

    @Test
    public void ownAppCannotBeHidden() {
        Robolectric.setupActivity(MainMenu.class);
        HideActivity hide = Robolectric.setupActivity(HideActivity.class);
        // Position 0 is this app. The toast text is matched exactly as the app words it, and a
        // size still at 3 shows nothing was dropped from Helper.packges.
        row(hide.hidemRecyclerView, 0).findViewById(R.id.hideCheck).performClick();
        assertEquals("Hide Launcher cannot hidden", ShadowToast.getTextOfLatestToast());
        assertEquals(3, Helper.packges.size());
    }

    @Test
    public void backClosesGridAndHideScreen() {
        Activity menu = Robolectric.setupActivity(MainMenu.class);
        Activity hide = Robolectric.setupActivity(HideActivity.class);
        // Back must finish each screen; both are checked together after both presses.
        menu.onBackPressed();
        hide.onBackPressed();
        assertTrue(menu.isFinishing() && hide.isFinishing());
    }

    @Test
    public void storedHiddenStatesReadWithEightForAMissingElement() {
        HideActivity hide = Robolectric.setupActivity(HideActivity.class);
        // With nothing stored yet, the result is empty.
        assertArrayEquals(new int[0], hide.getHiddenAppPakageNames());
        // commit() writes synchronously, so the next read sees the values. array_size 2 with only
        // array_0 = 1 stored leaves array_1 missing, which reads as 8, giving {1, 8}.
        context.getSharedPreferences("HideAppPackages", Context.MODE_PRIVATE).edit()
                .putInt("array_size", 2).putInt("array_0", 1).commit();
        assertArrayEquals(new int[] {1, 8}, hide.getHiddenAppPakageNames());
    }
}
