/*
 * Shows a fixed-size internal window where a numeric product id is typed and looked up, then fills
 * read-only fields with the product's name, purchase and retail rates, and its stock in the shop
 * and four godowns. The search button is the only component wired to actionPerformed. That method
 * opens a fresh ODBC connection and then runs seven single-row queries, in a fixed order, on one
 * shared Statement. Each query has its own catch, so a missing row in one table only changes that
 * field's text, and the later lookups still run.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

class Search extends JInternalFrame implements ActionListener
{
 private JLabel lblId,lblName,lblSQuantity,lblG1Quantity,lblG2Quantity,lblG3Quantity,lblG4Quantity,lblLastPurchase,lblPRate,lblRRate;
 private JTextField txtId,txtName,txtSQuantity,txtG1Quantity,txtG2Quantity,txtG3Quantity,txtG4Quantity,txtLastPurchase,txtPRate,txtRRate;
 private JPanel panSearch;
 private JButton btnSearch;
 private Connection con=null;
 private Statement st=null,st1=null,st2=null,st3=null,st4=null,st5=null;

      Search()

      {

           // Arguments follow the JInternalFrame order: not resizable, closable, not maximizable,
           // iconifiable. The fixed size below therefore always matches the absolute bounds given
           // to the fields.
           super(" Search Items ",false,true,false,true);

           setSize(375,400);

           lblId=new JLabel("Product Id ");

           lblId.setBounds(15,20,125,25);

           txtId=new JTextField();

           txtId.setBounds(175,20,50,25);

           txtId.setHorizontalAlignment(JTextField.RIGHT);

           txtId.setFont(new Font("Arial",5,14));

           txtId.addKeyListener(

           new KeyAdapter()

           {

            // Filters characters before they reach the field: anything but a digit, backspace or
            // space beeps and is consumed, so letters never appear in the id.
            public void keyTyped(KeyEvent ke)

            { char c=ke.getKeyChar();

              // A space is let through here, so "12 3" can be typed; parseInt then rejects it and
              // the not-found message appears.
              if(!(Character.isDigit(c)||(c==KeyEvent.VK_BACK_SPACE)||(c==KeyEvent.VK_SPACE)))

              {

               getToolkit().beep();

               ke.consume();

              }

            }

           }

           );

           // The icon is loaded from a file path relative to the working directory of the running
           // process.
           btnSearch=new JButton(new ImageIcon("Images/Search.gif"));

           btnSearch.setBounds(275,20,25,25);

           btnSearch.addActionListener(this);

           lblName=new JLabel("Product Name ");

           lblName.setBounds(15,55,125,25);

           txtName=new JTextField();

           txtName.setBounds(175,55,125,25);

           // Result fields are read-only; only actionPerformed writes them.
           txtName.setEditable(false);

           txtName.setFont(new Font("Arial",Font.BOLD,12));

           lblPRate=new JLabel("Purchase Rate");

           lblPRate.setBounds(15,90,125,25);

           txtPRate=new JTextField();

           txtPRate.setBounds(175,90,125,25);

           txtPRate.setEditable(false);

           lblRRate=new JLabel("Retail Rate");

           lblRRate.setBounds(15,125,130,25);

           txtRRate=new JTextField();

           txtRRate.setBounds(175,125,125,25);

           txtRRate.setEditable(false);

           txtRRate.setFont(new Font("Arial",Font.BOLD,12));

           lblSQuantity=new JLabel("Shop Stock");

           lblSQuantity.setBounds(15,165,125,25);

           txtSQuantity=new JTextField();

           txtSQuantity.setBounds(175,165,125,25);

           txtSQuantity.setEditable(false);

           lblG1Quantity=new JLabel("Godown1 Stock");

           lblG1Quantity.setBounds(15,200,125,25);

           txtG1Quantity=new JTextField();

           txtG1Quantity.setBounds(175,200,125,25);

           txtG1Quantity.setEditable(false);

           lblG2Quantity=new JLabel("Godown2 Stock");

           lblG2Quantity.setBounds(15,235,125,25);

           txtG2Quantity=new JTextField();

           txtG2Quantity.setBounds(175,235,125,25);

           txtG2Quantity.setEditable(false);

           lblG3Quantity=new JLabel("Godown3 Stock");

           lblG3Quantity.setBounds(15,270,125,25);

           txtG3Quantity=new JTextField();

           txtG3Quantity.setBounds(175,270,125,25);

           txtG3Quantity.setEditable(false);

           lblG4Quantity=new JLabel("Godown4 Stock");

           lblG4Quantity.setBounds(15,305,125,25);

           txtG4Quantity=new JTextField();

           txtG4Quantity.setBounds(175,305,125,25);

           txtG4Quantity.setEditable(false);

           panSearch=new JPanel();

           // With no layout manager the setBounds positions given above are kept; a layout manager
           // would recompute them.
           panSearch.setLayout(null);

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

           getContentPane().add(panSearch,BorderLayout.CENTER);

           // The frame makes itself visible, so its creator only has to add it to a container.
           setVisible(true);

      }

           /**
            * A new connection is opened on every action event, before the source is checked, and
            * the one opened before is closed.
            */
           public void actionPerformed(ActionEvent ae)

           {

         Object ob=ae.getSource();

         int id;

         try

         {

          // Loads the JDBC-ODBC bridge driver, then connects to the ODBC data source Music with an
          // empty user name and password.
          Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");

          String cs="jdbc:odbc:Music";

          if(con!=null) con.close();

          con=DriverManager.getConnection(cs,"","");

          st=con.createStatement();

          }

          catch(ClassNotFoundException ce)

          {

           JOptionPane.showMessageDialog(null," Databse driver not found.");

           // Either failure ends the whole application with exit status 0, not just this window.
           System.exit(0);

          }

          catch(SQLException se)

          {

           JOptionPane.showMessageDialog(null," Unable to Connect to Database.");

           System.exit(0);

          }

          // The connection is already open at this point; nothing below runs for any other event
          // source.
          if(ob==btnSearch)

          {

           // The text goes through parseInt, so only a parsed number is put into the query strings
           // below. Spaces around it are dropped; an empty or unreadable id is not found.
           try

           {

            id=Integer.parseInt(txtId.getText().trim());

           }

           catch(NumberFormatException ne)

           {

            JOptionPane.showMessageDialog(null," Product Id is not found in Master Databse.");

            // Returns before any query, so every result field keeps the values of the previous
            // search.
            return;

           }

           // Example: id 42 gives SELECT * FROM Item WHERE IId=42, and column 2 of the matching
           // row is taken as the name.
           String sql="SELECT * FROM Item WHERE IId="+id+"";

           try

           {  ResultSet r=st.executeQuery(sql);

              // With no matching row, next() returns false and getString then fails with
              // SQLException, which the catch below treats as an unknown id.
              r.next();

              txtName.setText(r.getString(2));

           }

           catch(SQLException sqle)

           {

            // Clears the name so a stale one is not shown; the rate and stock lookups below still
            // run for the same id.
            txtName.setText("");

            JOptionPane.showMessageDialog(null," Product Id is not found in Master Databse.");

           }



           String sqlRate="SELECT IId,PRate,RRate FROM ItemRate Where IId="+id+"";

           try

           {

            // Each executeQuery on the shared st closes the previous result set, so each lookup
            // reads its row before the next query starts.
            ResultSet r1=st.executeQuery(sqlRate);

            r1.next();

            txtPRate.setText(r1.getString(2));

            txtRRate.setText(r1.getString(3));

           }

           catch(SQLException sqlerate)

           {

            // Rates missing from ItemRate show a text marker instead of a number.
            txtPRate.setText(" Not Purchased ");

            txtRRate.setText(" Not Purchased ");

           }



           String sqlShop="SELECT IId,Quantity FROM Shop WHERE IId="+id+"";

           try

           {

            ResultSet r2=st.executeQuery(sqlShop);

            r2.next();

            // Column 2 is Quantity, as placed by the select list.
            txtSQuantity.setText(r2.getString(2));

           }

           catch(SQLException sqle)

           {

            // Each stock field gets either a value or this marker, so none keeps the previous
            // product's figure.
            txtSQuantity.setText(" Not Available ");

           }

           // The godown lookups repeat the shop pattern on tables Godown1 to Godown4; each failure
           // sets only its own field.
           String sqlGodown1="SELECT IId,Quantity FROM Godown1 WHERE IId="+id+"";

           try

           {

            ResultSet r3=st.executeQuery(sqlGodown1);

            r3.next();

            txtG1Quantity.setText(r3.getString(2));

           }

           catch(SQLException sqle)

           {

            txtG1Quantity.setText(" Not Available ");

           }





           String sqlGodown2="SELECT IId,Quantity FROM Godown2 WHERE IId="+id+"";

           try

           {

            ResultSet r4=st.executeQuery(sqlGodown2);

            r4.next();

            txtG2Quantity.setText(r4.getString(2));

           }

           catch(SQLException sqle)

           {

            txtG2Quantity.setText(" Not Available ");

           }



           String sqlGodown3="SELECT IId,Quantity FROM Godown3 WHERE IId="+id+"";

           try

           {

            ResultSet r5=st.executeQuery(sqlGodown3);

            r5.next();

            txtG3Quantity.setText(r5.getString(2));

           }

           catch(SQLException sqle)

           {

            txtG3Quantity.setText(" Not Available ");

           }

           String sqlGodown4="SELECT IId,Quantity FROM Godown4 WHERE IId="+id+"";

           try

           {

            ResultSet r6=st.executeQuery(sqlGodown4);

            r6.next();

            txtG4Quantity.setText(r6.getString(2));

           }

           catch(SQLException sqle)

           {

            // After this last lookup every result field shows either data or a marker for the
            // current id.
            txtG4Quantity.setText(" Not Available ");

           }

          }

    }

}
