/*
 * Drives UploadSecondActivity through Robolectric to check its detail content, up navigation,
 * floating button, ad choice, rating prompt and ad timer. The tests share static state in
 * DummyContent and ItemListArrayActivity.nextAppBitmap, which tearDown resets after each test.
 */
package appo.com.dataapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import appo.com.dataapp.dummy.DummyContent;
import hotchemi.android.rate.AppRate;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UploadSecondActivityTest {

    /**
     * Runs the full setup, then drains the main looper so posted work such as ad load callbacks
     * runs before any assertion. A null id omits the extra entirely.
     */
    private static UploadSecondActivity start(String itemId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadSecondActivity.class);
        if (itemId != null) {
            intent.putExtra("item_id", itemId);
        }
        UploadSecondActivity activity = Robolectric.buildActivity(UploadSecondActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String detailText(UploadSecondActivity activity) {
        return ((TextView) activity.findViewById(R.id.item_detail)).getText().toString();
    }

    @After
    public void tearDown() {
        // Resets the shared statics so a bitmap or item left by one test cannot change the button
        // or detail in another.
        ItemListArrayActivity.nextAppBitmap = null;
        DummyContent.clearAll();
    }

    @Test
    public void showsTheChosenItemOrAnEmptyDetail() {
        DummyContent.addItem(new DummyContent.DummyItem("7", "Seven", "About seven", null, null, null, null));
        UploadSecondActivity activity = start("7");
        assertEquals("Seven", activity.getTitle().toString());
        assertEquals("About seven", detailText(activity));
        int options = activity.getSupportActionBar().getDisplayOptions();
        assertTrue((options & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        assertEquals("", detailText(start(null)));
        assertEquals("", detailText(start("unknown")));
    }

    @Test
    public void fabShowsTheNextAppOrIsGone() {
        // Visibility follows nextAppBitmap at launch time, so the bitmap is set before the second
        // start.
        assertEquals(View.GONE, start(null).findViewById(R.id.fab).getVisibility());
        ItemListArrayActivity.nextAppBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        assertEquals(View.VISIBLE, start(null).findViewById(R.id.fab).getVisibility());
    }

    @Test
    public void upNavigatesToTheItemList() {
        // Stubbing navigateUpTo on the spy keeps the real method from running, while the captor
        // records the intent passed to it.
        UploadSecondActivity activity = spy(start(null));
        doReturn(true).when(activity).navigateUpTo(any(Intent.class));
        MenuItem home = mock(MenuItem.class);
        doReturn(android.R.id.home).when(home).getItemId();

        assertTrue(activity.onOptionsItemSelected(home));

        ArgumentCaptor<Intent> up = ArgumentCaptor.forClass(Intent.class);
        verify(activity).navigateUpTo(up.capture());
        assertEquals(ItemListArrayActivity.class.getName(), up.getValue().getComponent().getClassName());
    }

    /**
     * Writes the response to AdTokenResp.txt in the app's private folder, launches, and reports
     * which ad was shown: the first InterstitialAd log message, "StartApp" when only that tag
     * logged, or null when neither did. ShadowLog is cleared first so logs from earlier launches
     * do not count.
     */
    private static String adShownFor(String adTokenResp) throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getDir("AppFolderName", Context.MODE_PRIVATE), "AdTokenResp.txt");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(adTokenResp);
        }
        ShadowLog.clear();
        start(null);
        if (!ShadowLog.getLogsForTag("InterstitialAd").isEmpty()) {
            return ShadowLog.getLogsForTag("InterstitialAd").get(0).msg;
        }
        return ShadowLog.getLogsForTag("StartAppAd").isEmpty() ? null : "StartApp";
    }

    @Test
    public void interstitialUsesTheSecondFieldAndFallsBackToStartApp() throws IOException {
        // With ';' between quoted fields, the second field "ca-app-pub-123/456" becomes the unit
        // id and loads. "not-a-unit" fails the unit id pattern, so the StartApp ad shows instead.
        // A comma separator or unquoted fields show no ad.
        assertEquals("showing interstitial ca-app-pub-123/456", adShownFor("\"x\";\"ca-app-pub-123/456\""));
        assertEquals("StartApp", adShownFor("\"x\";\"not-a-unit\""));
        assertNull(adShownFor("\"x\",\"ca-app-pub-123/456\""));
        assertNull(adShownFor("x;ab"));
    }

    @Test
    public void rateDialogShowsFromTheSecondLaunch() {
        // Clears the rating library's stored settings so counting starts fresh; the first launch
        // must show no dialog and the second must.
        AppRate.with(RuntimeEnvironment.getApplication()).clearSettingsParam();
        start(null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        start(null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void leavingStopsTheAdTimer() throws InterruptedException {
        // Finds the ad timer by snapshotting live threads before setup and keeping only new ones
        // whose names start with "Timer-", as java.util.Timer names its threads. Exactly one must
        // appear, and after destroy it must end within five seconds.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<UploadSecondActivity> controller = Robolectric.buildActivity(UploadSecondActivity.class).setup();
        Set<Thread> timers = new HashSet<>(Thread.getAllStackTraces().keySet());
        timers.removeAll(before);
        timers.removeIf(thread -> !thread.getName().startsWith("Timer-"));
        assertEquals(1, timers.size());
        controller.destroy();
        Thread timer = timers.iterator().next();
        timer.join(5000);
        assertFalse(timer.isAlive());
    }
}
