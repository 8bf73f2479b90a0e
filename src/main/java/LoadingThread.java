/*
 * Runs one resource-swap job on a background thread, picked by taskId. It swaps menu and game
 * images, loads level data from /map.mo, or builds or frees the splash scene. While working it
 * writes rough progress into the static progress field, in bar pixels up to 360, and finally sets
 * done. GameCanvas3 polls both fields to animate its bar and decide when to change screens.
 * Because progress is static, its value carries over from one loader to the next until the new job
 * writes its first figure.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class LoadingThread extends Thread {

    // loading progress, measured in pixels of the progress bar
    static int progress = 0;

    /**
     * Picks the job in run and the destination screen in GameCanvas3.tick.
     */
    int taskId;

    private Fama game;

    /**
     * Set true only as a job's last step, after all its loading.
     */
    boolean done;

    public LoadingThread(Fama game, int taskId) {
        this.game = game;
        this.taskId = taskId;
        this.done = false;
    }

    public final void run() {
        switch (this.taskId) {

            case 20: {
            } break;

            // Returns to the menu: frees game images, loads menu images and restores the menu
            // screen saved in GameCanvas2.screenState.
            case 4: {
                progress = 90;
                this.game.game.releaseImages();
                progress = 180;
                this.game.menu.loadImages();
                this.game.menu.setScreen(GameCanvas2.screenState);
                progress = 360;
                this.done = true;
            } break;

            // Starts a level: if loading the map leaves data null, prepare() is called instead,
            // and the level is rebuilt before game images load.
            case 22: {
                progress = 72;
                this.game.menu.releaseImages();

                progress = 90;
                this.game.levelData.load("/map.mo");

                if (this.game.levelData.data == null) {
                    this.game.levelData.prepare();
                }

                progress = 120;
                this.game.game.releaseResources();
                this.game.game.setupLevel();

                progress = 240;
                this.game.game.loadImages();

                progress = 360;
                this.done = true;
            } break;

            // Resumes the game: no level data is loaded, only the images swap and exiting is
            // cleared.
            case 23: {

                progress = 90;
                this.game.menu.releaseImages();

                progress = 120;
                this.game.game.loadImages();

                progress = 360;
                this.game.game.exiting = false;
                this.done = true;
            } break;

            // Loads the map, then sets up the level and loads game images.
            case -100: {

                progress = 72;
                this.game.menu.releaseImages();

                progress = 90;
                this.game.levelData.load("/map.mo");

                progress = 120;
                this.game.game.setupLevel();

                progress = 240;
                this.game.game.loadImages();

                progress = 360;
                this.done = true;
            } break;

            // Builds the splash: a new Scene gets its sprite and images loaded, and setup runs
            // only after all images are set.
            case 12: {

                progress = 72;
                this.game.menu.releaseImages();

                progress = 90;
                this.game.levelData.load("/map.mo");
                if (this.game.levelData.data == null) {

                    this.game.levelData.prepare();
                }

                progress = 120;
                this.game.splash.scene = new Scene(this.game.splash.game);
                this.game.splash.scene.loadSprite();
                this.game.splash.instructionImage = Backdrop.loadImage("/inst.png");
                this.game.splash.soilImage = Backdrop.loadImage("/soil.png");
                this.game.splash.cloudImage = Backdrop.loadImage("/darkCloud1.png");
                this.game.splash.hitImage = Backdrop.loadImage("/hit.png");
                this.game.splash.lightningImage = Backdrop.loadImage("/lightning1.png");
                this.game.splash.balloonImage = Backdrop.loadImage("/balloon.png");
                this.game.splash.grassImage = Backdrop.loadImage("/grass.png");
                this.game.splash.scene.setup();
                try {
                    // The frog sheet is cut into 42 by 52 frames; on IOException the trace is
                    // printed and the job still finishes and sets done.
                    this.game.splash.player = new Sprite(Image.createImage("/frog.png"), 42, 52);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                progress = 360;
                this.done = true;
            } break;

            // Leaves the splash: drops its images, scene and player so they can be collected,
            // resets counter and stage, then sets the menu to screen 1000 before loading its
            // images.
            case 1000: {

                progress = 72;
                this.game.splash.instructionImage = null;
                this.game.splash.soilImage = null;
                this.game.splash.cloudImage = null;
                this.game.splash.hitImage = null;
                this.game.splash.lightningImage = null;
                this.game.splash.balloonImage = null;
                this.game.splash.scene = null;
                this.game.splash.player = null;
                this.game.splash.grassImage = null;
                this.game.splash.counter = 0;
                this.game.splash.stage = 0;

                progress = 90;
                this.game.menu.setScreen(1000);

                progress = 120;
                this.game.menu.loadImages();

                progress = 360;
                this.done = true;
            } break;
        }
    }
}
