package com.elvavik.android.games.mjfjpfree;

import android.app.Activity;

/**
 * The game screen.
 */
public class MJ16ViewActivity extends Activity {
}
