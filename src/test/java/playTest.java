/*
 * Plays the game end to end through the playing harness, driving buttons and clicks on the event
 * thread and waiting on iveflag at each scene change. All but the first test begin with home(),
 * which clicks past the title and checks every opening page, so play starts at the home screen.
 * Assertions read the game's public arrays directly: strtes holds the stats (3 hp, 4 spirit, 5
 * money), ls the home list, and lsple the products. Some tests write into these arrays to force a
 * branch.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * 遊びかたひとつにテストひとつ。ゲームは applet が組むとおりに動かす。
 */
public class playTest extends playing {

	@Test
	public void startOpensOnTheTitle() throws Exception{
		assertEquals("幻想錬金術",frame.getTitle());
		assertEquals(700,g.getWidth());
		assertEquals(500,g.getHeight());
		waitFor(TITLE);
		assertFalse(g.bthome[0].isVisible());
		assertFalse(g.ls[0].isVisible());
		assertNull(g.createFont("none.ttf",24f));//フォントが無くても落ちない
	}

	@Test
	public void clickPlaysTheOpeningPageByPageThenHome() throws Exception{
		waitFor(TITLE);
		home();
		assertTrue(g.bthome[5].isVisible());
		assertEquals(9,g.ls[0].getItemCount());
		// The nine starting rows come three per element: ls[0] holds the item name and ls[1] the
		// element. So i/3 maps rows 0-2 to element 0, rows 3-5 to 1, and rows 6-8 to 2.
		for(int i=0;i<9;i++){
			assertEquals(g.item[i/3][4],g.ls[0].getItem(i));
			assertEquals(""+i/3,g.ls[1].getItem(i));
		}
	}

	@Test
	public void restRaisesHpAndSpiritForMoney() throws Exception{
		home();
		int hp=g.strtes[3],mp=g.strtes[4],money=g.strtes[5];
		// Three rests in a row; only the direction of each change is checked, not the amounts.
		for(int i=0;i<3;i++){
			press(g.bthome[5]);
		}
		assertEquals("ぐっすり眠ったよ！",g.strHome);
		assertTrue(g.strtes[3]>hp);
		assertTrue(g.strtes[4]>mp);
		assertTrue(g.strtes[5]<money);
	}

	@Test
	public void brewingMakesTheRecipeThatMatchesThePot() throws Exception{
		home();
		for(int m=0;m<3;m++){//炎・草・水をひとつずつ
			// Picking moves a row into the pot and shifts the list, so indexOf looks up the
			// current row for element m each time.
			g.ls[0].select(indexOf(m));
			press(g.bthome[7]);
		}
		assertEquals(3,g.lsmgc.getItemCount());
		// Nine rows minus the three put in the pot.
		assertEquals(6,g.ls[0].getItemCount());
		g.strtes[4]=Integer.MAX_VALUE;//気力が大きければ調合は失敗しない
		press(g.bthome[8]);
		assertEquals("Get! 賢者の飴",g.strHome);
		assertEquals("賢者の飴",g.lsple[0].getItem(0));
		// The product's price, 300, sits in lsple[1] beside its name.
		assertEquals("300",g.lsple[1].getItem(0));
		assertEquals(0,g.lsmgc.getItemCount());
		// One more pick refills the pot, so the fortune visit below can show it gets emptied.
		g.ls[0].select(0);
		press(g.bthome[7]);
		press(g.bthome[6]);//占いから戻ると鍋は空
		waitFor(URANAI);
		click();
		waitFor(HOME);
		assertEquals(0,g.tyougou[0]+g.tyougou[1]+g.tyougou[2]);
		assertEquals(0,g.lsmgc.getItemCount());
	}
	/**
	 * First row of ls[1] whose element text equals m, or -1 if none is left.
	 */
	int indexOf(int m){
		for(int i=0;i<g.ls[1].getItemCount();i++){
			if(g.ls[1].getItem(i).equals(""+m))return i;
		}
		return -1;
	}

	@Test
	public void shopPaysRaisesAffectionAndDates() throws Exception{
		home();
		for(int i=0;i<2;i++){
			// Two copies of item 9 are added by hand, name into lsple[0] and price into lsple[1],
			// so the shop has something to buy.
			g.lsple[0].add(g.item[9][4]);
			g.lsple[1].add(g.item[9][3]);
		}
		press(g.bthome[3]);
		waitFor(SELL);
		int money=g.strtes[5];
		g.lsple[0].select(0);
		press(g.btsell[0]);//好感度0ではおまけなし
		// With affection 0 the first sale pays exactly the listed 800. The second sale must pay at
		// least 800 more.
		assertEquals(money+800,g.strtes[5]);
		assertEquals("虹色の石か、あ、ありがとう。800が代金だよ。",g.strHome);
		g.lsple[0].select(0);
		press(g.btsell[0]);
		assertEquals(0,g.lsple[0].getItemCount());
		assertEquals(0,g.lsple[1].getItemCount());
		assertTrue(g.strtes[5]>=money+1600);
		assertTrue(g.charstrtes[3].getLove()>0);

		datesThenLeaves(3,g.btsell[1],g.bthome[3],g.btsell[2]);
	}

	@Test
	public void trainingRaisesTheElementAndTheCharacterAnswers() throws Exception{
		home();
		// Enough money that all three training buttons stay affordable.
		g.strtes[5]=100000;
		press(g.bthome[0]);
		waitFor(CHARGAME);
		assertEquals(g.strChargame[0][0][0],g.strHome);
		int fire=g.strtes[0],money=g.strtes[5];
		for(int i=0;i<3;i++){
			press(g.btchar[0]);
		}
		assertEquals(g.strChargame[0][1][0],g.strHome);
		// Three presses must raise fire by 30 or more in total and move the greeting to stage 1.
		assertTrue(g.strtes[0]>=fire+30);
		assertTrue(g.strtes[5]<money);
		assertTrue(g.charstrtes[0].getLove()>0);

		datesThenLeaves(0,g.btchar[3],g.bthome[0],g.btchar[4]);
	}

	@Test
	public void fortuneCostsSpiritAndShowsAffectionBars() throws Exception{
		home();
		// A different affection per character, so each bar checked below is its own.
		int[] love={50,25,10,30};
		for(int i=0;i<4;i++){
			g.charstrtes[i].love=love[i];
		}
		int mp=g.strtes[4];
		press(g.bthome[6]);
		waitFor(URANAI);
		// Fortune telling must cost between 10 and 19 spirit.
		assertTrue(g.strtes[4]<=mp-10 && g.strtes[4]>mp-20);
		BufferedImage img=(BufferedImage)g.imgbak;
		int[] bar={0xc80000,0x006400,0x000028,0x787878};//好感度×4の色
		for(int i=0;i<4;i++){
			int k=i;
			// Pixel (650, 150+k*100) of the back buffer is polled until it shows character k's bar
			// colour, since the drawing may land after the press returns.
			until("bar "+k,()->(img.getRGB(650,150+k*100)&0xffffff)==bar[k]);
		}
		click();
		waitFor(HOME);
	}

	@Test
	public void exploringMovesThrowsBombsAndMonstersHit() throws Exception{
		home();
		press(g.bthome[4]);
		waitFor(GAME);
		assertTrue(g.bt[0].isVisible());
		g.kusamax=5;//草が効いている間はモンスターが追ってこない
		// mon[0] sits at (6,0) with 1 hp and image 2. The other two are parked away with 100 hp,
		// so they neither die nor take part.
		monster(0,6,0,1,5,2);
		monster(1,5,5,100,5,0);
		monster(2,7,7,100,5,0);
		press(g.bt[3]);//左へ：端から反対の端へ
		// The player starts at (0,0), so one step left wraps to x 9. hp stays 100 because nothing
		// is there.
		assertEquals(9,g.x);
		assertEquals(0,g.y);
		assertEquals(100,g.strtes[3]);

		press(g.bt[0]);//炎：左へ飛んで mon[0] をたおし、素材を落とす
		until("drop",()->g.ls[1].getItemCount()>=10);//ls[1] は ls[0] のあとに足される
		assertFalse(g.mon[0].getVis());
		// The drop is item 2, appended as the tenth row after the nine starting ones.
		assertEquals(g.item[2][4],g.ls[0].getItem(9));
		assertEquals("2",g.ls[1].getItem(9));

		// mon[1] moves to (8,0) so the next step left meets it; its attack of 5 takes hp from 100
		// to 95.
		monster(1,8,0,100,5,0);
		press(g.bt[3]);//mon[1] のいるところへ
		assertEquals(95,g.strtes[3]);

		press(g.bt[7]);
		waitFor(HOME);
	}

	@Test
	public void hpAtZeroPlaysTheBadEndAndStartsOver() throws Exception{
		home();
		press(g.bthome[4]);
		waitFor(GAME);
		g.kusamax=5;
		monster(0,0,1,100,5,0);
		monster(1,5,5,100,5,0);
		monster(2,7,7,100,5,0);
		// hp 4 is below mon[0]'s attack of 5, so the hit after bt[6] must leave 0, not a negative
		// value.
		g.strtes[3]=4;
		// Money and affection are changed first so that the reset after the bad end shows: 100 hp,
		// 1000 money, affection 0 and nine rows.
		g.strtes[5]=50;
		g.charstrtes[0].love=300;
		press(g.bt[6]);
		assertEquals(0,g.strtes[3]);
		plays("badend");
		waitFor(TITLE);
		assertEquals(100,g.strtes[3]);
		assertEquals(1000,g.strtes[5]);
		assertEquals(0,g.charstrtes[0].getLove());
		assertEquals(9,g.ls[0].getItemCount());
	}
}
