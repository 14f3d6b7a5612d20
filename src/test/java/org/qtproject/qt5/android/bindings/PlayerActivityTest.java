/*
 * Checks, under Robolectric, the flag PlayerActivity sets on its window and the results of its
 * static helpers. Each test sets shadow device state (secure settings, Wi-Fi DHCP info, build
 * fields, external storage) and compares a helper's return value, or the intent it starts, with
 * fixed expected values. A fresh application and activity are built before every test, with the
 * Android ID written before the activity is set up.
 */
package org.qtproject.qt5.android.bindings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.Settings;
import android.view.WindowManager;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest
{
    private Context app;
    private PlayerActivity activity;

    @Before
    public void launch()
    {
        app = RuntimeEnvironment.getApplication();
        // getAndroidID is static and is checked against this same string, so it must be stored
        // before any test reads it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "3f2a9c1d5e7b8a60");
        // setup() runs the activity through create, start and resume before any test inspects its
        // window.
        activity = Robolectric.buildActivity(PlayerActivity.class).setup().get();
    }

    @Test
    public void startKeepsScreenOnAndReadsAndroidId()
    {
        assertEquals("3f2a9c1d5e7b8a60", PlayerActivity.getAndroidID());
        // Masking the flags word means other window flags set alongside do not affect the check.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void installUpdateStartsInstallerForFile()
    {
        PlayerActivity.installUpdate("/sdcard/Download/player.apk");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, intent.getAction());
        // The provider URI places the absolute file path under the root segment, so /sdcard/...
        // becomes root/sdcard/....
        assertEquals("content://asia.euronltv.player.fileprovider/root/sdcard/Download/player.apk", intent.getDataString());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        // Exact equality on the flags word means any extra flag on the intent fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION, intent.getFlags());
    }

    @Test
    public void getModelJoinsBuildFields()
    {
        ShadowBuild.setManufacturer("LG");
        ShadowBuild.setBrand("LGE");
        ShadowBuild.setProduct("g4_dsds");
        ShadowBuild.setModel("LG-H818y");
        // The expected string joins manufacturer, brand, product and model in that order,
        // separated by " - ".
        assertEquals("LG - LGE - g4_dsds - LG-H818y", PlayerActivity.getModel(0));
    }

    @Test
    public void getGatewayIpFormatsDhcpGateway()
    {
        DhcpInfo dhcp = new DhcpInfo();
        // The int's bytes are read lowest first: C0 (192), A8 (168), 01, 01 gives 192.168.1.1.
        dhcp.gateway = 0x0101A8C0;
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
        assertEquals("192.168.1.1", PlayerActivity.getGatewayIP());
    }

    @Test
    public void isSdCardPresentOnlyWhenMountedReadWrite()
    {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(PlayerActivity.isSdCardPresent());
        // Only the plain mounted state counts as present; a read-only mount must return false.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
        assertFalse(PlayerActivity.isSdCardPresent());
    }

    @Test
    public void moviesFolderPathAndUsableSpaceInMiB()
    {
        File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        assertEquals(movies.getAbsolutePath(), PlayerActivity.getMovieFolderPath());
        // The helper reports whole MiB, which is bytes divided by 1048576 (for example 5242880
        // bytes gives 5). The delta of 1 absorbs free space changing between the two reads.
        assertEquals(movies.getUsableSpace() / (1024 * 1024), PlayerActivity.getUsableSpaceMovies(), 1);
    }

    @Test
    public void testHelpersLogUnderQt()
    {
        PlayerActivity.test();
        activity.test2();
        // Both helpers are expected to log under the "Qt" tag, and anyMatch ignores any other
        // entries under that tag.
        assertTrue(ShadowLog.getLogsForTag("Qt").stream().anyMatch(l -> l.msg.equals("Static Test OK!")));
        assertTrue(ShadowLog.getLogsForTag("Qt").stream().anyMatch(l -> l.msg.equals("Test 2 OK!")));
    }
}
