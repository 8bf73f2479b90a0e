/**
 * Steps fama.gameDate.levelBar up to at most 5, or down; reaching 0 on the way down switches
 * MyDispose.isSound off and resets the bar to 5.
 */
public class MySound {
    Fama fama;
       public  MySound(Fama fama){
        this.fama = fama;
     }   
    
     void addLevel() {
        if (fama.gameDate.levelBar < 5) {
            fama.gameDate.levelBar++;
        }
    }
     void minusLevel() {
         if(fama.gameDate.levelBar>0){
              fama.gameDate.levelBar--;
              if (fama.gameDate.levelBar == 0) {//0 no sound
                MyDispose.isSound = false;
                fama.gameDate.levelBar = 5;
           }
        }
    }
}
