/*
 * Extends the Qt activity so Qt code can reach Android features through static methods: installing
 * a package file, reading the device model, Wi-Fi gateway and Android ID, and checking movie
 * storage. onCreate stores the application context and the Android ID in static fields, which
 * installUpdate, getGatewayIP and getAndroidID read, so onCreate must run before those are called.
 * It also keeps the screen on and logs storage details.
 */
package org.qtproject.qt5.android.bindings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.format.Formatter;
import android.util.Log;
import android.view.WindowManager;
import androidx.core.content.FileProvider;

import java.io.File;

public class PlayerActivity extends QtActivity
{

    /**
     * Application context saved in onCreate; static callers rely on it, so it stays null until
     * onCreate has run.
     */
    private static Context context;
    private static String hwID;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The Android ID is read once here and cached for getAndroidID.
        hwID = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        //Debug
        Log.d("Qt", "AndroidID " + hwID);
        Log.d("Qt", "isSdCardPresent() " + isSdCardPresent());
        Log.d("Qt", "Environment.DIRECTORY_MOVIES " + getMovieFolderPath());
        Log.d("Qt", "getUsableSpaceMovies()       " + getUsableSpaceMovies()+" MB");
        Log.d("Qt", "PlayerActivity onCreate did run");
    }

    public static void installUpdate(String packagePath) {
        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        Log.d("Qt", "installUpdate() - url "+packagePath);
        // Sets a file URI first; on API 24 and later the block below replaces it with a content
        // URI.
        intent.setDataAndType(Uri.fromFile(new File(packagePath)),
                              "application/vnd.android.package-archive");
        // The intent is started from the application context rather than an activity, which needs
        // a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            // From API 24 the installer reads the package through a content URI that FileProvider grants.
            intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(packagePath)),
                                  "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        context.startActivity(intent);
    }

    //Just a test
    public static void test() {
        Log.d("Qt", "Static Test OK!");
    }
    //Just a test
    public void test2() {
        Log.d("Qt", "Test 2 OK!");
    }

    // Eg. "LG - LGE - g4_dsds - LG-H818y"
    public static String getModel(int unused)
    {
            return Build.MANUFACTURER+
                    " - "+
                    Build.BRAND+
                    " - "+
                    Build.PRODUCT+
                    " - "+
                    Build.MODEL;
    }

    public static String getGatewayIP()
    {
          WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
          // DhcpInfo holds the gateway as an int; formatIpAddress renders it as dotted IPv4 text.
          int ip = wifiMan.getDhcpInfo().gateway;
          return Formatter.formatIpAddress(ip);
    }

    public static String getAndroidID() { return hwID; }

    // Use for checking if a storage medium is mounted
    public static boolean isSdCardPresent()
    {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    // Use for checking for free space
    public static int getUsableSpaceMovies()
    {
        // Stays -1 if the lookup throws, but -1 divided by 1048576 truncates to 0, so a failure
        // returns 0.
        long returnValue = -1;
        try
        {
            File moviesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
            returnValue    = moviesDir.getUsableSpace();
        }
        catch(Exception e)
        {
                e.printStackTrace();
        }
        // Integer division truncates to whole megabytes, e.g. 5,368,709,120 bytes gives 5120.
        return (int) (returnValue / (1024 * 1024) );
    }

    // Use for getting the movie storage path
    public static String getMovieFolderPath()
    {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath();
    }

}
