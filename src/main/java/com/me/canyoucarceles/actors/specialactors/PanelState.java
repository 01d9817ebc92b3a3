package com.me.canyoucarceles.actors.specialactors;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Array;

/**
 * A panel of cells made from one molde. A touch on a cell shows its next region and calls onTouch;
 * the panel is correct when the cells' region numbers, in order, are the password's digits.
 */
public class PanelState extends Group {

	private final Array<RegionState> states = new Array<RegionState>();
	private RegionState molde;
	private String password;

	public PanelState() {
		toCreateMolde();
	}

	public void toCreateMolde() {

	}

	public void setMolde(RegionState molde) {
		this.molde = molde;
	}

	public void addState(float x, float y, int first) {
		final RegionState state = new RegionState(molde, x, y);
		state.setState(first);
		state.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				state.setState(state.getState() + 1);
				onTouch();
				return true;
			}
		});
		states.add(state);
		addActor(state);
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean isCorrecto() {
		StringBuilder code = new StringBuilder();
		for (RegionState state : states) {
			code.append(state.getState());
		}
		return code.toString().equals(password);
	}

	public void onTouch() {

	}
}
