package lorsavio.logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日付と時刻を扱う便利クラス。
 */
public final class BenriDate {

	private final Calendar calendar = Calendar.getInstance();

	/** 現在の日時で生成する。 */
	public BenriDate() {
	}

	/** 時・分・秒をその日の0時からの秒数にする。 */
	public static int getSecondOfDay(int h, int m, int s) {
		return h * 60 * 60 + m * 60 + s;
	}

	/** 時刻をその日の0時からの秒数で返す。 */
	public int getSecondOfDay() {
		return getSecondOfDay(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
	}

	/** 時刻を0時からの秒数で設定する。日付は変えない。 */
	public void setTime(int secondOfDay) {
		calendar.set(Calendar.HOUR_OF_DAY, secondOfDay / (60 * 60));
		calendar.set(Calendar.MINUTE, secondOfDay / 60 % 60);
		calendar.set(Calendar.SECOND, secondOfDay % 60);
	}

	/** SimpleDateFormatの書式で文字列にする。 */
	public String format(String pattern) {
		return new SimpleDateFormat(pattern).format(calendar.getTime());
	}

	/** "yyyy-MM-dd"形式の日付を読み込む。時刻は変えない。 */
	public void decode(String s) {
		String[] ymd = s.split("-");
		calendar.set(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
	}

	/** 日付コンボボックスに表示する文字列。 */
	@Override
	public String toString() {
		return format("yyyy年MM月dd日");
	}
}
