/*
 * Base for touch targets: every constructor ends in the six-argument one, which attaches a
 * listener that forwards each touch-down to onTouchDown for subclasses to override. Constructors
 * without a region pass a null image, so the button is an invisible area of the given size that
 * still reacts.
 */
package com.me.canyoucarceles.actors.specialactors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.me.canyoucarceles.actors.RegionActor;

/**
 * A touch area, drawn only where it has an image. A touch calls onTouchDown. The boolean is its
 * visibility.
 */
public class ActionButton extends RegionActor {

	public ActionButton(float x, float y, float size) {
		this(x, y, size, true);
	}

	public ActionButton(float x, float y, float size, boolean visible) {
		this(null, x, y, size, size, visible);
	}

	public ActionButton(float x, float y, float width, float height) {
		this(null, x, y, width, height, true);
	}

	public ActionButton(Texture texture, float x, float y, float size) {
		this(new TextureRegion(texture), x, y, size);
	}

	public ActionButton(TextureRegion region, float x, float y) {
		this(region, x, y, region.getRegionWidth(), region.getRegionHeight(), true);
	}

	public ActionButton(TextureRegion region, float x, float y, float size) {
		this(region, x, y, size, size, true);
	}

	public ActionButton(TextureRegion region, float x, float y, float width, float height) {
		this(region, x, y, width, height, true);
	}

	public ActionButton(TextureRegion region, float x, float y, float width, float height,
			boolean visible) {
		super(region, x, y, width, height, visible);
		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				onTouchDown();
				// Returning true claims the touch, so the later drag and release of that pointer
				// come to this listener; the action runs on press, not on release.
				return true;
			}
		});
	}

	public void onTouchDown() {

	}
}
