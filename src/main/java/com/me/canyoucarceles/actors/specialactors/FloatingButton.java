/*
 * Pressable image that scales about its centre, the origin RegionActor sets, as feedback, and
 * relies on ClickListener's click detection to act on release.
 */
package com.me.canyoucarceles.actors.specialactors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.me.canyoucarceles.actors.RegionActor;

/**
 * An image button that grows to the scale of setParams while pressed and calls onReleaseButton
 * when released over it.
 */
public class FloatingButton extends RegionActor {

	/**
	 * Defaults until setParams: 10% larger over 0.1 seconds.
	 */
	private float scale = 1.1f, duration = 0.1f;

	public FloatingButton(TextureRegion region, float x, float y) {
		super(region, x, y);
		addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				addAction(Actions.scaleTo(scale, scale, duration));
				// Calling super lets ClickListener track the press, so clicked fires only when the
				// finger is lifted over the button.
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Shrinks back on every release, even one that does not count as a click.
				addAction(Actions.scaleTo(1, 1, duration));
				super.touchUp(event, x, y, pointer, button);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				onReleaseButton();
			}
		});
	}

	public void setParams(float scale, float duration) {
		this.scale = scale;
		this.duration = duration;
	}

	public void onReleaseButton() {

	}
}
