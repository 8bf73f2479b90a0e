/**
 * Background loader thread that carries out one screen transition, chosen by type, while WaitForm
 * is shown. Each branch frees or loads images, reads the map, or starts or resets the game,
 * setting the static count to rising milestones as it goes; every branch ends with 240.
 * WaitForm.animate() uses count as the target for its progress bar. It also watches over, which
 * each branch sets only after its last step, and then switches the display. The type values are
 * the Intro state constants, plus 1000 for the return from the instructions screen. A type with no
 * case ends the thread without setting over.
 */
public class MyThread extends Thread {
	static int count = 0;
	int type;
	Fama fama;
	boolean over;

	public MyThread(Fama fama, int type) {
		this.fama = fama;
		this.type = type;
		over = false;
	}

	public void run() {
		switch (type) {
		case Intro.gRestGame: {
			count = 48;
			fama.intro.unInstallImage_Menu();

			count = 60;
			fama.myMap.getMap("/map.mo");

			count = 80;
			fama.gameCanvas.gameStart();

			count = 160;
			fama.gameCanvas.installImage();

			count = 240;
			over = true;
		}
			break;
		case Intro.gBacktoIntro_4: {
			System.out.println("gBacktoIntro_4");
			count = 60;
			fama.gameCanvas.unInstallImage();
			System.out.println("over1");
			count = 120;
			fama.intro.installImage_Menu();
			System.out.println("over2");
			fama.intro.rebuildGraphics(Intro.introState);
			count = 240;
			over = true;
			System.out.println("over");
		}
			break;
		case Intro.gMenuItem1_12: {
			count = 48;
			fama.intro.unInstallImage_Menu();

			count = 60;
			fama.myMap.getMap("/map.mo");
			if (fama.myMap.mapX==null) {
				fama.myMap.getMapXY();
			}
			
			
			count = 80;
			fama.inst.gameInstallimage();

			count = 240;
			over = true;
		}
			break;
		case Intro.gGotoGame_22: {
			count = 48;
			fama.intro.unInstallImage_Menu();

			count = 60;
			fama.myMap.getMap("/map.mo");
			if (fama.myMap.mapX==null) {
				fama.myMap.getMapXY();
			}
			
			count = 80;
			fama.gameCanvas.gameRest();
			fama.gameCanvas.gameStart();

			count = 160;
			fama.gameCanvas.installImage();

			count = 240;
			over = true;
		}
			break;
		case Intro.gBacktoGame_23: {
			count = 60;
			fama.intro.unInstallImage_Menu();

			count = 80;
			fama.gameCanvas.installImage();

			count = 240;
			fama.gameCanvas.isContinue = false;
			over = true;
		}
			break;
		case 1000: {
			count = 48;
			fama.inst.gameUninstallimage();
			
			count = 60;
			fama.intro.rebuildGraphics(1000);
			
			count = 80;
			fama.intro.installImage_Menu();
			
			count = 240;
			over=true;
		}
			break;
		}
	}
}
