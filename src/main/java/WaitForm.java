/*
 * Loading screen that is shown while a MyThread runs. Each animate() tick scrolls and
 * colour-cycles the shared background, moves the progress bar toward MyThread.count, and repaints.
 * Once the thread reports over and the bar has caught up, it sets the background phase, then picks
 * the next game state and displayable from the thread's type.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class WaitForm extends Canvas {
	Fama fama;
	static String info = "";
	int count;
	int speed;

	public WaitForm(Fama obj) {
		setFullScreenMode(true);
		fama = obj;
		speed = 1;
	}

	public void paint(Graphics g) {
		// In landscape, only the warning image is drawn, centred on black, instead of the loading
		// screen.
		if(getWidth() > getHeight()){
			 g.setColor(MyDispose.colBlack);
			 g.fillRect(0 , 0 , getWidth() , getHeight());
			 g.drawImage(fama.intro.warning, getWidth()/2,
				getHeight()/2, Graphics.HCENTER | Graphics.VCENTER);
		}else{
			g.setColor(MyDispose.colBlack);
			g.fillRect(0, 0, 240, 320);
			MyDispose.paintGameBg(g);
			g.setColor(MyDispose.colWhite);
			// The bar's width in pixels is count, which grows toward 240.
			g.fillRect(0, 305, count, 3);
			fama.fontWhite.drawString(g, info, 120, 290, Graphics.TOP
					| Graphics.LEFT);
		}
	}

	/**
	 * Case 0 restores every phase length to 200 and restarts the cycle at phase 0. Case 1 copies
	 * the game canvas's current colour so the game continues in the same phase.
	 */
	void setBg(int i) {
		switch (i) {
		case 0: {
			MyDispose.morningMaxCount = 200;
			MyDispose.noonMaxCount = 200;
			MyDispose.nightMaxCount = 200;
			MyDispose.eveningMaxCount = 200;
			MyDispose.bgColor = 0;
			MyDispose.bgColorCount = 1;
		}    	
			break;
		case 1:
			MyDispose.bgColor = fama.gameCanvas.bgColor;
			break;
		}
	}

	void animate() {
		MyDispose.bgAnimate(1);
		if (fama.myThread != null && fama.myThread.over) {
			// 完成
			if (count < MyThread.count) {
				count += 25;
			} else {
				switch (fama.myThread.type) {
				case Intro.gBacktoIntro_4:		// back to intro
				case Intro.gGoalScore_20:
					setBg(0);
					count = 0 ;
					fama.animator.gameState = 0;
					fama.display.setCurrent(fama.intro);
					fama.myThread = null;
					break;
				case Intro.gRestGame: // new game
				case Intro.gGotoGame_22:// restart
					setBg(1);
					count = 0;
					fama.myThread = null;
					fama.animator.gameState = 1;
					fama.display.setCurrent(fama.gameCanvas);
					break;
				case Intro.gBacktoGame_23:// Continue
					setBg(1);
					count = 0;
					fama.myThread = null;
					fama.animator.gameState = 1;
					fama.display.setCurrent(fama.gameCanvas);
					break;
				case 1000: // back from instructions
					setBg(0);
					count = 0;
					fama.myThread = null;
					fama.animator.gameState = 0;
					fama.display.setCurrent(fama.intro);
					break;
				case Intro.gMenuItem1_12:// instructions
					setBg(1);
					count = 0;
					fama.myThread = null;
					fama.animator.gameState = 3;
					fama.display.setCurrent(fama.inst);
					break;
				}
			}
		} else {

			// While loading, the bar creeps 1 pixel per tick and stops 10 short of the thread's
			// latest milestone, so it never reaches the end before the work is done.
			if (count < MyThread.count - 10) {
				count += speed;
			}
		}
		repaint();
	}

}
