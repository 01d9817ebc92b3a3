package com.me.canyoucarceles.actions;

import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.me.canyoucarceles.actors.Item;

/**
 * The item flies from its slot to the point; there it is hidden, leaves the inventory and
 * onArrival runs.
 */
public class MoveItemFromInventory extends MoveToAction {

	public MoveItemFromInventory(float x, float y) {
		setPosition(x, y);
		setDuration(Item.FLIGHT_DURATION);
	}

	@Override
	protected void end() {
		Item item = (Item) target;
		item.setVisible(false);
		item.removeFromInvetory();
		onArrival();
	}

	public void onArrival() {

	}
}
