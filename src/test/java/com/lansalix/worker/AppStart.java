/*
 * Launches the main screen, waits for the job list's adapter and lets five seconds of looper time
 * run so delayed work settles. It then walks the visible view tree, printing every non-empty text
 * in order, and draws the decor view into a bitmap saved as PNG. Native graphics mode makes the
 * draw produce real pixels, and the fixed qualifiers give every run the same screen size and
 * density.
 */
package com.lansalix.worker;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): Robolectric is the host. Android starts App, then the launcher WMainActivity,
 * against the stub server; this prints the texts on the screen it reaches and saves it as
 * target/start.png. Run with: mvn -B test -Dtest=AppStart
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppTestCase {

	@Test
	public void start() throws Exception {
		WMainActivity main = launch();
		// list() unwraps a ZHBListView, so this works whichever kind lv_works is.
		ListView jobs = list(main.getWindow().getDecorView(), R.id.lv_works);
		await(() -> jobs.getAdapter() != null);
		// Advancing the looper clock lets posted and delayed work such as loads and animations
		// finish before the screen is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		View screen = main.getWindow().getDecorView();
		StringBuilder texts = new StringBuilder();
		collectTexts(screen, texts);
		System.out.println("screen texts:" + texts);
		// The bitmap takes the decor view's laid-out size; Android refuses a zero width or height,
		// so the screen must already be laid out.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, so target must exist there.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved target/start.png");
	}

	private static void collectTexts(View view, StringBuilder texts) {
		// isShown is false if any ancestor is hidden, so a hidden subtree is skipped whole.
		if (!view.isShown()) {
			return;
		}
		// Buttons and edit fields are TextViews too, so their texts are printed as well.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append("\n  ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
