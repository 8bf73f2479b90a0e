/*
 * A cloud picks a target map tile, enters from one side, drifts to that tile's column, may rain on
 * it, and then leaves through the opposite side. animate moves it through the states Cloud_right,
 * Cloud_down, Cloud_over and Cloud_rest, and paintCloud draws the current state shifted by the
 * background offset. Nothing moves until rest is called, because the constructor leaves over set
 * to true.
 */
import javax.microedition.lcdui.Graphics;

public class Cloud {
	Fama app;
	int cloudX,cloudY;
	int targetX;
	int targetCoo;
	int speed;
	int cloudType;
	int count;
	int maxWaitTime;
	int cloudNum;
	boolean rightGo;
	boolean raining;
	boolean inMap;
	boolean over;
	public Cloud(Fama app){
		this.app=app;
		inMap=false;
		over=true;
	}
	void rest(int moveSpeed,boolean rain,int waitTime,int cloudIndex,int offsetY)
	{
		cloudNum=cloudIndex;
		raining=rain;
		maxWaitTime=waitTime;
		//如果雨的数量不足
		if(Game.rainNum<28)
		{
			do{
				//在有草地的网格
				targetCoo=Math.abs(app.gameCanvas.random.nextInt())%app.myMap.map.length;
			}while(app.myMap.map[targetCoo]!=1&&app.myMap.map[targetCoo]!=2);				
		}
		//雨量够，在有雨的网格
		else
		do{
			targetCoo=Math.abs(app.gameCanvas.random.nextInt())%app.myMap.map.length;
		}while(app.myMap.map[targetCoo]!=3);
		// An even random value starts the cloud at x 240 moving left, and an odd one starts it at
		// -35 moving right, so it always exits on the side opposite its entry.
		if(app.gameCanvas.random.nextInt()%2==0){
			rightGo=true;
			cloudX=240;
			cloudY=app.myMap.mapY[targetCoo]-28+offsetY;
		}
		else{
			rightGo=false;
			cloudX=-35;
			cloudY=app.myMap.mapY[targetCoo]-30+offsetY;
		}
		targetX=app.myMap.mapX[targetCoo]+120;
		speed=moveSpeed;
		cloudType=Cloud_right;
		inMap=true;
		over=false;
	}
	void paintCloud(Graphics g,int bgX,int bgY){
		if(inMap){
			switch(cloudType)
			{
			case Cloud_right:
			case Cloud_over:
				if(rightGo)
					MyDispose.MyDrawImage(g, app.gameCanvas.cloud2, cloudX+bgX, cloudY+bgY, 20);
				else
					MyDispose.MyDrawImage(g, app.gameCanvas.cloud1, cloudX+bgX, cloudY+bgY, 20);
				break;
			case Cloud_down:
				if(rightGo)
					MyDispose.MyDrawImage(g, app.gameCanvas.cloud2, cloudX+bgX, cloudY+bgY, 20);
				else
					MyDispose.MyDrawImage(g, app.gameCanvas.cloud1, cloudX+bgX, cloudY+bgY, 20);
				// The rain frame changes every 5 ticks: counts 0-4 and 15-19 draw rain1, counts
				// 5-9 and 20-24 draw rain2, and counts 10-14 and 25-29 draw rain3.
				if(count>=5&&count<15||count>=20)
				{
					if(count>=5&&count<10||count>=20&&count<25)
					{
						MyDispose.MyDrawImage(g, app.gameCanvas.rain2, cloudX+bgX+2, cloudY+bgY+15, 20);
					}
					else if(count>=10&&count<15||count>=25&&count<30)
					{
						MyDispose.MyDrawImage(g, app.gameCanvas.rain3, cloudX+bgX, cloudY+bgY+15, 20);
					}
				}
				else MyDispose.MyDrawImage(g, app.gameCanvas.rain1, cloudX+bgX+1, cloudY+bgY+15, 20);
				break;
			}
		}
	}
	final static int Cloud_right=0;
	final static int Cloud_down=1;
	final static int Cloud_over=2;
	final static int Cloud_rest=3;
	void animate(){
		if(!over)
		switch(cloudType){
		case Cloud_right:
			if(rightGo)
			{
				if(cloudX>targetX)cloudX-=speed;
				else {
					if(raining)
						cloudType=Cloud_down;
					else cloudType=Cloud_over;
					count=0;
				}
			}
			else{
				if(cloudX<targetX)cloudX+=speed;
				else {
					if(raining)
						cloudType=Cloud_down;
					else cloudType=Cloud_over;
					count=0;
				}
			}
			break;
		case Cloud_down:
			count++;
			if(count>=30){
				count=0;
				// A value 1 tile only adds rain, and a value 2 tile also lowers Game.glassNum. A
				// tile already at 3 changes no counter before it is set to 3 again.
				switch(app.myMap.map[targetCoo]){
				case 1:
					Game.rainNum++;
					break;
				case 2:
					Game.glassNum--;
					Game.rainNum++;
					break;
				}
				app.myMap.map[targetCoo]=3;
				cloudType=Cloud_over;
			}
			break;
		case Cloud_over:
			if(rightGo)
			{
				if(cloudX>-35)cloudX-=speed;
				else {
					inMap=false;
					cloudType=Cloud_rest;
					count=0;
				}
			}
			else{
				if(cloudX<240)cloudX+=speed;
				else {
					inMap=false;
					cloudType=Cloud_rest;
					count=0;
				}
			}
			break;
		case Cloud_rest:
			count++;
			if(count>=maxWaitTime){
				count=0;
				over=true;
				// over freezes animate until rest is called again.
				app.gameCanvas.restCloud(cloudNum);
			}
		}
	}
}
