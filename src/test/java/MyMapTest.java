import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The shipped board as MyMap reads it: the pyramid, its start, balloons and screen positions. */
public class MyMapTest {

	@Test
	public void mapHoldsThePyramidOnScreen() {
		MyMap myMap = new MyMap();
		myMap.getMap("/map.mo");
		myMap.getMapXY();
		assertEquals(8, myMap.mapW);
		int soil = 0;
		for (int i = 0; i < myMap.map.length; i++) {
			if (myMap.map[i] == 1) {
				soil++;
				int x = 120 + myMap.mapX[i];
				int y = myMap.mapY[i];
				assertTrue("tile " + i + " x " + x, x >= 0 && x + 24 <= 240);
				assertTrue("tile " + i + " y " + y, y >= 35 && y + 20 < 260);
			}
		}
		assertEquals(28, soil);
		// Man.rest starts on 9, the top; frogs start on 17, 34 and 26.
		for (int cell : new int[] { 9, 17, 34, 26 }) {
			assertEquals(1, myMap.map[cell]);
		}
		for (int i = 0; i < myMap.map.length; i++) {
			if (myMap.map[i] == 1) {
				assertTrue(myMap.mapY[9] <= myMap.mapY[i]);
			}
		}
		assertEquals(-12, myMap.mapX[9]);
		assertEquals(40, myMap.mapY[9]);
		// Balloons: a right hop (index - mapW) from tile 12, an up hop (index - 1) from tile 33.
		assertEquals(1, myMap.map[12]);
		assertTrue(myMap.map[12 - myMap.mapW] >= 4);
		assertEquals(1, myMap.map[33]);
		assertTrue(myMap.map[33 - 1] >= 4);
	}
}
