/*
 * Builds the second level: it queues its textures and item atlas, creates ten inventory items with
 * their fusion pairs, defines nine scenes as anonymous Scene subclasses, and links the main scene
 * to the other eight. Three boolean flags (door cut, key placed, complement placed) are shared by
 * all scenes: callbacks in the pipe and door scenes set them, and onEnterScene of the main and
 * door scenes reads them to show or hide overlays. The puzzle chain is: fuse handle and stick into
 * a screwdriver, remove four grate screws, open the hatch for the key, place the complement and
 * then the key on the pipe, open the valve for the saw, fuse saw, cloth and wire, and cut the door
 * to expose the exit. loadLevelResources must run before createLevel, because both getAsset and
 * getLvlTexture read assets that were loaded earlier.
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
 * Crea todos los elementos del segundo nivel.
 */
public class Level_2 extends ScreenLevel implements ScreenLevel.CreatingLevel {

	//Todas las escenas posibles
	private Scene scnCamaInferior, scnCamaSuperior, scnEscaleraDerecha,
			scnEscaleraIzquierda, scnPiso, scnPrincipal, scnPuerta, scnRejilla,
			scnTuberia;
	//Los items que existirán en el nivel
	private Item itemComplemento, itemMango, itemPalo, itemTela, itemAlambre,
			itemDesarmador, itemLlave, itemSerrucho, itemSerruchoTela,
			itemSerruchoArmado;
	//Testigos
	private boolean abriertaPuerta, colocadoLlave, colocadoComplemento;

	public Level_2(MyGame myGame) {
		super(myGame);
	}

	/**
	 * Every path is under gfx/levels/level2, while getLvlTexture is later given only the bare file
	 * name, so each name used in the scenes must match a file queued here exactly.
	 */
	@Override
	public void loadLevelResources() {

		//Carga todas las imagenes de todos los escenarios
		loadAsset("gfx/levels/level2/scnCamaInferior.jpg", Texture.class);
		loadAsset("gfx/levels/level2/scnCamaSuperior.jpg", Texture.class);
		loadAsset("gfx/levels/level2/scnEscaleraDerecha.jpg", Texture.class);
		loadAsset("gfx/levels/level2/scnEscaleraIzquierda.jpg", Texture.class);
		loadAsset("gfx/levels/level2/scnPiso.jpg", Texture.class);
		loadAsset("gfx/levels/level2/scnPrincipal.jpg", Texture.class);
		loadAsset("gfx/levels/level2/scnPuerta.jpg", Texture.class);
		loadAsset("gfx/levels/level2/scnRejilla.jpg", Texture.class);
		loadAsset("gfx/levels/level2/scnTuberia.jpg", Texture.class);

		//Carga las imagenes de las regiones
		loadAsset("gfx/levels/level2/regAlmohadaMovida.jpg", Texture.class);
		loadAsset("gfx/levels/level2/regEscotillaAbierta.jpg", Texture.class);
		loadAsset("gfx/levels/level2/regComplementoPuesto.jpg", Texture.class);
		loadAsset("gfx/levels/level2/regLlavePuesto.jpg", Texture.class);
		loadAsset("gfx/levels/level2/regTornillo1.jpg", Texture.class);
		loadAsset("gfx/levels/level2/regTornillo2.jpg", Texture.class);
		loadAsset("gfx/levels/level2/regTornillo3.jpg", Texture.class);
		loadAsset("gfx/levels/level2/regTornillo4.jpg", Texture.class);
		loadAsset("gfx/levels/level2/regPuertaCortado.jpg", Texture.class);
		loadAsset("gfx/levels/level2/regComplementoPuesto_Principal.jpg",
				Texture.class);
		loadAsset("gfx/levels/level2/regComplementoPuesto_Puerta.jpg",
				Texture.class);
		loadAsset("gfx/levels/level2/regLlavePuesto_Principal.jpg",
				Texture.class);
		loadAsset("gfx/levels/level2/regLlavePuesto_Puerta.jpg", Texture.class);
		loadAsset("gfx/levels/level2/regPaloPuesto.jpg", Texture.class);
		loadAsset("gfx/levels/level2/regPuertaCortada_Principal.jpg",
				Texture.class);

		//Carga las imagenes para capturar los items
		loadAsset("gfx/levels/level2/catchLlave.jpg", Texture.class);
		loadAsset("gfx/levels/level2/catchComplementoAgua.jpg", Texture.class);
		loadAsset("gfx/levels/level2/catchMango.jpg", Texture.class);
		loadAsset("gfx/levels/level2/catchPalo.jpg", Texture.class);
		loadAsset("gfx/levels/level2/catchTela.jpg", Texture.class);
		loadAsset("gfx/levels/level2/catchAlambre.jpg", Texture.class);
		loadAsset("gfx/levels/level2/catchSerrucho.jpg", Texture.class);

		//Carga los items
		loadAsset("gfx/levels/level2/items.atlas", TextureAtlas.class);
	}

	/**
	 * Order matters here: the atlas regions must be registered before addItems looks them up by
	 * name, the items must exist before the scene code calls setRegionToCatch on them, and every
	 * scene field must be assigned before linkScenes builds the accesses to them.
	 */
	@Override
	public void createLevel() {

		//Carga todas las regiones de los items
		addAtlasRegions(getAsset("gfx/levels/level2/items.atlas",
				TextureAtlas.class));

		addItems();//Agrega los items
		addScenes();//Agrega las escenas
		linkScenes();//Liga las escenas

		// The player always starts in the main room, which holds the accesses to every other
		// scene.
		setActualScene(scnPrincipal);//Asigna la escena principal como inicial

		//Inicializa los testigos
		abriertaPuerta = false;
		colocadoLlave = false;
		colocadoComplemento = false;
	}

	/**
	 * Each string passed to getAtlasRegion must name a region in items.atlas, which createLevel
	 * adds before this method runs.
	 */
	@Override
	public void addItems() {

		//Creando los items
		itemComplemento = new Item(this, getAtlasRegion("itemComplemento"));
		itemMango = new Item(this, getAtlasRegion("itemMango"));
		itemPalo = new Item(this, getAtlasRegion("itemPalo"));
		itemTela = new Item(this, getAtlasRegion("itemTela"));
		itemAlambre = new Item(this, getAtlasRegion("itemAlambre"));
		itemDesarmador = new Item(this, getAtlasRegion("itemDesarmador"));
		itemLlave = new Item(this, getAtlasRegion("itemLlave"));
		itemSerrucho = new Item(this, getAtlasRegion("itemSerrucho"));
		itemSerruchoTela = new Item(this, getAtlasRegion("itemSerruchoTela"));
		itemSerruchoArmado = new Item(this, getAtlasRegion("itemSerruchoArmado"));

		//Agrega los items
		addItem(itemComplemento);
		addItem(itemMango);
		addItem(itemPalo);
		addItem(itemTela);
		addItem(itemAlambre);
		addItem(itemDesarmador);
		addItem(itemLlave);
		addItem(itemSerrucho);
		addItem(itemSerruchoTela);
		addItem(itemSerruchoArmado);

		//Setea las fusiones
		itemMango.setToFusion(itemPalo, itemDesarmador);
		itemPalo.setToFusion(itemMango, itemDesarmador);
		itemSerrucho.setToFusion(itemTela, itemSerruchoTela);
		itemTela.setToFusion(itemSerrucho, itemSerruchoTela);
		itemSerruchoTela.setToFusion(itemAlambre, itemSerruchoArmado);
		itemAlambre.setToFusion(itemSerruchoTela, itemSerruchoArmado);

	}

	@Override
	public void addScenes() {

		//Crea las escenas
		scnCamaInferior = new Scene(this, getLvlTexture("scnCamaInferior.jpg")) {

			RegionActor regAlmohadaMovida, catchMango;//Sus ImageActors
			ActionButton btnMoverAlmohada;//Sus Buttons

			@Override
			public void onCreateScene() {//Crea el fondo de cama inferior

				//Inicializa las regiones y los botones
				regAlmohadaMovida = new RegionActor(getLvlTexture("regAlmohadaMovida.jpg"),
						43, 224.5f, false);
				// The catch image is created hidden. The mango becomes collectable only when the
				// pillow button shows this image and registers it below.
				catchMango = new RegionActor(getLvlTexture("catchMango.jpg"),
						755.1f, 584.6f, false);
				btnMoverAlmohada = new ActionButton(598f, 474.0f, 200f) {

					@Override
					public void onTouchDown() {

						regAlmohadaMovida.setVisible(true);
						catchMango.setVisible(true);

						// The button removes itself, so the pillow reveal happens once.
						btnMoverAlmohada.remove();

						itemMango.setRegionToCatch(catchMango);
					}
				};

				addActor(regAlmohadaMovida);
				addActor(catchMango);
				addActor(btnMoverAlmohada);
			}
		};
		// Unlike the mango, the stick is registered as catchable as soon as the scene is created,
		// with no prior action needed.
		scnCamaSuperior = new Scene(this, getLvlTexture("scnCamaSuperior.jpg")) {

			RegionActor catchPalo;

			@Override
			public void onCreateScene() {//Crea el fondo de cama superior

				//Inicializa todos los elementos
				catchPalo = new RegionActor(getLvlTexture("catchPalo.jpg"),
						722.8f, 429.2f, 73, 186);

				addActor(catchPalo);

				itemPalo.setRegionToCatch(catchPalo);
			}
		};
		// The cloth is catchable immediately once this scene is created.
		scnEscaleraDerecha = new Scene(this, getLvlTexture("scnEscaleraDerecha.jpg")) {

			RegionActor catchTela;

			@Override
			public void onCreateScene() {//Crea el fondo de la escalera derecha

				//Inicializa todos los elementos
				catchTela = new RegionActor(getLvlTexture("catchTela.jpg"), 516.4f,
						389.9f);

				addActor(catchTela);

				itemTela.setRegionToCatch(catchTela);
			}
		};
		// The wire is catchable immediately. It is the last part of the saw fusion chain.
		scnEscaleraIzquierda = new Scene(this, getLvlTexture("scnEscaleraIzquierda.jpg")) {

			RegionActor catchAlambre;

			@Override
			public void onCreateScene() {//Crea el fondo de la escalera izquierda

				//Inicializa todos los elementos
				catchAlambre = new RegionActor(getLvlTexture("catchAlambre.jpg"), 452.8f,
						531.7f, 180, 184);

				addActor(catchAlambre);

				itemAlambre.setRegionToCatch(catchAlambre);
			}
		};
		// The complement item is picked up on the floor and later placed on the pipe in
		// scnTuberia.
		scnPiso = new Scene(this, getLvlTexture("scnPiso.jpg")) {

			RegionActor catchComplementoAgua;

			@Override
			public void onCreateScene() {//Crea el fondo del piso

				//Inicializa todos los elementos
				catchComplementoAgua = new RegionActor(getLvlTexture("catchComplementoAgua.jpg"),
						350.5f, 355.5f, 468, 286);

				addActor(catchComplementoAgua);

				itemComplemento.setRegionToCatch(catchComplementoAgua);
			}
		};
		// The hub scene: it holds one access to each of the other eight scenes, plus overlays that
		// reflect progress made elsewhere.
		scnPrincipal = new Scene(this, getLvlTexture("scnPrincipal.jpg")) {

			//Regiones, boton de salida y accesos a todas las demás escenas
			RegionActor regComplementoPuesto_Principal, regLlavePuesto_Principal,
					regPaloPuesto, regPuertaCortada_Principal;
			// The exit button is created with false and is shown only by onEnterScene once
			// abriertaPuerta is true.
			ActionButton btnExit;
			AccessTo acsCamaInferior, acsCamaSuperior, acsEscaleraDerecha,
					acsEscaleraIzquierda, acsPiso, acsPuerta, acsRejilla, acsTuberia;

			@Override
			public void onCreateScene() {//Crea el fondo de la escena principal

				//Inicializa todos los elementos

				regComplementoPuesto_Principal = new RegionActor(getLvlTexture("regComplementoPuesto_Principal.jpg"),
						696f, 358.0f, false);
				// It has the same position as the complement overlay; onEnterScene toggles the two
				// independently from their flags.
				regLlavePuesto_Principal = new RegionActor(getLvlTexture("regLlavePuesto_Principal.jpg"),
						696f, 358.0f, false);
				regPaloPuesto = new RegionActor(getLvlTexture("regPaloPuesto.jpg"),
						1023.6f, 586.7f, 27, 73);
				regPuertaCortada_Principal = new RegionActor(getLvlTexture("regPuertaCortada_Principal.jpg"),
						497f, 332.0f, false);

				btnExit = new ActionButton(469.0f, 391.0f, 300, false) {

					@Override
					public void onTouchDown() {
						// This is the level's only completion path, reachable only after the door
						// has been cut in scnPuerta.
						goToNextLevel();
					}
				};

				//Agrega al escenario
				addActor(regComplementoPuesto_Principal);
				addActor(regLlavePuesto_Principal);
				addActor(regPaloPuesto);
				addActor(regPuertaCortada_Principal);
				addActor(btnExit);
			}

			// Runs from the outer linkScenes after addScenes, so every scene field it passes to
			// AccessTo is already assigned.
			@Override
			public void linkToScenes() {//Vincula todas las escenas del nivel con esta

				//Crea todo los accesos
				acsCamaInferior = new AccessTo(
						scnCamaInferior, 915, 315, 150);
				acsCamaSuperior = new AccessTo(
						scnCamaSuperior, 922, 553, 150);
				acsEscaleraDerecha = new AccessTo(
						scnEscaleraDerecha, 755, 514, 150);
				acsEscaleraIzquierda = new AccessTo(
						scnEscaleraIzquierda, 205, 417, 150);
				acsPiso = new AccessTo(scnPiso, 42, 222, 150);
				acsPuerta = new AccessTo(scnPuerta, 519, 441, 150);
				acsRejilla = new AccessTo(scnRejilla, 42, 504, 150);
				acsTuberia = new AccessTo(scnTuberia, 678, 347, 150);

				//Agrega todo los elementos
				addActor(acsCamaInferior);
				addActor(acsCamaSuperior);
				addActor(acsEscaleraDerecha);
				addActor(acsEscaleraIzquierda);
				addActor(acsPiso);
				addActor(acsPuerta);
				addActor(acsRejilla);
				addActor(acsTuberia);
			}

			// The overlays are recomputed from the flags on every entry, because the flags are
			// changed while the player is in other scenes.
			@Override
			public void onEnterScene() {//Realiza las verificaciones de los testigos

				//Verifica los testigos de los escenarios
				regComplementoPuesto_Principal.setVisible(colocadoComplemento);
				regLlavePuesto_Principal.setVisible(colocadoLlave);
				//Si el item palo es atrapado, ya no se muestra en el escenario
				regPaloPuesto.setVisible(! itemPalo.isCaptured());
				// Once the door is cut, its access is hidden and the exit button takes its place
				// at the door.
				regPuertaCortada_Principal.setVisible(abriertaPuerta);
				acsPuerta.setVisible(! abriertaPuerta);
				btnExit.setVisible(abriertaPuerta);
			}
		};
		// The door scene: using the assembled saw on it sets abriertaPuerta.
		scnPuerta = new Scene(this, getLvlTexture("scnPuerta.jpg")) {

			RegionActor regPuertaCortado, regComplementoPuesto_Puerta, regLlavePuesto_Puerta;
			ActionButton btnCortar;

			// The complement and key overlays mirror the pipe progress; onEnterScene sets their
			// visibility.
			@Override
			public void onCreateScene() {//Crea el fondo de la escena de la puerta

				//Inicializa todos los elementos
				regPuertaCortado = new RegionActor(getLvlTexture("regPuertaCortado.jpg"),
						377f, 225f, false);
				regComplementoPuesto_Puerta = new RegionActor(getLvlTexture("regComplementoPuesto_Puerta.jpg"),
						750.0f, 225.0f, 236, 228, false);
				regLlavePuesto_Puerta = new RegionActor(getLvlTexture("regLlavePuesto_Puerta.jpg"),
						750.0f, 225.0f, 236, 228, false);

				// Touches do nothing unless the assembled saw is the selected item.
				btnCortar = new ActionButton(475.0f, 336.0f, 150.0f) {

					@Override
					public void onTouchDown() {

						//Si se presiona y el item está seleccionado, entonces cortará la puerta
						if (itemSerruchoArmado.isSelected()) {

							//Mueve el item para que se vea como que lo usaste
							itemSerruchoArmado.addAction(new MoveItemFromInventory(353.0f, 456.0f) {

								// The effects wait for the move animation to arrive rather than
								// happening on touch. Setting abriertaPuerta makes the main scene
								// show the cut door and the exit on its next entry.
								@Override
								public void onArrival() {
									regPuertaCortado.setVisible(true);
									abriertaPuerta = true;

									// Removing the button stops a second cut from starting another
									// animation.
									btnCortar.remove();
								}
							});
						}
					}
				};

				//Agrega al escenario
				addActor(regPuertaCortado);
				addActor(regComplementoPuesto_Puerta);
				addActor(regLlavePuesto_Puerta);
				addActor(btnCortar);
			}

			// This mirrors what was placed on the pipe, using the same flags the main scene reads.
			@Override
			public void onEnterScene() {

				//Verifica los testigos de los escenarios
				regComplementoPuesto_Puerta.setVisible(colocadoComplemento);
				regLlavePuesto_Puerta.setVisible(colocadoLlave);
			}
		};
		// The grate scene: four screws must be removed with the screwdriver before the hatch can
		// be moved to reach the key.
		scnRejilla = new Scene(this, getLvlTexture("scnRejilla.jpg")) {

			RegionActor regEscotillaAbierta, regTornillo1, regTornillo2, regTornillo3,
					regTornillo4, catchLlave;
			ActionButton btnTornillo1, btnTornillo2, btnTornillo3, btnTornillo4,
					btnMoverEscotilla;

			// Counts the screws removed so far. checar raises it after each screw's removal
			// animation finishes.
			private int contador = 0;

			@Override
			public void onCreateScene() {//Crea el fondo de la rejilla

				//Inicializa todos los elementos

				regEscotillaAbierta = new RegionActor(getLvlTexture("regEscotillaAbierta.jpg"),
						43.9f, 223.5f, 1051f, 581f, false);
				regTornillo1 = new RegionActor(getLvlTexture("regTornillo1.jpg"),
						84.1f, 675.5f, true);
				regTornillo2 = new RegionActor(getLvlTexture("regTornillo2.jpg"),
						939.7f, 675.8f, true);
				regTornillo3 = new RegionActor(getLvlTexture("regTornillo3.jpg"),
						111f, 263f, true);
				regTornillo4 = new RegionActor(getLvlTexture("regTornillo4.jpg"),
						931f, 256.8f, true);
				catchLlave = new RegionActor(getLvlTexture("catchLlave.jpg"),
						482.8f, 379.2f, 237, 227, false);

				// Only works while the screwdriver is selected. When the move reaches the screw,
				// the screw image and this button are removed, so each screw is counted once
				// through checar.
				btnTornillo1 = new ActionButton(84.0f, 637.0f, 150f) {

					@Override
					public void onTouchDown() {

						if (itemDesarmador.isSelected()) {

							itemDesarmador.addAction(new MoveReturningItem(84.0f, 637.0f) {
								@Override
								public void onArrival() {

									regTornillo1.remove();

									btnTornillo1.remove();

									checar();
								}
							});
						}
					}
				};
				// Same pattern as the first screw, at the second screw's position.
				btnTornillo2 = new ActionButton(871.0f, 629.0f, 150.f) {

					@Override
					public void onTouchDown() {

						if (itemDesarmador.isSelected()) {

							itemDesarmador.addAction(new MoveReturningItem(871.0f, 629.0f) {
								@Override
								public void onArrival() {

									regTornillo2.remove();

									btnTornillo2.remove();

									checar();
								}
							});
						}
					}

				};
				// Same pattern as the first screw, for the lower-left screw.
				btnTornillo3 = new ActionButton(107.0f, 254.0f, 150.0f) {

					@Override
					public void onTouchDown() {

						if (itemDesarmador.isSelected()) {

							itemDesarmador.addAction(new MoveReturningItem(107.0f, 254.0f) {
								@Override
								public void onArrival() {

									regTornillo3.remove();

									btnTornillo3.remove();

									checar();
								}
							});
						}
					}
				};
				// Same pattern as the first screw, for the lower-right screw.
				btnTornillo4 = new ActionButton(888.0f, 236.0f, 150.0f) {

					@Override
					public void onTouchDown() {

						if (itemDesarmador.isSelected()) {

							itemDesarmador.addAction(new MoveReturningItem(888.0f, 236.0f) {
								@Override
								public void onArrival() {

									regTornillo4.remove();

									btnTornillo4.remove();

									checar();
								}
							});
						}
					}

				};

				// Created with false; checar makes it visible only after all four screws are gone.
				btnMoverEscotilla = new ActionButton(481f, 373f, 200f, false) {

					@Override
					public void onTouchDown() {

						regEscotillaAbierta.setVisible(true);
						catchLlave.setVisible(true);

						btnMoverEscotilla.remove();

						// The key can be caught only after the hatch has been moved and its image
						// revealed.
						itemLlave.setRegionToCatch(catchLlave);
					}
				};

				addActor(regEscotillaAbierta);
				addActor(regTornillo1);
				addActor(regTornillo2);
				addActor(regTornillo3);
				addActor(regTornillo4);
				addActor(btnTornillo1);
				addActor(btnTornillo2);
				addActor(btnTornillo3);
				addActor(btnTornillo4);
				addActor(catchLlave);
				addActor(btnMoverEscotilla);
			}

			//Checa si se removieron todos los botones
			private void checar() {
				// Screws can come out in any order. For example, after screws 3, 1, 4 and 2 the
				// count goes 1, 2, 3, 4, and only at exactly 4 is the hatch button revealed and
				// the screwdriver deselected and hidden, since it is no longer needed.
				contador++;

				if (contador == 4) {

					btnMoverEscotilla.setVisible(true);
					itemDesarmador.deselectItem();
					itemDesarmador.setVisible(false);
				}
			}
		};
		// The pipe scene: place the complement, then the key, then open the valve to reveal the
		// saw.
		scnTuberia = new Scene(this, getLvlTexture("scnTuberia.jpg")) {

			RegionActor regComplementoPuesto, regLlavePuesto, catchSerrucho;
			ActionButton btnColocar, btnAbrirLlave;

			@Override
			public void onCreateScene() {

				regComplementoPuesto = new RegionActor(getLvlTexture("regComplementoPuesto.jpg"),
						303.0f, 225.2f, 575, 579, false);
				regLlavePuesto = new RegionActor(getLvlTexture("regLlavePuesto.jpg"),
						303.0f, 225.0f, 575, 579, false);
				catchSerrucho = new RegionActor(getLvlTexture("catchSerrucho.jpg"),
						558.8f, 347.9f, false);

				// This one button handles two placements in order. The key is accepted only after
				// the complement overlay is visible.
				btnColocar = new ActionButton(353.0f, 456.0f, 200.0f) {

					@Override
					public void onTouchDown() {

						if (itemComplemento.isSelected()) {

							itemComplemento.addAction(new MoveItemFromInventory(353, 456) {

								@Override
								public void onArrival() {

									regComplementoPuesto.setVisible(true);

									// This flag lets the main and door scenes show the complement
									// as placed.
									colocadoComplemento = true;
								}
							});
						}

						// The complement overlay becomes visible only in the complement's arrival
						// callback, so the key cannot be placed before the complement's animation
						// has finished.
						if (itemLlave.isSelected() && regComplementoPuesto.isVisible()) {

							itemLlave.addAction(new MoveItemFromInventory(353, 456) {

								@Override
								public void onArrival() {

									// Sets the flag the main and door scenes use to show the key
									// overlay.
									colocadoLlave = true;

									//Cambia la imagen
									regComplementoPuesto.setVisible(false);
									regLlavePuesto.setVisible(true);

									//Activa el botón para abrir la llave
									btnAbrirLlave.setVisible(true);

									//Se remueve para que no se vuelva a activar
									btnColocar.remove();
								}
							});
						}
					}
				};
				// It sits at the same spot as btnColocar and starts hidden. It is revealed in the
				// same callback that removes btnColocar, so only one of the two is active at a
				// time.
				btnAbrirLlave = new ActionButton(353f, 456f, 200f, false) {

					@Override
					public void onTouchDown() {

						btnAbrirLlave.remove();

						// Opening the valve reveals the saw and registers it as catchable, which
						// starts the fusion chain that leads to the door.
						catchSerrucho.setVisible(true);

						itemSerrucho.setRegionToCatch(catchSerrucho);
					}
				};

				addActor(regComplementoPuesto);
				addActor(regLlavePuesto);
				addActor(catchSerrucho);
				addActor(btnColocar);

				addActor(btnAbrirLlave);
			}
		};

		//Agrega todas las escenas del nivel
		addScene(scnCamaInferior);
		addScene(scnCamaSuperior);
		addScene(scnEscaleraDerecha);
		addScene(scnEscaleraIzquierda);
		addScene(scnPiso);
		addScene(scnPrincipal);
		addScene(scnPuerta);
		addScene(scnRejilla);
		addScene(scnTuberia);
	}

	/**
	 * Only the main scene defines accesses, so this creates the eight accesses from the hub to the
	 * other scenes.
	 */
	@Override
	public void linkScenes() {//Vincula las escenas del nivel

		//Crea los accesos de la escena principal a las demás escenas
		//y los agrega como actores.
		scnPrincipal.linkToScenes();
	}
}
