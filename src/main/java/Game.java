/*
 * Runs one play screen of a tile-based game: a man moves over the cells of fama.myMap while frogs
 * and clouds are spawned and animated around him, plus a coin from level 9 and dark clouds from
 * level 15. gameStart builds the actors for fama.gameDate.level, and installImage loads the
 * pictures; installImage dereferences man and frog, so gameStart must come first. Key events only
 * store a direction in key, which animate turns into a move once per tick before advancing every
 * actor and calling repaint. paint draws the scene, HUD and soft-key labels from the same fields,
 * and check(i) settles contact between the man, the coin and frog i. Score, lives and level are
 * kept in fama.gameDate; game over, a win and the menu key all leave through fama.waitForm and a
 * new MyThread.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws at fixed coordinates in a 240 by 320 portrait area; paint sets that clip and shows a
 * warning image instead when the canvas is wider than it is tall.
 */
public class Game extends Canvas  {
    /**
     * Source for the cloud flags and speeds in restCloud and for the random death types given to
     * frogs in check.
     */
    Random random;
    
    /**
     * Shared context this canvas reads and writes: gameDate, myMap, intro, fontWhite, display,
     * animator and the wait form.
     */
    Fama fama;
    /**
     * Set to true when the menu key leaves a running game, and to false when game over leaves.
     */
    boolean isContinue;
    /**
     * Toggled by the pause key and forced on by hideNotify; while true, animate skips all gameplay
     * but keeps the lost-life, bonus, game-over and win animations running.
     */
    boolean isPaused;
    
    /**
     * animate tests bonus, then gameOver, then gameWin, so a running bonus animation holds back
     * both the game-over and the win sequence.
     */
    boolean gameOver;
    boolean gameWin;
    boolean bonus;
    /**
     * True from gameOverSet until the lost-life icon has slid below y 350; while it is set, check
     * ignores both the coin and every frog.
     */
    boolean overMove;
    int bntRIGHTX;
    int bntLEFTX;
    
    /**
     * Held direction: 0 none, 1 up, 2 down, 3 right, 4 left, as keyPressed maps them; animate
     * hands it to the man's move methods on each tick.
     */
    int key;
    /**
     * overY is the vertical position of whichever banner is showing, either the game-over banner
     * or the bonus banner and its falling life icon; animate moves only one of them per tick.
     * overX moves toward tempOverX, the x of the life slot being refilled.
     */
    int overY, overX, tempOverX;
    /**
     * Per-tick steps of the falling bonus life icon, set when a bonus starts.
     */
    int overSpeedX, overSpeedY;
    /**
     * Picks the sprite drawn beside the lost life: 0 draws frogOver, 1 draws lightning2, and any
     * other value draws nothing.
     */
    int overMoveType;
    /**
     * Right-anchored position of the life icon being lost and of the sprite that flies into it;
     * gameOverSet sets their start values.
     */
    int overLifeX, overLifeY;
    int overLife1X, overLife1Y;
    
    int logicLevel;
    /**
     * Ticks spent after the sprite reaches the life icon; above 2 the icon is drawn as lifeImg2,
     * and above 4 both start sliding off.
     */
    int lifeCount;
    /**
     * Screen position of the coin icon while the super-man power lasts.
     */
    int coinX, coinY;
    /**
     * Ticks since gameStart; it drives the spawn schedule in animate and stops advancing at 500.
     */
    int gameCount;
    int frogWaitTime;
    /**
     * Scroll offsets added to every map, actor and cloud coordinate; gameStart sets both to 0.
     */
    int bgX,bgY;
    /**
     * Shared counter: the delay before leaving after game over or a win, and the phase marker of
     * the bonus animation, which is 0 while the banner rises.
     */
    int count;
    int frogAmount;
    int cloudAmount;
    int cloudSpeed;
    int bgColor;
    /**
     * Ticks since the super-man coin reached its corner at (60, 15); it selects the star stage in
     * paintSun and, past 90, sends the coin off screen.
     */
    int coinCount;
    /**
     * Only set for levels 15 to 20; lower levels keep the previous value, and they never pass it
     * on, because restDarkCloud is only reached from level 15.
     */
    int lightSpeed;
    /**
     * rainNum is static, so every Game instance shares it; gameStart resets it to 0.
     */
    static int glassNum,rainNum;
    static final int maxGlassNum=28;
    
    Image soil,grass, water, balloon, manShadow,cloud1,cloud2,rain1, rain2, rain3, frogShadow1,darkCloud1,darkCloud2;
    Image changeImg, scoreImg, lifeImg0, lifeImg1, lifeImg2;
    Image levelImg, over, bonusLife, frogOver; 
    Image star0, star1, coinImg1,coinImg2, coinImg3, coinImg4;
    Image stars1,stars2,stars3, stars4,stars5,stars6;
    Image stars11,stars12,stars13, stars14,stars15,stars16;
    Image lightning2,lightning1;
    Image hit;
    /**
     * Digit images, where index d holds /nos/d.png, passed to MyDispose.drawNum for the level and
     * the score.
     */
    Image nos[];
    
    Man man;
    Coin coin;
    /**
     * Five dark clouds, created only when gameStart runs at level 15 or higher.
     */
    DarkCloud darkCloud[];
    /**
     * Always three frogs; setLevel's frogAmount decides how many of them the spawn schedule ever
     * places.
     */
    Frog[] frog;
    /**
     * Ten clouds, one respawned every 50 ticks through restCloud.
     */
    Cloud[] cloud;

    /**
     * Distance from the right screen edge at 240 to the start of the pause label (dx) and of the
     * longer resume label (dx1).
     */
    int dx,dx1;
    /**
     * Soft-key and pause texts, refilled by paint on every frame from the language flags.
     */
    String bntLEFTstr,bntRIGHTstr,bntRIGHTstr1,showPause;
    
    /**
     * Only switches to full-screen mode and creates the random source; no actors exist until
     * gameStart runs.
     */
    public Game(Fama fama) {
		setFullScreenMode(true);
        this.fama = fama;
        random = new Random();
    }

    /**
     * Adds to tempGameScore, not to the shown allScore; animate then raises allScore by 25 per
     * tick until it catches up, so a 100-point frog adds four ticks of counting.
     */
    void gameScoreSet(int num){
		fama.gameDate.tempGameScore+= num;
    }

	public static void paintTest(Graphics g) {
	}

    public static void addTextTest(String str) {
    }
    
    private boolean showNotifyOnGoing;
    
    protected void showNotify() {
        if (showNotifyOnGoing) return;
        showNotifyOnGoing = true;
        showNotifyOnGoing = false;
    }

    /**
     * Pauses the game and stops the intro melody; paint also calls it when the canvas is wider
     * than tall, so turning the device pauses play.
     */
    protected void hideNotify() {
        isPaused = true;
        fama.intro.stopMelody3();
    }

    /**
     * Sets per-level tuning from fama.gameDate.level for levels 0 to 20; any other level matches
     * no case and keeps the values of the previous call. frogAmount never exceeds 3, the size of
     * frog, and cloudAmount never exceeds 7, which fits within the 10 clouds.
     */
    void setLevel(){
            switch (fama.gameDate.level) {
                    // Up to level 14, levels come in groups of three that share a frog count, with
                    // bgColor cycling 0, 1, 2 and frogWaitTime falling 10, 8, 6 within each group.
                    case 0: frogAmount = 1; cloudAmount = 0; logicLevel = 0; bgColor = 0; cloudSpeed = 1;frogWaitTime = 10;break;
                    case 1: frogAmount = 1; cloudAmount = 0; logicLevel = 1 ; bgColor = 1; cloudSpeed = 1;frogWaitTime = 8;break;
                    case 2: frogAmount = 1; cloudAmount = 0; logicLevel = 2 ; bgColor = 2;cloudSpeed = 1;frogWaitTime = 6;break;
                    case 3: frogAmount = 2; cloudAmount = 0; logicLevel = 0; bgColor = 0;cloudSpeed = 1;frogWaitTime = 10;break;
                    case 4: frogAmount = 2; cloudAmount = 0; logicLevel = 1; bgColor = 1;cloudSpeed = 1;frogWaitTime = 8;break;
                    case 5: frogAmount = 2; cloudAmount = 0; logicLevel = 2; bgColor = 2;cloudSpeed = 1;frogWaitTime = 6;break;
                    case 6: frogAmount = 3; cloudAmount = 3; logicLevel = 0; bgColor = 0;cloudSpeed = 1;frogWaitTime = 10;break;
                    case 7: frogAmount = 3; cloudAmount = 4; logicLevel = 1; bgColor = 1;cloudSpeed = 1;frogWaitTime = 8;break;
                    case 8: frogAmount = 3; cloudAmount = 5; logicLevel = 1; bgColor = 2;cloudSpeed = 2;frogWaitTime = 6;break;
                    case 9: frogAmount = 1; cloudAmount = 4; logicLevel = 3; bgColor = 0;cloudSpeed = 2;frogWaitTime = 10;break;
                    case 10:frogAmount = 1; cloudAmount = 5; bgColor = 1;logicLevel = 3; cloudSpeed = 2;frogWaitTime = 8;break;
                    case 11:frogAmount = 1; cloudAmount = 6; bgColor = 2;logicLevel = 3; cloudSpeed = 3;frogWaitTime = 6;break;
                    case 12: frogAmount = 2; cloudAmount = 3; logicLevel = 3; bgColor = 0;cloudSpeed = 2;frogWaitTime = 10;break;
                    case 13: frogAmount = 2; cloudAmount = 4; logicLevel = 3; bgColor = 1;cloudSpeed = 2;frogWaitTime = 8;break;
                    case 14: frogAmount = 2; cloudAmount = 5; logicLevel = 3; bgColor = 2;cloudSpeed = 3;frogWaitTime = 6;break;
                    // From level 15 lightSpeed is set as well and bgColor 3 appears, so the groups
                    // of three no longer hold.
                    case 15: frogAmount = 2; cloudAmount = 3; logicLevel = 3; bgColor = 3;cloudSpeed = 2;frogWaitTime = 8;lightSpeed=2;break;
                    case 16: frogAmount = 2; cloudAmount = 4; logicLevel = 3; bgColor = 2;cloudSpeed = 2;frogWaitTime = 6;lightSpeed=2;break;
                    case 17: frogAmount = 2; cloudAmount = 5; logicLevel = 3; bgColor = 1;cloudSpeed = 3;frogWaitTime = 4;lightSpeed=3;break;
                    case 18: frogAmount = 2; cloudAmount = 5; logicLevel = 3; bgColor = 0;cloudSpeed = 3;frogWaitTime = 6;lightSpeed=3;break;
                    case 19: frogAmount = 2; cloudAmount = 6; logicLevel = 3; bgColor = 3;cloudSpeed = 4;frogWaitTime = 4;lightSpeed=4;break;
                    case 20: frogAmount = 2; cloudAmount = 7; logicLevel = 3; bgColor = 1;cloudSpeed = 5;frogWaitTime = 2;lightSpeed=4;break;
            }
    }

    /**
     * Loads every picture this canvas draws, then the man's and each frog's own pictures. A fresh
     * nos array is made on each call.
     */
    void installImage() {
        nos=new Image[10];
            hit=MyDispose.MyInstallImage("/hit.png");
            
            lightning1=MyDispose.MyInstallImage("/lightning1.png");
            lightning2=MyDispose.MyInstallImage("/lightning2.png");
            
            stars1=MyDispose.MyInstallImage("/stars1.png");stars2=MyDispose.MyInstallImage("/stars2.png");
            stars3=MyDispose.MyInstallImage("/stars3.png");stars4=MyDispose.MyInstallImage("/stars4.png");
            stars5=MyDispose.MyInstallImage("/stars5.png");stars6=MyDispose.MyInstallImage("/stars6.png");
            stars11=MyDispose.MyInstallImage("/stars11.png");stars12=MyDispose.MyInstallImage("/stars12.png");
            stars13=MyDispose.MyInstallImage("/stars13.png");stars14=MyDispose.MyInstallImage("/stars14.png");
            stars15=MyDispose.MyInstallImage("/stars15.png");stars16=MyDispose.MyInstallImage("/stars16.png");
            
            rain1=MyDispose.MyInstallImage("/rain1.png");
            rain2=MyDispose.MyInstallImage("/rain2.png");
            rain3=MyDispose.MyInstallImage("/rain3.png");
            
            cloud1=MyDispose.MyInstallImage("/cloud1.png");
            cloud2=MyDispose.MyInstallImage("/cloud2.png");
            
            manShadow=MyDispose.MyInstallImage("/manShadow.png");
            
            soil = MyDispose.MyInstallImage("/soil.png");
            grass = MyDispose.MyInstallImage("/grass.png");
            water = MyDispose.MyInstallImage("/water.png");
            balloon = MyDispose.MyInstallImage("/balloon.png");
            
            frogShadow1 = MyDispose.MyInstallImage("/frogShadow1.png");
            lifeImg0 = MyDispose.MyInstallImage("/life0.png");
            lifeImg1 = MyDispose.MyInstallImage("/life1.png");
            lifeImg2 = MyDispose.MyInstallImage("/life2.png");
            darkCloud1 = MyDispose.MyInstallImage("/darkCloud1.png");
            darkCloud2 = MyDispose.MyInstallImage("/darkCloud2.png");
            frogOver = MyDispose.MyInstallImage("/frogOver.png");

            star0 = MyDispose.MyInstallImage("/star0.png");
            star1 = MyDispose.MyInstallImage("/star1.png");
            coinImg1 = MyDispose.MyInstallImage("/b1.png");
            coinImg2 = MyDispose.MyInstallImage("/b2.png");
            coinImg3 = MyDispose.MyInstallImage("/b3.png");
            coinImg4 = MyDispose.MyInstallImage("/b4.png");
            
            // The five language-specific images come from a per-language folder; if no language
            // flag is set, they keep whatever they held before this call.
            if (fama.intro.isEnglish) {
                bonusLife= MyDispose.MyInstallImage("/bonusLife.png");
                levelImg = MyDispose.MyInstallImage("/level.png");
                changeImg = MyDispose.MyInstallImage("/change.png");
                over = MyDispose.MyInstallImage("/over.png");
                scoreImg=MyDispose.MyInstallImage("/score.png");
            } else if (fama.intro.isFrench) {
                bonusLife = MyDispose.MyInstallImage("/French/bonusLife.png");
                levelImg = MyDispose.MyInstallImage("/French/level.png");
                changeImg = MyDispose.MyInstallImage("/French/change.png");
                over = MyDispose.MyInstallImage("/French/over.png");
                scoreImg = MyDispose.MyInstallImage("/French/score.png");
            } else if (fama.intro.isGerman) {
                bonusLife = MyDispose.MyInstallImage("/German/bonusLife.png");
                levelImg = MyDispose.MyInstallImage("/German/level.png");
                changeImg = MyDispose.MyInstallImage("/German/change.png");
                over = MyDispose.MyInstallImage("/German/over.png");
                scoreImg = MyDispose.MyInstallImage("/German/score.png");
            } else if (fama.intro.isSpanish) {
                bonusLife = MyDispose.MyInstallImage("/Spanish/bonusLife.png");
                levelImg = MyDispose.MyInstallImage("/Spanish/level.png");
                changeImg = MyDispose.MyInstallImage("/Spanish/change.png");
                over = MyDispose.MyInstallImage("/Spanish/over.png");
                scoreImg = MyDispose.MyInstallImage("/Spanish/score.png");
            } else if (fama.intro.isItalian) {
                bonusLife = MyDispose.MyInstallImage("/Italian/bonusLife.png");
                levelImg = MyDispose.MyInstallImage("/Italian/level.png");
                changeImg = MyDispose.MyInstallImage("/Italian/change.png");
                over = MyDispose.MyInstallImage("/Italian/over.png");
                scoreImg = MyDispose.MyInstallImage("/Italian/score.png");
            }
            
            man.installImage();
            
            for(int i=0;i<10;i++){
                nos[i]=MyDispose.MyInstallImage("/nos/"+i+".png");
            }
            
            
            for(int i=0;i<frog.length;i++){
                frog[i].installImage();
            }
    }
    
    /**
     * Drops the references to every image loaded by installImage, including the man's and the
     * frogs', so it must run before gameRest sets man and frog to null.
     */
    void unInstallImage() {
            hit=null;
            
            lightning2=null;
            lightning1=null;
            
            stars1=null;stars2=null;
            stars3=null;stars4=null;
            stars5=null;stars6=null;
            stars11=null;stars12=null;
            stars13=null;stars14=null;
            stars15=null;stars16=null;
            
            rain1=null;
            rain2=null;
            rain3=null;
            
            cloud1=null;
            cloud2=null;
            
            manShadow=null;

            soil = null;
            grass = null;
            lifeImg2 = null;
            water = null;
            balloon = null;
            
            frogShadow1 = null;
            frogOver = null;
            changeImg = null;
            scoreImg = null;
            lifeImg0 = null;
            lifeImg1 = null;
            levelImg = null;
            darkCloud1 = null;
            darkCloud2 = null;
            nos=null;over=null;
            bonusLife=null;star0 = null;
            star1 = null;coinImg1 = null;
            coinImg2 = null;coinImg3 = null;
            coinImg4 = null;

            
            man.unInstallImage();
            for(int i=0;i<frog.length;i++){
                frog[i].unInstallImage();
            }
    }

    /**
     * Releases the actors and label strings after a game; paint and animate dereference man, frog
     * and cloud, so gameStart must run again before either is called.
     */
    void gameRest() {
            bntLEFTstr=null;bntRIGHTstr=null;bntRIGHTstr1=null;
            man = null;
            frog = null;
            cloud = null;
            
            // Past the last level in setLevel's table, the level wraps back to 0.
            if (fama.gameDate.level > 20) {
                fama.gameDate.level = 0;
            }
    }

    /**
     * Respawns cloud i at speed cloudSpeed or cloudSpeed + 1, with a random last argument from 0
     * to 9; Math.abs is needed because nextInt can be negative and then % returns a negative
     * remainder. Only indices below cloudAmount can get true as the second argument, and only on
     * even random values, about half the time; with cloudAmount 3, for example, cloud 5 always
     * gets false.
     */
    void restCloud(int i) {
            if (i < cloudAmount && random.nextInt() % 2 == 0) {
                cloud[i].rest(Math.abs(random.nextInt() % 2) + cloudSpeed, true, 100, i, Math.abs(random.nextInt() % 10));
            } else {
                cloud[i].rest(Math.abs(random.nextInt() % 2) + cloudSpeed, false, 100, i, Math.abs(random.nextInt() % 10));
            }
    }

    void restFrog(int i) {
        frog[i].rest(i);
    }

    /**
     * animate calls this for indices 0 to 4 at ticks 80 to 400 and passes the level's lightSpeed.
     */
    void restDarkCloud(int i) {
        darkCloud[i].rest(i, lightSpeed);
    }

    /**
     * Takes one life and starts the lost-life animation at that life's HUD slot. paint draws slot
     * i at x 235 - 30 * i, so with 3 lives the count drops to 2 and overLifeX is 175, the third
     * slot, which the HUD loop now draws empty. The sprite starts 25 to the left and 15 above;
     * animate moves it 5 right and 5 down per tick, so it reaches y 265 after three ticks.
     */
    void gameOverSet() {
        fama.gameDate.life--;
        
        overMove=true;
        overLifeX = 235 - 30 * (fama.gameDate.life);
        overLifeY = 265;
        overLife1X = 235 - 30 * (fama.gameDate.life)-25;
        overLife1Y = 250;
        lifeCount=0;
        
        // With lives left, the man's type becomes its second over state; it stays on the left only
        // when it was leftOver, and any other type becomes rightOver2.
        if (fama.gameDate.life > 0) {
            if (man.manType==MyDispose.leftOver) {
                man.manType = MyDispose.leftOver2;
            }else{
                man.manType = MyDispose.rightOver2;
            }
        } else {
            // Last life gone: the banner starts at y -110, above the screen, and the level is
            // reset to 0 for the next game.
            gameOver = true;
            fama.gameDate.isShow = 1;
            fama.gameDate.level = 0;
            overY = -110;
            count = 0;
        }
    }

    /**
     * Only raises the flag; animate then counts the score up and, 20 ticks after it catches up,
     * moves to the next level.
     */
    void gameWinSet() {
        gameWin = true;
    }

    /**
     * Resets flags, counters and offsets and builds every actor for the current level; man.rest
     * runs before setLevel, and setLevel runs before the level-dependent objects are made.
     */
    void gameStart() {
        overMove=false;
        bgX=0;
        bgY=0;
        key = 0;
        rainNum=0;
        bntRIGHTX=210;
        bntLEFTX=24;
        gameOver = false;
        bonus = false;
        gameWin = false;
        cloud = new Cloud[10];
        darkCloud = new DarkCloud[5];
        frog = new Frog[3];
        gameCount = 0;
        count = 0;
        
        
        man = new Man(fama);
        man.rest();
        setLevel();
        
        // The coin and dark clouds exist only from levels 9 and 15; paint and animate test the
        // same thresholds before touching them.
        if (fama.gameDate.level >=9) {
            coin = new Coin(fama);
        }
        if (fama.gameDate.level >=15) {
            for (int i = 0; i < darkCloud.length; i++) {
                darkCloud[i] = new DarkCloud(fama);
            }
        }
        
        for (int i = 0; i < cloud.length; i++) {
            cloud[i] = new Cloud(fama);
        }
        
        // All three frogs are built even when frogAmount is lower; paint draws a frog only while
        // its inMap is true.
        for (int i=0;i<frog.length;i++){
            frog[i]=new Frog(fama);
        }
    }
    /**
     * Draws one map cell at (mx, my) from its code: 1 is soil, 2 soil under grass, 3 and 6 soil
     * under water, and 4 and 5 a balloon drawn 30 pixels higher and shifted 7 or 8 pixels right.
     * Other codes draw nothing, and paint already skips code 0.
     */
    void paintSoil(Graphics g,int mx, int my, int mapR) {
            switch (mapR) {
                    case 1:
                            MyDispose.MyDrawImage(g,soil,mx, my,Graphics.TOP | Graphics.LEFT);
                            break;
                    case 2:
                            MyDispose.MyDrawImage(g,soil,mx, my,Graphics.TOP | Graphics.LEFT);
                            MyDispose.MyDrawImage(g,grass,mx, my,Graphics.TOP | Graphics.LEFT);
                            break;
                    case 3:
                    case 6:
                            MyDispose.MyDrawImage(g,soil,mx, my,Graphics.TOP | Graphics.LEFT);
                            MyDispose.MyDrawImage(g,water,mx, my,Graphics.TOP | Graphics.LEFT);
                            break;
                    case 4:
                            MyDispose.MyDrawImage(g,balloon,mx + 7, my - 30,Graphics.TOP | Graphics.LEFT);
                            break;
                    case 5:
                            MyDispose.MyDrawImage(g,balloon,mx + 8, my - 30,Graphics.TOP | Graphics.LEFT);
                            break;
            }
    }

    /**
     * Draws only in portrait, where width is at most height. Layers go from back to front, so
     * later ones cover earlier ones: background, map cells, coin, frogs, man, dark clouds, clouds,
     * then the HUD and soft keys.
     */
    public void paint(Graphics g) {
        if(getWidth() <= getHeight()) {
            showNotify();
            // Every coordinate below assumes a 240 by 320 screen.
            g.setClip(0,0,240,320);
            //Copy the background picture;
            MyDispose.paintGameBg(g);
            for(int i=0;i<fama.myMap.map.length;i++){
                if (fama.myMap.map[i] != 0) {
                    // Map x values are offsets from the screen's horizontal centre at 120, plus
                    // the scroll offsets.
                    paintSoil(g, 120 + fama.myMap.mapX[i] + bgX, fama.myMap.mapY[i] + bgY,fama.myMap.map[i]);
                }
            }

            if (fama.gameDate.level >= 9) {
                coin.paintCoin(g, bgX, bgY);
            }

            for (int i = 0; i < frog.length; i++) {
                if (frog[i].inMap) {
                    frog[i].paintFrog(g, 120 + bgX, bgY);
                }
            }
            man.paintMan(g, 120 + bgX, bgY);

             if (fama.gameDate.level >= 15) {
                for (int i = 0; i < darkCloud.length; i++) {
                    darkCloud[i].paintDcloud(g, bgX, bgY);
                }
            }

            for (int i = 0; i < cloud.length; i++) {
                cloud[i].paintCloud(g, bgX, bgY);
            }
            //Copy the level picture;
            MyDispose.MyDrawImage(g, levelImg, 10, 5,Graphics.TOP | Graphics.LEFT);
            // The level is stored from 0 but shown from 1, in two digits; the score uses five.
            MyDispose.drawNum(g, nos, 14, 20, 20, 11, fama.gameDate.level + 1, 2);
            //Copy the score picture;
            MyDispose.MyDrawImage(g, scoreImg, 223, 5, Graphics.TOP | Graphics.RIGHT);
            MyDispose.drawNum(g, nos, 180, 20, 20, 11, fama.gameDate.allScore, 5);
            //Copy the change picture;
            MyDispose.MyDrawImage(g, changeImg, 5, 260, Graphics.TOP | Graphics.LEFT);

            // Four life slots run from right to left at x 235, 205, 175 and 145; each slot below
            // the life count is drawn full and the rest empty.
            for (int i = 0; i < 4; i++) {
                if (i < fama.gameDate.life) {
                    MyDispose.MyDrawImage(g,lifeImg0, 235 - 30 * (i), 265, Graphics.TOP | Graphics.RIGHT);
                } else {
                    MyDispose.MyDrawImage(g,lifeImg1, 235 - 30 * (i), 265, Graphics.TOP | Graphics.RIGHT);
                }
            }

            // The lost life is drawn full until the sprite has reached it and lifeCount passes 2,
            // and as lifeImg2 after that.
            if (overMove) {
                if (overLife1Y >= overLifeY&&lifeCount>2) {
                    MyDispose.MyDrawImage(g,lifeImg2, overLifeX, overLifeY, Graphics.TOP | Graphics.RIGHT);
                }else {
                    MyDispose.MyDrawImage(g,lifeImg0, overLifeX, overLifeY, Graphics.TOP | Graphics.RIGHT);
                }
                 switch (overMoveType) {
                    case 0:
                        MyDispose.MyDrawImage(g,frogOver, overLife1X, overLife1Y, Graphics.TOP | Graphics.RIGHT);
                        break;
                    case 1:
                        MyDispose.MyDrawImage(g,lightning2, overLife1X, overLife1Y, Graphics.TOP | Graphics.RIGHT);
                        break;
                 }
             }

            if (gameOver) {
               MyDispose.MyDrawImage(g,over, 120, overY, Graphics.TOP | Graphics.HCENTER);
            }

            // In bonus phase 0 the banner rises; after that the life icon itself falls at (overX,
            // overY).
            if (bonus) {
                if (count == 0) {
                    MyDispose.MyDrawImage(g,bonusLife, 120, overY, Graphics.TOP | Graphics.HCENTER);
                } else {
                    MyDispose.MyDrawImage(g,lifeImg0, overX, overY, Graphics.TOP | Graphics.RIGHT);
                }
            }

            g.setColor(MyDispose.colBlack);
            g.fillRect(0, 300, 240, 20);

            // Labels are refilled on every frame; if no language flag is set, they keep their
            // previous values.
            if(fama.intro.isEnglish){
                dx=60;dx1=70;
                bntLEFTstr = "Menu(*)";
                bntRIGHTstr = "(#)Pause";
                bntRIGHTstr1 = "(#)Resume";
                showPause="Pause";
            }else if(fama.intro.isFrench){
                dx=60;dx1=80;
                bntLEFTstr = "Menu(*)";
                bntRIGHTstr = "(#)Pause";
                bntRIGHTstr1 = "(#)Reprendre";
                showPause="Pause";
            }else if(fama.intro.isGerman){
                dx=60;dx1=135;
                bntLEFTstr = "Menü(*)";
                bntRIGHTstr = "(#)Pause";
                bntRIGHTstr1 = "(#)Wieder aufnehmen";
                showPause="Pause";
            }else if(fama.intro.isSpanish){
                dx=60;dx1=78;
                bntLEFTstr = "Menú(*)";
                bntRIGHTstr = "(#)pausa";
                bntRIGHTstr1 = "(#)Reanudar";
                showPause="pausa";
            }else if(fama.intro.isItalian){
                dx=60;dx1=83;
                bntLEFTstr = "Menu(*)";
                bntRIGHTstr = "(#)pausa";
                bntRIGHTstr1 = "(#)Riprendere";
                showPause="pausa";
            }

            // During game over, neither soft key, nor the pause band, nor the super-man stars are
            // drawn.
            if (!gameOver) {
                // The resume label is longer, so it starts further left: for German, dx1 of 135
                // puts it at x 105, against x 180 for the pause label.
                if(!isPaused)
                    fama.fontWhite.drawString(g, bntRIGHTstr, 240 - dx, 300, Graphics.TOP | Graphics.LEFT);
                else
                    fama.fontWhite.drawString(g, bntRIGHTstr1, 240 - dx1, 300, Graphics.TOP | Graphics.LEFT);
                fama.fontWhite.drawString(g, bntLEFTstr, 2, 300, Graphics.TOP | Graphics.LEFT);
                if(isPaused){
                    g.setColor(MyDispose.colBlack);
                    g.fillRect(5, 152, 230, 20);
                    fama.fontWhite.drawString(g, showPause, 120, 160, Graphics.VCENTER | Graphics.HCENTER);
                }
            
            // The coin is drawn at its flight position, and paintSun adds the star ring for the
            // current stage.
            if (man.superMan){
                MyDispose.MyDrawImage(g,coinImg1, coinX - 1, coinY, Graphics.TOP | Graphics.LEFT);
                paintSun(g);
            }
            }
        }else {
            // Landscape: the game is paused through hideNotify, and the whole canvas is covered,
            // with the warning image centred.
            hideNotify();
            g.setColor(MyDispose.colBlack);
            g.fillRect(0,0,getWidth(),getHeight());
            g.drawImage( fama.intro.warning,getWidth()/2,getHeight()/2,Graphics.VCENTER | Graphics.HCENTER);
        }
    }
    
    /**
     * Animates a ring of six stars around the coin from coinCount. The stage is (coinCount - 5) /
     * 5 with truncating division, so coinCount 0 gives -1 and draws nothing, 1 to 9 give stage 0,
     * and 85 to 89 give stage 16. Stages 0 to 5 add stars1 to stars6 one by one, clockwise from
     * the top; 6 to 11 swap each one for stars11 to stars16 in the same order; 12 to 16 remove
     * them one by one. From coinCount 90 the stage is above 16 and nothing is drawn, one tick
     * before animate starts moving the coin away.
     */
    void paintSun(Graphics g){
        switch ((coinCount - 5) / 5) {
            case 0: MyDispose.MyDrawImage(g,stars1 , coinX+4, coinY - 10, Graphics.TOP | Graphics.LEFT);break;
            case 1: MyDispose.MyDrawImage(g,stars1, coinX+4, coinY - 10, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars2, coinX+17, coinY - 2, Graphics.TOP | Graphics.LEFT);break;
            case 2: MyDispose.MyDrawImage(g,stars1, coinX+4, coinY - 10, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars2, coinX+17, coinY - 2, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars3, coinX+17, coinY +12, Graphics.TOP | Graphics.LEFT);break;
            case 3: MyDispose.MyDrawImage(g,stars1, coinX+4, coinY - 10, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars2, coinX+17, coinY - 2, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars3, coinX+17, coinY +12, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars4, coinX+4, coinY + 19, Graphics.TOP | Graphics.LEFT);break;
            case 4: MyDispose.MyDrawImage(g,stars1, coinX+4, coinY - 10, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars2, coinX+17, coinY - 2, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars3, coinX+17, coinY +12, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars4, coinX+4, coinY + 19, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars5, coinX-8, coinY +12, Graphics.TOP | Graphics.LEFT);break;
            case 5: MyDispose.MyDrawImage(g,stars1, coinX+4, coinY - 10, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars2, coinX+17, coinY - 2, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars3, coinX+17, coinY +12, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars4, coinX+4, coinY + 19, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars5, coinX-8, coinY +12, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars6, coinX-8, coinY - 2, Graphics.TOP | Graphics.LEFT);break;
            // Stage 6 replaces the top star with stars11, and each later stage replaces the next
            // star clockwise.
            case 6: MyDispose.MyDrawImage(g,stars11, coinX+4, coinY - 10, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars2, coinX+17, coinY - 2, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars3, coinX+17, coinY +12, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars4, coinX+4, coinY + 19, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars5, coinX-8, coinY +12, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars6, coinX-8, coinY - 2, Graphics.TOP | Graphics.LEFT);break;
            case 7: MyDispose.MyDrawImage(g,stars11, coinX+4, coinY - 10, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars12, coinX+17, coinY - 2, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars3, coinX+17, coinY +12, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars4, coinX+4, coinY + 19, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars5, coinX-8, coinY +12, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars6, coinX-8, coinY - 2, Graphics.TOP | Graphics.LEFT);break;
            case 8: MyDispose.MyDrawImage(g,stars11, coinX+4, coinY - 10, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars12, coinX+17, coinY - 2, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars13, coinX+17, coinY +12, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars4, coinX+4, coinY + 19, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars5, coinX-8, coinY +12, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars6, coinX-8, coinY - 2, Graphics.TOP | Graphics.LEFT);break;
            case 9: MyDispose.MyDrawImage(g,stars11, coinX+4, coinY - 10, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars12, coinX+17, coinY - 2, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars13, coinX+17, coinY +12, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars14, coinX+4, coinY + 19, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars5, coinX-8, coinY +12, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars6, coinX-8, coinY - 2, Graphics.TOP | Graphics.LEFT);break;
            case 10: MyDispose.MyDrawImage(g,stars11, coinX+4, coinY - 10, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars12, coinX+17, coinY - 2, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars13, coinX+17, coinY +12, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars14, coinX+4, coinY + 19, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars15, coinX-8, coinY +12, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars6, coinX-8, coinY - 2, Graphics.TOP | Graphics.LEFT);break;
            case 11: MyDispose.MyDrawImage(g,stars11, coinX+4, coinY - 10, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars12, coinX+17, coinY - 2, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars13, coinX+17, coinY +12, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars14, coinX+4, coinY + 19, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars15, coinX-8, coinY +12, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars16, coinX-8, coinY - 2, Graphics.TOP | Graphics.LEFT);break;
            // Stage 12 removes the top star, and stages 13 to 16 remove the others in the same
            // clockwise order.
            case 12: MyDispose.MyDrawImage(g,stars12, coinX+17, coinY - 2, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars13, coinX+17, coinY +12, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars14, coinX+4, coinY + 19, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars15, coinX-8, coinY +12, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars16, coinX-8, coinY - 2, Graphics.TOP | Graphics.LEFT);break;
            case 13: MyDispose.MyDrawImage(g,stars13, coinX+17, coinY +12, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars14, coinX+4, coinY + 19, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars15, coinX-8, coinY +12, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars16, coinX-8, coinY - 2, Graphics.TOP | Graphics.LEFT);break;
            case 14: MyDispose.MyDrawImage(g,stars14, coinX+4, coinY + 19, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars15, coinX-8, coinY +12, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars16, coinX-8, coinY - 2, Graphics.TOP | Graphics.LEFT);break;
            case 15: MyDispose.MyDrawImage(g,stars15, coinX-8, coinY +12, Graphics.TOP | Graphics.LEFT); MyDispose.MyDrawImage(g,stars16, coinX-8, coinY - 2, Graphics.TOP | Graphics.LEFT);break;
            case 16: MyDispose.MyDrawImage(g,stars16, coinX-8, coinY - 2, Graphics.TOP | Graphics.LEFT);break;
        }
    }

    /**
     * Settles the coin pickup and then contact between frog i and the man; it changes state only
     * and draws nothing. Both checks are off while overMove is set, so no new hit is registered
     * during the lost-life animation.
     */
    void check(int i){
        if (fama.gameDate.level >= 9 ) {
            // The coin is taken only while it is in the map with a positive coinType and shares
            // the man's cell; its pixel position is copied so animate can fly it from there to the
            // corner, and coinCount restarts the star timer.
            if (!overMove && coin.inMap && coin.coinType > 0 && man.manCoo == coin.coinCoo) {
                coin.inMap = false;
                man.superMan=true;
                coinX=coin.coinX;
                coinY=coin.coinY;
                coinCount=0;
            }
        }
        // Frogs with a negative FrogType are skipped; both outcomes below give the frog a negative
        // type, so each frog counts only once. While man.newMan is set, the man is not hit.
        if (!overMove && !man.newMan && frog[i].inMap && frog[i].FrogType >= 0) {
            // A standing man is hit by a frog in his own cell. A jumping man is hit only by a frog
            // in the next cell in his jump direction whose FrogType equals the value tested for
            // that direction.
            switch (man.manType) {
                case MyDispose.upStand:
                case MyDispose.downStand:
                    if (frog[i].FrogCoo == man.manCoo) {
                        // With the super-man power the frog is worth 100 points and gets a random
                        // type from -13 to -16, since Math.abs(nextInt() % 4) is 0 to 3. Otherwise
                        // the man gets an over type at frame 8, the frog gets -12 and leaves the
                        // map, and overMoveType 0 selects frogOver for the lost-life animation.
                        if (man.superMan) {
                            fama.gameCanvas.gameScoreSet(100);
                           frog[i].FrogType = -13 - Math.abs(random.nextInt() % 4);
                        } else {
                            man.manType = MyDispose.rightOver;
                            man.manFrame = 8;
                            man.count = 0;
                            frog[i].FrogType = -12;
                            frog[i].inMap = false;
                            overMoveType=0;
                        }
                        // The frog's own counter restarts after either outcome.
                        frog[i].count = 0;
                    }
                    break;
                case MyDispose.leftStand:
                case MyDispose.rightStand:
                    if (frog[i].FrogCoo == man.manCoo) {
                        if (man.superMan) {
                            fama.gameCanvas.gameScoreSet(100);
                            frog[i].FrogType = -13-Math.abs(random.nextInt()%4);
                        } else {
                            man.manType = MyDispose.leftOver;
                            man.manFrame = 8;
                            man.count = 0;
                            frog[i].FrogType = -12;
                            frog[i].inMap = false;
                            overMoveType=0;
                        }
                        frog[i].count = 0;
                    }
                    break;
                // Up and down jumps look one cell away, at manCoo - 1 and manCoo + 1; left and
                // right jumps look mapW cells away.
                case MyDispose.upJump:
                    if (frog[i].FrogCoo == man.manCoo - 1&&frog[i].FrogType == 5) {
                        if (man.superMan) {
                            fama.gameCanvas.gameScoreSet(100);
                            frog[i].FrogType = -13-Math.abs(random.nextInt()%4);
                        } else {
                            man.manType = MyDispose.rightOver;
                            man.manFrame = 8;
                            man.count = 0;
                            frog[i].FrogType = -12;
                            frog[i].inMap = false;
                            overMoveType=0;
                        }
                        frog[i].count = 0;
                    }
                    break;
                case MyDispose.downJump:
                    if (frog[i].FrogCoo == man.manCoo + 1&&frog[i].FrogType == 4) {
                        if (man.superMan) {
                            fama.gameCanvas.gameScoreSet(100);
                            frog[i].FrogType= -13-Math.abs(random.nextInt()%4);
                        } else {
                            man.manType = MyDispose.rightOver;
                            man.manFrame = 8;
                            man.count = 0;
                            frog[i].FrogType = -12;
                            frog[i].inMap = false;
                            overMoveType=0;
                        }
                        frog[i].count = 0;
                    }
                    break;
                case MyDispose.leftJump:
                    if (frog[i].FrogCoo == man.manCoo + fama.myMap.mapW&&frog[i].FrogType == 7) {
                        if (man.superMan) {
                            fama.gameCanvas.gameScoreSet(100);
                            frog[i].FrogType = -13-Math.abs(random.nextInt()%4);
                        } else {
                            man.manType = MyDispose.leftOver;
                            man.manFrame = 8;
                            man.count = 0;
                            frog[i].FrogType = -12;
                            frog[i].inMap = false;
                            overMoveType=0;
                        }
                        frog[i].count = 0;
                    }
                    break;
                case MyDispose.rightJump:
                    if (frog[i].FrogCoo == man.manCoo - fama.myMap.mapW&&frog[i].FrogType == 6) {
                        if (man.superMan) {
                            fama.gameCanvas.gameScoreSet(100);
                            frog[i].FrogType = -13-Math.abs(random.nextInt()%4);
                        } else {
                            man.manType = MyDispose.leftOver;
                            man.manFrame = 8;
                            man.count = 0;
                            frog[i].FrogType = -12;
                            frog[i].inMap = false;
                            overMoveType=0;
                        }
                        frog[i].count = 0;
                    }
                    break;
                }
            }
    }

    /**
     * Raw negative codes share each case with a standard key constant. Pause toggles only during
     * play, and the menu key is ignored after game over or a win.
     */
    public void keyPressed(int keyCode) {
        switch (keyCode) {
            case -7:
            case KEY_POUND:
                if (!gameOver && !gameWin)
                    isPaused = !isPaused;
                break;
            case -6:
            case KEY_STAR:
                // Leaving for the menu sets isContinue, prepares the intro state and a new
                // MyThread, sets the animator's gameState to 2 and shows the wait form.
                if (!gameOver && !gameWin) {
                    fama.intro.isShowSub=true;
                    isContinue = true;
                    Intro.introState = Intro.gBacktoIntro_4;
                    fama.myThread = new MyThread(fama, Intro.gBacktoIntro_4);
                    fama.myThread.start();
                    fama.animator.gameState = 2;
                    fama.display.setCurrent(fama.waitForm);
                }
                break;
            // Direction keys only store key; the move happens in animate for as long as the key
            // stays held.
            case -4:
            case KEY_NUM6:
                key = 3;
                break;
            case -3:
            case KEY_NUM4:
                key = 4;
                break;
            case -2:
            case KEY_NUM8:
                key = 2;
                break;
            case -1:
            case KEY_NUM2:
                key = 1;
                break;
        }
    }

    /**
     * Releasing any handled key clears key, including pause, menu and the 5 key that keyPressed
     * ignores; releasing one direction while another is held therefore stops movement.
     */
    public void keyReleased(int keyCode) {
        switch(keyCode) {
        case -7:case -6:
        case -5:case -4:
        case -3:case -2:
        case -1:
        case KEY_POUND:case KEY_STAR:
        case KEY_NUM2:case KEY_NUM4:
        case KEY_NUM5:case KEY_NUM6:
        case KEY_NUM8:
            key = 0;
            break;
        }
    }

    /**
     * Runs one tick. The background animation and the lost-life slide always run; then only one of
     * bonus, game-over, win or play handling runs, in that priority, and repaint is requested at
     * the end.
     */
    public void animate() {
        MyDispose.bgAnimate(0);
            if(overMove){
                // The sprite moves 5 right and 5 down per tick until it reaches the life's y. Then
                // lifeCount counts, and from its fifth tick both icons slide down 3 per tick until
                // overLifeY passes 350, about 29 ticks from 265, which ends overMove.
                if(overLife1Y<overLifeY){
                    overLife1X+=5;
                    overLife1Y+=5;
                }else{
                    lifeCount++;
                    if(lifeCount>4){
                        overLifeY+=3;overLife1Y+=3;
                        if(overLifeY>350){
                            overMove=false;
                        }
                    }
                }
            }

            // bonus, gameOver and gameWin run ahead of the isPaused test, so those animations keep
            // playing while the game is paused.
            if (bonus) {
                // Phase 0 lifts the banner 5 per tick from 100 to 25, which takes 15 ticks. Then
                // the icon falls by overSpeedY and moves right by overSpeedX each tick until it
                // reaches tempOverX; once overY reaches 265 it is clamped there, one life is added
                // and the bonus ends.
                if (count == 0 && overY > 25) {
                    overY -= 5;
                } else {
                    count += 1;
                    if (overY < 265) {
                        overY += overSpeedY;
                    } else {
                        overY = 265;
                        fama.gameDate.life++;
                        bonus = false;
                        count = 0;
                    }

                    if (overX < tempOverX) {
                        overX += overSpeedX;
                    } else {
                        overX = tempOverX;
                    }
                }
            } else {
                // Game over: the banner falls 20 per tick from -110 and passes 100 after 11 ticks;
                // 20 ticks after that, play hands over to the intro with isContinue cleared.
                if (gameOver) {
                    if (overY < 100) {
                        overY += 20;
                    } else {
                        count += 1;
                        if (count >= 20) {
                            isContinue = false;
                            Intro.introState = Intro.gGameOver_41;
                            fama.myThread = new MyThread(fama, Intro.gBacktoIntro_4);
                            fama.myThread.start();
                            fama.animator.gameState = 2;
                            fama.display.setCurrent(fama.waitForm);
                        }
                    }
                } else {
                    if (gameWin) {
                        // A win first lets the shown score catch up with tempGameScore at 25 per
                        // tick, which can also start a bonus; 20 ticks after it catches up, the
                        // level goes up by one and control hands over as it does after game over.
                        if (fama.gameDate.allScore < fama.gameDate.tempGameScore) {
                            fama.gameDate.allScore += 25;
                            // allScore is tested after each 25-point step, so a score that stays a
                            // multiple of 25 earns a bonus at each multiple of 10000 while fewer
                            // than 4 lives are held. With 2 lives, for example, tempOverX is 175
                            // and overSpeedX is (175 - 134) / 10 = 4.
                            if (fama.gameDate.allScore % 10000 == 0 && fama.gameDate.life < 4) {
                                bonus = true;
                                overX = 134;
                                tempOverX = 235 - 30 * (fama.gameDate.life);
                                overSpeedX = (tempOverX - overX) / 10;
                                overSpeedY = 24;
                                overY = 100;
                                count = 0;
                            }
                        } else {
                            count += 1;
                            if (count >= 20) {
                                fama.gameDate.level += 1;
                                Intro.introState = Intro.gGameOver_41;
                                fama.myThread = new MyThread(fama, Intro.gBacktoIntro_4);
                                fama.myThread.start();
                                fama.animator.gameState = 2;
                                fama.display.setCurrent(fama.waitForm);
                            }
                        }
                    } else {
                        // Everything below is the gameplay tick and is skipped while paused.
                        if (!isPaused) {
                            // The coin icon eases toward the corner, each tick covering a fifth of
                            // its distance to y 10 and x 60: from coinY 40 it goes 34, 30, 26, 23,
                            // 21, 19, 18, 17, 16, 15. Once coinY is exactly 15, coinCount counts;
                            // after 90 ticks the coin moves 5 up and 5 left per tick, and the
                            // power ends when coinY drops below -40, 12 ticks later.
                            if (man.superMan) {
                                if (coinY > 15 && coinCount == 0) {
                                    if ((coinY - 10) / 5 != 0) {
                                        coinY -= (coinY - 10) / 5;
                                        if (coinX > 60) {
                                            coinX -= (coinX - 60) / 5;
                                        } else if (coinX < 60) {
                                            coinX += (60 - coinX) / 5;
                                        }
                                    } else {
                                        coinX = 60;
                                        coinY = 15;
                                    }
                                } else if (coinY < 15 && coinCount == 0) {
                                    coinX = 60;
                                    coinY = 15;
                                } else {
                                    coinCount++;
                                    if (coinCount > 90) {
                                        coinX -= 5;
                                        coinY -= 5;
                                        if (coinY < -40) {
                                            man.superMan = false;
                                        }
                                    }
                                }
                            }

                            if (fama.gameDate.allScore < fama.gameDate.tempGameScore) {
                                fama.gameDate.allScore += 25;
                                // Same bonus rule as during a win, but here the icon starts at x
                                // 106 and falls 22 per tick.
                                if (fama.gameDate.allScore % 10000 == 0 && fama.gameDate.life < 4) {
                                    bonus = true;
                                    overX = 106;
                                    tempOverX = 235 - 30 * (fama.gameDate.life);
                                    overSpeedX = (tempOverX - overX) / 10;
                                    overSpeedY = 22;
                                    overY = 100;
                                    count = 0;
                                }
                            }

                            // Moves start only while man.manType is below 4; for any other type, a
                            // held key waits.
                            if (man.manType < 4) {
                                switch (key) {
                                    case 1:
                                        man.manGoUp();
                                        break;
                                    case 2:
                                        man.manGoDown();
                                        break;
                                    case 3:
                                        man.manGoRight();
                                        break;
                                    case 4:
                                        man.manGoLeft();
                                        break;
                                }
                            }

                            // Spawn schedule over the first 500 ticks: the coin resets at tick 100
                            // from level 9; dark clouds 0 to 4 spawn at ticks 80, 160, 240, 320
                            // and 400 from level 15; clouds 0 to 9 spawn every 50 ticks from tick
                            // 0; and frogs 0 to 2 spawn at ticks 50, 100 and 150, each only while
                            // its index is below frogAmount.
                            if (gameCount < 500) {
                                if (fama.gameDate.level >= 9) {
                                    if (gameCount == 100) 
                                        coin.rest();
                                }

                                if(fama.gameDate.level >= 15){
                                    // gameCount / 80 - 1 maps ticks 80 to 400 onto indices 0 to 4,
                                    // matching the five dark clouds, and the bound of 410 stops it
                                    // before index 5.
                                    if (gameCount > 0 && gameCount < 80 + 330) {
                                        if (gameCount % 80 == 0) {
                                            restDarkCloud(gameCount / 80 - 1);
                                        }
                                    }
                                }
                                
                                if (gameCount % 50 == 0) {
                                    restCloud(gameCount / 50);
                                }
                                
                                if (gameCount <= 100 + 50 && gameCount >= 50) {
                                    if (gameCount % 50 == 0) {
                                        // Tick 100 gives frog 1, which spawns only if frogAmount
                                        // is at least 2.
                                        int temp = (gameCount / 50 - 1);
                                        if (temp < frogAmount) {
                                            restFrog(temp);
                                        }
                                    }
                                }
                                gameCount += 1;
                            }

                            // Actors advance in a fixed order each tick: coin, dark clouds, man,
                            // frogs, clouds.
                            if (fama.gameDate.level >=9) {
                                coin.animate();
                            }
                            
                            if (fama.gameDate.level >=15) {
                                for (int i = 0; i < darkCloud.length; i++) {
                                    darkCloud[i].animate();
                                }
                            }
                            
                            man.animate();
                            
                            for (int i = 0; i < frog.length; i++) {
                                frog[i].animate();
                            }

                            for (int i = 0; i < cloud.length; i++) {
                                cloud[i].animate();
                            }
                        }
                    }
                }
            }
            // Repaint is requested on every tick, paused or not, so the pause labels and end
            // animations stay drawn.
            repaint();
    }
}
