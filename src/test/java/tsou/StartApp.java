/*
 * Opens AppStart against the local ContentServer, lets the main looper run, then prints the text
 * of each shown TextView and the URL of each shown XImageView. It then draws the whole window into
 * target/home.png.
 */
package tsou;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import tsou.lib.activity.AppStart;
import tsou.widget.XImageView;

/** The app's start, with Robolectric as its host: mvn -B test -Dtest=StartApp */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends WithServer {

	@Test
	public void start() throws Exception {
		AppStart home = open(AppStart.class, null);
		View screen = home.getWindow().getDecorView();
		// The condition is never true, so this always idles the main looper for the full 3
		// seconds, letting loaded content reach the views.
		waitFor(3000, () -> false);
		for (View view : views(screen, View.class)) {
			if (view.isShown() && view instanceof TextView) {
				System.out.println("text: " + ((TextView) view).getText());
			} else if (view.isShown() && view instanceof XImageView) {
				System.out.println("image: " + ((XImageView) view).getImageURL());
			}
		}
		// The size comes from the laid-out decor view; a zero width or height would make
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		// With native graphics mode on this class, drawing fills real pixels, so the PNG shows the
		// rendered screen.
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/home.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: target/home.png");
	}
}
