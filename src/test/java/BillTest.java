/*
 * Tests the billing form against the tests' database, seeded with two items, their rates in
 * ItemRate and ten of each in the shop. Each press of the plus button fixes the current line and
 * adds a fresh set of line fields lower down. Because of this, the tests read fields by name again
 * after every line instead of keeping the old references. The tests check line amounts, the
 * running total, bill numbers on save, and the messages shown for a missing name or quantity.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BillTest
{
	private Bill form;
	private int connections;

	@BeforeEach
	void setUp() throws Exception
	{
		Forms.reset();
		Forms.sql("INSERT INTO Item VALUES(1,'Pen')", "INSERT INTO Item VALUES(2,'Paper')",
			"INSERT INTO ItemRate VALUES(1,20,25)", "INSERT INTO ItemRate VALUES(2,30,40)",
			Forms.stockRow("Shop", 1, "Pen", 10), Forms.stockRow("Shop", 2, "Paper", 10));
		connections = Forms.connections();
		form = Forms.edtGet(Bill::new);
		// A name and an address are filled in so that plus and save get past the missing-name
		// check, which the last test triggers on purpose.
		Forms.type(Forms.field(form, "txtCName"), "Ram");
		Forms.type(Forms.field(form, "txtCAdd"), "Delhi");
	}

	/** Fills the newest line and presses its plus button; gives that line's amount. */
	private String line(String item, String quantity) throws Exception
	{
		JComboBox<?> id = Forms.field(form, "comboId");
		Forms.pick(id, item);
		Forms.type(Forms.field(form, "txtQuantity"), quantity);
		// The label is captured before the click, because plus replaces the line's fields; the
		// captured one keeps the amount of the line just added.
		JLabel amount = Forms.field(form, "lblAmount");
		Forms.click(Forms.<JButton>field(form, "btnPlus"));
		return amount.getText();
	}

	@Test
	void retailAndWholesaleLinesAddUpToTheTotal() throws Exception
	{
		JComboBox<?> first = Forms.field(form, "comboId");
		JTextField total = Forms.field(form, "txtTotAmount");
		// Retail line: item 1's retail rate 25 times 3 gives 75.0, and the recorded messages serve
		// as the failure text.
		assertEquals("75.0", line("1", "3"), Forms.messages.toString());
		JComboBox<?> second = Forms.field(form, "comboId");
		assertNotSame(first, second);
		assertSame(first.getParent(), second.getParent());
		// The new line's fields sit 40 pixels below the line before, inside the same container.
		assertEquals(first.getY() + 40, second.getY());

		// As a Wholesaler, item 2 at quantity 2 costs 72.0, not the 80.0 its retail rate of 40
		// would give.
		Forms.pick(Forms.<JComboBox<?>>field(form, "custType"), "Wholesaler");
		assertEquals("72.0", line("2", "2"));
		assertSame(total, Forms.field(form, "txtTotAmount"));
		// The total field is the same object throughout and sums the lines: 75.0 + 72.0 = 147.0.
		assertEquals("147.0", total.getText());
		assertEquals("[]", Forms.messages.toString());
		// each event closes the connection the one before opened
		assertTrue(Forms.connections() <= connections + 1);
	}

	@Test
	void aSecondOpenBillLeavesTheFirstOnesLinesAndTotal() throws Exception
	{
		JComboBox<?> first = Forms.field(form, "comboId");
		line("1", "3");
		// A second Bill is built and dropped; the first form must keep its own state, so its third
		// line sits 80 pixels below the first and its total is 75.0 + 40.0 = 115.0.
		Forms.edtGet(Bill::new);
		line("2", "1");

		assertEquals(first.getY() + 80, Forms.<JComboBox<?>>field(form, "comboId").getY());
		assertEquals("115.0", Forms.<JTextField>field(form, "txtTotAmount").getText());
	}

	@Test
	void savesGetTheNextBillNumber() throws Exception
	{
		JTextArea address = Forms.field(form, "txtCAdd");
		// The address is cleared and then entered key by key, so the field's key filters see the
		// comma, the dots and the spaces.
		Forms.type(address, "");
		Forms.keys(address, "12, M.G. Road");
		JButton save = Forms.field(form, "btnSave");
		Forms.click(save);
		Forms.click(save);

		// Two saves of the same customer into an empty Bill table get numbers 1 and 2, with
		// Retailer as the default type.
		assertEquals("1,Retailer,Ram,12, M.G. Road;2,Retailer,Ram,12, M.G. Road", Forms.rows("SELECT * FROM Bill"));
		assertEquals("[Record has been saved., Record has been saved.]", Forms.messages.toString());
	}

	@Test
	void anEmptyNameOrQuantityIsNamedAndAddsNoLine() throws Exception
	{
		JComboBox<?> first = Forms.field(form, "comboId");
		Forms.type(Forms.field(form, "txtCName"), "");
		line("1", "3");
		Forms.type(Forms.field(form, "txtCName"), "Ram");
		line("1", "");

		assertEquals("[Please Enter Customer Name., Quantity is not provided.]", Forms.messages.toString());
		// The same combo box means no line was added, and the total stays empty.
		assertSame(first, Forms.field(form, "comboId"));
		assertEquals("", Forms.<JTextField>field(form, "txtTotAmount").getText());
	}
}
