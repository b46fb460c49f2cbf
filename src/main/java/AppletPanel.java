import java.awt.Button;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.List;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.StringTokenizer;

/**
 * Registers itself with addActionListener and addMouseListener, so this class must be both an
 * ActionListener and a MouseListener through its superclass.
 */
public class AppletPanel extends moto{
	//////////////////////////////////////////
	Button ivebt = new Button("●");//イベント用ボタン
	/**
	 * Indices 0–2 are fire, grass and water, 3–6 the arrows and 7 the return home; the layout loop
	 * stacks them 30 px apart by index.
	 */
	Button bt[] = new Button[8];//ゲームシーンのボタン
	Button bthome[] = new Button[9];//ホームシーンのボタン
	Button btsell[] = new Button[3];//買い物シーンのボタン
	Button btchar[] = new Button[5];//恋愛ゲームシーンのボタン
	/**
	 * ls[0] holds the visible item names and the hidden ls[1] holds each entry's item row number.
	 * Both lists are always removed from with the same index so the two stay aligned.
	 */
	List ls[] = new List[2];//ひとつめはダミー　ザックとかモンスターとかを見るためのリスト
	List lsmgc = new List(5);//調合ボタンのリスト
	/**
	 * Built the same way as ls: lsple[0] shows the name and the hidden lsple[1] holds the sale
	 * price for the same index.
	 */
	List lsple[] = new List[2];//売り物のリスト

//アイテム用
	String item[][] = new String[100][5];
	int itemmax = 0;
	int uranaicount = 0;
//イベント系
	boolean clickflag = false;//クリックしたかどうか
	boolean skipflag = false;//スキップ系

//恋愛系
	int charindex = 0;
	String strSell[] = {"あ、い。いらっしゃい、今日は何をく、くれるの？",
			"あ、ありがとう","で引き取るよ",
			"ま、またね"};
	/**
	 * Indexed as [character][line chosen by charsay][progress slot from getFile()/2]; init fills
	 * it from the "etc" script.
	 */
	String strChargame[][][] = new String[3][4][5];//0は暗転前の初期メッセージ


//ゲーム系
	charman mon[] = new charman[3];//モンスターたち
	bomon bom;//爆弾くん
	int intbom = 1;
	/**
	 * Set to 1 by the fire button so that runGame animates the bomb until it disappears, then
	 * reset to 0.
	 */
	int gameflag = 0;//基本は0　何もゲーム的行動をしない状況
// 1はボム中とかの状況
	int skipcount = 0;//スキップカウンター
	final int MAXMAS = 10;//盤の広さ
	/**
	 * map[0] is cleared on each outing. map[1] holds one-turn marks, cleared on every move, where
	 * 1 is water, 2 is cut grass and 3 is an explosion. Each mark value doubles as the sprite
	 * column drawn from icon[2].
	 */
	int map[][][] = new int[2][MAXMAS][MAXMAS];//0が地形を表す。1は水。2が草を刈ったときの刈り跡　3が被爆した状態
	/**
	 * Pixel origin of the board; paintGame recomputes itiy every frame from the height of the
	 * stats block.
	 */
	int itix = 40;//起点のx,y座標
	int itiy = 100;
	int x = 0;//主人公の位置
	int y = 0;	
	/**
	 * Last movement direction, handed to the bomb so it travels the way the hero last stepped.
	 */
	int xp = 0;//xの変化　主人公が動くときに使う変数
	int yp = 0;
	int p = 0;//主人公の向き
	/**
	 * Turns left during which monsters do not chase; iveGame decrements it once per turn.
	 */
	int kusamax = 0;//草を刈ったが時間がどのぐらい経過したか

	/**
	 * Indexed by R, G, B, HP, MP and MONEY. Training a character also raises strtes[charindex],
	 * and charindex 0–2 coincides with R, G and B.
	 */
	int strtes[] = new int[10];//ステータス　主人公の基本身体能力
	charclass charstrtes[] = new charclass[4];//好感度ステータス
	/**
	 * Counts of items pushed into the pot, grouped by the item row stored in ls[1]; only three
	 * groups exist.
	 */
	int tyougou[] = new int[3];//調合のために、いまどんだけのフラグがついとるか
	/**
	 * Items pushed so far. After a brew it is set to TCOUNTMAX+1 as a marker, so the next home
	 * click empties the pot.
	 */
	int tcount = 0;//調合ボタンを押した数
	final int TCOUNTMAX = 5;
	int tp = 0;//調合の処理用
	final int STRMAX = 10000;//レベルの限界
	final int STRMIN = 0;
	final int LEN = 10;//項目数
	final int MONEY = 5;//所持金の配列
	final int HP = 3;//HPの配列、モンスター含む
	final int MP = 4;//MPの配列
	final int R = 0;
	final int G = 1;//配列の種類
	final int B = 2;

	/**
	 * Up to ten lines of the current dialogue page, drawn by paintIvent.
	 */
	String label[] = new String[10];//リアルタイムで流れていくラベル
 
	String strHome = "";//今自分が発言してたい言葉を入れるための変数　ホーム画面に適応

	
	int width = 700;
	int height = 500;
	
	
	final int CSIZE = 32;//キャラチップのサイズ
	final int HOME = 4;//ホーム画面のシーン定数
	final int SELL = 5;//を買い取ってもらうシーン定数
	final int CHARGAME = 6;
	final int URANAI = 7;//占うシーン
	
	int ww = MAXMAS;//盤の幅
	int hh = MAXMAS;
	boolean loadflag = false;//暗転してるときはtrueになる
	/**
	 * Handshake between plusStr, which sets it and waits, and paintIvent, which clears it once the
	 * page has been drawn.
	 */
	boolean paintflag = false;//リアルタイムのgamerunがペイントしてる時に目立つ

	int fontsize = 28;//フォントの大きさ
	/**
	 * Dialogue lines longer than this many characters are split, and the rest carries over to the
	 * next label.
	 */
	int LINE_MAX = 23;//改行する基準の数

	/**
	 * The sheets are used by paintChar: 0 is the hero, 1 the monsters, 2 the bomb and the map
	 * marks.
	 */
	Image icon[] = new Image[4];//加工前の素材たち
	Image img[] = new Image[5];
	Image imgive[][] = new Image[5][10];
	Image imgivent = null;
	Color bakcolor = new Color(255,255,255);//デフォの背景色
	
	MediaTracker tracker;
	public AppletPanel(){
		tracker = new MediaTracker(this);
		}
	public void init(){
	///////////////起動の前処理/////////////////////////////////////////

//画像読込　
	for(int i=0;i<img.length;i++){
		// Backgrounds use tracker ids 0–4 and icons use ids 5–8, so waitForAll covers every image.
		img[i] = getImage("img/"+i+".jpg");
		tracker.addImage(img[i], i);
		}
	for(int i=0;i<icon.length;i++){
		icon[i] = getImage("icon/"+i+".gif");
		tracker.addImage(icon[i], i+img.length);
		}

//オブジェクトのgetならびにリスナーの処理
	/////////////////////////////////////////////////////////
	setLayout(null);
	
	// The buttons are created out of index order, but the layout loop places them by index, so the
	// arrows sit at y 90 to 180.
	bt[3] = new Button("←");
	bt[4] = new Button("↑");
	bt[5] = new Button("→");
	bt[6] = new Button("↓");
	
	bt[0] = new Button("炎");
	bt[1] = new Button("草");
	bt[2] = new Button("水");
	bt[7] = new Button("帰る");
	for(int i=0;i<bt.length;i++){
		bt[i].setSize(30,30);
		bt[i].setLocation(0,i*30);
		add(bt[i]);
		bt[i].addActionListener(this);
		
		}
	bt[0].setBackground(new Color(255,220,220));
	bt[0].setForeground(new Color(100,0,0));
	bt[1].setBackground(new Color(220,255,220));
	bt[1].setForeground(new Color(0,100,0));
	bt[2].setBackground(new Color(220,220,255));
	bt[2].setForeground(new Color(0,0,100));
	bt[7].setBackground(new Color(255,255,255));
	bt[7].setForeground(new Color(100,100,100));
	for(int i=3;i<=6;i++){
		bt[i].setBackground(new Color(255,240,220));
		bt[i].setForeground(new Color(100,0,0));
		}

//キャラクラスstrtesの初期設定
		charstrtes[0] = new charclass(new Color(255,0,0),"キィツ・クロロフィルム");
		charstrtes[1] = new charclass(new Color(0,255,0),"モモグ・モモンガ");
		charstrtes[2] = new charclass(new Color(0,0,255),"ウミティム・マノマノー");
		charstrtes[3] = new charclass(new Color(100,100,100),"デェデェ・イノセント");
	/////////////////////////////////////////////////////////


	bthome[0] = new Button("炎の訓練");
	bthome[1] = new Button("草の訓練");
	bthome[2] = new Button("水の訓練");

	bthome[3] = new Button("物を売る");
	bthome[4] = new Button("外に出る");
	bthome[5] = new Button("休む");
	bthome[6] = new Button("占う");
	bthome[7] = new Button("調合登録");
	bthome[8] = new Button("これで調合！");
	// All scenes share the left column, so buttons of different groups overlap; the see* methods
	// make sure only one group is visible.
	for(int i=0;i< bthome.length ;i++){
		bthome[i].setSize(100,30);
		bthome[i].setLocation(0,i*30);
		add(bthome[i]);
		bthome[i].addActionListener(this);
		}
	bthome[0].setBackground(new Color(255,220,220));
	bthome[0].setForeground(new Color(100,0,0));
	bthome[1].setBackground(new Color(220,255,220));
	bthome[1].setForeground(new Color(0,100,0));
	bthome[2].setBackground(new Color(220,220,255));
	bthome[2].setForeground(new Color(0,0,100));

	for(int i=3;i<7;i++){
		bthome[i].setBackground(new Color(255,240,220));
		bthome[i].setForeground(new Color(100,0,0));
		}
	bthome[7].setBackground(new Color(255,255,255));
	bthome[7].setForeground(new Color(100,100,100));
	bthome[8].setBackground(new Color(255,255,255));
	bthome[8].setForeground(new Color(100,100,100));
	
	btsell[0] = new Button("売る");
	btsell[1] = new Button("デートに誘う");
	btsell[2] = new Button("戻る");
	for(int i=0;i< btsell.length ;i++){
		btsell[i].setSize(100,30);
		btsell[i].setLocation(0,i*30);
		add(btsell[i]);
		btsell[i].addActionListener(this);
		btsell[i].setBackground(new Color(255,240,220));
		btsell[i].setForeground(new Color(100,0,0));
		}


	btchar[0] = new Button("1ヶ月修行");
	btchar[1] = new Button("2ヶ月修行");
	btchar[2] = new Button("3ヶ月修行");
	btchar[3] = new Button("デートに誘う");
	btchar[4] = new Button("戻る");
	for(int i=0;i< btchar.length ;i++){
		btchar[i].setSize(100,30);
		btchar[i].setLocation(0,i*30);
		add(btchar[i]);
		btchar[i].addActionListener(this);
		btchar[i].setBackground(new Color(255,240,220));
		btchar[i].setForeground(new Color(100,0,0));
		}

	// Replaces the List(5) built at field initialisation with a default List.
	lsmgc = new List();
	add(lsmgc);
	lsmgc.setSize(200,100);
	lsmgc.setLocation(500,0);
	lsmgc.setBackground(new Color(255,240,220));
	lsmgc.setForeground(new Color(100,0,0));

	for(int i=0;i< ls.length ;i++){
		ls[i] = new List();
		add(ls[i]);
		ls[i].setBackground(new Color(255,240,220));
		ls[i].setForeground(new Color(100,0,0));
		}
	ls[0].setSize(200,200);
	ls[0].setLocation(500,100);
	// Only ls[0] is shown; ls[1] exists solely as the hidden index column.
	ls[1].setVisible(false);

	for(int i=0;i< lsple.length ;i++){
		lsple[i] = new List();
		add(lsple[i]);
		lsple[i].setBackground(new Color(255,240,220));
		lsple[i].setForeground(new Color(100,0,0));
		}
	lsple[0].setSize(200,200);
	lsple[0].setLocation(500,300);
	lsple[1].setVisible(false);
			
	ivebt.setSize(30,30);
	ivebt.setLocation(width-30,height-30);
	add(ivebt);
	ivebt.addActionListener(this);
	ivebt.setBackground(new Color(200,200,255));
	ivebt.setForeground(new Color(0,0,255));

	

	///////
	imgbak = createImage(width,height);
	// Every paint* method draws through gr into imgbak, and paint then copies the whole buffer in
	// one drawImage.
	gr = imgbak.getGraphics();

	for(int i=0;i<mon.length;i++){//モンスターくんの設定
		mon[i] = new charman(ww,hh);}
	bom = new bomon(ww,hh);//爆弾くんの設定
	fr = new filereadme("txt/",".dat");//txtディレクトリの、.datファイルを読み取る。
	fr.openFile("item");
	int count = 0;
	String strbuf = "";
	// The loop ends when readLine returns the same object that getEnd returns; the check compares
	// references.
	while((strbuf = fr.readLine()) != fr.getEnd() ){//アイテム読み込み
	// Splits on the first four commas and keeps the rest, commas included, as the name. For
	// example "1,0,2,150,Herb" gives counts 1/0/2, price 150 and name Herb. A line with fewer than
	// four commas makes indexOf return -1, and substring then throws.
	item[count][0] = strbuf.substring(0,strbuf.indexOf(","));
	strbuf = strbuf.substring(strbuf.indexOf(",")+1);
	item[count][1] = strbuf.substring(0,strbuf.indexOf(","));
	strbuf = strbuf.substring(strbuf.indexOf(",")+1);
	item[count][2] = strbuf.substring(0,strbuf.indexOf(","));
	strbuf = strbuf.substring(strbuf.indexOf(",")+1);
	item[count][3] = strbuf.substring(0,strbuf.indexOf(","));
	strbuf = strbuf.substring(strbuf.indexOf(",")+1);
	item[count][4] = strbuf;
	sys(item[count][0]+"/"+item[count][1]+"/"+item[count][2]+"/"+item[count][3]+"/"+item[count][4]+"/");
	count++;
	}
	fr.openFile("etc");
	// The "etc" script is read as 3 characters × 4 blocks, each block being one skipped header
	// line followed by five text lines.
	for(int i=0;i<3;i++){
		for(int j=0;j<4;j++){
			strbuf = fr.readLine();//メタ文字は読み取らない
			for(int k=0;k<5;k++){
				strChargame[i][j][k] = strbuf = fr.readLine();
				sys("[etc]"+i+"/"+j+"/"+k+"/"+strbuf);
				}
			}
		}


	itemmax = count;
	super.init();
	try{
		tracker.waitForAll();
		}catch(InterruptedException e){}
	// end_start must run before start: it fills the lists and sets the TITLE scene that the run
	// thread reads first.
	end_start();//スタートにおける設定を行う
	//runはパネルを握ったまま回るので、startより前に登録する
	addMouseListener(this);//マウスが呼ばれて欲しい
	start();//スタート
	///記述したあとはthread.run()が呼ばれ、あとはイベント待機

	}//////////////////////////////////////////////////////////////////
////////////以下ペイントと実行部分の設定

///////////////以下イベント, 

	public void mousePressed(MouseEvent me){
		// Polled by runKey to measure how long the button is held.
		clickflag = true;
		}
	public void mouseReleased(MouseEvent me){
		// Releasing always ends skipping. In the KEY scene it hands control back to IVENT so the
		// next page is read.
		clickflag = false;
		skipcount = 0;
		skipflag = false;//スキップを解除す
		
		if(iveflag==KEY){
			iveKey(me);//クリックの分岐はここから
			}
		else if(iveflag==TITLE){
			iveTitle();
			}
		else if(iveflag==URANAI){
			iveUranai();
			}
		else if(iveflag==IVENT || iveflag==HOME || iveflag==SELL || iveflag==CHARGAME){}//台詞処理中は何もしない
		}
///////////////////////////////////////////
	public void actionPerformed(ActionEvent e){
	
	sys("iveflag:"+iveflag);
//////////この辺りにシーン遷移を予め組み込んでおく
	

	
/*
ivent 0
game	1
key	2
title	3
home	4
sell	5
chargame 6
uranai 7
*/
	if(iveflag==KEY){
		iveKey();
		}
	else if(iveflag==TITLE){
		iveTitle();
		}
	else if(iveflag == IVENT){//イベントの時は何もできねぇんだ

		}//ivent
	else if(iveflag==HOME){
		iveHome(e.getSource());
		}
	else if(iveflag==SELL){
		iveSell(e.getSource());
		}
	else if(iveflag==CHARGAME){
		iveChargame(e.getSource());
		}
	else{
		iveGame(e.getSource());//ゲームの時だけゲーム処理
		}
	repaint();
	}
//////////////////////////////////////
	public void paint(Graphics g){
	//////////ペイントに関する流れ////////////////
	switch(iveflag){
		case IVENT:paintIvent();break;
		case GAME:paintGame();break;
		case KEY:paintKey();break;
		case TITLE:paintTitle();break;
		case HOME:paintHome();break;
		case SELL:paintSell();break;
		case CHARGAME:paintChargame();break;
		case URANAI:paintUranai();break;//uranai
		}

	g.drawImage(imgbak,0,0,this);
	}//////////////イベント処理
	
	///////////////////////////////////////////////////////////////////////////////
public int paintStrtes(int x){//画面上左に映し出す
	return paintStrtes(x,0);
	}
/**
 * Draws six 12 px lines starting at y+12 and returns the last baseline. For y = 0 that is 72,
 * which paintGame uses to place the board below.
 */
public int paintStrtes(int x,int y){////////ステータスのペイントメソッド
	gr.setColor(new Color(0,0,0));
	setFont(12);
	gr.drawString("体力："+strtes[HP],x,y+=12);
	gr.drawString("気力："+strtes[MP],x,y+=12);
	gr.setColor(new Color(255,100,0));
	gr.drawString("所持金："+strtes[MONEY],x,y+=12);

	gr.setColor(new Color(255,0,0));
	gr.drawString("炎の属性："+strtes[R],x,y+=12);
	gr.setColor(new Color(0,100,0));
	gr.drawString("草の属性："+strtes[G],x,y+=12);
	gr.setColor(new Color(0,0,255));
	gr.drawString("水の属性："+strtes[B],x,y+=12);

	return y;
	}

//////////////////////////////////////////////////////////ペイントの種類

	public void paintKey(){
		gr.setColor(new Color(ran(255),ran(255),255));
		paintCenter("●Click Me●",height-fontsize);//ウィンドウ最下位に表示させる
		
		}
	public void paintTitle(){
		int y = 10;
		setFont(15);
		gr.setColor(new Color(0,0,0));
		gr.fillRect(0,0,width,height);
		gr.setColor(new Color(ran(255),ran(255),255));
		paintCenter("幻想錬金術",y+=17);
		paintCenter("From 花の星",y+=17);
		paintCenter("http://site.example/",y+=17);
		paintKey();
		
		}
	/**
	 * Estimates the text width as fontsize × character count from the fontsize field. For example
	 * 10 characters at 28 give 280, so x = (700−280)/2 = 210.
	 */
	public void paintCenter(String mes,int y){//真ん中詰め
		int x = fontsize*mes.length();
		gr.drawString(mes,(width-x)/2,y);//ウィンドウの半分ひく置き文字の半分
		}
	public void paintIvent(){
		paintflag = true;
		gr.setColor(new Color(255,240,230));
		gr.fillRect(0,0,width,height);
		gr.drawImage(imgivent,0,0,width,height,this);
		for(int i=0;i<label.length;i++){
			int X = 10;
			// Lines are fontsize+15 apart starting at 30, so at size 28 line i sits at 30 + 43i.
			int Y = i*(fontsize+15)+30;
			// The two white copies offset by one pixel give the black text a light outline over
			// any event picture.
			gr.setColor(new Color(255,255,255));
			gr.drawString(label[i], X, Y+1);
			gr.drawString(label[i], X+1, Y);
			gr.setColor(new Color(0,0,0));
			gr.drawString(label[i], X, Y);
			}
		paintflag =false;
		}
	
	
	public void paintHome(){

		int x = 100;//別にwidthだしてもいいんやで
		int y = 300;
		gr.setColor(new Color(0,0,0));
		setFont(12);
		gr.drawImage(img[4],0,0,width,height,this);
		gr.drawString(strHome, x, y);
		paintStrtes(100);
		}	
	/**
	 * The background grey follows uranaicount, which runUranai cycles every tick.
	 */
	public void paintUranai(){
		gr.setColor(new Color(uranaicount,uranaicount,uranaicount));
		gr.fillRect(0,0,width,height);
		gr.setColor(new Color(255,255,255));
		gr.drawString("URANAI:"+uranaicount,100,100);
		float af = 4;
		// Love is scaled by 4 and anything above 255 is set to 254. For example love 70 gives 280,
		// shown as 254, while love 60 gives 240 unchanged.
		int R = (int)(af*(charstrtes[0].getLove()));
		int G = (int)(af*(charstrtes[1].getLove()));
		int B = (int)(af*(charstrtes[2].getLove()));
		int I = (int)(af*(charstrtes[3].getLove()));
		if(R>255){R=254;}
		if(G>255){G=254;}
		if(B>255){B=254;}
		if(I>255){I=254;}
		int h = 100;
		int y = h;
		gr.drawString("INT:"+(I/2+100),200,200);
		gr.setColor(new Color(R,G,B));
		gr.fillRect(100,0,width,h);
		gr.setColor(new Color(R,0,0));
		gr.fillRect(100,y,width,100);
		gr.setColor(new Color(0,G,0));
		gr.fillRect(100,y+=100,width,100);
		gr.setColor(new Color(0,0,B));
		gr.fillRect(100,y+=100,width,100);

		gr.setColor(new Color(I,I,I));
		gr.fillRect(100,y+=100,width,100);

		setFont(12);
		gr.setColor(new Color(255,255,255));
		for(int i=0;i<charstrtes.length;i++){
			sys(i+"★"+charstrtes[i].getLove()/10);
			gr.drawString(charstrtes[i].getName(),0,i*100+h);
			gr.drawString(charstrtes[i].getLove()/10+"%",0,i*100+h+fontsize+5);
			}
		paintKey();
		}
//////////////////////////////////////////////////////////////////占い終わり
	public void paintSell(){
		int x = 150;//別にwidthだしてもいいんやで
		int y = 50;
		gr.setColor(new Color(0,0,0));
		setFont(fontsize);
		gr.drawImage(img[3],0,0,width,height,this);

		gr.drawString(strHome, x, y+=fontsize);
		gr.drawString("(所持金："+strtes[MONEY]+")", x, y+=fontsize);
		paintStrtes(0);
		}
	public void paintChargame(){
		int x = 150;
		int y = 50;
		gr.drawImage(img[charindex],0,0,this);
		gr.setColor(new Color(0,0,0));
		setFont(fontsize);
		gr.drawString(strHome, x, y);
		gr.drawString("ステータス："+strtes[charindex], x, y+=fontsize);
		gr.drawString("所持金："+strtes[MONEY], x, y+=fontsize);
		}
///////////////////////////////////////////見えるメソッド　仕掛け

	public void seeChargame(){//for init
		lsple[0].setVisible(false);
		ls[0].setVisible(false);
		lsmgc.setVisible(false);
		seeBtsell(false);
		seeBthome(false);
		seeBt(false);
		seeBtchar(true);
		ivebt.setVisible(false);
		seeChargameJdg();
	}
	public void seeChargameJdg(){
		// Hides the training options that cost more than the money on hand; for example 1500 hides
		// the 2- and 3-month buttons. seeChargame shows the whole group first, so the buttons
		// reappear on the next entry.
		if(strtes[MONEY]<3000){//3000円以下は修行できないぉ
			btchar[2].setVisible(false);
			}
		if(strtes[MONEY]<2000){
			btchar[1].setVisible(false);
		}
		if(strtes[MONEY]<1000){//1000以下は何も選ばないぉ
			btchar[0].setVisible(false);
		}		
	}
	public void seeSell(){//for init
		//とりあえず
		lsple[0].setVisible(true);
		ls[0].setVisible(false);
		lsmgc.setVisible(false);
		seeBtsell(true);
		seeBthome(false);
		seeBt(false);
		seeBtchar(false);
		ivebt.setVisible(false);
		}
	public void seeHome(){//for init
		//とりあえず
		lsple[0].setVisible(true);
		ls[0].setVisible(true);
		lsmgc.setVisible(true);
		seeBtsell(false);
		seeBthome(true);
		seeBt(false);
		seeBtchar(false);
		ivebt.setVisible(false);
		}
	public void seeGame(){//for init
		lsple[0].setVisible(false);
		ls[0].setVisible(true);
		lsmgc.setVisible(false);
		seeBtsell(false);
		seeBthome(false);
		seeBtchar(false);
		seeBt(true);
		ivebt.setVisible(false);
		}
	public void seeIvent(){
		lsple[0].setVisible(false);
		ls[0].setVisible(false);	
		lsmgc.setVisible(false);
		seeBt(false);
		seeBtsell(false);
		seeBthome(false);
		seeBtchar(false);
		ivebt.setVisible(false);
		}
	public void seeUranai(){
		lsple[0].setVisible(false);
		ls[0].setVisible(false);
		lsmgc.setVisible(false);
		seeBt(false);
		seeBtsell(false);
		seeBthome(false);
		seeBtchar(false);
		ivebt.setVisible(false);
		}
	public void seeTitle(){
		lsple[0].setVisible(false);
		ls[0].setVisible(false);
		lsmgc.setVisible(false);
		seeBt(false);
		seeBtsell(false);
		seeBthome(false);
		seeBtchar(false);
		ivebt.setVisible(false);
		}
	
	
	public void seeBt(boolean tf){
		for(int i=0;i< bt.length ;i++){
			bt[i].setVisible(tf);
			}
		}
	public void seeBtsell(boolean tf){
		for(int i=0;i< btsell.length ;i++){
			btsell[i].setVisible(tf);
			}
		}
	public void seeBtchar(boolean tf){
		for(int i=0;i< btchar.length ;i++){
			btchar[i].setVisible(tf);
			}
		}	
	public void seeBthome(boolean tf){
		for(int i=0;i< bthome.length ;i++){
			bthome[i].setVisible(tf);
			}
		}
//////////////////////////////////////////////////////////ステータス計算
	public int strChange(final int x,final int xx){
		sys("[strtes] "+x+"/"+xx);
		strtes[x] = strtes[x]+xx;
		if(x <=B && x>=R){
			if(strtes[x] >=255){
				strtes[x] = 255;
				}
			else if(strtes[x] <=0){
				strtes[x] = 0;
				}
			}

		else if(x>=HP && x<=MP){
			if(strtes[x] >=1000){
				strtes[x] = 1000;
				}
			else if(strtes[x] <=0){
				strtes[x] = 0;
				}	
			}
		else if(x==MONEY){
			if(strtes[x] >=100000){
				strtes[x] = 100000;
				}
			else if(strtes[x] <=-10000){
				strtes[x] = -10000;//負の
				}	
			}

		if(strtes[HP]<=0){
			newIvent("badend",img[4]);
			return 0;
			}
		return strtes[x];
		}
////////////////////////////////////ステータスぷらすまい　　ここじゃないとあまり動かない
	public void strClear(){
		// Sets all ten slots to 10; end_start then overrides HP, MP and MONEY.
		for(int i=0;i<strtes.length;i++){
			strtes[i] = 10;
			}
		}
	public int cstrChange(int c,int xx){//キャラクター好感度をいじる
		charstrtes[c].setLove(xx);
		return charstrtes[c].getLove();
		}
	public void cstrClear(){
		for(int i=0;i<charstrtes.length;i++){
			charstrtes[i].setClear();
			}
		}


////////////
	public synchronized void run(){
		while(ranflag){//ランの無限削除のフラグ　基本はずっとリアルタイムでたおる。
//////////////////ランの流れ
		try{
			tracker.waitForAll();
			}
		catch(InterruptedException e){
			}
		switch(iveflag){
			case IVENT:runIvent();break;
			case GAME:runGame();break;
			case KEY:runKey();break;
			case TITLE:runTitle();break;
			case URANAI:runUranai();break;
			}
		}
	}//end run
//プログラム開始部分　アイテムの設定を行う部分
	synchronized void end_start(){
		//ゲーム専用の設定
		strClear();
		cstrClear();
		strtes[HP] = 100;
		strtes[MP] = 300;
		strtes[MONEY] = 1000;
		//あいてむのかうんと
		for(int i=0;i<ls.length;i++){
			ls[i].removeAll();
			}
		for(int i=0;i<lsple.length;i++){
			lsple[i].removeAll();
			}

		// Seeds the bag with nine entries: three copies each of item rows 0, 1 and 2, with the row
		// number in ls[1].
		for(int i=0;i<3;i++){
			for(int j=0;j<3;j++){
				ls[0].add(item[i][4]);
				ls[1].add(""+(i));
				}
			}
		newTitle();
		sys("[ttl]iveflag:"+iveflag);
		}////スタートメソッド
/////////////////////////////////////////////////////////////////ここからが本編恋愛ゲームの記述プロット
	public void iveChargame(Object obj){
	if(obj == btchar[0]){
		cstrChange(charindex,ran(30)+30);
		strChange(charindex,ran(10)+10);
		strChange(MONEY,-ran(1000));

		charsay(1);
		}
	else if(obj == btchar[1]){
		cstrChange(charindex,ran(70)+70);
		strChange(charindex,ran(20)+10);
		strChange(MONEY,-ran(2000));
		charsay(2);
		}
	else if(obj == btchar[2]){
		cstrChange(charindex,ran(100)+100);
		strChange(charindex,ran(90)+10);
		strChange(MONEY,-ran(3000));
		charsay(3);
		}
	else if(obj == btchar[3]){//デートに誘う
		// A date needs the character's stat to reach getFile()×10 and enough love, as checked in
		// charLoveIve.
		charLoveIve(charindex,strtes[charindex]>=charstrtes[charindex].getFile()*10);//キャラのレベルがあがってる場合はイベントを行う
		return;
		}
	else{
		// Leaving opens the script named by the index plus "bey", which returns home once it ends.
		newIvent(charindex+"bey",img[charindex]);
		return;
		}
	seeChargameJdg();
	repaint();
		}

	public void charsay(int who){//0はclear phrase
		// Integer halving means two completed events advance one text slot; with five slots,
		// getFile values 0–9 stay in range.
		int n = charstrtes[charindex].getFile()/2;//2月でものがたりすすむようにいじっとく。
		sys("[charsay]"+who+"/"+n);
		strHome = strChargame[charindex][who][n];
		repaint();
		}
	public void chargameClear(){
		charsay(0);//0は特殊にクリアになっている
		}



//////////////////////////////////イベントchargame終わり////

//////////////////////////////////イベントsell買い物する
	public void iveSell(Object obj){
		// Index of the shop character in charstrtes.
		int mi = 3;//店のキャラの番号
		if(obj == btsell[0]){//うれる
			int lsindex = lsple[0].getSelectedIndex();
			if(lsindex<0){	//何も選んでなかった場合
				strHome = "アイテムをえ、選ばないと";
				}
			else{//ちゃんと選択してたい場合
				// The price is the row's column 3 value plus a random bonus scaled by the
				// shopkeeper's love.
				int gage = par(lsple[1].getItem(lsindex))+ran(charstrtes[mi].getLove());//gageは買い取り料金
				strChange(MONEY,gage);
				strHome = lsple[0].getItem(lsindex)+"か、あ、ありがとう。"+gage+"が代金だよ。";
				// Love rises by gage/10 plus a random part up to gage/8; for example gage 160
				// gives 16 plus ran(20).
				cstrChange(mi,((ran((gage/8))+gage/10)));//ちゃんと変動あり
				// Removing the same index from both lists keeps the name and price columns
				// aligned.
				for(int i=0;i<lsple.length;i++){
					lsple[i].remove(lsindex);//lsindexと同じ文字列を消して変化させる
					}
				}
			}
		else if(obj == btsell[1]){//デートに誘う
			// Here the date condition is only having at least 100 money.
			charLoveIve(mi,strtes[MONEY]>=100);
			return;
			}
		else if(obj == btsell[2]){
			newIvent(mi+"bey",img[mi]);
			return;
			}
		repaint();
		}
	public void sellClear(){
		strHome = "い、いらっしゃい";
		}
/////////////////////////////////////////イベント恋愛

	public boolean charLoveIve(int xn,boolean jdg){//キャラにとっての限界を超えた時　彼らの恋愛指標＝好感度、愛情もろもろ
		sys("[charLoveIve]"+xn+"/"+charstrtes[xn].getLove()+"/"+charstrtes[xn].getFile()+"/"+jdg);
		// Succeeds only when jdg holds and love has reached getLoveRitu(). The event and its
		// picture are named by index and file number, for example character 1 with file 2 opens
		// "12" and img/12.jpg. setFile is then called.
		if(jdg && charstrtes[xn].getLoveRitu() <= charstrtes[xn].getLove()){
			newIvent(xn+""+charstrtes[xn].getFile(),getImage("img/"+xn+""+charstrtes[xn].getFile()+".jpg"));
			charstrtes[xn].setFile();
			return true;
			}
		else{
			// On failure the script is the index plus "b", shown over that character's background.
			newIvent(xn+"b",img[xn]);
			return false;
			}
		}
/////////////////////////////////////イベント占い//////
	public void iveUranai(){
		newHome();//もろにホームがでる
		}
	public void runUranai(){
		// Cycles 1 to 250 and wraps (250 % 250 + 1 = 1), so the backdrop slowly brightens and then
		// drops back to black.
		uranaicount = uranaicount%250+1;//背景の明るさを少しずつ変える
		repaint();
		sleeptime(10);
		}
	public void newUranai(){//uranaiスタート！新規開始
		uranaicount = 0;
		// Fortune telling costs MP each time it is started.
		strChange(MP,-(ran(10)+10));
		seeUranai();
		iveflag = URANAI;
		repaint();
		}
//////////////////////////////////////////////////////////////イベントkey
	public void iveKey(MouseEvent me){
		iveKey();
	}
	/**
	 * Switching to IVENT makes the next run tick call runIvent for the next page.
	 */
	public void iveKey(){	
		iveflag = IVENT;//イベント復活のフラグ
		}

	public void runKey(){
		//定期的にペイントを行う
		if(clickflag){//クリックされていたら
			skipcount++;//クリックが押された数を上げていく
			sys("SKIP:"+skipcount);
			if(skipcount >= 30){
				clickflag =false;//クリックし過ぎ　暴走対策
				skipcount = 0;
				skipflag = true;//スレッド終了のフラグ
				sys("●！！！！！");
				iveKey();
				}
			}

		repaint();
		sleeptime(10);
		}
	//////////////////////////ここから以下、key and title 
	public void iveTitle(){
		// Clicking the title opens the "opn" script over the home picture.
		newIvent("opn",img[4]);
		}
	public void runTitle(){
		
		repaint();
		sleeptime(10);
		}
	public void newTitle(){
		iveflag =TITLE;
		seeTitle();
		repaint();
		}

	/////////////////////////////////////////////////////////////////////イベントhome
	///回復系・訓練系




	public void iveHome(Object obj){
		// After a brew tcount is TCOUNTMAX+1 (6), so the next home click empties the pot and
		// message before acting.
		if(tcount == TCOUNTMAX+1){
			homeClear();
			}
		if(obj == bthome[3]){//売るボタンだったら
			iveflag = SELL;
			sellClear();
			seeSell();
			return;
			}
		if(obj == bthome[4]){//外だったら
			iveflag = GAME;
			gameClear();
			seeGame();
			return;
			}
		if(obj == bthome[5]){//休むだったら
			strChange(HP,ran(100));
			strChange(MP,ran(100));
			strChange(MONEY,-ran(50));
			strHome = "ぐっすり眠ったよ！";
			}
		else if(obj == bthome[6]){//占う
			newUranai();//runUranaiへ
			return;
			}
		else if(obj == bthome[7]){
			int lsindex = ls[0].getSelectedIndex();
			if(lsindex<0){	//何も選んでなかった場合
				strHome = "アイテムを選んでね！";
				}
			else if(lsindex>=0 && tcount<TCOUNTMAX){//ちゃんと選択してたい場合
				// The row number stored in ls[1] picks the tyougou slot, so every entry there must
				// be 0, 1 or 2. For example pushing rows 0, 0 and 2 gives counts {2,0,1}.
				tyougou[par(ls[1].getItem(lsindex))]++;//lsの配列と数は一緒なんやんよ
				tcount++;
				lsmgc.add("Push! "+ls[0].getItem(lsindex));
				strHome = ls[0].getItem(lsindex)+"を追加したよ！";
				strChange(MONEY,-ran(20));
				for(int i=0;i<ls.length;i++){
					ls[i].remove(lsindex);//lsindexと同じ文字列を消して変化させる
					}
				}
			else{
				strHome = "もう鍋がいっぱいだよ！";
				}
			}
		else if(obj == bthome[8]){	
			sys(tyougou[0]+"/"+tyougou[1]+"/"+tyougou[2]);

			String home = "";
			// A brew is only attempted when a random draw under MP reaches 30. The search starts
			// at row 3, skipping rows 0–2, which end_start seeds as bag items, and takes the first
			// row whose three counts match exactly.
			if(ran(strtes[MP])>=30){
				sys("調合オッケイ");
				for(int i=3;i<itemmax;i++){
					if(par(item[i][0])==tyougou[0] && par(item[i][1]) == tyougou[1] && par(item[i][2]) == tyougou[2]){
						sys("[GET]"+i);
						home = item[i][4];
						lsple[0].add(item[i][4]);
						lsple[1].add(item[i][3]);//買い取り値
						break;
						}
					}
				}
			if(home.equals("")){
				strHome = "失敗しちゃった！";
				}
			else{
				strHome = "Get! "+home;
				}
			lsmgc.removeAll();
			// Marks the pot as used without clearing tyougou; homeClear does that on the next
			// click.
			tcount = TCOUNTMAX+1;

			strChange(MP,-ran(10));
			strChange(MONEY,-ran(100));
			}
		else{
			// The three training buttons open CHARGAME for the character with the same index.
			for(int i=0;i<3;i++){
				if(obj == bthome[i]){//恋愛ゲームだったら
					charindex = i;
					iveflag = CHARGAME;
					seeChargame();
					chargameClear();
					return;
					}
				}
			}
		repaint();
		}
	public void homeClear(){
		strHome = "";
		tcount = 0;
		tp = 0;
		for(int i=0;i<tyougou.length;i++){
			tyougou[i] = 0;
			}
		lsmgc.removeAll();//数えない鍋の中身は表示からも消す
		repaint();
		}
	
	public void newHome(){
		homeClear();
		seeHome();
		iveflag = HOME;
		repaint();
		}
	



///////////////////////イベントgame 探検シーン

	void gameClear(){//配列の中身と主人公の配置を決める
		for(int i=0;i<map[1].length;i++){
			for(int j=0;j<map[1][i].length;j++){
				map[1][i][j] = 0;
				}
			}
		//主人公マップの処理
		x = 0;
		y = 0;
		yp = 1;
		xp = 0;//キャラの向き
		p = 0;//キャラの向き

		for(int i=0;i<mon.length;i++){
			// Every monster is reset with random parameters on each outing.
			mon[i].setClear(ran(100)+10,ran(10)+10,ran(10)+1,ran(3));
			sys(i+"[mon]"+mon[i].getHp());
			}
		bom.setVis(false);
		for(int i=0;i<map[0].length;i++){
			for(int j=0;j<map[0][i].length;j++){
				map[0][i][j] = 0;
				}
			}
		gameflag = 0;
		repaint();
		}
	
	//////////////////////////////////ゲームスレッドの基本処理

	public void runGame(){
		// Runs on the run thread: while the bomb is visible it steps every 100 ms. A monster on
		// the bomb's cell takes damage, and if setHp reports death, the item row given by getImg
		// is added to the bag.
		if(gameflag==1){//爆弾部分のラン部分
			while(bom.getVis()){
				bom.setMove();
				for(int i=0;i<mon.length;i++){
					if(mon[i].getVis() && mon[i].getX() == bom.getX() && mon[i].getY() == bom.getY()){//モンスターがいる場合そして　モンスターの座標に爆弾の座標が一致した場合
						if(mon[i].setHp( bom.getAtc() )){//モンスター死亡判定
							ls[0].add( item[mon[i].getImg()][4]);//ドロップ
							ls[1].add(""+mon[i].getImg());
							}
						map[1][mon[i].getX()][mon[i].getY()] = 3;//その場に爆発のマークが残る
						}
					}
				repaint();
				try{
					Thread.sleep(100);
					}catch(InterruptedException e){
						sys("Time Error!\n"+e);
						}
				}
			gameflag = 0;
			}
		}//メインのイベント変化
	/**
	 * Converts a cell to pixels from an origin, for example cell 3 at origin 40 gives 136.
	 */
	public int iti(int x,int y){//その座標の位置を相対的に計算
		return x*CSIZE+y;
		}
	public void iveGame(Object obj){

		sys("Button Click:"+obj);	
		// The event button only re-shows the game widgets and takes no turn.
		if(obj == ivebt){//気のせいクリック
			seeGame();
			return;
			}
		else{
			if(obj == bt[7]){//ホームボタンがおされたら
				loadflag = true;
			
				newHome();
				loadflag = false;
					
				return;	
				}
			// Every other button is one turn: the old marks are cleared first, then the hero may
			// move and act, and then the monsters act.
			for(int i=0;i<map[1].length;i++){
				for(int j=0;j<map[1][i].length;j++){
					map[1][i][j] = 0;
					}
				}

			if(bt[3] == obj){//左
				x--;
				xp = -1;
				yp = 0;
				p = 2;
				}
			if(bt[5] == obj){//右
				x++;	
				xp = 1;
				yp = 0;
				p = 3;
				}
			if(bt[4] == obj){//上
				y--;
				yp = -1;
				xp = 0;
				p = 1;
				}
			if(bt[6] == obj){//下
				y++;
				yp = 1;
				xp = 0;
				p = 0;
				}//p=向き
			//マップバウンドを越えかけた時の処理
			if(x>=ww){x = 0;}
			else if(x<0){x = ww-1;}
			if(y>=hh){y = 0;}
			else if(y<0){y = hh-1;}

			if(strtes[MP]>10){
				if(bt[0]==obj){//炎ボタン
					strChange(MP,-ran(30));
					// The bomb starts at the hero and uses the last move direction, with power R
					// plus a random part up to R/2. gameflag hands the animation to runGame.
					bom.setClear(x,y,xp,yp,ran(strtes[R]/2)+strtes[R],1);//主人公の座標を基準にxとyを放つ
					gameflag = 1;//ゲームスレッドに処理をうつす
					}	
				if(bt[1]==obj){//草ボタン
					strChange(MP,-ran(10));
					// Grass keeps monsters from chasing for grass/10 + 2 moves, e.g. 25 grass gives
					// 4.
					kusamax = (strtes[G]/10+2);//草の効果が続く手数
					map[1][x][y] = 2;//草を刈った跡
					}
				}
			if(strtes[HP]>3){
				if(bt[2]==obj){//水ポタン
					// Water trades 3 HP for MP of B plus a random part up to B/2, and it is only
					// allowed while HP exceeds 3.
					strChange(MP,ran(strtes[B]/2)+strtes[B]);
					strChange(HP,-3);
					map[1][x][y] = 1;//水を出して見たぞ
					}
				}
			sys("[x,y]"+x+","+y);
			for(int i=0;i<mon.length;i++){
					if(mon[i].getVis()){
						// Monsters chase with a 20-percent chance per turn, and only while no
						// grass time is left.
						if(kusamax<=0 && ran(100)>=80){//20よりも、大きい確率で　と
							mon[i].setMove(x,y);//主人公の座標に向かう
							}
						if(mon[i].getX() == x && mon[i].getY() == y){//同じ座標だったら
							// A return of 0 means HP ran out and the bad-end event has already
							// been started, so the rest of the turn is skipped.
							if(strChange(HP,-mon[i].getAtc())==0){//自分の体力を失い、0になった場合攻略不可
							return;
								}
							map[1][x][y] = 3;//その場で爆発が起こってことにする
							}
						}
					else{
						// A monster that is no longer visible is respawned at once with new random
						// parameters.
						mon[i].setClear(ran(100)+10,ran(10)+1,ran(10)+5,ran(3));
						sys(i+"[mon]"+mon[i].getHp());
						}

				}
			// Grass time is set before the monster loop, so the turn the grass is cut counts as
			// one of its moves.
			if(kusamax>0){//草がある間は終了させない
				kusamax--;
				}
			}
		repaint();
		}//ゲームのイベント
	
	public void paintGame(){//ここでいえば ペイント処理　ウィドウの中心
	////////////ゲーム用　背景と盤面と家族　ペインは
		gr.drawImage(img[4],0,0,this);

		// With the stats block at x = 40 its last baseline is 72, so the board starts at y = 92.
		itiy = paintStrtes(itix)+20;

		for(int i=0;i<map[0].length;i++){
			for(int j=0;j<map[0][i].length;j++){
				// Cell colours are re-randomised every frame, which gives the board a slight
				// flicker.
				gr.setColor(new Color(ran(10)+240,ran(4)+250,ran(10)+240));
				gr.fillRect(iti(i,itix),iti(j,itiy),CSIZE,CSIZE);
				}
			}	
		setFont(30);
		int yy = itiy+20;
		if(kusamax>0){
			gr.setColor(new Color(ran(255),ran(255),0,100));
			gr.drawString("時間!("+kusamax+")",itix,yy+=fontsize+3);
			}
		if(strtes[MP]<=10){
			gr.setColor(new Color(0,ran(255),0,100));
			gr.drawString("気力 不足!",itix,yy+=fontsize+3);
			}
		if(strtes[HP]<=10){
			gr.setColor(new Color(ran(255),0,0,100));
			gr.drawString("体力 不足!",itix,yy+=fontsize+3);
			}
		gr.setColor(new Color(0,0,0));
		setFont(10);
		if(bom.getVis()){
			paintChar(2,bom.getX(),bom.getY(),0,ran(3));
			}
		for(int i=0;i<mon.length;i++){
			if(mon[i].getVis()){
				if(mon[i].getHp()>=0){
					sys(i+"[mon]"+mon[i].getHp());
					paintChar(1,mon[i].getX(),mon[i].getY(),mon[i].getImg(),ran(2));
					gr.drawString(""+mon[i].getHp(),iti(mon[i].getX(),itix),iti(mon[i].getY(),itiy));
					}
				}
			}	
		//ここから　各々の登場人物情報
			
		paintChar(0,x,y,p,ran(2));
		gr.drawString(""+strtes[HP],iti(x,itix),iti(y,itiy));
		for(int i=0;i<map[1].length;i++){
			for(int j=0;j<map[1][i].length;j++){
					if(map[1][i][j] >0){
						paintChar(2,i,j,map[1][i][j],ran(3));
						}
					}
				}
		// Requesting another repaint from inside paint keeps the GAME scene redrawing continuously
		// without a run step.
		repaint();
	}
	public void paintChar(int img,int i,int j,int x,int y){//キャラチップという実装までの処理
		// Copies cell (x, y) of sheet icon[img] into board cell (i, j). For example x = 2, y = 1
		// reads pixels 64..96 × 32..64.
		gr.drawImage(icon[img],iti(i,itix),iti(j,itiy),CSIZE+iti(i,itix),CSIZE+iti(j,itiy),CSIZE*x,CSIZE*y,CSIZE+CSIZE*x,CSIZE+CSIZE*y,this);
		}
///////////////////////////////////ゲームの終わり///////////////////////


	public synchronized void runIvent(){
	
		// Builds one page of at most ten lines. maes holds the line read ahead; s is the line
		// being placed.
		for(int i=0;i<label.length;i++){
			label[i] = "";
			}
		int i=0;
		while(i<label.length){//labelが10にみたない場合
			s = maes;

			// A line longer than LINE_MAX is cut, and the remainder waits in maes. For example 30
			// characters show 23 now, and the other 7 become the next line.
			if(s.length()>LINE_MAX){
				maes = s.substring(LINE_MAX);
				s = s.substring(0,LINE_MAX);
				}
			else{
				maes = fr.readLine();
				}

			// A line containing ">" is a command. It is split into at most five tokens, and the
			// first token names the next script, or "-ending" restarts the game.
			if(s.indexOf(">")>=0){//編集コマンド
				String strbuf[] = {"","","","",""};
				int ic = 0;
				StringTokenizer tkn = new StringTokenizer(s,">");	
				while(tkn.hasMoreTokens() && ic<strbuf.length){
					strbuf[ic]=tkn.nextToken();
					ic++;
					}
				if(strbuf[0].equals("-ending")){//-endingの時は改行した処理が必要なのでこうする。
					end_start();
					return;
					}
				newIvent(strbuf[0]);//次のチャプターに変える！
				return;
				}
			else if(s.equals(fr.getEnd())){//EOFだったらおわる
				repaint();
				iveend();
				return;
				}
			else{
				plusStr(i);
				// The page continues only while the next line is plain non-empty text. An empty
				// line ends the page and is consumed.
				if(!maes.equals(fr.getEnd()) && maes.indexOf(">")<0 && maes.length()>0){//次の文字列行が存在する場合
					i++;
					continue;
					}
				if(maes.length()<=0){
					maes = fr.readLine();
					}
				break;//次はEOFか編集コマンドか空行
				}
			}
		repaint();
		sys("SKIPFLAG "+skipflag);
		// When skipping, the scene stays IVENT so the next tick shows the following page without
		// waiting for a click.
		if(!skipflag){
			iveflag = KEY;
			}
		else{
			sleeptime(10);
			}
		}
	/**
	 * Shows one line, blocks until paintIvent has drawn it, then pauses to pace the text.
	 */
	synchronized void plusStr(int i){
		sys("追加："+s);
		label[i] = s;

		paintflag = true;
		repaint();
		while(paintflag){//フラグがtrueのときはまだペイント中なんだよ。
			sleeptime(1);
			}
		if(skipflag){//スキップ中なら
			sleeptime(3);
			}
		else{
			sleeptime(30);
			}
		sys("ADD OK!");
		}

	
	void sleeptime(int x){
		try{
			Thread.sleep(x);
			}
		catch(InterruptedException e){
			sys("Time Error!\n"+e);
			}		
		}
//ivent0
	void newIvent(String str,Image imginp){//ここでテキストを読み込み直す。readmeファイルを読み込むかんじになる。
		// Resets the skip state so a long press in the previous scene does not carry over.
		skipflag = false;
		skipcount =0;
		clickflag = false;	
		for(int i=0;i<label.length;i++){//ラベルを刷新する
			label[i] = "";
			}
		System.out.println(str+" open");
		s = "";
		// Seeds the read-ahead buffer. The first pass of runIvent shows this two-space string as
		// the page's first line and then reads the script's opening line into maes.
		maes = "  ";	
		setFont(fontsize);
		fr.openFile(str);//テキストを開き直す
		iveflag = IVENT;
		
		imgivent = imginp;
		// The picture is registered under id 0 and waited for, so it is loaded before paintIvent
		// draws it.
		tracker.addImage(imgivent,0);

		try{
			tracker.waitForAll();
			}
		catch(InterruptedException e){
			}
		seeIvent();
		}//イベントの遷移メソットだナ

	
	
	/**
	 * Reached when a script hits its end marker; every script without a command line ends back at
	 * HOME.
	 */
	synchronized void iveend(){//homeを各チャプターごとに呼ぶようにする
		newHome();
		}
//////////////////////////////////////////////



	public int par(String st){
		// Throws NumberFormatException for text that is not an integer, for example a malformed
		// column in the item file.
		return Integer.parseInt(st);
		}





	public void setFontBig(){
		try{
			setFont(33);
			}catch(IllegalArgumentException e){
				sys("Font Error!\n"+e);
				}
		}
	public void setFontSmall(){
		try{
			setFont(24);
			}catch(IllegalArgumentException e){
				sys("Font Error!\n"+e);
				}
		}
	public int getInt(int x){//地形によって、、動きやすさ（障害物とか）を区別する
		// Integer halving, for example 7 gives 3.
		return x/2;
		}





	/**
	 * Same value as the index of the "調合登録" button in bthome.
	 */
	final int bthome_T = 7;
}///////////////////////////////////////
