package model;

/**
 * A promoted app from the promotion server's lists.
 */
public class AppItem {
    public String name;
    public String packageName;
    public String iconUrl;

    public AppItem(String name, String packageName, String iconUrl) {
        this.name = name;
        this.packageName = packageName;
        this.iconUrl = iconUrl;
    }
}
