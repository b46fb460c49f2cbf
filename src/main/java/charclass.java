/*
 * Holds a named, coloured character whose file counter is clamped to 0..9 and whose love score is
 * clamped to -100..1000. Both values start at zero.
 */
import java.awt.Color;

class charclass {
	int love=0;
	int file=0;
	String name="";
	Color c;
	charclass(Color c_p,String n_p){
		c=c_p;
		name=n_p;
		setClear();
	}
	
	public void setClear(){
		love=0;
		file=0;
	}
	
	//---------------
	public String getName(){
		return name;
	}
	
	public int getLoveRitu(){
		// Example: file 3 gives 300 plus a random 0..19, so a result of 300..319.
		return file*100+ran(20);
	}
	
	public String getFileName(){
		return String.valueOf(file);
	}
	public int getFile(){
		return file;
	}
	public int getLove(){
		return love;
	}
	public void setFile(){
		setFile(file+1);
	}
	public void setFile(int f){
		file=f;
		if(file<0)file=0;
		else if(file>9)file=9;
	}

	
	public void setLove(int l){
		// The gain is random in 0..l-1 rather than l itself, so setLove(1) always adds 0.
		love+=ran(l);
		if(love>1000)love=1000;
		else if(love<-100)love=-100;
	}
	public Color getColor(){
		return c;
	}
	
	int ran(int max){
		return (int)(Math.random()*max);
	}
}
