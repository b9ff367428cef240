import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BillTest
{
	private Bill form;

	@BeforeEach
	void setUp() throws Exception
	{
		Forms.reset();
		Forms.sql("INSERT INTO Item VALUES(1,'Pen')", "INSERT INTO Item VALUES(2,'Paper')",
			"INSERT INTO ItemRate VALUES(1,20,25)", "INSERT INTO ItemRate VALUES(2,30,40)",
			Forms.stockRow("Shop", 1, "Pen", 10), Forms.stockRow("Shop", 2, "Paper", 10));
		form = Forms.edtGet(Bill::new);
		Forms.type(Forms.field(form, "txtCName"), "Ram");
		Forms.type(Forms.field(form, "txtCAdd"), "Delhi");
	}

	/** Fills the newest line and presses its plus button; gives that line's amount. */
	private String line(String item, String quantity) throws Exception
	{
		JComboBox<?> id = Forms.field(form, "comboId");
		Forms.pick(id, item);
		Forms.type(Forms.field(form, "txtQuantity"), quantity);
		JLabel amount = Forms.field(form, "lblAmount");
		Forms.click(Forms.<JButton>field(form, "btnPlus"));
		return amount.getText();
	}

	@Test
	void retailAndWholesaleLinesAddUpToTheTotal() throws Exception
	{
		JComboBox<?> first = Forms.field(form, "comboId");
		JTextField total = Forms.field(form, "txtTotAmount");
		assertEquals("75.0", line("1", "3"), Forms.messages.toString());
		JComboBox<?> second = Forms.field(form, "comboId");
		assertNotSame(first, second);
		assertSame(first.getParent(), second.getParent());
		assertEquals(first.getY() + 40, second.getY());

		Forms.pick(Forms.<JComboBox<?>>field(form, "custType"), "Wholesaler");
		assertEquals("72.0", line("2", "2"));
		assertSame(total, Forms.field(form, "txtTotAmount"));
		assertEquals("147.0", total.getText());
		assertEquals("[]", Forms.messages.toString());
	}

	@Test
	void savesGetTheNextBillNumber() throws Exception
	{
		JButton save = Forms.field(form, "btnSave");
		Forms.click(save);
		Forms.click(save);

		assertEquals("1,Retailer,Ram,Delhi;2,Retailer,Ram,Delhi", Forms.rows("SELECT * FROM Bill"));
		assertEquals("[Record has been saved., Record has been saved.]", Forms.messages.toString());
	}

	@Test
	void anEmptyQuantityIsNamedAndAddsNoLine() throws Exception
	{
		JComboBox<?> first = Forms.field(form, "comboId");
		line("1", "");

		assertEquals("[Quantity is not provided.]", Forms.messages.toString());
		assertSame(first, Forms.field(form, "comboId"));
		assertEquals("", Forms.<JTextField>field(form, "txtTotAmount").getText());
	}
}
