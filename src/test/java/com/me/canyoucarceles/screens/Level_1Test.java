/*
 * Plays level 1 by touching stage coordinates through the harness and reads private fields to
 * check state. One test follows the whole route and expects level 2 on screen and unlocked; the
 * other shows that one wrong cell or block opens nothing and that both come back round.
 */
package com.me.canyoucarceles.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.me.canyoucarceles.GameHarness;
import com.me.canyoucarceles.actors.RegionActor;
import com.me.canyoucarceles.actors.specialactors.RegionState;
import com.badlogic.gdx.utils.Array;

public class Level_1Test extends GameHarness {

	/**
	 * Lower-left corners of the 4x4 code cells, 110 units apart, row by row from the top row, so
	 * index equals row times 4 plus column, the order the code string uses.
	 */
	private static final int[][] CELLS = { { 329, 629 }, { 439, 629 }, { 549, 629 }, { 659, 629 },
			{ 329, 519 }, { 439, 519 }, { 549, 519 }, { 659, 519 }, { 329, 409 }, { 439, 409 },
			{ 549, 409 }, { 659, 409 }, { 329, 299 }, { 439, 299 }, { 549, 299 }, { 659, 299 } };

	/** Turns the door's block at column, row a quarter clockwise, touching its centre. */
	private void turnBlock(int column, int row) {
		// Blocks lie on a 110 by 75 grid from 410, 273, so column 2, row 1 gives touch(665, 365),
		// to which touch adds its own 20.
		touch(410 + column * 110 + 35, 273 + row * 75 + 17);
	}

	/** Turns the door's blocks to SSESSO. */
	private void solveDoor() {
		int[] quarters = { 2, 2, 1, 2, 2, 3 };
		// block / 2 is the column and block % 2 the row, so blocks go column by column; block 5 is
		// column 2, row 1, turned three quarters.
		for (int block = 0; block < 6; block++) {
			for (int i = 0; i < quarters[block]; i++) {
				turnBlock(block / 2, block % 2);
			}
		}
	}

	private Level_1 startLevel() {
		game.goToLevel(1);
		act(1);
		return (Level_1) game.getScreen();
	}

	@Test
	public void playedThroughFromTheHandkerchiefToTheDoorUnlocksLevel2() {
		startLevel();
		touch(315, 548);
		touch(496.2f, 347.4f);
		back();
		touch(830, 515);
		slot(0);
		for (int wipe = 0; wipe < 10; wipe++) {
			touch(430, 418);
		}
		act(5);
		back();
		touch(140, 359);
		// One touch sets a cell to state 0, as the second test checks, so only the '0' cells are
		// touched and the others keep their starting state.
		String code = "0100010110100101";
		for (int cell = 0; cell < CELLS.length; cell++) {
			if (code.charAt(cell) == '0') {
				touch(CELLS[cell][0], CELLS[cell][1]);
			}
		}
		touch(442, 272);
		back();
		touch(330, 225);
		slot(1);
		touch(426, 332);
		back();
		touch(886, 357);
		slot(1);
		for (int blow = 0; blow < 3; blow++) {
			touch(465.3f, 468);
		}
		back();
		touch(512, 425);
		solveDoor();
		back();
		touch(502, 377);
		assertTrue(game.getScreen() instanceof Level_2);
		assertEquals(2, game.getLevelMaxAllowed());
	}

	@Test
	public void aWrongAnswerOpensNothingAndCellsAndBlocksGoRound() {
		Level_1 level = startLevel();
		touch(140, 359);
		Array<RegionState> cells = field(field(field(level, "scnCodigo"), "panel"), "states");
		touch(CELLS[1][0], CELLS[1][1]);
		assertEquals(0, cells.get(1).getState());
		assertFalse(this.<RegionActor>field(field(level, "scnCodigo"), "regCodigoAbierto").isVisible());
		touch(CELLS[1][0], CELLS[1][1]);
		assertEquals(1, cells.get(1).getState());
		back();

		touch(512, 425);
		// Four quarter turns bring block (0, 0) back to its start, and the later three turns on
		// (1, 0) complete its fourth, so solveDoor works from the starting position.
		for (int i = 0; i < 4; i++) {
			turnBlock(0, 0);
		}
		turnBlock(1, 0);
		assertFalse((Boolean) field(level, "abiertoPuerta"));
		for (int i = 0; i < 3; i++) {
			turnBlock(1, 0);
		}
		solveDoor();
		assertTrue((Boolean) field(level, "abiertoPuerta"));
	}
}
