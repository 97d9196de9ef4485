package lorsavio.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;

import lorsavio.logger.ScreenShotLogger;
import lorsavio.logger.ScreenShotOption;

/**
 * メインウィンドウ。開いている間、スクリーンショットを保存し続ける。
 */
public class MainWindow2 extends JFrame {

	/** 設定と日付ごとのスクリーンショットを保存するディレクトリ */
	public static File logDirectory;

	/** 設定ファイル名 */
	private static final String CONFIG_FILE_NAME = "config.properties";

	/** スクリーンショットを保存し続けるクラス */
	final ScreenShotLogger logger = new ScreenShotLogger(logDirectory);

	/** コンストラクタ。設定を読み込み、撮影を開始する。 */
	public MainWindow2() {
		initComponents();
		setLocationRelativeTo(null);
		loadOption();
		logger.start();
	}

	/** 設定ファイルから保存形式、画質、縮小率を読み込む。 */
	private void loadOption() {
		File file = new File(logDirectory, CONFIG_FILE_NAME);
		if (!file.exists()) {
			return;
		}
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(file)) {
			p.load(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
		ScreenShotOption option = logger.option;
		option.format = ScreenShotOption.Format.valueOf(p.getProperty("format", option.format.name()));
		option.setCompress(Integer.parseInt(p.getProperty("compress", String.valueOf(option.getCompress()))));
		option.setScale(Float.parseFloat(p.getProperty("scale", String.valueOf(option.getScale()))));
	}

	/** 保存形式、画質、縮小率を設定ファイルに保存する。 */
	private void saveOption() {
		Properties p = new Properties();
		p.setProperty("format", logger.option.format.name());
		p.setProperty("compress", String.valueOf(logger.option.getCompress()));
		p.setProperty("scale", String.valueOf(logger.option.getScale()));
		try (OutputStream out = new FileOutputStream(new File(logDirectory, CONFIG_FILE_NAME))) {
			p.store(out, null);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {
		btnConfig = new JButton();
		btnLogView = new JButton();

		// Disposing rather than exiting lets windowClosed stop the logger first.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(Lorsavio.appli.appName());
		setResizable(false);
		addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent evt) {
				formWindowClosed(evt);
			}
		});

		btnConfig.setMnemonic('S');
		btnConfig.setText("設定(S)");
		btnConfig.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnConfigActionPerformed(evt);
			}
		});

		btnLogView.setMnemonic('L');
		btnLogView.setText("ログ表示(L)");
		btnLogView.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnLogViewActionPerformed(evt);
			}
		});

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
			layout.createSequentialGroup()
			.addContainerGap()
			.addComponent(btnConfig)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(btnLogView)
			.addContainerGap()
		);
		layout.setVerticalGroup(
			layout.createSequentialGroup()
			.addContainerGap()
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(btnConfig)
				.addComponent(btnLogView))
			.addContainerGap()
		);

		pack();
	}

	private void btnConfigActionPerformed(ActionEvent evt) {
		if (ConfigDialog2.execute(this, logger)) {
			saveOption();
		}
	}

	private void btnLogViewActionPerformed(ActionEvent evt) {
		LogViewDialog dlg = new LogViewDialog(this, true);
		// An empty viewer would show nothing, so a message is shown instead.
		if (dlg.getDateCount() == 0) {
			JOptionPane.showMessageDialog(this, "スクリーンショットはまだ保存されていません。", getTitle(), JOptionPane.INFORMATION_MESSAGE);
		} else {
			dlg.setVisible(true);
		}
	}

	private void formWindowClosed(WindowEvent evt) {
		logger.stop();
	}

	private JButton btnConfig;
	private JButton btnLogView;
}
