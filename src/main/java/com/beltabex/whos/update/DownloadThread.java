/*
 * Downloads the update file named in the UpdateChecker's info map. It streams info "url" into the
 * external storage download folder under info "name". After every read it stores the percentage in
 * the checker and posts message 1. The loop stops at end of stream or when the cancelled flag is
 * set. The dialog is dismissed after completion, cancellation or an I/O error.
 */
package com.beltabex.whos.update;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadThread extends Thread  {

    final UpdateChecker updater;

    DownloadThread(UpdateChecker updateChecker) {
        updater = updateChecker;
    }

    @Override
    public void run() {
        try {
            // Without mounted external storage nothing is downloaded and the thread only dismisses
            // the dialog.
            if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String rootDir = Environment.getExternalStorageDirectory() + "/";
                updater.downloadDir = rootDir + "download";

                //Open http connection to download update.
                URL u = new URL((String) updater.info.get("url"));
                HttpURLConnection conn = (HttpURLConnection) u.openConnection();
                conn.connect();
                int size = conn.getContentLength();
                InputStream is = conn.getInputStream();

                //Create download directory if necessary.
                File d = new File(updater.downloadDir);
                if(!d.exists()) {
                    d.mkdir();
                }

                //Create download file.
                File f = new File(updater.downloadDir, (String) updater.info.get("name"));
                FileOutputStream fos = new FileOutputStream(f);

                //Write to file.
                byte[] buf = new byte[1024];
                int count = 0;
                do {

                    int read = is.read(buf);
                    count += Math.max(read, 0);
                    // A whole percent of the reported length: 1024 of 4096 bytes gives 25. An
                    // unknown length (-1) keeps progress at 0.
                    updater.progress = size > 0 ? (int)((((float)count / size) * 100)) : 0;

                    //Notify handler new status.
                    updater.handler.sendEmptyMessage(1);
                    // A read of -1 marks end of stream, the only path that posts message 2 and so
                    // leads to installation.
                    if(read <= 0) {

                        updater.handler.sendEmptyMessage(2);
                        break;
                    }
                    fos.write(buf, 0, read);
                } while(!updater.cancelled);
                fos.close();
                is.close();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        updater.dialog.dismiss();
    }
}
