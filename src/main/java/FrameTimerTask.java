/*
 * Timer callback that does one job per run, chosen by tick: repaint the menu, update the game,
 * tick the intro, or update and repaint the tutorial scene; any other tick value does nothing.
 */
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;

public final class FrameTimerTask extends TimerTask
{
  int tick;
  private Fama app;
  public FrameTimerTask(Fama app)
  {
    super();
    this.app = app;
  }
  public final void run()
  {
     switch(tick)
     {
      case 0:
    	 GameCanvas2 c = app.menu;
    	 c.repaint(0, 0, 360,  415);
         break;
      case 1:
         app.game.update();
         break;
      case 2: 
    	 app.intro.tick();
         break;
      case 3:
    	 TutorialCanvas tc = app.splash;
    	 tc.scene.update();
    	 tc.repaint(0, 0, 360,  415);
         break;
     }
  }
}
