/*
 * One sticker entry whose url field is returned unchanged by getUrl.
 */
package app.ui;

public class StickerItem {

    public String url;

    public String getUrl() {
        return url;
    }
}
