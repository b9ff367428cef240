/*
 * Builds the shop's full-screen main window, whose menu items each open a form as an internal
 * frame on the desktop pane. The menu bar is built from label lists, and every item shares this
 * one listener, so the labels double as the commands that actionPerformed compares. A label that
 * matches none of those branches falls through to the help form, as "Help" itself does. main shows
 * the splash, waits two seconds on the calling thread, disposes the splash and only then builds
 * and shows this window.
 */
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * Main window: the splash shows for a moment, then every form opens on the desktop from the menus.
 */
public class FrmMain extends JFrame implements ActionListener
{
	JDesktopPane desk = new JDesktopPane();

	FrmMain()
	{
		super("Music Shop");
		JMenuBar bar = new JMenuBar();
		bar.add(menu("File", "Exit"));
		bar.add(menu("Item", "Add Item", "Delete Item", "Purchase Entry"));
		bar.add(menu("Stock", "Transfer", "Stock"));
		bar.add(menu("Bill", "Create Bill"));
		bar.add(menu("Search", "Search by Id", "Search by Name"));
		bar.add(menu("Settings", "Set Percentage"));
		bar.add(menu("Help", "Help"));
		setJMenuBar(bar);
		getContentPane().add(desk);
		// the forms centre themselves on the screen
		setSize(Toolkit.getDefaultToolkit().getScreenSize());
		setDefaultCloseOperation(EXIT_ON_CLOSE);
	}

	/**
	 * Each label becomes an item whose action command is its own text, which is what
	 * actionPerformed matches against.
	 */
	private JMenu menu(String name, String... items)
	{
		JMenu menu = new JMenu(name);
		for (String item : items)
		{
			JMenuItem mi = new JMenuItem(item);
			mi.addActionListener(this);
			menu.add(mi);
		}
		return menu;
	}

	public void actionPerformed(ActionEvent ae)
	{
		String cmd = ae.getActionCommand();
		JInternalFrame frame;
		// Exit ends the JVM; the return is there so that frame is never read unassigned below.
		if (cmd.equals("Exit"))
		{
			System.exit(0);
			return;
		}
		else if (cmd.equals("Add Item"))
			frame = new AddItem();
		else if (cmd.equals("Delete Item"))
			frame = new DeleteItem();
		else if (cmd.equals("Purchase Entry"))
			frame = new PurchaseEntry();
		else if (cmd.equals("Transfer"))
			frame = new G2S("Transfer");
		else if (cmd.equals("Stock"))
			frame = new Stock("Shop");
		else if (cmd.equals("Create Bill"))
			frame = new Bill();
		else if (cmd.equals("Search by Id"))
			frame = new Search();
		else if (cmd.equals("Search by Name"))
			frame = new searchName();
		else if (cmd.equals("Set Percentage"))
			frame = new setPercent();
		else
			frame = new MusicHelp(" Help ", "Help.html");
		// A new form is built on every click, so picking the same item twice puts two copies on
		// the desktop.
		desk.add(frame);
		frame.setVisible(true);
		frame.toFront();
	}

	public static void main(String[] args) throws InterruptedException
	{
		FrmSplash splash = new FrmSplash();
		splash.run();
		// The splash stays up for two seconds, and the main window is not built until it has been
		// disposed.
		Thread.sleep(2000);
		splash.dispose();
		new FrmMain().setVisible(true);
	}
}
