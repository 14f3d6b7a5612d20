// Stand-in for Qt for Android's QtActivity, which no registry serves: a plain Activity.
package org.qtproject.qt5.android.bindings;

import android.app.Activity;

/**
 * Empty; Qt's QtActivity loads and starts the Qt runtime.
 */
public class QtActivity extends Activity
{
}
