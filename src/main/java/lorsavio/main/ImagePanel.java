package lorsavio.main;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * 画像を左上に描画するパネル。
 */
public class ImagePanel extends JPanel {

	/** 表示する画像。nullなら何も描かない。 */
	public BufferedImage image;

	/** 描画処理 */
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (image != null) {
			g.drawImage(image, 0, 0, this);
		}
	}
}
