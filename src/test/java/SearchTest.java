/*
 * Tests the two search forms: by id and by name. Each form shows an item's purchase and retail
 * rates and its stock in the shop and in each of the four godowns. Item 2, Pen, has stock in the
 * shop and in godowns 1 and 4 only. Item 1, Paper, has stock in the shop only. shown joins the
 * seven fields with spaces, so a placeholder's own spaces show up doubled.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SearchTest
{
	@BeforeEach
	void setUp() throws Exception
	{
		Forms.reset();
		Forms.sql("INSERT INTO Item VALUES(1,'Paper')", "INSERT INTO Item VALUES(2,'Pen')",
			"INSERT INTO ItemRate VALUES(1,30,35)", "INSERT INTO ItemRate VALUES(2,20,25)",
			Forms.stockRow("Shop", 1, "Paper", 3), Forms.stockRow("Shop", 2, "Pen", 7),
			Forms.stockRow("Godown1", 2, "Pen", 10), Forms.stockRow("Godown4", 2, "Pen", 4));
	}

	@Test
	void searchByIdShowsNameRatesAndStockOfEachPlace() throws Exception
	{
		int connections = Forms.connections();
		Search form = Forms.edtGet(Search::new);
		// the id field lets a space through
		Forms.type(Forms.field(form, "txtId"), "2 ");
		Forms.click(Forms.<JButton>field(form, "btnSearch"));
		// A second search must give the same fields, not add to them.
		Forms.click(Forms.<JButton>field(form, "btnSearch"));

		assertEquals("Pen", Forms.<JTextField>field(form, "txtName").getText());
		// Rates 20 and 25, then 7 in the shop, 10 in Godown1 and 4 in Godown4; godowns 2 and 3
		// read Not Available.
		assertEquals("20 25 7 10  Not Available   Not Available  4", shown(form));
		assertEquals("[]", Forms.messages.toString());
		// each search closes the connection the one before opened
		assertTrue(Forms.connections() <= connections + 1);
	}

	@Test
	void searchByNoIdOrAnIdOfNoItemSaysSo() throws Exception
	{
		Search form = Forms.edtGet(Search::new);
		// An empty id and an id of no item both give the same message and leave every field at its
		// placeholder.
		Forms.click(Forms.<JButton>field(form, "btnSearch"));
		Forms.type(Forms.field(form, "txtId"), "9");
		Forms.click(Forms.<JButton>field(form, "btnSearch"));

		assertEquals("[Product Id is not found in Master Databse., Product Id is not found in Master Databse.]",
			Forms.messages.toString());
		assertEquals(NOTHING, shown(form));
	}

	@Test
	void searchByNameListsMatchingNamesAndShowsTheFirst() throws Exception
	{
		searchName form = Forms.edtGet(searchName::new);
		type(form, "pe");
		// Pen is listed although "pe" is in lower case, while Paper, which contains "pe" further
		// in, is not listed.
		assertEquals("Pen\n", Forms.<JTextArea>field(form, "txt").getText());
		Forms.click(Forms.<JButton>field(form, "btnSearch"));

		// Search takes the first listed name and fills its id and figures.
		assertEquals("2", Forms.<JTextField>field(form, "txtId").getText());
		assertEquals("20 25 7 10  Not Available   Not Available  4", shown(form));
	}

	@Test
	void searchByANameOfNoItemShowsNothingPurchased() throws Exception
	{
		searchName form = Forms.edtGet(searchName::new);
		type(form, "Ink");
		Forms.click(Forms.<JButton>field(form, "btnSearch"));

		assertEquals("", Forms.<JTextField>field(form, "txtId").getText());
		assertEquals(NOTHING, shown(form));
	}

	private static void type(searchName form, String text) throws Exception
	{
		// Sets the whole text at once, then sends a key release carrying its last character, the
		// event the name field's listeners act on.
		JTextField name = Forms.field(form, "txtName");
		Forms.edt(() -> {
			name.setText(text);
			for (KeyListener l : name.getKeyListeners())
				l.keyReleased(new KeyEvent(name, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_UNDEFINED, text.charAt(text.length() - 1)));
		});
	}

	/**
	 * What the seven fields hold when no item is found: rates read Not Purchased and every place
	 * reads Not Available.
	 */
	private static final String NOTHING = " Not Purchased   Not Purchased   Not Available   Not Available "
		+ "  Not Available   Not Available   Not Available ";

	/** The rates and the stock of Shop and each godown, as the form shows them. */
	private static String shown(Object form) throws Exception
	{
		StringBuilder s = new StringBuilder();
		for (String name : new String[] { "txtPRate", "txtRRate", "txtSQuantity", "txtG1Quantity", "txtG2Quantity",
			"txtG3Quantity", "txtG4Quantity" })
			s.append(s.length() > 0 ? " " : "").append(Forms.<JTextField>field(form, name).getText());
		return s.toString();
	}
}
