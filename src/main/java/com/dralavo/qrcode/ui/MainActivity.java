/*
 * Empty activity that the splash screen opens when it ends, as the tests check.
 */
package com.dralavo.qrcode.ui;

import android.app.Activity;

public class MainActivity extends Activity {
}
