/*
 * Runs CartDao on the Robolectric application context to check two kinds of rows: shopcart rows,
 * which are looked up per user id, and download rows, which are looked up by video id together
 * with its definition. Each test opens its own dao and closes it at the end.
 */
package com.solletix.beltabex.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.solletix.beltabex.model.VideoInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CartDaoTest {

    private VideoInfo video(String id) {
        // The third argument, "hd", comes back as getPlayUrl from a download row, and the 4x4
        // bitmap fills the image argument.
        VideoInfo info = new VideoInfo("title " + id, id, "hd", "about " + id,
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // A non-zero cost lets the shopcart test check that the cost survives the round trip.
        info.setCost(2.5);
        return info;
    }

    @Test
    public void shopcartRowsBelongToTheirUser() {
        CartDao dao = new CartDao(RuntimeEnvironment.getApplication());
        dao.insertShopcart(video("v1"), "1");
        dao.insertShopcart(video("v2"), "1");
        // v3 belongs to user 2, so user 1's count stays at 2 and user 2's query returns v3 alone.
        dao.insertShopcart(video("v3"), "2");
        assertEquals(2, dao.countShopcart("1"));
        VideoInfo row = (VideoInfo) dao.queryShopcart("2").get(0);
        assertEquals("v3", row.getVideoId());
        assertEquals("title v3", row.getTitle());
        assertEquals(2.5, row.getCost(), 0);
        assertTrue(dao.isInShopcart("v1", "1"));
        // The same video id for another user is not found, because membership is checked per user.
        assertFalse(dao.isInShopcart("v1", "2"));
        // Deleting v1 for user 1 takes that user's count from 2 to 1.
        dao.deleteShopcart("v1", "1");
        assertEquals(1, dao.countShopcart("1"));
        dao.close();
    }

    @Test
    public void downloadRowsKeepTheirDefinition() {
        CartDao dao = new CartDao(RuntimeEnvironment.getApplication());
        dao.insertDownload(video("v1"));
        VideoInfo row = (VideoInfo) dao.queryDownloads().get(0);
        assertEquals("v1-hd", row.getVideoId() + "-" + row.getPlayUrl());
        assertEquals("about v1", row.getDescription());
        // A download is matched on both id and definition: "hd" is found and "sd" is not.
        assertTrue(dao.isDownloaded("v1", "hd"));
        assertFalse(dao.isDownloaded("v1", "sd"));
        dao.deleteDownload("v1", "hd");
        assertTrue(dao.queryDownloads().isEmpty());
        dao.close();
    }
}
