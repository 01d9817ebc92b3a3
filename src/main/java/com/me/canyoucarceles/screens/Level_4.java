/*
 * Builds level four of a point-and-click puzzle game: it loads the level's textures and item
 * atlas, creates seven inventory items and twelve scenes, links the scenes with hotspots and
 * starts the player in scnPrincipal. The puzzles feed into each other through shared items. The
 * container from scnRepisa is filled at scnBarril and poured into scnBuzon to reveal the red key,
 * and the blanket in scnCama hides the yellow key. The bench from scnLibro breaks the mirror for a
 * glass shard, and the shard cuts open the wall that leads to scnCaja, whose ring combination
 * gives the green key. Three boolean fields written by the puzzle scenes are read by scnPrincipal
 * on each entry to redraw the main room, and placing the three keys correctly in scnPuerta shows
 * the next-level button there.
 */
package com.me.canyoucarceles.screens;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.me.canyoucarceles.MyGame;
import com.me.canyoucarceles.actions.MoveItemFromInventory;
import com.me.canyoucarceles.actions.MoveReturningItem;
import com.me.canyoucarceles.actions.ShowIn;
import com.me.canyoucarceles.actors.Item;
import com.me.canyoucarceles.actors.RegionActor;
import com.me.canyoucarceles.actors.Scene;
import com.me.canyoucarceles.actors.specialactors.ActionButton;
import com.me.canyoucarceles.actors.specialactors.CodeTouch;
import com.me.canyoucarceles.actors.specialactors.PushButton;
import com.me.canyoucarceles.actors.specialactors.RotatingButton;

public class Level_4 extends ScreenLevel implements ScreenLevel.CreatingLevel {

	/**
	 * Scene fields are assigned in addScenes; several scenes' handlers reference other scenes and
	 * items through these fields, so they are only valid after createLevel has run.
	 */
	private Scene scnBuzon;
	private Scene scnPrincipal;
	private Scene scnBarril;
	private Scene scnRepisa;
	private Scene scnEspejo;
	private Scene scnLibro;
	private Scene scnRadio;
	private Scene scnPared;
	private Scene scnCama;
	private Scene scnCostadoCama;
	private Scene scnCaja;
	private Scene scnPuerta;

	//Items
	private Item itemRecipiente;
	/**
	 * Never caught from a scene region; scnBarril puts it straight into the inventory when the
	 * empty container is used there.
	 */
	private Item itemRecipienteLleno;
	private Item itemLlaveRoja;
	private Item itemLlaveAmarilla;
	private Item itemBanco;
	private Item itemVidrio;
	private Item itemLLaveVerde;

	//Datos guardados
	private boolean rotoEspejo;
	/**
	 * Set true by scnPared on the eighth cut; scnPrincipal reads it, together with rotoEspejo (set
	 * by scnEspejo) and correctoLlaves (set by scnPuerta), each time it is entered.
	 */
	private boolean abiertaPared;
	private boolean correctoLlaves;

	public Level_4(MyGame game) {
		super(game);
	}

	/**
	 * Scenes fetch these textures by file name alone through getLvlTexture, so a file renamed here
	 * must be renamed in addScenes too.
	 */
	@Override
	public void loadLevelResources() {
		// Cargar textures
		loadTextureAsset("gfx/levels/level4/scnBarril.jpg");
		loadTextureAsset("gfx/levels/level4/scnBuzon.jpg");
		loadTextureAsset("gfx/levels/level4/scnCama.jpg");
		loadTextureAsset("gfx/levels/level4/scnCaja.jpg");
		loadTextureAsset("gfx/levels/level4/scnCostadoCama.jpg");
		loadTextureAsset("gfx/levels/level4/scnEspejo.jpg");
		// scnLibro and scnPrincipal get nearest-neighbour filtering; the other textures use
		// whatever the one-argument overload applies.
		loadTextureAsset("gfx/levels/level4/scnLibro.jpg", Texture.TextureFilter.Nearest);
		loadTextureAsset("gfx/levels/level4/scnPared.jpg");
		loadTextureAsset("gfx/levels/level4/scnPrincipal.jpg", Texture.TextureFilter.Nearest);
		loadTextureAsset("gfx/levels/level4/scnPuerta.jpg");
		loadTextureAsset("gfx/levels/level4/scnRadio.jpg");
		loadTextureAsset("gfx/levels/level4/scnRepisa.jpg");
		loadTextureAsset("gfx/levels/level4/catchRecipiente.jpg");
		loadTextureAsset("gfx/levels/level4/catchLlaveRoja.jpg");
		loadTextureAsset("gfx/levels/level4/catchLlaveAmarilla.jpg");
		loadTextureAsset("gfx/levels/level4/catchBanco.jpg");
		loadTextureAsset("gfx/levels/level4/catchVidrio.jpg");
		loadTextureAsset("gfx/levels/level4/catchLlaveVerde.jpg");
		loadTextureAsset("gfx/levels/level4/regBuzonLleno.jpg");
		loadTextureAsset("gfx/levels/level4/regCobijaMovida.jpg");
		loadTextureAsset("gfx/levels/level4/regCamaMovida.jpg");
		loadTextureAsset("gfx/levels/level4/regEspejoRoto.jpg");
		loadTextureAsset("gfx/levels/level4/regRajadura.jpg");
		loadTextureAsset("gfx/levels/level4/regParedAbierta.jpg");
		loadTextureAsset("gfx/levels/level4/regCajaAbierta.jpg");
		loadTextureAsset("gfx/levels/level4/regAroChico.png");
		loadTextureAsset("gfx/levels/level4/regAroGrande.png");
		loadTextureAsset("gfx/levels/level4/regBtnOk.png");
		loadTextureAsset("gfx/levels/level4/regLed.png");
		loadTextureAsset("gfx/levels/level4/regColores.jpg");
		loadTextureAsset("gfx/levels/level4/regDerecha.jpg");
		loadTextureAsset("gfx/levels/level4/regIzquierda.jpg");
		loadTextureAsset("gfx/levels/level4/regLlaveAmarillaPuesta.png");
		loadTextureAsset("gfx/levels/level4/regLlaveRojaPuesta.png");
		loadTextureAsset("gfx/levels/level4/regLlaveVerdePuesta.png");
		loadTextureAsset("gfx/levels/level4/regBancoNoQuitado.jpg");
		loadTextureAsset("gfx/levels/level4/regEspejoRoto_Principal.jpg");
		loadTextureAsset("gfx/levels/level4/regRecipienteNoQuitado.jpg");
		loadTextureAsset("gfx/levels/level4/regPuertaAbierta.jpg");
		loadTextureAsset("gfx/levels/level4/regParedAbierta_Principal.jpg");
		//Cargar atlas
		loadAsset("gfx/levels/level4/items.atlas", TextureAtlas.class);

	}

	/**
	 * The order matters: atlas regions must be registered before addItems looks them up, items
	 * must exist before scene handlers use them, and linking waits until every scene field is
	 * assigned.
	 */
	@Override
	public void createLevel() {
		addAtlasRegions(getAsset("gfx/levels/level4/items.atlas", TextureAtlas.class));
		addItems();
		addScenes();
		linkScenes();
		setActualScene(scnPrincipal);

		//Datos
		rotoEspejo=false;
		// The flags start false on each createLevel call, so the main room starts with the mirror
		// whole, the wall closed and the door shut.
		abiertaPared=false;
		correctoLlaves=false;
	}

	/**
	 * Each item takes the atlas region of the same name; the green key is stored in the field
	 * spelled itemLLaveVerde.
	 */
	@Override
	public void addItems() {
		itemRecipiente = new Item(this, getAtlasRegion("itemRecipiente"));
		itemRecipienteLleno = new Item(this, getAtlasRegion("itemRecipienteLleno"));
		itemLlaveRoja = new Item(this, getAtlasRegion("itemLlaveRoja"));
		itemLlaveAmarilla = new Item(this, getAtlasRegion("itemLlaveAmarilla"));
		itemBanco= new Item(this, getAtlasRegion("itemBanco"));
		itemVidrio= new Item(this, getAtlasRegion("itemVidrio"));
		itemLLaveVerde= new Item(this, getAtlasRegion("itemLlaveVerde"));
		
		addItem(itemRecipiente);
		addItem(itemRecipienteLleno);
		addItem(itemLlaveRoja);
		addItem(itemLlaveAmarilla);
		addItem(itemBanco);
		addItem(itemVidrio);
		addItem(itemLLaveVerde);
	}

	@Override
	public void addScenes() {

		// Turns the empty container into the full one. The button only reacts while itemRecipiente
		// is the selected inventory item.
		scnBarril = new Scene(this, getLvlTexture("scnBarril.jpg")) {

			ActionButton btnLlenarBarril;

			@Override
			public void onCreateScene() {
				
				btnLlenarBarril=new ActionButton(480,409,200){

					@Override
					public void onTouchDown() {
						// Touches with any other item selected, or none, do nothing and leave the
						// button in place.
						if(itemRecipiente.isSelected()){
							itemRecipiente.addAction(new MoveItemFromInventory(480, 409){
								
								@Override
								public void onArrival() {
																
									// The full container starts at the point where the empty one
									// arrived, so it appears to fly back into the inventory from
									// the barrel.
									itemRecipienteLleno.setPosition(480, 409);
									itemRecipienteLleno.moveToInventory();

								}
								
							});
							// Removed at touch time rather than on arrival, so a second touch
							// during the move cannot start another fill.
							btnLlenarBarril.remove();
						}
					}};

				addActor(btnLlenarBarril);
			}
		};


		// Pouring the full container into the mailbox plays two reveals in a row, and only after
		// both is the red key catchable.
		scnBuzon = new Scene(this, getLvlTexture("scnBuzon.jpg")) {

			ActionButton btnLlenarBuzon;
			RegionActor regBuzonLleno;
			RegionActor catchLlaveRoja;

			@Override
			public void onCreateScene() {
				
				btnLlenarBuzon=new ActionButton(456,400,200){

					@Override
					public void onTouchDown() {
						
						if(itemRecipienteLleno.isSelected()){
							
							itemRecipienteLleno.addAction(new MoveItemFromInventory(456, 400){
								
								@Override
								public void onArrival() {
									
									// The red key region fades in only after the full mailbox has
									// finished showing (2 then 1, in the units ShowIn takes).
									regBuzonLleno.addAction(new ShowIn(2){
										
										@Override
										public void onFinish() {
																						
											catchLlaveRoja.addAction(new ShowIn(1){

												@Override
												public void onFinish() {
													
													// Until this runs the red key image may be visible
													// but cannot be picked up.
													itemLlaveRoja.setRegionToCatch(catchLlaveRoja);
												}
												
											});
										}});
									
									// Unlike the barrel, the button is removed on arrival, after
									// the reveal chain has started.
									btnLlenarBuzon.remove();
								}
							});
						}
					}};

				addActor(btnLlenarBuzon);



				// Both regions are created hidden and shown only by the ShowIn actions above.
				regBuzonLleno=new RegionActor(getLvlTexture("regBuzonLleno.jpg"), 277.5f, 303.7f, false);
				addActor(regBuzonLleno);

				catchLlaveRoja=new RegionActor(getLvlTexture("catchLlaveRoja.jpg"), 533.2f, 451.7f, false);
				addActor(catchLlaveRoja);
			}
		};


		// Moving the blanket shows the yellow key, and a hotspot at the right edge leads to
		// scnCostadoCama.
		scnCama = new Scene(this, getLvlTexture("scnCama.jpg")) {

			ActionButton btnMoverCobija;
			RegionActor regCobijaMovida;
			RegionActor catchLlaveAmarilla;
			AccessTo acsDebajoCama;

			@Override
			public void onCreateScene() {
				
				regCobijaMovida=new RegionActor(getLvlTexture("regCobijaMovida.jpg"), 44.8f, 225f, false);
				addActor(regCobijaMovida);
				catchLlaveAmarilla=new RegionActor(getLvlTexture("catchLlaveAmarilla.jpg"), 390, 366, false);
				addActor(catchLlaveAmarilla);
				btnMoverCobija = new ActionButton(320,340,200){

					@Override
					public void onTouchDown() {

						// One touch shows the moved blanket and the key together and makes the key
						// catchable; removing the button keeps this from running twice.
						regCobijaMovida.setVisible(true);
						catchLlaveAmarilla.setVisible(true);
						itemLlaveAmarilla.setRegionToCatch(catchLlaveAmarilla);
						btnMoverCobija.remove();
					}};
					
					addActor(btnMoverCobija);
			}

			@Override
			public void linkToScenes() {

				// Created in linkToScenes rather than onCreateScene because scnCostadoCama is
				// assigned later in addScenes.
				acsDebajoCama=new AccessTo(scnCostadoCama, 886, 261, 200);
				addActor(acsDebajoCama);
			}
		};




		// A two-ring combination lock that lights four LEDs one step at a time and then opens the
		// box with the green key inside.
		scnCaja = new Scene(this, getLvlTexture("scnCaja.jpg")) {

			RegionActor regAroChico;
			RegionActor regAroGrande;
			PushButton btnOk;
			// A rotating control that turns a separate ring image by the same angle, so the touch
			// area and the drawn ring can differ in size and position.
			class RotatorRegion extends RotatingButton{
				RegionActor rotatable;

				public RotatorRegion(float x, float y, float width, float height,float radio, RegionActor rotatable) {
					super(x, y, width, height,radio);
					this.rotatable=rotatable;
					setValues(45, 0.2f);
				}

				public RotatorRegion(Texture texture, float x, float y,
						float width, float height,float radio, RegionActor rotatable) {
					super(texture, x, y, width, height, radio);
					this.rotatable=rotatable;
					setValues(45, 0.2f);
				}

				@Override
				public void onStartMove(float turningAngle) {

					// The ring image rotates by the control's own turning angle over the control's
					// duration, keeping the picture in step with getRelativeAngle.
					rotatable.addAction(Actions.rotateBy(turningAngle, getDuration()));
				}};

				RotatorRegion rotChico;
				RotatorRegion rotGrande;
				RegionActor regLed1;
				RegionActor regLed2;
				RegionActor regLed3;
				RegionActor regLed4;
				RegionActor regCajaAbierta;
				RegionActor catchLlaveVerde;

				@Override
				public void onCreateScene() {

					// The +5 and +6 offsets shift every ring, button and rotator in this scene by
					// the same amount.
					regAroChico=new RegionActor(getLvlTexture("regAroChico.png"), 304f+5, 374f+6);
					addActor(regAroChico);

					regAroGrande=new RegionActor(getLvlTexture("regAroGrande.png"), 235f+5, 305f+6);
					addActor(regAroGrande);

					btnOk=new PushButton(getLvlTexture("regBtnOk.png"), 359.4f+5, 428.2f+6, 129){

						// Number of LEDs currently lit, from 0 to 4; it also selects which target
						// angles the next OK press checks.
						int ledsPrendidos=0;

						@Override
						public void onRelease() {

							// Presses are ignored while either ring is still turning or after all
							// four LEDs are lit.
							if(!rotChico.isRotating()&&!rotGrande.isRotating()&&ledsPrendidos!=4){
								
								float rigth1;
								float rigth2;
								RegionActor led;

								// Target angles for each step, small ring then large ring: step 0
								// wants 135/135, step 1 180/0, step 2 0/135 and step 3 90/90.
								switch (ledsPrendidos) {
								case 0:
									rigth1=135;
									rigth2=135;
									led=regLed1;
									break;
								case 1:
									rigth1=180;
									rigth2=0;
									led=regLed2;
									break;
								case 2:
									rigth1=0;
									rigth2=135;
									led=regLed3;
									break;
								case 3:
									rigth1=90;
									rigth2=90;
									led=regLed4;
									break;

								default:
									rigth1=-1;
									rigth2=-1;
									led=null;
									break;
								}

								// Exact float comparison, so the relative angles must land exactly
								// on the targets, for example 180 and 0 on the second step.
								if(rotChico.getRelativeAngle()==rigth1&&rotGrande.getRelativeAngle()==rigth2){

									// Counted before the LED finishes fading in, so a quick next
									// press already checks the following step.
									ledsPrendidos++;

									led.addAction(new ShowIn(.5f){
										@Override
										public void onFinish() {
											// Only the onFinish of the LED that brought the count
											// to 4 opens the box, shows the green key and makes it
											// catchable.
											if(ledsPrendidos==4){
												regCajaAbierta.setVisible(true);
												catchLlaveVerde.setVisible(true);
												itemLLaveVerde.setRegionToCatch(catchLlaveVerde);
											}
										
										}});

								}else{
									// Any wrong combination starts over: the count goes back to 0
									// and all four LEDs are hidden, even those lit in earlier
									// steps.
									ledsPrendidos=0;
									regLed1.setVisible(false);
									regLed2.setVisible(false);
									regLed3.setVisible(false);
									regLed4.setVisible(false);

								}



							}

						}};

						addActor(btnOk);

						// The large ring has more resistance (75) than the small one (20); each
						// rotator drives the ring image passed to it.
						rotGrande=new RotatorRegion(559+5, 443f+6, 79, 98,170,regAroGrande);
						rotGrande.setResistance(75);
						addActor(rotGrande);
						
						rotChico=new RotatorRegion(491+5, 452.4f+6, 68, 80,100,regAroChico);
						rotChico.setResistance(20);
						addActor(rotChico);

						// Both rings start drawn at 180 degrees.
						regAroChico.setRotation(180);
						regAroGrande.setRotation(180);


						regLed1=new RegionActor(getLvlTexture("regLed.png"), 653.9f, 605.2f, false);
						regLed2=new RegionActor(getLvlTexture("regLed.png"), 653.9f, 513.6f, false);
						regLed3=new RegionActor(getLvlTexture("regLed.png"), 653.9f, 422.2f, false);
						regLed4=new RegionActor(getLvlTexture("regLed.png"), 653.9f, 331.4f, false);

						addActor(regLed1);
						addActor(regLed2);
						addActor(regLed3);
						addActor(regLed4);

						regCajaAbierta=new RegionActor(getLvlTexture("regCajaAbierta.jpg"), 43, 224, false);
						addActor(regCajaAbierta);

						catchLlaveVerde=new RegionActor(getLvlTexture("catchLlaveVerde.jpg"), 479.2f, 363.3f, false);
						addActor(catchLlaveVerde);
				}
		};


		// Each visit starts with the bed in place; one touch shows it moved and hides the button
		// until the next entry.
		scnCostadoCama = new Scene(this, getLvlTexture("scnCostadoCama.jpg")) {

			RegionActor regCamaMovida;
			ActionButton btnMoverCama;

			@Override
			public void onCreateScene() {
				
				regCamaMovida=new RegionActor(getLvlTexture("regCamaMovida.jpg"), 43, 224);
				addActor(regCamaMovida);
				btnMoverCama = new ActionButton(809,302,200){

					@Override
					public void onTouchDown() {

						regCamaMovida.setVisible(true);
						btnMoverCama.setVisible(false);
					}};
					
					addActor(btnMoverCama);
			}

			// Runs on every entry, so moving the bed does not persist after leaving.
			@Override
			public void onEnterScene() {

				regCamaMovida.setVisible(false);
				btnMoverCama.setVisible(true);

			}
		};



		// Using the bench on the mirror breaks it and leaves a catchable glass shard.
		scnEspejo = new Scene(this, getLvlTexture("scnEspejo.jpg")) {

			ActionButton btnRomperEspejo;
			RegionActor regEspejoRoto;
			RegionActor catchVidrio;

			@Override
			public void onCreateScene() {
				regEspejoRoto =new RegionActor(getLvlTexture("regEspejoRoto.jpg"), 251.4f, 244.6f, false);
				addActor(regEspejoRoto);
				catchVidrio=new RegionActor(getLvlTexture("catchVidrio.jpg"), 490.6f, 443.7f, false);
				addActor(catchVidrio);
				btnRomperEspejo=new ActionButton(426,413,200){

					@Override
					public void onTouchDown() {
						// Only reacts while itemBanco is selected; the bench moves out of the
						// inventory to the mirror.
						if(itemBanco.isSelected()){

							itemBanco.addAction(new MoveItemFromInventory(426, 413){
								@Override
								public void onArrival() {

									regEspejoRoto.setVisible(true);
									catchVidrio.setVisible(true);
									itemVidrio.setRegionToCatch(catchVidrio);
									
									btnRomperEspejo.remove();
									// Lets scnPrincipal show the broken mirror the next time it is
									// entered.
									rotoEspejo=true;
								}});
						}
					}};
				addActor(btnRomperEspejo);
			}
		};



		// The bench is catchable as soon as the scene is created, with no puzzle in front of it.
		scnLibro = new Scene(this, getLvlTexture("scnLibro.jpg")) {

			RegionActor catchBanco;

			@Override
			public void onCreateScene() {
				catchBanco=new RegionActor(getLvlTexture("catchBanco.jpg"), 249.3f, 225.2f);
				addActor(catchBanco);
			
				itemBanco.setRegionToCatch(catchBanco);
			}
		};



		// Cutting the wall with the glass shard: eight cuts in one visit open it and show a
		// hotspot to scnCaja.
		scnPared = new Scene(this, getLvlTexture("scnPared.jpg")) {

			RegionActor regRajadura;
			RegionActor regParedAbierta;
			ActionButton btnAbrirPared;
			AccessTo acsCaja;
			// Cuts made during the current visit; the crack's opacity follows it.
			int numCortes;

			@Override
			public void onCreateScene() {

				regRajadura=new RegionActor(getLvlTexture("regRajadura.jpg"), 334.2f, 276.3f);
				regRajadura.setColor(1,1,1,0);
				addActor(regRajadura);

				regParedAbierta=new RegionActor(getLvlTexture("regParedAbierta.jpg"), 357, 249.4f, false);
				addActor(regParedAbierta);

				btnAbrirPared=new ActionButton(566, 406, 200){

					@Override
					public void onTouchDown() {
						if(itemVidrio.isSelected()){
							// Touches count only while itemVidrio is selected, and each arrival of
							// the shard counts as one cut.
							itemVidrio.addAction(new MoveReturningItem(566, 406){

								@Override
								public void onArrival() {
									numCortes++;
									// Opacity is numCortes/8 as a float, for example 3 cuts give
									// 0.375 and 8 give 1.
									regRajadura.setColor(1,1,1,numCortes*1/8f);
									// On the eighth cut the shard is hidden and removed from the
									// inventory, the opened wall is shown, and the cut button
									// gives way to the hotspot at the same spot.
									if(numCortes==8){
										itemVidrio.setVisible(false);
										itemVidrio.removeFromInvetory();
										regParedAbierta.setVisible(true);
										btnAbrirPared.setVisible(false);
										acsCaja.setVisible(true);
										abiertaPared=true;
									}

								}});
						}
					}};
				addActor(btnAbrirPared);
			}

			// Each entry starts the cut count and crack opacity over, so the eight cuts must be
			// made without leaving.
			@Override
			public void onEnterScene(){
				numCortes=0;
				regRajadura.setColor(1,1,1,0);

			}

			// The box hotspot sits where the cut button was (566, 406) and stays hidden until the
			// wall opens.
			@Override
			public void linkToScenes() {

				acsCaja= new AccessTo(scnCaja, 566, 406, 200);
				addActor(acsCaja);
				acsCaja.setVisible(false);
			}
		};

		
		// Hub scene holding the hotspots to the other rooms; on entry it mirrors the progress made
		// elsewhere.
		scnPrincipal = new Scene(this, getLvlTexture("scnPrincipal.jpg")) {

			AccessTo acsBuzon;
			AccessTo acsEspejo;
			AccessTo acsBarril;
			AccessTo acsRepisa;
			AccessTo acsLibro;
			AccessTo acsRadio;
			AccessTo acsPared;
			AccessTo acsCama;
			AccessTo acsPuerta;
			RegionActor regRecipienteNoQuitado;
			RegionActor regEspejoRoto_Principal;
			RegionActor regBancoNoQuitado;
			RegionActor regPuertaAbierta;
			RegionActor regParedAbierta_Principal;
			ActionButton btnNextLevel;
			
			@Override
			public void onCreateScene() {
				
				regRecipienteNoQuitado=new RegionActor(getLvlTexture("regRecipienteNoQuitado.jpg"), 143, 488.6f);
				regEspejoRoto_Principal=new RegionActor(getLvlTexture("regEspejoRoto_Principal.jpg"), 861.9f, 530.9f, false);
				regBancoNoQuitado=new RegionActor(getLvlTexture("regBancoNoQuitado.jpg"), 679.7f, 225.5f);
				regPuertaAbierta=new RegionActor(getLvlTexture("regPuertaAbierta.jpg"), 472.7f, 326.1f, false);
				regParedAbierta_Principal=new RegionActor(getLvlTexture("regParedAbierta_Principal.jpg"), 290.7f, 455.2f, false);
				addActor(regRecipienteNoQuitado);
				addActor(regEspejoRoto_Principal);
				addActor(regBancoNoQuitado);
				addActor(regPuertaAbierta);
				addActor(regParedAbierta_Principal);
				
				// Hidden at creation and shown by onEnterScene once the keys are correct.
				btnNextLevel=new ActionButton(464, 403, 200, false){

					@Override
					public void onTouchDown() {
						goToNextLevel();
					}};
				addActor(btnNextLevel);
				
				
			}

			// Linked after addScenes because scnPuerta, scnRadio and scnRepisa are assigned after
			// this scene.
			@Override
			public void linkToScenes() {
				acsBarril=new AccessTo(scnBarril, 643, 366, 150, false);
				acsBuzon=new AccessTo(scnBuzon, 787, 223, 150, false);
				acsCama=new AccessTo(scnCama, 235, 305, 150, false);
				acsEspejo=new AccessTo(scnEspejo, 816, 523, 150, false);
				acsLibro=new AccessTo(scnLibro, 794, 372, 150, false);
				acsPared=new AccessTo(scnPared, 297, 466, 150, false);
				acsPuerta=new AccessTo(scnPuerta, 486, 430, 150, false);
				acsRadio=new AccessTo(scnRadio, 649, 538, 150, false);
				acsRepisa=new AccessTo(scnRepisa, 136, 475, 150, false);

				addActor(acsBarril);
				addActor(acsBuzon);
				addActor(acsCama);
				addActor(acsEspejo);
				addActor(acsLibro);
				addActor(acsPared);
				addActor(acsPuerta);
				addActor(acsRadio);
				addActor(acsRepisa);
			}
			
			// Changes only ever go one way: regions are hidden once an item is captured and shown
			// once a flag is set, and nothing here turns them back.
			@Override
			public void onEnterScene() {
				
				//aqui se cambia dependiendo del valor
				
				if(itemRecipiente.isCaptured()){
					regRecipienteNoQuitado.setVisible(false);
				}
				
				if(itemBanco.isCaptured()){
					regBancoNoQuitado.setVisible(false);
				}
				
				if(rotoEspejo){
					regEspejoRoto_Principal.setVisible(true);
				}
				
				if(correctoLlaves){
					acsPuerta.setVisible(false);
					regPuertaAbierta.setVisible(true);
					btnNextLevel.setVisible(true);
				}
				
				if(abiertaPared){
					regParedAbierta_Principal.setVisible(true);
				}
			}
		};

		// Three key slots: the door counts as open only when the green, red and yellow keys sit in
		// slots 1, 2 and 3.
		scnPuerta = new Scene(this, getLvlTexture("scnPuerta.jpg")) {

			BotonLlave btn1;
			BotonLlave btn2;
			BotonLlave btn3;
			RegionActor regLlaveAmarillaPuesta;
			RegionActor regLlaveRojaPuesta;
			RegionActor regLlaveVerdePuesta;

			@Override
			public void onCreateScene() {
				
				// Each slot takes a touch position and the position where a key dropped on it is
				// drawn.
				btn1=new BotonLlave(529, 653, 580, 588);
				btn2=new BotonLlave(529, 436, 581, 368);
				btn3=new BotonLlave(529, 229, 580, 160);
				
				
				addActor(btn1);
				addActor(btn2);
				addActor(btn3);

				// One image per key, shared by all slots; placing a key moves its image to the
				// chosen slot.
				regLlaveAmarillaPuesta=new RegionActor(getLvlTexture("regLlaveAmarillaPuesta.png"), false);
				regLlaveRojaPuesta=new RegionActor(getLvlTexture("regLlaveRojaPuesta.png"), false);
				regLlaveVerdePuesta=new RegionActor(getLvlTexture("regLlaveVerdePuesta.png"), false);
				addActor(regLlaveAmarillaPuesta);
				addActor(regLlaveRojaPuesta);
				addActor(regLlaveVerdePuesta);
				

			}
			
			// A slot that accepts whichever key is selected, draws it there and makes the placed
			// image catchable so the key can be taken back.
			class BotonLlave extends ActionButton{
				
				float llaveX, llaveY;
				RegionActor llavePuesta_;
				public BotonLlave(float x, float y, float llaveX, float llaveY) {
					super(x, y, 150);
					
					this.llaveX=llaveX;
					this.llaveY=llaveY;
					
				}

				@Override
				public void onTouchDown() {
					// Yellow and red are tested as one if/else-if, while green has its own if
					// below.
					if(itemLlaveAmarilla.isSelected()){

						itemLlaveAmarilla.addAction(new MoveItemFromInventory(llaveX, llaveY){
							
							
							
							@Override
							public void onArrival() {
								
								// Moving the shared image here also takes it away from any slot
								// that showed it before.
								regLlaveAmarillaPuesta.setPosition(llaveX, llaveY);
								regLlaveAmarillaPuesta.setVisible(true);
								itemLlaveAmarilla.setRegionToCatch(regLlaveAmarillaPuesta);
								llavePuesta_=regLlaveAmarillaPuesta;
								verificarLlaves();
							}
						});
					}else if(itemLlaveRoja.isSelected()){

						
						itemLlaveRoja.addAction(new MoveItemFromInventory(llaveX, llaveY){
							
							@Override
							public void onArrival() {
								regLlaveRojaPuesta.setPosition(llaveX, llaveY);
								regLlaveRojaPuesta.setVisible(true);
								itemLlaveRoja.setRegionToCatch(regLlaveRojaPuesta);
								llavePuesta_=regLlaveRojaPuesta;
								verificarLlaves();
							}
						});
					}
					
					// On arrival the green key's image is moved here and verificarLlaves runs, as
					// for the other two keys.
					if(itemLLaveVerde.isSelected()){
						
						
						itemLLaveVerde.addAction(new MoveItemFromInventory(llaveX, llaveY){
							
							@Override
							public void onArrival() {
								regLlaveVerdePuesta.setPosition(llaveX, llaveY);
								regLlaveVerdePuesta.setVisible(true);
								itemLLaveVerde.setRegionToCatch(regLlaveVerdePuesta);
								llavePuesta_=regLlaveVerdePuesta;
								verificarLlaves();
								
							};
						});
					}
				}
				
				/**
				 * Position is compared because each key image is a single actor; once moved to
				 * another slot it no longer matches this one's llaveX and llaveY.
				 */
				public boolean tieneLlave(RegionActor llave){
					
					// True only while the key image is shown on this button and it was the last
					// key dropped on it.
					return llave.isVisible()&&llavePuesta_==llave&&llave.getX()==llaveX&&llave.getY()==llaveY;
				}
				
				/**
				 * Called on the slot that just got a key but checks all three slots through the
				 * scene's btn1 to btn3 fields.
				 */
				public void verificarLlaves(){
					if(btn1.tieneLlave(regLlaveVerdePuesta)&&btn2.tieneLlave(regLlaveRojaPuesta)&&btn3.tieneLlave(regLlaveAmarillaPuesta)){
						correctoLlaves=true;
						btn1.remove();
						btn2.remove();
						btn3.remove();
						// With the slots removed and the key images' listeners cleared, the
						// finished arrangement can no longer be changed.
						regLlaveAmarillaPuesta.clearListeners();
						regLlaveRojaPuesta.clearListeners();
						regLlaveVerdePuesta.clearListeners();
					}
				}
			}
		};

		// A left/right tap code: entering the right sequence shows a colour clue.
		scnRadio = new Scene(this, getLvlTexture("scnRadio.jpg")) {

			RegionActor regColores;
			CodeTouch codetouch;
			@Override
			public void onCreateScene() {
				regColores=new RegionActor(getLvlTexture("regColores.jpg"), 375.5f, 600.5f, false);
				addActor(regColores);
				
				codetouch=new CodeTouch() {
					
					CodeButton codeIzq;
					CodeButton codeDer;
					
					@Override
					public void toCreatePassTouch() {
						
						// The strings passed here ("I" and "D") are what each tap adds to the
						// sequence that isCodeTouch compares.
						codeIzq = new CodeButton("I", getLvlTexture("regIzquierda.jpg"), 254.7f, 384.8f);
						codeDer = new CodeButton("D", getLvlTexture("regDerecha.jpg"), 780.3f, 386.1f);
						
						addButtonToCodeTouch(codeIzq);
						addButtonToCodeTouch(codeDer);
					}
					
					@Override
					public void onNewTouch() {
						
						// Checked after every tap; the code is left, right, right, left, left,
						// left, right.
						if(isCodeTouch("IDDIIID")){
							
							// The code pad is hidden after success, so the clue stays shown
							// without further input.
							regColores.addAction(new ShowIn(3));
							codetouch.setVisible(false);
						}
					}
				};
				
				addActor(codetouch);
			}
			
			@Override
			public void onEnterScene() {
				
				// Resets the entered sequence on every entry, so a partial code does not carry
				// over between visits.
				codetouch.reset();
			};
		
		};

		// The empty container is catchable as soon as the scene is created.
		scnRepisa = new Scene(this, getLvlTexture("scnRepisa.jpg")) {

			RegionActor catchRecipiente;
			@Override
			public void onCreateScene() {
				catchRecipiente=new RegionActor(getLvlTexture("catchRecipiente.jpg"), 452, 258);
				addActor(catchRecipiente);
				itemRecipiente.setRegionToCatch(catchRecipiente);
			}
		};

		addScene(scnBarril);
		addScene(scnBuzon);
		addScene(scnCama);
		addScene(scnCaja);
		addScene(scnCostadoCama);
		addScene(scnEspejo);
		addScene(scnLibro);
		addScene(scnPared);
		addScene(scnPuerta);
		addScene(scnPrincipal);
		addScene(scnRadio);
		addScene(scnRepisa);
	}

	/**
	 * Only these three scenes override linkToScenes; the other scenes' hotspots are all created
	 * from here.
	 */
	@Override
	public void linkScenes() {
		scnPrincipal.linkToScenes();
		scnCama.linkToScenes();
		scnPared.linkToScenes();
	}

}
