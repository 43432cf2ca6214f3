package generalUtils.ads.myMarketing;

import com.fendaria.ui.objects.BaseObject;

/**
 * One of the publisher's own apps, promoted in the lesson list and the exit dialog.
 */
public class MarketingApp extends BaseObject {
    public String packageName;
    public String title;

    public MarketingApp(String packageName, String title) {
        this.packageName = packageName;
        this.title = title;
    }
}
