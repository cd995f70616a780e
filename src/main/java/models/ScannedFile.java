package models;

/** A video found by VideoScanner. */
public class ScannedFile {

    public String path;
    public String folderName;
    /** Duration in ms. */
    public long duration;
}
