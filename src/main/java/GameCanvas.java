/*
 * Runs one level of the game on a full-screen canvas. loadLevel builds the hero, birds and rain
 * clouds, plus a bonus and dark clouds on later levels, and tunes them from app.save.total;
 * loadResources then fills the image fields that paint reads, so loadLevel must come first because
 * loadResources reaches hero and birds. Each update call advances the animations, spawns objects
 * from spawnTimer, steps every object and asks for a repaint, and paint draws the tiles, sprites,
 * HUD and touch controls from that same state. pointerPressed sets touchedZone, which update turns
 * into hero moves, and pointerReleased clears it. The flags lifeBonusActive, gameOver and
 * scoreReached each take over update ahead of normal play; heartActive only suspends collisions
 * while its animation runs.
 */
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * Game screen and level state; other objects reach its images, random and hero through their own
 * game.game references.
 */
public final class GameCanvas extends Canvas {

	/**
	 * paused is toggled by the pause zone and forced on by hideNotify; while it is set, update
	 * still repaints but skips all play logic. gameOver is set by loseLife on the last life and
	 * blocks touch input and collisions.
	 */
	boolean exiting, paused, gameOver;
	/**
	 * scoreReached is set by finishLevel and makes update count the score up and then leave for
	 * the next level. lifeBonusActive runs the bonus-life animation and, being checked first in
	 * update, halts all other play until it ends.
	 */
	private boolean scoreReached, lifeBonusActive;
	/**
	 * True while the lost-heart animation runs; checkCollisions and the dark-cloud hit checks are
	 * skipped during it.
	 */
	boolean heartActive;
	/**
	 * touchedZone is 0 when nothing is held, else 1 to 4 for the control zone under the pointer.
	 * messageY is the vertical position shared by the game-over label and the bonus-life label and
	 * heart. lifeBarX moves by lifeBarStep toward lifeBarTarget, and messageStep is the per-tick
	 * descent of the bonus heart.
	 */
	private int touchedZone, messageY, lifeBarX, lifeBarTarget,
			lifeBarStep, messageStep;
	/**
	 * Figure shown over the lost heart: 0 - frog, 1 - lightning
	 */
	int hitState;
	// X and Y values of Heart animation
	private int heartX, heartY;
	// Float-figure above heart
	private int shadowX, shadowY;
	/**
	 * Movement pattern of the birds for the current level
	 */
	int birdPattern;
	// heart hang animation delay counter
	private int hangTicks, targetX, targetY;
	/**
	 * Level timer that drives spawning
	 */
	private int spawnTimer, wave, waveTicks, stateCounter, maxEnemies;
	/**
	 * Passed as the second argument to Frog.update for every visible bird.
	 */
	int birdSpeed;
	/**
	 * Chosen per level by loadLevel.
	 */
	int birdKind;
	/**
	 * Enemy slots below extraSlots may spawn with the flag argument set; baseSpeed is the smallest
	 * speed given to spawn. bonusTimer counts ticks once the collected bonus icon settles, and
	 * darkCloudSpeed becomes each dark cloud's horizontal step.
	 */
	private int extraSlots, baseSpeed, bonusTimer, darkCloudSpeed;
	/**
	 * Menu text
	 */
	private String menuLabel, pauseLabel, resumeLabel, pausedLabel;
	/**
	 * Static, so shared by every instance. loadLevel resets points to 0 but leaves lives alone;
	 * the rain-cloud code in update raises points and lowers lives.
	 */
	static int lives, points;
	// Level images: 1 Soil, 2 Grass, 3 Water
	private Image soilImage, grassImage, waterImage;
	/**
	 * Package-visible so that birds, rain clouds and dark clouds can draw them through their
	 * game.game reference.
	 */
	Image balloonImage, manShadowImage, cloud1Image, cloud2Image,
			rain1Image, rain2Image, rain3Image, frogShadowImage,
			darkCloud1Image, darkCloud2Image;
	/**
	 * life0Image is a full heart, life1Image an empty slot, and life2Image the heart shown once
	 * the lost-heart figure reaches it.
	 */
	private Image changeImage, scoreImage, life0Image, life1Image,
			life2Image;
	/**
	 * These four images, together with scoreImage, come from the folder of the selected language.
	 */
	private Image levelImage, overImage, bonusLifeImage, frogOverImage;
	Image star0Image;
	Image star1Image;
	// Bonus object frames
	Image b1Image;
	Image b2Image;
	Image b3Image;
	Image b4Image;
	// 6 Star pattern 1-6, 6 Star pattern 11-16
	private Image stars1Image, stars2Image, stars3Image, stars4Image,
			stars5Image, stars6Image, stars11Image, stars12Image,
			stars13Image, stars14Image, stars15Image, stars16Image;
	/**
	 * lightning2Image serves both the dark-cloud strike and the figure over a lost heart when
	 * hitState is 1.
	 */
	Image lightning2Image, lightning1Image, hitImage;
	/**
	 * Digit glyphs 0 to 9, indexed by their value, used by Backdrop.drawDigits for the level and
	 * score.
	 */
	private Image[] digitImages;
	/**
	 * The single random source; spawnEnemy, initDarkCloud, bonus placement and bird knock-back all
	 * draw from it.
	 */
	Random random;
	/**
	 * Shared game context: the save data, the menu with its language flags and sounds, levelData,
	 * the display and the font.
	 */
	private Fama app;
	/**
	 * The player; a new one is built by every loadLevel call.
	 */
	Hero hero;
	/**
	 * Created only when the level index is 9 or more, so each use first checks that same bound.
	 */
	private Obstacle bonus;
	/**
	 * Five dark-cloud slots, filled only from level index 15.
	 */
	private HitChecker[] darkClouds;
	/**
	 * Three bird slots; update brings the first maxEnemies of them into play.
	 */
	Frog[] birds;
	/**
	 * Ten rain-cloud slots, one for each spawn point of spawnTimer.
	 */
	private Car[] enemies;
	/**
	 * Empty, so drawLog only fills a zero-height rectangle and draws no text.
	 */
	private static String[] logLines = new String[0];
	// Guards against re-entrant showNotify calls
	private boolean notifying;

	/**
	 * Takes over the whole screen and keeps the shared app context.
	 */
	public GameCanvas(Fama app) {
		super();
		setFullScreenMode(true);
		this.app = app;
		random = new Random();
	}

	/**
	 * Increments Scoreboard
	 */
	final void addScore(int count) {
		// Raises the target score, not the shown one: update adds 25 per tick to save.score until
		// it reaches perfect. A 100-point gain, for example, counts up over 4 ticks.
		app.save.perfect += count;
	}

	/**
	 * Render LogList for debugging
	 */
	public static void drawLog(Graphics graphics) {
		// The background is filled 100 px wide and 15 px per line. Lines past index 16 move to a
		// second column at x 120, so index 17 is drawn at (120, 15).
		graphics.setColor(0);
		graphics.fillRect(0, 0, 100, 15 * logLines.length);
		graphics.setColor(0xFF0000);
		for (int index = 0; index < logLines.length; index++) {
			graphics
					.drawString(
							logLines[index],
							index > 16 ? 120 : 0,
							index > 16 ? (index - 16) * 15 : index * 15,
							0);
		}
	}

	/**
	 * Rebuilds the beep MIDI player when the screen is shown, if there is no player or it is
	 * closed or only prefetched. Any exception is swallowed, so the screen still appears even
	 * without sound.
	 */
	protected final void showNotify() {
		// Bail out if a notification is already being handled
		if (notifying) {
			return;
		}
		// Set before the work and cleared after it, so a showNotify that arrives during the player
		// setup returns at once.
		notifying = true;
		try {
			// Any old player is stopped through stopBeep before a new one is created from
			// /beep.mid.
			if (app.menu.beepPlayer == null || app.menu.beepPlayer.getState() == Player.CLOSED || app.menu.beepPlayer.getState() == Player.PREFETCHED) {
				app.menu.stopBeep();
				// Create and prefetch a player
				InputStream inputStream = getClass().getResourceAsStream("/beep.mid");
				app.menu.beepPlayer = Manager.createPlayer(inputStream, "audio/midi");
				app.menu.beepPlayer.prefetch();
				app.menu.beepVolume = (VolumeControl) app.menu.beepPlayer.getControl("VolumeControl");
			}
		} catch (Exception exception) {
		}
		// Always reached, since the catch absorbs every exception.
		notifying = false;
	}

	/**
	 * Losing the screen pauses play, so update does nothing until the player resumes, and stops
	 * the beep.
	 */
	protected final void hideNotify() {
		paused = true;
		app.menu.stopBeep();
	}

	/**
	 * Load game resources
	 */
	final void loadResources() {
		// loadLevel must have run first, because the end of this method loads the hero and bird
		// sprites.
		digitImages = new Image[10];
		hitImage = Backdrop.loadImage("/hit.png");
		lightning1Image = Backdrop.loadImage("/lightning1.png");
		lightning2Image = Backdrop.loadImage("/lightning2.png");
		stars1Image = Backdrop.loadImage("/stars1.png");
		stars2Image = Backdrop.loadImage("/stars2.png");
		stars3Image = Backdrop.loadImage("/stars3.png");
		stars4Image = Backdrop.loadImage("/stars4.png");
		stars5Image = Backdrop.loadImage("/stars5.png");
		stars6Image = Backdrop.loadImage("/stars6.png");
		stars11Image = Backdrop.loadImage("/stars11.png");
		stars12Image = Backdrop.loadImage("/stars12.png");
		stars13Image = Backdrop.loadImage("/stars13.png");
		stars14Image = Backdrop.loadImage("/stars14.png");
		stars15Image = Backdrop.loadImage("/stars15.png");
		stars16Image = Backdrop.loadImage("/stars16.png");
		rain1Image = Backdrop.loadImage("/rain1.png");
		rain2Image = Backdrop.loadImage("/rain2.png");
		rain3Image = Backdrop.loadImage("/rain3.png");
		cloud1Image = Backdrop.loadImage("/cloud1.png");
		cloud2Image = Backdrop.loadImage("/cloud2.png");
		manShadowImage = Backdrop.loadImage("/manShadow.png");
		soilImage = Backdrop.loadImage("/soil.png");
		grassImage = Backdrop.loadImage("/grass.png");
		waterImage = Backdrop.loadImage("/water.png");
		balloonImage = Backdrop.loadImage("/balloon.png");
		frogShadowImage = Backdrop.loadImage("/frogShadow1.png");
		life0Image = Backdrop.loadImage("/life0.png");
		life1Image = Backdrop.loadImage("/life1.png");
		life2Image = Backdrop.loadImage("/life2.png");
		darkCloud1Image = Backdrop.loadImage("/darkCloud1.png");
		darkCloud2Image = Backdrop.loadImage("/darkCloud2.png");
		frogOverImage = Backdrop.loadImage("/frogOver.png");
		star0Image = Backdrop.loadImage("/star0.png");
		star1Image = Backdrop.loadImage("/star1.png");
		b1Image = Backdrop.loadImage("/b1.png");
		b2Image = Backdrop.loadImage("/b2.png");
		b3Image = Backdrop.loadImage("/b3.png");
		b4Image = Backdrop.loadImage("/b4.png");
		// Picks the label images by the first language flag that is set; if none is set, these
		// five fields keep their previous values.
		if (app.menu.englishSelected) {
			bonusLifeImage = Backdrop.loadImage("/bonusLife.png");
			levelImage = Backdrop.loadImage("/level.png");
			changeImage = Backdrop.loadImage("/change.png");
			overImage = Backdrop.loadImage("/over.png");
			scoreImage = Backdrop.loadImage("/score.png");
		} else if (app.menu.frenchSelected) {
			bonusLifeImage = Backdrop.loadImage("/French/bonusLife.png");
			levelImage = Backdrop.loadImage("/French/level.png");
			changeImage = Backdrop.loadImage("/French/change.png");
			overImage = Backdrop.loadImage("/French/over.png");
			scoreImage = Backdrop.loadImage("/French/score.png");
		} else if (app.menu.germanSelected) {
			bonusLifeImage = Backdrop.loadImage("/German/bonusLife.png");
			levelImage = Backdrop.loadImage("/German/level.png");
			changeImage = Backdrop.loadImage("/German/change.png");
			overImage = Backdrop.loadImage("/German/over.png");
			scoreImage = Backdrop.loadImage("/German/score.png");
		} else if (app.menu.spanishSelected) {
			bonusLifeImage = Backdrop.loadImage("/Spanish/bonusLife.png");
			levelImage = Backdrop.loadImage("/Spanish/level.png");
			changeImage = Backdrop.loadImage("/Spanish/change.png");
			overImage = Backdrop.loadImage("/Spanish/over.png");
			scoreImage = Backdrop.loadImage("/Spanish/score.png");
		} else if (app.menu.italianSelected) {
			bonusLifeImage = Backdrop.loadImage("/Italian/bonusLife.png");
			levelImage = Backdrop.loadImage("/Italian/level.png");
			changeImage = Backdrop.loadImage("/Italian/change.png");
			overImage = Backdrop.loadImage("/Italian/over.png");
			scoreImage = Backdrop.loadImage("/Italian/score.png");
		}
		// Needs the Hero built by loadLevel.
		hero.loadSprite();
		// Digit file names follow their value, so digitImages[d] is /nos/d.png.
		for (int index = 0; index < 10; index++) {
			digitImages[index] = Backdrop.loadImage("/nos/" + index + ".png");
		}
		for (int index = 0; index < birds.length; index++) {
			birds[index].loadSprite();
		}
	}

	/**
	 * Free game resources
	 */
	final void freeResources() {
		// Drops the references loaded by loadResources, including the hero and bird sprites, so
		// they can be collected; call loadResources again before painting.
		hitImage = null;
		lightning2Image = null;
		lightning1Image = null;
		stars1Image = null;
		stars2Image = null;
		stars3Image = null;
		stars4Image = null;
		stars5Image = null;
		stars6Image = null;
		stars11Image = null;
		stars12Image = null;
		stars13Image = null;
		stars14Image = null;
		stars15Image = null;
		stars16Image = null;
		rain1Image = null;
		rain2Image = null;
		rain3Image = null;
		cloud1Image = null;
		cloud2Image = null;
		manShadowImage = null;
		soilImage = null;
		grassImage = null;
		life2Image = null;
		waterImage = null;
		balloonImage = null;
		frogShadowImage = null;
		frogOverImage = null;
		changeImage = null;
		scoreImage = null;
		life0Image = null;
		life1Image = null;
		levelImage = null;
		darkCloud1Image = null;
		darkCloud2Image = null;
		digitImages = null;
		overImage = null;
		bonusLifeImage = null;
		star0Image = null;
		star1Image = null;
		b1Image = null;
		b2Image = null;
		b3Image = null;
		b4Image = null;
		// The hero and birds themselves stay; only their sprites are released.
		hero.sprite = null;
		for (int index = 0; index < birds.length; index++) {
			birds[index].sprite = null;
		}
	}

	/**
	 * Release level objects
	 */
	final void releaseLevel() {
		// After this, paint and update may not run until loadLevel builds new objects, since both
		// read hero, birds and enemies without null checks.
		menuLabel = null;
		pauseLabel = null;
		resumeLabel = null;
		// paint fills the soft-key labels again from the language flags, so clearing them is
		// harmless.
		hero = null;
		birds = null;
		enemies = null;
	}

	/**
	 * Car Spawn
	 */
	final void spawnEnemy(int state) {
		// Slots below extraSlots spawn with the flag set half of the time
		if (state < extraSlots && random.nextInt() % 2 == 0) {
			// The speed is baseSpeed plus 0 or 1, since Math.abs of nextInt() % 2 is 0 or 1; with
			// baseSpeed 2 a cloud gets 2 or 3. The last argument is a random value from 0 to 9.
			enemies[state].spawn(Math.abs(random.nextInt() % 2) + baseSpeed,
					true, 100, state, Math.abs(random.nextInt() % 10));
			return;
		}
		// Slots at or above extraSlots, or the other half of the draws, spawn with the flag
		// cleared.
		enemies[state].spawn(Math.abs(random.nextInt() % 2) + baseSpeed, false, 100, state,
				Math.abs(random.nextInt() % 10));
	}

	/**
	 * Respawns the dark cloud in the given slot over a random ground tile
	 */
	final void initDarkCloud(int state) {
		// Needs at least one level cell of value 1, 2 or 3, or the random pick below never ends.
		int initY;
		HitChecker checker;
		checker = darkClouds[state];
		// The level's darkCloudSpeed becomes column, the horizontal pixels moved per tick in
		// update.
		initY = darkCloudSpeed;
		checker.state = state;
		do {
			// Chooses random cells until one is soil, grass or water, so a dark cloud never flies
			// over an empty or balloon cell.
			checker.index = Math.abs(checker.game.game.random.nextInt()) % checker.game.levelData.cells.length;
		} while (checker.game.levelData.cells[checker.index] != 1 && checker.game.levelData.cells[checker.index] != 2 && checker.game.levelData.cells[checker.index] != 3);
		// nextInt() % 2 is 0 for every even value, including negative ones, so each side is chosen
		// half of the time. Dark clouds with done set start at the right edge (360) and move left by
		// column per tick; the others start at -35 and move right. Here y is the horizontal
		// position and count the vertical one.
		if (checker.game.game.random.nextInt() % 2 == 0) {
			checker.done = true;
			checker.y = 360;
		} else {
			checker.done = false;
			checker.y = -35;
		}
		// Flies 40 px above the top of the chosen tile.
		checker.count = checker.game.levelData.posY[checker.index] - 40;
		checker.column = initY;
		checker.hit = 0;
		// paused set means the dark cloud is drawn and in flight; hit 0 means it has not struck
		// yet, and target is the phase counter update uses.
		checker.paused = true;
		checker.target = 0;
	}

	/**
	 * Hero Lost Life Animation
	 */
	final void loseLife() {
		// stage is the number of hearts left. The animated heart starts on the slot just emptied:
		// going from 3 to 2 hearts puts it at 355 - 70 = 285, where paint now draws index 2 as
		// empty. The figure starts 25 px left of it and 6 px higher.
		app.save.stage--;
		heartActive = true;
		heartX = 355 - 35 * app.save.stage;
		heartY = 352;
		shadowX = 355 - 35 * app.save.stage - 25;
		shadowY = 346;
		hangTicks = 0;
		// With hearts left, the hero's hit state 8 becomes 13 and any other state becomes 12.
		if (app.save.stage > 0) {
			if (hero.state == 8) {
				hero.state = 13;
			} else {
				hero.state = 12;
			}
			return;
		}
		// On the last heart, total returns to the first level index and the game-over label starts
		// off screen.
		app.save.bonusTotal = 1;
		app.save.total = 0;
		gameOver = true;
		// From -110 the label drops 20 px a tick in update and stops at 110 after 11 ticks; 20
		// more ticks then leave the screen.
		messageY = -110;
		stateCounter = 0;
	}

	/**
	 * Target Collected
	 */
	final void finishLevel() {
		// Makes update count the score up and then move to the next level.
		scoreReached = true;
	}

	/**
	 * Load Level Object
	 */
	final void loadLevel() {
		// Resets the per-level flags and counters; lifeBonusActive and scoreReached must be
		// cleared here, or update would skip play on the new level.
		heartActive = false;
		wave = 0;
		waveTicks = 0;
		touchedZone = 0;
		points = 0;
		gameOver = false;
		lifeBonusActive = false;
		scoreReached = false;
		// Traffic Car Instances creation
		enemies = new Car[10];
		darkClouds = new HitChecker[5];
		birds = new Frog[3];
		spawnTimer = 0;
		stateCounter = 0;
		// A fresh hero each level, reset before it is used.
		hero = new Hero(app);
		hero.reset();
		GameCanvas self = this;
		// total is the zero-based level. A total above 20 hits default and keeps the previous
		// level's settings. darkCloudSpeed is set only from level 15 up, where dark clouds exist.
		switch (app.save.total) {
		// Levels 0 to 8 come in groups of three: within each group birdPattern and birdKind go 0,
		// 1, 2 (level 8 keeps pattern 1) and birdSpeed goes 10, 8, 6, while maxEnemies grows by
		// one each group.
		case 0:
			self.maxEnemies = 1;
			self.extraSlots = 0;
			self.birdPattern = 0;
			self.birdKind = 0;
			self.baseSpeed = 1;
			self.birdSpeed = 10;
			break;
		case 1:
			self.maxEnemies = 1;
			self.extraSlots = 0;
			self.birdPattern = 1;
			self.birdKind = 1;
			self.baseSpeed = 1;
			self.birdSpeed = 8;
			break;
		case 2:
			self.maxEnemies = 1;
			self.extraSlots = 0;
			self.birdPattern = 2;
			self.birdKind = 2;
			self.baseSpeed = 1;
			self.birdSpeed = 6;
			break;
		case 3:
			self.maxEnemies = 2;
			self.extraSlots = 0;
			self.birdPattern = 0;
			self.birdKind = 0;
			self.baseSpeed = 1;
			self.birdSpeed = 10;
			break;
		case 4:
			self.maxEnemies = 2;
			self.extraSlots = 0;
			self.birdPattern = 1;
			self.birdKind = 1;
			self.baseSpeed = 1;
			self.birdSpeed = 8;
			break;
		case 5:
			self.maxEnemies = 2;
			self.extraSlots = 0;
			self.birdPattern = 2;
			self.birdKind = 2;
			self.baseSpeed = 1;
			self.birdSpeed = 6;
			break;
		// From level 6 the first extraSlots rain-cloud slots may spawn with the flag set.
		case 6:
			self.maxEnemies = 3;
			self.extraSlots = 3;
			self.birdPattern = 0;
			self.birdKind = 0;
			self.baseSpeed = 1;
			self.birdSpeed = 10;
			break;
		case 7:
			self.maxEnemies = 3;
			self.extraSlots = 4;
			self.birdPattern = 1;
			self.birdKind = 1;
			self.baseSpeed = 1;
			self.birdSpeed = 8;
			break;
		case 8:
			self.maxEnemies = 3;
			self.extraSlots = 5;
			self.birdPattern = 1;
			self.birdKind = 2;
			self.baseSpeed = 2;
			self.birdSpeed = 6;
			break;
		// From level 9 on, birdPattern is 3 and the bonus object appears.
		case 9:
			self.maxEnemies = 1;
			self.extraSlots = 4;
			self.birdPattern = 3;
			self.birdKind = 0;
			self.baseSpeed = 2;
			self.birdSpeed = 10;
			break;
		case 10:
			self.maxEnemies = 1;
			self.extraSlots = 5;
			self.birdKind = 1;
			self.birdPattern = 3;
			self.baseSpeed = 2;
			self.birdSpeed = 8;
			break;
		case 11:
			self.maxEnemies = 1;
			self.extraSlots = 6;
			self.birdKind = 2;
			self.birdPattern = 3;
			self.baseSpeed = 3;
			self.birdSpeed = 6;
			break;
		case 12:
			self.maxEnemies = 2;
			self.extraSlots = 3;
			self.birdPattern = 3;
			self.birdKind = 0;
			self.baseSpeed = 2;
			self.birdSpeed = 10;
			break;
		case 13:
			self.maxEnemies = 2;
			self.extraSlots = 4;
			self.birdPattern = 3;
			self.birdKind = 1;
			self.baseSpeed = 2;
			self.birdSpeed = 8;
			break;
		case 14:
			self.maxEnemies = 2;
			self.extraSlots = 5;
			self.birdPattern = 3;
			self.birdKind = 2;
			self.baseSpeed = 3;
			self.birdSpeed = 6;
			break;
		// From level 15, darkCloudSpeed sets the pace of the dark clouds.
		case 15:
			self.maxEnemies = 2;
			self.extraSlots = 3;
			self.birdPattern = 3;
			self.birdKind = 3;
			self.baseSpeed = 2;
			self.birdSpeed = 8;
			self.darkCloudSpeed = 2;
			break;
		case 16:
			self.maxEnemies = 2;
			self.extraSlots = 4;
			self.birdPattern = 3;
			self.birdKind = 2;
			self.baseSpeed = 2;
			self.birdSpeed = 6;
			self.darkCloudSpeed = 2;
			break;
		case 17:
			self.maxEnemies = 2;
			self.extraSlots = 5;
			self.birdPattern = 3;
			self.birdKind = 1;
			self.baseSpeed = 3;
			self.birdSpeed = 4;
			self.darkCloudSpeed = 3;
			break;
		case 18:
			self.maxEnemies = 2;
			self.extraSlots = 5;
			self.birdPattern = 3;
			self.birdKind = 0;
			self.baseSpeed = 3;
			self.birdSpeed = 6;
			self.darkCloudSpeed = 3;
			break;
		case 19:
			self.maxEnemies = 2;
			self.extraSlots = 6;
			self.birdPattern = 3;
			self.birdKind = 3;
			self.baseSpeed = 4;
			self.birdSpeed = 4;
			self.darkCloudSpeed = 4;
			break;
		case 20:
			self.maxEnemies = 2;
			self.extraSlots = 7;
			self.birdPattern = 3;
			self.birdKind = 1;
			self.baseSpeed = 5;
			self.birdSpeed = 2;
			self.darkCloudSpeed = 4;
			break;
		default:
			break;
		}
		// These thresholds (9 for the bonus, 15 for dark clouds) must match the guards in paint,
		// update and checkCollisions, which dereference these objects only above the same levels.
		if (app.save.total >= 9) {
			// Created here only; from this level on, update drops the bonus at spawnTimer 100.
			bonus = new Obstacle(app);
		}
		// Every slot is filled, since update and paint walk all five dark clouds.
		if (app.save.total >= 15) {
			for (int index = 0; index < darkClouds.length; index++) {
				darkClouds[index] = new HitChecker(app);
			}
		}
		// All ten rain clouds exist from the start; spawnEnemy wakes them by slot.
		for (int index = 0; index < enemies.length; index++) {
			enemies[index] = new Car(app);
		}
		for (int index = 0; index < birds.length; index++) {
			birds[index] = new Frog(app);
		}
	}

	/**
	 * Draws back to front, so later images cover earlier ones; play objects sit on a 360 px wide
	 * field above y 391, with the controls drawn below 416.
	 */
	public final void paint(Graphics g) {
		// In landscape the game is not drawn, only a centred warning on black.
		if (getWidth() > getHeight()) {
			g.setColor(0);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.drawImage(app.menu.warningImage, getWidth() / 2, getHeight() / 2,
					Graphics.VCENTER | Graphics.HCENTER);
			return;
		}
		// The scrolling background goes first, under everything else.
		Backdrop.drawBackground(g);
		// The draw order sets the stacking: tiles, bonus, birds, hero, dark clouds, clouds, then the
		// HUD. Level coordinates are offset by 180 px. Cell 0 is empty, and 3 and 6 both draw as
		// water.
		for (int index = 0; index < app.levelData.cells.length; index++) {
			// Cell value 0 is empty ground and draws nothing.
			if (app.levelData.cells[index] == 0) {
				continue;
			}
			switch (app.levelData.cells[index]) {
			case 1:
				Backdrop.drawImage(g, soilImage, 180 + app.levelData.posX[index],
						app.levelData.posY[index], Graphics.TOP | Graphics.LEFT);
				break;
			case 2:
				Backdrop.drawImage(g, soilImage, 180 + app.levelData.posX[index],
						app.levelData.posY[index], Graphics.TOP | Graphics.LEFT);
				Backdrop.drawImage(g, grassImage, 180 + app.levelData.posX[index],
						app.levelData.posY[index], Graphics.TOP | Graphics.LEFT);
				break;
			case 3:
			case 6:
				Backdrop.drawImage(g, soilImage, 180 + app.levelData.posX[index],
						app.levelData.posY[index], Graphics.TOP | Graphics.LEFT);
				Backdrop.drawImage(g, waterImage, 180 + app.levelData.posX[index],
						app.levelData.posY[index], Graphics.TOP | Graphics.LEFT);
				break;
			// Cells 4 and 5 draw only a balloon, 50 px above the tile and shifted 7 or 8 px right,
			// with no soil under it.
			case 4:
				Backdrop.drawImage(g, balloonImage, 180 + app.levelData.posX[index] + 7,
						app.levelData.posY[index] - 50, Graphics.TOP
								| Graphics.LEFT);
				break;
			case 5:
				Backdrop.drawImage(g, balloonImage, 180 + app.levelData.posX[index] + 8,
						app.levelData.posY[index] - 50, Graphics.TOP
								| Graphics.LEFT);
				break;
			default:
				break;
			}
		}
		// draw bonus object
		if (app.save.total >= 9) {
			Obstacle obstacle = bonus;
			if (obstacle.alive) {
				// obstacle.y is the bonus frame: 0 while it falls and 1 draw b1, and 2 to 4 draw
				// b2 to b4. width is already a screen x, since update adds 180 to it when it
				// places the bonus.
				switch (obstacle.y) {
				case 0:
					Backdrop.drawImage(g, obstacle.game.game.b1Image, obstacle.width,
							obstacle.speedStep - 8, Graphics.TOP | Graphics.LEFT);
					break;
				case 1:
					Backdrop.drawImage(g, obstacle.game.game.b1Image, obstacle.width,
							obstacle.speedStep - 8, Graphics.TOP | Graphics.LEFT);
					break;
				case 2:
					Backdrop.drawImage(g, obstacle.game.game.b2Image, obstacle.width,
							obstacle.speedStep - 8, Graphics.TOP | Graphics.LEFT);
					break;
				case 3:
					Backdrop.drawImage(g, obstacle.game.game.b3Image, obstacle.width,
							obstacle.speedStep - 8, Graphics.TOP | Graphics.LEFT);
					break;
				case 4:
					Backdrop.drawImage(g, obstacle.game.game.b4Image, obstacle.width,
							obstacle.speedStep - 8, Graphics.TOP | Graphics.LEFT);
					break;
				default:
					break;
				}
			}
		}
		// draw birds
		for (int index = 0; index < birds.length; index++) {
			if (birds[index].visible) {
				Frog bird = birds[index];
				// Forces the sprite 35 px above the bird's y every frame.
				bird.lift = 35;
				if (bird.visible) {
					// dir picks the pose: negative values are knock-back, falling and drop-in
					// states, while 0 to 7 are idle and hopping. Transform 2 mirrors the sprite,
					// and those cases shift it 5 px right to keep it in line.
					switch (bird.dir) {
					case -16:
						bird.sprite.setTransform(2);
						bird.sprite.setFrame(3);
						bird.sprite.setPosition(bird.x + 180 + 5, bird.y - bird.lift);
						break;
					case -15:
						bird.sprite.setTransform(0);
						bird.sprite.setFrame(3);
						bird.sprite.setPosition(bird.x + 180, bird.y - bird.lift);
						break;
					case -14:
						bird.sprite.setTransform(2);
						bird.sprite.setFrame(3);
						bird.sprite.setPosition(bird.x + 180 + 5, bird.y - bird.lift);
						break;
					case -13:
						bird.sprite.setTransform(0);
						bird.sprite.setFrame(3);
						bird.sprite.setPosition(bird.x + 180, bird.y - bird.lift);
						break;
					case -11:
						bird.sprite.setTransform(0);
						bird.sprite.setFrame(3);
						bird.sprite.setPosition(bird.x + 180, bird.y - bird.lift);
						break;
					case -10:
						bird.sprite.setTransform(2);
						bird.sprite.setFrame(bird.stepsLeft);
						bird.sprite.setPosition(bird.x + 180 + 5, bird.y - bird.lift);
						break;
					// Drop-in: update adds 10 to y and 1 to moveTimer on each pass while dir is
					// -1, so y - moveTimer * 10 holds still and the shadow stays on the landing
					// spot. The smaller frog shadow is used for the first 4 ticks.
					case -1:
						bird.sprite.setTransform(0);
						bird.sprite.setFrame(bird.stepsLeft);
						bird.sprite.setPosition(bird.x + 180, bird.y - bird.lift);
						if (bird.moveTimer < 4) {
							Backdrop.drawImage(g, bird.game.game.frogShadowImage,
									bird.x + 180 + 16 + 10, bird.y + 105 - bird.moveTimer * 10,
									Graphics.TOP | Graphics.HCENTER);
							break;
						}
						Backdrop.drawImage(g, bird.game.game.manShadowImage,
								bird.x + 180 + 16 + 10, bird.y + 102 - bird.moveTimer * 10,
								Graphics.TOP | Graphics.HCENTER);
						break;
					// Idle and hop poses use stepsLeft as the sprite frame, which update sets as
					// the hop goes on.
					case 0:
					case 2:
						bird.sprite.setTransform(0);
						bird.sprite.setFrame(bird.stepsLeft);
						bird.sprite.setPosition(bird.x + 180, bird.y - bird.lift);
						break;
					case 1:
					case 3:
						bird.sprite.setTransform(2);
						bird.sprite.setFrame(bird.stepsLeft);
						bird.sprite.setPosition(bird.x + 180 + 5, bird.y - bird.lift);
						break;
					case 4:
					case 6:
						bird.sprite.setTransform(0);
						bird.sprite.setFrame(bird.stepsLeft);
						bird.sprite.setPosition(bird.x + 180, bird.y - bird.lift);
						break;
					case 5:
					case 7:
						bird.sprite.setTransform(2);
						bird.sprite.setFrame(bird.stepsLeft);
						bird.sprite.setPosition(bird.x + 180 + 5, bird.y - bird.lift);
						break;
					default:
						break;
					}
					bird.sprite.paint(g);
				}
			}
		}
		// The hero is drawn after the birds, so it covers them.
		hero.paint(g, 180, 0);
		// draw dark clouds with their lightning
		if (app.save.total >= 15) {
			for (int index = 0; index < darkClouds.length; index++) {
				HitChecker darkCloud = darkClouds[index];
				// During the 10-tick strike (hit 1) the lightning shows except on ticks where
				// target is a multiple of 5, which makes it flicker.
				if (darkCloud.hit == 1 && darkCloud.target % 5 != 0) {
					if (darkCloud.done) {
						Backdrop.drawImage(g, darkCloud.game.game.lightning2Image,
								darkCloud.y + 10, darkCloud.count + 10, Graphics.TOP | Graphics.LEFT);
					} else {
						Backdrop.drawImage(g, darkCloud.game.game.lightning1Image,
								darkCloud.y + 10, darkCloud.count + 10, Graphics.TOP | Graphics.LEFT);
					}
				}
				// On those multiple-of-5 ticks a plain cloud image is laid over the dark cloud.
				if (darkCloud.paused) {
					if (darkCloud.done) {
						Backdrop.drawImage(g, darkCloud.game.game.darkCloud2Image,
								darkCloud.y, darkCloud.count, Graphics.TOP | Graphics.LEFT);
						if (darkCloud.target > 0 && darkCloud.target % 5 == 0) {
							Backdrop.drawImage(g, darkCloud.game.game.cloud1Image,
									darkCloud.y, darkCloud.count, Graphics.TOP | Graphics.LEFT);
						}
					} else {
						Backdrop.drawImage(g, darkCloud.game.game.darkCloud1Image,
								darkCloud.y, darkCloud.count, Graphics.TOP | Graphics.LEFT);
						if (darkCloud.target > 0 && darkCloud.target % 5 == 0) {
							Backdrop.drawImage(g, darkCloud.game.game.cloud2Image,
									darkCloud.y, darkCloud.count, Graphics.TOP | Graphics.LEFT);
						}
					}
				}
			}
		}
		// draw rain clouds
		for (int index = 0; index < enemies.length; index++) {
			Car enemy = enemies[index];
			if (enemy.active) {
				// Frames 0 and 2 draw only the cloud; frame 1 adds rain under it.
				switch (enemy.frame) {
				case 0:
				case 2:
					if (enemy.movingRight) {
						Backdrop.drawImage(g, enemy.game.game.cloud2Image, enemy.startX,
								enemy.posY, Graphics.TOP | Graphics.LEFT);
						break;
					}
					Backdrop.drawImage(g, enemy.game.game.cloud1Image, enemy.startX,
							enemy.posY, Graphics.TOP | Graphics.LEFT);
					break;
				case 1:
					if (enemy.movingRight) {
						Backdrop.drawImage(g, enemy.game.game.cloud2Image, enemy.startX,
								enemy.posY, Graphics.TOP | Graphics.LEFT);
					} else {
						Backdrop.drawImage(g, enemy.game.game.cloud1Image, enemy.startX,
								enemy.posY, Graphics.TOP | Graphics.LEFT);
					}
					// frameCount runs 0 to 29 while raining: 0-4 and 15-19 draw rain1, 5-9 and
					// 20-24 draw rain2, and 10-14 and 25-29 draw rain3, so the rain cycles twice.
					if (enemy.frameCount >= 5 && (enemy.frameCount < 15 || enemy.frameCount >= 20)) {
						if (enemy.frameCount >= 5 && enemy.frameCount < 10
								|| enemy.frameCount >= 20 && enemy.frameCount < 25) {
							Backdrop.drawImage(g, enemy.game.game.rain2Image, enemy.startX + 2,
									enemy.posY + 15, Graphics.TOP | Graphics.LEFT);
							break;
						}
						if (enemy.frameCount >= 10 && enemy.frameCount < 15
								|| enemy.frameCount >= 25 && enemy.frameCount < 30) {
							Backdrop.drawImage(g, enemy.game.game.rain3Image, enemy.startX,
									enemy.posY + 15, Graphics.TOP | Graphics.LEFT);
						}
						break;
					}
					Backdrop.drawImage(g, enemy.game.game.rain1Image, enemy.startX + 1,
							enemy.posY + 15, Graphics.TOP | Graphics.LEFT);
					break;
				default:
					break;
				}
			}
		}
		// draw 'level' glyphs
		if (app.menu.italianSelected) {
			Backdrop.drawImage(g, levelImage, 4, 5, Graphics.TOP
					| Graphics.LEFT);
		} else {
			Backdrop.drawImage(g, levelImage, 10, 5, Graphics.TOP
					| Graphics.LEFT);
		}
		// draw level as digits
		Backdrop.drawDigits(g, digitImages, 16, 25, 20, 16, app.save.total + 1, 2);
		// draw 'Score' glyphs
		if (app.menu.italianSelected) {
			// The label x shifts per language to fit the image.
			Backdrop.drawImage(g, scoreImage, 356, 2,
					Graphics.TOP | Graphics.RIGHT);
		} else if (app.menu.germanSelected) {
			Backdrop.drawImage(g, scoreImage, 343, 5, Graphics.TOP
					| Graphics.RIGHT);
		} else {
			Backdrop.drawImage(g, scoreImage, 330, 5, Graphics.TOP
					| Graphics.RIGHT);
		}
		// draw score as digits
		Backdrop.drawDigits(g, digitImages, 265, 25, 20, 16, app.save.score, 5);
		// draw 'Life Change' label glyphs
		Backdrop.drawImage(g, changeImage, 5, 338, Graphics.TOP | Graphics.LEFT);
		// draw lives; hearts are 35 px apart
		for (int index = 0; index < 4; index++) {
			if (index < app.save.stage) {
				Backdrop.drawImage(g, life0Image, 355 - index * 35, 352,
						Graphics.TOP | Graphics.RIGHT);
			} else {
				Backdrop.drawImage(g, life1Image, 355 - index * 35, 352,
						Graphics.TOP | Graphics.RIGHT);
			}
		}
		// draw Heart animation when Hero loses a life
		if (heartActive == true) {
			// The heart changes to life2Image only once the falling figure has reached it and hung
			// there for more than 2 ticks.
			if (shadowY >= heartY && hangTicks > 2) {
				Backdrop.drawImage(g, life2Image, heartX, heartY, Graphics.TOP
						| Graphics.RIGHT);
			} else {
				Backdrop.drawImage(g, life0Image, heartX, heartY, Graphics.TOP
						| Graphics.RIGHT);
			}
			// hitState picks the figure over the lost heart: 0 is set by a bird hit in
			// checkCollisions.
			switch (hitState) {
			case 0:
				Backdrop.drawImage(g, frogOverImage, shadowX, shadowY,
						Graphics.TOP | Graphics.RIGHT);
				break;
			case 1:
				Backdrop.drawImage(g, lightning2Image, shadowX, shadowY,
						Graphics.TOP | Graphics.RIGHT);
				break;
			default:
				break;
			}
		}
		// draw "Game Over" label
		if (this.gameOver == true) {
			// messageY comes from loseLife and update, which slide the label down.
			Backdrop.drawImage(g, overImage, 180, messageY, Graphics.TOP
					| Graphics.HCENTER);
		}
		// draw 'Life Bonus' label
		if (lifeBonusActive == true) {
			// Until the label has risen, stateCounter is 0 and the bonus-life label shows; after
			// that a heart moves from lifeBarX toward its slot while messageY goes down.
			if (stateCounter == 0) {
				Backdrop.drawImage(g, bonusLifeImage, 180, messageY,
						Graphics.TOP | Graphics.HCENTER);
			} else {
				Backdrop.drawImage(g, life0Image, lifeBarX, messageY,
						Graphics.TOP | Graphics.RIGHT);
			}
		}
		// A black strip behind the soft-key labels, left out once the game is over.
		if (gameOver == false) {
			g.setColor(0);
			g.fillRect(0, 391, 360, 25);
		}
		// The labels are set again on every paint, so a language change shows at once.
		if (app.menu.englishSelected) {
			menuLabel = "Menu(*)";
			pauseLabel = "(#)Pause";
			resumeLabel = "(#)Resume";
			pausedLabel = "Pause";
		} else if (app.menu.frenchSelected) {
			menuLabel = "Menu(*)";
			pauseLabel = "(#)Pause";
			resumeLabel = "(#)Reprendre";
			pausedLabel = "Pause";
		} else if (app.menu.germanSelected) {
			menuLabel = "Menü(*)";
			pauseLabel = "(#)Pause";
			resumeLabel = "(#)Wieder aufnehmen";
			pausedLabel = "Pause";
		} else if (app.menu.spanishSelected) {
			menuLabel = "Menú(*)";
			pauseLabel = "(#)pausa";
			resumeLabel = "(#)Reanudar";
			pausedLabel = "pausa";
		} else if (app.menu.italianSelected) {
			menuLabel = "Menu(*)";
			pauseLabel = "(#)pausa";
			resumeLabel = "(#)Riprendere";
			pausedLabel = "pausa";
		}
		// The soft keys and the paused banner are hidden once the game is over.
		if (gameOver == false) {
			if (paused == false) {
				app.whiteFont.draw(g, pauseLabel, 356, 412,
						Graphics.BOTTOM | Graphics.RIGHT);
			} else {
				app.whiteFont.draw(g, resumeLabel, 356, 412,
						Graphics.BOTTOM | Graphics.RIGHT);
			}
			app.whiteFont.draw(g, menuLabel, 4, 392, Graphics.TOP
					| Graphics.LEFT);
			if (paused == true) {
				g.setColor(0);
				g.fillRect(5, 198, 350, 22);
				app.whiteFont.draw(g, pausedLabel, 180, 208, Graphics.VCENTER
						| Graphics.HCENTER);
			}
			// hero.active means the bonus was collected: its icon flies to (60, 15), and the stars
			// around it follow bonusTimer.
			if (hero.active) {
				Backdrop.drawImage(g, b1Image, targetX - 1,
						targetY, Graphics.TOP | Graphics.LEFT);
				Graphics gfx = g;
				GameCanvas self = this;
				// Integer division toward zero gives case 0 for bonusTimer 1 to 9, and bonusTimer
				// 0 gives -1, which draws nothing. Each later 5 ticks adds one star up to six
				// (case 5, bonusTimer 30-34); cases 6 to 11 swap them one by one for stars11-16,
				// cases 12 to 16 remove them, and from bonusTimer 90 none are drawn.
				switch ((bonusTimer - 5) / 5) {
				case 0:
					Backdrop.drawImage(gfx, self.stars1Image,
							self.targetX + 4, self.targetY - 10,
							Graphics.TOP | Graphics.LEFT);
					break;
				case 1:
					Backdrop.drawImage(gfx, self.stars1Image,
							self.targetX + 4, self.targetY - 10,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars2Image,
							self.targetX + 17, self.targetY - 2,
							Graphics.TOP | Graphics.LEFT);
					break;
				case 2:
					Backdrop.drawImage(gfx, self.stars1Image,
							self.targetX + 4, self.targetY - 10,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars2Image,
							self.targetX + 17, self.targetY - 2,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars3Image,
							self.targetX + 17, self.targetY + 12,
							Graphics.TOP | Graphics.LEFT);
					break;
				case 3:
					Backdrop.drawImage(gfx, self.stars1Image,
							self.targetX + 4, self.targetY - 10,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars2Image,
							self.targetX + 17, self.targetY - 2,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars3Image,
							self.targetX + 17, self.targetY + 12,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars4Image,
							self.targetX + 4, self.targetY + 19,
							Graphics.TOP | Graphics.LEFT);
					break;
				case 4:
					Backdrop.drawImage(gfx, self.stars1Image,
							self.targetX + 4, self.targetY - 10,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars2Image,
							self.targetX + 17, self.targetY - 2,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars3Image,
							self.targetX + 17, self.targetY + 12,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars4Image,
							self.targetX + 4, self.targetY + 19,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars5Image,
							self.targetX - 8, self.targetY + 12,
							Graphics.TOP | Graphics.LEFT);
					break;
				case 5:
					Backdrop.drawImage(gfx, self.stars1Image,
							self.targetX + 4, self.targetY - 10,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars2Image,
							self.targetX + 17, self.targetY - 2,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars3Image,
							self.targetX + 17, self.targetY + 12,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars4Image,
							self.targetX + 4, self.targetY + 19,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars5Image,
							self.targetX - 8, self.targetY + 12,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars6Image,
							self.targetX - 8, self.targetY - 2,
							Graphics.TOP | Graphics.LEFT);
					break;
				case 6:
					Backdrop.drawImage(gfx, self.stars11Image,
							self.targetX + 4, self.targetY - 10,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars2Image,
							self.targetX + 17, self.targetY - 2,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars3Image,
							self.targetX + 17, self.targetY + 12,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars4Image,
							self.targetX + 4, self.targetY + 19,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars5Image,
							self.targetX - 8, self.targetY + 12,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars6Image,
							self.targetX - 8, self.targetY - 2,
							Graphics.TOP | Graphics.LEFT);
					break;
				case 7:
					Backdrop.drawImage(gfx, self.stars11Image,
							self.targetX + 4, self.targetY - 10,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars12Image,
							self.targetX + 17, self.targetY - 2,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars3Image,
							self.targetX + 17, self.targetY + 12,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars4Image,
							self.targetX + 4, self.targetY + 19,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars5Image,
							self.targetX - 8, self.targetY + 12,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars6Image,
							self.targetX - 8, self.targetY - 2,
							Graphics.TOP | Graphics.LEFT);
					break;
				case 8:
					Backdrop.drawImage(gfx, self.stars11Image,
							self.targetX + 4, self.targetY - 10,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars12Image,
							self.targetX + 17, self.targetY - 2,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars13Image,
							self.targetX + 17, self.targetY + 12,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars4Image,
							self.targetX + 4, self.targetY + 19,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars5Image,
							self.targetX - 8, self.targetY + 12,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars6Image,
							self.targetX - 8, self.targetY - 2,
							Graphics.TOP | Graphics.LEFT);
					break;
				case 9:
					Backdrop.drawImage(gfx, self.stars11Image,
							self.targetX + 4, self.targetY - 10,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars12Image,
							self.targetX + 17, self.targetY - 2,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars13Image,
							self.targetX + 17, self.targetY + 12,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars14Image,
							self.targetX + 4, self.targetY + 19,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars5Image,
							self.targetX - 8, self.targetY + 12,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars6Image,
							self.targetX - 8, self.targetY - 2,
							Graphics.TOP | Graphics.LEFT);
					break;
				case 10:
					Backdrop.drawImage(gfx, self.stars11Image,
							self.targetX + 4, self.targetY - 10,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars12Image,
							self.targetX + 17, self.targetY - 2,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars13Image,
							self.targetX + 17, self.targetY + 12,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars14Image,
							self.targetX + 4, self.targetY + 19,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars15Image,
							self.targetX - 8, self.targetY + 12,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars6Image,
							self.targetX - 8, self.targetY - 2,
							Graphics.TOP | Graphics.LEFT);
					break;
				case 11:
					Backdrop.drawImage(gfx, self.stars11Image,
							self.targetX + 4, self.targetY - 10,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars12Image,
							self.targetX + 17, self.targetY - 2,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars13Image,
							self.targetX + 17, self.targetY + 12,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars14Image,
							self.targetX + 4, self.targetY + 19,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars15Image,
							self.targetX - 8, self.targetY + 12,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars16Image,
							self.targetX - 8, self.targetY - 2,
							Graphics.TOP | Graphics.LEFT);
					break;
				case 12:
					Backdrop.drawImage(gfx, self.stars12Image,
							self.targetX + 17, self.targetY - 2,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars13Image,
							self.targetX + 17, self.targetY + 12,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars14Image,
							self.targetX + 4, self.targetY + 19,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars15Image,
							self.targetX - 8, self.targetY + 12,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars16Image,
							self.targetX - 8, self.targetY - 2,
							Graphics.TOP | Graphics.LEFT);
					break;
				case 13:
					Backdrop.drawImage(gfx, self.stars13Image,
							self.targetX + 17, self.targetY + 12,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars14Image,
							self.targetX + 4, self.targetY + 19,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars15Image,
							self.targetX - 8, self.targetY + 12,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars16Image,
							self.targetX - 8, self.targetY - 2,
							Graphics.TOP | Graphics.LEFT);
					break;
				case 14:
					Backdrop.drawImage(gfx, self.stars14Image,
							self.targetX + 4, self.targetY + 19,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars15Image,
							self.targetX - 8, self.targetY + 12,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars16Image,
							self.targetX - 8, self.targetY - 2,
							Graphics.TOP | Graphics.LEFT);
					break;
				case 15:
					Backdrop.drawImage(gfx, self.stars15Image,
							self.targetX - 8, self.targetY + 12,
							Graphics.TOP | Graphics.LEFT);
					Backdrop.drawImage(gfx, self.stars16Image,
							self.targetX - 8, self.targetY - 2,
							Graphics.TOP | Graphics.LEFT);
					break;
				case 16:
					Backdrop.drawImage(gfx, self.stars16Image,
							self.targetX - 8, self.targetY - 2,
							Graphics.TOP | Graphics.LEFT);
					break;
				default:
					break;
				}
			}
		}
		// The debug log and the control panel are painted last, on top of everything.
		drawLog(g);
		// These images fill the panel below y 416, and their places match the touch boxes in
		// pointerPressed.
		g.drawImage(app.menu.backgroundImage, 0, 416, Graphics.TOP | Graphics.LEFT);
		g.drawImage(app.menu.arrowUpImage, 99,432, Graphics.TOP | Graphics.LEFT);
		g.drawImage(app.menu.arrowDownImage,184,432, Graphics.TOP | Graphics.LEFT);
		g.drawImage(app.menu.arrowLeftImage,14,539, Graphics.TOP | Graphics.LEFT);
		g.drawImage(app.menu.arrowRightImage,281,538, Graphics.TOP | Graphics.LEFT);
		g.drawImage(app.menu.circleButtonImage,125,529, Graphics.TOP | Graphics.LEFT);
		g.drawImage(app.menu.leftButtonImage,0,418, Graphics.TOP | Graphics.LEFT);
		g.drawImage(app.menu.rightButtonImage,270,418, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * Checks if Hero collides with items
	 */
	final void checkCollisions(int state) {
		// state is the bird slot to test. The bonus can be picked up only once it has landed (y
		// above 0) and the hero stands on its cell; it then starts the collected-icon flight from
		// where the bonus lay.
		if (app.save.total >= 9 && heartActive == false && bonus.alive) {
			// While it falls, y is 0, so the hero can't collect it in the air.
			if (bonus.y > 0) {
				if (hero.tileIndex == bonus.x) {
					bonus.alive = false;
					hero.active = true;
					targetX = bonus.width;
					targetY = bonus.speedStep;
					bonusTimer = 0;
				}
			}
		}
		// Check Hero and bird collision
		// If dir < 0 the bird is already knocked away or falling
		if (heartActive == true || hero.invulnerable || !birds[state].visible || birds[state].dir < 0) {
			return;
		}
		// Hero states 0 to 3 need the bird on the hero's cell. States 4 to 7 also catch a bird on
		// the next cell along the hero's move that is hopping toward the hero, for example state 4
		// with a bird at tileIndex - 1 and dir 5.
		switch (hero.state) {
		case 0:
		case 1:
			// An active bonus knocks the bird away for 100 points; otherwise the hero is hit and
			// the bird hides for 50 ticks.
			if (birds[state].pos == hero.tileIndex) {
				if (hero.active) {
					app.game.addScore(100);
					// Math.abs of nextInt() % 4 is 0 to 3, so dir becomes -13 to -16, one of the
					// four knock-back directions in update.
					birds[state].dir = -13 - Math.abs(random.nextInt() % 4);
				} else {
					// Hit states 0, 1, 4 and 5 send the hero to state 9, and 2, 3, 6 and 7 to
					// state 8.
					hero.state = 9;
					hero.frame = 8;
					hero.stateTimer = 0;
					birds[state].dir = -12;
					birds[state].visible = false;
					hitState = 0;
				}
				birds[state].moveTimer = 0;
			}
			break;
		case 2:
		case 3:
			if (birds[state].pos == hero.tileIndex) {
				if (hero.active) {
					app.game.addScore(100);
					birds[state].dir = -13 - Math.abs(random.nextInt() % 4);
				} else {
					hero.state = 8;
					hero.frame = 8;
					hero.stateTimer = 0;
					birds[state].dir = -12;
					birds[state].visible = false;
					hitState = 0;
				}
				birds[state].moveTimer = 0;
			}
			break;
		case 4:
			// State 4 heads for tileIndex - 1, and dir 5 is a bird hopping toward pos + 1, so the
			// two meet head on.
			if (birds[state].pos == hero.tileIndex - 1 && birds[state].dir == 5) {
				if (hero.active) {
					app.game.addScore(100);
					birds[state].dir = -13 - Math.abs(random.nextInt() % 4);
				} else {
					hero.state = 9;
					hero.frame = 8;
					hero.stateTimer = 0;
					birds[state].dir = -12;
					birds[state].visible = false;
					hitState = 0;
				}
				birds[state].moveTimer = 0;
			}
			break;
		case 5:
			if (birds[state].pos == hero.tileIndex + 1 && birds[state].dir == 4) {
				if (hero.active) {
					app.game.addScore(100);
					birds[state].dir = -13 - Math.abs(random.nextInt() % 4);
				} else {
					hero.state = 9;
					hero.frame = 8;
					hero.stateTimer = 0;
					birds[state].dir = -12;
					birds[state].visible = false;
					hitState = 0;
				}
				birds[state].moveTimer = 0;
			}
			break;
		case 6:
			// State 6 pairs with a bird one row down (tileIndex + columns) that is hopping up with
			// dir 7.
			if (birds[state].pos == hero.tileIndex + app.levelData.columns && birds[state].dir == 7) {
				if (hero.active) {
					app.game.addScore(100);
					birds[state].dir = -13 - Math.abs(random.nextInt() % 4);
				} else {
					hero.state = 8;
					hero.frame = 8;
					hero.stateTimer = 0;
					birds[state].dir = -12;
					birds[state].visible = false;
					hitState = 0;
				}
				birds[state].moveTimer = 0;
			}
			break;
		case 7:
			if (birds[state].pos == hero.tileIndex - app.levelData.columns && birds[state].dir == 6) {
				if (hero.active) {
					app.game.addScore(100);
					birds[state].dir = -13 - Math.abs(random.nextInt() % 4);
				} else {
					hero.state = 8;
					hero.frame = 8;
					hero.stateTimer = 0;
					birds[state].dir = -12;
					birds[state].visible = false;
					hitState = 0;
				}
				birds[state].moveTimer = 0;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Every bound is exclusive. Zones 1 to 4 are held until pointerReleased; the menu and pause
	 * boxes act on the press.
	 */
	protected final void pointerPressed(int x, int y) {
		// Zone 1 is x 100-174 and y 433-498, under the image drawn at (99, 432).
		if (x > 99 && x < 175 && y > 432 && y < 499) {
			this.touchedZone = 1;
			return;
		}
		if (x > 184 && x < 260 && y > 432 && y < 499) {
			this.touchedZone = 2;
			return;
		}
		if (x > 281 && x < 349 && y > 538 && y < 602) {
			this.touchedZone = 3;
			return;
		}
		if (x > 14 && x < 82 && y > 539 && y < 603) {
			this.touchedZone = 4;
			return;
		}
		// The menu box leaves the level, but only during normal play: it sets resumeAllowed,
		// starts a loading thread with mode 4 and shows the intro screen.
		if (x > 0 && x < 90 && y > 418 && y < 478) {
			if (this.gameOver == false && this.scoreReached == false) {
				app.menu.resumeAllowed = true;
				this.exiting = true;
				app.screenState = 4;
				app.scoreScreen = new LoadingThread(app, 4);
				app.scoreScreen.start();
				app.ticker.tick = 2;
				app.display.setCurrent(app.intro);
			}
		} else if (x > 270 && x < 360 && y > 418 && y < 478 && gameOver == false && this.scoreReached == false) {
			// Pause toggles on each press, but only before the game ends or the level is finished.
			if (paused == true) {
				paused = false;
			} else {
				paused = true;
			}
		}
	}

	/**
	 * Clearing the zone ends repeated moves, since update reads touchedZone each tick while the
	 * hero is idle.
	 */
	protected final void pointerReleased(int x, int y) {
		touchedZone = 0;
	}

	/**
	 * Main screen update
	 */
	public final void update() {
		// One game tick. The branches are checked in order: bonus life, game over, level finished,
		// then normal play unless paused. Only the first one that applies runs, and a repaint
		// follows in every case.
		Backdrop.advanceBackground(0);
		// From loseLife the figure moves 5 px right and down each tick, reaching the heart row
		// after 2 ticks (346, 351, 356). It then hangs, and from the fifth hang tick heart and
		// figure drop 3 px a tick until heartY passes 446, which takes 32 ticks from 352.
		if (heartActive == true) {
			if (shadowY < heartY) {
				shadowX += 5;
				shadowY += 5;
			} else {
				hangTicks++;
				// hangTicks values 3 and 4 are when paint shows the heart changed before it starts
				// to fall.
				if (hangTicks > 4) {
					heartY += 3;
					shadowY += 3;
					if (heartY > 446) {
						heartActive = false;
					}
				}
			}
		}
		// The label rises 5 px a tick from 100 to 25 (15 ticks). Then the heart descends by
		// messageStep: with step 33 it goes 25, 58, ..., 355, 388, and on the next tick it is
		// clamped to 361 and the life is added.
		if (lifeBonusActive == true) {
			if (stateCounter == 0 && messageY > 25) {
				messageY -= 5;
			} else {
				// A nonzero stateCounter also makes paint swap the label for the moving heart.
				stateCounter++;
				if (messageY < 361) {
					messageY += messageStep;
				} else {
					messageY = 361;
					app.save.stage++;
					lifeBonusActive = false;
					stateCounter = 0;
				}
				if (lifeBarX < lifeBarTarget) {
					lifeBarX += lifeBarStep;
				} else {
					lifeBarX = lifeBarTarget;
				}
			}
		} else if (this.gameOver) {
			// The label slides 20 px a tick until it reaches 100, then waits 20 ticks before
			// handing over to the loading screen.
			if (messageY < 100) {
				messageY += 20;
			} else {
				stateCounter++;
				if (stateCounter >= 20) {
					exiting = false;
					app.screenState = 41;
					app.scoreScreen = new LoadingThread(app, 4);
					app.scoreScreen.start();
					app.ticker.tick = 2;
					app.display.setCurrent(app.intro);
				}
			}
		} else if (this.scoreReached) {
			// The remaining points are counted up 25 at a time, then after 20 idle ticks the level
			// index advances and the loading screen takes over.
			if (app.save.score < app.save.perfect) {
				app.save.score += 25;
				// Counting in steps of 25 hits each multiple of 10000 exactly, as long as score
				// starts on a multiple of 25, so every 10000 points gives a life while fewer than
				// 4 hearts are held.
				if (app.save.score % 10000 == 0 && app.save.stage < 4) {
					lifeBonusActive = true;
					lifeBarX = 194;
					lifeBarTarget = 355 - 35 * app.save.stage;
					// With stage 2 the target is 355 - 70 = 285, so the step is (285 - 194) / 10 =
					// 9. The last step is clamped to the target.
					lifeBarStep = (lifeBarTarget - lifeBarX) / 10;
					messageStep = 33;
					messageY = 100;
					stateCounter = 0;
				}
			} else {
				stateCounter++;
				if (stateCounter >= 20) {
					// The next loadLevel picks up the raised level index.
					app.save.total++;
					app.screenState = 41;
					app.scoreScreen = new LoadingThread(app, 4);
					app.scoreScreen.start();
					app.ticker.tick = 2;
					app.display.setCurrent(app.intro);
				}
			}
		} else if (paused != true) {
			// The collected icon closes a fifth of its gap to (60, 15) each tick. For any targetY
			// above 15, (targetY - 10) / 5 is at least 1, so from 200 it goes to 162 and so on,
			// and it settles at exactly 15.
			if (hero.active) {
				// bonusTimer stays 0 during the flight, so the stars start only once the icon has
				// landed.
				if (targetY > 15 && bonusTimer == 0) {
					if ((targetY - 10) / 5 != 0) {
						targetY -= (targetY - 10) / 5;
						if (targetX > 60) {
							targetX -= (targetX - 60) / 5;
						} else if (targetX < 60) {
							targetX += (60 - targetX) / 5;
						}
					} else {
						targetX = 60;
						targetY = 15;
					}
				} else if (targetY < 15 && bonusTimer == 0) {
					targetX = 60;
					targetY = 15;
				} else {
					// After landing, bonusTimer runs the star animation; past 90 the icon drifts
					// up and left 5 px a tick, and the bonus effect ends once targetY drops below
					// -40, 12 ticks later from 15.
					bonusTimer++;
					// At 91 the drift starts, just after paint stops drawing stars at 90.
					if (bonusTimer > 90) {
						targetX -= 5;
						targetY -= 5;
						if (targetY < -40) {
							hero.active = false;
						}
					}
				}
			}
			// Score counts up during play as well, with the same bonus-life rule but a heart
			// starting at 166 and falling 32 px a tick.
			if (app.save.score < app.save.perfect) {
				app.save.score += 25;
				if (app.save.score % 10000 == 0 && app.save.stage < 4) {
					lifeBonusActive = true;
					lifeBarX = 166;
					lifeBarTarget = 355 - 35 * app.save.stage;
					// With stage 2 the step is (285 - 166) / 10 = 11. Eleven steps reach 287,
					// which the next tick clamps to 285.
					lifeBarStep = (lifeBarTarget - lifeBarX) / 10;
					messageStep = 32;
					messageY = 100;
					stateCounter = 0;
				}
			}
			// Touch moves are taken only while the hero is idle (state below 4), so a move in
			// progress can't be changed.
			if (hero.state < 4) {
				switch (touchedZone) {
				case 1: {
					if (hero.state < 4) {
						// A move left needs the hero not in the first column and a non-empty cell
						// to the left; otherwise the hero only turns (state 0).
						if (hero.tileIndex % hero.game.levelData.columns != 0
								&& hero.game.levelData.cells[hero.tileIndex - 1] != 0) {
							hero.state = 4;
							hero.frame = 13;
							hero.stateTimer = 0;
						} else {
							hero.frame = 11;
							hero.stateTimer = 0;
							hero.state = 0;
						}
					}
					break;
				}
				case 2: {
					if (hero.state < 4) {
						// With 6 columns and tileIndex 11, 11 % 6 + 1 is 6, the right edge, so the
						// hero only turns (state 1).
						if (hero.tileIndex % hero.game.levelData.columns + 1 != hero.game.levelData.columns
								&& hero.game.levelData.cells[hero.tileIndex + 1] != 0) {
							hero.state = 5;
							hero.frame = 2;
							hero.stateTimer = 0;
						} else {
							hero.frame = 0;
							hero.stateTimer = 0;
							hero.state = 1;
						}
					}
					break;
				}
				case 3: {
					if (hero.state < 4) {
						// Up needs a row above (index minus columns still 0 or more) holding a
						// non-empty cell; otherwise the hero turns to state 3.
						if (hero.tileIndex - hero.game.levelData.columns >= 0
								&& hero.game.levelData.cells[hero.tileIndex - hero.game.levelData.columns] != 0) {
							hero.state = 7;
							hero.frame = 13;
							hero.stateTimer = 0;
						} else {
							hero.frame = 11;
							hero.stateTimer = 0;
							hero.state = 3;
						}
					}
					break;
				}
				// Zone 4 leaves the move choice and checks to the hero.
				case 4:
					hero.tryAdvance();
					break;
				default:
					break;
				}
			}
			// spawnTimer runs from 0 to 499 and then stops, so each spawn below happens once per
			// level. Enemies spawn at 0, 50, ... 450, which is slots 0 to 9. The bonus appears at
			// 100. Dark clouds appear at 80, 160, 240, 320 and 400, which is slots 0 to 4. Birds
			// appear at 50, 100 and 150.
			if (spawnTimer < 500) {
				// The bonus uses the same random choice of soil, grass or water cell as
				// initDarkCloud, and needs such a cell to exist.
				if (app.save.total >= 9 && spawnTimer == 100) {
					// place the bonus above a random ground tile
					Obstacle obstacle = bonus;
					// This loop does not end if the level has no cell of value 1, 2 or 3.
					do {
						obstacle.x = Math.abs(obstacle.game.game.random.nextInt()) % obstacle.game.levelData.cells.length;
					} while (obstacle.game.levelData.cells[obstacle.x] != 1 && obstacle.game.levelData.cells[obstacle.x] != 2 && obstacle.game.levelData.cells[obstacle.x] != 3);
					obstacle.alive = true;
					// Starts 100 px above the tile; the bonus update lowers it 10 px a tick, so it
					// lands after 10 ticks when speedStep equals posY.
					obstacle.speedStep = obstacle.game.levelData.posY[obstacle.x] - 100;
					// Stored in screen space (offset by 180, plus 6 px), which paint draws and
					// checkCollisions copies into targetX.
					obstacle.width = obstacle.game.levelData.posX[obstacle.x] + 180 + 6;
					obstacle.lane = 0;
				}
				// Times 80 to 400 map to slots 0 to 4: 80 / 80 - 1 = 0, 400 / 80 - 1 = 4.
				if (app.save.total >= 15 && (spawnTimer > 0 && spawnTimer < 410) && spawnTimer % 80 == 0) {
					initDarkCloud(spawnTimer / 80 - 1);
				}
				// Slots run 0 to 9, because spawnTimer stays below 500 here.
				if ((spawnTimer % 50) == 0) {
					spawnEnemy(spawnTimer / 50);
				}
				int lane;
				// Ticks 50, 100 and 150 give bird slots 0, 1 and 2, and only slots below
				// maxEnemies are used; levels with maxEnemies 1 use only bird 0.
				if (spawnTimer >= 50 && (spawnTimer <= 150) && (spawnTimer % 50 == 0)) {
					lane = spawnTimer / 50 - 1;
					// The slot number is passed to reset as the bird's kind.
					if (lane < maxEnemies) {
						int slot = lane;
						birds[slot].reset(slot);
					}
				}
				spawnTimer++;
			}
			// Falls while y is 0, then cycles frames 2, 3, 4, 1, 2 ... each 5 ticks, with lane as
			// the tick counter.
			if (app.save.total >= 9 && bonus.alive) {
				// The landing test is for equality, so the 100 px drop must be a whole number of
				// 10 px steps.
				if (bonus.y == 0) {
					bonus.lane++;
					bonus.speedStep += 10;
					if (bonus.speedStep == bonus.game.levelData.posY[bonus.x]) {
						bonus.y = 2;
						bonus.lane = 0;
					}
				} else {
					// Frame 1 reuses b1Image, so the landed loop shows b1, b2, b3, b4.
					bonus.lane++;
					if (bonus.lane == 5) {
						bonus.y++;
						if (bonus.y == 5) {
							bonus.y = 1;
						}
						bonus.lane = 0;
					}
				}
			}
			if (app.save.total >= 15) {
				for (int index = 0; index < darkClouds.length; index++) {
					// Dark cloud phases: hit 1 is a 10-tick flash, after which hit becomes 2. hit 2
					// while not paused is a 100-tick wait, after which initDarkCloud respawns the
					// slot. Otherwise the dark cloud is in flight.
					if (darkClouds[index].hit == 1) {
						darkClouds[index].target++;
						if (darkClouds[index].target == 10) {
							darkClouds[index].target = 0;
							darkClouds[index].hit = 2;
						}
					} else if (!(darkClouds[index].hit != 2 || darkClouds[index].paused)) {
						darkClouds[index].target++;
						if (darkClouds[index].target == 100) {
							darkClouds[index].game.game.initDarkCloud(darkClouds[index].state);
						}
					} else if (darkClouds[index].done == true) {
						// With speed 2 a dark cloud from x 360 takes 196 ticks to pass x -30 and
						// go off screen.
						darkClouds[index].y -= darkClouds[index].column;
						if ((darkClouds[index].paused && darkClouds[index].hit == 0) && (!darkClouds[index].game.game.heartActive && !darkClouds[index].game.game.hero.invulnerable)) {
							// Hits are checked only when the hero is standing, or during the first
							// 2 ticks of a move. Dark clouds moving right use a 4-tick window
							// instead.
							if (darkClouds[index].game.game.hero.state < 4 || (darkClouds[index].game.game.hero.state >= 4 && darkClouds[index].game.game.hero.state < 8 && darkClouds[index].game.game.hero.stateTimer < 2)) {
								darkClouds[index].checkHit();
							}
						}
						// Once off screen the dark cloud stops drawing and waits for the 100-tick
						// respawn.
						if (darkClouds[index].y < -30) {
							darkClouds[index].paused = false;
							darkClouds[index].hit = 2;
							darkClouds[index].target = 0;
						}
					} else {
						// Dark clouds moving right start at -35; at speed 4 they pass x 360 after
						// 99 ticks.
						darkClouds[index].y += darkClouds[index].column;
						if (darkClouds[index].paused && darkClouds[index].hit == 0 && !darkClouds[index].game.game.heartActive && !darkClouds[index].game.game.hero.invulnerable) {
							if (darkClouds[index].game.game.hero.state < 4 || (darkClouds[index].game.game.hero.state >= 4 && darkClouds[index].game.game.hero.state < 8 && darkClouds[index].game.game.hero.stateTimer < 4)) {
								darkClouds[index].checkHit();
							}
						}
						if (darkClouds[index].y > 360) {
							darkClouds[index].paused = false;
							darkClouds[index].hit = 2;
							darkClouds[index].target = 0;
						}
					}
				}
			}
			// The hero moves after spawning and the dark-cloud checks, and before the birds do.
			hero.update();
			for (int index = 0; index < birds.length; index++) {
				// A hit bird (dir -12) stays hidden for 50 ticks, then reset brings it back with
				// its own kind.
				if (!birds[index].visible) {
					switch (birds[index].dir) {
					case -12:
						birds[index].moveTimer++;
						if (birds[index].moveTimer == 50) {
							birds[index].reset(birds[index].kind);
						}
						break;
					default:
						break;
					}
				} else {
					// The pattern picks the first argument for Frog.update; patterns 1 and 3 give
					// birds of even and odd kind different values.
					switch (birds[index].game.game.birdPattern) {
					case 0:
						birds[index].update(1, birds[index].game.game.birdSpeed);
						break;
					case 1:
						if (birds[index].kind % 2 == 0) {
							birds[index].update(1, birds[index].game.game.birdSpeed);
						} else {
							birds[index].update(2, birds[index].game.game.birdSpeed);
						}
						break;
					case 2:
						birds[index].update(2, birds[index].game.game.birdSpeed);
						break;
					case 3:
						if (birds[index].kind % 2 == 0) {
							birds[index].update(3, birds[index].game.game.birdSpeed);
						} else {
							birds[index].update(4, birds[index].game.game.birdSpeed);
						}
						break;
					default:
						break;
					}
					// moveTimer drives the dir state machine below, counting ticks within each
					// state.
					birds[index].moveTimer++;
					switch (birds[index].dir) {
					// Knock-back moves 10 px on both axes and bounces: off x 160 and -180, the
					// screen edges after the 180 offset, and off y 20 at the top. Only the
					// downward states -15 and -14 leave, past y 416, and then hide.
					case -16:
						birds[index].x += 10;
						birds[index].y -= 10;
						if (birds[index].x > 160) {
							birds[index].dir = -13;
						} else if (birds[index].y < 20) {
							birds[index].dir = -14;
						}
						break;
					case -15:
						birds[index].x -= 10;
						birds[index].y += 10;
						if (birds[index].x < -180) {
							birds[index].dir = -14;
						} else if (birds[index].y > 416) {
							birds[index].dir = -12;
							birds[index].visible = false;
							birds[index].moveTimer = 0;
						}
						break;
					case -14:
						birds[index].x += 10;
						birds[index].y += 10;
						if (birds[index].x > 160) {
							birds[index].dir = -15;
						} else if (birds[index].y > 416) {
							birds[index].dir = -12;
							birds[index].visible = false;
							birds[index].moveTimer = 0;
						}
						break;
					case -13:
						birds[index].x -= 10;
						birds[index].y -= 10;
						if (birds[index].x < -180) {
							birds[index].dir = -16;
						} else if (birds[index].y < 20) {
							birds[index].dir = -15;
						}
						break;
					// Falling off the level: drop 10 px a tick until y reaches 416, then hide for
					// the 50-tick respawn.
					case -11:
					case -10:
						birds[index].y += 10;
						if (birds[index].y >= 416) {
							birds[index].dir = -12;
							birds[index].moveTimer = 0;
							birds[index].visible = false;
						}
						break;
					// The drop-in ends only when y equals the tile's posY exactly, so the start
					// height must differ from it by a multiple of 10.
					case -1:
						birds[index].y += 10;
						// Landing sets idle dir 2 and restarts moveTimer.
						if (birds[index].y == birds[index].game.levelData.posY[birds[index].pos]) {
							birds[index].dir = 2;
							birds[index].moveTimer = 0;
						}
						break;
					case 0:
					case 1:
					case 2:
					case 3:
						// Idle birds blink: frames 1, 0, 1, 0 at ticks 22, 24, 26 and 28, and then
						// the timer starts over.
						if (birds[index].moveTimer == 22) {
							birds[index].stepsLeft = 1;
						} else if (birds[index].moveTimer == 24) {
							birds[index].stepsLeft = 0;
						} else if (birds[index].moveTimer == 26) {
							birds[index].stepsLeft = 1;
						} else if (birds[index].moveTimer == 28) {
							birds[index].stepsLeft = 0;
							birds[index].moveTimer = 0;
						}
						break;
					// Hop toward pos - 1 over 10 ticks: lift at 2, move at 4, and at 6 either
					// settle on the next tile or fall off (dir -10) if that cell is empty. Frame 2
					// comes at 8, and at 10 pos changes and the bird idles facing dir 0.
					case 4:
						Frog birdCopy = birds[index];
						// birdCopy is the same object as birds[index], so both names change one
						// bird.
						if (birds[index].moveTimer == 2) {
							birdCopy.y -= 25;
							birdCopy.stepsLeft = 3;
						} else {
							if (birdCopy.moveTimer == 4) {
								birdCopy.x -= 9;
								birdCopy.y -= 14;
								birdCopy.stepsLeft = 4;
							} else if (birdCopy.moveTimer == 6) {
								birdCopy.stepsLeft = 5;
								// An empty next cell means the hop leaves the level; dir -10 drops
								// the bird 10 px a tick until it goes off screen.
								if (birdCopy.game.levelData.cells[birdCopy.pos - 1] == 0) {
									birdCopy.dir = -10;
									birdCopy.x -= 10;
									birdCopy.y -= 5;
									birdCopy.moveTimer = 0;
								} else {
									birdCopy.x = birdCopy.game.levelData.posX[birdCopy.pos - 1];
									birdCopy.y = birdCopy.game.levelData.posY[birdCopy.pos - 1];
								}
							} else if (birdCopy.moveTimer == 8) {
								birdCopy.stepsLeft = 2;
							} else if (birdCopy.moveTimer == 10) {
								birdCopy.pos--;
								birdCopy.dir = 0;
								birdCopy.stepsLeft = 0;
								birdCopy.moveTimer = 0;
							}
						}
						break;
					// Same as dir 4 but toward pos + 1, ending idle with dir 1.
					case 5:
						birdCopy = birds[index];
						if (birds[index].moveTimer == 2) {
							birdCopy.x += 2;
							birdCopy.y -= 5;
							birdCopy.stepsLeft = 3;
						} else {
							if (birdCopy.moveTimer == 4) {
								birdCopy.x += 10;
								birdCopy.y += 7;
								birdCopy.stepsLeft = 4;
							} else if (birdCopy.moveTimer == 6) {
								birdCopy.stepsLeft = 5;
								if (birdCopy.game.levelData.cells[birdCopy.pos + 1] == 0) {
									birdCopy.dir = -10;
									birdCopy.moveTimer = 0;
									birdCopy.x += 10;
									birdCopy.y += 5;
								} else {
									birdCopy.x = birdCopy.game.levelData.posX[birdCopy.pos + 1];
									birdCopy.y = birdCopy.game.levelData.posY[birdCopy.pos + 1];
								}
							} else if (birdCopy.moveTimer == 8) {
								birdCopy.stepsLeft = 2;
							} else if (birdCopy.moveTimer == 10) {
								birdCopy.pos++;
								birdCopy.dir = 1;
								birdCopy.stepsLeft = 0;
								birdCopy.moveTimer = 0;
							}
						}
						break;
					// Hop one row down (pos + columns), ending idle with dir 2; the index is
					// checked against the cell count before the cell is read.
					case 6:
						birdCopy = birds[index];
						if (birdCopy.moveTimer == 2) {
							birdCopy.x -= 2;
							birdCopy.y -= 5;
							birdCopy.stepsLeft = 3;
						} else {
							if (birdCopy.moveTimer == 4) {
								birdCopy.x -= 10;
								birdCopy.y += 7;
								birdCopy.stepsLeft = 4;
							} else if (birdCopy.moveTimer == 6) {
								birdCopy.stepsLeft = 5;
								// Past the last row or onto an empty cell, dir -11 makes the bird
								// fall.
								if (birdCopy.pos + birdCopy.game.levelData.columns >= birdCopy.game.levelData.cells.length || birdCopy.game.levelData.cells[birdCopy.pos + birdCopy.game.levelData.columns] == 0) {
									birdCopy.dir = -11;
									birdCopy.x -= 10;
									birdCopy.y += 5;
									birdCopy.moveTimer = 0;
								} else {
									birdCopy.x = birdCopy.game.levelData.posX[birdCopy.pos + birdCopy.game.levelData.columns];
									birdCopy.y = birdCopy.game.levelData.posY[birdCopy.pos + birdCopy.game.levelData.columns];
								}
							} else if (birdCopy.moveTimer == 8) {
								birdCopy.stepsLeft = 2;
							} else if (birdCopy.moveTimer == 10) {
								birdCopy.pos += birdCopy.game.levelData.columns;
								birdCopy.dir = 2;
								birdCopy.stepsLeft = 0;
								birdCopy.moveTimer = 0;
							}
						}
						break;
					// Hop one row up (pos - columns), ending idle with dir 3.
					case 7:
						birdCopy = birds[index];
						if (birdCopy.moveTimer == 2) {
							birdCopy.y -= 25;
							birdCopy.stepsLeft = 3;
						} else {
							if (birdCopy.moveTimer == 4) {
								birdCopy.x += 9;
								birdCopy.y -= 14;
								birdCopy.stepsLeft = 4;
							} else if (birdCopy.moveTimer == 6) {
								birdCopy.stepsLeft = 5;
								if (birdCopy.game.levelData.cells[birdCopy.pos - birdCopy.game.levelData.columns] == 0) {
									birdCopy.dir = -10;
									birdCopy.x += 10;
									birdCopy.y -= 5;
									birdCopy.moveTimer = 0;
								} else {
									birdCopy.x = birdCopy.game.levelData.posX[birdCopy.pos - birdCopy.game.levelData.columns];
									birdCopy.y = birdCopy.game.levelData.posY[birdCopy.pos - birdCopy.game.levelData.columns];
								}
							} else if (birdCopy.moveTimer == 8) {
								birdCopy.stepsLeft = 2;
							} else if (birdCopy.moveTimer == 10) {
								birdCopy.pos -= birdCopy.game.levelData.columns;
								birdCopy.dir = 3;
								birdCopy.stepsLeft = 0;
								birdCopy.moveTimer = 0;
							}
						}
						break;
					default:
						break;
					}
				}
			}
			// Rain clouds cycle through frames: 0 flies toward x y, 1 rains for 30 ticks, 2 flies
			// off screen, and 3 waits delay ticks before respawning. Idle clouds are skipped until
			// spawnEnemy wakes them.
			for (int index = 0; index < enemies.length; index++) {
				if (!enemies[index].idle) {
					// type is the cloud's speed in pixels per tick; clouds with movingRight set
					// move toward lower x.
					switch (enemies[index].frame) {
					// On reaching its stop, a cloud with flipped set rains (frame 1) and one
					// without leaves at once (frame 2).
					case 0:
						if (enemies[index].movingRight) {
							if (enemies[index].startX > enemies[index].y) {
								enemies[index].startX -= enemies[index].type;
							} else {
								if (enemies[index].flipped) {
									enemies[index].frame = 1;
								} else {
									enemies[index].frame = 2;
								}
								enemies[index].frameCount = 0;
							}
						} else if (enemies[index].startX < enemies[index].y) {
							enemies[index].startX += enemies[index].type;
						} else {
							if (enemies[index].flipped) {
								enemies[index].frame = 1;
							} else {
								enemies[index].frame = 2;
							}
							enemies[index].frameCount = 0;
						}
						break;
					// After 30 ticks the rain turns the cloud's track cell into water (3).
					case 1:
						enemies[index].frameCount++;
						if (enemies[index].frameCount >= 30) {
							enemies[index].frameCount = 0;
							// Soil adds a point, and grass costs a life and adds a point; other
							// cell values change no counter but still become water.
							switch (enemies[index].game.levelData.cells[enemies[index].track]) {
							case 1:
								points++;
								break;
							case 2:
								lives--;
								points++;
								break;
							default:
								break;
							}
							// From now on paint draws this cell as water, and later rain on it
							// scores nothing.
							enemies[index].game.levelData.cells[enemies[index].track] = 3;
							enemies[index].frame = 2;
						}
						break;
					// A cloud leaves past x -35 or 360, the edge on its side, then stops drawing
					// (active false) and waits in frame 3.
					case 2:
						if (enemies[index].movingRight) {
							if (enemies[index].startX > -35) {
								enemies[index].startX -= enemies[index].type;
							} else {
								enemies[index].active = false;
								enemies[index].frame = 3;
								enemies[index].frameCount = 0;
							}
						} else if (enemies[index].startX < 360) {
							enemies[index].startX += enemies[index].type;
						} else {
							enemies[index].active = false;
							enemies[index].frame = 3;
							enemies[index].frameCount = 0;
						}
						break;
					// After delay ticks the slot goes idle and spawnEnemy restarts it, with the
					// cloud's speed field passed as the slot number.
					case 3:
						enemies[index].frameCount++;
						if (enemies[index].frameCount >= enemies[index].delay) {
							enemies[index].frameCount = 0;
							enemies[index].idle = true;
							// spawnEnemy spawns a cloud again, so clouds keep cycling after
							// spawnTimer stops at 500.
							enemies[index].game.game.spawnEnemy(enemies[index].speed);
						}
						break;
					default:
						break;
					}
				}
			}
		}
		// Only the 360 by 415 play area is asked to repaint.
		repaint(0, 0, 360, 415);
	}
}
