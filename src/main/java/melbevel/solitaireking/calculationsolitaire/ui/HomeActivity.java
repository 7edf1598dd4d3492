/*
 * Shows the home screen, whose seven image buttons open the game selector, settings, the manual,
 * the privacy page, the more-apps list, the store rating page and a share chooser, and hosts
 * banner and interstitial ads. setupViews runs once in onCreate and has to come before onResume,
 * which clears adContainer and calls loadAds to add a fresh banner to it. Every ad is built from
 * the static AdIds fields as they stand at that resume. Privacy and More finish this screen when
 * they open; the other buttons leave it on the back stack.
 */
package melbevel.solitaireking.calculationsolitaire.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.a_2;
import com.facebook.ads.d;
import com.facebook.ads.f;
import com.facebook.ads.g;
import com.facebook.ads.j;
import com.facebook.ads.m;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.h;

import melbevel.solitaireking.calculationsolitaire.AppSettings;
import melbevel.solitaireking.calculationsolitaire.R;
import melbevel.solitaireking.calculationsolitaire.helper.AdIds;
import melbevel.solitaireking.calculationsolitaire.ui.manual.Manual;
import melbevel.solitaireking.calculationsolitaire.ui.settings.Settings;

import java.util.EnumSet;

public class HomeActivity extends Activity implements d, m, View.OnClickListener {

    private g fbBannerAd;
    private j fbInterstitialAd;
    /**
     * loadAds recreates this on every resume. showInterstitialAd falls back to it only when the
     * Facebook interstitial is null or its b() check fails.
     */
    private h interstitialAd;

    e_2 adView;
    public ImageView startButton, settingButton, privacyButton, rateButton, moreButton, shareButton, howtoButton;
    LinearLayout adContainer;

    /**
     * Looks up the ad container and the seven buttons and sends every click to onClick.
     * adContainer must be set here, because onResume uses it right after onCreate.
     */
    private void setupViews() {
        adContainer = (LinearLayout) findViewById(R.id.adv);
        adContainer.setOrientation(LinearLayout.VERTICAL);

        startButton = (ImageView) findViewById(R.id.start);
        startButton.setOnClickListener(this);
        settingButton = (ImageView) findViewById(R.id.setting);
        settingButton.setOnClickListener(this);
        privacyButton = (ImageView) findViewById(R.id.privacy);
        privacyButton.setOnClickListener(this);
        rateButton = (ImageView) findViewById(R.id.rate);
        rateButton.setOnClickListener(this);
        moreButton = (ImageView) findViewById(R.id.more);
        moreButton.setOnClickListener(this);
        shareButton = (ImageView) findViewById(R.id.share);
        shareButton.setOnClickListener(this);
        howtoButton = (ImageView) findViewById(R.id.howto);
        howtoButton.setOnClickListener(this);
    }

    /**
     * Runs on every resume, so ad ids that LaunchActivity copied into AdIds since the last resume
     * take effect here.
     */
    private void loadAds() {
        // AdMob Banner
        adView = new e_2(this);
        adView.setAdSize(d_2.g);
        adView.setAdUnitId(AdIds.admobBannerId);

        c_2 bannerRequest = new c_2.a_2().a();
        adContainer.addView(adView);
        adView.a(bannerRequest);

        // AdMob Interstitial
        interstitialAd = new h(this);
        interstitialAd.a(AdIds.admobInterstitialId);
        if ((!interstitialAd.b()) && (!interstitialAd.a())) {
            c_2 interstitialRequest = new c_2.a_2().a();
            interstitialAd.a(interstitialRequest);
        }

        // Facebook Interstitial
        if (fbInterstitialAd != null) {
            // Any previous Facebook interstitial is passed to a() and dropped before the
            // replacement is made, so this screen holds at most one.
            fbInterstitialAd.a();
            fbInterstitialAd = null;
        }
        fbInterstitialAd = new j(this, AdIds.fbInterstitialId);
        fbInterstitialAd.a(this);
        fbInterstitialAd.a(EnumSet.of(com.facebook.ads.h.VIDEO));

        // Facebook Banner
        fbBannerAd = new g(this, AdIds.fbBannerId, f.c);
        // This local shadows the adContainer field. The Facebook banner goes into
        // banner_container, while the AdMob banner above went into the adv container held by the
        // field.
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(fbBannerAd);
        fbBannerAd.setAdListener(this);

        fbBannerAd.a();
    }

    /**
     * Shows at most one interstitial. The Facebook one wins when it is non-null and b() is true;
     * otherwise the AdMob one is shown if a() is true. If neither check passes, the tap goes on
     * without an ad.
     */
    private void showInterstitialAd() {
        if (fbInterstitialAd != null && fbInterstitialAd.b()) {
            fbInterstitialAd.c();
        } else if (interstitialAd != null && interstitialAd.a()) {
            interstitialAd.c();
        }
    }

    //facebook ads
    @Override
    public void a(a_2 ad) {
    }

    @Override
    public void a(a_2 ad, com.facebook.ads.c adError) {
    }

    @Override
    public void b(a_2 ad) {
    }

    @Override
    public void c(a_2 ad) {
    }

    @Override
    public void d(a_2 ad) {
    }

    /**
     * Calls a() on the Facebook interstitial and clears the field. Until the next resume rebuilds
     * it, showInterstitialAd can only fall back to the AdMob one.
     */
    @Override
    public void e(a_2 ad) {
        fbInterstitialAd.a();
        fbInterstitialAd = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setupViews();
    }

    /**
     * The null checks are needed because these fields are only set in loadAds, which runs from
     * onResume, and e() can clear the Facebook interstitial before teardown.
     */
    @Override
    public void onDestroy() {
        if (adView != null)
            adView.c();
        if (fbInterstitialAd != null) {
            fbInterstitialAd.a();
            fbInterstitialAd = null;
        }
        if (fbBannerAd != null) {
            fbBannerAd.b();
            fbBannerAd = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null)
            adView.b();
        super.onPause();
    }

    /**
     * Clearing adContainer and dropping the old banner before loadAds keeps exactly one AdMob
     * banner in that container, however many times the screen resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();

        adContainer.removeAllViews();
        if (adView != null) {
            adView.c();
            adView = null;
        }
        loadAds();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The manual receives the game name under GAME_EXTRA, and the interstitial check runs
            // right after the manual is started.
            case R.id.howto:
                Intent gameIntent = new Intent(HomeActivity.this, Manual.class);
                gameIntent.putExtra(AppSettings.GAME_EXTRA, "Calculation");
                startActivity(gameIntent);
                showInterstitialAd();
                break;
            // Privacy and More finish this screen. Their own back handling starts a new
            // HomeActivity to return here.
            case R.id.privacy:
                startActivity(new Intent(this, Privacy.class));
                finish();
                break;
            case R.id.rate:
                // getPackageName makes the market link point at this app's own store listing.
                Uri marketUri = Uri.parse("market://details?id=" + getPackageName());
                // A device without an app store has no activity for market links.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, marketUri));
                } catch (ActivityNotFoundException ignored) {
                }
                break;
            case R.id.more:
                startActivity(new Intent(this, MoreAppActivity.class));
                finish();
                break;
            case R.id.share:
                // Any exception while building or starting the chooser is swallowed, so a failed
                // share leaves the screen as it was.
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    intent.putExtra(Intent.EXTRA_TEXT, "Play Classic Solitaire Card Games , Download  " +
                            getResources().getString(R.string.app_name) + " now From  - https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(intent, "Share Application"));
                } catch (Exception ignored) {
                }
                break;
            case R.id.start:
                // Home stays on the back stack. GameSelector may go straight on to GameManager and
                // finish itself, as its own onCreate shows.
                startActivity(new Intent(this, GameSelector.class));
                break;
            case R.id.setting:
                startActivity(new Intent(this, Settings.class));
                break;
        }
    }
}
