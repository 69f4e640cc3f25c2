/*
 * Sends log messages to Android logcat under one fixed tag and, when external storage is
 * available, appends them to a log file in the app's external cache directory. Each public level
 * method prefixes the caller's tag with the current thread name, checks a logcat flag, prints,
 * then checks the file threshold before calling write. write opens the file stream lazily through
 * init; if the stream is missing or has failed, it clears the initialized flag so the next call
 * retries. commit rotates the file by renaming it to a timestamped name and opening a fresh empty
 * one. write, init and commit are synchronized on the class, so rotation and writes do not
 * interleave.
 */
package bf.cloud.android.modules.log;

import android.os.Environment;
import android.util.Log;

import bf.cloud.android.utils.BFYFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BFYLog
{
    /**
     * Only isDebug reads this; the logging methods never consult it.
     */
    private static final boolean IS_DEBUGING = true;
    
    /**
     * Levels ascend; a message passes when the configured threshold is less than or equal to its
     * level.
     */
    static final int LOG_LEVEL_VERBOSE = 0;
    
    /**
     * 调试级别
     */
    static final int LOG_LEVEL_DEBUG = 2;
    
    /**
     * 信息级别
     */
    static final int LOG_LEVEL_INFO = 4;
    
    /**
     * 不够理想不至于到出错地步时使用
     */
    static final int LOG_LEVEL_WARN = 8;
    
    /**
     * 出错时使用
     */
    static final int LOG_LEVEL_ERROR = 16;
    
    private static final long LOG_SIZE = 1024 * 1024 * 5;
    
    private static final String LOG_FILE_NAME = "BFYun.log";
    
    /**
     * %tF and %tT print the date and time of the same Date argument, followed by level, tag and
     * message, e.g. "[date time][D][main:Player] : text".
     */
    private static final String LOG_ENTRY_FORMAT = "[%tF %tT][%s][%s]%s";
    
    private static final String LOG_TAG_STRING = "BFYun";
    
    final static String TAG = BFYLog.class.getSimpleName();
    
    /**
     * Shared by init, commit, write and finalize; opened in append mode with autoflush, so each
     * println reaches the file.
     */
    static PrintStream logStream;
    
    private static int LOGCAT_LEVEL = LOG_LEVEL_DEBUG;
    
    /**
     * 输出到文件的日志级别
     */
    private static int FILE_LOG_LEVEL = LOG_LEVEL_DEBUG;
    
    /**
     * These flags are computed once, when the class loads; with a threshold of 2, VERBOSE is false
     * and the other four are true, and changing LOGCAT_LEVEL later would not update them.
     */
    private static boolean VERBOSE = LOGCAT_LEVEL <= LOG_LEVEL_VERBOSE;
    
    private static boolean DEBUG = LOGCAT_LEVEL <= LOG_LEVEL_DEBUG;
    
    private static boolean INFO = LOGCAT_LEVEL <= LOG_LEVEL_INFO;
    
    private static boolean WARN = LOGCAT_LEVEL <= LOG_LEVEL_WARN;
    
    private static boolean ERROR = LOGCAT_LEVEL <= LOG_LEVEL_ERROR;
    
    //是否日志记录到文件
    static boolean initialized = false;
    
    /**
     * 切换日志文件
     * @return 暂存日志文件的全路径，失败时为null
     */
    public static synchronized String commit()
    {
        String backupPath = null;
        
        try
        {
            // A null directory means no SD card or no cache directory could be made, so nothing is
            // rotated and null is returned.
            File inFile = getSDCacheFile();
            if (inFile != null)
            {
                File currentLogFile = new File(inFile, LOG_FILE_NAME);
                // The archive name is the tag plus a second-resolution timestamp, such as
                // BFYun_yyyyMMdd-HHmmss.log, in the same directory as the live file.
                File outFile = new File(inFile, LOG_TAG_STRING + "_"
                    + new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date()) + ".log");
                
                //将当前日志文件切换成暂存日志文件
                currentLogFile.renameTo(outFile);
                // Delete and create leave an empty live file whether or not the rename succeeded.
                currentLogFile.delete();
                currentLogFile.createNewFile();
                v(outFile);
                
                //创建新日志流
                if (logStream != null)
                {
                    logStream.close();
                }
                // The old stream still points at the renamed file, so it is closed and replaced
                // with one on the new empty file.
                logStream = new PrintStream(new FileOutputStream(currentLogFile, true), true);
                backupPath = outFile.getAbsolutePath();
            }
        }
        catch (IOException e)
        {
            // Uses the logcat-only e overload, so a failure here never re-enters write.
            e("Create back log file & init log stream failed", e);
        }
        
        return backupPath;
    }
    
    /** 输出当前日志文件路径 */
    private static void d(File file)
    {
        if (DEBUG)
            Log.d(LOG_TAG_STRING, TAG + " : " + "Log to file : " + file);
        
    }
    
    /**
     * 打印调试信息和记录调试信息到文件
     * @param tag,消息TAG
     * @param message
     */
    public static void d(String tag, String message)
    {
        if (DEBUG)
        {
            // For example, tag "Player" on thread "main" becomes "main:Player" in both logcat and
            // the file.
            tag = Thread.currentThread().getName() + ":" + tag;
            Log.d(LOG_TAG_STRING, tag + " : " + message);
            // With the file threshold at DEBUG, debug, verbose, info, warning and error entries
            // all reach the file.
            if (FILE_LOG_LEVEL <= LOG_LEVEL_DEBUG)
                write("D", tag, message, null);
        }
    }
    
    /**
     * 异常调用
     * @param tag,消息TAG
     * @param message,消息
     * @param throwable
     */
    public static void d(String tag, String message, Throwable throwable)
    {
        if (DEBUG)
        {
            tag = Thread.currentThread().getName() + ":" + tag;
            Log.d(LOG_TAG_STRING, tag + " : " + message, throwable);
            if (FILE_LOG_LEVEL <= LOG_LEVEL_DEBUG)
                //记录异常信息
                write("D", tag, message, throwable);
        }
    }
    
    /**
     * 系统异常调用
     * @param msg
     * @param e
     */
    private static void e(String msg, Exception e)
    {
        // Logcat only; init and commit report stream failures through this so that they never
        // recurse into write.
        if (ERROR)
            Log.e(LOG_TAG_STRING, msg, e);
    }
    
    /**
     * 打印错误信息和记录错误信息到文件
     * @param tag
     * @param message
     */
    public static void e(String tag, String message)
    {
        if (ERROR)
        {
            tag = Thread.currentThread().getName() + ":" + tag;
            Log.e(LOG_TAG_STRING, tag + " : " + message);
            if (FILE_LOG_LEVEL <= LOG_LEVEL_ERROR)
                write("E", tag, message, null);
        }
    }
    
    /**
     * 打印错误信息和记录错误信息到文件
     * @param tag
     * @param message
     * @param throwable
     */
    public static void e(String tag, String message, Throwable throwable)
    {
        if (ERROR)
        {
            tag = Thread.currentThread().getName() + ":" + tag;
            Log.e(LOG_TAG_STRING, tag + " : " + message, throwable);
            if (FILE_LOG_LEVEL <= LOG_LEVEL_ERROR)
                //记录异常信息
                write("E", tag, message, throwable);
        }
    }
    
    private static File getSDCacheFile()
    {
        // The path is external storage/Android/data/bf.cloud.android/cache, created if absent.
        if (BFYFileUtils.isSDCardExist())
        {
            File inFile = new File(Environment.getExternalStorageDirectory(), "Android");
            inFile = new File(inFile, "data");
            Log.v(TAG, "getSDCacheFile==dataDir==" + inFile.getPath());
            inFile = new File(inFile, "bf.cloud.android");
            inFile = new File(inFile, "cache");
            Log.v(TAG, "getSDCacheFile==appCacheDir==" + inFile.getPath());
            if (inFile.exists() || inFile.mkdirs())
            {
                return inFile;
            }
            else
            {
                // Logs the failure, then falls through to return null.
                w();
            }
        }
        
        return null;
    }
    
    public static void i(String tag, String message)
    {
        if (INFO)
        {
            tag = Thread.currentThread().getName() + ":" + tag;
            Log.i(LOG_TAG_STRING, tag + " : " + message);
            if (FILE_LOG_LEVEL <= LOG_LEVEL_INFO)
                write("I", tag, message, null);
        }
    }
    
    public static void i(String tag, String message, Throwable throwable)
    {
        if (INFO)
        {
            tag = Thread.currentThread().getName() + ":" + tag;
            Log.i(LOG_TAG_STRING, tag + " : " + message, throwable);
            if (FILE_LOG_LEVEL <= LOG_LEVEL_INFO)
                write("I", tag, message, throwable);
        }
    }
    
    /**
     * 初始化一个日志流来打印日志逐行写到文件
     */
    private static synchronized void init()
    {
        //检查是否SDcard存在，存在则加载文件流，否则返回
        if (!initialized)
        {
            File outFile = null;
            
            try
            {
                File inFile = getSDCacheFile();
                if (inFile != null)
                {
                    outFile = new File(inFile, LOG_FILE_NAME);
                    outFile.createNewFile();
                    d(outFile);
                    if (logStream != null)
                    {
                        logStream.close();
                    }
                    logStream = new PrintStream(new FileOutputStream(outFile, true), true);
                    // Set only after the stream opens; on any exception it stays false, and the
                    // next write retries.
                    initialized = true;
                }
            }
            catch (Exception root)
            {
                Log.e(TAG, "catch root error");
                e("catch root error", root);
            }
        }
    }
    
    public static boolean isDebug()
    {
        return IS_DEBUGING;
    }
    
    private static void v(File outFile)
    {
        if (VERBOSE)
            Log.v(LOG_TAG_STRING, TAG + " : " + "Create back log file : " + outFile.getName());
    }
    
    public static void v(String tag, String message)
    {
        // Gated by DEBUG rather than VERBOSE, so at the default threshold these messages are
        // printed and written to file.
        if (DEBUG)
        {
            tag = Thread.currentThread().getName() + ":" + tag;
            Log.v(LOG_TAG_STRING, tag + " : " + message);
            if (FILE_LOG_LEVEL <= LOG_LEVEL_DEBUG)
                write("V", tag, message, null);
        }
    }
    
    public static void v(String tag, String message, Throwable throwable)
    {
        if (DEBUG)
        {
            tag = Thread.currentThread().getName() + ":" + tag;
            Log.v(LOG_TAG_STRING, tag + " : " + message, throwable);
            if (FILE_LOG_LEVEL <= LOG_LEVEL_DEBUG)
                write("V", tag, message, throwable);
        }
    }
    
    /**
     * 系统警告时调用
     */
    private static void w()
    {
        if (WARN)
            Log.w(LOG_TAG_STRING, "Unable to create external cache directory");
    }
    
    public static void w(String tag, String message)
    {
        if (WARN)
        {
            tag = Thread.currentThread().getName() + ":" + tag;
            Log.w(LOG_TAG_STRING, tag + " : " + message);
            if (FILE_LOG_LEVEL <= LOG_LEVEL_WARN)
                write("W", tag, message, null);
        }
    }
    
    public static void w(String tag, String message, Throwable throwable)
    {
        if (WARN)
        {
            tag = Thread.currentThread().getName() + ":" + tag;
            Log.w(LOG_TAG_STRING, tag + " : " + message, throwable);
            if (FILE_LOG_LEVEL <= LOG_LEVEL_WARN)
                write("W", tag, message, throwable);
        }
    }
    
    /**
     * 写日志到文件
     * @param level
     * @param tag
     * @param message
     * @param throwable
     */
    private static synchronized void write(String level, String tag, String message, Throwable throwable)
    {
        //检查是否初始化
        if (!initialized)
        {
            // The first file write opens the stream, so nothing is created on disk until something
            // is logged.
            init();
        }
        
        // checkError also flushes and reports any earlier write failure of the stream.
        if (logStream != null && !logStream.checkError())
        {
            //log内容格式化
            Date date = new Date();
            try
            {
                // The same Date is passed twice because the format string consumes one argument
                // for the date and one for the time.
                logStream.printf(LOG_ENTRY_FORMAT,
                    date,
                    date,
                    level,
                    tag,
                    " : " + message);
                logStream.println();
                if (throwable != null)
                {
                    // The stack trace follows the entry line in the file, then a blank line
                    // separates it from the next entry.
                    throwable.printStackTrace(logStream);
                    logStream.println();
                }
            }
            catch (Throwable writeException)
            {
                // Write failures go to standard error and are not rethrown to the caller.
                writeException.printStackTrace();
            }
        }
        else
        { //如果errorstream 则继续尝试创建文件
            // The current message is dropped; clearing the flag makes the next write call init
            // again and reopen the file.
            initialized = false;
        }
        
    }
    
    public static void wtf(String tag, String message)
    {
        if (ERROR)
        {
            tag = Thread.currentThread().getName() + ":" + tag;
            Log.wtf(LOG_TAG_STRING, tag + " : " + message);
            // Recorded in the file with level "E", the same as errors.
            if (FILE_LOG_LEVEL <= LOG_LEVEL_ERROR)
                write("E", tag, message, null);
        }
    }
    
    public static void wtf(String tag, String message, Throwable throwable)
    {
        if (ERROR)
        {
            tag = Thread.currentThread().getName() + ":" + tag;
            Log.wtf(LOG_TAG_STRING, tag + " : " + message, throwable);
            if (FILE_LOG_LEVEL <= LOG_LEVEL_ERROR)
                write("E", tag, message, throwable);
        }
    }
    
    /**
     * Closes the shared static stream when any instance is finalized, although every logging
     * method is static.
     */
    @Override
    protected void finalize()
        throws Throwable
    {
        super.finalize();
        if (logStream != null)
            logStream.close();
    }
    
}
