/*
 * Tests that the stock form lists the rows of whichever table is picked in its combo box, in a
 * separate TableDisp window. The form is built for the shop, then Godown2 is picked. Only
 * Godown2's two rows must show, and the shop's row must not.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Frame;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StockTest
{
	@BeforeEach
	void setUp() throws Exception
	{
		Forms.reset();
	}

	@Test
	void okListsEveryRowOfThePickedTable() throws Exception
	{
		Forms.sql(Forms.stockRow("Godown2", 1, "Pen", 10), Forms.stockRow("Godown2", 2, "Paper", 5),
			Forms.stockRow("Shop", 3, "Ink", 7));
		Stock form = Forms.edtGet(() -> new Stock("Shop"));
		// The constructor's "Shop" only sets the start; picking Godown2 decides which table OK
		// lists.
		Forms.pick(Forms.<JComboBox<?>>field(form, "comboStock"), "Godown2");
		Forms.click(Forms.<JButton>field(form, "btnOk"));

		TableDisp shown = (TableDisp) Arrays.stream(Frame.getFrames())
			.filter(f -> f instanceof TableDisp && f.isShowing()).findFirst().orElseThrow();
		assertEquals("Stock in Godown2", shown.getTitle());
		JTable table = Forms.all(shown.getContentPane(), JTable.class).get(0);
		// The rates come back as 20.0 and 25.0; only the first six columns are compared.
		assertEquals("1 Pen 20.0 25.0 Ram 10", row(table, 0));
		assertEquals("2 Paper 20.0 25.0 Ram 5", row(table, 1));
		// The table has a third row but it is empty, so the shop's Ink row was not listed.
		assertEquals(null, table.getValueAt(2, 0));
		shown.dispose();
	}

	private static String row(JTable table, int row)
	{
		StringBuilder s = new StringBuilder();
		for (int c = 0; c < 6; c++)
			s.append(c > 0 ? " " : "").append(table.getValueAt(row, c));
		return s.toString();
	}
}
