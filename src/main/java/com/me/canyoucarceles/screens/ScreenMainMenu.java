/*
 * Builds the game's main menu on a stage: it loads the menu assets, creates five submenu groups
 * that sit stacked and hidden, adds one floating "return to level" button, then shows the main
 * submenu and starts looping music. Only one submenu is current at a time; setSubMenu switches
 * between them with a TransitionToActor action on the outgoing group and ignores further switches
 * while a transition runs. Each submenu builds its actors in onCreate, which the SubMenu
 * constructor calls, and uses onEnter to set the shared return button's visibility. onStartStage
 * reads the assets that loadResources requested.
 */
package com.me.canyoucarceles.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.me.canyoucarceles.MyGame;
import com.me.canyoucarceles.StageScreen;
import com.me.canyoucarceles.actions.TransitionToActor;
import com.me.canyoucarceles.actors.RegionActor;
import com.me.canyoucarceles.actors.specialactors.ActionButton;
import com.me.canyoucarceles.actors.specialactors.FloatingButton;

public class ScreenMainMenu extends StageScreen{
	
	/**
	 * The submenu last requested through setSubMenu, assigned as soon as a switch starts; null
	 * until the first call.
	 */
	protected SubMenu currentSubMenu_;
	private SubMenu subMain;
	
	private SubMenu subOptions;
	private SubMenu subInfo;
	private SubMenu subCongrats;
	
	/**
	 * Shared by all submenus; each onEnter decides whether it is shown.
	 */
	private FloatingButton fltLevelRejoining;
	private SubMenu subSelectLvl;
	Texture texturaZombie;
	private Label.LabelStyle styZombie_blanco;
	/**
	 * True from a transition's onStart until its onFinish; while set, setSubMenu returns without
	 * doing anything.
	 */
	private boolean inTransitionSubMenu;
	
	public ScreenMainMenu(MyGame game) {
		super(game);
		
	}
	@Override
	public void loadResources() {
		// Assets are queued here by full path; onStartStage later fetches the font and music by
		// file name alone.
		loadAsset("gfx/mainmenu/mainElements.atlas", TextureAtlas.class);
		loadAsset("fnt/erasBD.fnt", BitmapFont.class);
		loadTextureAsset("gfx/mainmenu/bkgMain.jpg");
		loadTextureAsset("gfx/mainmenu/bkgSubMain.jpg");
		loadTextureAsset("gfx/mainmenu/congrats.png");
		loadTextureAsset("gfx/mainmenu/iconoC.png");
		
		loadAsset("sfx/prisonsoundtrack.mp3", Music.class);
		
	}

	@Override
	public void onStartStage() {
		
		// Atlas regions are registered first so every getAtlasRegion call made while the submenus
		// are built can resolve.
		addAtlasRegions(getAsset("gfx/mainmenu/mainElements.atlas", TextureAtlas.class));
		// Must be assigned before addSubMains, because each SubMenu runs onCreate inside its
		// constructor and those onCreate bodies read this texture and style.
		texturaZombie = getTextureAsset("gfx/mainmenu/iconoC.png");
		styZombie_blanco = new Label.LabelStyle(getFont("erasBD.fnt"), Color.WHITE);
		addSubMains();
		// Added after the submenus, so the return button is drawn above all of them.
		addReturningButton();
		// currentSubMenu_ is still null here, so subMain is made visible directly, with no
		// transition and no onEnter call.
		setSubMenu(subMain);
		
		playMusic("prisonsoundtrack.mp3", true);
	}

	private void addSubMains() {
		//////////////////////////////////////////submenu principal al iniciar juego/////////////////////////////////////////
		subMain = new SubMenu(getTextureAsset("gfx/mainmenu/bkgMain.jpg")) {
			// These fields have no initializers, so the values onCreate assigns during the SubMenu
			// constructor are not overwritten once that constructor returns.
			ActionButton btnSelectLevel,btnPlay,btnMoreGames, escapeZobies;
			FloatingButton fbtSound, fbtOption, fbtInfo, fbtReset;
			
			@Override
			public void onCreate() {
			// Placed and sized as fractions of the screen using int arithmetic that truncates; on
			// a 1280x800 screen this gives x 604, y 293, width 133, height 160.
			escapeZobies = new ActionButton( new TextureRegion( texturaZombie), Gdx.graphics.getWidth()*34/72, Gdx.graphics.getHeight()*11/30, Gdx.graphics.getWidth()*5/48 , Gdx.graphics.getHeight()*1/5  );
			escapeZobies.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// Calls game_.newGamee, then lets ClickListener do its default click handling.
					game_.newGamee();
					super.clicked(event, x, y);
				}
		});
			// Unlike the screen-relative button above, these three use fixed coordinates and a
			// 203x118 size, and act on touch down rather than on release.
			btnSelectLevel = new ActionButton(928, 163, 203, 118 ){
				@Override
				public void onTouchDown() {
					setSubMenu(subSelectLvl);
				}
			};
			btnPlay = new ActionButton(527, 163, 203, 118 ){
				@Override
				public void onTouchDown() {
					game_.playGame();
				}
			};
			btnMoreGames = new ActionButton(123, 163, 203, 118 ){
				@Override
				public void onTouchDown() {
					game_.moreGames();
				}
			};
			// The starting icon follows the game's sound state at the moment this submenu is
			// built.
			fbtSound = new FloatingButton(getAtlasRegion(game_.isSoundOn() ? "btnSoundOn" : "btnSoundOff"), 80, 583){
				@Override
				public void onReleaseButton() {
					// Sound is toggled first and then read back, so the icon and music follow
					// whatever state the game reports after the change.
					game_.setSound(!game_.isSoundOn());
					boolean isSoundOn = game_.isSoundOn();
					setRegion(isSoundOn ? getAtlasRegion("btnSoundOn") : getAtlasRegion("btnSoundOff"));
					// Turning sound off stops the track; turning it on starts it again, looping.
					if (!isSoundOn)getMusic("prisonsoundtrack.mp3").stop();
															else playMusic("prisonsoundtrack.mp3", true);
				}
			};
			fbtOption = new FloatingButton(getAtlasRegion("btnOptions"), 1082, 583){
				@Override
				public void onReleaseButton() {
					setSubMenu(subOptions);
				}
			};
			fbtInfo = new FloatingButton(getAtlasRegion("btnInfo"), 1082, 380){
				@Override
				public void onReleaseButton() {
					setSubMenu(subInfo);
				}
			};
			fbtReset = new FloatingButton(getAtlasRegion("btnReset"), 80, 380){
				@Override
				public void onReleaseButton() {
					game_.reset();
				}
			};
			addActor(btnSelectLevel);
			addActor(btnPlay);
			addActor(escapeZobies);
			
			addActor(btnMoreGames);
			addActor(fbtSound);
			addActor(fbtOption);
			addActor(fbtInfo);
			addActor(fbtReset);
			}
			@Override
			public void onEnter() {
				// The main submenu always hides the return button, whereas options, info and level
				// select show it only while a level is being played.
				fltLevelRejoining.setVisible(false);
			}
		};
	//////////////////////////////////////////submenu de pausar juego /////////////////////////////////////////////
		subOptions = new SubMenu(getTextureAsset("gfx/mainmenu/bkgSubMain.jpg")) {
			FloatingButton fltMainmenu, fltRestart, fltRateus, fltShareus;
			RegionActor regSubtitle;
			
			@Override
			public void onCreate() {
				regSubtitle = new RegionActor(getAtlasRegion("escape"), 0,610);
				addActor(regSubtitle);
				
				fltRestart = new FloatingButton(getAtlasRegion("restartU"), 723, 435){
					@Override
					public void onReleaseButton() {
						game_.restartLevel();
					}
				};
				fltRestart.setParams(1.15f, 0.1f);
				fltMainmenu = new FloatingButton(getAtlasRegion("mainmenuU"), 723, 301){
					@Override
					public void onReleaseButton() {
						setSubMenu(subMain);
					}
				};
				fltMainmenu.setParams(1.15f, 0.1f);
				fltRateus = new FloatingButton(getAtlasRegion("rateusU"), 208, 435){
					@Override
					public void onReleaseButton() {
						game_.rateus();
					}
				};
				fltRateus.setParams(1.15f, 0.1f);
				fltShareus = new FloatingButton(getAtlasRegion("shareusU"), 208, 301){
					@Override
					public void onReleaseButton() {
						game_.shareus();
					}
				};
				fltShareus.setParams(1.15f, 0.1f);
			addActor(fltMainmenu);
			addActor(fltRateus);
			addActor(fltShareus);
			addActor(fltRestart);	
			}
			@Override
			public void onEnter() {
				fltLevelRejoining.setVisible(game_.isPlayingLevel());
			}
			
		};
		/////////////////////////////// submenu instrcciones /////////////////////////////////////////
		subInfo = new SubMenu(getTextureAsset("gfx/mainmenu/bkgSubMain.jpg")) {
			Label lblInstrucciones;
			RegionActor regSubtitle; 
			FloatingButton fltMainmenu;
			
			@Override
			public void onCreate() {
				// Draws this submenu's background at 70 percent opacity.
				getFondo().setColor(1f, 1f, 1f, 0.7f);
				
				regSubtitle = new RegionActor(getAtlasRegion("escape"), 0,610);
				addActor(regSubtitle);
				lblInstrucciones = new Label("" +
						"The goal is to open each door solving different puzzles" +
						"\nYou'll find objects which will help you open new puzzles" +
						"\nuntil you open the door." , styZombie_blanco);
				lblInstrucciones.setPosition(100, 411);
				lblInstrucciones.setFontScale(1.2f);
				
				
				fltMainmenu = new FloatingButton(getAtlasRegion("mainmenuU"), 503, 235){
					@Override
					public void onReleaseButton() {
						setSubMenu(subMain);
					}
				};
				fltMainmenu.setParams(1.15f, 0.1f);
				addActor(lblInstrucciones);
				addActor(fltMainmenu);
			}
			@Override
			public void onEnter() {
				fltLevelRejoining.setVisible(game_.isPlayingLevel());
			}
		};
		////////////////////////////submenu levels o panel de niveles /////////////////////////////
		subSelectLvl = new SubMenu(getTextureAsset("gfx/mainmenu/bkgSubMain.jpg")) {
			ActionButton btnBackMain, escapeZobies;
			LevelButton btnLvl1, btnLvl2, btnLvl3, btnLvl4, btnLvl5;
			RegionActor blockLvl2, blockLvl3, blockLvl4, blockLvl5;
			@Override
			public void onCreate() {
			escapeZobies = new ActionButton(new TextureRegion(texturaZombie),
											Gdx.graphics.getWidth()*41/96,
											Gdx.graphics.getHeight()*10/30,
											Gdx.graphics.getWidth()*6/32, 
											Gdx.graphics.getHeight()*34/100 );
			escapeZobies.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					game_.newGamee();
					super.clicked(event, x, y);
				}
			});
			addActor(escapeZobies);
			
			
			// Locked images sit at the same coordinates as level buttons 2 to 5 and are added
			// before them, so a visible button covers its locked image and a hidden one reveals
			// it.
			blockLvl2 = new RegionActor(getAtlasRegion("level2Off"), 802.8f, 588.3f);
			blockLvl3 = new RegionActor(getAtlasRegion("level3Off"), 442.1f, 458.5f);
			blockLvl4 = new RegionActor(getAtlasRegion("level4Off"), 95f,319.5f);
			blockLvl5 = new RegionActor(getAtlasRegion("level5Off"), 796f, 323.9f);
			
			
				addActor(blockLvl2);
				addActor(blockLvl3);
				addActor(blockLvl4);
				addActor(blockLvl5);
				
				// Level 1 has no locked image and onEnter never hides its button, so it is always
				// selectable.
				btnLvl1 = new LevelButton(getAtlasRegion("level1On"), 109, 613,1);
				btnLvl2 = new LevelButton(getAtlasRegion("level2On"), 802.8f, 588.3f, 2);
				btnLvl3 = new LevelButton(getAtlasRegion("level3On"), 442.1f, 458.5f, 3);
				btnLvl4 = new LevelButton(getAtlasRegion("level4On"), 95f,319.5f, 4);
				btnLvl5 = new LevelButton(getAtlasRegion("level5On"), 796f, 323.9f, 5);
				addActor(btnLvl1);
				addActor(btnLvl2);
				addActor(btnLvl3);
				addActor(btnLvl4);
				addActor(btnLvl5);
				
				
				
				
				btnBackMain = new ActionButton(getAtlasRegion("backButton"), 0, 159){
					@Override
					public void onTouchDown() {
						setSubMenu(subMain);
					}
				};
				btnBackMain.setColor(1, 1, 1, 0.8f);
				addActor(btnBackMain);
			}
			@Override
			public void onEnter() {
				// Visibility is recomputed on every entry; for example with maxLevel 3, buttons 2
				// and 3 are shown while 4 and 5 are hidden and their locked images show through.
				int maxLevel = game_.getLevelMaxAllowed();
				btnLvl2.setVisible(maxLevel >= btnLvl2.getNumLevel());
				btnLvl3.setVisible(maxLevel >= btnLvl3.getNumLevel());
				btnLvl4.setVisible(maxLevel >= btnLvl4.getNumLevel());
				btnLvl5.setVisible(maxLevel >= btnLvl5.getNumLevel());
				
				fltLevelRejoining.setVisible(game_.isPlayingLevel());
			}	
			// Pairs a button with its level number; touching it calls game_.goToLevel with that
			// number, and onEnter compares the number against the highest allowed level.
			class LevelButton extends ActionButton {
				int numLevel;
				
				public LevelButton(TextureRegion region, float x, float y, int numLevel) {
					super(region, x, y);
					this.numLevel = numLevel;
				}
				@Override
				public void onTouchDown() {
					game_.goToLevel(numLevel);
				}
				public int getNumLevel() {
					return numLevel;
				}
			}
		};
		///////////////////////////////////////////submenu de congrats
		subCongrats = new SubMenu(getTextureAsset("gfx/mainmenu/bkgSubMain.jpg")) {
			ActionButton btnBackMain, escapeZobies;
			FloatingButton fltRateUs;
			RegionActor congrats;
			@Override
			public void onCreate() {
				
				escapeZobies = new ActionButton(new TextureRegion(texturaZombie),
												Gdx.graphics.getWidth()*69/96, 
												Gdx.graphics.getHeight()*10/30, 
												Gdx.graphics.getWidth()*6/32, 
												Gdx.graphics.getHeight()*34/100  );
				escapeZobies.addListener(new ClickListener(){
					@Override
					public void clicked(InputEvent event, float x, float y) {
						game_.newGamee();
						super.clicked(event, x, y);
					}
				});
					addActor(escapeZobies);
					congrats = new RegionActor(getTextureAsset("gfx/mainmenu/congrats.png"), 0, 415);
					addActor(congrats);
					fltRateUs = new FloatingButton(getAtlasRegion("rateusU"), 459, 250){
						@Override
						public void onReleaseButton() {
							game_.rateus();
						}
					};
					addActor(fltRateUs);
					btnBackMain = new ActionButton(getAtlasRegion("backButton"), 0, 159){
						@Override
						public void onTouchDown() {
							setSubMenu(subMain);
						}
					};
					btnBackMain.setColor(1, 1, 1, 0.8f);
					addActor(btnBackMain);
			}
			
		};
		
		// All five start hidden; the order in which they are added sets their drawing order on the
		// stage.
		addActor(subMain);
		addActor(subOptions);
		addActor(subInfo);
		addActor(subSelectLvl);
		addActor(subCongrats);
	}
	
	private void addReturningButton() {
		fltLevelRejoining = new FloatingButton(getAtlasRegion("btnReturn"), 1173, 739){
			@Override
			public void onReleaseButton() {
				game_.returnToCurrentLevel();
			}
		};
		// Stays hidden until some submenu's onEnter shows it.
		fltLevelRejoining.setVisible(false);
		addActor(fltLevelRejoining);
	}
	public void hideReturningButton() {
		fltLevelRejoining.setVisible(false);
	}
	public SubMenu getMain() {
		return subMain;
	}
	public SubMenu getOptions() {
		return subOptions;
	}
	public SubMenu getInfo() {
		return subInfo;
	}
	public SubMenu getSelectLvl() {
		return subSelectLvl;
	}
	public SubMenu getCongrats() {
		return subCongrats;
	}
	
	
	
	
	
	
	/**
	 * Uses a default transition duration of 0.1.
	 */
	public void setSubMenu(SubMenu enterSubMenu) {
		setSubMenu(enterSubMenu, 0.1f);
	}
	public void setSubMenu(final SubMenu enterSubMenu, float duration) {
		// Requests made while a transition runs are dropped, not queued.
		if (inTransitionSubMenu) {
			return;
		}
		if (currentSubMenu_ != null) {
			// Asking for the submenu that is already current does nothing, so repeated taps on the
			// same button start no new transition.
			if (currentSubMenu_ == enterSubMenu) {
				return;
			}
			final SubMenu exitSubMenu = currentSubMenu_;
			// The action runs on the outgoing submenu; its onStart calls the incoming submenu's
			// onEnter, and its onFinish clears the flag and calls the outgoing one's onExit.
			exitSubMenu.addAction(
				new TransitionToActor(duration, enterSubMenu) {
					@Override
					public void onStart() {
						inTransitionSubMenu = true;
						enterSubMenu.onEnter();	
					}
					@Override
					public void onFinish() {	
						inTransitionSubMenu = false;
						exitSubMenu.onExit();	
					}
				}
			);
		}
		else {
			enterSubMenu.setVisible(true);
		}
		// Updated right away rather than when the transition finishes, so a later request for the
		// same target is caught by the check above.
		currentSubMenu_ = enterSubMenu;
	}
	
	
	
	

	/**
	 * A Group whose first child is a background image; it starts hidden, and subclasses fill in
	 * onCreate, onEnter and onExit.
	 */
	public class SubMenu extends Group {
		RegionActor fondo;
		
		public SubMenu(Texture texture) {
			fondo = new RegionActor(texture);
			addActor(fondo);
			setVisible(false);
			
			// Runs before any subclass field initializers, so subclass fields assigned here must
			// be declared without initializers, and outer fields read here must already be set.
			onCreate();
		}
		
		public RegionActor getFondo() {
			return fondo;
		}
		
		/**
		 * The three hooks are empty by default, so a submenu may override only those it needs.
		 */
		public void onCreate() {
			
		}
		public void onEnter() {
			
		}
		public void onExit() {
			
		}
		
	}
}
