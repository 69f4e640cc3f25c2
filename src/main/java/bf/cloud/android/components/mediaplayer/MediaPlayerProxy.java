/*
 * Runs an Android MediaPlayer on a background HandlerThread and connects it to a VideoViewHw and a
 * PlayProxy, both held through weak references. Callers post numbered messages (300 to 308)
 * through pause, seek and the send methods, and the thread's Handler.Callback opens, prepares,
 * seeks, starts, pauses or tears down the player on that thread. MediaPlayer events come back
 * through the registered listener fields, which update view and proxy state, send numeric codes to
 * the view and then call the listeners set from outside. Quitting stores a caller callback under
 * an int key, releases the player, asks PlayProxy to stop, and on playStopSuccess calls that
 * callback and quits the looper.
 */
package bf.cloud.android.components.mediaplayer;

import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;

import bf.cloud.android.components.mediaplayer.proxy.PlayProxy;
import bf.cloud.android.components.mediaplayer.util.BFYMediaErrors;
import bf.cloud.android.components.mediaplayer.util.BFYSparseArray;
import bf.cloud.android.modules.log.BFYLog;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * 播放器实例
 * 1、播放器代理线程，进行播放器的创建并与播放器对象间进行交互，进行播放器的操作；
 * 2、播放器代理类。
 *
 */
public class MediaPlayerProxy {
    static final String TAG = MediaPlayerProxy.class.getSimpleName();

    /**
     * Only link to the player thread. mediaProxyQuit sets it to null, after which pause, seek,
     * release and the send methods do nothing, and the getters return 0 or false.
     */
    private MediaPlayerProxyThread mMediaPlayerProxyThread;
    /**
     * The listeners and thread steps fetch the view with get() on each call and return early once
     * it has been collected, so the view has to be kept alive elsewhere for playback events to
     * reach it.
     */
    WeakReference mVideoViewHwRef;                               // 视频播放器实例的弱引用对象 VideoViewHw
    /**
     * Source of the video path and target of the stop request. handleMessage leaves messages
     * unconsumed while it is null or collected, and setPlayProx swaps it.
     */
    WeakReference mPlayProxyRef;                                 // PlayProxy 的弱引用对象

    /**
     * Six of the MediaPlayer listeners registered further down forward to these outside listeners
     * after their own handling. The size listener has no outside counterpart.
     */
    MediaPlayer.OnCompletionListener mOnCompletionListener;      // 播放结束的回调接口
    /**
     * Seeded from the view's mOnErrorListener in the public constructor. mErrorListener runs it
     * through the view's UI handler, not on the thread that reported the error.
     */
    MediaPlayer.OnErrorListener mOnErrorListener;                // 播放错误的回调接口
    MediaPlayer.OnPreparedListener mOnPreparedListener;          // 准备完成的回调接口
    MediaPlayer.OnInfoListener mOnInfoListener;                  // 播放信息的回调接口
    MediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener; // 缓冲进度更新的回调接口
    MediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener;   // 播放seek完成的回调接口

    /**
     * Set true by the pause-quit and destroy-quit messages on the proxy thread. From then on the
     * handler and the player listeners skip their work, although the error listener still resets
     * the view's states. Only the constructor sets it false.
     */
    boolean mQuitting;                                           // 是否正在退出
    private final int MEDIA_PLAYER_RETRY_COUNT = 0;
    int retryCount;
    /**
     * 0 means not yet fetched. getAudioSessionId fills it once, and createMediaPlayer hands it to
     * each new player, so a recreated player keeps the same session.
     */
    int mAudioSession;                                           // 音频会话ID
    /**
     * Proxy-side state: 2 after prepare, 3 after start, 4 after pause, 0 after release. Only 3 and
     * 4 let getCurrentPosition and getDuration query the player, and only 3 makes isPlaying true.
     */
    int mCurrentState;                                           // 3: 播放中, 4: 暂停

    /**
     * Called once, on the proxy thread, from onLooperPrepared. A caller waiting for onStarted
     * therefore knows the handler exists and messages will be accepted.
     */
    MediaPlayerProxyStateCallback mStateCallback;

    /**
     * Completion hook for sendQuitMessage and sendDestoryQuitMessage. destoryComplete runs after
     * PlayProxy reports a successful stop and before the thread's looper is told to quit.
     */
    public interface MediaPlayerProxyCallback {
        void destoryComplete();
    }

    public interface MediaPlayerProxyStateCallback {
        void onStarted();
    }

    /**
     * Makes the proxy thread; the public constructor starts it once the view, PlayProxy and state
     * callback are set. Messages sent before its looper is prepared are dropped, because the send
     * methods check mLooperAvailable.
     */
    private MediaPlayerProxy() {
        BFYLog.d(TAG, "MediaPlayerProxy(),threadId=" + Thread.currentThread().getId());

        if (null == mMediaPlayerProxyThread) {
            mMediaPlayerProxyThread = new MediaPlayerProxyThread(
                    this,
                    MediaPlayerProxyThread.class.getSimpleName(),
                    Process.THREAD_PRIORITY_BACKGROUND,
                    new WeakReference(this));
        } else {
            BFYLog.e(TAG, "null != mMediaPlayerProxyThread");
        }

        mQuitting = false;
    }

    /**
     * Keeps only a weak reference, so this proxy never holds the view alive on its own.
     */
    private MediaPlayerProxy(VideoViewHw pVideoViewHw) {
        this();

        BFYLog.d(TAG, "MediaPlayerProxy(VideoViewHw)");
        mVideoViewHwRef = new WeakReference(pVideoViewHw);
    }

    /**
     * Only public entry point: wires the view, the PlayProxy and the readiness callback, then
     * starts the proxy thread. Playback messages are accepted only after onStarted fires.
     */
    public MediaPlayerProxy(VideoViewHw pVideoViewHw, PlayProxy pPlayProxy, MediaPlayerProxyStateCallback pStateCallback) {
        this(pVideoViewHw);

        BFYLog.d(TAG, "MediaPlayerProxy(VideoViewHw,PlayProxy)");
        mPlayProxyRef = new WeakReference(pPlayProxy);

        // Keeps any error listener already set on the view; a later setOnErrorListener replaces
        // it.
        if (null != pVideoViewHw.mOnErrorListener) {
            mOnErrorListener = pVideoViewHw.mOnErrorListener;
        }

        mStateCallback = pStateCallback;
        // Starting last matters because run and onLooperPrepared on the new thread read mProxyRef,
        // mStateCallback and mVideoViewHwRef, which must already be set.
        mMediaPlayerProxyThread.start();
    }

    /**
     * Returns 0 unless a player exists and the proxy state is playing (3) or paused (4). An
     * IllegalStateException from the player is logged and also yields 0. The thread and player are
     * copied into locals, so a concurrent mediaProxyQuit or release that clears the fields cannot
     * turn into a NullPointerException at the call.
     */
    public int getCurrentPosition() {
        int pos = 0;

        MediaPlayerProxyThread thread = mMediaPlayerProxyThread;
        MediaPlayer player = (null == thread) ? null : thread.mMediaPlayer;

        if (isInPlayState() && (null != player)) {
            try {
                pos = player.getCurrentPosition();
            } catch (IllegalStateException e) {
                BFYLog.e(TAG, "getCurrentPosition", e);
            }
        }

        return pos;
    }

    /**
     * Uses the same guards as getCurrentPosition: 0 outside states 3 and 4, and 0 when the player
     * throws IllegalStateException.
     */
    public int getDuration() {
        int duration = 0;

        MediaPlayerProxyThread thread = mMediaPlayerProxyThread;
        MediaPlayer player = (null == thread) ? null : thread.mMediaPlayer;

        if (isInPlayState() && (null != player)) {
            try {
                duration = player.getDuration();
            } catch (IllegalStateException e) {
                BFYLog.e(TAG, "getDuration", e);
            }
        }

        return duration;
    }

    /**
     * True from onLooperPrepared until mediaProxyThreadQuit clears mLooperAvailable. pause and
     * seek use it to decide whether their message can be posted.
     */
    public boolean isAlive() {
        return (null != mMediaPlayerProxyThread) && mMediaPlayerProxyThread.mLooperAvailable;
    }

    /**
     * State 2 (prepared but not started) does not count, so position and duration read 0 until the
     * player has been started.
     */
    boolean isInPlayState() {
        return isMediaPlayerNotNull()
                && ((mCurrentState == 4) || (mCurrentState == 3));
    }

    /**
     * Reads the thread's player from the caller's thread, so the answer can change as soon as the
     * proxy thread releases or creates a player.
     */
    public boolean isMediaPlayerNotNull() {
        return (null != mMediaPlayerProxyThread) && (null != mMediaPlayerProxyThread.mMediaPlayer);
    }

    public boolean isPlaying() {
        return isMediaPlayerNotNull()
                && (mCurrentState == 3);
    }

    /**
     * Called on the proxy thread by mediaProxyThreadQuit. Dropping both weak references and the
     * thread link makes isAlive false and turns later pause, seek, release and send calls into
     * no-ops.
     */
    void mediaProxyQuit() {
        BFYLog.d(TAG, "mediaProxyQuit");

        VideoViewHw pRun = (VideoViewHw) mVideoViewHwRef.get();

        mVideoViewHwRef = null;
        mPlayProxyRef = null;

        mMediaPlayerProxyThread = null;
    }

    public void pause() {
        // Pausing runs on the proxy thread through MEDIA_PROXY_PLAY_PAUSE, once its handler exists
        // and until it quits.
        if (isAlive()) {
            mMediaPlayerProxyThread.mProxyHandler.sendEmptyMessage(MediaPlayerProxyThread.MEDIA_PROXY_PLAY_PAUSE);
        }
    }

    /**
     * Runs the thread's release directly on the caller's thread instead of posting a message, so
     * an existing player is torn down before this returns. clearState also resets the view's
     * target state when no seek is in progress.
     */
    public void release(boolean clearState) {
        BFYLog.d(TAG, "release");

        if (null != mMediaPlayerProxyThread) {
            mMediaPlayerProxyThread.release(clearState);
        }
    }

    /**
     * seekWhat is the handler message code, normally MEDIA_PROXY_SEEK, and seekPos goes in arg1.
     * For example, seek(300, 15000) makes the proxy thread call mMediaPlayer.seekTo(15000) when
     * the view is in its real playback state.
     */
    public void seek(int seekWhat, int seekPos) {
        BFYLog.d(TAG, "seek,what=" + seekWhat + ",seekPos=" + seekPos);

        if (isAlive()) {
            mMediaPlayerProxyThread.mProxyHandler.obtainMessage(seekWhat, seekPos, -1).sendToTarget();
        }
    }

    /**
     * Destroy variant of the quit request. The callback fires only once PlayProxy reports that the
     * stop succeeded, and nothing is sent when the thread is already gone.
     */
    public void sendDestoryQuitMessage(MediaPlayerProxyCallback pCallback) {
        BFYLog.d(TAG, "sendDestoryQuitMessage");

        if (null != mMediaPlayerProxyThread) {
            mMediaPlayerProxyThread.sendDestoryQuitMessage(pCallback);
        }
    }

    /**
     * Posts a bare code such as MEDIA_PROXY_OPEN_VIDEO to the proxy thread. The code is dropped
     * before the looper is ready and after it quits.
     */
    public void sendEmptyMessage(int what) {
        BFYLog.d(TAG, ",sendEmptyMessage,what=" + what);

        if (null != mMediaPlayerProxyThread) {
            mMediaPlayerProxyThread.sendEmptyMessage(what);
        }
    }

    /**
     * Pause variant of the quit request. It ends with the same player release, PlayProxy stop and
     * thread quit as the destroy variant.
     */
    public void sendQuitMessage(MediaPlayerProxyCallback pCallback) {
        if (null != mMediaPlayerProxyThread) {
            mMediaPlayerProxyThread.sendQuitMessage(pCallback);
        }
    }

    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l) {
        mOnBufferingUpdateListener = l;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        mOnCompletionListener = l;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        mOnErrorListener = l;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
        mOnInfoListener = l;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        mOnPreparedListener = l;
    }

    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener l) {
        mOnSeekCompleteListener = l;
    }

    /**
     * Replaces the PlayProxy that handleMessage and the open methods read. A message that finds it
     * null or collected is left unconsumed.
     */
    public void setPlayProx(PlayProxy pPlayProx) {
        mPlayProxyRef = new WeakReference(pPlayProx);
    }

    public void setStreamPort(int streamPort) {
        BFYLog.d(TAG, "set stream port:" + streamPort);
    }

    /**
     * Records the new size on the view, sets its mReceiveCompletion flag and sends code 406 with
     * width and height as the two arguments. Nothing happens once quitting or when the view is
     * gone.
     */
    MediaPlayer.OnVideoSizeChangedListener mSizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            BFYLog.d(TAG, "onVideoSizeChanged,mp width=" + width
                    + ",mp height=" + height
                    + ",mQuitting=" + mQuitting);

            if (!mQuitting) {
                VideoViewHw videoViewHw = (VideoViewHw) mVideoViewHwRef.get();

                if (null != videoViewHw) {
                    videoViewHw.mVideoWidth = width;
                    videoViewHw.mVideoHeight = height;

                    videoViewHw.mReceiveCompletion= true;
                    videoViewHw.sendMessage(406,
                            videoViewHw.mVideoWidth, videoViewHw.mVideoHeight);
                }
            }
        }
    };


    /**
     * Runs after prepareAsync completes. A zero width or height is handed to invalidCodeFormat and
     * nothing else happens. Otherwise proxy and view both enter state 2, the outside listener
     * runs, a pending seek is applied, and the view is started when its target state is 3.
     */
    MediaPlayer.OnPreparedListener mPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            BFYLog.d(TAG, "onPrepared,mQuitting=" + mQuitting);

            if (!mQuitting) {
                VideoViewHw videoViewHw = (VideoViewHw) mVideoViewHwRef.get();

                if (null != videoViewHw) {
                    // Code 700 is removed on both prepare and error, so a pending 700 cannot run
                    // after the player has reported either outcome.
                    videoViewHw.removeMessage(700);

                    int w = mp.getVideoWidth();
                    int h = mp.getVideoHeight();

                    BFYLog.d(TAG, "onPrepared,mp width=" + w + ",mp height=" + h);

                    if (w == 0 || h == 0) {
                        videoViewHw.invalidCodeFormat();
                    } else {
                        mCurrentState = 2;  // 准备完成状态
                        videoViewHw.sendEmptyMessage(400);

                        // The view mirrors the proxy's state 2 before the outside listener runs,
                        // so that listener sees a prepared view that can seek and pause.
                        videoViewHw.mCurrentState = 2;
                        videoViewHw.mCanSeekForward = true;
                        videoViewHw.mCanSeekBack = true;
                        videoViewHw.mCanPause = true;

                        if (null != mOnPreparedListener) {
                            mOnPreparedListener.onPrepared(mp);
                        }

                        videoViewHw.mVideoWidth = w;
                        videoViewHw.mVideoHeight = h;

                        // mSeekWhenPrepared holds a position requested before the player was
                        // ready. It is cleared in onSeekComplete, not here.
                        int seekToPosition = videoViewHw.mSeekWhenPrepared;

                        BFYLog.d(TAG, "onPrepared,seekToPosition=" + seekToPosition);

                        if (seekToPosition > 0) {
                            videoViewHw.seekTo(seekToPosition);
                        }

                        videoViewHw.sendMessage(406, videoViewHw.mVideoWidth,
                                videoViewHw.mVideoHeight);
                        BFYLog.d(TAG, "onPrepared,mSurfaceWidth=" + videoViewHw.mSurfaceWidth + ",mSurfaceHeight=" + videoViewHw.mSurfaceHeight
                                + ",mVideoWidth=" + videoViewHw.mVideoWidth + ",mVideoHeight=" + videoViewHw.mVideoHeight);
                        BFYLog.d(TAG, "(mTargetState == STATE_PLAYING)=" + (videoViewHw.mTargetState == 3));
                        // setSurfaceAndPrepare sets mTargetState to 3, so the view starts here
                        // unless the target changed while preparing. Otherwise, if a seek was
                        // pending or playback had already advanced, code 402 is sent with
                        // arguments 0 and -1. For example, seekToPosition 20000 with a target
                        // other than 3 takes that branch.
                        if (videoViewHw.mTargetState == 3) {
                            videoViewHw.start();
                        } else if (!videoViewHw.isPlaying()&& ((seekToPosition != 0) || 
                                (videoViewHw.getCurrentPosition() > 0))) {
                            videoViewHw.sendMessage(402,  0, -1);
                        }

                        // Codes 405 and 600 and the first-frame report go out on every successful
                        // prepare, whichever branch above ran.
                        videoViewHw.sendEmptyMessage(405);
                        videoViewHw.sendEmptyMessage(600);
                        videoViewHw.mPlayerController.firstFrameReport();
                    }
                }
            }
        }
    };

    /**
     * Sends 403 to the view, lets the view run its own onCompletion, then calls the outside
     * listener, in that order.
     */
    MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mp) {
            BFYLog.d(TAG, "onCompletion,mQuitting=" + mQuitting);

            if (!mQuitting) {
                VideoViewHw videoViewHw = (VideoViewHw) mVideoViewHwRef.get();

                if (null != videoViewHw) {
                    videoViewHw.sendEmptyMessage(403);
                    videoViewHw.onCompletion();

                    if (mOnCompletionListener != null) {
                        mOnCompletionListener.onCompletion(mp);
                    }
                }
            }
        }
    };

    /**
     * While not quitting, buffering start and end from MediaPlayer become codes 404 and 405 for
     * the view, rendering start is only logged, and the outside listener sees the event. true is
     * always returned to MediaPlayer.
     */
    MediaPlayer.OnInfoListener mInfoListener = new MediaPlayer.OnInfoListener() {
        public boolean onInfo(MediaPlayer mp, int arg1, int arg2) {
            BFYLog.d(TAG, "onInfo,arg1=" + arg1
                    + ",arg2=" + arg2
                    + ",mQuitting=" + mQuitting);

            if (!mQuitting) {
                VideoViewHw videoViewHw = (VideoViewHw) mVideoViewHwRef.get();

                if (null != videoViewHw) {
                    if (arg1 == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                        BFYLog.d(TAG, "onInfo,MEDIA_INFO_BUFFERING_START");
                        videoViewHw.sendEmptyMessage(404);
                    } else if (arg1 == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                        BFYLog.d(TAG, "onInfo,MEDIA_INFO_BUFFERING_END");
                        videoViewHw.sendEmptyMessage(405);
                    } else if (arg1 == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        BFYLog.d(TAG, "onInfo,MEDIA_INFO_VIDEO_RENDERING_START");
                    }

                    if (mOnInfoListener != null) {
                        mOnInfoListener.onInfo(mp, arg1, arg2);
                    }
                }
            }

            return true;
        }
    };

    /**
     * Maps implErr to BFYMediaErrors and marks the view's states -1. Unless quitting or the view
     * is being destroyed, it sends 403 and posts the outside error listener to the view's UI
     * handler.
     */
    MediaPlayer.OnErrorListener mErrorListener = new MediaPlayer.OnErrorListener() {
        public boolean onError(MediaPlayer mp, int frameworkErr, int implErr) {
            BFYLog.e(TAG, "Error,"
                    + frameworkErr + ","
                    + implErr
                    + ",mQuitting=" + mQuitting
                    + ",retryCount=" + retryCount);

            BFYMediaErrors errEnum = BFYMediaErrors.mediaError(implErr);

            BFYLog.e(TAG, "Error," + errEnum.toString());

            if (((BFYMediaErrors.ERROR_CANNOT_CONNECT == errEnum)
                    || (BFYMediaErrors.ERROR_IO == errEnum))
                    && (retryCount < MEDIA_PLAYER_RETRY_COUNT)) {
                retryCount++;

                BFYLog.d(TAG, "Error,retry");

                sendEmptyMessage(MediaPlayerProxyThread.MEDIA_PROXY_OPEN_VIDEO_WITCH_SURFACE);

                return true;
            }

            VideoViewHw videoViewHw = (VideoViewHw) mVideoViewHwRef.get();

            // With the view gone there is nobody to inform, so the error is reported as handled.
            if (null == videoViewHw) {
                return true;
            } else {
                videoViewHw.removeMessage(700);
            }

            videoViewHw.mCurrentState = -1;
            videoViewHw.mTargetState = -1;

            // In the remaining cases (quitting or destroying) false is returned, which tells
            // MediaPlayer the error was not handled. MediaPlayer answers that by calling the
            // registered completion listener.
            if (!mQuitting && (null != videoViewHw) && !videoViewHw.mOnDestorying) {
                videoViewHw.sendEmptyMessage(403);

                // Without a surface the outside listener is not told, but the error still counts
                // as handled.
                if (null == videoViewHw.mSurfaceHolder) {
                    BFYLog.d(TAG, "onError,null == videoViewHw.mSurfaceHolder");
                    return true;
                } else {
                    if (null != mOnErrorListener) {
                        // The callback is posted rather than called, so the outside listener runs
                        // on the UI handler's thread with the original error codes.
                        final MediaPlayer player = mp;

                        videoViewHw.mUiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mOnErrorListener.onError(player,
                                        frameworkErr,
                                        implErr);
                            }
                        });
                    }

                    return true;
                }
            }

            return false;
        }
    };

    /**
     * Stores the percentage on the view for later reads and passes it on. No code is sent to the
     * view's handler.
     */
    MediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            if (!mQuitting) {
                VideoViewHw videoViewHw = (VideoViewHw) mVideoViewHwRef.get();

                if (null != videoViewHw) {
                    videoViewHw.mCurrentBufferPercentage = percent;

                    if (mOnBufferingUpdateListener != null) {
                        mOnBufferingUpdateListener.onBufferingUpdate(mp, percent);
                    }
                }
            }
        }
    };

    /**
     * Ends a seek: clears the view's seeking flag and the pending prepare-time seek, restarts
     * playback through the view, then sends 407 before calling the outside listener.
     */
    MediaPlayer.OnSeekCompleteListener mSeekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {

        @Override
        public void onSeekComplete(MediaPlayer mp) {
            BFYLog.d(TAG, "onSeekComplete,mQuitting=" + mQuitting);

            if (!mQuitting) {
                VideoViewHw videoViewHw = (VideoViewHw) mVideoViewHwRef.get();

                if (null != videoViewHw) {
                    videoViewHw.mIsSeeking = false;
                    videoViewHw.mSeekWhenPrepared = 0;
                    videoViewHw.start();
                    videoViewHw.sendEmptyMessage(407);

                    if (mOnSeekCompleteListener != null) {
                        mOnSeekCompleteListener.onSeekComplete(mp);
                    }
                }
            }
        }
    };

    /**
     * Owns the MediaPlayer and runs the operations posted through mProxyHandler on its own looper.
     * owner is a strong link to the proxy, while mProxyRef is the weak link that the steps check
     * and mediaProxyThreadQuit clears.
     */
    static class MediaPlayerProxyThread extends HandlerThread {
        // handler message codes
        public static final int MEDIA_PROXY_SEEK = 300;
        /**
         * Codes 300 to 308 are the what values handled in mCallback. 300 carries a seek position
         * in arg1, and 305 and 306 carry the key of a stored quit callback.
         */
        public static final int MEDIA_PROXY_OPEN_VIDEO = 301;
        public static final int MEDIA_PROXY_OPEN_VIDEO_WITCH_SURFACE = 302;
        public static final int MEDIA_PROXY_CREATE_MEDIA_PLAYER_0 = 303;
        public static final int MEDIA_PROXY_CREATE_MEDIA_PLAYER_1 = 304;
        public static final int MEDIA_PROXY_PAUSE_QUIT = 305;
        public static final int MEDIA_PROXY_DESTORY_QUIT = 306;
        public static final int MEDIA_PROXY_PLAYBACK = 307;
        public static final int MEDIA_PROXY_PLAY_PAUSE = 308;

        /**
         * Created or replaced only by createMediaPlayer and set to null by release. The outer
         * proxy's getters read it from other threads.
         */
        MediaPlayer mMediaPlayer;
        Handler mProxyHandler;
        /**
         * Raised in onLooperPrepared right after mProxyHandler is built. It is lowered in
         * mediaProxyThreadQuit before the looper quits, so sends are refused from then on.
         */
        boolean mLooperAvailable;
        final MediaPlayerProxy owner;

        WeakReference mProxyRef;

        /**
         * Pending quit callbacks, keyed by the int sent as arg1 with the quit message. It is
         * created in run before the looper starts.
         */
        BFYSparseArray mCallbacks;

        /**
         * Key of the quit request handled most recently. playStopSuccess uses it to find which
         * callback to complete, so a second quit handled before the stop finishes replaces it.
         */
        int outerPosition;

        public MediaPlayerProxyThread(MediaPlayerProxy proxy, String name,
                int priority) {
            super(name, priority);
            owner = proxy;
        }

        public MediaPlayerProxyThread(MediaPlayerProxy proxy, String name,
                int priority, WeakReference pProxyRef) {
            super(name, priority);
            owner = proxy;
            mProxyRef = pProxyRef;
        }

        /**
         * Builds a fresh MediaPlayer for the PlayProxy's path and attaches the outer proxy's seven
         * listeners. Preparing is a separate step in setSurfaceAndPrepare. show decides whether
         * the view gets code 409 afterwards, and only MEDIA_PROXY_CREATE_MEDIA_PLAYER_0 asks for
         * it.
         */
        final void createMediaPlayer(boolean show) {
            BFYLog.d(TAG, "createMediaPlayer start,sendVisible=" + show);

            MediaPlayerProxy pRun = (MediaPlayerProxy) mProxyRef.get();

            if (null == pRun) {
                return;
            }

            VideoViewHw videoViewHw = (VideoViewHw) pRun.mVideoViewHwRef.get();

            if (null == videoViewHw) {
                return;
            }

            BFYLog.d(TAG, "createMediaPlayer,mFirstVideo=" + videoViewHw.mFirstVideo);

            String path = null;

            try {
                // Fills owner.mAudioSession before the new player is built, so the session can be
                // set on it below.
                getAudioSessionId();

                // Any previous player is released first, so at most one player per thread is live.
                if (mMediaPlayer != null) {
                    BFYLog.d(TAG, "createMediaPlayer,null != mMediaPlayer");

                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }

                mMediaPlayer = new MediaPlayer();

                // 0 still means unknown, in which case the player keeps its own session.
                if (0 != owner.mAudioSession) {
                    mMediaPlayer.setAudioSessionId(owner.mAudioSession);
                }

                if (null != pRun.mPlayProxyRef) {
                    path = ((PlayProxy) pRun.mPlayProxyRef.get()).getVideoPath();
                } else {
                    path = "valid path";
                }

                BFYLog.d(TAG, "createMediaPlayer,videoPath=" + path);

                if (null != mMediaPlayer) {
                    mMediaPlayer.setDataSource(path);
                    mMediaPlayer.setOnPreparedListener(pRun.mPreparedListener);
                    mMediaPlayer.setOnVideoSizeChangedListener(pRun.mSizeChangedListener);
                    mMediaPlayer.setOnCompletionListener(pRun.mCompletionListener);
                    mMediaPlayer.setOnErrorListener(pRun.mErrorListener);
                    mMediaPlayer.setOnInfoListener(pRun.mInfoListener);
                    mMediaPlayer.setOnBufferingUpdateListener(pRun.mBufferingUpdateListener);
                    mMediaPlayer.setOnSeekCompleteListener(pRun.mSeekCompleteListener);
                }

                if (show) {
                    videoViewHw.sendEmptyMessage(409);
                }
            } catch (IOException e) {
                BFYLog.d(TAG, "\u4e0d\u80fd\u6253\u5f00\u5185\u5bb9", e);

                // Any failure while creating or configuring marks the view's states -1 and feeds
                // MEDIA_ERROR_UNKNOWN with implErr 0 through mErrorListener, the same path a
                // player-reported error takes.
                videoViewHw.mCurrentState = -1;
                videoViewHw.mTargetState = -1;
                owner.mErrorListener.onError(mMediaPlayer,
                        MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            } catch (IllegalArgumentException e) {
                BFYLog.d(TAG, "\u4e0d\u80fd\u6253\u5f00\u5185\u5bb9", e);

                videoViewHw.mCurrentState = -1;
                videoViewHw.mTargetState = -1;
                owner.mErrorListener.onError(mMediaPlayer,
                        MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            } catch (Exception e) {
                BFYLog.d(TAG, "\u4e0d\u80fd\u6253\u5f00\u5185\u5bb9", e);

                videoViewHw.mCurrentState = -1;
                videoViewHw.mTargetState = -1;
                owner.mErrorListener.onError(mMediaPlayer,
                        MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }

            BFYLog.d(TAG, "createMediaPlayer end");
        }

        /**
         * Opens only when a surface exists and a PlayProxy is present and reports isPlayValid. If
         * the view asked for recreation, the work is re-posted as
         * MEDIA_PROXY_OPEN_VIDEO_WITCH_SURFACE. Otherwise a player is created and prepared only
         * when none exists, so repeated open requests leave a live player alone.
         */
        final void openVideo() {
            BFYLog.d(TAG, "openVideo start");
            MediaPlayerProxy pRun = (MediaPlayerProxy) mProxyRef.get();

            if (null == pRun) {
                return;
            }

            VideoViewHw videoViewHw = (VideoViewHw) pRun.mVideoViewHwRef.get();

            if (null == videoViewHw) {
                return;
            }

            PlayProxy pPlayProxy = null;

            if (null != pRun.mPlayProxyRef) {
                pPlayProxy = ((PlayProxy) pRun.mPlayProxyRef.get());
            }

            BFYLog.d(TAG, "openVideo start,mFirstVideo=" + videoViewHw.mFirstVideo);

            if ((null == videoViewHw.mSurfaceHolder)
                    || (null == pPlayProxy)
                    || !pPlayProxy.isPlayValid()) {
                return;
            }

            if (videoViewHw.mMediaPlayerReCreate) {
                BFYLog.d(TAG, "openVideo,mMediaPlayerReCreate");
                // Posting instead of calling lets messages already queued run first. The flag is
                // cleared at once so that the next MEDIA_PROXY_OPEN_VIDEO takes the normal path.
                sendEmptyMessage(MEDIA_PROXY_OPEN_VIDEO_WITCH_SURFACE);
                videoViewHw.mMediaPlayerReCreate = false;

                return;
            }

            BFYLog.d(TAG, "openVideo,(null == mMediaPlayer)=" + (null == mMediaPlayer));

            if (mMediaPlayer != null) {
                return;
            }

            createMediaPlayer(false);
            setSurfaceAndPrepare();
        }

        /**
         * Always builds a new player, with createMediaPlayer releasing any current one, under the
         * same surface and PlayProxy checks as openVideo. It then prepares the player and clears
         * the view's mFirstVideo flag.
         */
        final void openVideoWithSurface() {
            BFYLog.d(TAG, "openVideoWithSurface,start");

            MediaPlayerProxy pRun = (MediaPlayerProxy) mProxyRef.get();

            if (null == pRun) {
                return;
            }

            VideoViewHw videoViewHw = (VideoViewHw) pRun.mVideoViewHwRef.get();
            PlayProxy pPlayProxy = null;

            if (null != pRun.mPlayProxyRef) {
                pPlayProxy = ((PlayProxy) pRun.mPlayProxyRef.get());
            }

            if ((null == videoViewHw) || (null == videoViewHw.mSurfaceHolder)
                    || (null == pPlayProxy) || !pPlayProxy.isPlayValid()) {
                return;
            }

            createMediaPlayer(false);
            setSurfaceAndPrepare();

            videoViewHw.mFirstVideo = false;

            BFYLog.d(TAG, "openVideoWithSurface,end");
        }

        /**
         * Tears down the player and the view's surface, then sets the proxy state to 0. The view's
         * states become 0, or both become 6 while the view is seeking. With cleartarget false and
         * no seek, the view's target survives; for example, target 3 stays 3.
         */
        final void release(boolean cleartarget) {
            BFYLog.d(TAG, "MediaPlayerProxyThread,release start");

            if (mMediaPlayer != null) {
                MediaPlayerProxy pRun = (MediaPlayerProxy) mProxyRef.get();

                if (null == pRun) {
                    return;
                }

                VideoViewHw videoViewHw = (VideoViewHw) pRun.mVideoViewHwRef.get();

                if (null == videoViewHw) {
                    return;
                }

                // On API 14 and later the surface is released and the holder reference dropped
                // before the player is reset.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    if (null != videoViewHw) {
                        if (null != videoViewHw.mSurfaceHolder) {
                            videoViewHw.mSurfaceHolder.getSurface().release();
                            videoViewHw.mSurfaceHolder = null;
                        }
                    }
                }

                BFYLog.d(TAG, "mMediaPlayer.reset() start");

                // reset runs only while the view still reports a valid surface; release runs in
                // either case.
                if ((null != pRun)
                        && (null != videoViewHw)
                        && videoViewHw.isSurfaceValid()) {
                    BFYLog.d(TAG, "mMediaPlayer.reset()");
                    mMediaPlayer.reset();
                }

                BFYLog.d(TAG, "mMediaPlayer release start");
                mMediaPlayer.release();
                BFYLog.d(TAG, "mMediaPlayer.release() end");
                mMediaPlayer = null;
                pRun.mCurrentState = 0;

                if (!videoViewHw.mIsSeeking) {
                    videoViewHw.mCurrentState = 0;

                    if (cleartarget) {
                        videoViewHw.mTargetState = 0;
                    }
                } else {
                    videoViewHw.mCurrentState = 6;
                    videoViewHw.mTargetState = 6;
                }

                BFYLog.d(TAG, "release end");
            }
        }

        /**
         * Binds the view's surface holder, keeps the screen on during playback and starts
         * asynchronous preparation, whose outcome arrives through mPreparedListener or
         * mErrorListener. The view moves to state 1 with target 3 only after prepareAsync returns
         * without throwing.
         */
        final void setSurfaceAndPrepare() {
            BFYLog.d(TAG, "setSurfaceAndPrepare start");

            MediaPlayerProxy pRun = (MediaPlayerProxy) mProxyRef.get();

            if (null == pRun) {
                return;
            }

            VideoViewHw videoViewHw = (VideoViewHw) pRun.mVideoViewHwRef.get();

            if (null == videoViewHw) {
                return;
            }

            BFYLog.d(TAG, "setSurfaceAndPrepare,mFirstVideo=" + videoViewHw.mFirstVideo);

            if ((mMediaPlayer != null) 
                    && (null != videoViewHw)
                    && (null != videoViewHw.mSurfaceHolder)) {
                try {
                    mMediaPlayer.setDisplay(videoViewHw.mSurfaceHolder);
                    mMediaPlayer.setScreenOnWhilePlaying(true);
                    mMediaPlayer.prepareAsync();
                    videoViewHw.mCurrentBufferPercentage = 0;
                    videoViewHw.mCurrentState = 1;
                    videoViewHw.mTargetState = 3;
                } catch (IllegalArgumentException e) {
                    BFYLog.w(TAG, "\u4e0d\u80fd\u6253\u5f00\u5185\u5bb9", e);

                    videoViewHw.mCurrentState = -1;
                    videoViewHw.mTargetState = -1;
                    owner.mErrorListener.onError(mMediaPlayer,
                            MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                } catch (IllegalStateException e) {
                    BFYLog.w(TAG, "\u4e0d\u80fd\u6253\u5f00\u5185\u5bb9", e);
                    pRun.mErrorListener.onError(mMediaPlayer,
                            MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                } catch (Exception e) {
                    BFYLog.w(TAG, "\u4e0d\u80fd\u6253\u5f00\u5185\u5bb9", e);
                    pRun.mErrorListener.onError(mMediaPlayer,
                            MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                }

                BFYLog.d(TAG, "setSurfaceAndPrepare end");
            }
        }

        /**
         * Fetches the session once from a temporary player that is released straight away, and
         * later calls return the cached value. If the platform returns 0, the next call tries
         * again.
         */
        public int getAudioSessionId() {
            if (0 == owner.mAudioSession) {
                MediaPlayer player = new MediaPlayer();
                owner.mAudioSession = player.getAudioSessionId();
                player.release();
            }

            BFYLog.d(TAG, "getAudioSessionId,mAudioSession=" + owner.mAudioSession);

            return owner.mAudioSession;
        }

        long getDuration() {
            return (null == mMediaPlayer ? 0 : mMediaPlayer.getDuration());
        }

        /**
         * Shutdown order: refuse further sends, detach the outer proxy, drop mProxyRef so
         * handleMessage ignores anything still queued, then stop the looper. quitSafely (API 18
         * and later) still delivers messages that are already due, while quit on older releases
         * discards pending ones.
         */
        void mediaProxyThreadQuit() {
            int quited = -1;

            BFYLog.d(TAG, "MediaPlayerProxyThread,mediaProxyThreadQuit,Build.VERSION.SDK_INT="
                    + Build.VERSION.SDK_INT);

            mLooperAvailable = false;
            MediaPlayerProxy pRun = (MediaPlayerProxy) mProxyRef.get();

            if (null != pRun) {
                pRun.mediaProxyQuit();
            }

            mProxyRef = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                quited = (quitSafely() ? 1 : -1);
            } else {
                quited = (quit() ? 1 : -1);
            }

            BFYLog.d(TAG, "mediaProxyThreadQuit,quited=" + quited);
        }

        /**
         * Runs on the proxy thread. A message is left unconsumed when the proxy is gone or
         * quitting, or when the view or PlayProxy has been collected. Otherwise every code, known
         * or not, is reported as consumed.
         */
        Handler.Callback mCallback = new Handler.Callback() {
            // Handles messages
            @Override
            public boolean handleMessage(Message message) {
                boolean consumed = false;
                int what = message.what;
                BFYLog.d(TAG, "MediaPlayerProxyThread,handleMessage,what=" + what
                        + ",mQuitting=" + owner.mQuitting);

                if (null != mProxyRef) {
                    MediaPlayerProxy pRun = (MediaPlayerProxy) mProxyRef.get();

                    if ((null != pRun) && !pRun.mQuitting) {
                        VideoViewHw videoViewHw = (VideoViewHw) pRun.mVideoViewHwRef.get();
                        PlayProxy pPlayProxy = null;

                        if (null != pRun.mPlayProxyRef) {
                            pPlayProxy = (PlayProxy) pRun.mPlayProxyRef.get();
                        }

                        if ((null == videoViewHw) || (null == pPlayProxy)) {
                            return consumed;
                        }

                        consumed = true;

                        switch (what) {
                        case MEDIA_PROXY_SEEK:
                            BFYLog.d(TAG,
                                    "MediaPlayerProxyThread,PROXY_SEEK,seekpos="
                                            + message.arg1);

                            // Seeks only in the view's real playback state, to the position in
                            // arg1, for example 15000 ms. seekTo failures are printed and ignored.
                            if (videoViewHw.isInRealPlaybackState()) {
                                try {
                                    mMediaPlayer.seekTo(message.arg1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                BFYLog.d(TAG,
                                        "MediaPlayerProxyThread,PROXY_PLAYBACK,not isPlaying");
                            }

                            break;
                        case MEDIA_PROXY_OPEN_VIDEO:
                            BFYLog.d(TAG, "MediaPlayerProxyThread,PROXY_OPEN_VIDEO");
                            openVideo();

                            break;
                        case MEDIA_PROXY_OPEN_VIDEO_WITCH_SURFACE:
                            BFYLog.d(TAG,
                                    "MediaPlayerProxyThread,PROXY_OPEN_VIDEO_WITCH_SURFACE");
                            openVideoWithSurface();

                            break;
                        case MEDIA_PROXY_CREATE_MEDIA_PLAYER_0:
                            BFYLog.d(TAG, "MediaPlayerProxyThread,PROXY_CREATE_MEDIA_PLAYER_0");
                            createMediaPlayer(true);

                            break;
                        case MEDIA_PROXY_CREATE_MEDIA_PLAYER_1:
                            BFYLog.d(TAG, "MediaPlayerProxyThread,PROXY_CREATE_MEDIA_PLAYER_1");
                            setSurfaceAndPrepare();

                            break;

                        case MEDIA_PROXY_PLAYBACK:
                            BFYLog.d(TAG, "MediaPlayerProxyThread,PROXY_PLAYBACK");

                            // Starts only in the view's real playback state, where both states
                            // become 3. Code 412 is sent to the view whether or not playback
                            // started.
                            if (videoViewHw.isInRealPlaybackState()) {
                                mMediaPlayer.start();
                                BFYLog.d(TAG,
                                        "MediaPlayerProxyThread,PROXY_PLAYBACK,mMediaPlayer.start() complete");
                                pRun.mCurrentState = 3;
                                videoViewHw.mCurrentState = 3;

                                // pRun.isPlaying() is true here whenever a player exists, because
                                // state 3 was just set, so whether 405 is sent depends on the
                                // seeking flag.
                                if (!videoViewHw.mIsSeeking
                                        && pRun.isPlaying()) {
                                    BFYLog.d(TAG,
                                            "MediaPlayerProxyThread,PROXY_PLAYBACK,isPlaying");
                                    videoViewHw.sendEmptyMessage(405);
                                } else {
                                    BFYLog.d(TAG,
                                            "MediaPlayerProxyThread,PROXY_PLAYBACK,not isPlaying");
                                }

                                videoViewHw.sendEmptyMessage(417);
                            } else {
                                BFYLog.d(TAG,
                                        "MediaPlayerProxyThread,PROXY_PLAYBACK,not isInPlaybackState");
                            }

                            videoViewHw.sendEmptyMessage(412);

                            break;
                        case MEDIA_PROXY_PLAY_PAUSE:
                            BFYLog.d(TAG, "MediaPlayerProxyThread,PROXY_PLAY_PAUSE");

                            // Pauses only a player that is actually playing, so a pause before
                            // start, or a repeated pause, changes no state and sends no 418.
                            if ((null != mMediaPlayer)
                                    && mMediaPlayer.isPlaying()) {
                                mMediaPlayer.pause();
                                pRun.mCurrentState = 4;
                                videoViewHw.mCurrentState = 4;
                                videoViewHw.sendEmptyMessage(418);
                            }

                            break;
                        case MEDIA_PROXY_PAUSE_QUIT:
                            BFYLog.d(TAG, "MediaPlayerProxyThread,PROXY_PAUSE_QUIT,mCurrentState="
                                    + videoViewHw.mCurrentState);

                            // Setting mQuitting first makes the listeners and this handler ignore
                            // anything that arrives while the player is released and PlayProxy
                            // stops. Release errors are printed and do not stop the quit.
                            owner.mQuitting = true;

                            try {
                                release(true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // arg1 is the key under which the send method stored the caller's
                            // callback. outer.playStopSuccess reads it back from outerPosition.
                            outerPosition = message.arg1;
                            pPlayProxy.stopPlayback(outer);
                            BFYLog.d(TAG, "MediaPlayerProxyThread,PROXY_PAUSE_QUIT,pos="
                                    + outerPosition + ",callbacks=" + mCallbacks.size());

                            break;
                        // Same sequence as MEDIA_PROXY_PAUSE_QUIT; only the log text differs.
                        case MEDIA_PROXY_DESTORY_QUIT:
                            BFYLog.d(TAG, "MediaPlayerProxyThread,PROXY_DESTORY_QUIT start,mCurrentState="
                                    + videoViewHw.mCurrentState);
                            owner.mQuitting = true;

                            try {
                                release(true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            outerPosition = message.arg1;
                            pPlayProxy.stopPlayback(outer);
                            BFYLog.d(TAG, "MediaPlayerProxyThread,PROXY_DESTORY_QUIT end");
                            break;
                        default:
                            BFYLog.d(TAG, "MediaPlayerProxyThread,unkown what");
                            break;
                        }
                    }
                }

                return consumed;
            }
        };

        /**
         * Result handler passed to PlayProxy.stopPlayback. A failure is only logged, so the thread
         * and looper stay up. A success completes the matching caller callback and shuts the
         * thread down.
         */
        PlayProxy.CallbackOuter outer = new PlayProxy.CallbackOuter() {
            @Override
            public void playStopFailure() {
                BFYLog.d(TAG, "MediaPlayerProxyThread,CallbackOuter,playStopFailure");
            }

            @Override
            public void playStopSuccess() {
                BFYLog.d(TAG, "MediaPlayerProxyThread,CallbackOuter,playStopSuccess,pos="
                        + outerPosition);

                // Example: sendQuitMessage stores callback C under key 1234 and sends 1234 in
                // arg1, and the handler copies it into outerPosition. C is found here,
                // destoryComplete runs and key 1234 is removed, then the thread quits. A stored
                // null is skipped, but the thread still quits.
                if ((outerPosition >= 0)
                        && (null != mCallbacks)) {
                    BFYLog.d(TAG,
                            "MediaPlayerProxyThread,CallbackOuter,playStopSuccess,callbacks.size="
                                    + mCallbacks.size());
                    MediaPlayerProxyCallback callback = (MediaPlayerProxyCallback) mCallbacks.get(outerPosition);

                    BFYLog.d(TAG,
                            "MediaPlayerProxyThread,CallbackOuter,playStopSuccess,(null == callback)="
                                    + (null == callback));

                    if (null != callback) {
                        callback.destoryComplete();
                        mCallbacks.remove(outerPosition);
                    }
                }

                mediaProxyThreadQuit();
            }
        };

        /**
         * Runs on the new thread before its loop starts. The handler is built on this looper with
         * mCallback before the flag is raised, and onStarted is called on this thread, not on the
         * thread that created the proxy.
         */
        @Override
        protected void onLooperPrepared() {
            super.onLooperPrepared();

            BFYLog.d(TAG, "MediaPlayerProxyThread,onLooperPrepared");
            mProxyHandler = new Handler(getLooper(), mCallback);
            mLooperAvailable = true;

            MediaPlayerProxy pRun = (MediaPlayerProxy) mProxyRef.get();

            BFYLog.d(TAG, "MediaPlayerProxyThread,onLooperPrepared,(null != proxy)="
                    + (null != pRun));

            if (null != pRun) {
                MediaPlayerProxyStateCallback callback = pRun.mStateCallback;

                BFYLog.d(TAG,
                        "MediaPlayerProxyThread,onLooperPrepared,(null != mStateCallback)="
                                + (null != callback));

                if (null != callback) {
                    callback.onStarted();
                }
            }

            BFYLog.d(TAG, "MediaPlayerProxyThread,onLooperPrepared end");
        }

        /**
         * mCallbacks is created before super.run prepares the looper, so it exists before
         * onLooperPrepared lets any quit request in. super.run returns only after the looper
         * quits.
         */
        @Override
        public void run() {
            BFYLog.d(TAG, "MediaPlayerProxyThread,run in,threadId=" + this.getId());

            if (null == mCallbacks) {
                mCallbacks = new BFYSparseArray();
            }

            super.run();
            BFYLog.d(TAG, "MediaPlayerProxyThread,run,out");
        }

        /**
         * Stores pCallback under a key and posts MEDIA_PROXY_DESTORY_QUIT with that key in arg1.
         * Before the looper is prepared or after it quits, nothing is stored or sent, and the
         * callback is never called.
         */
        public void sendDestoryQuitMessage(MediaPlayerProxyCallback pCallback) {
            BFYLog.d(TAG,"MediaPlayerProxyThread,sendDestoryQuitMessage");

            if (mLooperAvailable 
                    && (null != mProxyHandler)
                    && (null != mCallbacks)) {
                // The key is the calling thread's CPU time in milliseconds cast to int. When that
                // key is already taken it moves up by one, so a taken 1234 becomes 1235.
                int timeMillis = (int) SystemClock.currentThreadTimeMillis();

                BFYLog.d("P2pPlayProxyThread",
                        "sendDestoryQuitMessage,timeMillis=" + timeMillis
                        + ",(null == pCallback)=" + (null == pCallback));

                if (mCallbacks.existKey(timeMillis)) {
                    timeMillis++;
                }

                mCallbacks.put(timeMillis, pCallback);
                mProxyHandler.obtainMessage(MEDIA_PROXY_DESTORY_QUIT,
                        timeMillis, -1, null).sendToTarget();
            }
        }

        /**
         * Drops the code silently when the looper is not ready or the handler is missing; the
         * caller gets no indication.
         */
        public void sendEmptyMessage(int what) {
            BFYLog.d(TAG, "MediaPlayerProxyThread,sendEmptyMessage,what=" + what
                    + ",mLooperAvailable=" + mLooperAvailable);

            if (mLooperAvailable) {
                if (null != mProxyHandler) {
                    BFYLog.d(TAG, "MediaPlayerProxyThread,sendEmptyMessage,what=" + what
                            + ",mLooperAvailable && null != mProxyHandler");
                    mProxyHandler.sendEmptyMessage(what);
                }
            }
        }

        /**
         * Uses the same keying as sendDestoryQuitMessage but posts MEDIA_PROXY_PAUSE_QUIT, which
         * the handler processes identically.
         */
        public void sendQuitMessage(MediaPlayerProxyCallback pCallback) {
            BFYLog.d(TAG, "MediaPlayerProxyThread,sendQuitMessage");

            if (mLooperAvailable 
                    && (null != mProxyHandler)
                    && (null != mCallbacks)) {
                int timeMillis = (int) SystemClock.currentThreadTimeMillis();

                BFYLog.d("MediaPlayerProxyThread", "sendQuitMessage,timeMillis=" + timeMillis
                        + ",(null == pCallback)=" + (null == pCallback));

                if (mCallbacks.existKey(timeMillis)) {
                    timeMillis++;
                }

                mCallbacks.put(timeMillis, pCallback);
                mProxyHandler.obtainMessage(MEDIA_PROXY_PAUSE_QUIT, timeMillis, -1,
                        null).sendToTarget();
            }
        }
    }
}
