package lorsavio.main;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.MouseEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DaySliderTest {

	private final DaySlider slider = new DaySlider();
	private int events;

	@BeforeEach
	void ticks() {
		slider.addTickPoint(100);
		slider.addTickPoint(200);
		slider.addTickPoint(300);
		slider.setStartTime(100);
		slider.setEndTime(300);
		slider.setActionListener(e -> events++);
	}

	@Test
	void clampsToTheRangeAndSnapsToTheNearestTick() {
		slider.setTime(0);
		assertEquals(100, slider.getTime());
		slider.setTime(5000);
		assertEquals(300, slider.getTime());
		slider.setTime(160);
		assertEquals(200, slider.getTime());
		assertEquals(3, events);
	}

	@Test
	void staysInTheRangeWithoutANearTickInIt() {
		slider.setEndTime(260);
		slider.setTime(260);
		assertEquals(200, slider.getTime());
		DaySlider noTicks = new DaySlider();
		noTicks.setTime(100);
		assertEquals(100, noTicks.getTime());
	}

	@Test
	void aClickMapsItsPlaceToTheNearestTick() {
		slider.setSize(200, 40);
		slider.mouseClicked(new MouseEvent(slider, MouseEvent.MOUSE_CLICKED, 0, 0, 90, 5, 1, false));
		assertEquals(200, slider.getTime());
	}

	@Test
	void stepsThroughTheTicksAndStopsAtTheEnds() {
		slider.setTime(100);
		assertFalse(slider.prevTime());
		assertEquals(100, slider.getTime());
		assertTrue(slider.nextTime());
		assertTrue(slider.nextTime());
		assertEquals(300, slider.getTime());
		assertFalse(slider.nextTime());
		assertEquals(300, slider.getTime());
	}
}
