package lorsavio.logger;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

/**
 * スクリーンショットの保存形式と縮小率。
 */
public final class ScreenShotOption {

	/** 保存形式 */
	public enum Format {
		JPG("jpg", "JPEG"), PNG("png", "PNG"), BMP("bmp", "BMP"), GIF("gif", "GIF");

		private final String ext;
		private final String displayName;

		private Format(String ext, String displayName) {
			this.ext = ext;
			this.displayName = displayName;
		}

		/** 拡張子（設定ダイアログのカード名も兼ねる） */
		public String getExt() {
			return ext;
		}

		/** 表示名 */
		public String getDisplayName() {
			return displayName;
		}

		/** 表示名（ラジオボタンの文字列）から形式を返す。 */
		public static Format parseFormat(String s) {
			for (Format f : values()) {
				if (f.displayName.equals(s)) {
					return f;
				}
			}
			throw new IllegalArgumentException(s);
		}
	}

	/** 保存形式 */
	public Format format = Format.JPG;
	/** JPEGの画質（20～100） */
	private int compress = 80;
	/** 縮小率（0.2～1.0） */
	private float scale = 0.8f;

	public int getCompress() {
		return compress;
	}

	public void setCompress(int compress) {
		this.compress = compress;
	}

	public float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	/** sourceの設定を全てコピーする。 */
	public void assign(ScreenShotOption source) {
		format = source.format;
		compress = source.compress;
		scale = source.scale;
	}

	/** 画像を縮小し、この設定の形式でoutに書き出す。 */
	public void saveImage(BufferedImage image, OutputStream out) throws IOException {
		int w = (int)(image.getWidth() * scale);
		int h = (int)(image.getHeight() * scale);
		// An RGB copy without alpha, which the BMP and JPEG writers need.
		BufferedImage scaled = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = scaled.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(image, 0, 0, w, h, null);
		g.dispose();

		ImageWriter writer = ImageIO.getImageWritersByFormatName(format.getExt()).next();
		ImageWriteParam param = writer.getDefaultWriteParam();
		if (format == Format.JPG) {
			param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
			param.setCompressionQuality(compress / 100.0f);
		}
		ImageOutputStream ios = ImageIO.createImageOutputStream(out);
		try {
			writer.setOutput(ios);
			writer.write(null, new IIOImage(scaled, null, null), param);
		} finally {
			writer.dispose();
			ios.close();
		}
	}
}
