/*
 * A dark cloud crosses the map along a tile's row and strikes the player with lightning when it
 * passes overhead. animate moves it and calls check while the player is in a state that can be
 * hit. After a hit the cloud flashes for 10 ticks, then drifts off the map, waits 100 ticks and
 * asks the game canvas to reset it by its index. paintDcloud draws the flash and the cloud from
 * light and count.
 */
import javax.microedition.lcdui.Graphics;

public class DarkCloud {
	Fama app;
	int cloudX,cloudY;
	int speed;
	int lightX,lightY;
	int dCoo;
	int light;
	int count;
	int num;
	boolean rightGo;
	boolean inMap;
	public DarkCloud(Fama app) {
		this.app=app;
	}
	void installImage(){
		
	}
	void rest(int index,int moveSpeed){
		num=index;
		//在草地/雨地
		do{
			dCoo=Math.abs(app.gameCanvas.random.nextInt())%app.myMap.map.length;
		}while
		(app.myMap.map[dCoo]!=1
				&&app.myMap.map[dCoo]!=2
				&&app.myMap.map[dCoo]!=3);				
		
		if(app.gameCanvas.random.nextInt()%2==0){
			rightGo=true;
			cloudX=240;
		}
		else{
			rightGo=false;
			cloudX=-35;
		}
		cloudY=app.myMap.mapY[dCoo]-40;
		speed=moveSpeed;
		light=0;
		inMap=true;
		count=0;
	}
	void paintDcloud(Graphics g,int bgX,int bgY){
		// During the flash count runs from 1 to 9, so the lightning shows on counts 1-4 and 6-9.
		// At count 5 the plain cloud image is laid over the dark one instead.
		if(light==1&&count%5!=0)
		{
			if(rightGo)
			MyDispose.MyDrawImage
			(g, app.gameCanvas.lightning2, cloudX+10+bgX, cloudY+10+bgY, 20);
			else 
			MyDispose.MyDrawImage
			(g, app.gameCanvas.lightning1, cloudX+10+bgX, cloudY+10+bgY, 20);
			
		}
		if(inMap){
			if(rightGo)
			{
				MyDispose.MyDrawImage(g, app.gameCanvas.darkCloud2, cloudX+bgX, cloudY+bgY, 20);
				if(count>0&&count%5==0)
				MyDispose.MyDrawImage(g, app.gameCanvas.cloud1, cloudX+bgX, cloudY+bgY, 20);
			}
			else
			{
				MyDispose.MyDrawImage(g, app.gameCanvas.darkCloud1, cloudX+bgX, cloudY+bgY, 20);
				if(count>0&&count%5==0)
					MyDispose.MyDrawImage(g, app.gameCanvas.cloud2, cloudX+bgX, cloudY+bgY, 20);
			}
		}
	}
	void check(){
		//如果与玩家在同一水平线上
		if(app.myMap.mapY[dCoo]==app.myMap.mapY[app.gameCanvas.man.manCoo]
				//且在玩家上面
				&&cloudY<app.gameCanvas.man.manY
				&&Math.abs(app.gameCanvas.man.manX+120-cloudX)<8){
			// superMan still triggers the flash, but the player's type stays unchanged.
			if(!app.gameCanvas.man.superMan){
				switch(app.gameCanvas.man.manType)
				{
				case MyDispose.upStand:
				case MyDispose.downStand:
				case MyDispose.upJump:
				case MyDispose.downJump:
					app.gameCanvas.overMoveType=1;
					app.gameCanvas.man.manType=15;
					break;
				case MyDispose.leftStand:
				case MyDispose.rightStand:
				case MyDispose.leftJump:
				case MyDispose.rightJump:
					app.gameCanvas.overMoveType=1;
					app.gameCanvas.man.manType=14;
					break;
				}
				app.gameCanvas.man.count=0;
			}
			//闪电状态
			light=1;
			count=0;
		}
	}
	void animate(){
		if(light==1)
		{
			count++;
			if(count==10){
				count=0;
				light=2;
			}
		}
		else if(light==2&&!inMap)
		{
			count++;
			if(count==100){
				app.gameCanvas.restDarkCloud(num);
			}
		}
		else{				
			if(rightGo)
			{
				cloudX-=speed;
				// The man.count limit is 2 when rightGo is true and 4 when it is false.
				if(inMap&&light==0&&!app.gameCanvas.overMove
						&&!app.gameCanvas.man.newMan
						&&(app.gameCanvas.man.manType<4
								||app.gameCanvas.man.manType>=4
								&&app.gameCanvas.man.manType<8
								&&app.gameCanvas.man.count<2)
				)
				check();
				if(cloudX<-30){
					inMap=false;
					light=2;
					count=0;
				}
			}
			else{
				cloudX+=speed;
				if(inMap&&light==0&&!app.gameCanvas.overMove
						&&!app.gameCanvas.man.newMan
						&&(app.gameCanvas.man.manType<4
								||app.gameCanvas.man.manType>=4
								&&app.gameCanvas.man.manType<8
								&&app.gameCanvas.man.count<4)
				)
				check();
				if(cloudX>240){
					inMap=false;
					light=2;
					count=0;
				}
			}
		}
	}
}
