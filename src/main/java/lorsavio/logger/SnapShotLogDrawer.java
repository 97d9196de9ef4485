package lorsavio.logger;

import com.kazina.j.KzUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.regex.Matcher;

public final class SnapShotLogDrawer {
	
	/* Private */
	
	private OneSnapShot[] snapShots;
	
	private final String logPath;

	/* Constructor */
	
	public SnapShotLogDrawer(String logDirectory) {
		// Ends with the delimiter, so a directory name can be appended directly.
		logPath = KzUtils.includingPathDelimiter(logDirectory);
	}

	/* Other Methods */

	private void setSnapShots(File[] files) {
		OneSnapShot[] tempList = new OneSnapShot[files.length];
		int p=0;
		
		int lastSecond = -1;
		// listFiles returns no set order; sorted HHmmss names put files of one second side by side.
		Arrays.sort(files);
		
		for (int i=0;i<files.length;i++){
		
			String fileName = files[i].getName();

			Matcher mt = ScreenShotLogger.PATTERN_SNAPSHOT_FILENAME.matcher(fileName);
			if (mt.matches()) {
				int h = Integer.parseInt(mt.group(1));
				int m = Integer.parseInt(mt.group(2));
				int s = Integer.parseInt(mt.group(3));
				
				int sec = BenriDate.getSecondOfDay(h, m, s);
				// skip a snapshot taken in the same second as the previous one
				if (sec != lastSecond) {
					tempList[p++] = new OneSnapShot(sec, files[i]);
					lastSecond = sec;
				}
			}
		}
		
		// Slots from p onward stay null for skipped files; copy only filled ones into an
		// exact-size array.
		int count = 0;
		for (int i=0;i<tempList.length;i++)
			if (tempList[i] != null) count++;
			
		snapShots = new OneSnapShot[count];
		p=0;
		for (int i=0;i<tempList.length;i++)
			if (tempList[i] != null) snapShots[p++] = tempList[i];
		
		tempList = null;

		// Ascending order lets getFirstSecond and getLastSecond read the two ends.
		Arrays.sort(snapShots);
	}

	public void load(BenriDate date) {
		// Cleared first so a missing day directory leaves no snapshots from an earlier load.
		clear();
		
		File dayDirectory = new File(logPath + ScreenShotLogger.getDateDirectoryName(date));
		if (!dayDirectory.exists()) {
			return;
		}
		
		File[] files = dayDirectory.listFiles(new FilenameFilter() {
			public boolean accept(File dir, String fileName) {
				boolean result = dir.isDirectory();
				if (result) {
					Matcher mt = ScreenShotLogger.PATTERN_SNAPSHOT_FILENAME.matcher(fileName);
					result = mt.matches();
				}
				return result;
			}
		});
		
		setSnapShots(files);
	}
	
	public void clear() {
		snapShots = null;
		System.gc();
	}
	
	public int getFirstSecond() {
		if (hasSnapshot()) {
			return snapShots[0].secondOfDay;
		} else {
			return -1;
		}
	}

	public int getLastSecond() {
		if (hasSnapshot()) {
			return snapShots[snapShots.length-1].secondOfDay;
		} else {
			return -1;
		}
	}

	private boolean hasSnapshot() {
		return snapShots != null && snapShots.length >= 1;
	}

	public int getCount() {
		if (hasSnapshot()) {
			return snapShots.length;
		} else {
			return 0;
		}
	}
	
	/**
	 * index must be within 0..getCount()-1 of a loaded day.
	 */
	public OneSnapShot getSnapshot(int index) {
		return snapShots[index];
	}

	public OneSnapShot getSnapshotByTime(int time) {
		OneSnapShot result = null;
		
		// Start above any difference within a day, so the first snapshot is taken; the strict <
		// keeps the earlier one on a tie. Returns null when nothing is loaded.
		int minDiff = 8640000;

		for (int i=0; i<getCount(); i++) {
			int diff = Math.abs(snapShots[i].secondOfDay - time);
			if (diff < minDiff) {
				result = snapShots[i];
				minDiff = diff;
			}
		}
		
		return result;
	}
	
	/* Sub Types */
	
	public final class OneSnapShot implements Comparable{
		public File file;
		public int secondOfDay;
		
		private OneSnapShot(int second, File snapShotFile) {
			this.secondOfDay = second;
			this.file = snapShotFile;
		}

		public int compareTo(Object obj) {
			if (obj == null) return 1;
			if (!(obj instanceof OneSnapShot)) throw new ClassCastException();
			// Seconds of day are small and non-negative, so the subtraction cannot overflow and
			// gives ascending order.
			return secondOfDay - ((OneSnapShot)obj).secondOfDay;
		}
		
	}
}
