/*
 * A coin lands on a random tile of value 1, 2 or 3 and then spins in place. rest places it 100
 * above the tile, animate drops it and then cycles its frame, and paintCoin draws that frame
 * shifted by the background offset.
 */
import javax.microedition.lcdui.Graphics;

public class Coin {
	Fama app;
	int coinX,coinY;
	int coinType;
	int coinCoo;
	int count;
	boolean inMap;
	public Coin(Fama app){
		this.app=app;
		inMap=false;
	}
	void rest(){
		do{
			coinCoo=Math.abs(app.gameCanvas.random.nextInt())%app.myMap.map.length;
		}while
		(app.myMap.map[coinCoo]!=1
				&&app.myMap.map[coinCoo]!=2
				&&app.myMap.map[coinCoo]!=3);				
		inMap=true;
		coinY=app.myMap.mapY[coinCoo]-100;
		coinX=app.myMap.mapX[coinCoo]+120+6;
		
		count=0;
	}
	void paintCoin(Graphics g,int bgX,int bgY)
	{
		if(inMap)
		switch(coinType){
		case Coin_up:
			MyDispose.MyDrawImage(g, app.gameCanvas.coinImg1, coinX+bgX, coinY+bgY-8, 20);
			break;
		case Coin_down:
			MyDispose.MyDrawImage(g, app.gameCanvas.coinImg1, coinX+bgX, coinY+bgY-8, 20);
			break;
		case Coin_type1:
			MyDispose.MyDrawImage(g, app.gameCanvas.coinImg2, coinX+bgX, coinY+bgY-8, 20);
			break;
		case Coin_type2:
			MyDispose.MyDrawImage(g, app.gameCanvas.coinImg3, coinX+bgX, coinY+bgY-8, 20);
			break;
		case Coin_type3:
			MyDispose.MyDrawImage(g, app.gameCanvas.coinImg4, coinX+bgX, coinY+bgY-8, 20);
			break;
		}
	}
	final static int Coin_up=0;
	final static int Coin_down=1;
	final static int Coin_type1=2;
	final static int Coin_type2=3;
	final static int Coin_type3=4;
	void animate(){
		if(inMap)
		if(coinType==Coin_up){
			count++;
			coinY+=10;
			// The coin falls 10 per tick from 100 above, so it reaches mapY exactly after 10
			// ticks. This equality test depends on that offset being a multiple of 10.
			if(coinY==app.myMap.mapY[coinCoo]){
				coinType=Coin_type1;
				count=0;
			}
		}
		else{
			count++;
			if(count==5){
				coinType++;
				// The frames step through type1, type2, type3 and then Coin_down, whose next
				// increment leads back to type1. Each frame is held for 5 ticks.
				if(coinType==Coin_type3+1){
					coinType=Coin_down;
				}
				count=0;
			}
		}
	}
}
