/*
 * Holds the state of one playable video through plain getters and setters that do no checks: its
 * URL, playing flag, duration, current position and index. BFYVideoMetaData keeps these in its
 * sparse array and sums their durations.
 */
package bf.cloud.android.components.mediaplayer.entities;

/**
 * 播放信息
 */
public class BFYVideoPlay {
    private String mUrl;
    private boolean mIsPlaying;
    private long mDuration;
    private long mCurrentPosition;
    private int mIndex;

    public long getCurrentPosition() {
        return mCurrentPosition;
    }

    public long getDuration() {
        return mDuration;
    }

    public int getIndex() {
        return mIndex;
    }

    public String getUrl() {
        return mUrl;
    }

    public boolean isPlaying() {
        return mIsPlaying;
    }

    public void setCurrentPosition(long currentPosition) {
        mCurrentPosition = currentPosition;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public void setIsPlaying(boolean isPlaying) {
        mIsPlaying = isPlaying;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    @Override
    public String toString() {
        // Single-quotes the URL so an empty or null value stands out in log output; a null URL
        // prints as mUrl='null'.
        return "VideoPlay{" +
                "mUrl='" + mUrl + '\'' +
                ", mIsPlaying=" + mIsPlaying +
                ", mDuration=" + mDuration +
                ", mCurrentPosition=" + mCurrentPosition +
                ", mIndex=" + mIndex +
                '}';
    }
}
