package com.me.canyoucarceles.actions;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * Goes from the actor that runs it to the target: onStart, then the target is shown and fades in
 * while the actor fades out, then the actor is hidden and onFinish runs.
 */
public class TransitionToActor extends TemporalAction {

	private final Actor target;

	public TransitionToActor(float duration, Actor target) {
		super(duration);
		this.target = target;
	}

	@Override
	protected void begin() {
		onStart();
		target.setVisible(true);
	}

	@Override
	protected void update(float percent) {
		actor.getColor().a = 1 - percent;
		target.getColor().a = percent;
	}

	@Override
	protected void end() {
		actor.setVisible(false);
		actor.getColor().a = 1;
		onFinish();
	}

	public void onStart() {

	}

	public void onFinish() {

	}
}
