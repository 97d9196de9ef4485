package lorsavio.main;

import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.HashSet;

import javax.swing.JComponent;

/**
 * 時間用スライダー
 *
 */
public final class DaySlider extends JComponent implements java.awt.event.MouseListener {
	// 矢印のサイズ
	private static final int ARROW_SIZE = 5;	
	// 現在の時刻
	private int nowTime = 0;
	// 開始時刻
	private int startTime = 0;
	// 終了時刻
	private int endTime = 24 * 60 * 60 - 1;
	// 目盛りを表示する時刻の一覧
	private HashSet<Integer> tickPoints = new HashSet<>();

	/**
	 * Only one listener is kept. setActionListener replaces it, and setTime notifies it on every
	 * call, even when the time is unchanged.
	 */
	private ActionListener listener = null;

	/** コンストラクタ */
	public DaySlider() {
		addMouseListener(this);
	}

	/** 描画処理 */
	@Override
	public void paint(Graphics g) {
		//背景を塗りつぶす
		g.setColor(java.awt.SystemColor.control);
		g.fillRect(0, 0, getWidth(), getHeight());

		//スライダー本体
		g.setColor(java.awt.SystemColor.controlText);
		g.drawLine(0, ARROW_SIZE, getWidth(), ARROW_SIZE);

		// スライダの針
		if ((endTime - startTime) > 0) {
			// The needle x scales the time into 0..width-1. For example, start 0, end 86399, width
			// 401 and now 43200 give 43200*400/86399 = 200.
			int nx = (nowTime - startTime) * (getWidth() - 1)
					/ (endTime - startTime);
			// Row i is 2i+1 pixels wide and one pixel higher, so the needle narrows to a point
			// just above the line.
			for (int i = 0; i <= ARROW_SIZE; ++i) {
				g.drawLine(nx - i, ARROW_SIZE - i - 1, nx + i, ARROW_SIZE - i - 1);
			}
		}

		// 開始時刻と終了時刻が同じ場合の0除算を避ける
		int range = Math.max(endTime - startTime, 1);

		// 文字列の高さ
		int ascent = g.getFontMetrics().getAscent();
		// 時刻
		for (int i = 0; i < 24; ++i) {
			if (!(startTime <= i * 60 * 60 && i * 60 * 60 <= endTime)) {
				continue;
			}
			
			int x = (i * 60 * 60 - startTime) * (getWidth() - 1) / range;
            
			g.drawLine(x, ARROW_SIZE, x, ARROW_SIZE + 8);
            
			String s = i + ":00";
			int sw = g.getFontMetrics().stringWidth(s);
			int sx = x - sw / 2;
			// Keeps the leftmost hour label from being cut off at the left edge.
			if (sx < 0) {
				sx = 0;
			}
			g.drawString(s, sx, ARROW_SIZE + 9 + ascent);
		}

		// 目盛り
		for (Integer i : tickPoints) {
			if (!(startTime <= i && i <= endTime)) {
				continue;
			}

			int x = (i - startTime) * (getWidth() - 1) / range;
			g.drawLine(x, ARROW_SIZE, x, ARROW_SIZE + 4);
		}
        
		
	}
    
	/**
	 * 背景を消去せずに描画します。
	 */
	public void update(Graphics g)
	{
		paint(g);
	}

    
	/**
	 * 開始時刻を設定
     * @param value 秒
	 */
	public void setStartTime(int value) {
		startTime = value;
		// Keeps startTime <= endTime by pushing the end along. nowTime is raised here but not
		// snapped, and no event is sent.
		if (startTime > endTime) {
			endTime = startTime;
		}
		if (nowTime < startTime) {
			nowTime = startTime;
		}
		repaint();
	}

	/**
	 * 終了時刻を設定
     * @param value 秒
	 */
	public void setEndTime(int value) {
		endTime = value;
		if (startTime > endTime) {
			startTime = endTime;
		}
		if (nowTime > endTime) {
			nowTime = endTime;
		}
		repaint();
	}
    
	/**
	 * 終了時刻を取得
	 */
	public int getEndTime() {
		return endTime;
	}    
    
	/**
	 * 現在の時刻を設定
     * @param value 秒
	 */
	public void setTime(int value) {
		nowTime = value;
		if (nowTime < startTime) {
			nowTime = startTime;
		}
		if (nowTime > endTime) {
			nowTime = endTime;
		}
		// The time is snapped to a tick within the range. With no such tick it stays as clamped.
		nowTime = getNearestTime(nowTime);
		repaint();
		//イベントを送信する
		if ( listener != null )
		{
			ActionEvent ae = new ActionEvent(this,0,null);
			listener.actionPerformed(ae);
		}
	}

	/**
	 * 現在の時刻を取得
	 */
	public int getTime() {
		return nowTime;
	}    

	/**
	 * 目盛り用時刻を追加します
	 * @param value 時刻(秒)
	 */
	public void addTickPoint(int value) {
		// Only seconds within one day (0..86399) are stored, and duplicates collapse in the set.
		if ( 0 <= value && value < 24 * 60 * 60) {
			tickPoints.add(value);
		}
	}

	public void clearTicks() {
		tickPoints.clear();
	}
    
	/**
	 * アクションリスナーを設定します。何かイベントが発生したら、この
	 * リスナのactionPerformed関数でコールされます。
	 * @param al アクションリスナー
	 */
	public void setActionListener(ActionListener al)
	{
		listener = al;
	}
    
	// マウスクリック時のイベント
	public void mouseClicked(MouseEvent e) {
		int x = e.getPoint().x;
		// Maps a click back to seconds. For example, width 600, range 3600 and a click at x 300
		// give startTime + 1800 before snapping.
		int v = x * (endTime - startTime) / getWidth();
		v = getNearestTime(startTime + v);
		setTime(v);
	}
	public void mousePressed(java.awt.event.MouseEvent e) {}
	public void mouseReleased(java.awt.event.MouseEvent e) {}
	public void mouseEntered(java.awt.event.MouseEvent e) {}
	public void mouseExited(java.awt.event.MouseEvent e) {}    

	// valueの秒に最も近い、目盛り部分を返します。
	private int getNearestTime(int value) {
		// 最も近いtickの時刻を探す。
		if (tickPoints.contains(value)) {
			return value;
		}

		// Starts above any in-range distance. On a tie, the tick met first in set iteration order
		// wins. Ticks outside startTime..endTime are skipped, as paint skips them.
		int d = 24 * 60 * 60;
		int result = value;
		for (int t : tickPoints) {
			if (startTime <= t && t <= endTime && Math.abs(value - t) < d) {
				d = Math.abs(value - t);
				result = t;
			}
		}
		return result;        
	}

	/**
	 * 次の時刻へ変更
	 * @return 次の時刻があるかどうか。
	 */
	public boolean nextTime() {
		return next(false);
	}
    
	/**
	 * 前の時刻へ変更
	 * @return 前の時刻があるかどうか。
	 */
	public boolean prevTime() {
		return next(true);
	}
    
	private boolean next(boolean prev) {        
		// 現在の時刻から指定方向で最も近い目盛りの時刻
		int d = 24 * 60 * 60;
		int nextTime = -1;
		for (int t : tickPoints) {
			int diff = prev ? nowTime - t : t - nowTime;
			// diff > 0 skips the current tick, so false comes back at the last (or first) tick in the
			// range. -1 cannot be a tick, because addTickPoint rejects negatives.
			if ( diff > 0 && diff < d && startTime <= t && t <= endTime) {
				d = diff;
				nextTime = t;
			}
		}

		boolean result = nextTime != -1;
		if (result) {
			setTime(nextTime);
		}
		return result;
	}
    
}
