/*
 * Shows a modal settings dialog where the user picks a screenshot save format, a JPEG quality and
 * a downscale percentage, and previews the result on a live screen capture. The static execute
 * method builds the dialog and loads the target logger's option into a private working copy. It
 * then shows the dialog and, only on OK, copies the working copy back to the target. The format
 * and slider handlers each write one field of the working copy and then call updatePreview, which
 * captures the screen, encodes it with those settings, decodes the bytes again and shows the image
 * with its encoded size. While updatingOption is set, updatePreview does nothing, so any code that
 * sets several widgets in one pass must clear the flag and call updatePreview itself.
 */
package lorsavio.main;

import com.kazina.j.KzUtils;

import java.awt.AWTException;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JDialog;
import javax.swing.LayoutStyle.ComponentPlacement;

import lorsavio.logger.ScreenShotLogger;
import lorsavio.logger.ScreenShotOption;

/**
 * The constructor is private, so instances come only from execute. The dialog is disposed on OK,
 * on Cancel and on window close.
 */
public class ConfigDialog2 extends JDialog {

	/** ダイアログの戻り値（OKボタンが押されたかどうか） */
	private boolean okSelected = false;
	/** 設定変更の映り込みフラグ。一度にオプションを変更する場合に一時的に映り込みを抑制する。設定が全て変更された後、手動で（あるいはステートチェンジイベントで）updatePreview()を呼び出すことで映り込み。 */
	private boolean updatingOption = false;

	/** 設定中のスクリーンショットオプション */
	private final ScreenShotOption currentOption = new ScreenShotOption();

	/**
	 * Screenshot after it has been encoded and decoded again, so the preview shows the real format
	 * and scale effects. It stays null until the first updateImage call, and the previous image is
	 * flushed before it is replaced.
	 */
	private BufferedImage compressedScreenShot;
	
	/** ダイアログを新規生成する。*/
	private ConfigDialog2(Frame parent, boolean modal) {
		super(parent, modal);
		// Must run before anything else, because every widget field used below is created inside
		// initComponents.
		initComponents();

		KzUtils.disposeWhenESC(this);
	}
	/** ダイアログを生成して実行し、OKが選択された場合は設定内容をtargetに映し込む。*/
	public static final boolean execute(Frame parent, ScreenShotLogger target) {
		// The modal flag is true, so the setVisible call below blocks until a button handler or
		// the window close disposes the dialog.
		ConfigDialog2 dlg = new ConfigDialog2(parent, true);
		// Fills the widgets and renders the first preview before the dialog is shown, so it opens
		// with the target's current settings.
		dlg.setProperty(target);
		dlg.setLocationRelativeTo(parent);
		dlg.setVisible(true);
		if (dlg.okSelected) {
			// On Cancel or close this is skipped, so the target keeps its previous option.
			target.option.assign(dlg.currentOption);
		}
		return dlg.okSelected;
	}
	
	/** targetの設定をコピーし、ウィジェットに映し込む。*/
	private void setProperty(ScreenShotLogger target) {
		// Loads the target's settings into the working copy; everything after this reads
		// currentOption, not target.
		currentOption.assign(target.option);
		// The setValue calls below fire ChangeEvents whose handlers call updatePreview; without
		// this flag each of them would capture and encode the screen again.
		updatingOption = true;
		switch (currentOption.format) {
			// setSelected fires no ActionEvent, so rdoFormatActionPerformed is not reached here.
			// That is why the option panel is switched explicitly below.
			case JPG: rdoJpeg.setSelected(true); break;
			case PNG: rdoPng.setSelected(true); break;
			case BMP: rdoBmp.setSelected(true); break;
			case GIF: rdoGif.setSelected(true); break;
		}
		showOptionPanel(currentOption.format);
		sldCompress.setValue(currentOption.getCompress());
		// Converts the scale to a slider percentage and truncates it, for example 0.555 becomes
		// 55. If the value differs from the slider's current one, the change handler then writes
		// 0.55 back into currentOption, so the stored scale snaps to whole percents.
		sldResize.setValue((int)(currentOption.getScale() * 100.0f));
		// Cleared before the single preview, because updatePreview returns at once while the flag
		// is set.
		updatingOption = false;
		updatePreview();
	}
	
	/** 選択されている形式に対応したオプションパネルを表示する。*/
	private final void showOptionPanel(ScreenShotOption.Format f) {
		assert pnlFormatOption.getLayout() instanceof CardLayout : "フォーマットオプション用パネルがカードレイアウトではない";
		CardLayout card = (CardLayout)pnlFormatOption.getLayout();
		// Card names are the strings used when the panels were added in initComponents ("jpg",
		// "png", "bmp", "gif"), so getExt must return exactly those. CardLayout.show leaves the
		// current card in place when no card has the given name.
		card.show(pnlFormatOption, f.getExt());
	}

	/** イメージを更新する。サイズを返す。*/
	private int updateImage() {
		BufferedImage screenShot = null;
		try {
			// If the capture throws, the exception is printed and screenShot stays null for the
			// encoding step below.
			screenShot = new Robot().createScreenCapture(new Rectangle(Toolkit.getDefaultToolkit().getScreenSize()));
		} catch (HeadlessException e) {
			e.printStackTrace();
		} catch (AWTException e) {
			e.printStackTrace();
		}
		// Remains -1 if an IOException is thrown before the size is taken.
		int result = -1;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			currentOption.saveImage(screenShot, out);
			// Wraps the encoded bytes so ImageIO can read them back as an image, which brings
			// lossy JPEG artifacts and any scaling into the preview.
			ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
			if (compressedScreenShot != null) {
				// Releases the resources held by the old preview image before the reference is
				// overwritten.
				compressedScreenShot.flush();
			}
			compressedScreenShot = ImageIO.read(in);
			// Length of the encoded image in bytes, which the preview label shows as the file
			// size.
			result = out.size();
			out.close();
			out = null;
			in.close();
			in = null;
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	/** 設定内容を映し込んだ画像を描画する。*/
	private void updatePreview() {
		// Skips the capture and encode while setProperty is still setting widgets.
		if (updatingOption) {
			return;
		}
		int fileSize = updateImage();
		// The image panel takes the decoded image's size, so the scroll pane can scroll over the
		// whole picture rather than a fixed area.
		Dimension d = new Dimension(compressedScreenShot.getWidth(), compressedScreenShot.getHeight());
		imagePanel1.setSize(compressedScreenShot.getWidth(), compressedScreenShot.getHeight());
		imagePanel1.setMinimumSize(d);
		imagePanel1.setPreferredSize(d);
		imagePanel1.image = this.compressedScreenShot;
		imagePanel1.repaint();
		
		String s = "フォーマット: " + currentOption.format.getDisplayName() + "形式";
		// Only JPEG has a quality setting, so the quality is shown only for that format.
		if (currentOption.format == ScreenShotOption.Format.JPG) {
			s += " 画質: " + currentOption.getCompress();
		}
		s += " / ファイルサイズ: " + KzUtils.smartByteSize(fileSize);
		lblFileSize.setText(s);

		// The resized dimensions come from the slider and the current screen size, not from the
		// decoded image. At 1920 x 1080 and 80 percent this gives 1536 x 864, with fractions
		// dropped by the int cast.
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		int sw = (int)(screenSize.width * (sldResize.getValue() / 100.0f));
		int sh = (int)(screenSize.height * (sldResize.getValue() / 100.0f));
		lblResize.setText("縮小後のサイズ: " + sw + " x " + sh);
	}


	/** This method is called from within the constructor to
	 * initialize the form.
	 */
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        grpPreview = new javax.swing.JPanel();
        lblFileSize = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        imagePanel1 = new lorsavio.main.ImagePanel();
        jPanel2 = new javax.swing.JPanel();
        btnOk = new javax.swing.JButton();
        btnCancel = new javax.swing.JButton();
        jPanel3 = new javax.swing.JPanel();
        rdoJpeg = new javax.swing.JRadioButton();
        rdoPng = new javax.swing.JRadioButton();
        rdoGif = new javax.swing.JRadioButton();
        rdoBmp = new javax.swing.JRadioButton();
        pnlFormatOption = new javax.swing.JPanel();
        pnlJpeg = new javax.swing.JPanel();
        sldCompress = new javax.swing.JSlider();
        jLabel1 = new javax.swing.JLabel();
        pnlPng = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        pnlBmp = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        pnlGif = new javax.swing.JPanel();
        jLabel4 = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        sldResize = new javax.swing.JSlider();
        lblResize = new javax.swing.JLabel();

        // Closing the window only disposes it, leaving okSelected false so execute treats it as a
        // cancel.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("設定");
        setMinimumSize(new java.awt.Dimension(600, 400));
        setModal(true);

        grpPreview.setBorder(BorderFactory.createTitledBorder("プレビュー"));

        // Placeholder text; updatePreview replaces it before the dialog is first shown.
        lblFileSize.setText("jLabel1");

        GroupLayout imagePanel1Layout = new GroupLayout(imagePanel1);
        imagePanel1.setLayout(imagePanel1Layout);
        imagePanel1Layout.setHorizontalGroup(imagePanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 638, Short.MAX_VALUE)
        );
        imagePanel1Layout.setVerticalGroup(imagePanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 375, Short.MAX_VALUE)
        );
        jScrollPane1.setViewportView(imagePanel1);

        GroupLayout grpPreviewLayout = new GroupLayout(grpPreview);
        grpPreview.setLayout(grpPreviewLayout);
        grpPreviewLayout.setHorizontalGroup(grpPreviewLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(grpPreviewLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(grpPreviewLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 640, Short.MAX_VALUE)
                    .addComponent(lblFileSize))
                .addContainerGap())
        );
        grpPreviewLayout.setVerticalGroup(grpPreviewLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(grpPreviewLayout.createSequentialGroup()
                .addComponent(lblFileSize)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 377, Short.MAX_VALUE)
                .addContainerGap())
        );

        jPanel2.setMinimumSize(new java.awt.Dimension(256, 32));
        jPanel2.setPreferredSize(new java.awt.Dimension(256, 32));
        jPanel2.setLayout(new java.awt.GridLayout(1, 0, 8, 0));

        btnOk.setText("OK");
        btnOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });
        jPanel2.add(btnOk);

        btnCancel.setText("キャンセル");
        btnCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelActionPerformed(evt);
            }
        });
        jPanel2.add(btnCancel);

        jPanel3.setBorder(BorderFactory.createTitledBorder("保存形式"));

        // The button group makes the four format buttons mutually exclusive, so only one format is
        // selected at a time.
        buttonGroup1.add(rdoJpeg);
        rdoJpeg.setMnemonic('J');
        rdoJpeg.setText("JPEG");
        // No action command is set, so the event carries the button text ("JPEG", "PNG", "GIF" or
        // "BMP") and rdoFormatActionPerformed parses the format from it.
        rdoJpeg.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdoFormatActionPerformed(evt);
            }
        });

        buttonGroup1.add(rdoPng);
        rdoPng.setMnemonic('P');
        rdoPng.setText("PNG");
        rdoPng.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdoFormatActionPerformed(evt);
            }
        });

        buttonGroup1.add(rdoGif);
        rdoGif.setMnemonic('G');
        rdoGif.setText("GIF");
        rdoGif.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdoFormatActionPerformed(evt);
            }
        });

        buttonGroup1.add(rdoBmp);
        rdoBmp.setMnemonic('B');
        rdoBmp.setText("BMP");
        rdoBmp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdoFormatActionPerformed(evt);
            }
        });

        // Holds one card per format; the names given to add below are the keys that
        // showOptionPanel passes to show.
        pnlFormatOption.setLayout(new CardLayout());

        sldCompress.setMajorTickSpacing(10);
        // The slider runs from 20 to the default maximum of 100, and snap to ticks moves a
        // released thumb to the nearest multiple of 5.
        sldCompress.setMinimum(20);
        sldCompress.setMinorTickSpacing(5);
        sldCompress.setPaintLabels(true);
        sldCompress.setPaintTicks(true);
        sldCompress.setSnapToTicks(true);
        sldCompress.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                sldCompressStateChanged(evt);
            }
        });

        jLabel1.setText("品質");

        GroupLayout pnlJpegLayout = new GroupLayout(pnlJpeg);
        pnlJpeg.setLayout(pnlJpegLayout);
        pnlJpegLayout.setHorizontalGroup(pnlJpegLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(pnlJpegLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlJpegLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(sldCompress, GroupLayout.DEFAULT_SIZE, 353, Short.MAX_VALUE)
                    .addComponent(jLabel1))
                .addContainerGap())
        );
        pnlJpegLayout.setVerticalGroup(pnlJpegLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(pnlJpegLayout.createSequentialGroup()
                .addComponent(jLabel1)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(sldCompress, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pnlFormatOption.add(pnlJpeg, "jpg");

        jLabel2.setText("PNG形式に設定可能なオプションはありません。");

        GroupLayout pnlPngLayout = new GroupLayout(pnlPng);
        pnlPng.setLayout(pnlPngLayout);
        pnlPngLayout.setHorizontalGroup(pnlPngLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(pnlPngLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel2)
                .addContainerGap(142, Short.MAX_VALUE))
        );
        pnlPngLayout.setVerticalGroup(pnlPngLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(pnlPngLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel2)
                .addContainerGap(50, Short.MAX_VALUE))
        );

        pnlFormatOption.add(pnlPng, "png");

        jLabel3.setText("BMP形式に設定可能なオプションはありません。");

        GroupLayout pnlBmpLayout = new GroupLayout(pnlBmp);
        pnlBmp.setLayout(pnlBmpLayout);
        pnlBmpLayout.setHorizontalGroup(pnlBmpLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(pnlBmpLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel3)
                .addContainerGap(141, Short.MAX_VALUE))
        );
        pnlBmpLayout.setVerticalGroup(pnlBmpLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(pnlBmpLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel3)
                .addContainerGap(50, Short.MAX_VALUE))
        );

        pnlFormatOption.add(pnlBmp, "bmp");

        jLabel4.setText("GIF形式に設定可能なオプションはありません。");

        GroupLayout pnlGifLayout = new GroupLayout(pnlGif);
        pnlGif.setLayout(pnlGifLayout);
        pnlGifLayout.setHorizontalGroup(pnlGifLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(pnlGifLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel4)
                .addContainerGap(147, Short.MAX_VALUE))
        );
        pnlGifLayout.setVerticalGroup(pnlGifLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(pnlGifLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel4)
                .addContainerGap(50, Short.MAX_VALUE))
        );

        pnlFormatOption.add(pnlGif, "gif");

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(pnlFormatOption, GroupLayout.DEFAULT_SIZE, 377, Short.MAX_VALUE)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(rdoJpeg)
                        .addGap(18, 18, 18)
                        .addComponent(rdoPng)
                        .addGap(18, 18, 18)
                        .addComponent(rdoGif)
                        .addGap(18, 18, 18)
                        .addComponent(rdoBmp)))
                .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(rdoJpeg)
                    .addComponent(rdoPng)
                    .addComponent(rdoGif)
                    .addComponent(rdoBmp))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(pnlFormatOption, GroupLayout.DEFAULT_SIZE, 73, Short.MAX_VALUE)
                .addContainerGap())
        );

        jPanel1.setBorder(BorderFactory.createTitledBorder("縮小"));

        sldResize.setMajorTickSpacing(10);
        sldResize.setMinimum(20);
        sldResize.setPaintLabels(true);
        sldResize.setPaintTicks(true);
        // Set before the change listener is added, so this initial 80 fires no preview;
        // setProperty later sets the real value.
        sldResize.setValue(80);
        // Fires on every value change; the handler acts only when dragging has ended.
        sldResize.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                sldResizeStateChanged(evt);
            }
        });

        lblResize.setText("jLabel5");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(lblResize)
                    .addComponent(sldResize, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(lblResize)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(sldResize, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(grpPreview, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.TRAILING, false)
                            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap())
        );
        layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(grpPreview, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, 137, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        getAccessibleContext().setAccessibleName(null);

        // Sizes the dialog from the layouts above; setProperty and updatePreview may later resize
        // the image panel.
        pack();
    }

	private void btnOkActionPerformed(java.awt.event.ActionEvent evt) {
		// Set before dispose, because dispose ends the blocking setVisible call in execute and
		// execute then reads this flag.
		okSelected = true;
		dispose();
	}

	private void btnCancelActionPerformed(java.awt.event.ActionEvent evt) {
		okSelected = false;
		dispose();
	}

	private void sldCompressStateChanged(javax.swing.event.ChangeEvent evt) {
		// Ignores the events fired while the thumb is dragged, so the screen is captured and
		// encoded once, when the drag ends.
		if (!sldCompress.getValueIsAdjusting()) {
			currentOption.setCompress(sldCompress.getValue());
			updatePreview();
		}
	}

	/** 形式のラジオボタン共通のハンドラ。アクションコマンドから形式を判定する。*/
	private void rdoFormatActionPerformed(java.awt.event.ActionEvent evt) {
		// The action command is the button text; parseFormat turns it into the matching format and
		// stores it in the working copy.
		currentOption.format = ScreenShotOption.Format.parseFormat(evt.getActionCommand());
		// Switches the option card before the preview so the JPEG quality slider is visible only
		// while JPEG is selected.
		showOptionPanel(currentOption.format);
		updatePreview();
	}

	private void sldResizeStateChanged(javax.swing.event.ChangeEvent evt) {
		if (!sldResize.getValueIsAdjusting()) {
			// Converts the percentage to a scale factor, for example 80 becomes 0.8 and the
			// minimum of 20 becomes 0.2.
			currentOption.setScale(sldResize.getValue() / 100.0f);
			updatePreview();
		}
	}

    /**
     * Widget fields, all created in initComponents; none of them may be used before the
     * constructor has called it.
     */
    private javax.swing.JButton btnCancel;
    private javax.swing.JButton btnOk;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JPanel grpPreview;
    private lorsavio.main.ImagePanel imagePanel1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JSlider sldCompress;
    private javax.swing.JLabel lblFileSize;
    private javax.swing.JLabel lblResize;
    private javax.swing.JPanel pnlBmp;
    private javax.swing.JPanel pnlFormatOption;
    private javax.swing.JPanel pnlGif;
    private javax.swing.JPanel pnlJpeg;
    private javax.swing.JPanel pnlPng;
    private javax.swing.JRadioButton rdoBmp;
    private javax.swing.JRadioButton rdoGif;
    private javax.swing.JRadioButton rdoJpeg;
    private javax.swing.JRadioButton rdoPng;
    private javax.swing.JSlider sldResize;

	
}
