/*
 * Checks that saving the percentage form writes the typed value as the only row of the Percent
 * table and reports the change.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JButton;

import org.junit.jupiter.api.Test;

class PercentTest
{
	@Test
	void saveStoresTheValue() throws Exception
	{
		Forms.reset();
		setPercent form = Forms.edtGet(setPercent::new);
		Forms.type(Forms.field(form, "txtPer"), "12");
		Forms.click(Forms.<JButton>field(form, "btnSave"));

		assertEquals("12", Forms.rows("SELECT * FROM Percent"));
		assertEquals("[Value has been changed]", Forms.messages.toString());
	}
}
