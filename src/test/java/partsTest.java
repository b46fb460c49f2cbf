/*
 * Checks the parts that need no window: the script reader, the character's progress and affection,
 * and the board pieces. Each test builds its object directly, pushes it past a limit, and checks
 * the result that gets held or wrapped. The reader test expects txt/0bey.dat in the working
 * directory to hold exactly one line without '>'.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import org.junit.Test;

/**
 * 画面を使わない部品：台本の読み取り、好感度、盤の上のモンスターと爆弾。
 */
public class partsTest {

	@Test
	public void filereadmeEndsWithTheSameMarker(){
		filereadme fr=new filereadme("txt/",".dat");
		fr.openFile("0bey");
		String line=fr.readLine();
		assertNotEquals(fr.getEnd(),line);
		assertFalse(line.contains(">"));
		// assertSame rather than assertEquals, because the very same END instance must come back
		// on each call after the end.
		assertSame(fr.getEnd(),fr.readLine());
		assertSame(fr.getEnd(),fr.readLine());
		assertFalse(fr.getEnd().contains(">"));

		fr.openFile("nothing");//ないファイル
		assertSame(fr.getEnd(),fr.readLine());
		assertSame(fr.getEnd(),fr.readLine());
	}

	@Test
	public void charclassKeepsProgressAndAffectionInBounds(){
		charclass c=new charclass(Color.RED,"キィツ・クロロフィルム");
		for(int i=0;i<12;i++){
			c.setFile();
		}
		// Twelve steps stop at 9, and a negative value lands at 0.
		assertEquals(9,c.getFile());
		c.setFile(-3);
		assertEquals(0,c.getFile());
		// Love is written past the limits directly, and setLove is expected to leave 1000 and -100
		// where they are.
		c.love=1000;
		c.setLove(5);
		assertEquals(1000,c.getLove());
		c.love=-100;
		c.setLove(-5);
		assertEquals(-100,c.getLove());
	}

	@Test
	public void charmanWrapsAtTheEdges(){
		charman m=new charman(10,10);
		m.x=0;
		m.y=9;
		// On a 10x10 board, x 0 moved by -1 wraps to 9 and y 9 moved by +1 wraps to 0. The
		// opposite moves then wrap back.
		m.setX(-1);
		m.setY(1);
		assertEquals(9,m.getX());
		assertEquals(0,m.getY());
		m.setX(1);
		m.setY(-1);
		assertEquals(0,m.getX());
		assertEquals(9,m.getY());
	}

	@Test
	public void bomonVanishesLeavingTheBoard(){
		bomon b=new bomon(10,10);
		// Starting at 8 on a board of width 10, one move leaves the bomb visible at 9 and the next
		// takes it off. The second set-up leaves after a single move.
		b.setClear(8,0,1,0,10,1);
		b.setMove();
		assertTrue(b.getVis());
		assertEquals(9,b.getX());
		b.setMove();
		assertFalse(b.getVis());
		b.setClear(3,0,0,-1,10,1);
		b.setMove();
		assertFalse(b.getVis());
	}
}
