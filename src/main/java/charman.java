/**
 * Moves one unit over a width×height field that wraps around at the edges. setClear puts it at a
 * random point on the left edge (x=0) or the top edge (y=0), loads its stats, and makes it visible
 * with a 50% chance. setMove takes at most one step per call, and setHp(a) hides the unit once hp
 * reaches 0.
 */
class charman {
	int x=0;
	int y=0;
	int width =300;
	int height=300;
	int hp=100;
	int mp=50;
	int img=0;
	int atc=50;
	boolean vis=true;
	
	charman() {
		
	}
	charman(int W,int H){
		width =W;
		height=H;
	}
	
	public void setClear(int h,int m,int a,int i){
		if(ran(100)<50){
			x=0;
			y=ran(height);
		}else{
			x=ran(width);
			y=0;
		}
		hp=h;
		mp=m;
		atc=a;
		img=i;
		if(ran(100)<50){
			vis=true;
		}else{
			vis=false;
		}
	}
	
	public void setX(int x_p){
		x+=x_p;
		if(x>=width){
			x=0;
		}else if(x<0){
			x=width-1;
		}
	}
	public void setY(int y_p){
		y+=y_p;
		if(y>=height){
			y=0;
		}else if(y<0){
			y=height-1;
		}
	}
	public void setMove(int xma,int yma){
		// 目標へ1歩寄る（ときどきランダムにずれる）
		if(xma<x || ran(100)>80){
			setX(-1);
		}else if(xma>x || ran(100)>80){
			setX(1);
		}else if(yma<y || ran(100)>80){
			setY(-1);
		}else if(yma>y || ran(100)>80){
			setY(1);
		}
	}
	public void setMove(){
		// Each test passes for 51..99, a 49% chance, so the unit stays still with about a 0.51⁴ ≈
		// 7% chance.
		if(ran(100)>50){
			setX(-1);
		}else if(ran(100)>50){
			setX(1);
		}else if(ran(100)>50){
			setY(-1);
		}else if(ran(100)>50){
			setY(1);
		}
	}
	public boolean setHp(int a){
		// Returns true on any hit that leaves hp at or below 0, including later hits after the
		// first one.
		hp-=a;
		if(hp<=0){
			vis=false;
			return true;
		}else{
			return false;
		}
	}
	public void setVis(boolean V){
		vis=V;
	}
	public void setHp(){
		hp+=1;
	}
	
	public int getHp(){
		return hp;
	}
	public int getMp(){
		return mp;
	}
	public int getImg(){
		return img;
	}
	public int getAtc(){
		return atc;
	}
	public boolean getVis(){
		return vis;
	}
	public int getX(){
		return x;
	}
	public int getY(){
		return y;
	}
	
	int ran(int max){
		return (int)(Math.random()*max);
	}
}
