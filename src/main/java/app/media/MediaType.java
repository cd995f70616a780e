/*
 * Three media kinds; MediaInfo maps codes 1 and 0 to VIDEO and DISPLAY.
 */
package app.media;

public enum MediaType {
    VIDEO,
    DISPLAY,
    UNKNOWN;

    MediaType() {
    }
}
