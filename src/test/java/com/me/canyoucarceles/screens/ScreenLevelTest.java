/*
 * Checks the screen shared by levels: play and level buttons, back navigation between scenes, a
 * back touch during a fade, the inventory limit, and the in-level menu's return, restart and
 * reset. Each test starts from a fresh game whose preferences startGame has cleared.
 */
package com.me.canyoucarceles.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.me.canyoucarceles.GameHarness;
import com.me.canyoucarceles.actors.Item;
import com.me.canyoucarceles.actors.RegionActor;
import com.me.canyoucarceles.actors.Scene;

public class ScreenLevelTest extends GameHarness {

	private void openLevelMenu() {
		// The top-right menu button of a level; it shows the options submenu.
		touch(1133, 640);
	}

	@Test
	public void playStartsTheFurthestLevelAndALevelButtonStartsItsLevel() {
		// Written after the menu is built, so play at 527, 163 reads levelMax when touched and
		// starts level 4.
		Gdx.app.getPreferences("canyoucarceles").putInteger("levelMax", 4).flush();
		touch(527, 163);
		Level_4 level4 = (Level_4) game.getScreen();
		openLevelMenu();
		touch(723, 301);
		touch(928, 163);
		// Going options, main, select level and touching level 4's button gives back the same
		// Level_4 object, so an entered level is resumed, not rebuilt.
		touch(95, 319.5f);
		assertSame(level4, game.getScreen());
		openLevelMenu();
		touch(723, 301);
		touch(928, 163);
		touch(802.8f, 588.3f);
		assertTrue(game.getScreen() instanceof Level_2);
	}

	@Test
	public void backReturnsToTheSceneEnteredFromAndTheMainSceneShowsWhatWasDone() {
		game.goToLevel(3);
		act(1);
		Level_3 level = (Level_3) game.getScreen();
		RegionActor btnBack = field(level, "btnBack");
		// The back button stays hidden on the level's main scene.
		assertFalse(btnBack.isVisible());
		touch(229, 321);
		touch(458, 407);
		// Two scenes deep, each back steps out one scene.
		assertSame(field(level, "scnLibroAbierto"), field(level, "actualScene"));
		back();
		assertSame(field(level, "scnLibro"), field(level, "actualScene"));
		back();
		assertSame(field(level, "scnPrincipal"), field(level, "actualScene"));
		assertFalse(btnBack.isVisible());

		RegionActor regRecipientePrincipal = field(field(level, "scnPrincipal"), "regRecipientePrincipal");
		assertTrue(regRecipientePrincipal.isVisible());
		touch(830, 369);
		touch(353, 246);
		back();
		// What was done inside the scene shows on the main scene after back.
		assertFalse(regRecipientePrincipal.isVisible());
	}

	@Test
	public void backTouchedWhileAnAccessFadesInLeavesTheSceneEnteredFromWorking() {
		game.goToLevel(5);
		act(1);
		Level_5 level = (Level_5) game.getScreen();
		Scene principal = field(level, "scnPrincipal");
		tap(927, 503);
		// tap does not wait, and 0.2 s is two frames, so back arrives while the curtain scene is
		// still fading in.
		act(0.2f);
		back();
		assertSame(principal, field(level, "actualScene"));
		assertTrue(principal.isVisible());
		assertEquals(1, principal.getColor().a, 0);
		assertFalse(this.<Scene>field(level, "scnCortina").isVisible());
		assertFalse(this.<RegionActor>field(level, "btnBack").isVisible());
		touch(927, 503);
		assertSame(field(level, "scnCortina"), field(level, "actualScene"));
	}

	@Test
	public void aCatchIsRefusedWithEightItemsHeldAndTheRegionStays() {
		game.goToLevel(5);
		act(1);
		Level_5 level = (Level_5) game.getScreen();
		Item last = null;
		// Eight items fill slots 0 to 7, so the rope's catch region has no room.
		for (int i = 0; i < 8; i++) {
			last = new Item(level, level.getAtlasRegion("clavo"));
			level.addItem(last);
			last.moveToInventory();
		}
		act(1);
		touch(927, 503);
		touch(782, 316);
		Item cuerda = field(level, "itemCuerda");
		assertFalse(cuerda.isCaptured());
		assertTrue(this.<RegionActor>field(field(level, "scnCortina"), "catchCuerda").isVisible());

		last.setVisible(false);
		last.removeFromInvetory();
		// Hiding the last item and taking it out of the inventory frees a slot, and the same touch
		// now captures the rope.
		touch(782, 316);
		assertTrue(cuerda.isCaptured());
	}

	@Test
	public void theMenuButtonOpensOptionsWhereReturnResumesRestartStartsAfreshAndResetEnds() {
		game.goToLevel(2);
		act(1);
		Level_2 level = (Level_2) game.getScreen();
		touch(922, 553);
		touch(722.8f, 429.2f);
		openLevelMenu();
		assertTrue(menu().getOptions().isVisible());
		// Return resumes the same level object on the scene left and with the stick still held.
		touch(1173, 739);
		assertSame(level, game.getScreen());
		assertSame(field(level, "scnCamaSuperior"), field(level, "actualScene"));
		assertTrue(this.<Item>field(level, "itemPalo").isCaptured());

		openLevelMenu();
		// Restart builds a new Level_2 where the stick is not captured yet.
		touch(723, 435);
		Level_2 restarted = (Level_2) game.getScreen();
		assertNotSame(level, restarted);
		assertFalse(this.<Item>field(restarted, "itemPalo").isCaptured());

		openLevelMenu();
		touch(723, 301);
		// Options back to main, then reset ends the level.
		touch(80, 380);
		assertFalse(game.isPlayingLevel());
	}
}
