/*
 * Guards a sparse array of BFYVideoPlay entries with a single-permit semaphore. get() takes the
 * permit and hands out the array, so the caller must call release() when done. Until then,
 * getDuration() and any other acquire() block, even on the same thread, because the semaphore is
 * not reentrant.
 */
package bf.cloud.android.components.mediaplayer.entities;

import bf.cloud.android.components.mediaplayer.util.BFYSparseArray;
import bf.cloud.android.modules.log.BFYLog;

import java.util.concurrent.Semaphore;

/**
 * 储存视频信息
 */
public class BFYVideoMetaData {
    private final  String TAG = BFYVideoMetaData.class.getSimpleName();

    private Semaphore mSemaphore = new Semaphore(1);
    private BFYSparseArray<BFYVideoPlay> mVideos = new BFYSparseArray<BFYVideoPlay>();

    public void acquire() {
        BFYLog.d(TAG,"acquire");
        try {
            // If interrupted while waiting, prints the stack trace and retries without
            // interruption, so acquire() always returns holding the permit.
            mSemaphore.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
            mSemaphore.acquireUninterruptibly();
        }
    }

    public BFYSparseArray<BFYVideoPlay> get() {
        BFYLog.d(TAG,"get");

        this.acquire();
        return mVideos;
    }

    public int getDuration() {
        this.acquire();
        int duration = 0;
        for (int i = mVideos.size() - 1; i >= 0; i--) {
            BFYVideoPlay play = mVideos.get(i);
            // The compound assignment narrows the long sum back to int at each step.
            duration += play.getDuration();
        }
        this.release();
        return duration;
    }

    public int getDuration(int index) {
        int duration = 0;
        // Takes no permit. An index outside 0..size()-1 yields 0; for example, index 3 with size 3
        // returns 0.
        if (index >= 0 && index < mVideos.size()) {
            BFYVideoPlay play = mVideos.get(index);
            duration = (int) play.getDuration();
        }
        return duration;
    }

    public void release() {
        BFYLog.d(TAG,"release");
        mSemaphore.release();
    }

    public int size() {
        return mVideos.size();
    }
}
