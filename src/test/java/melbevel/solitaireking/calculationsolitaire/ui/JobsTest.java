/*
 * Drives the whole app through Phone one command at a time and checks what each screen prints, the
 * ad IDs stored and loaded at launch, and the intents that leave the app. Each test starts Phone
 * on a data folder, either the shipped stubs/data or a fresh temporary folder. The After method
 * stops the server so that the next test can bind the same port.
 */
package melbevel.solitaireking.calculationsolitaire.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.ViewGroup;

import com.facebook.ads.g;
import com.google.android.gms.ads.e_2;

import melbevel.solitaireking.calculationsolitaire.AppSettings;
import melbevel.solitaireking.calculationsolitaire.R;
import melbevel.solitaireking.calculationsolitaire.helper.AdIds;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import stubs.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Each job of the app, run through the phone stand-in against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * Path of this package's ad file inside a data folder, used both to read the shipped copy and
     * to name the copy written into the temporary folder.
     */
    private static final String OWN_ADS = "ads/melbevel.solitaireking.calculationsolitaire.json";

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    private final Phone phone = new Phone();

    @After
    public void stop() {
        phone.stop();
    }

    /**
     * The first test expects HomeActivity by about four seconds, so each test that needs the home
     * screen waits that long.
     */
    private void home() throws IOException {
        phone.start(new File("stubs/data"));
        phone.run("wait 4");
    }

    @Test
    public void launchSavesTheTestModeIdsLoadsThemAt2SecondsAndOpensHomeAt4() throws IOException {
        // Cleared first because a static field keeps its value across tests run in the same class
        // loader, and the check at 1.9 seconds must see only what this launch has loaded.
        AdIds.admobBannerId = "";
        phone.start(new File("stubs/data"));
        assertTrue(((AnimationDrawable) phone.front().findViewById(R.id.cards).getBackground()).isRunning());
        assertEquals("banner-test", phone.front().getSharedPreferences("AdIds", Context.MODE_PRIVATE).getString("amBannerid", null));
        // Each wait advances the main looper in 100 ms steps: 1.9 seconds is 19 steps and the next
        // 0.2 adds 2 more, so the IDs must load after 1.9 seconds and by 2.1 seconds.
        phone.run("wait 1.9");
        assertEquals("", AdIds.admobBannerId);
        phone.run("wait 0.2");
        assertEquals("banner-test", AdIds.admobBannerId);
        assertEquals("fb-interstitial-test", AdIds.fbInterstitialId);
        assertTrue(phone.front() instanceof LaunchActivity);
        assertTrue(phone.run("wait 2").startsWith("[HomeActivity]"));
    }

    @Test
    public void launchOutOfTestModeLoadsItsOwnPackagesIds() throws IOException {
        // Copies the shipped ad file into an otherwise empty ads folder with every quoted true
        // turned to false, so the launch reads only this edited copy.
        Files.writeString(temp.newFolder("ads").toPath().resolve(new File(OWN_ADS).getName()),
                Files.readString(Path.of("stubs/data", OWN_ADS)).replace("\"true\"", "\"false\""));
        phone.start(temp.getRoot());
        phone.run("wait 2.1");
        assertEquals("banner-own", AdIds.admobBannerId);
    }

    @Test
    public void homeButtonsOpenWhatTheyNameAndBannersFillBothContainers() throws IOException {
        home();
        Activity home = phone.front();
        assertTrue(((ViewGroup) home.findViewById(R.id.adv)).getChildAt(0) instanceof e_2);
        assertTrue(((ViewGroup) home.findViewById(R.id.banner_container)).getChildAt(0) instanceof g);
        assertTrue(phone.run("tap rate").contains("leaves the app: android.intent.action.VIEW market://details?id=" + home.getPackageName()));
        assertTrue(phone.run("tap share").contains("CHOOSER \"Share Application\" of android.intent.action.SEND text: "
                + "Play Classic Solitaire Card Games , Download  Calculation Solitaire now"));
        String manual = phone.run("tap howto");
        assertTrue(manual.startsWith("[Manual]\n  heading: Calculation\n  rules: " + home.getString(R.string.rules)));
        // Each pair is a command and the screen it must bring to the front, and each step starts
        // from the screen the step before left.
        String[][] opens = {{"back", "HomeActivity"}, {"tap setting", "Settings"}, {"back", "HomeActivity"},
                {"tap privacy", "Privacy"}, {"back", "HomeActivity"}, {"tap more", "MoreAppActivity"}};
        for (String[] step : opens) {
            assertTrue(phone.run(step[0]).startsWith("[" + step[1] + "]"));
        }
    }

    @Test
    public void privacyShowsThisPackagesPolicyAndBackOpensHome() throws IOException {
        home();
        assertTrue(phone.run("tap privacy").contains("webView: shows http://policy-host.example/advert/privacypolicy_view.php?a="
                + "melbevel.solitaireking.calculationsolitaire\n"));
        assertTrue(phone.run("tap backbtn").startsWith("[HomeActivity]"));
    }

    @Test
    public void moreAppsListsTheAccountsOtherAppsAndOpensTheirStorePages() throws IOException {
        home();
        String more = phone.run("tap more");
        assertTrue(more.contains("list_category\n    item 0\n      appIcon\n      appName: Pyramid Solitaire\n"
                + "    item 1\n      appIcon\n      appName: Golf Solitaire\n"));
        // The list must hold exactly the two apps, with no item 2.
        assertFalse(more.contains("item 2"));
        assertTrue(phone.run("item 1").contains("leaves the app: android.intent.action.VIEW market://details?id=melbevel.solitaireking.golf"));
        assertTrue(phone.run("back").startsWith("[HomeActivity]"));
    }

    @Test
    public void moreAppsWithoutAListToastsTheServersMessageOverAnEmptyGrid() throws IOException {
        // The empty temporary folder has neither an ads file nor an apps file, so the server
        // answers success 0 with its message, which the app must show as a toast.
        phone.start(temp.getRoot());
        phone.run("wait 4");
        String more = phone.run("tap more");
        assertTrue(more.contains("list_category\ntoast: Nothing is listed for this request\n"));
    }

    @Test
    public void startReachesGameOneThroughTheSelectorAndPlays() throws IOException {
        home();
        phone.run("tap start");
        assertTrue(phone.front() instanceof GameManager);
        assertEquals(1, phone.front().getIntent().getIntExtra(AppSettings.GAME_EXTRA, 0));
        assertTrue(phone.run("tap stock").contains("stock: (picked) "));
        // The deal puts four cards on the foundations, leaving 48 in the stock; moving its top
        // card to waste pile 1 leaves 47.
        assertTrue(phone.run("tap waste1").contains("status: 47 cards left in the stock"));
    }

    @Test
    public void withTheSelectorTurnedOffStartOpensGameOneOnceThenReopensTheStoredGame() throws IOException {
        home();
        phone.run("tap setting");
        // The tap unchecks the box, which Settings stores at once.
        assertTrue(phone.run("tap show_selector").contains("show_selector: [ ] "));
        phone.run("back");
        // Start runs twice in a row, and the test expects game 1 both times, the second time from
        // the stored game rather than the selector.
        for (int start = 0; start < 2; start++) {
            phone.run("tap start");
            assertEquals(1, phone.front().getIntent().getIntExtra(AppSettings.GAME_EXTRA, 0));
            assertTrue(phone.run("back").startsWith("[HomeActivity]"));
        }
    }
}
