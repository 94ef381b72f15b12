/*
 * Gson fills the apps field by reflection from a reply such as {"apps": [...]}, and getApps
 * returns that same list.
 */
package belvinex.justinappwall.mmsdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wraps the more-apps list under the "apps" key. It stays null when that key is absent.
 */
public class AllAppResponse {

    @SerializedName("apps")
    private List<Apps> apps;

    public List<Apps> getApps() {
        return apps;
    }
}
