/*
 * Tests DownloadService against the StandInServer. setUp marks external storage mounted, deletes
 * leftover files for the keys used, creates the service and installs a callback that records each
 * progress pair and each finished video as id-playUrl. A download's key is the video id joined to
 * its play URL by a dash, for example v1 with hd gives v1-hd, and getDownloadTask, cancelDownload
 * and MediaUtil all take that key. Downloads finish off the main thread, so waitFor polls while
 * idling the looper. setNetwork and announceNetwork drive the connectivity broadcasts the service
 * reacts to.
 */
package com.solletix.beltabex.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;

import com.sdk.download.core.task.Downloader;
import com.solletix.beltabex.model.VideoInfo;
import com.solletix.beltabex.utils.MediaUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    private StandInServer server;
    private DownloadService service;
    /**
     * Finished downloads as id-playUrl, in completion order.
     */
    private final List<String> completed = new ArrayList<>();
    /**
     * The two long values of each onProgressUpdate call, in arrival order.
     */
    private final List<long[]> progress = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Clears each key's file first, so the length checks see only this test's download.
        for (String key : new String[] {"v1-hd", "v1-sd", "v2-hd", "v2-sd", "v3-hd"}) {
            MediaUtil.deleteFile(key);
        }
        service = Robolectric.setupService(DownloadService.class);
        service.setCallback(new DownloadCallback() {
            @Override
            public void onProgressUpdate(long start, long end, String id, String definition) {
                progress.add(new long[] {start, end});
            }

            @Override
            public void onDownloadComplete(VideoInfo info) {
                completed.add(info.getVideoId() + "-" + info.getPlayUrl());
            }
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private VideoInfo video(String id, String quality) {
        VideoInfo info = new VideoInfo();
        info.setVideoId(id);
        info.setTitle("title " + id);
        info.setDescription("desc");
        // The play URL field carries the definition, hd or sd, which forms the second half of the
        // key.
        info.setPlayUrl(quality);
        info.setThumbnail(android.graphics.Bitmap.createBitmap(2, 2, android.graphics.Bitmap.Config.ARGB_8888));
        return info;
    }

    /**
     * Polls up to 500 times at 10 ms, about 5 seconds, idling the main looper each time so
     * callbacks posted there reach the lists. The count must then match exactly, so an extra
     * completion fails as well.
     */
    private void waitFor(int count) throws InterruptedException {
        for (int i = 0; i < 500 && completed.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, completed.size());
    }

    /**
     * Only the given type can be connected and the other is disconnected; for example, TYPE_WIFI
     * with true gives Wi-Fi up and mobile down.
     */
    private void setNetwork(int type, boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State off = NetworkInfo.State.DISCONNECTED;
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(null,
                ConnectivityManager.TYPE_WIFI, 0, true, type == ConnectivityManager.TYPE_WIFI && connected ? NetworkInfo.State.CONNECTED : off));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(null,
                ConnectivityManager.TYPE_MOBILE, 0, true, type == ConnectivityManager.TYPE_MOBILE && connected ? NetworkInfo.State.CONNECTED : off));
        announceNetwork();
    }

    /**
     * Resends the broadcast with the current state and idles, so the service's receiver has run on
     * return.
     */
    private void announceNetwork() {
        RuntimeEnvironment.getApplication().sendBroadcast(new android.content.Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void downloadsTheVideoWithProgress() throws Exception {
        service.addDownload(video("v1", "hd"));
        waitFor(1);
        assertEquals("v1-hd", completed.get(0));
        File file = MediaUtil.createFile("v1-hd");
        // 28168 bytes is the full file from the server; the last progress pair reports it as both
        // values, and the first pair has its first value below its second.
        assertEquals(28168, file.length());
        long[] last = progress.get(progress.size() - 1);
        assertEquals(28168, last[0]);
        assertEquals(28168, last[1]);
        assertTrue(progress.get(0)[0] < progress.get(0)[1]);
        // A finished download is no longer in the service's list.
        assertTrue(service.getAllVideoInfos().isEmpty());
    }

    @Test
    public void secondDefinitionWaitsAndRunsOnce() throws Exception {
        service.addDownload(video("v2", "hd"));
        // A second definition of the same video is queued: both are listed, but sd has no task
        // yet.
        service.addDownload(video("v2", "sd"));
        assertEquals(2, service.getAllVideoInfos().size());
        assertNull(service.getDownloadTask("v2-sd"));
        waitFor(2);
        // The extra sleep and idle after both finish check that sd does not complete a second
        // time.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, completed.size());
        assertEquals("v2-sd", completed.get(1));
        assertTrue(service.getAllVideoInfos().isEmpty());
    }

    @Test
    public void cancelStartsTheNextDefinition() throws Exception {
        service.addDownload(video("v1", "hd"));
        service.addDownload(video("v1", "sd"));
        // Cancelling hd removes its task and gives sd one at once, which then completes alone.
        service.cancelDownload("v1-hd");
        assertNull(service.getDownloadTask("v1-hd"));
        assertNotNull(service.getDownloadTask("v1-sd"));
        waitFor(1);
        assertEquals("v1-sd", completed.get(0));
    }

    @Test
    public void aDownloadAddedWithoutStorageCanBeAddedAgain() throws Exception {
        // With storage unmounted the first add does not complete; after remounting, the same key
        // can be added again and completes once.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        service.addDownload(video("v1", "hd"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        service.addDownload(video("v1", "hd"));
        waitFor(1);
    }

    @Test
    public void networkDropPausesAndWifiResumes() throws Exception {
        setNetwork(ConnectivityManager.TYPE_WIFI, false);
        service.addDownload(video("v3", "hd"));
        // Wi-Fi was down before the add; announcing again lets the service react to that state
        // while the task exists.
        announceNetwork();
        Downloader task = service.getDownloadTask("v3-hd");
        // The task exists but stays at status 300, and no completion arrives within the 100 ms
        // that follow.
        assertEquals(300, task.getStatus());
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(completed.isEmpty());
        // Wi-Fi coming up lets the same task finish with the full 28168 bytes.
        setNetwork(ConnectivityManager.TYPE_WIFI, true);
        waitFor(1);
        assertEquals(28168, MediaUtil.createFile("v3-hd").length());
    }

    @Test
    public void onlyWifiPausesOnMobileData() throws Exception {
        setNetwork(ConnectivityManager.TYPE_MOBILE, true);
        service.addDownload(video("v1", "hd"));
        announceNetwork();
        // Mobile data alone also leaves the task at status 300, as with no network at all, and it
        // does not complete.
        assertEquals(300, service.getDownloadTask("v1-hd").getStatus());
        assertFalse(completed.contains("v1-hd"));
    }
}
