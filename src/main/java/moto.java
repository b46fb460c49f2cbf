/*
 * Runs a panel as a state machine keyed by iveflag (IVENT, GAME, KEY, TITLE, BATTLE). start
 * launches a thread whose run loop waits for MediaTracker images, advances the counter r, and
 * calls the run method for the current state. Button actions dispatch to ive methods by state, and
 * these switch states. Every drawing goes into the off-screen image imgbak through gr, and paint
 * then copies imgbak to the screen. runIvent prints script lines one character at a time, follows
 * branch lines, and after at most LEN lines hands over to KEY until an action resumes it.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.List;
import java.awt.MediaTracker;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.ImageProducer;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.JPanel;

public class moto extends JPanel implements
	ItemListener,
	Runnable,
	ActionListener,
	MouseListener
	{
	/**
	 * Stays null when the font resource is missing, and setFont then does nothing.
	 */
	Font stageFont=null;
	

	Button ivebt;

	public moto() {
		System.out.println("moto- const");

		ivebt = new Button("●");
		
		strtes=new int[5];
		
		s="";
		maes="";
		
		width=500;
		height=500;
		
		// Starting in IVENT makes the first pass of the run loop call runIvent.
		iveflag =IVENT;	//0:ivent,1:game
		r=0;
		rmax=100;
		ranflag=true;
		goflag=false;

		tracker=new MediaTracker(this);

		//フォント
		fontsize =24f;
		// With a size of 24, fontxp is 29, so paintStr advances (int)(24+29) = 53 pixels per
		// column.
		fontxp=fontsize+5;
		fontyp=fontsize+5;

		// LEN is the most lines runIvent prints before it switches to KEY.
		LEN =10;

		bakcolor=new Color(255,255,255);
		forecolor=new Color(61,109,62);
		fontcolor=new Color(255,255,255);

	}

	public void init() {

		System.out.println("moto- init");

		//背景初期化
		gr=imgbak.getGraphics();

		((Graphics2D)gr).setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
							RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

		//フォント
		stageFont= createFont("mogihaPen.ttf", fontsize);

	}


	/*---------------------
	 * setSize,setRoalLocation
	 *---------------------
	 */
	public void setPos(Button button,int w_p,int h_p,int x_p,int y_p){
		// Sizes and positions are in units of ten pixels, so (8,3,1,2) gives an 80×30 button at
		// (10,20).
		button.setSize(w_p*10,h_p*10);
		button.setLocation(x_p*10, y_p*10);
	}
	public void setPos(List list,int w_p,int h_p,int x_p,int y_p){
		list.setSize(w_p*10,h_p*10);
		list.setLocation(x_p*10, y_p*10);
	}
	/*
	*----------------------------
	* 本体.
	*----------------------------

	 */
	public void paint(Graphics g) {
		// The current state redraws imgbak first and the whole buffer is then copied. BATTLE draws
		// nothing, so the previous frame stays.
		if(iveflag==GAME){
			paintGame();
		}else if(iveflag==KEY){
			paintKey();
		}else if(iveflag==TITLE){
			paintTitle();
		}else if(iveflag==IVENT){
			paintIvent();
		}else if(iveflag==BATTLE){
			paintBattle();
		}
		g.drawImage(imgbak, 0,0,this);

	}
	public void update(Graphics g){
		paint(g);
	}
	public void paintLoad(Graphics g){

		g.setColor(new Color(ran(255),255,0));
		g.drawString("NOW LOADING",0,height-5);
	}
	public void paintBattle(){

	}
	public void paintTitle(){
		int p=10;

		gr.setColor(new Color(ran(255),ran(255),ran(255)) );
		// The local p shadows the final field p. It grows by 15 plus a random amount up to width
		// for each string, so the second and third strings often start past the right edge.
		p+=( 15+ran(width));		gr.drawString(strTITLE, p, ran(height) );
		p+=( 15+ran(width));		gr.drawString("From 青空工房",p, ran(height) );
		p+=( 15+ran(width));		gr.drawString("http://maker.example/", p, ran(height));


	}
	public void paintKey(){

		gr.setColor(bakcolor);
		gr.fillRect(0,0,width,height);


	}
	public void paintIvent(){
		gr.setColor(bakcolor);
		gr.fillRect(0,0,width,height);

	}
	public void paintGame(){
		gr.setColor(bakcolor);
		gr.fillRect(0,0,width,height);

	}

	public void paintStr(String str,int iw,int ih){
		// Example: iw 2 and ih 1 give (106, 53), one grid cell per character.
		int x=iw*(int)(fontsize+fontxp);
		int y=ih*(int)(fontsize+fontyp);

		// Copies in fontcolor, offset by 1 and 2 pixels in four directions, are drawn under the
		// forecolor text to form an outline.
		paintStrBak(str,x,y,1,fontcolor);
		paintStrBak(str,x,y,2,fontcolor);

		gr.setColor(forecolor);
		gr.drawString(str,x,y);

	}
	public void paintStrBak(String str,int x,int y,int cur,Color c){

		gr.setColor(c);
		gr.drawString(str,x-cur,y);
		gr.drawString(str,x+cur,y);
		gr.drawString(str,x,y-cur);
		gr.drawString(str,x,y+cur);
	}

	public void setFont(float size){
		if(stageFont==null)return;
		try{
			// The derived font replaces stageFont, so later sizes derive from the last one set.
			stageFont = stageFont.deriveFont(size);
			gr.setFont(stageFont);
		} catch(IllegalArgumentException e){
			sys("Font Error!\n"+e);
		}
	}


	/*
	*---------------------
	* ボタンシリーズ
	*---------------------
	*/

	public void mouseExited(MouseEvent e){		if(!e.isPopupTrigger()){				}	}

	public void mouseEntered(MouseEvent e){		if(!e.isPopupTrigger()){			}	}

	public void mouseClicked(MouseEvent e){		if(!e.isPopupTrigger()){			}	}

	public void mousePressed(MouseEvent e){		if(!e.isPopupTrigger()){			}	}

	public void mouseReleased(MouseEvent e){		if(!e.isPopupTrigger()){			}	}


	public void itemStateChanged(ItemEvent e){			}




	public void actionPerformed(ActionEvent e){
		sys("iveflag:"+ iveflag);
		// GAME and any unrecognised state value both fall through to iveGame.
		if(iveflag==KEY){
			iveKey(e.getSource());
		}else if(iveflag==TITLE){
			iveTitle(e.getSource());
		}else if(iveflag==IVENT){
			iveIvent(e.getSource());
		}else if(iveflag==BATTLE){
			iveBattle(e.getSource());
		}else{
			iveGame(e.getSource());
		}
	}
	public void iveKey(Object obj){
			// Any action in KEY returns to IVENT, so the next loop pass continues the open script.
			iveflag=IVENT;
		
	}
	public void iveTitle(Object obj){

		newIvent("opn");
	}
	public void iveIvent(Object obj){
		
	}
	public void iveGame(Object obj){

	}
	public void iveBattle(Object obj){

	}


	/*
	*--------------------
	* 関数
	*--------------------
	*
	*/

	public int strChange(int s,int a){
		sys("[strtes] "+s+"/"+a);
		// Scores are clamped to -300..300. Example: 290 plus 20 gives 300. s must be 0..4, or the
		// array access throws.
		strtes[s]+=a;
		if(strtes[s]>=STRMAX){
			strtes[s]=STRMAX;
		}else if(strtes[s]<=STRMIN){
			strtes[s]=STRMIN;
		}
		return strtes[s];
	}
	public void strClear(){
		for(int i=0;i<strtes.length;i++){
			strtes[i]=0;
		}
	}
	public int strMax(){
		int max=0;

		for(int  i=1;i<strtes.length;i++){
			// Because the test is <=, a tie goes to the later index, so all zeros return 4.
			if(strtes[max]<=strtes[i]){
				max=i;
			}
		}
		return max;
	}

	//--------------------------
	public synchronized void gostart(){
		goflag=false;
		// notify needs the panel's monitor, which synchronized provides.
		notify();

	}

	public void gostop(){
		goflag=true;

	}

	public void start() {
		tr = new Thread(this);
		tr.start();
	}
	public void stop() {
		// The loop ends only after the current pass completes.
		ranflag=false;
	}

	public boolean timejdg(){
		// checkAll(true) also starts loading the tracked images. timejdg returns true while any
		// are still pending, and it requests a repaint once all are done.
		if (!tracker.checkAll(true)){
			return true;
		}else{
			repaint();
			return false;
		}
	}

	/**
	 * run holds the panel's monitor for its whole life, and sleep keeps it. So synchronized
	 * methods such as gostart, called from another thread, block until run returns.
	 */
	public synchronized void run(){
		while(ranflag){

			while(timejdg()){
				try{ Thread.sleep(10); }
				catch(InterruptedException e){ System.out.println(e); }
			}
			r++;
			// r cycles through 0..rmax-1, which is 0..99.
			if(r>=rmax){
				r=0;
			}

			switch(iveflag){
				case IVENT:
				runIvent();
				break;
				case GAME:
				runGame();
				break;
				case KEY:
				runKey();
				break;
				case TITLE:
				runTitle();
				break;
				case BATTLE:
				runBattle();
				break;
			}

		}
	}

	public void runBattle(){

	}
	/**
	 * タイトルラン
	 */
	public void runTitle(){
	}
	
	public void runKey(){

	}

	public void check(String s_p){
	}
	public void runIvent(){
		for(int i=0;i<LEN;i++){

			// s is the line being handled and maes is the line read one ahead. newIvent seeds maes
			// with two spaces, so the first line printed is that placeholder.
			s=maes;
			maes=fr.readLine();
			sys("in puls "+ s+"/ "+s.length());

			// 終端・分岐(>)・本文の判定
			if(s.equals(fr.getEnd())){
				iveend();
				iveflag=GAME;
				return;
			}else if((s.indexOf(">"))>=0){
				// Only the first character is dropped, so ">opn" gives "opn" but "a>b" gives ">b".
				String jdg=s.substring(1,s.length());
				sys("---------------jdg:"+jdg);

				// "ending" clears the screen to TITLE, and any other name opens that script in
				// IVENT. check runs in both cases.
				if(jdg.equals("ending")){
						iveend();

						end_start();
				}else{

					iveend();
					newIvent(jdg);

				}	check(jdg);
				return;
			}else{

				// Each character fills one column on row i, with a repaint and a 10 ms pause, so a
				// 20-character line takes at least 200 ms.
				for(int x=0;x<s.length();x++){
					paintStr(s.substring(x,(1+x)),x,i);
					repaint();
					sleeptime(10);
				}
				// Plain text ahead keeps the page filling. An end marker, a branch or a blank line
				// ends it, and a blank line ahead is skipped by reading one more line.
				if(!(maes.equals(fr.getEnd())) && (maes.indexOf(">")<0)&&maes.length()>0){


				}else{
					if(maes.length()<=0){
						maes=fr.readLine();
					}
					sys(">>>>> next papa");
					break;
				}

			}

		}
		sys("stop");

		// After a page, KEY idles until an action sets IVENT again.
		iveflag=KEY;	//key

	}
	public void runGame(){	//game

	}


	void sleeptime(int time){
		try{ 	Thread.sleep(time); 	}
		catch(InterruptedException e){  sys("Time Error!\n"+e); 	}
	}


	void newIvent(String name){		//各イベント開始時
		sys("newIvent");

		sys(name+" open");
		// The state returns to IVENT with s empty, so the next runIvent starts from the two-space
		// placeholder in maes.
		fr.openFile(name);
		iveflag=IVENT;
		s="";
		maes="  ";
	}

	synchronized void iveend(){


	}



	synchronized void end_start(){
		sys("end_start");
		gr.setColor(bakcolor);
		gr.fillRect(0,0,width,height);
		strClear();
		// Clears the buffer, resets all five scores, and shows TITLE on the next pass.
		iveflag=TITLE;
		return ;
	}

	int ran(int max){
		return (int)(Math.random()*max );
	}

	//sysout !
	void sys(String str){
		System.out.println("[main]"+str);
	}


	public int par(String s){
		return Integer.parseInt(s);
	}

	public String str(int i){

		return String.valueOf(i);
	}


	//moji もじ初期処理 開始
	public String getMoji(int l){
		String str="";
		for(int i=0;i<l;i++){
			// Each character index is in 0..length-1, and l≤0 returns "".
			str=str.concat(getM(ran(moji.length())));
		}
		return str;
	}
	public String getMoji(){
		return getM( ran(moji.length()));
	}
	public String getM(int r){
		// An index that is too high wraps to 0, but a negative index makes substring throw.
		if(r>=moji.length())r=0;

		return moji.substring(r,r+1);
	}
	//もじ end


	//image
	public Image getImage(String file){
		Image image=null;
		File f  =new File(file);
		sys("image read:"+file+"("+f.exists()+")");
		// The file must exist on disk relative to the working directory and also resolve as a
		// class-path resource. A missing resource, or content that is not an ImageProducer, ends
		// up in the catch and returns null.
		if(f.exists()==false){
			sys(" file is none :"+file);
			return null;
		}
		
		URL url=getClass().getClassLoader().getResource(file);
		
		try {
			image=createImage((ImageProducer) url.getContent());
		}catch(Exception e){
			image=null;
		}

		return image;
	}


	public Font createFont(String file_ttf,float size){
    	Font ret = null;
    	InputStream in = null;
    	try {
        	URL url=getClass().getClassLoader().getResource(file_ttf);
        	// Returns null when the resource is missing or unreadable. The finally block closes
        	// the stream in every case.
        	if(url==null){return null;}//フォントが無いときは null のまま
        	URLConnection con = url.openConnection();
        	in = con.getInputStream();

        	ret = Font.createFont(Font.TRUETYPE_FONT, in);

        	ret = ret.deriveFont(size);
        } catch (IOException ioe) {
           ioe.printStackTrace();
        } catch (FontFormatException ffe) {
           ffe.printStackTrace();
        } finally {
        	if(in!=null){try{in.close();}catch(IOException e){}}
        }
        return ret;
    }

	
	final int STRMAX=300;
	final int STRMIN=-STRMAX;
	final String strTITLE="TITLE";

	String s;
	String maes;

	int width;
	int height;

	filereadme fr;
	int iveflag;	//0-ivent 1-game 2-key 3-title 4-battle

	final int TITLE=3;
	final int IVENT=0;
	final int GAME=1;
	final int BATTLE=4;
	final int KEY=2;
	
	final int p=10;


	int r,rmax;

	Thread tr;
	boolean ranflag;
	boolean goflag;

	Image imgbak;
	Graphics gr;

	MediaTracker tracker;


	float fontsize;
	float fontxp;
	float fontyp;
	int LEN;
	Color bakcolor ;
	Color forecolor;
	Color fontcolor;

	//もじ
	static String moji=
		"あいうえおかきくけこさしすせそたちつてとなにぬねのはひふへほまみむめもやゆよらりるれろわをん"+"アイウエオカキクケコサシスセソタチツテトナニヌネノハヒフヘホマミムメモヤユヨラリルレロワヲン";


	/**
	 * Holds five scores, indexed 0..4, each clamped by strChange to STRMIN..STRMAX.
	 */
	int[] strtes;//STRMAX or STRMIN になるまで追加する
}
