/**
 * Holds one car's position, animation and direction; it starts idle and inactive until spawn sets
 * it up. spawn draws random cell indices until it hits a cell valued 1 or 2 below level 28, or 3
 * from level 28 on. An even random value sends the car right from startX 360; otherwise it starts
 * at -35. x comes from the cell's posY plus o, and y from its posX plus 180.
 */
public final class Car
{
  int x;
  int y;
  int type;
  int speed;
  int track; //tile index in the level
  int startX;
  int frame;
  int frameCount;
  int delay;
  boolean active;//are we moving
  boolean flipped;
  boolean idle;
  boolean movingRight;
  Fama game;
  
  public Car(Fama game)
  {
     this.game=game;
	 active=false;
	 idle=true;
  }
 
  final void spawn(int type, boolean flipped, int f, int speed,int o) 
  {
    this.speed=speed;
    this.flipped=flipped; 
    delay=100;
    if(game.game.level<28)
    {
    	do{
    		track=Math.abs(game.game.random.nextInt()) % game.levelData.cells.length;
    	  }while(game.levelData.cells[track]!=1&&game.levelData.cells[track]!=2);
    }
    else
    {
    	do{
    		track=Math.abs(game.game.random.nextInt()) % game.levelData.cells.length;
    	  }while(game.levelData.cells[track]!=3);
    }
    //flip a coin for the side the car comes from
	if(game.game.random.nextInt() % 2 == 0)
	{
       movingRight=true;
	   startX=360;
	   x = (game.levelData.posY[track] -28)+o;
    }   
    else
    {
	   movingRight=false;
       startX=-35;
	   x = (game.levelData.posY[track] -30)+o;
    }
	y = game.levelData.posX[track] + 180;
    this.type = type;
    frame=0;
    active=true;
    idle=false;
  }
}
