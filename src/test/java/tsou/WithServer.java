package tsou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import tsou.lib.activity.TsouListActivity;
import tsou.lib.config.TsouConfig;
import tsou.stub.ContentServer;

/** Runs the server stand-in for each test, with the app pointed at it. */
public abstract class WithServer {
	protected ContentServer server;

	@Before
	public void startServer() throws Exception {
		// Port 0 takes a free port, so each test gets its own server.
		server = new ContentServer(Paths.get("stubs"), 0);
		// Set before any test opens an activity, so every request goes to this server.
		TsouConfig.SERVER = server.address();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main thread's tasks until done holds or millis have passed. */
	static void waitFor(long millis, BooleanSupplier done) throws InterruptedException {
		// done is checked before the first sleep, so a condition that already holds returns at
		// once. A timeout does not throw; callers assert afterwards.
		for (long end = System.currentTimeMillis() + millis; !done.getAsBoolean() && System.currentTimeMillis() < end;) {
			Thread.sleep(20);
			// Runs the tasks queued on the main thread, including posted result callbacks.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static TsouListActivity openList(String type, String typeId, String chid) {
		return open(TsouListActivity.class, new Intent().putExtra("ExtraType", type)
				.putExtra("ExtraTypeID", typeId).putExtra("ExtraChid", chid));
	}

	/** The views of type under root, in order. */
	static <T extends View> List<T> views(View root, Class<T> type) {
		List<T> found = new ArrayList<>();
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		// Depth first with the root ahead of its children, so results follow on-screen tree order.
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			found.addAll(views(((ViewGroup) root).getChildAt(i), type));
		}
		return found;
	}

	/** The texts that an activity's screen shows. */
	static List<String> shown(Activity activity) {
		List<String> texts = new ArrayList<>();
		for (TextView view : views(activity.getWindow().getDecorView(), TextView.class)) {
			// isShown holds only when the view and all its ancestors are visible.
			if (view.isShown()) {
				texts.add(view.getText().toString());
			}
		}
		return texts;
	}

	/** The extras type, type ID and chid of the page that activity opened last. */
	static List<String> opened(Activity activity) {
		// If nothing was started this is null, and the next line throws NullPointerException.
		Intent next = shadowOf(activity).getNextStartedActivity();
		return List.of(next.getStringExtra("ExtraType"), next.getStringExtra("ExtraTypeID"), next.getStringExtra("ExtraChid"));
	}
}
