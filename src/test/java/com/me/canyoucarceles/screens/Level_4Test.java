/*
 * Plays level 4 through touches and drags, checking the lock LEDs and radio colours on the way,
 * and expects level 5 unlocked at the end. The ring lock is worked with turnRings, which keeps the
 * two rings' angles in fields between calls so each drag starts on the handle's current position.
 */
package com.me.canyoucarceles.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.math.MathUtils;
import com.me.canyoucarceles.GameHarness;
import com.me.canyoucarceles.actors.RegionActor;

public class Level_4Test extends GameHarness {

	/**
	 * Angles in degrees of the small and large rings' handles, both starting at 0; every turnRings
	 * call continues from them.
	 */
	private float small, large;

	/** Drags a ring's handle 30 degrees round the rings' centre for each 45-degree step. */
	private float turn(float radius, float centerY, float angle, int steps) {
		// The small ring has radius 100, the large 170; each has its own centre.
		float centerX = radius == 100 ? 430 : 433.5f;
		for (int step = 0; step < Math.abs(steps); step++) {
			// The drag goes 30 degrees in the sign of steps, but the tracked angle moves 45, so
			// turn(100, 498.4f, 0, 3) drags 0 to 30, 45 to 75, 90 to 120 and returns 135.
			float to = angle + Math.signum(steps) * 30;
			drag(centerX + radius * MathUtils.cosDeg(angle), centerY + radius * MathUtils.sinDeg(angle),
					centerX + radius * MathUtils.cosDeg(to), centerY + radius * MathUtils.sinDeg(to));
			angle += Math.signum(steps) * 45;
		}
		return angle;
	}

	private void turnRings(int smallSteps, int largeSteps) {
		small = turn(100, 498.4f, small, smallSteps);
		large = turn(170, 498, large, largeSteps);
	}

	private void pressOk() {
		touch(364.4f, 434.2f);
	}

	@Test
	public void playedThroughFromTheContainerToTheKeysUnlocksLevel5() {
		game.goToLevel(4);
		act(1);
		Level_4 level = (Level_4) game.getScreen();
		touch(136, 475);
		touch(452, 258);
		back();
		touch(643, 366);
		slot(0);
		touch(480, 409);
		back();
		touch(787, 223);
		slot(0);
		touch(456, 400);
		act(3);
		touch(533.2f, 451.7f);
		back();
		touch(235, 305);
		touch(320, 340);
		touch(390, 366);
		back();
		touch(794, 372);
		touch(249.3f, 225.2f);
		back();
		touch(816, 523);
		slot(2);
		touch(426, 413);
		touch(490.6f, 443.7f);
		back();
		touch(297, 466);
		slot(2);
		for (int cut = 0; cut < 8; cut++) {
			touch(566, 406);
		}
		touch(566, 406);

		// The ring lock: (small, large) = (135,135), (180,0), (0,135), (90,90).
		Object caja = field(level, "scnCaja");
		RegionActor regLed1 = field(caja, "regLed1");
		turnRings(3, 3);
		pressOk();
		assertTrue(regLed1.isVisible());
		// A second press without turning hides LED 1 again.
		pressOk();
		assertFalse(regLed1.isVisible());
		pressOk();
		// From (135, 135): small 135+45 is 180, large 135-135 is 0; next small 180+180 is 360,
		// which is 0, large 135; last small 450, which is 90, large 135-45 is 90.
		turnRings(1, -3);
		pressOk();
		turnRings(4, 3);
		pressOk();
		turnRings(2, -1);
		pressOk();
		assertTrue(this.<RegionActor>field(caja, "regLed4").isVisible());
		touch(479.2f, 363.3f);
		back();
		back();

		touch(649, 538);
		for (char code : "IDDIIID".toCharArray()) {
			// 'I' touches the left side at 254.7, any other letter the right at 780.3.
			touch(code == 'I' ? 254.7f : 780.3f, 385);
		}
		act(3);
		assertTrue(this.<RegionActor>field(field(level, "scnRadio"), "regColores").isVisible());
		back();

		touch(486, 430);
		slot(2);
		touch(529, 653);
		slot(0);
		touch(529, 436);
		slot(1);
		touch(529, 229);
		back();
		touch(464, 403);
		assertTrue(game.getScreen() instanceof Level_5);
		assertEquals(5, game.getLevelMaxAllowed());
	}
}
