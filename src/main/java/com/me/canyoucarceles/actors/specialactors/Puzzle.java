package com.me.canyoucarceles.actors.specialactors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.me.canyoucarceles.actors.RegionActor;

/**
 * A grid of blocks, each facing N, E, S or O (west), all N at first. A touch turns a block a
 * quarter clockwise and onRotateBlock runs when the turn ends. The puzzle is complete when the
 * facings, in the order the blocks were added, are the password.
 */
public class Puzzle extends Group {

	private static final String FACINGS = "NESO";
	private static final float TURN_DURATION = 0.2f;

	private final Array<Block> blocks = new Array<Block>();
	private final float puzzleX, puzzleY, cellWidth, cellHeight;
	private String password;

	/** Cells the size of the blocks' images. */
	public Puzzle(int columns, int rows, float x, float y) {
		this(columns, rows, x, y, 0, 0);
	}

	public Puzzle(int columns, int rows, float x, float y, float cellWidth, float cellHeight) {
		puzzleX = x;
		puzzleY = y;
		this.cellWidth = cellWidth;
		this.cellHeight = cellHeight;
		toCreatePuzzle();
	}

	public void toCreatePuzzle() {

	}

	public void addBlock(Block block) {
		blocks.add(block);
		addActor(block);
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean isPuzzleComplete() {
		StringBuilder facings = new StringBuilder();
		for (Block block : blocks) {
			facings.append(FACINGS.charAt(block.facing));
		}
		return facings.toString().equals(password);
	}

	public void onRotateBlock() {

	}

	public class Block extends RegionActor {

		private int facing;

		public Block(Texture texture, int column, int row) {
			this(new TextureRegion(texture), column, row);
		}

		public Block(TextureRegion region, int column, int row) {
			super(region, 0, 0);
			setPosition(puzzleX + column * (cellWidth > 0 ? cellWidth : getWidth()),
					puzzleY + row * (cellHeight > 0 ? cellHeight : getHeight()));
			addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					facing = (facing + 1) % FACINGS.length();
					addAction(Actions.sequence(Actions.rotateBy(-90, TURN_DURATION), Actions.run(new Runnable() {
						@Override
						public void run() {
							onRotateBlock();
						}
					})));
					return true;
				}
			});
		}
	}
}
