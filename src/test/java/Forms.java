import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Test helper: closes each message dialog as it opens and records its text, drives the forms on
 * the event thread as a user would, and reads and writes the tests' own database.
 */
final class Forms
{
	static final List<String> messages = new CopyOnWriteArrayList<>();

	static
	{
		Toolkit.getDefaultToolkit().addAWTEventListener(e -> {
			if (e.getID() == WindowEvent.WINDOW_OPENED && e.getSource() instanceof JDialog)
			{
				JDialog dialog = (JDialog) e.getSource();
				List<JOptionPane> panes = all(dialog, JOptionPane.class);
				if (!panes.isEmpty())
				{
					messages.add(String.valueOf(panes.get(0).getMessage()).trim());
					dialog.dispose();
				}
			}
		}, AWTEvent.WINDOW_EVENT_MASK);
	}

	interface Action
	{
		void run() throws Exception;
	}

	/** Empties every table and forgets the messages seen so far. */
	static void reset() throws Exception
	{
		sql("DELETE FROM Item", "DELETE FROM DeletedItem", "DELETE FROM ItemRate", "DELETE FROM Percent",
			"DELETE FROM Bill", "DELETE FROM Shop", "DELETE FROM Godown1", "DELETE FROM Godown2",
			"DELETE FROM Godown3", "DELETE FROM Godown4");
		messages.clear();
	}

	static Connection connect() throws Exception
	{
		Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
		return DriverManager.getConnection("jdbc:odbc:Music", "", "");
	}

	static void sql(String... statements) throws Exception
	{
		try (Connection con = connect(); Statement st = con.createStatement())
		{
			for (String sql : statements)
				st.execute(sql);
		}
	}

	/** A stock row of Shop or a godown, in the 14 columns of the Stock listing. */
	static String stockRow(String table, int id, String name, int quantity)
	{
		return "INSERT INTO " + table + " VALUES(" + id + ",'" + name + "',20,25,'Ram'," + quantity
			+ ",'" + table + "',2,1,1,2026,'Administrator'," + quantity + ",0)";
	}

	/** The rows of a query, their values joined by commas and the rows by semicolons. */
	static String rows(String query) throws Exception
	{
		StringBuilder out = new StringBuilder();
		try (Connection con = connect(); ResultSet rs = con.createStatement().executeQuery(query))
		{
			while (rs.next())
			{
				if (out.length() > 0)
					out.append(';');
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++)
					out.append(i > 1 ? "," : "").append(rs.getString(i));
			}
		}
		return out.toString();
	}

	/** The connections open on the database now, this one left out. */
	static int connections() throws Exception
	{
		return Integer.parseInt(rows("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SYSTEM_SESSIONS")) - 1;
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) throws Exception
	{
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(owner);
	}

	static <T> List<T> all(Container parent, Class<T> type)
	{
		List<T> found = new ArrayList<>();
		for (Component c : parent.getComponents())
		{
			if (type.isInstance(c))
				found.add(type.cast(c));
			if (c instanceof Container)
				found.addAll(all((Container) c, type));
		}
		return found;
	}

	static List<JMenuItem> menuItems(JMenuBar bar)
	{
		List<JMenuItem> items = new ArrayList<>();
		for (int m = 0; m < bar.getMenuCount(); m++)
			for (int i = 0; i < bar.getMenu(m).getItemCount(); i++)
				items.add(bar.getMenu(m).getItem(i));
		return items;
	}

	/** Runs on the event thread; what the form throws fails the test. */
	static void edt(Action action) throws Exception
	{
		Exception[] thrown = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try
			{
				action.run();
			}
			catch (Exception e)
			{
				thrown[0] = e;
			}
		});
		if (thrown[0] != null)
			throw thrown[0];
	}

	static <T> T edtGet(java.util.concurrent.Callable<T> call) throws Exception
	{
		List<T> out = new ArrayList<>();
		edt(() -> out.add(call.call()));
		return out.get(0);
	}

	static void type(JTextComponent field, String text) throws Exception
	{
		edt(() -> field.setText(text));
	}

	/** Types each character as a key: the field's key filters see it, and what they let through is entered. */
	static void keys(JTextComponent field, String text) throws Exception
	{
		edt(() -> {
			for (char c : text.toCharArray())
			{
				KeyEvent typed = new KeyEvent(field, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c);
				for (KeyListener l : field.getKeyListeners())
					l.keyTyped(typed);
				if (!typed.isConsumed())
					field.replaceSelection(String.valueOf(c));
			}
		});
	}

	static void pick(JComboBox<?> box, Object item) throws Exception
	{
		edt(() -> box.setSelectedItem(item));
	}

	static void click(AbstractButton button) throws Exception
	{
		edt(button::doClick);
	}
}
