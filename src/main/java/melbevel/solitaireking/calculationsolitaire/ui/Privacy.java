/*
 * Shows this package's privacy policy page in a WebView, with an AdMob banner and a Facebook
 * banner. loadAds builds both banners on every resume from the ids in AdIds, and onDestroy tears
 * down whichever banners exist. Back, by key or on-screen button, opens a fresh HomeActivity,
 * because home finished itself when it opened this screen.
 */
package melbevel.solitaireking.calculationsolitaire.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.a_2;
import com.facebook.ads.d;
import com.facebook.ads.f;
import com.facebook.ads.g;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;

import melbevel.solitaireking.calculationsolitaire.R;
import melbevel.solitaireking.calculationsolitaire.helper.AdIds;

public class Privacy extends Activity implements d {

    private g fbBannerAd;
    ImageView backButton;
    WebView webView;
    e_2 adView;
    LinearLayout adContainer;

    private void loadAds() {
        adView = new e_2(this);
        adView.setAdSize(d_2.g);
        adView.setAdUnitId(AdIds.admobBannerId);
        c_2 adRequest = new c_2.a_2().a();
        adContainer.addView(adView);
        adView.a(adRequest);

        //fb banner

        fbBannerAd = new g(this, AdIds.fbBannerId, f.c);
        // This local shadows the adContainer field. The Facebook banner goes into
        // banner_container, separate from the AdMob banner's adv container.
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(fbBannerAd);
        fbBannerAd.setAdListener(this);

        fbBannerAd.a();
    }

    //facebook ads
    @Override
    public void a(a_2 ad, com.facebook.ads.c adError) {
    }

    @Override
    public void a(a_2 ad) {

    }

    @Override
    public void b(a_2 ad) {
    }

    @Override
    public void c(a_2 ad) {
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes this activity. The explicit start of HomeActivity
        // is what brings the user back home.
        super.onBackPressed();

        startActivity(new Intent(Privacy.this, HomeActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_privacy);

        adContainer = (LinearLayout) findViewById(R.id.adv);
        adContainer.setOrientation(LinearLayout.VERTICAL);
        backButton = (ImageView) findViewById(R.id.backbtn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        webView = (WebView) findViewById(R.id.webView);
        // A plain WebViewClient makes links tapped in the policy page load inside this WebView
        // rather than in an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("http://policy-host.example/advert/privacypolicy_view.php?a=" + getPackageName());
    }


    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.c();
            adView = null;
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
     * Clearing adContainer and dropping the old AdMob banner before loadAds keeps one AdMob banner
     * there across repeated resumes.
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
}
