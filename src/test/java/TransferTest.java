/*
 * Tests the transfer form, which moves a quantity of an item between the shop and the godowns. Its
 * fields are not named, so setUp finds them by their order on the panel: item id, from, to, then
 * name, available quantity, quantity to move, and the first button. quantities reads Godown1's two
 * rows, then Godown2's and the shop's single rows, so each test can compare all stock in one
 * string.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TransferTest
{
	private JComboBox<?> id, from, to;
	private JTextField name, available, quantity;
	private JButton transfered;

	@BeforeEach
	void setUp() throws Exception
	{
		Forms.reset();
		// Pen has 10 in Godown1, 3 in Godown2 and 7 in the shop; Paper has 5 in Godown1.
		Forms.sql(Forms.stockRow("Godown1", 1, "Pen", 10), Forms.stockRow("Godown1", 2, "Paper", 5),
			Forms.stockRow("Godown2", 1, "Pen", 3), Forms.stockRow("Shop", 1, "Pen", 7));
		Forms.edtGet(() -> new G2S("Transfer"));
		G2S form = Forms.edtGet(() -> new G2S("Transfer"));
		// The components are taken in the order they were added to the panel, so changes to that
		// order break these indexes.
		List<JComboBox<?>> combos = of(form, JComboBox.class);
		List<JTextField> fields = of(form, JTextField.class);
		id = combos.get(0);
		from = combos.get(1);
		to = combos.get(2);
		name = fields.get(0);
		available = fields.get(1);
		quantity = fields.get(2);
		transfered = TransferTest.<JButton>of(form, JButton.class).get(0);
		// a second Transfer form starts its rows at the top too
		assertEquals(80, id.getY());
	}

	/** The quantities in Godown1, Godown2 and Shop, in that order. */
	private static String quantities() throws Exception
	{
		// Godown1 is sorted by id because it holds two rows; the other tables hold one row each.
		return Forms.rows("SELECT Quantity FROM Godown1 ORDER BY IId") + ";" + Forms.rows("SELECT Quantity FROM Godown2") + ";"
			+ Forms.rows("SELECT Quantity FROM Shop");
	}

	@SuppressWarnings("unchecked")
	private static <T> List<T> of(G2S form, Class<?> type)
	{
		return (List<T>) Arrays.stream(form.pan.getComponents()).filter(type::isInstance).collect(Collectors.toList());
	}

	private void choose(String fromPlace, String toPlace, String qty) throws Exception
	{
		Forms.pick(id, "1");
		Forms.pick(from, fromPlace);
		Forms.pick(to, toPlace);
		Forms.type(quantity, qty);
	}

	@Test
	void transferFromGodownRaisesShop() throws Exception
	{
		// Moving 4 Pens from Godown1 to the shop: 10 - 4 = 6 and 7 + 4 = 11, while Paper and
		// Godown2 stay unchanged.
		choose("Godown1", "Shop", "4");
		assertEquals("Pen", name.getText());
		assertEquals("10", available.getText());
		Forms.click(transfered);

		assertEquals("6;5;3;11", quantities());
		assertEquals("[]", Forms.messages.toString());
	}

	@Test
	void transferFromTheShopShownAtOpenAddsToTheGodownsOwnStock() throws Exception
	{
		// From is left at its default, the shop; 2 Pens move, so the shop goes 7 to 5 and Godown2
		// goes 3 to 5.
		Forms.pick(id, "1");
		Forms.pick(to, "Godown2");
		Forms.type(quantity, "2");
		Forms.click(transfered);

		assertEquals("10;5;5;5", quantities());
		assertEquals("[]", Forms.messages.toString());
	}

	@Test
	void sameFromAndToOrMoreThanAvailableIsRefused() throws Exception
	{
		choose("Godown1", "Godown1", "4");
		Forms.click(transfered);
		Forms.pick(to, "Shop");
		// the available quantity shown is still the first item's
		Forms.pick(id, "2");
		// 8 is more than the 5 Paper pieces in Godown1, so the transfer is refused with that
		// count.
		Forms.type(quantity, "8");
		Forms.click(transfered);

		assertEquals("[You can not Transfer Items within same location, You can not Transfer Items within same location, "
			+ "Only 5 Items are available]", Forms.messages.toString());
		// After the refusals, every quantity is still as seeded.
		assertEquals("10;5;3;7", quantities());
	}
}
