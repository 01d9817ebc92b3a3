package com.me.canyoucarceles.actors.specialactors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.me.canyoucarceles.actors.RegionActor;

/**
 * A cell that shows one of its regions, numbered from 0 in the order they were added. An empty
 * region draws nothing and keeps region 0's size.
 */
public class RegionState extends RegionActor {

	private final Array<TextureRegion> regions;
	private int state;

	public RegionState(Texture texture, float x, float y) {
		super(texture, x, y);
		regions = new Array<TextureRegion>();
		regions.add(getRegion());
	}

	/** A cell at x, y with the regions of the molde. */
	public RegionState(RegionState molde, float x, float y) {
		super(molde.getRegion(), x, y, molde.getWidth(), molde.getHeight(), true);
		regions = molde.regions;
	}

	public void addRegion(Texture texture) {
		regions.add(new TextureRegion(texture));
	}

	public void addRegion() {
		regions.add(null);
	}

	public int getState() {
		return state;
	}

	/** Shows the region numbered state, going round after the last. */
	public void setState(int state) {
		this.state = state % regions.size;
		setRegion(regions.get(this.state));
	}
}
