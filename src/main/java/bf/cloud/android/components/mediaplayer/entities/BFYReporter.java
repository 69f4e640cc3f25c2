/*
 * Carries one playback progress snapshot (total duration, current position, video index and a
 * validity flag) and flattens it into an Android Parcel to pass between components. writeToParcel
 * and CREATOR must stay in step field by field.
 */
package bf.cloud.android.components.mediaplayer.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 播放进度
 */
public class BFYReporter implements Parcelable {

    public static final int STATE_INVALID = 0;
    public static final int STATE_VALID = 1;

    /**
     * Starts as STATE_VALID, so a reporter is valid unless setValid changes it. isValid compares
     * only against STATE_VALID, so any value other than 1 counts as invalid.
     */
    int mValid = STATE_VALID;
    long mDuration;
    long mCurrentPosition;
    int mVideoIndex;
    public BFYReporter(){
    }

    public BFYReporter(long duration, long currentPosition, int videoIndex){
        this();
        mDuration = duration;
        mCurrentPosition = currentPosition;
        mVideoIndex = videoIndex;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes two longs, then two ints, in the order duration, position, validity, index.
     * createFromParcel reads in exactly this order, so reordering either side scrambles the
     * fields.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(mDuration);
        out.writeLong(mCurrentPosition);
        out.writeInt(mValid);
        out.writeInt(mVideoIndex);
    }

    public long getCurrentPosition() {
        return mCurrentPosition;
    }

    public long getDuration() {
        return mDuration;
    }

    public int getVideoIndex() {
        return mVideoIndex;
    }

    public boolean isValid() {
        return mValid == STATE_VALID;
    }

    public void setCurrentPosition(long currentPosition) {
        mCurrentPosition = currentPosition;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void setValid(int valid) {
        mValid = valid;
    }

    public void setVideoIndex(int videoIndex) {
        mVideoIndex = videoIndex;
    }

    @Override
    public String toString() {
        return "Reporter{" +
                "mDuration=" + mDuration +
                ", mCurrentPosition=" + mCurrentPosition +
                ", mValid=" + mValid +
                ", mVideoIndex=" + mVideoIndex +
                '}';
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public BFYReporter createFromParcel(Parcel in) {
            // Starts from the no-argument constructor, then overwrites every field, including
            // mValid, from the parcel.
            BFYReporter result = new BFYReporter();
            result.mDuration = in.readLong();
            result.mCurrentPosition = in.readLong();
            result.mValid = in.readInt();
            result.mVideoIndex = in.readInt();
            return result;
        }

        public BFYReporter[] newArray(int size) {
            return new BFYReporter[size];
        }
    };
}
