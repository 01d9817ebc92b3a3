package com.me.canyoucarceles.actors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.me.canyoucarceles.actions.TransitionToActor;
import com.me.canyoucarceles.actors.specialactors.ActionButton;
import com.me.canyoucarceles.screens.ScreenLevel;

/**
 * A room of a level: its background at (43, 224) and what onCreateScene adds over it. It starts
 * hidden; the level shows the actual scene.
 */
public class Scene extends Group {

	private static final float TRANSITION = 0.3f;

	private final ScreenLevel level;
	private Scene enteredFrom;

	public Scene(ScreenLevel level, Texture background) {
		this.level = level;
		addActor(new RegionActor(background, 43, 224));
		setVisible(false);
		onCreateScene();
	}

	public void onCreateScene() {

	}

	public void linkToScenes() {

	}

	public void onEnterScene() {

	}

	public void onExitScene() {

	}

	/** The scene whose access led here last, or null for the first scene. */
	public Scene getEnteredFrom() {
		return enteredFrom;
	}

	/** A touch area that makes its scene the actual one, with a fade unless told otherwise. */
	public class AccessTo extends ActionButton {

		private final Scene targetScene;
		private final boolean fade;

		public AccessTo(Scene target, float x, float y, float size) {
			this(target, x, y, size, true);
		}

		public AccessTo(Scene target, float x, float y, float size, boolean fade) {
			super(x, y, size);
			this.targetScene = target;
			this.fade = fade;
		}

		@Override
		public void onTouchDown() {
			targetScene.enteredFrom = Scene.this;
			if (!fade) {
				level.setActualScene(targetScene);
				return;
			}
			Scene.this.addAction(new TransitionToActor(TRANSITION, targetScene) {
				@Override
				public void onStart() {
					level.setActualScene(targetScene);
					// Shown again so that it fades out.
					Scene.this.setVisible(true);
				}
			});
		}
	}
}
