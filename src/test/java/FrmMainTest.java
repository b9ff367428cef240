/*
 * Tests the program from its entry point: main must show the splash, remove it, and then show the
 * main window. Every menu item except Exit must open a visible form on an empty database without
 * showing any message. A second test checks that the item lists and the stock listing keep all of
 * 101 rows. Each test starts from emptied tables and a fresh copy of Help.html, taken from the
 * folder named by the basedir system property.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JTable;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FrmMainTest
{
	@BeforeEach
	void setUp() throws Exception
	{
		Forms.reset();
		// the program opens Help.html from its working directory
		Files.copy(Path.of(System.getProperty("basedir"), "Help.html"), Path.of("Help.html"),
			StandardCopyOption.REPLACE_EXISTING);
	}

	@Test
	void splashThenMainWindowWhoseMenusOpenEveryFormOnANewDatabase() throws Exception
	{
		// main runs on its own thread because it sleeps for two seconds; meanwhile the test polls
		// the open windows.
		Thread start = new Thread(() -> {
			try
			{
				FrmMain.main(new String[0]);
			}
			catch (InterruptedException e)
			{
				throw new IllegalStateException(e);
			}
		});
		start.start();
		boolean splashShown = false;
		while (start.isAlive())
		{
			// Polling every 50 ms, the splash must be seen showing at least once before main
			// returns.
			splashShown |= Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof FrmSplash && w.isShowing());
			Thread.sleep(50);
		}
		assertTrue(splashShown);
		// Once main has returned, the splash must have been disposed and not merely hidden.
		assertTrue(Arrays.stream(Window.getWindows()).noneMatch(w -> w instanceof FrmSplash && w.isDisplayable()));
		FrmMain main = (FrmMain) Arrays.stream(Frame.getFrames()).filter(f -> f instanceof FrmMain && f.isShowing())
			.findFirst().orElseThrow();

		List<String> opened = new ArrayList<>();
		for (JMenuItem item : Forms.menuItems(main.getJMenuBar()))
		{
			// Exit is skipped because it calls System.exit, which would end the test JVM.
			if (item.getText().equals("Exit"))
				continue;
			// The frames present before the click are recorded so that only the frame the click
			// adds is counted.
			Set<JInternalFrame> before = new HashSet<>(Arrays.asList(main.desk.getAllFrames()));
			Forms.click(item);
			for (JInternalFrame f : main.desk.getAllFrames())
				if (!before.contains(f))
				{
					assertTrue(f.isVisible());
					opened.add(f.getClass().getName());
				}
		}
		// The classes must appear in menu order: Transfer opens a G2S and Help opens a MusicHelp.
		assertEquals(List.of("AddItem", "DeleteItem", "PurchaseEntry", "G2S", "Stock", "Bill", "Search", "searchName",
			"setPercent", "MusicHelp"), opened);
		assertEquals(List.of(), Forms.messages);
		main.dispose();
	}

	@Test
	void formsListMoreThanAHundredItemsAndStockRows() throws Exception
	{
		List<String> rows = new ArrayList<>();
		// 101 items, each with one shop row and one Godown1 row, so each list must reach past a
		// hundred entries.
		for (int i = 1; i <= 101; i++)
			rows.addAll(List.of("INSERT INTO Item VALUES(" + i + ",'Pen')", Forms.stockRow("Shop", i, "Pen", 1),
				Forms.stockRow("Godown1", i, "Pen", 1)));
		Forms.sql(rows.toArray(new String[0]));

		assertEquals(101, Forms.<JComboBox<?>>field(Forms.edtGet(DeleteItem::new), "comboDel").getItemCount());
		assertEquals(101, Forms.<JComboBox<?>>field(Forms.edtGet(PurchaseEntry::new), "comboItemId").getItemCount());
		assertEquals(101, Forms.<JComboBox<?>>field(Forms.edtGet(Bill::new), "comboId").getItemCount());
		G2S transfer = Forms.edtGet(() -> new G2S("Transfer"));
		// The first combo box on the transfer panel is the item-id list.
		assertEquals(101, Forms.all(transfer.pan, JComboBox.class).get(0).getItemCount());

		// Pressing OK on the stock form opens a separate TableDisp frame, which is then found
		// among all open frames.
		Forms.click(Forms.<JButton>field(Forms.edtGet(() -> new Stock("Shop")), "btnOk"));
		TableDisp shown = (TableDisp) Arrays.stream(Frame.getFrames())
			.filter(f -> f instanceof TableDisp && f.isShowing()).findFirst().orElseThrow();
		assertEquals(101, Forms.all(shown.getContentPane(), JTable.class).get(0).getRowCount());
		shown.dispose();
		assertEquals(List.of(), Forms.messages);
	}
}
