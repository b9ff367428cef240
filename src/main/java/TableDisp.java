import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Window that lists a table, as Stock.showDatabse hands it over. Nothing adds it anywhere, so it
 * shows itself.
 */
class TableDisp extends JFrame
{
	TableDisp(JTable table, int width, int height, String title)
	{
		super(title);
		getContentPane().add(new JScrollPane(table));
		setSize(width, height);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setVisible(true);
	}
}
