package jalvador.cn.sharelibrary;

/**
 * What ShareDialog shares: a titled link with a short text.
 */
public class ShareViewDataSource {

    private String title;
    private String text;
    private String url;

    /**
     * The dialog hands a text/plain share to the system share sheet, which carries no separate
     * title link and no picture, so titleUrl, imageUrl and shareType (always
     * ShareDialog.DEFAULT_SHARE_TYPE, a link) are not kept.
     */
    public ShareViewDataSource(String title, String titleUrl, String text, String imageUrl, String url, int shareType) {
        this.title = title;
        this.text = text;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }
}
