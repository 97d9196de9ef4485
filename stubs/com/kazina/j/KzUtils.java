/*
 * Stand-in for the outside utility library com.kazina.j, which cannot be had. It holds only the
 * members that Lorsavio calls, written from their callers.
 */
package com.kazina.j;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

public final class KzUtils {

	private KzUtils() {
	}

	/** パスの末尾に区切り文字を一つだけ付けて返す。 */
	public static String includingPathDelimiter(String path) {
		return path.endsWith(File.separator) ? path : path + File.separator;
	}

	/** Escキーでダイアログを閉じるようにする。 */
	public static void disposeWhenESC(final JDialog dialog) {
		dialog.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "disposeWhenESC");
		dialog.getRootPane().getActionMap().put("disposeWhenESC", new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				dialog.dispose();
			}
		});
	}

	/** バイト数を "840 B"、"45.6 KB"、"1.2 MB" のような短い文字列にする。 */
	public static String smartByteSize(int size) {
		if (size < 1024) {
			return size + " B";
		}
		if (size < 1024 * 1024) {
			return String.format("%.1f KB", size / 1024.0);
		}
		return String.format("%.1f MB", size / (1024.0 * 1024.0));
	}
}
