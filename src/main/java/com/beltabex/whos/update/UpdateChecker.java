/*
 * Drives an in-app update from a map whose "version", "url" and "name" entries are read as
 * strings. checkForUpdate compares the map's version with the installed versionCode and shows a
 * prompt if it is newer. Confirming starts a DownloadThread, which shares this object's progress,
 * cancelled flag, downloadDir, dialog and handler. installApk opens the downloaded APK only when
 * its signing certificates match the installed app's.
 */
package com.beltabex.whos.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solletix.beltabex.R;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

public class UpdateChecker
{
	String 			downloadDir;
	int 			progress;
	private String 	versionUrl = "http://updates.example/apk/update/version.xml";
	Context 		context;
	SweetAlertDialog dialog;
	HashMap 		info;

	/**
	 * Volatile because the dialog's back button writes it on one thread while the download thread
	 * reads it in its loop.
	 */
	volatile boolean cancelled = false;

	/**
	 * Created along with the checker, so the constructing thread must have a Looper; messages from
	 * the download thread are handled there.
	 */
	Handler handler = new UpdateHandler(this);

	public UpdateChecker(final Context context, final HashMap info) {
		this.context = context;
		this.info    = info;
	}


	/**
	 * Get the current version code.
	 * @return The current version code, or if not return 0.
	 */
	public static int getVersionCode(Context context)
	{
		// Stays 0 if the package manager cannot find this package.
		int v = 0;
		try {
			v = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return v;
	}

    /**
     * Check whether the update info holds a version newer than the installed one.
     * @return True if an update is available, otherwise false.
     */
    private boolean isUpdateAvailable(){
        int currentVersion = getVersionCode(context);
        // A null map means no update. Otherwise "version" must be a decimal integer string: "12"
        // against installed 11 gives true, while an equal or lower value gives false.
        return info != null && Integer.valueOf((String) info.get("version")) > currentVersion;
    }




    /**
	 * Open a activity to ask user action including download, cancel or next time.
	 */
	private void showUpdateDialog()
	{
		dialog = new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE)
		.setTitleText(context.getString(R.string.update_title))
		.setContentText(context.getString(R.string.update_content))
		.setCancelText(context.getString(R.string.update_cancel))
		.setConfirmText(context.getString(R.string.update_confirm))
		.showCancelButton(true)
		.setConfirmClickListener(new ConfirmClickListener(this));
		dialog.show();
	}

    final void startDownload() {
        new DownloadThread(this).start();
    }

    private boolean hasMatchingSignature(File apk) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
        // An unreadable archive or one without signatures is refused.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Both certificate arrays must match element by element, in the same order.
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    final void installApk() {
        File f = new File(downloadDir, (String) info.get("name"));
        if(f.exists() && hasMatchingSignature(f)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse("file://" + f.toString()), "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
    }
    public void checkForUpdate(){
        if(isUpdateAvailable()){
            showUpdateDialog();
        }
    }
}
