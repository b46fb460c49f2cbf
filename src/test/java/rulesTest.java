/*
 * Checks the rules behind the play tests and the branches where an action is refused or fails. It
 * uses the same harness, so each test runs on the live window. The stat clamp is called directly.
 * The other tests write a stat or list just before pressing a button, then check the message in
 * strHome or the script that plays.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * 遊びかたのもとになる決まりと、その分かれ道。
 */
public class rulesTest extends playing {

	@Test
	public void strChangeKeepsEachStatInItsRange() throws Exception{
		waitFor(TITLE);
		assertEquals(255,g.strChange(0,1000));//属性 0〜255
		assertEquals(0,g.strChange(2,-1000));
		assertEquals(1000,g.strChange(3,5000));//体力・気力 0〜1000
		assertEquals(0,g.strChange(4,-5000));
		assertEquals(100000,g.strChange(5,1000000));//所持金 -10000〜100000
		assertEquals(-10000,g.strChange(5,-1000000));
		assertEquals(TITLE,g.iveflag);//体力のほかが0でもバッドエンドにはならない
	}

	@Test
	public void aNameLineGoesOnInThatScene() throws Exception{
		waitFor(TITLE);
		// The "txt/" prefix is added to this name: from target/classes,
		// txt/../../test-classes/chain resolves to target/test-classes/chain.dat. After its pages,
		// 0bey must follow.
		g.newIvent("../../test-classes/chain",null);
		plays("../../test-classes/chain");
		plays("0bey");
		waitFor(HOME);
	}

	@Test
	public void holdingTheButtonSkipsToTheEnd() throws Exception{
		click();
		waitFor(KEY);
		// Only a press is sent, with no release, and the game must run through to HOME while it is
		// held.
		java.awt.EventQueue.invokeAndWait(()->g.mousePressed(mouse(java.awt.event.MouseEvent.MOUSE_PRESSED)));
		waitFor(HOME);//押したまま、クリックなしで最後まで進む
		assertTrue(g.skipflag);
		// The release that follows must clear skipflag.
		click();
		assertFalse(g.skipflag);
	}

	@Test
	public void brewingNeedsAPickRoomInThePotSpiritAndARecipe() throws Exception{
		home();
		press(g.bthome[7]);
		assertEquals("アイテムを選んでね！",g.strHome);
		assertEquals(0,g.lsmgc.getItemCount());
		for(int i=0;i<5;i++){//炎3つ、草2つ：どのレシピにもない
			g.ls[0].select(0);
			press(g.bthome[7]);
		}
		g.ls[0].select(0);
		// The sixth pick is refused because the pot holds five, and ls[0] keeps 9 - 5 = 4 rows.
		press(g.bthome[7]);
		assertEquals("もう鍋がいっぱいだよ！",g.strHome);
		assertEquals(5,g.lsmgc.getItemCount());
		assertEquals(4,g.ls[0].getItemCount());
		// Even with unlimited spirit, a pot that matches no recipe fails and yields nothing.
		g.strtes[4]=Integer.MAX_VALUE;
		press(g.bthome[8]);
		assertEquals("失敗しちゃった！",g.strHome);
		assertEquals(0,g.lsple[0].getItemCount());

		for(int i=0;i<3;i++){//草・水・水：レシピにはないが、次は気力が足りない
			g.ls[0].select(0);
			press(g.bthome[7]);
		}
		assertEquals(3,g.lsmgc.getItemCount());
		g.strtes[4]=30;//気力30以下では調合はかならず失敗
		press(g.bthome[8]);
		assertEquals("失敗しちゃった！",g.strHome);
		assertEquals(0,g.lsple[0].getItemCount());
	}

	@Test
	public void theShopWantsAPickAndADateWantsMoney() throws Exception{
		home();
		g.lsple[0].add(g.item[3][4]);
		g.lsple[1].add(g.item[3][3]);
		press(g.bthome[3]);
		int money=g.strtes[5];
		// No row is selected, so the sale is refused and money and stock stay as they were.
		press(g.btsell[0]);
		assertEquals("アイテムをえ、選ばないと",g.strHome);
		assertEquals(money,g.strtes[5]);
		assertEquals(1,g.lsple[0].getItemCount());

		g.charstrtes[3].love=1000;
		// 99 money is too little for a date, so the refusal script "3b" plays and progress stays
		// 0.
		g.strtes[5]=99;
		press(g.btsell[1]);
		plays("3b");
		waitFor(HOME);
		assertEquals(0,g.charstrtes[3].getFile());
	}

	@Test
	public void trainingFollowsTheMoneyAndDatesTheProgress() throws Exception{
		home();
		g.strtes[5]=3000;
		g.charstrtes[0].setFile(5);
		press(g.bthome[0]);
		assertEquals(g.strChargame[0][0][2],g.strHome);//進み具合5は段階2
		for(int i=0;i<3;i++){
			assertTrue(g.btchar[i].isVisible());
		}
		g.strtes[5]=1999;
		// After one training starting from 1999 money, only button 0 must stay visible.
		press(g.btchar[0]);
		assertTrue(g.btchar[0].isVisible());
		assertFalse(g.btchar[1].isVisible());
		assertFalse(g.btchar[2].isVisible());

		g.charstrtes[0].love=1000;
		g.strtes[0]=49;//進み具合5のデートには炎が50いる
		press(g.btchar[3]);
		plays("0b");
		waitFor(HOME);
		assertEquals(5,g.charstrtes[0].getFile());

		// At 999 money no training button shows at all.
		g.strtes[5]=999;
		press(g.bthome[0]);
		for(int i=0;i<3;i++){
			assertFalse(g.btchar[i].isVisible());
		}
	}

	@Test
	public void fireAndGrassWantSpiritWaterTurnsHpIntoSpirit() throws Exception{
		home();
		press(g.bthome[4]);
		waitFor(GAME);
		monster(0,5,5,100,5,0);
		monster(1,7,7,100,5,0);
		monster(2,5,7,100,5,0);
		// Spirit 10 is too little for fire or grass: neither the bomb nor the grass timer starts,
		// and spirit is unchanged.
		g.strtes[4]=10;
		press(g.bt[0]);
		press(g.bt[1]);
		assertEquals(0,g.gameflag);
		assertFalse(g.bom.getVis());
		assertEquals(0,g.kusamax);
		assertEquals(10,g.strtes[4]);

		int hp=g.strtes[3];
		// Water must cost exactly 3 hp and raise spirit to at least 20.
		press(g.bt[2]);
		assertEquals(hp-3,g.strtes[3]);
		assertTrue(g.strtes[4]>=20);

		press(g.bt[1]);//草：草の属性10なら 10/10+2 手、押した手でひとつ減る
		assertEquals(2,g.kusamax);
	}
}
