/*
 * Builds a point-and-click escape puzzle. It queues the level's textures, creates the inventory
 * items and their fusion pairs, and defines each scene as an anonymous Scene whose buttons react
 * to the currently selected item. createLevel runs the build steps in a fixed order (atlas
 * regions, items, scenes, links) and then starts in scnPrincipal. Progress passes between scenes
 * through five boolean fields of the outer class. One scene sets a flag in a touch or exit
 * handler, and another scene reads it on enter or exit to reveal new accesses and, at the end, the
 * button that calls goToNextLevel.
 */
package com.me.canyoucarceles.screens;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.me.canyoucarceles.MyGame;
import com.me.canyoucarceles.actions.MoveItemFromInventory;
import com.me.canyoucarceles.actions.MoveReturningItem;
import com.me.canyoucarceles.actors.Item;
import com.me.canyoucarceles.actors.RegionActor;
import com.me.canyoucarceles.actors.Scene;
import com.me.canyoucarceles.actors.specialactors.ActionButton;

/**
 * Each override fills one stage of building the level; createLevel itself calls addItems,
 * addScenes and linkScenes in that order.
 */
public class Level_5 extends ScreenLevel implements ScreenLevel.CreatingLevel {

	/**
	 * Puzzle progress shared by all scenes. cogidoPalo is set on leaving scnEsquina with the stick
	 * captured, colocadaFoto when the photo lands in scnCamara, clavadaFoto on leaving scnCamara
	 * with both nails hammered, quitadoMartillo once the hammer is taken away, and activadaAlarma
	 * when the lighter reaches scnTecho.
	 */
	private boolean cogidoPalo, colocadaFoto, clavadaFoto, quitadoMartillo, activadaAlarma;

	/**
	 * All are created in addItems. The combined items (itemPaloCuerda, itemPaloCuerdaIman,
	 * itemBotellaTela, itemMechero) get no catch region here and appear through the fusions;
	 * itemPalo, itemLima, itemFoto and both nails are handed over by showAndMoveToInventoryFrom.
	 */
	private Item itemIman, itemMartillo, itemCuerda, itemPalo, itemPaloCuerda, itemPaloCuerdaIman, itemCamara, itemFoto, itemClavo1, itemClavo2, itemBotella,
			itemTela, itemLima, itemFosforos, itemBotellaTela, itemMechero;

	/**
	 * Assigned in addScenes; scenes reach each other through these fields, so linkScenes must not
	 * run before all of them are assigned.
	 */
	private Scene scnCamaAbajo, scnCamara, scnCamarote, scnComida, scnCortina, scnDebajoMesa, scnEsquina, scnMesaCentro, scnMesaEsquina, scnPrincipal, scnRejas,
			scnSilla, scnTecho;

	public Level_5(MyGame game) {
		super(game);
	}

	/**
	 * Only queues assets through loadAsset; the scenes later fetch each texture by its file name
	 * through getLvlTexture, so a file renamed here must also be renamed where it is used.
	 */
	@Override
	public void loadLevelResources() {
		// Escenas
		loadAsset("gfx/levels/level5/scnCamaAbajo.jpg", Texture.class);
		loadAsset("gfx/levels/level5/scnCamara.jpg", Texture.class);
		loadAsset("gfx/levels/level5/scnCamarote.jpg", Texture.class);
		loadAsset("gfx/levels/level5/scnComida.jpg", Texture.class);
		loadAsset("gfx/levels/level5/scnCortina.jpg", Texture.class);
		loadAsset("gfx/levels/level5/scnDebajoMesa.jpg", Texture.class);
		loadAsset("gfx/levels/level5/scnEsquina.jpg", Texture.class);
		loadAsset("gfx/levels/level5/scnMesaCentro.jpg", Texture.class);
		loadAsset("gfx/levels/level5/scnMesaEsquina.jpg", Texture.class);
		loadAsset("gfx/levels/level5/scnPrincipal.jpg", Texture.class);
		loadAsset("gfx/levels/level5/scnRejas.jpg", Texture.class);
		loadAsset("gfx/levels/level5/scnSilla.jpg", Texture.class);
		loadAsset("gfx/levels/level5/scnTecho.jpg", Texture.class);

		// Capturas
		loadAsset("gfx/levels/level5/catchIman.jpg", Texture.class);
		loadAsset("gfx/levels/level5/catchMartillo.jpg", Texture.class);
		loadAsset("gfx/levels/level5/catchCuerda.jpg", Texture.class);
		loadAsset("gfx/levels/level5/catchCamara.jpg", Texture.class);
		loadAsset("gfx/levels/level5/catchBotella.jpg", Texture.class);
		loadAsset("gfx/levels/level5/catchTela.jpg", Texture.class);
		loadAsset("gfx/levels/level5/catchFosforos.jpg", Texture.class);

		// Regiones
		loadAsset("gfx/levels/level5/regEscobaRota.jpg", Texture.class);
		loadAsset("gfx/levels/level5/regCamaraColocada.png", Texture.class);
		loadAsset("gfx/levels/level5/regCamaraConFoto.png", Texture.class);
		loadAsset("gfx/levels/level5/regFotoEnCamara.jpg", Texture.class);
		loadAsset("gfx/levels/level5/regClavo.png", Texture.class);
		loadAsset("gfx/levels/level5/regClavoCamarote1.jpg", Texture.class);
		loadAsset("gfx/levels/level5/regClavoCamarote2.jpg", Texture.class);
		loadAsset("gfx/levels/level5/regClavoCamara1.jpg", Texture.class);
		loadAsset("gfx/levels/level5/regClavoCamara2.jpg", Texture.class);
		loadAsset("gfx/levels/level5/regLima.jpg", Texture.class);
		loadAsset("gfx/levels/level5/regImanPuesto.jpg", Texture.class);
		loadAsset("gfx/levels/level5/regImanJalado.jpg", Texture.class);
		loadAsset("gfx/levels/level5/regSillaMovida.jpg", Texture.class);
		loadAsset("gfx/levels/level5/regTechoAbierto.jpg", Texture.class);
		loadAsset("gfx/levels/level5/regPuertaAbierta.jpg", Texture.class);
		loadAsset("gfx/levels/level5/regCuerdaNoQuitada.jpg", Texture.class);
		loadAsset("gfx/levels/level5/regBotellaNoQuitada.jpg", Texture.class);
		loadAsset("gfx/levels/level5/regTelaNoQuitada.jpg", Texture.class);
		loadAsset("gfx/levels/level5/regCamaraNoQuitada.jpg", Texture.class);

		// Holds the inventory item images, registered by createLevel before addItems looks them up
		// by name.
		loadAsset("gfx/levels/level5/items.atlas", TextureAtlas.class);
	}

	@Override
	public void createLevel() {
		// Must come before addItems, which fetches every item image with getAtlasRegion.
		addAtlasRegions(getAsset("gfx/levels/level5/items.atlas", TextureAtlas.class));
		addItems();
		addScenes();
		// Links after addScenes because the AccessTo targets are the scene fields it assigns;
		// before that they are still null.
		linkScenes();

		setActualScene(scnPrincipal);

		// inicializo la información sobre el nivel
		cogidoPalo = false;
		colocadaFoto = false;
		clavadaFoto = false;
		quitadoMartillo = false;
		activadaAlarma = false;
	}

	@Override
	public void addItems() {
		// Creamos los items
		itemIman = new Item(this, getAtlasRegion("iman"));
		itemMartillo = new Item(this, getAtlasRegion("martillo"));
		itemCuerda = new Item(this, getAtlasRegion("cuerda"));
		itemPalo = new Item(this, getAtlasRegion("palo"));
		itemPaloCuerda = new Item(this, getAtlasRegion("paloCuerda"));
		itemPaloCuerdaIman = new Item(this, getAtlasRegion("paloCuerdaIman"));
		itemCamara = new Item(this, getAtlasRegion("camara"));
		itemFoto = new Item(this, getAtlasRegion("foto"));
		// Two separate nail items share the one "clavo" image; each belongs to its own hole in
		// scnCamarote and its own spot in scnCamara.
		itemClavo1 = new Item(this, getAtlasRegion("clavo"));
		itemClavo2 = new Item(this, getAtlasRegion("clavo"));
		itemBotella = new Item(this, getAtlasRegion("botella"));
		itemTela = new Item(this, getAtlasRegion("tela"));
		itemLima = new Item(this, getAtlasRegion("lima"));
		itemFosforos = new Item(this, getAtlasRegion("fosforos"));
		itemBotellaTela = new Item(this, getAtlasRegion("botellaTela"));
		itemMechero = new Item(this, getAtlasRegion("mechero"));

		// Añadimos los items al nivel
		addItem(itemIman);
		addItem(itemMartillo);
		addItem(itemCuerda);
		addItem(itemPalo);
		addItem(itemPaloCuerda);
		addItem(itemPaloCuerdaIman);
		addItem(itemCamara);
		addItem(itemFoto);
		addItem(itemClavo1);
		addItem(itemClavo2);
		addItem(itemBotella);
		addItem(itemTela);
		addItem(itemLima);
		addItem(itemFosforos);
		addItem(itemBotellaTela);
		addItem(itemMechero);

		// Establecemos las combinaciones de items
		itemPalo.setToFusion(itemCuerda, itemPaloCuerda);
		itemCuerda.setToFusion(itemPalo, itemPaloCuerda);
		itemPaloCuerda.setToFusion(itemIman, itemPaloCuerdaIman);
		itemIman.setToFusion(itemPaloCuerda, itemPaloCuerdaIman);
		itemBotella.setToFusion(itemTela, itemBotellaTela);
		itemTela.setToFusion(itemBotella, itemBotellaTela);
		itemBotellaTela.setToFusion(itemFosforos, itemMechero);
		itemFosforos.setToFusion(itemBotellaTela, itemMechero);
	}

	@Override
	public void addScenes() {
		// Crear escenas
		scnCamaAbajo = new Scene(this, getLvlTexture("scnCamaAbajo.jpg")) {

			// Atributos:

			RegionActor catchTela;

			// Funciones:

			@Override
			public void onCreateScene() {
				// Once the cloth is captured, scnPrincipal's onEnterScene hides regTelaNoQuitada.
				catchTela = new RegionActor(getLvlTexture("catchTela.jpg"), 439.5f, 460);
				addActor(catchTela);
				itemTela.setRegionToCatch(catchTela, true);
			}
		};

		scnCamara = new Scene(this, getLvlTexture("scnCamara.jpg")) {

			// Atributos:

			ActionButton btnPonerFoto, btnPonerClavo1, btnPonerClavo2;
			RegionActor regFotoEnCamara, regColocarClavo1, regColocarClavo2, regClavoCamara1, regClavoCamara2;
			boolean clavo1Puesto, clavo2Puesto;

			// Funciones:

			@Override
			public void onCreateScene() {
				// The pinned photo starts hidden and is revealed by btnPonerFoto's arrival
				// callback.
				regFotoEnCamara = new RegionActor(getLvlTexture("regFotoEnCamara.jpg"), 344, 252, 408, 425, false);
				addActor(regFotoEnCamara);

				// Reacts only when the photo is selected. On arrival it also reveals both nail
				// buttons and sets colocadaFoto, which makes scnPrincipal show the access to
				// scnCamarote where the nails are pried out. btnPonerClavo1 and 2 are assigned
				// further down in onCreateScene; that works because this callback runs only after
				// a touch.
				btnPonerFoto = new ActionButton(448, 384, 200) {
					@Override
					public void onTouchDown() {
						if (itemFoto.isSelected()) {
							itemFoto.addAction(new MoveItemFromInventory(448, 384) {
								@Override
								public void onArrival() {
									regFotoEnCamara.setVisible(true);
									btnPonerFoto.remove();
									btnPonerClavo1.setVisible(true);
									btnPonerClavo2.setVisible(true);
									colocadaFoto = true;
								}
							});
						}
					}
				};
				addActor(btnPonerFoto);

				// Loose-nail overlays: shown when a nail arrives, hidden again when it is hammered
				// in.
				regColocarClavo1 = new RegionActor(getLvlTexture("regClavo.png"), 430, 540, false);
				addActor(regColocarClavo1);

				regColocarClavo2 = new RegionActor(getLvlTexture("regClavo.png"), 586, 545, false);
				addActor(regColocarClavo2);

				// Hammered-in nail overlays, hidden until the hammer's arrival callback shows
				// them.
				regClavoCamara1 = new RegionActor(getLvlTexture("regClavoCamara1.jpg"), 362, 553, false);
				addActor(regClavoCamara1);

				regClavoCamara2 = new RegionActor(getLvlTexture("regClavoCamara2.jpg"), 560, 557, false);
				addActor(regClavoCamara2);

				// Two-step button. A tap with itemClavo1 selected places the nail; later taps with
				// itemMartillo selected hammer it in. The hammer moves with MoveReturningItem
				// while the nail moves with MoveItemFromInventory.
				btnPonerClavo1 = new ActionButton(336, 503, 150, false) {
					// Atributos:
					boolean clavoColocado;

					// Funciones:
					@Override
					public void onTouchDown() {
						if (clavoColocado == false) {
							if (itemClavo1.isSelected()) {
								itemClavo1.addAction(new MoveItemFromInventory(336, 503) {

									@Override
									public void onArrival() {
										regColocarClavo1.setVisible(true);
									}

								});
								// Set as soon as the move is started, not on arrival, so the next
								// tap is read as a hammer tap.
								clavoColocado = true;
							}
						} else {
							if (itemMartillo.isSelected()) {

								itemMartillo.addAction(new MoveReturningItem(339, 503) {
									@Override
									public void onArrival() {
										regColocarClavo1.setVisible(false);
										regClavoCamara1.setVisible(true);
										btnPonerClavo1.setVisible(false);
										// Read by onExitScene; both nail flags must be true to pin
										// the photo.
										clavo1Puesto = true;
									}
								});
							}
						}
					}
				};
				addActor(btnPonerClavo1);

				// Same two-step logic for the second nail, with its own clavoColocado.
				btnPonerClavo2 = new ActionButton(537, 513, 150, false) {
					// Atributos:
					boolean clavoColocado;

					// Funciones:
					@Override
					public void onTouchDown() {

						if (clavoColocado == false) {
							if (itemClavo2.isSelected()) {
								itemClavo2.addAction(new MoveItemFromInventory(537, 513) {
									@Override
									public void onArrival() {
										regColocarClavo2.setVisible(true);
									}
								});
								clavoColocado = true;
							}
						} else {
							if (itemMartillo.isSelected()) {
								itemMartillo.addAction(new MoveReturningItem(537, 513) {

									@Override
									public void onArrival() {
										regColocarClavo2.setVisible(false);
										regClavoCamara2.setVisible(true);
										btnPonerClavo2.setVisible(false);
										clavo2Puesto = true;
									}
								});
							}
						}
					}
				};
				addActor(btnPonerClavo2);

				// Both start false each time the scene is created.
				clavo2Puesto = false;
				clavo1Puesto = false;
			}

			// clavadaFoto is set only when leaving this scene with both nails in. The hammer is
			// removed once clavadaFoto and cogidoPalo both hold; scnEsquina runs the same check on
			// exit, and quitadoMartillo stops it from running twice, whichever exit comes last.
			@Override
			public void onExitScene() {
				// Si se han puesto los dos clavos, la foto queda clavada
				if (clavo1Puesto && clavo2Puesto)
					clavadaFoto = true;
				// Si se ha clavado la foto y se ha cogido el palo, se quita el martillo
				if (!quitadoMartillo && clavadaFoto && cogidoPalo) {
					itemMartillo.setVisible(false);
					itemMartillo.removeFromInvetory();

					quitadoMartillo = true;
				}

			}
		};

		// Source of the two nails. Each button needs itemMartillo selected. On arrival, if the
		// inventory has room, the nail item flies from the tap point into the inventory, its
		// overlay hides, and the button is removed so it cannot fire again. With a full inventory
		// nothing changes and the tap can be repeated.
		scnCamarote = new Scene(this, getLvlTexture("scnCamarote.jpg")) {

			// Atributos:

			RegionActor regClavoCamarote1, regClavoCamarote2;
			ActionButton btnClavo1, btnClavo2;

			@Override
			public void onCreateScene() {
				regClavoCamarote1 = new RegionActor(getLvlTexture("regClavoCamarote1.jpg"), 130, 536.5f);
				addActor(regClavoCamarote1);

				regClavoCamarote2 = new RegionActor(getLvlTexture("regClavoCamarote2.jpg"), 765, 515);
				addActor(regClavoCamarote2);

				btnClavo1 = new ActionButton(104, 489, 200) {
					@Override
					public void onTouchDown() {
						if (itemMartillo.isSelected()) {
							itemMartillo.addAction(new MoveReturningItem(104, 489) {
								@Override
								public void onArrival() {
									if (!isInventoryFull()) {
										itemClavo1.showAndMoveToInventoryFrom(104, 489);
										regClavoCamarote1.setVisible(false);
										btnClavo1.remove();
									}
								}
							});
						}
					}
				};
				addActor(btnClavo1);

				// Same as btnClavo1, for the second nail at its own spot.
				btnClavo2 = new ActionButton(758, 489, 200) {
					@Override
					public void onTouchDown() {
						if (itemMartillo.isSelected()) {
							itemMartillo.addAction(new MoveReturningItem(758, 489) {
								@Override
								public void onArrival() {
									if (!isInventoryFull()) {
										itemClavo2.showAndMoveToInventoryFrom(758, 489);
										regClavoCamarote2.setVisible(false);
										btnClavo2.remove();
									}
								}
							});
						}
					}
				};
				addActor(btnClavo2);

			}
		};

		// Source of itemIman, which is fused with itemPaloCuerda to make the rod used in scnRejas.
		scnComida = new Scene(this, getLvlTexture("scnComida.jpg")) {

			// Atributos:

			RegionActor catchIman;

			// Funciones:

			@Override
			public void onCreateScene() {
				catchIman = new RegionActor(getLvlTexture("catchIman.jpg"), 395.5f, 415.5f);
				addActor(catchIman);
				itemIman.setRegionToCatch(catchIman, true);
			}
		};

		// The rope is catchable from the start. catchMartillo starts hidden until the curtain
		// button reveals it and hides itself, after which the hammer can be caught.
		scnCortina = new Scene(this, getLvlTexture("scnCortina.jpg")) {

			// Atributos:

			ActionButton btnMoverCortina;

			RegionActor catchCuerda, catchMartillo;

			// Funciones:

			@Override
			public void onCreateScene() {
				btnMoverCortina = new ActionButton(452, 356, 200) {
					@Override
					public void onTouchDown() {
						catchMartillo.setVisible(true);
						btnMoverCortina.setVisible(false);
					}
				};
				addActor(btnMoverCortina);

				catchCuerda = new RegionActor(getLvlTexture("catchCuerda.jpg"), 782, 316);
				addActor(catchCuerda);
				itemCuerda.setRegionToCatch(catchCuerda);

				catchMartillo = new RegionActor(getLvlTexture("catchMartillo.jpg"), 359, 224, false);
				addActor(catchMartillo);
				itemMartillo.setRegionToCatch(catchMartillo);
			}
		};

		// Capturing itemCamara here hides regCamaraNoQuitada in scnMesaCentro the next time that
		// scene is entered.
		scnDebajoMesa = new Scene(this, getLvlTexture("scnDebajoMesa.jpg")) {

			// Atributos:

			RegionActor catchCamara;

			// Funciones:

			@Override
			public void onCreateScene() {
				catchCamara = new RegionActor(getLvlTexture("catchCamara.jpg"), 414, 346);
				addActor(catchCamara);
				itemCamara.setRegionToCatch(catchCamara);
			}
		};

		scnEsquina = new Scene(this, getLvlTexture("scnEsquina.jpg")) {
			// Atributos:

			ActionButton btnRomperEscoba;

			RegionActor regEscobaRota;

			AccessTo acsMesaEsquina;

			// Funciones:

			@Override
			public void onCreateScene() {
				regEscobaRota = new RegionActor(getLvlTexture("regEscobaRota.jpg"), 427, 228, false);
				addActor(regEscobaRota);

				// Hidden rather than removed after success, so it no longer takes taps.
				btnRomperEscoba = new ActionButton(561, 480, 200) {
					@Override
					public void onTouchDown() {
						// si tengo en la mano el martillo, se rompe la escoba
						if (itemMartillo.isSelected()) {
							itemMartillo.addAction(new MoveReturningItem(561, 480) {
								@Override
								public void onArrival() {
									// Si hay hueco en el inventario, se rompe la escoba y se recoge el palo
									if (!isInventoryFull()) {
										regEscobaRota.setVisible(true);
										itemPalo.showAndMoveToInventoryFrom(561, 480);
										btnRomperEscoba.setVisible(false);
									}
								}
							});
						}
					}
				};
				addActor(btnRomperEscoba);
			}

			// Mirrors scnCamara's exit check, so the hammer is taken away once the stick is
			// captured and the photo nailed, in either order.
			@Override
			public void onExitScene() {
				// Si el palo ya está capturado, se marca como cogido
				if (itemPalo.isCaptured())
					cogidoPalo = true;

				// Si se ha cogido el palo y se ha clavado la foto, se quita el martillo
				if (!quitadoMartillo && cogidoPalo && clavadaFoto) {

					itemMartillo.setVisible(false);
					itemMartillo.removeFromInvetory();

					quitadoMartillo = true;
				}
			}

			@Override
			public void linkToScenes() {
				// The only access out of this scene set up here; scnMesaEsquina holds the bottle.
				acsMesaEsquina = new AccessTo(scnMesaEsquina, 284, 530, 200);
				addActor(acsMesaEsquina);
			}
		};

		scnMesaCentro = new Scene(this, getLvlTexture("scnMesaCentro.jpg")) {

			// Atributos:

			RegionActor regCamaraNoQuitada;
			AccessTo acsComida, acsDebajoMesa;

			// Funciones:

			@Override
			public void onCreateScene() {
				// Static view of the camera under the table, hidden on entry once the camera is
				// captured.
				regCamaraNoQuitada = new RegionActor(getLvlTexture("regCamaraNoQuitada.jpg"), 515, 339);
				addActor(regCamaraNoQuitada);
			}

			@Override
			public void linkToScenes() {
				acsComida = new AccessTo(scnComida, 508, 504, 200);
				addActor(acsComida);

				acsDebajoMesa = new AccessTo(scnDebajoMesa, 477, 282, 200);
				addActor(acsDebajoMesa);
			}

			// Runs on every entry, because the camera is captured in another scene.
			@Override
			public void onEnterScene() {
				if (itemCamara.isCaptured())
					regCamaraNoQuitada.setVisible(false);
			}
		};

		scnMesaEsquina = new Scene(this, getLvlTexture("scnMesaEsquina.jpg")) {
			// Atributos:

			RegionActor catchBotella;

			// Funciones:

			@Override
			public void onCreateScene() {
				catchBotella = new RegionActor(getLvlTexture("catchBotella.jpg"), 552, 425);
				addActor(catchBotella);
				// Once captured, scnPrincipal's onEnterScene hides regBotellaNoQuitada.
				itemBotella.setRegionToCatch(catchBotella, true);
			}
		};

		scnPrincipal = new Scene(this, getLvlTexture("scnPrincipal.jpg")) {
			// Atributos:

			RegionActor regPuertaAbierta, regCamaraColocada, regCamaraConFoto, regCuerdaNoQuitada, regBotellaNoQuitada, regTelaNoQuitada;
			AccessTo acsCamaAbajo, acsCamara, acsCamarote, acsCortina, acsEsquina, acsMesaCentro, acsRejas, acsSilla, acsTecho;

			ActionButton btnPasarNivel, btnRecogerFoto, btnTomarFoto, btnPonerCamara;

			// Funciones:

			@Override
			public void onCreateScene() {
				// Camera sequence, all on the same tap spot. Placing the selected camera shows it
				// and btnTomarFoto. Taking the photo swaps in regCamaraConFoto and btnRecogerFoto.
				// Collecting needs a free inventory slot and sends itemFoto into the inventory.
				btnPonerCamara = new ActionButton(453, 406, 250) {
					@Override
					public void onTouchDown() {
						if (itemCamara.isSelected()) {
							itemCamara.addAction(new MoveItemFromInventory(453, 406) {

								@Override
								public void onArrival() {
									regCamaraColocada.setVisible(true);
									btnTomarFoto.setVisible(true);
								}
							});
						}
					}
				};
				addActor(btnPonerCamara);

				regCamaraColocada = new RegionActor(getLvlTexture("regCamaraColocada.png"), 342, 332, false);
				addActor(regCamaraColocada);

				btnTomarFoto = new ActionButton(453, 406, 250, false) {
					@Override
					public void onTouchDown() {
						regCamaraColocada.setVisible(false);
						btnTomarFoto.setVisible(false);
						regCamaraConFoto.setVisible(true);
						btnRecogerFoto.setVisible(true);
					}
				};
				addActor(btnTomarFoto);

				regCamaraConFoto = new RegionActor(getLvlTexture("regCamaraConFoto.png"), 295, 224, false);
				addActor(regCamaraConFoto);

				btnRecogerFoto = new ActionButton(453, 406, 250, false) {
					@Override
					public void onTouchDown() {
						// With a full inventory nothing changes, so the photo can be collected
						// later.
						if (!isInventoryFull()) {
							regCamaraConFoto.setVisible(false);
							btnRecogerFoto.setVisible(false);
							itemFoto.showAndMoveToInventoryFrom(484, 422);
						}
					}
				};
				addActor(btnRecogerFoto);

				regPuertaAbierta = new RegionActor(getLvlTexture("regPuertaAbierta.jpg"), 486, 322, false);
				addActor(regPuertaAbierta);

				// Hidden until onEnterScene finds activadaAlarma set.
				btnPasarNivel = new ActionButton(485, 406, 200, false) {
					@Override
					public void onTouchDown() {
						goToNextLevel();
					}
				};
				addActor(btnPasarNivel);

				// Static views of items still lying in other scenes, hidden on entry once
				// captured.
				regCuerdaNoQuitada = new RegionActor(getLvlTexture("regCuerdaNoQuitada.jpg"), 1030, 478);
				addActor(regCuerdaNoQuitada);

				regTelaNoQuitada = new RegionActor(getLvlTexture("regTelaNoQuitada.jpg"), 275, 371);
				addActor(regTelaNoQuitada);

				regBotellaNoQuitada = new RegionActor(getLvlTexture("regBotellaNoQuitada.jpg"), 831, 445);
				addActor(regBotellaNoQuitada);

			}

			@Override
			public void linkToScenes() {
				acsCamaAbajo = new AccessTo(scnCamaAbajo, 198, 270, 150);
				acsCamara = new AccessTo(scnCamara, 772, 606, 150);
				acsCamarote = new AccessTo(scnCamarote, 191, 438, 150);
				acsCortina = new AccessTo(scnCortina, 927, 503, 150);
				acsEsquina = new AccessTo(scnEsquina, 787, 349, 150);
				acsMesaCentro = new AccessTo(scnMesaCentro, 460, 250, 150);
				acsRejas = new AccessTo(scnRejas, 143, 602, 150);
				acsSilla = new AccessTo(scnSilla, 716, 228, 150);
				acsTecho = new AccessTo(scnTecho, 514, 680, 150);

				addActor(acsCamaAbajo);
				addActor(acsCamara);
				addActor(acsCamarote);
				addActor(acsCortina);
				addActor(acsEsquina);
				addActor(acsMesaCentro);
				addActor(acsRejas);
				addActor(acsSilla);
				addActor(acsTecho);

				// Cabin and ceiling accesses start hidden; onEnterScene reveals them after
				// colocadaFoto and clavadaFoto respectively.
				acsCamarote.setVisible(false);
				acsTecho.setVisible(false);
			}

			@Override
			public void onEnterScene() {
				// Re-evaluated on every entry because these items are caught in other scenes.
				regBotellaNoQuitada.setVisible(!itemBotella.isCaptured());
				regTelaNoQuitada.setVisible(!itemTela.isCaptured());
				regCuerdaNoQuitada.setVisible(!itemCuerda.isCaptured());

				if (colocadaFoto)
					acsCamarote.setVisible(true);
				if (clavadaFoto)
					acsTecho.setVisible(true);
				// The door and the exit button appear after the alarm in scnTecho; nothing here
				// hides them again.
				if (activadaAlarma) {
					regPuertaAbierta.setVisible(true);
					btnPasarNivel.setVisible(true);
				}
			}
		};

		scnRejas = new Scene(this, getLvlTexture("scnRejas.jpg")) {
			// Atributos:

			ActionButton btnJalarLima, btnPonerIman;
			RegionActor regLima, regImanPuesto, regImanJalado;

			// Funciones:

			@Override
			public void onCreateScene() {
				// The file starts visible and is swapped for the pulled-magnet overlay when the
				// rod arrives.
				regLima = new RegionActor(getLvlTexture("regLima.jpg"), 146, 554);
				addActor(regLima);

				regImanJalado = new RegionActor(getLvlTexture("regImanJalado.jpg"), 401, 252, false);
				addActor(regImanJalado);

				regImanPuesto = new RegionActor(getLvlTexture("regImanPuesto.jpg"), 525, 241, false);
				addActor(regImanPuesto);

				// Needs the full rod itemPaloCuerdaIman. It travels to btnJalarLima's position
				// (521, 394), not to this button's own spot, then shows the pulled magnet and
				// hands over to btnJalarLima.
				btnPonerIman = new ActionButton(243, 527, 200) {
					@Override
					public void onTouchDown() {
						if (itemPaloCuerdaIman.isSelected()) {
							itemPaloCuerdaIman.addAction(new MoveItemFromInventory(521, 394) {
								@Override
								public void onArrival() {
									regLima.setVisible(false);
									regImanJalado.setVisible(true);
									btnPonerIman.setVisible(false);
									btnJalarLima.setVisible(true);
								}

							});
						}
					}
				};
				addActor(btnPonerIman);

				// Pulling gives itemLima only when the inventory has room; the magnet overlay then
				// changes to its placed state.
				btnJalarLima = new ActionButton(521, 394, 200, false) {
					@Override
					public void onTouchDown() {
						if (!isInventoryFull()) {
							itemLima.showAndMoveToInventoryFrom(521, 394);
							regImanJalado.setVisible(false);
							regImanPuesto.setVisible(true);
							btnJalarLima.setVisible(false);
						}
					}
				};
				addActor(btnJalarLima);
			}
		};

		scnSilla = new Scene(this, getLvlTexture("scnSilla.jpg")) {
			// Atributos:

			ActionButton btnMoverSilla;
			RegionActor regSillaMovida, catchFosforos;

			@Override
			public void onCreateScene() {
				// Moving the chair reveals the matches and only then registers them as catchable;
				// until then catchFosforos is hidden and tied to no item.
				btnMoverSilla = new ActionButton(514, 386, 200) {
					@Override
					public void onTouchDown() {
						regSillaMovida.setVisible(true);
						catchFosforos.setVisible(true);
						itemFosforos.setRegionToCatch(catchFosforos, true);
						btnMoverSilla.setVisible(false);
					}
				};
				addActor(btnMoverSilla);

				regSillaMovida = new RegionActor(getLvlTexture("regSillaMovida.jpg"), 149, 224, false);
				addActor(regSillaMovida);

				catchFosforos = new RegionActor(getLvlTexture("catchFosforos.jpg"), 603, 396, false);
				addActor(catchFosforos);
			}

		};

		scnTecho = new Scene(this, getLvlTexture("scnTecho.jpg")) {
			// Atributos:

			ActionButton btnAbrirReja, btnActivarAlarma;
			RegionActor regTechoAbierto;

			// Funciones:

			@Override
			public void onCreateScene() {
				regTechoAbierto = new RegionActor(getLvlTexture("regTechoAbierto.jpg"), 226, 329, false);
				addActor(regTechoAbierto);

				// Filing with itemLima opens the grate and shows btnActivarAlarma on the same
				// spot.
				btnAbrirReja = new ActionButton(503, 489, 200) {
					@Override
					public void onTouchDown() {
						if (itemLima.isSelected()) {
							itemLima.addAction(new MoveItemFromInventory(503, 489) {
								@Override
								public void onArrival() {
									btnAbrirReja.setVisible(false);
									regTechoAbierto.setVisible(true);
									btnActivarAlarma.setVisible(true);
								}
							});
						}
					}
				};
				addActor(btnAbrirReja);

				// Needs itemMechero (botella + tela + fosforos). Its arrival sets activadaAlarma,
				// which scnPrincipal reads on its next entry to open the door.
				btnActivarAlarma = new ActionButton(503, 489, 200, false) {
					@Override
					public void onTouchDown() {
						if (itemMechero.isSelected()) {
							itemMechero.addAction(new MoveItemFromInventory(503, 489) {
								@Override
								public void onArrival() {
									activadaAlarma = true;
								}
							});
						}
					}
				};
				addActor(btnActivarAlarma);

			}
		};

		// Añadir escenas
		addScene(scnCamaAbajo);
		addScene(scnCamara);
		addScene(scnCamarote);
		addScene(scnComida);
		addScene(scnCortina);
		addScene(scnDebajoMesa);
		addScene(scnEsquina);
		addScene(scnMesaCentro);
		addScene(scnMesaEsquina);
		addScene(scnPrincipal);
		addScene(scnRejas);
		addScene(scnSilla);
		addScene(scnTecho);
	}

	/**
	 * Calls linkToScenes on the three scenes that override it in addScenes.
	 */
	@Override
	public void linkScenes() {
		scnPrincipal.linkToScenes();
		scnMesaCentro.linkToScenes();
		scnEsquina.linkToScenes();
	}

}
