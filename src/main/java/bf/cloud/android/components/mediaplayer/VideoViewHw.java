/*
 * Plays a list of video clips through a MediaPlayerProxy and keeps the surrounding UI in step by
 * posting numbered messages to UIHandler. Playback commands go to the proxy as messages or direct
 * calls. Positions are global across all clips: getCurrentPosition adds the durations of earlier
 * clips, and seekTo maps a global position to a clip through PlayProxy. Surface callbacks,
 * playTask and executePlay decide together when a player is opened, using mCreateMediaPlayer,
 * mSurfaceHolder and mCallbackNeedless. Window lifecycle calls save the position into
 * mSeekWhenPrepared and then quit or destroy the proxy, after which destoryComplete drops the
 * collaborators. setPlayProxy has to run before the listener setters and playback calls, since
 * they act only on an existing proxy.
 */
package bf.cloud.android.components.mediaplayer;

import android.content.Context;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import bf.cloud.android.components.mediaplayer.MediaPlayerProxy.MediaPlayerProxyThread;
import bf.cloud.android.components.mediaplayer.entities.BFYVideoPlay;
import bf.cloud.android.components.mediaplayer.proxy.PlayProxy;
import bf.cloud.android.modules.log.BFYLog;
import bf.cloud.android.utils.BFYWeakReferenceHandler;

public class VideoViewHw extends VideoViewBase {
    String TAG = VideoViewHw.class.getSimpleName();

    /**
     * Created in initVideoView and set to null by destoryComplete, which is why each use checks it
     * for null first.
     */
    UIHandler mUiHandler;
    /**
     * Created once by setPlayProxy. Playback commands are forwarded to it, and destoryComplete
     * sets it back to null.
     */
    MediaPlayerProxy mMediaPlayerProxy;

    /**
     * Only the error listener is kept here as well; the other listener setters are lost if they
     * are called before the proxy exists.
     */
    protected MediaPlayer.OnErrorListener mOnErrorListener;
    /**
     * Set by executePlay from whether the proxy thread is already alive. When true, executePlay
     * has already run playTask, so onStarted skips it and playTask does not run twice.
     */
    boolean mCallbackNeedless;
    
    /**
     * Carries out each UI message against the view. Every collaborator is checked for null because
     * destoryComplete may already have cleared it.
     */
    static class UIHandler extends BFYWeakReferenceHandler<VideoViewHw> {
        public UIHandler(VideoViewHw reference) {
            super(reference);
        }

        @Override
        protected void handleMessage(VideoViewHw reference,
                Message msg) {
            BFYLog.d(reference.TAG,"UIHandler,what="+msg.what);
            switch (msg.what) {
            case 400:
                BFYLog.d(reference.TAG,"UIHandler,UI_PLACEHOLDER_HIDE");
                if (null != reference.mPlaceHolder)
                    reference.mPlaceHolder.hide();
                break;
                
            case 401:
                BFYLog.d(reference.TAG,"UIHandler,UI_PLACEHOLDER_SHOW");
                if (null != reference.mPlaceHolder)
                    reference.mPlaceHolder.show();
                break;
                
            case 402:
                BFYLog.d(reference.TAG,"UIHandler,UI_MEDIA_CONTROLLER_SHOW");
                // arg1 from sendMessage is passed to show unchanged.
                if (null != reference.mMediaController)
                    reference.mMediaController.show(msg.arg1);
                break;
                
            case 403:
                BFYLog.d(reference.TAG,"UIHandler,UI_MEDIA_CONTROLLER_HIDE");
                if (null != reference.mMediaController)
                    reference.mMediaController.hide();
                break;
                
            case 404:
                BFYLog.d(reference.TAG,"UIHandler,UI_STATUS_CONTROLLER_SHOW");
                if (null != reference.mStatusController)
                    reference.mStatusController.show();
                break;
                
            case 405:
                BFYLog.d(reference.TAG,"UIHandler,UI_STATUS_CONTROLLER_HIDE");
                if (null != reference.mStatusController)
                    reference.mStatusController.hide();
                break;
                                
            case 406:
                BFYLog.d(reference.TAG,"UIHandler,UI_SURFACE_FIXED_SIZE");
                if (null != reference.getHolder())
                    reference.setFixedSize();
                break;
                
            case 407:
                BFYLog.d(reference.TAG,"UIHandler,UI_SEEK_COMPLETE");
                if (null != reference.mStatusController)
                    reference.mStatusController.hide();
                if (null != reference.mMediaController)
                    reference.mMediaController.hide();
                break;
                
            case 408:
                BFYLog.d(reference.TAG,"UIHandler,UI_SURFACE_GONE");
                // Hides the view and asks the proxy for MEDIA_PROXY_CREATE_MEDIA_PLAYER_0. Case
                // 409 does the reverse, making the view visible and sending the _1 message.
                reference.setVisibility(View.GONE);
                if(null!=reference.mMediaPlayerProxy)
                    reference.mMediaPlayerProxy.sendEmptyMessage(MediaPlayerProxyThread.MEDIA_PROXY_CREATE_MEDIA_PLAYER_0);
                break;
                
            case 409:
                BFYLog.d(reference.TAG,"UIHandler,UI_SURFACE_VISIBLE");
                reference.setVisibility(View.VISIBLE);
                if(null!=reference.mMediaPlayerProxy)
                    reference.mMediaPlayerProxy.sendEmptyMessage(MediaPlayerProxyThread.MEDIA_PROXY_CREATE_MEDIA_PLAYER_1);
                break;
                
            case 410:
                BFYLog.d(reference.TAG,"UIHandler,UI_SURFACE_GONE_VISIBLE");
                // playTask posts this when no surface is held and mCreateMediaPlayer is set, so
                // the next surfaceCreated or surfaceChanged opens the video.
                reference.setVisibility(View.GONE);
                reference.setVisibility(View.VISIBLE);
                break;
                
            case 417:
            // Completion of a start and completion of a pause both only refresh the pause/play
            // button.
            case 418:
                BFYLog.d(reference.TAG,"UIHandler,UI_MEDIA_START_COMPLETE || UI_MEDIA_PAUSE_COMPLETE");
                if (null!=reference.mMediaController)
                    reference.mMediaController.updatePausePlay();
                break;
                
            case 700:
                BFYLog.d(reference.TAG,"UIHandler,TIMEOUT_PLAYBACK_WHAT,reference.isInPlaybackState()="+reference.isInPlaybackState());
                if (!reference.isInPlaybackState()) {
                    PlayerController playerController = reference.mPlayerController;
                }
                break;
                
            case 600:
                BFYLog.d(reference.TAG,"UIHandler,MP_ON_PREPARED");
                // Once the player reports it is prepared, the player controller adjusts the screen
                // orientation.
                if (null != reference.mPlayerController) {
                    BFYLog.d(reference.TAG,"UIHandler,MP_ON_PREPARED,adjustOriention");
                    reference.mPlayerController.adjustOriention();
                }
                break;
                
            case 415:
                BFYLog.d(reference.TAG,"UIHandler,UI_P2P_START_FAILURE");
                break;
            case 416:
                BFYLog.d(reference.TAG,"UIHandler,UI_P2P_INIT_FAILURE");
                break;
                
            case 419:
                BFYLog.d(reference.TAG,"UIHandler,UI_SET_TITLE");
                // msg.obj must be a String; setPlayTitle sends it that way.
                if(null!=reference.mMediaController)
                    reference.mMediaController.setTitle((String) msg.obj);
                break;
                
            case 412:
                BFYLog.d(reference.TAG, "UIHandler,UI_START_PROGRESS");
                if (null!=reference.mMediaController)
                    reference.mMediaController.startProgress();
                break;
                
            case 411:
                if (null!=reference.mMediaController)
                    reference.mMediaController.stopProgress();
                break;

            default:
                break;
            }
        }
    }
    
    public VideoViewHw(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initVideoView();
    }

    public VideoViewHw(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoView();
    }

    public VideoViewHw(Context context) {
        super(context);
        initVideoView();
    }
    
    /**
     * All three constructors end here, so the handler exists before any message can be posted.
     */
    private void initVideoView(){
        BFYLog.d(TAG,"initVideoView start");
        mUiHandler = new UIHandler(this);
        BFYLog.d(TAG,"initVideoView end");
    }

    
    /**
     * Passed to both sendQuitMessage and sendDestoryQuitMessage. When the proxy reports the
     * teardown is done, it drops every collaborator and handler. It then notifies the
     * decode-destroy listener and clears it, so the listener is notified only once.
     */
    MediaPlayerProxy.MediaPlayerProxyCallback mMediaCallback = 
            new MediaPlayerProxy.MediaPlayerProxyCallback() {
        
        @Override
        public void destoryComplete() {
            BFYLog.d(TAG,"MediaPlayerProxyCallback,destoryComplete");
            mPlayerEvent=null;
            mMediaPlayerProxy = null;
            mPlayProxy = null;
            mPlayerController = null;
            mStatusController = null;
            mMediaController = null;
            mPlaceHolder = null;
            mUiHandler = null;
            if(null!=mDecodeDestoryListener){
                mDecodeDestoryListener.onDestorySuccess();
                mDecodeDestoryListener = null;
            }
        }
    };

    /**
     * Given to the proxy when it is created. onStarted runs playTask only when executePlay has not
     * already run it.
     */
    MediaPlayerProxy.MediaPlayerProxyStateCallback stateCallback = new MediaPlayerProxy.MediaPlayerProxyStateCallback() {

        @Override
        public void onStarted() {
            System.out.println(TAG+",MediaPlayerProxyStateCallback,onStarted,mCallbackNeedless="+mCallbackNeedless);
            if (!mCallbackNeedless) {
                playTask();
            }
        }
    };
    
    /**
     * Does nothing while the screen is off, that is from onScreenOff until onUserPresent. A
     * finished clip is not restarted. If nothing is playable yet, the status controller is shown
     * instead (404).
     */
    void resumeMediaPlayer() {
        BFYLog.d(TAG,"resumeMediaPlayer,mUserPresent="+mUserPresent);
        if (mUserPresent) {
            if (isInPlaybackState()) {
                BFYLog.d(TAG, "resumeMediaPlayer,isInPlaybackState(),isPlayCompete="+isPlayCompete());
                if (!isPlayCompete())
                    this.start();
            } else {
                BFYLog.d(TAG, "resumeMediaPlayer,not isInPlaybackState()");
                if (null!=mUiHandler)
                    mUiHandler.sendEmptyMessage(404);
            }
        }
    }
    
    /**
     * Returns -1 for a bad request and 0 otherwise. It primes the seek position and duration and
     * marks the clip as playing, then hands off to the player controller.
     */
    public int playPrepare(int videoIndex, int nSeekPos) {
        BFYLog.d(TAG,"playPrepare,mCurrentIndex="+mCurrentIndex+
                ",videoIndex="+videoIndex+",pos="+nSeekPos);
        int result = -1;
        // With 3 clips, an index of 3 or any negative seek position returns -1 and changes
        // nothing.
        if (videoIndex < 0||videoIndex >= mVideoData.size() || nSeekPos < 0)
            return result;
        result = 0;

        mDuration = mVideoData.getDuration();
        BFYVideoPlay video = mVideoData.get().get(videoIndex);
        // Each mVideoData.get() in this class is followed by release() as soon as the element has
        // been read.
        mVideoData.release();
        video.setIsPlaying(true);

        // Only a positive position is kept; 0 or less starts the clip from its beginning.
        if (nSeekPos > 0)
            mSeekWhenPrepared = nSeekPos;
        else
            mSeekWhenPrepared = 0;
        BFYLog.d(TAG,"playPrepare,mSeekWhenPrepared=" + mSeekWhenPrepared+",mDuration="+mDuration);
        
        if (null != mPlayerController)
            mPlayerController.playPrepare(videoIndex, nSeekPos);
        
        return result;
    }
    
    /**
     * The first call creates the proxy with stateCallback. Later calls only replace its PlayProxy,
     * so the thread and the listeners already set are kept.
     */
    public void setPlayProxy(PlayProxy playProxy) {
        BFYLog.d(TAG, "setPlayProxy,(null == mMediaPlayerProxy)="+(null == mMediaPlayerProxy));
        mPlayProxy = playProxy;
        if(null==mMediaPlayerProxy)
            mMediaPlayerProxy = new MediaPlayerProxy(this, playProxy, stateCallback);
        else
            mMediaPlayerProxy.setPlayProx(playProxy);
    }
    
    /**
     * True only when a proxy and its player both exist and the state is not -1, 0 or 1.
     */
    public boolean isInPlaybackState() {
        return (null!=mMediaPlayerProxy &&mMediaPlayerProxy.isMediaPlayerNotNull() 
                && mCurrentState != -1 
                && mCurrentState != 0 
                && mCurrentState != 1);
    }

    /**
     * State 3 is the only state counted as playing.
     */
    public boolean isPlaying() {
        return mCurrentState == 3;
    }
    
    /**
     * Also excludes state 6, which seekTo's log names STATE_RELEASE.
     */
    public boolean isInRealPlaybackState() {
        return (isInPlaybackState()&&mCurrentState != 6);
    }
    
    /**
     * Releases the current player before showing the placeholder (401).
     */
    public void showPlaceHolder() {
        BFYLog.d(TAG,"showPlaceHolder");
        if(null!=mMediaPlayerProxy)
            mMediaPlayerProxy.release(false);
        if(null!=mUiHandler)
            mUiHandler.sendEmptyMessage(401);
    }
    
    /**
     * Sets mOnDestorying first, so start, pause, the surface callbacks and getCurrentPosition stop
     * acting. If onPauseWindow has already sent a quit, no second destroy message is sent.
     */
    private void doDestory() {
        BFYLog.d(TAG,"doDestory,mOnPauseQuitted="+mOnPauseQuitted);
        mOnDestorying = true;
        if(!mOnPauseQuitted){
            BFYLog.d(TAG,"doDestory,mQuitting");
            if(null!=mMediaController)
                mMediaController.stopProgress();
            if(null!=mMediaPlayerProxy)
                mMediaPlayerProxy.sendDestoryQuitMessage(mMediaCallback);
        }
    }
    
    private void createMediaPlayer(SurfaceHolder holder) {
        // Cleared first so that surfaceCreated followed by surfaceChanged opens the video only
        // once.
        mCreateMediaPlayer = false;
        mSurfaceHolder = holder;
        // The first video is opened plainly; later videos use the open-with-surface message.
        if (mFirstVideo) {
            if(null!=mMediaPlayerProxy)
                mMediaPlayerProxy.sendEmptyMessage(MediaPlayerProxyThread.MEDIA_PROXY_OPEN_VIDEO);
        } else {
            if(null!=mMediaPlayerProxy)
                mMediaPlayerProxy.sendEmptyMessage(MediaPlayerProxyThread.MEDIA_PROXY_OPEN_VIDEO_WITCH_SURFACE);
        }
    }

    /**
     * Sizes the view and its surface to fit the video inside the screen area.
     */
    final void setFixedSize() {
        BFYLog.d(TAG,"setFixedSize");
        if (null == getContext())
            return;
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            wm.getDefaultDisplay().getRealMetrics(dm);
        else
            wm.getDefaultDisplay().getMetrics(dm);
        BFYLog.v(TAG,"setFixedSize,widthPixels="+dm.widthPixels+",heightPixels="+dm.heightPixels);
        int rotation = wm.getDefaultDisplay().getRotation();
        int width;
        int height;
        // Portrait: the area is the full width at 16:9. For example, 1080x1920 gives an area of
        // 1080x607, since 1080*9/16 = 607.
        if (rotation != Surface.ROTATION_90 && rotation != Surface.ROTATION_270) {
            BFYLog.d(TAG,"setFixedSize,Surface.ROTATION_0 || Surface.ROTATION_180");
            width = dm.widthPixels;
            height = dm.widthPixels * 9 / 16;
        } else {
            BFYLog.d(TAG,"setFixedSize,Surface.ROTATION_90 || Surface.ROTATION_270");
            Configuration config = getContext().getResources().getConfiguration();
            // metrics may still be reported in portrait while the display is rotated
            if (dm.widthPixels < dm.heightPixels && config.orientation == Configuration.ORIENTATION_PORTRAIT) {
                width = dm.heightPixels;
                height = dm.widthPixels;
            } else {
                width = dm.widthPixels;
                height = dm.heightPixels;
            }
        }
        BFYLog.d(TAG,"setFixedSize,width="+width+",height="+height);
        // Stops before any division when the display reports no size.
        if (width <= 0 || height <= 0)
            return;
        int lWidth;
        int lHeight;
        // Landscape example: an area of 1920x1080 and a 640x480 video have ratios 1.33 and 1.78,
        // so the height fills. That gives lWidth = 640*1080/480 = 1440 and lHeight = 1080.
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            // fit the video into the area while keeping its aspect ratio
            if (mVideoWidth * 1.0F / mVideoHeight > width * 1.0F / height) {
                lHeight = mVideoHeight * width / mVideoWidth;
                lWidth = width;
            } else {
                lWidth = mVideoWidth * height / mVideoHeight;
                lHeight = height;
            }
        } else {
            // With no known video size, the view just fills its parent.
            lHeight = FrameLayout.LayoutParams.MATCH_PARENT;
            lWidth = FrameLayout.LayoutParams.MATCH_PARENT;
        }
        BFYLog.v(TAG,"setFixedSize,width="+width+",height="+height+",mVideoWidth="+mVideoWidth
                +",mVideoHeight="+mVideoHeight+",lWidth="+lWidth+",lHeight="+lHeight);
        // The layout params must be FrameLayout.LayoutParams, or this cast throws.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        if (null != lp) {
            lp.width = lWidth;
            lp.height = lHeight;
            setLayoutParams(lp);
        }
        if (null != getHolder()) {
            BFYLog.d(TAG,"setFixedSize,null != getHolder()");
            getHolder().setFixedSize(lWidth, lHeight);
        }
    }

    public void invalidCodeFormat() {
        BFYLog.d(TAG,"invalidCodeFormat");
    }
    
    public void fastForward() {
        BFYLog.d(TAG, "fastForward start");
        // State 5 is named STATE_PLAYBACK_COMPLETED in the log, so nothing is done at the end of
        // playback.
        if(mCurrentState == 5){
            BFYLog.d(TAG, "fastForward,mCurrentState == STATE_PLAYBACK_COMPLETED");
        }
        else if (canSeekForward() && !mIsSeeking && isInPlaybackState()) {
            int curPos = getCurrentPosition();
            BFYLog.d(TAG, "fastForward,current=" + curPos);
            int nextPos = curPos + mFastForwardIncrement;
            int duration = getDuration();
            // Clamps just short of the end. For example, position 100000 plus an increment of
            // 15000 is beyond a duration of 110000, so the seek goes to 109950.
            if (nextPos > duration)
                nextPos = duration - 50;
            seekTo(nextPos);
            BFYLog.d(TAG, "fastForward end");
        }
    }

    public void fastBackward() {
        BFYLog.d(TAG,"fastBackward start");
        if (canSeekBackward() && !mIsSeeking && isInPlaybackState()) {
            int curPos = getCurrentPosition();
            BFYLog.d(TAG,"fastBackward,current=" + curPos);
            int nextPos = curPos - mFastForwardIncrement;
            // For example, position 5000 minus an increment of 15000 is clamped to 0.
            if (nextPos < 0)
                nextPos = 0;
            seekTo(nextPos);
            BFYLog.d(TAG,"fastBackward end");
        }
    }
    
    public void start() {
        BFYLog.d(TAG,"start");
        // No surface, or a quit or destroy in progress, returns without even recording the target
        // state.
        if (null==mSurfaceHolder||mQuitting||mOnDestorying) {
            BFYLog.d(TAG,"start,null == mSurfaceHolder");
            return;
        }
        
        // The playback command is sent only when a player is ready. mTargetState still records the
        // request so that surfaceChanged can start playback later.
        if (isInPlaybackState()) {
            BFYLog.d(TAG,"start,isInPlaybackState()");
            if(null!=mMediaPlayerProxy)
                mMediaPlayerProxy.sendEmptyMessage(MediaPlayerProxyThread.MEDIA_PROXY_PLAYBACK);
        }
        mTargetState = 3;
    }
    
    public void pause() {
        BFYLog.d(TAG,"pause");
        
        if (mQuitting||mOnDestorying) {
            BFYLog.d(TAG,"pause,mQuitting");
            return;
        }
        
        if (isInPlaybackState()) {
            BFYLog.d(TAG,"pause,isInPlaybackState");
            // The state becomes 4 and the progress updates stop (411) only if the proxy reports
            // that it is really playing.
            if (null!=mMediaPlayerProxy && mMediaPlayerProxy.isPlaying()) {
                BFYLog.d(TAG,"pause,mMediaPlayerProxy.isPlaying()");
                mMediaPlayerProxy.pause();
                mCurrentState = 4;
                if(null!=mUiHandler)
                    mUiHandler.sendEmptyMessage(411);
            }
        }
        // The target is recorded as paused even when nothing was playing, so surfaceChanged will
        // not auto-start.
        mTargetState = 4;
        if (null!=mPlayProxy)
            mPlayProxy.setLastFromEvent(false);
    }
    
    /**
     * msec is a position across all clips.
     */
    public void seekTo(int msec) {
        BFYLog.d(TAG,"seekTo,msec="+msec+",all duration="+getDuration());
        BFYLog.d(TAG,"seekTo,mCurrentIndex="+mCurrentIndex+",videocount="+mVideoData.size());
        // Seeking is ignored before a player is ready and in state 6.
        if (!isInPlaybackState() || mCurrentState == 6) {
            BFYLog.d(TAG,"seekTo,!isInPlaybackState() || mCurrentState == STATE_RELEASE");
            return;
        }
        // While mIsSeeking is true, getCurrentPosition returns mSeekTmp and both fast-seek methods
        // do nothing. The status controller (404) is shown while the seek runs.
        mIsSeeking = true;
        mSeekTmp = msec;
        mSeekWhenPrepared = msec;
        if (null!=mUiHandler)
            mUiHandler.sendEmptyMessage(404);
        BFYVideoPlay video = mPlayProxy.findVideoByPosition(msec);
        BFYLog.d(TAG,"seekTo,"+video);
        if (null == video)
            return;
        // getCurrentPosition on the returned clip is the offset inside that clip, not the global
        // msec.
        long nSeekPos = video.getCurrentPosition();
        int index = video.getIndex();
        if (mCurrentIndex == index) {
            // the target position lies in the clip being played
            BFYLog.d(TAG,"seekTo,nSeekPos="+nSeekPos);
            if (null!=mMediaPlayerProxy)
                mMediaPlayerProxy.seek(MediaPlayerProxyThread.MEDIA_PROXY_SEEK, (int) nSeekPos);
        } else {
            // Target in another clip: this branch only reports, unmarks the current clip, sets
            // mComplation to 501 and moves mCurrentIndex to the new clip. It sends no command to
            // the proxy.
            mPlayerController.report();
            mVideoData.get().get(mCurrentIndex).setIsPlaying(false);
            mVideoData.release();
            mComplation = 501;
            mLastIndex = mCurrentIndex;
            mCurrentIndex = video.getIndex();
        }
    }
    
    /**
     * Returns a global position: mSeekTmp while seeking or not ready, mSeekWhenPrepared during
     * destruction, and mDuration once the clip list has finished.
     */
    public int getCurrentPosition() {
        int result = mSeekTmp;
        
        // After doDestory the player may be going away, so the saved position is used;
        // onDecodeDestroy reads the position before calling doDestory for this reason.
        if (mOnDestorying)
            return mSeekWhenPrepared;

        if (!isInPlaybackState() || mIsSeeking || mCurrentState == 6)
            return result;

        int nCurPos = 0;
        if(null!=mMediaPlayerProxy)
            nCurPos = mMediaPlayerProxy.getCurrentPosition();

        if (isPlayCompete()) {
            BFYLog.d(TAG, "getCurrentPosition,isPlayCompete(),mDuration="+mDuration+
                    ",currentPosition="+nCurPos);
            return mDuration;
        }
        
        // A player that has not yet reported progress falls back to the last seek target.
        if (nCurPos <= 0) {
            return mSeekTmp;
        }

        // position over all clips: durations of the clips before the current one plus its own position
        result = 0;
        mSeekTmp = 0;
        int videoCnt = 0;
        if (null!=mVideoData)
            videoCnt = mVideoData.size();
        else
            BFYLog.d(TAG,"getCurrentPosition,null == mVideoData");
        // Example: clip durations 10000 and 20000, current index 2 and player position 5000 give
        // 35000.
        for (int j = 0; j < videoCnt; j++) {
            if (j == mCurrentIndex)
                return result += nCurPos;
            else if (j < mCurrentIndex)
                result += mVideoData.getDuration(j);
        }
        return result;
    }

    /**
     * Cancels a pending UI message, such as the 700 timeout posted by playTask.
     */
    public void removeMessage(int message) {
        BFYLog.d(TAG,"removeMessage,timeoutPlaybackWhat="+message);
        if (null != mUiHandler)
            mUiHandler.removeMessages(message);
    }
    
    public void sendEmptyMessage(int what) {
        BFYLog.d(TAG,"sendEmptyMessage,what="+what);
        if (null != mUiHandler)
            mUiHandler.sendEmptyMessage(what);
    }
    
    /**
     * The three arguments become what, arg1 and arg2 of the message, which case 402 reads as arg1.
     */
    public void sendMessage(int message, int arg1, int arg2) {
        if (null != mUiHandler) {
            mUiHandler.obtainMessage(message, arg1, arg2).sendToTarget();
        }
    }
    
    /**
     * This and the listener setters below forward only to an existing proxy, so they must follow
     * setPlayProxy.
     */
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener) {
        if (null!=mMediaPlayerProxy)
            mMediaPlayerProxy.setOnPreparedListener(onPreparedListener);
    }
    
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
        if (null!=mMediaPlayerProxy)
            mMediaPlayerProxy.setOnCompletionListener(onCompletionListener);
    }
    
    public void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener) {
        BFYLog.d(TAG, "setOnErrorListener,(null == mMediaPlayerProxy)="+(null == mMediaPlayerProxy));
        this.mOnErrorListener = onErrorListener;
        if (null!=mMediaPlayerProxy)
            mMediaPlayerProxy.setOnErrorListener(onErrorListener);
    }
    
    public void setOnInfoListener(MediaPlayer.OnInfoListener onInfoListener) {
        if (null!=mMediaPlayerProxy)
            mMediaPlayerProxy.setOnInfoListener(onInfoListener);
    }
    
    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener) {
        if( null!=mMediaPlayerProxy)
            mMediaPlayerProxy.setOnBufferingUpdateListener(onBufferingUpdateListener);
    }
    
    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener onSeekCompleteListener) {
        if (null!=mMediaPlayerProxy)
            mMediaPlayerProxy.setOnSeekCompleteListener(onSeekCompleteListener);
    }
    
    public void stopPlaybackPrepare() {
        BFYLog.d(TAG,"stopPlaybackPrepare");
    }
    
    /**
     * The window teardown goes through the same destroy path as onDecodeDestroy.
     */
    public void onDestroyWindow() { 
        BFYLog.d(TAG,"onDestroyWindow start");
        doDestory();
        BFYLog.d(TAG,"onDestroyWindow end");
    }

    public void onScreenOn() {
        BFYLog.d(TAG, "onScreenOn");
    }

    public void onScreenOff() {
        BFYLog.d(TAG, "onScreenOff");
        // Blocks resumeMediaPlayer until onUserPresent.
        mUserPresent = false;
    }

    public void onUserPresent() {
        BFYLog.d(TAG, "onUserPresent");
        mUserPresent = true;
        resumeMediaPlayer();
    }

    public void onCreateWindow() {
        BFYLog.d(TAG,"onCreateWindow");
        // Shows the placeholder (401) until playback hides it.
        if (null!=mUiHandler)
            mUiHandler.sendEmptyMessage(401);
    }
    
    public void onDecodeDestroy(PlayerController.DecodeDestoryListener decodeDestoryListener) {
        super.onDecodeDestroy(decodeDestoryListener);
        // Captured before doDestory sets mOnDestorying, because after that getCurrentPosition
        // would return the old mSeekWhenPrepared.
        mSeekWhenPrepared = getCurrentPosition();
        mSeekTmp = mSeekWhenPrepared;
        BFYLog.d(TAG,"onDecodeDestroy,mSeekWhenPrepared="+mSeekWhenPrepared);
        doDestory();
    }
    
    public void onLowMemory() {
    }

    public void onPauseWindow() {
        BFYLog.d(TAG,"onPauseWindow");
        if(isInPlaybackState()){
            BFYLog.d(TAG, "onPauseWindow,isInPlaybackState,mSeekWhenPrepared="+
                    mSeekWhenPrepared);
            int curPos = getCurrentPosition();
            BFYLog.d(TAG, "onPauseWindow,isInPlaybackState,currentPosition="+curPos);
            // Only a positive position is saved for resuming and stored in the play history.
            if(curPos>0){
                mSeekWhenPrepared = curPos;
                if(null!=mPlayerController)
                    mPlayerController.storePlayHistory(curPos);
            }
        }
        if(null!=mPlayProxy){
            mPlayProxy.onPause();
        }
        
        // When quitting, it reports unless playback finished, marks mOnPauseQuitted so doDestory
        // will not quit again, resets the controller and asks the proxy to quit. Otherwise it only
        // pauses.
        if(mQuitting){
            BFYLog.d(TAG,"onPauseWindow,mQuitting");
            if(!isPlayCompete())
                mPlayerController.report();
            mOnPauseQuitted = true;
            if(null!=mMediaController){
                mMediaController.stopProgress();
                mMediaController.reset();
            }
            if(null!=mMediaPlayerProxy)
                mMediaPlayerProxy.sendQuitMessage(mMediaCallback);
        }else
            pause();
    }
    
    public void onResumeWindow() {
        BFYLog.d(TAG,"onResumeWindow");
        resumeMediaPlayer();
    }
    
    public void onRestartWindow() {
        BFYLog.d(TAG,"onRestartWindow");
        // Shows the status controller (404) until playback catches up.
        if (null!=mUiHandler)
            mUiHandler.sendEmptyMessage(404);
    }
    
    public void keycodeHome(){
        BFYLog.d(TAG,"keycodeHome");
    }
    
    public void orientationChanged() {
        BFYLog.d(TAG,"orientationChanged");
        // Sizes are not recomputed while the view is being torn down.
        if(!mQuitting&&!mOnDestorying)
            setFixedSize();
    }
    
    public void hideStatus() {
        // Hides the status controller only if it is currently showing.
        if (null != mStatusController &&mStatusController.isShowing())
            mStatusController.hide();
    }
    
    public void setPlayTitle() {
        super.setPlayTitle();
        BFYLog.d(TAG,"setPlayTitle");
        String title = mMainTitle;
        // The subtitle gains a leading space, and a null subtitle becomes empty. For example,
        // "Movie" and "Part 2" give "Movie Part 2".
        if (mHasSubTitle) {
            if (null==mSubTitle)
                mSubTitle = "";
            else
                mSubTitle = " "+mSubTitle;
            title = mMainTitle+mSubTitle;
        }
        // The title travels as msg.obj in message 419 so that the controller is updated on the
        // handler's thread.
        if (null!=mUiHandler)
            mUiHandler.obtainMessage(419, -1, -1,title).sendToTarget();
    }
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        BFYLog.d(TAG,"onAttachedToWindow");
    }
    
    /******************SurfaceHolder.Callback start*******************************/
    public void surfaceCreated(SurfaceHolder holder) {
        BFYLog.d(TAG,
                "surfaceCreated,mFirstVideo=" + mFirstVideo+
                ",createMediaPlayer="+mCreateMediaPlayer);
        // A player is created only when playTask or an earlier step has set mCreateMediaPlayer.
        if (mQuitting||mOnDestorying||!mCreateMediaPlayer)
            return;
        createMediaPlayer(holder);
    }
    
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        BFYLog.d(TAG,"surfaceChanged,format="+format+",w="+w+",h="+h
                +",createMediaPlayer="+mCreateMediaPlayer);
        if(mQuitting||mOnDestorying)
            return;
        // The surface size is kept even when the callback does nothing else.
        mSurfaceWidth = w;
        mSurfaceHeight = h;
        boolean isValidState = (mTargetState == 3);
        // Auto-start needs start as the target state and a surface exactly the size of the video.
        boolean hasValidSize = (mVideoWidth == w &&mVideoHeight == h);
        BFYLog.d(TAG,"surfaceChanged,isValidState=" +isValidState+
                ",hasValidSize=" + hasValidSize);
        // A pending creation takes priority over resuming; otherwise playback resumes at
        // mSeekWhenPrepared when that is nonzero.
        if (mCreateMediaPlayer)
            this.createMediaPlayer(holder);
        else if (null!=mMediaPlayerProxy&&mMediaPlayerProxy.isMediaPlayerNotNull()
                 && isValidState && hasValidSize) {
            if (mSeekWhenPrepared != 0) {
                BFYLog.d(TAG,"surfaceChanged,mSeekWhenPrepared=" + mSeekWhenPrepared);
                seekTo(mSeekWhenPrepared);
            }
            start();
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        BFYLog.d(TAG, "surfaceDestroyed");
        // With no holder, start() returns early until a new surface arrives.
        mSurfaceHolder = null;
    }
    
    /**
     * Opens the video for the current clip. It is run either directly by executePlay or by
     * stateCallback once the proxy thread starts.
     */
    void playTask() {
        BFYLog.d(TAG,"playTask,mCallbackNeedless="+mCallbackNeedless);
        if (mFirstVideo) {
            BFYLog.d(TAG,"playTask,first video,(null != mMediaPlayerProxy)="+(null != mMediaPlayerProxy));
            if (null != mMediaPlayerProxy)
                mMediaPlayerProxy.sendEmptyMessage(MediaPlayerProxyThread.MEDIA_PROXY_OPEN_VIDEO);
        } else {
            BFYLog.d(TAG,"playTask,not first video");
            // mReceiveCompletion is false only during the release, so it does not count as a clip
            // completing.
            mReceiveCompletion = false;
            if (null != mMediaPlayerProxy)
                mMediaPlayerProxy.release(false);
            mReceiveCompletion = true;
            if(null!=mUiHandler){
                // Opens straight away when a surface is held. Otherwise it sets mCreateMediaPlayer
                // and posts 410 so that the surface callbacks create the player.
                if (null != mSurfaceHolder) {
                    if (null != mMediaPlayerProxy)
                        mMediaPlayerProxy.sendEmptyMessage(MediaPlayerProxyThread.MEDIA_PROXY_OPEN_VIDEO);
                } else {
                    mCreateMediaPlayer = true;
                    mUiHandler.sendEmptyMessage(410);
                }
            }
        }
        // playback timeout check after 60 seconds
        if (null != mUiHandler) {
            // Removing the old message first keeps only one timeout pending.
            mUiHandler.removeMessages(700);
            Message m = Message.obtain();
            m.what = 700;
            mUiHandler.sendMessageDelayed(m, 60000L);
        }
    }
    
    /**
     * rid is not used here. The clip at index is marked as playing, and playTask runs now only if
     * the proxy thread is already alive.
     */
    public void executePlay(int index,long rid) {
        BFYLog.d(TAG, "executePlay,mFirstVideo="+mFirstVideo);
        BFYVideoPlay video = mVideoData.get().get(index);
        mVideoData.release();
        video.setIsPlaying(true);
        BFYLog.d(TAG, "executePlay,"+video);
        
        BFYLog.d(TAG, "executePlay,mCallbackNeedless1="+mCallbackNeedless);
        if (null!=mMediaPlayerProxy) {
           // With no proxy, mCallbackNeedless keeps its previous value.
           mCallbackNeedless = mMediaPlayerProxy.isAlive();
           BFYLog.d(TAG, "executePlay,mCallbackNeedless2="+mCallbackNeedless);
        }
        // When false, playTask waits for stateCallback.onStarted.
        if (mCallbackNeedless) {
            playTask();
        }
    }
}
