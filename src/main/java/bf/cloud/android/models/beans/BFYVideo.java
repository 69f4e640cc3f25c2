/*
 * Holds one video's playback address, fixed at construction, and a duration that stays zero until
 * setDuration is called; toString shows only the address, in brackets.
 */
package bf.cloud.android.models.beans;

/**
 * 视频
 */
public class BFYVideo
{
    // 播放地址
    private String mUrl;
    
    // 视频时长
    private long mDuration;
    
    public BFYVideo(String url)
    {
        mUrl = url;
    }
    
    public long getDuration()
    {
        return mDuration;
    }
    
    public String getUrl()
    {
        return mUrl;
    }
    
    public void setDuration(long seconds)
    {
        mDuration = seconds;
    }
    
    @Override
    public String toString()
    {
        return "[" + mUrl + "]";
    }
}
