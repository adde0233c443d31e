/*
 * Paints a panel with its background colour, then draws a white square, one large circle or two
 * circles, chosen by the count given at construction. A static helper supplies grid-bag
 * constraints for placing such panels.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class CenterPanel extends JPanel {

	protected Color cBack;
	protected int cCircles;

	public CenterPanel(Color col, int numCircles) {
		super();

		this.cBack = col;
		this.cCircles = numCircles;

		this.setBackground(col);

		this
				.setBorder(BorderFactory.createCompoundBorder(BorderFactory
						.createRaisedBevelBorder(), BorderFactory
						.createEmptyBorder(5, 5, 5, 5)));

	}

	protected void paintComponent(Graphics g) {

		Dimension size = getSize();

		// d is half the shorter side, so a 400 by 300 panel gives d = 150 and each of the two
		// circles is 150 pixels across.
		int d = Math.min(size.width, size.height) / 2;

		g.setColor(cBack);
		g.fillRect(0, 0, size.width, size.height);

		g.setColor(Color.white);

		// Any other count, such as 0, draws nothing beyond the background fill.
		if (cCircles == -1) // create square
			g.fillRect(40, 40, size.width - 80, size.height - 80);

		else if (cCircles == 1) {
			int x = size.width / 4 - 52;
			int y = size.height / 4;
			g.fillOval(x, y - 60, d + 140, d + 140);
		} else if (cCircles == 2) // show circles
		{

			int x = 70;
			int y = size.height / 4;

			int z = size.width / 2 - 15;

			g.setColor(Color.white);

			g.fillOval(x, y, d, d);
			g.fillOval(x + z, y, d, d);

		}

	}

	// Special gridbag constraints for center panels
	public static GridBagConstraints createConstraints() {
		GridBagConstraints dc = new GridBagConstraints();
		dc.fill = GridBagConstraints.BOTH;
		dc.weightx = 0.25;
		dc.weighty = 0.5;
		dc.anchor = GridBagConstraints.CENTER;
		dc.insets = new Insets(30, 50, 30, 50);
		return dc;
	}

}
