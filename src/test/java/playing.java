/*
 * Gives the GUI tests a live game: before each test it opens the applet window and takes its
 * panel, and after each test it stops the game and disposes the window. Input is passed by calling
 * the panel's listener methods on the AWT event thread through invokeAndWait, so each press or
 * click has been handled when the call returns. Scene changes are awaited by polling iveflag under
 * a time limit. Script checks read the .dat file from disk and compare each page with the joined
 * text labels.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;

/**
 * テストの土台：applet のとおりにウィンドウとゲームを立ち上げ、ボタンやクリックをゲームに渡す。
 * 作業ディレクトリは target/classes（pom の surefire 設定）。
 */
public abstract class playing {
	/**
	 * Values of iveflag, one per scene.
	 */
	static final int IVENT=0,GAME=1,KEY=2,TITLE=3,HOME=4,SELL=5,CHARGAME=6,URANAI=7;
	applet frame;
	AppletPanel g;

	//MouseEvent の初期化は AWT のロックを取るので、ウィンドウが出る前に済ませておく（イベント待ちの X スレッドと行き詰まらないように）
	static{
		try{
			Class.forName("java.awt.event.MouseEvent");
		}catch(ClassNotFoundException e){
			throw new Error(e);
		}
	}

	@Before
	public void open(){
		frame=new applet();
		frame.setVisible(true);
		// The game panel is taken to be the content pane's first component.
		g=(AppletPanel)frame.getContentPane().getComponent(0);
	}

	@After
	public void close(){
		g.stop();
		frame.dispose();
	}

	//時間を区切って待つ
	void until(String what,BooleanSupplier ok) throws InterruptedException{
		// A ten-second limit; the failure message carries the current iveflag to show where the
		// game stopped.
		long end=System.currentTimeMillis()+10000;
		while(!ok.getAsBoolean()){
			assertTrue("待ちきれない: "+what+" (iveflag "+g.iveflag+")",System.currentTimeMillis()<end);
			Thread.sleep(10);
		}
	}
	void waitFor(int flag) throws InterruptedException{
		until("iveflag "+flag,()->g.iveflag==flag);
	}

	void press(Button b) throws Exception{
		// Source is the button and the command is its label, as a real press would give.
		EventQueue.invokeAndWait(()->g.actionPerformed(new ActionEvent(b,ActionEvent.ACTION_PERFORMED,b.getLabel())));
	}
	void click() throws Exception{
		EventQueue.invokeAndWait(()->g.mouseReleased(mouse(MouseEvent.MOUSE_RELEASED)));
	}
	MouseEvent mouse(int id){
		// Every click lands at (350, 250) with a click count of 1 and no popup trigger.
		return new MouseEvent(g,id,System.currentTimeMillis(),0,350,250,1,false);
	}

	//台本のページ：空行か「>」の行で区切る
	static List<String> pages(String name) throws Exception{
		List<String> pages=new ArrayList<>();
		String page="";
		// Lines of a page are joined without separators, and empty pages are skipped, so a run of
		// blank or '>' lines adds nothing.
		for(String line:Files.readAllLines(Path.of("txt/"+name+".dat"))){
			if(line.isEmpty() || line.contains(">")){
				if(!page.isEmpty())pages.add(page);
				page="";
			}else{
				page+=line;
			}
		}
		if(!page.isEmpty())pages.add(page);
		return pages;
	}
	//いま画面に出ているページ。どのラベルも23文字までに折り返されている
	String shown(){
		String all="";
		for(String l:g.label){
			assertTrue("折り返していない: "+l,l.length()<=23);
			all+=l;
		}
		// trim drops the blank padding around the joined labels before comparing.
		return all.trim();
	}
	//台本 name をページごとに確かめ、クリックで進める
	void plays(String name) throws Exception{
		for(String page:pages(name)){
			// Each page is compared only once the game waits for input in KEY.
			waitFor(KEY);
			assertEquals(name,page,shown());
			click();
		}
	}
	//タイトルから opn を見てホームへ
	void home() throws Exception{
		click();
		plays("opn");
		waitFor(HOME);
	}
	//キャラ c とデートして最初の台本を見てから、もう一度会って別れの台本でホームへ
	void datesThenLeaves(int c,Button date,Button meet,Button back) throws Exception{
		// Affection is set to 1000 before the date, and after script c+"0" the progress must read
		// 1.
		g.charstrtes[c].love=1000;
		press(date);
		plays(c+"0");
		waitFor(HOME);
		assertEquals(1,g.charstrtes[c].getFile());

		press(meet);
		press(back);
		// Script names are the character number plus a suffix, so character 3 plays "30" and then
		// "3bey".
		plays(c+"bey");
		waitFor(HOME);
	}
	//モンスターを盤に置く
	void monster(int i,int x,int y,int hp,int atc,int img){
		// Fields are written directly rather than through the moving setters, so no wrapping
		// applies.
		charman m=g.mon[i];
		m.x=x;
		m.y=y;
		m.hp=hp;
		m.atc=atc;
		m.img=img;
		m.vis=true;
	}
}
