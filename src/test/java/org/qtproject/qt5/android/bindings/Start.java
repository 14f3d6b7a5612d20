package org.qtproject.qt5.android.bindings;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Sets the device from -D properties, starts PlayerActivity and calls each helper as the C++ side would. */
@RunWith(RobolectricTestRunner.class)
public class Start
{
    @Test
    public void run() throws Exception
    {
        Context app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, System.getProperty("androidId"));
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = ByteBuffer.wrap(InetAddress.getByName(System.getProperty("gateway", "0.0.0.0")).getAddress())
                .order(ByteOrder.LITTLE_ENDIAN).getInt();
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
        // This takes an Environment state string; per the unit test, only "mounted" makes
        // isSdCardPresent true.
        ShadowEnvironment.setExternalStorageState(System.getProperty("storage", "mounted"));
        // Sends Robolectric's log output to standard output, so the "Qt" lines from test() and
        // test2() appear among the printed results.
        ShadowLog.stream = System.out;

        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        PlayerActivity.test();
        activity.test2();
        System.out.println("getModel(0): " + PlayerActivity.getModel(0));
        System.out.println("getAndroidID(): " + PlayerActivity.getAndroidID());
        System.out.println("getGatewayIP(): " + PlayerActivity.getGatewayIP());
        System.out.println("isSdCardPresent(): " + PlayerActivity.isSdCardPresent());
        System.out.println("getMovieFolderPath(): " + PlayerActivity.getMovieFolderPath());
        System.out.println("getUsableSpaceMovies(): " + PlayerActivity.getUsableSpaceMovies());
        PlayerActivity.installUpdate(System.getProperty("apk"));
        // toUri(0) writes the recorded installer intent's data, action, type and flags as one
        // string.
        System.out.println("install intent: " + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().toUri(0));
    }
}
