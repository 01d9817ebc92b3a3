/*
 * Plays level 2 through touches and reads private items to check combining and use. The full route
 * expects level 3 unlocked and, after restartGame, still unlocked, since startGame clears the
 * preferences but restartGame does not; the second test shows the door refusing both an empty
 * touch and the selected stick.
 */
package com.me.canyoucarceles.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.me.canyoucarceles.GameHarness;
import com.me.canyoucarceles.actors.Item;

public class Level_2Test extends GameHarness {

	@Test
	public void playedThroughFromThePillowToTheCutDoorUnlocksLevel3() {
		game.goToLevel(2);
		act(1);
		Level_2 level = (Level_2) game.getScreen();
		touch(915, 315);
		touch(598, 474);
		touch(755.1f, 584.6f);
		back();
		touch(922, 553);
		touch(722.8f, 429.2f);
		back();
		// Mango and stick give the screwdriver.
		slot(0);
		slot(1);
		// The screwdriver is now held and the handle that went into it is hidden.
		Item desarmador = field(level, "itemDesarmador");
		assertTrue(desarmador.isCaptured());
		assertFalse(this.<Item>field(level, "itemMango").isVisible());

		touch(42, 504);
		slot(0);
		touch(84, 637);
		touch(871, 629);
		touch(107, 254);
		touch(888, 236);
		// Using the screwdriver hides it from the inventory.
		assertFalse(desarmador.isVisible());
		touch(481, 373);
		touch(482.8f, 379.2f);
		back();
		touch(42, 222);
		touch(350.5f, 355.5f);
		back();
		touch(678, 347);
		slot(2);
		touch(353, 456);
		slot(1);
		touch(353, 456);
		touch(353, 456);
		touch(558.8f, 347.9f);
		back();
		touch(755, 514);
		touch(516.4f, 389.9f);
		back();
		touch(205, 417);
		touch(452.8f, 531.7f);
		back();
		// Saw and cloth, then wire, give the mounted saw.
		slot(1);
		slot(2);
		slot(1);
		slot(3);
		Item serruchoArmado = field(level, "itemSerruchoArmado");
		assertTrue(serruchoArmado.isCaptured());

		touch(519, 441);
		slot(1);
		// slot(1) selects the mounted saw, so the next touch on the door uses it, and that use
		// hides it.
		assertTrue(serruchoArmado.isSelected());
		touch(475, 336);
		assertFalse(serruchoArmado.isVisible());
		back();
		touch(469, 391);
		assertTrue(game.getScreen() instanceof Level_3);
		assertEquals(3, game.getLevelMaxAllowed());
		// A new MyGame reads the saved preferences, so the level reached before survives.
		restartGame();
		assertEquals(3, game.getLevelMaxAllowed());
	}

	@Test
	public void theDoorTakesOnlyTheSelectedMountedSaw() {
		game.goToLevel(2);
		act(1);
		Level_2 level = (Level_2) game.getScreen();
		touch(922, 553);
		touch(722.8f, 429.2f);
		back();
		touch(519, 441);
		// First with nothing selected, then with the stick from slot 0 selected; the stick stays
		// visible and selected and the door flag, read under its own name, stays false.
		touch(475, 336);
		slot(0);
		touch(475, 336);
		Item palo = field(level, "itemPalo");
		assertTrue(palo.isVisible());
		assertTrue(palo.isSelected());
		assertFalse((Boolean) field(level, "abriertaPuerta"));
	}
}
