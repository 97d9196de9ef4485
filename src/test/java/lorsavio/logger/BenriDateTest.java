package lorsavio.logger;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class BenriDateTest {

	@Test
	void decodesADayFolderNameAndFormatsItBack() {
		BenriDate date = new BenriDate();
		date.decode("2026-03-04");
		assertEquals("2026-03-04", ScreenShotLogger.getDateDirectoryName(date));
		assertEquals("2026年03月04日", date.toString());
	}

	@Test
	void setsAndReadsTheTimeAsSecondsOfTheDay() {
		BenriDate date = new BenriDate();
		date.setTime(BenriDate.getSecondOfDay(13, 5, 9));
		assertEquals("13:05:09", date.format("HH:mm:ss"));
		assertEquals(13 * 3600 + 5 * 60 + 9, date.getSecondOfDay());
	}
}
