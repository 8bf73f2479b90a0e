import java.util.TimerTask;

public class Animator extends java.util.TimerTask 
{
    Fama obg;
    int gemeState; 
    public Animator(Fama ob)
    {
        obg=ob;
    }
    public void run()
    {
        switch(gemeState)
        {
            case 0:
                obg.intro.animate();//引子截面
                break;
            case 1:
                obg.gameCanvas.animate();//玩截面
                
                break;
            case 2:
            	obg.waitForm.animate();//等待截面
                break;
            case 3:
                obg.inst.animate();//帮助截面
                break;
        }
    } 
    
}
