/*
 * Builds one level of a point-and-click game. It queues the level's textures and item atlas,
 * creates three items and seven scenes, then links the hub scene scnPrincipal to the other six
 * through access points. Progress flows as a chain: itemPanuelo is caught in scnPanuelo and wiped
 * on the mirror in scnEspejo, the correct panel code in scnCodigo exposes itemLlave, itemLlave
 * frees itemGrillete in scnGrillete, and itemGrillete breaks the wall in scnPared. The three
 * boolean fields are written by the side scenes and read by scnPrincipal each time it is entered,
 * which shows the changed regions and, once the puzzle in scnPuerta is solved, the exit button.
 */
package com.me.canyoucarceles.screens;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.me.canyoucarceles.MyGame;
import com.me.canyoucarceles.actions.MoveItemFromInventory;
import com.me.canyoucarceles.actions.MoveReturningItem;
import com.me.canyoucarceles.actions.ShowIn;
import com.me.canyoucarceles.actors.Item;
import com.me.canyoucarceles.actors.RegionActor;
import com.me.canyoucarceles.actors.Scene;
import com.me.canyoucarceles.actors.specialactors.ActionButton;
import com.me.canyoucarceles.actors.specialactors.PanelState;
import com.me.canyoucarceles.actors.specialactors.Puzzle;
import com.me.canyoucarceles.actors.specialactors.RegionState;

/**
 * Acts as its own CreatingLevel, so the base screen receives these resource and creation callbacks
 * from this same object.
 */
public class Level_1 extends ScreenLevel implements ScreenLevel.CreatingLevel {

	// LEVEL 1 RECURSOS

	/* ESCENAS */
	private Scene scnPrincipal, scnCodigo, scnEspejo, scnPared, scnPuerta,
			scnPanuelo, scnGrillete;

	/* ITEMS */
	private Item itemPanuelo, itemLlave, itemGrillete;

	/*
	 * VARIABLES NECESARIAS
	 */
	private boolean limpiadoEspejo, abiertoPuerta, abiertaPared;

	/* CONSTRUCTOR */
	public Level_1(MyGame game) {
		super(game);
	}

	@Override
	public void loadLevelResources() {
		// Every file name later passed to getLvlTexture must be queued here, or the lookup has no
		// loaded texture to return.
		loadAsset("gfx/levels/level1/scnCodigo.jpg", Texture.class);
		loadAsset("gfx/levels/level1/scnEspejo.jpg", Texture.class);
		loadAsset("gfx/levels/level1/scnGrillete.jpg", Texture.class);
		loadAsset("gfx/levels/level1/scnPanuelo.jpg", Texture.class);
		loadAsset("gfx/levels/level1/scnPared.jpg", Texture.class);
		loadAsset("gfx/levels/level1/scnPrincipal.jpg", Texture.class);
		loadAsset("gfx/levels/level1/scnPuerta.jpg", Texture.class);

		loadAsset("gfx/levels/level1/regCodigoEspejo.jpg", Texture.class);
		loadAsset("gfx/levels/level1/regTouch.jpg", Texture.class);
		loadAsset("gfx/levels/level1/regCodigoAbierto.jpg", Texture.class);
		loadAsset("gfx/levels/level1/regParedRota.jpg", Texture.class);
		loadAsset("gfx/levels/level1/regClave.png", Texture.class);

		loadAsset("gfx/levels/level1/regCodigoEspejo_Principal.jpg",
				Texture.class);
		loadAsset("gfx/levels/level1/regGrillete_Principal.jpg", Texture.class);
		loadAsset("gfx/levels/level1/regPanuelo_Principal.jpg", Texture.class);
		loadAsset("gfx/levels/level1/regParedRota_Principal.jpg", Texture.class);
		loadAsset("gfx/levels/level1/regSalida_Principal.jpg", Texture.class);

		loadAsset("gfx/levels/level1/catchPanuelo.jpg", Texture.class);
		loadAsset("gfx/levels/level1/catchLlave.jpg", Texture.class);
		loadAsset("gfx/levels/level1/catchGrillete.jpg", Texture.class);

		loadAsset("gfx/levels/level1/items.atlas", TextureAtlas.class);
	}

	@Override
	public void createLevel() {
		// Atlas regions are registered first because addItems looks items up by region name. Items
		// then exist before scenes are built, since scene code such as scnPanuelo's calls methods
		// on them. Scenes must exist before linkScenes wraps them in access points.
		addAtlasRegions(getAsset("gfx/levels/level1/items.atlas",
				TextureAtlas.class));

		addItems();
		addScenes();
		linkScenes();

		// The player starts in the hub scene, from which every other scene is reached.
		setActualScene(scnPrincipal);

		// INICIALIZA VARIABLES
		abiertoPuerta = false;
		// The flags are reset on every createLevel call, so a rebuilt level starts with the mirror
		// uncleaned, the wall intact and the door locked.
		limpiadoEspejo = false;
		abiertaPared = false;
	}

	@Override
	public void addItems() {
		// Each region name must exist in items.atlas loaded above.
		itemPanuelo = new Item(this, getAtlasRegion("itemPanuelo"));
		itemLlave = new Item(this, getAtlasRegion("itemLlave"));
		itemGrillete = new Item(this, getAtlasRegion("itemGrillete"));

		addItem(itemPanuelo);
		addItem(itemLlave);
		addItem(itemGrillete);
	}

	@Override
	public void addScenes() {
		// Scenes are anonymous subclasses, so their actors are fields of the subclass while the
		// level's items and flags are reached through the enclosing Level_1 instance.
		scnCodigo = new Scene(this, getLvlTexture("scnCodigo.jpg")) {

			// ELEMENTOS DE LA ESCENA
			PanelState panel;
			RegionActor regCodigoAbierto, catchLlave;

			@Override
			public void onCreateScene() {
				regCodigoAbierto = new RegionActor(
						getLvlTexture("regCodigoAbierto.jpg"), 43, 224, 1053,
						581, false);
				catchLlave = new RegionActor(getLvlTexture("catchLlave.jpg"),
						442, 272, false);

				panel = new PanelState() {

					@Override
					public void toCreateMolde() {
						// The mould is a single touch region placed at the same height as the top
						// row of the panel.
						RegionState temp = new RegionState(
								getLvlTexture("regTouch.jpg"), 300, 629);
						temp.addRegion();
						setMolde(temp);
					}

					@Override
					public void onTouch() {
						// The panel is checked after every touch, so the open-code region and the
						// key appear as soon as the last correct state is set. Only after that can
						// itemLlave be picked up from catchLlave.
						if (isCorrecto()) {
							regCodigoAbierto.addAction(new ShowIn(0.5f));

							catchLlave.addAction(new ShowIn(0.5f));
							itemLlave.setRegionToCatch(catchLlave);
						}
					}
				};

				// Sixteen states form a 4 by 4 grid: x runs 329, 439, 549, 659 and y runs 629,
				// 519, 409, 299, a 110 pitch each way, added row by row from the top.
				panel.addState(329, 629, 1);
				panel.addState(439, 629, 1);
				panel.addState(549, 629, 1);
				panel.addState(659, 629, 1);

				panel.addState(329, 519, 1);
				panel.addState(439, 519, 1);
				panel.addState(549, 519, 1);
				panel.addState(659, 519, 1);

				panel.addState(329, 409, 1);
				panel.addState(439, 409, 1);
				panel.addState(549, 409, 1);
				panel.addState(659, 409, 1);

				panel.addState(329, 299, 1);
				panel.addState(439, 299, 1);
				panel.addState(549, 299, 1);
				panel.addState(659, 299, 1);

				// The password has 16 characters, matching the sixteen states added above.
				panel.setPassword("0100010110100101");

				addActor(panel);

				addActor(regCodigoAbierto);
				addActor(catchLlave);
			}
		};

		scnEspejo = new Scene(this, getLvlTexture("scnEspejo.jpg")) {
			ActionButton btnEspejo;
			RegionActor regCodigoEspejo;
			// Counts wipes that reached the mirror. It lives in the scene subclass, so it is kept
			// for as long as this scene object exists.
			int limpiadas = 0;

			@Override
			public void onCreateScene() {
				regCodigoEspejo = new RegionActor(
						getLvlTexture("regCodigoEspejo.jpg"), 221, 254, false);

				btnEspejo = new ActionButton(430, 418, 200) {
					@Override
					public void onTouchDown() {
						// Touching the mirror does nothing unless itemPanuelo is the selected
						// item.
						if (itemPanuelo.isSelected()) {
							itemPanuelo.addAction(new MoveReturningItem(430,
									418) {
								@Override
								public void onArrival() {
									// The pre-increment makes the tenth arrival fire the reveal
									// exactly once: arrivals 1 to 9 fail the test, 10 matches, and
									// 11 or more never match again.
									if (++limpiadas == 10) {
										regCodigoEspejo
												.addAction(new ShowIn(5) {
													@Override
													public void onFinish() {
														// The flag is set only when the five-unit ShowIn
														// finishes, not when the tenth wipe lands, so
														// leaving early can leave the hub unchanged.
														limpiadoEspejo = true;
													}
												});
									}
								}
							});
						}
					}
				};

				addActor(regCodigoEspejo);
				addActor(btnEspejo);
			}
		};

		scnGrillete = new Scene(this, getLvlTexture("scnGrillete.jpg")) {
			RegionActor catchGrillete;
			ActionButton btnGrillete;

			@Override
			public void onCreateScene() {
				catchGrillete = new RegionActor(
						getLvlTexture("catchGrillete.jpg"), 382.6f, 225.2f);
				btnGrillete = new ActionButton(426, 332, 200) {
					@Override
					public void onTouchDown() {
						if (itemLlave.isSelected()) {
							// The key travels from the inventory to the shackle at 526, 432.
							// Unlike the returning moves elsewhere, this uses
							// MoveItemFromInventory.
							itemLlave.addAction(new MoveItemFromInventory(526,
									432) {
								@Override
								public void onArrival() {
									catchGrillete.setVisible(false);
									// The shackle item is placed where the key arrived before
									// going to the inventory, so it starts its move from the spot
									// the key reached.
									itemGrillete.setPosition(526, 432);
									itemGrillete.moveToInventory();
								}
							});
						}
					}
				};

				addActor(catchGrillete);
				addActor(btnGrillete);
			}
		};

		scnPanuelo = new Scene(this, getLvlTexture("scnPanuelo.jpg")) {
			RegionActor catchPanuelo;

			@Override
			public void onCreateScene() {
				catchPanuelo = new RegionActor(
						getLvlTexture("catchPanuelo.jpg"), 496.2f, 347.4f,
						280, 256);

				addActor(catchPanuelo);

				// The handkerchief becomes catchable from this region when the scene is created.
				// The extra true argument is not used for the other catch regions.
				itemPanuelo.setRegionToCatch(catchPanuelo, true);
			}
		};

		scnPared = new Scene(this, getLvlTexture("scnPared.jpg")) {
			RegionActor regParedRota;
			// Decoy hit areas on the wall share btnPared's radius of 200, so a wrong spot still
			// animates the shackle.
			class Distractor extends ActionButton
			{
				public Distractor(float x, float y)
				{
					super(x, y, 200);			
				}
				
				public Distractor(Texture texture, float x, float y) 
				{
					super(texture, x, y, 200);
				}

				@Override
				public void onTouchDown() {
					if (itemGrillete.isSelected()) {
						// The move has no onArrival override, so a hit here never counts toward
						// golpes.
						itemGrillete.addAction(new MoveReturningItem(getX(), getY(), 0.7f));
					}
				}
			}
			
			// DISTRACTORES
			Distractor disPared, disPared2, disPared3, disPared4, disPared5, disPared6, disPared7, disPared8, disPared9, disPared10;
			ActionButton btnPared;
			int golpes = 0;

			@Override
			public void onCreateScene() {
				regParedRota = new RegionActor(
						getLvlTexture("regParedRota.jpg"), 218, 343, 628, 460,
						false);
				btnPared = new ActionButton(465.3f, 468, 200) {

					@Override
					public void onTouchDown() {
						if (itemGrillete.isSelected()) {
							itemGrillete.addAction(new MoveReturningItem(465,
									468, 0.7f) {
								@Override
								public void onArrival() {
									// Three shackle hits on the real spot break the wall. As with
									// the mirror, the pre-increment fires only on the third
									// arrival.
									if (++golpes == 3) {
										regParedRota.setVisible(true);
										abiertaPared = true;
									}
								}
							});
						}
					}
				};

				// The nine decoys are spread across the wall around btnPared's position of 465.3,
				// 468.
				disPared2 = new Distractor(58.6f, 375.3f);
				disPared3 = new Distractor(261.3f, 519.4f);
				disPared4 = new Distractor(261.6f, 316.2f);
				disPared5 = new Distractor(466, 671.2f);
				disPared6 = new Distractor(466, 265.5f);
				disPared7 = new Distractor(669.3f, 568.4f);
				disPared8 = new Distractor(670, 366);
				disPared9 = new Distractor(873.7f, 505.8f);
				disPared10 = new Distractor(873.7f, 301.9f);

				addActor(regParedRota);
				addActor(disPared2);
				addActor(disPared3);
				addActor(disPared4);
				addActor(disPared5);
				addActor(disPared6);
				addActor(disPared7);
				addActor(disPared8);
				addActor(disPared9);
				addActor(disPared10);

				addActor(btnPared);
			}

		};

		scnPrincipal = new Scene(this, getLvlTexture("scnPrincipal.jpg")) {
			// [1] ACCESOS - se añade un Interactor de acceso.
			AccessTo acsCodigo, acsEspejo, acsGrillete, acsPanuelo,
					acsPared, acsPuerta;

			// [2] ESTADOS DE ELEMENTOS DE LA ESCENA - se añade estados.
			RegionActor regCodigoEspejo_Principal, regGrillete_Principal,
					regPanuelo_Principal, regParedRota_Principal,
					regSalida_Principal;

			// [3] BOTONES DE INTERACCION DE LA ESCENA - se añade botones.
			ActionButton btnPuerta;

			// [4] FUNCION PARA ENLAZAR LOS ACCESOS Y CREAR LOS ELEMENTOS DE LA ESCENA.
			@Override
			public void linkToScenes() {
				// [1] ACCESOS
				acsCodigo = new AccessTo(scnCodigo, 140, 359, 150);
				// Each access point targets a scene field that addScenes has already assigned,
				// which is why linkScenes must run after addScenes.
				acsEspejo = new AccessTo(scnEspejo, 830, 515, 150);
				acsGrillete = new AccessTo(scnGrillete, 330, 225, 150);
				acsPanuelo = new AccessTo(scnPanuelo, 315, 548, 150);
				acsPared = new AccessTo(scnPared, 886, 357, 150);
				acsPuerta = new AccessTo(scnPuerta, 512, 425, 150);

				// [2] ESTADOS
				regCodigoEspejo_Principal = new RegionActor(
						getLvlTexture("regCodigoEspejo_Principal.jpg"), 867,
						508, false);
				regGrillete_Principal = new RegionActor(
						getLvlTexture("regGrillete_Principal.jpg"), 299, 226);
				regPanuelo_Principal = new RegionActor(
						getLvlTexture("regPanuelo_Principal.jpg"), 371.2f, 525);
				regParedRota_Principal = new RegionActor(
						getLvlTexture("regParedRota_Principal.jpg"), 924, 406,
						false);
				regSalida_Principal = new RegionActor(
						getLvlTexture("regSalida_Principal.jpg"), 510,
						306, false);

				// [3] BOTONES
				btnPuerta = new ActionButton(502, 377, 200, false) {

					@Override
					public void onTouchDown() {
						// The exit acts on touch without checking abiertoPuerta. Only onEnterScene
						// making the button visible gates it.
						goToNextLevel();
					}

				};

				// [7] AÑADE ELEMENTOS
				addActor(regCodigoEspejo_Principal);
				addActor(regGrillete_Principal);
				addActor(regPanuelo_Principal);
				addActor(regParedRota_Principal);
				addActor(regSalida_Principal);

				addActor(acsCodigo);
				addActor(acsEspejo);
				addActor(acsGrillete);
				addActor(acsPanuelo);
				addActor(acsPared);
				addActor(acsPuerta);

				addActor(btnPuerta);
			}

			// [6] FUNCION PARA ACTIVAR EL ENLACE CUANDO SE ENTRE A LA ESCENA.
			@Override
			public void onEnterScene() {
				// [2] ESTADOS
				if (itemPanuelo.isCaptured()) {
					// These checks run on every entry into the hub. Each one only hides or shows a
					// region and never reverses it, so a state that has been reached stays
					// reached.
					regPanuelo_Principal.setVisible(false);
				}
				if (limpiadoEspejo) {
					regCodigoEspejo_Principal.setVisible(true);
				}
				if (abiertaPared) {
					regParedRota_Principal.setVisible(true);
				}
				if (itemGrillete.isCaptured()) {
					regGrillete_Principal.setVisible(false);
				}
				// The door region and button change only on the next entry into the hub after the
				// puzzle is solved in scnPuerta.
				if (abiertoPuerta) {
					regSalida_Principal.setVisible(true);
					btnPuerta.setVisible(true);
				}
			}
		};

		scnPuerta = new Scene(this, getLvlTexture("scnPuerta.jpg")) {
			Puzzle puzzle;

			@Override
			public void onCreateScene() {
				puzzle = new Puzzle(3, 2, 410, 273, 110, 75) {

					@Override
					public void toCreatePuzzle() {
						// Six blocks fill the 3 by 2 grid declared in the constructor, with
						// columns 0 to 2 and rows 0 to 1, all using the same texture.
						addBlock(new Block(getLvlTexture("regClave.png"), 0, 0));
						addBlock(new Block(getLvlTexture("regClave.png"), 0, 1));
						addBlock(new Block(getLvlTexture("regClave.png"), 1, 0));
						addBlock(new Block(getLvlTexture("regClave.png"), 1, 1));
						addBlock(new Block(getLvlTexture("regClave.png"), 2, 0));
						addBlock(new Block(getLvlTexture("regClave.png"), 2, 1));

						// The password has six characters, one for each block added above.
						setPassword("SSESSO");
					}

					@Override
					public void onRotateBlock() {
						// Completion is checked after every rotation, so the flag is set on the
						// rotation that solves the puzzle and stays set after that.
						if (isPuzzleComplete()) {
							abiertoPuerta = true;
						}
					}
				};

				addActor(puzzle);
			}
		};

		// All seven scenes are registered with the level here. The hub's links are built
		// separately, in linkScenes.
		addScene(scnCodigo);
		addScene(scnEspejo);
		addScene(scnGrillete);
		addScene(scnPanuelo);
		addScene(scnPared);
		addScene(scnPrincipal);
		addScene(scnPuerta);
	}

	@Override
	public void linkScenes() {
		// Only the hub has outgoing links. The side scenes are left through the level's own
		// navigation.
		scnPrincipal.linkToScenes();
	}

}
