/**
 * Tracks one object moving through a width×height field by a fixed step (xp, yp), along with an
 * attack value and an image index. setClear places it and makes it visible, and each setMove adds
 * one step on both axes. Once x leaves 0..width-1 or y leaves 0..height-1, vis becomes false; the
 * position is not pulled back.
 */
class bomon {
	int x=0;
	int y=0;
	int xp=0;
	int yp=0;
	int width =300;
	int height=300;
	int img=0;
	int atc=50;
	boolean vis=true;
	
	bomon() {
		
	}
	
	bomon(int W,int H){
		width=W;
		height=H;
	}
	public void setClear(int X,int Y,int XP,int YP,int A,int I){
		x=X;
		y=Y;
		xp=XP;
		yp=YP;
		atc=A;
		img=I;
		vis=true;
		
		sys("set"+x+"/"+xp);
		sys("set"+y+"/"+yp);
	}
	
	public void setX(int x_p){
		x+=x_p;
		// Example: width 300, x 295, xp 10 gives x 305, so the object hides and keeps x at 305.
		if((x>=width)||(x<0)){
			sys("xma"+x+"/"+xp);
			vis=false;
		}
	}
	public void setY(int y_p){
		y+=y_p;
		if((y>=height)||(y<0)){
			sys("yma"+y+"/"+yp);
			vis=false;
		}
	}
	public void setVis(boolean V){
		vis=V;
	}
	
	public void setMove(){
		setX(xp);
		setY(yp);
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
	
	public void sys(String s){
		System.out.println("[bom]"+ s);
	}
	int ran(int max){
		return (int)(Math.random()*max);
	}
}
