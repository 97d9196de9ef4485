package lorsavio.main;

import static lorsavio.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Log viewer: days in date order, the newest first shown, and stepping through its snapshots. */
class LogViewDialogTest {

	@TempDir
	Path folder;

	/** A snapshot whose width is its hour, so the shown one can be told apart. */
	private void snapshot(String day, int hour) throws Exception {
		Path dir = Files.createDirectories(folder.resolve(day));
		ImageIO.write(new BufferedImage(hour, 1, BufferedImage.TYPE_INT_RGB), "png", dir.resolve(String.format("%02d0000.png", hour)).toFile());
	}

	private static int shownHour(LogViewDialog dlg) {
		return ((ImagePanel) field(dlg, "imagePanel1")).image.getWidth();
	}

	@Test
	void browsesTheDaysAndTheirSnapshots() throws Exception {
		// Three days, which the file system does not list in date order here.
		snapshot("2026-01-03", 9);
		snapshot("2026-01-03", 10);
		snapshot("2026-01-03", 11);
		snapshot("2026-01-01", 8);
		snapshot("2026-01-01", 12);
		snapshot("2026-01-02", 7);
		Files.createFile(folder.resolve("notes.txt"));
		Files.createDirectory(folder.resolve("misc"));
		MainWindow2.logDirectory = folder.toFile();

		LogViewDialog[] view = new LogViewDialog[1];
		onEdt(() -> view[0] = new LogViewDialog(null, false));
		LogViewDialog dlg = view[0];
		JComboBox<?> dates = field(dlg, "cmbDates");
		DaySlider slider = field(dlg, "sldTime");
		assertEquals(3, dlg.getDateCount());
		assertEquals("2026年01月01日", dates.getItemAt(0).toString());
		assertEquals("2026年01月02日", dates.getItemAt(1).toString());
		assertEquals(2, dates.getSelectedIndex());
		assertEquals(slider.getTime() / 3600, shownHour(dlg));

		onEdt(() -> slider.mouseClicked(new MouseEvent(slider, MouseEvent.MOUSE_CLICKED, 0, 0, 0, 5, 1, false)));
		assertEquals(9, shownHour(dlg));
		onEdt(() -> ((JButton) field(dlg, "btnNextSnap")).doClick());
		assertEquals(10, shownHour(dlg));
		assertEquals("Lorsavio - 2026年01月03日 10:00:00", dlg.getTitle());
		onEdt(() -> ((JButton) field(dlg, "btnPrevSnap")).doClick());
		assertEquals("Lorsavio - 2026年01月03日 09:00:00", dlg.getTitle());

		onEdt(() -> dates.setSelectedIndex(0));
		assertEquals(8, shownHour(dlg));
		assertEquals("Lorsavio - 2026年01月01日 08:00:00", dlg.getTitle());
		onEdt(dlg::dispose);
	}
}
