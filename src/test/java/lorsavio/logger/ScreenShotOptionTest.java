package lorsavio.logger;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

import lorsavio.logger.ScreenShotOption.Format;

class ScreenShotOptionTest {

	private static byte[] save(ScreenShotOption option, BufferedImage image) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		option.saveImage(image, out);
		return out.toByteArray();
	}

	private static BufferedImage noise() {
		BufferedImage image = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
		Random r = new Random(1);
		for (int y = 0; y < 100; y++) {
			for (int x = 0; x < 200; x++) {
				image.setRGB(x, y, r.nextInt());
			}
		}
		return image;
	}

	@Test
	void parsesEachButtonTextToTheFormatWithItsCardName() {
		assertEquals(Format.JPG, Format.parseFormat("JPEG"));
		assertEquals(Format.PNG, Format.parseFormat("PNG"));
		assertEquals(Format.GIF, Format.parseFormat("GIF"));
		assertEquals(Format.BMP, Format.parseFormat("BMP"));
		assertEquals("jpg bmp gif", Format.JPG.getExt() + " " + Format.BMP.getExt() + " " + Format.GIF.getExt());
	}

	@Test
	void everyFormatWritesADecodableImageAtTheScale() throws Exception {
		ScreenShotOption option = new ScreenShotOption();
		option.setScale(0.5f);
		for (Format f : Format.values()) {
			option.format = f;
			BufferedImage decoded = ImageIO.read(new ByteArrayInputStream(save(option, noise())));
			assertEquals(100, decoded.getWidth(), f.name());
			assertEquals(50, decoded.getHeight(), f.name());
		}
	}

	@Test
	void lowerJpegQualityGivesASmallerFile() throws Exception {
		ScreenShotOption option = new ScreenShotOption();
		option.setCompress(100);
		int best = save(option, noise()).length;
		option.setCompress(20);
		assertTrue(save(option, noise()).length < best / 2);
	}
}
