package belvinex.justinappwall.mmsdk.model;

/**
 * One app of the more-apps wall. It has the same fields and JSON keys as StartApps.
 */
public class Apps extends StartApps {
}
