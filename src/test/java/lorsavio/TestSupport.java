package lorsavio;

import java.awt.Window;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

/** Helpers for driving the program's windows from a test thread. */
public final class TestSupport {

	private TestSupport() {
	}

	/** Waits up to 20 seconds for the condition; fails when it never holds. */
	public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(50);
		}
	}

	/** Runs the code on the event dispatch thread and waits for it. */
	public static void onEdt(Runnable code) throws Exception {
		SwingUtilities.invokeAndWait(code);
	}

	/** The showing window of the type, or null. */
	public static <T extends Window> T showing(Class<T> type) {
		for (Window w : Window.getWindows()) {
			if (type.isInstance(w) && w.isShowing()) {
				return type.cast(w);
			}
		}
		return null;
	}

	/** Waits for a window of the type to show and returns it. */
	public static <T extends Window> T waitForWindow(Class<T> type) throws InterruptedException {
		waitUntil(() -> showing(type) != null);
		return showing(type);
	}

	/** Reads a private field, as the widgets of the generated forms are. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object target, String name) {
		try {
			Field f = target.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(target);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
