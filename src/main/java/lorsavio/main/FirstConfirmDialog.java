/*
 * A modal yes/no dialog that explains screenshots are saved over and over and will fill the disk,
 * shows the directory that will hold settings and screenshots, and records the answer in
 * okSelected. Call setDirectory before showing it, or the label keeps its placeholder text.
 * Because initComponents forces the dialog modal, setVisible(true) blocks until a button hides the
 * window. After that, okSelected is true only if yes was pressed. Closing the window from its
 * frame disposes it and leaves okSelected as it was.
 */
package lorsavio.main;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;

/**
 * 初回起動時の確認ダイアログ。
 */
public class FirstConfirmDialog extends JDialog {
    
    /** Creates new form FirstConfirmDialog */
    public FirstConfirmDialog(Frame parent, boolean modal) {
        // The modal flag passed here does not stick, because initComponents calls setModal(true)
        // right after.
        super(parent, modal);
        initComponents();
        // Runs after pack() in initComponents, so the centring on screen uses the final size. A
        // null argument centres the dialog on the screen, not on its parent.
        setLocationRelativeTo(null);
    }

    /**
     * Read by the caller once the modal dialog returns. It starts false, so closing the window
     * without pressing a button counts as "no".
     */
    public boolean okSelected = false;
    
    /**
     * lblDirectoryにディレクトリ名を設定します。
     */
    public void setDirectory(File directory)
    {
        // Replaces the "jLabel5" placeholder set in initComponents. A null directory throws
        // NullPointerException here.
        lblDirectory.setText(directory.getAbsolutePath());
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        btnYes = new JButton();
        btnNo = new JButton();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        lblDirectory = new JLabel();
        jLabel6 = new JLabel();

        // Applies to the window's close box only. The buttons hide the dialog instead.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setModal(true);
        setResizable(false);
        // The mnemonic letter matches the "(Y)" in the caption, so Alt+Y presses this button. "N"
        // does the same for the other button.
        btnYes.setMnemonic('Y');
        btnYes.setText("はい(Y)");
        btnYes.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnYesActionPerformed(evt);
            }
        });

        btnNo.setMnemonic('N');
        btnNo.setText("いいえ、このまま終了します(N)");
        btnNo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNoActionPerformed(evt);
            }
        });

        jLabel1.setText("ダウンロードありがとうございます。");

        jLabel2.setText("このソフトは画面のスクリーンショットを定期的に保存し続けます。");

        jLabel3.setText("その為、画像ファイルがディスクに蓄積されていきますので、空き容量にご注意下さい。");

        jLabel4.setText("下記のディレクトリにソフトの設定とスクリーンショットを保存します。");

        // Placeholder only. setDirectory overwrites it with the absolute path.
        lblDirectory.setText("jLabel5");

        jLabel6.setText("ディレクトリを作成してよろしいですか？");

        // The labels are stacked top to bottom in one column. The two buttons share the last row,
        // pushed to the right edge by a growing leading gap.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addContainerGap(254, Short.MAX_VALUE))
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lblDirectory)
                    .addComponent(jLabel4))
                .addContainerGap(109, Short.MAX_VALUE))
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel6)
                .addContainerGap(231, Short.MAX_VALUE))
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(157, Short.MAX_VALUE)
                .addComponent(btnYes)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnNo)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addGap(18, 18, 18)
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel3)
                .addGap(18, 18, 18)
                .addComponent(jLabel4)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblDirectory)
                .addGap(18, 18, 18)
                .addComponent(jLabel6)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(btnNo)
                    .addComponent(btnYes))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The dialog is sized to the labels as they are now. A long path set later by setDirectory
        // does not resize the dialog on its own.
        pack();
    }//GEN-END:initComponents

private void btnNoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnNoActionPerformed
    // Hides rather than disposes, so the blocked setVisible(true) call returns and the caller can
    // still read okSelected.
    okSelected = false;
    setVisible(false);
}//GEN-LAST:event_btnNoActionPerformed

private void btnYesActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnYesActionPerformed
    // okSelected is set before hiding, so it is already true by the time the modal call returns.
    okSelected = true;
    setVisible(false);
}//GEN-LAST:event_btnYesActionPerformed
    
    
    // Variables declaration//GEN-BEGIN:variables
    private JButton btnNo;
    private JButton btnYes;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel6;
    private JLabel lblDirectory;
    // End of variables declaration//GEN-END:variables
    
}
