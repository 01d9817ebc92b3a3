/*
 * Starts the game in a desktop window titled Escape, sized to the 1280x800 stage, with the desktop
 * store requests handed to the game.
 */
package com.me.canyoucarceles;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

public class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Escape");
		config.setWindowedMode(MyGame.WIDTH, MyGame.HEIGHT);
		new Lwjgl3Application(new MyGame(new DesktopStoreRequests()), config);
	}
}
