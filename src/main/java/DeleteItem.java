/*
 * An internal frame that lets the user pick an item id from the Item table, delete that row, and
 * record the id and name in DeletedItem. The constructor opens an ODBC connection to the Music
 * data source, and exits the program if the driver or the connection fails. It then loads the
 * first column of every Item row into the combo box. Picking an id looks up the item's name into a
 * read-only field and stores it with the id in id and delName. The Delete handler deletes by that
 * id and, if rows were removed, archives the pair.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class DeleteItem extends JInternalFrame implements ActionListener
{
	private JPanel panDel = new JPanel();
	private JLabel lblDel;
	private JButton btnDel, btnCancel;
	private JComboBox comboDel;
	private Statement st = null;
	private ResultSet rs = null;
	private Connection con;
	/**
	 * The id from the most recent combo selection, which is the row that Delete acts on; it stays
	 * 0 until a selection is handled.
	 */
	private int id;
	/**
	 * Starts with 100 slots and doubles when full, so no number of rows overflows it.
	 */
	private String[] cn1 = new String[100];	
	private String[] cn2 = new String[100];
	private JTextField tempDel = new JTextField();
	String delName;
	
	DeleteItem()
	{
		super("Delete Item",false,true,false,true);
		setSize(355,250);
		try
		{
			// The JDBC-ODBC bridge driver, so "Music" has to resolve to an ODBC data source name.
			Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
			con = DriverManager.getConnection("jdbc:odbc:Music","",""); 
			st = con.createStatement();
		}
		catch(ClassNotFoundException cnf )
		{
			JOptionPane.showMessageDialog(null," Databse driver not found.");
			System.exit(0);
		}
		catch(SQLException se)
		{
			JOptionPane.showMessageDialog(null,"Unable to Connect to Database.");
			System.exit(0);
		}	
		
		lblDel = new JLabel(" Select Item : ");
		lblDel.setBounds(15,15,100,20);
		
		comboDel = new JComboBox();
		comboDel.setForeground(Color.BLACK);
		comboDel.setBounds(125,15,175,25);
		
		btnDel = new JButton(" Delete ");
		btnDel.setBounds(30,165,125,25);
		btnDel.addActionListener(this);
		
		btnCancel = new JButton("Cancel");
		btnCancel.setBounds(190,165,125,25);
		btnCancel.addActionListener(this);
				
		panDel.setLayout(null);
		panDel.add(lblDel);
		
		panDel.add(comboDel);
		panDel.add(btnDel);
		panDel.add(btnCancel);
	
		getContentPane().add(panDel,BorderLayout.CENTER);	
		try
		{
			int count=0;
			ResultSet itemSet = st.executeQuery("Select * from Item");
			while(itemSet.next())
			{
				// When count reaches the length the array is copied to twice its size: on the
				// 101st row, 100 slots become 200.
				if(count==cn1.length)
					cn1 = Arrays.copyOf(cn1,count*2);
				cn1[count]=itemSet.getString(1);				
				count++;
			}
			for(int i=0;i<count;i++)
			{
				comboDel.addItem(cn1[i]);
			}
			// The listener is added only after the list is filled, so adding items does not
			// trigger a name lookup for each one.
			comboDel.addActionListener(this);
			// Selecting the first id fires the listener, so the name field is filled as the frame
			// opens; with no items the list stays empty.
			if(cn1[0]!=null)
				comboDel.setSelectedItem(cn1[0]);
			itemSet.close();
		
		}
			catch(SQLException se)
			{
				JOptionPane.showMessageDialog(null,"A Problem Occurs While Loading Form.");
				dispose();
			}
	}
	public void actionPerformed(ActionEvent ae)
	{
		Object source = ae.getSource();
				
		if(source == comboDel)
		{
			String str = comboDel.getSelectedItem().toString();
			// Ids must be numeric text, because the lookup and the delete both use the parsed int.
			id = Integer.parseInt(str);
			String query = "select * from Item where IId="+id+"";
			try
			{
				// The shared statement is closed and recreated before each query, so the earlier
				// result set is released first.
				st.close();
				st =null;	
				st =con.createStatement();
				rs =st.executeQuery(query);
				// If no row matches, next() returns false and getString throws SQLException, which
				// leads to the "Item not found" branch.
				rs.next();
				delName = rs.getString(2);
				
				tempDel.setText(delName);
				st.close();
			}
			catch(SQLException e)
			{
				delName = null;
				tempDel.setText("");
				JOptionPane.showMessageDialog(null,"Item not found.");
			}
			tempDel.setEditable(false);
			tempDel.setBounds(125,55,175,25);
			// The same field is added again on each selection; adding it to its current parent
			// again still leaves a single instance on the panel.
			panDel.add("Item Name",tempDel);
			 str = null;
		}
		if(source == btnCancel)
		{
			dispose();
		}
	
		if(source == btnDel)
		{
			String sql = "Delete * from Item where IId="+id+"";
			try
			{
				st.close();
				st =null;	
				st =con.createStatement();				
				// Success is judged by the rows deleted, so pressing Delete again for the same id
				// reports an error and archives nothing.
				int deleted = st.executeUpdate(sql);
				st.close();
				if(deleted>0)
				{				
					JOptionPane.showMessageDialog(null,"Item id "+id+" is successfully deleted from databse");
					try
					{
						sql = null;
						// The archived name is the one fetched at the last selection, so a failed
						// lookup stores null here.
						PreparedStatement ps = con.prepareStatement("INSERT INTO DeletedItem VALUES(?, ?)");
						ps.setInt(1,id);
						ps.setString(2,delName);
						ps.executeUpdate();
						ps.close();
					}
					catch(SQLException se)
					{
						// By this point the Item row is already gone, so a failure here only loses
						// the archive entry.
						JOptionPane.showMessageDialog(null,""+se);
					}
				}
				else
				{
					JOptionPane.showMessageDialog(null,"Error in deleting the record.");
				}
	
			}
			catch(SQLException a)
			{
				JOptionPane.showMessageDialog(null,"Error in excution of query.");
			}
		}
	}
}
