public class MySound {
    Fama obg;
       public  MySound(Fama obg){
        this.obg = obg;
     }   
    
     void addLevel() {
        if (obg.gameDate.levelBar < 5) {
            obg.gameDate.levelBar++;
        }
    }
     void minusLevel() {
         if(obg.gameDate.levelBar>0){
              obg.gameDate.levelBar--;
              if (obg.gameDate.levelBar == 0) {//0 no sound
                MyDispose.isSound = false;
                obg.gameDate.levelBar = 5;
           }
        }
    }
}
