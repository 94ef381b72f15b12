/*
 * Gson model for one app entry. Each @SerializedName maps a JSON key of the same name onto a
 * field, and a key missing from the JSON leaves its field null. The adapters read only the name,
 * shown as the card title, and the icon, passed to Picasso.load.
 */
package belvinex.justinappwall.mmsdk.model;

import com.google.gson.annotations.SerializedName;

public class StartApps {
    @SerializedName("Id")
    private String Id;

    @SerializedName("AppName")
    private String AppName;

    @SerializedName("AppIcon")
    private String AppIcon;

    @SerializedName("AppUrl")
    private String AppUrl;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public String getAppIcon() {
        return AppIcon;
    }

    public void setAppIcon(String appIcon) {
        AppIcon = appIcon;
    }

    public String getAppUrl() {
        return AppUrl;
    }

    public void setAppUrl(String appUrl) {
        AppUrl = appUrl;
    }
}
