package lorsavio.logger;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SnapShotLogDrawerTest {

	@TempDir
	Path folder;

	private SnapShotLogDrawer drawer;
	private final BenriDate day = new BenriDate();

	@BeforeEach
	void makeDay() throws Exception {
		day.decode("2026-01-02");
		Path dir = Files.createDirectory(folder.resolve("2026-01-02"));
		for (String name : new String[] { "110000.png", "090000.jpg", "100000.png", "notes.txt", "1000.png" }) {
			Files.createFile(dir.resolve(name));
		}
		Files.createDirectory(dir.resolve("misc"));
		drawer = new SnapShotLogDrawer(folder.toString());
		drawer.load(day);
	}

	@Test
	void readsTheDaysSnapshotsInTimeOrderIgnoringStrayNames() {
		assertEquals(3, drawer.getCount());
		assertEquals(9 * 3600, drawer.getFirstSecond());
		assertEquals(11 * 3600, drawer.getLastSecond());
		assertEquals("100000.png", drawer.getSnapshot(1).file.getName());
	}

	@Test
	void findsTheNearestSnapshotAndTheEarlierOnATie() {
		assertEquals("100000.png", drawer.getSnapshotByTime(10 * 3600 + 1200).file.getName());
		assertEquals("090000.jpg", drawer.getSnapshotByTime(9 * 3600 + 1800).file.getName());
	}

	@Test
	void aDayWithoutAFolderHasNoSnapshots() {
		BenriDate other = new BenriDate();
		other.decode("2026-01-03");
		drawer.load(other);
		assertEquals(0, drawer.getCount());
		assertEquals(-1, drawer.getFirstSecond());
		assertNull(drawer.getSnapshotByTime(0));
	}
}
