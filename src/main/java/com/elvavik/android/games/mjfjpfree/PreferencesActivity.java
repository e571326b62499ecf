package com.elvavik.android.games.mjfjpfree;

import android.app.Activity;

/**
 * 設定: the settings screen.
 */
public class PreferencesActivity extends Activity {
}
