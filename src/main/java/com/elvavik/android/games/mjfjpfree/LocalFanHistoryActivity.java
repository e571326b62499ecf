package com.elvavik.android.games.mjfjpfree;

import android.app.Activity;

/**
 * 牌型紀錄: the local fan history.
 */
public class LocalFanHistoryActivity extends Activity {
}
