package lorsavio.logger;

import java.awt.AWTException;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

/**
 * 画面全体のスクリーンショットを一定間隔で日付ごとのディレクトリに保存し続けるクラス。
 */
public final class ScreenShotLogger {

	/** スナップショットのファイル名（時分秒.拡張子）。グループ1～3が時・分・秒。 */
	public static final Pattern PATTERN_SNAPSHOT_FILENAME = Pattern.compile("(\\d{2})(\\d{2})(\\d{2})\\.(jpg|png|bmp|gif)");

	/** 撮影間隔（ミリ秒） */
	private static final long INTERVAL = 60 * 1000;

	/** 保存形式などの設定 */
	public final ScreenShotOption option = new ScreenShotOption();

	/** 日付ごとのディレクトリを作るディレクトリ */
	private final File logDirectory;

	private Timer timer;

	public ScreenShotLogger(File logDirectory) {
		this.logDirectory = logDirectory;
	}

	/** 日付のディレクトリ名（yyyy-MM-dd）を返す。 */
	public static String getDateDirectoryName(BenriDate date) {
		return date.format("yyyy-MM-dd");
	}

	/** 撮影を開始する。最初の一枚はすぐに撮る。 */
	public void start() {
		timer = new Timer("ScreenShotLogger", true);
		timer.schedule(new TimerTask() {
			public void run() {
				saveScreenShot();
			}
		}, 0, INTERVAL);
	}

	/** 撮影を停止する。 */
	public void stop() {
		timer.cancel();
	}

	/** 画面全体を撮影して保存する。 */
	private void saveScreenShot() {
		BenriDate now = new BenriDate();
		File dayDirectory = new File(logDirectory, getDateDirectoryName(now));
		dayDirectory.mkdirs();
		File file = new File(dayDirectory, now.format("HHmmss") + "." + option.format.getExt());
		try {
			BufferedImage screenShot = new Robot().createScreenCapture(new Rectangle(Toolkit.getDefaultToolkit().getScreenSize()));
			try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
				option.saveImage(screenShot, out);
			}
		} catch (AWTException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
