package com.me.canyoucarceles.actions;

import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;

/** Shows the actor and fades it in over the duration, then calls onFinish. */
public class ShowIn extends AlphaAction {

	public ShowIn(float duration) {
		setAlpha(1);
		setDuration(duration);
	}

	@Override
	protected void begin() {
		target.setVisible(true);
		target.getColor().a = 0;
		super.begin();
	}

	@Override
	protected void end() {
		onFinish();
	}

	public void onFinish() {

	}
}
