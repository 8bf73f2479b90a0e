/*
 * Timer task that, on each tick, forwards one animation step to whichever Fama screen gameState
 * selects.
 */
import java.util.TimerTask;

public class Animator extends java.util.TimerTask 
{
    Fama fama;
    /**
     * Defaults to 0, the intro screen; any value outside 0 to 3 makes run do nothing.
     */
    int gameState; 
    public Animator(Fama ob)
    {
        fama=ob;
    }
    public void run()
    {
        switch(gameState)
        {
            case 0:
                fama.intro.animate();//引子截面
                break;
            case 1:
                fama.gameCanvas.animate();//玩截面
                
                break;
            case 2:
            	fama.waitForm.animate();//等待截面
                break;
            case 3:
                fama.inst.animate();//帮助截面
                break;
        }
    } 
    
}
