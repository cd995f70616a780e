/*
 * Holds the fields of one video entry and lets it travel in a Parcel: CREATOR calls the Parcel
 * constructor, which reads the fields in exactly the order writeToParcel writes them.
 */
package database;

import android.os.Parcel;
import android.os.Parcelable;

/** A video row and playlist entry; passed between screens in intents. */
public class VideoItem implements Parcelable {

    public int id;
    public String path;
    public String uri;
    public long position;
    public long duration;
    public int progress;
    public int status;
    public int viewType;

    public static final Creator<VideoItem> CREATOR = new Creator<VideoItem>() {
        @Override
        public VideoItem createFromParcel(Parcel in) {
            return new VideoItem(in);
        }

        @Override
        public VideoItem[] newArray(int size) {
            return new VideoItem[size];
        }
    };

    public VideoItem() {
    }

    /**
     * The read order must match writeToParcel field for field; a new field has to be added at the
     * same place in both, or every later field is read from the wrong bytes.
     */
    protected VideoItem(Parcel in) {
        id = in.readInt();
        path = in.readString();
        uri = in.readString();
        position = in.readLong();
        duration = in.readLong();
        progress = in.readInt();
        status = in.readInt();
        viewType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(path);
        dest.writeString(uri);
        dest.writeLong(position);
        dest.writeLong(duration);
        dest.writeInt(progress);
        dest.writeInt(status);
        dest.writeInt(viewType);
    }

    @Override
    public int describeContents() {
        // 0, since the fields are only primitives and strings, with no file descriptors.
        return 0;
    }
}
