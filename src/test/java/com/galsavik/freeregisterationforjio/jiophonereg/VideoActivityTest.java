/*
 * Robolectric tests that start VideoActivity and check each button by the intent it starts and by
 * which interstitial ad it spends. The InterstitialAd stub logs every show under the tag
 * "InterstitialAd", marks itself unloaded and calls onAdClosed at once, so a loaded ad after a
 * show means the activity's listener reloaded it. The share tests register fake apps in the
 * ShadowPackageManager so the share dialog has something to list, then pick taps a list item and
 * returns the send it starts.
 */
package com.galsavik.freeregisterationforjio.jiophonereg;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    /**
     * A new activity is built before every test, so ads, dialogs and whatsAppShareCount never
     * carry over between tests.
     */
    private VideoActivity activity;

    @Before
    public void startVideoActivity() {
        // setup() takes the activity through create, start and resume and makes it visible, which
        // isShown below needs.
        activity = Robolectric.buildActivity(VideoActivity.class).setup().get();
    }

    @Test
    public void startsWithItsViewsAndShowsTheFirstAdAfterThreeSeconds() {
        for (int id : new int[] {R.id.videoimages, R.id.playvideo, R.id.jio500, R.id.jio1000,
                R.id.jio1200, R.id.jio1500, R.id.booking, R.id.jioshare, R.id.jiomore}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        // Main-looper time decides when the first ad shows: after 2000 ms nothing is logged, and
        // after 1000 ms more there is exactly one log line, so the delay is over 2 and at most 3
        // seconds.
        ShadowLooper.idleMainLooper(2000, MILLISECONDS);
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        // The stub's show sets loaded to false before calling onAdClosed, so true here proves the
        // close listener loaded this ad again.
        assertTrue("loaded again once closed", activity.mInterstitialAd.isLoaded());
    }

    @Test
    public void playShowsItsAdThenOpensTheWatchLink() {
        Intent intent = tap(R.id.playvideo);
        // Unlike the first ad, this one stays unloaded after its instant close, so the play
        // button's listener does not reload it.
        assertFalse(activity.mInterstitialAd1.isLoaded());
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://www.youtube.com/watch?v=D43IoJ1CnMQ", intent.getDataString());
    }

    @Test
    public void eachPlanShowsOnlyItsOwnAdAndOpensItsScreen() {
        // The four arrays are read by the same index: button, its ad, the screen it must start and
        // that screen's expected title.
        int[] buttons = {R.id.jio500, R.id.jio1000, R.id.jio1200, R.id.jio1500};
        InterstitialAd[] ads = {activity.mInterstitialAd2, activity.mInterstitialAd3,
                activity.mInterstitialAd4, activity.mInterstitialAd5};
        Class<?>[] screens = {Jio500Activity.class, Jio1000Activity.class, Jio1200Activity.class,
                Jio1500Activity.class};
        String[] labels = {"Jio 500 Plan", "Jio 1000 Plan", "Jio 1200 Plan", "Jio 1500 Plan"};
        for (int i = 0; i < buttons.length; i++) {
            assertTrue(ads[i].isLoaded());
            Intent intent = tap(buttons[i]);
            assertFalse(ads[i].isLoaded());
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // The started intent is used to build the screen; asSubclass is needed because the
            // array holds Class<?>.
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent)
                    .setup().get();
            // LabelActivity puts its TextView as the only child of android.R.id.content, so child
            // 0 holds the title.
            assertEquals(labels[i],
                    textOf(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)));
        }
        // A second tap on jio500 finds its ad already spent, and the ad must stay unloaded.
        tap(R.id.jio500);
        assertFalse("not loaded again", activity.mInterstitialAd2.isLoaded());
        // The plan taps must leave every ad outside the four plan ads loaded, showing that each
        // button spends only its own.
        for (InterstitialAd other : new InterstitialAd[] {activity.mInterstitialAd1,
                activity.mInterstitialAd6, activity.mInterstitialAd7, activity.mInterstitialAd8}) {
            assertTrue(other.isLoaded());
        }
    }

    @Test
    public void moreAppsShowsItsAdThenOpensTheDeveloperPage() {
        Intent intent = tap(R.id.jiomore);
        assertFalse(activity.mInterstitialAd8.isLoaded());
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=cooking+recipes",
                intent.getDataString());
    }

    @Test
    public void shareListsOnlyWhatsAppAndEmailAndCountsWhatsApp() throws Exception {
        // Notes also accepts a text/plain ACTION_SEND, yet the list must hold only the other two,
        // so the count below is 2, not 3.
        install("com.whatsapp", "WhatsApp");
        install("com.example.mail", "EMAIL");
        install("com.example.notes", "Notes");
        tap(R.id.jioshare);
        assertFalse(activity.mInterstitialAd7.isLoaded());
        assertEquals(2, shareList().getAdapter().getCount());
        Intent send = pick("WhatsApp");
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(activity.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(
                "https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        // Picking WhatsApp raises the count from 0 to 1.
        assertEquals(1, activity.whatsAppShareCount);

        // A second share through EMAIL must leave the count at 1, because only WhatsApp shares are
        // counted.
        tap(R.id.jioshare);
        assertEquals("com.example.mail", pick("EMAIL").getPackage());
        assertEquals(1, activity.whatsAppShareCount);
    }

    @Test
    public void shareWithNeitherAppShowsTheTitleAndNoItems() throws Exception {
        // With only Notes installed, the dialog is still shown with its title, but its list is
        // empty.
        install("com.example.notes", "Notes");
        tap(R.id.jioshare);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Complete Action Using...", textOf(dialog.findViewById(R.id.alertTitle)));
        assertEquals(0, shareList().getAdapter().getCount());
    }

    @Test
    public void bookingWarnsUntilFiveWhatsAppSharesThenOpensBooking() throws Exception {
        install("com.whatsapp", "WhatsApp");
        // Each pass checks the warning with the current count, for example "Share Apps With 5 : 2"
        // on the third pass, then adds one WhatsApp share.
        for (int shares = 0; shares < 5; shares++) {
            assertNull(tap(R.id.booking));
            Dialog warning = ShadowDialog.getLatestDialog();
            assertEquals("Share App With 5 Person", textOf(warning.findViewById(R.id.title_text)));
            assertEquals("Share Apps With 5 : " + shares, textOf(warning.findViewById(R.id.content_text)));
            assertEquals("Share Apps", textOf(warning.findViewById(R.id.confirm_button)));
            warning.findViewById(R.id.confirm_button).performClick();
            // Idling one second lets delayed work run; the warning must then be closed, and pick
            // needs the latest dialog to be a share list.
            ShadowLooper.idleMainLooper(1000, MILLISECONDS);
            assertFalse(warning.isShowing());
            pick("WhatsApp");
        }
        // Setup leaves mInterstitialAd6 loaded, so some step of the loop above has shown it and
        // nothing reloaded it.
        assertFalse(activity.mInterstitialAd6.isLoaded());
        // The sixth tap, with five WhatsApp shares counted, starts BookingActivity instead of
        // warning.
        assertEquals(BookingActivity.class.getName(), tap(R.id.booking).getComponent().getClassName());
    }

    private Intent tap(int id) {
        activity.findViewById(id).performClick();
        // getNextStartedActivity removes and returns the oldest intent not yet read, or null if
        // the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Installs an app whose activity with this label takes a text/plain ACTION_SEND. */
    private void install(String packageName, String label) throws Exception {
        ActivityInfo info = new ActivityInfo();
        info.packageName = packageName;
        info.name = packageName + ".Send";
        info.nonLocalizedLabel = label;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("text/plain");
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        packages.addOrUpdateActivity(info);
        // Only with this ACTION_SEND text/plain filter does a package query for a plain-text send
        // find the fake activity.
        packages.addIntentFilterForActivity(new ComponentName(packageName, info.name), filter);
    }

    private static ListView shareList() {
        // The cast holds only if the latest dialog is an AppCompat AlertDialog.
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    }

    /** Taps the share list's item with this label and returns the send that it starts. */
    private Intent pick(String label) {
        ListView list = shareList();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are matched by toString, and every match is clicked; with no match nothing is
            // clicked and the result is whatever was started earlier, or null.
            if (label.equals(list.getAdapter().getItem(i).toString())) {
                // A null view is enough here; the position and the id are both i.
                list.performItemClick(null, i, i);
            }
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String textOf(Object view) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) view).getText().toString();
    }
}
