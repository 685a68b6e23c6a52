package slap.dialogs;

import slap.data.Layer;

import swingwt.awt.BorderLayout;
import swingwt.awt.event.ActionEvent;
import swingwt.awt.event.ActionListener;

import swingwtx.swing.BorderFactory;
import swingwtx.swing.Box;
import swingwtx.swing.BoxLayout;
import swingwtx.swing.JButton;
import swingwtx.swing.JDialog;
import swingwtx.swing.JFrame;
import swingwtx.swing.JLabel;
import swingwtx.swing.JOptionPane;
import swingwtx.swing.JPanel;
import swingwtx.swing.JTextField;

public class LayerOptionsDialog extends JDialog implements ActionListener
{
	private Layer layer;

	JPanel buttonPanel;
	JPanel controlsPanel;
	JButton okButton;
	JButton cancelButton;
	JTextField zDepthField;
	JTextField nameField;
	
	JTextField xScaleField;
	JTextField yScaleField;
	
	
	/**
	 * Edits the given layer in place on OK. Cancel only makes getLayer return null and undoes
	 * nothing.
	 */
	public LayerOptionsDialog(JFrame parent, Layer layer)
	{
		super(parent, "Layer Options");
		this.layer = layer;

		// init panels
		buttonPanel = new JPanel();
		controlsPanel = new JPanel();
		controlsPanel.setLayout(new BoxLayout(controlsPanel, BoxLayout.Y_AXIS));
		controlsPanel.setBorder(BorderFactory.
				createEmptyBorder(10, 10, 10, 10));

		// init buttons
		okButton = new JButton();
		okButton.setText("OK");
		okButton.addActionListener(this);
		buttonPanel.add(okButton);

		cancelButton = new JButton();
		cancelButton.setText("Cancel");
		cancelButton.addActionListener(this);
		buttonPanel.add(cancelButton);
		
		// init controls
		nameField = addTextControl("Name", layer.getName());
		zDepthField = addTextControl("z-Depth", Integer.toString(layer.getZDepth()));		
		xScaleField = addTextControl("x-Scroll Ratio", Float.toString(layer.getXScale()));
		yScaleField = addTextControl("y-Scroll Ratio", Float.toString(layer.getYScale()));

		// create the dialog
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(controlsPanel, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);		

		// Packed before centring so getWidth and getHeight give the final size.
		pack();

		// center over parent window
		setLocation(parent.getX() + parent.getWidth() / 2 - getWidth() / 2,
				parent.getY() + parent.getHeight() / 2 - getHeight() / 2);
		setResizable(false);		
	}

	public void actionPerformed(ActionEvent e)
	{
		if(e.getSource() == okButton)
		{
			// Fields are written in order: name, x ratio, y ratio, z-depth. A parse failure in a
			// later field leaves earlier ones already set. For example, a non-numeric z-depth
			// still keeps the new name and both ratios.
			try
			{
				// save our new values to the layer
				layer.setName(nameField.getText());
				layer.setXScale(Float.parseFloat(xScaleField.getText()));
				layer.setYScale(Float.parseFloat(yScaleField.getText()));
				layer.setZDepth(Integer.parseInt(zDepthField.getText()));
			}
			// an exception will be thrown if/when our parsing goes bad
			catch(Exception ex)
			{
				JOptionPane.showMessageDialog(this,
						"Only the name field may contain letters.");
				
				// Returns without hiding so the user can correct the values.
				return;
			}

			// done with the dialog
			setVisible(false);
		}
		else if(e.getSource() == cancelButton)
		{
			layer = null;
			setVisible(false);
		}
	}
	
	/**
	 * Adds a labeled text field to the control panel. Returns the field created.
	 * @param label Label for the field
	 * @param fieldValue Initial value of the field being created
	 * @return The newly created JTextField object
	 */
	public JTextField addTextControl(String label, String fieldValue)
	{
		JTextField field = new JTextField(fieldValue);
		field.setColumns(10);
		
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		panel.add(new JLabel(label));
		panel.add(Box.createHorizontalGlue());
		JPanel fieldPanel = new JPanel();
		fieldPanel.add(field);
		panel.add(fieldPanel);
		
		// Rows appear in call order, so the constructor's calls set the layout. controlsPanel must
		// exist before the first call.
		controlsPanel.add(panel);
		return field;
	}
	
	public Layer getLayer()
	{
		return layer;
	}
}
