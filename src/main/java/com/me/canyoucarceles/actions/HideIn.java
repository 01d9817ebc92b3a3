package com.me.canyoucarceles.actions;

import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;

/** Fades the actor out over the duration and hides it, then calls onFinish. */
public class HideIn extends AlphaAction {

	public HideIn(float duration) {
		setAlpha(0);
		setDuration(duration);
	}

	@Override
	protected void end() {
		target.setVisible(false);
		onFinish();
	}

	public void onFinish() {

	}
}
