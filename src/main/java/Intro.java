/*
 * Runs the start-up and menu screens of the game on a fixed 240x320 canvas, as a state machine
 * held in the static introState. paint draws the screen for the current state. Some states also
 * act when painted: they advance the two loading bars, rebuild menu lists, or start a MyThread and
 * switch the display to fama.waitForm. The key handlers move between states, either by assigning
 * introState directly or through rebuildGraphics. rebuildGraphics runs release to clear the layout
 * fields of the state being left, then loader to set those of the state entered. The five language
 * flags choose every screen's text, and fama.gameDate holds the language, sound level, scores and
 * level read and written here.
 */
import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * A Canvas whose paint and key handlers both read and write introState, so a key press shows its
 * effect on the next paint.
 */
public class Intro extends Canvas{
	/**
	 * The owning application object, which supplies the fonts, display, game canvas, game data,
	 * sound level control and the MyThread that loads the game.
	 */
	Fama fama;
	/**
	 * Labels of the five language boxes, indexed by languageNumber 0 to 4. The gMenuItem4_14
	 * screen replaces this array with a localised set, which selectLanguage then draws as well.
	 */
	String language[]={"English",
			           "French",
			           "German",
			           "Spanish",
			           "Italian"};
	/**
	 * The highlighted language box, kept in 0..4 by keyUp and keyDown. keyFire stores
	 * languageNumber+1 as gameDate.languageState, so box 0 becomes state 1 and box 4 becomes state
	 * 5.
	 */
	int languageNumber;
	/**
	 * All the state values below share introState, so they must be distinct, and so must the
	 * literals 100 and 1000 used elsewhere. The number at the end of a name is its value.
	 */
	static final int isNewGame=88;
	boolean isEqual;
	/**
	 * The localised hint drawn by gIntro_2 and state 100. Only the gIntro_2 case sets it, together
	 * with the dx that centres it.
	 */
	String pressOk;
	/**
	 * The language flags are read by every localised screen as an if/else chain in English,
	 * French, German, Spanish, Italian order. If more than one is true, the earliest one in that
	 * order wins.
	 */
	public boolean isEnglish;
	public boolean isFrench;
	public boolean isGerman;
	public boolean isItalian;
	public boolean isSpanish;
	/**
	 * The current screen. It is static, so all Intro instances share one value. paint, every key
	 * handler, drawScoreCard, release and loader switch on it.
	 */
	static int introState;
	/**
	 * Fill widths of the first and second loading bars. Each grows by 2 per paint until it passes
	 * fuguLoadWidth.
	 */
	int count;
	int count1;
	/**
	 * The selected row of the main menu or pause menu. keyUp and keyDown wrap it over
	 * texts.length, so texts must already hold the current list when a key moves it.
	 */
	int menuIndex;
	/**
	 * Scorecard geometry. loader sets it for the two score states, and release zeroes it when they
	 * are left.
	 */
	int rectX;
	int rectY;
	int rowHeight;
	int rectWidth;
	/**
	 * Offset into tempTop of the first of the six rows drawn by the gGoalScore_20 list.
	 */
	int gsSelectIndex;
	/**
	 * The selected row of gModeMenu_21; it wraps over texts.length like menuIndex.
	 */
	int mode;
	/**
	 * When not null, gGoalScore_20 draws this string in upper case instead of the six-row list.
	 */
	String rank;
	/**
	 * When true, the star key on the options screen returns to the pause menu through a MyThread
	 * instead of going to the main menu. The pause menu clears it when Continue or Menu is chosen.
	 */
	boolean isShowSub;
	/**
	 * Set each time the instructions thread is started from a menu row.
	 */
	boolean isInst;
	/**
	 * Full-screen images for the More games answer: waplink when a link is offered, nowaplink when
	 * the property says no.
	 */
	Image waplink;
	Image nowaplink;
	static final int selectLanguage=50;
	static final int newGame=66;
	/**
	 * The selected row of the options screen. It is zeroed on entering sound control, where
	 * keyLeft and keyRight act only when it is 0.
	 */
	int optionIndex;
	String text;
	static final int isHaveGames=52;//WAP-LINK YES
	static final int isMoreGames=11;
	static final int isokEXIT=18;
	static final int isNoGames=51;
	static final int gMenuItem5_16=16;
	static final int gLoading_19=19;
	static final int gGameOver_41=41;
	static final int gSubmitScore_40=40;
	/**
	 * Passed to MyThread when pound is pressed after a won level, instead of gGotoGame_22.
	 */
	static final int gRestGame=-100;
	static final int gBackMenuItem0_30=30;
	static final int gBackMenuItem1_31=31;
	static final int gBackMenuItem2_32=32;
    static final int gBackMenuItem3_33=33;
    static final int gBacktoIntro_4=4;
    static final int gBacktoGame_23=23;
    static final int gUnstIntroImg_n3=-3;
    static final int gGotoGame_22=22;
    static final int gModeMenu_21=21;
    static final int gGoalScore_20=20;
    static final int gWait_n1=-1;
    static final int gSound_1=1;
    static final int gLoading_0=0;
    static final int gIntro_2=2;
    static final int gMenu_3=3;
    static final int gMenuItem0_10=10;
    static final int gMenuItem1_12=12;
    static final int gMenuItem2_17=17;
    static final int gMenuItem3_13=13;
    static final int gMenuItem4_14=14;
    static final int gMenuItem5_15=15;
    static final int isSet=110;
    static final int isControlSound=111;
	/**
	 * Intro images. The constructor loads them and unInstallImage_intro drops them once the menu
	 * is reached; soundImg is instead loaded lazily per language by gSound_1.
	 */
	Image startLogo;
	Image loading;
	Image soundImg;
	Image intro;
	
	/**
	 * menu is the background of nearly every list screen. lose, win and sc are loaded per language
	 * the first time the level-end screen is shown.
	 */
	Image menu;
	Image lose;
	Image win;
	Image sc;
	Image voice1;
	Image voice2;
	Image voice3;
	Image voice4;
	/**
	 * Ten digit images for drawNum; index j holds /sc/j.png.
	 */
	Image scNum[];
	/**
	 * Drawn centred instead of any screen while the canvas is wider than it is tall.
	 */
	Image warning;
	
	/**
	 * The music player started and stopped by soundonORoff. Nothing in this class assigns it, and
	 * every use here tolerates null, either by testing it or by catching the exception.
	 */
	Player sound1;//声音
	Player sound3;

	/**
	 * The lines of the current list screen, rebuilt during paint for each menu state. drawTexts
	 * and the wrap arithmetic in keyUp and keyDown read its length, and release sets it to null
	 * for several states.
	 */
	String[] texts;
	/**
	 * The rank and score columns of the Top 5 table, six entries each with the header at index 0.
	 */
	String tempTop[];
	String tempScore[];
	/**
	 * The loading bar frame. After loader runs for a loading state it is 100x8 at (70, 288).
	 */
	int fuguLoadWidth;
	int fuguLoadHeight;
	int fuguLoadX;
	int fuguLoadY;
	/**
	 * Soft-key label positions and texts. Most screens reassign the strings on every paint, and dx
	 * then gives the right label's distance from the right edge.
	 */
	int bntLEFTX;
	int bntRIGHTX;
	String bntLEFTstr;
	String bntRIGHTstr;
	/**
	 * Origin and row pitch for drawTexts. They are set by loader for some states and by paint for
	 * the menu states.
	 */
	int textX;
	int textY;
	int textSpacing;
	/**
	 * titleY is the y of the score screen title; rowTextOffset is the gap between a table row's
	 * top and its text.
	 */
	int titleY;
	int rowTextOffset;
	String titleStr;
	/**
	 * Volume controls set together by soundonORoff.
	 */
	VolumeControl control1;
	VolumeControl control3;
	/**
	 * A scratch horizontal offset that each state sets before drawing. For example, the right soft
	 * key is drawn at 240-dx, so dx 37 places "(#)No" at x 203.
	 */
	int dx;

	/**
	 * Guards showNotify against re-entry while it runs.
	 */
	private boolean showNotifyOnGoing;
	/**
	 * Asks the next portrait paint to reapply the sound setting through soundonORoff. It starts
	 * true so the first portrait paint does this.
	 */
	boolean restartSound=true;
	
	String urlName;
	
	/**
	 * The order matters. restIntro puts the state at gLoading_0 and empties both bars, the images
	 * are loaded, and rebuildGraphics(gLoading_0) then runs release and loader. That gives the
	 * first loading bar its 100x8 frame at (70, 288) before the first paint.
	 */
	public Intro(Fama obj)
	{
		fama=obj;
		this.setFullScreenMode(true);
		restIntro();
		installImage_intro();
		installImage_Menu();
		rebuildGraphics(gLoading_0);
		this.setFullScreenMode(true);
	}

	/**
	 * The platform calls this when the canvas is shown, and paint calls it on every portrait
	 * frame. It only raises restartSound, so the music is started or stopped by the paint that
	 * follows.
	 */
	protected void showNotify() 
	{
		if(showNotifyOnGoing)
			{
				return;
			}

		showNotifyOnGoing =true;

		restartSound =true;
		showNotifyOnGoing =false;
	}
	
	/**
	 * The platform calls this when the canvas is hidden, and paint calls it in landscape. Either
	 * way it stops the music player.
	 */
	protected void hideNotify()
	{
		stopMelody1();
	}


	/**
	 * Stops sound1 if it exists. A failure from stop is recorded through Game.addTextTest instead
	 * of being thrown to the caller.
	 */
	public synchronized void stopMelody1()
	{
		if (sound1!=null)
		{
			try
			{
				sound1.stop();
			}
			catch (Exception e)
			{
				Game.addTextTest(" stop");
			}
		}
	}
	/**
	 * Same as stopMelody1 for sound3, except that failures are ignored silently.
	 */
	public synchronized void stopMelody3()
	{
		if (sound3!=null)
		{
			try
			{
				sound3.stop();
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Draws one frame. In landscape only the warning is drawn and the music stops. In portrait the
	 * state's case draws, and some cases also change state, start a loader thread or end the
	 * application.
	 */
	public void paint(Graphics g) 
	{
		if(this.getWidth()>this.getHeight())
		{
			this.hideNotify();
			g.setColor(MyDispose.colBlack);
			g.fillRect(0, 0, this.getWidth(), this.getHeight());
			g.drawImage(warning, this.getWidth()/2, this.getHeight()/2, Graphics.HCENTER|Graphics.VCENTER);
		}
		else
		{
			this.showNotify();
			// All drawing assumes a 240x320 area whatever the real size. This also clears the
			// narrow clip used by isControlSound in case the previous frame left it.
			g.setClip(0, 0, 240, 320);

			// paint calls showNotify just above, so restartSound is true here on every portrait
			// frame. The current sound setting is therefore reapplied each frame, not only once
			// after the canvas is shown.
			if(restartSound)
				{
					soundonORoff(MyDispose.isSound);
					restartSound=false;
				}
			
			switch(introState)
			{
				case gLoading_0:
					// With fuguLoadWidth 100 the fill grows 2, 4, ..., 102, so the state changes
					// on the 51st paint. That frame still draws with count 102, a fill 101 wide.
					count=count+2;
					if(count>fuguLoadWidth)
					{
						// This is a plain assignment, not rebuildGraphics, so the bar geometry
						// loaded for gLoading_0 stays in place for gLoading_19.
						introState=gLoading_19;
					}
					g.setColor(MyDispose.colWhite);
					g.fillRect(0,0, 240, 320);
					MyDispose.MyDrawImage(g, loading, 240/2, 320/2, Graphics.HCENTER|Graphics.VCENTER);
					g.setColor(MyDispose.colBlack);
					g.drawRect(fuguLoadX, fuguLoadY, fuguLoadWidth, fuguLoadHeight);
					g.setColor(MyDispose.colRed);
					g.fillRect(fuguLoadX+1, fuguLoadY+1, count-1,fuguLoadHeight-1);
					break;
				
				// Sound prompt. The menu and option indexes are reset, and the image for the
				// chosen language is loaded once. Star answers yes and pound answers no; both then
				// go on to the title screen.
				case gSound_1:
					menuIndex=0;
					optionIndex=0;
					if(isEnglish)
					{
						if(soundImg==null)
						{
							soundImg=MyDispose.MyInstallImage("/soundImg.png");
						}
						bntLEFTstr="Yes(*)";
						bntRIGHTstr="(#)No";
						// dx is the space kept for the right label at the right edge: 240-37 puts
						// "(#)No" at x 203.
						dx=37;
					}
					else if(isFrench)
					{
						if(soundImg==null)
						{
							soundImg=MyDispose.MyInstallImage("/French/soundImg.png");
						}
						bntLEFTstr="Oui(*)";
						bntRIGHTstr="(#)Non";
						dx=43;
					}
					else if(isGerman)
					{
						if(soundImg==null)
						{
							soundImg=MyDispose.MyInstallImage("/German/soundImg.png");
						}
						bntLEFTstr="Ja(*)";
						bntRIGHTstr="(#)Nein";
						dx=45;
					}
					else if(isSpanish)
					{
						if(soundImg==null)
						{
							soundImg=MyDispose.MyInstallImage("/Spanish/soundImg.png");
						}
						bntLEFTstr="Sí(*)";
						bntRIGHTstr="(#)No";
						dx=37;
					}
					else if(isItalian)
					{
						if(soundImg==null)
						{
							soundImg=MyDispose.MyInstallImage("/Italian/soundImg.png");
						}
						bntLEFTstr="Sì(*)";
						bntRIGHTstr="(#)No";
						dx=37;
					}
					g.setColor(MyDispose.colWhite);
					g.fillRect(0,0, 240, 320);
					MyDispose.MyDrawImage(g, soundImg, 240/2, 320/2, Graphics.HCENTER|Graphics.VCENTER);
					g.setColor(MyDispose.colBlack);
					g.fillRect(0, 300, 240, 20);
					fama.fontWhite.drawString(g, bntRIGHTstr, 240-dx, 300, g.TOP|g.LEFT);	
					fama.fontWhite.drawString(g, bntLEFTstr, 2, 300, g.TOP|g.LEFT);		
					break;
					
				// Title screen. The localised Press OK hint starts at 120-dx, so its x moves with
				// each language's text length.
				case gIntro_2:	
					
				    if(isEnglish)
					{
						pressOk="Press OK";
						dx=30;
					}
					else if(isFrench)
					{
						pressOk="Appuyer sur OK";
						dx=50;
					} 
					else if(isGerman)
					{
						pressOk="Drücken Sie OK";
						dx=50;
					}
					else if(isSpanish)
					{
						pressOk="Pulsar OK";
						dx=30;
					}
					else if(isItalian)
					{
						pressOk="Premi OK";
						dx=35;
					}
					// Once unInstallImage_intro has set intro to null, this screen cannot be
					// drawn, so the state moves to the unload step. That step then enters the main
					// menu.
					if(intro!=null)
					{
						MyDispose.MyDrawImage(g, intro, 240/2, 320/2, g.HCENTER|g.VCENTER);
						fama.fontWhite.drawString(g, pressOk, 120-dx, 300,g.TOP|g.LEFT);
					}
					else
					{
						introState=gUnstIntroImg_n3;
						menuIndex=0;
						optionIndex=0;
					}
					soundonORoff(MyDispose.isSound);
					break;		
					
				// Drops the intro images and enters the main menu through rebuildGraphics.
				// introState is gUnstIntroImg_n3 here, not gMenu_3, so the menuIndex-0 rule in
				// rebuildGraphics does not apply and gMenu_3 is entered.
				case gUnstIntroImg_n3:
					unInstallImage_intro();
					rebuildGraphics(gMenu_3);
					menuIndex=0;
					optionIndex=0;
					break;	
					
				// Main menu, rebuilt every frame. Three inputs pick the list. First, whether the
				// WAP-LINK property exists, which adds a More games row third. Second, whether a
				// paused game can be resumed (isContinue). Third, whether saved progress can be
				// continued: first non-zero, not game over, and isShow not 1. When neither the
				// second nor the third holds, the Continue row is dropped and every later row
				// moves up by one.
				case gMenu_3:	
					textX=11;
					textY=110;
					textSpacing=22;
					if(isEnglish)
					{
						// Without WAP-LINK the three lists have 7, 7 and 6 rows; with it they have
						// 8, 8 and 7.
						if(fama.getAppProperty("WAP-LINK")==null)
						{
							if(this.fama.gameCanvas.isContinue)
							{
								texts=new String[]{
										 			"Continue game",
										 			"New Game",
										 			"Instructions",
										 			"Top Score",
										 			"Options",
										 			"About",
										 			"Exit",
										 			};
							}
							else if(((fama.gameDate.first!=0)&&(!this.fama.gameCanvas.gameOver))&&(fama.gameDate.isShow!=1))
							{
								texts=new String[]{
										 			"Continue",
										 			"New Game",
										 			"Instructions",
										 			"Top Score",
										 			"Options",
										 			"About",
										 			"Exit",
										 			};
							}
							else
							{
								texts=new String[]{
										 			"New Game",
										 			"Instructions",
										 			"Top Score",
										 			"Options",
										 			"About",
										 			"Exit",
									 			   };
							}
						}
						else
						{
							if(this.fama.gameCanvas.isContinue)
							{
								texts=new String[]{
										 			"Continue Game",
										 			"New Game",
										 			"More games",
										 			"Instructions",
										 			"Top Score",
										 			"Options",
										 			"About",
										 			"Exit",
										 			};
							}
							else if((fama.gameDate.first!=0)&&(!this.fama.gameCanvas.gameOver)&&(fama.gameDate.isShow!=1))
							{
								texts=new String[]{
										 			"Continue",
										 			"New Game",
										 			"More games",
										 			"Instructions",
										 			"Top Score",
										 			"Options",
										 			"About",
										 			"Exit",
										 			};
							}
							else
							{
								texts=new String[]{
										 			"New Game",
										 			"More games",
										 			"Instructions",
										 			"Top Score",
										 			"Options",
										 			"About",
										 			"Exit",
									 			   };
							}
						}
						
					}
					else if(isFrench)
					{
						if(fama.getAppProperty("WAP-LINK")==null)
						{
							if(this.fama.gameCanvas.isContinue)
							{
								texts=new String[]{
							 			"Continuer le jeu",
							 			"Nouvelle Partie",
							 			"Instructions",
							 			"Meilleurs Scores",
							 			"Options",
							 			"A propos de",
							 			"Quitter",
							 			};
							}
							else if((fama.gameDate.first!=0)&&(!this.fama.gameCanvas.gameOver)&&(fama.gameDate.isShow!=1))
							{
								texts=new String[]{
										 			"Continuer",
											        "Nouvelle Partie",
											        "Instructions",
											        "Meilleurs Scores",
											        "Options",
											        "A propos de",
											        "Quitter",
										 			};
							}
							else
							{
								texts=new String[]{
											        "Nouvelle Partie",
											        "Instructions",
											        "Meilleurs Scores",
											        "Options",
											        "A propos de",
											        "Quitter",
										 			};
							}
						}
						else
						{
							if(this.fama.gameCanvas.isContinue)
							{
								texts=new String[]{
												    "Continuer le jeu",
												    "Nouvelle Partie",
												    "Plus de jeux",
												    "Instructions",
												    "Meilleurs Scores",
												    "Options",
												    "A propos de",
												    "Quitter",
										 			};
							}
							else if((fama.gameDate.first!=0)&&(!this.fama.gameCanvas.gameOver)&&(fama.gameDate.isShow!=1))
							{
								texts=new String[]{
											        "Continuer",
											        "Nouvelle Partie",
											        "Plus de jeux",
											        "Instructions",
											        "Meilleurs Score",
											        "Options",
											        "A propos de",
											        "Quitter",
										 			};
							}
							else
							{
								texts=new String[]{
											        "Nouvelle Partie",
											        "Plus de jeux",
											        "Instructions",
											        "Meilleurs Scores",
											        "Options",
											        "A propos de",
											        "Quitter",
										 			};
							}
						}				
					}
					else if(isGerman)
					{
						if(fama.getAppProperty("WAP-LINK")==null)
						{
							if(this.fama.gameCanvas.isContinue)
							{
								texts=new String[]{
									 	   		    "Spiel fortsetzen",
									 	   		    "Neues Spiel",
												    "Spielanleitung",
												    "Höchstpunkte",
												    "Optionen",
												    "Über",
												    "Beenden",
											 		};
							}
							else if((fama.gameDate.first!=0)&&(!this.fama.gameCanvas.gameOver)&&(fama.gameDate.isShow!=1))
							{
								texts=new String[]{
										 		    "weiterspielen",
										 		    "Neues Spiel",
												    "Spielanleitung",
												    "Höchstpunkte",
												    "Optionen",
												    "Über",
												    "Beenden",
											 		};
							}
							else
							{
								texts=new String[]{
										 		    "Neues Spiel",
												    "Spielanleitung",
												    "Höchstpunkte",
												    "Optionen",
												    "Über",
												    "Beenden",
											 		};
							}
						}
						else
						{
							if(this.fama.gameCanvas.isContinue)
							{
								texts=new String[]{
										 		    "Spiel fortsetzen",
										 		    "Neues Spiel",
												    "Mehr Spiele",
												    "Spielanleitung",
												    "Höchstpunkte",
												    "Optionen",
												    "Über",
												    "Beenden",
											 		};
							}
							else if((fama.gameDate.first!=0)&&(!this.fama.gameCanvas.gameOver)&&(fama.gameDate.isShow!=1))
							{
								texts=new String[]{
										 		    "weiterspielen",
										 		    "Neues Spiel",
												    "Mehr Spiele",
												    "Spielanleitung",
												    "Höchstpunkte",
												    "Optionen",
												    "Über",
												    "Beenden",
											 		};
							}
							else
							{
								texts=new String[]{
										 		    "Neues Spiel",
												    "Mehr Spiele",
												    "Spielanleitung",
												    "Höchstpunkte",
												    "Optionen",
												    "Über",
												    "Beenden",
											 		};
							}
						}
						
					}
					else if(isSpanish)
					{
						if(fama.getAppProperty("WAP-LINK")==null)
						{
							if(this.fama.gameCanvas.isContinue)
							{
								 texts=new String[]{
										 		    "Siga el juego",
												    "Nueva partida",
												    "Instrucciones",
												    "Mejores scores",
												    "Opciones",
												    "Sobre",
												    "Salir",
											 		 };
							}
							else if((fama.gameDate.first!=0)&&(!this.fama.gameCanvas.gameOver)&&(fama.gameDate.isShow!=1))
							{
								 texts=new String[]{
										 		    "Sigue",
												    "Nueva partida",
												    "Instrucciones",
												    "Mejores scores",
												    "Opciones",
												    "Sobre",
												    "Salir",
											 		 };
							}
							else
							{
								 texts=new String[]{
										 		    "Nueva partida",
												    "Instrucciones",
												    "Mejores scores",
												    "Opciones",
												    "Sobre",
												    "Salir",
											 		 };
							}
						}
						else
						{
							if(this.fama.gameCanvas.isContinue)
							{
								texts=new String[]{
										 		    "Siga el juego",
												    "Nueva partida",
												    "Más juegos",
												    "Instrucciones",
												    "Mejores scores",
												    "Opciones",
												    "Sobre",
												    "Salir",
											 		 };
							}
							else if((fama.gameDate.first!=0)&&(!this.fama.gameCanvas.gameOver)&&(fama.gameDate.isShow!=1))
							{
								 texts=new String[]{
										 		    "Sigue",
												    "Nueva partida",
												    "Más juegos",
												    "Instrucciones",
												    "Mejores scores",
												    "Opciones",
												    "Sobre",
												    "Salir",
											 		 };
							}
							else
							{
								 texts=new String[]{
										 		    "Nueva partida",
												    "Más juegos",
												    "Instrucciones",
												    "Mejores scores",
												    "Opciones",
												    "Sobre",
												    "Salir",
											 		 };

							}
						}
						
					}
					else if(isItalian)
					{
						if(fama.getAppProperty("WAP-LINK")==null)
						{
							if(this.fama.gameCanvas.isContinue)
							{
								 texts=new String[]{
										 		    "Continua partita",
												    "Nuova partita",
												    "Istruzioni",
												    "Punteggi migliori",
												    "Opzioni",
												    "Info su",
												    "Esci",
											 		 };
							}
							else if((fama.gameDate.first!=0)&&(!this.fama.gameCanvas.gameOver)&&(fama.gameDate.isShow!=1))
							{
								 texts=new String[]{
										 		    "Continua",
												    "Nuova partita",
												    "Istruzioni",
												    "Punteggi migliori",
												    "Opzioni",
												    "Info su",
												    "Esci",
											 		 };
							}
							else
							{
								 texts=new String[]{
										 		    "Nuova partita",
												    "Istruzioni",
												    "Punteggi migliori",
												    "Opzioni",
												    "Info su",
												    "Esci",
											 		 };
							}
						}
						else
						{
							if(this.fama.gameCanvas.isContinue)
							{
								texts=new String[]{
										 		    "Continua partita",
												    "Nuova partita",
												    "Altri giochi",
												    "Istruzioni",
												    "Punteggi migliori",
												    "Opzioni",
												    "Info su",
												    "Esci",
											 		 };
							}
							else if((fama.gameDate.first!=0)&&(!this.fama.gameCanvas.gameOver)&&(fama.gameDate.isShow!=1))
							{
								 texts=new String[]{
										 		    "Continua",
												    "Nuova partita",
												    "Altri giochi",
												    "Istruzioni",
												    "Punteggi migliori",
												    "Opzioni",
												    "Info su",
												    "Esci",
											 		 };
							}
							else
							{
								 texts=new String[]{
										 		    "Nuova partita",
												    "Altri giochi",
												    "Istruzioni",
												    "Punteggi migliori",
												    "Opzioni",
												    "Info su",
												    "Esci",
											 		 };
							}
						}
						
					}
					// The menu background is drawn first, then the boxed rows from y 110 every 22
					// px, with menuIndex highlighted.
					soundonORoff(MyDispose.isSound);
					MyDispose.MyDrawImage(g, menu, 0, 0, Graphics.TOP|Graphics.LEFT);	
					drawTexts(g,textX, textY,textSpacing, menuIndex, Graphics.TOP|Graphics.LEFT);
					break;
					
				// Only the WAP-LINK menus lead here, so the property is present. The values NO,
				// No, no and nO mean there is no link and show nowaplink. Any other value is kept
				// as urlName and offered to the player.
				case isMoreGames:

					if(fama.getAppProperty("WAP-LINK").equals("NO")||fama.getAppProperty("WAP-LINK").equals("No")||fama.getAppProperty("WAP-LINK").equals("no")||fama.getAppProperty("WAP-LINK").equals("nO"))
					{
						introState=isNoGames;
					}
					else
					{
						introState=isHaveGames;
						urlName=fama.getAppProperty("WAP-LINK");
					}
					break;
					
				// Leaves the menus for play. If isContinue is set, the loader thread resumes the
				// paused game (gBacktoGame_23); otherwise it starts one (gGotoGame_22). The wait
				// form is shown while the thread runs, and the music is stopped first.
				case gMenuItem0_10:
					Fama.pause=2;
					if(this.fama.gameCanvas.isContinue)
					{
						soundonORoff(false);
						fama.myThread=new MyThread(fama,gBacktoGame_23);
						fama.myThread.start();
						fama.animator.gameState=2;
						fama.display.setCurrent(fama.waitForm);
					}
					else
					{
						soundonORoff(false);
						fama.myThread=new MyThread(fama,gGotoGame_22);
						fama.myThread.start();
						fama.animator.gameState=2;
						fama.display.setCurrent(fama.waitForm);
					}
					
					break;
					
				// Reached from the exit confirmation. It stops the music, then asks the
				// application to destroy itself and reports that to the platform.
				case isokEXIT:
					soundonORoff(false);
					fama.destroyApp(false);
					fama.notifyDestroyed();
					break;
					
				// The second bar, drawn over the logo, uses count1 with the same 51-frame timing.
				// languageState 0 means no language has been chosen yet, so the picker follows.
				// Values 1 to 5 set the matching flag and go straight to the sound prompt.
				case gLoading_19:	
					count1=count1+2;
					if(count1>fuguLoadWidth)
					{
						if(fama.gameDate.languageState==0)
						{
							introState=selectLanguage;
						}
						else
						{
							introState=gSound_1;
						}
						switch(fama.gameDate.languageState)
						{
						case 1:
							this.isEnglish=true;
							break;
						case 2:
							this.isFrench=true;
							break;
						case 3:
							this.isGerman=true;
							break;
						case 4:
							this.isSpanish=true;
							break;
						case 5:
							this.isItalian=true;
							break;
						}
					}
					g.setColor(MyDispose.colWhite);
					g.fillRect(0,0, 240, 320);
					MyDispose.MyDrawImage(g, startLogo, 240/2, 320/2, Graphics.HCENTER|Graphics.VCENTER);
					g.setColor(MyDispose.colBlack);
					g.drawRect(fuguLoadX, fuguLoadY, fuguLoadWidth, fuguLoadHeight);
					g.setColor(MyDispose.colRed);
					g.fillRect(fuguLoadX+1, fuguLoadY+1, count1-1,fuguLoadHeight-1);
					break;
					
				// Global score screen. It uses the scorecard layout from loader, and its right
				// label starts at bntRIGHTX.
				case gGoalScore_20:
				
					if(isEnglish)
					{
						titleStr="Top 6";
						bntRIGHTstr="Menu(*)";
					}
					else if(isFrench)
					{
						titleStr="Top 6";
						bntRIGHTstr="Menu(*)";
					}
					else if(isGerman)
					{
						titleStr="Top 6";
						bntRIGHTstr="Menü(*)";
					}
					else if(isSpanish)
					{
						titleStr="Top 6";
						bntRIGHTstr="Menú(*)";
					}
					else if(isItalian)
					{
						titleStr="Top 6";
						bntRIGHTstr="Menu(*)";
					}
					MyDispose.MyDrawImage(g, menu, 0, 0, Graphics.TOP|Graphics.LEFT);
					fama.fontWhite.drawString(g, titleStr, 95, titleY, g.TOP|g.LEFT);
					drawScoreCard(g);
					fama.fontWhite.drawString(g, bntRIGHTstr, bntRIGHTX, 300,g.TOP|g.LEFT);
					break;
					
				// Mode list. Rows start at (20, 140) every 30 px with mode highlighted, and fire
				// starts the game thread.
				case gModeMenu_21:
					MyDispose.MyDrawImage(g, menu, 0, 0, Graphics.TOP|Graphics.LEFT);
					drawTexts(g,20,140,30, mode, Graphics.TOP|Graphics.LEFT);
					break;
					
				// The pause menu's Menu row lands here for one frame, then the main menu is
				// rebuilt with both indexes reset.
				case gBackMenuItem2_32:
					this.rebuildGraphics(gMenu_3);
					menuIndex=0;
					optionIndex=0;
					break;
					
				// Clears isContinue so that gMenuItem0_10 starts a fresh game (gGotoGame_22)
				// instead of resuming.
				case gBackMenuItem1_31:
					fama.gameCanvas.isContinue=false;
					introState=gMenuItem0_10;
					break;
					
				case gBackMenuItem0_30:
					introState=gMenuItem0_10;
					break;
					
				// Level end. gameCanvas.gameOver chooses the lose or win image and whether the
				// left label offers play again or next level. The language's images are loaded the
				// first time this screen is shown.
				case gGameOver_41:
					if(isEnglish)
					{
						if(lose==null)
						{
							lose=MyDispose.MyInstallImage("/lose.png");
						}
						if(win==null)
						{
							win=MyDispose.MyInstallImage("/win.png");
						}
						if(sc==null)
						{
							sc=MyDispose.MyInstallImage("/sc.png");
						}
						if(this.fama.gameCanvas.gameOver)
						{
							bntLEFTstr="(#)Play Again";
							dx=85;
						}
						else
						{
							bntLEFTstr="(#)Next Level";
							dx=85;
						}	
						bntRIGHTstr="Menu(*)";
					}
					else if(isFrench)
					{
						if(lose==null)
						{
							lose=MyDispose.MyInstallImage("/French/lose.png");
						}
						if(sc==null)
						{
							sc=MyDispose.MyInstallImage("/French/sc.png");
						}
						if(win==null)
						{
							win=MyDispose.MyInstallImage("/French/win.png");
						}
						if(this.fama.gameCanvas.gameOver)
						{
							bntLEFTstr="(#)Rejouer";
							dx=60;
						}
						else
						{
							bntLEFTstr="(#)Niveau suivant";
							dx=107;
						}
						bntRIGHTstr="Menu(*)";
					}
					else if(isGerman)
					{
						if(lose==null)
						{
							lose=MyDispose.MyInstallImage("/German/lose.png");
						}
						if(sc==null)
						{
							sc=MyDispose.MyInstallImage("/German/sc.png");
						}
						if(win==null)
						{
							win=MyDispose.MyInstallImage("/German/win.png");
						}
						if(this.fama.gameCanvas.gameOver)
						{
							bntLEFTstr="(#)Nochmal spielen";
							dx=115;
						}
						else
						{
							bntLEFTstr="(#)Nächstes Level";
							dx=112;
						}	
						bntRIGHTstr="Menü(*)";
					}
					else if(isSpanish)
					{
						if(lose==null)
						{
							lose=MyDispose.MyInstallImage("/Spanish/lose.png");
						}
						if(sc==null)
						{
							sc=MyDispose.MyInstallImage("/Spanish/sc.png");
						}
						if(win==null)
						{
							win=MyDispose.MyInstallImage("/Spanish/win.png");
						}
						if(this.fama.gameCanvas.gameOver)
						{
							bntLEFTstr="(#)Juega de nuevo";
							dx=114;
						}
						else
						{
							bntLEFTstr="(#)Nivel Siguiente";
							dx=105;
						}	
						bntRIGHTstr="Menú(*)";
					}
					else if(isItalian)
					{
						if(lose==null)
						{
							lose=MyDispose.MyInstallImage("/Italian/lose.png");
						}
						if(sc==null)
						{
							sc=MyDispose.MyInstallImage("/Italian/sc.png");
						}
						if(win==null)
						{
							win=MyDispose.MyInstallImage("/Italian/win.png");
						}
						if(this.fama.gameCanvas.gameOver)
						{
							bntLEFTstr="(#)Rigioca";
							dx=60;
						}
						else
						{
							bntLEFTstr="(#)Livello successivo";
							dx=125;
						}	
						bntRIGHTstr="Menu(*)";
					}
					MyDispose.MyDrawImage(g, menu, 0, 0, Graphics.TOP|Graphics.LEFT);
					if(this.fama.gameCanvas.gameOver)
					{
						MyDispose.MyDrawImage(g, lose, 70, 75, Graphics.TOP|Graphics.LEFT);
					}
					else
					{
						MyDispose.MyDrawImage(g, win, 70, 75, Graphics.TOP|Graphics.LEFT);
					}
					fama.fontWhite.drawString(g, bntRIGHTstr, 12, 300,g.TOP|g.LEFT);
					// For Spanish and Italian, the score label sits 5 px higher and the digits 15
					// px lower than for the other languages.
					if(isSpanish||isItalian)
					{
						MyDispose.MyDrawImage(g, sc, 120, 170, Graphics.HCENTER|Graphics.TOP);
						MyDispose.drawNum(g, scNum, 48, 215, 20, 30, fama.gameDate.allScore, 5);
					}
					else
					{
						MyDispose.MyDrawImage(g, sc, 120, 175, Graphics.HCENTER|Graphics.TOP);
						MyDispose.drawNum(g, scNum, 48, 200, 20, 30, fama.gameDate.allScore, 5);
					}	
					// The left key label is drawn only below level 21, matching keySoft2_Pound,
					// which acts only below level 21.
					if(fama.gameDate.level<21)
					{
						// German is drawn left-anchored at 240-dx. The other languages are
						// right-anchored at (235, 315), so dx is not used for them.
						if(isGerman)
						{
							fama.fontWhite.drawString(g, bntLEFTstr, 240-dx, 300,g.TOP|g.LEFT);	
						}
						else
						{
							fama.fontWhite.drawString(g, bntLEFTstr, 235, 315, Graphics.RIGHT|Graphics.BOTTOM);
						}
					}
					break;
					
				// First-run language picker. The boxes are 116x19 at x 55 and stack every 25 px,
				// from y 125 for t=0 to y 225 for t=4. The highlighted box is red with white text,
				// the others yellow with black text.
				case selectLanguage:
					MyDispose.MyDrawImage(g, menu, 0, 0, Graphics.TOP|Graphics.LEFT);
					for(int t=0;t<language.length;t++)
					{
						if(t==languageNumber)
						{
							g.setColor(MyDispose.colRed);
							g.fillRect(55,160+t*25-35, 116, 19);
							fama.fontWhite.drawString(g, language[t],110-dx , 160+t*25-27, Graphics.HCENTER|Graphics.VCENTER);	
						}
						else
						{
							g.setColor(0xffff00);
							g.fillRect(55,160+t*25-35, 116, 19);
							fama.fontBlack.drawString(g, language[t],110-dx , 160+t*25-27, Graphics.HCENTER|Graphics.VCENTER);	
						}
					}
					break;
			
				// Language screen reached from Options. The language names are shown in the
				// current language, and the rows repeat the picker layout.
				case gMenuItem4_14:
					if(isEnglish)
					{
						bntRIGHTstr="Back(*)";
						dx=60;
					}
					else if(isFrench)
					{
						bntRIGHTstr="Retour(*)";
						dx=60;
					}
					else if(isGerman)
					{
						bntRIGHTstr="Zurück(*)";
						dx=65;
					}
					else if(isSpanish)
					{
						bntRIGHTstr="Atrás(*)";
						dx=45;
					}
					else if(isItalian)
					{
						bntRIGHTstr="Indietro(*)";
						dx=50;
					}
					MyDispose.MyDrawImage(g, menu, 0, 0, Graphics.TOP|Graphics.LEFT);
					if(isEnglish)
					{
						language=new String[]{"English",
								   "French",
								   "German",
								   "Spanish",
								   "Italian"};
					}
					else if(isFrench)
					{
						language=new String[]{"Anglais",
								   "Français",
								   "Allemand",
								   "Espagnol",
								   "Italien"};
					}
					else if(isGerman)
					{
						language=new String[]{"English",
								   "Français",
								   "Deutsch",
								   "Español",
								   "Italiano"};
					}
					else if(isSpanish)
					{
						language=new String[]{"English",
								   "Français",
								   "Deutsch",
								   "Español",
								   "Italiano"};
					}
					else if(isItalian)
					{
						language=new String[]{"English",
								   "Français",
								   "Deutsch",
								   "Español",
								   "Italiano"};
					}
					// dx moves some labels 15 px left of the centre at x 110, chosen per row and
					// per language. Under English every row gets 0.
					for(int t=0;t<language.length;t++)
					{
						if(isEnglish)
						{
							if((t==1)||(t==4))
							{
								dx=0;
							}
							else 
							{
								dx=0;
							}
						}
						else if(isFrench)
						{
							if(t==1)
							{
								dx=15;
							}
							else 
							{
								dx=0;
							}
						}
						else if(isGerman)
						{
							if((t==1)||(t==3))
							{
								dx=15;
							}
							else 
							{
								dx=0;
							}
						}
						else if(isSpanish)
						{
							if((t==1)||(t==3))
							{
								dx=15;
							}
							else 
							{
								dx=0;
							}
						}
						else if(isItalian)
						{
							if((t==1)||(t==3))
							{
								dx=15;
							}
							else 
							{
								dx=0;
							}
						}
						if(t==languageNumber)
						{
							g.setColor(MyDispose.colRed);
							g.fillRect(55,160+t*25-35, 116, 19);
							fama.fontWhite.drawString(g, language[t],110-dx , 160+t*25-27, Graphics.HCENTER|Graphics.VCENTER);	
						}
						else
						{
							g.setColor(0xffff00);
							g.fillRect(55,160+t*25-35, 116, 19);
							fama.fontBlack.drawString(g, language[t],110-dx , 160+t*25-27, Graphics.HCENTER|Graphics.VCENTER);	
						}
					}
					fama.fontWhite.drawString(g, bntRIGHTstr, 12, 300,g.TOP|g.LEFT);
					break;
					
				// About screen. Its lines are drawn without boxes at textX+4, with the spacing
				// from loader, which gives x 44, y 130 and 15 px rows.
				case gMenuItem5_15:
					if(isEnglish)
					{
						texts=new String[]{
								            "Credits",
								            "",
								            "Developed by Northwind Studio",
								            "Published by Bluecrest Games",
								            "",
								            "V01.00.21",
								          };
						bntRIGHTstr="Menu(*)";
					}
					else if(isFrench)
					{
						texts=new String[]{
								            "Crédits",
								            "",
								            "Développé par Northwind Studio",
								            "Publié par Bluecrest Games",
								            "",
								            "V01.00.21",
								          };
						bntRIGHTstr="Menu(*)";
					}
					else if(isGerman)
					{
						texts=new String[]{
									        "Abspann",
									        "",
									        "Vertrieben von Northwind Studio",
									        "Herausgegeben von",
									        "Bluecrest Games",
									        "",
									        "V01.00.21",
									      };
						bntRIGHTstr="Menü(*)";
					}
					else if(isSpanish)
					{
						texts=new String[]{
									        "Créditos",
									        "",
									        "Desarrollado por Northwind Studio ",
									        "Publicado por Bluecrest Games",
									        "",
									        "V01.00.21",
									      };
						bntRIGHTstr="Menú(*)";
					}
					else if(isItalian)
					{
						texts=new String[]{
									        "Riconoscimenti",
									        "",
									        "Sviluppato da Northwind Studio",
									        "Pubblicato da Bluecrest Games",
									        "",
									        "V01.00.21",
									      };
						bntRIGHTstr="Menu(*)";
					}
					MyDispose.MyDrawImage(g, menu, 0, 0, Graphics.TOP|Graphics.LEFT);	
					drawTexts(g,textX+4, textY,textSpacing, Graphics.TOP|Graphics.LEFT);	
					fama.fontWhite.drawString(g, bntRIGHTstr, 12, 300,g.TOP|g.LEFT);
					break;
					
				// Top score table. Its rows come from gameDate.GScore, copied by loader when this
				// state is entered through rebuildGraphics.
				case gMenuItem3_13:
					
					if(isEnglish)
					{
						titleStr="Top 5";
						bntRIGHTstr="Menu(*)";
					}
					else if(isFrench)
					{
						titleStr="Top 5";
						bntRIGHTstr="Menu(*)";
					}
					else if(isGerman)
					{
						titleStr="Top 5";
						bntRIGHTstr="Menü(*)";
					}
					else if(isSpanish)
					{
						titleStr="Top 5";
						bntRIGHTstr="Menú(*)";
					}
					else if(isItalian)
					{
						titleStr="Top 5";
						bntRIGHTstr="Menu(*)";
					}
					System.out.println("obg.gameDate.GScore[0]=="+fama.gameDate.GScore[0]);
					MyDispose.MyDrawImage(g, menu, 0, 0, Graphics.TOP|Graphics.LEFT);
					fama.fontWhite.drawString(g, titleStr, 95, titleY, g.TOP|g.LEFT);
					drawScoreCard(g);
					fama.fontWhite.drawString(g, bntRIGHTstr, bntRIGHTX, 300,g.TOP|g.LEFT);
					break;
				
				// Exit confirmation: star returns to the menu and pound exits.
				case gMenuItem5_16:
					g.setColor(MyDispose.colWhite);
					g.fillRect(0,0, 240, 320);
					if(isEnglish)
					{
						fama.fontBlack.drawString(g, "Exit?",240/2,320/2,Graphics.HCENTER|Graphics.VCENTER);
						fama.fontBlack.drawString(g, "No(*)",2,300,g.TOP|g.LEFT);
						fama.fontBlack.drawString(g, "Yes(#)",198,300,g.TOP|g.LEFT);
					}
					else if(isFrench)
					{
						fama.fontBlack.drawString(g, "Quitter?",240/2,320/2,Graphics.HCENTER|Graphics.VCENTER);
						fama.fontBlack.drawString(g, "Non(*)",2,300,g.TOP|g.LEFT);
						fama.fontBlack.drawString(g, "Oui(#)",200,300,g.TOP|g.LEFT);
					}
					else if(isGerman)
					{
						fama.fontBlack.drawString(g, "Beenden?",240/2,320/2,Graphics.HCENTER|Graphics.VCENTER);
						fama.fontBlack.drawString(g, "Nein(*)",2,300,g.TOP|g.LEFT);
						fama.fontBlack.drawString(g, "Ja(#)",205,300,g.TOP|g.LEFT);
					}
					else if(isSpanish)
					{
						fama.fontBlack.drawString(g, "Salir?",240/2,320/2,Graphics.HCENTER|Graphics.VCENTER);
						fama.fontBlack.drawString(g, "No(*)",2,300,g.TOP|g.LEFT);
						fama.fontBlack.drawString(g, "Sí(#)",210,300,g.TOP|g.LEFT);
					}
					else if(isItalian)
					{
						fama.fontBlack.drawString(g, "Esci?",240/2,320/2,Graphics.HCENTER|Graphics.VCENTER);
						fama.fontBlack.drawString(g, "No(*)",2,300,g.TOP|g.LEFT);
						fama.fontBlack.drawString(g, "Sì(#)",210,300,g.TOP|g.LEFT);
					}
					break;
					
				// Confirms starting over when progress exists: pound goes to newGame and star goes
				// back to the menu.
				case isNewGame:
					g.setColor(MyDispose.colWhite);
					g.fillRect(0,0, 240, 320);
					if(isEnglish)
					{
						fama.fontBlack.drawString(g, "Are you sure?",240/2,320/2,Graphics.HCENTER|Graphics.VCENTER);
						fama.fontBlack.drawString(g, "No(*)",2,300,g.TOP|g.LEFT);
						fama.fontBlack.drawString(g, "Yes(#)",198,300,g.TOP|g.LEFT);
					}
					else if(isFrench)
					{
						fama.fontBlack.drawString(g, "Etes vous sûr?",240/2-40,320/2,Graphics.HCENTER|Graphics.VCENTER);
						fama.fontBlack.drawString(g, "Non(*)",2,300,g.TOP|g.LEFT);
						fama.fontBlack.drawString(g, "Oui(#)",200,300,g.TOP|g.LEFT);
					}
					else if(isGerman)
					{
						fama.fontBlack.drawString(g, "Sicher?",240/2,320/2,Graphics.HCENTER|Graphics.VCENTER);
						fama.fontBlack.drawString(g, "Nein(*)",2,300,g.TOP|g.LEFT);
						fama.fontBlack.drawString(g, "Ja(#)",205,300,g.TOP|g.LEFT);
					}
					else if(isSpanish)
					{
						fama.fontBlack.drawString(g, "¿Seguro?",240/2-20,320/2,Graphics.HCENTER|Graphics.VCENTER);
						fama.fontBlack.drawString(g, "No(*)",2,300,g.TOP|g.LEFT);
						fama.fontBlack.drawString(g, "Sí(#)",210,300,g.TOP|g.LEFT);
					}
					else if(isItalian)
					{
						fama.fontBlack.drawString(g, "Sei sicuro?",240/2,320/2,Graphics.HCENTER|Graphics.VCENTER);
						fama.fontBlack.drawString(g, "No(*)",2,300,g.TOP|g.LEFT);
						fama.fontBlack.drawString(g, "Sì(#)",210,300,g.TOP|g.LEFT);
					}
					break;
					
				case 100://menu shown with the "press OK" hint
					textX=20;
					textY=110;
					textSpacing=17;
					MyDispose.MyDrawImage(g, menu, 0, 0, Graphics.TOP|Graphics.LEFT);	
					drawTexts(g,textX, textY,textSpacing,g.TOP|g.LEFT);
					fama.fontWhite.drawString(g, pressOk, 120-dx, 300,Graphics.TOP|Graphics.LEFT);
					break;
					
				// Pause menu of four rows: continue, options, instructions and back to the main
				// menu. It uses the layout loader sets for this state, (11, 110) with 22 px rows.
				case gBacktoIntro_4:	
					if(isEnglish)
					{
						texts=new String[]{
										 	"Continue game",
										 	"Options",
										 	"Instructions",
				 			                 "Menu",
								 			};
					}
					else if(isFrench)
					{
						texts=new String[]{
										    "Continuer le jeu",
										    "Options",
				 			                 "Instructions",
				 			                 "Menu",
								 			};
					}
					else if(isGerman)
					{
						texts=new String[]{
												"Spiel fortsetzen",
											    "Optionen",
											    "Spielanleitung",
										     	"Menü",
									 			};
					}
					else if(isSpanish)
					{
						texts=new String[]{
								 		    "Siga el juego",
								 		    "Opciones",
				 			                 "Instrucciones",
				 			                 "Menú",
									 			 };
					}
					else if(isItalian)
					{
						texts=new String[]{
										    "Continua partita",
										    "Opzioni",
				 			                 "Istruzioni",
				 			                 "Menu",
											};
					}
					soundonORoff(MyDispose.isSound);
					MyDispose.MyDrawImage(g, menu, 0, 0, Graphics.TOP|Graphics.LEFT);	
					drawTexts(g,textX, textY,textSpacing, menuIndex, Graphics.TOP|Graphics.LEFT);
				break;	
					
				// Offers to open urlName: star opens it and quits the application, and pound
				// returns to the menu.
				case isHaveGames:	
					g.drawImage(waplink, 0, 0,Graphics.TOP|Graphics.LEFT);
					if(isEnglish)
					{
						bntLEFTstr="Yes(*)";
						bntRIGHTstr="(#)No";
						dx=37;
					}
					else if(isFrench)
					{
						bntLEFTstr="Oui(*)";
						bntRIGHTstr="(#)Non";
						dx=43;
					}
					else if(isGerman)
					{
						bntLEFTstr="Ja(*)";
						bntRIGHTstr="(#)Nein";
						dx=45;
					}
					else if(isSpanish)
					{
						bntLEFTstr="Sí(*)";
						bntRIGHTstr="(#)No";
						dx=37;
					}
					else if(isItalian)
					{
						bntLEFTstr="Sì(*)";
						bntRIGHTstr="(#)No";
						dx=37;
					}
					fama.fontWhite.drawString(g, bntRIGHTstr, 240-dx, 300,g.TOP|g.LEFT);	
					fama.fontWhite.drawString(g, bntLEFTstr, 2, 300,g.TOP|g.LEFT);
					break;
					
				// Only pound leaves this screen, back to the main menu.
				case isNoGames:	
					g.drawImage(nowaplink, 0, 0,Graphics.TOP|Graphics.LEFT);
					if(isEnglish)
					{
						bntRIGHTstr="Back(#)";
						dx=47;
					}
					else if(isFrench)
					{
						bntRIGHTstr="Retour(#)";
						dx=60;
					}
					else if(isGerman)
					{
						bntRIGHTstr="Zurück(#)";
						dx=60;
					}
					else if(isSpanish)
					{
						bntRIGHTstr="Atrás(#)";
						dx=50;
					}
					else if(isItalian)
					{
						bntRIGHTstr="Indietro(#)";
						dx=62;
					}
					fama.fontWhite.drawString(g, bntRIGHTstr,  240-dx, 300,g.TOP|g.LEFT);	
					break;
					
				// Resets level, lives (to 3), isShow and both score totals before the game thread
				// starts, so a new game does not carry the old score.
				case newGame:
					fama.gameDate.level=0;
					fama.gameDate.life=3;
					fama.gameDate.isShow=0;
					fama.gameDate.allScore=0;
					fama.gameDate.tempGameScore=0;
					soundonORoff(false);
					fama.myThread=new MyThread(fama,gGotoGame_22);
					fama.myThread.start();
					fama.animator.gameState=2;
					fama.display.setCurrent(fama.waitForm);
					break;
					
				// Options screen with Language and Sound rows, selected by optionIndex and drawn
				// from (24, 120) every 25 px.
				case isSet:
					MyDispose.MyDrawImage(g, menu, 0, 0, Graphics.TOP|Graphics.LEFT);
					if(isEnglish)
					{
						texts=new String[]{
										    "Language",
										    "Sound Settings",
										    };
						bntRIGHTstr="Menu(*)";
					}
					else if(isFrench)
					{
						texts=new String[]{
										    "Langue",
										    "Son",
										    };
						bntRIGHTstr="Menu(*)";
					}
					else if(isGerman)
					{
						texts=new String[]{
										    "Sprache",
										    "Ton",
										    };
						bntRIGHTstr="Menü(*)";
					}
					else if(isSpanish)
					{
						texts=new String[]{
										    "Idioma",
										    "Sonido",
										    };
						bntRIGHTstr="Menú(*)";
					}
					else if(isItalian)
					{
						texts=new String[]{
										    "Lingua",
										    "Audio",
										    };
						bntRIGHTstr="Menu(*)";
					}
					drawTexts(g,24,120,25, optionIndex, Graphics.TOP|Graphics.LEFT);
					fama.fontWhite.drawString(g, bntRIGHTstr, 12, 300,g.TOP|g.LEFT);
					break;
					
				// Sound toggle and volume row. Fire toggles sound, left and right change the
				// level, and star returns to Options.
				case isControlSound:
					textX=24;
					textY=120;
					textSpacing=25;
					MyDispose.MyDrawImage(g, menu, 0, 0, Graphics.TOP|Graphics.LEFT);
					if(isEnglish)
					{
						bntRIGHTstr="Back(*)";
						texts=new String[]{"Sound(on)","Sound(off)"};
					}
					else if(isFrench)
					{
						bntRIGHTstr="Retour(*)";
						texts=new String[]{"Son  [OUI]","Son  [NON]"};
					}
					else if(isGerman)
					{
						bntRIGHTstr="Zurück(*)";
						texts=new String[]{"Ton [EIN]","Ton [AUS]"};
					}
					else if(isSpanish)
					{
						bntRIGHTstr="Atrás(*)";
						texts=new String[]{"Sonido [sí]","Sonido [no]"};
					}
					else if(isItalian)
					{
						bntRIGHTstr="Indietro(*)";
						texts=new String[]{"Audio [sì]","Audio [no]"};
					}
					soundonORoff(MyDispose.isSound);
					g.setColor(MyDispose.colRed);
					g.fillRect(textX, textY, 138, 19);
					fama.fontWhite.drawString(g, bntRIGHTstr, 12, 300,g.TOP|g.LEFT);
					if(MyDispose.isSound)
					{
						fama.fontWhite.drawString(g, texts[0], textX, textY, g.TOP|g.LEFT);
						// voice1 is the empty bar at x 93. voice2 is drawn over it from x 102 and
						// shows 5 px per levelBar step, so levelBar 3 shows 15 px.
						MyDispose.MyDrawImage(g, voice1, textX+69, textY+2, Graphics.TOP|Graphics.LEFT);
						//the filled volume bar is clipped to the current level
						g.setClip(textX+78, textY+3, 5*fama.gameDate.levelBar, 15);
						MyDispose.MyDrawImage(g, voice2, textX+78, textY+3, Graphics.TOP|Graphics.LEFT);
					}
					else
					{
						fama.fontWhite.drawString(g, texts[1], textX, textY, g.TOP|g.LEFT);
					}
					// Restores the full clip so that the next frame is not cut to the volume bar.
					g.setClip(0, 0, 240, 320);
					break;
			}
		}
	}
	/**
	 * Starts or stops sound1 to match on. Any exception, including one from a null player or
	 * control, is swallowed so painting carries on.
	 */
	void soundonORoff(boolean on)
	{
		{
			try
			{
				if(on)
				{
					sound1.start();
					// Both controls get levelBar*20, so levelBar 3 gives level 60 on the 0 to 100
					// VolumeControl scale.
					control1.setLevel(fama.gameDate.levelBar*20);
					control3.setLevel(fama.gameDate.levelBar*20);
					
				}
				else
				{
					sound1.stop();
				}
			}catch(Exception e){}
		}
	}

	/**
	 * Each negative key code shares a handler with a number key: up with 2, down with 8, left with
	 * 4, fire with 5 and right with 6. The two soft keys share theirs with pound and star. Any
	 * other key is ignored.
	 */
	public void keyPressed(int i)
	{
		switch(i)
		{
		case -1:
		case Canvas.KEY_NUM2:
			keyUp();
			break;
		case -2:
		case Canvas.KEY_NUM8:
			keyDown();
			break;
		case -3:
		case Canvas.KEY_NUM4:
            keyLeft();
			break;
		case -5:
		case Canvas.KEY_NUM5:
			keyFire();
			break;
		case -4:
		case Canvas.KEY_NUM6:
			keyRight();
			break;
		case -7:
		case Canvas.KEY_POUND:
			keySoft2_Pound();
			break;
		case -6:
		case Canvas.KEY_STAR:
		     keySoft1_Star();
			break;
		}
	}
	/**
	 * Only asks for a repaint. The loading bars advance one step per paint, so their speed follows
	 * how often this is called.
	 */
	void animate()
	{
		repaint();
	}
	/**
	 * Returns to the first loading state with both bars empty, both indexes at 0 and no list. The
	 * bar geometry is left for loader to set.
	 */
	void restIntro()
	{
		introState=gLoading_0;
		count=0;
		count1=0;
		menuIndex=0;
		optionIndex=0;
		texts=null;
	}
	/**
	 * Loads the landscape warning, the logo, the loading image and the title image. soundImg is
	 * loaded later by gSound_1.
	 */
	void installImage_intro()
	{
		warning=MyDispose.MyInstallImage("/warning_landscape.png");
		startLogo=MyDispose.MyInstallImage("/fuguLogo.png");
		loading=MyDispose.MyInstallImage("/loading.png");
		intro=MyDispose.MyInstallImage("/intro.png");
	}
	
	/**
	 * A failure is caught and printed once, which leaves every image after the failing one in the
	 * list unloaded.
	 */
	void installImage_Menu()
	{
		try
		{
			menu=MyDispose.MyInstallImage("/menu.png");
			voice1=MyDispose.MyInstallImage("/vol0.png");
			voice2=MyDispose.MyInstallImage("/vol1.png");
			waplink=MyDispose.MyInstallImage("/WapLink1.png");
			nowaplink=MyDispose.MyInstallImage("/NoWapLink1.png");
			scNum=new Image[10];
			for(int j=0;j<10;j++)
			{
				scNum[j]=MyDispose.MyInstallImage("/sc/"+j+".png");
			}
		}
		catch(Exception ex)
		{
			System.out.println("InstallImage_Menu err...");
		}
	}
	/**
	 * Sets the intro images to null. gIntro_2 reads a null intro as the signal to move on to the
	 * menu.
	 */
	void unInstallImage_intro()
	{
		soundImg=null;
		startLogo=null;
		loading=null;
		intro=null;
	}
	/**
	 * Sets the menu, level-end, volume and digit images to null.
	 */
	void unInstallImage_Menu()
	{
		voice1=null;
		voice2=null;
		voice3=null;
		voice4=null;
		menu=null;
		lose=null;
		win=null;
		sc=null;
		scNum=null;
	}


	/**
	 * Draws each entry of texts on its own row at y+i*Spacing, with no boxes or highlight. texts
	 * must not be null.
	 */
	void drawTexts(Graphics g,int x,int y,int Spacing,int drawMode)
	{
		for(int i=0;i<texts.length;i++)
		{
			fama.fontWhite.drawString(g, texts[i], x, y+i*Spacing, drawMode);
		}
	}
	
	/**
	 * Highlights entry selected with a red box and white text; the other entries get yellow boxes
	 * with black text. Each box is 138x19 and the text is inset 2 px.
	 */
	void drawTexts(Graphics g,int x,int y,int Spacing,int selected,int drawMode)
	{
		for(int i=0;i<texts.length;i++)
		{
			if(i==selected)
			{
				g.setColor(MyDispose.colRed);
				g.fillRect(x, y+i*Spacing, 138, 19);
				fama.fontWhite.drawString(g, texts[i], x+2, y+i*Spacing, drawMode);	
			}
			else
			{
				g.setColor(0xffff00);
				g.fillRect(x, y+i*Spacing, 138, 19);
				fama.fontBlack.drawString(g, texts[i], x+2, y+i*Spacing, drawMode);	
			}
		}
	}
	
	/**
	 * Draws the striped table, then the text for introState. Only the Top 5 and global score
	 * states draw any text.
	 */
	void drawScoreCard(Graphics g)
	{
		// Draws five alternating grey stripes, each rowHeight high, starting one row below rectY.
		// With rectY 120 and rowHeight 20 they cover y 140 to 240, leaving the first row for the
		// header.
		for(int i=0;i<=4;i++)
		{
			if(i%2==1)g.setColor(62,62,62);
			else g.setColor(42,42,42);
			g.fillRect(rectX, rectY+rowHeight*i+rowHeight, rectWidth, rowHeight);
		}
		switch(introState)
		{
			case gMenuItem3_13:
				if(isEnglish)
				{
					tempTop[0]="Top";
					tempScore[0]="Score";
				}
				else if(isFrench)
				{
					tempTop[0]="Top";
					tempScore[0]="Score";
				}
				else if(isGerman)
				{
					tempTop[0]="Top";
					tempScore[0]="Punkte";
				}
				else if(isSpanish)
				{
					tempTop[0]="Top";
					tempScore[0]="Score";
				}
				else if(isItalian)
				{
					tempTop[0]="Top";
					tempScore[0]="Punteggio";
				}
				
				System.out.println("obg.gameDate.GScore[1]1111=="+fama.gameDate.GScore[1]);
				for(int i=0;i<tempTop.length;i++)
				{
					// Row i sits at rectY+i*rowHeight+rowTextOffset, which is 125 for the header and 145
					// for rank 1. Ranks are centred at one sixth of the width and scores at two
					// thirds.
					fama.fontWhite.drawString(g, tempTop[i], rectX+rectWidth/6, rectY+i*rowHeight+rowTextOffset, g.TOP|g.HCENTER);
					fama.fontWhite.drawString(g, tempScore[i], rectX+(rectWidth/3)*2, rectY+i*rowHeight+rowTextOffset, g.TOP|g.HCENTER);
				}
				break;
				
			case gGoalScore_20:
			
				if(rank!=null)
				{
					fama.fontWhite.drawString(g, rank.toUpperCase(), 15, rectY+5,  g.TOP|g.LEFT);
				}
				else
				{
					// With the loader values these rows sit at rectY+i*rowHeight-5, giving y 115,
					// 135, ..., 215. tempTop must hold at least gsSelectIndex+6 entries.
					for(int i=0;i<6;i++)
					{
						fama.fontWhite.drawString(g, tempTop[i+gsSelectIndex], 15, rectY+ i*rowHeight+rowHeight+rowTextOffset-30,  g.TOP|g.LEFT);
					}
				}
				break;
		}
	}
	
	/**
	 * Moves the selection up with wrap-around: from row 0 it goes to the last row, so menuIndex 0
	 * in a 7-row menu becomes 6. The language screens wrap over their fixed five boxes instead of
	 * texts.
	 */
	void keyUp()
	{
		switch(introState)
		{
		case gMenu_3:
		case gBacktoIntro_4:
		    menuIndex=menuIndex<=0?menuIndex+texts.length-1:menuIndex-1;
			break;
		 case gModeMenu_21:
			 mode=mode<=0?mode+texts.length-1:mode-1;
			break;
		 case gMenuItem4_14:
			 {
					if(languageNumber>0)
					{
						languageNumber=languageNumber-1;
					}
					else
					{
						languageNumber=4;
					}
			 }
			 break;
		case selectLanguage:
			{
				if(languageNumber>0)
				{
					languageNumber=languageNumber-1;
				}
				else
				{
					languageNumber=4;
				}
			}
		break;
		 
		 case isSet:
			 optionIndex=optionIndex<=0?optionIndex+texts.length-1:optionIndex-1;
			 break;
		}
	}
	
	/**
	 * Moves the selection down with wrap-around: from the last row it goes back to 0, so menuIndex
	 * 6 in a 7-row menu becomes 0.
	 */
	void keyDown()
	{
		switch(introState)
		{
		 case gMenu_3:
		 case gBacktoIntro_4:
			 menuIndex=menuIndex>=texts.length-1?0:menuIndex+1;
			 break;
			 
		 case isSet:
			 optionIndex=optionIndex>=texts.length-1?0:optionIndex+1;
			 break;
			 
		 case gModeMenu_21:
			 mode=mode>=texts.length-1?0:mode+1;
			 break;
		 case gMenuItem4_14:
			 {
					if(languageNumber<4)
					{
						languageNumber=languageNumber+1;
					}
					else
					{
						languageNumber=0;
					}
			 }
			 break;
		case selectLanguage:
			{
				if(languageNumber<4)
				{
					languageNumber=languageNumber+1;
				}
				else
				{
					languageNumber=0;
				}
			}
		break;
		}
	}
	
	/**
	 * Acts on the selected row or confirms the current screen. States without a case ignore fire.
	 */
	void keyFire()
	{
		switch(introState)
		{
		 case gMenu_3:
			    // These branches must test the same WAP-LINK, isContinue and first/gameOver/isShow
			    // conditions as the menu built in paint, in the same order. Otherwise menuIndex
			    // selects a different action than the entry that is highlighted.
			    if(fama.getAppProperty("WAP-LINK")==null)
				{
					if(this.fama.gameCanvas.isContinue)
					{
						switch(menuIndex)
						{
							 case 0:
								 this.fama.gameCanvas.isPaused=false;
								 introState=gMenuItem0_10;
								 break;
							 case 1:
								 this.fama.gameCanvas.isPaused=false;
								 introState=isNewGame;
								 break;
							 case 2:
								// Starts the loader thread for the instructions screen and shows
								// the wait form while it runs.
								fama.myThread=new MyThread(fama,gMenuItem1_12);
								fama.myThread.start();
								fama.animator.gameState=2;
								System.out.println("obg");
								fama.display.setCurrent(fama.waitForm);
								isInst=true;
								 break;	
							 case 3:
								 // menuIndex 3 gives gMenuItem0_10+3 = 13, the Top 5 state. It is
								 // entered through rebuildGraphics so that loader fills the table.
								 rebuildGraphics(gMenuItem0_10+menuIndex);
								 break;
							 case 4:
								 introState=isSet;
								 break;
							 case 5:
								 introState=gMenuItem5_15;
								 break;
							 case 6:
								 introState=gMenuItem5_16;
								 break;
						 }
					}
					else if((fama.gameDate.first!=0)&&(!this.fama.gameCanvas.gameOver)&&(fama.gameDate.isShow!=1))
					{
						switch(menuIndex)
						{
							 case 0:
								 this.fama.gameCanvas.isPaused=false;
								 introState=gMenuItem0_10;
								 break;
							 case 1:
								 this.fama.gameCanvas.isPaused=false;
								 introState=isNewGame;
								 break;
							 case 2:
								fama.myThread=new MyThread(fama,gMenuItem1_12);
								fama.myThread.start();
								fama.animator.gameState=2;
								System.out.println("obg");
								fama.display.setCurrent(fama.waitForm);
								isInst=true;
								 break;	
							 case 3:
								 rebuildGraphics(gMenuItem0_10+menuIndex);
								 break;
							 case 4:
								 introState=isSet;
								 break;
							 case 5:
								 introState=gMenuItem5_15;
								 break;
							 case 6:
								 introState=gMenuItem5_16;
								 break;
						 }
					}
					else
					{
						switch(menuIndex)
						{
							 case 0:
								 this.fama.gameCanvas.isPaused=false;
								 introState=newGame;
							     // Counts this start in gameDate.first. From then on the menus can
							     // offer Continue while the game is not over and isShow is not 1.
							     fama.gameDate.first=fama.gameDate.first+1;
								 break;
							 case 1:
								fama.myThread=new MyThread(fama,gMenuItem1_12);
								fama.myThread.start();
								fama.animator.gameState=2;
								System.out.println("obg");
								fama.display.setCurrent(fama.waitForm);
								isInst=true;
								 break;	
							 case 2:
								 // Without a Continue row, Top Score is row 2, so adding 1 still
								 // gives 10+2+1 = 13.
								 rebuildGraphics(gMenuItem0_10+menuIndex+1);
								 break;
							 case 3:
								 introState=isSet;
								 break;
							 case 4:
								 introState=gMenuItem5_15;
								 break;
							 case 5:
								 introState=gMenuItem5_16;
								 break;
						 }
					}
					
				}
				else
				{
					if(this.fama.gameCanvas.isContinue)
					{
						 switch(menuIndex)
						 {
							 case 0:
								 this.fama.gameCanvas.isPaused=false;
								 introState=gMenuItem0_10;
								 break;
							 case 1:
								 this.fama.gameCanvas.isPaused=false;
								 introState=isNewGame;
								 break;
							 case 2:
								 introState=isMoreGames;
								 break;
							 case 3:
								fama.myThread=new MyThread(fama,gMenuItem1_12);
								fama.myThread.start();
								fama.animator.gameState=2;
								System.out.println("obg");
								fama.display.setCurrent(fama.waitForm);
								isInst=true;
								 break;	
							 case 4:
								 // With More games inserted, Top Score is row 4, so subtracting 1
								 // gives 10+4-1 = 13.
								 rebuildGraphics(gMenuItem0_10+menuIndex-1);
								 break;
							 case 5:
								 introState=isSet;
								 break;
							 case 6:
								 introState=gMenuItem5_15;
								 break;
							 case 7:
								 introState=gMenuItem5_16;
								 break;
						 }
					}
					else if((fama.gameDate.first!=0)&&(!this.fama.gameCanvas.gameOver)&&(fama.gameDate.isShow!=1))
					{
						 switch(menuIndex)
						 {
							 case 0:
								 this.fama.gameCanvas.isPaused=false;
								 introState=gMenuItem0_10;
								 break;
							 case 1:
								 this.fama.gameCanvas.isPaused=false;
								 introState=isNewGame;
								 break;
							 case 2:
								 introState=isMoreGames;
								 break;
							 case 3:
								fama.myThread=new MyThread(fama,gMenuItem1_12);
								fama.myThread.start();
								fama.animator.gameState=2;
								System.out.println("obg");
								fama.display.setCurrent(fama.waitForm);
								isInst=true;
								 break;	
							 case 4:
								 rebuildGraphics(gMenuItem0_10+menuIndex-1);
								 break;
							 case 5:
								 introState=isSet;
								 break;
							 case 6:
								 introState=gMenuItem5_15;
								 break;
							 case 7:
								 introState=gMenuItem5_16;
								 break;
						 }
					}
					else
					{
						switch(menuIndex)
						{
							 case 0:
							   fama.gameDate.first=fama.gameDate.first+1;
							   this.fama.gameCanvas.isPaused=false;
								 introState=newGame;
								 break;
							 case 1:
								 introState=isMoreGames;
								 break;
							 case 2:
								fama.myThread=new MyThread(fama,gMenuItem1_12);
								fama.myThread.start();
								fama.animator.gameState=2;
								System.out.println("obg");
								fama.display.setCurrent(fama.waitForm);
								isInst=true;
								 break;	
							 case 3:
								 // In this list Top Score is row 3, so 10+3 = 13 needs no
								 // adjustment.
								 rebuildGraphics(gMenuItem0_10+menuIndex);
								 break;
							 case 4:
								 introState=isSet;
								 break;
							 case 5:
								 introState=gMenuItem5_15;
								 break;
							 case 6:
								 introState=gMenuItem5_16;
								 break;
						 }
					}
					
				}
				break;
			// Any fire on the title screen goes to the unload step, which then opens the main
			// menu.
			case gIntro_2:
				introState=gUnstIntroImg_n3;
				menuIndex=0;
				optionIndex=0;
				break;	
			// Continue resumes through gBackMenuItem0_30 and Menu goes through gBackMenuItem2_32.
			// Both clear isShowSub.
			case gBacktoIntro_4:	
					 switch(menuIndex)
					 {
						 case 0:
							 this.fama.gameCanvas.isPaused=false;
							 introState=gBackMenuItem0_30;
							 isShowSub=false;
							 break;
						 case 1:
							 introState=isSet;
							 break;
						 case 2:
							fama.myThread=new MyThread(fama,gMenuItem1_12);
							fama.myThread.start();
							fama.animator.gameState=2;
							System.out.println("obg");
							fama.display.setCurrent(fama.waitForm);
							isInst=true;
							 break;
						 case 3:	
							 introState=gBackMenuItem2_32;
							 isShowSub=false;
							 break;
					 }
					break;
							 
			// The destination is chosen before languageState is written: a first choice (state 0)
			// goes to the main menu, and a later change goes back to Options. Each branch sets one
			// flag and clears the other four.
			case gMenuItem4_14:
				if(fama.gameDate.languageState==0)
				{
					introState=gMenu_3;
				}
				else
				{
					introState=isSet;
				}
				if(languageNumber==0)
				{
					fama.gameDate.languageState=1;
					this.isEnglish=true;
					this.isFrench=false;
					this.isGerman=false;
					this.isItalian=false;
					this.isSpanish=false;
				}
				else if(languageNumber==1)
				{
					fama.gameDate.languageState=2;
					this.isFrench=true;
					this.isEnglish=false;
					this.isGerman=false;
					this.isItalian=false;
					this.isSpanish=false;
				}
				else if(languageNumber==2)
				{
					fama.gameDate.languageState=3;
					this.isGerman=true;
					this.isEnglish=false;
					this.isFrench=false;
					this.isItalian=false;
					this.isSpanish=false;
				}
				else if(languageNumber==3)
				{
					fama.gameDate.languageState=4;
					this.isSpanish=true;
					this.isEnglish=false;
					this.isFrench=false;
					this.isGerman=false;
					this.isItalian=false;
				}
				else if(languageNumber==4)
				{
					fama.gameDate.languageState=5;
					this.isItalian=true;
					this.isEnglish=false;
					this.isFrench=false;
					this.isGerman=false;
					this.isSpanish=false;
				}
			break;
			case gModeMenu_21:
				fama.myThread=new MyThread(fama,gGotoGame_22);
				fama.myThread.start();
				fama.animator.gameState=2;
				fama.display.setCurrent(fama.waitForm);
				break;
			// Sets only the chosen flag and leaves the others as they are, then the sound prompt
			// follows.
			case selectLanguage:
				introState=gSound_1;
				if(languageNumber==0)
				{
					fama.gameDate.languageState=1;
					this.isEnglish=true;
				}
				else if(languageNumber==1)
				{
					fama.gameDate.languageState=2;
					this.isFrench=true;
				}
				else if(languageNumber==2)
				{
					fama.gameDate.languageState=3;
					this.isGerman=true;
				}
				else if(languageNumber==3)
				{
					fama.gameDate.languageState=4;
					this.isSpanish=true;
				}
				else if(languageNumber==4)
				{
					fama.gameDate.languageState=5;
					this.isItalian=true;
				}
			break;
			// Flips the sound setting. The next portrait paint starts or stops the music through
			// soundonORoff.
			case isControlSound:
				if(MyDispose.isSound)
				{
					MyDispose.isSound=false;
				}
				else
				{
					MyDispose.isSound=true;
				}
			break;
			
				// Row 0 opens the language screen and row 1 opens sound control. Both go through
				// rebuildGraphics, so loader sets up the language screen.
				case isSet:
					if(optionIndex==0)
					{
						rebuildGraphics(gMenuItem4_14);
					}
					else
					{
						rebuildGraphics(isControlSound);
						optionIndex=0;
					}
				break;	
			case 100:
				introState=gMenuItem0_10;
				break;
			default:
			
		}
	}
	
	/**
	 * Changes state with cleanup. release runs for the old introState, then the new state is
	 * chosen and loader sets its layout. Two rules replace drawState: leaving gMenu_3 while
	 * menuIndex is 0 enters 100 instead, and drawState 1000 always enters gMenu_3.
	 */
	void rebuildGraphics(int drawState)
	{
		release();
		// For example, rebuildGraphics(13) called from gMenu_3 with menuIndex 3 enters 13, but the
		// same call with menuIndex 0 would enter 100.
		if((menuIndex==0)&&(introState==gMenu_3))
		{
			introState=100;
		}
		else
		{
			introState=drawState;
		}
		if(drawState==1000)
		{
			introState=gMenu_3;
		}
		loader();
	}
	
	/**
	 * Zeroes or nulls the layout fields owned by the state being left. States without a case keep
	 * all their fields.
	 */
	void release()
	{
		switch(introState)
		{
			case gLoading_0:
				fuguLoadWidth=0;
				fuguLoadHeight=0;
				fuguLoadX=0;
				fuguLoadY=0;
				menuIndex=0;
				optionIndex=0;
				count=0;
			break;
			case gLoading_19:
				fuguLoadWidth=0;
				fuguLoadHeight=0;
				fuguLoadX=0;
				fuguLoadY=0; 
				menuIndex=0;
				optionIndex=0;
				count1=0;
			break;
			case gGoalScore_20:
				rectX=0;
				rectY=0;
				rowHeight=0;
				rowTextOffset=0;
				rectWidth=0;
				titleStr=null;
				titleY=0;
			    bntRIGHTstr=null;
			    bntRIGHTX=0;
				tempTop=null;
			break;
			case gSound_1:
				bntLEFTstr=null;
				bntRIGHTstr=null;
				bntLEFTX=0;
				bntRIGHTX=0;
				break;
			case gMenuItem5_15:
				textX=0;
				textY=0;
				textSpacing=0;
				titleStr=null;
				titleY=0;
				bntRIGHTstr=null;
				bntRIGHTX=0;
				texts=null;
				break;
			case gMenuItem4_14:
				textX=0;
				textY=0;
				textSpacing=0;
				bntRIGHTstr=null;
				bntLEFTstr=null;
				bntRIGHTX=0;
				bntLEFTX=0;
				texts=null;
				break;
			case gMenuItem3_13:
				rectX=0;
				rectY=0;
				rowHeight=0;
				rowTextOffset=0;
				rectWidth=0;
				titleStr=null;
				titleY=0;
			    bntRIGHTstr=null;
			    bntRIGHTX=0;
				tempTop=null;
				tempScore=null;
				break;
			case gGameOver_41:
				bntRIGHTstr=null;
				bntLEFTstr=null;
				bntRIGHTX=0;
				bntLEFTX=0;
				break;
			case gSubmitScore_40:
				textX=0;
				textY=0;
				textSpacing=0;
				bntRIGHTstr=null;
				bntLEFTstr=null;
				bntRIGHTX=0;
				bntLEFTX=0;
				texts=null;
				break;
			case gMenu_3:
			case gBacktoIntro_4:	
			case 100:
				textX=0;
				textY=0;
				textSpacing=0;
				texts=null;
				break;
			case gMenuItem1_12:
				textX=0;
				textY=0;
				textSpacing=0;
				titleStr=null;
				titleY=0;
				bntRIGHTstr=null;
				bntRIGHTX=24;
				texts=null;
			    break;	
		}
	}
	
	/**
	 * Sets the layout of the screen just entered. gMenuItem1_12 and gMenuItem2_17 act at once
	 * instead: the first starts the instructions thread, and the second flips sound and goes
	 * straight back to the menu.
	 */
	void loader()
	{
		switch(introState)
		{
			case gLoading_0:
			case gLoading_19:
				fuguLoadWidth=100;
				fuguLoadHeight=8;
				// (240-100)/2 = 70 centres the 100-pixel bar on the 240-pixel width.
				fuguLoadX=(240-fuguLoadWidth)/2;
				fuguLoadY=288;
			break;
			case gGoalScore_20:
				{
					rectX=24;
					rectY=120;
					rowHeight=20;
					rowTextOffset=5;
					rectWidth=192;
					titleStr="Global Scorecard";
					titleY=100;
				    bntRIGHTstr="Menu(*)";
				    bntRIGHTX=12;
				}
			break;
			case gMenuItem1_12:
				{
					System.out.println("ins");
					fama.myThread=new MyThread(fama,gMenuItem1_12);
					fama.myThread.start();
					fama.animator.gameState=2;
					System.out.println("obg");
					fama.display.setCurrent(fama.waitForm);
				}	 
			 break;
			// The nested rebuildGraphics runs release for gMenuItem2_17, which clears nothing,
			// then loader for gMenu_3, which has no case.
			case gMenuItem2_17:
				 if(MyDispose.isSound)
				{
					MyDispose.isSound=false;
				}
				else
				{
					MyDispose.isSound=true;
				}
				rebuildGraphics(gMenu_3);
			break;
			case gMenuItem3_13:
				{
					rectX=24;
					rectY=120;
					rowHeight=20;
					rowTextOffset=5;
					rectWidth=192;
					titleStr="Top 5";
					titleY=100;
				    bntRIGHTstr="Menu(*)";
				    bntRIGHTX=12;
				    // A header followed by five ranks. tempScore copies GScore[0] to GScore[4], so
				    // GScore needs at least five entries.
				    tempTop=new String[]{
							            "Top",
							            "1",
							            "2",
							            "3",
							            "4",
							            "5",
							            };
				    tempScore=new String[]{
							                "Score",
							        		  fama.gameDate.GScore[0]+"",					       
							                fama.gameDate.GScore[1]+"",
							                fama.gameDate.GScore[2]+"",
							                fama.gameDate.GScore[3]+"",
							                fama.gameDate.GScore[4]+"",
							               };
				}
			break;
			case gSound_1:
				bntLEFTstr="Yes(*)";
				bntRIGHTstr="(#)No";
				bntLEFTX=20;
				bntRIGHTX=220;
				break;
			case gBacktoIntro_4:
				textX=11;
				textY=110;
				textSpacing=22;
				break;
			case gMenuItem5_15:
				textX=40;
				textY=130;
				textSpacing=15;
				titleY=100;
			    bntRIGHTX=12;
				break;
			case gMenuItem4_14:
				textX=30;
				textY=130;
				textSpacing=20;
				titleY=100;
			    bntRIGHTX=12;
			    bntLEFTX=218;
				break;
			case gGameOver_41:
				{
					bntRIGHTX=12;
					bntLEFTX=200;
				}
				break;
			default:
				break;
		}
	}
	
	/**
	 * Raises the volume through fama.mySound while on the sound control screen.
	 */
	void keyRight()
	{
		switch(introState)
		{
			case isControlSound:
									// optionIndex is zeroed on entry from isSet, and keyUp and keyDown
									// leave it alone in this state. The volume changes only while
									// sound is on.
									if(optionIndex==0)
									{
										if(MyDispose.isSound)
										{
											fama.mySound.addLevel();
										}
									}
			break;
			default:
				break;
		}
	}
	
	/**
	 * Lowers the volume through fama.mySound under the same conditions as keyRight.
	 */
	void keyLeft()
	{
		switch(introState)
		{
			case isControlSound:
									if(optionIndex==0)
									{
										if(MyDispose.isSound)
										{
											fama.mySound.minusLevel();
										}
									}
			break;
			default:
				break;
		}
	}
	
	/**
	 * The star or left soft key: on most screens it means back, and on the sound prompt and link
	 * offer it means yes.
	 */
	void keySoft1_Star()
	{
		switch(introState)
		{
			case isNewGame:	
				     rebuildGraphics(gMenu_3);
			break;
			
			case gMenuItem4_14:	
				
				rebuildGraphics(isSet);
				break;
				
			case gMenuItem5_16:
				rebuildGraphics(gMenu_3);
			break;
				
			case gMenuItem5_15:	
				rebuildGraphics(gMenu_3);
				break;
				
			case gMenuItem3_13:
				    rebuildGraphics(gMenu_3);
			   break;
			// Yes to sound: sound is enabled before the title screen, and the next portrait paint
			// starts the music.
			case gSound_1:
				MyDispose.isSound=true;
				rebuildGraphics(gIntro_2);
				break;	
			
			case gGoalScore_20:
				rebuildGraphics(gMenu_3);
			break;
			
			case gGameOver_41:
				if(this.fama.gameCanvas.gameOver)
				{
					// On game over the total moves to recordScore, and the running scores are
					// cleared and saved before leaving. A won level keeps allScore.
					fama.gameDate.recordScore=fama.gameDate.allScore;
					fama.gameDate.allScore=0;
					fama.gameDate.tempGameScore=0;
					fama.gameDate.SaveGameData();
				}
				rebuildGraphics(gMenu_3);
				
				break;
			case isControlSound:
				rebuildGraphics(isSet);
			break;
			// Sound is switched off, the link is opened through the platform, and the application
			// exits whether or not the request failed.
			case isHaveGames:	
				MyDispose.isSound=false;
				try {
					fama.platformRequest("http://"+urlName);
				} catch (ConnectionNotFoundException e) {
					e.printStackTrace();
				}
				soundonORoff(false);
				fama.destroyApp(false);
				fama.notifyDestroyed();
				break;
				
			// When options were opened from the pause menu, the loader thread rebuilds the pause
			// screen with isContinue set and the wait form is shown meanwhile. Otherwise the main
			// menu is rebuilt.
			case isSet:	
				if(isShowSub==true)
				{
					this.fama.gameCanvas.isContinue=true;
					this.introState=gBacktoIntro_4;
					fama.myThread=new MyThread(fama,gBacktoIntro_4);
					fama.myThread.start();
					fama.animator.gameState=2;
					fama.display.setCurrent(fama.waitForm);
				}
				else
				{
					this.rebuildGraphics(gMenu_3);
				}
				break;	
		}
	}
	
	/**
	 * The pound or right soft key: on most screens it means no or leave, and on the level-end
	 * screen it means play on.
	 */
	void keySoft2_Pound()
	{
		switch(introState)
		{
			case gSound_1:
				MyDispose.isSound=false;
				rebuildGraphics(gIntro_2);
				break;
				
			case gMenuItem5_16:
			case gBackMenuItem3_33:
				rebuildGraphics(isokEXIT);
			break;
			
			case gMenuItem4_14:	
				
				rebuildGraphics(gMenu_3);
				break;
				
			case isNoGames:
				rebuildGraphics(gMenu_3);
				break;	
			case isHaveGames:	
				rebuildGraphics(gMenu_3);
			break;
			
			// Saving works as on the star path. The play-on action is limited to levels below 21,
			// so at level 21 or above pound only saves the score.
			case gGameOver_41:
				if(this.fama.gameCanvas.gameOver)
				{
					fama.gameDate.recordScore=fama.gameDate.allScore;
					fama.gameDate.allScore=0;
					fama.gameDate.tempGameScore=0;
					fama.gameDate.SaveGameData();
				}
				if(fama.gameDate.level<21)
				{
					if(this.fama.gameCanvas.gameOver)
					{
						// After a loss the lives are refilled to 3 and the game restarts. After a
						// win gRestGame is passed instead.
						fama.gameDate.life=3;
						fama.gameDate.isShow=0;
						fama.myThread=new MyThread(fama,gGotoGame_22);
					}
					else
					{
						fama.myThread=new MyThread(fama,gRestGame);
					}
					this.fama.gameCanvas.isPaused=false;
					fama.myThread.start();
					fama.animator.gameState=2;
					fama.display.setCurrent(fama.waitForm);
				}
			break;
			
			// Confirmed: on its next paint newGame resets the progress and starts play.
			case isNewGame:	
				introState=newGame;
				break;
		}
	}
}
