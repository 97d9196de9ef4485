package lorsavio.main;

import static lorsavio.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Path;

import javax.swing.JButton;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** First start: the confirmation decides whether the folder is made and the program goes on. */
class LorsavioTest {

	@TempDir
	Path home;

	private FirstConfirmDialog startFresh() throws Exception {
		System.setProperty("user.home", home.toString());
		Lorsavio.main(new String[0]);
		FirstConfirmDialog dlg = waitForWindow(FirstConfirmDialog.class);
		JLabel label = field(dlg, "lblDirectory");
		assertEquals(folder().getAbsolutePath(), label.getText());
		return dlg;
	}

	private File folder() {
		return new File(home.toFile(), "Lorsavio");
	}

	@Test
	void yesCreatesTheFolderAndOpensTheMainWindow() throws Exception {
		FirstConfirmDialog dlg = startFresh();
		onEdt(() -> ((JButton) field(dlg, "btnYes")).doClick());
		MainWindow2 main = waitForWindow(MainWindow2.class);
		assertTrue(folder().isDirectory());
		assertEquals(folder(), MainWindow2.logDirectory);
		onEdt(main::dispose);
	}

	@Test
	void noCreatesNothingAndEnds() throws Exception {
		FirstConfirmDialog dlg = startFresh();
		onEdt(() -> ((JButton) field(dlg, "btnNo")).doClick());
		waitUntil(() -> !dlg.isDisplayable());
		onEdt(() -> { });
		assertFalse(folder().exists());
		assertNull(showing(MainWindow2.class));
	}
}
