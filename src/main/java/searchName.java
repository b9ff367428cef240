/*
 * Looks up one stock item by name in a window that lists matching names as the user types and, on
 * the search button, fills read-only fields with the item's id, rates and stock at each location.
 * Each key release rescans the whole Item table through the shared statement and rewrites the
 * suggestion area. The button then takes the first suggestion, resolves its id with an exact-name
 * query, and runs one query per table. Each query sits in its own try, so a failure in one table
 * only marks that field and the rest still fill.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/* ### ________________________________ class to search item by its name -------------------------------- #### */

class searchName extends JInternalFrame implements ActionListener
{
	private JLabel lblId , lblName , lblSQuantity , lblG1Quantity , lblG2Quantity , lblG3Quantity , lblG4Quantity , lblLastPurchase , lblPRate , lblRRate ;
	private JTextField txtId , txtName , txtSQuantity , txtG1Quantity , txtG2Quantity , txtG3Quantity , txtG4Quantity , txtLastPurchase , txtPRate , txtRRate ;		
	private JPanel panSearch ;
	private JButton btnSearch;
	/**
	 * Opened once in the constructor and kept for the frame's life; the suggestion listener and
	 * the search button both query through it.
	 */
	private Connection con = null;
	/**
	 * Shared by the suggestion listener and every stock query; each new executeQuery on it
	 * replaces the result set of the one before, so results are read before the next query runs.
	 */
	private Statement st = null; 
	private Statement st1 = null;
	private Statement st2 = null;
	private Statement st3 = null;
	private Statement st4 = null;
	private Statement st5 = null;
	
	/**
	 * Suggestion list, one matching name per line; the search button reads only its first line, so
	 * the order of rows in Item decides which item is shown when several names match.
	 */
	private JTextArea txt = null;
	
	private String strName = null;
	
	searchName()
	{
		// Arguments are title, resizable, closable, maximizable and iconifiable, so the frame can
		// be closed and iconified but not resized or maximized.
		super(" Search By Name " , false ,true ,false , true );
		setSize(475,400);
		
		/* ### ------------- Creating Connection with Database ----------------------- ### */
		try
		{ 
			// A failed driver load or connection ends the whole program, so the frame is never
			// shown without a connection.
			Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
			con = DriverManager.getConnection("jdbc:odbc:Music","","");
			st = con.createStatement();  
		}
		catch (ClassNotFoundException e)
		{
            JOptionPane.showMessageDialog(null," Databse driver not found.");
			System.exit(0);
		}
		catch (SQLException e)
		{
			JOptionPane.showMessageDialog(null," Unable to Connect to Database.");
			System.exit(0);
		}
		
		
		/* ### ----------------- Search by Name Section -------------------------------- ### */
		
		lblName = new JLabel("Product Name ");
		lblName.setBounds(15,20,125,25);
		
		txtName = new JTextField();
		txtName.setBounds(175,20,75,25);
		txtName.setFont(new Font("Arial",5,14));
		// Registered before txt is created; this works because key events can only arrive once the
		// frame is shown at the end of the constructor.
		txtName.addKeyListener(new KeyAdapter()
		{
			public void keyReleased( KeyEvent ke )
			{
				try
				{
					String nametyped = txtName.getText() ;
					System.out.print(""+nametyped);
					ResultSet rs;
					// All Item rows are read on every release and filtered in Java rather than in
					// SQL.
					rs = st.executeQuery("select * from Item");
					// Cleared before the length check, so deleting all typed text leaves the list
					// empty.
					txt.setText("");
					
					nametyped = txtName.getText() ;
					if ( nametyped.length() != 0 )
					{
						// Matching ignores case: typing "ba" lists both "Bass" and "BAND" but not
						// "Tabla", since only the start of the name is compared.
						String prefix = nametyped.toLowerCase() ;
					
					while( rs.next())
					{
							// Column 2 of Item is read as the name, the same column the id lookup
							// later matches through IName.
							String name = rs.getString(2);
							
							if ( name.toLowerCase().startsWith(prefix))
							{
								txt.append(name);
								txt.append("\n");	
							}
							
					}
				}
				}
				catch( SQLException e)
				{ 	System.out.println(""+e); }
			}
		});
		
		
		txt = new JTextArea();
		txt.setBounds(315,20,120,375);
		txt.setBackground(Color.LIGHT_GRAY);
		txt.setEditable(false);
		
		btnSearch = new JButton(new ImageIcon("Images/Search.gif"));
		btnSearch.setBounds(275,20,25,25);
		btnSearch.addActionListener(this);

		
		/* ### ----------------- Getting all data on to labels and text fields section --------------------- #### */
		
		
		lblId = new JLabel("Product Id ");
		lblId.setBounds(15,55,125,25);

		txtId = new JTextField();
		txtId.setBounds(175,55,125,25);
		txtId.setEditable(false);
		txtId.setFont(new Font("Arial",Font.BOLD,12));

		/* ### ----------------------- For Purchase and Retail Rate Section --------------------- */

		lblPRate = new JLabel("Purchase Rate");
		lblPRate.setBounds(15,90,125,25);

		txtPRate = new JTextField();
		txtPRate.setBounds(175,90,125,25);
		txtPRate.setEditable(false);

		lblRRate = new JLabel("Retail Rate");
		lblRRate.setBounds(15,125,130,25);

		txtRRate = new JTextField();
		txtRRate.setBounds(175,125,125,25);
		txtRRate.setEditable(false);
		txtRRate.setFont(new Font("Arial",Font.BOLD,12));

		/* ### -------------------- Stock section for shop and other godowns ----------------------- */

		lblSQuantity = new JLabel("Shop Stock");
		lblSQuantity.setBounds(15,165,125,25);

		txtSQuantity = new JTextField();
		txtSQuantity.setBounds(175,165,125,25);
		txtSQuantity.setEditable(false);
		
		lblG1Quantity = new JLabel("Godown1 Stock");
		lblG1Quantity.setBounds(15,200,125,25);

		txtG1Quantity = new JTextField();
		txtG1Quantity.setBounds(175,200,125,25);
		txtG1Quantity.setEditable(false);

		lblG2Quantity = new JLabel("Godown2 Stock");
		lblG2Quantity.setBounds(15,235,125,25);

		txtG2Quantity = new JTextField();
		txtG2Quantity.setBounds(175,235,125,25);
		txtG2Quantity.setEditable(false);

		lblG3Quantity = new JLabel("Godown3 Stock");
		lblG3Quantity.setBounds(15,270,125,25);
	
		txtG3Quantity = new JTextField();
		txtG3Quantity.setBounds(175,270,125,25);	
		txtG3Quantity.setEditable(false);

		lblG4Quantity = new JLabel("Godown4 Stock");
		lblG4Quantity.setBounds(15,305,125,25);
	
		txtG4Quantity = new JTextField();
		txtG4Quantity.setBounds(175,305,125,25);	
		txtG4Quantity.setEditable(false);


		/* ### - Adding all components to the search panel _________________________ */

		panSearch = new JPanel();
		// With no layout manager, every component's position and size come only from the setBounds
		// calls above.
		panSearch.setLayout(null);
		panSearch.add(txt);
		panSearch.add(lblId);
		panSearch.add(txtId);	
		panSearch.add(btnSearch);
		panSearch.add(lblName);
		panSearch.add(txtName);
		panSearch.add(lblPRate);
		panSearch.add(txtPRate);
		panSearch.add(lblRRate);
		panSearch.add(txtRRate);
		panSearch.add(lblSQuantity);
		panSearch.add(txtSQuantity);
		panSearch.add(lblG1Quantity);
		panSearch.add(txtG1Quantity);
		panSearch.add(lblG2Quantity);
		panSearch.add(txtG2Quantity);
		panSearch.add(lblG3Quantity);
		panSearch.add(txtG3Quantity);
		panSearch.add(lblG4Quantity);
		panSearch.add(txtG4Quantity);

		panSearch.setBackground(Color.LIGHT_GRAY);

		// The content pane's default BorderLayout takes "Center" as the region, so the panel fills
		// the frame.
		getContentPane().add(panSearch,"Center");
		setVisible(true) ;
	}
	
	/* ### -------------------- Search Button Section -------------------------- #### */
	
	public void actionPerformed(ActionEvent ae)
	{
		Object ob = ae.getSource();
	
		if ( ob == btnSearch )
		{	
			System.out.println("\n\n\t\t "+txt.getText());	
			
				String name = null;
				// The first name in the suggestion list is the one looked up.
				name = txt.getText().split("\n")[0];
				System.out.println("\n\n\t\t "+name);				
				// Stays 0 when the name lookup fails; the later queries then run with IId=0 while
				// txtId keeps whatever text it had.
				int id = 0 ;
				ResultSet rs = null ;
				
				// Parameterised, so a name containing a quote still matches; the later queries
				// build their SQL from the numeric id instead.
				String itemIdQury = "SELECT IId FROM Item WHERE IName=?";

				/* ### ------------ Finding Id by name ----------- #### */
				try
				{
					PreparedStatement ps = con.prepareStatement( itemIdQury );
					ps.setString( 1 , name );
					rs  = ps.executeQuery();
					rs.next();
					System.out.println("\n\n\t Second B4");

				   id = rs.getInt(1);
					txtId.setText(String.valueOf(id));
				
				}
				catch(SQLException e)
				{
					System.out.println( "\n\n\t\t "+e);

				}
			
				// Any SQLException from this query or from reading its row shows the placeholder
				// text in both rate fields.
				String itemIdQry2 = "SELECT IId,PRate,RRate FROM ItemRate Where IId="+id+"";

				/* ### ------------ To get Rates From ItemRate table by item id ------------------- #### */
				try
				{
						rs = st.executeQuery(itemIdQry2);
						rs.next();
						// Rates are shown as the column text from ItemRate, without number
						// formatting.
						txtPRate.setText(rs.getString(2));
						txtRRate.setText(rs.getString(3));
				}
				catch(SQLException e)
				{
					txtPRate.setText(" Not Purchased ");
					txtRRate.setText(" Not Purchased ");
				}
				
				/* ### ------------------------- Shop Stock From Shop Table ---------------------- #### */

				String itemShopQury = "SELECT IId,Quantity FROM Shop WHERE IId="+id+"";

				// Shop and the four godown blocks share one pattern: column 2 of each query is
				// Quantity, and any SQLException turns only that location's field into "Not
				// Available".
				try
				{
					rs = st.executeQuery(itemShopQury);
					rs.next();
					txtSQuantity.setText(rs.getString(2));
				}
				catch(SQLException e)
				{
					txtSQuantity.setText(" Not Available ");
				}
				
				
				/* ### ---------------------- Goden1 stock section ------------------------ #### */

				itemShopQury = "SELECT IId,Quantity FROM Godown1 WHERE IId="+id+"";

				try
				{
					rs = st.executeQuery(itemShopQury);
					rs.next();
					txtG1Quantity.setText(rs.getString(2)) ;
				}
				catch(SQLException e)
				{
					txtG1Quantity.setText(" Not Available ");
				}

				/* ###------------------------ Godown 2 stock section ------------------------ #### */

				itemShopQury = "SELECT IId,Quantity FROM Godown2 WHERE IId="+id+"";

				try
				{
					rs = st.executeQuery(itemShopQury);
					rs.next();
					txtG2Quantity.setText(rs.getString(2)) ;
				}
				catch(SQLException e)
				{
					txtG2Quantity.setText(" Not Available ");
				}

				/* ### ------------------------ Godown 3 stock section ---------------------- #### */
				itemShopQury = "SELECT IId,Quantity FROM Godown3 WHERE IId="+id+"";

				try
				{
					rs = st.executeQuery(itemShopQury);
					rs.next();
					txtG3Quantity.setText(rs.getString(2)) ;
				}
				catch(SQLException e)
				{
					txtG3Quantity.setText(" Not Available ");
				}
				
				itemShopQury = "SELECT IId,Quantity FROM Godown4 WHERE IId="+id+"";
				try
				{
					rs = st.executeQuery(itemShopQury);
					rs.next();
					txtG4Quantity.setText(rs.getString(2)) ;
				}
				catch(SQLException e)
				{
					txtG4Quantity.setText(" Not Available ");
				}

		}
	}
}
