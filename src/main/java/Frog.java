/*
 * Drives one enemy frog on a grid map stored as flat arrays, where a step of 1 moves within a row
 * of width mapW and a step of mapW changes rows. Each tick, animate lets logic choose a jump while
 * the frog is idle, then advances the shared count and the state in FrogType: idle blinking, a
 * five-step jump, falling off the map, or dropping in at the start. paintFrog draws the sprite for
 * whatever FrogType animate left behind. After a fall the frog leaves the map, and rest puts it
 * back fifty ticks later.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Frog {
	Fama fama;
	Sprite spFrog;
	
	int FrogX,FrogY;
	int FrogFrame;//青蛙帧
	/**
	 * Index into the flat arrays map, mapX and mapY; FrogCoo / mapW is the row and FrogCoo % mapW
	 * the place within that row.
	 */
	int FrogCoo;//青蛙地图坐标
	int  FrogType;//青蛙动画类型 0正对7正背-11落下 -1吸入-10落地 -14正右-15正左-16背左-13背右-15右-14左 -12开始重起
	
	/**
	 * Tick counter shared by every state: idle blink timing, jump steps at 2, 4, 6, 8 and 10, the
	 * respawn wait, and the drop-in shadow position. Each state change that starts new timing
	 * resets it to 0.
	 */
	int count;

	
	boolean inMap;//青蛙是否在地图中 -- 是否被吃
	

	int level;//当前青蛙级别
	int moveTimes;//检测类中跳跃次数
	/**
	 * Reaches the wait time only by counting up from 0, so a wait of 0 or less never triggers a
	 * move.
	 */
	int logicCount;//等待时间
	int logicLevel;//智能青蛙的当前级别
	int frogNum;//当前青蛙的顺序

	public Frog(Fama f) {
		fama = f;
		inMap=false;
		installImage();
	} 
	
	
	/** 加载青蛙的图片资源 */
	void installImage() {
		try {
			if (spFrog == null) {
				// Frames are cut 25 by 28 pixels from the image; the sprite is built only when
				// missing, so calling this after unInstallImage loads it again.
				spFrog = new Sprite(Image.createImage("/frog.png"), 25, 28);
			}
		} catch (Exception e) {

		}
	}

	/** 删除青蛙的图片资源 */
	void unInstallImage() {
		spFrog = null;
	}
	
	/** 重新放青蛙 */
    void rest(int num){
    	//记录青蛙编号
    	frogNum = num;
    	//出现的地方
    	FrogFrame = 0;
    	count = 0;
    	// Frogs 0, 1 and 2 start on cells 17, 34 and 26; any other number keeps the previous
    	// FrogCoo.
    	switch (num) {
    	case 0:
    		FrogCoo = 17;
    		break;
    	case 1:
    		FrogCoo = 34;
    		break;
    	case 2:
    		FrogCoo = 26;
    		break;
		default:			
			break;
		}
    	//游戏地图的坐标
    	FrogX = fama.myMap.mapX[FrogCoo];
    	// Starts 100 pixels above the cell; in state -1, animate lowers it 10 pixels a tick, so it
    	// lands after 10 ticks, when FrogY equals mapY[FrogCoo] exactly.
    	FrogY = fama.myMap.mapY[FrogCoo]-100;
    	FrogType = -1;
    	//已经在游戏地图里面
    	inMap=true;
    	// Clearing logicCount gives a respawned frog a full wait before its first move.
    	logicCount = 0;
    }
    
    /**
     * Targets cell FrogCoo - mapW, one row back. Mode 0 jumps only when that cell is in the map
     * and holds a nonzero value below 4; otherwise the frog just turns to face type 3. Mode 1
     * jumps unchecked and leaves rightJumpAn to drop the frog on a 0 cell. Both modes act only
     * while FrogType is below 4, so a running jump is not restarted.
     */
    void frogGoRight(int mode){//青蛙往右曲线
    	switch (mode) {
    	case 0:
    		     if(FrogType<4) {
    		    		   if(FrogCoo-fama.myMap.mapW>=0&&fama.myMap.map[FrogCoo-fama.myMap.mapW]!=0&&fama.myMap.map[FrogCoo-fama.myMap.mapW]<4){
                                 FrogType = 7;
                                 FrogFrame=2;
                                 count = 0;}//往右跳
                       else  FrogType = 3;
                    }
    		break;
    	case 1:
    		if(FrogType<4) {
    			FrogType = 7;//往右跳
    			FrogFrame=2;
    			count = 0;
    		}
			break;
		default:			
			break;
		}
    }
    /**
     * Same scheme for cell FrogCoo - 1, turning to type 0 when blocked; the % mapW test refuses a
     * jump from the first place of a row. Mode 1 here has no FrogType check, so calling it
     * mid-jump resets the jump to count 0.
     */
    void frogGoUp(int mode){//青蛙往上曲线
    	switch (mode) {
    	case 0:
		     if(FrogType<4) {
		    		 if(FrogCoo%fama.myMap.mapW!=0&&fama.myMap.map[FrogCoo-1]!=0&&fama.myMap.map[FrogCoo-1]<4){
		    			        FrogType = 4;
								FrogFrame=2;
								count = 0;} //跳上                             
			       else FrogType = 0;
		         }
		break;
    	case 1:
    		   FrogType =4;                     
			   FrogFrame=2;
			   count = 0;
			  break;
		default:			
			break;
		}
    }
    /**
     * Targets FrogCoo + mapW, the next row, and faces type 2 when blocked; mode 1 also skips the
     * FrogType check.
     */
    void frogGoLeft(int mode){//青蛙往左曲线
    	switch (mode) {
    	case 0:
    		     if(FrogType<4) {
    		    		   if(FrogCoo+fama.myMap.mapW<fama.myMap.map.length&&fama.myMap.map[FrogCoo+fama.myMap.mapW]!=0&&fama.myMap.map[FrogCoo+fama.myMap.mapW]<4){
    		    			         FrogType = 6;      // 往左跳
                                    FrogFrame=2;
                                     count = 0;}
                       else FrogType = 2;
                    }
    		break;
    	case 1:
    			FrogType = 6;      // 往左跳
			    FrogFrame=2;
			    count = 0;
			break;
		default:			
			break;
		}
    }
    void frogGoDown(int mode){//青蛙往下曲线
    	switch (mode) {
    	case 0:
    		     if(FrogType<4) {
                      // Example with a width of 6: from cell 17, place 5 in its row, 17 % 6 + 1
                      // equals 6, so cell 18, which starts the next row, is refused and the frog
                      // only faces type 1.
                      if(FrogCoo%fama.myMap.mapW+1!=fama.myMap.mapW&&fama.myMap.map[FrogCoo+1]!=0&&fama.myMap.map[FrogCoo+1]<4)//往下跳
                    	{
                    	           FrogType = 5;
	          				       FrogFrame=2;
	          				       count = 0;}
                       else FrogType = 1;
                    }
    		break;
    	case 1:
    		FrogType = 5;
			FrogFrame=2;
			count = 0;
			break;
		default:			
			break;
		}
    }
    
    /** 画青蛙 */
	void paintFrog(Graphics g, int bgX, int bgY) {
		// Mirrored states shift the sprite 5 pixels right, and every state draws it 18 pixels
		// above FrogY; a state not listed keeps the last transform, frame and position.
		if(inMap){
			
					switch (FrogType) {
		case -16:
			spFrog.setTransform(Sprite.TRANS_MIRROR);
			spFrog.setFrame(3);
			spFrog.setPosition(FrogX + bgX+5, FrogY + bgY-18);
			break;
		case -15:
			spFrog.setTransform(Sprite.TRANS_NONE);
			spFrog.setFrame(3);
			spFrog.setPosition(FrogX + bgX, FrogY + bgY-18);
			break;
		case -14:
			spFrog.setTransform(Sprite.TRANS_MIRROR);
			spFrog.setFrame(3);
			spFrog.setPosition(FrogX + bgX+5, FrogY + bgY-18);
			break;
		case -13:
			spFrog.setTransform(Sprite.TRANS_NONE);
			spFrog.setFrame(3);
			spFrog.setPosition(FrogX + bgX, FrogY + bgY-18);
			break;
		case 0:// 正背右
			spFrog.setTransform(Sprite.TRANS_NONE);
			spFrog.setFrame(FrogFrame);
			spFrog.setPosition(FrogX + bgX, FrogY + bgY-18);
			break;
		case 1:// 反背
			spFrog.setTransform(Sprite.TRANS_MIRROR);
			spFrog.setFrame(FrogFrame);
			spFrog.setPosition(FrogX + bgX+5, FrogY + bgY-18);
			break;
		case 2:// 正正左
			spFrog.setTransform(Sprite.TRANS_NONE);
			spFrog.setFrame(FrogFrame);
			spFrog.setPosition(FrogX + bgX, FrogY + bgY-18);
			break;
		case 3:// 反右
			spFrog.setTransform(Sprite.TRANS_MIRROR);
			spFrog.setFrame(FrogFrame);
			spFrog.setPosition(FrogX + bgX+5, FrogY + bgY-18);
			break;
		case 4:// 往上跳
			spFrog.setTransform(Sprite.TRANS_NONE);
			spFrog.setFrame(FrogFrame);
			spFrog.setPosition(FrogX + bgX, FrogY + bgY-18);
			break;
		case -11:// -落下
			spFrog.setTransform(Sprite.TRANS_NONE);
			spFrog.setFrame(3);
			spFrog.setPosition(FrogX + bgX, FrogY + bgY-18);
			break;
		case 5:// 往下跳
			spFrog.setTransform(Sprite.TRANS_MIRROR);
			spFrog.setFrame(FrogFrame);
			spFrog.setPosition(FrogX + bgX+5, FrogY + bgY-18);
			break;
		case 6:// 往左跳
			spFrog.setTransform(Sprite.TRANS_NONE);
			spFrog.setFrame(FrogFrame);
			spFrog.setPosition(FrogX + bgX, FrogY + bgY-18);
			break;
		case 7:// 往右跳
			spFrog.setTransform(Sprite.TRANS_MIRROR);
			spFrog.setFrame(FrogFrame);
			spFrog.setPosition(FrogX + bgX+5, FrogY + bgY-18);
			break;
		case -10:// 青蛙落地
			spFrog.setTransform(Sprite.TRANS_MIRROR);
			spFrog.setFrame(FrogFrame);
			spFrog.setPosition(FrogX + bgX+5, FrogY + bgY-18);
			break;
		case -1:// 青蛙落入地图
			spFrog.setTransform(Sprite.TRANS_NONE);
			spFrog.setFrame(FrogFrame);
			spFrog.setPosition(FrogX + bgX, FrogY + bgY-18);
			if (count < 4) {
				// count rises by 1 and FrogY by 10 on each drop-in tick, so the shadow y stays
				// fixed: from FrogY = mapY - 100 at count 0, it is mapY + 5 at every count below
				// 4, then mapY + 2 with the second image.
				MyDispose.MyDrawImage(g, fama.gameCanvas.frogShadow1, FrogX + bgX +16, FrogY + bgY
						+ 105- count * 10, 17);

			} else {
				MyDispose.MyDrawImage(g, fama.gameCanvas.manShadow, (FrogX + bgX)+16, (FrogY + bgY
						+ 102)-count * 10, 17);
			}
			break;
		default:
			break;
		  }
		spFrog.paint(g);
		}

	}

	/** 往下跳动画 */
	void downJumpAn() {
		// Runs once per tick with count already incremented: counts 2 and 4 move the sprite along
		// an arc, 6 snaps it onto the target cell or starts a fall, and 8 and 10 finish the
		// landing frames. Only count 10 commits FrogCoo, so during a jump FrogCoo still names the
		// start cell.
		if (count == 2) {
			FrogX += 2;
			FrogY -= 5;
			FrogFrame = 3;
		} else if (count == 4) {
			FrogX += 10;
			FrogY += 7;
			FrogFrame = 4;
		} else if (count == 6) {
			FrogFrame = 5;
			// The last cell of a row or of the map has no cell below it: the frog falls.
			if (FrogCoo % fama.myMap.mapW + 1 == fama.myMap.mapW || FrogCoo + 1 >= fama.myMap.map.length
					|| fama.myMap.map[FrogCoo + 1] == 0) {
				// A fall resets count, so the later steps never run and FrogCoo is never advanced.
				FrogType = -10;
				count = 0;
				FrogX += 10;
				FrogY += 5;
			} else {
				FrogX = fama.myMap.mapX[FrogCoo + 1];
				FrogY = fama.myMap.mapY[FrogCoo + 1];
			}
		} else if (count == 8) {
			FrogFrame = 2;
		} else if (count == 10) {
			FrogCoo++;
			FrogType = 1;
			FrogFrame = 0;
			count = 0;
		}
	}

	/** 往左跳动画 */
	void leftJumpAn() {
		// Follows downJumpAn but steps by mapW and ends facing type 2; a failed landing uses -11
		// instead of -10, and animate handles both the same way.
		if (count == 2) {
			FrogX -= 2;
			FrogY -= 5;
			FrogFrame = 3;
		} else if (count == 4) {
			FrogX -= 10;
			FrogY += 7;
			FrogFrame = 4;
		} else if (count == 6) {
			FrogFrame = 5;
			// The left and down jumps check the map's edge here. A mode 1 jump can start toward an
			// index past the map.
			if ((FrogCoo + fama.myMap.mapW) >= fama.myMap.map.length || fama.myMap.map[FrogCoo + fama.myMap.mapW] == 0) {
				FrogType = -11;// 落下
				FrogX -= 10;
				FrogY += 5;
				count = 0;
			} else {
				FrogX = fama.myMap.mapX[FrogCoo + fama.myMap.mapW];
				FrogY = fama.myMap.mapY[FrogCoo + fama.myMap.mapW];
			}
		} else if (count == 8) {
			FrogFrame = 2;
		} else if (count == 10) {
			FrogCoo += fama.myMap.mapW;
			FrogType = 2;
			FrogFrame = 0;
			count = 0;

		}
	}

	/** 往右跳动画 */
	void rightJumpAn() {
		// Rises 25 and then 14 pixels with a 9-pixel shift before the snap at count 6, and ends
		// facing type 3 with FrogCoo one row back.
		if (count == 2) {
			FrogY -= 25;
			FrogFrame = 3;
		} else if (count == 4) {
			FrogX += 9;
			FrogY -= 14;
			FrogFrame = 4;
		} else if (count == 6) {
			FrogFrame = 5;
			if (fama.myMap.map[FrogCoo - fama.myMap.mapW] == 0) {
				FrogType = -10;
				FrogX += 10;
				FrogY -= 5;
				count = 0;
			} else {
				FrogX = fama.myMap.mapX[FrogCoo - fama.myMap.mapW];
				FrogY = fama.myMap.mapY[FrogCoo - fama.myMap.mapW];
			}
		} else if (count == 8) {
			FrogFrame = 2;
		} else if (count == 10) {
			FrogCoo -= fama.myMap.mapW;
			FrogType = 3;
			FrogFrame = 0;
			count = 0;

		}
	}

	/** 向上跳动画 */
	void upJumpAn() {
		// Same arc as rightJumpAn with x shifted the other way; it lands on FrogCoo - 1 and ends
		// facing type 0.
		if (count == 2) {
			FrogY -= 25;
			FrogFrame = 3;
		} else if (count == 4) {
			FrogX -= 9;
			FrogY -= 14;
			FrogFrame = 4;
		} else if (count == 6) {
			FrogFrame = 5;
			if (fama.myMap.map[FrogCoo - 1] == 0) {
				FrogType = -10;
				FrogX -= 10;
				FrogY -= 5;
				count = 0;
			} else {
				FrogX = fama.myMap.mapX[FrogCoo - 1];
				FrogY = fama.myMap.mapY[FrogCoo - 1];
			}
		} else if (count == 8) {
			FrogFrame = 2;
		} else if (count == 10) {
			FrogCoo--;
			FrogType = 0;
			FrogFrame = 0;
			count = 0;

		}
	}
	/** 逻辑运动 */
	void logic(int level, int time) {
		// Only idle states 0 to 3 advance the wait, so jumps, falls and drop-ins pause it. Each
		// level compares the man's cell manCoo with FrogCoo.
		if (FrogType >= 0 && FrogType < 4) {
			logicCount++;
			switch (level) {
			case 0:// 往下跳
				if (logicCount == time) {
					frogGoDown(1);
					logicCount = 0;
				}
			
				break;
			case 1:// 东西南北
				if (logicCount == time) {

					// Level 1 jumps a row forward while the man's place in his row matches the
					// frog's, else one cell forward; mode 1 skips the checks, so a jump onto a 0
					// cell becomes a fall.
					if (fama.gameCanvas.man.manCoo%fama.myMap.mapW == FrogCoo%fama.myMap.mapW){
						frogGoLeft(1);

					} else {
						frogGoDown(1);
					}
					logicCount = 0;
				}
				break;
			case 2:// 南南北北东西
				if (logicCount == time) {

					// Level 2: with matching places, a larger manCoo gives an unchecked jump a row
					// forward, a smaller one a checked jump a row back.
					if (fama.gameCanvas.man.manCoo%fama.myMap.mapW == FrogCoo%fama.myMap.mapW) {
						if (fama.gameCanvas.man.manCoo > FrogCoo) {
							frogGoLeft(1);

						} else {
							frogGoRight(0);

						}
					} else {
						if (fama.gameCanvas.man.manCoo > FrogCoo) {
							frogGoUp(0);

						} else {
							frogGoDown(1);
						}
					}
					logicCount = 0;
				}
				break;
			case 3:// 东西南北
				if (logicCount == time) {

					// Level 3 tests for the same row by dividing by mapW: in the same row it steps
					// one cell toward the man, otherwise one row toward him. All moves use mode 0,
					// so a blocked way only turns the frog.
					if (fama.gameCanvas.man.manCoo/fama.myMap.mapW == FrogCoo/fama.myMap.mapW){
						if (fama.gameCanvas.man.manCoo > FrogCoo) {
							frogGoDown(0);

						} else {
							frogGoUp(0);

						}

					} else {
						if (fama.gameCanvas.man.manCoo > FrogCoo) {
							frogGoLeft(0);

						} else {
							frogGoRight(0);

						}
					}
					logicCount = 0;
				}
				break;
			
			case 4:// 南南北北东西
				if (logicCount == time) {

					if (fama.gameCanvas.man.manCoo%fama.myMap.mapW == FrogCoo%fama.myMap.mapW) {
						if (fama.gameCanvas.man.manCoo > FrogCoo) {
							frogGoLeft(0);

						} else {
							frogGoRight(0);

						}
					} else {
						// Level 4 reaches here only with unequal places: a larger place for the
						// man means +1, a smaller one means -1.
						if (fama.gameCanvas.man.manCoo%fama.myMap.mapW > FrogCoo%fama.myMap.mapW) {
							frogGoDown(0);

						} else {
							frogGoUp(0);
						}
					}
					logicCount = 0;
				}
				break;
			

			default:
				break;
			}

		}
	}
	
	/** 动画运行 */
	void animate(){
		if(inMap){
			// Maps the game's logic level to a frog level; levels 1 and 3 split frogs by even or
			// odd frogNum, and any other level leaves frogs idle but still animated.
			switch (fama.gameCanvas.logicLevel) {
			case 0:
				logic(1, fama.gameCanvas.frogWaitTime);
				break;
			case 1:// 东西
				if (frogNum%2 == 0) {
					logic(1, fama.gameCanvas.frogWaitTime);
				} else {
					logic(2, fama.gameCanvas.frogWaitTime);
				}
				break;
			case 2:// 南南北北东西
				logic(2, fama.gameCanvas.frogWaitTime);
				break;
			case 3:// 三人东西
				if (frogNum%2 == 0) {
					logic(3, fama.gameCanvas.frogWaitTime);
				} else {
					logic(4, fama.gameCanvas.frogWaitTime);
				}

				break;
			
			default:
				break;
			}
					// Incremented after logic, so a jump started this tick sees count 1, which
					// matches no step; its arc begins on the next tick.
					count++;
					switch (FrogType) {
					case 0:
						// Idle blink: frames 1, 0, 1, 0 at counts 22, 24, 26 and 28, then count
						// wraps to 0 for a 28-tick cycle.
						if (count == 22) {
							FrogFrame = 1;
						} else if (count == 24) {
							FrogFrame = 0;
						} else if (count == 26) {
							FrogFrame = 1;
						} else if (count == 28) {
							FrogFrame = 0;
							count = 0;
						}
						break;
					case 1:
						if (count == 22) {
							FrogFrame = 1;
						} else if (count == 24) {
							FrogFrame = 0;
						} else if (count == 26) {
							FrogFrame = 1;
						} else if (count == 28) {
							FrogFrame = 0;
							count = 0;
						}
					
						break;
					case 2:
						if (count == 22) {
							FrogFrame = 1;
						} else if (count == 24) {
							FrogFrame = 0;
						} else if (count == 26) {
							FrogFrame = 1;
						} else if (count == 28) {
							FrogFrame = 0;
							count = 0;
						}

						break;
					case 3:
						if (count == 22) {
							FrogFrame = 1;
						} else if (count == 24) {
							FrogFrame = 0;
						} else if (count == 26) {
							FrogFrame = 1;
						} else if (count == 28) {
							FrogFrame = 0;
							count = 0;
						}

						break;
					case 4:// 向上跳
						upJumpAn();
						break;
					case 5:
						downJumpAn();
						break;
					case 6:
						leftJumpAn();
						break;
					case 7:
						rightJumpAn();
						break;
					case -10:
					case -11:// 落下
						FrogY += 10;
						// Falls 10 pixels a tick until y 320, then leaves the map with count 0 for
						// the respawn wait below.
						if (FrogY >= 320) {
							FrogType = -12;
							count = 0;
							inMap = false;
						}
						break;
					// States -13 to -16 move diagonally 10 pixels a tick and switch between
					// themselves at x above 100 or below -120; the downward pair leaves the map
					// past y 320, and the upward pair turns downward below y 20.
					case -14:// 正
						FrogX += 10;
						FrogY += 10;
						if (FrogX > 100){
							FrogType = -15;
						}else if(FrogY>320){
							FrogType = -12;
							inMap = false;
							count = 0;
						}
						break;
					case -15:// 左
						FrogX -= 10;
						FrogY += 10;
						if (FrogX<-120){
							FrogType = -14;
						}else if(FrogY>320){
							FrogType = -12;
							inMap = false;
							count = 0;
						}
						break;
					case -13:// 反右
						FrogX -= 10;
						FrogY -= 10;
						if (FrogX<-120) {
							FrogType = -16;
						} else if (FrogY < 20) {
							FrogType = -15;
						}
						break;
					case -16:// 反左
						FrogX += 10;
						FrogY -= 10;
						if (FrogX>100) {
							FrogType = -13;
						} else if (FrogY < 20) {
							FrogType = -14;
						}
						break;
						
					case -1:// 落入地图
						FrogY += 10;
						if (FrogY == fama.myMap.mapY[FrogCoo]) {
							// Lands facing type 2 with count 0, so both the idle blink and the
							// logic wait start from here.
							FrogType = 2;
							count = 0;
						}
						break;
					default:
						break;
					}

		}else{
          // Off the map only state -12 acts: after 50 ticks, rest restarts the same frog number
          // and sets inMap again.
          switch (FrogType) {
       case -12://青蛙重新开始
    	          count++;
    	          if(count==50){
    	        	  rest(frogNum);
    	          }
    	          break;

          	}
 	
		}
	}

}
