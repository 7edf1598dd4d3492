/*
 * Holds ad unit IDs in two forms: process-wide static strings, all starting empty, which JobsTest
 * reads after launch, and per-instance fields with plain getters and setters for one configuration
 * entry. Nothing in this class links the instances to the statics, so a value reaches the statics
 * only where other code assigns them.
 */
package melbevel.solitaireking.calculationsolitaire.helper;

/**
 * Ad unit IDs: the static fields hold the ones the screens use; an instance holds one entry of the
 * server's ad configuration.
 */
public class AdIds {

    public static String admobAppId = "", admobBannerId = "", admobInterstitialId = "",
            admobRewardedId = "", fbBannerId = "", fbInterstitialId = "", fbRewardedId = "";

    /**
     * These stay null until their setters run, and testMode is kept as a string rather than a
     * boolean.
     */
    private String testMode, appId, admobBanner, admobInterstitial, admobRewarded, fbBanner,
            fbInterstitial, fbRewarded;

    public String getTestMode() {
        return testMode;
    }

    public void setTestMode(String testMode) {
        this.testMode = testMode;
    }

    /**
     * Reads the field appId, which setAdmobAppId writes.
     */
    public String getAdmobAppId() {
        return appId;
    }

    public void setAdmobAppId(String appId) {
        this.appId = appId;
    }

    public String getAdmobBanner() {
        return admobBanner;
    }

    public void setAdmobBanner(String admobBanner) {
        this.admobBanner = admobBanner;
    }

    public String getAdmobInterstitial() {
        return admobInterstitial;
    }

    public void setAdmobInterstitial(String admobInterstitial) {
        this.admobInterstitial = admobInterstitial;
    }

    public String getAdmobRewarded() {
        return admobRewarded;
    }

    public void setAdmobRewarded(String admobRewarded) {
        this.admobRewarded = admobRewarded;
    }

    public String getFbBanner() {
        return fbBanner;
    }

    public void setFbBanner(String fbBanner) {
        this.fbBanner = fbBanner;
    }

    public String getFbInterstitial() {
        return fbInterstitial;
    }

    public void setFbInterstitial(String fbInterstitial) {
        this.fbInterstitial = fbInterstitial;
    }

    public String getFbRewarded() {
        return fbRewarded;
    }

    public void setFbRewarded(String fbRewarded) {
        this.fbRewarded = fbRewarded;
    }
}
