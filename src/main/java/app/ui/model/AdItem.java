/*
 * Plain data holder with public fields; adId, url and packageName also have setters, while
 * imageUrl is assigned directly.
 */
package app.ui.model;

/**
 * One in-house ad of the more-apps grid: its id, image, link and package.
 */
public class AdItem {
    public String adId;
    public String imageUrl;
    public String url;
    public String packageName;

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
