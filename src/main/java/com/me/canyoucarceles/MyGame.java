/*
 * Moves the player between the main menu and at most one live level screen, and disposes the old
 * level before building another. Two preferences back this: the sound flag (on by default) and the
 * highest unlocked level (1 by default), each flushed as soon as it is written. Progress flows
 * through goToNextLevel, which raises the stored maximum before starting the next level, and
 * playGame resumes at that maximum. The store methods only forward to the platform object given to
 * the constructor.
 */
package com.me.canyoucarceles;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.me.canyoucarceles.screens.Level_1;
import com.me.canyoucarceles.screens.Level_2;
import com.me.canyoucarceles.screens.Level_3;
import com.me.canyoucarceles.screens.Level_4;
import com.me.canyoucarceles.screens.Level_5;
import com.me.canyoucarceles.screens.ScreenLevel;
import com.me.canyoucarceles.screens.ScreenMainMenu;

/**
 * Keeps the main menu and the level being played, and saves the sound setting and the highest
 * level unlocked.
 */
public class MyGame extends Game {

	public static final int WIDTH = 1280, HEIGHT = 800;
	private static final int LAST_LEVEL = 5;

	private final StoreRequests store;
	private Preferences prefs;
	private ScreenMainMenu mainMenu;
	private ScreenLevel level;

	public MyGame(StoreRequests store) {
		this.store = store;
	}

	@Override
	public void create() {
		// Must run before any preference getter; isSoundOn or getLevelMaxAllowed called earlier
		// would hit a null prefs.
		prefs = Gdx.app.getPreferences("canyoucarceles");
		mainMenu = new ScreenMainMenu(this);
		setScreen(mainMenu);
	}

	public boolean isSoundOn() {
		return prefs.getBoolean("sound", true);
	}

	public void setSound(boolean soundOn) {
		prefs.putBoolean("sound", soundOn);
		prefs.flush();
	}

	public int getLevelMaxAllowed() {
		return prefs.getInteger("levelMax", 1);
	}

	private void setLevelMaxAllowed(int levelMax) {
		prefs.putInteger("levelMax", levelMax);
		prefs.flush();
	}

	public void playGame() {
		goToLevel(getLevelMaxAllowed());
	}

	/** Goes on with the level being played if it is numLevel, else starts numLevel. */
	public void goToLevel(int numLevel) {
		// A request for the level already held just shows it again and keeps its progress; any
		// other number disposes the old level first. Numbers outside 1 to 4 fall to Level_5, so 0
		// or 7 both build Level_5.
		if (level == null || level.getNumLevel() != numLevel) {
			closeLevel();
			switch (numLevel) {
			case 1:
				level = new Level_1(this);
				break;
			case 2:
				level = new Level_2(this);
				break;
			case 3:
				level = new Level_3(this);
				break;
			case 4:
				level = new Level_4(this);
				break;
			default:
				level = new Level_5(this);
				break;
			}
		}
		setScreen(level);
	}

	public boolean isPlayingLevel() {
		return level != null;
	}

	public void returnToCurrentLevel() {
		setScreen(level);
	}

	public void restartLevel() {
		if (level != null) {
			int numLevel = level.getNumLevel();
			// Closing first leaves level null, so goToLevel builds a fresh instance even though
			// the number matches.
			closeLevel();
			goToLevel(numLevel);
		}
	}

	public void reset() {
		setLevelMaxAllowed(1);
		closeLevel();
		mainMenu.hideReturningButton();
	}

	/** The main menu on its options submenu. */
	public void showOptions() {
		setScreen(mainMenu);
		mainMenu.setSubMenu(mainMenu.getOptions());
	}

	/** Unlocks and starts the level after the one being played; after the last, the congrats. */
	public void goToNextLevel() {
		// Needs a level being played. After level 5, next is 6 > LAST_LEVEL, so the level is
		// closed and the menu shows the congrats, while levelMax stays at 5.
		int next = level.getNumLevel() + 1;
		if (next > LAST_LEVEL) {
			closeLevel();
			mainMenu.hideReturningButton();
			setScreen(mainMenu);
			mainMenu.setSubMenu(mainMenu.getCongrats());
			return;
		}
		// Replaying an earlier level never lowers the stored maximum: finishing level 2 with
		// levelMax 4 gives next 3, which is not saved.
		if (next > getLevelMaxAllowed()) {
			setLevelMaxAllowed(next);
		}
		goToLevel(next);
	}

	@Override
	public void dispose() {
		super.dispose();
		// super.dispose only hides the current screen, so the level and the menu are disposed here
		// one by one.
		closeLevel();
		mainMenu.dispose();
	}

	private void closeLevel() {
		if (level != null) {
			level.dispose();
			level = null;
		}
	}

	public void moreGames() {
		store.moreGames();
	}

	public void newGamee() {
		store.newGamee();
	}

	public void rateus() {
		store.rateus();
	}

	public void shareus() {
		store.shareus();
	}
}
