/*
 * Builds an undecorated splash window and can also save its content as an image file. The panel
 * holds a bevel-bordered box with three labels placed by a GridBagLayout: an image with bold red
 * text above it, an empty label, and a small notice line. The constructor lays out the labels,
 * then sizes the window with pack(), then centers it; centering must come after pack() because it
 * reads the window size. main() renders the panel into a buffered image and writes it as a GIF.
 */
package com.torvatec.esys.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

/**
 * Supports creation of splash screen to help showing that the application is not dead
 *
 */
public class SplashScreenCreator  extends JWindow {

	private static final long serialVersionUID = -1242547877481950008L;
	private final GridBagLayout gridBagLayout1 = new GridBagLayout();
	private final JPanel jPanel1 = new JPanel();
	private final GridBagLayout gridBagLayout2 = new GridBagLayout();
	private final JLabel jLabel1 = new JLabel();
	private final JLabel jLabel2 = new JLabel();
	private final JLabel jLabel4 = new JLabel();

	/**
	 * Calling centerDialog() before pack() would read a zero size and put the window's corner, not
	 * its center, at the middle of the screen.
	 */
	public SplashScreenCreator() throws Exception {
		jbInit();
		pack();
		centerDialog();
	}

	private void jbInit() {
		ImageIcon image1 = new ImageIcon(getClass().getResource("/com/esg/images/elektroniksys_entw.jpg")); //$NON-NLS-1$
		Border border1 = BorderFactory.createCompoundBorder(
							BorderFactory.createBevelBorder(BevelBorder.RAISED,Color.darkGray,Color.white,new Color(124, 124, 124),new Color(178, 178, 178)),
								BorderFactory.createEmptyBorder(2,2,2,2));
		getContentPane().setBackground(Color.white);
		getContentPane().setLayout(gridBagLayout1);
		jPanel1.setLayout(gridBagLayout2);
		jLabel1.setIcon(image1);
		// The negative gap pulls the text, which sits above the icon, slightly into the image.
		jLabel1.setIconTextGap( -5);
		jLabel1.setFont(new Font("Dialog", Font.BOLD, 24));
		jLabel1.setForeground(Color.red);
		jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel1.setHorizontalTextPosition(SwingConstants.CENTER);
		jLabel1.setText("Loading E-Sys");
		jLabel1.setVerticalTextPosition(SwingConstants.TOP);
		jLabel2.setFont(new Font("Dialog", Font.PLAIN, 18));
		jLabel2.setForeground(SystemColor.desktop);
		jLabel2.setText("");
		jPanel1.setBackground(Color.white);
		jPanel1.setBorder(border1);
		jLabel4.setFont(new Font("Dialog", Font.PLAIN, 10));
		jLabel4.setText("(c) by Acme Corp; created by Example Software");
		// Weight 1.0 with fill NONE keeps the panel at its preferred size and centered in the
		// spare space.
		getContentPane().add(jPanel1, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		jPanel1.add(jLabel1, new GridBagConstraints(0, 0, 3, 1, 1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(20, 20, 10, 20), 0, 0));
		jPanel1.add(jLabel2, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 20, 0, 20), 0, 0));
		// Spans five columns and is anchored EAST; the left inset of 105 pushes the notice toward
		// the right edge.
		jPanel1.add(jLabel4, new GridBagConstraints(1, 2, 5, 1, 1.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(10, 105, 10, 10), 0, 0));
	}

	/**
	 * Places the form in the center of the screen.
	 */
	private void centerDialog() {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize	 = this.getSize();
		// Clamping keeps the computed location at zero or above when the window is larger than the
		// screen. Example: a 1920x1080 screen and a 600x400 window give (660, 340).
		if (frameSize.height > screenSize.height) { frameSize.height = screenSize.height; }
		if (frameSize.width > screenSize.width) { frameSize.width = screenSize.width; }

		this.setLocation((screenSize.width-frameSize.width)/2, (screenSize.height-frameSize.height)/2);
	}

	/**
	 * Renders the splash panel and writes it as a GIF image.
	 */
	public static void main(String[] args) {
		try {
			SplashScreenCreator dp = new SplashScreenCreator();
			// The image takes the size that pack() gave the window, so it matches the laid-out
			// panel.
			BufferedImage image = new BufferedImage(dp.getWidth(), dp.getHeight(), BufferedImage.TYPE_INT_RGB);
			Graphics2D graphics2D = image.createGraphics();
			// Only the panel is painted, straight into the image's graphics; the window itself is
			// never shown.
			dp.jPanel1.paint(graphics2D);
			// Released once painted, so that no window keeps the JVM alive after main.
			dp.dispose();
			// The relative path resolves against the working directory. Any failure is printed and
			// not rethrown.
			ImageIO.write(image, "gif", new File("../esysApp/lib/splash.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
