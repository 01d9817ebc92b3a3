package com.me.canyoucarceles.actors.specialactors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.utils.Align;
import com.me.canyoucarceles.actors.RegionActor;

/**
 * A handle on a circle whose centre lies radius to the left of the handle's centre. A drag of the
 * resistance around the centre turns it one step of the set angle that way (counter-clockwise
 * positive): onStartMove runs and the handle orbits the centre over the set duration. No step
 * starts while it is rotating.
 */
public class RotatingButton extends RegionActor {

	private final float centerX, centerY, radius;
	private float stepAngle, stepDuration, resistance, relativeAngle, dragged, lastX, lastY;

	public RotatingButton(float x, float y, float width, float height, float radius) {
		this((TextureRegion) null, x, y, width, height, radius);
	}

	public RotatingButton(Texture texture, float x, float y, float width, float height,
			float radius) {
		this(new TextureRegion(texture), x, y, width, height, radius);
	}

	private RotatingButton(TextureRegion region, float x, float y, float width, float height,
			float radius) {
		super(region, x, y, width, height, true);
		this.radius = radius;
		centerX = x + width / 2 - radius;
		centerY = y + height / 2;
		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				lastX = event.getStageX();
				lastY = event.getStageY();
				dragged = 0;
				return true;
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				// The part of the move that goes round the centre, counter-clockwise positive.
				float fromX = lastX - centerX, fromY = lastY - centerY;
				lastX = event.getStageX();
				lastY = event.getStageY();
				float distance = (float) Math.hypot(fromX, fromY);
				if (distance > 0) {
					dragged += (fromX * (lastY - centerY) - fromY * (lastX - centerX)) / distance;
				}
				if (!isRotating() && Math.abs(dragged) >= resistance) {
					turn(Math.signum(dragged) * stepAngle);
					dragged = 0;
				}
			}
		});
	}

	private void turn(final float step) {
		final float from = relativeAngle;
		relativeAngle = ((from + step) % 360 + 360) % 360;
		onStartMove(step);
		addAction(new TemporalAction(stepDuration) {
			@Override
			protected void update(float percent) {
				float angle = from + step * percent;
				setPosition(centerX + radius * MathUtils.cosDeg(angle),
						centerY + radius * MathUtils.sinDeg(angle), Align.center);
			}
		});
	}

	public void setValues(float angle, float duration) {
		stepAngle = angle;
		stepDuration = duration;
	}

	public void setResistance(float resistance) {
		this.resistance = resistance;
	}

	public float getDuration() {
		return stepDuration;
	}

	public boolean isRotating() {
		return getActions().size > 0;
	}

	/** The sum of the steps, in [0, 360). */
	public float getRelativeAngle() {
		return relativeAngle;
	}

	public void onStartMove(float turningAngle) {

	}
}
