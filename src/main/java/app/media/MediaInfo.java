/*
 * Wraps a JSON object, derives a media type from its integer media_type field, and derives a
 * script language from that type.
 */
package app.media;

import org.json.JSONObject;

public class MediaInfo {
    public final JSONObject json;

    public MediaInfo(JSONObject json) {
        this.json = json;
    }

    /**
     * A missing media_type gives the default -1, which maps to UNKNOWN. Code 0 maps to DISPLAY and
     * 1 maps to VIDEO.
     */
    public MediaType getMediaType() {
        int type = this.json.optInt("media_type", -1);
        if (type != 0) {
            if (type != 1) {
                return MediaType.UNKNOWN;
            }
            return MediaType.VIDEO;
        }
        return MediaType.DISPLAY;
    }

    /**
     * VIDEO and UNKNOWN both take the default branch.
     */
    public String getScriptLanguage() {
        switch (getMediaType()) {
            case DISPLAY:
                return null;
            default:
                return "javascript";
        }
    }
}
