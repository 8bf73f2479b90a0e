/*
 * Draws a five-page animated tutorial on a full-screen canvas and lets touch input page through it
 * or leave it. Each paint call renders the page chosen by page and advances that page's counters,
 * frame and step, so the animation speed follows how often the canvas is repainted. pointerPressed
 * is the only input handler. The right soft-button area moves to the next page and clears both
 * counters, while the left area hands control back through a new LoadingThread and the intro
 * screen. Text comes from whiteFont in whichever language flag on midlet.menu is set, and
 * visibility changes are passed on to midlet.menu.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class TutorialCanvas
extends Canvas {
    /**
     * Owning MIDlet; menu state, language flags, fonts, display and the loading thread are all
     * reached through it.
     */
    Fama midlet;
    /**
     * Scene drawn on pages 1 to 4, whose sprite page 3 also moves directly. It and the images
     * below are not assigned in this class, and paint uses them, so they have to be set before the
     * canvas is shown.
     */
    Hero scene;
    /**
     * Drawn with frame 0 at the fixed point (178,126) on pages 2 and 3.
     */
    Sprite player;
    Image titleImage;
    Image padImage;
    Image sunImage;
    Image thunderImage;
    Image boltImage;
    Image balloonImage;
    Image frogImage;
    /**
     * Current page, 0 to 4; pointerPressed wraps 5 back to 0.
     */
    int page;
    /**
     * Paint counter for the current page, reset to 0 on every page change; each page reads it in
     * its own way.
     */
    int frame;
    /**
     * Second paint counter, used only on page 3 to time sprite moves in four-paint steps; it is
     * reset at 24 and on page changes.
     */
    private int step;
    /**
     * Frame picked for scene.sprite on page 3; it is applied only in the middle phase, where
     * setFrame is called.
     */
    private int spriteFrame;
    /**
     * Pad positions before the 55-pixel x shift used when drawing, so pad 0 lands at (155,125) and
     * pads 1 and 2 at (131,160) and (179,160).
     */
    private int[] padX;
    private int[] padY;
    /**
     * Balloon path for page 3, each entry 10 px right and 10 px up from the last; a drawn balloon
     * is shifted by +70 in x and -50 in y.
     */
    private int[] balloonX;
    private int[] balloonY;

    public TutorialCanvas(Fama fama) {
        this.padX = new int[]{100, 76, 124};
        this.padY = new int[]{125, 160, 160};
        this.balloonX = new int[]{65, 75, 85, 95};
        this.balloonY = new int[]{120, 110, 100, 90};
        // paint lays everything out in fixed coordinates, a 360-by-416 area plus a button strip
        // from y 416, so full-screen mode is set up front.
        this.setFullScreenMode(true);
        this.midlet = fama;
    }

    /**
     * Both visibility callbacks delegate to midlet.menu, so the menu's own show and hide handling
     * also runs for this canvas.
     */
    protected final void showNotify() {
        this.midlet.menu.showNotify();
    }

    protected final void hideNotify() {
        this.midlet.menu.hideNotify();
    }

    /**
     * Each call both draws and advances animation state. Everything after the orientation check
     * assumes portrait.
     */
    protected final void paint(Graphics graphics) {
        // Landscape orientation: only a centered warning image is shown
        if (this.getWidth() > this.getHeight()) {
            graphics.setColor(0);
            graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
            graphics.drawImage(this.midlet.menu.warningImage, this.getWidth() / 2, this.getHeight() / 2, 3);
            return;
        }
        // Every portrait repaint counts a menu idle tick and reapplies the screen setting from
        // Backdrop.soundOn before drawing.
        this.midlet.menu.idleTicks++;
        this.midlet.menu.setScreen(Backdrop.soundOn);
        graphics.setColor(0, 0, 0);
        // Only the 360x416 upper area is cleared; the control strip below is drawn again at the
        // end.
        graphics.fillRect(0, 0, 360, 416);
        // Anchor 20 is TOP|LEFT and 40 is BOTTOM|RIGHT, so the right label ends at x 356, or x 288
        // for the longer German text. If no language flag is set, neither labels nor page text are
        // drawn.
        if (this.midlet.menu.englishSelected) {
            this.midlet.whiteFont.draw(graphics, "Menu(*)", 4, 391, 20);
            this.midlet.whiteFont.draw(graphics, "Next(#)", 356, 412, 40);
        } else if (this.midlet.menu.frenchSelected) {
            this.midlet.whiteFont.draw(graphics, "Menu(*)", 4, 391, 20);
            this.midlet.whiteFont.draw(graphics, "Suivant(#)", 356, 412, 40);
        } else if (this.midlet.menu.germanSelected) {
            this.midlet.whiteFont.draw(graphics, "Men\u00fc(*)", 4, 391, 20);
            this.midlet.whiteFont.draw(graphics, "N\u00e4chstes(#)", 288, 412, 40);
        } else if (this.midlet.menu.spanishSelected) {
            this.midlet.whiteFont.draw(graphics, "Men\u00fa(*)", 4, 391, 20);
            this.midlet.whiteFont.draw(graphics, "Siguiente(#)", 356, 412, 40);
        } else if (this.midlet.menu.italianSelected) {
            this.midlet.whiteFont.draw(graphics, "Menu(*)", 4, 391, 20);
            this.midlet.whiteFont.draw(graphics, "Avanti(#)", 356, 412, 40);
        }
        // Anchor 3 centres page text on its point, mostly x 180, the middle of the 360-pixel
        // width; some languages pass a smaller x instead.
        switch (this.page) {
            case 0: {
                graphics.drawImage(this.titleImage, 180, 158, 3);
                if (this.midlet.menu.englishSelected) {
                    this.midlet.whiteFont.draw(graphics, "Use the keys of your mobile(2,4,6,8)", 180, 291, 3);
                    this.midlet.whiteFont.draw(graphics, "to control Hilbert", 180, 316, 3);
                    break;
                }
                if (this.midlet.menu.frenchSelected) {
                    this.midlet.whiteFont.draw(graphics, "Utilisez les touches (2,4,6,8)", 180, 291, 3);
                    this.midlet.whiteFont.draw(graphics, "pour contr\ufffdler Hillbert", 120, 316, 3);
                    break;
                }
                if (this.midlet.menu.germanSelected) {
                    this.midlet.whiteFont.draw(graphics, "Benutzen sie die Tasten (2,4,6,8)", 180, 291, 3);
                    this.midlet.whiteFont.draw(graphics, "um Hillbert zu steuern.", 180, 316, 3);
                    break;
                }
                if (this.midlet.menu.spanishSelected) {
                    this.midlet.whiteFont.draw(graphics, "Utiliza las teclas (2,4,6,8) de tu", 180, 291, 3);
                    this.midlet.whiteFont.draw(graphics, "m\u00f3vil  para controlar Hillbert", 90, 316, 3);
                    break;
                }
                if (!this.midlet.menu.italianSelected) break;
                this.midlet.whiteFont.draw(graphics, "Usa i tasti del cellulare(2,4,6 e 8)", 180, 291, 3);
                this.midlet.whiteFont.draw(graphics, "per spostare Hillbert.", 180, 316, 3);
                break;
            }
            case 1: {
                for (int i = 0; i < this.padX.length; ++i) {
                    graphics.drawImage(this.padImage, this.padX[i] + 55, this.padY[i], 20);
                }
                // frame is not cleared while page 1 stays open, so the frog on pad 1 appears from
                // the sixth paint, when frame is 5, and stays.
                if (this.frame > 4) {
                    graphics.drawImage(this.frogImage, this.padX[1] + 55, this.padY[1], 20);
                }
                this.scene.paint(graphics, 180, 54);
                // The test reads frame before the increment, so tryAdvance runs on the first two
                // paints of the page only, at frame 0 and 1.
                if (this.frame++ < 2) {
                    this.scene.tryAdvance();
                }
                if (this.midlet.menu.englishSelected) {
                    this.midlet.whiteFont.draw(graphics, "Jump from square to square to", 180, 291, 3);
                    this.midlet.whiteFont.draw(graphics, "change the colour to green", 180, 316, 3);
                    break;
                }
                if (this.midlet.menu.frenchSelected) {
                    this.midlet.whiteFont.draw(graphics, "Sautez d'une zone \u00e0 une autre ", 95, 291, 3);
                    this.midlet.whiteFont.draw(graphics, "pour les colorer en vert", 180, 316, 3);
                    break;
                }
                if (this.midlet.menu.germanSelected) {
                    this.midlet.whiteFont.draw(graphics, "H\u00fcpfen sie von Rechteck zu Rechteck", 50, 291, 3);
                    this.midlet.whiteFont.draw(graphics, " um die Farbe in gr\u00fcn zu \u00e4ndern.", 90, 316, 3);
                    break;
                }
                if (this.midlet.menu.spanishSelected) {
                    this.midlet.whiteFont.draw(graphics, "Salta de campo en campo para ", 180, 291, 3);
                    this.midlet.whiteFont.draw(graphics, "cambiar el color en verde", 180, 316, 3);
                    break;
                }
                if (!this.midlet.menu.italianSelected) break;
                this.midlet.whiteFont.draw(graphics, "Salta nei riquadri per ", 180, 291, 3);
                this.midlet.whiteFont.draw(graphics, "colorarli di verde.", 180, 316, 3);
                break;
            }
            case 2: {
                // The test uses the old frame and the drawing uses the new one. Old values 0 to 59
                // move the sun from x 354 down to 0 in 6-pixel steps, and the paint that finds 60
                // sets frame to 0, giving a 61-paint cycle.
                if (this.frame++ < 60) {
                    Backdrop.drawImage(graphics, this.sunImage, 360 - this.frame * 6, 40, 20);
                } else {
                    this.frame = 0;
                }
                // The frog position does not depend on i, so the only frog on this page sits on
                // pad 1.
                for (int i = 0; i < this.padX.length; ++i) {
                    graphics.drawImage(this.padImage, this.padX[i] + 55, this.padY[i], 20);
                    graphics.drawImage(this.frogImage, this.padX[1] + 55, this.padY[1], 20);
                }
                this.scene.paint(graphics, 180, 54);
                this.player.setFrame(0);
                this.player.setPosition(178, 126);
                this.player.paint(graphics);
                // The bolt follows the sun for frames 19 to 38: at 19 it is at (254,48), at 38 at
                // (140,105). Thunder shows at a fixed spot for frames 40 to 52, and frame 39 draws
                // neither.
                if (this.frame > 18 && this.frame < 39) {
                    Backdrop.drawImage(graphics, this.boltImage, 360 - this.frame * 6 + 8, this.frame * 3 + 8 - 17, 20);
                } else if (this.frame > 39 && this.frame < 53) {
                    Backdrop.drawImage(graphics, this.thunderImage, 105, 95, 20);
                }
                if (this.midlet.menu.englishSelected) {
                    this.midlet.whiteFont.draw(graphics, "Avoid the frogs and the lightning bolts", 180, 291, 3);
                    break;
                }
                if (this.midlet.menu.frenchSelected) {
                    this.midlet.whiteFont.draw(graphics, "Evitez les grenouilles et les \u00e9clairs !", 60, 291, 3);
                    break;
                }
                if (this.midlet.menu.germanSelected) {
                    this.midlet.whiteFont.draw(graphics, "Meiden sie die Fr\u00f6sche und die Blitze.", 70, 291, 3);
                    break;
                }
                if (this.midlet.menu.spanishSelected) {
                    this.midlet.whiteFont.draw(graphics, "Evita las ranas y los rayos.", 180, 291, 3);
                    break;
                }
                if (!this.midlet.menu.italianSelected) break;
                this.midlet.whiteFont.draw(graphics, "Evita le rane e i fulmini.", 180, 291, 3);
                break;
            }
            case 3: {
                for (int i = 0; i < this.padX.length; ++i) {
                    graphics.drawImage(this.padImage, this.padX[i] + 55, this.padY[i], 20);
                    graphics.drawImage(this.frogImage, this.padX[1] + 55, this.padY[1], 20);
                }
                // step counts every paint on this page alongside frame, but unlike frame it is set
                // back to 0 when it reaches 24.
                ++this.step;
                // Phase one, the first eight paints, draws the balloon at (135,70). At frame 4 and
                // 8 the scene sprite moves to (125,104) and then (125,96), and frames 2 and 4 are
                // stored but not yet applied.
                if (this.frame++ < 8) {
                    graphics.drawImage(this.balloonImage, this.balloonX[0] + 15 + 55, this.balloonY[0] - 50, 20);
                    if (this.frame == 4) {
                        this.spriteFrame = 2;
                        this.scene.sprite.setPosition(this.balloonX[0] + 5 + 55, this.balloonY[0] - 16);
                    } else if (this.frame == 8) {
                        this.spriteFrame = 4;
                        this.scene.sprite.setPosition(this.balloonX[0] + 5 + 55, this.balloonY[0] - 8 - 16);
                    }
                } else if (this.frame < 30) {
                    if (this.step == 12) {
                        this.spriteFrame = 6;
                        this.scene.sprite.setPosition(this.balloonX[0] + 55, this.balloonY[0] - 16);
                    } else if (this.step == 16) {
                        this.spriteFrame = 7;
                        this.scene.sprite.setPosition(this.balloonX[1] + 55, this.balloonY[1] - 16);
                    } else if (this.step == 20) {
                        this.spriteFrame = 6;
                        this.scene.sprite.setPosition(this.balloonX[2] + 55, this.balloonY[2] - 16);
                    } else if (this.step == 24) {
                        this.spriteFrame = 5;
                        this.scene.sprite.setPosition(this.balloonX[3] + 55, this.balloonY[3] - 16);
                        this.step = 0;
                    }
                    this.scene.sprite.setFrame(this.spriteFrame);
                    // step / 4 picks the balloon to draw: steps 12 to 15 give 3, which draws
                    // balloon 0; steps 16 to 19 draw balloon 1; steps 20 to 23 draw balloon 2.
                    for (int i = 0; i < this.balloonX.length; ++i) {
                        if (this.step / 4 != i + 3) continue;
                        graphics.drawImage(this.balloonImage, this.balloonX[i] + 15 + 55, this.balloonY[i] - 50, 20);
                    }
                } else if (this.frame >= 30) {
                    this.scene.paint(graphics, 203, 19);
                    graphics.drawImage(this.frogImage, this.padX[0] + 55, this.padY[0], 20);
                }
                // The sprite is painted in every phase, so during phase one it shows whatever
                // frame it already had.
                this.scene.sprite.paint(graphics);
                this.player.setFrame(0);
                this.player.setPosition(178, 126);
                this.player.paint(graphics);
                // Anchor 17 is TOP|HCENTER, so on this page the text hangs below y 291 and 316
                // instead of being centred on them.
                if (this.midlet.menu.englishSelected) {
                    this.midlet.whiteFont.draw(graphics, "Grab hold of the hot air balloons to", 180, 291, 17);
                    this.midlet.whiteFont.draw(graphics, "escape from the frogs following you", 180, 316, 17);
                    break;
                }
                if (this.midlet.menu.frenchSelected) {
                    this.midlet.whiteFont.draw(graphics, "Attrapez les ballons pour \u00e9chapper aux", 50, 291, 17);
                    this.midlet.whiteFont.draw(graphics, " grenouilles qui vous poursuivent", 180, 316, 17);
                    break;
                }
                if (this.midlet.menu.germanSelected) {
                    this.midlet.whiteFont.draw(graphics, "Halten sie sich an den Ballons fest, ", 180, 291, 17);
                    this.midlet.whiteFont.draw(graphics, "um vor den Fr\u00f6schen zu fliehen.", 80, 316, 17);
                    break;
                }
                if (this.midlet.menu.spanishSelected) {
                    this.midlet.whiteFont.draw(graphics, "Utiliza el aire de los globos para ", 180, 291, 17);
                    this.midlet.whiteFont.draw(graphics, "escapar de las ranas que te persiguen", 180, 316, 17);
                    break;
                }
                if (!this.midlet.menu.italianSelected) break;
                this.midlet.whiteFont.draw(graphics, "Aggrappati ai palloncini d'aria calda ", 180, 291, 17);
                this.midlet.whiteFont.draw(graphics, "per sfuggire alle rane che ti inseguono.", 180, 316, 17);
                break;
            }
            case 4: {
                // Here every pad is drawn with a frog on it.
                for (int i = 0; i < this.padX.length; ++i) {
                    graphics.drawImage(this.padImage, this.padX[i] + 55, this.padY[i], 20);
                    graphics.drawImage(this.frogImage, this.padX[i] + 55, this.padY[i], 20);
                }
                this.scene.paint(graphics, 203, 19);
                if (this.midlet.menu.englishSelected) {
                    this.midlet.whiteFont.draw(graphics, "Earn a bonus life every", 180, 291, 3);
                    this.midlet.whiteFont.draw(graphics, "10,000 points", 180, 316, 3);
                    break;
                }
                if (this.midlet.menu.frenchSelected) {
                    this.midlet.whiteFont.draw(graphics, "Gagnez une vie tous les ", 180, 291, 3);
                    this.midlet.whiteFont.draw(graphics, "10 000 points.", 180, 316, 3);
                    break;
                }
                if (this.midlet.menu.germanSelected) {
                    this.midlet.whiteFont.draw(graphics, "Jedesmal wenn sie 10.000", 180, 291, 3);
                    this.midlet.whiteFont.draw(graphics, "Punkte erreicht haben, ", 180, 316, 3);
                    // German needs a third line, placed 25 pixels lower like the others.
                    this.midlet.whiteFont.draw(graphics, "erhalten sie ein Bonusleben", 180, 341, 3);
                    break;
                }
                if (this.midlet.menu.spanishSelected) {
                    this.midlet.whiteFont.draw(graphics, "Gana una bonificaci\u00f3n de ", 100, 291, 3);
                    this.midlet.whiteFont.draw(graphics, "vida cada 10,000 puntos", 180, 316, 3);
                    break;
                }
                if (!this.midlet.menu.italianSelected) break;
                this.midlet.whiteFont.draw(graphics, "Ottieni una vita extra ", 180, 291, 3);
                this.midlet.whiteFont.draw(graphics, "ogni 10.000 punti.", 180, 316, 3);
                break;
            }
        }
        // The log overlay goes over the page content but under the control strip.
        LogOverlay.drawLog(graphics);
        // The control strip starts at y 416. leftButtonImage at (0,418) and rightButtonImage at
        // (270,418) sit where pointerPressed tests for taps.
        graphics.drawImage(this.midlet.menu.backgroundImage, 0, 416, 20);
        graphics.drawImage(this.midlet.menu.arrowUpImage, 99, 432, 20);
        graphics.drawImage(this.midlet.menu.arrowDownImage, 184, 432, 20);
        graphics.drawImage(this.midlet.menu.arrowLeftImage, 14, 539, 20);
        graphics.drawImage(this.midlet.menu.arrowRightImage, 281, 538, 20);
        graphics.drawImage(this.midlet.menu.circleButtonImage, 125, 529, 20);
        graphics.drawImage(this.midlet.menu.leftButtonImage, 0, 418, 20);
        graphics.drawImage(this.midlet.menu.rightButtonImage, 270, 418, 20);
    }

    /**
     * The bounds are strict, so taps exactly on an edge (x 0, 90, 270 or 360, y 418 or 478) are
     * ignored.
     */
    protected final void pointerPressed(int x, int y) {
        // Left area leaves the tutorial. Both branches store a new LoadingThread in
        // midlet.scoreScreen, start it, set ticker.tick to 2 and show midlet.intro. When
        // resumeAllowed is set, the game is first flagged as exiting, GameCanvas2.screenState
        // becomes 4, and the thread gets 4 instead of 1000.
        if (x > 0 && x < 90 && y > 418 && y < 478) {
            if (!this.midlet.menu.resumeAllowed) {
                this.midlet.scoreScreen = new LoadingThread(this.midlet, 1000);
                this.midlet.scoreScreen.start();
                this.midlet.ticker.tick = 2;
                this.midlet.display.setCurrent(this.midlet.intro);
            } else {
                this.midlet.game.exiting = true;
                GameCanvas2.screenState = 4;
                this.midlet.scoreScreen = new LoadingThread(this.midlet, 4);
                this.midlet.scoreScreen.start();
                this.midlet.ticker.tick = 2;
                this.midlet.display.setCurrent(this.midlet.intro);
            }
            // Cleared after either branch.
            this.midlet.menu.pendingLoad = false;
            return;
        }
        // Right area goes to the next page. frame and step are cleared so the new page starts from
        // its first phase; without this, page 1 would skip its two tryAdvance calls and page 3 its
        // balloon sequence.
        if (x > 270 && x < 360 && y > 418 && y < 478) {
            ++this.page;
            this.frame = 0;
            this.step = 0;
            // After page 4 the tutorial wraps to page 0 and scene.reset() runs, so page 1's
            // tryAdvance calls start again on a reset scene.
            if (this.page > 4) {
                this.page = 0;
                this.scene.reset();
            }
        }
    }

    /**
     * Releases are ignored; all handling happens on press.
     */
    protected final void pointerReleased(int x, int y) {
    }
}
