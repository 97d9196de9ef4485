package lorsavio.logger;

import static lorsavio.TestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Recording: a capture of the whole screen lands in today's folder in the chosen format. */
class ScreenShotLoggerTest {

	@TempDir
	Path folder;

	private static BufferedImage read(File f) {
		try {
			return ImageIO.read(f);
		} catch (IOException e) {
			return null;
		}
	}

	@Test
	void savesTheScreenIntoTodaysFolder() throws Exception {
		ScreenShotLogger logger = new ScreenShotLogger(folder.toFile());
		logger.option.format = ScreenShotOption.Format.PNG;
		logger.option.setScale(0.5f);
		File day = new File(folder.toFile(), new BenriDate().format("yyyy-MM-dd"));
		logger.start();
		try {
			waitUntil(() -> day.list() != null && day.list().length == 1 && read(day.listFiles()[0]) != null);
		} finally {
			logger.stop();
		}
		File shot = day.listFiles()[0];
		assertTrue(ScreenShotLogger.PATTERN_SNAPSHOT_FILENAME.matcher(shot.getName()).matches(), shot.getName());
		assertTrue(shot.getName().endsWith(".png"));
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		BufferedImage image = read(shot);
		assertEquals(screen.width / 2, image.getWidth());
		assertEquals(screen.height / 2, image.getHeight());
	}
}
