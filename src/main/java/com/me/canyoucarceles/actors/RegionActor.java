/*
 * Draws one TextureRegion at the actor's bounds. Every constructor ends in the six-argument one,
 * which sets the bounds and puts the origin at the centre so rotation and scale pivot about the
 * middle. Texture constructors wrap the whole texture in a new region; the region may be swapped
 * later or left null.
 */
package com.me.canyoucarceles.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws a texture or a region with its colour, alpha, rotation and scale. Without a size it takes
 * the image's size; the origin is its centre unless set. The boolean is its visibility.
 */
public class RegionActor extends Actor {

	private TextureRegion region;

	public RegionActor(Texture texture) {
		this(texture, 0, 0);
	}

	public RegionActor(Texture texture, boolean visible) {
		this(texture, 0, 0, visible);
	}

	public RegionActor(Texture texture, float x, float y) {
		this(new TextureRegion(texture), x, y);
	}

	public RegionActor(Texture texture, float x, float y, boolean visible) {
		this(texture, x, y, texture.getWidth(), texture.getHeight(), visible);
	}

	public RegionActor(Texture texture, float x, float y, float width, float height) {
		this(texture, x, y, width, height, true);
	}

	public RegionActor(Texture texture, float x, float y, float width, float height,
			boolean visible) {
		this(new TextureRegion(texture), x, y, width, height, visible);
	}

	public RegionActor(TextureRegion region, float x, float y) {
		this(region, x, y, region.getRegionWidth(), region.getRegionHeight(), true);
	}

	public RegionActor(TextureRegion region, float x, float y, float width, float height,
			boolean visible) {
		this.region = region;
		setBounds(x, y, width, height);
		// The origin comes from the given size, not the image's, so a 100x50 actor turns about
		// (50, 25) whatever its region measures.
		setOrigin(width / 2, height / 2);
		setVisible(visible);
	}

	public TextureRegion getRegion() {
		return region;
	}

	public void setRegion(TextureRegion region) {
		this.region = region;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// A null region draws nothing, but the actor keeps its bounds, so an image-less touch area
		// still takes input.
		if (region == null) {
			return;
		}
		Color color = getColor();
		// Alpha is multiplied by parentAlpha so that fading a parent group fades this actor too.
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
				getScaleX(), getScaleY(), getRotation());
	}
}
