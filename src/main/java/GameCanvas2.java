/*
 * Drives the menu side of the game on one full-screen MIDP canvas: loading and logo progress bars,
 * first-run language and sound prompts, the intro, main and pause menus, options, top scores,
 * credits, confirmations and the end-of-level screen. The static screenState picks what paint
 * draws each frame, and pointerPressed changes it when a touch lands in one of the on-screen
 * keypad areas drawn below the 416-pixel-high menu area. setScreen is the usual way to change
 * state: it clears the fields of the screen being left and sets the layout of the one entered,
 * though many handlers assign screenState directly and skip both steps. Every string is chosen per
 * language from five boolean flags restored from save.bonus. Intro music is restarted lazily from
 * paint once the canvas has shown ten portrait frames.
 */
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Controllable;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * One state machine serves every instance, because screenState is static and any other class
 * reading it sees the same screen. The game data it reads and writes lives on the Fama object:
 * saved values under game.save, play flags under game.game, plus the fonts, display, ticker and
 * lifecycle calls.
 */
public final class GameCanvas2 extends Canvas {

    /**
     * Owning MIDlet, used for app properties, fonts, save data, display switching and the
     * destroyApp and notifyDestroyed calls.
     */
    private Fama game;
    /**
     * Set to true whenever a LoadingThread with code 12 is started from a menu row; this class
     * only ever sets it.
     */
    boolean pendingLoad;
    /**
     * Shown centred on a black screen in place of any menu whenever the canvas is wider than it is
     * tall.
     */
    Image warningImage;
    /**
     * Highlighted row, 0 to 4, in the language lists of screens 14 and 50. The up and down
     * handlers wrap at these bounds, and a confirm stores save.bonus = languageIndex + 1, so row 0
     * English gives 1 and row 4 Italian gives 5.
     */
    private int languageIndex;
    /**
     * Per-language horizontal shift in pixels, subtracted from a base x so that strings of
     * different lengths land near the same spot. Each screen sets it for its own strings, and a
     * screen that does not set it reuses whatever value the previous screen left.
     */
    private int textOffset;
    /**
     * Lets the left soft key on the options screen (110) return to the pause menu instead of the
     * main menu. The pause menu clears it when it resumes play or goes back to the main menu.
     */
    boolean resumeAllowed;
    private String wapLink;
    /**
     * Names listed by the language pickers. This English default serves the first-run screen 50
     * until screen 14 replaces it with a list worded for the current language.
     */
    private String[] languageNames = {
        "English", "French", "German", "Spanish", "Italian"
    };
    /**
     * The keypad images are public because paint draws them from game.menu rather than from this
     * instance's own fields.
     */
    public Image backgroundImage;
    public Image arrowUpImage;
    public Image arrowDownImage;
    public Image arrowLeftImage;
    public Image arrowRightImage;
    public Image circleButtonImage;
    public Image leftButtonImage;
    public Image rightButtonImage;
    /**
     * Localized confirm prompt, drawn at x = 180 - textOffset on the intro and story screens.
     */
    private String promptText;
    /**
     * Language flags. Every screen tests them in the order English, French, German, Spanish,
     * Italian, so the first flag that is set decides the text. Screen 14 sets one and clears the
     * other four, while screens 19 and 50 only set one.
     */
    public boolean englishSelected;
    public boolean frenchSelected;
    public boolean germanSelected;
    public boolean italianSelected;
    public boolean spanishSelected;
    /**
     * Current screen code. Codes drawn by paint include 0 loading bar, 19 logo bar, 50 first-run
     * language list, 1 sound prompt, 2 intro, 3 main menu, 4 pause menu, 100 story, 110 options,
     * 111 sound, 14 language, 13 top scores, 15 credits, 16 exit confirmation, 88 new-game
     * confirmation, 41 end of level, and 51 and 52 link screens. Codes 10, 30, 31, 32, 66, -3, 11
     * and 18 only trigger loading or navigation.
     */
    static int screenState;
    /**
     * Pixels filled in the loading bar. Paint adds 2 per frame until the value passes barWidth.
     */
    private int slideInOffset;
    /**
     * Pixels filled in the logo-screen bar, advanced the same way as slideInOffset.
     */
    private int slideOutOffset;
    /**
     * Selected row of the main or pause menu. It wraps using menuItems.length, so it must stay
     * below the length of the list built for the same state. setScreen also tests it to decide the
     * story redirect.
     */
    private int menuIndex;
    /**
     * Geometry of the score table. It is set on entering screen 13 (or 20) and zeroed on leaving
     * either one.
     */
    private int tableX;
    private int tableY;
    private int tableRowHeight;
    private int tableWidth;
    /**
     * Selected row of list screen 21, wrapped over menuItems like the other selections.
     */
    private int scrollIndex;
    /**
     * Full-screen art for the link offer (52) and the no-link notice (51).
     */
    private Image wapLinkImage;
    private Image noWapLinkImage;
    /**
     * Selected row of the options list (110). The sound screen (111) also tests it: only row 0
     * lets the arrows change the volume. It is reset to 0 when 111 is entered from 110.
     */
    private int optionsIndex;
    /**
     * Start-up images: logo, loading and intro art, and the localized sound prompt.
     * releaseStartImages drops them after the intro.
     */
    private Image logoImage;
    private Image loadingImage;
    private Image soundImage;
    private Image introImage;
    /**
     * Background for every menu screen, drawn at (0, 0) before the lists.
     */
    private Image menuImage;
    /**
     * End-of-level art for the current language, loaded on first use by state 41 and released only
     * by releaseImages.
     */
    private Image loseImage;
    private Image winImage;
    private Image scoreImage;
    /**
     * Empty and full volume bars. The full one is clipped to show save.level steps.
     */
    private Image volumeLowImage;
    private Image volumeHighImage;
    /**
     * Ten digit images, indexed by the digit and loaded from /sc/0.png to /sc/9.png, passed to
     * Backdrop.drawDigits for the end-of-level score.
     */
    private Image[] scoreDigitImages;
    /**
     * Looping intro music. hideNotify closes it and sets it to null, and it is recreated through
     * showNotify.
     */
    private Player introPlayer;
    /**
     * Second MIDI player, prepared in the constructor. In this class only stopBeep touches it
     * afterwards.
     */
    Player beepPlayer;
    /**
     * Strings of the list shown by the current screen. Paint rebuilds it every frame for most
     * screens, and its length bounds the wrap of menuIndex, scrollIndex and optionsIndex.
     */
    private String[] menuItems;
    /**
     * Parallel six-entry arrays for the top-score table: a header and then ranks 1 to 5, and a
     * header and then the five saved scores as text.
     */
    private String[] scoreLabels;
    private String[] scoreValues;
    /**
     * Frame of the loading and logo bars. Once setScreen(0) has run it is 100 by 8 pixels at x
     * 130, y 375.
     */
    private int barWidth;
    private int barHeight;
    private int barX;
    private int barY;
    /**
     * Top-left corner of the current text list and the distance between its rows. The main menu
     * resets them each frame because leaving it through setScreen sets them to 0.
     */
    private int menuX;
    private int menuY;
    private int menuSpacing;
    /**
     * Y of the title on table screens. headerOffset is added to each table text row.
     */
    private int titleY;
    private int headerOffset;
    /**
     * Soft-key captions. The field names do not always match the side they are drawn on, so check
     * the x and anchor at each draw call.
     */
    private String leftSoftLabel;
    private String rightSoftLabel;
    private String titleText;
    /**
     * Volume controls taken from the two players. setMusicPlaying sets the intro level from
     * save.level.
     */
    private VolumeControl introVolume;
    VolumeControl beepVolume;
    /**
     * Stops showNotify from running a second time while an earlier call is still building the
     * player.
     */
    private boolean notifyBusy;
    /**
     * Counts portrait frames painted since the canvas was last hidden. setMusicPlaying will not
     * start music until it reaches 10.
     */
    int idleTicks = 0;

    /**
     * Loads every start-up and keypad image, loads the shared menu images through loadImages,
     * enters the loading-bar state and builds both MIDI players. Image loads come first, so the
     * first painted frame already has the loading and keypad art.
     */
    public GameCanvas2(Fama game) {
        setFullScreenMode(true);
        this.game = game;
        // Because screenState is static, a new canvas always restarts from the loading bar,
        // whatever an earlier instance left.
        screenState = 0;
        slideInOffset = 0;
        slideOutOffset = 0;
        menuIndex = 0;
        optionsIndex = 0;
        menuItems = null;
        // These start-up images are dropped after the intro by releaseStartImages. The keypad and
        // warning images stay for the life of the canvas.
        logoImage = Backdrop.loadImage("/fuguLogo.png");
        this.warningImage = Backdrop.loadImage("/warning_landscape.png");
        this.backgroundImage = Backdrop.loadImage("/240_80/bg.png");
        this.arrowUpImage = Backdrop.loadImage("/240_80/btn_arr_up_0.png");
        this.arrowDownImage = Backdrop.loadImage("/240_80/btn_arr_down_0.png");
        this.arrowLeftImage = Backdrop.loadImage("/240_80/btn_arr_L_0.png");
        this.arrowRightImage = Backdrop.loadImage("/240_80/btn_arr_R_0.png");
        this.circleButtonImage = Backdrop.loadImage("/240_80/btn_circle_0.png");
        this.leftButtonImage = Backdrop.loadImage("/240_80/btn_L_0.png");
        this.rightButtonImage = Backdrop.loadImage("/240_80/btn_R_0.png");
        loadingImage = Backdrop.loadImage("/loading.png");
        this.introImage = Backdrop.loadImage("/intro.png");
        this.loadImages();
        // With screenState already 0, setScreen first clears the bar fields and menuIndex. It then
        // sets the bar to 100 by 8 at ((360 - 100) / 2, 375), which is (130, 375).
        this.setScreen(0);
        try {
            // A loop count of -1 makes the intro repeat until it is stopped. prefetch already
            // moves the player past the realized state, so the realize call that follows does not
            // change it.
            this.introPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/intro.mid"), "audio/midi");
            this.introPlayer.prefetch();
            this.introPlayer.realize();
            this.introPlayer.setLoopCount(-1);
            this.introVolume = (VolumeControl) ((Controllable) this.introPlayer).getControl("VolumeControl");
            // The beep player is prepared in the same way but is not looped or started here.
            this.beepPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/beep.mid"), "audio/midi");
            this.beepPlayer.prefetch();
            this.beepPlayer.realize();
            this.beepVolume = (VolumeControl) ((Controllable) this.beepPlayer).getControl("VolumeControl");
        }
        catch (IOException e) {
            // An IOException returns at once and leaves later players and controls unset. Code
            // that uses them later runs inside catch blocks.
            return;
        }
        catch (MediaException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * The platform calls this when the canvas becomes visible, and setMusicPlaying calls it when
     * no intro player exists. If game.menu has no intro player, or its player is closed (state 0)
     * or only prefetched (state 300, the state after prefetch or stop), it releases that player
     * and builds a fresh looping one and its volume control from /intro.mid. It does not start
     * playback; paint does that through setMusicPlaying. Any failure is swallowed and leaves the
     * player as it stood at that point.
     */
    protected final void showNotify() {
        if (this.notifyBusy) {
            return;
        }
        this.notifyBusy = true;
        try {
            // Player.getState returns 0 for CLOSED and 300 for PREFETCHED. A started player (400)
            // is left alone, so music that is already playing is not cut.
            if (this.game.menu.introPlayer == null || this.game.menu.introPlayer.getState() == 0 || this.game.menu.introPlayer.getState() == 300) {
                this.game.menu.stopIntroMusic();
                final InputStream is = this.getClass().getResourceAsStream("/intro.mid");
                // game.menu must be a GameCanvas2, because its private player field and
                // stopIntroMusic are reached here. The rebuilt player is stored on that object.
                this.game.menu.introPlayer = Manager.createPlayer(is, "audio/midi");
                this.game.menu.introPlayer.prefetch();
                this.game.menu.introPlayer.setLoopCount(-1);
                this.game.menu.introVolume = (VolumeControl) ((Controllable) this.game.menu.introPlayer).getControl("VolumeControl");
            }
        }
        catch (Exception ex) {}
        // Reset outside the try, so an exception cannot leave the guard stuck on.
        this.notifyBusy = false;
    }

    /**
     * Runs when the canvas leaves the screen, including when paint hands the display to
     * game.intro. Resetting idleTicks makes music wait ten frames again after the canvas returns.
     */
    protected final void hideNotify() {
        this.idleTicks = 0;
        this.stopIntroMusic();
    }

    /**
     * Stops, deallocates and closes the intro player, each step in its own try so that one failure
     * does not skip the next. It then drops the reference so that setMusicPlaying rebuilds the
     * player. It is synchronized on the canvas, the same lock stopBeep uses.
     */
    private synchronized void stopIntroMusic() {
        if (this.introPlayer != null) {
            try {
                this.introPlayer.stop();
            }
            catch (Exception ex) {}
            try {
                this.introPlayer.deallocate();
            }
            catch (Exception ex2) {}
            try {
                this.introPlayer.close();
            }
            catch (Exception ex3) {}
            this.introPlayer = null;
        }
    }

    /**
     * Same teardown as stopIntroMusic, for the beep player. Afterwards beepPlayer is null, and
     * nothing in this class recreates it.
     */
    public final synchronized void stopBeep() {
        if (this.beepPlayer != null) {
            try {
                this.beepPlayer.stop();
            }
            catch (Exception ex) {}
            try {
                this.beepPlayer.deallocate();
            }
            catch (Exception ex2) {}
            try {
                this.beepPlayer.close();
            }
            catch (Exception ex3) {}
            this.beepPlayer = null;
        }
    }

    /**
     * Draws the current screen and, for several states, also advances it: the bar states move
     * forward every frame, and some codes only start loading or navigate. After the state switch,
     * every portrait frame draws GameCanvas.drawLog and the on-screen keypad below the menu area.
     */
    public final void paint(final Graphics g) {
        // Landscape orientation is not supported: only a warning is shown.
        if (this.getWidth() > this.getHeight()) {
            g.setColor(0);
            g.fillRect(0, 0, this.getWidth(), this.getHeight());
            // Anchor 3 is Graphics.HCENTER | VCENTER, so the warning image is centred on the
            // screen.
            g.drawImage(this.warningImage, this.getWidth() / 2, this.getHeight() / 2, 3);
            return;
        }
        // Counted only in portrait, so time spent on the warning screen does not count toward
        // starting music.
        ++this.idleTicks;
        // Called every frame so that music follows Backdrop.soundOn as soon as the setting
        // changes. Setting the volume each time also applies level changes.
        this.setMusicPlaying(Backdrop.soundOn);
        switch (screenState) {
            // Loading bar, advanced 2 pixels per frame. With barWidth 100 it needs 51 frames (102
            // > 100) to reach the logo state. The state is assigned directly, so the bar geometry
            // carries over into state 19.
            case 0: {
                this.slideInOffset += 2;
                if (this.slideInOffset > this.barWidth) {
                    screenState = 19;
                }
                g.setColor(16777215);
                // The menu area is 360 by 416 pixels. The keypad below it is drawn separately at
                // the end of paint.
                g.fillRect(0, 0, 360, 416);
                Backdrop.drawImage(g, this.loadingImage, 180, 208, 3);
                g.setColor(0);
                g.drawRect(this.barX, this.barY, this.barWidth, this.barHeight);
                g.setColor(16711680);
                // A fill width of slideInOffset - 1 keeps the fill inside the 1-pixel frame. On
                // the first frame it is 2 - 1 = 1 pixel.
                g.fillRect(this.barX + 1, this.barY + 1, this.slideInOffset - 1, this.barHeight - 1);
                break;
            }
            // Logo bar. It fills the same way and then picks the next screen from the saved
            // language. save.bonus 0 means no language has been chosen and leads to the first-run
            // picker (50). Values 1 to 5 restore English, French, German, Spanish or Italian and
            // lead to the sound prompt (1).
            case 19: {
                this.slideOutOffset += 2;
                if (this.slideOutOffset > this.barWidth) {
                    if (this.game.save.bonus == 0) {
                        screenState = 50;
                    }
                    else {
                        screenState = 1;
                    }
                    // The cases are listed in a different order, but the mapping matches what the
                    // pickers store: bonus = languageIndex + 1.
                    switch (this.game.save.bonus) {
                        case 1: {
                            this.englishSelected = true;
                            break;
                        }
                        case 2: {
                            this.frenchSelected = true;
                            break;
                        }
                        case 5: {
                            this.italianSelected = true;
                            break;
                        }
                        case 4: {
                            this.spanishSelected = true;
                            break;
                        }
                        case 3: {
                            this.germanSelected = true;
                            break;
                        }
                    }
                }
                // Drawn after the state change, so the last frame of this state still shows the
                // full bar.
                g.setColor(16777215);
                g.fillRect(0, 0, 360, 416);
                Backdrop.drawImage(g, this.logoImage, 180, 208, 3);
                g.setColor(0);
                g.drawRect(this.barX, this.barY, this.barWidth, this.barHeight);
                g.setColor(16711680);
                g.fillRect(this.barX + 1, this.barY + 1, this.slideOutOffset - 1, this.barHeight - 1);
                break;
            }
            // Sound prompt. The localized image is loaded only while soundImage is null, so it is
            // read once until releaseStartImages clears it. The left soft key answers yes and the
            // right soft key no; both set Backdrop.soundOn and move to the intro.
            case 1: {
                // Both selections are reset so the main menu opens on its first row. setScreen
                // later tests menuIndex for the story redirect.
                this.menuIndex = 0;
                this.optionsIndex = 0;
                if (this.englishSelected) {
                    if (this.soundImage == null) {
                        this.soundImage = Backdrop.loadImage("/soundImg.png");
                    }
                    this.leftSoftLabel = "Yes(*)";
                    this.rightSoftLabel = "(#)No";
                    this.textOffset = 37;
                }
                else if (this.frenchSelected) {
                    if (this.soundImage == null) {
                        this.soundImage = Backdrop.loadImage("/French/soundImg.png");
                    }
                    this.leftSoftLabel = "Oui(*)";
                    this.rightSoftLabel = "(#)Non";
                    this.textOffset = 43;
                }
                else if (this.germanSelected) {
                    if (this.soundImage == null) {
                        this.soundImage = Backdrop.loadImage("/German/soundImg.png");
                    }
                    this.leftSoftLabel = "Ja(*)";
                    this.rightSoftLabel = "(#)Nein";
                    this.textOffset = 45;
                }
                else if (this.spanishSelected) {
                    if (this.soundImage == null) {
                        this.soundImage = Backdrop.loadImage("/Spanish/soundImg.png");
                    }
                    this.leftSoftLabel = "S\u00ed(*)";
                    this.rightSoftLabel = "(#)No";
                    this.textOffset = 37;
                }
                else if (this.italianSelected) {
                    if (this.soundImage == null) {
                        this.soundImage = Backdrop.loadImage("/Italian/soundImg.png");
                    }
                    this.leftSoftLabel = "S\u00ec(*)";
                    this.rightSoftLabel = "(#)No";
                    this.textOffset = 37;
                }
                g.setColor(16777215);
                g.fillRect(0, 0, 360, 416);
                Backdrop.drawImage(g, this.soundImage, 180, 208, 3);
                g.setColor(0);
                // Black strip at the foot of the menu area, behind the soft-key captions.
                g.fillRect(0, 391, 360, 25);
                // Anchor values 40 and 20 match Graphics BOTTOM | RIGHT and TOP | LEFT: the no
                // caption is pinned to the right edge and the yes caption to the left.
                this.game.whiteFont.draw(g, this.rightSoftLabel, 356, 412, 40);
                this.game.whiteFont.draw(g, this.leftSoftLabel, 4, 392, 20);
                break;
            }
            // Intro screen: intro.png with a localized prompt, left when the centre button is
            // touched. Once the intro image has been released, this state skips straight to -3
            // without drawing.
            case 2: {
                if (this.englishSelected) {
                    this.promptText = "Press OK";
                    this.textOffset = 30;
                }
                else if (this.frenchSelected) {
                    this.promptText = "Appuyer sur OK";
                    this.textOffset = 50;
                }
                else if (this.germanSelected) {
                    this.promptText = "Dr\u00fccken Sie OK";
                    this.textOffset = 50;
                }
                else if (this.spanishSelected) {
                    this.promptText = "Pulsar OK";
                    this.textOffset = 30;
                }
                else if (this.italianSelected) {
                    this.promptText = "Premi OK";
                    this.textOffset = 35;
                }
                this.setMusicPlaying(Backdrop.soundOn);
                if (this.introImage != null) {
                    Backdrop.drawImage(g, this.introImage, 0, 0, 20);
                    this.game.whiteFont.draw(g, this.promptText, 180 - this.textOffset, 396, 20);
                    break;
                }
                // Reached when introImage is null, which happens after releaseStartImages. The
                // next frame then runs -3.
                screenState = -3;
                this.menuIndex = 0;
                this.optionsIndex = 0;
                break;
            }
            // Frees the start-up images, then enters the main menu through setScreen so that its
            // entry step runs.
            case -3: {
                this.releaseStartImages();
                this.setScreen(3);
                this.menuIndex = 0;
                break;
            }
            // Main menu, rebuilt every frame because the entries depend on live state. A Continue
            // entry comes first when game.game.exiting is set, or when save.stage is not 0, the
            // game is not over and bonusTotal is not 1. A More games entry follows New Game when
            // the WAP-LINK property exists. The centre-button handler relies on the resulting
            // order, so any change to a list must be matched there.
            case 3: {
                // Set here rather than in setScreen(3), whose entry branch is empty. Leaving 3
                // through setScreen zeroes these fields.
                this.menuX = 21;
                this.menuY = 110;
                this.menuSpacing = 28;
                if (this.englishSelected) {
                    // Only the presence of the property decides the extra entry. Its value is
                    // checked later, in state 11.
                    if (this.game.getAppProperty("WAP-LINK") == null) {
                        if (this.game.game.exiting) {
                            this.menuItems = new String[] {
                                "Continue game", "New Game", "Instructions", "Top Score",
                                "Options", "About", "Exit"
                            };
                        }
                        else if (this.game.save.stage != 0 && !this.game.game.gameOver && this.game.save.bonusTotal != 1) {
                            this.menuItems = new String[] {
                                "Continue", "New Game", "Instructions", "Top Score",
                                "Options", "About", "Exit"
                            };
                        }
                        else {
                            this.menuItems = new String[] {
                                "New Game", "Instructions", "Top Score",
                                "Options", "About", "Exit"
                            };
                        }
                    }
                    else if (this.game.game.exiting) {
                        this.menuItems = new String[] {
                            "Continue Game", "New Game", "More games", "Instructions",
                            "Top Score", "Options", "About", "Exit"
                        };
                    }
                    else if (this.game.save.stage != 0 && !this.game.game.gameOver && this.game.save.bonusTotal != 1) {
                        this.menuItems = new String[] {
                            "Continue", "New Game", "More games", "Instructions",
                            "Top Score", "Options", "About", "Exit"
                        };
                    }
                    else {
                        this.menuItems = new String[] {
                            "New Game", "More games", "Instructions",
                            "Top Score", "Options", "About", "Exit"
                        };
                    }
                }
                else if (this.frenchSelected) {
                    if (this.game.getAppProperty("WAP-LINK") == null) {
                        if (this.game.game.exiting) {
                            this.menuItems = new String[] {
                                "Continuer le jeu", "Nouvelle Partie", "Instructions", "Meilleurs Scores",
                                "Options", "A propos de", "Quitter"
                            };
                        }
                        else if (this.game.save.stage != 0 && !this.game.game.gameOver && this.game.save.bonusTotal != 1) {
                            this.menuItems = new String[] {
                                "Continuer", "Nouvelle Partie", "Instructions", "Meilleurs Scores",
                                "Options", "A propos de", "Quitter"
                            };
                        }
                        else {
                            this.menuItems = new String[] {
                                "Nouvelle Partie", "Instructions", "Meilleurs Scores",
                                "Options", "A propos de", "Quitter"
                            };
                        }
                    }
                    else if (this.game.game.exiting) {
                        this.menuItems = new String[] {
                            "Continuer le jeu", "Nouvelle Partie", "Plus de jeux", "Instructions",
                            "Meilleurs Scores", "Options", "A propos de", "Quitter"
                        };
                    }
                    else if (this.game.save.stage != 0 && !this.game.game.gameOver && this.game.save.bonusTotal != 1) {
                        this.menuItems = new String[] {
                            "Continuer", "Nouvelle Partie", "Plus de jeux", "Instructions",
                            "Meilleurs Score", "Options", "A propos de", "Quitter"
                        };
                    }
                    else {
                        this.menuItems = new String[] {
                            "Nouvelle Partie", "Plus de jeux", "Instructions",
                            "Meilleurs Scores", "Options", "A propos de", "Quitter"
                        };
                    }
                }
                else if (this.germanSelected) {
                    if (this.game.getAppProperty("WAP-LINK") == null) {
                        if (this.game.game.exiting) {
                            this.menuItems = new String[] {
                                "Spiel fortsetzen", "Neues Spiel", "Spielanleitung", "H\u00f6chstpunkte",
                                "Optionen", "\u00dcber", "Beenden"
                            };
                        }
                        else if (this.game.save.stage != 0 && !this.game.game.gameOver && this.game.save.bonusTotal != 1) {
                            this.menuItems = new String[] {
                                "weiterspielen", "Neues Spiel", "Spielanleitung", "H\u00f6chstpunkte",
                                "Optionen", "\u00dcber", "Beenden"
                            };
                        }
                        else {
                            this.menuItems = new String[] {
                                "Neues Spiel", "Spielanleitung", "H\u00f6chstpunkte",
                                "Optionen", "\u00dcber", "Beenden"
                            };
                        }
                    }
                    else if (this.game.game.exiting) {
                        this.menuItems = new String[] {
                            "Spiel fortsetzen", "Neues Spiel", "Mehr Spiele", "Spielanleitung",
                            "H\u00f6chstpunkte", "Optionen", "\u00dcber", "Beenden"
                        };
                    }
                    else if (this.game.save.stage != 0 && !this.game.game.gameOver && this.game.save.bonusTotal != 1) {
                        this.menuItems = new String[] {
                            "weiterspielen", "Neues Spiel", "Mehr Spiele", "Spielanleitung",
                            "H\u00f6chstpunkte", "Optionen", "\u00dcber", "Beenden"
                        };
                    }
                    else {
                        this.menuItems = new String[] {
                            "Neues Spiel", "Mehr Spiele", "Spielanleitung",
                            "H\u00f6chstpunkte", "Optionen", "\u00dcber", "Beenden"
                        };
                    }
                }
                else if (this.spanishSelected) {
                    if (this.game.getAppProperty("WAP-LINK") == null) {
                        if (this.game.game.exiting) {
                            this.menuItems = new String[] {
                                "Siga el juego", "Nueva partida", "Instrucciones", "Mejores scores",
                                "Opciones", "Sobre", "Salir"
                            };
                        }
                        else if (this.game.save.stage != 0 && !this.game.game.gameOver && this.game.save.bonusTotal != 1) {
                            this.menuItems = new String[] {
                                "Sigue", "Nueva partida", "Instrucciones", "Mejores scores",
                                "Opciones", "Sobre", "Salir"
                            };
                        }
                        else {
                            this.menuItems = new String[] {
                                "Nueva partida", "Instrucciones", "Mejores scores",
                                "Opciones", "Sobre", "Salir"
                            };
                        }
                    }
                    else if (this.game.game.exiting) {
                        this.menuItems = new String[] {
                            "Siga el juego", "Nueva partida", "M\u00e1s juegos", "Instrucciones",
                            "Mejores scores", "Opciones", "Sobre", "Salir"
                        };
                    }
                    else if (this.game.save.stage != 0 && !this.game.game.gameOver && this.game.save.bonusTotal != 1) {
                        this.menuItems = new String[] {
                            "Sigue", "Nueva partida", "M\u00e1s juegos", "Instrucciones",
                            "Mejores scores", "Opciones", "Sobre", "Salir"
                        };
                    }
                    else {
                        this.menuItems = new String[] {
                            "Nueva partida", "M\u00e1s juegos", "Instrucciones",
                            "Mejores scores", "Opciones", "Sobre", "Salir"
                        };
                    }
                }
                else if (this.italianSelected) {
                    if (this.game.getAppProperty("WAP-LINK") == null) {
                        if (this.game.game.exiting) {
                            this.menuItems = new String[] {
                                "Continua partita", "Nuova partita", "Istruzioni", "Punteggi migliori",
                                "Opzioni", "Info su", "Esci"
                            };
                        }
                        else if (this.game.save.stage != 0 && !this.game.game.gameOver && this.game.save.bonusTotal != 1) {
                            this.menuItems = new String[] {
                                "Continua", "Nuova partita", "Istruzioni", "Punteggi migliori",
                                "Opzioni", "Info su", "Esci"
                            };
                        }
                        else {
                            this.menuItems = new String[] {
                                "Nuova partita", "Istruzioni", "Punteggi migliori",
                                "Opzioni", "Info su", "Esci"
                            };
                        }
                    }
                    else if (this.game.game.exiting) {
                        this.menuItems = new String[] {
                            "Continua partita", "Nuova partita", "Altri giochi", "Istruzioni",
                            "Punteggi migliori", "Opzioni", "Info su", "Esci"
                        };
                    }
                    else if (this.game.save.stage != 0 && !this.game.game.gameOver && this.game.save.bonusTotal != 1) {
                        this.menuItems = new String[] {
                            "Continua", "Nuova partita", "Altri giochi", "Istruzioni",
                            "Punteggi migliori", "Opzioni", "Info su", "Esci"
                        };
                    }
                    else {
                        this.menuItems = new String[] {
                            "Nuova partita", "Altri giochi", "Istruzioni",
                            "Punteggi migliori", "Opzioni", "Info su", "Esci"
                        };
                    }
                }
                this.setMusicPlaying(Backdrop.soundOn);
                Backdrop.drawImage(g, this.menuImage, 0, 0, 20);
                // Rows start at (21, 110), 28 pixels apart, so row i is drawn at y = 110 + 28 * i.
                // The seventh row (i = 6) starts at 278.
                this.drawSelectableList(g, this.menuX, this.menuY, this.menuSpacing, this.menuIndex, 20);
                break;
            }
            // Pause menu with four fixed entries. Its geometry comes from setScreen(4); paths that
            // assign 4 directly keep whatever menuX, menuY and menuSpacing were last set.
            case 4: {
                if (this.englishSelected) {
                    this.menuItems = new String[] {
                        "Continue game", "Options", "Instructions", "Menu"
                    };
                }
                else if (this.frenchSelected) {
                    this.menuItems = new String[] {
                        "Continuer le jeu", "Options", "Instructions", "Menu"
                    };
                }
                else if (this.germanSelected) {
                    this.menuItems = new String[] {
                        "Spiel fortsetzen", "Optionen", "Spielanleitung", "Men\u00fc"
                    };
                }
                else if (this.spanishSelected) {
                    this.menuItems = new String[] {
                        "Siga el juego", "Opciones", "Instrucciones", "Men\u00fa"
                    };
                }
                else if (this.italianSelected) {
                    this.menuItems = new String[] {
                        "Continua partita", "Opzioni", "Istruzioni", "Menu"
                    };
                }
                this.setMusicPlaying(Backdrop.soundOn);
                Backdrop.drawImage(g, this.menuImage, 0, 0, 20);
                this.drawSelectableList(g, this.menuX, this.menuY, this.menuSpacing, this.menuIndex, 20);
                break;
            }
            // Transition into play. It marks Fama.appState as 2 and stops music. It then starts a
            // LoadingThread with code 23 when a left game is being resumed (exiting is set) or
            // code 22 otherwise, sets ticker.tick to 2 and shows game.intro. screenState stays 10,
            // so this runs again if the canvas is painted before something else changes the state.
            case 10: {
                Fama.appState = 2;
                if (this.game.game.exiting) {
                    this.setMusicPlaying(false);
                    (this.game.scoreScreen = new LoadingThread(this.game, 23)).start();
                    this.game.ticker.tick = 2;
                    this.game.display.setCurrent(this.game.intro);
                    break;
                }
                this.setMusicPlaying(false);
                (this.game.scoreScreen = new LoadingThread(this.game, 22)).start();
                this.game.ticker.tick = 2;
                this.game.display.setCurrent(this.game.intro);
                break;
            }
            // Resume from the pause menu. It goes through 10, where exiting decides the loading
            // code.
            case 30: {
                screenState = 10;
                break;
            }
            // Clears exiting first, so state 10 takes the new-game loading code 22 instead of 23.
            case 31: {
                this.game.game.exiting = false;
                screenState = 10;
                break;
            }
            // List screen at (20, 140) with 30-pixel rows, highlighted by scrollIndex. It draws
            // whatever menuItems currently holds.
            case 21: {
                Backdrop.drawImage(g, this.menuImage, 0, 0, 20);
                this.drawSelectableList(g, 20, 140, 30, this.scrollIndex, 20);
                break;
            }
            // Chooses which link screen to show. It is reached only from main-menu rows built when
            // WAP-LINK exists, so getAppProperty is not null here. The four equals calls reject
            // every capitalisation of no.
            case 11: {
                if (!this.game.getAppProperty("WAP-LINK").equals("NO") && !this.game.getAppProperty("WAP-LINK").equals("No") && !this.game.getAppProperty("WAP-LINK").equals("no") && !this.game.getAppProperty("WAP-LINK").equals("nO")) {
                    screenState = 52;
                    this.wapLink = this.game.getAppProperty("WAP-LINK");
                    break;
                }
                screenState = 51;
                break;
            }
            // Story screen. Its lines are drawn without highlight from (20, 90), 17 pixels apart,
            // so nine lines span y 90 to 226. textOffset is not set here, so the prompt keeps the
            // x shift of the last screen that set it. The centre button goes to state 10 and
            // starts play.
            case 100: {
                this.menuX = 20;
                this.menuY = 110;
                this.menuSpacing = 17;
                if (this.englishSelected) {
                    this.menuItems = new String[] {
                        "Hillbert is havin\u2019 a mighty ", "tough time getting them", "rice terraces harvested. If it\u2019s", "not the blessed rain and", "lightning, it\u2019s them darn", "frogs that are givin\u2019 him a",
                        "wuppin\u2019. So could y'all help", "Hillbert git his work done", "before he is plumb tuckered out."
                    };
                    this.promptText = "Press OK";
                }
                else if (this.frenchSelected) {
                    this.menuItems = new String[] {
                        "Hillbert rencontre des ", "difficult\u00e9s \u00e0 r\u00e9colter", "le riz de ses rizi\u00e8res en", "terrasse. Quand ce ne sont pas", "les pluies et les \u00e9clairs, ce", "sont ces maudites grenouilles",
                        "qui l'attaquent ! Aussi, aidez", "Hillbert \u00e0 finir sa r\u00e9colte", "sans se faire toucher!"
                    };
                    this.promptText = "Appuyer sur OK";
                }
                else if (this.germanSelected) {
                    this.menuItems = new String[] {
                        "Hillbert stehen ziemlich", "schwere Zeiten bevor, denn", "er muss seine Reisfelder ernten.", "Wenn ihm nicht der liebe Regen", "oder Blitze das Leben schwer", "machen, dann sind es die nervigen",
                        "Fr\u00f6sche, die ihn zur Wei\u00dfglut", "bringen. K\u00f6nntet ihr bitte alle", "Hillbert bei seiner Arbeit helfen,", "bevor er v\u00f6llig durchdreht?!"
                    };
                    this.promptText = "Dr\u00fccken Sie OK";
                }
                else if (this.spanishSelected) {
                    this.menuItems = new String[] {
                        "Hillbert conoce tiempos", "dif\u00edciles para mantener sus", "terrazas de cultivos. Si no es", "la lluvia son los rayos o", "las ranas que lo persiguen.", "Ayuda a Hilbert para realizar",
                        "sus tareas antes que \u00e9l este ", "totalmente agotado."
                    };
                    this.promptText = "Pulsar OK";
                }
                else if (this.italianSelected) {
                    this.menuItems = new String[] {
                        "Hillbert sta sudando sette", "camicie per raccogliere il", "riso nelle risaie a terrazza.", "Quando non piove e non tuona,", "sono le maledette rane a ", "dargli fastidio. Aiuta Hillbert",
                        "a fare il suo lavoro, prima", "che arrivi allo stremo."
                    };
                    this.promptText = "Premi OK";
                }
                Backdrop.drawImage(g, this.menuImage, 0, 0, 20);
                this.drawItemList(g, this.menuX, this.menuY - 20, this.menuSpacing, 20);
                this.game.whiteFont.draw(g, this.promptText, 180 - this.textOffset, 396, 20);
                break;
            }
            // Options, with two entries: language, then sound. The centre button opens 14 or 111.
            // The left soft key returns to the pause menu when resumeAllowed is set and to the
            // main menu otherwise.
            case 110: {
                Backdrop.drawImage(g, this.menuImage, 0, 0, 20);
                if (this.englishSelected) {
                    this.menuItems = new String[] {
                        "Language", "Sound Settings"
                    };
                    this.rightSoftLabel = "Menu(*)";
                }
                else if (this.frenchSelected) {
                    this.menuItems = new String[] {
                        "Langue", "Son"
                    };
                    this.rightSoftLabel = "Menu(*)";
                }
                else if (this.germanSelected) {
                    this.menuItems = new String[] {
                        "Sprache", "Ton"
                    };
                    this.rightSoftLabel = "Men\u00fc(*)";
                }
                else if (this.spanishSelected) {
                    this.menuItems = new String[] {
                        "Idioma", "Sonido"
                    };
                    this.rightSoftLabel = "Men\u00fa(*)";
                }
                else if (this.italianSelected) {
                    this.menuItems = new String[] {
                        "Lingua", "Audio"
                    };
                    this.rightSoftLabel = "Menu(*)";
                }
                // Option rows are drawn at (24, 120), 28 pixels apart, and optionsIndex picks the
                // highlighted one.
                this.drawSelectableList(g, 24, 120, 28, this.optionsIndex, 20);
                // This caption is drawn at the left, under the left soft key, despite the field
                // name.
                this.game.whiteFont.draw(g, this.rightSoftLabel, 14, 392, 20);
                break;
            }
            // Top-five table. Title and caption are re-chosen each frame, but the rows were filled
            // by setScreen(13) from save.topScores when the screen was entered.
            case 13: {
                if (this.englishSelected) {
                    this.titleText = "Top 5";
                    this.rightSoftLabel = "Menu(*)";
                }
                else if (this.frenchSelected) {
                    this.titleText = "Top 5";
                    this.rightSoftLabel = "Menu(*)";
                }
                else if (this.germanSelected) {
                    this.titleText = "Top 5";
                    this.rightSoftLabel = "Men\u00fc(*)";
                }
                else if (this.spanishSelected) {
                    this.titleText = "Top 5";
                    this.rightSoftLabel = "Men\u00fa(*)";
                }
                else if (this.italianSelected) {
                    this.titleText = "Top 5";
                    this.rightSoftLabel = "Menu(*)";
                }
                Backdrop.drawImage(g, this.menuImage, 0, 0, 20);
                // Title at x 145, with titleY 100 as set by setScreen(13).
                this.game.whiteFont.draw(g, this.titleText, 145, this.titleY, 20);
                this.drawScoreTable(g);
                this.game.whiteFont.draw(g, this.rightSoftLabel, 14, 392, 20);
                break;
            }
            // Credits, drawn as plain rows through drawItemList; the last line shows V plus the
            // MIDlet-Version app property. When 15 is entered by direct assignment from the main
            // menu, setScreen's layout for 15 does not run, and the list uses the menu's menuX,
            // menuY and menuSpacing.
            case 15: {
                if (this.englishSelected) {
                    this.menuItems = new String[] {
                        "Credits", "Developed by Brightleaf Games", "Published by Tallpine Media", "V" + this.game.getAppProperty("MIDlet-Version")
                    };
                    this.rightSoftLabel = "Menu(*)";
                }
                else if (this.frenchSelected) {
                    this.menuItems = new String[] {
                        "Cr\u00e9dits", "D\u00e9velopp\u00e9 par Brightleaf Games", "Publi\u00e9 par Tallpine Media", "V" + this.game.getAppProperty("MIDlet-Version")
                    };
                    this.rightSoftLabel = "Menu(*)";
                }
                else if (this.germanSelected) {
                    this.menuItems = new String[] {
                        "Abspann", "Vertrieben von Brightleaf Games", "Herausgegeben von", "Tallpine Media", "V" + this.game.getAppProperty("MIDlet-Version")
                    };
                    this.rightSoftLabel = "Men\u00fc(*)";
                }
                else if (this.spanishSelected) {
                    this.menuItems = new String[] {
                        "Cr\u00e9ditos", "Desarrollado por Brightleaf Games ", "Publicado por Tallpine Media", "V" + this.game.getAppProperty("MIDlet-Version")
                    };
                    this.rightSoftLabel = "Men\u00fa(*)";
                }
                else if (this.italianSelected) {
                    this.menuItems = new String[] {
                        "Riconoscimenti", "Sviluppato da Brightleaf Games", "Pubblicato da Tallpine Media", "V" + this.game.getAppProperty("MIDlet-Version")
                    };
                    this.rightSoftLabel = "Menu(*)";
                }
                Backdrop.drawImage(g, this.menuImage, 0, 0, 20);
                this.drawItemList(g, this.menuX + 4, this.menuY, this.menuSpacing, 20);
                this.game.whiteFont.draw(g, this.rightSoftLabel, 14, 392, 20);
                break;
            }
            // Sound settings. One row shows on or off, and with sound on a volume bar follows it.
            // The centre button toggles Backdrop.soundOn, and the right and left arrows step
            // save.level up to 5 or down, turning sound off when it reaches 0.
            case 111: {
                this.menuX = 24;
                this.menuY = 120;
                this.menuSpacing = 28;
                Backdrop.drawImage(g, this.menuImage, 0, 0, 20);
                if (this.englishSelected) {
                    this.rightSoftLabel = "Back(*)";
                    this.menuItems = new String[] {
                        "Sound(on)", "Sound(off)"
                    };
                }
                else if (this.frenchSelected) {
                    this.rightSoftLabel = "Retour(*)";
                    this.menuItems = new String[] {
                        "Son  [OUI]", "Son  [NON]"
                    };
                }
                else if (this.germanSelected) {
                    this.rightSoftLabel = "Zur\u00fcck(*)";
                    this.menuItems = new String[] {
                        "Ton [EIN]", "Ton [AUS]"
                    };
                }
                else if (this.spanishSelected) {
                    this.rightSoftLabel = "Atr\u00e1s(*)";
                    this.menuItems = new String[] {
                        "Sonido [s\u00ed]", "Sonido [no]"
                    };
                }
                else if (this.italianSelected) {
                    this.rightSoftLabel = "Indietro(*)";
                    this.menuItems = new String[] {
                        "Audio [s\u00ec]", "Audio [no]"
                    };
                }
                this.setMusicPlaying(Backdrop.soundOn);
                g.setColor(16711680);
                // Box behind the single sound row, starting 8 pixels left of the text and 138 wide
                // like the menu boxes.
                g.fillRect(this.menuX - 8, this.menuY - 2, 138, 25);
                this.game.whiteFont.draw(g, this.rightSoftLabel, 14, 392, 20);
                if (Backdrop.soundOn) {
                    this.game.whiteFont.draw(g, this.menuItems[0], this.menuX, this.menuY, 20);
                    Backdrop.drawImage(g, this.volumeLowImage, this.menuX + 69 + 10, this.menuY + 2 + 2, 20);
                    // The clip reveals 5 pixels of the full volume image per level: level 3 shows
                    // 15 pixels and level 5 shows 25. The empty bar is drawn first, underneath.
                    g.setClip(this.menuX + 78 + 10, this.menuY + 3 + 2, 5 * this.game.save.level, 15);
                    Backdrop.drawImage(g, this.volumeHighImage, this.menuX + 78 + 10, this.menuY + 3 + 2, 20);
                }
                else {
                    this.game.whiteFont.draw(g, this.menuItems[1], this.menuX, this.menuY, 20);
                }
                // Restores the clip to the 360 by 416 menu area after the volume bar.
                g.setClip(0, 0, 360, 416);
                break;
            }
            // Language settings. Names are localized to the current language, the row at
            // languageIndex is highlighted, and the centre button applies that row as the new
            // language. The per-language textOffset set first is overwritten for each row inside
            // the loop below, so only the loop values shift the names.
            case 14: {
                if (this.englishSelected) {
                    this.rightSoftLabel = "Back(*)";
                    this.textOffset = 60;
                }
                else if (this.frenchSelected) {
                    this.rightSoftLabel = "Retour(*)";
                    this.textOffset = 60;
                }
                else if (this.germanSelected) {
                    this.rightSoftLabel = "Zur\u00fcck(*)";
                    this.textOffset = 65;
                }
                else if (this.spanishSelected) {
                    this.rightSoftLabel = "Atr\u00e1s(*)";
                    this.textOffset = 45;
                }
                else if (this.italianSelected) {
                    this.rightSoftLabel = "Indietro(*)";
                    this.textOffset = 50;
                }
                Backdrop.drawImage(g, this.menuImage, 0, 0, 20);
                if (this.englishSelected) {
                    // Rebuilt each frame. languageNames keeps this localized list after leaving
                    // 14, so the first-run picker would show it as well.
                    this.languageNames = new String[] {
                        "English", "French", "German", "Spanish", "Italian"
                    };
                }
                else if (this.frenchSelected) {
                    this.languageNames = new String[] {
                        "Anglais", "Fran\u00e7ais", "Allemand", "Espagnol", "Italien"
                    };
                }
                else if (this.germanSelected) {
                    this.languageNames = new String[] {
                        "English", "Fran\u00e7ais", "Deutsch", "Espa\u00f1ol", "Italiano"
                    };
                }
                else if (this.spanishSelected) {
                    this.languageNames = new String[] {
                        "English", "Fran\u00e7ais", "Deutsch", "Espa\u00f1ol", "Italiano"
                    };
                }
                else if (this.italianSelected) {
                    this.languageNames = new String[] {
                        "English", "Fran\u00e7ais", "Deutsch", "Espa\u00f1ol", "Italiano"
                    };
                }
                // Rows whose names are longer in the active language are shifted 15 pixels left.
                // For English every row gets 0.
                for (int i = 0; i < this.languageNames.length; ++i) {
                    if (this.englishSelected) {
                        if (i == 1 || i == 4) {
                            this.textOffset = 0;
                        }
                        else {
                            this.textOffset = 0;
                        }
                    }
                    else if (this.frenchSelected) {
                        if (i == 1) {
                            this.textOffset = 15;
                        }
                        else {
                            this.textOffset = 0;
                        }
                    }
                    else if (this.germanSelected) {
                        if (i == 1 || i == 3) {
                            this.textOffset = 15;
                        }
                        else {
                            this.textOffset = 0;
                        }
                    }
                    else if (this.spanishSelected) {
                        if (i == 1 || i == 3) {
                            this.textOffset = 15;
                        }
                        else {
                            this.textOffset = 0;
                        }
                    }
                    else if (this.italianSelected) {
                        if (i == 1 || i == 3) {
                            this.textOffset = 15;
                        }
                        else {
                            this.textOffset = 0;
                        }
                    }
                    if (i == this.languageIndex) {
                        g.setColor(16711680);
                        // Row i's box starts at y = 208 + 28 * i - 37 and its centred text at y =
                        // 208 + 28 * i - 25. For i = 2 that gives 227 and 239, so the text sits 12
                        // pixels into the 25-pixel box.
                        g.fillRect(115, 208 + i * 28 - 35 - 2, 116, 25);
                        this.game.whiteFont.draw(g, this.languageNames[i], 170 - this.textOffset, 208 + i * 28 - 27 + 2, 3);
                    }
                    else {
                        g.setColor(16776960);
                        g.fillRect(115, 208 + i * 28 - 35 - 2, 116, 25);
                        this.game.blackFont.draw(g, this.languageNames[i], 170 - this.textOffset, 208 + i * 28 - 27 + 2, 3);
                    }
                }
                this.game.whiteFont.draw(g, this.rightSoftLabel, 14, 392, 20);
                break;
            }
            // Exit confirmation. The left soft key (No) returns to the main menu, and the right
            // soft key (Yes) goes to 18, which shuts the MIDlet down.
            case 16: {
                g.setColor(16777215);
                g.fillRect(0, 0, 360, 416);
                if (this.englishSelected) {
                    this.game.blackFont.draw(g, "Exit?", 180, 208, 3);
                    this.game.blackFont.draw(g, "No(*)", 4, 392, 20);
                    this.game.blackFont.draw(g, "Yes(#)", 356, 412, 40);
                }
                else if (this.frenchSelected) {
                    this.game.blackFont.draw(g, "Quitter?", 180, 208, 3);
                    this.game.blackFont.draw(g, "Non(*)", 4, 392, 20);
                    this.game.blackFont.draw(g, "Oui(#)", 356, 412, 40);
                }
                else if (this.germanSelected) {
                    this.game.blackFont.draw(g, "Beenden?", 180, 208, 3);
                    this.game.blackFont.draw(g, "Nein(*)", 4, 392, 20);
                    this.game.blackFont.draw(g, "Ja(#)", 356, 412, 40);
                }
                else if (this.spanishSelected) {
                    this.game.blackFont.draw(g, "Salir?", 180, 208, 3);
                    this.game.blackFont.draw(g, "No(*)", 4, 392, 20);
                    this.game.blackFont.draw(g, "S\u00ed(#)", 342, 398, 40);
                }
                else if (this.italianSelected) {
                    this.game.blackFont.draw(g, "Esci?", 180, 208, 3);
                    this.game.blackFont.draw(g, "No(*)", 4, 392, 20);
                    this.game.blackFont.draw(g, "S\u00ec(#)", 342, 398, 40);
                }
                break;
            }
            // Starts a new game: it resets the saved run counters, stops music and starts a
            // LoadingThread with code 22 behind game.intro. It is reached from the main menu's New
            // Game row, where save.stage was first incremented, or from the 88 confirmation, where
            // it was not.
            case 66: {
                this.game.save.total = 0;
                this.game.save.lives = 3;
                this.game.save.bonusTotal = 0;
                this.game.save.score = 0;
                this.game.save.perfect = 0;
                this.setMusicPlaying(false);
                (this.game.scoreScreen = new LoadingThread(this.game, 22)).start();
                this.game.ticker.tick = 2;
                this.game.display.setCurrent(this.game.intro);
                break;
            }
            // No-link notice. Only the right soft key acts on it, returning to the main menu. The
            // right-anchored x of the caption differs by language.
            case 51: {
                g.drawImage(this.noWapLinkImage, 0, 0, 20);
                if (this.englishSelected) {
                    this.rightSoftLabel = "Back(#)";
                    this.textOffset = 47;
                }
                else if (this.frenchSelected) {
                    this.rightSoftLabel = "Retour(#)";
                    this.textOffset = 60;
                }
                else if (this.germanSelected) {
                    this.rightSoftLabel = "Zur\u00fcck(#)";
                    this.textOffset = 60;
                }
                else if (this.spanishSelected) {
                    this.rightSoftLabel = "Atr\u00e1s(#)";
                    this.textOffset = 50;
                }
                else if (this.italianSelected) {
                    this.rightSoftLabel = "Indietro(#)";
                    this.textOffset = 62;
                }
                if (this.italianSelected) {
                    this.game.whiteFont.draw(g, this.rightSoftLabel, 356, 412, 40);
                }
                else if (this.spanishSelected) {
                    this.game.whiteFont.draw(g, this.rightSoftLabel, 314, 412, 40);
                }
                else if (this.germanSelected) {
                    this.game.whiteFont.draw(g, this.rightSoftLabel, 303, 412, 40);
                }
                else {
                    this.game.whiteFont.draw(g, this.rightSoftLabel, 356, 412, 40);
                }
                break;
            }
            case 52: {
                g.drawImage(this.wapLinkImage, 0, 0, 20);
                if (this.englishSelected) {
                    this.leftSoftLabel = "Yes(*)";
                    this.rightSoftLabel = "(#)No";
                    this.textOffset = 37;
                }
                else if (this.frenchSelected) {
                    this.leftSoftLabel = "Oui(*)";
                    this.rightSoftLabel = "(#)Non";
                    this.textOffset = 43;
                }
                else if (this.germanSelected) {
                    this.leftSoftLabel = "Ja(*)";
                    this.rightSoftLabel = "(#)Nein";
                    this.textOffset = 45;
                }
                else if (this.spanishSelected) {
                    this.leftSoftLabel = "S\u00ed(*)";
                    this.rightSoftLabel = "(#)No";
                    this.textOffset = 37;
                }
                else if (this.italianSelected) {
                    this.leftSoftLabel = "S\u00ec(*)";
                    this.rightSoftLabel = "(#)No";
                    this.textOffset = 37;
                }
                this.game.whiteFont.draw(g, this.rightSoftLabel, 356, 412, 40);
                this.game.whiteFont.draw(g, this.leftSoftLabel, 4, 392, 20);
                break;
            }
            // End-of-level screen. game.game.gameOver chooses the win or lose image, and the score
            // is drawn as five digits. The play-again or next-level caption appears only while
            // save.total is below 21, matching the right-soft-key handler, which starts loading
            // only in that case. Images for the current language are loaded on first use and kept
            // until releaseImages.
            case 41: {
                if (this.englishSelected) {
                    if (this.loseImage == null) {
                        this.loseImage = Backdrop.loadImage("/lose.png");
                    }
                    if (this.winImage == null) {
                        this.winImage = Backdrop.loadImage("/win.png");
                    }
                    if (this.scoreImage == null) {
                        this.scoreImage = Backdrop.loadImage("/sc.png");
                    }
                    if (this.game.game.gameOver) {
                        this.leftSoftLabel = "(#)Play Again";
                        this.textOffset = 85;
                    }
                    else {
                        this.leftSoftLabel = "(#)Next Level";
                        this.textOffset = 85;
                    }
                    this.rightSoftLabel = "Menu(*)";
                }
                else if (this.frenchSelected) {
                    if (this.loseImage == null) {
                        this.loseImage = Backdrop.loadImage("/French/lose.png");
                    }
                    if (this.scoreImage == null) {
                        this.scoreImage = Backdrop.loadImage("/French/sc.png");
                    }
                    if (this.winImage == null) {
                        this.winImage = Backdrop.loadImage("/French/win.png");
                    }
                    if (this.game.game.gameOver) {
                        this.leftSoftLabel = "(#)Rejouer";
                        this.textOffset = 60;
                    }
                    else {
                        this.leftSoftLabel = "(#)Niveau suivant";
                        this.textOffset = 107;
                    }
                    this.rightSoftLabel = "Menu(*)";
                }
                else if (this.germanSelected) {
                    if (this.loseImage == null) {
                        this.loseImage = Backdrop.loadImage("/German/lose.png");
                    }
                    if (this.scoreImage == null) {
                        this.scoreImage = Backdrop.loadImage("/German/sc.png");
                    }
                    if (this.winImage == null) {
                        this.winImage = Backdrop.loadImage("/German/win.png");
                    }
                    if (this.game.game.gameOver) {
                        this.leftSoftLabel = "(#)Nochmal spielen";
                        this.textOffset = 145;
                    }
                    else {
                        this.leftSoftLabel = "(#)N\u00e4chstes Level";
                        this.textOffset = 142;
                    }
                    this.rightSoftLabel = "Men\u00fc(*)";
                }
                else if (this.spanishSelected) {
                    if (this.loseImage == null) {
                        this.loseImage = Backdrop.loadImage("/Spanish/lose.png");
                    }
                    if (this.scoreImage == null) {
                        this.scoreImage = Backdrop.loadImage("/Spanish/sc.png");
                    }
                    if (this.winImage == null) {
                        this.winImage = Backdrop.loadImage("/Spanish/win.png");
                    }
                    if (this.game.game.gameOver) {
                        this.leftSoftLabel = "(#)Juega de nuevo";
                        this.textOffset = 114;
                    }
                    else {
                        this.leftSoftLabel = "(#)Nivel Siguiente";
                        this.textOffset = 105;
                    }
                    this.rightSoftLabel = "Men\u00fa(*)";
                }
                else if (this.italianSelected) {
                    if (this.loseImage == null) {
                        this.loseImage = Backdrop.loadImage("/Italian/lose.png");
                    }
                    if (this.scoreImage == null) {
                        this.scoreImage = Backdrop.loadImage("/Italian/sc.png");
                    }
                    if (this.winImage == null) {
                        this.winImage = Backdrop.loadImage("/Italian/win.png");
                    }
                    if (this.game.game.gameOver) {
                        this.leftSoftLabel = "(#)Rigioca";
                        this.textOffset = 60;
                    }
                    else {
                        this.leftSoftLabel = "(#)Livello successivo";
                        this.textOffset = 125;
                    }
                    this.rightSoftLabel = "Menu(*)";
                }
                Backdrop.drawImage(g, this.menuImage, 0, 0, 20);
                if (this.game.game.gameOver) {
                    Backdrop.drawImage(g, this.loseImage, 125, 97, 20);
                }
                else {
                    Backdrop.drawImage(g, this.winImage, 125, 97, 20);
                }
                this.game.whiteFont.draw(g, this.rightSoftLabel, 14, 392, 20);
                // The Spanish and Italian score images are placed 14 pixels higher (210 against
                // 224). The digits stay at y 273 in every language.
                if (this.spanishSelected || this.italianSelected) {
                    Backdrop.drawImage(g, this.scoreImage, 180, 210, 17);
                    Backdrop.drawDigits(g, this.scoreDigitImages, 80, 273, 20, 39, this.game.save.score, 5);
                }
                else {
                    Backdrop.drawImage(g, this.scoreImage, 180, 224, 17);
                    Backdrop.drawDigits(g, this.scoreDigitImages, 80, 273, 20, 39, this.game.save.score, 5);
                }
                if (this.game.save.total < 21) {
                    if (this.germanSelected) {
                        // German captions are left-anchored at 360 - textOffset: 360 - 145 = 215
                        // for the play-again text. Other languages right-anchor at x 355.
                        this.game.whiteFont.draw(g, this.leftSoftLabel, 360 - this.textOffset, 392, 20);
                    }
                    else {
                        this.game.whiteFont.draw(g, this.leftSoftLabel, 355, 411, 40);
                    }
                    break;
                }
                break;
            }
            // First-run language picker. It uses the same row layout as state 14 but with the
            // current languageNames, no soft-key caption and whatever textOffset earlier screens
            // left. The centre button stores save.bonus and moves to the sound prompt.
            case 50: {
                Backdrop.drawImage(g, this.menuImage, 0, 0, 20);
                for (int i = 0; i < this.languageNames.length; ++i) {
                    if (i == this.languageIndex) {
                        g.setColor(16711680);
                        g.fillRect(115, 208 + i * 28 - 35 - 2, 116, 25);
                        this.game.whiteFont.draw(g, this.languageNames[i], 170 - this.textOffset, 208 + i * 28 - 27 + 2, 3);
                    }
                    else {
                        g.setColor(16776960);
                        g.fillRect(115, 208 + i * 28 - 35 - 2, 116, 25);
                        this.game.blackFont.draw(g, this.languageNames[i], 170 - this.textOffset, 208 + i * 28 - 27 + 2, 3);
                    }
                }
                break;
            }
            // Returns to the main menu through setScreen. Both selections are reset afterwards,
            // because setScreen clears menuIndex only when leaving 0 or 19.
            case 32: {
                this.setScreen(3);
                this.menuIndex = 0;
                this.optionsIndex = 0;
                break;
            }
            // Shutdown: stops music, then calls destroyApp(false) and notifyDestroyed on the
            // MIDlet.
            case 18: {
                this.setMusicPlaying(false);
                this.game.destroyApp(false);
                this.game.notifyDestroyed();
                break;
            }
            // New-game confirmation, shown when a game can still be continued. The left soft key
            // (No) returns to the menu, and the right soft key (Yes) goes to 66.
            case 88: {
                g.setColor(16777215);
                g.fillRect(0, 0, 360, 416);
                if (this.englishSelected) {
                    this.game.blackFont.draw(g, "Are you sure?", 180, 208, 3);
                    this.game.blackFont.draw(g, "No(*)", 4, 392, 20);
                    this.game.blackFont.draw(g, "Yes(#)", 356, 412, 40);
                }
                else if (this.frenchSelected) {
                    this.game.blackFont.draw(g, "Etes vous s\u00fbr?", 140, 208, 3);
                    this.game.blackFont.draw(g, "Non(*)", 4, 392, 20);
                    this.game.blackFont.draw(g, "Oui(#)", 356, 412, 40);
                }
                else if (this.germanSelected) {
                    this.game.blackFont.draw(g, "Sicher?", 180, 208, 3);
                    this.game.blackFont.draw(g, "Nein(*)", 4, 392, 20);
                    this.game.blackFont.draw(g, "Ja(#)", 356, 412, 40);
                }
                else if (this.spanishSelected) {
                    this.game.blackFont.draw(g, "\u00bfSeguro?", 160, 208, 3);
                    this.game.blackFont.draw(g, "No(*)", 4, 392, 20);
                    this.game.blackFont.draw(g, "S\u00ed(#)", 342, 412, 40);
                }
                else if (this.italianSelected) {
                    this.game.blackFont.draw(g, "Sei sicuro?", 180, 208, 3);
                    this.game.blackFont.draw(g, "No(*)", 4, 392, 20);
                    this.game.blackFont.draw(g, "S\u00ec(#)", 342, 412, 40);
                }
                break;
            }
        }
        // The lines from here on run for every portrait frame whatever the state. The keypad
        // images sit at y 416 and below, over the same rectangles that pointerPressed tests.
        GameCanvas.drawLog(g);
        // The images are taken from game.menu, so this drawing depends on that object's keypad
        // fields being loaded.
        g.drawImage(this.game.menu.backgroundImage, 0, 416, 20);
        g.drawImage(this.game.menu.arrowUpImage, 99, 432, 20);
        g.drawImage(this.game.menu.arrowDownImage, 184, 432, 20);
        g.drawImage(this.game.menu.arrowLeftImage, 14, 539, 20);
        g.drawImage(this.game.menu.arrowRightImage, 281, 538, 20);
        g.drawImage(this.game.menu.circleButtonImage, 125, 529, 20);
        g.drawImage(this.game.menu.leftButtonImage, 0, 418, 20);
        g.drawImage(this.game.menu.rightButtonImage, 270, 418, 20);
    }

    /**
     * Starts or stops the looping intro. Starting waits until idleTicks reaches 10, builds a
     * player through showNotify when there is none, then starts it and sets the volume to
     * save.level * 20, so levels 0 to 5 map to 0 to 100. Stopping only calls stop and keeps the
     * player for a later start. Every exception is swallowed, so a missing player or control just
     * leaves the screen silent.
     */
    final void setMusicPlaying(final boolean playing) {
        try {
            if (playing) {
                // Paint raises idleTicks by one per portrait frame, so music begins on the tenth
                // frame after the canvas is shown.
                if (this.idleTicks < 10) {
                    return;
                }
                if (this.introPlayer == null) {
                    this.showNotify();
                }
                this.introPlayer.start();
                this.introVolume.setLevel(this.game.save.level * 20);
            }
            else {
                this.introPlayer.stop();
            }
        }
        catch (Exception ex) {}
    }

    /**
     * Maps a touch to one of seven keypad areas drawn by paint (up, down, right, left, centre,
     * left soft key and right soft key) and then acts according to screenState. The bounds are
     * strict, so touches on the edge pixels miss. Several cases have no return and fall into the
     * label after them, so check where control goes before inserting or reordering labels.
     */
    protected final void pointerPressed(final int tp, final int tq) {
        // Up-arrow area, x 100 to 174 and y 433 to 498, over the up image drawn at (99, 432).
        if (tp > 99 && tp < 175 && tq > 432 && tq < 499) {
            switch (screenState) {
                case 3:
                case 4: {
                    // Moves up with wrap: from row 0 it jumps to the last row, menuItems.length -
                    // 1. The case then falls into the return under 20.
                    this.menuIndex = ((this.menuIndex > 0) ? (this.menuIndex - 1) : (this.menuIndex + (this.menuItems.length - 1)));
                }
                case 20: {
                    return;
                }
                case 14:
                case 50: {
                    // There are five language rows, so the wrap goes from 0 to 4.
                    if (this.languageIndex > 0) {
                        --this.languageIndex;
                        return;
                    }
                    this.languageIndex = 4;
                    return;
                }
                case 21: {
                    // Wraps like the menus, bounded by the current menuItems length.
                    this.scrollIndex = ((this.scrollIndex > 0) ? (this.scrollIndex - 1) : (this.scrollIndex + (this.menuItems.length - 1)));
                    return;
                }
                case 110: {
                    this.optionsIndex = ((this.optionsIndex > 0) ? (this.optionsIndex - 1) : (this.optionsIndex + (this.menuItems.length - 1)));
                    return;
                }
            }
        }
        else if (tp > 184 && tp < 260 && tq > 432 && tq < 499) {
            switch (screenState) {
                case 3:
                case 4: {
                    // Moves down with wrap back to row 0; with seven entries, row 6 goes to 0.
                    this.menuIndex = ((this.menuIndex < this.menuItems.length - 1) ? (this.menuIndex + 1) : 0);
                }
                case 20: {
                    return;
                }
                case 14:
                case 50: {
                    if (this.languageIndex < 4) {
                        ++this.languageIndex;
                        return;
                    }
                    this.languageIndex = 0;
                    return;
                }
                case 21: {
                    this.scrollIndex = ((this.scrollIndex < this.menuItems.length - 1) ? (this.scrollIndex + 1) : 0);
                    return;
                }
                case 110: {
                    this.optionsIndex = ((this.optionsIndex < this.menuItems.length - 1) ? (this.optionsIndex + 1) : 0);
                    return;
                }
            }
        }
        else if (tp > 281 && tp < 349 && tq > 538 && tq < 602) {
            switch (screenState) {
                case 111: {
                    // Acts only when the options row remembered is 0 and sound is on. The level is
                    // reached through game.results rather than this.game.
                    if (this.optionsIndex == 0 && Backdrop.soundOn) {
                        final HomeScreen results = this.game.results;
                        // The volume stops at 5, which paint turns into volume 100 and a 25-pixel
                        // bar.
                        if (results.game.save.level < 5) {
                            final HomeScreen homeScreen = results;
                            ++homeScreen.game.save.level;
                        }
                    }
                }
            }
        }
        else if (tp > 14 && tp < 82 && tq > 539 && tq < 603) {
            switch (screenState) {
                case 111: {
                    if (this.optionsIndex == 0 && Backdrop.soundOn) {
                        final HomeScreen results2 = this.game.results;
                        if (results2.game.save.level > 0) {
                            final HomeScreen homeScreen2 = results2;
                            --homeScreen2.game.save.level;
                            // Dropping to 0 turns sound off and resets the level to 5, so sound
                            // switched back on starts at full volume. For example, level 1 pressed
                            // once gives soundOn false and level 5.
                            if (results2.game.save.level == 0) {
                                Backdrop.soundOn = false;
                                results2.game.save.level = 5;
                            }
                        }
                    }
                }
            }
        }
        else if (tp > 125 && tp < 238 && tq > 529 && tq < 626) {
            switch (screenState) {
                // Intro. The case falls through into the 12/10 return, and -3 releases the start
                // images on the next frame.
                case 2: {
                    screenState = -3;
                    this.menuIndex = 0;
                    this.optionsIndex = 0;
                }
                case 12:
                case 10: {
                    return;
                }
                // Pause-menu rows: 0 Continue game, 1 Options, 2 Instructions, 3 Menu. Every path
                // returns, so control never falls into case 3.
                case 4: {
                    switch (this.menuIndex) {
                        case 0: {
                            this.game.game.paused = false;
                            screenState = 30;
                            this.resumeAllowed = false;
                            return;
                        }
                        // Row 2 hands off to a LoadingThread with code 12 behind game.intro and
                        // records pendingLoad, then falls into the return under default.
                        case 2: {
                            (this.game.scoreScreen = new LoadingThread(this.game, 12)).start();
                            this.game.ticker.tick = 2;
                            this.game.display.setCurrent(this.game.intro);
                            this.pendingLoad = true;
                        }
                        default: {
                            return;
                        }
                        case 3: {
                            screenState = 32;
                            this.resumeAllowed = false;
                            return;
                        }
                        case 1: {
                            screenState = 110;
                            return;
                        }
                    }
                }
                // Main-menu select. The four branches repeat the conditions that built menuItems
                // in paint, so each index maps to the entry drawn at that row. The offsets in the
                // setScreen(10 + menuIndex ...) calls all land on 13, the top-score screen.
                case 3: {
                    if (this.game.getAppProperty("WAP-LINK") == null) {
                        if (this.game.game.exiting) {
                            switch (this.menuIndex) {
                                case 0: {
                                    this.game.game.paused = false;
                                    // Continue. State 10 resumes, and because exiting is still set
                                    // it uses loading code 23.
                                    screenState = 10;
                                    return;
                                }
                                case 1: {
                                    this.game.game.paused = false;
                                    // New Game while a game can still be continued asks for
                                    // confirmation first (88).
                                    screenState = 88;
                                    return;
                                }
                                case 3: {
                                    this.setScreen(10 + this.menuIndex);
                                    return;
                                }
                                case 2: {
                                    (this.game.scoreScreen = new LoadingThread(this.game, 12)).start();
                                    this.game.ticker.tick = 2;
                                    this.game.display.setCurrent(this.game.intro);
                                    this.pendingLoad = true;
                                    return;
                                }
                                case 4: {
                                    screenState = 110;
                                    return;
                                }
                                case 5: {
                                    screenState = 15;
                                    return;
                                }
                                case 6: {
                                    screenState = 16;
                                    return;
                                }
                                default: {
                                    return;
                                }
                            }
                        }
                        else if (this.game.save.stage != 0 && !this.game.game.gameOver && this.game.save.bonusTotal != 1) {
                            switch (this.menuIndex) {
                                case 0: {
                                    this.game.game.paused = false;
                                    screenState = 10;
                                    return;
                                }
                                case 1: {
                                    this.game.game.paused = false;
                                    screenState = 88;
                                    return;
                                }
                                case 3: {
                                    this.setScreen(10 + this.menuIndex);
                                    return;
                                }
                                case 2: {
                                    (this.game.scoreScreen = new LoadingThread(this.game, 12)).start();
                                    this.game.ticker.tick = 2;
                                    this.game.display.setCurrent(this.game.intro);
                                    this.pendingLoad = true;
                                    return;
                                }
                                case 4: {
                                    screenState = 110;
                                    return;
                                }
                                case 5: {
                                    screenState = 15;
                                    return;
                                }
                                case 6: {
                                    screenState = 16;
                                    return;
                                }
                                default: {
                                    return;
                                }
                            }
                        }
                        else {
                            // Without a game to continue, row 0 is New Game. It increments
                            // save.stage and goes straight to 66 with no confirmation.
                            switch (this.menuIndex) {
                                case 0: {
                                    screenState = 66;
                                    this.game.game.paused = false;
                                    final Save save = this.game.save;
                                    ++save.stage;
                                    return;
                                }
                                case 2: {
                                    this.setScreen(10 + this.menuIndex + 1);
                                    return;
                                }
                                case 1: {
                                    (this.game.scoreScreen = new LoadingThread(this.game, 12)).start();
                                    this.game.ticker.tick = 2;
                                    this.game.display.setCurrent(this.game.intro);
                                    this.pendingLoad = true;
                                    return;
                                }
                                case 3: {
                                    screenState = 110;
                                    return;
                                }
                                case 4: {
                                    screenState = 15;
                                    return;
                                }
                                case 5: {
                                    screenState = 16;
                                    return;
                                }
                                default: {
                                    return;
                                }
                            }
                        }
                    }
                    else if (this.game.game.exiting) {
                        switch (this.menuIndex) {
                            case 0: {
                                this.game.game.paused = false;
                                screenState = 10;
                                return;
                            }
                            case 1: {
                                this.game.game.paused = false;
                                screenState = 88;
                                return;
                            }
                            case 2: {
                                screenState = 11;
                                return;
                            }
                            case 3: {
                                (this.game.scoreScreen = new LoadingThread(this.game, 12)).start();
                                this.game.ticker.tick = 2;
                                this.game.display.setCurrent(this.game.intro);
                                this.pendingLoad = true;
                                return;
                            }
                            case 4: {
                                this.setScreen(10 + this.menuIndex - 1);
                                return;
                            }
                            case 5: {
                                screenState = 110;
                                return;
                            }
                            case 6: {
                                screenState = 15;
                                return;
                            }
                            case 7: {
                                screenState = 16;
                                return;
                            }
                            default: {
                                return;
                            }
                        }
                    }
                    else if (this.game.save.stage != 0 && !this.game.game.gameOver && this.game.save.bonusTotal != 1) {
                        switch (this.menuIndex) {
                            case 0: {
                                this.game.game.paused = false;
                                screenState = 10;
                                return;
                            }
                            case 1: {
                                this.game.game.paused = false;
                                screenState = 88;
                                return;
                            }
                            case 2: {
                                screenState = 11;
                                return;
                            }
                            case 3: {
                                (this.game.scoreScreen = new LoadingThread(this.game, 12)).start();
                                this.game.ticker.tick = 2;
                                this.game.display.setCurrent(this.game.intro);
                                this.pendingLoad = true;
                                return;
                            }
                            case 4: {
                                this.setScreen(10 + this.menuIndex - 1);
                                return;
                            }
                            case 5: {
                                screenState = 110;
                                return;
                            }
                            case 6: {
                                screenState = 15;
                                return;
                            }
                            case 7: {
                                screenState = 16;
                                return;
                            }
                            default: {
                                return;
                            }
                        }
                    }
                    else {
                        // New Game comes first and More games is row 1. From row 2 on, the indices
                        // match the no-link menu that has a Continue row.
                        switch (this.menuIndex) {
                            case 0: {
                                final Save save2 = this.game.save;
                                ++save2.stage;
                                this.game.game.paused = false;
                                screenState = 66;
                                return;
                            }
                            case 1: {
                                screenState = 11;
                                return;
                            }
                            case 3: {
                                this.setScreen(10 + this.menuIndex);
                                return;
                            }
                            case 2: {
                                (this.game.scoreScreen = new LoadingThread(this.game, 12)).start();
                                this.game.ticker.tick = 2;
                                this.game.display.setCurrent(this.game.intro);
                                this.pendingLoad = true;
                                return;
                            }
                            case 4: {
                                screenState = 110;
                                return;
                            }
                            case 5: {
                                screenState = 15;
                                return;
                            }
                            case 6: {
                                screenState = 16;
                                return;
                            }
                            default: {
                                return;
                            }
                        }
                    }
                }
                // Options select. Row 0 opens language settings; any other row opens sound
                // settings, with optionsIndex reset to 0 so the volume arrows work there.
                case 110: {
                    if (this.optionsIndex == 0) {
                        this.setScreen(14);
                        return;
                    }
                    this.setScreen(111);
                    this.optionsIndex = 0;
                    return;
                }
                // Toggles sound. The next paint frame's setMusicPlaying call starts or stops the
                // music to match.
                case 111: {
                    if (Backdrop.soundOn) {
                        Backdrop.soundOn = false;
                        return;
                    }
                    Backdrop.soundOn = true;
                    return;
                }
                // List screen 21 hands off to a LoadingThread with code 22 behind game.intro.
                case 21: {
                    (this.game.scoreScreen = new LoadingThread(this.game, 22)).start();
                    this.game.ticker.tick = 2;
                    this.game.display.setCurrent(this.game.intro);
                    return;
                }
                case 100: {
                    screenState = 10;
                    return;
                }
                // First-run picker. It stores languageIndex + 1 as save.bonus and sets the
                // matching flag; the other flags are left untouched. Any index outside 0 to 4 only
                // moves to the sound prompt.
                case 50: {
                    screenState = 1;
                    if (this.languageIndex == 0) {
                        this.game.save.bonus = 1;
                        this.englishSelected = true;
                        return;
                    }
                    if (this.languageIndex == 1) {
                        this.game.save.bonus = 2;
                        this.frenchSelected = true;
                        return;
                    }
                    if (this.languageIndex == 2) {
                        this.game.save.bonus = 3;
                        this.germanSelected = true;
                        return;
                    }
                    if (this.languageIndex == 3) {
                        this.game.save.bonus = 4;
                        this.spanishSelected = true;
                        return;
                    }
                    if (this.languageIndex == 4) {
                        this.game.save.bonus = 5;
                        this.italianSelected = true;
                        return;
                    }
                    return;
                }
                // Language settings. The next screen depends on the language saved before the
                // change: the main menu if none was saved, options otherwise. The chosen language
                // is then stored and the other four flags are cleared, so the first-match order in
                // paint picks it.
                case 14: {
                    if (this.game.save.bonus == 0) {
                        screenState = 3;
                    }
                    else {
                        screenState = 110;
                    }
                    if (this.languageIndex == 0) {
                        this.game.save.bonus = 1;
                        this.englishSelected = true;
                        this.frenchSelected = false;
                        this.germanSelected = false;
                        this.italianSelected = false;
                        this.spanishSelected = false;
                        return;
                    }
                    if (this.languageIndex == 1) {
                        this.game.save.bonus = 2;
                        this.frenchSelected = true;
                        this.englishSelected = false;
                        this.germanSelected = false;
                        this.italianSelected = false;
                        this.spanishSelected = false;
                        return;
                    }
                    if (this.languageIndex == 2) {
                        this.game.save.bonus = 3;
                        this.germanSelected = true;
                        this.englishSelected = false;
                        this.frenchSelected = false;
                        this.italianSelected = false;
                        this.spanishSelected = false;
                        return;
                    }
                    if (this.languageIndex == 3) {
                        this.game.save.bonus = 4;
                        this.spanishSelected = true;
                        this.englishSelected = false;
                        this.frenchSelected = false;
                        this.germanSelected = false;
                        this.italianSelected = false;
                        return;
                    }
                    if (this.languageIndex == 4) {
                        this.game.save.bonus = 5;
                        this.italianSelected = true;
                        this.englishSelected = false;
                        this.frenchSelected = false;
                        this.germanSelected = false;
                        this.spanishSelected = false;
                        return;
                    }
                    return;
                }
            }
        }
        else if (tp > 0 && tp < 90 && tq > 418 && tq < 478) {
            switch (screenState) {
                case 20: {
                    this.setScreen(3);
                    return;
                }
                case 1: {
                    Backdrop.soundOn = true;
                    this.setScreen(2);
                    return;
                }
                // Without resumeAllowed this case has no return and falls into 16, which goes to
                // the main menu.
                case 110: {
                    if (this.resumeAllowed) {
                        // Back to a paused game. exiting is set, so the main menu later offers
                        // Continue game, and a LoadingThread with code 4 runs behind game.intro.
                        this.game.game.exiting = true;
                        screenState = 4;
                        (this.game.scoreScreen = new LoadingThread(this.game, 4)).start();
                        this.game.ticker.tick = 2;
                        this.game.display.setCurrent(this.game.intro);
                        return;
                    }
                }
                case 16: {
                    this.setScreen(3);
                    break;
                }
                case 52: {
                    Backdrop.soundOn = false;
                    try {
                        // A failure to open the link is only printed. The MIDlet shuts down either
                        // way.
                        this.game.platformRequest("http://" + this.wapLink);
                    }
                    catch (ConnectionNotFoundException e) {
                        e.printStackTrace();
                    }
                    this.setMusicPlaying(false);
                    this.game.destroyApp(false);
                    this.game.notifyDestroyed();
                    return;
                }
                case 13:
                case 15:
                case 88: {
                    this.setScreen(3);
                    return;
                }
                // Menu from the end-of-level screen. After a game over the score is copied to
                // save.highScore, score and perfect are cleared and the save is written. The main
                // menu is entered in every case.
                case 41: {
                    if (this.game.game.gameOver) {
                        this.game.save.highScore = this.game.save.score;
                        this.game.save.score = 0;
                        this.game.save.perfect = 0;
                        this.game.save.save();
                    }
                    if (this.game.game.gameOver) {
                        this.game.save.score = 0;
                        this.game.save.perfect = 0;
                    }
                    this.setScreen(3);
                    return;
                }
                case 14:
                case 111: {
                    this.setScreen(110);
                    return;
                }
            }
        }
        else if (tp > 270 && tp < 360 && tq > 418 && tq < 478) {
            switch (screenState) {
                case 1: {
                    Backdrop.soundOn = false;
                    this.setScreen(2);
                    return;
                }
                case 33:
                case 16: {
                    // Falls into the return under default after moving to 18.
                    this.setScreen(18);
                }
                default: {
                    return;
                }
                // Play again or next level. After a game over the score is saved as with the left
                // key. Then, only while save.total is below 21, a LoadingThread starts: code 22
                // with lives reset to 3 and bonusTotal to 0 after a game over, code -100
                // otherwise. At 21 or more the key does nothing beyond that save.
                case 41: {
                    if (this.game.game.gameOver) {
                        this.game.save.highScore = this.game.save.score;
                        this.game.save.score = 0;
                        this.game.save.perfect = 0;
                        this.game.save.save();
                    }
                    if (this.game.save.total < 21) {
                        if (this.game.game.gameOver) {
                            this.game.save.lives = 3;
                            this.game.save.bonusTotal = 0;
                            this.game.scoreScreen = new LoadingThread(this.game, 22);
                        }
                        else {
                            this.game.scoreScreen = new LoadingThread(this.game, -100);
                        }
                        this.game.game.paused = false;
                        this.game.scoreScreen.start();
                        this.game.ticker.tick = 2;
                        this.game.display.setCurrent(this.game.intro);
                    }
                    break;
                }
                case 51: {
                    this.setScreen(3);
                    return;
                }
                case 14: {
                    this.setScreen(3);
                    return;
                }
                case 88: {
                    // A confirmed new game goes to 66 without incrementing save.stage.
                    screenState = 66;
                    return;
                }
                case 52: {
                    this.setScreen(3);
                    return;
                }
            }
        }
    }

    /**
     * Releases are ignored; every action happens on press.
     */
    protected final void pointerReleased(final int x, final int y) {
    }

    /**
     * Loads the images the menu screens share, plus the ten score digits. Everything runs in one
     * try, so an exception stops the loads that follow and leaves those fields as they were;
     * scoreDigitImages can end up partly filled.
     */
    final void loadImages() {
        try {
            this.menuImage = Backdrop.loadImage("/menu.png");
            this.volumeLowImage = Backdrop.loadImage("/vol0.png");
            this.volumeHighImage = Backdrop.loadImage("/vol1.png");
            this.wapLinkImage = Backdrop.loadImage("/WapLink1.png");
            this.noWapLinkImage = Backdrop.loadImage("/NoWapLink1.png");
            this.scoreDigitImages = new Image[10];
            for (int i = 0; i < 10; ++i) {
                // Digit d is read from /sc/d.png, so 7 comes from /sc/7.png.
                this.scoreDigitImages[i] = Backdrop.loadImage("/sc/" + i + ".png");
            }
        }
        catch (Exception ex) {}
    }

    /**
     * Drops the start-up images after the intro. soundImage is reloaded on demand if the sound
     * prompt runs again, but introImage is not, so state 2 then skips to -3.
     */
    private void releaseStartImages() {
        this.soundImage = null;
        this.logoImage = null;
        this.loadingImage = null;
        this.introImage = null;
    }

    /**
     * Drops the menu and end-of-level images. loadImages restores the shared ones, but the win,
     * lose and score images come back only when paint draws state 41.
     */
    final void releaseImages() {
        this.volumeLowImage = null;
        this.volumeHighImage = null;
        this.menuImage = null;
        this.loseImage = null;
        this.winImage = null;
        this.scoreImage = null;
        this.scoreDigitImages = null;
    }

    /**
     * Draws every menuItems entry as plain white text, row i at y + i * number. Every row is drawn
     * with anchor 20 (top, left).
     */
    private void drawItemList(final Graphics graphics, final int xx, final int y, final int number, final int anchor) {
        for (int i = 0; i < this.menuItems.length; ++i) {
            this.game.whiteFont.draw(graphics, this.menuItems[i], xx, y + i * number, 20);
        }
    }

    /**
     * Draws every menuItems entry in a 138 by 25 box, row i at y + i * spacing. The selected row
     * gets the highlight fill and the white font; the others get the plain fill and the black
     * font. Text is inset 2 pixels. A selected value outside the list highlights nothing.
     */
    private void drawSelectableList(final Graphics g, final int x, final int y, final int spacing, final int selected, final int anchor) {
        for (int i = 0; i < this.menuItems.length; ++i) {
            if (i == selected) {
                g.setColor(16711680);
                g.fillRect(x, y + i * spacing, 138, 25);
                this.game.whiteFont.drawAligned(g, this.menuItems[i], x + 2, y + i * spacing + 2, 20, 1);
            }
            else {
                g.setColor(16776960);
                g.fillRect(x, y + i * spacing, 138, 25);
                this.game.blackFont.drawAligned(g, this.menuItems[i], x + 2, y + i * spacing + 2, 20, 1);
            }
        }
    }

    /**
     * Shades five bands under the header and writes the table for screen 13, or the labels for 20.
     * With the geometry from setScreen(13), the bands cover y 170 to 320. Labels are centred at x
     * 24 + 55 + 192 / 6 = 111 and values at 79 + (192 / 3 << 1) = 207, with row j at y 145 + 30 *
     * j, so the header sits above the first band.
     */
    private void drawScoreTable(final Graphics g) {
        for (int i = 0; i <= 4; ++i) {
            // Alternates two grey shades by row parity.
            if (i % 2 == 1) {
                g.setColor(62, 62, 62);
            }
            else {
                g.setColor(42, 42, 42);
            }
            g.fillRect(this.tableX + 55, this.tableY + this.tableRowHeight * i + this.tableRowHeight, this.tableWidth, this.tableRowHeight);
        }
        switch (screenState) {
            case 13: {
                if (this.englishSelected) {
                    this.scoreLabels[0] = "Top";
                    this.scoreValues[0] = "Score";
                }
                else if (this.frenchSelected) {
                    this.scoreLabels[0] = "Top";
                    this.scoreValues[0] = "Score";
                }
                else if (this.germanSelected) {
                    this.scoreLabels[0] = "Top";
                    this.scoreValues[0] = "Punkte";
                }
                else if (this.spanishSelected) {
                    this.scoreLabels[0] = "Top";
                    this.scoreValues[0] = "Score";
                }
                else if (this.italianSelected) {
                    this.scoreLabels[0] = "Top";
                    this.scoreValues[0] = "Punteggio";
                }
                for (int j = 0; j < this.scoreLabels.length; ++j) {
                    // (tableWidth / 3 << 1) is read as (tableWidth / 3) << 1, which is two thirds
                    // of the width.
                    this.game.whiteFont.draw(g, this.scoreLabels[j], this.tableX + 55 + this.tableWidth / 6, this.tableY + j * this.tableRowHeight + this.headerOffset, 17);
                    this.game.whiteFont.draw(g, this.scoreValues[j], this.tableX + 55 + (this.tableWidth / 3 << 1), this.tableY + j * this.tableRowHeight + this.headerOffset, 17);
                }
                break;
            }
            case 20: {
                for (int j = 0; j < 6; ++j) {
                    // Draws six labels at x 15. setScreen(20) does not create scoreLabels, so they
                    // must already be set when this runs.
                    this.game.whiteFont.draw(g, this.scoreLabels[j], 15, this.tableY + j * this.tableRowHeight + this.tableRowHeight + this.headerOffset - 30, 20);
                }
                break;
            }
        }
    }

    /**
     * Changes screen in three steps: clearing what the current screen set up, choosing the new
     * code, and setting up fields for it. Handlers that assign screenState directly skip both the
     * clearing and the setup. Codes that have no entry in either switch simply switch.
     */
    final void setScreen(final int newState) {
        // Release what the screen being left was holding.
        switch (screenState) {
            // Paint moves from 0 to 19, and from 19 onward, by direct assignment, so these clears
            // do not run on that path and the bar sizes survive.
            case 0: {
                this.barWidth = 0;
                this.barHeight = 0;
                this.barX = 0;
                this.barY = 0;
                this.menuIndex = 0;
                this.slideInOffset = 0;
                break;
            }
            case 19: {
                this.barWidth = 0;
                this.barHeight = 0;
                this.barX = 0;
                this.barY = 0;
                this.menuIndex = 0;
                this.slideOutOffset = 0;
                break;
            }
            case 1: {
                this.leftSoftLabel = null;
                this.rightSoftLabel = null;
                break;
            }
            // Leaving the score table drops its strings and geometry, so the next setScreen(13)
            // rebuilds them from the current saved scores.
            case 13: {
                this.tableX = 0;
                this.tableY = 0;
                this.tableRowHeight = 0;
                this.headerOffset = 0;
                this.tableWidth = 0;
                this.titleText = null;
                this.titleY = 0;
                this.rightSoftLabel = null;
                this.scoreLabels = null;
                this.scoreValues = null;
                break;
            }
            case 20: {
                this.tableX = 0;
                this.tableY = 0;
                this.tableRowHeight = 0;
                this.headerOffset = 0;
                this.tableWidth = 0;
                this.titleText = null;
                this.titleY = 0;
                this.rightSoftLabel = null;
                this.scoreLabels = null;
                break;
            }
            // Leaving a list screen zeroes its layout and drops menuItems. Paint rebuilds the list
            // for the next screen.
            case 4:
            case 3:
            case 100: {
                this.menuX = 0;
                this.menuY = 0;
                this.menuSpacing = 0;
                this.menuItems = null;
                break;
            }
            case 12: {
                this.menuX = 0;
                this.menuY = 0;
                this.menuSpacing = 0;
                this.titleText = null;
                this.titleY = 0;
                this.rightSoftLabel = null;
                this.menuItems = null;
                break;
            }
            case 14: {
                this.menuX = 0;
                this.menuY = 0;
                this.menuSpacing = 0;
                this.rightSoftLabel = null;
                this.leftSoftLabel = null;
                this.menuItems = null;
                break;
            }
            case 15: {
                this.menuX = 0;
                this.menuY = 0;
                this.menuSpacing = 0;
                this.titleText = null;
                this.titleY = 0;
                this.rightSoftLabel = null;
                this.menuItems = null;
                break;
            }
            case 41: {
                this.rightSoftLabel = null;
                this.leftSoftLabel = null;
                break;
            }
            case 40: {
                this.menuX = 0;
                this.menuY = 0;
                this.menuSpacing = 0;
                this.rightSoftLabel = null;
                this.leftSoftLabel = null;
                this.menuItems = null;
                break;
            }
        }
        // Leaving the main menu with the first entry selected shows the story screen first.
        if (this.menuIndex == 0 && screenState == 3) {
            // For example, setScreen(13) called while on the main menu with row 0 highlighted
            // enters 100 instead, and the requested code is discarded.
            screenState = 100;
        }
        else {
            screenState = newState;
        }
        // 1000 is an alias that always lands on the main menu, even over the story redirect above.
        if (newState == 1000) {
            screenState = 3;
        }
        // Prepare the screen being entered.
        switch (screenState) {
            // 17 toggles sound and immediately re-enters through setScreen(3). The nested call's
            // clearing step sees 17, which has no entry, so nothing more is reset.
            case 17: {
                if (Backdrop.soundOn) {
                    Backdrop.soundOn = false;
                }
                else {
                    Backdrop.soundOn = true;
                }
                this.setScreen(3);
                break;
            }
            case 0: {
                // Centres a 100-pixel bar on the 360-pixel width: x = (360 - 100) / 2 = 130.
                this.barWidth = 100;
                this.barHeight = 8;
                this.barX = (360 - this.barWidth) / 2;
                this.barY = 375;
                break;
            }
            case 3: {
                break;
            }
            case 4: {
                this.menuX = 21;
                this.menuY = 110;
                this.menuSpacing = 28;
                break;
            }
            // Entering 12 starts a LoadingThread with code 12 behind game.intro, the same hand-off
            // that the menus' rows perform inline.
            case 12: {
                (this.game.scoreScreen = new LoadingThread(this.game, 12)).start();
                this.game.ticker.tick = 2;
                this.game.display.setCurrent(this.game.intro);
                break;
            }
            case 1: {
                this.leftSoftLabel = "Yes(*)";
                this.rightSoftLabel = "(#)No";
                break;
            }
            case 20: {
                this.tableX = 24;
                this.tableY = 120;
                this.tableRowHeight = 30;
                this.headerOffset = 5;
                this.tableWidth = 192;
                this.titleText = "Global Scorecard";
                this.titleY = 100;
                this.rightSoftLabel = "Menu(*)";
                break;
            }
            // Builds the table from save.topScores. StringBuffer turns each int into text, so 1250
            // becomes "1250". Both arrays have six entries, matching the six rows drawScoreTable
            // writes.
            case 13: {
                this.tableX = 24;
                this.tableY = 140;
                this.tableRowHeight = 30;
                this.headerOffset = 5;
                this.tableWidth = 192;
                this.titleY = 100;
                this.titleText = "Top 5";
                this.rightSoftLabel = "Menu(*)";
                this.scoreLabels = new String[] {
                    "Top", "1", "2", "3", "4", "5"
                };
                this.scoreValues = new String[] {
                    "Score", new StringBuffer().append(this.game.save.topScores[0]).toString(), new StringBuffer().append(this.game.save.topScores[1]).toString(), new StringBuffer().append(this.game.save.topScores[2]).toString(), new StringBuffer().append(this.game.save.topScores[3]).toString(), new StringBuffer().append(this.game.save.topScores[4]).toString()
                };
                break;
            }
            // Credits layout: rows at (40, 150), 15 pixels apart; paint adds 4 to x.
            case 15: {
                this.menuX = 40;
                this.menuY = 150;
                this.menuSpacing = 15;
                this.titleY = 100;
                break;
            }
            // Layout values for language settings. The row positions paint draws for 14 are fixed
            // numbers and do not read them.
            case 14: {
                this.menuX = 30;
                this.menuY = 130;
                this.menuSpacing = 20;
                this.titleY = 100;
                break;
            }
            case 100: {
                break;
            }
        }
    }
}
