/*
 * Builds every screen and shared helper once, shows the intro, and drives animation through a
 * timer task that runs every 60 ms. startApp loads the beep and the looping intro music, then
 * forwards showNotify to whichever of the game, intro or instruction canvas is current. pauseApp
 * forwards hideNotify and marks the pause. destroyApp saves progress through gameDate.
 */
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.midlet.MIDlet;

public class Fama extends MIDlet{
	Display display=Display.getDisplay(this);
	Timer timer=new Timer();
	Animator animator;
	
	//WAIT
	WaitForm waitForm;
	//INTRO
	Intro intro=new Intro(this);
	//游戏
	Game gameCanvas;
	//数据管理
	GameDate gameDate=new GameDate(this);
	//中文字库
	FuguFont fontWhite,fontBlack;
	//开始游戏
	MyThread myThread;
	//在游戏里面如中按“INST”后显示的说明
	Inst inst;
	MyMap myMap;
	MySound mySound;
	MyDispose md;
	static int pause=0;
	public Fama()
	{
		animator=new Animator(this);
		waitForm=new WaitForm(this);
		gameCanvas=new Game(this);
		mySound=new MySound(this);
		myMap=new MyMap();
		inst=new Inst(this);
		inst.setFullScreenMode(true);
		intro.setFullScreenMode(true);
		waitForm.setFullScreenMode(true);
		gameCanvas.setFullScreenMode(true);
		MyDispose.start();
		// A failed font load is only printed, which leaves one or both fonts null.
		try{
			
			fontBlack=FuguFont.factory("/15_b_Fugu.fnt",15);
			fontWhite=FuguFont.factory("/15_0_Fugu.fnt",15);
		
		}catch(Exception ex){
			System.out.println("create is error");
		}
		timer.schedule(animator,0,60);
		//从INTRO开始
		display.setCurrent(intro);
	}
	public void startApp()
	{
		//加载提示音
		try{
			
			InputStream is = getClass().getResourceAsStream("/beep.mid");	
			intro.sound3 = Manager.createPlayer(is,"audio/midi");
			intro.sound3.prefetch();
			intro.control3 = (VolumeControl)intro.sound3.getControl("VolumeControl");	
		}catch(Exception e){}
		try {	
			//加载背景音乐
			InputStream is = getClass().getResourceAsStream("/intro.mid");	
			intro.sound1 = Manager.createPlayer(is,"audio/midi");
			//预加载
			intro.sound1.prefetch();
			intro.sound1.realize();
			// A loop count of -1 makes the music repeat without end.
			intro.sound1.setLoopCount(-1);
			//获取声音播放器的音量控制器
			intro.control1 = (VolumeControl)intro.sound1.getControl("VolumeControl");	
		} catch (IOException ioe) {
			System.out.println(ioe);//捕获音频文件不能访问异常
		}catch(MediaException me){
			me.printStackTrace();	//捕获播放音频文件异常
		}
		// The cast assumes the current displayable is a Canvas. Any canvas other than these three
		// gets no notification.
		Canvas c=(Canvas)display.getCurrent();
		if(c==gameCanvas)gameCanvas.showNotify();
		else if(c==intro)
			intro.showNotify();
		else if(c==inst)inst.showNotify();
	}
	public void pauseApp()
	{
		//暂停声音
		Canvas c=(Canvas)display.getCurrent();
		if(c==gameCanvas)gameCanvas.hideNotify();
		else if(c==intro)
			intro.hideNotify();
		else if(c==inst)inst.hideNotify();
		// A pause value of 2 is kept as it is; any other value becomes 1.
		if(Fama.pause!=2)
		Fama.pause=1;
	}
	public void destroyApp(boolean unconditional)
	{
		if(gameCanvas.gameOver)
		{
			// After a game over, the total becomes the recorded score and the running totals are
			// cleared. Otherwise both totals are rebuilt from the level, so level 3 saves 3 × 1675
			// = 5025.
			gameDate.recordScore=gameDate.allScore;
			gameDate.allScore=0;
			gameDate.tempGameScore=0;
			gameDate.SaveGameData();
		}
		else {	
			gameDate.allScore=gameDate.level*1675;
			gameDate.tempGameScore=gameDate.level*1675;
			System.out.println("gameDate.allScore=="+gameDate.allScore);
			gameDate.SaveGameData();
		}
		// The animator's ticks end with the MIDlet.
		timer.cancel();
	}
}
