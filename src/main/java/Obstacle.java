/**
 * Holds one obstacle's position, width, speed step and lane; it starts not alive.
 */
public final class Obstacle
{
  int x;
  int y;
  int width;
  int speedStep;
  int lane;
  boolean alive;
  Fama game;
  
  public Obstacle(Fama game)
  {
    this.game=game;
	alive=false;
  }
}
