package lorsavio.main;

import java.awt.EventQueue;
import java.io.File;

/**
 * Lorsavioの起動クラス。
 */
public final class Lorsavio {

	/** アプリケーションのインスタンス */
	public static final Lorsavio appli = new Lorsavio();

	/** アプリケーション名を返す。 */
	public String appName() {
		return "Lorsavio";
	}

	/** 起動処理。初回はディレクトリの作成を確認してから、メインウィンドウを開く。 */
	public static void main(String[] args) {
		final File directory = new File(System.getProperty("user.home"), appli.appName());
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				if (!directory.exists()) {
					FirstConfirmDialog dlg = new FirstConfirmDialog(null, true);
					dlg.setDirectory(directory);
					dlg.setVisible(true);
					// Disposing the last window lets the program end when it does not go on.
					dlg.dispose();
					if (!dlg.okSelected) {
						return;
					}
					directory.mkdirs();
				}
				MainWindow2.logDirectory = directory;
				new MainWindow2().setVisible(true);
			}
		});
	}
}
