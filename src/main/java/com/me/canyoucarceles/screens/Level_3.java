/*
 * Builds the third level of a point-and-click escape game: it queues the level's textures and
 * atlases, creates the inventory items, defines each scene as an anonymous Scene subclass holding
 * its buttons, overlays and pick-up regions, and then connects the scenes with access points.
 * createLevel fixes the order of calls: first atlas regions, then items, then scenes, then links,
 * then the starting scene. Progress passes between scenes through three boolean fields, which
 * scenes write in touch callbacks and read back in onEnterScene. The puzzles form a chain that
 * ends with the key: the handle sequence reveals the flashlight, the solved tile puzzle plus the
 * crowbar opens the key drawer, and the colour panel gives the key. The scissors from that drawer
 * then cut the book for the scroll, and placing the key at the door enables the exit.
 */
package com.me.canyoucarceles.screens;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.me.canyoucarceles.MyGame;
import com.me.canyoucarceles.actions.HideIn;
import com.me.canyoucarceles.actions.MoveItemFromInventory;
import com.me.canyoucarceles.actions.MoveReturningItem;
import com.me.canyoucarceles.actions.RotateIn;
import com.me.canyoucarceles.actions.ShowIn;
import com.me.canyoucarceles.actors.Item;
import com.me.canyoucarceles.actors.RegionActor;
import com.me.canyoucarceles.actors.Scene;
import com.me.canyoucarceles.actors.specialactors.ActionButton;
import com.me.canyoucarceles.actors.specialactors.PanelState;
import com.me.canyoucarceles.actors.specialactors.Puzzle;
import com.me.canyoucarceles.actors.specialactors.RegionState;

/**
 * createLevel runs addItems, addScenes and linkScenes itself in that order, so each of those
 * overrides relies on what the earlier step assigned.
 */
public class Level_3 extends ScreenLevel implements ScreenLevel.CreatingLevel {

	/**
	 * Assigned only in addScenes; other scenes' callbacks and linkToScenes bodies read these
	 * fields, so any AccessTo built before addScenes would point at null.
	 */
	private Scene scnPrincipal, scnAlmohada, scnPuerta, scnLibro, scnLibroAbierto,
			scnLlave, scnPataCabra, scnPiso, scnRecipienteAgua, scnRetrete, scnRetreteManija, scnRompecabezas, scnVentana;

	/**
	 * Items are created in addItems, which runs before addScenes, so every item field is already
	 * set when scene code created in addScenes refers to it.
	 */
	Item itemLinterna;
	private Item itemLlave, itemPataCabra, itemPergamino, itemRecipiente, itemRecipienteAgua, itemTijera;

	/**
	 * Progress flags: pergaminoPuesto is set when the scroll reaches the window, and salidaHecha
	 * when the key reaches the door. recipientePuesto is cleared when the water container is taken
	 * and set again when the empty one is put back; scnPataCabra and scnPrincipal mirror these
	 * flags on entry.
	 */
	private boolean pergaminoPuesto, salidaHecha, recipientePuesto;

	public Level_3(MyGame game) {
		super(game);
	}

	@Override
	public void loadLevelResources() {
		// Each scene texture queued here is later fetched in addScenes by the same file name
		// through getLvlTexture.
		loadAsset("gfx/levels/level3/scnLibro.jpg", Texture.class);
		loadAsset("gfx/levels/level3/scnLibroAbierto.jpg", Texture.class);
		loadAsset("gfx/levels/level3/scnLlave.jpg", Texture.class);
		loadAsset("gfx/levels/level3/scnPataCabra.jpg", Texture.class);
		loadAsset("gfx/levels/level3/scnPiso.jpg", Texture.class);
		loadAsset("gfx/levels/level3/scnAlmohada.jpg", Texture.class);
		loadAsset("gfx/levels/level3/scnPrincipal.jpg", Texture.class);
		loadAsset("gfx/levels/level3/scnPuerta.jpg", Texture.class);
		loadAsset("gfx/levels/level3/scnRecipienteAgua.jpg", Texture.class);
		loadAsset("gfx/levels/level3/scnRetrete.jpg", Texture.class);
		loadAsset("gfx/levels/level3/scnRetreteManija.jpg", Texture.class);
		loadAsset("gfx/levels/level3/scnRompecabezas.jpg", Texture.class);
		loadAsset("gfx/levels/level3/scnVentana.jpg", Texture.class);

		// Overlay textures; the seven regColor images are the states of the colour dials on the
		// key panel.
		loadAsset("gfx/levels/level3/regCajonLlaveAbierto.jpg", Texture.class);
		loadAsset("gfx/levels/level3/regColorAmarillo.jpg", Texture.class);
		loadAsset("gfx/levels/level3/regColorCoral.jpg", Texture.class);
		loadAsset("gfx/levels/level3/regColorVerde.jpg", Texture.class);
		loadAsset("gfx/levels/level3/regColorCeleste.jpg", Texture.class);
		loadAsset("gfx/levels/level3/regColorLila.jpg", Texture.class);
		loadAsset("gfx/levels/level3/regColorNaranja.jpg", Texture.class);
		loadAsset("gfx/levels/level3/regColorAzul.jpg", Texture.class);
		loadAsset("gfx/levels/level3/regLibroCortado.jpg", Texture.class);
		loadAsset("gfx/levels/level3/regLlavePuesta.jpg", Texture.class);
		loadAsset("gfx/levels/level3/regManija.png", Texture.class);
		loadAsset("gfx/levels/level3/regPergaminoPrincipal.jpg", Texture.class);
		loadAsset("gfx/levels/level3/regPergaminoPuesto.jpg", Texture.class);
		loadAsset("gfx/levels/level3/regPergaminoPuestoVentana.jpg",
				Texture.class);
		loadAsset("gfx/levels/level3/regPisoEncendido.jpg", Texture.class);
		loadAsset("gfx/levels/level3/regPuzzleCompleto.jpg", Texture.class);
		loadAsset("gfx/levels/level3/regRecipientePrincipal.jpg",
				Texture.class);
		loadAsset("gfx/levels/level3/regRecipientePuestoVentana.jpg",
				Texture.class);
		loadAsset("gfx/levels/level3/regRetreteLinterna.jpg", Texture.class);
		loadAsset("gfx/levels/level3/regSalida.jpg", Texture.class);

		// Textures for the regions an item is picked up from once that region is passed to
		// setRegionToCatch.
		loadAsset("gfx/levels/level3/catchLinterna.jpg", Texture.class);
		loadAsset("gfx/levels/level3/catchLlave.jpg", Texture.class);
		loadAsset("gfx/levels/level3/catchPergamino.jpg", Texture.class);
		loadAsset("gfx/levels/level3/catchPataCabra.jpg", Texture.class);
		loadAsset("gfx/levels/level3/catchTijera.jpg", Texture.class);
		loadAsset("gfx/levels/level3/catchRecipiente.jpg", Texture.class);
		loadAsset("gfx/levels/level3/catchRecipienteAgua.jpg", Texture.class);

		// createLevel fetches these three atlases again by the same paths and registers their
		// regions, so names such as itemLlave, btnArriba or puz00 resolve through getAtlasRegion.
		loadAsset("gfx/levels/level3/items.atlas", TextureAtlas.class);
		loadAsset("gfx/levels/level3/botones.atlas", TextureAtlas.class);
		loadAsset("gfx/levels/level3/puzzles.atlas", TextureAtlas.class);
	}

	@Override
	public void createLevel() {
		// The flags are reset whenever the level is built, so a replay starts over;
		// recipientePuesto starts true because the filled container is initially shown in place
		// (its catch and main-scene overlays are created visible).
		pergaminoPuesto = false;
		salidaHecha = false;
		recipientePuesto = true;

		// Atlas regions must be registered before addItems, because every Item looks up its image
		// by region name.
		addAtlasRegions(getAsset("gfx/levels/level3/items.atlas",
				TextureAtlas.class));
		addAtlasRegions(getAsset("gfx/levels/level3/botones.atlas",
				TextureAtlas.class));
		addAtlasRegions(getAsset("gfx/levels/level3/puzzles.atlas",
				TextureAtlas.class));
		addItems();
		addScenes();
		linkScenes();

		setActualScene(scnPrincipal);
	}

	@Override
	public void addItems() {
		itemLinterna = new Item(this, getAtlasRegion("itemLinterna"));
		itemLlave = new Item(this, getAtlasRegion("itemLlave"));
		itemPataCabra = new Item(this, getAtlasRegion("itemPataCabra"));
		itemPergamino = new Item(this, getAtlasRegion("itemPergamino"));
		itemRecipiente = new Item(this, getAtlasRegion("itemRecipiente"));
		itemRecipienteAgua = new Item(this,
				getAtlasRegion("itemRecipienteAgua"));
		itemTijera = new Item(this, getAtlasRegion("itemTijera"));

		// Registers each item with the level; the scenes only keep references and call
		// setRegionToCatch, isSelected or moveToInventory on them.
		addItem(itemLinterna);
		addItem(itemLlave);
		addItem(itemPataCabra);
		addItem(itemPergamino);
		addItem(itemRecipiente);
		addItem(itemRecipienteAgua);
		addItem(itemTijera);
	}

	@Override
	public void addScenes() {
		// A plain scene with no overrides, reachable only through acsAlmohada in the main scene.
		scnAlmohada = new Scene(this, getLvlTexture("scnAlmohada.jpg"));

		scnLibro = new Scene(this, getLvlTexture("scnLibro.jpg")) {

			AccessTo acsLibroAbierto;

			@Override
			public void linkToScenes() {
				// Created here rather than in onCreateScene, because scnLibroAbierto is assigned
				// after this scene and is only non-null once linkScenes runs.
				acsLibroAbierto = new AccessTo(scnLibroAbierto, 458, 407, 150, false);
				addActor(acsLibroAbierto);
			}
		};

		scnLibroAbierto = new Scene(this, getLvlTexture("scnLibroAbierto.jpg")) {

			RegionActor regLibroCortado, catchPergamino;
			ActionButton btnCortarLibro;

			@Override
			public void onCreateScene() {
				// Both the cut-book overlay and the scroll's catch region start hidden and are
				// revealed together when the scissors arrive.
				regLibroCortado = new RegionActor(
						getLvlTexture("regLibroCortado.jpg"), 542, 525, false);
				catchPergamino = new RegionActor(
						getLvlTexture("catchPergamino.jpg"), 542, 525, false);
				btnCortarLibro = new ActionButton(624, 500, 200) {

					@Override
					public void onTouchDown() {
						// A touch with any other item selected, or none, does nothing.
						if (itemTijera.isSelected()) {
							itemTijera
									.addAction(new MoveItemFromInventory(624,
											500) {

										@Override
										public void onArrival() {
											regLibroCortado.setVisible(true);
											catchPergamino.setVisible(true);
											// The scroll becomes collectable only from this point,
											// since its catch region is set only after the cut.
											itemPergamino
													.setRegionToCatch(catchPergamino);
											// Removing the button stops the cut from being
											// repeated with the scissors still selected.
											btnCortarLibro.remove();
										}
									});
						}
					}
				};

				addActor(regLibroCortado);
				addActor(catchPergamino);
				addActor(btnCortarLibro);
			}
		};

		scnLlave = new Scene(this, getLvlTexture("scnLlave.jpg")) {

			RegionActor catchTijera, regCajonLlaveAbierto, catchLlave;
			PanelState panel;

			@Override
			public void onCreateScene() {
				// The scissors' catch region is visible from creation, so the scissors can be
				// taken as soon as this scene is reached.
				catchTijera = new RegionActor(getLvlTexture("catchTijera.jpg"),
						367.7f, 576.2f, true);
				regCajonLlaveAbierto = new RegionActor(
						getLvlTexture("regCajonLlaveAbierto.jpg"), 349, 230, false);
				catchLlave = new RegionActor(getLvlTexture("catchLlave.jpg"),
						457, 375, false);

				// A four-dial colour lock: toCreateMolde supplies the template state with seven
				// colours, starting from yellow, and onTouch checks the combination after each
				// touch.
				panel = new PanelState() {

					@Override
					public void toCreateMolde() {
						RegionState temp = new RegionState(getLvlTexture("regColorAmarillo.jpg"),
								300, 629);

						temp.addRegion(getLvlTexture("regColorAzul.jpg"));
						temp.addRegion(getLvlTexture("regColorCeleste.jpg"));
						temp.addRegion(getLvlTexture("regColorCoral.jpg"));
						temp.addRegion(getLvlTexture("regColorVerde.jpg"));
						temp.addRegion(getLvlTexture("regColorNaranja.jpg"));
						temp.addRegion(getLvlTexture("regColorLila.jpg"));

						setMolde(temp);
					}

					@Override
					public void onTouch() {
						// On a correct combination the panel is hidden, the key and the open
						// drawer fade in over half a second, and only then is the key made
						// collectable.
						if (isCorrecto()) {
							panel.setVisible(false);
							catchLlave.addAction(new ShowIn(.5f));
							regCajonLlaveAbierto.addAction(new ShowIn(.5f));
							itemLlave.setRegionToCatch(catchLlave);
						}
					}
				};

				// Four dials share one row, spaced roughly 78 to 79 units apart; four states match
				// the four characters of the password.
				panel.addState(372, 380.7f, 1);
				panel.addState(450.1f, 380.7f, 1);
				panel.addState(529.1f, 380.7f, 1);
				panel.addState(607.1f, 380.7f, 1);

				panel.setPassword("0342");

				addActor(catchTijera);
				addActor(regCajonLlaveAbierto);
				addActor(catchLlave);
				addActor(panel);

				itemTijera.setRegionToCatch(catchTijera);
			}
		};

		scnPataCabra = new Scene(this, getLvlTexture("scnPataCabra.jpg")) {

			RegionActor regPergaminoPuestoVentana, regRecipientePuestoVentana,
					catchPataCabra;

			@Override
			public void onEnterScene() {
				// The flags can change in other scenes while this one is not shown, so the window
				// overlays are brought up to date on every entry.
				regPergaminoPuestoVentana.setVisible(pergaminoPuesto);
				regRecipientePuestoVentana.setVisible(recipientePuesto);
			}

			@Override
			public void onCreateScene() {
				regPergaminoPuestoVentana = new RegionActor(
						getLvlTexture("regPergaminoPuestoVentana.jpg"), 449,
						403, false);
				regRecipientePuestoVentana = new RegionActor(
						getLvlTexture("regRecipientePuestoVentana.jpg"), 481,
						276, true);
				// The crowbar is collectable from creation, like the scissors.
				catchPataCabra = new RegionActor(
						getLvlTexture("catchPataCabra.jpg"), 759.3f, 224, true);

				addActor(catchPataCabra);
				addActor(regPergaminoPuestoVentana);
				addActor(regRecipientePuestoVentana);

				itemPataCabra.setRegionToCatch(catchPataCabra);
			}
		};

		scnPiso = new Scene(this, getLvlTexture("scnPiso.jpg")) {

			ActionButton btnPrender;

			RegionActor regPisoEncendido;

			@Override
			public void onEnterScene() {
				// The lit floor is hidden on every entry, so it is shown only after the flashlight
				// is used during the current visit.
				regPisoEncendido.setVisible(false);
			}

			@Override
			public void onCreateScene() {
				regPisoEncendido = new RegionActor(
						getLvlTexture("regPisoEncendido.jpg"), 43, 223, false);
				btnPrender = new ActionButton(221, 326, 400) {

					@Override
					public void onTouchDown() {
						if (itemLinterna.isSelected()) {
							// Unlike the other item uses, which call MoveItemFromInventory with
							// the button's own coordinates, this uses MoveReturningItem with the
							// fixed target 400, 400.
							itemLinterna
									.addAction(new MoveReturningItem(400, 400) {

										@Override
										public void onArrival() {
											regPisoEncendido.setVisible(true);
										}
									});
						}
					}
				};

				addActor(regPisoEncendido);
				addActor(btnPrender);
			}
		};

		// The hub scene: every other scene except the open book, the key drawer and the handle is
		// entered from here, and the exit to the next level appears here.
		scnPrincipal = new Scene(this, getLvlTexture("scnPrincipal.jpg")) {
			AccessTo acsAlmohada, acsLibro, acsPataCabra, acsPiso, acsPuerta,
					acsRecipienteAgua, acsRetrete, acsRompecabezas, acsVentana;
			RegionActor regSalida, regPergaminoPrincipal,
					regRecipientePrincipal;

			ActionButton btnExit;

			@Override
			public void onCreateScene() {
				regSalida = new RegionActor(getLvlTexture("regSalida.jpg"), 472,
						289, false);
				regPergaminoPrincipal = new RegionActor(
						getLvlTexture("regPergaminoPrincipal.jpg"), 920, 481, false);
				regRecipientePrincipal = new RegionActor(
						getLvlTexture("regRecipientePrincipal.jpg"), 899, 425,
						true);
				// The trailing false creates the exit button hidden; onEnterScene shows it once
				// salidaHecha is set.
				btnExit = new ActionButton(429, 329, 300, false) {

					@Override
					public void onTouchDown() {
						goToNextLevel();
					}
				};

				addActor(regPergaminoPrincipal);
				addActor(regRecipientePrincipal);
				addActor(regSalida);
				addActor(btnExit);
			}

			@Override
			public void onEnterScene() {
				// Once the key is in the door, the door access is hidden and the exit overlay and
				// button are shown instead. acsPuerta is only assigned in linkToScenes, so this
				// relies on linkScenes running first, which createLevel does before
				// setActualScene.
				regSalida.setVisible(salidaHecha);
				acsPuerta.setVisible(!salidaHecha);
				btnExit.setVisible(salidaHecha);
				regPergaminoPrincipal.setVisible(pergaminoPuesto);
				regRecipientePrincipal.setVisible(recipientePuesto);
			}

			@Override
			public void linkToScenes() {
				// Nine access points lead from the hub, one to each scene field except
				// scnLibroAbierto, scnLlave and scnRetreteManija.
				acsAlmohada = new AccessTo(scnAlmohada, 229, 493, 150, false);
				acsLibro = new AccessTo(scnLibro, 229, 321, 150, false);
				acsPataCabra = new AccessTo(scnPataCabra, 948, 454, 150, false);
				acsPiso = new AccessTo(scnPiso, 66, 221, 150, false);
				acsPuerta = new AccessTo(scnPuerta, 499, 414, 150, false);
				acsRecipienteAgua = new AccessTo(scnRecipienteAgua, 830, 369,
						150, false);
				acsRetrete = new AccessTo(scnRetrete, 666, 336, 150, false);
				acsRompecabezas = new AccessTo(scnRompecabezas, 660, 514, 150, false);
				acsVentana = new AccessTo(scnVentana, 816, 580, 150, false);

				addActor(acsAlmohada);
				addActor(acsLibro);
				addActor(acsPataCabra);
				addActor(acsPiso);
				addActor(acsPuerta);
				addActor(acsRecipienteAgua);
				addActor(acsRetrete);
				addActor(acsRompecabezas);
				addActor(acsVentana);
			}
		};

		scnPuerta = new Scene(this, getLvlTexture("scnPuerta.jpg")) {

			ActionButton btnPonerLlave;

			RegionActor regLlavePuesta;

			@Override
			public void onCreateScene() {
				regLlavePuesta = new RegionActor(
						getLvlTexture("regLlavePuesta.jpg"), 279, 224, false);
				btnPonerLlave = new ActionButton(282, 352, 200) {

					@Override
					public void onTouchDown() {
						// Placing the key sets salidaHecha, and the main scene picks this up the
						// next time it is entered.
						if (itemLlave.isSelected()) {
							itemLlave
									.addAction(new MoveItemFromInventory(282,
											352) {

										@Override
										public void onArrival() {
											regLlavePuesta.setVisible(true);
											salidaHecha = true;
										}
									});
						}
					}
				};

				addActor(regLlavePuesta);
				addActor(btnPonerLlave);
			}
		};

		// Two buttons share the same bounds: one takes the filled container and the other puts the
		// empty one back.
		scnRecipienteAgua = new Scene(this,
				getLvlTexture("scnRecipienteAgua.jpg")) {

			ActionButton btnRecogerRecipiente, btnPonerRecipiente;

			RegionActor catchRecipiente, catchRecipienteAgua;

			@Override
			public void onCreateScene() {

				// The empty container's region starts hidden and the filled one's visible,
				// matching recipientePuesto being true at the start.
				catchRecipiente = new RegionActor(
						getLvlTexture("catchRecipiente.jpg"), 244, 328, false);
				catchRecipienteAgua = new RegionActor(
						getLvlTexture("catchRecipienteAgua.jpg"), 44, 223, true);
				btnRecogerRecipiente = new ActionButton(353, 246, 400) {

					@Override
					public void onTouchDown() {
						// No item needs to be selected: the filled container is placed at 400, 400
						// and sent to the inventory, and the button removes itself so it can be
						// taken only once.
						catchRecipienteAgua.setVisible(false);
						itemRecipienteAgua.setPosition(400, 400);
						itemRecipienteAgua.moveToInventory();
						btnRecogerRecipiente.remove();
						recipientePuesto = false;
					}
				};
				btnPonerRecipiente = new ActionButton(353, 246, 400) {

					@Override
					public void onTouchDown() {
						if (itemRecipiente.isSelected()) {
							itemRecipiente
									.addAction(new MoveItemFromInventory(400,
											400) {

										@Override
										public void onArrival() {
											// Putting the empty container back shows both catch
											// regions and sets recipientePuesto again, so the
											// window and main scenes show the container on their
											// next entry.
											catchRecipienteAgua.setVisible(true);
											catchRecipiente.setVisible(true);
											recipientePuesto = true;
										}
									});
						}
					}
				};

				addActor(catchRecipienteAgua);
				addActor(catchRecipiente);
				addActor(btnPonerRecipiente);
				addActor(btnRecogerRecipiente);
			}
		};

		scnRetrete = new Scene(this, getLvlTexture("scnRetrete.jpg")) {

			ActionButton btnHecharAgua;
			AccessTo acsRetreteManija;

			@Override
			public void onCreateScene() {
				btnHecharAgua = new ActionButton(468, 292, 200) {

					@Override
					public void onTouchDown() {
						// Pouring moves the filled container to the bowl; on arrival the empty
						// container is placed at the same point and sent to the inventory, which
						// is how the empty one is obtained.
						if (itemRecipienteAgua.isSelected()) {
							itemRecipienteAgua
									.addAction(new MoveItemFromInventory(468,
											292) {

										@Override
										public void onArrival() {
											itemRecipiente.setPosition(468, 292);
											itemRecipiente.moveToInventory();
										}
									});
						}
					}
				};

				addActor(btnHecharAgua);
			}

			@Override
			public void linkToScenes() {
				// The handle close-up is reachable only from here.
				acsRetreteManija = new AccessTo(scnRetreteManija, 309, 537, 200, false);
				addActor(acsRetreteManija);
			}

		};

		scnRetreteManija = new Scene(this, getLvlTexture("scnRetreteManija.jpg")) {

			// Four arrow buttons turn the handle; each finished turn appends that button's key to
			// pass, and the sequence 2314 reveals the flashlight.
			NuevoButom btn1, btn2, btn3, btn4;
			RegionActor catchLinterna, regManija, regRetreteLinterna;
			// The entered sequence only grows while the scene is shown and is cleared on each
			// entry.
			String pass = "";

			@Override
			public void onCreateScene() {
				regManija = new RegionActor(getLvlTexture("regManija.png"), 434,
						473, true);
				// Moves the rotation origin to 20 units from the handle's right edge, one unit
				// below its vertical middle, so turns pivot there and not at the corner.
				regManija.setOrigin(regManija.getWidth() - 20,
						regManija.getHeight() / 2 - 1);
				regRetreteLinterna = new RegionActor(
						getLvlTexture("regRetreteLinterna.jpg"), 43, 224, false);
				catchLinterna = new RegionActor(
						getLvlTexture("catchLinterna.jpg"), 297, 471, false);

				// Arguments are the button image, its shadow, x, y, size, the handle angle and the
				// key that is appended: left gives 1 at angle 0, down gives 2 at -270, right gives
				// 3 at -180, up gives 4 at -90.
				btn1 = new NuevoButom(getAtlasRegion("btnIzquierda"),
						getAtlasRegion("btnIzquierdaSombra"), 300, 435, 100, 0, 1);
				btn2 = new NuevoButom(getAtlasRegion("btnAbajo"),
						getAtlasRegion("btnAbajoSombra"), 590, 230, 100, -270, 2);
				btn3 = new NuevoButom(getAtlasRegion("btnDerecha"),
						getAtlasRegion("btnDerechaSombra"), 880, 435, 100, -180, 3);
				btn4 = new NuevoButom(getAtlasRegion("btnArriba"),
						getAtlasRegion("btnArribaSombra"), 590, 700, 100, -90, 4);

				addActor(btn1);
				addActor(btn2);
				addActor(btn3);
				addActor(btn4);
				addActor(regManija);
				addActor(regRetreteLinterna);
				addActor(catchLinterna);
			}

			@Override
			public void onEnterScene() {
				pass = "";
			}

			// Turns the handle to its angle and appends its key to the entered sequence
			class NuevoButom extends ActionButton {

				float angulo;
				int clave;

				public NuevoButom(TextureRegion region, TextureRegion shadow,
						float x, float y, float size, float angle, int key) {
					super(region, x, y, size);
					setBounds(x, y, size, size);
					angulo = angle;
					clave = key;
					// The shadow lies under the button, in the scene, at the button's bounds.
					addActor(new RegionActor(shadow, x, y, size, size, true));
				}

				@Override
				public void onTouchDown() {
					regManija.addAction(new RotateIn(angulo, .5f) {

						@Override
						public void onFinish() {
							// The key is appended only after the turn finishes. Pressing down,
							// right, left, up builds 2, 23, 231 and then 2314, which matches; a
							// wrong first press such as left gives 1, and since pass only grows it
							// can no longer match until the scene is entered again.
							pass = pass + clave;
							// After a match, further presses make the string longer than four
							// characters, so the reveal runs at most once per visit.
							if (pass.equals("2314")) {
								regRetreteLinterna.addAction(new ShowIn(.5f));
								catchLinterna.addAction(new ShowIn(.5f));
								itemLinterna.setRegionToCatch(catchLinterna);
							}
						}
					});
				}
			}
		};

		scnRompecabezas = new Scene(this, getLvlTexture("scnRompecabezas.jpg")) {

			ActionButton btnAbrirPuzzle;

			RegionActor regPuzzleCompleto;
			Puzzle puzzle;
			AccessTo acsAbrirLlave;

			@Override
			public void onCreateScene() {
				regPuzzleCompleto = new RegionActor(
						getLvlTexture("regPuzzleCompleto.jpg"), 220, 240, false);

				// A 4 by 4 grid of rotating tiles placed at 269, 272; solving it shows the full
				// picture and then the slot for the crowbar.
				puzzle = new Puzzle(4, 4, 269, 272) {

					@Override
					public void toCreatePuzzle() {
						// The two numbers given to each Block match the two digits in its region
						// name, so each tile's grid cell comes from its name.
						addBlock(new Block(getAtlasRegion("puz00"), 0, 0));
						addBlock(new Block(getAtlasRegion("puz01"), 0, 1));
						addBlock(new Block(getAtlasRegion("puz02"), 0, 2));
						addBlock(new Block(getAtlasRegion("puz03"), 0, 3));
						addBlock(new Block(getAtlasRegion("puz10"), 1, 0));
						addBlock(new Block(getAtlasRegion("puz11"), 1, 1));
						addBlock(new Block(getAtlasRegion("puz12"), 1, 2));
						addBlock(new Block(getAtlasRegion("puz13"), 1, 3));
						addBlock(new Block(getAtlasRegion("puz20"), 2, 0));
						addBlock(new Block(getAtlasRegion("puz21"), 2, 1));
						addBlock(new Block(getAtlasRegion("puz22"), 2, 2));
						addBlock(new Block(getAtlasRegion("puz23"), 2, 3));
						addBlock(new Block(getAtlasRegion("puz30"), 3, 0));
						addBlock(new Block(getAtlasRegion("puz31"), 3, 1));
						addBlock(new Block(getAtlasRegion("puz32"), 3, 2));
						addBlock(new Block(getAtlasRegion("puz33"), 3, 3));

						// Sixteen characters, one for each tile of the 4 by 4 grid.
						setPassword("EEEEEEEEEEEEEEEE");
					}

					@Override
					public void onRotateBlock() {
						// Checked after each rotation. On completion the finished picture is shown
						// and the puzzle runs a two-second HideIn; when it finishes, the puzzle
						// itself is hidden and the crowbar button appears.
						if (isPuzzleComplete()) {
							regPuzzleCompleto.setVisible(true);
							addAction(new HideIn(2) {

								@Override
								public void onFinish() {
									puzzle.setVisible(false);
									btnAbrirPuzzle.setVisible(true);
								}
							});
						}
					}
				};

				addActor(regPuzzleCompleto);
				addActor(puzzle);

				// Created hidden and shown only when the puzzle is solved. It is assigned after
				// the puzzle, but it is used only inside the completion callback.
				btnAbrirPuzzle = new ActionButton(217, 425, 200, false) {

					@Override
					public void onTouchDown() {
						if (itemPataCabra.isSelected()) {
							itemPataCabra
									.addAction(new MoveItemFromInventory(217,
											425) {

										@Override
										public void onArrival() {
											// The crowbar reveals the access to the key drawer,
											// which linkToScenes created hidden.
											acsAbrirLlave.setVisible(true);
										}
									});
						}
					}
				};

				addActor(btnAbrirPuzzle);
			}

			@Override
			public void linkToScenes() {
				acsAbrirLlave = new AccessTo(scnLlave, 400, 466, 200, false);
				// Hidden at link time so the drawer can be reached only after the crowbar step.
				acsAbrirLlave.setVisible(false);
				addActor(acsAbrirLlave);
			}
		};

		scnVentana = new Scene(this, getLvlTexture("scnVentana.jpg")) {

			ActionButton btnPonerPergamino;
			RegionActor regPergaminoPuesto;

			@Override
			public void onCreateScene() {
				regPergaminoPuesto = new RegionActor(
						getLvlTexture("regPergaminoPuesto.jpg"), 367, 262.3f, false);
				btnPonerPergamino = new ActionButton(458, 433, 200) {
					@Override
					public void onTouchDown() {
						if (itemPergamino.isSelected()) {
							itemPergamino
									.addAction(new MoveItemFromInventory(458,
											433) {

										@Override
										public void onArrival() {
											regPergaminoPuesto.setVisible(true);
											// Shows the scroll at the window here at once, while
											// the window and main scenes show it on their next
											// entry through pergaminoPuesto.
											pergaminoPuesto = true;
										}
									});
						}
					}
				};

				addActor(regPergaminoPuesto);
				addActor(btnPonerPergamino);
			}
		};

		// Registers all thirteen scenes with the level.
		addScene(scnAlmohada);
		addScene(scnLlave);
		addScene(scnLibro);
		addScene(scnLibroAbierto);
		addScene(scnPataCabra);
		addScene(scnPiso);
		addScene(scnPrincipal);
		addScene(scnPuerta);
		addScene(scnRecipienteAgua);
		addScene(scnRetreteManija);
		addScene(scnRetrete);
		addScene(scnRompecabezas);
		addScene(scnVentana);
	}

	@Override
	public void linkScenes() {
		// Only these four scenes override linkToScenes. Calling them after addScenes ensures every
		// scene field their AccessTo objects use is already assigned.
		scnPrincipal.linkToScenes();
		scnRompecabezas.linkToScenes();
		scnLibro.linkToScenes();
		scnRetrete.linkToScenes();
	}
}
