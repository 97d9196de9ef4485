package lorsavio.main;

import static lorsavio.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JRadioButton;
import javax.swing.JSlider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import lorsavio.logger.ScreenShotOption.Format;

/** Settings: 設定 on the main window changes the logger and the kept file on OK only. */
class ConfigDialog2Test {

	@TempDir
	Path folder;

	/** Presses 設定 on the main window and lets the user's actions run in the dialog. */
	private static void configure(MainWindow2 main, Consumer<ConfigDialog2> actions) throws Exception {
		JButton btnConfig = field(main, "btnConfig");
		javax.swing.SwingUtilities.invokeLater(btnConfig::doClick);
		ConfigDialog2 dlg = waitForWindow(ConfigDialog2.class);
		onEdt(() -> actions.accept(dlg));
		waitUntil(() -> !dlg.isDisplayable());
		onEdt(() -> { });
	}

	private static MainWindow2 open() throws Exception {
		MainWindow2[] main = new MainWindow2[1];
		onEdt(() -> main[0] = new MainWindow2());
		return main[0];
	}

	@Test
	void okKeepsTheChoiceAndCancelChangesNothing() throws Exception {
		MainWindow2.logDirectory = folder.toFile();
		File kept = new File(folder.toFile(), "config.properties");
		MainWindow2 main = open();
		configure(main, dlg -> {
			((JRadioButton) field(dlg, "rdoPng")).doClick();
			((JSlider) field(dlg, "sldResize")).setValue(50);
			((JButton) field(dlg, "btnOk")).doClick();
		});
		assertEquals(Format.PNG, main.logger.option.format);
		assertEquals(0.5f, main.logger.option.getScale());
		String saved = Files.readString(kept.toPath());
		assertTrue(saved.contains("format=PNG") && saved.contains("scale=0.5"), saved);

		configure(main, dlg -> {
			((JRadioButton) field(dlg, "rdoBmp")).doClick();
			((JSlider) field(dlg, "sldResize")).setValue(30);
			((JButton) field(dlg, "btnCancel")).doClick();
		});
		assertEquals(Format.PNG, main.logger.option.format);
		assertEquals(0.5f, main.logger.option.getScale());
		assertEquals(saved, Files.readString(kept.toPath()));
		onEdt(main::dispose);

		// The next start reads the kept settings back.
		MainWindow2 next = open();
		assertEquals(Format.PNG, next.logger.option.format);
		assertEquals(0.5f, next.logger.option.getScale());
		assertEquals(80, next.logger.option.getCompress());
		onEdt(next::dispose);
	}
}
