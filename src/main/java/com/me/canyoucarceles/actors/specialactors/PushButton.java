/*
 * Square image button whose action runs on release, wherever the finger is lifted.
 */
package com.me.canyoucarceles.actors.specialactors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.me.canyoucarceles.actors.RegionActor;

/** A button that calls onRelease when a touch begun on it ends. */
public class PushButton extends RegionActor {

	public PushButton(Texture texture, float x, float y, float size) {
		super(texture, x, y, size, size);
		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Returning true is what routes touchUp to this listener; the release then calls
				// onRelease even when it ends outside the button.
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				onRelease();
			}
		});
	}

	public void onRelease() {

	}
}
