/*
 * Drives the app from its home screen into purchase, ads, sharing, the gold screen and the exit
 * dialog. It checks toasts, started intents, activity results and the GOLD and REMOVE_ADS values
 * in the default shared preferences. Billing and share outcomes are set per test through static
 * setters on BillingClient and ShareDialog, and the @After method puts them back after each test.
 * Robolectric only records a started activity, so each screen is reached by tapping a real view
 * and then running the recorded intent through AppRobot.start. Background list loading is waited
 * on with await, which idles the app in 100 ms steps.
 */
package com.fendaria.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.android.billingclient.api.BillingClient;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.fendaria.AppRobot;
import com.fendaria.ui.objects.ItemRecord;
import com.startapp.android.publish.nativead.NativeAdDetails;
import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.ads.ActivityBill;
import generalUtils.ads.nativeads.ActivityKiemVang;
import generalUtils.ads.nativeads.StartAppNativeAds;
import generalUtils.ads.nativeads.TrackInstallReceiver;
import generalUtils.ui.ActivityShareFbManager;
import generalUtils.ui.MyApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Purchase, ads, Facebook share, the gold screen and the exit dialog, on the stand-ins of stubs/:
 * no ad fills, billing is unpaid and Facebook answers as a user who cancels unless a test says so.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsJobsTest {

    /**
     * The setters are called on the classes themselves, so their settings would carry into the
     * next test. This restores the state every test starts from: nothing purchased, shares
     * cancelled and the link dialog available.
     */
    @After
    public void resetStandIns() {
        BillingClient.setPurchased("removeads", false);
        BillingClient.setPurchased("100gold", false);
        ShareDialog.setShareSucceeds(false);
        ShareDialog.setLinkDialogShown(true);
    }

    @Test
    public void purchasePaysOnlyWhenBillingSaysPaid() throws Exception {
        Activity home = AppRobot.launch();
        // Drawer value 11 is the entry whose intent targets ActivityBill, and the intent is kept
        // so the same purchase can be started twice.
        Intent removeAds = clickDrawer(home, 11);
        assertEquals(ActivityBill.class.getName(), removeAds.getComponent().getClassName());

        // Unpaid, the billing screen finishes at once, shows the not-paid toast and leaves
        // REMOVE_ADS unset.
        assertTrue(AppRobot.start(removeAds).isFinishing());
        assertEquals(text(R.string.bill_not_paid), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().contains("REMOVE_ADS"));

        // Only after removeads is marked purchased does a second run of the same intent store
        // REMOVE_ADS as true.
        BillingClient.setPurchased("removeads", true);
        AppRobot.start(removeAds);
        assertEquals(text(R.string.bill_ads_removed), ShadowToast.getTextOfLatestToast());
        assertTrue(prefs().getBoolean("REMOVE_ADS", false));

        Activity gold = openGoldScreen(home);
        // The kiemVang menu item starts a purchase screen, which is run with 100gold marked
        // purchased. The expected 300 matches the 200 that a fresh gold screen's title shows in
        // goldScreenRewardsShareAndInstall, plus 100.
        shadowOf(gold).clickMenuItem(R.id.kiemVang);
        BillingClient.setPurchased("100gold", true);
        AppRobot.start(shadowOf(gold).getNextStartedActivity());
        assertEquals(300, prefs().getInt("GOLD", 0));
    }

    @Test
    public void adsRunOnTheirScreensAndLeaveContainersEmpty() throws Exception {
        Activity home = AppRobot.launch();
        // With no ad filling, asking for the splash ad starts no activity from home.
        MyApplication.getAdManager().showSplashAd(home, null);
        assertNull("no splash over nothing", shadowOf(home).getNextStartedActivity());

        RecyclerView lessons = AppRobot.find(home.findViewById(R.id.layoutContent), RecyclerView.class);
        // Tapping the first lesson row starts the lesson screen. Its buttons appear only after
        // background loading, hence the await before btnGame is used.
        lessons.getChildAt(0).performClick();
        Activity lesson = AppRobot.start(shadowOf(home).getNextStartedActivity());
        await(() -> lesson.findViewById(R.id.btnGame) != null);

        lesson.findViewById(R.id.btnGame).performClick();
        Activity games = AppRobot.start(shadowOf(lesson).getNextStartedActivity());
        await(() -> games.findViewById(R.id.containerAds) != null);
        // The ad containers on the games, review and flash card screens exist but hold no child
        // views, since no ad fills.
        assertEquals(0, ((ViewGroup) games.findViewById(R.id.containerAds)).getChildCount());

        lesson.findViewById(R.id.btnOnTuThongMinh).performClick();
        // peekNextStartedActivity leaves the intent in the queue, so the wait does not consume
        // what getNextStartedActivity takes on the next line.
        await(() -> shadowOf(lesson).peekNextStartedActivity() != null);
        Activity review = AppRobot.start(shadowOf(lesson).getNextStartedActivity());
        assertEquals(0, ((ViewGroup) review.findViewById(R.id.layoutAds)).getChildCount());
        assertNull("no interstitial", shadowOf(review).getNextStartedActivity());

        lesson.findViewById(R.id.btnFlashCard).performClick();
        Activity cards = AppRobot.start(shadowOf(lesson).getNextStartedActivity());
        assertEquals(0, ((ViewGroup) cards.findViewById(R.id.adsLayout)).getChildCount());
    }

    @Test
    public void shareClosesWithoutRewardUnlessTheShareSucceeds() throws Exception {
        Activity home = AppRobot.launch();
        // Drawer value 1 is the share entry, and the same intent is started three times under
        // different share settings.
        Intent share = clickDrawer(home, 1);
        assertEquals(ActivityShareFbManager.class.getName(), share.getComponent().getClassName());

        Activity cancelled = AppRobot.start(share);
        // The shared content is a link to the app's store page built from the package name. A
        // cancelled share finishes with RESULT_CANCELED.
        assertEquals(storeLink(), ((ShareLinkContent) ShareDialog.getLastShown()).getContentUrl().toString());
        assertTrue(cancelled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());

        // Without a share dialog it signs in first, and the user cancels the sign-in.
        ShareDialog.setLinkDialogShown(false);
        Activity signInCancelled = AppRobot.start(share);
        assertTrue(signInCancelled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(signInCancelled).getResultCode());

        // Only with the link dialog available and the share succeeding does the screen finish with
        // RESULT_OK.
        ShareDialog.setLinkDialogShown(true);
        ShareDialog.setShareSucceeds(true);
        Activity shared = AppRobot.start(share);
        assertTrue(shared.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(shared).getResultCode());
    }

    @Test
    public void goldScreenRewardsShareAndInstall() throws Exception {
        Activity home = AppRobot.launch();
        Activity gold = openGoldScreen(home);
        // StartApp offers nothing: the list stops loading with the share row alone.
        ProgressBar progress = AppRobot.find(gold.getWindow().getDecorView(), ProgressBar.class);
        // await returns silently after 30 steps, so the visibility is asserted again here to fail
        // if loading never ends.
        await(() -> progress.getVisibility() == View.GONE);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(Arrays.asList(text(R.string.ads_share_gold)), listed(gold));
        // With no offers, the list holds only the share row and the title shows the starting
        // balance of 200.
        assertEquals("200(vàng)", title(gold));

        findText(gold.getWindow().getDecorView(), text(R.string.ads_share_gold)).performClick();
        // The share row starts the share screen for a result with request code 100, passing the
        // store link in the FILE_PATH extra.
        ShadowActivity.IntentForResult started = shadowOf(gold).getNextStartedActivityForResult();
        assertEquals(100, started.requestCode);
        assertEquals(storeLink(), started.intent.getStringExtra("FILE_PATH"));
        ShareDialog.setShareSucceeds(true);
        Activity shared = AppRobot.start(started.intent);
        // Robolectric does not pass results between activities, so the share screen's own result
        // code is handed back to the gold screen by hand. A successful share raises the balance
        // from 200 to 400.
        shadowOf(gold).receiveResult(started.intent, shadowOf(shared).getResultCode(), null);
        await(() -> listed(gold).isEmpty());
        assertEquals("400(vàng)", title(gold));
        assertEquals(400, prefs().getInt("GOLD", 0));
        assertEquals("share row waits 2 hours", Arrays.asList(), listed(gold));

        // Offers as StartApp would hand them over; an installed app is not offered.
        prefs().edit().putBoolean("com.offer.bINSTALL", true).commit();
        StartAppNativeAds.getInstance().setAdDetails(new ArrayList<>(Arrays.asList(
                new NativeAdDetails("Offer A", null, "com.offer.a"),
                new NativeAdDetails("Offer B", null, "com.offer.b"))));
        Activity offers = openGoldScreen(home);
        await(() -> !listed(offers).isEmpty());
        assertEquals(Arrays.asList("Offer A", text(R.string.ads_install_gold)), listed(offers));
        offers.findViewById(R.id.btnInstall).performClick();
        // The install is reported as an ACTION_PACKAGE_ADDED broadcast for com.offer.a, sent
        // explicitly to TrackInstallReceiver. idle(0) lets the receiver run, and 400 plus 200
        // gives 600.
        AppRobot.context().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.offer.a"))
                .setClass(AppRobot.context(), TrackInstallReceiver.class));
        AppRobot.idle(0);
        assertEquals(600, prefs().getInt("GOLD", 0));
    }

    @Test
    public void backOnHomeAsksBeforeQuitting() throws Exception {
        FragmentActivity home = (FragmentActivity) AppRobot.launch();
        // The exit confirmation is a DialogFragment tagged DialogConfirmExit, and idle(0) lets its
        // fragment transaction run before the lookup.
        home.onBackPressed();
        AppRobot.idle(0);
        View dialog = exitDialog(home).getView();
        List<String> shown = AppRobot.texts(dialog);
        assertTrue(shown.containsAll(Arrays.asList(text(R.string.confirm_quit_mes), text(R.string.OK),
                text(R.string.cancel))));

        // In this dialog btnInstall dismisses it and keeps home open, while btnQuit below finishes
        // the activity.
        dialog.findViewById(R.id.btnInstall).performClick();
        AppRobot.idle(0);
        assertNull(home.getSupportFragmentManager().findFragmentByTag("DialogConfirmExit"));
        assertFalse(home.isFinishing());

        home.onBackPressed();
        AppRobot.idle(0);
        exitDialog(home).getView().findViewById(R.id.btnQuit).performClick();
        assertTrue(home.isFinishing());
    }

    /** Taps the drawer entry with this value and returns the intent it sends. */
    private static Intent clickDrawer(Activity home, int value) {
        // The drawer is the ListFragment in layoutMenu. Entries are matched by ItemRecord.value
        // rather than by position, so the order of the menu does not matter to the tests.
        ListFragment menu = (ListFragment) ((FragmentActivity) home).getSupportFragmentManager()
                .findFragmentById(R.id.layoutMenu);
        ListView list = menu.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof ItemRecord && ((ItemRecord) item).value == value) {
                // performItemClick needs a row view, so one is built from the adapter, and the
                // position doubles as the id. The returned intent is null if the tap starts
                // nothing.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return shadowOf(home).getNextStartedActivity();
            }
        }
        // Fails with the missing value rather than returning a null intent.
        throw new AssertionError("no drawer entry " + value);
    }

    private static Activity openGoldScreen(Activity home) throws Exception {
        // ActivityKiemVang.start only records an intent on home, so the gold screen is run from it
        // through AppRobot.start.
        ActivityKiemVang.start(home);
        return AppRobot.start(shadowOf(home).getNextStartedActivity());
    }

    /** The texts of the gold screen's list. */
    private static List<String> listed(Activity gold) {
        // Collects the texts under the first RecyclerView found in the window, which on the gold
        // screen is its offer list.
        return AppRobot.texts(AppRobot.find(gold.getWindow().getDecorView(), RecyclerView.class));
    }

    /** Runs the app until the condition holds: lists load in the background. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Checks first and then idles 100 ms, at most 30 times, giving background work up to three
        // seconds of scheduled time. It does not fail on timeout and leaves that to the caller's
        // assertion.
        for (int i = 0; i < 30 && !condition.getAsBoolean(); i++) {
            AppRobot.idle(100);
        }
    }

    private static DialogFragment exitDialog(FragmentActivity home) {
        // A missing dialog fails with a message rather than a null.
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("DialogConfirmExit");
        assertNotNull("exit dialog shown", dialog);
        return dialog;
    }

    private static String title(Activity activity) {
        // The title is read from the support action bar, so the screen must be an
        // AppCompatActivity.
        return ((AppCompatActivity) activity).getSupportActionBar().getTitle().toString();
    }

    private static String storeLink() {
        // Built from the running package name, so it matches the link the share code sends.
        return "https://play.google.com/store/apps/details?id=" + AppRobot.context().getPackageName();
    }

    private static String text(int id) {
        return AppRobot.context().getString(id);
    }

    private static SharedPreferences prefs() {
        // GOLD and REMOVE_ADS are read from the default shared preferences of the application
        // context.
        return PreferenceManager.getDefaultSharedPreferences(AppRobot.context());
    }

    private static View findText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the given text, ignoring case,
        // and the first match in tree order is returned.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse("shown: " + text, found.isEmpty());
        return found.get(0);
    }
}
