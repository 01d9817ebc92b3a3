/*
 * Plays level 3 through touches: the full route expects level 4 unlocked, and the second test
 * shows the handle sequence gives the flashlight only when the handle scene is entered afresh, not
 * after a wrong first move.
 */
package com.me.canyoucarceles.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.me.canyoucarceles.GameHarness;

public class Level_3Test extends GameHarness {

	private Level_3 startLevel() {
		game.goToLevel(3);
		act(1);
		return (Level_3) game.getScreen();
	}

	@Test
	public void playedThroughFromTheCrowbarToTheDoorUnlocksLevel4() {
		startLevel();
		// Right of the water container's access, which overlaps the crowbar's.
		touch(965, 454);
		touch(759.3f, 224);
		back();
		touch(660, 514);
		for (int column = 0; column < 4; column++) {
			for (int row = 0; row < 4; row++) {
				// Each cell is 130 units wide from 269, 272; the 45 here plus touch's 20 makes 65,
				// the middle of a cell, visited column by column.
				touch(269 + column * 130 + 45, 272 + row * 130 + 45);
			}
		}
		act(2);
		slot(0);
		touch(217, 425);
		touch(400, 466);
		// The colour code 0342, from blue (1) in every cell, with seven colours.
		float[] cellsX = { 372, 450.1f, 529.1f, 607.1f };
		// From 1, six touches give 7, which wraps to 0 with seven colours; then 1+2=3, 1+3=4 and
		// 1+1=2.
		int[] touches = { 6, 2, 3, 1 };
		for (int cell = 0; cell < 4; cell++) {
			for (int i = 0; i < touches[cell]; i++) {
				touch(cellsX[cell], 380.7f);
			}
		}
		touch(457, 375);
		back();
		back();
		touch(499, 414);
		slot(0);
		touch(282, 352);
		back();
		touch(429, 329);
		assertTrue(game.getScreen() instanceof Level_4);
		assertEquals(4, game.getLevelMaxAllowed());
	}

	@Test
	public void theHandleTurnedDownRightLeftUpGivesTheFlashlightOnlyFromAFreshEntry() {
		Level_3 level = startLevel();
		touch(666, 336);
		touch(309, 537);
		// Left first: "12314" never equals the code.
		touch(300, 435);
		touch(590, 230);
		touch(880, 435);
		touch(300, 435);
		touch(590, 700);
		touch(297, 471);
		assertFalse(level.itemLinterna.isCaptured());

		// Leaving and re-entering resets the entry, so the same moves without the leading left one
		// now capture the flashlight.
		back();
		touch(309, 537);
		touch(590, 230);
		touch(880, 435);
		touch(300, 435);
		touch(590, 700);
		touch(297, 471);
		assertTrue(level.itemLinterna.isCaptured());
	}
}
