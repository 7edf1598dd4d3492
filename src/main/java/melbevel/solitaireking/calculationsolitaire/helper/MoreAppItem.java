package melbevel.solitaireking.calculationsolitaire.helper;

/**
 * One app of the more-apps list: its name, its package (the store page's id) and its icon URL.
 */
public class MoreAppItem {

    /**
     * Each field is null until set; getIcon goes straight into new URL, so it needs a full URL.
     */
    private String name, appUrl, icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
