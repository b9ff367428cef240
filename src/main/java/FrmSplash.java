/*
 * A borderless splash window that, when run, shows the screen image on a black panel sized 380 by
 * 270 and centred on the screen.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;

class FrmSplash extends JWindow implements Runnable
{

	Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
	public void run()
	{
			JButton b = new JButton(new ImageIcon("splash123.gif"));
	
			ImageIcon  icon = new ImageIcon("Images/screen.bmp");
			JLabel lblSplash = new JLabel("",icon,JLabel.CENTER);
		
			JPanel pan = new JPanel();
			pan.add(lblSplash);
		
			pan.setForeground(Color.black);
			pan.setBackground(Color.black);
				
			getContentPane().add(pan,BorderLayout.CENTER);
			setSize(380,270);
		
			// Centres the window: on a 1920 by 1080 screen, x = 960 - 190 = 770 and y = 540 - 135
			// = 405.
			setLocation((d.width/2)-(getWidth()/2),(d.height/2)-(getHeight()/2));
			setVisible(true);
	}
}
