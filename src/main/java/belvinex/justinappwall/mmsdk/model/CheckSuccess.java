package belvinex.justinappwall.mmsdk.model;

/**
 * The reply to a click report. Nothing reads it, so it holds no fields.
 */
public class CheckSuccess {
}
