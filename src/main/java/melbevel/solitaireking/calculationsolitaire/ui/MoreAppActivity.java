/*
 * Lists other apps from the developer account named by R.string.devAc in a grid and opens a tapped
 * app's store page. onCreate starts the server request. The success callback fills appList, leaves
 * out this app's own package, and only then creates the adapter, so the grid stays empty until a
 * response arrives. An AdMob banner is rebuilt on every resume from AdIds.admobBannerId. Back,
 * whether from the key or the on-screen button, opens a fresh HomeActivity, because home finished
 * itself when it opened this screen.
 */
package melbevel.solitaireking.calculationsolitaire.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.a.b.a.i;
import com.a.b.a.j;
import com.a.b.m;
import com.a.b.r;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;

import melbevel.solitaireking.calculationsolitaire.R;
import melbevel.solitaireking.calculationsolitaire.helper.AdIds;
import melbevel.solitaireking.calculationsolitaire.helper.AppGridAdapter;
import melbevel.solitaireking.calculationsolitaire.helper.MoreAppItem;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreAppActivity extends Activity {

    ImageView backButton;
    e_2 adView;
    LinearLayout adContainer;
    GridView gridView;
    String developerAccount, packageName;
    private AppGridAdapter adapter;
    private ArrayList<MoreAppItem> appList;


    /**
     * Must run only after appList is filled. The adapter is built from appList, and the click
     * handler reads appList at tap time using the tapped position.
     */
    private void setupGrid() {
        adapter = new AppGridAdapter(appList, this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Uri tempUri = Uri.parse("market://details?id=" + appList.get(position).getAppUrl());
                // Launch the Market
                Intent gotoMarket = new Intent(Intent.ACTION_VIEW, tempUri);
                // Without an app store there is nothing to handle market links, and the tap is
                // ignored.
                try {
                    startActivity(gotoMarket);
                } catch (ActivityNotFoundException ignored) {
                }
            }
        });
    }

    /**
     * The request URL joins R.string.moreapplink with the account name as the category parameter.
     */
    private void fetchApps(final String appName) {

        String currentUrl = getString(R.string.moreapplink) + "api/video_subcategory.php?category=" + appName;
        Log.e("Name Url", currentUrl);
        Log.w(getClass().getName(), currentUrl);
        i request = new i(0, currentUrl, new m.b_2<String>() {
            @Override
            public void a(String string) {
                Log.e("Response", string);
                try {
                    JSONObject obj = new JSONObject(string);
                    if (Objects.equals(obj.getString("success"), "1")) {

                        appList = new ArrayList<MoreAppItem>();
                        // On success the app list is read from the "video" array. On failure,
                        // "video" is instead read as the message string for the toast.
                        JSONArray entries = obj.getJSONArray("video");

                        for (int i = 0; i < entries.length(); i++) {
                            MoreAppItem moreAppItem = new MoreAppItem();
                            JSONObject entry = entries.getJSONObject(i);

                            // vid_url holds the app's package name and subcategory its display
                            // name.
                            String txtAppUrl = entry.getString("vid_url");
                            String txtAppName = entry.getString("subcategory");
                            String txtAppIcon = entry.getString("subcategory_icon");

                            // Spaces in icon URLs are encoded, so "my icon.png" becomes
                            // "my%20icon.png".
                            moreAppItem.setIcon(txtAppIcon.replace(" ", "%20"));
                            Log.e("appName", txtAppName);
                            Log.e("appUrl", txtAppUrl);
                            Log.e("appIcon", txtAppIcon);
                            moreAppItem.setName(txtAppName);
                            moreAppItem.setAppUrl(txtAppUrl);

                            Log.e("pckName", packageName);
                            Log.e("txt_app_url", txtAppUrl);
                            // The case-insensitive comparison drops this app's own entry. Three
                            // entries that include this package leave two apps in the grid.
                            if (!packageName.equalsIgnoreCase(txtAppUrl)) {
                                appList.add(moreAppItem);
                                Log.e("array_size", appList.size() + "");
                            }

                        }
                        setupGrid();

                    } else {
                        Toast.makeText(MoreAppActivity.this, obj.getString("video"), Toast.LENGTH_SHORT).show();
                        // Replaces the adapter with one built over null, so a list shown earlier
                        // is cleared.
                        clearAdapter();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new m.a_2() {
            @Override
            public void a(r error) {
                com.a.b.i networkResponse = error.a;
                if (networkResponse != null) {
                    Log.e("Status code", String.valueOf(networkResponse.a));
                    Toast.makeText(getApplicationContext(), String.valueOf(networkResponse.a), Toast.LENGTH_SHORT).show();
                }
            }
        });

        j.a(this).a(request);
    }

    private void clearAdapter() {
        adapter = new AppGridAdapter(null, this);
        gridView.setAdapter(adapter);
    }

    /**
     * Uses the banner id that LaunchActivity last copied into AdIds.
     */
    private void loadBanner() {
        adView = new e_2(this);
        adView.setAdSize(d_2.g);
        adView.setAdUnitId(AdIds.admobBannerId);
        c_2 adRequest = new c_2.a_2().a();
        adContainer.addView(adView);
        adView.a(adRequest);
    }

    /**
     * super is not called. Starting home and finishing is the whole back path, shared by the
     * hardware key and backButton.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(MoreAppActivity.this, HomeActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moreapp);

        adContainer = (LinearLayout) findViewById(R.id.adv);
        adContainer.setOrientation(LinearLayout.VERTICAL);
        developerAccount = getResources().getString(R.string.devAc);
        packageName = getPackageName();

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        backButton = (ImageView) findViewById(R.id.backbtn);
        gridView = (GridView) findViewById(R.id.list_category);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        gridView.setVisibility(View.VISIBLE);
        fetchApps(developerAccount);
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.c();
            adView = null;
        }
        super.onDestroy();
    }

    /**
     * Clearing adContainer and dropping the previous banner before loadBanner keeps a single
     * banner across repeated resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        adContainer.removeAllViews();
        if (adView != null) {
            adView.c();
            adView = null;
        }
        loadBanner();
    }

}
