/*
 * Browses saved screenshots by day and time. The constructor lists the subdirectories of
 * MainWindow2.logDirectory whose names look like dates, sorts them and fills the date combo box.
 * Choosing a day loads that day's log into logSnapShot, turns each snapshot's second of day into a
 * slider tick, and narrows the slider to that day's first and last second. Every slider time
 * change comes back to actionPerformed, which reads the snapshot image for that time and shows it.
 * A Swing Timer drives playback by stepping the slider to the next tick until none is left.
 * selectableDates and comboModel are filled in the same order, so a combo index also indexes
 * selectableDates.
 */
package lorsavio.main;

import com.kazina.j.KzUtils;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.Timer;

import lorsavio.logger.BenriDate;
import lorsavio.logger.SnapShotLogDrawer;

/**
 * ログ画像を表示するダイアログ。
 *
 */
public class LogViewDialog extends JDialog implements ActionListener {

    /**
     * A delay of 0 makes the timer fire again as soon as the event queue allows. Playback speed
     * therefore depends on how long each ImageIO.read in actionPerformed takes.
     */
    private static final int TIMER_INTERVAL = 0;
    /**
     * stopPlay restores this caption. It must match the text first set on btnPlay in
     * initComponents.
     */
    private static final String BUTTON_CAPTION_PLAY = "再生(P)";

    private Timer timPlay;
    private SnapShotLogDrawer logSnapShot;      // スナップショットログを管理するクラス
    /**
     * Parallel to comboModel's entries, index for index.
     */
    private BenriDate []selectableDates;        // 選択可能な日付リスト。
    /**
     * The image now shown. It is flushed before being replaced.
     */
    private BufferedImage currentImage;
    private DefaultComboBoxModel comboModel;

    /** コンストラクタ */
    public LogViewDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        setLocationRelativeTo(parent);
        KzUtils.disposeWhenESC(this);


        // MainWindow2.logDirectory must be set before this dialog is built. It is also what the
        // day directories are listed from below.
        logSnapShot = new SnapShotLogDrawer(MainWindow2.logDirectory.getAbsolutePath());

        // Registered before the day is selected further down, so the setTime calls made inside
        // prepareDay already load and show an image.
        sldTime.setActionListener(this);

        //現在存在している日付を取得します。
        File [] dayDirectories = MainWindow2.logDirectory.listFiles(new FilenameFilter() {

            // Only directories whose names have the shape dddd-dd-dd count as day directories.
            public boolean accept(File f, String filename) {
                return new File(f, filename).isDirectory() && filename.matches("(\\d{4})-(\\d{2})-(\\d{2})"); }
        });
        // listFiles returns no set order; yyyy-MM-dd names sort by date.
        Arrays.sort(dayDirectories);

        //日付の表示コンボボックスを設定します。
        comboModel = new DefaultComboBoxModel();
        selectableDates = new BenriDate[dayDirectories.length];
        for ( int i = 0; i < dayDirectories.length; ++i ) {
            // decode turns the directory name back into a date object, which is both the combo
            // entry and the selectableDates element.
            selectableDates[i] = new BenriDate();
            selectableDates[i].decode(dayDirectories[i].getName());
            comboModel.addElement(selectableDates[i]);
        }

        cmbDates.setModel(comboModel);

        //再生ボタン用タイマ処理を準備します。
        timPlay = new Timer(TIMER_INTERVAL, this);
        timPlay.setDelay(TIMER_INTERVAL);

        // Selects the newest day, the last one after sorting. With no days the index is -1, the
        // selection is empty, and cmbDatesActionPerformed returns early.
        cmbDates.setSelectedIndex(cmbDates.getItemCount()-1);
        // Starts at the current time of day. setTime clamps it into the selected day's slider
        // range, snaps it to the nearest tick and fires actionPerformed to load the image.
        // Example: at 23:00 (82800 s) on a day whose range ends at 18:00 (64800 s), the slider
        // lands on 64800 or on the closest tick inside the range.
        sldTime.setTime(new BenriDate().getSecondOfDay());

    }

    /**
     * 0 when no day directory was found.
     */
    public int getDateCount() {
        return comboModel.getSize();
    }


    // ダイアログのタイトルを設定します。
    private void updateTitle(boolean updateSnapShot) {
        // With no days, getSelectedIndex() is -1, and indexing selectableDates with it would
        // throw.
        if ( selectableDates.length == 0 ) {
            return;
        }

        BenriDate date = new BenriDate();
        // Only the time part of this date is used, to print the slider's seconds as HH:mm:ss in
        // the title.
        date.setTime(sldTime.getTime());

        this.setTitle(Lorsavio.appli.appName() + " - " +
                selectableDates[cmbDates.getSelectedIndex()].format("yyyy年MM月dd日 ") +
                date.format("HH:mm:ss")
                );

        // The slider path passes false because actionPerformed repaints the panel itself after
        // loading the new image.
        if ( updateSnapShot ) {
            imagePanel1.repaint();
        }
    }

    //再生を停止します。
    private void stopPlay() {
        timPlay.stop();
        btnPlay.setText(BUTTON_CAPTION_PLAY);
    }

    //指定日のログデータを準備します。
    private void prepareDay(BenriDate date) {
        //指定日付のログデータを読み込む。
        logSnapShot.load(date);

        // getCount() is used both for this text and as the loop bound below.
        lblDateInfo.setText(logSnapShot.getCount() +"枚のスクリーンショットが見つかりました。");

        //ログデータから、目盛りを作成する。
        sldTime.clearTicks();
        // Ticks are kept in a set, so snapshots with the same second give one tick. addTickPoint
        // drops seconds outside 0 to 86399.
        for ( int i = 0; i < logSnapShot.getCount(); ++i ) {
            sldTime.addTickPoint(logSnapShot.getSnapshot(i).secondOfDay);
        }

        //スライダーの範囲を変更。
        sldTime.setStartTime(logSnapShot.getFirstSecond());
        sldTime.setEndTime(logSnapShot.getLastSecond());

        // Setting the same value again clamps and snaps it to the new day's ticks. It also fires
        // the slider event, so the image is reloaded even when the time did not change.
        sldTime.setTime(sldTime.getTime());
    }

    /** イベント */
    public void actionPerformed(ActionEvent ae)  {

        if ( ae.getSource() == sldTime ) {
            updateTitle(false);

            //スライダーの位置に対応した画像を取得する。
            if ( currentImage != null ) {
                // Frees the old image's resources before the reference is replaced.
                currentImage.flush();
            }

            // Same guard as updateTitle: with no days there is no log to look up.
            if ( selectableDates.length > 0 ) {
                // The file comes from whatever snapshot logSnapShot returns for the slider's
                // current second.
                File f = logSnapShot.getSnapshotByTime(sldTime.getTime()).file;
                try {
                    currentImage = ImageIO.read(f);
                }
                catch (IOException e) {
                    e.printStackTrace();
                    // Shows nothing rather than the previous time's image.
                    currentImage = null;
                }
                imagePanel1.image = currentImage;
                imagePanel1.repaint();

                //サイズ変更。
                if ( currentImage != null ) {
                    // All four sizes are set, so the scroll pane's viewport takes the image's
                    // pixel size and scrollbars reach every edge. When the read fails, the
                    // previous size is kept.
                    Dimension d = new Dimension(currentImage.getWidth(), currentImage.getHeight());
                    imagePanel1.setSize(d);
                    imagePanel1.setMinimumSize(d);
                    imagePanel1.setMaximumSize(d);
                    imagePanel1.setPreferredSize(d);
                }

            }
        }
        else if ( ae.getSource() == timPlay ) {
            // nextTime returns false at the last tick in range. Playback then stops and the button
            // caption is reset.
            if ( !sldTime.nextTime() ) {
                stopPlay();
            }
        }
    }


    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents

        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        imagePanel1 = new ImagePanel();
        jPanel2 = new JPanel();
        btnPrevSnap = new JButton();
        btnPlay = new JButton();
        cmbDates = new JComboBox();
        btnNextSnap = new JButton();
        lblDateInfo = new JLabel();
        sldTime = new DaySlider();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        jPanel1.setBorder(BorderFactory.createTitledBorder("スクリーンショット"));

        // The 666 x 357 gap gives the panel an initial size only. actionPerformed later replaces
        // it with the image's size.
        GroupLayout imagePanel1Layout = new GroupLayout(imagePanel1);
        imagePanel1.setLayout(imagePanel1Layout);
        imagePanel1Layout.setHorizontalGroup(
            imagePanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 666, Short.MAX_VALUE)
        );
        imagePanel1Layout.setVerticalGroup(
            imagePanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 357, Short.MAX_VALUE)
        );
        jScrollPane1.setViewportView(imagePanel1);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 668, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 359, Short.MAX_VALUE)
                .addContainerGap())
        );
        // Row 0 holds "<", play and ">" side by side. Row 1 holds the date combo, spanning all
        // three columns and filling their width.
        jPanel2.setLayout(new GridBagLayout());

        btnPrevSnap.setText("<");
        btnPrevSnap.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPrevSnapActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanel2.add(btnPrevSnap, gridBagConstraints1);

        btnPlay.setMnemonic('P');
        btnPlay.setText("再生(P)");
        btnPlay.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPlayActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanel2.add(btnPlay, gridBagConstraints1);

        // Placeholder items. The constructor replaces them with comboModel.
        cmbDates.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbDates.setMaximumSize(new Dimension(32767, 21));
        cmbDates.setMinimumSize(new Dimension(51, 21));
        cmbDates.setPreferredSize(new Dimension(56, 21));
        cmbDates.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbDatesActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanel2.add(cmbDates, gridBagConstraints1);

        btnNextSnap.setText(">");
        btnNextSnap.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNextSnapActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanel2.add(btnNextSnap, gridBagConstraints1);

        // Placeholder text, overwritten by prepareDay with the snapshot count.
        lblDateInfo.setText("jLabel1");

        // sldTime has no children, so this layout only gives it a preferred size of 536 x 35 for
        // the outer layout.
        GroupLayout sldTimeLayout = new GroupLayout(sldTime);
        sldTime.setLayout(sldTimeLayout);
        sldTimeLayout.setHorizontalGroup(
            sldTimeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 536, Short.MAX_VALUE)
        );
        sldTimeLayout.setVerticalGroup(
            sldTimeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 35, Short.MAX_VALUE)
        );
        // The screenshot panel fills the top. Below it, the button panel sits on the left, with
        // the info label and slider stacked to its right and taking the spare width.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jPanel1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(sldTime, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(lblDateInfo, GroupLayout.DEFAULT_SIZE, 536, Short.MAX_VALUE))))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(13, 13, 13)
                        .addComponent(lblDateInfo)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(sldTime, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        pack();
    }//GEN-END:initComponents

    private void btnPrevSnapActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPrevSnapActionPerformed
        // The boolean result is ignored. At the first tick the press simply does nothing.
        sldTime.prevTime();
    }//GEN-LAST:event_btnPrevSnapActionPerformed

    private void btnNextSnapActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnNextSnapActionPerformed
        sldTime.nextTime();
    }//GEN-LAST:event_btnNextSnapActionPerformed

    private void btnPlayActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPlayActionPerformed

        // One button toggles playback. The caption shows the action the next press will take.
        if ( timPlay.isRunning() ) {
            stopPlay();
        }
        else {
            timPlay.start();
            btnPlay.setText("停止(P)");
        }
    }//GEN-LAST:event_btnPlayActionPerformed

private void cmbDatesActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmbDatesActionPerformed
    // 日付コンボボックスが変更されたら、読み込み直し。
    stopPlay();

    // Null when no day directory exists, so the model is empty and there is nothing to load.
    if ( comboModel.getSelectedItem() == null ) {
        return;
    }
    prepareDay((BenriDate) comboModel.getSelectedItem());
    // prepareDay's setTime has already loaded the image. Passing true still repaints the panel
    // once the title is updated.
    updateTitle(true);
}//GEN-LAST:event_cmbDatesActionPerformed

    // Variables declaration//GEN-BEGIN:variables
    private JButton btnNextSnap;
    private JButton btnPlay;
    private JButton btnPrevSnap;
    private JComboBox cmbDates;
    private ImagePanel imagePanel1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JLabel lblDateInfo;
    private DaySlider sldTime;
    // End of variables declaration//GEN-END:variables
}
