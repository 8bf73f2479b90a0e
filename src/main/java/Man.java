/*
 * Runs the player character on a tile map as a state machine keyed by manType. animate advances it
 * by one tick each call. Standing states take input from the manGo methods, which start an
 * eight-tick jump that moves the pixel position and then commits the new tile index. Each landing
 * converts the tile, updates the score and the shared Game counters, and can trigger a win, a
 * balloon flight back to tile 9, or game over. paintMan reads the same manType, manFrame and count
 * to choose the mirror, frame and pixel offset. rest must run first, because it loads the sprite
 * that paintMan uses.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.MediaException;

public class Man {
	public Man(Fama fama) {
		this.fama=fama;
	}
	/**
	 * Everything the character touches is reached through this: the tile map (map, mapW, mapX,
	 * mapY), canvas images and score/win/over callbacks, intro sound players and game data.
	 */
	Fama fama;
	/**
	 * Pixel position of the current tile anchor in map space; paintMan adds the scroll offset and
	 * per-frame offsets to it.
	 */
	int manX,manY;
	int manFrame;
	/**
	 * manCoo indexes the flat map array, stored row by row with width mapW, so ±1 moves along a
	 * row and ±mapW moves to another row. count is the per-state tick counter that every branch
	 * compares and resets; newCount times the respawn blink.
	 */
	int manCoo,manType,count,newCount;
	Sprite spMan;
	/**
	 * newMan stays true for 50 animate ticks after a respawn, during which the sprite blinks.
	 */
	boolean superMan,newMan;
	void installImage() {
		try {
			// Cuts 32x34 frames from one sheet. The null check makes repeated calls reuse the
			// loaded sprite, and a load failure is swallowed, leaving spMan null.
			if (spMan==null) spMan=new Sprite(Image.createImage("/man.png"),32,34);
		} catch (Exception e) {}
	}
	void unInstallImage() {
		// Dropping the reference makes the next installImage load the sheet again.
		spMan = null;
	}
	/**
	 * Places the character on tile 9 facing left and marks that tile 2 with glassNum set to 1, so
	 * the start tile counts as already converted. The sprite is loaded last, after the state is
	 * set.
	 */
	void rest() {//初始化数据
		newMan=false;
		superMan=false;
		manFrame=0;
		manCoo=9;newCount=0;
		manType=MyDispose.leftStand;
		count=0;
		fama.myMap.map[manCoo]=2;
		Game.glassNum=1;
		manX=fama.myMap.mapX[manCoo];
		manY=fama.myMap.mapY[manCoo];
		installImage();
	}

	void paintMan(Graphics g,int bgX,int bgY) {//在画布中人物图片的绘制 
		// Each case sets the mirror transform, the frame, and a pixel offset fitted to that frame;
		// bgX and bgY shift map pixels to screen pixels.
		switch (manType) { 
			case MyDispose.upStand:
				spMan.setTransform(Sprite.TRANS_NONE);
				spMan.setFrame(manFrame);
				// Only frames 11 and 12 set a position, matching the stand toggle between those
				// frames; any other frame keeps the previous position.
				switch (manFrame) {
					case 11:spMan.setPosition(manX+bgX-5,manY+bgY-35+6);
						break;
					case 12:spMan.setPosition(manX+bgX-6,manY+bgY-35+6);
						break;
				}
				break;
			case MyDispose.downStand:
				spMan.setTransform(Sprite.TRANS_MIRROR);
				spMan.setFrame(manFrame);
				spMan.setPosition(manX+bgX-5,manY+bgY-33+6);
				break;
			case MyDispose.leftStand:
				spMan.setTransform(Sprite.TRANS_NONE);
				spMan.setFrame(manFrame);
				spMan.setPosition(manX+bgX-5,manY+bgY-33+6);
				break;
			case MyDispose.rightStand:
				spMan.setTransform(Sprite.TRANS_MIRROR);
				spMan.setFrame(manFrame);
				switch (manFrame) {
					case 11:spMan.setPosition(manX+bgX-7,manY+bgY-34+6);
						break;
					case 12:spMan.setPosition(manX+bgX-6,manY+bgY-34+6);
						break;
				}
				break;
			case MyDispose.upJump:
			case MyDispose.leftJump:
				spMan.setTransform(Sprite.TRANS_NONE);
				spMan.setFrame(manFrame);
				spMan.setPosition(manX+bgX-8,manY+bgY-33+6);
				break;
			case MyDispose.downJump:
				spMan.setTransform(Sprite.TRANS_MIRROR);
				spMan.setFrame(manFrame);
				spMan.setPosition(manX+bgX-3,manY+bgY-33+6);
				break;
			case MyDispose.rightJump:
				spMan.setTransform(Sprite.TRANS_MIRROR);
				spMan.setFrame(manFrame);
				spMan.setPosition(manX+bgX-5,manY+bgY-33+6);
				break;
			case MyDispose.leftOver:
				spMan.setTransform(Sprite.TRANS_NONE);
				spMan.setFrame(manFrame);
				spMan.setPosition(manX+bgX-5,manY+bgY-33+6);
				break;
			case MyDispose.rightOver:
				spMan.setTransform(Sprite.TRANS_MIRROR);
				spMan.setFrame(manFrame);
				spMan.setPosition(manX+bgX-5,manY+bgY-33+6);
				break;
			case MyDispose.leftFly:
				spMan.setTransform(Sprite.TRANS_NONE);
				spMan.setFrame(manFrame);
				switch (manFrame){
					case 5:
						spMan.setPosition(manX+bgX-12,manY+bgY-33);
						break;
					case 6:
						spMan.setPosition(manX+bgX-10,manY+bgY-33);
						break;
					case 7:
						spMan.setPosition(manX+bgX-8,manY+bgY-33);
						break;
				}
				// The balloon is drawn 55 pixels above the anchor while flying.
				MyDispose.MyDrawImage(g,fama.gameCanvas.balloon,manX+bgX ,manY+bgY-55,20);
				break;
			case MyDispose.rightFly://在此方块的上下左右气球绘制  
				spMan.setTransform(Sprite.TRANS_MIRROR);
				spMan.setFrame(manFrame);
				spMan.setPosition(manX+bgX-10,manY+bgY-33);
				MyDispose.MyDrawImage(g,fama.gameCanvas.balloon,manX+bgX,manY+bgY-55,20);
				// Replaces the position set just above whenever the frame is 5, 6 or 7.
				switch (manFrame){
					case 5:
						spMan.setPosition(manX+bgX-8,manY+bgY-33);
						break;
					case 6:
						spMan.setPosition(manX+bgX-10,manY+bgY-33);
						break;
					case 7:
						spMan.setPosition(manX+bgX-12,manY+bgY-33);
						break;
				}
				break;
			case MyDispose.rightOver2:
				spMan.setTransform(Sprite.TRANS_MIRROR);
				spMan.setFrame(manFrame);
				spMan.setPosition(manX+bgX-5,manY+bgY-33+6);
				// Stars rise by count/3 pixels and switch every 5 ticks: star0 at count 0-4 and
				// 10-14, star1 at 5-9 and 15-19, and none from 20, when animate respawns.
				if (count>=5&&(count<10||(count>=15))) {
					if (((count>=5)&&(count<10))||((count>=15)&&(count<20)))
						MyDispose.MyDrawImage(g,fama.gameCanvas.star1,manX+bgX-12,manY+bgY-45-(count/3),20);
				}
				else MyDispose.MyDrawImage(g,fama.gameCanvas.star0,manX+bgX-22,manY+bgY-45-(count/3),20);
				break;
			case MyDispose.leftOver2:
				spMan.setTransform(Sprite.TRANS_NONE);
				spMan.setFrame(manFrame);
				spMan.setPosition(manX+bgX-5,manY+bgY-33+6);
				// Same scheme with a 4-tick period: star0 at count 0-3, 8-11 and 16-19, star1 at
				// 4-7 and 12-15.
				if (count>=4&&(count<8||(count>=12))&&(count<16||(count>=20))) {
					if (((count>=4)&&(count<8))||((count>=12)&&(count<16)))
						MyDispose.MyDrawImage(g,fama.gameCanvas.star1,manX+bgX+4,manY+bgY-45-(count/3),20);
				}
				else MyDispose.MyDrawImage(g,fama.gameCanvas.star0,manX+bgX-6,manY+bgY-45-(count/3),20);
				break;
		}
		if (manFrame!=10&&manType!=MyDispose.rightFly)
		{}
		// Types 14 and 15 draw the hit image in place of the sprite. During the respawn blink the
		// sprite is skipped on ticks where count%5 is 0.
		if (manType<14) {
			if (newMan) {
				if (count%5!=0) spMan.paint(g);
			}
			else spMan.paint(g);
		}
		else MyDispose.MyDrawImage(g,fama.gameCanvas.hit,manX+bgX-12,manY+bgY-88-49,20);
	}

	//人物移动
	void manGoRight() { 
		// Input is accepted only while manType is below 4, so a jump or fall already running
		// ignores new moves. The target is manCoo-mapW, one row back; off the map or tile 0 only
		// turns the character, otherwise the jump starts at count 0.
		if (manType<4) {
			if (((manCoo-fama.myMap.mapW)<0)||(fama.myMap.map[manCoo-fama.myMap.mapW]==0)) {
				manFrame=11;
				count=0;
				manType=MyDispose.rightStand;
			}
			else {
				manType=MyDispose.rightJump;
				manFrame=13;
				count=0;
			}
		}
	}

	void manGoUp() {
		if (manType<4) {
			// The target is manCoo-1; column 0 (manCoo%mapW==0) or tile 0 only turns.
			if (((manCoo%(fama.myMap.mapW))==0)||(fama.myMap.map[manCoo-1]==0)) {
				manFrame=11;
				count=0;
				manType=MyDispose.upStand;
			}
			else {
				manType=MyDispose.upJump;
				manFrame=13;
				count=0;
			}
		}

	}

	void manGoLeft() { 
		if (manType<4) {
			// The target is manCoo+mapW, one row on; past the end of the array or tile 0 only
			// turns.
			if (((manCoo+fama.myMap.mapW)>=fama.myMap.map.length)||(fama.myMap.map[manCoo+fama.myMap.mapW]==0)) {
				manFrame=0;
				count=0;
				manType=MyDispose.leftStand;
			}
			else {
				manType=MyDispose.leftJump;
				manFrame=2;
				count=0;
			}
		}
	}

	void manGoDown() {
		if (manType<4) {
			// The target is manCoo+1; the last column blocks, e.g. mapW 7 and manCoo 13 give
			// 13%7+1 = 7.
			if (((manCoo%(fama.myMap.mapW)+1)==fama.myMap.mapW)||(fama.myMap.map[manCoo+1]==0)) {
				manFrame=0;
				count=0;
				manType=MyDispose.downStand;
			}
			else {
				manType=MyDispose.downJump;
				manFrame=2;
				count=0;
			}
		}
	}

	//向各方向方跳动画
	void downJumpAn() {
		// Ticks 2 and 4 move by fixed pixel steps, tick 6 snaps to the target tile's pixel, and
		// tick 8 commits manCoo. Until tick 8, moves and tile checks still use the old tile.
		if (count==2) {
			try {
				// Sound is skipped when it is disabled or intro.isInst is set; the volume is
				// levelBar*20, so 3 gives 60. A start failure is printed and the jump goes on.
				if (MyDispose.isSound&&(!fama.intro.isInst)) {
					fama.intro.sound3.start()	;
					fama.intro.control3.setLevel(fama.gameDate.levelBar*20);
				}
			} catch (MediaException e) {
				e.printStackTrace();
			}
			manX+=12;
			manY+=8;
			manFrame=4;
		}
		else if (count==4) {
			manFrame=3;
			manX+=4;
			manY+=8;
		}
		else if (count==6) {
			manX= fama.myMap.mapX[manCoo+1];
			manY= fama.myMap.mapY[manCoo+1];
			manFrame=2;
		}
		else if (count==8)  {
			manCoo++;
			manType=MyDispose.downStand;
			manFrame=0;
			count=0;
			if (manFrame==8) {}
			else {
				// Landing on 1 or 3 makes the tile 2, adds 25 and increments glassNum; reaching
				// maxGlassNum adds 1000 and sets the win. Tile 3 also decrements rainNum, and
				// other values are left as they are.
				switch (fama.myMap.map[manCoo]) {
					case 1:
						fama.gameCanvas.gameScoreSet(25)	;
						fama.myMap.map[manCoo]=2;
						Game.glassNum++;
						if (Game.glassNum==Game.maxGlassNum) {
							fama.gameCanvas.gameScoreSet(1000)	;
							fama.gameCanvas.gameWinSet();
						}
						break;
					case 3:
						fama.gameCanvas.gameScoreSet(25);
						fama.myMap.map[manCoo]=2;
						Game.glassNum++;
						Game.rainNum--;
						if (Game.glassNum==Game.maxGlassNum) {
							fama.gameCanvas.gameScoreSet(1000)	;
							fama.gameCanvas.gameWinSet();
						}
						break;
				}
			}
		}
	}

	void rightJumpAn() {
		if (count==2) {
			try {
				if (MyDispose.isSound&&(!fama.intro.isInst)) {
					fama.intro.sound3.start();
					fama.intro.control3.setLevel(fama.gameDate.levelBar*20);
				}
			} catch (MediaException e) {
				e.printStackTrace();
			}
			manX+=10;
			manY-=30;
			manFrame=14;
		}
		else if (count==4) {
			manFrame=15;
			manX+=4;
			manY-=10;
		}
		else if (count==6) {
			manX= fama.myMap.mapX[manCoo-fama.myMap.mapW];
			manY= fama.myMap.mapY[manCoo-fama.myMap.mapW];
			manFrame=13;
		}
		else if (count==8) {
			manCoo-=fama.myMap.mapW;
			manType=MyDispose.rightStand;
			manFrame=11;
			count=0;
			if (manFrame==8) {}
			else {
				switch (fama.myMap.map[manCoo]) {
					case 1:
						fama.gameCanvas.gameScoreSet(25);
						fama.myMap.map[manCoo]=2;
						Game.glassNum++;
						if (Game.glassNum==Game.maxGlassNum) {
							fama.gameCanvas.gameScoreSet(1000);
							fama.gameCanvas.gameWinSet();
						}
						break;
					case 3:
						fama.gameCanvas.gameScoreSet(25);
						fama.myMap.map[manCoo]=2;
						Game.glassNum++;
						Game.rainNum--;
						if (Game.glassNum==Game.maxGlassNum) {
							fama.gameCanvas.gameScoreSet(1000);
							fama.gameCanvas.gameWinSet();
						}
						break;
					// Only the right and up jumps handle 4 and 5: the tile is cleared to 0 and the
					// character flies back to tile 9.
					case 4:
					case 5:
						fama.myMap.map[manCoo]=0;
						manType=MyDispose.leftFly;
						manFrame=5;
						break;
				}
			}
		}
	}

	void upJumpAn() {
		if (count==2) {
			try {
				if (MyDispose.isSound&&(!fama.intro.isInst)) {
					fama.intro.sound3.start();
					fama.intro.control3.setLevel(fama.gameDate.levelBar*20);
				}
			} catch (MediaException e) {
				e.printStackTrace();
			}
			manX-=10;
			manY-=30;
			manFrame=14;
		}
		else if (count==4) {
			manFrame=15;
			manX-=4;
			manY-=10;
		}
		else if (count==6) {
			manX=fama.myMap.mapX[manCoo-1];
			manY=fama.myMap.mapY[manCoo-1];
			manFrame=13;
		}
		else if (count==8) {
			manCoo--;
			manType=MyDispose.upStand;
			manFrame=11;
			count=0;
			if (manFrame==8) {}
			else {
				switch (fama.myMap.map[manCoo]) {
					case 1:
						fama.gameCanvas.gameScoreSet(25);
						fama.myMap.map[manCoo]=2;
						Game.glassNum++;
						if (Game.glassNum==Game.maxGlassNum) {
							fama.gameCanvas.gameScoreSet(1000);
							fama.gameCanvas.gameWinSet();
						}
						break;
					case 3:
						fama.gameCanvas.gameScoreSet(25);
						fama.myMap.map[manCoo]=2;
						Game.glassNum++;
						Game.rainNum--;
						if (Game.glassNum==Game.maxGlassNum) {
							fama.gameCanvas.gameScoreSet(1000);
							fama.gameCanvas.gameWinSet();
						}
						break;
					case 4:
					case 5:
						fama.myMap.map[manCoo]=0;
						manType=MyDispose.rightFly;
						manFrame=5;
						break;
				}
			}
		}
	}

	void leftJumpAn() {
		if (count==2) {
			try {
				if (MyDispose.isSound&&(!fama.intro.isInst)) {
					fama.intro.sound3.start();
					fama.intro.control3.setLevel(fama.gameDate.levelBar*20);
				}
			} catch (MediaException e) {
				e.printStackTrace();
			}
			manX-=12;
			manY+=8;
			manFrame=4;
		}
		else if (count==4) {
			manFrame=3;
			manX-=4;
			manY+=8;
		}
		else if (count==6) {
			manX=fama.myMap.mapX[manCoo+fama.myMap.mapW];
			manY=fama.myMap.mapY[manCoo+fama.myMap.mapW];
			manFrame=2;
		}	
		else if (count==8) {
			manCoo+=fama.myMap.mapW;
			manType=MyDispose.leftStand;
			manFrame=0;
			count=0;
			if (manFrame==8) {}
			else {
				switch (fama.myMap.map[manCoo]) {
					case 1:
						fama.gameCanvas.gameScoreSet(25);
						fama.myMap.map[manCoo]=2;
						Game.glassNum++;
						if (Game.glassNum==Game.maxGlassNum) {
							fama.gameCanvas.gameScoreSet(1000);
							fama.gameCanvas.gameWinSet();
						}
						break;
					case 3:
						fama.gameCanvas.gameScoreSet(25);
						fama.myMap.map[manCoo]=2;
						Game.glassNum++;
						Game.rainNum--;
						if (Game.glassNum==Game.maxGlassNum) {
							fama.gameCanvas.gameScoreSet(1000);
							fama.gameCanvas.gameWinSet();
						}
						break;
				}
			}
		}
	}

	void animate() {//动画处理方法
		// Each frog is checked before the character advances, except when gameState is 3.
		if (fama.animator.gameState!=3)
			for (int i=0;i<fama.gameCanvas.frog.length;i++) fama.gameCanvas.check(i);
		// count is incremented before dispatch, so a state entered at count 0 sees 1 on its first
		// tick, and jump steps fire at 2, 4, 6 and 8.
		count++;
		if (newMan) {
			newCount++;
			if (newCount>=50) {
				newMan=false;
				newCount=0;
			}
		}
		switch (manType) { 
			case MyDispose.upStand:
			case MyDispose.downStand:
			case MyDispose.leftStand:
			case MyDispose.rightStand:
				// Standing alternates the base frame and the next one every 5 ticks, a 10-tick
				// cycle.
				if (count==5) manFrame++;
				else if (count==10) {
					manFrame--;
					count=0;
				}
				break;
			case MyDispose.upJump:
				upJumpAn();
				break;
			case MyDispose.downJump:
				downJumpAn();
				break;
			case MyDispose.leftJump:
				leftJumpAn();
				break;
			case MyDispose.rightJump:
				rightJumpAn();
				break;
			case MyDispose.leftOver:
				// From frame 8, set by case 14: tick 5 gives 9, tick 10 gives 10 and moves the
				// sprite 3 left and 11 down, and tick 15 reaches 11, which is pinned back to 10
				// while gameOverSet is called.
				if (count==5) {
					if (manFrame<11) {
						manFrame++;
						if (manFrame==10) {
							manX-=3;
							manY+=11;
						}
						else  if (manFrame==11) {
							manFrame=10;
							fama.gameCanvas.gameOverSet();
						}
					}
					count=0;
				}
				break;
			case MyDispose.rightOver:
				if (count==5) {
					if (manFrame<11) {
						manFrame++;
						if (manFrame==10) {
							manX+=3;
							manY+=11;
						}
						else  if (manFrame==11) {
							manFrame=10;
							fama.gameCanvas.gameOverSet();
						}
					}
					count=0;
				}
				break;
			case MyDispose.leftFly:
				// Frames cycle 5, 6, 7, 6 every 4 ticks, a 16-tick period.
				if (count==4) manFrame=6;
				else if (count==8) manFrame=7;
				else if (count==12) manFrame=6;
				else if (count==16) {
					manFrame=5;
					count=0;
				}
				// Rises 2 and moves 1 left per tick until at or above tile 9's y, then moves 2
				// left per tick until at its x, then snaps to tile 9 exactly and processes it like
				// a landing.
				if (manY>fama.myMap.mapY[9]) {
					manY-=2;
					manX-=1;
				}
				else if (manX>fama.myMap.mapX[9]) {
					manX-=2;
				}
				else {
					manX=fama.myMap.mapX[9];
					manY=fama.myMap.mapY[9];
					manCoo=9;
					manType=MyDispose.leftStand;
					manFrame=0;
					count=0;
					if (manFrame==8) {}
					else 
					{switch (fama.myMap.map[manCoo]) {
					case 1:
						fama.gameCanvas.gameScoreSet(25);
						fama.myMap.map[manCoo]=2;
						Game.glassNum++;
						if (Game.glassNum==Game.maxGlassNum) {
							fama.gameCanvas.gameScoreSet(1000);
							fama.gameCanvas.gameWinSet();
						}
						break;
					case 3:
						fama.gameCanvas.gameScoreSet(25);
						fama.myMap.map[manCoo]=2;
						Game.glassNum++;
						Game.rainNum--;
						if (Game.glassNum==Game.maxGlassNum) {
							fama.gameCanvas.gameScoreSet(1000);
							fama.gameCanvas.gameWinSet();
						}
						break;
				}
					}
				}
				break;
			case MyDispose.rightFly:
				if (count==4) manFrame=6;
				else if (count==8) manFrame=7;
				else if (count==12) manFrame=6;
				else if (count==16) {
					manFrame=5;
					count=0;
				}
				// Mirror of the left flight, moving right and ending facing down.
				if (manY>fama.myMap.mapY[9]) {
					manY-=2;
					manX+=1;
				}
				else if (manX<fama.myMap.mapX[9]) {
					manX+=2;
				}
				else {
					manX=fama.myMap.mapX[9];
					manY=fama.myMap.mapY[9];
					manCoo=9;
					manType=MyDispose.downStand;
					manFrame=0;
					count=0;
					if (manFrame==8) {}
					else {
						switch (fama.myMap.map[manCoo]) {
						case 1:
							fama.gameCanvas.gameScoreSet(25);
							fama.myMap.map[manCoo]=2;
							Game.glassNum++;
							if (Game.glassNum==Game.maxGlassNum) {
								fama.gameCanvas.gameScoreSet(1000);
								fama.gameCanvas.gameWinSet();
							}
							break;
						case 3:
							fama.gameCanvas.gameScoreSet(25);
							fama.myMap.map[manCoo]=2;
							Game.glassNum++;
							Game.rainNum--;
							if (Game.glassNum==Game.maxGlassNum) {
								fama.gameCanvas.gameScoreSet(1000);
								fama.gameCanvas.gameWinSet();
							}
							break;
						}
					}
				}
				break;
			case MyDispose.rightOver2:
			case MyDispose.leftOver2:
				// After 20 ticks of stars, respawns on the same tile facing left and starts the
				// 50-tick blink.
				if (count>=20) {
					newMan=true;
					count=0;
					manFrame=0;
					newCount=0;
					manType=MyDispose.leftStand;
					manX=fama.myMap.mapX[manCoo];
					manY=fama.myMap.mapY[manCoo];
				}
				break;
			case 14:
				// Hit states 14 and 15 show the hit image for 10 ticks, then fall over starting at
				// frame 8.
				if (count>=10) {
					manType=MyDispose.leftOver;
					manFrame=8;
					count=0;
				}
				break;
			case 15:
				if (count>=10) {
					manType=MyDispose.rightOver;
					manFrame=8;
					count=0;
				}
				break;
		}
	}
}
