/*
 * Gson wrapper whose "information" array becomes the StartApps list; if the key is absent,
 * getInformation returns null.
 */
package belvinex.justinappwall.mmsdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StartAppsResponse {

    @SerializedName("information")
    private List<StartApps> information;

    public List<StartApps> getInformation() {
        return information;
    }

    public void setInformation(List<StartApps> information) {
        this.information = information;
    }
}
