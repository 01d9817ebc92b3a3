/*
 * Base for the game's screens, each owning a stretched stage and an asset manager that dispose
 * frees. Subclasses queue files in loadResources through loadAsset or loadTextureAsset and read
 * them in onStartStage through getAsset and its helpers, since loading blocks in between. Regions
 * from atlases are copied into a name map by addAtlasRegions so getAtlasRegion can find them by
 * name; a name never added gives null.
 */
package com.me.canyoucarceles;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader.TextureParameter;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * A screen with a stage of 1280x800 units and its own assets. The first show loads what
 * loadResources queued and calls onStartStage; every show hands the input to the stage.
 */
public abstract class StageScreen implements Screen {

	protected MyGame game_;
	protected Stage stage;
	private final AssetManager assets = new AssetManager();
	private final ObjectMap<String, TextureRegion> atlasRegions = new ObjectMap<String, TextureRegion>();
	/**
	 * Set before loading so any later show skips straight to the input step.
	 */
	private boolean started;

	public StageScreen(MyGame game) {
		game_ = game;
		stage = new Stage(new StretchViewport(MyGame.WIDTH, MyGame.HEIGHT));
	}

	public abstract void loadResources();

	public abstract void onStartStage();

	@Override
	public void show() {
		if (!started) {
			started = true;
			loadResources();
			// Blocks until every queued asset is in memory; without it getAsset in onStartStage
			// would fail for assets still loading.
			assets.finishLoading();
			onStartStage();
		}
		// Repeated on each show because another screen's show takes the input processor away.
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// true recentres the camera so the whole 1280x800 world stays in view after the stretch.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
		stage.dispose();
		assets.dispose();
	}

	public void loadAsset(String path, Class<?> type) {
		assets.load(path, type);
	}

	public void loadTextureAsset(String path) {
		loadAsset(path, Texture.class);
	}

	public void loadTextureAsset(String path, TextureFilter filter) {
		TextureParameter parameter = new TextureParameter();
		parameter.minFilter = filter;
		parameter.magFilter = filter;
		assets.load(path, Texture.class, parameter);
	}

	/**
	 * Works only for a path queued in loadResources, and only after the first show has loaded it.
	 */
	public <T> T getAsset(String path, Class<T> type) {
		return assets.get(path, type);
	}

	public Texture getTextureAsset(String path) {
		return getAsset(path, Texture.class);
	}

	public void addAtlasRegions(TextureAtlas atlas) {
		for (AtlasRegion region : atlas.getRegions()) {
			// A region whose name is already present replaces the earlier one, even if it came
			// from another atlas.
			atlasRegions.put(region.name, region);
		}
	}

	public TextureRegion getAtlasRegion(String name) {
		return atlasRegions.get(name);
	}

	/**
	 * Names are relative to the fnt/ and sfx/ folders and must match the queued path, so
	 * getMusic("theme.ogg") reads "sfx/theme.ogg".
	 */
	public BitmapFont getFont(String name) {
		return getAsset("fnt/" + name, BitmapFont.class);
	}

	public Music getMusic(String name) {
		return getAsset("sfx/" + name, Music.class);
	}

	/** Plays only while the sound setting is on. */
	public void playMusic(String name, boolean loop) {
		// The setting is read at each call, so turning sound off blocks later plays but does not
		// stop music already playing.
		if (game_.isSoundOn()) {
			Music music = getMusic(name);
			music.setLooping(loop);
			music.play();
		}
	}

	public void addActor(Actor actor) {
		stage.addActor(actor);
	}
}
