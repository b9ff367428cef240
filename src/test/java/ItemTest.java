/*
 * Tests adding and deleting items against emptied tables. Adding checks the saved row, the fields
 * cleared after a save, the message for each missing field, and the refusal of a duplicate id.
 * Deleting checks that the chosen item moves from Item to DeletedItem and that deleting it again
 * is refused.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ItemTest
{
	@BeforeEach
	void setUp() throws Exception
	{
		Forms.reset();
	}

	@Test
	void addItemSavesAndRejectsMissingFieldsAndDuplicateIds() throws Exception
	{
		// The baseline number of open connections, compared at the end to catch connections left
		// open.
		int connections = Forms.connections();
		AddItem form = Forms.edtGet(AddItem::new);
		JTextField id = Forms.field(form, "txtItemId");
		JTextField name = Forms.field(form, "txtItemName");
		JButton save = Forms.field(form, "btnOk");

		Forms.type(id, "1");
		Forms.type(name, "Pen");
		Forms.click(save);
		assertEquals("1,Pen", Forms.rows("SELECT * FROM Item"));
		// A successful save clears the id field and, as the next saves show, the name field too.
		assertEquals("", id.getText());

		// Both fields are empty now, so the id is reported missing first; with only an id typed,
		// the name is reported missing.
		Forms.click(save);
		Forms.type(id, "2");
		Forms.click(save);
		Forms.type(name, "Paper");
		Forms.type(id, "1");
		// Id 1 already exists, so the database's unique-constraint error is shown and Item keeps
		// only its first row.
		Forms.click(save);
		assertEquals(4, Forms.messages.size());
		assertEquals("Record has been Saved.", Forms.messages.get(0));
		assertEquals("Item Id not Provided.", Forms.messages.get(1));
		assertEquals("Item Name not Provided.", Forms.messages.get(2));
		assertTrue(Forms.messages.get(3).contains("unique constraint"), Forms.messages.get(3));
		assertEquals("1,Pen", Forms.rows("SELECT * FROM Item"));
		// each Save closes the connection the one before opened
		assertTrue(Forms.connections() <= connections + 1);
	}

	@Test
	void deleteItemMovesThePickedItemToDeletedItemOnce() throws Exception
	{
		Forms.sql("INSERT INTO Item VALUES(1,'Pen')", "INSERT INTO Item VALUES(2,'Paper')");
		DeleteItem form = Forms.edtGet(DeleteItem::new);
		JTextField name = Forms.field(form, "tempDel");
		// The form opens on the first item and shows its name.
		assertEquals("Pen", name.getText());

		Forms.pick(Forms.<JComboBox<?>>field(form, "comboDel"), "2");
		assertEquals("Paper", name.getText());
		Forms.click(Forms.<JButton>field(form, "btnDel"));
		// The second delete is of an item already gone, so it shows the error and DeletedItem
		// keeps a single row.
		Forms.click(Forms.<JButton>field(form, "btnDel"));

		assertEquals("1,Pen", Forms.rows("SELECT * FROM Item"));
		assertEquals("2,Paper", Forms.rows("SELECT * FROM DeletedItem"));
		assertEquals("[Item id 2 is successfully deleted from databse, Error in deleting the record.]", Forms.messages.toString());
	}
}
