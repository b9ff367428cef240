/*
 * Tests the purchase form, which records new stock into the shop or into a chosen godown and
 * stores the item's rates in ItemRate. Item 2 starts with 4 pieces in Godown1 and the shop starts
 * empty. The tests cover a save with the defaults, a save into a godown after its previous stock
 * is shown, and the refusal of empty fields. fill types all five values and presses Save.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PurchaseEntryTest
{
	/**
	 * Three of the 14 stock columns are left out of this list, so rows are compared without them.
	 */
	private static final String STOCK = "SELECT IId,IName,PRate,RRate,Vendor,Quantity,MoveTo,MinStock,TransUser,PrevQuantity,TotalQuantity FROM ";

	private PurchaseEntry form;
	private int connections;

	@BeforeEach
	void setUp() throws Exception
	{
		Forms.reset();
		Forms.sql("INSERT INTO Item VALUES(1,'Pen')", "INSERT INTO Item VALUES(2,'Paper')",
			Forms.stockRow("Godown1", 2, "Paper", 4));
		connections = Forms.connections();
		form = Forms.edtGet(PurchaseEntry::new);
	}

	private void fill(String purchaseRate, String retailRate, String vendor, String quantity, String minStock) throws Exception
	{
		Forms.type(Forms.field(form, "txtItemPRate"), purchaseRate);
		Forms.type(Forms.field(form, "txtItemRRate"), retailRate);
		Forms.type(Forms.field(form, "txtVendor"), vendor);
		Forms.type(Forms.field(form, "txtQuantity"), quantity);
		Forms.type(Forms.field(form, "txtMinStock"), minStock);
		Forms.click(Forms.<JButton>field(form, "btnSave"));
	}

	@Test
	void itemShownAtOpenIsSavedInShopWithItsRates() throws Exception
	{
		// The form opens on item 1, and its name is shown without any pick.
		assertEquals("Pen", Forms.<JTextField>field(form, "txtItemName").getText());
		fill("20", "25", "Ram", "10", "2");

		assertEquals("[Record has been saved.]", Forms.messages.toString());
		// With nothing picked, Move To is Shop; the saved row carries the quantity 10 again after
		// the user, followed by 0.
		assertEquals("1,Pen,20,25,Ram,10,Shop,2,Administrator,10,0", Forms.rows(STOCK + "Shop"));
		assertEquals("1,20,25", Forms.rows("SELECT * FROM ItemRate"));
		// The quantity field is cleared after a successful save.
		assertEquals("", Forms.<JTextField>field(form, "txtQuantity").getText());
	}

	@Test
	void moveToShowsThePreviousStockAndSavesInThatGodown() throws Exception
	{
		JComboBox<?> moveTo = Forms.field(form, "comboMoveTo");
		Forms.pick(Forms.<JComboBox<?>>field(form, "comboItemId"), "2");
		Forms.pick(moveTo, "Godown1");
		// Picking Godown1 for item 2 shows the 4 pieces already held there.
		assertEquals("4", Forms.<JTextField>field(form, "txtPrevStock").getText());
		fill("30", "35", "Shyam", "5", "1");

		// The purchase is stored as a second Godown1 row; the existing row is left unchanged.
		assertEquals("2,Paper,20,25,Ram,4,Godown1,2,Administrator,4,0;2,Paper,30,35,Shyam,5,Godown1,1,Administrator,5,0",
			Forms.rows(STOCK + "Godown1"));
		assertEquals("2,30,35", Forms.rows("SELECT * FROM ItemRate"));
		assertEquals("", Forms.rows("SELECT * FROM Shop"));

		Forms.pick(moveTo, "Godown2");
		// Godown2 holds no Paper, so picking it shows the no-stock message after the save message.
		assertEquals("[Record has been saved., No Stock is available.\n\n  Please Purchase the Item.]", Forms.messages.toString());
		// each event closes the connection the one before opened
		assertTrue(Forms.connections() <= connections + 1);
	}

	@Test
	void anEmptyFieldIsNamedAndNothingIsSaved() throws Exception
	{
		fill("20", "25", "Ram", "", "2");
		fill("", "25", "Ram", "10", "2");

		// Each save stops at the empty field it names, so neither save writes to Shop or ItemRate.
		assertEquals("[Quantity is not provided., Item's Purchase Rate is not provided.]", Forms.messages.toString());
		assertEquals("", Forms.rows("SELECT * FROM Shop"));
		assertEquals("", Forms.rows("SELECT * FROM ItemRate"));
	}
}
