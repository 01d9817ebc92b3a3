package com.me.canyoucarceles.actors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.me.canyoucarceles.actors.specialactors.ActionButton;
import com.me.canyoucarceles.screens.ScreenLevel;

/**
 * An object of a level, hidden until it is caught. In the inventory a touch selects it, a second
 * touch deselects it, and a touch with its fusion partner selected puts their fusion in its place.
 */
public class Item extends ActionButton {

	public static final float FLIGHT_DURATION = 0.5f;
	private static final float SLOT_X = 60, SLOT_Y = 62, SLOT_STEP = 130, SELECTED_SCALE = 1.2f;

	private final ScreenLevel level;
	private int slot = -1;
	private boolean captured;
	private Item fusionPartner, fusionResult;

	public Item(ScreenLevel level, TextureRegion region) {
		super(region, 0, 0, region.getRegionWidth(), region.getRegionHeight(), false);
		this.level = level;
	}

	@Override
	public void onTouchDown() {
		if (slot < 0) {
			return;
		}
		Item selected = level.getSelectedItem();
		if (selected == this) {
			deselectItem();
		} else if (selected != null && selected.fusionPartner == this) {
			selected.setVisible(false);
			selected.removeFromInvetory();
			setVisible(false);
			removeFromInvetory();
			selected.fusionResult.showAndMoveToInventoryFrom(getX(), getY());
		} else {
			if (selected != null) {
				selected.deselectItem();
			}
			level.setSelectedItem(this);
			setScale(SELECTED_SCALE);
		}
	}

	public boolean isSelected() {
		return level.getSelectedItem() == this;
	}

	public boolean isCaptured() {
		return captured;
	}

	public void deselectItem() {
		setScale(1);
		if (isSelected()) {
			level.setSelectedItem(null);
		}
	}

	public void setToFusion(Item partner, Item result) {
		fusionPartner = partner;
		fusionResult = result;
	}

	public void setRegionToCatch(Actor region) {
		setRegionToCatch(region, false);
	}

	/**
	 * A touch on the region, with a free slot, hides it (or removes it from its scene) and the
	 * item flies from there into the inventory.
	 */
	public void setRegionToCatch(final Actor region, final boolean remove) {
		region.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (level.isInventoryFull()) {
					return false;
				}
				region.removeListener(this);
				if (remove) {
					region.remove();
				} else {
					region.setVisible(false);
				}
				showAndMoveToInventoryFrom(region.getX(), region.getY());
				return true;
			}
		});
	}

	public void showAndMoveToInventoryFrom(float x, float y) {
		setPosition(x, y);
		moveToInventory();
	}

	/** Shows the item and flies it from where it stands into the first free slot. */
	public void moveToInventory() {
		if (slot < 0) {
			slot = level.putInInventory(this);
		}
		if (slot < 0) {
			return;
		}
		captured = true;
		setVisible(true);
		returnToSlot(FLIGHT_DURATION);
	}

	public void returnToSlot(float duration) {
		if (slot >= 0) {
			addAction(Actions.moveTo(SLOT_X + slot * SLOT_STEP, SLOT_Y, duration));
		}
	}

	public void removeFromInvetory() {
		deselectItem();
		if (slot >= 0) {
			level.takeOutOfInventory(slot);
			slot = -1;
		}
	}
}
