/**
 * Registers a hit when the cell at index shares posY with the hero's tile, count is below the
 * hero's posY, and y lies within 7 pixels of the hero's posX plus 180. If the hero is inactive,
 * states 0-1 and 4-5 become 15 and states 2-3 and 6-7 become 14, scoreReached is set to 1 and
 * stateTimer resets. In every hit case, hit becomes 1 and target 0.
 */
public final class HitChecker
{
  Fama game;
  boolean paused, done;
  int column, y, target, index, hit, state, count; 

  public HitChecker(Fama game)
  {
    this.game=game;
  }
  final void checkHit()
  {
	if(game.levelData.posY[index]==game.levelData.posY[game.game.hero.tileIndex]
                   &&count<game.game.hero.posY&&(Math.abs((game.game.hero.posX+180)-y))<8)
  	{
  		if(!game.game.hero.active)
  		{
  		  switch(game.game.hero.state)
  		  {
  		    case 0:
  		    case 1:
  		     game.game.scoreReached=1;
  		     game.game.hero.state=15;
  		    break;
  		    case 2:
  		    case 3:
  		     game.game.scoreReached=1; 
  		     game.game.hero.state=14;
  		    break;
  		    case 4:
  		    case 5:
  		     game.game.scoreReached=1;
  		     game.game.hero.state=15;
  		    break;
  		    case 6:
  		    case 7:
  		     game.game.scoreReached=1;
  		     game.game.hero.state=14;
  		    break;
  		  }
  		  game.game.hero.stateTimer=0;
  		}
  		hit=1;
  		target=0;
  	}
  }
}
