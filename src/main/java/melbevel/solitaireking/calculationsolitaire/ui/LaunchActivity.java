/*
 * Shows an animated splash for four seconds, then starts HomeActivity, tries to show an
 * interstitial and finishes. Meanwhile a server request keyed by this package name returns a
 * test-mode flag. A flag of "true" aims the second request at a fixed test package name instead of
 * this one, and that second response's ad ids are saved in the "AdIds" shared preferences. Two
 * seconds after each resume, loadAdIds copies the saved ids into the static AdIds fields that the
 * other screens read, and builds the interstitials the splash timer may show. Ids saved by a
 * response only reach AdIds if they are stored before loadAdIds runs; otherwise the values saved
 * on an earlier launch are used.
 */
package melbevel.solitaireking.calculationsolitaire.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.a.b.a.i;
import com.a.b.r;
import com.facebook.ads.a_2;
import com.facebook.ads.j;
import com.facebook.ads.m;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.h;

import melbevel.solitaireking.calculationsolitaire.R;
import melbevel.solitaireking.calculationsolitaire.helper.AdIds;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LaunchActivity extends Activity implements m {

    ImageView cardsImage;
    SharedPreferences prefs;
    private j fbInterstitialAd;
    /**
     * Rebuilt on every successful ad-id response. Only element 0 is ever written to preferences.
     */
    private ArrayList<AdIds> adConfigs;
    /**
     * Only element 0 supplies the test-mode flag.
     */
    private ArrayList<AdIds> testConfigs;
    String currentUrl, testMode;
    private h admobInterstitialAd;

    /**
     * Asks the server, whose base comes from R.string.link, for this package's entry. A success
     * field other than "1" shows the response's "video" string as a toast. A failed request shows
     * its status code as a toast, but only when the error carries a response object.
     */
    private void fetchTestMode(final String packagename) {

        currentUrl = getString(R.string.link) + "api/video_subcategory.php?a=" + packagename;
        Log.w(getClass().getName(), currentUrl);
        i request = new i(0, currentUrl, new com.a.b.m.b_2<String>() {
            @Override
            public void a(String string) {
                Log.e("Response", string);
                try {
                    JSONObject obj = new JSONObject(string);
                    if (Objects.equals(obj.getString("success"), "1")) {

                        testConfigs = new ArrayList<AdIds>();
                        JSONArray entries = obj.getJSONArray("body");
                        // Each body entry triggers one fetchAdConfigs call, and every call is
                        // chosen by the first entry's flag. With one entry whose testmode is
                        // "false", exactly one request for the real package is sent.
                        for (int i = 0; i < entries.length(); i++) {
                            AdIds adConfig = new AdIds();
                            JSONObject entry = entries.getJSONObject(i);
                            adConfig.setTestMode(entry.getString("testmode"));
                            testConfigs.add(adConfig);
                            testMode = testConfigs.get(0).getTestMode();
                            // The comparison is case-sensitive, so a flag of "True" selects the
                            // real package.
                            if (testMode.equals("true")) {
                                fetchAdConfigs("com.dummyapptesting");
                            } else {
                                fetchAdConfigs(packagename);
                            }

                        }

                    } else {
                        Toast.makeText(LaunchActivity.this, obj.getString("video"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new com.a.b.m.a_2() {
            @Override
            public void a(r error) {
                com.a.b.i networkResponse = error.a;
                if (networkResponse != null) {
                    Log.e("Status code", String.valueOf(networkResponse.a));
                    Toast.makeText(getApplicationContext(), String.valueOf(networkResponse.a), Toast.LENGTH_SHORT).show();
                }
            }
        });

        com.a.b.a.j.a(this).a(request);
    }

    private void showInterstitialAd() {
        if (fbInterstitialAd != null && fbInterstitialAd.b()) {
            fbInterstitialAd.c();
        } else if (admobInterstitialAd != null && admobInterstitialAd.a()) {
            admobInterstitialAd.c();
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

    @Override
    public void e(a_2 ad) {
        fbInterstitialAd.a();
        fbInterstitialAd = null;
    }

    /**
     * Fetches the ad-id row for the given package and stores seven ids under the keys that
     * loadAdIds reads back. The key strings in both methods must match.
     */
    private void fetchAdConfigs(final String packagename) {

        currentUrl = getString(R.string.link) + "api/video_subcategory.php?a=" + packagename;
        Log.w(getClass().getName(), currentUrl);
        i request = new i(0, currentUrl, new com.a.b.m.b_2<String>() {
            @Override
            public void a(String string) {
                Log.e("Response", string);
                try {
                    JSONObject obj = new JSONObject(string);
                    if (Objects.equals(obj.getString("success"), "1")) {
                        adConfigs = new ArrayList<AdIds>();
                        JSONArray entries = obj.getJSONArray("body");
                        for (int i = 0; i < entries.length(); i++) {
                            AdIds adConfig = new AdIds();
                            JSONObject entry = entries.getJSONObject(i);
                            adConfig.setAdmobAppId(entry.getString("admob_appid"));
                            adConfig.setAdmobBanner(entry.getString("admobbanner"));
                            adConfig.setAdmobInterstitial(entry.getString("admobint"));
                            adConfig.setAdmobRewarded(entry.getString("admobrewarded"));
                            adConfig.setFbBanner(entry.getString("fbbanner"));
                            adConfig.setFbInterstitial(entry.getString("fbint"));
                            adConfig.setFbRewarded(entry.getString("fbrewarded"));
                            adConfigs.add(adConfig);

                            // The editor writes element 0 on every pass, so with several entries
                            // the first row's ids are what end up stored.
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("appId", adConfigs.get(0).getAdmobAppId());
                            editor.putString("amBannerid", adConfigs.get(0).getAdmobBanner());
                            editor.putString("amIntid", adConfigs.get(0).getAdmobInterstitial());
                            editor.putString("amRewardid", adConfigs.get(0).getAdmobRewarded());
                            editor.putString("fbBannerid", adConfigs.get(0).getFbBanner());
                            editor.putString("fbIntid", adConfigs.get(0).getFbInterstitial());
                            editor.putString("fbRewardid", adConfigs.get(0).getFbRewarded());
                            // commit writes synchronously, so the ids are saved before this
                            // callback returns.
                            editor.commit();

                        }

                    } else {
                        Toast.makeText(LaunchActivity.this, obj.getString("video"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new com.a.b.m.a_2() {
            @Override
            public void a(r error) {
                com.a.b.i networkResponse = error.a;
                if (networkResponse != null) {
                    Log.e("Status code", String.valueOf(networkResponse.a));
                    Toast.makeText(getApplicationContext(), String.valueOf(networkResponse.a), Toast.LENGTH_SHORT).show();
                }
            }
        });

        com.a.b.a.j.a(this).a(request);
    }

    /**
     * Keys that were never written read back as the empty-string default. The static AdIds fields
     * set here are what HomeActivity, MoreAppActivity and Privacy use when they build their ads.
     */
    public void loadAdIds() {
        AdIds.admobAppId = prefs.getString("appId", "");
        AdIds.admobBannerId = prefs.getString("amBannerid", "");
        AdIds.admobInterstitialId = prefs.getString("amIntid", "");
        AdIds.admobRewardedId = prefs.getString("amRewardid", "");
        AdIds.fbBannerId = prefs.getString("fbBannerid", "");
        AdIds.fbInterstitialId = prefs.getString("fbIntid", "");
        AdIds.fbRewardedId = prefs.getString("fbRewardid", "");
        Log.e("AdServer.aId", AdIds.admobAppId);
        Log.e("AdServer.aBanner", AdIds.admobBannerId);
        Log.e("AdServer.aInt", AdIds.admobInterstitialId);
        Log.e("AdServer.aReward", AdIds.admobRewardedId);
        Log.e("AdServer.fBanner", AdIds.fbBannerId);
        Log.e("AdServer.fInt", AdIds.fbInterstitialId);
        Log.e("AdServer.fReward", AdIds.fbRewardedId);

        // Before loading ads, initialize the Mobile Ads SDK.
        com.google.android.gms.ads.i.a(this, AdIds.admobAppId);

        //AdMob Interstitial
        admobInterstitialAd= new h(this);
        admobInterstitialAd.a(AdIds.admobInterstitialId);
        if ((!admobInterstitialAd.b()) && (!admobInterstitialAd.a())) {
            c_2 interstitialRequest = new c_2.a_2().a();
            admobInterstitialAd.a(interstitialRequest);
        }

        // Facebook Interstitial
        if (fbInterstitialAd != null) {
            // Passes any earlier Facebook interstitial, for example one from a previous resume, to
            // a() and drops it before replacing it.
            fbInterstitialAd.a();
            fbInterstitialAd = null;
        }
        fbInterstitialAd = new j(LaunchActivity.this, AdIds.fbInterstitialId);
        fbInterstitialAd.a(LaunchActivity.this);
        fbInterstitialAd.a(EnumSet.of(com.facebook.ads.h.VIDEO));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_launch);

        cardsImage = (ImageView) findViewById(R.id.cards);
        fetchTestMode(getPackageName());
        prefs = getSharedPreferences("AdIds", Context.MODE_PRIVATE);

        // Loading Foreground
        AnimationDrawable cardsAnimation = (AnimationDrawable) cardsImage.getBackground();
        cardsAnimation.start();
        // After 4000 ms, home starts and an interstitial shows only if showInterstitialAd's checks
        // pass by then. With loadAdIds scheduled 2000 ms after resume, the ads get about two
        // seconds to meet those checks.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(LaunchActivity.this, HomeActivity.class);
                startActivity(intent);
                showInterstitialAd();
                finish();
            }
        }, 4000);
    }

    /**
     * The Facebook interstitial is the only ad object torn down here. The AdMob interstitial field
     * is left as it is.
     */
    @Override
    public void onDestroy() {
        if (fbInterstitialAd != null) {
            fbInterstitialAd.a();
            fbInterstitialAd = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Waits 2000 ms before reading preferences, which gives the server requests started in
        // onCreate time to store fresh ids first. Each further resume schedules another loadAdIds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAdIds();

            }
        }, 2000);
    }
}
