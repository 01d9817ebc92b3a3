package com.me.canyoucarceles.actions;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.me.canyoucarceles.actors.Item;

/**
 * The item flies to the point, onArrival runs, and it flies back to its slot, still selected.
 */
public class MoveReturningItem extends SequenceAction {

	public MoveReturningItem(float x, float y) {
		this(x, y, Item.FLIGHT_DURATION);
	}

	public MoveReturningItem(float x, float y, final float duration) {
		addAction(Actions.moveTo(x, y, duration));
		addAction(Actions.run(new Runnable() {
			@Override
			public void run() {
				onArrival();
				((Item) getActor()).returnToSlot(duration);
			}
		}));
	}

	public void onArrival() {

	}
}
