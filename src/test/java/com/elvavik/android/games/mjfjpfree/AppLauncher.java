/*
 * Launches the title screen the same way MJ16ActivityTest does, draws its whole window onto a
 * bitmap the size of the decor view, and writes that bitmap out as a PNG file.
 */
package com.elvavik.android.games.mjfjpfree;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric the way a device would and saves the screen as
 * target/title-screen.png. The normal test run skips it (pom.xml); run it with
 * mvn -B test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The app asks for landscape (AppSettings.listOrientation), which a device turns to.
@Config(qualifiers = "land")
public class AppLauncher {
	@Test
	public void start() throws Exception {
		MJ16Activity activity = MJ16ActivityTest.launch();
		View screen = activity.getWindow().getDecorView();
		// The decor view has been laid out by launch(), so its width and height are nonzero here.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File png = new File("target/title-screen.png");
		FileOutputStream out = new FileOutputStream(png);
		// PNG is lossless, so the quality argument of 100 has no effect on the output.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screen saved to " + png.getAbsolutePath());
	}
}
