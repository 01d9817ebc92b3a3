package com.me.canyoucarceles;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.lang.reflect.Field;
import java.nio.IntBuffer;

import org.junit.Before;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.me.canyoucarceles.screens.ScreenMainMenu;

/**
 * Runs the game on libGDX's headless backend with a mocked GL and audio, and plays it by touching
 * the screen at stage coordinates.
 */
public abstract class GameHarness {

	protected Music music;
	protected StoreRequests store;
	protected MyGame game;

	@Before
	public void startGame() {
		if (Gdx.app == null) {
			HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
			config.preferencesDirectory = ".prefs-test/";
			new HeadlessApplication(new ApplicationAdapter() {
			}, config);
			GL20 gl = mock(GL20.class);
			when(gl.glCreateShader(anyInt())).thenReturn(1);
			when(gl.glCreateProgram()).thenReturn(1);
			doAnswer(invocation -> {
				int status = invocation.getArgument(1);
				if (status == GL20.GL_COMPILE_STATUS || status == GL20.GL_LINK_STATUS) {
					invocation.<IntBuffer>getArgument(2).put(0, 1);
				}
				return null;
			}).when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
			doAnswer(invocation -> {
				int status = invocation.getArgument(1);
				if (status == GL20.GL_LINK_STATUS) {
					invocation.<IntBuffer>getArgument(2).put(0, 1);
				}
				return null;
			}).when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
			Gdx.gl = Gdx.gl20 = gl;
			Graphics graphics = mock(Graphics.class);
			when(graphics.getWidth()).thenReturn(MyGame.WIDTH);
			when(graphics.getHeight()).thenReturn(MyGame.HEIGHT);
			when(graphics.getDeltaTime()).thenReturn(0.1f);
			Gdx.graphics = graphics;
		}
		music = mock(Music.class);
		Gdx.audio = mock(Audio.class);
		when(Gdx.audio.newMusic(any())).thenReturn(music);
		Gdx.app.getPreferences("canyoucarceles").clear();
		store = mock(StoreRequests.class);
		restartGame();
	}

	/** Starts the game anew, as a player does, keeping the saved preferences. */
	protected void restartGame() {
		game = new MyGame(store);
		game.create();
		act(1);
	}

	protected Stage stage() {
		return ((StageScreen) game.getScreen()).stage;
	}

	protected ScreenMainMenu menu() {
		return (ScreenMainMenu) game.getScreen();
	}

	/** Renders frames of 0.1 s for the given time. */
	protected void act(float seconds) {
		for (float time = 0; time < seconds; time += 0.1f) {
			game.render();
		}
	}

	/** Touches 20 units inside the area whose lower-left corner is x, y, then waits 1.5 s. */
	protected void touch(float x, float y) {
		tap(x, y);
		act(1.5f);
	}

	/** Touches as touch does, without waiting. */
	protected void tap(float x, float y) {
		Stage stage = stage();
		int screenX = (int) x + 20, screenY = MyGame.HEIGHT - (int) y - 20;
		stage.touchDown(screenX, screenY, 0, 0);
		stage.touchUp(screenX, screenY, 0, 0);
	}

	/** Drags from one point to another and waits for what the drag started. */
	protected void drag(float fromX, float fromY, float toX, float toY) {
		Stage stage = stage();
		stage.touchDown((int) fromX, MyGame.HEIGHT - (int) fromY, 0, 0);
		stage.touchDragged((int) toX, MyGame.HEIGHT - (int) toY, 0);
		stage.touchUp((int) toX, MyGame.HEIGHT - (int) toY, 0, 0);
		act(0.5f);
	}

	/** Touches the inventory slot, 0 to 7 from the left. */
	protected void slot(int slot) {
		touch(60 + slot * 130, 62);
	}

	protected void back() {
		touch(1113, 460);
	}

	/** Reads a field that the game keeps to itself, to check what a player sees. */
	@SuppressWarnings("unchecked")
	protected static <T> T field(Object owner, String name) {
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(owner);
			} catch (NoSuchFieldException e) {
				// looked up in the superclass
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		throw new IllegalArgumentException(name);
	}
}
