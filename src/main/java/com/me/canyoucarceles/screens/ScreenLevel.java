package com.me.canyoucarceles.screens;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.me.canyoucarceles.MyGame;
import com.me.canyoucarceles.StageScreen;
import com.me.canyoucarceles.actors.Item;
import com.me.canyoucarceles.actors.Scene;
import com.me.canyoucarceles.actors.specialactors.ActionButton;
import com.me.canyoucarceles.actors.specialactors.FloatingButton;

/**
 * A level: its scenes, the inventory of 8 slots below them, a back button and a menu button. Its
 * class Level_N takes its files from gfx/levels/levelN/.
 */
public class ScreenLevel extends StageScreen {

	public interface CreatingLevel {
		void loadLevelResources();

		void createLevel();

		void addItems();

		void addScenes();

		void linkScenes();
	}

	private static final String MENU_ATLAS = "gfx/mainmenu/mainElements.atlas";

	private final int numLevel;
	private final Group scenes = new Group();
	private final Item[] inventory = new Item[8];
	private Item selectedItem;
	private Scene actualScene;
	private ActionButton btnBack;

	public ScreenLevel(MyGame game) {
		super(game);
		numLevel = Integer.parseInt(getClass().getSimpleName().substring("Level_".length()));
	}

	@Override
	public void loadResources() {
		loadAsset(MENU_ATLAS, TextureAtlas.class);
		((CreatingLevel) this).loadLevelResources();
	}

	@Override
	public void onStartStage() {
		addAtlasRegions(getAsset(MENU_ATLAS, TextureAtlas.class));
		// Scenes go under the items, and both buttons over everything.
		addActor(scenes);
		btnBack = new ActionButton(getAtlasRegion("backButton"), 1113, 460) {
			@Override
			public void onTouchDown() {
				setActualScene(actualScene.getEnteredFrom());
			}
		};
		FloatingButton fbtMenu = new FloatingButton(getAtlasRegion("btnOptions"), 1133, 640) {
			@Override
			public void onReleaseButton() {
				game_.showOptions();
			}
		};
		((CreatingLevel) this).createLevel();
		addActor(btnBack);
		addActor(fbtMenu);
	}

	public int getNumLevel() {
		return numLevel;
	}

	public Texture getLvlTexture(String name) {
		return getTextureAsset("gfx/levels/level" + numLevel + "/" + name);
	}

	public void addItem(Item item) {
		addActor(item);
	}

	public void addScene(Scene scene) {
		scenes.addActor(scene);
	}

	/** Leaves the actual scene for the given one, which is then the only one shown. */
	public void setActualScene(Scene scene) {
		if (actualScene != null) {
			actualScene.onExitScene();
			actualScene.setVisible(false);
		}
		actualScene = scene;
		// A fade still running from this scene would hide it when it ends.
		scene.clearActions();
		scene.getColor().a = 1;
		scene.onEnterScene();
		scene.setVisible(true);
		btnBack.setVisible(scene.getEnteredFrom() != null);
	}

	public void goToNextLevel() {
		game_.goToNextLevel();
	}

	public boolean isInventoryFull() {
		return freeSlot() < 0;
	}

	private int freeSlot() {
		for (int slot = 0; slot < inventory.length; slot++) {
			if (inventory[slot] == null) {
				return slot;
			}
		}
		return -1;
	}

	/** Puts the item in the first free slot and returns it, or -1 when every slot is taken. */
	public int putInInventory(Item item) {
		int slot = freeSlot();
		if (slot >= 0) {
			inventory[slot] = item;
		}
		return slot;
	}

	public void takeOutOfInventory(int slot) {
		inventory[slot] = null;
	}

	public Item getSelectedItem() {
		return selectedItem;
	}

	public void setSelectedItem(Item item) {
		selectedItem = item;
	}
}
