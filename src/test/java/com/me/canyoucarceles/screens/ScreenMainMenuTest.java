/*
 * Drives the main menu through touches, a mock store and mock music. Tests cover the submenus, the
 * sound setting surviving a restart, level buttons shown from levelMax, reset, each store request
 * reached from its button, and how setSubMenu orders onEnter and onExit and drops calls during a
 * transition. unlockUpTo writes preferences after startGame has already built the menu.
 */
package com.me.canyoucarceles.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.me.canyoucarceles.GameHarness;
import com.me.canyoucarceles.actors.RegionActor;

public class ScreenMainMenuTest extends GameHarness {

	/**
	 * The menu already exists, so these tests rely on levelMax being read when a button is
	 * touched.
	 */
	private void unlockUpTo(int level) {
		Gdx.app.getPreferences("canyoucarceles").putInteger("levelMax", level).flush();
	}

	@Test
	public void startsOnTheMainSubmenuPlayingTheSoundtrack() {
		assertTrue(menu().getMain().isVisible());
		assertFalse(menu().getOptions().isVisible());
		// The music mock is the one startGame makes Gdx.audio return, so these checks count the
		// calls of this game.
		verify(music).setLooping(true);
		verify(music).play();
	}

	@Test
	public void soundButtonFlipsTheSavedSettingTheIconAndTheMusic() {
		// The sound button saves sound off, stops the music and swaps the icon to btnSoundOff.
		touch(80, 583);
		assertFalse(game.isSoundOn());
		verify(music).stop();
		RegionActor fbtSound = field(menu().getMain(), "fbtSound");
		assertSame(menu().getAtlasRegion("btnSoundOff"), fbtSound.getRegion());

		restartGame();
		assertFalse(game.isSoundOn());
		// times(1) still counts only the first game's play, so the restarted game, with sound
		// saved off, started no music and shows the off icon.
		verify(music, times(1)).play();
		fbtSound = field(menu().getMain(), "fbtSound");
		assertSame(menu().getAtlasRegion("btnSoundOff"), fbtSound.getRegion());

		touch(80, 583);
		assertTrue(game.isSoundOn());
		// Turning sound on plays again, making two plays on the same mock.
		verify(music, times(2)).play();
		assertSame(menu().getAtlasRegion("btnSoundOn"), fbtSound.getRegion());
	}

	@Test
	public void infoButtonShowsThreeReadableLinesAndItsMenuButtonGoesBack() {
		touch(1082, 380);
		assertTrue(menu().getInfo().isVisible());
		assertFalse(menu().getMain().isVisible());
		Label instructions = field(menu().getInfo(), "lblInstrucciones");
		String text = instructions.getText().toString();
		// split drops trailing empty strings, so exactly three non-empty lines pass only if the
		// text has three lines.
		assertEquals(3, text.split("\n").length);
		BitmapFont font = instructions.getStyle().font;
		// Every character, newlines removed, must have a glyph in the label's own font, or the
		// assertion names the missing one.
		for (char c : text.replace("\n", "").toCharArray()) {
			assertNotNull("glyph " + c, font.getData().getGlyph(c));
		}
		touch(503, 235);
		assertTrue(menu().getMain().isVisible());
		assertFalse(menu().getInfo().isVisible());
	}

	@Test
	public void optionsButtonShowsOptionsAndMainMenuButtonGoesBack() {
		touch(1082, 583);
		assertTrue(menu().getOptions().isVisible());
		assertFalse(menu().getMain().isVisible());
		touch(723, 301);
		assertTrue(menu().getMain().isVisible());
	}

	@Test
	public void selectLevelShowsTheUnlockedLevelsAndBackReturns() {
		unlockUpTo(3);
		touch(928, 163);
		ScreenMainMenu.SubMenu select = menu().getSelectLvl();
		assertTrue(select.isVisible());
		assertTrue(this.<RegionActor>field(select, "btnLvl2").isVisible());
		assertTrue(this.<RegionActor>field(select, "btnLvl3").isVisible());
		assertFalse(this.<RegionActor>field(select, "btnLvl4").isVisible());
		assertFalse(this.<RegionActor>field(select, "btnLvl5").isVisible());
		// The button at 0, 159 leaves the select submenu for main.
		touch(0, 159);
		assertTrue(menu().getMain().isVisible());
		assertFalse(select.isVisible());
	}

	@Test
	public void resetSendsProgressBackToLevelOneAndHidesTheReturnButton() {
		unlockUpTo(3);
		touch(527, 163);
		touch(1133, 640);
		// Entering a level shows fltLevelRejoining on the menu; reset sets the maximum back to 1,
		// leaves the level and hides it.
		RegionActor returning = field(menu(), "fltLevelRejoining");
		assertTrue(returning.isVisible());
		touch(723, 301);
		touch(80, 380);
		assertEquals(1, game.getLevelMaxAllowed());
		assertFalse(game.isPlayingLevel());
		assertFalse(returning.isVisible());
		touch(928, 163);
		// After reset level 2's button is hidden again.
		assertFalse(this.<RegionActor>field(menu().getSelectLvl(), "btnLvl2").isVisible());
	}

	@Test
	public void storeAndShareButtonsReachTheStandInWithTheirOwnRequest() {
		// newGamee is reached from main, select level and congrats, so its count rises 1, 2, 3;
		// rateus comes from options and congrats.
		touch(123, 163);
		verify(store).moreGames();
		touch(604, 293);
		verify(store).newGamee();
		touch(928, 163);
		touch(546, 266);
		verify(store, times(2)).newGamee();
		touch(0, 159);
		touch(1082, 583);
		touch(208, 435);
		verify(store).rateus();
		touch(208, 301);
		verify(store).shareus();
		// Congrats is set directly, and act(1) lets its transition finish before touching.
		menu().setSubMenu(menu().getCongrats());
		act(1);
		touch(920, 266);
		verify(store, times(3)).newGamee();
		touch(459, 250);
		verify(store, times(2)).rateus();
	}

	@Test
	public void setSubMenuDropsCallsDuringATransitionAndRunsEnterAtTheStartAndExitAtTheEnd() {
		final List<String> calls = new ArrayList<String>();
		ScreenMainMenu menu = menu();
		// A probe submenu records each onEnter and onExit in calls, so their order and timing can
		// be read.
		ScreenMainMenu.SubMenu probe = menu.new SubMenu(menu.getTextureAsset("gfx/mainmenu/bkgSubMain.jpg")) {
			@Override
			public void onEnter() {
				calls.add("enter");
			}

			@Override
			public void onExit() {
				calls.add("exit");
			}
		};
		menu.addActor(probe);

		menu.setSubMenu(probe, 1);
		act(0.1f);
		// After only 0.1 s enter is already recorded, so onEnter runs at the start.
		assertEquals("[enter]", calls.toString());
		// This call comes while the probe's transition runs, and a second later probe is still
		// shown while info and main are hidden, so it was dropped.
		menu.setSubMenu(menu.getInfo());
		act(1);
		assertTrue(probe.isVisible());
		assertFalse(menu.getMain().isVisible());
		assertFalse(menu.getInfo().isVisible());

		menu.setSubMenu(probe);
		// Setting the submenu already shown adds no actions to it.
		assertEquals(0, probe.getActions().size);

		menu.setSubMenu(menu.getMain(), 1);
		act(0.1f);
		assertEquals("[enter]", calls.toString());
		act(1);
		// exit appears only after the further second and the probe is then hidden, so onExit runs
		// at the end.
		assertEquals("[enter, exit]", calls.toString());
		assertFalse(probe.isVisible());
	}
}
