package com.me.canyoucarceles.actors.specialactors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Buttons that each add their code to the touches made since reset, then call onNewTouch.
 */
public class CodeTouch extends Group {

	private String touches = "";

	public CodeTouch() {
		toCreatePassTouch();
	}

	public void toCreatePassTouch() {

	}

	public void addButtonToCodeTouch(CodeButton button) {
		addActor(button);
	}

	public void onNewTouch() {

	}

	/** Whether the touches since reset end with the code. */
	public boolean isCodeTouch(String code) {
		return touches.endsWith(code);
	}

	public void reset() {
		touches = "";
	}

	public class CodeButton extends ActionButton {

		private final String code;

		public CodeButton(String code, Texture texture, float x, float y) {
			super(new TextureRegion(texture), x, y);
			this.code = code;
		}

		@Override
		public void onTouchDown() {
			touches += code;
			onNewTouch();
		}
	}
}
