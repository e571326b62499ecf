/*
 * Builds a scrolling text of the rules from AppSettings.minFans and AppSettings.gameRounds as they
 * are when the screen opens. It has no layout resource.
 */
package com.elvavik.android.games.mjfjpfree;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 遊戲規則: the rules in force with the current settings.
 */
public class InstructionActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(Strings.translate2("遊戲規則"));
		TextView text = new TextView(this);
		text.setPadding(20, 20, 20, 20);
		// The values are read once here, so a settings change shows the next time the screen
		// opens.
		text.setText(Strings.translate2("遊戲規則") + "\n\n"
				+ Strings.translate2("起胡番數") + ": " + AppSettings.minFans + Strings.translate2("番") + "\n"
				+ Strings.translate2("每局盤數") + ": " + AppSettings.gameRounds + "\n"
				+ "\n"
				+ Strings.translate("每24小時自動補充10張遊戲劵。"));
		ScrollView scroll = new ScrollView(this);
		scroll.addView(text);
		setContentView(scroll);
	}
}
