/*
 * Builds the program's about box. The constructor loads a background image from the classpath and
 * waits for it, then stacks text labels in a panel that draws the image behind them. It puts the
 * Ok button below, fixes the size and centers the dialog on its parent. Pressing Ok only hides the
 * dialog.
 */
package slap.dialogs;

import java.net.URL;

import swingwt.awt.BorderLayout;
import swingwt.awt.Graphics;
import swingwt.awt.Image;
import swingwt.awt.MediaTracker;
import swingwt.awt.Toolkit;
import swingwt.awt.event.ActionEvent;
import swingwt.awt.event.ActionListener;

import swingwtx.swing.BorderFactory;
import swingwtx.swing.Box;
import swingwtx.swing.BoxLayout;
import swingwtx.swing.JButton;
import swingwtx.swing.JDialog;
import swingwtx.swing.JFrame;
import swingwtx.swing.JLabel;
import swingwtx.swing.JPanel;

/**
 * Simple "about dialog" to display info about this program
 */
public class AboutDialog extends JDialog implements ActionListener {

    // Variables declaration                      
    private JButton okButton;
    private JPanel buttonPanel;
    private JPanel contentPanel;
    // End of variables declaration                  

    Image bgImage = null;

    /**
     * parent must not be null, since its position and size are read to center the dialog.
     */
    public AboutDialog( JFrame parent) {

		super(parent, "About SplashMap");
		
		getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));

		// load the background image through the class loader
		// of the main window class
		try {
			// Any failure while loading is printed and the dialog is still built, so bgImage may
			// be null or unfinished.
			URL imageURL = slap.MainWindow.class.getClassLoader().getResource("slap/images/aboutbg.png");
			bgImage = Toolkit.getDefaultToolkit().createImage(imageURL);
			
			MediaTracker tracker = new MediaTracker(this);
			tracker.addImage(bgImage, 0);
			// Blocks the constructor until the image is fully loaded, so the first paint can draw
			// it.
			tracker.waitForAll();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		
		contentPanel = new JPanel() {
			public void paint(Graphics g) {
				// The image is drawn 40 pixels above the panel's top, cutting off its top 40 rows,
				// and the children are painted over it afterwards.
				g.drawImage(bgImage, 0, -40, null);
				paintChildren(g);				
			}
		};
		
		contentPanel.setBorder(BorderFactory.
				createEmptyBorder(15, 15, 10, 10));
		contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));
		
		// a bit more flair
        contentPanel.add(new JLabel("SplashMap"));
        contentPanel.add(new JLabel("(C) 2007 Sam Sample"));
        contentPanel.add(Box.createVerticalStrut(10));

        contentPanel.add(new JLabel("This program is licenssed under the"));
        contentPanel.add(new JLabel("terms of the GPL."));
        contentPanel.add(Box.createVerticalStrut(10));
        
        contentPanel.add(new JLabel("You are free to modify and distribute"));
        contentPanel.add(new JLabel("this program, provided your source"));
        contentPanel.add(new JLabel("modifications are made available"));
        contentPanel.add(new JLabel("to the public."));
        
        // Glue takes up spare height so the labels stay packed at the top.
        contentPanel.add(Box.createVerticalGlue());
        
		buttonPanel = new JPanel();
		
	    okButton = new JButton();
	    okButton.setText("Ok");
	    okButton.addActionListener(this);
	    buttonPanel.add(okButton);		
		
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);

		setSize(420, 270);
        // Centers over the parent: a parent at x 100 with width 800 gives 100 + 400 - 210 = 290
        // for this 420-wide dialog.
        setLocation(parent.getX() + parent.getWidth() / 2 - getWidth() / 2,
        		parent.getY() + parent.getHeight() / 2 - getHeight() / 2);
        setResizable(false);
    }

    public void actionPerformed(ActionEvent e) {

    	if(e.getSource() == okButton) {
    		setVisible(false);
    	}
    }

}
