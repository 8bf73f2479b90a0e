/*
 * Shows a full-screen, five-page instructions tutorial, drawing an animated scene and a caption in
 * the selected language on each page. gameInstallimage has to run before the canvas is painted,
 * because paint uses man, frog and the loaded images directly. gameUninstallimage drops those
 * references and sends the tutorial back to its first page. paint picks the page from status and
 * moves that page's counters forward on every call, so each repaint driven by animate is also one
 * animation step. keyPressed either leaves for the wait form through a new MyThread or turns to
 * the next page.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Inst extends Canvas {
	MyDispose mydispose;
	Fama game;
	Man man;
	Sprite frog;
	Image number, soil, cloud, hit, lightning, balloon, grass;
	/**
	 * Page index 0..4, changed only by keyPressed and wrapped back to 0 after page 4.
	 */
	int status;
	/**
	 * Frame counter for the current page. paint increments it and a page change resets it to 0.
	 */
	int usertime;
	/**
	 * Used only on page 3, where it counts paints and restarts the balloon hop each time it
	 * reaches 24.
	 */
	int count;
	/**
	 * Frame chosen for man.spMan on page 3. It is kept between paints and applied only in that
	 * page's second phase.
	 */
	int manFrame;
	/**
	 * Top-left corners of the three soil tiles. Index 1, at (84,152), is the tile drawn as grass
	 * on pages 1 to 3.
	 */
	int posx[] = {100, 84, 116};
	int posy[] = {125, 152, 152};
	/**
	 * The four steps of the balloon climb on page 3, each 10 px right of and 10 px above the one
	 * before.
	 */
	int x[] = {65,75,85,95};
	int y[] = {120,110,100,90};

	public Inst(Fama game) {
		setFullScreenMode(true);
		this.game = game;
	}

	/**
	 * Passes visibility changes on to game.intro. paint also calls both handlers itself on every
	 * frame, depending on the screen orientation.
	 */
	protected void showNotify() {
		game.intro.showNotify();
	}

	protected void hideNotify() {
		game.intro.hideNotify();
	}

	void gameInstallimage() {// 加载资源
		// The Man is created and put at rest before its own images are loaded.
		man = new Man(game);
		man.rest();
		number = MyDispose.MyInstallImage("/inst.png");
		soil = MyDispose.MyInstallImage("/soil.png");
		cloud = MyDispose.MyInstallImage("/darkCloud1.png");
		hit = MyDispose.MyInstallImage("/hit.png");
		lightning = MyDispose.MyInstallImage("/lightning1.png");
		balloon = MyDispose.MyInstallImage("/balloon.png");
		grass = MyDispose.MyInstallImage("/grass.png");
		man.installImage();
		try {
			// The frog sheet is cut into 25x28 frames. If loading fails, the exception is printed
			// and frog stays null.
			frog = new Sprite(Image.createImage("/frog.png"), 25, 28);
		} catch (IOException e) {
			e.printStackTrace(); 
		}
	}

	void gameUninstallimage() {// 卸载资源
		number = null;
		soil = null;
		cloud = null;
		hit = null;
		lightning = null;
		balloon = null;
		man = null;
		frog = null;
		grass = null;
		// Only status and usertime are reset here. count and manFrame keep their values until the
		// next page change.
		status = 0;
		usertime = 0;
	}

	protected void paint(Graphics g) {
		// A landscape screen gets only the centred warning image, and hideNotify is called on each
		// such paint. A portrait screen calls showNotify and draws the tutorial.
		if (getWidth() > getHeight()) {
			hideNotify();
			g.setColor(MyDispose.colBlack);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.drawImage(game.intro.warning, getWidth() / 2, getHeight() / 2,
					Graphics.HCENTER | Graphics.VCENTER);
		} else {
			showNotify();
			game.intro.soundonORoff(MyDispose.isSound);
			g.setColor(MyDispose.colBlack);
			// The fill and every coordinate below assume a 240x320 layout, whatever the real
			// canvas size.
			g.fillRect(0, 0, 240, 320);
			// The language flags are checked in order, English first and Italian last. If none is
			// set, no soft-key labels and no captions are drawn.
			if (game.intro.isEnglish) {
				game.fontWhite.drawString(g, "Menu(*)", 2, 320 - 20,
						Graphics.TOP | Graphics.LEFT);
				game.fontWhite.drawString(g, "Next(#)", 240 - 5, 320 - 5,
						Graphics.BOTTOM | Graphics.RIGHT);
			} else if (game.intro.isFrench) {
				game.fontWhite.drawString(g, "Menu(*)", 2, 320 - 20,
						Graphics.TOP | Graphics.LEFT);
				game.fontWhite.drawString(g, "Suivant(#)", 240 - 5, 320 - 5,
						Graphics.BOTTOM | Graphics.RIGHT);
			} else if (game.intro.isGerman) {
				game.fontWhite.drawString(g, "Menü(*)", 2, 320 - 20,
						Graphics.TOP | Graphics.LEFT);
				game.fontWhite.drawString(g, "Nächstes(#)", 240 - 60,
						320 - 5, Graphics.BOTTOM | Graphics.RIGHT);
			} else if (game.intro.isSpanish) {
				game.fontWhite.drawString(g, "Menú(*)", 2, 320 - 20,
						Graphics.TOP | Graphics.LEFT);
				game.fontWhite.drawString(g, "Siguiente(#)", 240 - 5,
						320 - 5, Graphics.BOTTOM | Graphics.RIGHT);
			} else if (game.intro.isItalian) {
				game.fontWhite.drawString(g, "Menu(*)", 2, 320 - 20,
						Graphics.TOP | Graphics.LEFT);
				game.fontWhite.drawString(g, "Avanti(#)", 240 - 5, 320 - 5,
						Graphics.BOTTOM | Graphics.RIGHT);
			}
			// Each case draws one page. Cases 1 to 3 also advance usertime and count, so the scene
			// moves only as fast as repaints arrive.
			switch (status) {
			case 0:
				game.intro.soundonORoff(MyDispose.isSound);
				// Page 0 shows the image loaded from inst.png, centred at (120,160).
				g.drawImage(number, 120, 160, Graphics.HCENTER| Graphics.VCENTER);
				if (game.intro.isEnglish) {
					game.fontWhite.drawString(g, "Use the keys of your mobile(2,4,6,8)",
							120, 320 - 70, Graphics.VCENTER | Graphics.HCENTER);
					game.fontWhite.drawString(g, "to control Hilbert.", 120, 320 - 50,
							Graphics.VCENTER | Graphics.HCENTER);
				} else if (game.intro.isFrench) {
					game.fontWhite.drawString(g,
							"Utilisez les touches (2,4,6,8)", 120, 320 - 70,
							Graphics.VCENTER | Graphics.HCENTER);
					game.fontWhite.drawString(g, "pour contrôler Hillbert",
							120 - 60, 320 - 50, Graphics.VCENTER
									| Graphics.HCENTER);
				} else if (game.intro.isGerman) {
					game.fontWhite.drawString(g,
							"Benutzen sie die Tasten (2,4,6,8)", 120, 320 - 70,
							Graphics.VCENTER | Graphics.HCENTER);
					game.fontWhite.drawString(g, "um Hillbert zu steuern.", 120,
							320 - 50, Graphics.VCENTER | Graphics.HCENTER);
				} else if (game.intro.isSpanish) {
					game.fontWhite.drawString(g,
							"Utiliza las teclas (2,4,6,8) de tu", 120,
							320 - 70, Graphics.VCENTER | Graphics.HCENTER);
					game.fontWhite.drawString(g,
							"móvil  para controlar Hillbert", 120 - 70,
							320 - 50, Graphics.VCENTER | Graphics.HCENTER);
				} else if (game.intro.isItalian) {
					game.fontWhite.drawString(g,
							"Usa i tasti del cellulare(2,4,6 e 8)", 120,
							320 - 70, Graphics.VCENTER | Graphics.HCENTER);
					game.fontWhite.drawString(g, "per spostare Hillbert.",
							120, 320 - 50, Graphics.VCENTER | Graphics.HCENTER);
				}
				break;
			case 1:
				for (int i = 0; i < posx.length; i++) {
					g.drawImage(soil, posx[i], posy[i], Graphics.TOP
							| Graphics.LEFT);
				}
				// This test reads usertime before it is incremented below, so the grass first
				// appears on the sixth paint of page 1 (usertime 5).
				if (usertime > 4)
					g.drawImage(grass, posx[1], posy[1], Graphics.TOP
							| Graphics.LEFT);
				man.paintMan(g, 115, 70);
				// With the post-increment, manGoLeft runs only on the first two paints (usertime 0
				// and 1). After that, usertime keeps growing for as long as the page is shown.
				if (usertime++ < 2)
					man.manGoLeft();
				if (game.intro.isEnglish) {
					game.fontWhite.drawString(g,
							"Jump from square to square to", 120, 320 - 70,
							Graphics.VCENTER | Graphics.HCENTER);
					game.fontWhite.drawString(g, "change the colour to green",
							120, 320 - 50, Graphics.VCENTER | Graphics.HCENTER);
				} else if (game.intro.isFrench) {
					game.fontWhite.drawString(g,
							"Sautez d'une zone à une autre  ", 120 - 70,
							320 - 70, Graphics.VCENTER | Graphics.HCENTER);
					game.fontWhite.drawString(g,
							"pour les colorer en vert", 120,
							320 - 50, Graphics.VCENTER | Graphics.HCENTER);
				} else if (game.intro.isGerman) {
					game.fontWhite.drawString(g,
							"Hüpfen sie von Rechteck zu Rechteck",
							120 - 110, 320 - 70,
							Graphics.VCENTER | Graphics.HCENTER);
					game.fontWhite.drawString(g,
							" um die Farbe in grün zu ändern.", 120 - 90,
							320 - 50, Graphics.VCENTER | Graphics.HCENTER);
				} else if (game.intro.isSpanish) {
					game.fontWhite.drawString(g,
							"Salta de campo en campo para ", 120,
							320 - 70, Graphics.VCENTER | Graphics.HCENTER);
					game.fontWhite.drawString(g,
							"cambiar el color en verde", 120,
							320 - 50, Graphics.VCENTER | Graphics.HCENTER);
				} else if (game.intro.isItalian) {
					game.fontWhite.drawString(g,
							"Salta nei riquadri per ", 120,
							320 - 70, Graphics.VCENTER | Graphics.HCENTER);
					game.fontWhite.drawString(g,
							"colorarli di verde.", 120, 320 - 50, Graphics.VCENTER
									| Graphics.HCENTER);
				}
				break;
			case 2:
				// The cloud slides 6 px left per paint, from x=234 (usertime 1) to x=0 (usertime
				// 40). On the next paint usertime has reached 41 and is reset to 0, so one loop
				// takes 41 paints.
				if (usertime++ < 40) {
					MyDispose.MyDrawImage(g, cloud, 240 - usertime * 6, 40,
							Graphics.TOP | Graphics.LEFT);
				} else
					usertime = 0;
				for (int i = 0; i < posx.length; i++) {
					g.drawImage(soil, posx[i], posy[i], Graphics.TOP
							| Graphics.LEFT);
					g.drawImage(grass, posx[1], posy[1], Graphics.TOP
							| Graphics.LEFT);
				}

				man.paintMan(g, 115, 70);
				frog.setFrame(0);
				frog.setPosition(120, 135);
				frog.paint(g);
				// Lightning is drawn for usertime 10..24 and moves down and left, from (180,48) to
				// (96,104). The hit image follows for 26..32. At exactly 25, neither is drawn.
				if (usertime > 9 && usertime < 25)
					MyDispose.MyDrawImage(g, lightning, 240 - usertime * 6,
							usertime * 4 + 8, Graphics.TOP
									| Graphics.LEFT);
				else if (usertime > 25 && usertime < 33)
					MyDispose.MyDrawImage(g, hit, 70, 100, Graphics.TOP
							| Graphics.LEFT);
				if (game.intro.isEnglish) {
					game.fontWhite.drawString(g,
							"Avoid the frogs and the lightning bolts", 120,
							320 - 70, Graphics.VCENTER | Graphics.HCENTER);
				} else if (game.intro.isFrench) {
					game.fontWhite
							.drawString(g, "Evitez les grenouilles et les éclairs!",
									120 - 90, 320 - 70, Graphics.VCENTER
											| Graphics.HCENTER);
				} else if (game.intro.isGerman) {
					game.fontWhite.drawString(g,
							"Meiden sie die Frösche und die Blitze.", 120-110, 320 - 70,
							Graphics.VCENTER | Graphics.HCENTER);
				} else if (game.intro.isSpanish) {
					game.fontWhite.drawString(g, "Evita las ranas y los rayos.", 120,
							320 - 70, Graphics.VCENTER | Graphics.HCENTER);
				} else if (game.intro.isItalian) {
					game.fontWhite.drawString(g,
							"Evita le rane e i fulmini.", 120, 320 - 70,
							Graphics.VCENTER | Graphics.HCENTER);
				}
				break;
			case 3:

				for (int i = 0; i < posx.length; i++) {
					g.drawImage(soil, posx[i], posy[i], Graphics.TOP
							| Graphics.LEFT);
					g.drawImage(grass, posx[1], posy[1], Graphics.TOP
							| Graphics.LEFT);
				}
				count++;
				// First phase: the counter check sees values 0..7, so the body sees usertime 1..8.
				// At 4 and 8 the sprite's position is moved, but the new frame is only applied
				// once the second phase calls setFrame.
				if (usertime++ < 8) {
					g.drawImage(balloon, x[0] + 15, y[0] - 30,
							Graphics.TOP | Graphics.LEFT);
					if (usertime == 4) {
						manFrame = 2;
						man.spMan.setPosition(x[0] + 5, y[0]);
					} else if (usertime == 8) {
						manFrame = 4;
						man.spMan.setPosition(x[0] + 5, y[0] - 8);
					}
				} else if (usertime < 30) {
					// In the second phase (usertime 9..29), the man moves one step along x/y every
					// four paints with frames 6, 7, 6 and 5. Setting count back to 0 at 24 makes
					// the hop repeat.
					if (count == 12) {
						manFrame = 6;
						man.spMan.setPosition(x[0], y[0]);
					} else if (count == 16) {
						manFrame = 7;
						man.spMan.setPosition(x[1], y[1]);
					} else if (count == 20) {
						manFrame = 6;
						man.spMan.setPosition(x[2], y[2]);
					} else if (count == 24) {
						manFrame = 5;
						man.spMan.setPosition(x[3], y[3]);
						count = 0;
					}
					man.spMan.setFrame(manFrame);
					for (int i = 0; i < x.length; i++) {
						// A balloon is drawn at step i while count/4 equals i+3. For example,
						// count 16..19 gives i=1. count never stays at 24, because it is reset
						// there, so step 3 never shows a balloon.
						if (count / 4 == i + 3) {
							g.drawImage(balloon, x[i] + 15, y[i] - 30,
									Graphics.TOP | Graphics.LEFT);
						}
					}
				} else if (usertime >= 30) {
					man.paintMan(g, 130, 40);
					g.drawImage(grass, posx[0], posy[0], Graphics.TOP
							| Graphics.LEFT);
				}
				// The man sprite is painted on every page-3 frame in all three phases, using the
				// position and frame last set.
				man.spMan.paint(g);
				frog.setFrame(0);
				frog.setPosition(120, 135);
				frog.paint(g);
				if (game.intro.isEnglish) {
					game.fontWhite.drawString(g,
							"Grab hold of the hot air balloons to", 120,
							320 - 70, Graphics.TOP | Graphics.HCENTER);
					game.fontWhite.drawString(g,
							"escape from the frogs following you", 120,
							320 - 50, Graphics.TOP | Graphics.HCENTER);
				} else if (game.intro.isFrench) {
					game.fontWhite.drawString(g,
							"Attrapez les ballons pour échapper aux",
							120 - 110, 320 - 70, Graphics.TOP
									| Graphics.HCENTER);
					game.fontWhite.drawString(g,
							" grenouilles qui vous poursuivent", 120,
							320 - 50, Graphics.TOP | Graphics.HCENTER);
				} else if (game.intro.isGerman) {
					game.fontWhite.drawString(g,
							"Halten sie sich an den Ballons fest, ", 120,
							320 - 70, Graphics.TOP | Graphics.HCENTER);
					game.fontWhite.drawString(g,
							"um vor den Fröschen zu fliehen.", 120 - 80, 320 - 50,
							Graphics.TOP | Graphics.HCENTER);
				} else if (game.intro.isSpanish) {
					game.fontWhite
							.drawString(g,
									"Utiliza el aire de los globos para ",
									120, 320 - 70, Graphics.TOP
											| Graphics.HCENTER);
					game.fontWhite.drawString(g,
							"escapar de las ranas que te persiguen", 120,
							320 - 50, Graphics.TOP | Graphics.HCENTER);
				} else if (game.intro.isItalian) {
					game.fontWhite.drawString(g,
							"Aggrappati ai palloncini d'aria calda ", 120,
							320 - 70, Graphics.TOP | Graphics.HCENTER);
					game.fontWhite.drawString(g,
							"per sfuggire alle rane che ti inseguono.", 120,
							320 - 50, Graphics.TOP | Graphics.HCENTER);
				}
				break;
			case 4:
				// Page 4 draws all three tiles as grass.
				for (int i = 0; i < posx.length; i++) {
					g.drawImage(soil, posx[i], posy[i], Graphics.TOP
							| Graphics.LEFT);
					g.drawImage(grass, posx[i], posy[i], Graphics.TOP
							| Graphics.LEFT);
				}
				man.paintMan(g, 130, 40);
				if (game.intro.isEnglish) {
					game.fontWhite.drawString(g, "Earn a bonus life every",
							120, 320 - 70, Graphics.VCENTER | Graphics.HCENTER);
					game.fontWhite.drawString(g, "10,000 points", 120,
							320 - 50, Graphics.VCENTER | Graphics.HCENTER);
				} else if (game.intro.isFrench) {
					game.fontWhite.drawString(g, "Gagnez une vie tous les ",
							120, 320 - 70, Graphics.VCENTER | Graphics.HCENTER);
					game.fontWhite.drawString(g, "10 000 points.", 120,
							320 - 50, Graphics.VCENTER | Graphics.HCENTER);
				} else if (game.intro.isGerman) {
					game.fontWhite.drawString(g, "Jedesmal wenn sie 10.000",
							120, 320 - 70, Graphics.VCENTER | Graphics.HCENTER);
					game.fontWhite.drawString(g, "Punkte erreicht haben, ",
							120, 320 - 50, Graphics.VCENTER | Graphics.HCENTER);
					game.fontWhite.drawString(g, "erhalten sie ein Bonusleben",
							120, 320 - 30, Graphics.VCENTER | Graphics.HCENTER);
				} else if (game.intro.isSpanish) {
					game.fontWhite.drawString(g,
							"Gana una bonificación de ", 120 - 60,
							320 - 70, Graphics.VCENTER | Graphics.HCENTER);
					game.fontWhite.drawString(g, "vida cada 10,000 puntos",
							120, 320 - 50, Graphics.VCENTER | Graphics.HCENTER);
				} else if (game.intro.isItalian) {
					game.fontWhite.drawString(g, "Ottieni una vita extra ",
							120, 320 - 70, Graphics.VCENTER | Graphics.HCENTER);
					game.fontWhite.drawString(g, "ogni 10.000 punti.", 120,
							320 - 50, Graphics.VCENTER | Graphics.HCENTER);
				}
				break;
			}
		}
	}

	protected void keyPressed(int keyCode) {//响应触键
		// -6 is accepted alongside KEY_STAR, matching the on-screen "Menu(*)" label. -7 pairs with
		// KEY_POUND in the same way for "Next(#)".
		if (keyCode == -6 || keyCode == KEY_STAR) {
			// Both branches start a new MyThread, set gameState to 2 and show waitForm. They
			// differ only in the thread's argument and, when isShowSub is set, in first marking
			// gameCanvas.isContinue and setting Intro.introState.
			if (game.intro.isShowSub == false) {
				game.myThread = new MyThread(game, 1000);
				game.myThread.start();
				game.animator.gameState = 2;
				game.display.setCurrent(game.waitForm);
			} else {
				game.gameCanvas.isContinue = true;
				Intro.introState = Intro.gBacktoIntro_4;
				game.myThread = new MyThread(game, Intro.gBacktoIntro_4);
				game.myThread.start();
				game.animator.gameState = 2;
				game.display.setCurrent(game.waitForm);
			}
			// The flag is cleared whichever branch was taken.
			game.intro.isInst = false;
		} else if (keyCode == -7 || keyCode == KEY_POUND) {
			status++;
			usertime = 0;
			count = 0;
			// After the last page the tutorial wraps to page 0 and the man is put back at rest.
			// Counters were already zeroed just above.
			if (status > 4) {
				status = 0;
				man.rest();
			}
		}
	}

	 /**
	  * One tick: the man's own animation steps, then a repaint is requested. That repaint advances
	  * the page counters in paint.
	  */
	 void animate() {
		man.animate();
		repaint();
	}
}
