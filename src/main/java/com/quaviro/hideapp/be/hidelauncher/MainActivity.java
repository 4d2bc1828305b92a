/*
 * A home screen with a clock and a web-search action. A background thread wakes once a second and
 * posts refreshTime to the UI thread, which writes the current hour and minute into the time view.
 * onDestroy interrupts the thread. Tapping anywhere on the screen, or the menu action, opens the
 * MainMenu app grid and asks StartApp to show an ad.
 */
package com.quaviro.hideapp.be.hidelauncher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.format.Time;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.consent.ConsentForm;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class MainActivity extends AppCompatActivity {
    RelativeLayout googleSearchBar;
    TextView time;
    Time today;
    Thread t;
    private ConsentForm consentForm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        StartAppAd.disableSplash();

        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);

        googleSearchBar = findViewById(R.id.google_searchbar);
        time = findViewById(R.id.time);

        today = new Time(Time.getCurrentTimezone());
        // updates the clock once a second
        t = new Thread() {
            @Override
            public void run() {
                try {
                    // Interrupting the thread during sleep throws InterruptedException, which ends
                    // the loop and the thread.
                    while (!isInterrupted()) {
                        Thread.sleep(1000);
                        // Views may be touched only on the UI thread, so the update is posted
                        // there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshTime();
                            }
                        });
                    }
                } catch (InterruptedException e) {
                }
            }
        };
        t.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the thread keeps posting updates to a destroyed activity.
        t.interrupt();
    }

    public void data(View view) {
        // Opens whatever activity handles a web search intent.
        startActivity(new Intent(Intent.ACTION_WEB_SEARCH));
    }

    public void refreshTime() {
        // %k is the hour from 0 to 23 padded with a space and %M is the two-digit minute, so 9:05
        // shows as " 9:05".
        today.setToNow();
        this.time.setText(today.format("%k:%M"));
    }

    public void onCLickMainMenu(View view) {
        startActivity(new Intent(this, MainMenu.class));
        StartAppAd.showAd(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap or drag brings a down, moves and an up; only the up opens the grid.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            startActivity(new Intent(this, MainMenu.class));
            StartAppAd.showAd(this);
        }
        // Returning true for every event, including the down, is what keeps the later up events of
        // the gesture coming to this method.
        return true;
    }
}
