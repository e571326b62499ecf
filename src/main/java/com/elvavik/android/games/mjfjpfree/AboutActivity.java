/*
 * Shows one padded text view, with no layout resource: the translated app name, the installed
 * version name and the free edition's note.
 */
package com.elvavik.android.games.mjfjpfree;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 關於: the app's name, version and edition.
 */
public class AboutActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(Strings.translate2("關於"));
		// Stays empty if the package lookup fails, so the screen still opens with a blank version.
		String version = "";
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		TextView text = new TextView(this);
		text.setPadding(20, 20, 20, 20);
		text.setText(Strings.translate2("雀友麻雀") + "\n" + Strings.translate2("版本") + ": " + version + "\n\n"
				+ Strings.translate2("Free Version") + "\n" + Strings.translate2("Free版只記錄至一星級"));
		setContentView(text);
	}
}
