/*
 * Opens a fixed 700×500, non-resizable window centred on screen, then adds an AppletPanel and
 * calls its init and start.
 */
import java.awt.Dimension;

import javax.swing.JFrame;

public class applet extends JFrame {

	public static void main(String[] args) {
		new applet().setVisible(true);
	}
	
	/**
	 * デフォルトコンストラクタ.
	 * ウィンドウの大きさを等を調整
	 *
	 */
	applet() {
		super();
		setTitle("幻想錬金術");
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		getContentPane().setPreferredSize(new Dimension(700, 500));
		setResizable(false);
		// pack uses the content pane's explicit 700×500 preferred size, so adding the panel
		// afterwards does not change the window size.
		pack(); //windowとして計算
		setLocationRelativeTo(null);

		AppletPanel panel = new AppletPanel();
		getContentPane().add(panel);
		panel.setVisible(true);

		panel.init();
		panel.start();
	}

	
	
	
	
	
}
